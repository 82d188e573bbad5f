package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class EvaluateModel extends BaseModel {
    public class Evaluate {
    }
}
