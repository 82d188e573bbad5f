/*
 * Vertical pair of a content TextView above a toggle TextView. The toggle appears only when the
 * text runs past three lines, and it switches the content between three lines and no limit.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过3行时只显示3行，下方"更多"展开全文，"收起"再折叠
 */
public class MoreTextView extends LinearLayout {
    private static final int MAX_LINES = 3;
    private TextView mContent;
    private TextView mMore;
    private boolean mExpanded;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mMore = new TextView(context);
        mMore.setTextColor(0xff3f7fbf);
        mMore.setVisibility(GONE);
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click changes only the line limit and the label; visibility stays as setText
                // left it.
                mExpanded = !mExpanded;
                showLines();
            }
        });
        addView(mContent);
        addView(mMore);
    }

    public void setText(CharSequence text) {
        // New text always starts collapsed.
        mExpanded = false;
        mContent.setText(text);
        showLines();
        // 排版完成后才知道行数，超过MAX_LINES才显示"更多"
        mContent.post(new Runnable() {
            @Override
            public void run() {
                mMore.setVisibility(mContent.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            }
        });
    }

    private void showLines() {
        // Integer.MAX_VALUE as the limit lets every line show.
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_LINES);
        mMore.setText(mExpanded ? "收起" : "更多");
    }
}
