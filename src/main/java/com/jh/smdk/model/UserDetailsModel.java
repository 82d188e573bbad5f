package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class UserDetailsModel extends BaseModel {
}
