package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class FreeQuanModel extends BaseModel {
    public static class DataBean {
    }
}
