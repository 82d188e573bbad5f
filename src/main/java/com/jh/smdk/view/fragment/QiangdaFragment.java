/*
 * Shows a pull-to-refresh list of answers below a header that holds up to three top questions and
 * a line of text about the reward pool. Three requests feed it: initList fetches one page of
 * answers (QiangdaModel), getQSList fetches the top questions (TaolunQuestionModel), and initPoll
 * posts through OkHttp directly, with its reply passed to the handler to set the header text. The
 * first two return through AcdoStuffWithResult, which tells them apart by type. The page and limit
 * fields are shared by paging, by onResume's reload and by getQSList. The MediaPlayer is handed to
 * the list adapter and is released in onStop, then reset or rebuilt in onResume. Every navigation
 * that needs a user first goes through isDengLu.
 */
package com.jh.smdk.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.adapter.QiangdaAdapter;
import com.jh.smdk.adapter.QiangdaTopAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.QiangdaModel;
import com.jh.smdk.model.TaolunQuestionModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.FreeQuanActivity;
import com.jh.smdk.view.activity.HotHuatiActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.NewQuestionDetailActivity;
import com.jh.smdk.view.activity.TiwenActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivoLin.Model.BaseModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QiangdaFragment extends BaseFragment {

    @ViewInject(R.id.lv_qiangda)
    PullToRefreshListView listView;
    View headerView;
    MediaPlayer mediaPlayer;
    TextView tvQiangda;
    TextView tvTiwen;
    RecyclerView rv;
    @ViewInject(R.id.bt_tiwen)
    Button button;
    @ViewInject(R.id.bt_mianfei)
    ImageView iv;
    @ViewInject(R.id.bt_mianfei2)
    ImageView iv2;
    /**
     * Raw body of the pool reply, written by the OkHttp callback and read back in handleMessage.
     */
    String obj;

    private QiangdaAdapter adapter;
    private QiangdaTopAdapter adapterTop;
    List<QiangdaModel.DataBean> list;
    List<TaolunQuestionModel.DataBean> qSlists;
    QiangdaModel model;
    TaolunQuestionModel topmodel;
    private BaseModel baseModel;
    boolean isHaveNext;

    /**
     * onResume can raise this above 10, and the larger value then stays in use for later pages.
     */
    int limit = 10; //每页条数
    int page = 1; //当前页码


    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_qiangda);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        model = new QiangdaModel();
        topmodel = new TaolunQuestionModel();
        qSlists = new ArrayList<>();
        list = new ArrayList<>();

        // Created before the adapter, which receives this instance in its constructor.
        mediaPlayer = new MediaPlayer();
        // page is still 1 here, so the first batch of top questions is requested.
        getQSList();
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );

        // Inflated against listView for layout params but not attached; it is added as a list
        // header further down.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_qiangda, listView, false);
        rv = (RecyclerView) headerView.findViewById(R.id.rv_qiangda);
        tvQiangda = (TextView) headerView.findViewById(R.id.tv_qaingda);
        initRecycler();
        headerView.setLayoutParams(param);

        ListView lv = listView.getRefreshableView();
        lv.setHeaderDividersEnabled(false);
        // The header is added before the adapter is set, the order that older ListView versions
        // require.
        lv.addHeaderView(headerView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new QiangdaAdapter(list, getActivity(), mediaPlayer);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                // A header pull resets to page 1, empties the list and reloads the pool text, the
                // first answer page and the top questions. initPoll sends nothing when no user is
                // logged in.
                if (listView.isHeaderShown()) {
                    page = 1;
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    initPoll();
                    initList();
                    getQSList();
                    adapter.setItem(-1);
                    adapter.notifyDataSetChanged();
                } else if (listView.isFooterShown()) {
                    // A footer pull loads only the next answer page; the top questions and the
                    // pool text are not reloaded.
                    if (isHaveNext) {
                        page++;
                        initList();
                        adapter.setItem(-1);
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.postDelayed(new Runnable() {
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(getActivity(),"已到底");
                            }
                        }, 500);
                    }
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDengLu opens the login screen and returns false when there is no user.
                if (isDengLu()){
                    Intent intent = new Intent(getActivity(), TiwenActivity.class);
                    // Before the top questions load, TiwenActivity takes its own default id.
                    if (!qSlists.isEmpty()) {
                        intent.putExtra("id",qSlists.get(0).getId());
                    }
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are indexed two below the reported position, so position 2 maps to
                // list.get(0). The login check runs first, so the login screen can appear even for
                // a row without an answer. Only rows with an answer open the detail screen.
                if (isDengLu() && list.get(position - 2).getAnswer() != null){
                    Intent intent = new Intent(getActivity(),NewQuestionDetailActivity.class);
                    intent.putExtra("id",list.get(position - 2).getAnswer().getId());
                    startActivity(intent);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                adapter.setItem(-1);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // iv2 is hidden on every scroll callback, including the one fired when the
                // listener is first attached.
                iv2.setVisibility(View.GONE);
                Rect r = new Rect();
                // r receives the header's visible rectangle in screen coordinates; the branch is
                // chosen by whether its top is still below zero.
                headerView.getGlobalVisibleRect(r);
                if (r.top > 0) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // The right margin follows the header's bottom edge: at r.bottom 1180 it is
                    // (1180-680)/5 = 100, at 680 it is 0, and below 680 it turns negative and
                    // pushes iv past the right edge.
                    lp.setMargins(0, 200,(r.bottom-680)/5,0);
                    iv.setLayoutParams(lp);

                    // This listener is installed again on each scroll event. Both branches install
                    // the same handler, which first resets iv's right margin to 0 and then opens
                    // FreeQuanActivity when a user is logged in.
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            lp1.setMargins(0, 200, 0, 0);
                            iv.setLayoutParams(lp1);
                            if (isDengLu()){
                                Intent  intent = new Intent(getActivity(),FreeQuanActivity.class);
                                if (!qSlists.isEmpty()) {
                                    intent.putExtra("id",qSlists.get(0).getId());
                                }
                                startActivity(intent);
                            }
                        }
                    });


                } else {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // A fixed negative right margin keeps iv partly beyond the right edge while
                    // the header's top is not below zero.
                    lp.setMargins(0, 200, -85, 0);
                    iv.setLayoutParams(lp);

                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            lp1.setMargins(0, 200, 0, 0);
                            iv.setLayoutParams(lp1);
                            if (isDengLu()){
                                Intent  intent = new Intent(getActivity(),FreeQuanActivity.class);
                                if (!qSlists.isEmpty()) {
                                    intent.putExtra("id",qSlists.get(0).getId());
                                }
                                startActivity(intent);
                            }
                        }
                    });
                }

            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // If the player calls throw IllegalStateException, the player is released and set to null,
        // and onResume then builds a new one.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();//销毁音频
                mediaPlayer.stop();//实现中断音频
            }
        } catch (IllegalStateException e) {
            mediaPlayer.release();
            mediaPlayer=null;
        }

    }

    @Override
    public void RefreshFragment() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the answer list from page 1 in one request that covers every row already
        // loaded: after three pages of 10, limit becomes 30 and page 1.
        list.clear();
        limit = page * limit;
        page = 1;
        initList();
        try {
            // An existing player is reset for reuse; a null one, or one whose reset throws
            // IllegalStateException, is replaced by a new MediaPlayer.
            if (mediaPlayer!=null){
                mediaPlayer.reset();
            }else {

                mediaPlayer = new MediaPlayer();
            }
        }catch (IllegalStateException e){
            mediaPlayer = new MediaPlayer();
        }


        // The pool text is only requested for a logged-in user.
        if(MasterApplication.context().getmUser() != null)
        initPoll();
    }




    /**
     * Posts the user's id and role type to BOUNTYPOOL. With no user, nothing is sent. The empty
     * onError and onResponse leave the header text unchanged when the call fails.
     */
    private void initPoll() {
        Map<String, String> map = new HashMap<>();
        if (MasterApplication.context().getmUser() != null) {
            map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
            map.put("type", "" + MasterApplication.context().getmUser().getRoleType());
            OkHttpUtils.post()
                    .url(Urls.BOUNTYPOOL)
                    .params(map)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws Exception {
                            // The body is stored in obj before message 1 is sent, so the handler
                            // always reads the reply that triggered it.
                            obj = response.body().string();
                            handler.sendEmptyMessage(1);
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Object response) {

                        }
                    });
        }
    }

    /**
     * Updates the header text only when the reply's "result" field is 0; any other value leaves
     * the text as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("qwe", obj);
            if (JSONObject.parseObject(obj).getInteger("result") == 0) {
                String data = JSONObject.parseObject(obj).getString("data");
                // remainder is divided by 100 with long division, so 12345 shows as 123.
                tvQiangda.setText("可抢答" + JSONObject.parseObject(data).getLong("annumber")
                        + "次,赏金池还有" + JSONObject.parseObject(data).getLong("remainder") / 100 + "元待分配");
            }
        }
    };

    /**
     * userId is optional here, so the answer list also loads for a logged-out user; page and limit
     * come from the shared fields.
     */
    private void initList() {
        Map<String, String> map = new HashMap<>();
        if (MasterApplication.context().getmUser() != null) {
            map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
        }
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        getNetGetData(Urls.ANSWERLISTNEW, model, map, true);
    }

    private boolean isDengLu(){
        // Has the side effect of opening the login screen whenever it returns false.
        if (MasterApplication.context().getmUser() == null) {
            LoginAll.launch(getActivity());
            return false;
        }
        return true;
    }

    private void initRecycler() {
        // Scrolling is disabled in both directions, so the header list lays out all its rows and
        // the outer list handles every scroll gesture.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // adapterTop shares qSlists, which AcdoStuffWithResult refills in place.
        adapterTop = new QiangdaTopAdapter(qSlists, getActivity());
        rv.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HotHuatiActivity.class);
                intent.putExtra("title",qSlists.get(position).getTitle());
                intent.putExtra("titles",qSlists.get(position).getTitles());
                intent.putExtra("outline",qSlists.get(position).getOutline());
                intent.putExtra("imgurl",qSlists.get(position).getImgurl());
                intent.putExtra("url",qSlists.get(position).getUrls().toString());
                intent.putExtra("voicetotalcount",qSlists.get(position).getVoicetotalcount());
                intent.putExtra("replytotalcount",qSlists.get(position).getReplytotalcount());
                intent.putExtra("id",qSlists.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void getQSList(){
        Map<String, String> map = new HashMap<>();
        // Uses the shared page field but a fixed limit of 10; every caller in this class calls it
        // while page is 1.
        map.put("page",""+page);
        map.put("limit","10");
        getNetPostData(Urls.GETQSLIST2,topmodel,map,true);
    }

    @Override
    public void AcdoError(String message, Object data) {
        // Runs for any failed request, whichever request it was: a pull-up failure beyond page 1
        // steps page back, so the next pull-up asks for the same page again.
        if (listView.isFooterShown() && page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object result) {
        // Answer pages are appended, so a header pull or onResume has to clear the list first.
        if (result instanceof QiangdaModel) {
            model = (QiangdaModel) result;
            // An empty page leaves isHaveNext unchanged; the refresh indicator stops either way.
            if (model.getData() != null && model.getData().size() > 0) {
                list.addAll(model.getData());
                isHaveNext = model.getPageInfo().isHasNext();
                adapter.setItem(-1);
                adapter.notifyDataSetChanged();
            }
            listView.onRefreshComplete();
        }
        if(result instanceof TaolunQuestionModel){
            topmodel = (TaolunQuestionModel) result;
            // Exactly the first three questions are shown, and only when at least three arrive;
            // otherwise the header list is left unchanged. They replace the ones shown before.
            if(topmodel.getData() != null && topmodel.getData().size() > 2){
                qSlists.clear();
                qSlists.add(topmodel.getData().get(0));
                qSlists.add(topmodel.getData().get(1));
                qSlists.add(topmodel.getData().get(2));
                adapterTop.notifyDataSetChanged();
            }
        }
    }

}
