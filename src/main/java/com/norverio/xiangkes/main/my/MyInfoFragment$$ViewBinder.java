/*
 * Connects MyInfoFragment's layout to its fields and click methods with ButterKnife. bind looks up
 * each view id in source, casts the view to the field's type and stores it on the target. It also
 * attaches debounced click listeners that call the fragment's handler methods. The parent binder
 * runs first in both bind and unbind, so the base fragment's views are handled before these.
 * unbind only nulls the fields; the listeners set here stay attached to their views.
 */
package com.norverio.xiangkes.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

/**
 * T is bounded by MyInfoFragment so the binder can write the fragment's fields directly, and those
 * fields have no access modifier. The binder therefore has to sit in the same package as the
 * fragment.
 */
public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> extends MvpLceFragment$$ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and castView throws if the view
   * is not of the field's type. The quoted text only names the field or method in that error
   * message. Lookups run in a fixed order, so the first failing id stops binding and every later
   * field stays null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared by the parent binder are filled before this class's
    // lookups start.
    super.bind(finder, target, source);

    View view;
    // The pull-to-refresh layout is bound under the lce_content id, so whatever view carries that
    // id in the layout must be a PullRefreshLayout or the cast throws.
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayoutMyInfo'");
    target.mPullRefreshLayoutMyInfo = (PullRefreshLayout) finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayoutMyInfo'");
    view = finder.findRequiredView(source, R.id.image_view_user_icon, "field 'mImageViewUserAvatar'");
    target.mImageViewUserAvatar = (VerifyImageView) finder.castView(view, R.id.image_view_user_icon, "field 'mImageViewUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = (TextView) finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_user_company, "field 'mTextViewUserCompany'");
    target.mTextViewUserCompany = (TextView) finder.castView(view, R.id.text_view_user_company, "field 'mTextViewUserCompany'");
    view = finder.findRequiredView(source, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    target.mTextViewUserPosition = (TextView) finder.castView(view, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    // Views that have both a field and a click method are stored on the target first and then
    // given a listener. The local view is reused for the next lookup, so its listener must be set
    // before view is reassigned.
    view = finder.findRequiredView(source, R.id.text_view_article_count, "field 'mTextViewArticleCount' and method 'clickArticle'");
    target.mTextViewArticleCount = (TextView) finder.castView(view, R.id.text_view_article_count, "field 'mTextViewArticleCount'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap runs clickArticle once. The anonymous class captures the final
    // target, so each listener calls the fragment it was bound to.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickArticle();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_fans_count, "field 'mTextViewFansCount' and method 'clickFansCount'");
    target.mTextViewFansCount = (TextView) finder.castView(view, R.id.text_view_fans_count, "field 'mTextViewFansCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickFansCount();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_follow_count, "field 'mTextViewFollowCount' and method 'clickFollowCount'");
    target.mTextViewFollowCount = (TextView) finder.castView(view, R.id.text_view_follow_count, "field 'mTextViewFollowCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickFollowCount();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_wallet, "field 'mCustomInfoItemViewWallet' and method 'clickItemWallet'");
    target.mCustomInfoItemViewWallet = (CustomInfoItemView) finder.castView(view, R.id.custom_info_item_wallet, "field 'mCustomInfoItemViewWallet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickItemWallet();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_self_authentication, "field 'mCustomInfoItemSelfAuth' and method 'clickSelfAuthentication'");
    target.mCustomInfoItemSelfAuth = (CustomInfoItemView) finder.castView(view, R.id.custom_info_item_self_authentication, "field 'mCustomInfoItemSelfAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSelfAuthentication();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_company_authentication, "field 'mCustomInfoItemCompanyAuth' and method 'clickCompanyAuthentication'");
    target.mCustomInfoItemCompanyAuth = (CustomInfoItemView) finder.castView(view, R.id.custom_info_item_company_authentication, "field 'mCustomInfoItemCompanyAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCompanyAuthentication();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_resource, "field 'mCustomInfoItemResource' and method 'clickResource'");
    target.mCustomInfoItemResource = (CustomInfoItemView) finder.castView(view, R.id.custom_info_item_resource, "field 'mCustomInfoItemResource'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickResource();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_mall, "field 'mCustomInfoItemMall' and method 'clickItemMall'");
    target.mCustomInfoItemMall = (CustomInfoItemView) finder.castView(view, R.id.custom_info_item_mall, "field 'mCustomInfoItemMall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickItemMall();
        }
      });
    view = finder.findRequiredView(source, R.id.image_view_org_v_status, "field 'mImageViewOrgVerityStatus'");
    target.mImageViewOrgVerityStatus = (ImageView) finder.castView(view, R.id.image_view_org_v_status, "field 'mImageViewOrgVerityStatus'");
    view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = (TextView) finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    // From here to the end, views get only a click listener and no field. The fragment has no
    // reference to them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.relative_layout_userinfo_area, "method 'clickUserImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickUserImage();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_ask, "method 'clickItemAsk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickItemAsk();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_collect, "method 'clickItemCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickItemCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_berry, "method 'clickItemBerry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickItemBerry();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_invite, "method 'clickItemInvite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickItemInvite();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_record, "method 'clickRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickRecord();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_info_item_im_history, "method 'clickImHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImHistory();
        }
      });
  }

  /**
   * Clears only the fields set in bind, after the parent has cleared its own. A field added to
   * bind needs a matching null here, or the fragment keeps the old view after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPullRefreshLayoutMyInfo = null;
    target.mImageViewUserAvatar = null;
    target.mTextViewUserName = null;
    target.mTextViewUserCompany = null;
    target.mTextViewUserPosition = null;
    target.mTextViewArticleCount = null;
    target.mTextViewFansCount = null;
    target.mTextViewFollowCount = null;
    target.mCustomInfoItemViewWallet = null;
    target.mCustomInfoItemSelfAuth = null;
    target.mCustomInfoItemCompanyAuth = null;
    target.mCustomInfoItemResource = null;
    target.mCustomInfoItemMall = null;
    target.mImageViewOrgVerityStatus = null;
    target.mTextViewTip = null;
  }
}
