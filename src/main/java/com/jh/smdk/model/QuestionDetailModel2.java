package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class QuestionDetailModel2 extends BaseModel {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
