/*
 * Shows one paid question and, once it is answered, the master's reply, and lets the user answer,
 * rate, follow, listen to, share or open reading tools for it. onResume posts the question id and
 * user id to the detail endpoint; AcdoStuffWithResult takes the returned QuestionDetailModel,
 * fills the header and picture list, then initTop lays the page out by the answer's state. For
 * answered questions a second request asks whether the voice reply may be heard; its raw body is
 * stored in a field and passed to the main-thread Handler, which sets either the listen action or
 * the pay-to-listen action. Screens started for result and a share broadcast both trigger further
 * requests that reload the question or record the user's activity.
 */
package com.jh.smdk.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.adapter.QuestionDetailImgAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.BaseBackwModel;
import com.jh.smdk.model.QuestionDetailModel;
import com.jh.smdk.view.widget.CircleImageView;
import com.jh.smdk.view.widget.DividerItemDecoration;
import com.mivoLin.Model.BaseModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_question_head)
    CircleImageView ivQuestionHead;
    @Bind(R.id.tv_question_name)
    TextView tvQuestionName;
    @Bind(R.id.iv_question_sex)
    ImageView ivQuestionSex;
    @Bind(R.id.iv_question_arr)
    ImageView ivQuestionArr;
    @Bind(R.id.rel_question_yijian)
    RelativeLayout relQuestionYijian;
    @Bind(R.id.rv_question_pic)
    RecyclerView rvQuestionPic;
    @Bind(R.id.iv_question_master_head)
    CircleImageView ivQuestionMasterHead;
    @Bind(R.id.tv_question_tingguo)
    TextView tvQuestionTingguo;
    @Bind(R.id.rel_question_tingguo)
    RelativeLayout relQuestionTingguo;
    @Bind(R.id.tv_question_mashang)
    TextView tvQuestionMashang;
    @Bind(R.id.tv_question_huida)
    TextView tvQuestionHuida;
    @Bind(R.id.iv_question_masterbom_head)
    CircleImageView ivQuestionMasterbomHead;
    @Bind(R.id.tv_question_masterbom_name)
    TextView tvQuestionMasterbomName;
    @Bind(R.id.tv_question_masterbom_con)
    TextView tvQuestionMasterbomCon;
    @Bind(R.id.tv_question_masterbom_haoping)
    TextView tvQuestionMasterbomHaoping;
    @Bind(R.id.tv_question_guanzhu)
    TextView tvQuestionGuanzhu;
    @Bind(R.id.iv_question_guanzhu)
    ImageView ivQuestionGuanzhu;
    @Bind(R.id.tv_question_money)
    TextView tvQuestionMoney;
    @Bind(R.id.rel_question_master)
    RelativeLayout relQuestionMaster;
    @Bind(R.id.tv_question_con)
    TextView tvQuestionCon;
    @Bind(R.id.tv_question_touting)
    TextView tvQuestionTouting;
    @Bind(R.id.tv_qita)
    TextView tvQita;
    @Bind(R.id.iv_question_iv)
    ImageView ivQuestionIv;
    @Bind(R.id.tv_qs_ping)
    TextView tvQsPing;
    @Bind(R.id.iv_qs_pingjia)
    ImageView ivQsPingjia;
    @Bind(R.id.rel_pingjia)
    RelativeLayout relPingjia;
    @Bind(R.id.ll_mashangqiangda)
    LinearLayout llMashangqiangda;
    /**
     * Raw JSON bodies copied out of network callbacks: obj holds the listen-check response read by
     * Handler message 1, and obj1 holds the purchase response read by message 2. Each is written
     * just before its message is sent.
     */
    String obj, obj1;
    private IWXAPI api;
    /**
     * Question id from the launching intent, defaulting to 1, and sent with every detail,
     * listen-check and purchase request.
     */
    long id;
    /**
     * Starts as an empty model that describes the detail request and is replaced by each parsed
     * response in AcdoStuffWithResult; code that reads model.getData() depends on a response
     * having arrived.
     */
    QuestionDetailModel model;
    BaseBackwModel baseBacks;
    /**
     * The same list object is handed to QuestionDetailImgAdapter, so clearing and refilling it
     * changes what the adapter shows.
     */
    List<String> imgList;
    QuestionDetailImgAdapter adapter;
    /**
     * type comes from the intent with a default of 0; state is copied from the answer in initTop
     * and picks which layout branch runs.
     */
    int type, state;
    /**
     * Assigned from the listen icon's drawable right before startListen, which stops it when
     * playback ends, fails or is restarted.
     */
    AnimationDrawable animationDrawable;

    @Override
    public void initView() {
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        id = getIntent().getLongExtra("id", 1);
        type = getIntent().getIntExtra("type", 0);
        Log.i("qwe", id + "---id---");
        model = new QuestionDetailModel();
        baseBacks = new BaseBackwModel();
        imgList = new ArrayList<>();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        // Registered here and unregistered in onDestroy; the filter admits only the share action
        // added above.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        this.relQuestionYijian.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Reloads the detail on every resume, including the first one after initView and each
        // return from another screen, so counts and the answer state stay current.
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        // A logged-out user is sent as an empty userId rather than left out, so the request always
        // carries both keys.
        if (MasterApplication.context().getmUser() != null) {
            map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
        } else {
            map.put("userId", "");
        }
        getNetPostData(Urls.QSDETAIL, model, map, true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("抢答");
        titleBar.setRightText("分享");
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a logged-in user, because isDengLu otherwise opens login and
                // returns false. The title joins the asker's name, the price divided by 100 and
                // the question text, and the link carries the answer's id.
                if (isDengLu()) {
                    ShareForWeiXinSceneTimeline("http://www.share.example/resources/weixin/forum/html/questionDetail.html?questionId=" + model.getData().getAnswer().getId(), model.getData().getMName() + "悬赏￥" + model.getData().getAnswer().getPrice() / 100 + "元求大师解答“" + model.getData().getAnswer().getContext() + "”");
                }

            }
        });
    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Handles the two model types fetched here: a QuestionDetailModel from the detail request
        // and a BaseBackwModel from the follow request. Any other object is ignored.
        if (ob instanceof QuestionDetailModel) {
            model = (QuestionDetailModel) ob;
            // Any exception from Glide is swallowed so that the name, text and layout below still
            // fill in.
            try {
                Glide.with(this).load(model.getData().getMImg()).error(R.drawable.user_name_image).into(ivQuestionHead);
            } catch (Exception e) {
            }
            tvQuestionName.setText(model.getData().getMName());
            tvQuestionCon.setText(model.getData().getAnswer().getContext());
            // Clearing first keeps repeated reloads from piling up pictures.
            imgList.clear();
            if (model.getData().getAnswer().getImg() != null) {
                // split takes a regular expression, so the bar is escaped. For example,
                // "a.jpg|b.jpg" yields two entries, and a string with no bar yields one.
                String[] array = model.getData().getAnswer().getImg().split("\\|");
                for (int i = 0; i < array.length; i++) {
                    imgList.add(array[i]);
                }
                initRecyclerView();
            } else {
                // With no image string the picture list is hidden instead of being shown empty.
                rvQuestionPic.setVisibility(View.GONE);
            }
            // initTop reads the freshly replaced model, so it runs only after the assignment
            // above.
            initTop();
        }
        if (ob instanceof BaseBackwModel) {
            baseBacks = (BaseBackwModel) ob;
            // A result of 0 means the follow succeeded; every other value is reported to the user
            // as already followed.
            if (baseBacks.getResult() == 0) {
                ToastUtils.showToast(this, "关注成功");
                tvQuestionGuanzhu.setText("已关注");
            } else {
                ToastUtils.showToast(this, "你已关注此大师");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code: any screen that finishes with 101
        // triggers the same detail reload as onResume, with the same userId rule.
        switch (resultCode) {
            case 101:
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + id);
                if (MasterApplication.context().getmUser() != null) {
                    map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                } else {
                    map.put("userId", "");
                }
                getNetPostData(Urls.QSDETAIL, model, map, true);
                break;

        }
    }

    /**
     * Sets up a horizontal picture strip. Tapping an item opens PictureViewActivity with that
     * picture's string from imgList.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvQuestionPic.setLayoutManager(linearLayoutManager);
        rvQuestionPic.addItemDecoration(new DividerItemDecoration(20));
        adapter = new QuestionDetailImgAdapter(imgList, this);
        rvQuestionPic.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(QuestionDetailActivity.this, PictureViewActivity.class);
                intent.putExtra("pic", imgList.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 微信分享
     *
     * @param url
     * @param title
     */
    public void ShareForWeiXinSceneTimeline(String url, String title) {
        // width stays 0 and bitmapbytes stays null, so the branches below take the launcher icon,
        // turned into bytes by WXUtil.bmpToByteArray, as the thumbnail.
        int width = 0;
        byte[] bitmapbytes = null;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "";
        if (width == 0) {
            if (width == 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
            } else {
                msg.thumbData = bitmapbytes;
            }
        } else {
            msg.thumbData = bitmapbytes;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the type followed by the current millisecond count, such as "webpage" plus
        // the clock value, so each request gets a distinct tag; a null type gives just the number.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline sends the page to the timeline rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    //播放
    MediaPlayer mediaPlayer;

    /**
     * Plays the answer voice URL. Any current playback is reset first. prepareAsync() loads the
     * source in the background, and playback starts once it is ready.
     */
    private void startListen() {
        try {
            // A player that is still playing is reset and its animation stopped before a new
            // player replaces it, so a reply in progress stops before the next one starts.
            if (mediaPlayer != null
                    && mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                animationDrawable.stop();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(model.getData().getAnswer().getAnswerVoiceContent());//设置需要播放的语音
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            // prepareAsync returns at once, and the prepared listener above starts playback when
            // the source is ready. Callbacks are posted back to this thread, so the listeners set
            // below are attached before any of them can fire.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    // Completion releases the player and stops the icon animation; the field keeps
                    // pointing at the released player until the next startListen replaces it.
                    mediaPlayer.release(); //释放资源
                    animationDrawable.stop();
                    if (type==2){
                    }

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int arg1, int arg2) {
                    mediaPlayer.release(); //释放资源
                    animationDrawable.stop();
                    return false;
                }
            });
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (IllegalStateException e) {
            // An IllegalStateException drops the current reference and retries with a fresh
            // player.
            mediaPlayer = null;
            startListen();
        }
    }

    /**
     * Formats epoch milliseconds in the device's time zone as year-month-day
     * hours:minutes:seconds, building a new formatter on each call.
     */
    public static String stampToDate(long lt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    private void initTop() {
        // state 0 is the open question, 2 is the closed one, and any other value is an answered
        // question. Only that last branch shows the master, rating and listen rows.
        state = model.getData().getAnswer().getState();
        // Any value other than the exact string 男 gets the female icon, an empty value included.
        if (model.getData().getMsex().equals("男")) {
            ivQuestionSex.setBackgroundResource(R.drawable.ic_man);
        } else {
            ivQuestionSex.setBackgroundResource(R.drawable.ic_woman);
        }
        // 待抢答
        if (state == 0) {
            tvQuestionMashang.setBackgroundResource(R.drawable.shape_corner15);
            tvQuestionMoney.setVisibility(View.GONE);
            relQuestionTingguo.setVisibility(View.GONE);
            relPingjia.setVisibility(View.GONE);
            long s = System.currentTimeMillis();
            // The remaining time is createTime plus 172800000 ms minus now. With 5400000 ms left,
            // time / 3600000 gives 1 and time % 3600000 / 60000 gives 30, so the text shows 1 hour
            // 30 minutes.
            long time = model.getData().getAnswer().getCreateTime() + 172800000 - s;
            tvQuestionMoney.setText(model.getData().getAnswer().getPrice() / 100 + "￥");
            tvQuestionHuida.setText("最高可获得" + model.getData().getAnswer().getPrice() / 100 + "元，距问题结束还有" + time / 3600000 + "时" + time % 3600000 / 60000 + "分");
            tvQuestionHuida.setTextColor(getResources().getColor(R.color.tes));
            relQuestionMaster.setVisibility(View.GONE);
            tvQuestionMashang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: login first, then role type 0 is refused, then the
                    // asker may not answer their own question, then an Annumber of 0 means no
                    // answers are left. Only past all of them does WaveActivity open, with type 1,
                    // the question id and request code 101.
                    if (isDengLu()) {
                        if (MasterApplication.context().getmUser().getRoleType() == 0) {
                            ToastUtils.showToast(QuestionDetailActivity.this, "你没有权利回复此回答");
                        } else if (MasterApplication.context().getmUser().getUserId() == model.getData().getMId()) {
                            ToastUtils.showToast(QuestionDetailActivity.this, "自己不能回答自己的问题");
                        } else if (model.getData().getAnnumber()==0){
                            ToastUtils.showToast(QuestionDetailActivity.this,"你已经没有回答次数了");
                        }else {
                            Intent intent = new Intent(QuestionDetailActivity.this, WaveActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, 101);
                        }

                    }
                }
            });
        } else if (state == 2) {
            tvQuestionMashang.setBackgroundResource(R.drawable.shape_corner14);
            tvQuestionMoney.setVisibility(View.GONE);
            relQuestionTingguo.setVisibility(View.GONE);
            tvQuestionMashang.setText("问题关闭");
            tvQuestionHuida.setVisibility(View.GONE);
            relQuestionMaster.setVisibility(View.GONE);
        } else {
            // Answered question: the grab-answer row is hidden and the rating row is shown.
            llMashangqiangda.setVisibility(View.GONE);
            relPingjia.setVisibility(View.VISIBLE);
            Log.i("qwe", model.getData().getAnswer().getEvaluate() + "-------");
            // Evaluate 3 means not yet rated; 0, 1 and 2 pick the nice, zhong and bad icons. Each
            // branch sets a listener, an empty one for rated answers, so a reload replaces the
            // rating click set by an earlier pass.
            if (model.getData().getAnswer().getEvaluate() == 3) {
                tvQsPing.setText("未评价");
                ivQsPingjia.setVisibility(View.GONE);
                // The login check runs on click. A logged-out user who taps is sent to login.
                relPingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isDengLu()) {
                            return;
                        }
                        // Only the question's creator may rate. PingjiaActivity gets the answer id
                        // and is started with request code 101.
                        if (MasterApplication.context().getmUser().getUserId() == model.getData().getAnswer().getCreateId()) {
                            Intent intent = new Intent(QuestionDetailActivity.this, PingjiaActivity.class);
                            intent.putExtra("id", model.getData().getAnswer().getId());
                            startActivityForResult(intent, 101);
                        } else {
                            ToastUtils.showToast(QuestionDetailActivity.this, "你不能评价");
                        }
                    }
                });
            } else if (model.getData().getAnswer().getEvaluate() == 0) {
                ivQsPingjia.setVisibility(View.VISIBLE);
                tvQsPing.setText("评价:");
                ivQsPingjia.setBackgroundResource(R.drawable.nice);
                relPingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (model.getData().getAnswer().getEvaluate() == 1) {
                ivQsPingjia.setVisibility(View.VISIBLE);
                tvQsPing.setText("评价:");
                ivQsPingjia.setBackgroundResource(R.drawable.zhong);
                relPingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (model.getData().getAnswer().getEvaluate() == 2) {
                ivQsPingjia.setVisibility(View.VISIBLE);
                tvQsPing.setText("评价:");
                ivQsPingjia.setBackgroundResource(R.drawable.bad);
                relPingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            // isStoreup can only switch the label to followed; otherwise the label keeps whatever
            // text it already has.
            if (model.getData().isStoreup()) {
                tvQuestionGuanzhu.setText("已关注");
            }
            tvQuestionMashang.setBackgroundResource(R.drawable.shape_corner14);
            tvQuestionMoney.setVisibility(View.VISIBLE);
            // The paid amount is price minus remainder, divided as a float, so 1000 and 250 give
            // 7.5￥.
            tvQuestionMoney.setText((model.getData().getAnswer().getPrice() - model.getData().getAnswer().getRemainder()) / 100.0f + "￥");
            relQuestionTingguo.setVisibility(View.VISIBLE);
            relQuestionMaster.setVisibility(View.VISIBLE);
            ivQuestionMasterbomHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The master id arrives as a string and is parsed to a long for
                    // MasterDetailstoActivity.
                    MasterDetailstoActivity.launch(QuestionDetailActivity.this, Long.parseLong(model.getData().getDsId()));
                }
            });
            //语音听过
            if (MasterApplication.context().getmUser() != null) {
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                map.put("id", "" + id);
                Log.i("qwe", map.toString());
                // The listen check runs on OkHttp's worker thread. parseNetworkResponse only
                // stores the body in obj and posts message 1, leaving every view change to the
                // Handler on the main thread.
                OkHttpUtils.post().url(Urls.TOUTING).params(map).build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        obj = response.body().string();
                        handler.sendEmptyMessage(1);
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
            } else {
                // Logged-out users see the paid-listen icon, and this pass sets no click listener
                // on it.
                ivQuestionIv.setImageResource(R.drawable.animation_yiyuan);
            }
            tvQuestionTingguo.setText(model.getData().getNum() + "人听过");
            try {
                Glide.with(this).load(model.getData().getDsPhotothum()).error(R.drawable.user_name_image).into(ivQuestionMasterHead);
                Glide.with(this).load(model.getData().getDsPhotothum()).error(R.drawable.user_name_image).into(ivQuestionMasterbomHead);
            } catch (Exception e) {

            }
            tvQuestionMasterbomName.setText(model.getData().getDsNickname());
            tvQuestionMasterbomCon.setText(model.getData().getDsProfile());
            tvQuestionGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check reads isStoreup from the last detail load; a follow made since
                    // then is reported through the server's result in AcdoStuffWithResult.
                    if (model.getData().isStoreup()) {
                        ToastUtils.showToast(QuestionDetailActivity.this, "你已关注了此大师");
                    } else {
                        if (MasterApplication.context().getmUser() != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                            map.put("masterId", "" + model.getData().getDsId());
                            // The response arrives as a BaseBackwModel and is handled in
                            // AcdoStuffWithResult.
                            getNetPostData(Urls.SAVEMASTERFAVORITE, baseBacks, map, true);
                        } else {
                            LoginAll.launch(QuestionDetailActivity.this);
                        }
                    }
                }
            });
        }
    }

    //弹出建议菜单
    private void showPopwindow() {
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(QuestionDetailActivity.this, R.layout.popup_yijian,
                null);
        TextView tvBazi = (TextView) popView.findViewById(R.id.tv_popup_bazi);
        TextView tvQimen = (TextView) popView.findViewById(R.id.tv_popup_qimen);
        TextView tvLiuren = (TextView) popView.findViewById(R.id.tv_popup_liuren);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The window is a fixed 170 by 320 pixels, not scaled to the screen.
        PopupWindow popWindow = new PopupWindow(popView,170,320 );
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable lets a touch outside dismiss
        // the window on older Android versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAsDropDown(relQuestionYijian);
        tvBazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionDetailActivity.this, BaziActivity.class);
                intent.putExtra("name", model.getData().getMName());
                intent.putExtra("sex", model.getData().getMsex());
                // Bazi receives the asker's birth date, while Qimen and Liuren below receive the
                // question's creation time under the same birth key.
                intent.putExtra("birth", model.getData().getUserBrithDate());
                startActivity(intent);
            }
        });
        tvQimen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionDetailActivity.this, QimenActivity.class);
                intent.putExtra("name", model.getData().getMName());
                intent.putExtra("sex", model.getData().getMsex());
                intent.putExtra("birth", model.getData().getAnswer().getCreateTime());
                startActivity(intent);
            }
        });
        tvLiuren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionDetailActivity.this, LiurenActivity.class);
                intent.putExtra("name", model.getData().getMName());
                intent.putExtra("sex", model.getData().getMsex());
                intent.putExtra("birth", model.getData().getAnswer().getCreateTime());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the suggestion row is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.rel_question_yijian:
                showPopwindow();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView, so the receiver gets nothing after the activity
        // is destroyed.
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("qwe", action);
            // On the share action the user's id is posted as memberid to record the share. A user
            // is expected here, since sharing starts only after isDengLu.
            if (action.equals("action.share.activity.sharing")) {
                ToastUtils.showToast(QuestionDetailActivity.this, "分享成功！");
                Map<String, String> map = new HashMap<>();
                map.put("memberid", "" + MasterApplication.context().getmUser().getUserId());
                getNetPostData(Urls.ADDSHARERECORD, new BaseModel(), map, true);
            }

        }
    };

    /**
     * Returns true when a user is logged in; otherwise it opens LoginAll and returns false, so
     * callers only need to stop on false.
     */
    private boolean isDengLu() {
        boolean i=true;
        if (MasterApplication.context().getmUser() == null) {
            i=false;
            LoginAll.launch(QuestionDetailActivity.this);
        }
        return i;
    }
    /**
     * Confirming posts the purchase with the user id and question id; the body goes to obj1, and
     * Handler message 2 updates the icon. This dialog is reached only from the listen icon, which
     * the Handler sets up after a listen check made by a logged-in user.
     */
    private  void dialog1(){
        AlertDialog.Builder builder = new AlertDialog.Builder(QuestionDetailActivity.this);
        builder.setTitle("提示");
        builder.setMessage("一元偷听需要您支付一块钱，点击确定支付");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String,String> map=new HashMap<>();
                map.put("userId",""+MasterApplication.context().getmUser().getUserId());
                map.put("id",""+id);
                OkHttpUtils.post().url(Urls.BUYYIYUAN).params(map).build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        obj1=response.body().string();
                        handler.sendEmptyMessage(2);
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();

    }
    /**
     * Shown by message 2 when a purchase fails for lack of balance; its positive button opens
     * PurchaseActivity3.
     */
    private  void dialog2(){
        AlertDialog.Builder builder = new AlertDialog.Builder(QuestionDetailActivity.this);
        builder.setTitle("提示");
        builder.setMessage("账户余额不足，请充值");
        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PurchaseActivity3.launch(QuestionDetailActivity.this,100,1);
            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();

    }
    /**
     * Created on the main thread, so its messages run there. This is where the bodies from the two
     * OkHttp callbacks become view changes.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://语音听过
                    // canlisten sits inside the data object, which is read as a JSON string and
                    // parsed again. A value of 0 unlocks playback, and any other value offers the
                    // one-yuan purchase.
                    int i=JSONObject.parseObject(JSONObject.parseObject(obj).getString("data")).getInteger("canlisten");
                    Log.i("qwe",i+"-----canlisten----");
                    if (i==0){
                        ivQuestionIv.setImageResource(R.drawable.animation_free);
                        tvQuestionTouting.setText("限时免费听");
                        ivQuestionIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The image set above is cast to an AnimationDrawable and started
                                // before startListen, so the player callbacks there can stop it.
                                animationDrawable=(AnimationDrawable)ivQuestionIv.getDrawable();
                                animationDrawable.start();
                                startListen();
                            }
                        });
                    }else{
                        ivQuestionIv.setImageResource(R.drawable.animation_yiyuan);
                        tvQuestionTouting.setText("一元偷听");
                        ivQuestionIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1();
                            }
                        });
                    }
                    break;
                case 2://购买一元偷听
                    Log.i("qwe",obj1);
                    // A result of 0 means the purchase went through, and the icon switches to free
                    // playback. A result of 3 with the insufficient-balance message restores the
                    // paid icon and offers a recharge; any other result leaves the view unchanged.
                    if (JSONObject.parseObject(obj1).getInteger("result")==0){
                        tvQuestionTouting.setText("限时免费听");
                        ivQuestionIv.setImageResource(R.drawable.animation_free);
                        ivQuestionIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                animationDrawable=(AnimationDrawable)ivQuestionIv.getDrawable();
                                animationDrawable.start();
                                startListen();
                            }
                        });
                    }else{
                        if (JSONObject.parseObject(obj1).getInteger("result")==3&&"余额不足".equals(JSONObject.parseObject(obj1).getString("message"))){
                            tvQuestionTouting.setText("一元偷听");
                            ivQuestionIv.setImageResource(R.drawable.animation_yiyuan);
                            dialog2();
                        }
                    }
                    break;
            }
        }
    };
}
