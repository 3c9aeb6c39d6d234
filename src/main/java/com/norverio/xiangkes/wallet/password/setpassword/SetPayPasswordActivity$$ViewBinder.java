/*
 * Attaches the two password EditTexts of SetPayPasswordActivity to its fields after the parent
 * binder runs, and clears those fields on unbind.
 */
package com.norverio.xiangkes.wallet.password.setpassword;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class SetPayPasswordActivity$$ViewBinder<T extends SetPayPasswordActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails, quoting the field name, if the layout has no view with this id,
        // so the layout must contain both inputs.
        view = finder.findRequiredView(source, R.id.edit_text_pay_password, "field 'mEditTextPassword'");
        target.mEditTextPassword = finder.castView(view, R.id.edit_text_pay_password, "field 'mEditTextPassword'");
        view = finder.findRequiredView(source, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
        target.mEditTextRepeatPassword = finder.castView(view, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Dropping these references lets the views be collected once the activity is unbound.
        target.mEditTextPassword = null;
        target.mEditTextRepeatPassword = null;
    }
}
