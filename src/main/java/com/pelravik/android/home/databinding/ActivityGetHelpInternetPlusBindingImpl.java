/*
 * Concrete binding for the internet plus help layout. mapBindings walks the tree once and drops
 * each view whose id is listed in sViewsWithIds into its slot of a 33-element array. The private
 * constructor then forwards the slots to the parent, which fills the plus-prefixed fields. Slot 0
 * is the root ScrollView, and there are no included layouts. The dirty flags keep the
 * ViewDataBinding contract, but with no variables or observed fields, executeBindings has nothing
 * to apply and only clears them.
 */
package com.pelravik.android.home.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public  class ActivityGetHelpInternetPlusBindingImpl extends ActivityGetHelpInternetPlusBinding {

    /**
     * Stays null because this layout includes no other layouts, leaving mapBindings no include
     * sections.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for mapBindings. It fills slots 1 through 32, and slot 0 is kept for
        // the root, so the array needs 33 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.plus_about_us_header, 1);
        sViewsWithIds.put(R.id.plus_about_us_sub_header, 2);
        sViewsWithIds.put(R.id.plus_faq_header, 3);
        sViewsWithIds.put(R.id.plus_faq_one_bullet, 4);
        sViewsWithIds.put(R.id.plus_faq_one, 5);
        sViewsWithIds.put(R.id.plus_faq_one_expand, 6);
        sViewsWithIds.put(R.id.plus_faq_one_sub, 7);
        sViewsWithIds.put(R.id.plus_faq_two_bullet, 8);
        sViewsWithIds.put(R.id.plus_faq_two, 9);
        sViewsWithIds.put(R.id.plus_faq_two_expand, 10);
        sViewsWithIds.put(R.id.plus_faq_two_sub, 11);
        sViewsWithIds.put(R.id.plus_faq_three_bullet, 12);
        sViewsWithIds.put(R.id.plus_faq_three, 13);
        sViewsWithIds.put(R.id.plus_faq_three_expand, 14);
        sViewsWithIds.put(R.id.plus_faq_three_sub, 15);
        sViewsWithIds.put(R.id.plus_faq_four_bullet, 16);
        sViewsWithIds.put(R.id.plus_faq_four, 17);
        sViewsWithIds.put(R.id.plus_faq_four_expand, 18);
        sViewsWithIds.put(R.id.plus_faq_four_sub, 19);
        sViewsWithIds.put(R.id.plus_faq_five_bullet, 20);
        sViewsWithIds.put(R.id.plus_faq_five, 21);
        sViewsWithIds.put(R.id.plus_faq_five_expand, 22);
        sViewsWithIds.put(R.id.plus_faq_five_sub, 23);
        sViewsWithIds.put(R.id.plus_t_and_c_header, 24);
        sViewsWithIds.put(R.id.plus_t_and_c_link, 25);
        sViewsWithIds.put(R.id.plus_view_separator, 26);
        sViewsWithIds.put(R.id.plus_connect_with_us_header, 27);
        sViewsWithIds.put(R.id.plus_connect_with_us_sub_header, 28);
        sViewsWithIds.put(R.id.plus_twitter_icon, 29);
        sViewsWithIds.put(R.id.plus_facebook_icon, 30);
        sViewsWithIds.put(R.id.plus_email_icon, 31);
        sViewsWithIds.put(R.id.plus_get_help_icon, 32);
    }

    /**
     * All bits set at first, so the binding reads as pending until executeBindings runs. The
     * constructor's invalidateAll narrows this to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityGetHelpInternetPlusBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before delegation because the private constructor must unpack it
        // inside its super call. The size 33 equals slot 0 plus the 32 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityGetHelpInternetPlusBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table. For example, R.id.plus_twitter_icon maps to 29, so bindings[29]
        // becomes plusTwitterIcon. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.view.View) bindings[26]
            );
        // Removes the tag the layout placed on the root for mapping. setRootTag then records this
        // binding on the root view so it can be found from the view.
        this.plusScrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock guards mDirtyFlags, and hasPendingBindings and executeBindings take the same
        // lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, with the dirty bit already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending: both -1 and 0x1 give true until executeBindings resets
            // the value to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this never reports a handled change.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value is dropped; the layout has no variables to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen together under the lock. The copied value is not used
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
