// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): the emoji
// menu, a grid of the groups' text emojis with a delete key as its last cell, built in code.
package com.easemob.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private static final String DELETE = "\u232B";

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts every group's emojis into one seven-column grid with the delete key as the last cell,
     * unlike the EaseUI menu, which shows each group on its own pages behind a tab bar.
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        final List<EaseEmojicon> emojicons = new ArrayList<EaseEmojicon>();
        List<String> cells = new ArrayList<String>();
        for (EaseEmojiconGroupEntity group : groupEntities) {
            for (EaseEmojicon emojicon : group.getEmojiconList()) {
                emojicons.add(emojicon);
                cells.add(emojicon.getEmojiText());
            }
        }
        cells.add(DELETE);

        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), 0, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                cell.setText(getItem(position));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                if (position == emojicons.size()) {
                    listener.onDeleteImageClicked();
                } else {
                    listener.onExpressionClicked(emojicons.get(position));
                }
            }
        });
        removeAllViews();
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
