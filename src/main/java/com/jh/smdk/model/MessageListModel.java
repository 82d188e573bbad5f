package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 消息列表
 */
public class MessageListModel extends BaseModel {
}
