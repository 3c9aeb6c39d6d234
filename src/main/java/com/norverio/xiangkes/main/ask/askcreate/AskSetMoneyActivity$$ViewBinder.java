/*
 * Binds the money screen's six amount buttons, the "other amount" text view and the tip text view
 * by resource id onto the activity's fields. The parent binder runs first in both bind and unbind.
 * unbind clears every field this class set, so the activity stops holding views from the released
 * layout.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class AskSetMoneyActivity$$ViewBinder<T extends AskSetMoneyActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first means fields owned by the parent binder are already bound before
        // these are set.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is not found in source, and the quoted text names
        // the target field in that error. castView then casts the found view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.button_setMoney1, "field 'button1'");
        target.button1 = finder.castView(view, R.id.button_setMoney1, "field 'button1'");
        view = finder.findRequiredView(source, R.id.button_setMoney2, "field 'button2'");
        target.button2 = finder.castView(view, R.id.button_setMoney2, "field 'button2'");
        view = finder.findRequiredView(source, R.id.button_setMoney3, "field 'button3'");
        target.button3 = finder.castView(view, R.id.button_setMoney3, "field 'button3'");
        view = finder.findRequiredView(source, R.id.button_setMoney4, "field 'button4'");
        target.button4 = finder.castView(view, R.id.button_setMoney4, "field 'button4'");
        view = finder.findRequiredView(source, R.id.button_setMoney5, "field 'button5'");
        target.button5 = finder.castView(view, R.id.button_setMoney5, "field 'button5'");
        view = finder.findRequiredView(source, R.id.button_setMoney6, "field 'button6'");
        target.button6 = finder.castView(view, R.id.button_setMoney6, "field 'button6'");
        view = finder.findRequiredView(source, R.id.text_view_ask_setmoney_other, "field 'textViewSetMoney'");
        target.textViewSetMoney = finder.castView(view, R.id.text_view_ask_setmoney_other, "field 'textViewSetMoney'");
        view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
        target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    }

    @Override public void unbind(T target) {
        // Each reference set in bind is cleared here so the activity no longer points at the old
        // views.
        super.unbind(target);

        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.button4 = null;
        target.button5 = null;
        target.button6 = null;
        target.textViewSetMoney = null;
        target.mTextViewTip = null;
    }
}
