package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class TaolunQuestionModel extends BaseModel {
    public static class DataBean {
    }
}
