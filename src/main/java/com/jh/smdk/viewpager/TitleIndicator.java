/*
 * Draws a row of equal-width tab titles with an underline that follows a ViewPager. init builds
 * the titles and must run first, because onScrolled and onClick use the pager it stores. The
 * pager's owner passes scrolling to onScrolled and page selection to onSwitched. Both update
 * mOffset, which dispatchDraw turns into the underline's position. Clicks on a title go back to
 * the pager as a page change.
 */
package com.jh.smdk.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;

import java.util.List;

/**
 * 标签标题栏：每个标签一个标题，当前标题高亮，下方指示线随 ViewPager 滑动，点击标题切换页面。
 */
public class TitleIndicator extends LinearLayout implements View.OnClickListener {

    private ViewPager mPager;
    private int mCurrentTab;
    /** 指示线所在位置，以页为单位 */
    private float mOffset;
    private final Paint mLinePaint = new Paint();
    private final int mLineHeight;

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mLinePaint.setColor(getResources().getColor(R.color.tab_indicator_text_selected));
        mLineHeight = dp(2);
    }

    /**
     * 按标签生成标题并选中 startPos
     */
    public void init(int startPos, List<? extends BaseTabInfo<?>> tabs, ViewPager pager) {
        removeAllViews();
        mPager = pager;
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getName());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(0, dp(10), 0, dp(10));
            title.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly among the titles, matching the equal tab
            // width that dispatchDraw assumes.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Colours the titles and places the underline right away, without waiting for a pager
        // callback.
        onSwitched(startPos);
    }

    /**
     * ViewPager 滑动时调用，scrollX 为页宽（含间距）乘页号加偏移的像素值
     */
    public void onScrolled(int scrollX) {
        // Converts pixels to pages: with a 1080 px pager, no margin and scrollX 1620, mOffset is
        // 1.5 and the line sits halfway between tabs 1 and 2.
        mOffset = (float) scrollX / (mPager.getWidth() + mPager.getPageMargin());
        invalidate();
    }

    /**
     * 页面选中时调用，高亮对应标题
     */
    public void onSwitched(int position) {
        mCurrentTab = position;
        // Snaps the line to the selected tab, dropping any fractional offset left over from
        // scrolling.
        mOffset = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == mCurrentTab ? R.color.tab_indicator_text_selected : R.color.text_black));
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // A title's child index equals its page index, because init adds the titles in tab order
        // and nothing else is added.
        mPager.setCurrentItem(indexOfChild(v));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            // The line spans one tab width: with 3 tabs in 900 px and mOffset 1.5, it runs from x
            // = 450 to 750 along the bottom 2 dp.
            float tabWidth = (float) getWidth() / getChildCount();
            float left = mOffset * tabWidth;
            canvas.drawRect(left, getHeight() - mLineHeight, left + tabWidth, getHeight(), mLinePaint);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 2 dp at density 1.5 gives 3.0, plus 0.5 is 3.5, which
        // truncates to 3.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
