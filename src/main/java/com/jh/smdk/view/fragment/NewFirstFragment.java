/*
 * Builds a home screen as a pull-to-refresh list of masters topped by a large header view holding
 * a banner, category tiles, an advert frame and a scrolling marquee. initView inflates the header,
 * wires its clicks and fires several network requests; every response comes back through
 * AcdoStuffWithResult, which dispatches on the model's runtime type and fills the list or view
 * that belongs to it. Paging of the master list is shared between onRefresh, getData and AcdoError
 * through mCurrentPage and isHaveNext. A WebView page can send a JSON result back through a
 * JavaScript bridge, which stores it in object and posts message 1 so that handleMessage parses it
 * on the handler's thread.
 */
package com.jh.smdk.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.adapter.GundongAdapter;
import com.jh.smdk.adapter.GundongAdapter2;
import com.jh.smdk.adapter.NewFindMasterBottomAdapter;
import com.jh.smdk.adapter.NewFirstAdapter;
import com.jh.smdk.adapter.NewFirstTopAdapter;
import com.jh.smdk.adapter.PreferentiaAdapter;
import com.jh.smdk.adapter.VideoAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.convenientbanner.CBViewHolderCreator;
import com.jh.smdk.convenientbanner.ConvenientBanner;
import com.jh.smdk.convenientbanner.NetworkImageHolderView;
import com.jh.smdk.model.ADModel2;
import com.jh.smdk.model.AddServiceModel;
import com.jh.smdk.model.AdvertisementModel;
import com.jh.smdk.model.Gundongmodel;
import com.jh.smdk.model.InfoListModel;
import com.jh.smdk.model.InfoListModel2;
import com.jh.smdk.model.InfoListModel3;
import com.jh.smdk.model.MasterChartModel;
import com.jh.smdk.model.MasterListChartModel;
import com.jh.smdk.model.ServicePreferentialModel;
import com.jh.smdk.model.ServicePreferentialModel2;
import com.jh.smdk.model.TaolunQuestionModel;
import com.jh.smdk.model.UserDetailsModel;
import com.jh.smdk.model.VideoListModel;
import com.jh.smdk.model.VideoListModel2;
import com.jh.smdk.model.VideoListModel3;
import com.jh.smdk.model.VideoModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.InformationDetailsActivity;
import com.jh.smdk.view.activity.JinriguaActivity;
import com.jh.smdk.view.activity.JinriqianActivity;
import com.jh.smdk.view.activity.LoadMoreActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.Main_Web_Activity;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.activity.MasterlistActivity;
import com.jh.smdk.view.activity.PreferentialActivity;
import com.jh.smdk.view.activity.SearchMasterActivity;
import com.jh.smdk.view.activity.TiwenActivity;
import com.jh.smdk.view.activity.TuijianMasterActivity;
import com.jh.smdk.view.activity.WebVideoActivity;
import com.jh.smdk.view.widget.CircleImageView;
import com.jh.smdk.view.widget.DividerItemDecoration;
import com.jh.smdk.view.widget.ScrollNoListView;
import com.jh.smdk.view.widget.UPMarqueeView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Acts as the click listener for the header's category and entry tiles; onClick routes each view
 * by its id.
 */
public class NewFirstFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The pull-to-refresh wrapper around the master list; its inner ListView receives headerView
     * as a header.
     */
    @ViewInject(R.id.lv_new)
    PullToRefreshListView mListView;
    @ViewInject(R.id.iv_mianfei)
    ImageView iv;
    @ViewInject(R.id.iv_jakvbj)
    ImageView ivSearch;
    /**
     * Ten labels read by onClick by index; rel_21 to rel_210 map to title[0] to title[9].
     */
    private String[] title = {"合婚", "财运", "起名改名", "企业起名", "感情", "手面相", "算命", "择吉日", "风水改运", "占卜事件"};
    private String[] urls = {Urls.bzhh, Urls.xzpd, Urls.xxpd, Urls.qqpd, Urls.sxpd, Urls.gscm,
            Urls.cpjx, Urls.hmxj, Urls.rpjsq, Urls.gylq, Urls.yllq};
    private String[] titles = {"八字合婚", "星座配对", "血型配对", "qq配对", "生肖配对", "公司测名",
            "车牌号码", "号码吉凶", "人品测算", "排盘测算", "观音灵签", "月老灵签"};
    /**
     * A sixty-entry cycle; message 1 finds the returned gzYear in it and stores its index in
     * nianId, so the first entry gives 0 and the last gives 59.
     */
    private String[] nianNum = {"甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉",
            "甲戌", "乙亥", "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未",
            "甲申", "乙酉", "丙戌", "丁亥", "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳",
            "甲午", "乙未", "丙申", "丁酉", "戊戌", "己亥", "庚子", "辛丑", "壬寅", "癸卯",
            "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉", "庚戌", "辛亥", "壬子", "癸丑",
            "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉", "壬戌", "癸亥"};
    /**
     * Twelve entries matched against the second character of gzHour to derive shichen.
     */
    private String[] shi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private List<VideoModel> videoModels;
    private List<VideoModel> videoModels2;
    private List<VideoModel> videoModels3;
    private VideoListModel videoListModel;
    private AddServiceModel addServiceModel;
    private VideoListModel2 videoListModel2;
    private VideoListModel3 videoListModel3;
    private VideoAdapter videoAdapter;
    private VideoAdapter videoAdapter2;
    private VideoAdapter videoAdapter3;
    private InfoListModel infolistModel;
    private InfoListModel2 infoListModel2;
    private InfoListModel3 infoListModel3;
    private AdvertisementModel advertisementModel;
    private String imgHead;
    private UserDetailsModel userDetailsModel;

    /**
     * Holders for one info response: list gets items 8 to 11, list2 items 0 to 3 and list3 items 4
     * to 7; list4 and list5 take the first four items of the second and third info responses.
     */
    private List<InfoListModel.InforList> list;
    private List<InfoListModel.InforList> list2;
    private List<InfoListModel.InforList> list3;
    private List<InfoListModel.InforList> list4;
    private List<InfoListModel.InforList> list5;
    private NewFindMasterBottomAdapter adapter;
    private NewFirstAdapter adapter2;
    private NewFirstAdapter adapter3;
    private NewFirstAdapter adapter4;
    private NewFirstAdapter adapter5;
    private PreferentiaAdapter adapterShan;
    private PreferentiaAdapter adapterShan2;
    private List<ServicePreferentialModel.ServiceItmeModel> listShan1;
    private List<ServicePreferentialModel.ServiceItmeModel> listShan2;
    ScrollNoListView listShance;
    ScrollNoListView listShance2;
    ScrollNoListView lv1;
    ScrollNoListView lv2;
    ScrollNoListView lv3;
    ScrollNoListView lv4;
    ListView lvGun;
    ListView lvGun2;
    GundongAdapter gundongAdapter;
    GundongAdapter2 gundongAdapter2;
    NewFirstTopAdapter topAdapter;
    private String mCaifang, mTaohua,mShengxiao,mCaiyue, mBazi;
    private ServicePreferentialModel mServicePreferentialModel;
    private ServicePreferentialModel2 mServicePreferentialModel2;
    FrameLayout frame;
    ImageView ivGuanggao;
    TaolunQuestionModel topmodel;
    List<TaolunQuestionModel.DataBean> qSlists;
    private String birth;
    private String time;
    private String nickName;
    private String sex;
    Gundongmodel gundongModel;
    List<Gundongmodel.ListBean> listGun1;
    List<Gundongmodel.LBean> listGun2;
    View headerView;
    View footView;
    TextView tvFoot;
    ViewHolder holder;
    protected ConvenientBanner convenientBanner;
    private List<String> networkImages;
    RecyclerView mRecyclerView1;
    WebView mWebView;
    Timer autoUpdate;
    boolean flag;
    boolean userScrolled;
    private long mParam1;
    private int animalId, nianId;
    ADModel2 adModel2;
    private int shichen;
    /**
     * Path segments for the video list URL, so videoType 1 requests GETVIDEOLIST2 + "/1/1/10".
     */
    private int videoType = 1;
    private int videoType2 = 2;
    private int videoType3 = 3;
    private MasterListChartModel mMasterListChartModel;
    /**
     * Backing list of the master adapter; each page response is appended to it and a pull-down
     * clears it before requesting page 1 again.
     */
    private List<MasterChartModel> totalList;
    private Handler mHandler = new Handler();
    /**
     * Marquee rows built by setView and handed to upview in initViews; each row shows two entries.
     */
    List<View> views = new ArrayList<>();
    /**
     * Current row of lvGun in the rotation driven by message 10; counter2 plays the same role for
     * lvGun2.
     */
    int counter = 0;
    int counter2 = 0;

    /**
     * One-based page of the master list; onRefresh raises or resets it and AcdoError lowers it
     * again after a failed load-more.
     */
    private int mCurrentPage = 1;
    /**
     * Taken from the page info of the latest master or info response and checked before loading
     * another page.
     */
    private boolean isHaveNext = true;
    /**
     * JSON text received from the WebView bridge; message 1 and initDetail both parse it again on
     * each read.
     */
    private String object;
    private String name = "demo";
    /**
     * Built with the no-argument Handler constructor, so it runs handleMessage on the Looper of
     * the thread that created the fragment; message 1 parses the bridge result and message 10
     * advances both scrolling lists by one row.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Builds the display strings first, then derives the numeric ids from the same
                // JSON.
                case 1:
                    initDetail();
                    String sign = JSONObject.parseObject(object).getString("animal");
                    // Maps the zodiac animal to 0 to 11 in cycle order; a value that matches no
                    // case leaves animalId at its previous value.
                    switch (sign) {
                        case "鼠":
                            animalId = 0;
                            break;
                        case "牛":
                            animalId = 1;
                            break;
                        case "虎":
                            animalId = 2;
                            break;
                        case "兔":
                            animalId = 3;
                            break;
                        case "龙":
                            animalId = 4;
                            break;
                        case "蛇":
                            animalId = 5;
                            break;
                        case "马":
                            animalId = 6;
                            break;
                        case "羊":
                            animalId = 7;
                            break;
                        case "猴":
                            animalId = 8;
                            break;
                        case "鸡":
                            animalId = 9;
                            break;
                        case "狗":
                            animalId = 10;
                            break;
                        case "猪":
                            animalId = 11;
                            break;
                    }
                    // Takes the second character of gzHour as its branch, so a value ending in 子
                    // gives shichen 0 and one ending in 亥 gives 11; with no match shichen keeps
                    // its previous value.
                    for (int j = 0; j < shi.length; j++) {//时辰
                        if (JSONObject.parseObject(object).getString("gzHour").substring(1, 2).equals(shi[j])) {
                            shichen = j;//封装成int类型
                        }
                    }
                    // A gzYear not present in nianNum leaves nianId unchanged.
                    for (int j = 0; j < nianNum.length; j++) {
                        if (JSONObject.parseObject(object).getString("gzYear").equals(nianNum[j])) {
                            nianId = j;//封装成int类型
                        }
                    }

                    break;
                // Both lists are advanced inside post, so the change runs after any pending layout
                // of that list.
                case 10:
                    lvGun.post(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps to the first row once the end is passed; with three rows the
                            // selection goes 1, 2, 0, 1.
                            counter++;
                            if (counter >= lvGun.getCount()) {
                                counter = 0;
                            }
                            lvGun.setSelection(counter);
                        }
                    });
                    lvGun2.post(new Runnable() {
                        @Override
                        public void run() {
                            counter2++;
                            if (counter2 >= lvGun2.getCount()) {
                                counter2 = 0;
                            }
                            lvGun2.setSelection(counter2);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Turns the parsed bridge JSON into five labelled strings and reads the head photo URL only
     * when a user is logged in, otherwise imgHead keeps its previous value.
     */
    private void initDetail() {
        if (MasterApplication.context().getmUser() != null) {
            imgHead = MasterApplication.context().getmUser().getHeadPhotoUrl();
        }

        mCaifang = "财运方向："+JSONObject.parseObject(object).getString("caiyunFangwei");
        mTaohua ="桃花方向："+JSONObject.parseObject(object).getString("tanhua");
        mShengxiao ="艳遇生肖："+ JSONObject.parseObject(object).getString("yanyu");
        mCaiyue = "财运月份："+JSONObject.parseObject(object).getString("caiyunYuefen");
        // Joins the four pillars (year, month, day, hour) separated by two spaces after the label.
        mBazi ="我的八字："+ JSONObject.parseObject(object).getString("gzYear")+"  "+JSONObject.parseObject(object).getString("gzMonth")
                +"  "+JSONObject.parseObject(object).getString("gzDay")+"  "+JSONObject.parseObject(object).getString("gzHour");


    }
    @Override
    public void setContentView() {
        // Supplies the layout to BaseFragment; the list, free image and search icon fields are
        // filled from it by their @ViewInject ids.
        setContentView(R.layout.fragment_newfirst);

    }

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("qwe", "----onresume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic paging; it is started again only by startTurning when an
        // advert result arrives.
        convenientBanner.stopTurning();
    }

    /**
     * Creates the models and lists, builds the header, starts the requests and sets up list
     * paging; the lists the responses append to are created here, before the adapters that show
     * them.
     */
    @Override
    public void initView() {
        infolistModel = new InfoListModel();
        infoListModel2 = new InfoListModel2();
        infoListModel3 = new InfoListModel3();
        totalList = new ArrayList<>();
        // totalList already exists at this point, so the first master page has a list to append
        // to.
        getData();
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        list5 = new ArrayList<>();
        topmodel = new TaolunQuestionModel();
        qSlists = new ArrayList<>();
        listGun1 = new ArrayList<>();
        listGun2 = new ArrayList<>();
        adModel2 = new ADModel2();
        listShan1 = new ArrayList<>();
        mServicePreferentialModel = new ServicePreferentialModel();
        listShan2 = new ArrayList<>();
        mServicePreferentialModel2 = new ServicePreferentialModel2();
        gundongModel = new Gundongmodel();
        videoModels2 = new ArrayList<>();
        videoModels3 = new ArrayList<>();
        videoListModel = new VideoListModel();
        addServiceModel = new AddServiceModel();
        videoModels = new ArrayList<>();
        userDetailsModel = new UserDetailsModel();
        // Applied to the header below so it spans the list width and wraps its content height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflated against mListView without attaching, so its layout params are resolved for a
        // list parent; it is added to the list as a header further down.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_newfirst, mListView, false);
        // The ViewHolder binds all header fields by id; later code reads those fields through
        // holder.
        holder = new ViewHolder(headerView);
        // The advert image is the iv_center view inside frame, shown only once an advert result
        // passes the checks in AcdoStuffWithResult.
        ivGuanggao = (ImageView) headerView.findViewById(R.id.iv_center);
        frame = (FrameLayout) headerView.findViewById(R.id.frame_newfirst);
        // Hidden until the ADModel2 response decides whether there is an advert to show.
        frame.setVisibility(View.GONE);

        initGunaggao();
        // The ten category tiles all go to onClick, which picks the label and category number by
        // view id.
        holder.rel21.setOnClickListener(this);
        holder.rel22.setOnClickListener(this);
        holder.rel23.setOnClickListener(this);
        holder.rel24.setOnClickListener(this);
        holder.rel25.setOnClickListener(this);
        holder.rel26.setOnClickListener(this);
        holder.rel27.setOnClickListener(this);
        holder.rel28.setOnClickListener(this);
        holder.rel29.setOnClickListener(this);
        holder.rel210.setOnClickListener(this);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMasterActivity.launch(getActivity());
            }
        });

        // The marquee rows are built only once this request's Gundongmodel result arrives.
        initGundong();

        // The banner's pages and paging start are set when the AdvertisementModel result arrives.
        convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.newfirst_convenientBanner);
        initConvenientBanner();


        holder.llNewfirst1.setOnClickListener(this);
        holder.llNewfirst2.setOnClickListener(this);
        holder.llNewfirst3.setOnClickListener(this);
        holder.llNewfirst4.setOnClickListener(this);
        // The "more" link sits inside the header, so it is found from headerView rather than the
        // fragment layout.
        headerView.findViewById(R.id.tv_foot_more).setOnClickListener(this);
        headerView.setLayoutParams(layoutParams);
        // A click listener on the header itself handles taps on the header, so they are not
        // treated as list item clicks, which would read totalList at position - 2.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Headers are added to the inner ListView, not to the pull-to-refresh wrapper.
        ListView lv = mListView.getRefreshableView();
        lv.addHeaderView(headerView);
        adapter = new NewFindMasterBottomAdapter(totalList, getActivity());
        // BOTH allows a pull-down to reload and a pull-up to load the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the rows ahead of the masters, including headerView, so 2 is
                // subtracted; position 2 opens totalList entry 0.
                MasterDetailstoActivity.launch(getActivity(), Long.valueOf(totalList.get(position - 2).getMasterid()));
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down resets to page 1 and empties the list so the reloaded page replaces
                // the old rows instead of being appended after them.
                if (mListView.isHeaderShown()) {
                    mCurrentPage = 1;
                    if (!totalList.isEmpty()) {
                        totalList.clear();
                    }
                    getData();
                    // Notifying right after clearing empties the list at once; the rows come back
                    // when the response is appended.
                    adapter.notifyDataSetChanged();

                } else if (mListView.isFooterShown()) {
                    // A pull-up requests the next page only when the last response said one
                    // exists.
                    if (isHaveNext) {
                        mCurrentPage++;
                        getData();
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no further page, the refresh indicator is closed after 500 ms and a
                        // toast is shown instead of sending a request.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                                ToastUtils.showToast(getActivity(), "已到底");
                            }
                        }, 500);

                    }
                }

            }
        });
    }
    /**
     * Requests one page of five masters; the result is appended to totalList in
     * AcdoStuffWithResult.
     */
    public void getData() {
        mMasterListChartModel = new MasterListChartModel();
        Map<String, String> map = new HashMap<>();
        map.put("page", mCurrentPage + "");
        map.put("limit", "5");
        getNetPostData(Urls.GETMASTERLIST5, mMasterListChartModel, map, true);
    }


    /**
     * Requests advert data with genre 2; the ADModel2 result decides whether frame is shown.
     */
    private void initGunaggao() {
        Map<String, String> map2 = new HashMap<>();
        map2.put("genre", "2");
        getNetPostData(Urls.FINDAPP, adModel2, map2, true);
    }

    /**
     * Requests the first three preferential services of the given type; the result goes to
     * listShan1.
     */
    private void initShance(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("page", "1");
        map.put("limit", "3");
        getNetPostData(Urls.BENEFITSERVICELISTLIST, mServicePreferentialModel, map);
    }
    /**
     * Same request as initShance, but into ServicePreferentialModel2, so the result is dispatched
     * to listShan2 instead.
     */
    private void initShance2(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("page", "1");
        map.put("limit", "3");
        getNetPostData(Urls.BENEFITSERVICELISTLIST, mServicePreferentialModel2, map);
    }

    /**
     * Requests ten questions; the result handler keeps only the first four in qSlists.
     */
    public void getQSList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10");
        getNetPostData(Urls.GETQSLIST2, topmodel, map, true);
    }

    //滚动
    private void initGundong() {
        // Sends no parameters; the result carries the two lists that feed the marquee.
        getNetPostData(Urls.SCLIST, gundongModel, new HashMap<String, String>(), true);
    }

    /**
     * 初始化视频RecyclerView
     */
    private void initRecyclerView1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(linearLayoutManager);
        mRecyclerView1.addItemDecoration(new DividerItemDecoration(20));
        // Requests ten videos of type 1 from page 1; the adapter is set over videoModels, which
        // the VideoListModel result appends to.
        getNetGetData(Urls.GETVIDEOLIST2 + "/" + videoType + "/1/10", videoListModel, true);
        videoAdapter = new VideoAdapter(videoModels, getActivity());
        mRecyclerView1.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getdetaPlay(videoModels.get(position).getVideoId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Uses the same RecyclerView as initRecyclerView1, so calling it replaces the adapter with the
     * type 2 videos.
     */
    private void initRecyclerView2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(linearLayoutManager);
        mRecyclerView1.addItemDecoration(new DividerItemDecoration(20));
        videoListModel2 = new VideoListModel2();
        addServiceModel = new AddServiceModel();
        videoAdapter2 = new VideoAdapter(videoModels2, getActivity());
        getNetGetData(Urls.GETVIDEOLIST2 + "/" + videoType2 + "/1/10", videoListModel2, true);
        mRecyclerView1.setAdapter(videoAdapter2);
        videoAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getdetaPlay(videoModels2.get(position).getVideoId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }



    /**
     * Posts a play-count update for the video and opens the player at once with the id, without
     * waiting for the update's result.
     */
    public void getdetaPlay(long videoid) {
        Map<String,String>datamap = new HashMap<>();
        datamap.put("videoId",videoid+"");
        getNetPostData(Urls.UPDATEPLAYTIMES,addServiceModel,datamap,true);
        Intent intent = new Intent(getActivity(), WebVideoActivity.class);
        intent.putExtra("id", videoid);
        startActivity(intent);

    }

    /**
     * Loads a local HTML page, exposes the bridge object to it and, once the page finishes, calls
     * its sm function with the user's name and birth data.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The page's script can call control.sm(json); the call ends up in JsToJava.sm.
        mWebView.addJavascriptInterface(new JsToJava(), "control");
        mWebView.loadUrl("file:///android_asset/index.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Built again on every page finish from the fields set by the UserDetailsModel
                // result.
                JSONObject userJson = new JSONObject();
                // Real data is used only when name, birth and time are all present and non-empty;
                // otherwise the fixed sample values below are sent.
                if (nickName != null && birth != null && birth.length() > 0 && time != null && time.length() > 0) {
                    userJson.put("name", nickName);
                    // birth is read as year-month-day by fixed positions: 1990-05-12 gives year
                    // 1990, month 5, day 12; time must parse as a whole number of hours.
                    userJson.put("year", Integer.parseInt(birth.substring(0, 4)));
                    userJson.put("month", Integer.parseInt(birth.substring(5, 7)));
                    userJson.put("day", Integer.parseInt(birth.substring(8, 10)));
                    userJson.put("hour", Integer.parseInt(time));
                } else {
                    userJson.put("name", "张三");
                    userJson.put("year", 2012);
                    userJson.put("month", 6);
                    userJson.put("day", 18);
                    userJson.put("hour", 1);
                }
                //转义后放入单引号的JS字符串
                String json = userJson.toString().replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped; the reverse order would
                // double the backslash added for each quote. For example it's becomes it\'s.
                name = "javascript:sm('" + json + "')";
                // Loading a javascript: URL runs sm in the current page with the JSON as a string
                // argument.
                mWebView.loadUrl(name);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    private class JsToJava {
        @JavascriptInterface
        public void sm(String obj) {
            // Bridge calls arrive on a WebView background thread, so the text is stored and
            // message 1 moves parsing and field updates onto handler's thread.
            object = obj;
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * Requests details only for a logged-in user; the UserDetailsModel result stores the birth
     * data and then calls showWebView.
     */
    public void getUserDetals() {
        if (MasterApplication.context().getmUser() != null) {
            getNetGetData(Urls.GETMEMBERDETAIL + "/" + MasterApplication.context().getmUser().getUserId(), userDetailsModel, new HashMap<String, String>(), true);
        }
    }

    /**
     * Requests the banner adverts; pages are set and paging starts when the AdvertisementModel
     * result arrives.
     */
    private void initConvenientBanner() {
        advertisementModel = new AdvertisementModel();
        getNetGetData(Urls.GETHOMEADLIST, advertisementModel, false);
    }

    /**
     * Requests twelve items of category mParam1 for the current page, for example INFOLIST/15/1/12
     * for category 15 on page 1.
     */
    private void initNews(InfoListModel infoListModel, int mParam1) {
        getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/" + mCurrentPage + "/12", infoListModel, true);
    }

    private void initNews2(InfoListModel2 infoListModel, int mParam1) {
        getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/" + mCurrentPage + "/12", infoListModel, true);

    }

    private void initNews3(InfoListModel3 infoListModel, int mParam1) {
        getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/" + mCurrentPage + "/12", infoListModel, true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof AdvertisementModel) {
            advertisementModel = (AdvertisementModel) ob;
            // The banner shows these image URLs; getadvurls, getData and getImages are read at the
            // same index, so their order must match.
            networkImages = advertisementModel.getImages();
            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, networkImages, new com.jh.smdk.convenientbanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A banner tap opens the web page at the same position, titled from the
                    // matching data entry and with the matching image.
                    Main_Web_Activity.launch(getActivity(), advertisementModel.getadvurls().get(position)
                            , advertisementModel.getData().get(position).getTitle(), "", advertisementModel.getImages().get(position));
                }
            })
                    .setPageIndicator(new int[]{R.drawable.logo_off, R.drawable.logo_state})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
            // Starts automatic paging every 6000 ms; onPause stops it.
            convenientBanner.startTurning(6000);
        }
        if (ob instanceof MasterListChartModel) {
            mMasterListChartModel = (MasterListChartModel) ob;
            // Stored before appending so the next pull-up knows whether another page exists.
            isHaveNext = mMasterListChartModel.getPageInfo().isHasNext();
            totalList.addAll(mMasterListChartModel.getData());
            adapter.notifyDataSetChanged();
            // Closes the pull indicator for both pull-down and pull-up, since both end in this
            // result.
            mListView.onRefreshComplete();

        }
        if (ob instanceof InfoListModel) {
            infolistModel = (InfoListModel) ob;
            isHaveNext = infolistModel.getPageInfo().isHasNext();
            if (infolistModel != null && infolistModel.getData().size() > 0) {
                // The twelve items are split in order: 0 to 3 into list2, 4 to 7 into list3 and 8
                // to 11 into list.
                list2.add(infolistModel.getData().get(0));
                list2.add(infolistModel.getData().get(1));
                list2.add(infolistModel.getData().get(2));
                list2.add(infolistModel.getData().get(3));
                list3.add(infolistModel.getData().get(4));
                list3.add(infolistModel.getData().get(5));
                list3.add(infolistModel.getData().get(6));
                list3.add(infolistModel.getData().get(7));
                list.add(infolistModel.getData().get(8));
                list.add(infolistModel.getData().get(9));
                list.add(infolistModel.getData().get(10));
                list.add(infolistModel.getData().get(11));
                adapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();
                // Rows of lv1 and lv2 map straight to list2 and list3 with no header offset.
                lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        InfoListModel.InforList info = list2.get(position);
                        InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(),
                                info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                    }
                });

                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        InfoListModel.InforList info = list3.get(position);
                        InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(),
                                info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                    }
                });

                // Replaces the master click listener set in initView, so after this result a list
                // tap opens an article from list.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // With mParam1 at 15 the row at position 5 is ignored; every other
                        // position opens list entry position - 2.
                        if (mParam1 == 15) {
                            int type = position;
                            switch (type) {
                                case 5:
                                    break;
                                default:
                                    InfoListModel.InforList info = list.get(position - 2);
                                    InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(),
                                            info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                                    break;
                            }
                        } else {
                            InfoListModel.InforList info = list.get(position - 2);
                            InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(),
                                    info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                        }

                    }
                });
            } else {
                ToastUtils.showToast(getActivity(), "未发现新数据");
            }
        }
        if (ob instanceof InfoListModel2) {
            infoListModel2 = (InfoListModel2) ob;
            isHaveNext = infoListModel2.getPageInfo().isHasNext();
            // An empty or missing page shows a toast instead of changing the lists.
            if (infoListModel2.getData() != null && infoListModel2.getData().size() > 0) {
                list4.add(infoListModel2.getData().get(0));
                list4.add(infoListModel2.getData().get(1));
                list4.add(infoListModel2.getData().get(2));
                list4.add(infoListModel2.getData().get(3));
                adapter4.notifyDataSetChanged();
                lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        InfoListModel.InforList info = list4.get(position);
                        InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(),
                                info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                    }
                });
            } else {
                ToastUtils.showToast(getActivity(), "未发现新数据");
            }
        }
        if (ob instanceof InfoListModel3) {
            infoListModel3 = (InfoListModel3) ob;
            isHaveNext = infoListModel3.getPageInfo().isHasNext();
            if (infoListModel3.getData().size() > 0) {
                list5.add(infoListModel3.getData().get(0));
                list5.add(infoListModel3.getData().get(1));
                list5.add(infoListModel3.getData().get(2));
                list5.add(infoListModel3.getData().get(3));
                adapter5.notifyDataSetChanged();
                lv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        InfoListModel.InforList info = list5.get(position);
                        InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(),
                                info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                    }
                });
            } else {
                ToastUtils.showToast(getActivity(), "未发现新数据");
            }
        }
        // Each video result is appended to the list behind its adapter, then that adapter is
        // refreshed.
        if (ob instanceof VideoListModel) {

            videoListModel = (VideoListModel) ob;
            videoModels.addAll(videoListModel.getData());
            videoAdapter.notifyDataSetChanged();
        }
        if (ob instanceof VideoListModel2) {
            videoListModel2 = (VideoListModel2) ob;
            videoModels2.addAll(videoListModel2.getData());
            videoAdapter2.notifyDataSetChanged();
        }

        if (ob instanceof VideoListModel3) {
            videoListModel3 = (VideoListModel3) ob;
            videoModels3.addAll(videoListModel3.getData());
            videoAdapter3.notifyDataSetChanged();
        }

        // Appends both marquee lists and then builds the rows from them.
        if(ob instanceof Gundongmodel){
            gundongModel = (Gundongmodel)ob;
            if(gundongModel!=null&&!gundongModel.equals("")){
                listGun1.addAll(gundongModel.getList());
                listGun2.addAll(gundongModel.getL());
                initViews();
            }
        }
        if (ob instanceof UserDetailsModel) {
            userDetailsModel = (UserDetailsModel) ob;
            // Stores the birth data the page is fed in onPageFinished, then loads the page.
            birth = userDetailsModel.getData().getBirthDate();
            time = userDetailsModel.getData().getBirthTime();
            nickName = userDetailsModel.getData().getRealname();
            sex = userDetailsModel.getData().getSex();
            showWebView();

        }
        if(ob instanceof  TaolunQuestionModel){
            topmodel = (TaolunQuestionModel)ob;
            // The first four questions are copied into qSlists.
            if(topmodel!=null&&topmodel.getData()!=null&&topmodel.getData().size()>0){
                qSlists.add(topmodel.getData().get(0));
                qSlists.add(topmodel.getData().get(1));
                qSlists.add(topmodel.getData().get(2));
                qSlists.add(topmodel.getData().get(3));
            }
        }
        // Service results are appended and their adapter refreshed; the two model classes keep the
        // two lists apart.
        if (ob instanceof ServicePreferentialModel) {
            mServicePreferentialModel = (ServicePreferentialModel) ob;
            listShan1.addAll(mServicePreferentialModel.getData());
            adapterShan.notifyDataSetChanged();
        }
        if (ob instanceof ServicePreferentialModel2) {
            mServicePreferentialModel2 = (ServicePreferentialModel2) ob;
            listShan2.addAll(mServicePreferentialModel2.getData());
            adapterShan2.notifyDataSetChanged();
        }

        // Shows frame only for a result code of 0 with a non-zero id and a title.
        if(ob instanceof  ADModel2){
            adModel2 = (ADModel2)ob;
            if(adModel2.getResult() ==0){
               // An id of 0 or a null title means there is no advert to show, so the frame stays
               // hidden.
               if(adModel2.getData().getId()==0||adModel2.getData().getTitle()==null){
                   frame.setVisibility(View.GONE);
               }else{

                   frame.setVisibility(View.VISIBLE);
                   ivGuanggao.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // The tap opens the recommendation page only for a logged-in user;
                           // otherwise isDengLu opens login.
                           if(isDengLu()){
                               Intent intent = new Intent(getActivity(),TuijianMasterActivity.class);
                                intent.putExtra("id",adModel2.getData().getId());
                               intent.putExtra("url2",adModel2.getData().getCPhoto());
                               intent.putExtra("url3",adModel2.getData().getLPhoto());
                               startActivity(intent);
                           }
                       }
                   });
                   // Any exception from Glide while loading the advert photo is ignored, and the
                   // frame stays visible.
                   try {
                       Glide.with(getActivity()).load(adModel2.getData().getPhoto()).into(ivGuanggao);
                   }catch (Exception e){}
               }
            }else{
                // A non-zero result code hides the frame.
                frame.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void AcdoError(String url, Object ob) {
        if (mListView != null) {
            // A failed load-more lowers the page again, so the next pull-up asks for the same
            // page; failing on page 3 goes back to 2 and the retry requests 3.
            if (mListView.isFooterShown() && mCurrentPage > 1) {
                mCurrentPage--;
            }
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        // Drops references to the list view, models and lists once the fragment is destroyed.
        super.onDestroy();
        list = null;
        mListView = null;
        infoListModel3 = null;
        infoListModel2 = null;
        infolistModel = null;
        videoModels = null;
        videoModels2 = null;
        videoAdapter3 = null;
        list2 = null;
        list3 = null;
        list4 = null;
        list5 = null;
        videoListModel = null;
        videoListModel2 = null;
        videoListModel3 = null;
    }

    //是否登录
    private boolean isDengLu() {
        // Returns false and opens the login screen when no user is stored; callers use it to gate
        // actions that need an account.
        if (MasterApplication.context().getmUser() == null) {
            LoginAll.launch(getActivity());
            return false;
        } else {
            return true;
        }
    }

    static class ViewHolder {
        @Bind(R.id.rel_21)
        RelativeLayout rel21;
        ImageView iv21;
        @Bind(R.id.iv_22)
        ImageView iv22;
        @Bind(R.id.rel_22)
        RelativeLayout rel22;
        @Bind(R.id.iv_23)
        ImageView iv23;
        @Bind(R.id.rel_23)
        RelativeLayout rel23;
        @Bind(R.id.iv_24)
        ImageView iv24;
        @Bind(R.id.rel_24)
        RelativeLayout rel24;
        @Bind(R.id.iv_25)
        ImageView iv25;
        @Bind(R.id.rel_25)
        RelativeLayout rel25;
        @Bind(R.id.iv_26)
        ImageView iv26;
        @Bind(R.id.rel_26)
        RelativeLayout rel26;
        @Bind(R.id.iv_27)
        ImageView iv27;
        @Bind(R.id.rel_27)
        RelativeLayout rel27;
        @Bind(R.id.iv_28)
        ImageView iv28;
        @Bind(R.id.rel_28)
        RelativeLayout rel28;
        @Bind(R.id.iv_29)
        ImageView iv29;
        @Bind(R.id.rel_29)
        RelativeLayout rel29;
        @Bind(R.id.iv_210)
        ImageView iv210;
        @Bind(R.id.rel_210)
        RelativeLayout rel210;
        @Bind(R.id.ll_new)
        LinearLayout llNew;
        @Bind(R.id.iv_guanggao)
        ImageView ivGuanggao;
        @Bind(R.id.iv_center)
        ImageView ivCenter;
        @Bind(R.id.frame_newfirst)
        FrameLayout frameNewfirst;
        @Bind(R.id.ll_newfirst_1)
        RelativeLayout llNewfirst1;
        @Bind(R.id.ll_newfirst_2)
        RelativeLayout llNewfirst2;
        @Bind(R.id.ll_newfirst_3)
        RelativeLayout llNewfirst3;
        @Bind(R.id.ll_newfirst_4)
        RelativeLayout llNewfirst4;
        @Bind(R.id.iv_jinribao)
        ImageView ivJinribao;
        @Bind(R.id.upview)
        UPMarqueeView upview;
        @Bind(R.id.ll_newfirst)
        LinearLayout llNewfirst;
        @Bind(R.id.newfirst_convenientBanner)
        ConvenientBanner newfirstConvenientBanner;

        /**
         * Binding fails with an exception if any bound id is missing from view or has a different
         * type.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the marquee rows and hands them to upview; any exception from setViews is ignored.
     */
    private void initViews() {
        setView();
        try {
            holder.upview.setViews(views);
        } catch (Exception e) {

        }
    }

    /**
     * Builds one marquee row per pair of steps through listGun1, showing entry i of listGun1 next
     * to entry i of listGun2.
     */
    private void setView() {
        // i advances by 2, so a listGun1 of 5 entries gives rows for i = 0, 2 and 4.
        for (int i = 0; i < listGun1.size();i=i+2) {
            try {
                LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);
                CircleImageView ivItemGundong = (CircleImageView) moreView.findViewById(R.id.iv_item_gundong);
                TextView tvItemGundong = (TextView) moreView.findViewById(R.id.tv_item_gundong);
                CircleImageView ivItemGundong2 = (CircleImageView) moreView.findViewById(R.id.iv_item_gundong2);
                TextView tvItemGundong2 = (TextView) moreView.findViewById(R.id.tv_item_gundong2);
                // A photo that fails to load shows the user_name_image drawable instead.
                Glide.with(getActivity()).load(listGun1.get(i).getPhoto()).error(R.drawable.user_name_image).into(ivItemGundong);
                Glide.with(getActivity()).load(listGun2.get(i).getPhoto()).error(R.drawable.user_name_image).into(ivItemGundong2);
                tvItemGundong.setText(listGun1.get(i).getContext());
                tvItemGundong2.setText(listGun2.get(i).getContext());
                // A row whose inflation or lookups throw is skipped by the catch below, so a short
                // listGun2 just yields fewer rows.
                views.add(moreView);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_foot_more:
                startActivity(new Intent(getActivity(), LoadMoreActivity.class));
                break;
            // The label comes from title by tile order, but the number passed after it does not
            // follow that order: rel_23 sends 5 and rel_25 sends 2.
            case R.id.rel_21:
                MasterlistActivity.launch(getActivity(), title[0], 0, 2);
                break;
            case R.id.rel_22:
                MasterlistActivity.launch(getActivity(), title[1], 1, 2);
                break;
            case R.id.rel_23:
                MasterlistActivity.launch(getActivity(), title[2], 5, 2);
                break;
            case R.id.rel_24:
                MasterlistActivity.launch(getActivity(), title[3], 6, 2);
                break;
            case R.id.rel_25:
                MasterlistActivity.launch(getActivity(), title[4], 2, 2);
                break;
            case R.id.rel_26:
                MasterlistActivity.launch(getActivity(), title[5], 7, 2);
                break;
            case R.id.rel_27:
                MasterlistActivity.launch(getActivity(), title[6], 3, 2);
                break;
            case R.id.rel_28:
                MasterlistActivity.launch(getActivity(), title[7], 8, 2);
                break;
            case R.id.rel_29:
                MasterlistActivity.launch(getActivity(), title[8], 4, 2);
                break;
            case R.id.rel_210:

                MasterlistActivity.launch(getActivity(), title[9], 9, 2);
                break;
            // Asking a question and the preferential page require login; the two daily pages below
            // open without it.
            case R.id.ll_newfirst_1:
                if(isDengLu()){
                    Intent intent =new Intent(getActivity(),TiwenActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_newfirst_2:
                if(isDengLu()){
                    PreferentialActivity.launch(getActivity());
                }

                break;
            case R.id.ll_newfirst_3:
                startActivity(new Intent(getActivity(), JinriguaActivity.class));
                break;
            case R.id.ll_newfirst_4:
                startActivity(new Intent(getActivity(), JinriqianActivity.class));
                break;
        }
    }
}
