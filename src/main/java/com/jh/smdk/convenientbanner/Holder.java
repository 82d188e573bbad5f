package com.jh.smdk.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * 轮播页的视图持有者，由 CBViewHolderCreator 创建
 */
public interface Holder<T>
{
    // 创建页面视图
    public View createView(Context context);

    // 把第 position 条数据显示到视图上
    public void UpdateUI(Context context, int position, T data);
}
