// Stand-in for the WeChat SDK, which no registry serves: an image to share (the picture is not
// kept: nothing reads it).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public WXImageObject(Bitmap bitmap) {
    }
}
