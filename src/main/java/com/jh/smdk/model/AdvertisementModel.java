/*
 * Gson response model for banner ads with three parallel lists: advertisement entries with titles,
 * image URLs and link URLs.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 首页广告轮播：data、images、advurls 三个列表一一对应
 */
public class AdvertisementModel extends BaseModel {
    private List<Advertisement> data;
    private List<String> images;
    private List<String> advurls;

    public List<Advertisement> getData() {
        return data;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Gson reads the field directly, so the lowercase getter name does not affect parsing.
     */
    public List<String> getadvurls() {
        return advurls;
    }

    public static class Advertisement {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
