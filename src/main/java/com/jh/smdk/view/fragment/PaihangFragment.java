/*
 * Shows a ranking list fetched 10 entries a page from Urls.PAIHANG. Each onResume and each pull
 * from the top loads page 1, and a pull from the bottom loads the next page. On page 1 the first
 * three entries fill a header view with photo, name, rating and a tap to the detail screen. Those
 * three are then removed from the list, so the rows below begin with the fourth. Later pages are
 * appended whole, and a failed bottom pull steps the page back.
 */
package com.jh.smdk.view.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.adapter.PaihangAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.PaihangModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.CircleImageView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaihangFragment extends BaseFragment {

    @ViewInject(R.id.lv_paihang)
    PullToRefreshListView listView;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter. On page 1 the top three are moved out into the header.
     */
    List<PaihangModel.DataBean.ContentListBean> list;
    PaihangAdapter adapter;
    PaihangModel model;
    View headerView;
    ViewHolder holder;
    /**
     * Creator ids of the three header entries. The header click listeners read these fields at tap
     * time, so they follow the latest page 1.
     */
    long id1, id2, id3;
    boolean isHaveNext;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_paihang);
    }

    @Override
    public void initView() {
        model = new PaihangModel();
        list = new ArrayList<>();


        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        //listview头部
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_paihang, listView, false);
        //绑定
        holder = new ViewHolder(headerView);
        // The header takes full width and wraps its height, replacing whatever params inflate gave
        // it.
        headerView.setLayoutParams(layoutParams);
        //实例化并加进去
        ListView lv = listView.getRefreshableView();
        // The header goes into the inner ListView before the adapter is set, as ListView on older
        // platform versions requires.
        lv.addHeaderView(headerView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new PaihangAdapter(list, getActivity());
        listView.setAdapter(adapter);
        //listview刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.isHeaderShown()) {
                    page = 1;
                    // The list is emptied before the request, and notifyDataSetChanged shows it
                    // empty until the response arrives.
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    initPaihang();
                    adapter.notifyDataSetChanged();
                } else if (listView.isFooterShown()){
                    Log.i("qwe","---is---");
                    // Next page; AcdoError undoes this step if the request fails.
                    page += 1;
                        initPaihang();
                        adapter.notifyDataSetChanged();
                }
            }
        });
        //listview点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are the pull-to-refresh header and the ranking header, so the
                // list index is position minus 2. For example, position 2 opens list entry 0, the
                // fourth-ranked entry of page 1. Taps on the headers are ignored.
                if (position-2>-1){
                    MasterDetailstoActivity.launch(getActivity(), Long.valueOf(list.get(position-2).getCreateId()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("qwe", "---onresume");
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initPaihang();
    }

    /**
     * Holds the ranking header's views. ButterKnife assigns its fields when it is constructed, and
     * AcdoStuffWithResult fills them.
     */
    static class ViewHolder {
        //名次显示
        @Bind(R.id.tv_paihang1_name)
        TextView tvPaihang1Name;
        @Bind(R.id.tv_paihang1_haoping)
        TextView tvPaihang1Haoping;
        @Bind(R.id.tv_paihang2_name)
        TextView tvPaihang2Name;
        @Bind(R.id.tv_paihang2_haoping)
        TextView tvPaihang2Haoping;
        @Bind(R.id.tv_paihang3_name)
        TextView tvPaihang3Name;
        @Bind(R.id.tv_paihang3_haoping)
        TextView tvPaihang3Haoping;
       //头像显示
        @Bind(R.id.iv_paihang2_head)
        CircleImageView ivPaihang2Head;
        @Bind(R.id.iv_paihang1_head)
        CircleImageView ivPaihang1Head;
        @Bind(R.id.iv_paihang3_head)
        CircleImageView ivPaihang3Head;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void initPaihang() {
        // Sends the page number and a fixed page size of 10.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("limit", "10");
        getNetPostData(Urls.PAIHANG, model, map, true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void AcdoError(String errorCode, Object ob) {
        // Only a bottom pull advances page, so only then is it stepped back.
        if (listView.isFooterShown() && page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof PaihangModel) {
            model = (PaihangModel) ob;
            // Page-1 handling runs only with more than two entries. With two or fewer, the
            // response leaves both list and header unchanged.
            if (page == 1) {
                //前三名显示在头部，其余进入列表
                if (model.getData().getContentList().size() > 2) {
                    list.addAll(model.getData().getContentList());
                    // isHaveNext becomes false only when the result is 2 and the message matches
                    // this exact text; any other response sets it true.
                    if (model.getResult()==2&&model.getMessage().equals("没有更多了")){
                        isHaveNext = false;
                    }else {
                        isHaveNext = true;
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    //头部图片
                    try {
                        // Image load errors are caught and ignored, so the names and ratings below
                        // are still set.
                        Glide.with(getActivity()).load(list.get(0).getPhotothum())
                                .error(R.drawable.user_name_image).into(holder.ivPaihang1Head);
                        Glide.with(getActivity()).load(list.get(1).getPhotothum())
                                .error(R.drawable.user_name_image).into(holder.ivPaihang2Head);
                        Glide.with(getActivity()).load(list.get(2).getPhotothum())
                                .error(R.drawable.user_name_image).into(holder.ivPaihang3Head);
                    }catch(Exception e){
                    }

                    //头部名字
                    holder.tvPaihang1Name.setText(list.get(0).getNickName());
                    holder.tvPaihang2Name.setText(list.get(1).getNickName());
                    holder.tvPaihang3Name.setText(list.get(2).getNickName());
                    //头部好评率
                    holder.tvPaihang1Haoping.setText(list.get(0).getEvaluate() + "好评");
                    holder.tvPaihang2Haoping.setText(list.get(1).getEvaluate() + "好评");
                    holder.tvPaihang3Haoping.setText(list.get(2).getEvaluate() + "好评");
                    // Ids are kept in fields because the listeners below read them only when
                    // tapped.
                    id1 = list.get(0).getCreateId();
                    id2 = list.get(1).getCreateId();
                    id3 = list.get(2).getCreateId();
                    Log.i("qwe",id1+"----"+id2+"----"+id3+"-");
                    //头像点击事件
                    holder.ivPaihang1Head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterDetailstoActivity.launch(getActivity(), Long.valueOf(id1));
                        }
                    });
                    holder.ivPaihang2Head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterDetailstoActivity.launch(getActivity(), Long.valueOf(id2));
                        }
                    });
                    holder.ivPaihang3Head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterDetailstoActivity.launch(getActivity(), Long.valueOf(id3));
                        }
                    });
                    // Removing index 0 three times drops the first three entries; for example, a
                    // page of 10 leaves 7 rows, starting with the fourth.
                    list.remove(0);
                    list.remove(0);
                    list.remove(0);
                    adapter.notifyDataSetChanged();

                }
            } else {
                // Later pages are appended in full, with no header handling.
                list.addAll(model.getData().getContentList());
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }

        }

    }
}
