package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 条目收藏
 * 更新个人信息
 * 回复留言
 *
 */
public class SaveFileModle extends BaseModel{}
