/*
 * Shows a compose screen for a private message to one master. The name and avatar URL passed
 * through launch fill the header, and an edit box takes the message. An emoji panel, built once
 * and kept hidden in a container, inserts emoji text into the box or deletes from it. A text
 * watcher keeps a character counter up to date. The send button checks that the body is not blank,
 * and the back key closes an open emoji panel before it leaves the screen.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.domain.EaseEmojiconGroupEntity;
import com.easemob.easeui.model.EaseDefaultEmojiconDatas;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenu;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.BitmapUtils;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 私信界面
 *
 */
public class SendMessageActivity extends BaseActivity {

    @ViewInject(R.id.ac_send_message_head_iv)
    private ImageView iv_head;
    @ViewInject(R.id.ac_send_message_et_body)
    private EditText et_body;
    @ViewInject(R.id.ac_send_message_name)
    private TextView tv_name;
    @ViewInject(R.id.ac_send_message_reply_content_prompt)
    private TextView tv_reply_content_prompt;
    private String MasterName = "";
    private String PUrl = "";
    protected LayoutInflater layoutInflater;
    protected EaseEmojiconMenuBase emojiconMenu;
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    @ViewInject(R.id.ac_send_message_emojicon_menu_container)
    private FrameLayout emojicon_menu_container;

    /**
     * Bundle keys shared by launch and initView; both must use the same names for the extras to be
     * read back.
     */
    public static String MASTERNAME = "masternam";
    public static String PURL = "purl";

    /**
     * Packs the name and avatar URL into a bundle. initView reads them only when the inherited
     * bundle is non-null; otherwise the header is left unfilled.
     */
    public static void launch(Context context, String msatername, String purl) {
        android.content.Intent intent = new android.content.Intent(context, SendMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(MASTERNAME, msatername);
        bundle.putString(PURL, purl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_send_message);

        if (bundle != null) {
            MasterName = bundle.getString(MASTERNAME);
            PUrl = bundle.getString(PURL);
            tv_name.setText(MasterName);
            // Only onLoadingComplete does any work: the loaded bitmap is cut into a round shape
            // and set on the same view.
            ImageLoader.getInstance().displayImage(PUrl, iv_head, MyImageLoaderUtils.getOptions(R.drawable.user_name_image), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (StringUtils.isNotBlank(imageUri)) {
                        // The round copy replaces the square bitmap that the loader has just
                        // shown.
                        Bitmap bitmap = BitmapUtils.toRoundBitmap(loadedImage); // 这里就是圆角Bitmap
                        ImageView imageView = (ImageView) view;
                        imageView.setImageBitmap(bitmap);
                    }

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        layoutInflater = LayoutInflater.from(this);
        // The null checks keep the panel and its single default emoji group from being rebuilt if
        // initView runs again on this instance.
        if (emojiconMenu == null) {
            // Inflated without a parent so it can be attached to emojicon_menu_container below;
            // the cast requires the layout's root to be an EaseEmojiconMenu.
            emojiconMenu = (EaseEmojiconMenu) layoutInflater.inflate(R.layout.ease_layout_emojicon_menu, null);
            emojiconMenu.setBackgroundColor(MasterApplication.resources().getColor(R.color.white));

            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();


                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }

        // Added hidden; the emoji toggle in onClick and the back key switch it between GONE and
        // VISIBLE.
        emojicon_menu_container.addView(emojiconMenu);
        emojiconMenu.setVisibility(View.GONE);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // insert into editText
                Spannable span = EaseSmileUtils.getSmiledText(mContext, et_body.getText().toString() + emojicon.getEmojiText());
                // The whole text plus the new emoji code is parsed again into a spannable so that
                // all emoji codes show as images. The cursor is then moved to the end so typing
                // continues after the emoji.
                et_body.setText(span, TextView.BufferType.SPANNABLE);
                et_body.setSelection(et_body.getText().length());
            }

            @Override
            public void onDeleteImageClicked() {

                // Sends the box a DEL key press, as a keyboard would, and only when the box has
                // text.
                if (!TextUtils.isEmpty(et_body.getText())) {
                    // 模拟按下删除键
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
                    et_body.dispatchKeyEvent(event);
                }
            }

        });
        et_body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the full current text, so the counter shows its total length; e.g.
                // typing one character into "ab" shows 3. The watcher only displays the count and
                // does not trim the text.
                tv_reply_content_prompt.setText("100字以内,已输入" + s.length() + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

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

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("发私信");
    }


    @OnClick({R.id.ac_send_message_emojicon_ll, R.id.ac_send_message_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_send_message_emojicon_ll:
                // Toggles the emoji panel between hidden and shown.
                if (emojiconMenu.getVisibility() == View.GONE) {
                    emojiconMenu.setVisibility(View.VISIBLE);
                } else {
                    emojiconMenu.setVisibility(View.GONE);
                }

                break;
            case R.id.ac_send_message_send:
                String body = et_body.getText().toString();
                // A blank body keeps the focus in the box and shows an error on it.
                if (!StringUtils.isNotBlank(body)) {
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

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key cannot hide the panel and close
        // the screen in one press. Both branches return true to consume the key.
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
}
