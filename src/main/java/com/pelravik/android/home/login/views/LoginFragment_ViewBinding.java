/*
 * ButterKnife binding for LoginFragment, which onCreateView reaches through ButterKnife.bind(this,
 * rootView). The constructor finds the seven views in the inflated layout and writes them into the
 * fragment's fields. That is why the fields are usable by the visibility calls and listeners that
 * follow the bind. unbind nulls the same seven fields.
 */
package com.pelravik.android.home.login.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class. The quoted field name appears in that error.
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.numberInput = Utils.findRequiredViewAsType(source, R.id.login_phone_number_editText, "field 'numberInput'", EditText.class);
    target.termsAndConditionsCheckBox = Utils.findRequiredViewAsType(source, R.id.login_terms_checkbox, "field 'termsAndConditionsCheckBox'", CheckBox.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.enterOTPTextView = Utils.findRequiredViewAsType(source, R.id.login_phone_textView, "field 'enterOTPTextView'", TextView.class);
    target.phoneNumberDropDown = Utils.findRequiredViewAsType(source, R.id.login_phone_number_drop_down_haha, "field 'phoneNumberDropDown'", TextView.class);
    target.termsAndConditionsText = Utils.findRequiredViewAsType(source, R.id.login_terms_conditions_text, "field 'termsAndConditionsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.numberInput = null;
    target.termsAndConditionsCheckBox = null;
    target.progressBar = null;
    target.enterOTPTextView = null;
    target.phoneNumberDropDown = null;
    target.termsAndConditionsText = null;
  }
}
