package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norverio.xiangkes.im.bean.XKMessage;

/**
 * The body of a chat bubble. Each subclass inflates its layout into itself (binding it with its
 * own ViewBinder) and draws mXkMessage in updateUI.
 */
public abstract class MessageView extends RelativeLayout {

    /**
     * setXkMessage sets this before it calls updateUI.
     */
    protected XKMessage mXkMessage;

    public MessageView(Context context) {
        super(context);
        // Runs before the subclass constructor body, so getLayoutResource must return a constant.
        inflate(getContext(), getLayoutResource(), this);
        // Binds the views just inflated into this layout, so they are ready before any subclass
        // constructor body runs.
        ButterKnife.bind(this);
    }

    /**
     * Every call redraws, even with the same message.
     */
    public void setXkMessage(XKMessage xkMessage) {
        mXkMessage = xkMessage;
        updateUI();
    }

    protected abstract void updateUI();

    protected abstract int getLayoutResource();
}
