package com.pelravik.android.home.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;

import com.pelravik.android.home.R;

/**
 * Resizes the first child of the OTP root layout to follow the visible window height when the soft
 * keyboard opens or closes.
 */
public class AndroidBug5497Workaround {

  // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

  private ConstraintLayout.LayoutParams frameLayoutParams;
  private ConstraintLayout content;
  private View mChildOfContent;
  private int usableHeightPrevious;

  /**
   * The instance is kept alive only by the layout listener it registers, so the return value is
   * not needed.
   */
  public static void assistActivity(Activity activity) {
    new AndroidBug5497Workaround(activity);
  }

  private AndroidBug5497Workaround(Activity activity) {
    // Needs an activity whose layout holds R.id.root_otp_activity with at least one child, or the
    // next line throws.
    content = activity.findViewById(R.id.root_otp_activity);
    mChildOfContent = content.getChildAt(0);
    mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    frameLayoutParams = (ConstraintLayout.LayoutParams) mChildOfContent.getLayoutParams();
  }

  private void possiblyResizeChildOfContent() {
    int usableHeightNow = computeUsableHeight();
    // Work runs only when the visible height changes, so repeated layout passes do not keep
    // resizing the view.
    if (usableHeightNow != usableHeightPrevious) {
      int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
      int heightDifference = usableHeightSansKeyboard - usableHeightNow;
      // A shrink of more than a quarter of the root height is taken to mean the keyboard is shown.
      if (heightDifference > (usableHeightSansKeyboard / 4)) {
        Log.i("UsableHeightNow", String.valueOf(usableHeightNow));
        Log.i("SansKeyboard", String.valueOf(usableHeightSansKeyboard));
        Log.i("Height Diff", String.valueOf(heightDifference));
        // Example: root 2000, visible 1100, difference 900 gives a height of 2000 - 900 = 1100.
        frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
      } else {
        frameLayoutParams.height =  usableHeightSansKeyboard;
      }
      mChildOfContent.requestLayout();
      // Stored after the resize so the next layout pass sees no change and does nothing.
      usableHeightPrevious = usableHeightNow;
    }
  }

  private int computeUsableHeight() {
    Rect r = new Rect();
    content.getChildAt(0).getWindowVisibleDisplayFrame(r);
    return (r.bottom - r.top);
  }

}
