/*
 * Drives one tab page whose content depends on the global MasterApplication.TabType: type 1 pages
 * through an information list, type 2 through a consultation list, and type 3 through a master
 * list. When the tab id argument is -1, type 3 instead shows a banner, a label grid and a
 * scrollable chart list. RefreshFragment sets up the adapter and sends the first request for the
 * active type, using a null model field as the sign that the tab still needs loading. The
 * pull-to-refresh listeners from initView then reset or advance the page counter and request
 * again. Replies are handled in AcdoStuffWithResult, which picks a branch by the model's runtime
 * class, appends rows to the list the adapter already holds and records whether another page
 * exists, while AcdoError rolls a failed page number back.
 */
package com.jh.smdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ChoiceMasterAdapter2;
import com.jh.smdk.adapter.ChoiceMasterChartAdapter;
import com.jh.smdk.adapter.ConsultationListAdapter3;
import com.jh.smdk.adapter.MainGridViewAdapterone;
import com.jh.smdk.adapter.ViewpageTabAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.TabBaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.convenientbanner.CBViewHolderCreator;
import com.jh.smdk.convenientbanner.ConvenientBanner;
import com.jh.smdk.convenientbanner.NetworkImageHolderView;
import com.jh.smdk.convenientbanner.OnItemClickListener;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.AdvertisementModel;
import com.jh.smdk.model.ConsultationListModel;
import com.jh.smdk.model.InfoListModel;
import com.jh.smdk.model.MasterChartModel;
import com.jh.smdk.model.MasterListChartModel;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.view.activity.ConsultationDetailsActivity2;
import com.jh.smdk.view.activity.InformationDetailsActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.Main_Web_Activity;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.activity.PostInformationActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * item fragment
 */
public class ViewPageTabFragment extends TabBaseFragment {
    /**
     * The "tabid" argument; it goes into the list URLs as the category path segment and into
     * datamap as areaType, and the value -1 switches type 3 to the banner-and-chart layout.
     */
    private long mParam1;
    private long mParam2;
    private long mParam3;
    private long mParam4;
    /**
     * These model fields double as "already loaded" markers: RefreshFragment only builds and
     * requests a tab when its model is null, and the deletData methods null them to force a fresh
     * page-1 load on the next RefreshFragment.
     */
    private InfoListModel infolistModel;
    private ConsultationListModel consultationListModel;
    private MasterListModel mMasterListModel;
    private MasterListChartModel mMasterListChartModel;
    private AdvertisementModel advertisementModel;
    /**
     * Each list is handed to its adapter by setList and is then only cleared or appended to in
     * place, so the adapter sees the changes after notifyDataSetChanged without being given the
     * list again.
     */
    private List<InfoListModel.InforList> mInforList = new ArrayList<InfoListModel.InforList>();
    private List<ConsultationListModel.Consultation> mConsultationList = new ArrayList<ConsultationListModel.Consultation>();
    private List<MasterModel> mMasterModels = new ArrayList<MasterModel>();
    private ViewpageTabAdapter adapter1 = null;
    private ConsultationListAdapter3 adapter2 = null;
    private ChoiceMasterAdapter2 adapter3 = null;
    private ChoiceMasterChartAdapter adapter5 = null;

    /**
     * One map is reused for every master-list request, so keys not overwritten by a call keep
     * their earlier values; for example a chart request sets only page and limit, leaving
     * cityCode, areaType and keywords as the last getData call put them.
     */
    Map<String, String> datamap = new HashMap<String, String>();
    /**
     * City code sent as cityCode; resolved and possibly shortened by getData, and reset from the
     * application's stored code when a type-3 list tab is first built.
     */
    private String CityId;
    public int NextPageNo;// 下一页
    public int totalPages;// 总页数
    /**
     * isHaveNext gates footer loads on the list views of all three types; isHaveNextt gates footer
     * loads on the chart scroll view only, and both are refreshed from each reply's page info.
     */
    public boolean isHaveNext = false;
    public boolean isHaveNextt = false;
    // 当前第几页
    private int mCurrentPage = 1;
    /**
     * Page counter for the chart scroll view, kept apart from mCurrentPage so list paging and
     * chart paging advance independently.
     */
    private int mCurrentPagee = 1;
    private boolean Is;

    private String mAreaType = "3";
    private String mSearch = "";
    private String mSearch2 = "";


    /**
     * Ten labels shown by the grid in the -1 layout through MainGridViewAdapterone.
     */
    private String[] text_gv_1 = new String[]{"合婚", "财运", "感情", "算命", "风水改运",
            "起名改名", "企业起名", "手面相", "择吉日", "占卜事件"};

    /**
     * Replaced by the image list of each advertisement reply, so it stays null until the first
     * banner reply arrives, which is why the teardown and reset code checks it for null.
     */
    private List<String> networkImages;
    /**
     * Rows of the chart list; adapter5 displays this list and the ls_1 click handler indexes it by
     * raw position.
     */
    private List<MasterChartModel> mMasterModelss = new ArrayList<MasterChartModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The tab id is read before the base view is created, so mParam1 already holds it when any
        // later callback builds a URL.
        if (getArguments() != null) {
            mParam1 = getArguments().getLong("tabid");
            mParam2 = getArguments().getLong("tabid");
            TLog.log(mParam1 + " logop1");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // BOTH lets the header pull restart from page 1 and the footer pull fetch the next page,
        // as split in the listener below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull empties the list and asks for page 1 with 10 rows, in the form
                // base/id/page/10; with mParam1 = 3 the info request is INFOLIST + "/3/1/10".
                if (listView.isHeaderShown()) {// 滑动到了头部--下拉刷新
                    mCurrentPage = 1;
                    if (MasterApplication.TabType == 1) {
                        mInforList.clear();
                        getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/" + mCurrentPage + "/10", infolistModel, true);
                    } else if (MasterApplication.TabType == 2) {
                        mConsultationList.clear();
                        getNetPostData(Urls.CONSULTLIST + "/" + mParam1 + "/" + mCurrentPage + "/10", consultationListModel, true);
                    } else if (MasterApplication.TabType == 3 && mParam1 != -1) {
                        mMasterModels.clear();
                        getData();
                    }

                } else if (listView.isFooterShown()) {// 滑动到底部--上拉加载
                    // A footer pull advances the page only when the last reply reported another
                    // page; otherwise the spinner is stopped after 500 ms and a "已到底" toast is
                    // shown, and the page number stays unchanged.
                    if (MasterApplication.TabType == 1) {
                        if (isHaveNext) {
                            mCurrentPage++;
                            getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/" + mCurrentPage + "/10", infolistModel, true);
                        } else {
                            listView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    listView.onRefreshComplete();
                                    ToastUtils.showToast(getActivity(),
                                            "已到底");
                                }
                            }, 500);
                        }
                    } else if (MasterApplication.TabType == 2) {
                        if (isHaveNext) {
                            mCurrentPage++;
                            getNetPostData(Urls.CONSULTLIST + "/" + mParam1 + "/" + mCurrentPage + "/10", consultationListModel, true);
                        } else {
                            listView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    listView.onRefreshComplete();
                                    ToastUtils.showToast(getActivity(),
                                            "已到底");
                                }
                            }, 500);
                        }
                    } else if (MasterApplication.TabType == 3 && mParam1 != -1) {
                        // All five keys are written again because chart requests may have left
                        // page and limit at their own values; master pages are asked for 100 rows
                        // at a time.
                        if (isHaveNext) {
                            mCurrentPage++;
                            datamap.put("cityCode", CityId);
                            datamap.put("areaType", mParam1 + "");
                            datamap.put("keywords", mSearch);
                            datamap.put("page", mCurrentPage + "");
                            datamap.put("limit", 100 + "");
                            getNetPostData(Urls.GETMASTERLIST, mMasterListModel, datamap);
                        } else {
                            listView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    listView.onRefreshComplete();
                                    ToastUtils.showToast(getActivity(),
                                            "已到底");
                                }
                            }, 500);
                        }
                    }
                }

            }
        });

    }

    /**
     * Nulling the model makes the next RefreshFragment rebuild the adapter and reload this tab
     * from page 1.
     */
    public void deletData1() {
        infolistModel = null;

    }

    public void deletData2() {
        consultationListModel = null;
    }

    /**
     * Also drops the chart and advertisement models, so the -1 layout is rebuilt and both its
     * requests are sent again on the next RefreshFragment.
     */
    public void deletData3() {
        mMasterListModel = null;
        mMasterListChartModel = null;
        advertisementModel = null;
    }

    /**
     * The lists are cleared rather than replaced, so adapters still bound to them see them empty;
     * the models are nulled so a recreated view starts loading from scratch.
     */
    @Override
    public void onDestroyView() {
        infolistModel = null;
        consultationListModel = null;
        mMasterListModel = null;
        mMasterListChartModel = null;
        mInforList.clear();
        mConsultationList.clear();
        mMasterModels.clear();
        if (mMasterModelss != null) {
            mMasterModelss.clear();
        }
        if (networkImages != null) {
            networkImages.clear();
        }
        System.gc();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        infolistModel = null;
        consultationListModel = null;
        mMasterListModel = null;
        mMasterListChartModel = null;
        mInforList.clear();
        mConsultationList.clear();
        mMasterModels.clear();
        if (mMasterModelss != null) {
            mMasterModelss.clear();
        }
        if (networkImages != null) {
            networkImages.clear();
        }
        System.gc();
        super.onDestroy();
    }


    /**
     * Each branch is guarded both by the tab type and by its model being null, so repeated calls
     * after a load do nothing for tabs 1 and 2; the empty model passed to getNetPostData is the
     * type the reply arrives as in AcdoStuffWithResult.
     */
    @Override
    public void RefreshFragment() {
        if (infolistModel == null) {
            TLog.log("ViewPageTabFragment--RefreshFragment");

            if (MasterApplication.TabType == 1) {
                mCurrentPage = 1;
                infolistModel = new InfoListModel();
                mInforList.clear();

                // The adapter receives the tab id, the number 15 and this fragment; the list is
                // attached before the request so rows appear as soon as the first reply is
                // appended.
                adapter1 = new ViewpageTabAdapter(mContext, mParam1, 15, this);
                adapter1.setList(mInforList);
                // A failure to attach the adapter is only logged, and the request below is still
                // sent.
                try {
                    listView.setAdapter(adapter1);
                } catch (Exception e) {
                    TLog.log("咨询适配器异常");
                }
                getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/" + mCurrentPage + "/10", infolistModel, true);
            }
        }
        // Same setup as the info branch, but the adapter also gets the hosting activity cast to
        // BaseActivity, which requires the host to be a BaseActivity.
        if (consultationListModel == null && MasterApplication.TabType == 2) {
            mCurrentPage = 1;
            adapter2 = new ConsultationListAdapter3(mContext, this);
            mConsultationList.clear();
            adapter2.setList(mConsultationList);
            adapter2.setBaseActivity((BaseActivity) getActivity());
            try {
                listView.setAdapter(adapter2);
            } catch (Exception e) {
                TLog.log("社区适配器异常");
            }
            consultationListModel = new ConsultationListModel();
            getNetPostData(Urls.CONSULTLIST + "/" + mParam1 + "/" + mCurrentPage + "/10", consultationListModel, true);
        }


        if (MasterApplication.TabType == 3) {
            // The -1 layout swaps the list view for linearLayout and is built once while
            // mMasterListChartModel is null; it wires the grid, the chart list and the scroll
            // view's pull listener, then requests the first chart page and the banner list.
            if (mParam1 == -1) {// 如果是大师头---分类---推荐
                if (mMasterListChartModel == null) {
                    linearLayout.setVisibility(View.VISIBLE);

                    listView.setVisibility(View.GONE);

                    mMasterListChartModel = new MasterListChartModel();
                    advertisementModel = new AdvertisementModel();

                    if (mMasterModels != null) {
                        mMasterModels.clear();
                    }
                    // Page state and the banner images are reset so a rebuilt layout does not show
                    // rows or pages from its previous load.
                    mMasterModelss.clear();
                    mCurrentPagee = 1;
                    if (networkImages != null) {
                        networkImages.clear();
                    }

                    MainGridViewAdapterone adapter_gv1 = new MainGridViewAdapterone(getActivity(), "4");
                    adapter_gv1.setList(text_gv_1);
                    gv_1.setAdapter(adapter_gv1);


                    adapter5 = new ChoiceMasterChartAdapter(mContext);
                    adapter5.setList(mMasterModelss);
                    ls_1.setAdapter(adapter5);
                    // The chart list uses the click position directly as the index into
                    // mMasterModelss, unlike the list-view handlers below, which subtract an
                    // offset.
                    ls_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {

                            MasterDetailstoActivity.launch(getActivity(),
                                    Long.valueOf(mMasterModelss.get(position).getMasterid()), mMasterModelss.get(position).getOrderAmount());
                        }
                    });


                    // Only the footer pull is enabled here, so the scroll view can load more chart
                    // rows but has no pull-to-reload.
                    pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                        @Override
                        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                            if (pull_refresh_scrollview.isFooterShown()) {// 滑动到底部--上拉加载
                                // Only page and limit are set here, 4 rows per page, so the
                                // remaining datamap entries stay as the previous request left
                                // them.
                                if (isHaveNextt) {
                                    mCurrentPagee++;
                                    datamap.put("page", mCurrentPagee + "");
                                    datamap.put("limit", 4 + "");
                                    getNetPostData(Urls.GETMASTERLIST5, mMasterListChartModel, datamap, true);
                                } else {
                                    pull_refresh_scrollview.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            pull_refresh_scrollview.onRefreshComplete();
                                            ToastUtils.showToast(getActivity(),
                                                    "已到底");
                                        }
                                    }, 500);
                                }
                            }
                        }
                    });


                    getData5();

                    // The banner list is fetched with GET, while the chart rows go out by POST
                    // through getData5.
                    getNetGetData(Urls.GETHOMEADLIST, advertisementModel, false);

                }
            } else {
                // Building a normal type-3 list drops the chart and banner models, so a later
                // switch back to the -1 layout rebuilds it.
                if (mMasterListModel == null) {
                    mMasterListChartModel = null;
                    advertisementModel = null;


                    mCurrentPage = 1;
                    // The city code is re-read from the application each time this list is built,
                    // and getData then normalises it.
                    CityId = MasterApplication.context().getmCityCode();

                    mMasterListModel = new MasterListModel();
                    mMasterModels.clear();
                    adapter3 = new ChoiceMasterAdapter2(mContext, false);
                    adapter3.setList(mMasterModels);
                    try {
                        listView.setAdapter(adapter3);
                    } catch (Exception e) {
                        TLog.log("大师适配器异常");
                    }

                    getData();
                }


            }
        }


        // The post button is shown only on consultation tabs (see AcdoStuffWithResult); a
        // logged-in user opens the post screen, anyone else is sent to login first.
        ll_post_topic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (MasterApplication.context().getmUser() != null) {
                    PostInformationActivity.launch(getActivity());
                } else {
                    LoginAll.launch(getActivity());
                }
            }
        });


    }

    @Override
    public void initData() {

    }


    /**
     * Requests a page of chart rows with 4 per page; the page number comes from mCurrentPage, and
     * the reply arrives as a MasterListChartModel and is appended to mMasterModelss.
     */
    public void getData5() {
        if (mMasterModels.size() > 0) {
            mMasterModels.clear();
        }
        datamap.put("page", mCurrentPage + "");
        datamap.put("limit", 4 + "");
        getNetPostData(Urls.GETMASTERLIST5, mMasterListChartModel, datamap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-scroll every 5000 ms while visible; onPause stops it, so the two calls stay
        // paired.
        convenientBanner.startTurning(5000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // The list spinner is stopped before the type check, so it ends whichever reply type
        // arrives.
        listView.onRefreshComplete();
        // The banner and chart checks are independent ifs, while the three tab models form one
        // else-if chain; a reply is never more than one of these types.
        if (ob instanceof AdvertisementModel) {// 广告轮播
            advertisementModel = (AdvertisementModel) ob;


            networkImages = advertisementModel.getImages();


            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, networkImages, new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A banner click indexes three lists with the same position (URLs, data titles
                    // and images), so they are expected to be parallel and equally long.
                    Main_Web_Activity.launch(getActivity(), advertisementModel.getadvurls().get(position), advertisementModel.getData().get(position).getTitle(), "", advertisementModel.getImages().get(position));

                }
            }).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);


        }
        if (ob instanceof MasterListChartModel) {// 大师列表
            mMasterListChartModel = (MasterListChartModel) ob;
            // Paging state for the chart view comes only from this reply type; rows are appended
            // and the adapter notified only when the page is non-empty.
            isHaveNextt = mMasterListChartModel.getPageInfo().isHasNext();
            totalPages = mMasterListChartModel.getPageInfo().getTotalPages();
            pull_refresh_scrollview.onRefreshComplete();
            if (mMasterListChartModel.getData().size() > 0) {
                mMasterModelss.addAll(mMasterListChartModel.getData());
                adapter5.notifyDataSetChanged();
            }
        }
        // Info tabs hide the post button; isHaveNext and NextPageNo are updated even when the page
        // is empty, so an empty last page still stops further footer loads.
        if (ob instanceof InfoListModel) {// Tab
            infolistModel = (InfoListModel) ob;

            ll_post_topic.setVisibility(View.GONE);

            isHaveNext = infolistModel.getPageInfo().isHasNext();
            NextPageNo = infolistModel.getPageInfo().getNextPage();
            if (infolistModel.getData().size() > 0) {
                mInforList.addAll(infolistModel.getData());
                adapter1.notifyDataSetChanged();


                // The click listener is set again on each non-empty page; rows are shifted before
                // indexing, so with mParam1 = 15 position 1 is ignored and position 2 opens item
                // 0, while in other tabs position 1 opens item 0.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        if (mParam1 == 15) {
                            if (position != 1) {
                                InfoListModel.InforList info = mInforList.get(position - 2);
                                InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(), info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                            }

                        } else {
                            InfoListModel.InforList info = mInforList.get(position - 1);
                            InformationDetailsActivity.launch(getActivity(), info.getUrl(), info.getInfoId(), info.getReplyAmount(), info.getTitle(), info.getShareUrl(), info.getThumImgUrl());
                        }
                    }
                });
            } else {
                // An empty page leaves the list untouched and only shows the "未发现新数据" toast.
                ToastUtils.showToast(getActivity(), "未发现新数据");
            }
        } else if (ob instanceof ConsultationListModel) {// Tab
            consultationListModel = (ConsultationListModel) ob;


            // Consultation tabs are the only replies that make the post button visible.
            ll_post_topic.setVisibility(View.VISIBLE);

            isHaveNext = consultationListModel.getPageInfo().isHasNext();
            NextPageNo = consultationListModel.getPageInfo().getNextPage();
            if (consultationListModel.getData().size() > 0) {
                mConsultationList.addAll(consultationListModel.getData());
                adapter2.notifyDataSetChanged();


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Opening a consultation needs a logged-in user; otherwise the login
                        // screen opens and nothing is indexed.
                        if (MasterApplication.context().getmUser() != null) {
                            ConsultationListModel.Consultation info = mConsultationList.get(position - 1);
                            ConsultationDetailsActivity2.launch(getActivity(), info.getConsultId());
                        } else {
                            LoginAll.launch(getActivity());
                        }

                    }
                });
            } else {
                ToastUtils.showToast(getActivity(), "未发现新数据");
            }
        } else if (ob instanceof MasterListModel) {// Tab
            // Unlike the other two tab types, an empty master page gives no toast and leaves the
            // list and listener unchanged.
            mMasterListModel = (MasterListModel) ob;

            ll_post_topic.setVisibility(View.GONE);


            isHaveNext = mMasterListModel.getPageInfo().isHasNext();
            NextPageNo = mMasterListModel.getPageInfo().getNextPage();
            if (mMasterListModel.getData().size() > 0) {
                mMasterModels.addAll(mMasterListModel.getData());
                adapter3.notifyDataSetChanged();

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {

                        MasterDetailstoActivity.launch(getActivity(),
                                Long.valueOf(mMasterModels.get(position - 1).getUserId()), mMasterModels.get(position - 1).getOrderAmount());
                    }
                });
            }
        }


    }

    /**
     * Resolves CityId before the request: a null id is looked up by the application's city name in
     * CityTable, falling back to "1301" when the name is blank or not found. A DbException is
     * printed and skipped, leaving CityId as it was when the lookup failed.
     */
    public void getData() {
        try {
            if (CityId == null) {
                if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                    CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                    if (mCityTable != null) {
                        CityId = mCityTable.getCityId() + "";
                    } else {
                        CityId = "1301";// 默认石家庄
                    }
                } else {
                    CityId = "1301";// 默认石家庄
                }

            }
            // A city id longer than two characters is cut down to its first two digits
            // when those digits are 11, 12, 31 or 50; for example "1105" becomes "11". Any
            // other id is looked up again by city name, so a value set earlier is replaced
            // rather than reused.
            if (CityId.length() > 2) {
                String _cityid = CityId.substring(0, 2);
                if (_cityid.equals("11") || _cityid.equals("12") || _cityid.equals("31") || _cityid.equals("50")) {
                    CityId = _cityid;
                } else {
                    if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                        CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                        if (mCityTable != null) {
                            CityId = mCityTable.getCityId() + "";
                        } else {
                            CityId = "1301";// 默认石家庄
                        }
                    } else {
                        CityId = "1301";// 默认石家庄
                    }
                }
            }


        } catch (DbException e) {
            e.printStackTrace();
        }

        // Earlier rows are dropped and the adapter notified before the request, so the reply is
        // appended to an empty list; getData serves the first load and the header pull, while
        // footer pulls build their own request.
        if (mMasterModels.size() > 0) {
            mMasterModels.clear();
            adapter3.notifyDataSetChanged();
        }

        TLog.log("CityId:" + CityId);
        // All five keys are set for page mCurrentPage with 100 rows, so this request does not
        // depend on values left in datamap by chart requests.
        datamap.put("cityCode", CityId);
        datamap.put("areaType", mParam1 + "");
        datamap.put("keywords", mSearch);
        datamap.put("page", mCurrentPage + "");
        datamap.put("limit", 100 + "");
        getNetPostData(Urls.GETMASTERLIST, mMasterListModel, datamap);
    }

    @Override
    public void AcdoError(String message, Object ob) {
        // On an error the spinners are stopped and a failed next page is asked for again on the
        // next pull. The model fields keep their values, so the tab is not reloaded automatically.
        if (listView.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        listView.onRefreshComplete();
        if (pull_refresh_scrollview.isFooterShown() && mCurrentPagee > 1) {
            mCurrentPagee--;
        }
        pull_refresh_scrollview.onRefreshComplete();
    }

}
