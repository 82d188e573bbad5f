/*
 * Paged income list for a master. Each request fetches one page of 10 for the logged-in user and
 * appends it to incomes, the list handed to the adapter. Pulling down resets to page 1 and clears
 * the list. Pulling up asks for the next page only if the last response said one exists. page,
 * incomes and isHaveNext are shared by the refresh listener and the network callbacks, and both
 * callbacks also close the refresh indicator.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.InComeListAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.IncomeListModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益（大师）：收入列表，每页10条，下拉重新加载，上拉加载下一页。
 */
public class MyIncomeActivity extends BaseActivity {

    @ViewInject(R.id.lv_myincome)
    private PullToRefreshListView mListView;

    private InComeListAdapter adapter;
    private List<IncomeListModel.Income> incomes = new ArrayList<>();
    private String userId;
    private int page = 1;
    private boolean isHaveNext;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyIncomeActivity.class));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_myincome);
        userId = "" + MasterApplication.context().getmUser().getUserId();
        adapter = new InComeListAdapter(this);
        adapter.setList(incomes);
        mListView.setAdapter(adapter);
        // BOTH allows pulling from the top and from the bottom.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mListView.isHeaderShown()) {
                    // 下拉刷新：从第一页重新加载
                    page = 1;
                    incomes.clear();
                    getIncomeList();
                } else if (mListView.isFooterShown()) {
                    if (isHaveNext) {
                        page++;
                        getIncomeList();
                    } else {
                        // No request is made here. After 500 ms the footer is closed and a toast
                        // says the end was reached.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                                ToastUtils.showToast(MyIncomeActivity.this, "已到底");
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getIncomeList();
    }

    // 收入列表，路径为 用户id/页码/每页条数
    private void getIncomeList() {
        // Example: user 42 on page 2 requests GETINCOMELIST/42/2/10.
        getNetGetData(Urls.GETINCOMELIST + "/" + userId + "/" + page + "/10", new IncomeListModel(), true);
    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("我的收益");
    }

    @Override
    public void AcdoError(String error, Object ob) {
        mListView.onRefreshComplete();
        // Undoes the pull-up increment so the same page is retried. A failure on page 3 leaves
        // page at 2, and the next pull-up asks for 3 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        mListView.onRefreshComplete();
        if (ob instanceof IncomeListModel) {
            IncomeListModel incomeListModel = (IncomeListModel) ob;
            if (incomeListModel.getData() != null && incomeListModel.getData().size() > 0) {
                incomes.addAll(incomeListModel.getData());
                // isHaveNext changes only when a page has rows, so an empty page keeps the
                // previous value.
                isHaveNext = incomeListModel.getPageInfo().isHasNext();
            } else {
                ToastUtils.showToast(this, "未发现数据");
            }
            // Runs on both branches, so a refresh that cleared the list and got no rows redraws as
            // empty.
            adapter.notifyDataSetChanged();
        }
    }
}
