// Stand-in for ShareSDK's WeChat Moments platform (WechatMoments), not a rebuild; sharing
// behaves as cn.sharesdk.framework.Platform describes.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
