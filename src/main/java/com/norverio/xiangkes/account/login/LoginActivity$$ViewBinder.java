/*
 * Binds LoginActivity's views after the superclass binder runs. Each required view is looked up by
 * id, cast and stored in the activity's field. The login, register and forgot-password views get
 * click listeners that call the matching activity methods. unbind also runs the superclass first,
 * then clears the four stored view fields.
 */
package com.norverio.xiangkes.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
  extends MosbyActivity$$ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    View view = (View)finder.findRequiredView(source, R.id.edit_text_phone_number, "field 'mEditTextPhoneNumber'");
    target.mEditTextPhoneNumber = ((EditText)finder.castView(view, R.id.edit_text_phone_number, "field 'mEditTextPhoneNumber'"));
    view = (View)finder.findRequiredView(source, R.id.edit_text_password, "field 'mEditTextPassword'");
    target.mEditTextPassword = ((EditText)finder.castView(view, R.id.edit_text_password, "field 'mEditTextPassword'"));
    view = (View)finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = ((TextView)finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'"));
    // The login button is looked up once for both its field and its click handler, so the stored
    // button is the same view that gets the listener.
    view = (View)finder.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'loginAccount'");
    target.mButtonLogin = ((Button)finder.castView(view, R.id.button_login, "field 'mButtonLogin'"));
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on one it has
    // just passed to doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.loginAccount();
      }
    });
    // The register and forgot-password views only get listeners and are never stored, so unbind
    // has nothing to clear for them.
    view = (View)finder.findRequiredView(source, R.id.text_view_register, "method 'registerAccount'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.registerAccount();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.text_view_forget_password, "method 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.resetPassword();
      }
    });
  }
  
  public void unbind(T target)
  {
    super.unbind(target);
    target.mEditTextPhoneNumber = null;
    target.mEditTextPassword = null;
    target.mTextViewTip = null;
    target.mButtonLogin = null;
  }
}
