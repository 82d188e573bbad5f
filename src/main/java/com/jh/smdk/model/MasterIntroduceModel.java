/*
 * Carries one DataBean with an introduction and imgUrls. imgUrls is a single String, not a list,
 * so any splitting into separate URLs is left to the caller.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 大师的介绍和图片
 */
public class MasterIntroduceModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String introduction;
        private String imgUrls;

        public String getIntroduction() {
            return introduction;
        }

        public String getImgUrls() {
            return imgUrls;
        }
    }
}
