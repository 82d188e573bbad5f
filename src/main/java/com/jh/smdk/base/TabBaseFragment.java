/*
 * Gives every tab page the same fragment_tab_base layout and a context, and leaves each subclass
 * to fill whichever bound views it uses. Each annotated field maps to an id in that layout for
 * xUtils injection, so renaming an id there means updating the matching annotation here.
 */
package com.jh.smdk.base;

import android.content.Context;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.convenientbanner.ConvenientBanner;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.pulltorefresh.PullToRefreshScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * ViewPager 中每个标签页的基类：共用一个可下拉刷新、上拉加载的列表布局，
 * 推荐页用滚动视图中的轮播图、网格和列表，大师详情页用简介和图片。
 */
public abstract class TabBaseFragment extends BaseFragment {

    protected Context mContext;

    @ViewInject(R.id.tab_base_list)
    protected PullToRefreshListView listView;
    @ViewInject(R.id.ll_post_topic)
    protected LinearLayout ll_post_topic;
    @ViewInject(R.id.tab_base_recommend)
    protected LinearLayout linearLayout;
    @ViewInject(R.id.pull_refresh_scrollview)
    protected PullToRefreshScrollView pull_refresh_scrollview;
    @ViewInject(R.id.convenientBanner)
    protected ConvenientBanner convenientBanner;
    @ViewInject(R.id.gv_1)
    protected GridView gv_1;
    @ViewInject(R.id.ls_1)
    protected ListView ls_1;
    @ViewInject(R.id.ll_master_details_vp)
    protected LinearLayout ll_master_details_vp;
    @ViewInject(R.id.tv_master_details)
    protected TextView tv_master_details;
    @ViewInject(R.id.vp_master_details)
    protected LinearLayout vp_master_details;

    @Override
    public void setContentView() {
        // Set before the layout is loaded so that code running later can use it; getActivity
        // returns null if the fragment is not attached.
        mContext = getActivity();
        setContentView(R.layout.fragment_tab_base);
    }
}
