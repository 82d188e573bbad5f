package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ForgetPasswordModel extends BaseModel {
}
