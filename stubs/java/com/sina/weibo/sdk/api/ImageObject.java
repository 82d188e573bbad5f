// Stand-in for the Weibo SDK, which no registry serves: an image to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    /** Copies the bitmap, so the caller may recycle it afterwards. */
    public void setImageObject(Bitmap bitmap) {
        imageData = toBytes(bitmap);
    }
}
