package com.jh.smdk.adapter;

/**
 * 首页滚动消息（Gundongmodel.LBean）的适配器；首页只声明了这个类型的字段，没有创建和使用它。
 */
public class GundongAdapter2 {
}
