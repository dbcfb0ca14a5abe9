/*
 * Finds AccountPickerActivity's five views by their layout ids and stores them in its @BindView
 * fields, then nulls them again on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument form searches any given root view.
 * findRequiredViewAsType throws if an id is missing from the layout or names a view of another
 * type, so layout and fields must agree.
 */
package com.pelravik.android.home.products.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class AccountPickerActivity_ViewBinding implements Unbinder {
  private AccountPickerActivity target;

  @UiThread
  public AccountPickerActivity_ViewBinding(AccountPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountPickerActivity_ViewBinding(AccountPickerActivity target, View source) {
    this.target = target;

    target.ciSpinner = Utils.findRequiredViewAsType(source, R.id.select_account_ci_spinner, "field 'ciSpinner'", Spinner.class);
    target.ciEditText = Utils.findRequiredViewAsType(source, R.id.select_account_my_number_edittext, "field 'ciEditText'", EditText.class);
    target.myNumberRadioButton = Utils.findRequiredViewAsType(source, R.id.select_account_my_number_radio_button, "field 'myNumberRadioButton'", RadioButton.class);
    target.otherNumberRadioButton = Utils.findRequiredViewAsType(source, R.id.select_account_other_number_radio_button, "field 'otherNumberRadioButton'", RadioButton.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.select_account_button, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPickerActivity target = this.target;
    // Clearing target first means a second unbind throws rather than silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ciSpinner = null;
    target.ciEditText = null;
    target.myNumberRadioButton = null;
    target.otherNumberRadioButton = null;
    target.nextButton = null;
  }
}
