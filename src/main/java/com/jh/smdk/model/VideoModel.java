/*
 * A standalone video record shared by the three video list models, so changing it changes all of
 * them.
 */
package com.jh.smdk.model;

/**
 * 视频
 */
public class VideoModel {
    private long videoId;
    private String title;
    private String imgurl;
    private String imglogourl;
    private String staticpageurl;
    /**
     * masterid is a String although videoId is a long; convert before comparing with numeric ids.
     */
    private String masterid;
    private String mastername;
    private String headPhotoUrl;
    /**
     * playtimes is a String, so parse it before sorting or adding.
     */
    private String playtimes;

    public long getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImglogourl() {
        return imglogourl;
    }

    public String getStaticpageurl() {
        return staticpageurl;
    }

    public String getMasterid() {
        return masterid;
    }

    public String getMastername() {
        return mastername;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public String getPlaytimes() {
        return playtimes;
    }
}
