package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class QiangdaModel extends BaseModel {
    public static class DataBean {
    }
}
