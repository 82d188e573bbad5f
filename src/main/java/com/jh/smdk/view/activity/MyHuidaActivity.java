/*
 * Lists either the user's questions or the user's answers, chosen by the int extra "type", in a
 * list that supports pull-down refresh and pull-up load-more. initView binds the views, reads type
 * and sends the first POST through initList. initList sends page, a limit of 10, userId, and a
 * state of 0 for type 0 or 1 for any other type. Non-empty successful pages are appended in
 * AcdoStuffWithResult, and a failed load-more rolls the page counter back in AcdoError.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.adapter.MyhuidaAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.QiangdaModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHuidaActivity extends BaseActivity {
    @Bind(R.id.lv_myhuida)
    PullToRefreshListView listView;
    List<QiangdaModel.DataBean> list;
    MyhuidaAdapter adapter;
    QiangdaModel model;
    int page = 1;
    boolean isHaveNext;
    /**
     * Read from the launching intent, defaulting to 0. A value of 0 selects state 0 and the first
     * title; any other value selects state 1.
     */
    int type;

    @Override
    public void AcdoError(String arg0, Object ob) {
        if (listView.isFooterShown() && page > 1) {
            // Undoes the increment made by a load-more, so a failed page 3 returns to 2; a failed
            // refresh leaves page at 1.
            page--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof QiangdaModel) {
            model = (QiangdaModel) ob;
            // An empty page leaves the list and isHaveNext unchanged; the refresh spinner ends
            // either way, and a failed request ends it in AcdoError.
            if (model.getResult() == 0 && null != model.getData() && model.getData().size() > 0) {
                list.addAll(model.getData());
                isHaveNext = model.getPageInfo().isHasNext();
                adapter.notifyDataSetChanged();
            }
            listView.onRefreshComplete();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        // Depends on type having been read in initView; before that it is 0, and the first title
        // is shown.
        if (type == 0) {
            titleBar.showTitle("我的提问");
        } else {
            titleBar.showTitle("我的回答");
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_myhida);
        // Fills listView through the generated view binder, so this call must follow
        // setContentView and come before any use of listView.
        ButterKnife.bind(this);
        model = new QiangdaModel();
        list = new ArrayList<QiangdaModel.DataBean>();
        type = getIntent().getIntExtra("type", 0);
        // The list already exists at this point, so a response appends to the same list that the
        // adapter is given on the next lines.
        initList();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyhuidaAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新
                if (listView.isHeaderShown()) {
                    page = 1;
                    // Refresh clears the shared list before requesting page 1, so
                    // notifyDataSetChanged shows an empty list until the response arrives.
                    if (!list.isEmpty()) list.clear();
                    initList();
                    adapter.notifyDataSetChanged();
                }
                // 加载更多
                else if (listView.isFooterShown()) {
                    if (isHaveNext) {
                        // Page is advanced before the request and stepped back in AcdoError if
                        // that request fails.
                        page = page + 1;
                        initList();
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(MyHuidaActivity.this, "已到底");
                            }
                        }, 500);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyHuidaActivity.this, NewQuestionDetailActivity.class);
                // Subtracts 1 to skip the pull-to-refresh header row, so position 1 maps to list
                // index 0.
                intent.putExtra("id", list.get(position - 1).getAnswer().getId());
                startActivity(intent);
            }
        });
    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", 10 + "");
        map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
        if (type == 0) {
            map.put("state", 0 + "");
        } else {
            map.put("state", 1 + "");
        }
        Log.i("qwe", map.toString());
        // The reply is parsed into model and handled in AcdoStuffWithResult or AcdoError.
        getNetPostData(Urls.WODEHUIDA, model, map, true);
    }

}
