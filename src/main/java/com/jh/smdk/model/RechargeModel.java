package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class RechargeModel extends BaseModel {
    public class Pecharge {
    }
}
