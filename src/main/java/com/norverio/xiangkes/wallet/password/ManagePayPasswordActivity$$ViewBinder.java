/*
 * Wires the three password fields of ManagePayPasswordActivity to their views on bind and clears
 * them on unbind, each step running after the parent binder's own.
 */
package com.norverio.xiangkes.wallet.password;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ManagePayPasswordActivity$$ViewBinder<T extends ManagePayPasswordActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the layout has no view
        // with this id; castView then assigns the view to the target's field as an EditText.
        view = finder.findRequiredView(source, R.id.edit_text_old_password, "field 'mEditTextOldPassword'");
        target.mEditTextOldPassword = finder.castView(view, R.id.edit_text_old_password, "field 'mEditTextOldPassword'");
        view = finder.findRequiredView(source, R.id.edit_text_new_password, "field 'mEditTextNewPassword'");
        target.mEditTextNewPassword = finder.castView(view, R.id.edit_text_new_password, "field 'mEditTextNewPassword'");
        view = finder.findRequiredView(source, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
        target.mEditTextRepeatPassword = finder.castView(view, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops this activity's references to its views, so they aren't held
        // through it after unbind.
        target.mEditTextOldPassword = null;
        target.mEditTextNewPassword = null;
        target.mEditTextRepeatPassword = null;
    }
}
