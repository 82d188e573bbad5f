/*
 * Carries a BaseModel plus one UploadImg data object with two strings, imgUrl and imgUrlThum; data
 * stays null until setData is called.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class SaveUploadImgModel extends BaseModel{
    UploadImg data;
    public UploadImg getData() {
        return data;
    }

    public void setData(UploadImg data) {
        this.data = data;
    }
    /**
     * Non-static inner class: create it with model.new UploadImg(), because each instance keeps a
     * reference to its enclosing model.
     */
    public class UploadImg{
        String imgUrlThum;
        String imgUrl;

        public String getImgUrlThum() {
            return imgUrlThum;
        }

        public void setImgUrlThum(String imgUrlThum) {
            this.imgUrlThum = imgUrlThum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
