/*
 * Shows one quick-question post with its asker's details, description images, tagged masters and a
 * paged list of replies, and lets the user reply or award points. initView sets up the input menu,
 * pull-up paging and the head-tap handler. onResume clears all accumulated state, then requests
 * the detail and the first reply page. AcdoStuffWithResult handles each result by its model type:
 * it fills the header, appends reply pages, or reloads page 1 after a successful score or reply.
 * beReplyIds and the input hint are shared by addScores, onClick and onSendMessage, and together
 * they decide whether a reply goes to the post or to a floor.
 */
package com.jh.smdk.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatPrimaryMenu;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ConsultationReplyListAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.ReplyCountUyils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ConsultDetailModel;
import com.jh.smdk.model.ReplyModel;
import com.jh.smdk.model.ReplyToQuestionsModel;
import com.jh.smdk.model.ScoresModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshScrollView;
import com.jh.smdk.view.widget.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：快速提问详情
 */
public class ConsultationDetailsActivity extends BaseActivity {

    /**
     * Holds the scoring dialog built in addScores, so that its Cancel and OK listeners can dismiss
     * it.
     */
    private CustomDialog mTakephotoDialog;

    /**
     * Extras key that launch writes the consult ID under; initView reads the ID back from bundle
     * with the same key.
     */
    public static String CONSULTDETAILID = "consultId";//上个页面传递过来的快速提问ID

    /**
     * Set to pull from the end only, so a pull-up loads the next reply page and no pull-down
     * refresh exists.
     */
    @ViewInject(R.id.ac_consultation_pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;

    @ViewInject(R.id.ac_consultation_name)
    TextView tv_name;   //姓名
    @ViewInject(R.id.ac_consultation_name_image)
    ImageView iv_head;
    @ViewInject(R.id.ac_consultation_sex)
    TextView tv_sex;    //性別
    @ViewInject(R.id.ac_consultation_birthday)
    TextView tv_birthday;   //出生日期
    @ViewInject(R.id.ac_consultation_time)
    TextView tv_time;   //咨询时间差
    @ViewInject(R.id.ac_consultation_balance)
    TextView tv_balance;    //悬赏积分
    @ViewInject(R.id.ac_consultation_body)
    TextView tv_body;       //问题描述
    @ViewInject(R.id.ac_consultationdetail_readamount)
    TextView tv_readamount; //阅读人数
    @ViewInject(R.id.ac_consultationdetail_vp)
    ViewPager vp_iv;    //问题描述图片
    @ViewInject(R.id.ac_consultationdetail_replyamount)
    TextView tv_replayamount;   //回复人数
    @ViewInject(R.id.ac_consultationdetail_viewpager_page)
    TextView tv_page;   //当前视图页
    /**
     * Hidden when the post has no image URLs.
     */
    @ViewInject(R.id.ac_change_masterintroduce_vp_ll)
    RelativeLayout ac_change_masterintroduce_vp_ll; //VP布局

    /**
     * Hidden when the post names no masters.
     */
    @ViewInject(R.id.ac_consultaion_associated_master)
    TextView tv_associated_master; //关联大师

    //进入大师栏(底部导航栏)
    @ViewInject(R.id.iv_enter_the_master_bar)
    ImageView iv_enter_the_master_bar;

    /**
     * Reply box; its onSendMessage callback posts the reply using beReplyIds as the target floor.
     */
    @ViewInject(R.id.ac_consultationdetail_input_menu)
    EaseChatInputMenu inputMenu;

    /**
     * Gets one ImageView per URL in images; it is cleared on resume and on destroy.
     */
    private List<ImageView> ivdatas = new ArrayList<>();  //问题描述图片列表
    /**
     * Zero-based index of the selected image page, updated by the ViewPager listener.
     */
    private int CurrentPage = 0;    //当前页数
    /**
     * Set to the number of image URLs and used as the denominator of the page label.
     */
    private int PageMax = 0;    //总页数
    /**
     * Passed as the target of the reply POST and replaced by the result object when it arrives.
     */
    private ReplyToQuestionsModel mReplyToQuestionsModel;    //回复帖子model

    @ViewInject(R.id.ac_consultationdetail_master_list)
    MyListView listView;


    private ConsultationReplyListAdapter mConsultationReplyListAdapter;     //列表适配器
    private ConsultDetailModel consultDetailModel;      //快速提问详情model
    private ScoresModel scoresModel;    //派分model
    /**
     * Read from the launch extras and used in the path of every detail and reply-list URL.
     */
    private Long consultId;     //快咨提问ID
    /**
     * Filled only when a user is logged in; otherwise it stays 0.
     */
    private long UserId;        //发帖用户id
    private ReplyModel replyModel;      //回复model
    /**
     * Holds the replies from every loaded page. The data is cleared on resume, after scoring and
     * after a successful reply, so that page 1 is not appended twice.
     */
    private List<ReplyModel.Reply> mReplyData = new ArrayList<>();   //回复容器
    /**
     * Page number in the reply-list URL; each page holds 10 replies.
     */
    private int mCurrentPage = 1;    //当前页为第一页
    /**
     * Runs parallel to mReplyData: index i holds the flattened descendants of reply i, or null
     * when that reply has no children.
     */
    private List<List<ReplyModel.Reply.children>> mchildren = new ArrayList<>();    //二级层集合
    private List<ReplyModel.Reply.children> mchildren1 = new ArrayList<>();     //二级结合
    /**
     * Accumulator that recursiveQuery appends to; it is replaced with a new list before each
     * top-level reply is flattened.
     */
    private List<ReplyModel.Reply.children> mchildren13;    //二级层集合
    /**
     * Copied from the page info of the last reply result; pull-up asks for another page only while
     * it is true.
     */
    private boolean isHaveNext = false;

    private String masterss; //关联大师

    /**
     * Image URLs from splitting getImgurls on "|".
     */
    String[] images;

    /**
     * Set true when a reply from a user whose role type is not 0 is too short; a true value blocks
     * the send.
     */
    private boolean iS = false;

    private Context context;

    /**
     * Floor reply ID sent as beReplyId. The value is 0 when replying to the post itself, addScores
     * sets it for a floor reply, and a tap on ll_onclick resets it.
     */
    private long beReplyIds = 0l;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Starts this screen with the consult ID in the extras; for example launch(ctx, 42L) stores 42
     * under "consultId".
     */
    public static void launch(Context mContext, Long consultId) {
        Intent intent = new Intent(mContext, ConsultationDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(CONSULTDETAILID, consultId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The injected views are used only after this layout is set.
        setContentView(R.layout.activity_consultationdetails);

        mReplyToQuestionsModel = new ReplyToQuestionsModel();
        // Hides voice mode, sets isShow to false and shows the "回复帖子：" hint; onClick restores the
        // same hint when a floor reply is cancelled.
        inputMenu.init(null);
        ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setModeVoiceGone();
        ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).isShow = false;
        ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setHint("回复帖子：");
        // Sending requires a logged-in user, or else LoginAll opens, and non-blank content, or
        // else a toast appears. Users whose role type is not 0 also need more than 19 characters:
        // 19 characters sets iS and shows a toast, while 20 characters sends. Role type 0 has no
        // length limit.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                if (MasterApplication.context().getmUser() != null) {
                    if (StringUtil.isNotBlank(content)) {
                        if (MasterApplication.context().getmUser().getRoleType() != 0) {
                            if (content.length()>19){
                                iS = false;
                            } else {
                                iS = true;
                                Toast.makeText(ConsultationDetailsActivity.this,"20以上字符！",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            iS = false;
                        }
                        if (!iS){
                            // The consult ID comes from consultDetailModel's data, so the detail
                            // result must have loaded before a send works.
                            Map<String, String> datamap = new HashMap<>();
                            datamap.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                            datamap.put("consultId", consultDetailModel.getData().getConsultId());
                            datamap.put("replyContent", content);
                            datamap.put("beReplyId", beReplyIds + "");
                            // The result is handled by the ReplyToQuestionsModel branch of
                            // AcdoStuffWithResult.
                            getNetPostData(Urls.SAVECONSULTREPLY, mReplyToQuestionsModel, datamap);
                        }
                    } else {
                        ToastUtils.showToast(ConsultationDetailsActivity.this, "请输入内容！");
                    }
                } else {
                    LoginAll.launch(ConsultationDetailsActivity.this);
                }
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });

        /**
         * 上拉加载更多
         */
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only a footer pull pages forward. For example, from page 1 with isHaveNext true,
                // mCurrentPage becomes 2 and ".../consultId/2/10" is requested.
                if (pull_refresh_scrollview.isFooterShown()) {
                    if (isHaveNext) {
                        mCurrentPage++;
                        // If this request fails, AcdoError decrements mCurrentPage, so the next
                        // pull asks for the same page again.
                        getNetGetData(Urls.REPLYLISY + "/" + consultId + "/" + mCurrentPage + "/" + 10, replyModel, true);
                    } else {
                        // With no next page, the refresh indicator is completed and the
                        // end-of-list toast is shown after a 500 ms delay instead of inside the
                        // callback.
                        pull_refresh_scrollview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pull_refresh_scrollview.onRefreshComplete();
                                ToastUtils.showToast(ConsultationDetailsActivity.this, "已到底");
                            }
                        }, 500);
                    }
                }
            }
        });

        pull_refresh_scrollview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // These model instances are the request targets that onResume passes to getNetPostData and
        // getNetGetData.
        consultDetailModel = new ConsultDetailModel();
        replyModel = new ReplyModel();
        scoresModel = new ScoresModel();
        // Reads back the ID that launch stored under CONSULTDETAILID.
        if (bundle != null) {
            consultId = bundle.getLong(CONSULTDETAILID);
        }
        if (MasterApplication.context().getmUser() != null) {
            UserId = MasterApplication.context().getmUser().getUserId();
        }
        // No reply adapter is made on this screen, so mConsultationReplyListAdapter stays null.
        if (mConsultationReplyListAdapter != null) {
            mConsultationReplyListAdapter.setList(mReplyData);
            listView.setAdapter(mConsultationReplyListAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // A head tap opens the asker's master page only when getisIdentify is true; otherwise it
        // does nothing.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (consultDetailModel.getData().getisIdentify()) {
                    MasterDetailstoActivity.launch(ConsultationDetailsActivity.this, consultDetailModel.getData().getUserId());
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Paired with MobclickAgent.onResume in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Drops the model references, clears every list and the image memory cache, and only then
     * calls super.
     */
    @Override
    protected void onDestroy() {
        mReplyToQuestionsModel = null;
        scoresModel = null;
        replyModel = null;
        consultDetailModel = null;
        if (mReplyData != null) {
            mReplyData.clear();
        }
        if (mchildren1 != null) {
            mchildren1.clear();
        }
        if (mchildren != null) {
            mchildren.clear();
        }
        if (mchildren13 != null) {
            mchildren13.clear();
        }
        if (ivdatas != null) {
            ivdatas.clear();
        }
        if (images != null) {
            images = null;
        }
        if (mConsultationReplyListAdapter != null) {
            mConsultationReplyListAdapter.clearList();
        }
        imageLoader.clearMemoryCache();
        System.gc();
        super.onDestroy();
    }

    /**
     * Runs on every return to the foreground. It resets paging, clears the accumulated replies,
     * their flattened children and the image lists, then reloads the detail and the first page of
     * 10 replies, so that nothing is appended twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isHaveNext = false;
        mCurrentPage = 1;
        MobclickAgent.onResume(this);
        if (mReplyData != null) {
            mReplyData.clear();
        }
        if (mchildren1 != null) {
            mchildren1.clear();
        }
        if (mchildren != null) {
            mchildren.clear();
        }
        if (mchildren13 != null) {
            mchildren13.clear();
        }
        if (ivdatas != null) {
            ivdatas.clear();
        }
        if (images != null) {
            images = null;
        }
        if (mConsultationReplyListAdapter != null) {
            mConsultationReplyListAdapter.clearList();
        }
        // Detail request; its ConsultDetailModel result fills the header in AcdoStuffWithResult.
        getNetPostData(Urls.CONSULTDETAIL + "/" + consultId, consultDetailModel, true);
        getNetGetData(Urls.REPLYLISY + "/" + consultId + "/" + 1 + "/" + 10, replyModel, true);
    }

    /**
     * Handles taps on the three views bound by the annotation.
     */
    @OnClick({R.id.ll_onclick,R.id.ac_consultation_body,R.id.iv_enter_the_master_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            // Calls exitt, opens MainActivity with extra "key" set to 2, and finishes this screen.
            case R.id.iv_enter_the_master_bar:
                MasterApplication.context().exitt();
                Intent mIntent = new Intent(this, MainActivity.class);
                mIntent.putExtra("key", 2);
                startActivity(mIntent);
                finish();
                break;
            // Returns the input to replying to the post itself.
            case R.id.ll_onclick:
                //重置回复楼层ID，清除提示“回复”
                beReplyIds = 0l;
                ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setHint("回复帖子：");
                break;
            case R.id.ac_consultation_body:
                String[] masternames;    //大师名称
                final String[] masterIds;   //大师ID

                // The masters become tappable only after masterss is built. Names and IDs are
                // split on commas and paired by index: for example, names "A,B" with IDs "5,9"
                // show A and B, and choosing B launches ID 9. If either string is blank, a toast
                // is shown instead.
                if (masterss != null && !masterss.equals("")) {
                    if (StringUtil.isNotBlank(consultDetailModel.getData().getCallMasters())
                            && StringUtil.isNotBlank(consultDetailModel.getData().getCallMasterIDs())) {
                        masternames = consultDetailModel.getData().getCallMasters().split(",");
                        masterIds = consultDetailModel.getData().getCallMasterIDs().split(",");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ConsultationDetailsActivity.this);
                        builder.setItems(masternames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MasterDetailstoActivity.launch(ConsultationDetailsActivity.this, Long.parseLong(masterIds[i]));
                            }
                        });
                        builder.show();
                    } else {
                        ToastUtils.showToast(ConsultationDetailsActivity.this, "旧数据不可点击");
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle(R.string.consulting_details);
    }

    /**
     * Every result first ends the pull-to-refresh indicator, then only the branch matching the
     * object's type runs.
     */
    @Override
    public void AcdoStuffWithResult(Object object) {
        pull_refresh_scrollview.onRefreshComplete();
        if (object instanceof ConsultDetailModel) {   //快速提问
            consultDetailModel = (ConsultDetailModel) object;
            // Fills the header fields; the time text is the difference computed by TimeZoneUtil
            // from the creation time.
            tv_name.setText("姓名：" + consultDetailModel.getData().getName());
            tv_sex.setText("性别：" + consultDetailModel.getData().getSex());
            tv_birthday.setText("出生：" + consultDetailModel.getData().getBirthday());
            tv_time.setText(TimeZoneUtil.TimeDifference(consultDetailModel.getData().getCreateTime()));
            tv_balance.setText(consultDetailModel.getData().getRewardPoints() + "");
            tv_readamount.setText(consultDetailModel.getData().getReadAmount() + "");
            tv_replayamount.setText(consultDetailModel.getData().getReplyAmount() + "");
            // The listener sets the bitmap itself when the URI is non-blank; the other callbacks
            // do nothing.
            imageLoader.displayImage(consultDetailModel.getData().getHeadPhotoUrl(), iv_head, MyImageLoaderUtils.getOptions(R.drawable.user_name_image), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                    if (StringUtils.isNotBlank(uri)) {
                        ImageView imageView = (ImageView) view;
                        imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            //问题描述图片
            if (StringUtil.isNotBlank(consultDetailModel.getData().getImgurls())) {
                // The "|" is escaped because split takes a regex. For example, "u1|u2|u3" gives 3
                // views and the label "1/3".
                images = consultDetailModel.getData().getImgurls().split("\\|");
                for (int i = 0; i < images.length; i++) {
                    ImageView iv = new ImageView(this);
                    ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
                    lp.height = ViewPager.LayoutParams.WRAP_CONTENT;
                    lp.width = ViewPager.LayoutParams.WRAP_CONTENT;
                    iv.setLayoutParams(lp);
                    imageLoader.displayImage(images[i], iv, MyImageLoaderUtils.getOptions(R.drawable.user_name_image), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                            if (StringUtils.isNotBlank(uri)) {
                                ImageView imageView = (ImageView) view;
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    ivdatas.add(iv);
                }
                PageMax = images.length;
                tv_page.setText("1/" + PageMax);
            } else {
                // With no image URLs the whole image area is hidden, and PageMax stays at its
                // previous value.
                ac_change_masterintroduce_vp_ll.setVisibility(View.GONE);
            }
            // Page indexes start at 0, so selecting the second of three images shows "2/3" and
            // sets CurrentPage to 1.
            vp_iv.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    tv_page.setText(i + 1 + "/" + PageMax);
                    CurrentPage = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // With no masters the label is hidden. Otherwise every "@" is removed, each comma gets
            // a following "@", and one "@" is prefixed: "A,B" becomes "@A,@B".
            if (StringUtil.isBlank(consultDetailModel.getData().getCallMasters())) {
                tv_associated_master.setText("未关联大师");
                tv_associated_master.setVisibility(View.GONE);
            } else {
                String masters = consultDetailModel.getData().getCallMasters().replaceAll("@", "");
                masterss = "@" + masters.replaceAll(",", ",@");

            }
            //对特定关键字进行标亮
            String flag = null;
            // shu is the length of the separator between the content and the masters text, and it
            // offsets the highlight start.
            int shu;    //分隔符长度
            // With masterss null, no separator is used and the highlight becomes an empty span.
            if (masterss == null) {
                masterss = "";
                flag = "";
                shu = 0;
            } else {
                flag = ",";
                shu = 1;
            }

            // Builds "content,masters\n". For example, content "Hello" (5) with "@A,@B" gives
            // "Hello,@A,@B\n".
            String string = String.format("%s" + flag + "%s\n", consultDetailModel.getData().getContent(), masterss);


            SpannableString spannabelSting = new SpannableString("" + string);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(spannabelSting);
            // Colours the masters text red: in the example, the span runs from 5+1=6 to 6+5=11,
            // covering "@A,@B".
            builder.setSpan(new ForegroundColorSpan(Color.RED), consultDetailModel.getData().getContent().length() + shu,
                    consultDetailModel.getData().getContent().length() + shu + masterss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_body.setText(builder);
        }

        // Appends the new page to mReplyData, then rebuilds mchildren from every loaded reply, so
        // that mchildren indexes stay aligned with mReplyData.
        if (object instanceof ReplyModel) { //回复

            replyModel = (ReplyModel) object;
            if (mchildren1 != null) {
                mchildren1.clear();
            }
            if (mchildren != null) {
                mchildren.clear();
            }
            if (mchildren13 != null) {
                mchildren13.clear();
            }


            // This flag controls whether the next footer pull requests another page.
            isHaveNext = replyModel.getPageInfo().isHasNext();
            mReplyData.addAll(replyModel.getData());
            for (int i = 0; i < mReplyData.size(); i++) {
                if (mReplyData.get(i).getChildren() != null) {
                    // A fresh accumulator for each reply keeps each reply's flattened list
                    // separate. recursiveQuery returns that same list, which is then stored in
                    // mchildren.
                    mchildren13 = new ArrayList<>();
                    mchildren1 = recursiveQuery(mReplyData.get(i).getChildren());
                    mchildren.add(mchildren1);
                } else {
                    mchildren.add(null);
                }
            }

            if (mConsultationReplyListAdapter != null) {
                mConsultationReplyListAdapter.notifyDataSetChanged();
            }
        }

        // A successful score (result 0) clears all reply state and reloads page 1, so that the
        // updated points show.
        if (object instanceof ScoresModel) {   //派分
            scoresModel = (ScoresModel) object;
            if (scoresModel.getResult() == 0) {
                if (mchildren != null) {
                    mchildren.clear();
                }
                if (mchildren1 != null) {
                    mchildren1.clear();
                }
                if (mchildren13 != null) {
                    mchildren13.clear();
                }
                if (mReplyData != null) {
                    mReplyData.clear();
                }
                mCurrentPage = 1;
                getNetGetData(Urls.REPLYLISY + "/" + consultId + "/" + 1 + "/" + 10, replyModel, true);
            }
        }

        // A successful reply (result 0) hides the emoji menu, since 0 is View.VISIBLE, shows the
        // points toast, reloads page 1 and broadcasts "action.refreshview".
        if (object instanceof ReplyToQuestionsModel) { //回复帖子
            mReplyToQuestionsModel = (ReplyToQuestionsModel) object;
            if (mReplyToQuestionsModel.getResult() == 0) {
                if (inputMenu.getEmojiconMenu().getVisibility() == 0) {
                    inputMenu.getEmojiconMenu().setVisibility(View.GONE);
                }
                ReplyCountUyils.showToast(ConsultationDetailsActivity.this, "增加10积分", 1);

                try {
                    if (mReplyData != null) {
                        mReplyData.clear();
                    }
                    mCurrentPage = 1;
                    getNetGetData(Urls.REPLYLISY + "/" + consultId + "/" + 1 + "/" + 10, replyModel, true);
                    Intent intent = new Intent();
                    intent.setAction("action.refreshview");

                    sendBroadcast(intent);
                } catch (Exception e) {
                    TLog.error("有异常");
                }

            }
        }
    }

    /**
     * Undoes the page increment of a failed pull-up, so that page 1 is never decremented, and
     * always ends the refresh indicator.
     */
    @Override
    public void AcdoError(String error, Object object) {
        if (pull_refresh_scrollview.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        pull_refresh_scrollview.onRefreshComplete();
    }

    /**
     * 递归查询二级回复
     */
    public List<ReplyModel.Reply.children> recursiveQuery(List<ReplyModel.Reply.children> children) {


        // Flattens depth-first in pre-order into mchildren13, which the caller must set first. For
        // example, children [a→[a1], b] give a, a1, b.
        for (int i = 0; i < children.size(); i++) {
            mchildren13.add(children.get(i));
            if (children.get(i).getChildren() != null) {
                recursiveQuery(children.get(i).getChildren());
            }
        }

        return mchildren13;
    }

    /**
     * 为回复人派分
     *
     * @param position 选中的ListView项
     * @param i        为1为派分，否则为回复楼层
     */
    public void addScores(final int position, final int i, final long beReplyId, final String name) {
        // When i is 1, points can be awarded, but only by the asker, checked by comparing the
        // post's user ID with the logged-in user. Any other i records beReplyId and shows "回复："
        // plus the name, so the next send replies to that floor.
        if (i == 1) {
            if (consultDetailModel.getData().getUserId() == MasterApplication.context().getmUser().getUserId()) {
                View mLlDialog = LayoutInflater.from(ConsultationDetailsActivity.this).inflate(R.layout.dialog_scores, null);
                TextView mTitle = (TextView) mLlDialog.findViewById(R.id.dialog_scores_title);
                final EditText mScores = (EditText) mLlDialog.findViewById(R.id.dialog_scores_et);
                // position indexes the top-level replies in mReplyData.
                mTitle.setText("为" + mReplyData.get(position).getReplyUser() + "派分，并确认。");
                Button mCancel = (Button) mLlDialog.findViewById(R.id.dialog_scores_cancel);
                Button mOk = (Button) mLlDialog.findViewById(R.id.dialog_scores_ok);
                mCancel.setOnClickListener(new View.OnClickListener() { //取消
                    @Override
                    public void onClick(View view) {
                        mTakephotoDialog.dismiss();
                    }
                });
                mOk.setOnClickListener(new View.OnClickListener() {//确定
                    @Override
                    public void onClick(View view) {
                        // A blank field gets an inline error. Otherwise the points must not exceed
                        // getSurplus: with 30 remaining, 20 is posted and the dialog closes, while
                        // 40 shows a toast and leaves the dialog open.
                        if (StringUtil.isNotBlank(mScores.getText().toString())) {
                            int scores = Integer.parseInt(mScores.getText().toString());
                            if (consultDetailModel.getData().getSurplus() >= scores) {
                                Map<String, String> map = new HashMap<>();
                                map.put("userId", MasterApplication.context().getmUser().getUserId() + ""); //用户ID
                                map.put("replyId", mReplyData.get(position).getReplyId() + "");//回复楼层ID
                                map.put("points", mScores.getText().toString());  //派分分数
                                // The ScoresModel result reloads the reply list when it succeeds.
                                getNetPostData(Urls.SAVEPATPOINTS, scoresModel, map, true);
                                mTakephotoDialog.dismiss();
                            } else {
                                ToastUtils.showToast(ConsultationDetailsActivity.this, "剩余悬赏分不够");
                            }
                        } else {
                            mScores.requestFocus();
                            mScores.setError("请输入要派送的分数");
                        }
                    }
                });

                // Clearing these window flags lets the EditText take focus and the soft keyboard
                // appear in the dialog.
                mTakephotoDialog = CustomDialog.showDialog(ConsultationDetailsActivity.this, mLlDialog, true);
                mTakephotoDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                //弹出软键盘
                mTakephotoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            } else {
                ToastUtils.showToast(ConsultationDetailsActivity.this, "非发帖人不可派分");
            }
        } else {
            //记录回复楼层ID
            beReplyIds = beReplyId;
            ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setHint("回复：" + name);
        }
    }

    /**
     * 物理按键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a repeat count of 0 is always consumed. If the emoji menu is visible, the
        // nested check also passes, so the adapter is cleared, the screen finishes and the menu is
        // hidden. Otherwise the screen finishes directly. Other keys go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            //隐藏表情菜单
            if (inputMenu.getEmojiconMenu().getVisibility() == View.VISIBLE) {
                if (inputMenu.getEmojiconMenu().getVisibility() == View.VISIBLE) {
                    if (mConsultationReplyListAdapter != null) {
                        mConsultationReplyListAdapter.clearList();
                    }
                    finish();
                }
                inputMenu.getEmojiconMenu().setVisibility(View.GONE);
            } else {
                //关闭当前页面
                if (mConsultationReplyListAdapter != null) {
                    mConsultationReplyListAdapter.clearList();
                }
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
