package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class MyOrderModel extends BaseModel {
    public class Order {
    }
}
