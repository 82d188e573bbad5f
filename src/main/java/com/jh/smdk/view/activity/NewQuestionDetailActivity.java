/*
 * Shows one question in detail, with a header and a paged list of replies. The header holds the
 * asker's avatar, name, gender, question text, images and an answer button that depends on the
 * question's state and a 48-hour window. initView builds the list, header and adapter and calls
 * initList for the first page. Responses come back through AcdoStuffWithResult, which appends
 * replies to the list shared with NewQSDetailAdapter and refills the header through initTop. The
 * page number and the list are shared by the refresh listener, AcdoError and onActivityResult,
 * which reset, advance or roll them back. A share-success receiver is registered in initView and
 * unregistered in onDestroy, and the title-bar button shares the question to the WeChat timeline.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.adapter.NewQSDetailAdapter;
import com.jh.smdk.adapter.QuestionDetailImgAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.QuestionDetailModel2;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.widget.CircleImageView;
import com.jh.smdk.view.widget.DividerItemDecoration;
import com.jh.smdk.view.widget.MediaStopInterface;
import com.mivoLin.Model.BaseModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的抢答详情
 */
public class NewQuestionDetailActivity extends BaseActivity {
    /**
     * Injected by ButterKnife.bind in initView, so it is null before that call; its inner ListView
     * carries both the header and the reply adapter.
     */
    @Bind(R.id.lv_newqsdetail)
    PullToRefreshListView listView;

    /**
     * Holds the latest parsed response. initView creates an empty one as the parse target for the
     * first request, and AcdoStuffWithResult replaces it with each result, which initTop and the
     * click handlers then read.
     */
    QuestionDetailModel2 model;
    /**
     * Page number starting at 1, sent with each request. It is set to 1 on pull-down and on result
     * 101, increased on pull-up, and stepped back in AcdoError when a load-more fails.
     */
    int page = 1;
    NewQSDetailAdapter newAdapter;

    private IWXAPI api; // 分享
    /**
     * The same list instance is handed to NewQSDetailAdapter, so rows appended or cleared here
     * show up after notifyDataSetChanged.
     */
    List<QuestionDetailModel2.DataBean.ListBean> list;
    View headerView;
    ViewHolder holder;
    long id;
    int type;
    /**
     * Shared with NewQSDetailAdapter and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    // 头部
    String sex;
    int state;
    /**
     * Image paths split from the answer's img string; cleared and refilled on every initTop call.
     */
    List<String> imgList;
    QuestionDetailImgAdapter adapter;


    /**
     * Reads the question id from the intent, with a default of 1, and starts the first page
     * request before building the header and adapter; ButterKnife.bind must run first because
     * listView is used right after.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_newqsdetal);
        ButterKnife.bind(this);
        id = getIntent().getLongExtra("id", 1);
        type = getIntent().getIntExtra("type", 0);
        Log.i("qwe", id + "---id---");
        // model and list must exist before initList, because the request gets model as its parse
        // target and results are appended to list.
        model = new QuestionDetailModel2();
        list = new ArrayList<>();
        imgList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        initList();
        // 分享
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        // 添加header
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with listView as parent but not attached, so the layout params resolve without
        // adding the view twice.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_qsdetail, listView, false);
        holder = new ViewHolder(headerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Header images scroll sideways, with a DividerItemDecoration of 20 between items.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvQuestionPic2.setLayoutManager(linearLayoutManager);
        holder.rvQuestionPic2.addItemDecoration(new DividerItemDecoration(20));
        headerView.setLayoutParams(layoutParams);
        ListView lv = listView.getRefreshableView();
        //添加Header之前先取消分割线,否则分割线会显示在Header的顶部
        lv.setHeaderDividersEnabled(false);
        // The header is added before setAdapter below, which older ListView versions require for a
        // header to show.
        lv.addHeaderView(headerView);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        newAdapter = new NewQSDetailAdapter(list, this, mediaPlayer);
        listView.setAdapter(newAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and empties the list before requesting, so the
                // reloaded first page is not appended after old rows.
                if (listView.isHeaderShown()) {
                    page = 1;
                    if (!list.isEmpty()) list.clear();
                    initList();
                    newAdapter.setItem(-1);
                    newAdapter.notifyDataSetChanged();
                } else if (listView.isFooterShown()) {
                    // Pull-up asks for the next page; if that request fails, AcdoError rolls page
                    // back so the same page is asked for again.
                    page++;
                    initList();
                    newAdapter.setItem(-1);
                    newAdapter.notifyDataSetChanged();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Fills the header from model after each result. The image list is rebuilt, gender decides the
     * icon and the sex text, and the answer button's look, label and click action are chosen from
     * the question state and the time left.
     */
    private void initTop() {
        // 头部内容
        try {
            // Any exception while loading the avatar is caught and ignored, so the rest of the
            // header still fills.
            Glide.with(this).load(model.getData().getMImg()).error(R.drawable.user_name_image).into(holder.ivQuestionHead2); // 头像
        } catch (Exception e) {
        }
        // Concatenating with "" turns a null name into the text null instead of passing null to
        // setText.
        holder.tvQuestionName2.setText("" + model.getData().getMName()); // 名字
        holder.tvQuestionCon2.setText(model.getData().getAnswer().getContext()); // 问题

        // 图片
        imgList.clear();
        if (model.getData().getAnswer().getImg() != null && model.getData().getAnswer().getImg().length() > 0) { // 有图片显示
            // split takes a regex, so the bar is escaped. For example, a.jpg|b.jpg gives two
            // paths, and trailing empty pieces are dropped.
            String[] array = model.getData().getAnswer().getImg().split("\\|");
            for (int i = 0; i < array.length; i++) {
                imgList.add(array[i]);
            }
            initRecyclerView();
        } else { // 无图片不显示
            holder.rvQuestionPic2.setVisibility(View.GONE);
        }
        // 性别
        if (model.getData().getMsex() == null) {
            sex = "男";
        } else if (model.getData().getMsex().equals("男")) {
            holder.ivQuestionSex2.setBackgroundResource(R.drawable.ic_man);
            sex = "男";
        } else {
            holder.ivQuestionSex2.setBackgroundResource(R.drawable.ic_woman);
            sex = "女";
        }

        // 意见
        holder.relQuestionYijian2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopwindow();
                    }
                }
        );

        // Only states 0 and 1 can still be open; any other state shows the closed label, and a
        // click on the button only toasts.
        state = model.getData().getAnswer().getState();
        Log.i("qwe", "----" + state);
        // 问题关闭判断
        if (state == 0 || state == 1) {
            // 判断时间：问题开放48小时
            long s = System.currentTimeMillis();
            // Time left in ms is the creation time plus 48 hours (172,800,000 ms) minus now. With
            // 9,000,000 ms left the label shows 2 hours and 30 minutes: 9,000,000 / 3,600,000 = 2,
            // and the remainder 1,800,000 / 60,000 = 30.
            long time = model.getData().getAnswer().getCreateTime() + 48 * 60 * 60 * 1000 - s;
            // Exactly zero still counts as open; a negative value falls to the closed branch.
            if (time >= 0) { // 问题按钮
                holder.tvQuestionMashang2.setBackgroundResource(R.drawable.shape_corner15);
                holder.tvQuestionHuida2.setText("距问题结束还有" + time / (60 * 60 * 1000) + "时" + ((time % (60 * 60 * 1000) / (60 * 1000))) + "分");
                holder.tvQuestionHuida2.setTextColor(getResources().getColor(R.color.tes));
                holder.tvQuestionMashang2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: logged in (otherwise the login screen opens), not a
                        // role-0 user, not the asker, and an answer count that is not zero. Only
                        // then does WaveActivity open.
                        if (!isDengLu()) {

                        } else {
                            if (MasterApplication.context().getmUser().getRoleType() == 0) { // 普通用户无权限劫答
                                ToastUtils.showToast(NewQuestionDetailActivity.this, "你没有权利回复此回答");
                            } else {
                                if (MasterApplication.context().getmUser().getUserId() == model.getData().getMId()) { // 不能回答自己的问题
                                    ToastUtils.showToast(NewQuestionDetailActivity.this, "自己不能回答自己的问题");
                                } else {
                                    if (model.getData().getAnnumber() == 0) { // 回答次数不足
                                        ToastUtils.showToast(NewQuestionDetailActivity.this, "你已经没有回答次数了");
                                    } else {
                                        Intent intent = new Intent(NewQuestionDetailActivity.this, WaveActivity.class);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("id", id);
                                        intent.putExtra("state", model.getData().getAnswer().getState());
                                        // Request code 101; onActivityResult reloads when the
                                        // result code is 101.
                                        startActivityForResult(intent, 101);
                                    }
                                }

                            }
                        }
                    }
                });
            } else {
                holder.tvQuestionMashang2.setBackgroundResource(R.drawable.shape_corner14);
                holder.tvQuestionHuida2.setText("问题已关闭");
                holder.tvQuestionMashang2.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showToast(NewQuestionDetailActivity.this, "问题已关闭");
                            }
                        }
                );
            }
        } else {
            holder.tvQuestionMashang2.setBackgroundResource(R.drawable.shape_corner14);
            holder.tvQuestionHuida2.setText("问题已关闭");
            holder.tvQuestionMashang2.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showToast(NewQuestionDetailActivity.this, "问题已关闭");
                        }
                    }
            );
        }
    }

    // 网络数据
    private void initList() {
        // Asks for the current page with 10 rows per page. Without a logged-in user, userId is
        // sent as an empty value rather than left out.
        Map<String, String> map = new HashMap<>();
        map.put("robId", "" + id);
        map.put("page", "" + page);
        map.put("limit", "10");
        if (MasterApplication.context().getmUser() != null) {
            map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
        } else {
            map.put("userId", "");
        }
        Log.i("qwe", map.toString() + "-----");
        getNetPostData(Urls.QSDETAILNEW, model, map, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 分享到微信朋友圈
    public void ShareForWeiXinSceneTimeline(String url, String title) {
        String webUrl = url;

        Boolean haveImage = false;
        String imageTitle = title;
        String imageDesc = "";


        byte[] imgData = null;
        //处理显示图片
        if (haveImage == false) {    //使用应用图标作为缩略图
            if (haveImage == false) {
                Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_fenxiang);
                imgData = WXUtil.bmpToByteArray(imgBitmap, true);
            } else {
                imgData = null;
            }
        } else {
            imgData = null;
        }

        //1.初始化微信分享实例
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = imageTitle;
        msg.description = imageDesc;
        msg.thumbData = imgData;

        //2.构造发送请求参数
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction string made from the type followed by the current millis.
        req.transaction = buildTransaction("webpage");
        req.message = msg;

        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);


    }

    /**
     * With null the transaction is only the millis; otherwise it is the type followed by the
     * millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Formats epoch millis in the device's default time zone as year-month-day hour:minute:second.
     * A new formatter is made on each call, so callers share no formatter state.
     */
    public static String stampToDate(long lt) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver from initView.
        unregisterReceiver(mRefreshBroadcastReceiver);
        try {
            Log.i("qwe", "----paosva---");
            // If the player throws IllegalStateException, it is released and the field is set to
            // null.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Gives the adapter a stop callback that acts only on a player that is non-null and
        // currently playing.
        newAdapter.setMediaStopInterface(new MediaStopInterface() {
            @Override
            public void onMediaStop(MediaPlayer mediaPlayer, int pos) {
                if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
                    mediaPlayer.release();
                    mediaPlayer.stop();
                }
            }
        });
    }

    // 登录判断
    private boolean isDengLu() {
        // Returns true when a user is stored. Otherwise it opens the login screen and returns
        // false, so callers just skip their action.
        boolean i;
        if (MasterApplication.context().getmUser() == null) {
            i = false;
            LoginAll.launch(this);
        } else {
            i = true;
        }
        return i;
    }

    /**
     * Shows a 170 by 320 pixel popup under the opinion row with three chart options. Each option
     * opens its screen with the asker's name and the sex text, then dismisses the popup.
     */
    private void showPopwindow() {
        View decorView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(NewQuestionDetailActivity.this, R.layout.popup_yijian, null);
        TextView tvBazi = (TextView) popView.findViewById(R.id.tv_popup_bazi);
        TextView tvQimen = (TextView) popView.findViewById(R.id.tv_popup_qimen);
        TextView tvLiuren = (TextView) popView.findViewById(R.id.tv_popup_liuren);
        RelativeLayout relBazi = (RelativeLayout) popView.findViewById(R.id.rel_bazi);
        RelativeLayout relQimen = (RelativeLayout) popView.findViewById(R.id.rel_qimen);
        RelativeLayout relLiuren = (RelativeLayout) popView.findViewById(R.id.rel_liuren);
        int width = getResources().getDisplayMetrics().widthPixels;
        final PopupWindow popWindow = new PopupWindow(popView, 170, 320);
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // popup or the back key close it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAsDropDown(holder.relQuestionYijian2);
        Log.i("qwe", model.getData().getMsex() + "----");
        relBazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewQuestionDetailActivity.this, BaziActivity.class);
                intent.putExtra("name", model.getData().getMName());
                intent.putExtra("sex", sex);
                // Bazi gets the asker's birth date, while Qimen and Liuren below get the answer's
                // creation time under the same birth key.
                intent.putExtra("birth", model.getData().getUserBrithDate());
                Log.i("qwe", model.getData().getUserBrithDate());
                startActivity(intent);
                popWindow.dismiss();
            }
        });
        relQimen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewQuestionDetailActivity.this, QimenActivity.class);
                intent.putExtra("name", model.getData().getMName());
                intent.putExtra("sex", sex);
                intent.putExtra("birth", model.getData().getAnswer().getCreateTime());
                startActivity(intent);
                popWindow.dismiss();
            }
        });
        relLiuren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewQuestionDetailActivity.this, LiurenActivity.class);
                intent.putExtra("name", model.getData().getMName());
                intent.putExtra("sex", sex);
                intent.putExtra("birth", model.getData().getAnswer().getCreateTime());
                startActivity(intent);
                popWindow.dismiss();
            }
        });
    }

    // 分享成功广播
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("qwe", action);
            if (action.equals("action.share.activity.sharing")) {
                ToastUtils.showToast(NewQuestionDetailActivity.this, "分享成功！");
                Map<String, String> map = new HashMap<String, String>();
                map.put("memberid", "" + MasterApplication.context().getmUser().getUserId());
                getNetPostData(Urls.ADDSHARERECORD, new BaseModel(), map, true);
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("抢答");
        titleBar.setRightImage(R.drawable.ib_share_white);
        titleBar.setOnRightButtonClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDengLu()) {
                            ShareForWeiXinSceneTimeline("http://www.qa-site.example/resources/weixin/forum/html/questionDetail.html?questionId="
                                    + model.getData().getAnswer().getId(), model.getData().getMName() + "悬赏￥"
                                    + (model.getData().getAnswer().getPrice() / 100) + "元求大师解答“"
                                    + model.getData().getAnswer().getContext() + "”");
                        }
                    }
                }
        );
    }

    @Override
    public void AcdoError(String msg, Object data) {
        if (listView.isFooterShown() && page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object data) {
        // Other response types, such as the BaseModel from the share record, are ignored here.
        if (data instanceof QuestionDetailModel2) {
            model = (QuestionDetailModel2) data;
            // A result of 0 means success. Any other value shows a toast, ends the refresh and leaves the list
            // unchanged.
            if (model.getResult() == 0) {
                // A non-empty page is appended. An empty page only ends the refresh, and the toast
                // appears only past page 1, so an empty first load shows no message.
                if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                    list.addAll(model.getData().getList());
                    listView.onRefreshComplete();
                    // Passes the question creator's id to the adapter.
                    newAdapter.setId(model.getData().getAnswer().getCreateId()); // 发送问题人的id
                    newAdapter.notifyDataSetChanged();
                } else {
                    listView.onRefreshComplete();
                    if (page != 1) {
                        ToastUtils.showToast(this, "没有新的数据了");
                    }
                }
                // The header is refilled on every result with code 0, empty pages included.
                initTop();
            } else {
                listView.onRefreshComplete();
                ToastUtils.showToast(this, "未发现数据");
            }
        }
    }

    // resulCode接收值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode. Code 101 from the answer screen reloads from
        // page 1 and sets a new adapter over the same list and player.
        switch (resultCode) {
            case 101:
                page = 1;
                list.clear();
                newAdapter.isEmpty();
                initList();
                newAdapter = new NewQSDetailAdapter(list, this, mediaPlayer);
                listView.setAdapter(newAdapter);
                break;
            default:
                break;
        }
    }

    // 初始化图片
    private void initRecyclerView() {
        // A new adapter over imgList is made on each call; tapping an image opens
        // PictureViewActivity with that image's path.
        adapter = new QuestionDetailImgAdapter(imgList, this);
        holder.rvQuestionPic2.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NewQuestionDetailActivity.this, PictureViewActivity.class);
                intent.putExtra("pic", imgList.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
    }

    /**
     * 头部内容
     */
    static class ViewHolder {

        @Bind(R.id.iv_question_head2)
        CircleImageView ivQuestionHead2;
        @Bind(R.id.tv_question_name2)
        TextView tvQuestionName2;
        @Bind(R.id.iv_question_sex2)
        ImageView ivQuestionSex2;
        @Bind(R.id.iv_question_arr2)
        ImageView ivQuestionArr2;
        @Bind(R.id.rel_question_yijian2)
        RelativeLayout relQuestionYijian2;
        @Bind(R.id.tv_question_con2)
        TextView tvQuestionCon2;
        @Bind(R.id.tv_question_huida2)
        TextView tvQuestionHuida2;
        @Bind(R.id.tv_question_mashang2)
        TextView tvQuestionMashang2;
        @Bind(R.id.rv_question_pic2)
        RecyclerView rvQuestionPic2;


        /**
         * Binds the header fields from the given header view; initTop writes to them after each
         * result.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
