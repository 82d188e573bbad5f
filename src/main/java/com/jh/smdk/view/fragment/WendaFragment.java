/*
 * Builds the question-and-answer screen: a title row with a rules button and a share button, and
 * three tabs bound to a ViewPager of child fragments. The rules button opens ShequRoleActivity.
 * The share button first checks the login through isDengLu; if a user is logged in, it requests
 * Urls.GETUNITS for that user. The network callback stores the raw body in obj and then posts
 * message 23 to mHandler, which parses obj on the handler's thread and opens EweimaActivity with
 * the returned unit id. obj must therefore be written before the message is sent.
 */
package com.jh.smdk.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.adapter.MyPageAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.view.activity.EweimaActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.ShequRoleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 ***********************************************************
 * 类描述：问题列表布局
 ***********************************************************
 */

public class WendaFragment extends BaseFragment {

    @ViewInject(R.id.iv_fragment_left3)
    ImageView ivLeft;
    @ViewInject(R.id.iv_fragment_right3)
    ImageView ivRight;
    @ViewInject(R.id.tv_fragment_title3)
    TextView tvTitle;
    @ViewInject(R.id.tab_new)
    TabLayout mTablayout;
    @ViewInject(R.id.vp_new)
    ViewPager vpModule;
    /**
     * Tab i selects page i, so titles and fragments must hold the same number of entries in the
     * same order.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private QiangdaFragment qiangdaFragment;
    private ToalunFragment toalunFragment;
    private PaihangFragment paihangFragment;



    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_newshequ);
    }

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void initView() {
        tvTitle.setText("问答");
        ivLeft.setBackgroundResource(R.drawable.ic_rule);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),ShequRoleActivity.class));
            }
        });
        ivRight.setBackgroundResource(R.drawable.ib_share_white);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no user is stored, isDengLu opens the login screen and returns false, so no
                // request is made.
                if(isDengLu()){
                    Map<String, String> mapparams = new HashMap<>();
                    // The user id is turned into a string by appending "", giving the memberId
                    // query parameter.
                    mapparams.put("memberId", MasterApplication.context().getmUser().getUserId() + "");
                    OkHttpUtils.get().url(Urls.GETUNITS).params(mapparams).build().execute(new Callback<Object>() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws Exception {
                            // This runs on the HTTP library's callback thread, so the body is only
                            // stored here; parsing and startActivity happen in mHandler. Returning
                            // null leaves onResponse with nothing, and onError is empty, so a
                            // failed request shows nothing to the user.
                            obj = response.body().string();
                            Log.i("qwe",obj);
                            mHandler.sendEmptyMessage(23);
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Object response) {

                        }
                    });
                }
            }
        });

        titles = new ArrayList<>();
        titles.add("抢答");
        titles.add("讨论");
        titles.add("大师排行");
        for (int i = 0;i<titles.size();i++) {
            mTablayout.addTab(mTablayout.newTab().setText(titles.get(i)));
        }
        fragments = new ArrayList<>();
        // The construction order differs from the tab order; only the add order below decides the
        // page positions: 抢答, 讨论, 大师排行.
        qiangdaFragment = new QiangdaFragment();;
        paihangFragment = new PaihangFragment();
        toalunFragment = new ToalunFragment();
        fragments.add(qiangdaFragment);
        fragments.add(toalunFragment);
        fragments.add(paihangFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        MyPageAdapter pageAdapter = new MyPageAdapter(getChildFragmentManager(),fragments);
        vpModule.setAdapter(pageAdapter);
        //将TaLayout与ViewPager建立联系，设置TabLayout的监听
        vpModule.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        // Tab taps move the pager here, while the page-change listener above moves the tabs on a
        // swipe; each needs the other to keep both in step.
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//某个Tab被选中
                vpModule.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//某个Tab取消选中
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//某个Tab重新被选中
            }
        });
    }

    /**
     * Returns true only when MasterApplication holds a user; otherwise it starts LoginAll as a
     * side effect before returning false.
     */
    private boolean isDengLu() {
        if (MasterApplication.context().getmUser() == null) {
            LoginAll.launch(this.getActivity());
            return false;
        } else {
            return true;
        }

    }
    private void initBottomViewPager() {

    }
    /**
     * Last response body from GETUNITS, shared between the network callback that writes it and
     * mHandler, which reads it.
     */
    String obj;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment, and
     * messages are handled there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 23: {
                    // Expects {"data": {"cooperationunitsid": n}}; a response without these keys
                    // is ignored and no activity is started.
                    String info = JSONObject.parseObject(obj).getString("data");
                    if (info == null) {
                        break;
                    }
                    Long unitsId = JSONObject.parseObject(info).getLong("cooperationunitsid");
                    if (unitsId == null) {
                        break;
                    }
                    // Unboxing is safe here because the null case broke out above.
                    long cooperationunitsid = unitsId;
                    // Example: a body of {"data":{"cooperationunitsid":12}} gives info
                    // {"cooperationunitsid":12} and unitsId 12, so EweimaActivity gets the extras
                    // id=12L and type=4.
                    Intent intent = new Intent(getActivity(),EweimaActivity.class);
                    intent.putExtra("id",cooperationunitsid);
                    intent.putExtra("type",4);
                    startActivity(intent);
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initData() {

    }


    @Override
    public void AcdoError(String error, Object tag) {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {

    }

    private void initTopViewPagerServier() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife bindings after the superclass has torn down the view.
        ButterKnife.unbind(this);
    }
}
