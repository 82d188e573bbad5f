/*
 * Shows a pull-to-refresh list of masters, loaded page by page, with no header. Its endpoint and
 * base request parameters come from the fragment arguments. initView reads the "url" string, the
 * "map" MapModle and "mAreaType", then sends the first request and wires up taps and refresh.
 * getData reuses one parameter map and only overwrites "page" on each call. AcdoStuffWithResult
 * and AcdoError keep mCurrentPage, isHaveNext and totalList in step.
 */
package com.jh.smdk.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.adapter.FindMasterBottomAdapter2;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MapModle;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomThreeFragment2 extends BaseFragment {

    @ViewInject(R.id.ac_myconsultation_listview)
    PullToRefreshListView mListView;

    private MapModle mapModle;

    MasterListModel masterListModel;

    private View headerView;

    private FindMasterBottomAdapter2 adapter;
    private List<MasterModel> list;

    private int mCurrentPage = 1;

    /**
     * Starts false, unlike the header version. A footer pull before the first result arrives shows
     * the end-of-list toast instead of sending a request.
     */
    private boolean isHaveNext;


    private int lastVisibleItem;

    private TextView tv;

    private ImageView iv;

    private View footview;

    private List<MasterModel> totalList;
    private int mAreaType;
    private String url;

    /**
     * When a message arrives, the current totalList is handed to the adapter.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            adapter.setList(totalList);
        }
    };


    @Override
    public void AcdoStuffWithResult(Object result) {
        if (result instanceof MasterListModel) {
            masterListModel = (MasterListModel) result;
            isHaveNext = masterListModel.getPageInfo().isHasNext();
            totalList.addAll(masterListModel.getData());
            adapter.notifyDataSetChanged();// 刷新集合
            mListView.onRefreshComplete();// 都刷新完成

        }

    }

    @Override
    public void AcdoError(String message, Object result) {
        // Only a failed load-more rolls the page counter back, so a pull-down stays on page 1.
        if (mListView.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        mListView.onRefreshComplete();
        ToastUtils.showToast(mActivity, message);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_myconsultation);
    }

    @Override
    public void RefreshFragment() {

    }


    @Override
    public void initView() {

        // Arguments are required. A missing bundle, or one with no "map" entry, throws a
        // NullPointerException at the getMap call.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        mapModle = (MapModle) bundle.getSerializable("map");
        mAreaType = bundle.getInt("mAreaType");
        map = mapModle.getMap();


        totalList = new ArrayList<>();


        // The first page is requested before the adapter exists.
        getData();
        adapter = new FindMasterBottomAdapter2(totalList, getActivity());
        mListView.setMode(PullToRefreshBase.Mode.BOTH);// 设一上下拉
        mListView.setAdapter(adapter);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Row 0 is the pull-to-refresh header, so position 1 maps to totalList index 0.
                if (position > 0) {
                    MasterDetailstoActivity.launch(getActivity(), Long.valueOf(totalList.get(position - 1).getUserId()));
                }
            }

        });


        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {


                if (mListView.isHeaderShown()) {// 下拉刷新
                    mCurrentPage = 1;
                    if (!totalList.isEmpty()) {
                        totalList.clear();
                    }
                    getData();
                    adapter.notifyDataSetChanged();
                } else if (mListView.isFooterShown()) {// 刷新加载更多

                    if (isHaveNext == true) {

                        mCurrentPage++;
                        getData();
                        adapter.notifyDataSetChanged();
                    } else {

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

    @Override
    public void initData() {


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    //读取数据的方法
    public void getData() {

        masterListModel = new MasterListModel();

        // Only "page" changes between calls. Every other key from the argument map is sent
        // unchanged on each request.
        map.put("page", "" + mCurrentPage);

        getNetPostData(url, masterListModel, map, true);
    }


    /**
     * Starts empty, and initView replaces it with the map from the arguments.
     */
    private Map<String, String> map = new HashMap<>();


}
