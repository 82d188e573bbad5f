package com.jh.smdk.db.table;

/**
 * 消息日期; PushMessageListAdapter 只拿它作列表的元素类型, 不读写字段.
 */
public class Time {
}
