package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class InfoListModel extends BaseModel {
    public class InforList {
    }
}
