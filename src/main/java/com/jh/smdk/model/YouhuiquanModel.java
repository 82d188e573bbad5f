package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class YouhuiquanModel extends BaseModel {
    public static class DataBean {
    }
}
