package com.example.trator.myapplication;

import java.io.Serializable;

/**
 * 选中的一张图片，页面之间以 ArrayList<ImageItem> 序列化传递
 */
public class ImageItem implements Serializable {
    public String name;       //图片的名字
    public String path;       //图片的路径
}
