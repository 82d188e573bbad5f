/*
 * Shows the current user's favorited articles, ten per page, in a list that loads more when pulled
 * up from the end. initData calls getData, which empties the list and requests page 1. A pull at
 * the footer requests the next page while the last response reported one. Each successful response
 * appends its items to mInforList, which the adapter shares, and records whether another page
 * exists. A failed request closes the refresh indicator and steps the page counter back. Tapping a
 * row opens InformationDetailsActivity with that article's fields.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ViewpageTabAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.InfoListModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *收藏的文章列表
 */
public class InformationPostActivity extends BaseActivity {

    private InfoListModel infolistModel;
    private ViewpageTabAdapter adapter;
    @ViewInject(R.id.ac_mastercollection_list)
    private PullToRefreshListView listView;
    /**
     * This is the same list the adapter displays, given to it through setList in initView;
     * responses append to it.
     */
    private List<InfoListModel.InforList> mInforList = new ArrayList<InfoListModel.InforList>();
    private String UserId;
    // 下一个页码
    public int NextPageNo;
    // 是否有下一页
    public boolean isHaveNext = false;

    /**
     * The page number of the most recent request; it starts at 1, the page that getData asks for.
     */
    private int mCurrentPage = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InformationPostActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_mastercollection);
        //文章model
        infolistModel = new InfoListModel();
        // The user id is read once and turned into a string for the request path segments.
        UserId = MasterApplication.context().getmUser().getUserId() + "";
        adapter = new ViewpageTabAdapter(this, 0, 0, null);
        adapter.setList(mInforList);
        listView.setAdapter(adapter);
        // With PULL_FROM_END, only a pull from the bottom triggers onRefresh, so only the footer
        // branch below does any work.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.isFooterShown()) {
                    // For example, with mCurrentPage at 1 and a next page reported, a pull
                    // requests ".../<UserId>/2/10".
                    if (isHaveNext) {
                        // The page number is raised before the request and is lowered again in
                        // AcdoError if the request fails.
                        mCurrentPage++;
                        getNetGetData(Urls.GETMYFAVORITEINFOS + "/" + UserId + "/" + mCurrentPage + "/" + 10, infolistModel, true);
                    } else {
                        // When there is no next page, the indicator is closed after 500 ms and a
                        // toast says the end has been reached.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(InformationPostActivity.this, "已到底");
                            }
                        }, 500);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the mInforList index, so position 1 maps to
                // the first article.
                InfoListModel.InforList info = mInforList.get(position - 1);
                InformationDetailsActivity.launch(InformationPostActivity.this, info.getUrl(), info.getInfoId(), info.getReplyAmount(), info.getTitle(),info.getShareUrl(),info.getThumImgUrl());
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("收藏的文章");
    }

    public void getData() {
        // The list is cleared before the request, so reloading shows page 1 instead of adding it
        // after the old rows.
        if (mInforList.size() > 0) {
            mInforList.clear();
            adapter.notifyDataSetChanged();
        }
        //加载第1页，每页10条信息
        getNetGetData(Urls.GETMYFAVORITEINFOS + "/" + UserId + "/" + 1 + "/" + 10, infolistModel, true);
    }

    @Override
    public void AcdoError(String message, Object ob) {

        listView.onRefreshComplete();
        // The counter never drops below 1. For example, if the request for page 3 fails, the
        // counter goes back to 2 and the next pull asks for page 3 again.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }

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

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // The indicator is closed first, even when the result is not an InfoListModel.
        listView.onRefreshComplete();
        if (ob instanceof InfoListModel) {
            infolistModel = (InfoListModel) ob;
            //返回条目
            // 每次返回时都要获取一下是否有下一页
            isHaveNext = infolistModel.getPageInfo().isHasNext();
            NextPageNo = infolistModel.getPageInfo().getNextPage();
            // An empty page adds nothing, but isHaveNext has already been updated from it.
            if (infolistModel.getData().size() > 0) {
                // 如果有数据的话就加到列表中
                mInforList.addAll(infolistModel.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
