/*
 * Connects an ImageMessageView to its inflated layout. bind looks up the image and container views
 * by resource id and stores them in the target's fields. It sends taps on the image to
 * showBigImage and long presses to onMessageLongClick. unbind clears both fields so the target no
 * longer holds the views.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;

public class ImageMessageView$$ViewBinder<T extends ImageMessageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and both handlers that depend on this view, so a
    // missing id produces an error that points at all three.
    view = finder.findRequiredView(source, R.id.image_view_message_img, "field 'mImageViewMessageImg', method 'showBigImage', and method 'onMessageLongClick'");
    target.mImageViewMessageImg = finder.castView(view, R.id.image_view_message_img, "field 'mImageViewMessageImg'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap opens the gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showBigImage();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        // The handler's boolean is passed straight back, so the target decides whether the long
        // press counts as consumed.
        return target.onMessageLongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_container, "field 'mLinearLayoutContainer'");
    target.mLinearLayoutContainer = finder.castView(view, R.id.view_container, "field 'mLinearLayoutContainer'");
  }

  @Override public void unbind(T target) {
    target.mImageViewMessageImg = null;
    target.mLinearLayoutContainer = null;
  }
}
