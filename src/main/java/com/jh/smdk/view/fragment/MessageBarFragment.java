/*
 * Message tab of the main page, rebuilt in RefreshFragment each time onResume runs. It has a badge
 * counting unread system messages in the local database and a list of chat conversations that hold
 * at least one message, newest first. Tapping a conversation opens the chat, or the login page
 * when no user is signed in.
 */
package com.jh.smdk.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ChatAllHistoryAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.db.table.MessageTable;
import com.jh.smdk.view.activity.ChatActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.PushMessageActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主页面的消息页：系统消息入口（未读数）和聊天会话列表，会话按最后一条消息的时间排序。
 */
public class MessageBarFragment extends BaseFragment {

    @ViewInject(R.id.lv_messagebar)
    private ListView listView;
    @ViewInject(R.id.tv_messagebar_num)
    private TextView tv_messagebar_num;

    /**
     * Shared with the adapter, which is built on this same list. Refresh must clear and refill it
     * in place, never reassign it, or the adapter keeps showing the old list.
     */
    private List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private ChatAllHistoryAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_messagebar);
    }

    @Override
    public void initView() {
        adapter = new ChatAllHistoryAdapter(getActivity(), 1, conversationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no signed-in user, the tap goes to login and no chat opens.
                if (MasterApplication.context().getmUser() == null) {
                    LoginAll.launch(getActivity());
                    return;
                }
                String username = adapter.getItem(position).getUserName();
                // One fixed username is launched with the arguments 5 and 2; every other
                // conversation uses 1 and 1.
                if (username.equals("asdfgh")) {
                    // 客服
                    ChatActivity.launch(getActivity(), username, "", "", null, 5, 2);
                } else {
                    ChatActivity.launch(getActivity(), username, "", "", null, 1, 1);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        RefreshFragment();
    }

    @Override
    public void RefreshFragment() {
        // 未读的系统消息数
        try {
            // Rows with IsRead = 0 count as unread. If the query fails, the badge keeps its last
            // state and the list below still refreshes.
            List<MessageTable> messageTables = db.findAll(Selector.from(MessageTable.class).where("IsRead", "=", 0));
            // A null or empty result hides the badge; three unread rows show "3".
            if (messageTables != null && messageTables.size() > 0) {
                tv_messagebar_num.setVisibility(View.VISIBLE);
                tv_messagebar_num.setText("" + messageTables.size());
            } else {
                tv_messagebar_num.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        conversationList.clear();
        conversationList.addAll(loadConversationsWithRecentChat());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rl_messagebar_system)
    public void onClick(View v) {
        PushMessageActivity.launch(getActivity());
    }

    /**
     * 获取有消息的会话，按最后一条消息的时间排序，新的在前
     */
    private List<EMConversation> loadConversationsWithRecentChat() {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations with no messages are skipped, so every conversation sorted below has a
            // last message.
            if (conversation.getAllMessages().size() != 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation con1, EMConversation con2) {
                long t1 = con1.getLastMessage().getMsgTime();
                long t2 = con2.getLastMessage().getMsgTime();
                // Sorts newest first: with con1 at 1000 and con2 at 2000 it returns 1, which puts
                // con2 first. Comparing the values, rather than subtracting them, avoids a long
                // difference being cut by a cast to int.
                return t1 == t2 ? 0 : (t2 > t1 ? 1 : -1);
            }
        });
        return list;
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
