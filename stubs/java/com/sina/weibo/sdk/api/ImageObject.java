// Stand-in for the Weibo SDK, which no registry serves: an image to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    /** Nothing is sent to Weibo, so the picture is not kept. */
    public void setImageObject(Bitmap bitmap) {
    }
}
