package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class Gundongmodel extends BaseModel {
    public static class LBean {
    }
    public static class ListBean {
    }
}
