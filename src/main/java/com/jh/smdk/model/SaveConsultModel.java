package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 保存个人留言条目
 */
public class SaveConsultModel extends BaseModel{}
