/*
 * Keeps one-of-many selection for RadioButtons placed inside nested layouts of a RadioGroup. After
 * inflation every nested button gets one shared listener. When a button is checked, that listener
 * calls the group's check(), which unchecks the previous choice and notifies the group's
 * listeners.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 可多行排列的RadioGroup：RadioButton可以放在子布局（如每行一个LinearLayout）中，仍然只能选中一个
 */
public class MyRadioGroup extends RadioGroup {

    /**
     * Unchecked events are ignored, and so is a button that is already the group's choice, so
     * check() runs only once per new selection.
     */
    private CompoundButton.OnCheckedChangeListener mNestedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && buttonView.getId() != getCheckedRadioButtonId()) {
                check(buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children that are layouts are scanned, because RadioButtons that are direct
        // children are already handled by RadioGroup itself.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                listenNested((ViewGroup) child);
            }
        }
    }

    // 子布局里的RadioButton不受RadioGroup管理，选中时由check()取消其他按钮并通知监听
    private void listenNested(ViewGroup group) {
        // Walks the whole subtree recursively, so buttons at any depth are hooked. Any listener a
        // button already had is replaced.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(mNestedListener);
            } else if (child instanceof ViewGroup) {
                listenNested((ViewGroup) child);
            }
        }
    }
}
