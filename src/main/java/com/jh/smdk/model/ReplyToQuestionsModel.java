package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 回复预约记录或者问题条目
 */
public class ReplyToQuestionsModel extends BaseModel {

}
