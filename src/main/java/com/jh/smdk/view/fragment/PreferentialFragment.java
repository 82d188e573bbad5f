/*
 * Shows a paged list of service items of one type, with pull-down to reload and pull-up to load
 * the next page. initView reads "type" from the arguments, sends the first page request through
 * GET, then Loadlogic attaches the adapter and the refresh listener. Results come back in
 * AcdoStuffWithResult and are appended to the list that the adapter shares. mCurrentPage moves
 * forward on pull-up and back in AcdoError when that load fails. Tapping a row opens
 * ShanCeItemActivity with that row's fields.
 */
package com.jh.smdk.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.adapter.PreferentiaAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.ServicePreferentialModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.ShanCeItemActivity;
import com.jh.smdk.view.activity.TuijianMasterToActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferentialFragment extends BaseFragment{
    /**
     * Reused by every GET call; put overwrites the same keys, so each request carries the current
     * type and page.
     */
    private Map<String,String> map = new HashMap<>();
    private Map<String,String> map1 = new HashMap<>();
    private PreferentiaAdapter adapter;
    @ViewInject(R.id.fr_master_list)
    private PullToRefreshListView listView;
    private List<ServicePreferentialModel.ServiceItmeModel> list;
    private int type;
    private ServicePreferentialModel mServicePreferentialModel;
    private ApplyBeMasterModel mApplyBeMasterModel;
    private long serviceId;
    public int NextPageNo;
    private int mCurrentPage = 1;
    public boolean isHaveNext = false;
    @Override
    public void setContentView() {
        setContentView(R.layout.item_preferential_activity);
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        mApplyBeMasterModel = new ApplyBeMasterModel();
        mServicePreferentialModel = new ServicePreferentialModel();
        list = new ArrayList<>();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // type must be read before GET, which copies it into the request map.
        type = getArguments().getInt("type");
        GET();
        if(!list.isEmpty()){
            list.clear();
        }
        adapter = new PreferentiaAdapter(getActivity());
        // The adapter holds this same list instance, so later addAll calls show up after
        // notifyDataSetChanged.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        Loadlogic();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are indexed one below the reported position, so position 1 maps to
                // list.get(0); the id is kept in a field for the ApplyBeMasterModel branch of
                // AcdoStuffWithResult.
                serviceId = list.get(position - 1).getId();
                Intent intent = new Intent(getActivity(),ShanCeItemActivity.class);
                intent.putExtra("id",serviceId);
                intent.putExtra("type",type);
                intent.putExtra("title",list.get(position - 1).getTitle());
                intent.putExtra("intro",list.get(position - 1).getIntroduction());
                intent.putExtra("price",list.get(position - 1).getPrice());
                intent.putExtra("ping",list.get(position - 1).getCountSpends());
                intent.putExtra("ping2",list.get(position - 1).getCommentsCount());
                startActivity(intent);
            }
        });
    }


    public void GET(){
        map.put("type",""+type);
        map.put("page",""+mCurrentPage);
        // Each page asks for up to 100 items.
        map.put("limit","100");
        getNetPostData(Urls.BENEFITSERVICELISTLIST,mServicePreferentialModel,map);
    }

    public void Loadlogic(){
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull restarts at page 1 and empties the list, so the reply replaces the
                // rows instead of being appended to them.
                if (listView.isHeaderShown()) {
                    mCurrentPage = 1;
                    if(!list.isEmpty()){
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    GET();
                } else if (listView.isFooterShown()) {
                    // isHaveNext comes from the page info of the last successful reply.
                    if(isHaveNext){
                        mCurrentPage ++;
                        GET();
                    }else{
                        // With no next page, the indicator is stopped after 500 ms and a notice is
                        // shown instead of a request.
                        listView.postDelayed(new Runnable() {
                            public void run() {
                                listView.onRefreshComplete();
                                ToastUtils.showToast(getActivity(),"已到底");
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void AcdoError(String message, Object data) {
        // Only a failed pull-up beyond page 1 undoes its increment: if page 3 fails, mCurrentPage
        // drops back to 2, so the next pull-up asks for page 3 again.
        if (listView.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object result) {
        // The refresh indicator is stopped before the result type is checked, so it also stops for
        // replies that match neither branch.
        listView.onRefreshComplete();
        if(result instanceof ServicePreferentialModel){
            mServicePreferentialModel = (ServicePreferentialModel) result;
            isHaveNext = mServicePreferentialModel.getPageInfo().isHasNext();
            list.addAll(mServicePreferentialModel.getData());
            adapter.notifyDataSetChanged();
        }
        // Opens TuijianMasterToActivity with the serviceId of the last tapped row.
        if(result instanceof ApplyBeMasterModel){
            mApplyBeMasterModel = (ApplyBeMasterModel) result;
            ToastUtils.showToast(getActivity(),"进入成功");
            TuijianMasterToActivity.launch(getActivity(),serviceId);
        }
    }

    @Override
    public void onDestroy() {
        if(!list.isEmpty()){
            list.clear();
        }
        super.onDestroy();
    }
}
