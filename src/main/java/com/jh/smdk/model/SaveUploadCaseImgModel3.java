/*
 * Wraps one UploadImg, holding an imgUrl string, in a BaseModel subclass; being an inner class,
 * UploadImg keeps a reference to its enclosing model.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class SaveUploadCaseImgModel3 extends BaseModel{
    UploadImg data;
    public UploadImg getData() {
        return data;
    }

    public void setData(UploadImg data) {
        this.data = data;
    }
    public class UploadImg{
        String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
