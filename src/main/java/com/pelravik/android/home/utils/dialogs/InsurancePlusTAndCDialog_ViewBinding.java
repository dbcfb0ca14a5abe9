package com.pelravik.android.home.utils.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

/**
 * Binds and releases the tAndCTextView field of an InsurancePlusTAndCDialog. The constructor looks
 * the view up in the given source and assigns it. unbind clears the field and the target
 * reference, so it can be called only once.
 */
public class InsurancePlusTAndCDialog_ViewBinding implements Unbinder {
  private InsurancePlusTAndCDialog target;

  @UiThread
  public InsurancePlusTAndCDialog_ViewBinding(InsurancePlusTAndCDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is absent from source.
    target.tAndCTextView = Utils.findRequiredViewAsType(source, R.id.insurance_terms_conditions_text, "field 'tAndCTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePlusTAndCDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tAndCTextView = null;
  }
}
