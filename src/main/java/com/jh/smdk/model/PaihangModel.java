package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class PaihangModel extends BaseModel {
    public static class DataBean {
        public static class ContentListBean {
        }
    }
}
