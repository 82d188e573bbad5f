/*
 * Shows the comments on one information item in a pull-to-refresh list and lets the user post a
 * new comment through an emoji-capable input bar. launch puts the item id in the Intent extras,
 * and initView reads it back, requests page 1 and sets up the list and the input bar. Page
 * requests and comment posts both go through getNetPostData, and AcdoStuffWithResult tells the
 * replies apart by model type. Comment pages are appended to mCommentList, while a successful post
 * clears the list and reloads page 1. The refresh listener, the result handler and AcdoError all
 * share mCurrentPage and isHaveNext.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatPrimaryMenu;
import com.jh.smdk.R;
import com.jh.smdk.adapter.CommentListAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ReplyCountUyils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.CommentListModel;
import com.jh.smdk.model.SaveCommentModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends BaseActivity{

	/**
	 * Extras key that launch writes the item id under and initView reads it back from with
	 * getLong.
	 */
	private static String INFORID = "inforId";

	private long inforId;

	@ViewInject(R.id.ac_commentlist_list)
	private PullToRefreshListView listView;

	private List<CommentListModel.CommentList> mCommentList = new ArrayList<>();
	private CommentListAdapter mCommentListAdapter;
	private CommentListModel mCommentListModel;
	private SaveCommentModel mSaveCommentModel;
	/** 当前第几页 */
	private int mCurrentPage = 1;
	/** 是否还有下一页 */
	public boolean isHaveNext = false;

	@ViewInject(R.id.ac_commentlist_input_menu)
	EaseChatInputMenu inputMenu;

	public int NextPageNo;


	/**
	 * 功能: 跳转
	 */
	public static void launch(Context context, long inforId){
		Intent intent = new Intent(context, CommentListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(INFORID, inforId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_commentlist);

		inputMenu.init(null);

		((EaseChatPrimaryMenu)inputMenu.getPrimaryMenu()).setModeVoiceGone();
		((EaseChatPrimaryMenu)inputMenu.getPrimaryMenu()).isShow=false;

		inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
			@Override
			public void onSendMessage(String content) {
				// Posts the typed text together with the item id, the logged-in user's id and the
				// phone model, and the reply arrives as a SaveCommentModel. inforId is read when
				// the message is sent, so it already holds the value assigned a few lines below.
				Map<String, String> params = new HashMap<String, String>();
				params.put("infoId", inforId+"");
				params.put("userId", MasterApplication.context().getmUser().getUserId()+"");
				params.put("comment", content);
				params.put("clientModel", MasterApplication.phone_model);
				getNetPostData(Urls.SAVECOMMENT, mSaveCommentModel, params);
			}

			@Override
			public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
				return false;
			}

			@Override
			public void onBigExpressionClicked(EaseEmojicon emojicon) {

			}
		});

		// Without extras inforId stays 0, and every request then uses that id.
		if (bundle!=null) {
			inforId = bundle.getLong(INFORID);
		}
		mCommentListModel =new CommentListModel();
		mSaveCommentModel = new SaveCommentModel();
		// Page URLs take the form COMMENTLIST/{inforId}/{page}/10, so item 42 at page 3 gives
		// ".../42/3/10".
		getNetPostData(Urls.COMMENTLIST+"/"+inforId+"/1/10",mCommentListModel,true);
		mCommentListAdapter=new CommentListAdapter(mContext);
		listView.setAdapter(mCommentListAdapter);

		// BOTH enables the pull-down reload and the pull-up next-page gestures handled in the
		// listener below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				if (listView.isHeaderShown()) {
					// The list must be cleared first because AcdoStuffWithResult appends every
					// reply; without the clear, page 1 would be added again after the old rows.
					mCurrentPage=1;
					mCommentList.clear();
					//进行网络访问
					getNetPostData(Urls.COMMENTLIST + "/"+inforId +"/"+mCurrentPage+"/10",mCommentListModel,true);
				} else if (listView.isFooterShown()) {
					// 上拉加载更多:
					if (isHaveNext) {
						// The page number goes up before the request, and AcdoError steps it back
						// if the load fails.
						mCurrentPage++;
						getNetPostData(Urls.COMMENTLIST + "/"+inforId +"/"+mCurrentPage+"/10",mCommentListModel,true);
					} else {
						// With no next page no request is sent, so the pull is ended here after
						// 500 ms and a "reached bottom" toast is shown.
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(CommentListActivity.this, "已到底");
							}
						}, 500);
					}
				}
			}
		});
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("评论列表");
		
	}



	@Override
	public void AcdoStuffWithResult(Object ob) {
		// Ends the refresh animation for every reply, a comment post included.
		listView.onRefreshComplete();
		if (ob instanceof CommentListModel) {
			mCommentListModel =(CommentListModel)ob;
			// The next-page flag is updated even when the reply holds no rows.
			isHaveNext = mCommentListModel.getPageInfo().isHasNext();
			if (mCommentListModel.getData()!=null) {
				mCommentList.addAll(mCommentListModel.getData());
				mCommentListAdapter.setList(mCommentList);
				mCommentListAdapter.notifyDataSetChanged();
			}
		}

		if(ob instanceof SaveCommentModel){
			mSaveCommentModel = (SaveCommentModel)ob;
			// A result of 0 counts as success: it broadcasts action.refreshview, shows the reward
			// toast, and reloads from page 1 with a cleared list so the new comment appears.
			if(mSaveCommentModel.getResult()==0){
				Intent intent=new Intent();
				intent.setAction("action.refreshview");
				sendBroadcast(intent);

				/** 提示框的弹出 */
				ReplyCountUyils.showToast(this,"回复 +10积分 +5活跃度",2);
				mCurrentPage=1;
				mCommentList.clear();
				getNetPostData(Urls.COMMENTLIST + "/"+inforId +"/1/10",mCommentListModel,true);
			}
		}

	}
	
	@Override
	public void AcdoError(String msg, Object ob) {
		// A failed pull-up leaves the page it asked for unloaded, so the counter steps back.
		if (listView.isFooterShown() && mCurrentPage > 1) {
			mCurrentPage--;
		}
		listView.onRefreshComplete();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng session timing is paired with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 功能: 隐藏键盘
	 *
	 * 使用示例:
	 * hideSoftInputView();
	 */
	public void hideSoftInputView() {
		InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		// initView sets the mode to STATE_HIDDEN, so the keyboard is hidden here only if the mode
		// has changed since then and a view has focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes the activity in both branches, and when the emoji menu is
		// visible it is also set to GONE. Repeated presses of the back key and all other keys go
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK //判断是点击手机返回键
				&& event.getRepeatCount() == 0) {//只处理首次按下
			if (inputMenu.getEmojiconMenu().getVisibility() == View.VISIBLE) {
				// 输入表情菜单若已显示
				if (inputMenu.getEmojiconMenu().getVisibility() == View.VISIBLE) {
					finish();
				}
				inputMenu.getEmojiconMenu().setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
