package com.jh.smdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;

import java.util.List;

/**
 * 会话列表：对方用户名和未读数，下面是最后一条消息。
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {

    private LayoutInflater inflater;

    public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(android.R.id.text1);
        TextView tvMessage = (TextView) convertView.findViewById(android.R.id.text2);

        EMConversation conversation = getItem(position);
        int unread = conversation.getUnreadMsgCount();
        tvName.setText(unread > 0 ? conversation.getUserName() + " (" + unread + ")" : conversation.getUserName());
        // 调用者只给有消息的会话
        tvMessage.setText(conversation.getLastMessage().getBody().getMessage());
        return convertView;
    }
}
