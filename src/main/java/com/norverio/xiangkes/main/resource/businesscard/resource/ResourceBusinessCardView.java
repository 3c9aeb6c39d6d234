/*
 * Callbacks that the business-card presenter drives. Besides the inherited loading, load-more and
 * content/error views, it adds one dialog per outcome of the message or call check. It also adds
 * switches that stop advantage or comment paging once a page arrives short.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import com.norverio.xiangkes.base.bean.ResourceInformation;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

/**
 * ResourceInformation is the content type that showData receives after each load, page or follow
 * change.
 */
public interface ResourceBusinessCardView extends BaseLoadingView,BaseLoadMoreView,BaseLceView<ResourceInformation> {
    /**
     * 提示金币数不够
     */
    void showBerryNoEnoughDialog(String message);

    /**
     * 验证通过可以进行发短信
     */
    void onVerifySendMessageSuccess();

    /**
     * 验证通过可以进行打电话
     */
    void onVerifyCallSuccess();

    /**
     * 提示错误信息
     */
    void showErrorDialog(String message);

    /**
     * 提示完善个人信息
     */
    void showCompleteUserInfoDialog(String message);

    /**
     * 提示完成用户认证
     */
    void showCompleteUserVerifyDialog(String message);

    /**
     * 第一次免费电话
     */
    void showFirstTimeFreeCallDialog(String message);

    /**
     * 第一次免费发短信
     */
    void showFirstTimeFreeMessageDialog(String message);

    /**
     * 禁用优势加载更多
     */
    void disableAdvantageLoadingMore();

    /**
     * 禁用评论加载更多
     */
    void disableCommentLoadingMore() ;
}
