package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class WithdrawsModel extends BaseModel {
    public class Withdraw {
    }
}
