package com.example.trator.myapplication;

/**
 * 裁剪框的设置；Style 为裁剪框的形状
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
