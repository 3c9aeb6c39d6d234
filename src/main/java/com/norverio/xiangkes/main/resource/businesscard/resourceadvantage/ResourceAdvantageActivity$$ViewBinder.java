/*
 * Looks up each view the activity needs by its id in the bound source, casts it and stores it in
 * the matching field, after the parent binder has bound its own views. Unbind later clears the
 * same five fields, so the activity stops holding those views.
 */
package com.norverio.xiangkes.main.resource.businesscard.resourceadvantage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.ninegridlayout.NineGridlayout;

public class ResourceAdvantageActivity$$ViewBinder<T extends ResourceAdvantageActivity>
    extends MosbyActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so every id listed here must
   * exist in the activity's layout. The quoted text only names the field in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    target.mTextViewUserPosition = finder.castView(view, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    view = finder.findRequiredView(source, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    target.mImageViewUserImage = finder.castView(view, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    view = finder.findRequiredView(source, R.id.text_view_advantage_content, "field 'mTextViewAdvantageContent'");
    target.mTextViewAdvantageContent = finder.castView(view, R.id.text_view_advantage_content, "field 'mTextViewAdvantageContent'");
    view = finder.findRequiredView(source, R.id.nine_grid_layout, "field 'mNineGridLayout'");
    target.mNineGridLayout = finder.castView(view, R.id.nine_grid_layout, "field 'mNineGridLayout'");
  }

  /**
   * The parent unbinds first, then these fields are nulled; touching any of them after this point
   * gives a null reference.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextViewUserName = null;
    target.mTextViewUserPosition = null;
    target.mImageViewUserImage = null;
    target.mTextViewAdvantageContent = null;
    target.mNineGridLayout = null;
  }
}
