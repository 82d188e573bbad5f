package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class UserModel extends BaseModel {
    public class User {
    }
}
