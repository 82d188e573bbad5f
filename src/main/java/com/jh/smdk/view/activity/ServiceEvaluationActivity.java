/*
 * Lets a member rate a finished service order and leave a comment. launch passes the order number,
 * and initView reads it, sets a default five-star rating and builds a hidden emoji panel that
 * feeds the comment box. The send button posts the order number, score and comment.
 * AcdoStuffWithResult handles a successful EvaluationModel reply by sending two broadcasts,
 * closing this screen and opening the follow-up screen.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.domain.EaseEmojiconGroupEntity;
import com.easemob.easeui.model.EaseDefaultEmojiconDatas;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenu;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.view.widget.RatingBar;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务评价
 */
public class ServiceEvaluationActivity extends BaseActivity {


    /**
     * Extra key for the order number; launch writes it and initView reads it.
     */
    public static final String ORDERNO = "orderNo";
    @ViewInject(R.id.ac_service_evaluationg_et_body)
    private EditText et_body;
    @ViewInject(R.id.ac_service_evaluationg_ratingbar)
    private RatingBar rb;
    private String orderNo = "";
    /**
     * Starts at 5 to match the stars set in initView and is replaced on each rating change, so an
     * untouched bar submits 5.
     */
    private int score = 5;
    protected LayoutInflater layoutInflater;
    protected EaseEmojiconMenuBase emojiconMenu;
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    @ViewInject(R.id.ac_service_evaluationg_emojicon_menu_container)
    private FrameLayout emojicon_menu_container;
    private EvaluationModel evaluationModel;


    public static void launch(Context context,String orderno) {
        Intent intent = new Intent(context, ServiceEvaluationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ORDERNO, orderno);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_service_evaluation);
        rb.setStar(score);
        // getExtras is used directly, so the activity must be started through launch or by another
        // intent that carries extras.
        orderNo = getIntent().getExtras().getString(ORDERNO);
        evaluationModel = new EvaluationModel();



        layoutInflater = LayoutInflater.from(this);
        // Built once per instance with a single default emoji group, then attached hidden to the
        // container; the toggle in onClick shows it.
        if (emojiconMenu == null) {
            emojiconMenu = (EaseEmojiconMenu) layoutInflater.inflate(R.layout.ease_layout_emojicon_menu, null);

            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();


                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }

        emojicon_menu_container.addView(emojiconMenu);
        emojiconMenu.setVisibility(View.GONE);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // insert into editText
                Spannable span = EaseSmileUtils.getSmiledText(mContext, et_body.getText().toString() + emojicon.getEmojiText());
                // The whole text plus the new emoji code is parsed again so every code shows as an
                // image; unlike the message screen, the cursor is not moved afterwards.
                et_body.setText(span, TextView.BufferType.SPANNABLE);
            }

            @Override
            public void onDeleteImageClicked() {

                // Sends a DEL key press to the box only when it has text.
                if (!TextUtils.isEmpty(et_body.getText())) {
                    // 模拟按下删除键
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
                    et_body.dispatchKeyEvent(event);
                }
            }

        });


        // Keeps score in step with the stars so the send step reads the latest value.
        rb.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int i) {
                score = i;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("服务评价");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.ac_service_evaluationg_add_emojincon_ll, R.id.ac_service_evaluationg_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_service_evaluationg_add_emojincon_ll:
                if (emojiconMenu.getVisibility() == View.GONE) {
                    emojiconMenu.setVisibility(View.VISIBLE);
                } else {
                    emojiconMenu.setVisibility(View.GONE);
                }

                break;
            case R.id.ac_service_evaluationg_send:
                String body = et_body.getText().toString();
                // A non-blank comment is posted with the order number and score, e.g. score "4"
                // after the user picks four stars. evaluationModel is passed as the reply model,
                // and AcdoStuffWithResult checks replies for that type. A blank comment only
                // focuses the box and shows an error.
                if (StringUtils.isNotBlank(body)) {
                    Map<String,String> datamap = new HashMap<String, String>();
                    datamap.put("orderNo",orderNo);
                    datamap.put("score",score+"");
                    datamap.put("comment",et_body.getText().toString());
                    getNetPostData(Urls.MEMBERFINISHSERVICE,evaluationModel,datamap);
                } else {
                    et_body.requestFocus();
                    et_body.setError(getString(R.string.et_reply_null));

                }

                break;
        }
    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if(ob instanceof EvaluationModel)
        {
            evaluationModel = (EvaluationModel) ob;
            // Only result 0 counts as success; any other result, or an error, leaves the screen
            // open with no message.
            if(evaluationModel.getResult()==0)
            {
                ToastUtils.showToast(this,"评价成功");

                // Notifies receivers registered for action.finishview (with CommunityId "1") and
                // for action.refreshorder; then this screen finishes and AfterPingjiaActivity
                // opens.
                Intent inte = new Intent();
                inte.putExtra("CommunityId", "1");
                inte.setAction("action.finishview");
                sendBroadcast(inte);
                Intent inte1 = new Intent();
                inte1.setAction("action.refreshorder");
                sendBroadcast(inte1);

                finish();
                startActivity(new Intent(this,AfterPingjiaActivity.class));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji panel and otherwise finishes. Only the first event of a
        // held key is handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                emojiconMenu.setVisibility(View.GONE);
            } else {
                finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Empty subclass of BaseModel used as the reply type of the evaluation request, so
     * AcdoStuffWithResult can recognise it with instanceof and read its result code. As an inner
     * class, each instance holds a reference to the activity.
     */
    public class EvaluationModel extends BaseModel
    {
    }
}
