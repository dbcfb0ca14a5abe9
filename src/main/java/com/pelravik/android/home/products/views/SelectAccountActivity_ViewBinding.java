/*
 * Butter Knife binder for SelectAccountActivity: it looks up the two image views by id under the
 * root, checks that each is an ImageView and stores it in its field; unbind nulls both again.
 */
package com.pelravik.android.home.products.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravik.android.home.R;

public class SelectAccountActivity_ViewBinding implements Unbinder {
  private SelectAccountActivity target;

  @UiThread
  public SelectAccountActivity_ViewBinding(SelectAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAccountActivity_ViewBinding(SelectAccountActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from the layout or the view is not an
    // ImageView.
    target.ftth = Utils.findRequiredViewAsType(source, R.id.select_account_ftth, "field 'ftth'", ImageView.class);
    target.internetPlus = Utils.findRequiredViewAsType(source, R.id.select_account_internet_plus, "field 'internetPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAccountActivity target = this.target;
    // unbind may run only once; the target is cleared below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ftth = null;
    target.internetPlus = null;
  }
}
