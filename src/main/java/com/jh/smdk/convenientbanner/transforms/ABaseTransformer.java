/*
 * Base ViewPager page transformer: transformPage resets every property a subclass may change,
 * applies the paging and visibility defaults, then passes the same position to onTransform.
 */
package com.jh.smdk.convenientbanner.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切换动画的基类：先把页面复位，再由子类的 onTransform 变换。
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * position 为页面相对当前页的位置，-1 在左，0 居中，1 在右
     */
    protected abstract void onTransform(View page, float position);

    /**
     * 返回 true 时页面照常滑动；false 时页面留在原处，只做子类的变换
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        // The reset stops values set for one position from lingering when the page is drawn at
        // another.
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Cancels the pager's own scroll when paging is disabled: a page 1080 wide at position 0.5
        // is moved back by -540 px.
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        // 屏幕外的页面隐藏
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
