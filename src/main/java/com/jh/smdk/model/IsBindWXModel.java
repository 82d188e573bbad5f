package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class IsBindWXModel extends BaseModel {
}
