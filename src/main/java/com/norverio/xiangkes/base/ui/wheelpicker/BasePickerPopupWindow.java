/*
 * Full-width, content-high popup that slides its root view up from the screen bottom on show and
 * back down on dismiss. showAtLocation has to run before dismiss, as it creates the slide-out
 * animator; dismiss then closes the window in two passes tied together by a delayed handler
 * message.
 */
package com.norverio.xiangkes.base.ui.wheelpicker;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norverio.xiangkes.base.util.UiUtils;

/**
 * 选择器基类
 */
public class BasePickerPopupWindow extends PopupWindow {

protected Context mContext;
protected View mRootView;
public BasePickerPopupWindow(Context context, View contentView) {
    super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mContext = context;
    mRootView = contentView;

    setContentView(contentView);
    setFocusable(true);
    setOutsideTouchable(false);
    setBackgroundDrawable(new BitmapDrawable());
}

@Override
public void showAtLocation(View parent, int gravity, int x, int y) {
    super.showAtLocation(parent, gravity, x, y);
    int screenHeight = UiUtils.getScreenHeight(mContext);
    // Both animators are built only on the first show, so the y from that call is reused by every
    // later show and dismiss.
    if (animatorShow == null) {
        animatorShow = ObjectAnimator.ofFloat(mRootView, View.TRANSLATION_Y,
                screenHeight, y).setDuration(250);
    }
    animatorShow.start();

    if (animatorDismiss == null) {
        animatorDismiss = ObjectAnimator.ofFloat(mRootView, View.TRANSLATION_Y,
                y, screenHeight).setDuration(250);
    }

}

private ObjectAnimator animatorShow;
private ObjectAnimator animatorDismiss;

@Override
public void dismiss() {
    // First pass: start the 250 ms slide-out and post message 10, which comes back here after 200
    // ms with needDismiss set, so the window closes shortly before the slide ends.
    if (!needDismiss) {
        animatorDismiss.start();
        mHandler.sendEmptyMessageDelayed(10, 200);
    }
    if (needDismiss) {
        mHandler.removeMessages(10);
        needDismiss = false;
        super.dismiss();
    }
}

boolean needDismiss = false;
private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        needDismiss = true;
        dismiss();
    }
};
}
