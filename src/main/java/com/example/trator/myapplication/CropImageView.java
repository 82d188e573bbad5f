package com.example.trator.myapplication;

import android.content.Context;
import android.widget.ImageView;

/**
 * 裁剪用的 ImageView；Style 为裁剪框的形状
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }
}
