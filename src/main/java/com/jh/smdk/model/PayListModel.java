package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class PayListModel extends BaseModel {
    public class PayItem {
    }
}
