/*
 * Shows a consultation reply screen in one of two modes, chosen by ISSHOW. Reply mode, from the
 * consultId launch, shows "回复：name" as the title, an emoji menu and a send button that posts the
 * logged-in userId, consultId and text to SAVECONSULTREPLY. View mode, from the body launch, shows
 * the body with emoji codes rendered as images and hides the prompt, send button and emoji toggle.
 * The emoji menu is inflated once, placed in its container hidden, and writes into et_body. A
 * reply result of 0 closes the screen.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.ReplyToQuestionsModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回答问题
 */

public class ReplyToQuestionsActivity extends BaseActivity {

	@ViewInject(R.id.ac_replytoquestions_et_body)
	private TextView et_body;

	@ViewInject(R.id.ac_replytoquestions_send)
	private Button btn_send;

	@ViewInject(R.id.ac_replytoquestions_reply_content_prompt)
	private TextView tv_reply_content_prompt;

	@ViewInject(R.id.ac_replytoquestions_reply_content_prompt_ll)
	private RelativeLayout content_prompt_ll;

	@ViewInject(R.id.ac_replytoquestions_emojicon_ll)
	private RelativeLayout replytoquestions_emojicon_ll;

	@ViewInject(R.id.ac_replytoquestions_emojicon_menu_container)
	private FrameLayout emojicon_menu_container;

	/**
	 * Null-checked in initView, so it is inflated and initialized only once per instance.
	 */
	protected EaseEmojiconMenuBase emojiconMenu;

	protected LayoutInflater layoutInflater;

	private ReplyToQuestionsModel mReplyToQuestionsModel;

	private List<EaseEmojiconGroupEntity> emojiconGroupList;

	private String name = "";

	private String consultId = "";

	public static String NAME = "name";
	public static String CONSULTID = "consultId";
	public static String BODY = "body";
	public static String ISSHOW = "isshow";
	private String body;

	/**
	 * True selects reply mode and false selects view mode; both initView and initTitleBar branch
	 * on it.
	 */
	private Boolean isshow;

	/**
	 * 问题回复跳转
	 */
	public static void launch(Context context, String name, String consultId) {
		Intent intent = new Intent(context, ReplyToQuestionsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(NAME, name);
		bundle.putString(CONSULTID, consultId);
		// This overload always sets ISSHOW to true, which selects reply mode.
		bundle.putBoolean(ISSHOW, true);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 问题回复跳转
	 */
	public static void launch(Context context, String name, String body,
			boolean isshow) {
		Intent intent = new Intent(context, ReplyToQuestionsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(NAME, name);
		bundle.putString(BODY, body);
		// No consultId is passed here, so consultId keeps its empty default.
		bundle.putBoolean(ISSHOW, isshow);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		// 根据语境xml生成布局
		setContentView(R.layout.activity_replytoquestions);
		layoutInflater = LayoutInflater.from(this);
		if (bundle != null) {
			isshow = bundle.getBoolean(ISSHOW);
			if (!isshow) {
				name = bundle.getString(NAME);
				body = bundle.getString(BODY);
			} else {
				name = bundle.getString(NAME);
				consultId = bundle.getString(CONSULTID);
			}
		}
		if (!isshow) {
			tv_reply_content_prompt.setVisibility(View.GONE);
			// getSmiledText replaces emoji text codes in body with image spans, so the stored text
			// shows as icons.
			Spannable span = EaseSmileUtils.getSmiledText(mContext, body);
			et_body.setText(span, TextView.BufferType.SPANNABLE);
			btn_send.setVisibility(View.GONE);
			replytoquestions_emojicon_ll.setVisibility(View.GONE);

		}
		mReplyToQuestionsModel = new ReplyToQuestionsModel();
		

		if (emojiconMenu == null) {
			emojiconMenu = (EaseEmojiconMenu) layoutInflater.inflate(
					R.layout.ease_layout_emojicon_menu, null);
			
			if (emojiconGroupList == null) {
				emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
				// A single group is built from EaseDefaultEmojiconDatas, with ee_1 as its tab
				// icon.
				emojiconGroupList.add(new EaseEmojiconGroupEntity(
						R.drawable.ee_1, Arrays
								.asList(EaseDefaultEmojiconDatas.getData())));
				
			}
			((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
		}
		
		// The menu is added to its container and then hidden; the emojicon_ll click toggles its
		// visibility.
		emojicon_menu_container.addView(emojiconMenu);
		emojiconMenu.setVisibility(View.GONE);
		
		emojiconMenu
				.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

					@Override
					public void onExpressionClicked(EaseEmojicon emojicon) {

						// The whole text is re-rendered with the emoji's text appended at the end
						// rather than at the cursor, so earlier emojis keep their image spans.
						Spannable span = EaseSmileUtils
								.getSmiledText(
										mContext,
										et_body.getText().toString()
												+ emojicon.getEmojiText());
						et_body.setText(span, TextView.BufferType.SPANNABLE);
					}

					@Override
					public void onDeleteImageClicked() {

						// 判断是否能删除
						if (!TextUtils.isEmpty(et_body.getText())) {
							// Builds a KEYCODE_DEL key-down event (action 0) and dispatches it to
							// et_body, so the view handles it as a delete key press. The empty
							// check above skips this on empty text.
							KeyEvent event = new KeyEvent(
									0,
									0,
									0,
									KeyEvent.KEYCODE_DEL,
									0,
									0,
									0,
									0,
									KeyEvent.KEYCODE_ENDCALL);
							et_body.dispatchKeyEvent(event);
						}
					}
				});

		// 表情键盘初始化**************************
		et_body.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Counts the chars of the current text; for example, 12 chars shows 已输入12字.
				tv_reply_content_prompt.setText("100字以内,已输入" + s.length()
						+ "字");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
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
		if (!isshow) {
			getTitleBar().showTitle(name);
		} else {
			getTitleBar().showTitle("回复：" + name);
		}

	}

	@OnClick({ R.id.ac_replytoquestions_send,
			R.id.ac_replytoquestions_emojicon_ll })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_replytoquestions_send:// 发送
			// A blank body gets a field error. Otherwise the request uses getmUser() directly, so
			// a logged-in user is required here.
			String body = et_body.getText().toString();
			if (StringUtils.isNotBlank(body)) {
				
				Map<String, String> datamap = new HashMap<String, String>();
				datamap.put("userId", ""
						+ MasterApplication.context().getmUser().getUserId());
				datamap.put("consultId", consultId);
				datamap.put("replyContent", et_body.getText().toString());
				getNetPostData(Urls.SAVECONSULTREPLY, mReplyToQuestionsModel,
						datamap);
				break;
			} else {
				et_body.requestFocus();
				et_body.setError(getString(R.string.et_reply_null));
				break;
			}

		case R.id.ac_replytoquestions_emojicon_ll:// 表情
			if (emojiconMenu.getVisibility() == View.GONE) {

				emojiconMenu.setVisibility(View.VISIBLE);
			} else {
				emojiconMenu.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void AcdoError(String opm, Object ob) {

	}

	@Override
	public void AcdoStuffWithResult(Object ob) {

		if (ob instanceof ReplyToQuestionsModel) {
			mReplyToQuestionsModel = (ReplyToQuestionsModel) ob;
			// Only result 0 closes the screen; any other result leaves it open, and AcdoError does
			// nothing.
			if (mReplyToQuestionsModel.getResult() == 0) {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press that is not a repeat first hides an open emoji menu and otherwise finishes;
		// both cases consume the event. Repeats and all other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (emojiconMenu.getVisibility() == View.VISIBLE) {
				emojiconMenu.setVisibility(View.GONE);
				return true;
			} else {
				finish();
				return true;
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
