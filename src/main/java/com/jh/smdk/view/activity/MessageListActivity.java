/*
 * Shows the message centre: chat conversations ordered newest first, an unread-message badge with
 * a summary line, and a summary of the user's service orders. Each onResume re-reads saved
 * preferences and the local MessageTable, rebuilds the conversation list from the chat SDK, and
 * sends order queries through getNetPostData. Replies arrive in AcdoStuffWithResult, which fills
 * three order lists by result type and saves HXinformation rows. Tapping a conversation searches
 * those lists for an order whose counterpart user name matches, then opens ChatActivity with
 * arguments chosen by which list matched. Fixed entries open answers, push messages, orders or a
 * customer-service chat.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ChatAllHistoryAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.db.table.HXinformation;
import com.jh.smdk.db.table.MessageTable;
import com.jh.smdk.model.MessageListModel;
import com.jh.smdk.model.MessageOrderModel;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.model.MyOrderModel2;
import com.jh.smdk.model.MyOrderModelone;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshScrollView;
import com.jh.smdk.view.widget.MyListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MessageListActivity extends BaseActivity {
	@ViewInject(R.id.ac_messagelist_list)
	private MyListView listView;
	@ViewInject(R.id.ac_consultation_pull_refresh_scrollview)
	PullToRefreshScrollView pull_refresh_scrollview;
	private MessageListModel mMessageListModel;
	private MyOrderModel myOrderModel;
	private MyOrderModelone myOrderModelone;
	private MyOrderModel2 myOrderModel2;
	private String MyOrderTime;
	@ViewInject(R.id.tv_news)
	private TextView tv_news;
	@ViewInject(R.id.tv_news_myorder)
	private TextView tv_news_myorder;
	@ViewInject(R.id.tv_itme_myorder)
	private TextView tv_itme_myorder;
	private MyOrderModel.Order info;
	private MyOrderModelone.Order infoone;
	private MyOrderModel2.Order myOrder;
	private String NewsTime;
	@ViewInject(R.id.tv_user_message_num)
	private TextView tv_user_message_num;
	private String mNewsNerRong;

	/**
	 * The adapter is built over this same list object, so clearing and refilling it changes what
	 * the list view shows.
	 */
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	private EMConversation conversation;
	private String username;
	/**
	 * Orders from MyOrderModel replies, matched to a conversation by master user name; filled by
	 * appending in AcdoStuffWithResult.
	 */
	private List<MyOrderModel.Order> ListOrder = new ArrayList<MyOrderModel.Order>();
	/**
	 * Orders from MyOrderModelone replies, where the user is the master; matched by member user
	 * name.
	 */
	private List<MyOrderModelone.Order> ListOrderone = new ArrayList<MyOrderModelone.Order>();
	/**
	 * Orders from MyOrderModel2 replies (member-side, status 1); matched by master user name and,
	 * unlike the other two lists, not cleared in onResume.
	 */
	private List<MyOrderModel2.Order> ListOrder2 = new ArrayList<MyOrderModel2.Order>();
	private ChatAllHistoryAdapter adapter;
	private MessageOrderModel messageOrderModel;
	private HXinformation cursor1 = null;

	public static void launch(Context activity) {
		Intent intent = new Intent(activity, MessageListActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_messagelist);
		myOrderModel = new MyOrderModel();
		myOrderModelone = new MyOrderModelone();
		myOrderModel2 = new MyOrderModel2();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onResume(this);

		// Both stored strings default to "" when never saved; NewsTime is only appended to the
		// summary line when it is not blank.
		NewsTime = (String) SharedPreferencesUtils.getParam(this, "timeNews",
				"");
		MyOrderTime = (String) SharedPreferencesUtils.getParam(this,
				"MyOrder", "");

		tv_itme_myorder.setText("" + MyOrderTime);

		// AcdoStuffWithResult appends to this list, so it is emptied before its query is sent
		// again.
		ListOrderone.clear();
		if (MasterApplication.context().getmUser() != null) {
			// Only users with a non-zero role type ask for orders where they are the master:
			// memberId is 0 and masterId is their own user id.
			if (MasterApplication.context().getmUser().getRoleType() != 0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("memberId", "" + 0);
				map.put("masterId",
						"" + MasterApplication.context().getmUser().getUserId());
				map.put("status", "0");
				map.put("page", "1");
				map.put("limit", "50");

				getNetPostData(Urls.GETTSERVICEORDERS, myOrderModelone, map,
						false);
			}
		} else {
			ToastUtils.showToast(this, "无用户登录信息！");
		}

		try {
			// Counts stored messages with IsRead equal to 0. For example, three such rows show a
			// badge of 3 and save the content of the row at index 2 under NewsNerRong.
			List<MessageTable> mMessageT = MasterApplication.context().getDb()
					.findAll(Selector.from(MessageTable.class)
							.where("IsRead", "=", 0));
			if (mMessageT != null) {
				if (mMessageT.size() > 0) {
					tv_user_message_num.setVisibility(View.VISIBLE);
					tv_user_message_num.setText(mMessageT.size() + "");

					SharedPreferencesUtils.setParam(this, "NewsNerRong", ""
							+ mMessageT.get(mMessageT.size() - 1).getContent());
				} else {
					tv_news.setText("无最新消息");
					tv_user_message_num.setVisibility(View.GONE);
				}
			} else {
				tv_user_message_num.setVisibility(View.GONE);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		// The summary line is built from the stored NewsNerRong value, so it still shows the last
		// saved content even when no unread rows exist now.
		mNewsNerRong = (String) SharedPreferencesUtils.getParam(this,
				"NewsNerRong", "");
		if (StringUtil.isNotBlank(NewsTime)) {
			tv_news.setText(mNewsNerRong + " " + NewsTime);
		} else {
			tv_news.setText(mNewsNerRong + " ");
		}

		// Each resume rebuilds the conversation list and the member order list from scratch and
		// forgets earlier matches.
		conversationList.clear();
		ListOrder.clear();
		info = null;
		infoone = null;
		conversationList.addAll(loadConversationsWithRecentChat());
		mMessageListModel = new MessageListModel();

		// Resets IDSHU to 0 in the private "test" preferences; commit writes it before continuing.
		SharedPreferences mySharedPreferences = getSharedPreferences("test",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("IDSHU", 0);
		editor.commit();

		// Two member-side queries: status 0 with up to 50 results into myOrderModel, and status 1
		// with up to 10 results into myOrderModel2.
		if (MasterApplication.context().getmUser() != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("memberId",
					""
							+ MasterApplication.context().getmUser()
									.getUserId());
			map.put("masterId", "0");
			map.put("status", "0");
			map.put("page", "1");
			map.put("limit", "50");
			getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel, map, false);
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("memberId",
					""
							+ MasterApplication.context().getmUser()
									.getUserId());
			map1.put("masterId", "0");
			map1.put("status", "1");
			map1.put("page", "1");
			map1.put("limit", "10");
			getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel2, map1, true);

		}

		// This reads the lists right after the queries are sent; when a MyOrderModel reply with
		// data arrives later, AcdoStuffWithResult replaces the text with the order count.
		if (ListOrder.size() > 0 || ListOrderone.size() > 0) {

		} else {
			    tv_news_myorder.setText("暂无购买订单");
		}

		adapter = new ChatAllHistoryAdapter(this, 1, conversationList);
		listView.setAdapter(adapter);
		// Pull-to-refresh is switched off, so the scroll view only hosts the list.
		pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				{
					// Matches from the previous tap are cleared before scanning. Each loop runs to
					// the end without breaking, so the last matching order wins: with two orders
					// whose master user name equals the conversation name, the second one is used.
					conversation = adapter.getItem(position);
					username = conversation.getUserName();
					info = null;
					infoone = null;
					myOrder = null;
					if (MasterApplication.context().getmUser() != null) {

						for (int i = 0; i < ListOrder.size(); i++) {
							String userName = ListOrder.get(i)
									.getMasterUserName();
							if (userName.equals(username)) {
								info = ListOrder.get(i);
							}

						}
						for (int i = 0; i < ListOrderone.size(); i++) {
							String userName = ListOrderone.get(i)
									.getMemberUserName();

							if (userName.equals(username)) {
								infoone = ListOrderone.get(i);
							}
						}
						for (int i = 0; i < ListOrder2.size(); i++) {
							String userName = ListOrder2.get(i)
									.getMasterUserName();
							if (userName.equals(username)) {
								myOrder = ListOrder2.get(i);
							}
						}

						// Chatting with oneself is rejected before any order is considered.
						if (username.equals(MasterApplication.context()
								.getmUser().getUserName())) {
							ToastUtils.showToast(MessageListActivity.this,
									"不能和自己聊天");
						} else {

							// Precedence: a bought order, then an order where the user is master,
							// then a status-1 order, then the asdfgh conversation, then a plain
							// chat.
							if (info != null) {
								// 聊天购买人
								ChatActivity.launch(MessageListActivity.this,
										username, info.getOrderNo(),
										info.getMasterName(), info, 2, 2);
							} else if (infoone != null) {
								// 普通用户订单
								ChatActivity.launch(MessageListActivity.this,
										username, "", "", null, 2, 2, infoone);
							} else if (myOrder != null) {
								// 求大师排盘聊天
								ChatActivity.launch(MessageListActivity.this,
										username, "", "", null, 2, 1, myOrder);

							} else if (username.equals("asdfgh")) {
								// 客服
								ChatActivity.launch(MessageListActivity.this,
										username, "", "", null, 5, 2);
							} else {
								// 没有在线订单
								ChatActivity.launch(MessageListActivity.this,
										username, "", "", null, 1, 1);
							}
						}
					} else {
						// Without a logged-in user, tapping a conversation opens the login screen
						// instead of a chat.
						LoginAll.launch(MessageListActivity.this);
					}
				}
			}
		});

	}

	@Override
	public void initData() {

	}

	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(
			List<Pair<Long, EMConversation>> conversationList) {
		// Sorts in descending time order: con2 newer returns 1, so newer conversations come first.
		// For example, times 100 and 200 sort as 200, 100. Equal times return 0 and keep their
		// order, because Collections.sort is stable.
		Collections.sort(conversationList,
				new Comparator<Pair<Long, EMConversation>>() {
					@Override
					public int compare(final Pair<Long, EMConversation> con1,
							final Pair<Long, EMConversation> con2) {

						if (con1.first.longValue() == con2.first.longValue()) {
							return 0;
						} else if (con2.first.longValue() > con1.first
								.longValue()) {
							return 1;
						} else {
							return -1;
						}
					}

				});
	}

	@OnClick({ R.id.ll_message_1, R.id.ll_message_2,
			R.id.fr_user_customer_service, R.id.fr_user_message_rl,
			R.id.fr_user_myorder_rl })
	public void onClick(View view) {
		switch (view.getId()) {
		// Both entries open MyHuidaActivity and differ only in the type extra, 0 or 1.
		case R.id.ll_message_1:
			Intent intent = new Intent(MessageListActivity.this,
					MyHuidaActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.ll_message_2:
			Intent intent2 = new Intent(MessageListActivity.this,
					MyHuidaActivity.class);
			intent2.putExtra("type", 1);
			startActivity(intent2);

			break;
		case R.id.fr_user_customer_service:
			// Contacting customer service needs a logged-in user; otherwise only a toast is shown.
			if (MasterApplication.context().getmUser() == null) {
				ToastUtils.showToast(this, "请先注册账户，才可以联系客服");
			} else {
				String phone;
				String name = "";

				// The sender name is the nickname if set, otherwise a masked mobile number,
				// otherwise empty.
				if (MasterApplication.context().getmUser().getNickname() == null) {
					if (MasterApplication.context().getmUser().getMobile() == null) {
						name = "";
					} else {
						phone = MasterApplication.context().getmUser()
								.getMobile();
						// Assumes a mobile of at least 11 characters. For 12345678901 the result
						// is 123****78901: characters 3 to 5 are replaced by four asterisks.
						String phone1 = phone.substring(0, 3);
						String phone2 = phone.substring(6, 11);
						name = phone1 + "****" + phone2;
					}

				} else {
					name = MasterApplication.context().getmUser().getNickname();

				}

				String content = name + "联系了算命大咖客服，请及时反馈！";

				// Builds a text message for the asdfgh conversation and adds it to that local
				// conversation before sending.
				EMConversation conversation = EMChatManager.getInstance()
						.getConversation("asdfgh");
				// 创建一条文本消息
				EMMessage message = EMMessage
						.createSendMessage(EMMessage.Type.TXT);
				// 设置消息body
				TextMessageBody txtBody = new TextMessageBody(content);
				message.addBody(txtBody);
				// 设置接收人
				message.setReceipt("asdfgh");
				// 把消息加入到此对话对象中
				conversation.addMessage(message);

				// The callbacks are empty, so a failed send is not reported, and the chat opens
				// without waiting for the result.
				EMChatManager.getInstance().sendMessage(message,
						new EMCallBack() {
							@Override
							public void onSuccess() {
							}

							@Override
							public void onError(int code, String message) {
							}

							@Override
							public void onProgress(int progress, String status) {
							}
						});

				ChatActivity.launch(this, "asdfgh", "", "", null, 5, 2);
			}
			break;
		case R.id.fr_user_message_rl:
			PushMessageActivity.launch(this);
			break;
		case R.id.fr_user_myorder_rl:
			MyOrderActivity.launch(MessageListActivity.this);
			break;

		}
	}

	@Override
	public void initTitleBar() {
		getTitleBar().delell();
	}

	/**
	 * Routes each network reply by its runtime type; MessageListModel replies are ignored.
	 */
	@Override
	public void AcdoStuffWithResult(Object result) {

		if (result instanceof MessageListModel) {
		}

		if (result instanceof MyOrderModel) {
			myOrderModel = (MyOrderModel) result;

			// Only a reply with data changes the list or the order text, so an empty reply leaves
			// the earlier text in place.
			if (myOrderModel.getData().size() > 0) {
				ListOrder.addAll(myOrderModel.getData());

				if (ListOrder.size() > 0) {
					tv_news_myorder.setText("您购买了 " + ListOrder.size() + " 个服务");
					// Saves an HXinformation row with the master's name and user name for every
					// order in the accumulated list, not just the new ones.
					for (int i = 0; i < ListOrder.size(); i++) {
						HXinformation cursor = new HXinformation();
						cursor.setNickName(ListOrder.get(i).getMasterName());
						cursor.setUsername(ListOrder.get(i).getMasterUserName());

						try {
							MasterApplication.context().getDb().save(cursor);
						} catch (DbException e) {
							e.printStackTrace();
						}

					}
				} else {
					tv_news_myorder.setText("暂无购买订单");
				}
				// Redraws the conversation list so the adapter can pick up the newly saved names.
				adapter.notifyDataSetChanged();
			}
		}

		if (result instanceof MyOrderModelone) {
			myOrderModelone = (MyOrderModelone) result;

			if (myOrderModelone.getData().size() > 0) {

				ListOrderone.addAll(myOrderModelone.getData());
				// Same as above for orders where the user is master, saving the member's name and
				// user name; save errors are logged and skipped.
				for (int i = 0; i < ListOrderone.size(); i++) {
					HXinformation cursor = new HXinformation();
					cursor.setNickName(ListOrderone.get(i).getMemberName());
					cursor.setUsername(ListOrderone.get(i).getMemberUserName());
					try {
						MasterApplication.context().getDb().save(cursor);
					} catch (DbException e) {
						e.printStackTrace();
						TLog.error("error _HXinformation_sqllist_保存错误");
					}

				}
				adapter.notifyDataSetChanged();

			}
		}
		if (result instanceof MyOrderModel2) {
			myOrderModel2 = (MyOrderModel2) result;

			// These orders are only collected for conversation matching; no text or database row
			// is updated.
			if (myOrderModel2.getData().size() > 0
					&& myOrderModel2.getData() != null) {
				TLog.log("vvvvxx  " + myOrderModel2.getData().size());

				ListOrder2.addAll(myOrderModel2.getData());

			}
		}
	}

	@Override
	public void AcdoError(String error_msg, Object errorEvent) {

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops order data and the last matches when the screen is destroyed.
		ListOrder.clear();
		info = null;
		ListOrderone.clear();
		if (ListOrder2 != null && !ListOrder2.isEmpty()) {
			ListOrder2.clear();
		}
		infoone = null;
		
		super.onDestroy();
	}

	/**
	 * 获取所有会话，按最后一条消息的时间排序
	 * 
	 * @return 排序后的会话列表
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		// 保存每个会话最后一条消息的时间，排序时使用这份不变的拷贝
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// Iteration holds the Hashtable's lock so other threads cannot change the conversations
		// during the loop.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// Conversations without messages are skipped, because they have no last message
				// time to sort by.
				if (conversation.getAllMessages().size() != 0) {
					// The last message time is read once into the pair, so the sort key cannot
					// change while sorting.
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// A sorting failure is printed and does not stop the load.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}
}
