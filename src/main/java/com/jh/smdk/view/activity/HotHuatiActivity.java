/*
 * Shows one hot topic: a pull-to-refresh list of replies under a header with the topic's image,
 * title, outline, tags, counts and a horizontal image strip. initView reads the topic id and
 * options from the Intent and requests the topic info and the first page of replies; both results
 * come back through AcdoStuffWithResult, which fills the header or appends rows by result type.
 * page, isHaveNext and list are shared by the refresh listener, the result callback and the error
 * callback. Sharing to the WeChat timeline runs from the title bar button, or automatically when
 * type is 1 once both the topic data and a reply page are in. A sharing broadcast records the
 * share and closes the screen in that mode.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jh.smdk.R;
import com.jh.smdk.adapter.HothuatiAdapter;
import com.jh.smdk.adapter.QuestionDetailImgAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.InfoQuestionModel;
import com.jh.smdk.model.QSReplylist;
import com.jh.smdk.model.QuestionReplayModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.widget.DividerItemDecoration;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivoLin.Model.BaseModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HotHuatiActivity extends BaseActivity {
    @ViewInject(R.id.lv_hothuati)
    PullToRefreshListView listView;
    /**
     * One-based page number sent to the reply list request, ten rows per page; the refresh
     * listener moves it and AcdoError rolls it back.
     */
    private int page = 1;
    private View headerView;
    private IWXAPI api;
    ViewHolder holder;
    /**
     * Topic id from the Intent (0 when absent); the share paths overwrite it with the id of the
     * loaded topic.
     */
    long id;
    String title;
    /**
     * obj receives the body of the shared-status response and is read by handler message 1.
     */
    String obj, obj1;
    QuestionDetailImgAdapter adapterTop;

    private BaseModel baseModel;
    QuestionReplayModel model;
    HothuatiAdapter adapter;
    List<QSReplylist> list;
    /**
     * Taken from the last reply page's page info; a pull-up only requests a further page when this
     * is true.
     */
    boolean isHaveNext;
    /**
     * Set once any reply page has arrived, so the topic-info branch knows whether it is the second
     * of the two results and should start the automatic share.
     */
    boolean replyLoaded;
    String titles;
    String outline;
    int type;
    String urls;
    /**
     * Handed to HothuatiAdapter; onDestroy releases whatever instance this field holds.
     */
    MediaPlayer mediaPlayer;
    long screatetime;
    long voicetotalcount;
    InfoQuestionModel infoQuestionModel;
    long replytotalcount;
    String imgurl;
    List<String> imgList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_hothuati);
        id = getIntent().getLongExtra("id", 0);
        title = getIntent().getStringExtra("title");
        titles = getIntent().getStringExtra("titles");
        imgurl = getIntent().getStringExtra("imgurl");
        outline = getIntent().getStringExtra("outline");
        type = getIntent().getIntExtra("type", 0);
        urls = getIntent().getStringExtra("url");
        mediaPlayer = new MediaPlayer();
        voicetotalcount = getIntent().getLongExtra("voicetotalcount", 0);
        replytotalcount = getIntent().getLongExtra("replytotalcount", 0);
        infoQuestionModel = new InfoQuestionModel();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        // Registered here and unregistered in onDestroy, so the two must stay paired.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        Map<String, String> map1 = new HashMap<>();
        map1.put("titleid", id + "");
        // Topic header request; the InfoQuestionModel branch of AcdoStuffWithResult fills the
        // header from its result.
        getNetPostData(Urls.GETQUESTION, infoQuestionModel, map1, true);
        // model and list are created before initList runs, because the reply request fills model
        // and list backs the adapter.
        model = new QuestionReplayModel();
        list = new ArrayList<>();
        // The shared-status check is made only for a logged-in member, keyed by the member's user
        // id.
        if (MasterApplication.context().getmUser() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("memberid", MasterApplication.context().getmUser().getUserId() + "");
            OkHttpUtils
                    .post()
                    .url(Urls.HASSHARED)
                    .params(map)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(Object response) {
                        }

                        // Reads the raw body into obj and posts message 1 so the JSON is parsed
                        // inside handleMessage on the main thread; returning null means onResponse
                        // receives nothing.
                        @Override
                        public Object parseNetworkResponse(Response response) throws Exception {
                            obj = response.body().string();
                            handler.sendEmptyMessage(1);
                            return null;
                        }
                    });
        }

        // Requests the first reply page; page is still 1 here.
        initList();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated against the list without attaching, then given AbsListView layout parameters
        // below so it fits as a ListView header.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_hothuati, listView, false);
        holder = new ViewHolder(headerView);
        // The answer button requires a login; it opens WaveActivity with type 2 and this topic's
        // id, expecting a result for request code 101.
        holder.tvHeadHotHuida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDengLu()) {
                    Intent intent = new Intent(HotHuatiActivity.this, WaveActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 101);
                }
            }
        });
        headerView.setLayoutParams(layoutParams);
        ListView lv = listView.getRefreshableView();
        // The header is added to the inner ListView before the adapter is set, which ListView
        // requires on older platform versions.
        lv.addHeaderView(headerView);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        mediaPlayer = new MediaPlayer();
        adapter = new HothuatiAdapter(list, this, mediaPlayer);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state calls adapter.setItem(-1), the same reset each reload
                // performs.
                adapter.setItem(-1);
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down: go back to page 1, drop the current rows and request again. Pull-up:
                // advance one page only when the server reported more, e.g. page 3 becomes 4, and
                // a failure puts it back to 3 in AcdoError.
                if (listView.isHeaderShown()) {
                    page = 1;
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    initList();
                    adapter.setItem(-1);
                    adapter.notifyDataSetChanged();
                } else if (listView.isFooterShown()) {
                    if (isHaveNext) {
                        page++;
                        initList();
                        adapter.setItem(-1);
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no further page there is no request, so the refresh indicator is
                        // ended here after 500 ms and a toast tells the user the end was reached.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(HotHuatiActivity.this, "已到底");
                            }

                        }, 500);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the result code, not the request code: only a screen that returns 101 causes
        // the rows to be cleared and requested again with the current page value.
        switch (resultCode) {
            case 101:
                list.clear();
                initList();
                break;
        }
    }

    /**
     * Returns false and opens the login screen when no user is stored, so callers proceed only for
     * a logged-in member.
     */
    private boolean isDengLu() {
        boolean b = true;
        if (MasterApplication.context().getmUser() == null) {
            b = false;
            LoginAll.launch(this);
        }
        return b;
    }

    /**
     * Builds the horizontal image strip from the topic's URL list; tapping an image opens
     * PictureViewActivity with that URL. With no URLs the strip is hidden.
     */
    private void initRV() {
        if (infoQuestionModel.getData().getUrls() != null && infoQuestionModel.getData().getUrls().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv.setLayoutManager(linearLayoutManager);
            // Spaces the images apart; the value 20 is handed to DividerItemDecoration as given.
            holder.rv.addItemDecoration(new DividerItemDecoration(20));

            adapterTop = new QuestionDetailImgAdapter(infoQuestionModel.getData().getUrls(), this);
            holder.rv.setAdapter(adapterTop);
            adapterTop.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(HotHuatiActivity.this, PictureViewActivity.class);
                    intent.putExtra("pic", infoQuestionModel.getData().getUrls().get(position));
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            holder.rv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("qwe", "onresume-----");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in initView.
        unregisterReceiver(mRefreshBroadcastReceiver);
        try {
            if (mediaPlayer != null) {
                Log.i("qwe", "----oause");
                mediaPlayer.release();
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs on the main thread. Message 1 parses the shared-status body in obj. Message 23 reads
     * obj1's data field, which is itself a JSON string, takes cooperationunitsid from it and opens
     * EweimaActivity with that id and type 4.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (JSONObject.parseObject(obj).getInteger("result") == 0) {
                    }
                    break;
                case 23:
                    String data = JSONObject.parseObject(obj1).getString("data");
                    long id = JSONObject.parseObject(data).getLong("cooperationunitsid");
                    Intent intent3 = new Intent(HotHuatiActivity.this, EweimaActivity.class);
                    intent3.putExtra("id", id);
                    intent3.putExtra("type", 4);
                    startActivity(intent3);
                    break;
            }
        }
    };
    /**
     * On the sharing broadcast it shows a toast, records the share for the member when one is
     * logged in, always records it against the topic id, and closes the screen when it was opened
     * with type 1.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.share.activity.sharing")) {
                ToastUtils.showToast(HotHuatiActivity.this, "分享成功！");
                if (MasterApplication.context().getmUser() != null) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("memberid", MasterApplication.context().getmUser().getUserId() + "");
                    getNetPostData(Urls.ADDSHARERECORD, new BaseModel(), map1, true);
                }
                Map<String, String> map2 = new HashMap<>();
                map2.put("titleid", id + "");
                getNetPostData(Urls.RECORDQSSHARE, new BaseModel(), map2, true);
                if (type == 1) {
                    finish();
                }
            }
        }
    };

    private Bitmap shareBitmap = null;

    /**
     * Sends a webpage link with a title and an empty description to the WeChat timeline. The
     * thumbnail comes from shareBitmap, filled by an asynchronous Glide load started just before
     * this call, so it may still be null or hold an earlier image. When converting it yields null
     * or throws, the launcher share icon is used instead.
     */
    public void ShareForWeiXinSceneTimeline(String url, String title) {
        byte[] bitmapbytes = null;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "";
        if (bitmapbytes == null) {
            try {
                bitmapbytes = WXUtil.bmpToByteArray(shareBitmap, false);
            } catch (Exception e) {
            }
            // Fall back to the launcher icon when the shared image is not available
            if (bitmapbytes == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_fenxiang);
                msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
            } else {
                msg.thumbData = bitmapbytes;
            }
        } else {
            msg.thumbData = bitmapbytes;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Makes a per-request transaction tag from the type plus the current milliseconds, e.g.
     * "webpage" and 123456789 give "webpage123456789"; a null type yields the milliseconds alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Requests one page of replies for this topic with a limit of 10; the QuestionReplayModel
     * branch of AcdoStuffWithResult handles the result.
     */
    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("titleid", id + "");
        map.put("page", page + "");
        map.put("limit", "10");
        getNetPostData(Urls.GETQSLIST, model, map, true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("热门话题");
        getTitleBar().setRightImage(R.drawable.ib_share_white);
        // The share button needs a login; it starts loading the topic image into shareBitmap,
        // takes the id of the loaded topic and shares its link and title at once.
        getTitleBar().setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDengLu()) {
                    Glide.with(HotHuatiActivity.this).load(infoQuestionModel.getData().getImgurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            shareBitmap = resource;
                        }
                    });
                    id = infoQuestionModel.getData().getId();
                    Log.i("qwe", "http://www.share.example/resources/weixin/forum/html/hot.html?titleId=" + id);
                    ShareForWeiXinSceneTimeline("http://www.share.example/resources/weixin/forum/html/hot.html?titleId=" + id, "易经大师邀请你加入语音讨论“" + infoQuestionModel.getData().getTitle()+"”");
                }
            }
        });
    }

    /**
     * Tells the two requests apart by result type: QuestionReplayModel is a reply page,
     * InfoQuestionModel is the topic header.
     */
    @Override
    public void AcdoStuffWithResult(Object data) {
        if (data instanceof QuestionReplayModel) {
            model = (QuestionReplayModel) data;
            // Page info decides whether the next pull-up may request more.
            isHaveNext = model.getPageInfo().isHasNext();
            replyLoaded = true;
            // Rows are appended, so a pull-up adds to what is shown, while a pull-down has already
            // cleared the list and rebuilds it from page 1.
            list.addAll(model.getData());
            adapter.setItem(-1);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            // When the server returns no replies, one blank placeholder row with id 0 is added.
            // The adapter is notified again after it is added.
            if (list.size() == 0) {
                QSReplylist qsReplylist = new QSReplylist();
                qsReplylist.setId(0L);
                qsReplylist.setMemberid(0L);
                qsReplylist.setTitlename("");
                list.add(qsReplylist);
                adapter.notifyDataSetChanged();
            }
            // Automatic share for type 1, started here when the topic data came first; each later
            // reply page in this mode starts another share.
            if (type == 1 && infoQuestionModel.getData() != null) {
                shareTopic();
            }
        }
        if (data instanceof InfoQuestionModel) {
            infoQuestionModel = (InfoQuestionModel) data;
            try {
                // The image load falls back to a placeholder on error. The filter 0x60000000 is
                // black with alpha 0x60 (96 of 255, about 38%), laid over the image to darken it.
                Glide.with(this).load(infoQuestionModel.getData().getImgurl()).error(R.drawable.zhanweitu).into(holder.ivHeadHothuati);
                holder.ivHeadHothuati.setColorFilter(0x60000000);
            } catch (Exception e) {

            }
            holder.tvHeadHot1.setText(infoQuestionModel.getData().getTitle());
            holder.tvHeadHot2.setText(infoQuestionModel.getData().getOutline());
            // An empty tag string hides the tags view instead of showing an empty line.
            if (infoQuestionModel.getData().getTitles().length() > 0) {
                holder.tvTitles.setText(infoQuestionModel.getData().getTitles());
            } else {
                holder.tvTitles.setVisibility(View.GONE);
            }
            // Builds the counts line, e.g. 12 replies and 340 listens give "12人回答  |  340人听过".
            holder.tvHeadHotTingguo.setText(infoQuestionModel.getData().getReplytotalcount() + "人回答  |  " + infoQuestionModel.getData().getVoicetotalcount() + "人听过");
            initRV();
            if (type == 1 && replyLoaded) {
                shareTopic();
            }
        }
    }

    /**
     * Same share steps as the title bar button, without the login check; used for the automatic
     * share when type is 1.
     */
    private void shareTopic() {
        Glide.with(this).load(infoQuestionModel.getData().getImgurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap = resource;
            }
        });
        id = infoQuestionModel.getData().getId();
        Log.i("qwe", "http://www.share.example/resources/weixin/forum/html/hot.html?titleId=" + id);
        ShareForWeiXinSceneTimeline("http://www.share.example/resources/weixin/forum/html/hot.html?titleId=" + id, "易经大师邀请你加入语音讨论“" + infoQuestionModel.getData().getTitle()+"”");
    }

    /**
     * A failed pull-up rolls the page back, e.g. 4 to 3, so the next pull-up asks for the same
     * page again. A failed pull-down leaves page at 1. The refresh indicator is ended in every
     * case.
     */
    @Override
    public void AcdoError(String message, Object data) {
        if (listView.isFooterShown() && page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    /**
     * Holds the header views, bound by ButterKnife.bind in the constructor and filled by the
     * topic-info result.
     */
    static class ViewHolder {
        @Bind(R.id.iv_head_hothuati)
        ImageView ivHeadHothuati;
        @Bind(R.id.tv_head_hot_1)
        TextView tvHeadHot1;
        @Bind(R.id.tv_head_hot_2)
        TextView tvHeadHot2;
        @Bind(R.id.tv_head_hot_huida)
        TextView tvHeadHotHuida;
        @Bind(R.id.tv_head_hot_tingguo)
        TextView tvHeadHotTingguo;
        @Bind(R.id.tv_head_hot_titles)
        TextView tvTitles;
        @Bind(R.id.rv_head_hot)
        RecyclerView rv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
