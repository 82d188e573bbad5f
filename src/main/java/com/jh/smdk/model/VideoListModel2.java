/*
 * Same list shape as VideoListModel but with no PageInfo, so there is no paging.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 首页第二栏视频
 */
public class VideoListModel2 extends BaseModel {
    private List<VideoModel> data;

    public List<VideoModel> getData() {
        return data;
    }
}
