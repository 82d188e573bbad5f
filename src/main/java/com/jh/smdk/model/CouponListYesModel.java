/*
 * BaseModel subtype whose data is a List of CouponYesModel, which is null until assigned.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

public class CouponListYesModel extends BaseModel{

    List<CouponYesModel>  data;

    public List<CouponYesModel> getData() {
        return data;
    }

    public void setData(List<CouponYesModel> data) {
        this.data = data;
    }
}
