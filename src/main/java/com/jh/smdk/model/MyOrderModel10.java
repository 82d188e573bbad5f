package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class MyOrderModel10 extends BaseModel {
    public class Order {
    }
}
