/*
 * Holds what one pager tab needs: an id, a title, a tabid value for the page, and the Fragment
 * class to instantiate.
 */
package com.jh.smdk.viewpager;

import android.support.v4.app.Fragment;

/**
 * 标签页记录的公共部分：编号、标题、传给页面的 tabid 和页面类。
 * fragment 由各个 ViewPagerAdapter 在 instantiateItem 时填入。
 */
public class BaseTabInfo<F extends Fragment> {

    private int id;
    private String name;
    private long tabid;
    private Class<? extends F> clss;
    /**
     * Stays null until something assigns it; createFragment does not set it.
     */
    public F fragment;

    public BaseTabInfo(int id, String name, long tabid, Class<? extends F> clss) {
        this.id = id;
        this.name = name;
        this.tabid = tabid;
        this.clss = clss;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getTabid() {
        return tabid;
    }

    /**
     * 每次新建一个页面实例
     */
    public F createFragment() {
        try {
            // The class needs an accessible no-argument constructor. Any failure is rethrown
            // unchecked, with the cause kept.
            return clss.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
