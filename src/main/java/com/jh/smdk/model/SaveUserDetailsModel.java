package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 用戶資料修改
 *
 * */
public class SaveUserDetailsModel extends BaseModel {}
