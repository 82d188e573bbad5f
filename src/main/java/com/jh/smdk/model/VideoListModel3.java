/*
 * Same shape as VideoListModel2: a bare VideoModel list with no paging.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 首页第三栏视频
 */
public class VideoListModel3 extends BaseModel {
    private List<VideoModel> data;

    public List<VideoModel> getData() {
        return data;
    }
}
