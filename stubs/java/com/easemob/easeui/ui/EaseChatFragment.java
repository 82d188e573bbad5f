// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): the chat
// screen, built in code: the messages of the conversation with the user named by the "userId"
// argument, as text (the other side's on the left under their nickname, one's own on the right),
// and the input menu, whose send key sends a text message through the chat SDK stand-in.
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.common.Commons;
import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseChatFragment extends Fragment {
    private EaseChatFragmentListener chatFragmentListener;
    private String toChatUsername;
    private EMConversation conversation;
    private BaseAdapter adapter;

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only single chats are opened here ("chatType" 1), so the chat type argument isn't read.
        toChatUsername = getArguments().getString("userId");
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(getActivity());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversation.getAllMessages().size();
            }

            @Override
            public EMMessage getItem(int position) {
                return conversation.getAllMessages().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView == null ? new TextView(getActivity()) : (TextView) convertView;
                EMMessage message = getItem(position);
                String text = message.getBody().getMessage();
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    String nickName = message.getStringAttribute(Commons.EaseUiNickName, "");
                    text = (TextUtils.isEmpty(nickName) ? message.getFrom() : nickName) + "：\n" + text;
                }
                row.setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
                row.setPadding(24, 12, 24, 12);
                row.setText(EaseSmileUtils.getSmiledText(getActivity(), text));
                return row;
            }
        };
        listView.setAdapter(adapter);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        EaseChatInputMenu inputMenu = new EaseChatInputMenu(getActivity(), null);
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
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
        layout.addView(inputMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Messages that came while the screen was away show now, and count as read. */
    @Override
    public void onResume() {
        super.onResume();
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }

    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        // The listener is called with no null check, so one must be set before the first send; the
        // UI kit skips this step when no listener is set.
        chatFragmentListener.onSetMessageAttributes(message);
        EMChatManager.getInstance().sendMessage(message, null);
        adapter.notifyDataSetChanged();
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    public interface EaseChatFragmentListener {
        /** Called before a message is sent, to set its attributes. */
        void onSetMessageAttributes(EMMessage message);

        /** Not called here: the stand-in screen has no chat details key. */
        void onEnterToChatDetails();

        /** Not called here: the stand-in rows show no avatars. */
        void onAvatarClick(String username);

        /** Not called here: the stand-in rows take no taps. */
        boolean onMessageBubbleClick(EMMessage message);

        /** Not called here: the stand-in rows take no long presses. */
        void onMessageBubbleLongClick(EMMessage message);

        /** Not called here: the stand-in screen has no extended menu. */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** Not called here: every row is text. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
