package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class IncomeListModel extends BaseModel {
    public class Income {
    }
}
