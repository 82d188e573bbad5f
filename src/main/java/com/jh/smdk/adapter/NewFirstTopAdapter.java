package com.jh.smdk.adapter;

/**
 * 首页头部热门话题的适配器；首页只声明了这个类型的字段，没有创建和使用它。
 */
public class NewFirstTopAdapter {
}
