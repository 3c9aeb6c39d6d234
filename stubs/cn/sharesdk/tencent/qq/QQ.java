// Stand-in for ShareSDK's QQ platform (QQ), not a rebuild; sharing
// behaves as cn.sharesdk.framework.Platform describes.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
