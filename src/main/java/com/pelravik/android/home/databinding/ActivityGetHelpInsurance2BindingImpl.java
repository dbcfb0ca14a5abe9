/*
 * Concrete binding for the insurance help layout. It walks the inflated tree once, placing each
 * view with a known id into a fixed slot of a 33-element array. It then passes those slots to the
 * parent constructor, which fills the public fields. sViewsWithIds supplies the id-to-slot table,
 * slot 0 holds the root ScrollView, and no included layouts take part. Dirty-flag handling follows
 * the ViewDataBinding contract, but with no variables or observed fields, executeBindings only
 * clears the flags.
 */
package com.pelravik.android.home.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public  class ActivityGetHelpInsurance2BindingImpl extends ActivityGetHelpInsurance2Binding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no include sections to
     * resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 32 are used here and
        // slot 0 is left for the root, which makes up the 33 slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_us_header, 1);
        sViewsWithIds.put(R.id.about_us_sub_header, 2);
        sViewsWithIds.put(R.id.faq_header, 3);
        sViewsWithIds.put(R.id.faq_one_bullet, 4);
        sViewsWithIds.put(R.id.faq_one, 5);
        sViewsWithIds.put(R.id.faq_one_expand, 6);
        sViewsWithIds.put(R.id.faq_one_sub, 7);
        sViewsWithIds.put(R.id.faq_two_bullet, 8);
        sViewsWithIds.put(R.id.faq_two, 9);
        sViewsWithIds.put(R.id.faq_two_expand, 10);
        sViewsWithIds.put(R.id.faq_two_sub, 11);
        sViewsWithIds.put(R.id.faq_three_bullet, 12);
        sViewsWithIds.put(R.id.faq_three, 13);
        sViewsWithIds.put(R.id.faq_three_expand, 14);
        sViewsWithIds.put(R.id.faq_three_sub, 15);
        sViewsWithIds.put(R.id.faq_four_bullet, 16);
        sViewsWithIds.put(R.id.faq_four, 17);
        sViewsWithIds.put(R.id.faq_four_expand, 18);
        sViewsWithIds.put(R.id.faq_four_sub, 19);
        sViewsWithIds.put(R.id.faq_five_bullet, 20);
        sViewsWithIds.put(R.id.faq_five, 21);
        sViewsWithIds.put(R.id.faq_five_expand, 22);
        sViewsWithIds.put(R.id.faq_five_sub, 23);
        sViewsWithIds.put(R.id.t_and_c_header, 24);
        sViewsWithIds.put(R.id.t_and_c_link, 25);
        sViewsWithIds.put(R.id.view_separator, 26);
        sViewsWithIds.put(R.id.connect_with_us_header, 27);
        sViewsWithIds.put(R.id.connect_with_us_sub_header, 28);
        sViewsWithIds.put(R.id.twitter_icon, 29);
        sViewsWithIds.put(R.id.facebook_icon, 30);
        sViewsWithIds.put(R.id.email_icon, 31);
        sViewsWithIds.put(R.id.get_help_icon, 32);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityGetHelpInsurance2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first so the filled array can be unpacked inside the super call of the
        // private constructor. The size 33 covers slot 0 plus the 32 table slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityGetHelpInsurance2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot given by the table. For example, R.id.email_icon maps to 31, so
        // bindings[31] becomes emailIcon, and slot 0 becomes scrollView. Passing 0 local fields
        // tells the base class there is nothing to observe.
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
        // Clears the tag the layout placed on the root for mapping. setRootTag then stores this
        // binding on the root view, so the binding can later be found from the view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, the same lock
        // hasPendingBindings and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the dirty bit is already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. Both the starting -1 and the 0x1 from invalidateAll report
            // pending work until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no change is ever handled.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, because the layout declares no
        // variables to receive it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags together under the lock. Nothing after this reads the
            // copied value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
