/*
 * Restyles a BottomNavigationView and its menu items. disableShiftMode switches off the menu's
 * shifting flag by reflection, and the other helpers set icon sizes and background colours by
 * child position. Each reset helper loops over every child, the selected one included. So for a
 * new selection, call the resets first and then the matching selected-item method, or the reset
 * will overwrite the highlight.
 */
package com.pelravik.android.home.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.pelravik.android.home.R;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BottomNavigationViewHelper {
  /**
   * Throws instead of staying empty, so even a reflective call to the constructor cannot create an
   * instance.
   */
  private BottomNavigationViewHelper() {
      throw new IllegalStateException("Utility Class");
  }

  @SuppressLint("RestrictedApi")
  public static void disableShiftMode(BottomNavigationView bottomNavigationView) {

        Logger logger = Logger.getLogger("Bottom Navigation View Disable Shift Mode");  //Use other tag if necessary
        String exceptionMessage = "EITHER No Such Field OR Illegal Access Exception";
        // This cast expects child 0 to be the menu view. Any other child type throws a
        // ClassCastException, which the catch below does not handle.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        try {

            // getDeclaredField searches only the runtime class of menuView, not its superclasses.
            // If that class declares no field with this name, control jumps to the catch and the
            // shifting mode stays unchanged.
            Field menuViewField = menuView.getClass().getDeclaredField("mShiftingMode");

            // Access is opened only for the single write and closed again straight after it.
            menuViewField.setAccessible(true);
            menuViewField.setBoolean(menuView, false);
            menuViewField.setAccessible(false);

            // Each item gets its own current checked state back, so item views refresh after the
            // flag change. Every child must be a BottomNavigationItemView, or the cast fails.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(item.getItemData().isChecked());
            }
        }
        catch (NoSuchFieldException | IllegalAccessException e) {

            // On failure the method only logs and returns, so the menu keeps its previous shifting
            // behaviour.
            logger.log(Level.WARNING, exceptionMessage, e);
        }
    }

    /**
     * positionOfMenuItem must lie from 0 to childCount - 1. Otherwise getChildAt returns null and
     * the findViewById call throws a NullPointerException, as it also does when the item has no
     * view with the icon id.
     */
    public static void increasesSizeOfSelectedIcon(BottomNavigationMenuView bottomNavigationMenuView, Context context, int positionOfMenuItem) {
        int selectedIconSizeDp = 32;

        View iconView = bottomNavigationMenuView.getChildAt(positionOfMenuItem).findViewById(R.id.icon);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // applyDimension multiplies dp by the display density and the cast truncates. At density
        // 2.0 the 32 dp size becomes 64 px for both width and height.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        //increases size of selected icon
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedIconSizeDp, displayMetrics);
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedIconSizeDp, displayMetrics);
        iconView.setLayoutParams(layoutParams);
    }

    /**
     * Every child gets the 28 dp size, including the currently selected one. At density 3.0 that
     * is 84 px per side.
     */
    public static void resetSizeOfAllUnselectedIcons(BottomNavigationMenuView bottomNavigationMenuView, Context context) {
        int unselectedIconSizeDp = 28;
        for (int unselectedPosition = 0; unselectedPosition < bottomNavigationMenuView.getChildCount(); unselectedPosition++) {
            View iconView = bottomNavigationMenuView.getChildAt(unselectedPosition).findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            //reset to default size of all UNSELECTED icons
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unselectedIconSizeDp, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unselectedIconSizeDp, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same index rule as the icon methods: an out-of-range position gives a null child and a
     * NullPointerException.
     */
    public static void changeBackgroundOfSelectedItem(BottomNavigationMenuView bottomNavigationMenuView, Context context, int positionOfMenuItem) {
        bottomNavigationMenuView.getChildAt(positionOfMenuItem).setBackgroundColor(ContextCompat.getColor(context, R.color.colorSafaricomGreen));
    }

    /**
     * Paints every item white, the selected one included, so changeBackgroundOfSelectedItem has to
     * run after this to keep its highlight.
     */
    public static void resetColorOfPreviousSelectedBackgrounds(BottomNavigationMenuView bottomNavigationMenuView, Context context) {
        //change all background items to white
        for (int nonSelectedBackgroundPosition = 0; nonSelectedBackgroundPosition < bottomNavigationMenuView.getChildCount(); nonSelectedBackgroundPosition++) {
            bottomNavigationMenuView.getChildAt(nonSelectedBackgroundPosition).setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
    }
}
