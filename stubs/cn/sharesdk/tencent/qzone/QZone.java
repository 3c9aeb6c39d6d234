// Stand-in for ShareSDK's QZone platform (QZone), not a rebuild; sharing
// behaves as cn.sharesdk.framework.Platform describes.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
