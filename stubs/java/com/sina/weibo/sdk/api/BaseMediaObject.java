// Stand-in for the Weibo SDK, which no registry serves: what a Weibo message carries.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;

    /** Nothing is sent to Weibo, so the picture is not kept. */
    public void setThumbImage(Bitmap bitmap) {
    }
}
