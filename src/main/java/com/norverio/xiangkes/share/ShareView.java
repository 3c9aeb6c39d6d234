/*
 * Callbacks the presenter invokes after a successful audit, publish or unpublish request.
 */
package com.norverio.xiangkes.share;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ShareView extends BaseLoadingView {
    void onSendAuditSuccess(News news);

    void onPublishSuccess(News news);

    void onUnpublishSuccess(News news);
}
