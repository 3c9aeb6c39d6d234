// Stand-in for ShareSDK's WeChat friends platform (Wechat), not a rebuild; sharing
// behaves as cn.sharesdk.framework.Platform describes.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
