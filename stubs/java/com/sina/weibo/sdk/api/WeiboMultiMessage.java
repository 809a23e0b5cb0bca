// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a share made of text and an image.
package com.sina.weibo.sdk.api;

public final class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
}
