// Stand-in for the WeChat SDK, which no registry serves: the message of a share request.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** Nothing reads the thumbnail, so the picture is not kept. */
    public final void setThumbImage(Bitmap bitmap) {
    }

    public interface IMediaObject {
    }
}
