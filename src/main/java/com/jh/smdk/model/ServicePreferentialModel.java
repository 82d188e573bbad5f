/*
 * One page of discounted service items plus PageInfo; the nested item class is also the element
 * type of ServicePreferentialModel2, so changing it changes both.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 优惠（闪测）服务列表
 */
public class ServicePreferentialModel extends BaseModel {
    private List<ServiceItmeModel> data;
    private PageInfo pageInfo;

    public List<ServiceItmeModel> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Keep the spelling ServiceItmeModel, since ServicePreferentialModel2 refers to it by that
     * name.
     */
    public static class ServiceItmeModel {
        private long id;
        private String title;
        private String introduction;
        private String imgurl;
        private int price;
        /**
         * countSpends is a long while commentsCount is an int; both read 0 when missing.
         */
        private long countSpends;
        private int commentsCount;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getPrice() {
            return price;
        }

        public long getCountSpends() {
            return countSpends;
        }

        public int getCommentsCount() {
            return commentsCount;
        }
    }
}
