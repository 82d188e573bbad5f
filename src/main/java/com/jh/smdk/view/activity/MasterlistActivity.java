/*
 * Shows a pageable list of masters, filtered either by area or by service type depending on the
 * launch arguments. launch packs a title, a category id and a query mode into the intent. initView
 * turns the category into mAreaType, picks a matching header image, and wires the pull-to-refresh
 * list and adapter to the shared mMasterModels list. getData and the bottom-pull handler post the
 * query through getNetPostData. AcdoStuffWithResult appends the returned rows and records whether
 * another page exists, while AcdoError stops the spinner and rolls the page back. mCurrentPage,
 * isHaveNext and datamap are the state those paths share.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.FindMasterBottomAdapter2;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterlistActivity extends BaseActivity {

    /**
     * Bundle key for the title text, which initTitleBar shows.
     */
    public static final String MASTERID = "Titlename";
    private int ID;   //1 按区域查询  2 按服务类型查询
    public int NextPageNo;
    private int mAreaType = 1;  //1 婚恋   -1命理等
    private String titlename;
    private FindMasterBottomAdapter2 adapter;

    @ViewInject(R.id.fr_master_listt)
    private PullToRefreshListView listView;
    private MasterListModel mMasterListModel;  //模型数据源
    /**
     * The same list instance is handed to the adapter, so every clear or addAll on it must be
     * followed by notifyDataSetChanged for the rows to update.
     */
    private List<MasterModel> mMasterModels = new ArrayList<>();  //真正的数据源
    /**
     * Request parameters reused across requests and never cleared; each request overwrites page,
     * limit and the one filter key for the current ID.
     */
    Map<String, String> datamap = new HashMap<String, String>();
    private View headerView;
    private ImageView iv;
    private int mCurrentPage = 1;
    /**
     * Starts false, so a bottom pull before the first successful response only shows the
     * end-of-list toast.
     */
    public boolean isHaveNext=false;

    /**
     * The category id is passed 1-based and initView subtracts one, so id 3 becomes mAreaType 2;
     * ID picks the query mode, 1 for area and 2 for service type.
     */
    public static void launch(Context context, String titlename, int id,int ID) {
        Intent in = new Intent(context, MasterlistActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(MASTERID, titlename);
        bundle.putInt("id", id);
        bundle.putInt("ID", ID);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    //刷新本界面
    public void RefreshFragment() {
        mMasterModels.clear();
        // Resets to page 1 so the reload replaces the list rather than continuing from a later
        // page.
        mCurrentPage = 1;
        getData();
    }

    @Override
    public void initView() {
        setContentView(R.layout.listview_master);
        // Without a bundle, mAreaType stays 1 and ID stays 0, so the header shows head_hunlian and
        // getData sends no request because neither switch case matches.
        if (bundle != null) {
            titlename = bundle.getString(MASTERID);
            mAreaType = bundle.getInt("id")-1;
            ID = bundle.getInt("ID");
        }
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //        头部布局文件
        headerView = LayoutInflater.from(this).inflate(R.layout.headview, listView, false);
        // The empty listener makes the header view clickable, so taps on it are consumed by the
        // header instead of reaching the list's item click listener.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv = (ImageView) headerView.findViewById(R.id.iv_head);

        // Values outside -1 to 8 leave the header image without a background.
        switch (mAreaType) {
            case -1:
                iv.setBackgroundResource(R.drawable.head_bazi);
                break;
            case 0:
                iv.setBackgroundResource(R.drawable.head_shiye);
                break;
            case 1:
                iv.setBackgroundResource(R.drawable.head_hunlian);
                break;
            case 2:
                iv.setBackgroundResource(R.drawable.head_mingyun);
                break;
            case 3:
                iv.setBackgroundResource(R.drawable.head_fengshui);
                break;
            case 4:
                iv.setBackgroundResource(R.drawable.head_qiming);
                break;
            case 5:
                iv.setBackgroundResource(R.drawable.head_gongsi);
                break;
            case 6:
                iv.setBackgroundResource(R.drawable.head_mianxiang);
                break;
            case 7:
                iv.setBackgroundResource(R.drawable.head_xuanshi);
                break;
            case 8:
                iv.setBackgroundResource(R.drawable.head_zhanbu);
                break;
        }

        headerView.setLayoutParams(params);
        final ListView lv = listView.getRefreshableView();
        lv.addHeaderView(headerView);
        mMasterListModel = new MasterListModel();
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page;
        // both are handled in the listener below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new FindMasterBottomAdapter2(mMasterModels, this);
        adapter.setList(mMasterModels);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                // A top pull goes through getData, which clears the current rows before requesting
                // page 1.
                if (listView.isHeaderShown()) {
                    mCurrentPage = 1;
                    getData();
                } else if (listView.isFooterShown()) {
                    if (isHaveNext) {  //有下一页的时候才会在请求数据  否则提示到底了
                        // The next page is posted directly rather than through getData, so the
                        // existing rows are kept and the result is appended; on failure AcdoError
                        // lowers mCurrentPage again.
                        mCurrentPage++;
                        datamap.put("page", mCurrentPage + "");
                        datamap.put("limit", "100");
                        //区分类型
                        switch (ID) {
                            case 1:
                                //按区域查询总数据
                                datamap.put("areaType", mAreaType + "");
                                getNetPostData(Urls.GETMASTERLIST1, mMasterListModel, datamap);
                                break;
                            case 2:
                                //按服务类型查询总数据
                                int types = mAreaType + 2;
                                datamap.put("serviceType", types + "");
                                Log.i("tag", types + "---------");
                                getNetPostData(Urls.GETMASERRBYSERVICE, mMasterListModel, datamap);
                                break;
                        }
                    } else {
                        // With no further page, no request is sent; after 500 ms the footer is
                        // released and an end-of-list toast is shown.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(MasterlistActivity.this, "已到底");
                            }
                        }, 500);
                    }

                }

            }
        });

        //设置点击跳转
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //将订单金额传过去
                MasterDetailstoActivity.launch(MasterlistActivity.this, Long.valueOf(mMasterModels.get(position - 2).getUserId()), mMasterModels.get(position - 2).getOrderAmount());
            }
        });

    }

    @Override
    public void initData() {
        getData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle(titlename);
        getTitleBar().setRightButtonVisibility(View.GONE);

    }

    @Override
    public void AcdoError(String callBackOprName, Object object) {
        // The spinner is stopped on every failure, whichever pull started the request.
        listView.onRefreshComplete();
        // A failed next-page load steps the page back, so the next bottom pull asks for it again.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
    }

    @Override
    public void AcdoStuffWithResult(Object result) {
        listView.onRefreshComplete();
        // Results of other types only stop the spinner; for a MasterListModel, hasNext from its
        // page info decides whether the next bottom pull requests more.
        if (result instanceof MasterListModel) {
            mMasterListModel = (MasterListModel) result;
            isHaveNext=mMasterListModel.getPageInfo().isHasNext();

            // Appends rather than replaces; a reload shows fresh rows only because getData cleared
            // the list first.
            mMasterModels.addAll(mMasterListModel.getData());
            adapter.notifyDataSetChanged();
        }

    }

    public void getData() {
        TLog.error(Urls.GETMASTERLIST + ID + "  ");
        //清空集合
        if (mMasterModels.size() > 0) {
            mMasterModels.clear();
            adapter.notifyDataSetChanged();
        }

        // Example: for id 3 and ID 2, mAreaType is 2, and this posts page=1, limit=100 and
        // serviceType=4 to GETMASERRBYSERVICE.
        datamap.put("page", mCurrentPage + "");
        datamap.put("limit", "100");

        //区分类型
        switch (ID) {
            case 1:
                //按区域查询总数据
                datamap.put("areaType", mAreaType + "");
                getNetPostData(Urls.GETMASTERLIST1, mMasterListModel, datamap);
                break;
            case 2:
                //按服务类型查询总数据
                int types = mAreaType + 2;
                datamap.put("serviceType", types + "");

                getNetPostData(Urls.GETMASERRBYSERVICE, mMasterListModel, datamap);
                break;
        }
    }
}
