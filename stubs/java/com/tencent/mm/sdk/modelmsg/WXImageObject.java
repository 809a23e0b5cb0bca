// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): an image file shared to WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
