/*
 * One page of videos plus PageInfo; the element type VideoModel is shared with VideoListModel2 and
 * VideoListModel3.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 视频列表
 */
public class VideoListModel extends BaseModel {
    private List<VideoModel> data;
    private PageInfo pageInfo;

    public List<VideoModel> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
