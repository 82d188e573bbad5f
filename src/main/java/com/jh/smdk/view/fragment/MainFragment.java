/*
 * Builds the home screen: today's date with its lunar date and cyclical year, a fixed grid of ten
 * categories, an auto-turning advertisement banner, and a master list loaded five entries per
 * page. initData and RefreshFragment both send the banner GET request and then call getData5,
 * which restarts the master list at page 1. Results come back to AcdoStuffWithResult, which tells
 * them apart by model type, and failures come back to AcdoError. The pull-up handler, the result
 * handler and the error handler share mCurrentPage, isHaveNext and mMasterModels to keep paging
 * consistent.
 */
package com.jh.smdk.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ChoiceMasterAdapter;
import com.jh.smdk.adapter.ChoiceMasterChartAdapter;
import com.jh.smdk.adapter.MainGridViewAdapterone;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.LunarCalendar;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.convenientbanner.CBViewHolderCreator;
import com.jh.smdk.convenientbanner.ConvenientBanner;
import com.jh.smdk.convenientbanner.NetworkImageHolderView;
import com.jh.smdk.convenientbanner.OnItemClickListener;
import com.jh.smdk.model.AdvertisementModel;
import com.jh.smdk.model.MasterChartModel;
import com.jh.smdk.model.MasterListChartModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshScrollView;
import com.jh.smdk.view.activity.FreeTrialActivity;
import com.jh.smdk.view.activity.Main_Web_Activity;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.activity.MasterlistActivity;
import com.jh.smdk.view.widget.ScrollNoListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment implements OnItemClickListener {
    @ViewInject(R.id.fr_main_convenientBanner)
    private ConvenientBanner convenientBanner;
    @ViewInject(R.id.fr_main_gv_1)
    private GridView gv_1;
    @ViewInject(R.id.fr_main_ls_1)
    private ScrollNoListView ls_1;
    @ViewInject(R.id.fr_main_time)
    private TextView tv_time;
    @ViewInject(R.id.fr_main_time_lunar_calendar)
    private TextView tv_time_lunar_calendar;
    @ViewInject(R.id.fr_main_time_line2_year)
    private TextView tv_time_line2_year;
    @ViewInject(R.id.fr_main_time_line2_month)
    private TextView tv_time_line2_month;
    @ViewInject(R.id.fr_main_time_line2_day)
    private TextView tv_time_line2_day;
    @ViewInject(R.id.fr_main_time_line2_end)
    private TextView tv_time_line2_end;

    @ViewInject(R.id.ac_consultation_pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;

    /**
     * Labels for the category grid, handed to MainGridViewAdapterone in initView; the grid shows
     * them in this order.
     */
    private String[] text_gv_1 = {"八字合婚", "事业财运", "婚恋感情", "八字算命", "风水改运", "起名改名", "企业起名", "手相面相", "选时择日", "占卜事件"};

    private String[] titles = new String[]{"社区互动", "新晋大师", "火爆推荐"};
    private String images[] = {
            "http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img2.3lian.com/2014/f2/37/d/40.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://img2.3lian.com/2014/f2/37/d/39.jpg",
            "http://www.8kmm.com/UploadFiles/2012/8/201208140920132659.jpg",
            "http://f.hiphotos.baidu.com/image/h%3D200/sign=1478eb74d5a20cf45990f9df460b4b0c/d058ccbf6c81800a5422e5fdb43533fa838b4779.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"};

    private List<String> networkImages;
    private AdvertisementModel advertisementModel;

    private Long consultId;
    private String mAreaType = "0";
    private String mSearch = "";

    private List<MasterChartModel> mMasterModels = new ArrayList<MasterChartModel>();
    private ChoiceMasterAdapter adapter;

    private MasterListChartModel mMasterListChartModel;//大师列表

    Map<String, String> datamap = new HashMap<>();
    Map<String, String> datamap5 = new HashMap<>();

    private ChoiceMasterChartAdapter adapter5;

    private boolean isHaveNext = false;//网络请求是否有下页
    private int mCurrentPage = 1;
    public int totalPages;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_main);
        advertisementModel = new AdvertisementModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-turning starts on resume and stops in onPause, so pages only advance while
        // the fragment is in the foreground; the 5000 argument is the turning interval in
        // milliseconds.
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @Override
    public void RefreshFragment() {
        // The list is emptied and the adapter notified before refetching, so the old masters do
        // not stay on screen while the new first page loads.
        if (mMasterModels != null) {
            mMasterModels.clear();
            if (adapter5 != null) {
                adapter5.notifyDataSetChanged();
            }
        }
        if (networkImages != null) {
            networkImages.clear();
        }
        // The same two requests as initData: banner images first, then page 1 of the master list.
        getNetGetData(Urls.GETHOMEADLIST, advertisementModel, false);
        getData5();
    }

    @Override
    public void onDestroy() {
        mMasterModels.clear();
        if (networkImages != null) {
            networkImages.clear();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        tv_time.setText(StringUtil.getDateString3(date) + "  " + StringUtil.getWeekOfDate_s(date));
        // Calendar.MONTH is zero-based, so one is added before the lunar conversion; in March
        // get(MONTH) returns 2 and 3 is passed.
        tv_time_lunar_calendar.setText("  " + LunarCalendar.oneDayshort(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        tv_time_line2_year.setText(LunarCalendar.cyclical(calendar.get(Calendar.YEAR)) + "年");

        mCurrentPage = 1;
        // getData5 passes this instance to the request, so it must exist before the first
        // master-list fetch.
        mMasterListChartModel = new MasterListChartModel();
        //网格 text_gv_1 适配
        MainGridViewAdapterone adapter_gv1 = new MainGridViewAdapterone(mActivity, "4");
        adapter_gv1.setList(text_gv_1);
        gv_1.setAdapter(adapter_gv1);

        //列表底部 大师列表 适配
        adapter5 = new ChoiceMasterChartAdapter(mActivity);
        // mMasterModels is later changed in place (cleared or appended) and then followed by
        // notifyDataSetChanged, so the adapter must keep displaying this same list.
        adapter5.setList(mMasterModels);
        ls_1.setAdapter(adapter5);

        //点击跳转 大师详情
        ls_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position indexes straight into mMasterModels, so it only lines up
                // while the adapter shows that list unchanged.
                MasterDetailstoActivity.launch(getActivity(), Long.valueOf(mMasterModels.get(position).getMasterid()));
            }
        });

        // Only pulling up from the bottom is enabled, so the refresh listener is used purely to
        // load the next page, never to reload from the top.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (pull_refresh_scrollview.isFooterShown()) {
                    // isHaveNext comes from the page info of the last successful master-list
                    // response, so before any response it is false and a pull only shows the
                    // end-of-list toast.
                    if (isHaveNext) {
                        // The page number is increased before the request; if the request fails,
                        // AcdoError decreases it again so the next pull asks for the same page.
                        mCurrentPage++;
                        datamap.put("page", mCurrentPage + "");
                        datamap.put("limit", "5");
                        getNetPostData(Urls.GETMASTERLIST5, mMasterListChartModel, datamap, true);
                    } else {
                        // When there is no next page, nothing is requested; the refresh indicator
                        // is closed and the toast shown after 500 ms on the view's handler.
                        pull_refresh_scrollview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pull_refresh_scrollview.onRefreshComplete();
                                ToastUtils.showToast(getActivity(), "已到底");
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void initData() {
        getNetGetData(Urls.GETHOMEADLIST, advertisementModel, false);
        getData5();
    }

    @OnClick({R.id.fr_main_mianfeiceshi_ll, R.id.fr_main_huobaotuijian_ll, R.id.fr_main_xinjindashi_ll})
    public void onClick(View v) {
        switch (v.getId()) {

            // This entry starts no activity; it broadcasts the action "action.Personalhomepage" to
            // any receiver registered for that action.
            case R.id.fr_main_mianfeiceshi_ll:
                //免费测试
                Intent intent = new Intent();
                intent.setAction("action.Personalhomepage");
                getActivity().sendBroadcast(intent);
                break;

            case R.id.fr_main_huobaotuijian_ll:
                //火爆推荐
                MasterlistActivity.launch(getActivity(), titles[2], 3, 1);
                break;


            case R.id.fr_main_xinjindashi_ll:
                //新晋大师
                FreeTrialActivity.launch(getActivity());
                break;
        }
    }

    @Override
    public void AcdoError(String message, Object ob) {
        // Rolls back the increase made by a failed pull-up page request. The check mCurrentPage >
        // 1 keeps page 1 from dropping to 0. Example: a pull from page 2 to page 3 fails, so
        // mCurrentPage goes from 3 back to 2.
        if (pull_refresh_scrollview.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        pull_refresh_scrollview.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Both request kinds report here, so the result is routed by its runtime type rather than
        // by which request was sent.
        if (ob instanceof AdvertisementModel) {
            advertisementModel = (AdvertisementModel) ob;
            // The banner images, the click URLs (getadvurls) and the titles (getData) are read by
            // the same position, so the three lists are expected to be parallel and equally long.
            networkImages = advertisementModel.getImages();
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, networkImages, new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position is the banner page index, used to pick the matching URL, title and
                    // image for the web page.
                    Main_Web_Activity.launch(getmActivity(), advertisementModel.getadvurls().get(position),
                            advertisementModel.getData().get(position).getTitle(), "", advertisementModel.getImages().get(position));
                }
            }).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        }

        if (ob instanceof MasterListChartModel) {
            mMasterListChartModel = (MasterListChartModel) ob;
            // Stored for the next pull-up: onRefresh only requests another page while hasNext is
            // true.
            isHaveNext = mMasterListChartModel.getPageInfo().isHasNext();
            totalPages = mMasterListChartModel.getPageInfo().getTotalPages();
            pull_refresh_scrollview.onRefreshComplete();
            // Pages are appended, not replaced. Example: page 1 brings 5 masters and a pull-up
            // brings page 2, so the list now holds 10. An empty page leaves the list and the
            // adapter untouched.
            if (mMasterListChartModel.getData().size() > 0) {
                mMasterModels.addAll(mMasterListChartModel.getData());
                adapter5.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取大师列表
     */
    public void getData5() {
        if (mMasterModels.size() > 0) {
            // Clearing here keeps page 1 from being appended after the entries already shown,
            // because AcdoStuffWithResult only adds to the list.
            mMasterModels.clear();
        }
        // Paging restarts at 1 here, so a refresh always requests the first page.
        mCurrentPage = 1;
        // datamap is shared with the pull-up handler, so page and limit are written again on every
        // request instead of relying on old values.
        datamap.put("page", mCurrentPage + "");
        datamap.put("limit", "5");
        // Unlike the pull-up request, this call omits the trailing boolean argument.
        getNetPostData(Urls.GETMASTERLIST5, mMasterListChartModel, datamap);
    }
}
