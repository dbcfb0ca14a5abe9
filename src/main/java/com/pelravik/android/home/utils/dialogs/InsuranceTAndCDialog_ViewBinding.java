package com.pelravik.android.home.utils.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

/**
 * Generated-style binder for InsuranceTAndCDialog. The constructor finds the required text view in
 * source and stores it in tAndCTextView. unbind releases the field and the target, and a second
 * call throws.
 */
public class InsuranceTAndCDialog_ViewBinding implements Unbinder {
  private InsuranceTAndCDialog target;

  @UiThread
  public InsuranceTAndCDialog_ViewBinding(InsuranceTAndCDialog target, View source) {
    this.target = target;

    // Fails rather than assigning null if source lacks insurance_terms_conditions_text.
    target.tAndCTextView = Utils.findRequiredViewAsType(source, R.id.insurance_terms_conditions_text, "field 'tAndCTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceTAndCDialog target = this.target;
    // target is nulled on the first unbind, so this check turns a repeat call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tAndCTextView = null;
  }
}
