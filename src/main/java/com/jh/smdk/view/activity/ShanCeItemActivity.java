/*
 * Shows one item's detail page from values passed in the starting Intent, then loads two lists
 * over the network: comments for this item, three per page, and up to five related items of the
 * same type. Both requests go through getNetPostData and come back in AcdoStuffWithResult, which
 * picks a handler by the response's runtime class and appends to the list behind each adapter.
 * Scrolling swaps between two title views, tapping a related item opens another instance of this
 * screen, and the buy button either charges the balance or opens a purchase screen.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jh.smdk.R;
import com.jh.smdk.adapter.PreferentiaAdapter;
import com.jh.smdk.adapter.ShancepinglunAdapte;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.ServicePreferentialModel;
import com.jh.smdk.model.ShancePInglunModel;
import com.jh.smdk.view.widget.MyScrollView;
import com.jh.smdk.view.widget.ScrollNoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//闪测单个界面
public class ShanCeItemActivity extends BaseActivity {

    //背景
    @Bind(R.id.iv_shance_bg)
    ImageView ivShanceBg;
    //渐变颜色布局
    @Bind(R.id.rel_shance_title)
    RelativeLayout rel;

    @Bind(R.id.iv_shance_biaoti)
    ImageView ivShanceBiaoti;
    //返回
    @Bind(R.id.iv_shance_back)
    ImageView ivShanceBack;
    //标题
    @Bind(R.id.tv_shance_title)
    TextView tvShanceTitle;
    /**
     * Title shown while the page is near the top; tvShanceTitle takes its place once the scroll
     * passes the threshold in onScroll.
     */
    @Bind(R.id.tv_shance_title2)
    TextView tvShanceTitle2;
    //简介
    @Bind(R.id.tv_shance_intro)
    TextView tvShanceIntro;
    //评论数
    @Bind(R.id.tv_shance_pingjia)
    TextView tvShancePingjia;
    //闪测数
    @Bind(R.id.tv_shance_num)
    TextView tvShanceNum;
    @Bind(R.id.shuoming)
    TextView shuoming;
    @Bind(R.id.pingjia)
    TextView pingjia;
    //评论
    @Bind(R.id.lv_shance_pingjia)
    ScrollNoListView lvShancePingjia;
    @Bind(R.id.remen)
    TextView remen;
    //热门相关
    @Bind(R.id.lv_shance_hot)
    ScrollNoListView lvShanceHot;
    //滚动布局
    @Bind(R.id.scroll_shance)
    MyScrollView scrollView;
    //渐变颜色布局
    @Bind(R.id.ll_shance)
    LinearLayout ll;
    //价格
    @Bind(R.id.tv_shance_money)
    TextView tvShanceMoney;
    //按钮
    @Bind(R.id.rel_shance)
    LinearLayout relShance;

    @Bind(R.id.tv_shance_liji)
    TextView tvGo;

    //模型
    ShancePInglunModel shancePInglunModel;
    /**
     * Passed to getNetPostData for the balance payment; when a response of this class arrives,
     * AcdoStuffWithResult replaces it and leaves the screen.
     */
    private ApplyBeMasterModel mApplyBeMasterModel;
    private ServicePreferentialModel mServicePreferentialModel;

    ShancepinglunAdapte adapter;
    private PreferentiaAdapter adapter2;
    /**
     * Backs adapter; comment pages are appended and never cleared, so the list grows with each
     * page loaded.
     */
    List<ShancePInglunModel.DataBean> list;
    /**
     * Backs adapter2; filled from the single GET request.
     */
    private List<ServicePreferentialModel.ServiceItmeModel> list2;


    //标题、简介、类型、价格、评论数、id、闪测数
    String title, intro;
    /**
     * price holds the raw amount, divided by 100 for display and for the balance check; ping2 is
     * shown as the comment count and ping after 闪测.
     */
    int type, price,ping2;
    long id, ping;
    /**
     * page is the comment page last requested, starting at 1; isHaveNext holds hasNext from the
     * latest comment page and stays false until the first page returns.
     */
    int page=1;
    boolean isHaveNext;


    /**
     * setContentView must run before ButterKnife.bind, since binding searches the inflated layout;
     * the lists are created first so the adapters and the response handler share the same
     * instances.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_shance);
        ButterKnife.bind(this);
        mApplyBeMasterModel = new ApplyBeMasterModel();
        shancePInglunModel = new ShancePInglunModel();
        mServicePreferentialModel = new ServicePreferentialModel();
        list2 = new ArrayList<>();
        list = new ArrayList<>();
        //获取传过来的值
        type = getIntent().getIntExtra("type", 1);
        title = getIntent().getStringExtra("title");
        intro = getIntent().getStringExtra("intro");
        price = getIntent().getIntExtra("price", 1);
        id = getIntent().getLongExtra("id", 0);
        ping = (long) getIntent().getLongExtra("ping", 0);
        ping2 = (int) getIntent().getIntExtra("ping2", 0);
        Log.i("qwe", id + "------" + type + "----" + title + "----" + intro + "----" + price);
        //根据传过来的type来判断设置不同样式的背景
        switch (type) {
            case 1:
                ivShanceBg.setImageResource(R.drawable.bg_remen);
                break;
            case 2:
                ivShanceBg.setImageResource(R.drawable.bg_qinggan);
                break;
            case 3:
                ivShanceBg.setImageResource(R.drawable.bg_shiye);
                break;
            case 4:
                ivShanceBg.setImageResource(R.drawable.bg_shenghuo);
                break;
        }
        //设置标题
        tvShanceTitle2.setText(title);
        tvShanceIntro.setText(intro);
        tvShancePingjia.setText("评论："+ping2);
        tvShanceNum.setText("闪测："+ping);
        // Integer division drops the remainder: a price of 1990 shows as 19元.
        tvShanceMoney.setText((price / 100) + "元");
        //返回按钮
        ivShanceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both requests read id and type, so they must come after the extras are read.
        initPinglun();
        GET();
        //热门相关
        adapter2 = new PreferentiaAdapter(ShanCeItemActivity.this);
        adapter2.setList(list2);
        adapter2.notifyDataSetChanged();
        lvShanceHot.setAdapter(adapter2);
        // The new screen always gets type 1, so its background and related list come from type 1
        // whatever this item's type was.
        lvShanceHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Intent intent = new Intent(ShanCeItemActivity.this, ShanCeItemActivity.class);
                intent.putExtra("id", list2.get(position).getId());
                intent.putExtra("type", 1);
                intent.putExtra("title", list2.get(position).getTitle());
                intent.putExtra("intro", list2.get(position).getIntroduction());
                intent.putExtra("price", list2.get(position).getPrice());
                intent.putExtra("ping", list2.get(position).getCountSpends());
                intent.putExtra("ping2", list2.get(position).getCommentsCount());
                startActivity(intent);
            }
        });
        //评论
        adapter = new ShancepinglunAdapte(list, ShanCeItemActivity.this);
        lvShancePingjia.setAdapter(adapter);
        //滑动事件
        scrollView.setOnScrollistener(new MyScrollView.OnScrollistener() {
            @Override
            public void onScroll(int scrollX, int scrollY) {
                //滑动显示隐藏标题
                if (scrollY > 260) {
                    ll.setBackgroundColor(0xff000000);
                    tvShanceTitle.setVisibility(View.VISIBLE);
                    tvShanceTitle2.setVisibility(View.GONE);
                    tvShanceTitle.setText(title);
                } else {
                    ll.setBackgroundColor(0x00000000);
                    tvShanceTitle2.setVisibility(View.VISIBLE);
                    tvShanceTitle.setVisibility(View.GONE);
                    tvShanceTitle2.setText(title);
                }
            }
        });

    }

    /**
     * Requests page number page of this item's comments, three per page; the result is appended
     * rather than replacing earlier pages, so onClick must advance page before each further call.
     */
    private void initPinglun() {
        Map<String, String> map = new HashMap<>();
        map.put("benefitServiceItemid", "" + id);
        map.put("page", "" + page);
        map.put("limit","3");
        getNetPostData(Urls.GETSERVICEREPLY, shancePInglunModel, map,true);
    }


    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void AcdoError(String message, Object data) {
    }

    /**
     * The three checks are independent and keyed on the response object's class, so requests are
     * told apart only by the model instance each one passed in.
     */
    @Override
    public void AcdoStuffWithResult(Object data) {
        if (data instanceof ApplyBeMasterModel) {
            mApplyBeMasterModel = (ApplyBeMasterModel) data;
            ToastUtils.showToast(ShanCeItemActivity.this, "进入成功");
            TuijianMasterToActivity.launch(ShanCeItemActivity.this, id);
            finish();
        }
        if (data instanceof ShancePInglunModel) {
            shancePInglunModel = (ShancePInglunModel) data;
            // Appending here is what makes repeated taps on the more button show pages 1, 2, 3 in
            // one list.
            list.addAll(shancePInglunModel.getData());
            isHaveNext=shancePInglunModel.getPageInfo().isHasNext();
            adapter.notifyDataSetChanged();
        }
        if (data instanceof ServicePreferentialModel) {
            mServicePreferentialModel = (ServicePreferentialModel) data;
            list2.addAll(mServicePreferentialModel.getData());
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Always asks for the first five items of this screen's type; it is called once from initView
     * and its result fills list2.
     */
    public void GET() {
        //体验专区
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);//type栏目类型
        map.put("page", "1");

        map.put("limit", "5");
        getNetPostData(Urls.BENEFITSERVICELISTLIST, mServicePreferentialModel, map);
    }

    @OnClick({R.id.tv_shance_liji,R.id.tv_shance_more})
    public void onClick(View view) {
        switch (view.getId()) {
            //立即前往
            case R.id.tv_shance_liji:
                // The balance is compared with the amount in yuan: a price of 1990 passes with a
                // balance of 19 or more.
                if (MasterApplication.context().getmUser().getAccountBalance()>=price/100){
                    //闪测币支付
                    Map<String, String> map0 = new HashMap<>();
                    map0.put("memberid", "" + MasterApplication.context().getmUser().getUserId());
                    map0.put("price", "" + price);
                    // The request sends the raw price, not the divided amount used in the check
                    // above.
                    getNetPostData(Urls.SAVEADDGUABDECREASE, mApplyBeMasterModel, map0);
                    finish();
                }else {
                    PurchaseActivity3.launch(ShanCeItemActivity.this, 1, price, id);
                    finish();
                }

                break;
            case R.id.tv_shance_more:
                // Only loads another page when the last comment page reported more; page is
                // incremented first so initPinglun asks for the next one.
                if (isHaveNext){
                    page++;
                    initPinglun();
                }else{
                    ToastUtils.showToast(ShanCeItemActivity.this,"已到底");
                }

                break;
        }
    }
}
