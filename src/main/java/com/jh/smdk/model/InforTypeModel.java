package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class InforTypeModel extends BaseModel {
    public class InforType {
    }
}
