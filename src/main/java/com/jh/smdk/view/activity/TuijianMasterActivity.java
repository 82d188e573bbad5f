/*
 * Shows a paged list of free masters for one activity id, lets the user pick one and submit a free
 * question, then creates a free service order and opens a chat on it. initView asks how many
 * questions remain, opens the rules screen on top and loads page 1 of masters. Every server reply
 * comes back through AcdoStuffWithResult, which branches on the model type. Tapping the submit
 * button runs several gate checks, then posts the question and buys the free service. That
 * purchase callback posts to handler, which records participation and fetches the resulting order,
 * whose reply launches ChatActivity.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.smdk.R;
import com.jh.smdk.adapter.FreeMasterAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.BalanceAndPoints;
import com.jh.smdk.model.CheckNumModel;
import com.jh.smdk.model.FileListModle;
import com.jh.smdk.model.FileModle;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TuijianMasterActivity extends BaseActivity implements View.OnClickListener {
    private long id;
    private long fileId;
    /**
     * masterid stays 0 until a list row is tapped, and onClick treats 0 as no master chosen.
     */
    private long masterid, jifen;
    private int type;
    private String mastername;
    private String nickname;
    private String sex;
    private String birth;
    private String name;
    private String qs, introduction;
    private String url2, url3;
    @ViewInject(R.id.fr_master_list)
    private PullToRefreshListView listView;
    private View headerView;
    /**
     * The 1-based page of the master list last requested; header pulls reset it, footer pulls
     * advance it, and AcdoError rolls it back.
     */
    private int page = 1;
    private int limit = 5;
    public int NextPageNo;
    private TextView tv;
    private List<MasterModel> list;
    private MasterListModel mMasterListModel;
    private FileModle fileModle;
    private List<FileListModle> fileLIst;
    private FreeMasterAdapter adapter;
    private MyOrderModel myOrderModel1, myOrderModel2;
    private List<MyOrderModel.Order> orderList;
    private String userId;
    /**
     * Taken from the page info of the latest master-list reply and checked before a footer pull
     * requests another page.
     */
    public boolean isHaveNext = false;
    private int shu;
    private BalanceAndPoints balanceAndPoints;
    private String imgUrl;
    private String information, information2, information3;
    private boolean flag;
    private CheckNumModel checkNumModel;
    /**
     * Set when the remaining-count check returns result 3; onClick then refuses to submit.
     */
    boolean aBoolean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tuijianto);
        // Registers this screen in the application's activity cache so the finishAll call after
        // opening the chat also closes it.
        MasterApplication.context().addActivityToCache("tuijianmaster", this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        introduction = intent.getStringExtra("introduction");
        imgUrl = intent.getStringExtra("imgUrl");
        mMasterListModel = new MasterListModel();
        checkNumModel = new CheckNumModel();
        id = getIntent().getLongExtra("id", 0);
        // Resets the per-activity "ad2" flag for this id each time the screen opens.
        SharedPreferencesUtils.setParam(this, "ad2" + id, false);
        fileId = intent.getLongExtra("fileId", 0);
        url2 = intent.getStringExtra("url2");
        url3 = intent.getStringExtra("url3");
        Map<String, String> params3 = new HashMap<>();
        params3.put("userId", "" + MasterApplication.context().getmUser().getUserId());
        params3.put("id", "" + id);
        // The reply is handled in the CheckNumModel branch of AcdoStuffWithResult, which either
        // blocks submission or fills the header's count text.
        getNetPostData(Urls.CHECKNUM, checkNumModel, params3, true);
        // The rules screen is started on top of this one right away, so the list loads behind it
        // and is visible once it closes.
        Intent intent1 = new Intent(this, FreeGuizeActivity.class);
        intent1.putExtra("url2", url2);
        intent1.putExtra("url3", url3);
        intent1.putExtra("idd", id);
        startActivity(intent1);
        userId = (String) SharedPreferencesUtils.getParam(this, "userId", "");
        list = new ArrayList<>();
        getMasterList();
        myOrderModel1 = new MyOrderModel();
        myOrderModel2 = new MyOrderModel();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView = LayoutInflater.from(this).inflate(R.layout.head_tuijian, listView, false);
        tv = (TextView) headerView.findViewById(R.id.tv_jifen);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks on the header
            }
        });
        headerView.setLayoutParams(layoutParams);
        ListView lv = listView.getRefreshableView();
        lv.addHeaderView(headerView);
        adapter = new FreeMasterAdapter(list, this, true);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is shifted by two to skip the rows ahead of the first
                // master, one of which is headerView. For example, position 2 selects list item 0.
                // The adapter is given the same index so it can highlight the choice.
                masterid = list.get(position - 2).getUserId();
                mastername = list.get(position - 2).getUserName();
                nickname = list.get(position - 2).getNickname();
                adapter.setId(position - 2);
                adapter.notifyDataSetChanged();
            }
        });


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull starts over at page 1 and clears the list, so the reply appended
                // in AcdoStuffWithResult replaces the old rows instead of adding to them.
                if (listView.isHeaderShown()) {
                    page = 1;
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    getMasterList();
                    adapter.notifyDataSetChanged();
                } else if (listView.isFooterShown()) {
                    // A footer pull fetches the next page only when the last reply reported one.
                    // Otherwise the spinner is stopped after 500 ms with a toast saying the end
                    // was reached.
                    if (isHaveNext) {
                        page++;
                        getMasterList();
                        adapter.notifyDataSetChanged();

                    } else {
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(TuijianMasterActivity.this, "已到底");
                            }
                        }, 500);

                    }
                }
            }
        });
    }

    /**
     * Posts the chosen master's account and nickname, plus the current user's nickname, with type
     * 1 to the APPAY URL. The response body is only logged.
     */
    private void initJpush() {
        Map<String, String> params = new HashMap<>();
        params.put("masterAccount", "" + mastername);
        params.put("memberNikeName", MasterApplication.context().getmUser().getNickname());
        params.put("masterNikeName", nickname);
        params.put("type", "1");
        Log.i("qwe", params.toString());
        OkHttpUtils.post().params(params).url(Urls.APPAY).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                Log.i("tag", "-------------" + response.body().string());
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("tag", "-------wrong------");
            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    /**
     * Created as a field, so it is bound to the main thread's looper. The purchase callback can
     * therefore hand work back to the UI thread through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fileModle = new FileModle();
            Map<String, String> params = new HashMap<>();
            params.put("memberId", "" + MasterApplication.context().getmUser().getUserId());
            params.put("activityId", "" + id);
            Log.i("qwe", params.toString());
            // Records that this member took part in the activity id, then requests the member's
            // pending orders with this master.
            getNetPostData(Urls.SAVEACTIVITY, new BaseModel(), params, true);
            orderList = new ArrayList<>();
            getServiceOrder();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("推荐大师");
    }

    @Override
    public void AcdoError(String errorMessage, Object result) {
        // A failed footer load undoes its page++. For example, if loading page 3 fails, page goes
        // back to 2 and the next pull-up retries page 3. Header loads are already at page 1 and
        // stay there.
        if (listView.isFooterShown() && page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object result) {
        if (result instanceof MasterListModel) {
            mMasterListModel = (MasterListModel) result;
            // Each page is appended to the list the adapter shares, which is why a header refresh
            // clears it first.
            isHaveNext = mMasterListModel.getPageInfo().isHasNext();
            list.addAll(mMasterListModel.getData());
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();

        }
        if (result instanceof MyOrderModel) {
            myOrderModel2 = (MyOrderModel) result;
            orderList = myOrderModel2.getData();
            // When at least one pending order exists, the chat opens on the first one and every
            // cached activity is finished. An empty or null order list instead shows a toast that
            // the same purchase can't be repeated within a minute.
            if (orderList != null && orderList.size() > 0) {
                if (myOrderModel2.getData() != null) {
                    shu = 2;
                } else {
                    shu = 1;
                }
                if (myOrderModel2.getData() != null) {
                    SharedPreferencesUtils.setParam(this, "ad2", false);
                    ChatActivity.launch(this, orderList.get(0).getMasterUserName(), orderList.get(0).getOrderNo(),
                            orderList.get(0).getMasterName(), orderList.get(0), shu, "" + type, orderList.get(0).getType(),
                            0, true);

                    MasterApplication.context().finishAll();
                }
            } else {
                ToastUtils.showToast(this, "一分钟之内不能重复购买，请稍后再试！");
            }
        }
        if (result instanceof CheckNumModel) {
            checkNumModel = (CheckNumModel) result;
            // Result 3 marks the question limit as reached. Any other result shows the remaining
            // count from getData in the header text.
            if (checkNumModel.getResult() == 3) {
                aBoolean = true;

            } else {
                tv.setText("当前可提问次数：" + checkNumModel.getData());
            }
        }
        if (result instanceof FileModle) {
            fileModle = (FileModle) result;
            fileLIst = fileModle.getData();
            Log.i("qwe", fileModle.getData().toString());
            // Looks for the profile whose id equals the fileId passed in the intent. Its name,
            // birthday and sex are copied out, with sex 0 shown as female and anything else as
            // male.
            for (int i = 0; i < fileLIst.size(); i++) {
                if (fileLIst.get(i).getId() == fileId) {
                    name = fileLIst.get(i).getUsername();
                    if (fileLIst.get(i).getSex() == 0) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    birth = fileLIst.get(i).getSbirthday();
                }

            }
            // If no profile matched, name is still null, so the first profile in the reply is used
            // instead.
            if (name == null) {
                name = fileLIst.get(0).getUsername();
                if (fileLIst.get(0).getSex() == 0) {
                    sex = "女";
                } else {
                    sex = "男";
                }
                birth = fileLIst.get(0).getSbirthday();
            }
        }
    }

    @OnClick({R.id.biao2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biao2:
                // The checks run in a fixed order: the share flag for this activity id must be
                // set, the question limit must not be reached, a master must be selected, and that
                // master must not be the current user. Only then are both requests sent.
                if ((boolean) SharedPreferencesUtils.getParam(TuijianMasterActivity.this, "shareok" + id, false)) {
                    if (aBoolean == false) {
                        if (masterid != 0) {
                            if (userId.equals("" + masterid)) {
                                Toast.makeText(this, "不能购买自己的服务", 1).show();
                            } else {
                                // The question post and the free-service purchase are fired
                                // together without waiting for each other, and the handler chain
                                // continues only from the purchase callback.
                                addFreeQuestion();
                                creatFreeService();
                            }

                        } else {
                            Toast.makeText(this, "请选择一个大师", 0).show();
                        }
                    } else {
                        Toast.makeText(this, "次数已达到上限", 0).show();
                    }

                } else {
                    Toast.makeText(this, "您还没有分享过", 0).show();
                }

                break;

        }
    }

    private void addFreeQuestion() {
        Map<String, String> map = new HashMap<>();
        // A trailing space is appended to the introduction, and the image URL is concatenated with
        // an empty string, so a null value is sent as the text "null".
        map.put("introduction", introduction + " ");
        map.put("masterid", "" + masterid);
        map.put("memberid", userId);
        map.put("imgurl", imgUrl + "");
        map.put("type", "" + type);
        getNetPostData(Urls.SAVEADD, new BaseModel(), map, true);

    }


    /**
     * Requests the free masters of the current type for the current page, 10 per page. The reply
     * lands in the MasterListModel branch of AcdoStuffWithResult.
     */
    public void getMasterList() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("page", page + "");
        params.put("limit", 10 + "");
        getNetPostData(Urls.FREEMASTER, mMasterListModel, params);
    }

    /**
     * Buys the free service for the selected master. The response body is consumed only for
     * logging before the handler takes over the order lookup.
     */
    private void creatFreeService() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("masterId", masterid + "");
        param.put("type", type + "");
        OkHttpUtils.post().url(Urls.BUYFREE).params(param).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                Log.i("qwe", response.body().string() + "------buyfree");

                // continue on the main thread via the handler
                handler.sendEmptyMessage(1);

                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("qwe", e.getMessage() + "----wrong---");
            }

            @Override
            public void onResponse(Object o) {

            }
        });

    }

    /**
     * Asks for the first 10 orders with status 0 between this member and the selected master.
     * AcdoStuffWithResult opens the chat on the first of them.
     */
    private void getServiceOrder() {
        Map<String, String> param = new HashMap<>();
        param.put("memberId", userId);
        param.put("masterId", masterid + "");
        param.put("status", "0");
        param.put("page", "1");
        param.put("limit", "10");
        Log.i("qwe",param.toString());

        getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel2, param, true);
    }



    /**
     * Starts fresh file and master lists, then requests the first 20 saved profiles of the current
     * member with a GET request. The reply is handled by the FileModle branch, which picks out
     * fileId.
     */
    public void getData() {
        fileLIst = new ArrayList<>();
        list = new ArrayList<>();
        Map<String, String> params2 = new HashMap<>();
        params2.put("memberid", "" + userId);
        params2.put("page", "1");
        params2.put("limit", "20");
        Log.i("qwe", params2.toString());
        getNetGetData(Urls.GETFILE, fileModle, params2, true);
    }
    /**
     * Downloads the image at imgUrl with a 5-second connect timeout and overwrites a fixed file in
     * the app's databases directory. It returns that file, or null if any exception occurs along
     * the way.
     */
    public File getFile(String imgUrl) {
        try {

            URL url = new URL(imgUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            InputStream inStream = conn.getInputStream();// 通过输入流获取图片数据
            byte[] data = readInputStream(inStream);// 获得图片的二进制数据
            File imageFile = new File("/data/data/com.jh.smdk/databases/free3.jpg");
            FileOutputStream outStream = new FileOutputStream(imageFile);
            outStream.write(data);

            outStream.close();

            return imageFile;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and closes the input stream
     * before returning the collected bytes.
     */
    public byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // 把 从输入流 inStream 读取的数据写到 outStream
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inStream.close();
        // 把缓冲输出流中的数据 转换为 byte 数组
        return outStream.toByteArray();
    }


}
