/*
 * Adds to BaseModel one SetHeadPhoto object holding two image strings, imgUrl and imgUrlThum; data
 * is null until setData runs.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class SetHeadPhotoModel extends BaseModel {

    SetHeadPhoto data;

    public SetHeadPhoto getData() {
        return data;
    }

    public void setData(SetHeadPhoto data) {
        this.data = data;
    }

    /**
     * Inner, not static, so it must be created through a model instance, as in model.new
     * SetHeadPhoto().
     */
    public class SetHeadPhoto{
        String imgUrl;
        String imgUrlThum;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }
    }
}
