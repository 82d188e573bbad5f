/*
 * Shows the user's coupons in two lists filtered by the status mSearch, where the code's own
 * comments give 0 as unused, 1 as used and 2 as expired. A pull-to-refresh main list is filled by
 * a GET of coupons, and a footer list of free vouchers is filled by a POST; both use the current
 * status and page with a page size of 100. Pull-down and load-more always send both requests, and
 * each status button sends both as well. AcdoStuffWithResult tells the two replies apart by model
 * class, replaces the matching list's contents, and lets both write the shared isHaveNext flag.
 * Tapping a main item opens XuanDaShiActivity and tapping a footer item opens TiwenActivity, and
 * each tap finishes this screen.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.CouponAdapter;
import com.jh.smdk.adapter.FreeQuanAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.CouponListModel;
import com.jh.smdk.model.CouponModel;
import com.jh.smdk.model.FreeQuanModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.widget.ScrollNoListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPreferentialVolumeActivity extends BaseActivity {

    @ViewInject(R.id.fr_master_list)
    private PullToRefreshListView listView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyPreferentialVolumeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private CouponAdapter adapter;
    /**
     * This status filter is sent by both getData and getFree. CouponAdapter receives its value
     * only once, at creation, when it is 0.
     */
    private int mSearch = 0;

    private CouponListModel mCouponListModel;
    private List<CouponModel> mCouponModel = new ArrayList<CouponModel>();
    private int mCurrentPage = 1;
     public int NextPageNo;
     /**
      * Written by both the coupon and the free-voucher responses, so whichever arrives last
      * decides whether the next load-more sends requests.
      */
     public boolean isHaveNext = false;
    private View footView;
    FreeQuanModel freeModel;
    FreeQuanAdapter adapter2;
    List<FreeQuanModel.DataBean> list;
    ScrollNoListView listviewFoot;


    @Override
    public void initView() {
        setContentView(R.layout.activity_preferential_volume);
        list = new ArrayList<FreeQuanModel.DataBean>();
        freeModel = new FreeQuanModel();
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // listView is passed only so layout parameters resolve; attachToRoot is false, and the
        // view is attached below as a footer.
        footView = LayoutInflater.from(this).inflate(R.layout.head_freequan, listView, false);
        ListView lv = listView.getRefreshableView();
        footView.setLayoutParams(params);
        // The footer is added to the inner ListView before setAdapter is called; on Android
        // releases before 4.4, addFooterView must come first.
        lv.addFooterView(footView);
        listviewFoot = (ScrollNoListView) footView.findViewById(R.id.lv_foot);
        // Free vouchers are requested here, while coupons are first requested from initData.
        getFree();
        mCouponListModel = new CouponListModel();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CouponAdapter(this, false, mSearch);
        adapter.setList(mCouponModel);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 更新
                if (listView.isHeaderShown()) {
                    // Pull-down returns to page 1. Both responses replace their list rather than
                    // appending to it, so each list shows only the latest page.
                    mCurrentPage = 1;
                    getData();
                    getFree();
                }
                // 加载更多
                else if (listView.isFooterShown()) {
                    if (isHaveNext) {
                        // Both lists share this page number, so load-more moves them forward
                        // together and replaces their contents with the next page.
                        mCurrentPage++;
                        getData();
                        getFree();
                    } else {
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(MyPreferentialVolumeActivity.this, "已到底");
                            }
                        }, 500);
                    }
                }
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent(MyPreferentialVolumeActivity.this, XuanDaShiActivity.class);
                startActivity(intent);
                finish();
            }
        });

        listviewFoot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent(MyPreferentialVolumeActivity.this, TiwenActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    protected void onDestroy() {
        mCouponModel.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    public void getData() {
        // The URL has the form MEMBERCOUPONS/userId/status/page/100; for example, user 42 on
        // unused coupons at page 1 gives .../42/0/1/100.
        String sign = MasterApplication.context().getmUser().getUserId() + "";
        getNetGetData(Urls.MEMBERCOUPONS + "/" + sign + "/" + mSearch
                + "/" + mCurrentPage + "/" + 100, mCouponListModel, true);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("我的红包");
    }

    @Override
    public void AcdoError(String arg0, Object ob) {
        if (listView.isFooterShown() && mCurrentPage > 1) {
            // A failure during load-more past page 1 steps the shared page counter back; any other
            // failure only closes the spinner.
            mCurrentPage--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        listView.onRefreshComplete();
        if (ob instanceof CouponListModel) {
            mCouponListModel = (CouponListModel) ob;
            isHaveNext = mCouponListModel.getPageInfo().isHasNext();
            // Clearing before addAll makes each coupon response replace the list instead of
            // extending it.
            mCouponModel.clear();

            mCouponModel.addAll(mCouponListModel.getData());
            adapter.notifyDataSetChanged();
            }
        if (ob instanceof FreeQuanModel) {
            freeModel = (FreeQuanModel) ob;
            isHaveNext = freeModel.getPageInfo().isHasNext();
            list.clear();
            list.addAll(freeModel.getData());
            // A new adapter is built on every response with the current mSearch, rather than
            // notifying the old one, so the footer list picks up the status filter.
            adapter2 = new FreeQuanAdapter(list,this, mSearch );
            listviewFoot.setAdapter(adapter2);
        }
    }

    @OnClick({R.id.rb_not_used, R.id.rb_already_used, R.id.fr_expirede})
    public void onClick(View view) {

        switch (view.getId()) {
            // Each status button sets mSearch and then reloads both lists with the new status.
            case R.id.rb_not_used:
                //未使用，status 参数值为0。
                mSearch = 0;
                getData();
                getFree();
                break;
            case R.id.rb_already_used:
                //已使用，status 参数值为1。
                mSearch = 1;
                getData();
                getFree();
                break;
            case R.id.fr_expirede:
                //已过期，status 参数值为2。
                mSearch = 2;
                getData();
                getFree();
                break;
        }

    }

    public void getFree() {
        Map<String, String> map = new HashMap<>();
        // Sends form fields memberid, status, page and a limit of 100, the same values getData
        // puts in its URL path; the reply is parsed into freeModel.
        map.put("memberid", "" + MasterApplication.context().getmUser().getUserId());
        map.put("status", "" + mSearch);
        map.put("page", "" + mCurrentPage);
        map.put("limit", "" + 100);
        getNetPostData(Urls.FREEQUAN, freeModel, map, true);
    }
}
