package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ShancePInglunModel extends BaseModel {
    public static class DataBean {
    }
}
