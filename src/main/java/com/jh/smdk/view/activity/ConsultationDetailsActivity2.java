/*
 * Shows one consultation post with its author, images, tagged masters and a paged reply list, and
 * lets the signed-in user reply or award reward points. initView starts the detail request and the
 * first reply page. Each network result then comes back through AcdoStuffWithResult, which
 * branches on the model type to render the post, append a reply page, or reload replies after a
 * reply or a points award succeeds. Replies are kept as two index-aligned lists, top-level replies
 * and their flattened nested children, and both are handed to the reply adapter. beReplyIds
 * carries the reply target chosen in addScores or the post header into the next sent message.
 */
package com.jh.smdk.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatPrimaryMenu;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.InterFace.ScoresInterFace;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ConsultationReplyListAdapter;
import com.jh.smdk.adapter.ImageItemAdapter2;
import com.jh.smdk.base.BaseActivity4Typewriting;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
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
import com.jh.smdk.view.widget.CircleTransform;
import com.jh.smdk.view.widget.MyGradView;
import com.jh.smdk.view.widget.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ScoresInterFace so the reply adapter can call addScores, either to award points or to
 * pick a reply target.
 */
public class ConsultationDetailsActivity2 extends BaseActivity4Typewriting implements ScoresInterFace {
    @ViewInject(R.id.ac_consultation_name_image)
    ImageView iv_head;
    @ViewInject(R.id.ac_consultation_name)
    TextView tv_name;
    @ViewInject(R.id.ac_consultation_sex)
    TextView tv_sex;
    @ViewInject(R.id.ac_consultation_birthday)
    TextView tv_birthday;
    @ViewInject(R.id.ac_consultation_time)
    TextView tv_time;
    @ViewInject(R.id.ac_consultation_body)
    TextView tv_body;
    @ViewInject(R.id.ac_image_view_master_list)
    MyGradView image_list;
    @ViewInject(R.id.ac_consultation_balance)
    TextView tv_balance;
    @ViewInject(R.id.ac_consultation_pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @ViewInject(R.id.ac_consultationdetail_readamount)
    TextView tv_readamount;
    @ViewInject(R.id.ac_consultationdetail_replyamount)
    TextView tv_replayamount;
    @ViewInject(R.id.ac_consultaion_associated_master)
    TextView tv_associated_master;
    /**
     * Each model instance is passed along with its request and replaced by the returned object in
     * AcdoStuffWithResult.
     */
    private ConsultDetailModel consultDetailModel;
    private ReplyModel replyModel;
    private ScoresModel scoresModel;
    @ViewInject(R.id.ac_consultationdetail_master_list)
    MyListView listView;
    @ViewInject(R.id.ac_consultationdetail_input_menu)
    EaseChatInputMenu inputMenu;
    private Long consultId;
    /**
     * Holds one entry per element of mReplyData, at the same index: the flattened descendants of
     * that reply, or null when it has none.
     */
    private List<List<ReplyModel.Reply.children>> mchildren = new ArrayList<List<ReplyModel.Reply.children>>();
    private List<ReplyModel.Reply> mReplyData = new ArrayList<ReplyModel.Reply>();
    /**
     * Last flattened list built in the reply loop; it is the same list object as the current
     * mchildren13.
     */
    private List<ReplyModel.Reply.children> mchildren1 = new ArrayList<ReplyModel.Reply.children>();
    private ReplyToQuestionsModel mReplyToQuestionsModel;
    private ConsultationReplyListAdapter mConsultationReplyListAdapter;
    private ImageItemAdapter2 masterImagesAdapter;
    private String masterss;
    private CustomDialog mTakephotoDialog;
    // 是否请求下页数据
    private boolean isHaveNext = false;
    /**
     * Image URLs of the post, split from the detail's '|'-separated field; null until loaded, and
     * passed whole to the viewer on a grid tap.
     */
    String[] images;
    // 回复内容是否过短
    private boolean iS = false;
    // 被回复的id
    private long beReplyIds = 0;
    /**
     * 1-based reply page number; every request asks for 10 replies per page.
     */
    private int mCurrentPage = 1;
    /**
     * Accumulator that recursiveQuery appends to; it must be replaced with a new list before each
     * top-level reply is flattened.
     */
    private List<ReplyModel.Reply.children> mchildren13;
    private long myUserId;

    /**
     * Extra key under which launch stores the consultation id that initView reads back.
     */
    public static String CONSULTDETAILID = "consultId";

    public static void launch(Context context, Long id) {
        Intent intent = new Intent(context, ConsultationDetailsActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putLong(CONSULTDETAILID, id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Handles taps on the post header row, the post body and the master-bar icon.
     */
    @OnClick({R.id.ll_onclick, R.id.ac_consultation_body, R.id.iv_enter_the_master_bar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_onclick:
                // Zero makes the next sent message a reply to the post itself rather than to a
                // reply.
                beReplyIds = 0;
                ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setHint("回复帖子：");
                break;
            case R.id.iv_enter_the_master_bar:
                MasterApplication.context().exitt();
                Intent mIntent = new Intent(ConsultationDetailsActivity2.this, MainActivity.class);
                mIntent.putExtra("key", 2);
                startActivity(mIntent);
                finish();
                break;
            case R.id.ac_consultation_body:
                // Reacts only when the post has tagged masters; a blank or missing list makes the
                // tap do nothing.
                if (!(masterss == null || masterss.equals(""))) {
                    if (StringUtil.isNotBlank(consultDetailModel.getData().getCallMasters()) && StringUtil.isNotBlank(consultDetailModel.getData().getCallMasterIDs())) {
                        String[] masternames = consultDetailModel.getData().getCallMasters().split(",");
                        final String[] masterIds = consultDetailModel.getData().getCallMasterIDs().split(",");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ConsultationDetailsActivity2.this);
                        // The chosen index selects the id at the same position, so names and ids
                        // must list the masters in the same order.
                        builder.setItems(masternames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MasterDetailstoActivity.launch(ConsultationDetailsActivity2.this, Long.valueOf(Long.parseLong(masterIds[which])));
                            }
                        });
                        builder.show();
                    } else {
                        ToastUtils.showToast(this, "旧数据不可点击");
                    }
                }

                break;
        }
    }

    /**
     * Opens the full-screen viewer at the tapped index over the whole URL array.
     */
    private void imageBrower(int position, String[] urls2) {

        Intent intent = new Intent(ConsultationDetailsActivity2.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);

    }


    @Override
    public void initView() {
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_consultationdetails2);
        // Without extras consultId stays null, and the request paths below would then contain
        // "null".
        if (bundle != null) {
            consultId = bundle.getLong(CONSULTDETAILID);
            Log.i("qwe", consultId + "---id---");
        }
        mReplyToQuestionsModel = new ReplyToQuestionsModel();
        consultDetailModel = new ConsultDetailModel();
        replyModel = new ReplyModel();
        scoresModel = new ScoresModel();
        // Both requests run together; the reply path is id/page/pageSize, here page 1 of 10.
        getNetGetData(Urls.CONSULTDETAIL + "/" + consultId, consultDetailModel, true);
        getNetGetData(Urls.REPLYLISY + "/" + consultId + "/1/10", replyModel, true);
        inputMenu.init(null);
        image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imageBrower(position, images);
                //查看大图片
            }
        });


        // The reply list, sending, paging and avatar taps are wired only when a user is signed in
        // at this point.
        if (MasterApplication.context().getmUser() != null) {
            myUserId = MasterApplication.context().getmUser().getUserId();

            mConsultationReplyListAdapter = new ConsultationReplyListAdapter(this, mchildren, myUserId, this);
            mConsultationReplyListAdapter.setScoresListener(this);
            mConsultationReplyListAdapter.setList(mReplyData);
            listView.setAdapter(mConsultationReplyListAdapter);
            ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setModeVoiceGone();
            ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).isShow = false;
            ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setHint("回复帖子：");
            inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
                @Override
                public void onSendMessage(String msg) {

                    if (MasterApplication.context().getmUser() != null) {
                        if (StringUtil.isNotBlank(msg)) {
                            // A role type other than 0 needs more than 5 characters: "hello" (5)
                            // is refused with a toast, "hello!" (6) is sent. Role type 0 skips the
                            // length rule.
                            if (MasterApplication.context().getmUser().getRoleType() != 0) {
                                if (msg.length() > 5) {
                                    iS = false;
                                } else {
                                    iS = true;
                                    Toast.makeText(ConsultationDetailsActivity2.this, "6 以上字符！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                iS = false;
                            }
                            if (!iS) {
                                Map<String, String> replyQuestions = new HashMap<String, String>();
                                replyQuestions.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                                replyQuestions.put("consultId", consultDetailModel.getData().getConsultId());
                                replyQuestions.put("replyContent", msg);
                                // beReplyIds is 0 for a reply to the post, or the reply id chosen
                                // through addScores.
                                replyQuestions.put("beReplyId", beReplyIds + "");
                                getNetPostData(Urls.SAVECONSULTREPLY, mReplyToQuestionsModel, replyQuestions);
                            }
                        } else {
                            ToastUtils.showToast(ConsultationDetailsActivity2.this, "请输入内容！");
                        }
                    } else {
                        LoginAll.launch(ConsultationDetailsActivity2.this);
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
            // 初始化下拉列表属性
            pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            // 上拉加载更多事件监听
            pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // Mode is PULL_FROM_END, so only a footer pull loads another page.
                    if (pull_refresh_scrollview.isFooterShown()) {
                        if (isHaveNext) {
                            // The page number advances before the request; AcdoError steps it back
                            // if the load fails.
                            mCurrentPage++;
                            getNetGetData(Urls.REPLYLISY + "/" + String.valueOf(consultId) + "/" + mCurrentPage + "/10", replyModel, true);
                        } else {
                            // With no next page, the footer indicator is closed after 500 ms and
                            // the end toast is shown.
                            pull_refresh_scrollview.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    pull_refresh_scrollview.onRefreshComplete();
                                    ToastUtils.showToast(ConsultationDetailsActivity2.this, "已到底");
                                }
                            }, 500);

                        }
                    }
                }
            });

            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only identified authors open the master profile page.
                    if (consultDetailModel.getData().getisIdentify()) {
                        MasterDetailstoActivity.launch(ConsultationDetailsActivity2.this, Long.valueOf(consultDetailModel.getData().getUserId()));
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Reports the session pause and resume to Umeng analytics.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Drops the models and empties the reply lists so the adapter's shared lists hold no data
        // once the screen closes.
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
        if (images != null) {
            images = null;
        }

        // mConsultationReplyListAdapter is only created when a user was logged in at initView, so
        // it may be null here.
        if (mConsultationReplyListAdapter != null) {
            mConsultationReplyListAdapter.clearList();
        }

        images = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle(R.string.consulting_details);

    }

    @Override
    public void AcdoError(String msg, Object ob) {
        // Undoes the page increment of a failed footer load so the same page is requested again
        // next time; page 1 is never decremented.
        if (pull_refresh_scrollview.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        pull_refresh_scrollview.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // The refresh indicator is closed for every result type before branching.
        pull_refresh_scrollview.onRefreshComplete();
        if (ob instanceof ConsultDetailModel) {
            consultDetailModel = (ConsultDetailModel) ob;
            // Result 2 only shows the server message; the detail is still rendered below.
            if (consultDetailModel.getResult() == 2) {
                ToastUtils.showToast(ConsultationDetailsActivity2.this, consultDetailModel.getMessage());
            }
            Log.i("qwe", consultDetailModel.getData().toString());
            tv_name.setText("姓名：" + consultDetailModel.getData().getName());
            tv_sex.setText("性别：" + consultDetailModel.getData().getSex());
            tv_birthday.setText("出生：" + consultDetailModel.getData().getBirthday());
            tv_time.setText(TimeZoneUtil.TimeDifference(consultDetailModel.getData().getCreateTime()));
            tv_balance.setText(consultDetailModel.getData().getRewardPoints() + "");
            tv_readamount.setText(consultDetailModel.getData().getReadAmount() + "");
            tv_replayamount.setText(consultDetailModel.getData().getReplyAmount() + "");
            Glide.with(this).load(consultDetailModel.getData().getHeadPhotoUrl())
                    .placeholder(R.drawable.user_name_image_to)
                    .error(R.drawable.user_name_image_to)
                    .transform(new CircleTransform(this))
                    .into(iv_head);
            if (StringUtil.isNotBlank(consultDetailModel.getData().getImgurls())) {
                // split takes a regex, so '|' is escaped: "a.jpg|b.jpg" gives two URLs.
                images = consultDetailModel.getData().getImgurls().split("\\|");
                masterImagesAdapter = new ImageItemAdapter2(images, this, this);
                image_list.setAdapter(masterImagesAdapter);
                masterImagesAdapter.notifyDataSetChanged();
            }


            if (StringUtil.isBlank(consultDetailModel.getData().getCallMasters())) {
                tv_associated_master.setText("未关联大师");
                tv_associated_master.setVisibility(View.GONE);
            } else {
                // Normalises the names to an @ prefix each: "A,@B" becomes "A,B", then "A,@B",
                // then "@A,@B".
                masterss = consultDetailModel.getData().getCallMasters().replaceAll("@", "");
                masterss = masterss.replaceAll(",", ",@");
                masterss = "@" + masterss;
            }

            // 没有关联大师时不加分隔符，高亮区间也不偏移
            String fu = ",";
            int shu = 1;
            if (masterss == null) {
                masterss = "";
                fu = "";
                shu = 0;
            }
            String tmpcontent = consultDetailModel.getData()
                    .getContent();
            String description = String.format("%s" + fu + "%s\n", tmpcontent,
                    masterss);
            SpannableString msp = new SpannableString(
                    "" + description);
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(msp);
            // Colours only the master names red. Example: content "abc" and masterss "@A,@B" give
            // "abc,@A,@B\n" with red over [4,9). With no masters shu is 0 and masterss empty, so
            // the range is [3,3) and nothing is coloured.
            style.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    tmpcontent.length() + shu,
                    tmpcontent.length() + masterss.length() + shu,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_body.setText(style);
        }
        if (ob instanceof ReplyModel) {
            replyModel = (ReplyModel) ob;
            // The children lists are rebuilt from scratch over all accumulated replies, which
            // keeps mchildren aligned with mReplyData after each appended page.
            if (mchildren1 != null) {
                mchildren1.clear();
            }
            if (mchildren != null) {
                mchildren.clear();
            }
            if (mchildren13 != null) {
                mchildren13.clear();
            }

            isHaveNext = replyModel.getPageInfo().isHasNext();
            // Pages are appended; callers clear mReplyData before reloading page 1.
            mReplyData.addAll(replyModel.getData());
            for (int j = 0; j < mReplyData.size(); j++) {
                if (mReplyData.get(j).getChildren() != null) {
                    // A fresh accumulator per reply keeps each reply's flattened list separate
                    // from the others.
                    mchildren13 = new ArrayList<ReplyModel.Reply.children>();
                    mchildren1 = recursiveQuery(mReplyData.get(j).getChildren());
                    mchildren.add(mchildren1);
                } else {
                    mchildren.add(null);
                }
            }
            if (mConsultationReplyListAdapter != null) {
                mConsultationReplyListAdapter.notifyDataSetChanged();
            }
        }
        if (ob instanceof ScoresModel) {
            scoresModel = (ScoresModel) ob;
            // After a successful award, every list is emptied and page 1 is reloaded so the
            // updated points show.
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
                getNetGetData(Urls.REPLYLISY + "/" + consultId + "/1/10", replyModel, true);
            }
        }
        if (ob instanceof ReplyToQuestionsModel) {
            mReplyToQuestionsModel = (ReplyToQuestionsModel) ob;
            if (mReplyToQuestionsModel.getResult() == 0) {
                if (inputMenu.getEmojiconMenu().getVisibility() == View.VISIBLE) {
                    inputMenu.getEmojiconMenu().setVisibility(View.GONE);
                }


                ReplyCountUyils.showToast(ConsultationDetailsActivity2.this, "增加10积分", Toast.LENGTH_LONG);
                try {
                    // Reloads from page 1 so the new reply appears, then broadcasts
                    // "action.refreshview" for any receivers registered for that action.
                    if (mReplyData != null) {
                        mReplyData.clear();
                    }
                    mCurrentPage = 1;
                    getNetGetData(Urls.REPLYLISY + "/" + consultId + "/1/10", replyModel, true);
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
     * Flattens a reply tree depth-first in pre-order into mchildren13 and returns that same list:
     * children [A with child A1, B] yield [A, A1, B]. Recursive calls ignore their return value
     * and rely on the shared field, so the caller must reset mchildren13 first.
     */
    public List<ReplyModel.Reply.children> recursiveQuery(List<ReplyModel.Reply.children> mlist) {
        for (int i = 0; i < mlist.size(); i++) {
            mchildren13.add(mlist.get(i));
            if (mlist.get(i).getChildren() != null) {
                recursiveQuery(mlist.get(i).getChildren());
            }
        }
        return mchildren13;
    }

    @Override
    public void addScores(final int position, int id, final long beReplyId, String name) {
        if (id == 1) {

            // Only the post's author may award points.
            if (consultDetailModel.getData().getUserId() == MasterApplication.context().getmUser().getUserId()) {
                View mLlDialog = LayoutInflater.from(this).inflate(R.layout.dialog_scores, null);
                TextView mTitle = (TextView) mLlDialog.findViewById(R.id.dialog_scores_title);
                final EditText mScores = (EditText) mLlDialog.findViewById(R.id.dialog_scores_et);
                mTitle.setText("为" + mReplyData.get(position).getReplyUser() + "派分，并确认。");
                Button mCancel = (Button) mLlDialog.findViewById(R.id.dialog_scores_cancel);
                Button mOk = (Button) mLlDialog.findViewById(R.id.dialog_scores_ok);
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTakephotoDialog.dismiss();
                    }
                });
                mOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isNotBlank(mScores.getText().toString())) {
                            int anInt = Integer.parseInt(mScores.getText().toString());
                            // Points may not exceed the post's remaining reward: with a surplus of
                            // 20, entering 30 only shows a toast.
                            if (consultDetailModel.getData().getSurplus() >= anInt) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                                map.put("replyId", "" + mReplyData.get(position).getReplyId());
                                map.put("points", mScores.getText().toString());
                                getNetPostData(Urls.SAVEPATPOINTS, scoresModel, map, true);
                                mTakephotoDialog.dismiss();
                            } else {
                                ToastUtils.showToast(ConsultationDetailsActivity2.this, "剩余悬赏分不够");
                            }
                        } else {
                            mScores.requestFocus();
                            mScores.setError("请输入要派送的分数");
                        }
                    }
                });
                mTakephotoDialog = CustomDialog.showDialog(this, mLlDialog, true);
                // Clearing these window flags lets the dialog's EditText take focus so the soft
                // keyboard can open with it.
                mTakephotoDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                mTakephotoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                ToastUtils.showToast(this, "非发帖人不可派分");
            }
        } else {
            beReplyIds = beReplyId;
            ((EaseChatPrimaryMenu) inputMenu.getPrimaryMenu()).setHint("回复：" + name);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, and it is consumed. Either way the adapter list is
        // cleared and the activity finishes; a visible emoji menu is hidden as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //判断event，如果是back键
            if (inputMenu.getEmojiconMenu()
                    .getVisibility() == View.VISIBLE) {
                if (inputMenu.getEmojiconMenu().getVisibility() == View.VISIBLE) {
                    if (mConsultationReplyListAdapter != null) {
                        mConsultationReplyListAdapter.clearList();
                    }
                    finish();
                }
                inputMenu.getEmojiconMenu()
                        .setVisibility(View.GONE);


            } else {
                if (mConsultationReplyListAdapter != null) {
                    mConsultationReplyListAdapter.clearList();
                }
                finish();
            }


            return true;

        } else {
            //如果不是back键正常响应
            return super.onKeyDown(keyCode, event);

        }
    }
}
