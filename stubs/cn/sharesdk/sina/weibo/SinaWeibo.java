// Stand-in for ShareSDK's Sina Weibo platform (SinaWeibo), not a rebuild; sharing
// behaves as cn.sharesdk.framework.Platform describes.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
