/*
 * Connects OTPFragment's annotated view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in the source view and checks it against the field's
 * type; findRequiredViewAsType throws if a view is missing or of another type, so the layout must
 * contain all seven ids. unbind sets every field to null, so the fragment holds no views
 * afterwards.
 */
package com.pelravik.android.home.login.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goodiebag.pinview.Pinview;
import com.pelravik.android.home.R;

public class OTPFragment_ViewBinding implements Unbinder {
  private OTPFragment target;

  @UiThread
  public OTPFragment_ViewBinding(OTPFragment target, View source) {
    this.target = target;

    target.otpOne = Utils.findRequiredViewAsType(source, R.id.login_otp_one, "field 'otpOne'", Pinview.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.waitMessage = Utils.findRequiredViewAsType(source, R.id.login_wait_label, "field 'waitMessage'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.otp_back_button, "field 'backButton'", ImageView.class);
    target.resendTextButton = Utils.findRequiredViewAsType(source, R.id.resend_text_button, "field 'resendTextButton'", Button.class);
    target.countDownTextView = Utils.findRequiredViewAsType(source, R.id.otp_countdown, "field 'countDownTextView'", TextView.class);
    target.otpProgressBar = Utils.findRequiredViewAsType(source, R.id.otp_progress_bar, "field 'otpProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpOne = null;
    target.submitButton = null;
    target.waitMessage = null;
    target.backButton = null;
    target.resendTextButton = null;
    target.countDownTextView = null;
    target.otpProgressBar = null;
  }
}
