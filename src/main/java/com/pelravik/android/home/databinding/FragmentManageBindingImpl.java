/*
 * Concrete binding for the manage fragment layout. A static table maps each view that has an ID to
 * a slot, and mapBindings walks the inflated tree into an 18-slot array. The private constructor
 * casts the slots into the parent's public fields and keeps the ScrollView root, in slot 0, for
 * itself. There are no variables, so binding work is limited to a dirty flag that invalidateAll
 * sets and executeBindings clears under the object's lock.
 */
package com.pelravik.android.home.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public class FragmentManageBindingImpl extends FragmentManageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 17. Slot 0 is reserved for the root ScrollView, which the
        // constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.manage_background, 1);
        sViewsWithIds.put(R.id.guideline_product_page_start, 2);
        sViewsWithIds.put(R.id.guideline_product_page_midline, 3);
        sViewsWithIds.put(R.id.guideline_product_page_end, 4);
        sViewsWithIds.put(R.id.manage_fragment_title_text, 5);
        sViewsWithIds.put(R.id.manage_bandwidth, 6);
        sViewsWithIds.put(R.id.manage_bandwidth_icon, 7);
        sViewsWithIds.put(R.id.manage_connected_devices, 8);
        sViewsWithIds.put(R.id.manage_connected_devices_icon, 9);
        sViewsWithIds.put(R.id.manage_change_password, 10);
        sViewsWithIds.put(R.id.manage_change_password_icon, 11);
        sViewsWithIds.put(R.id.product_parental_control, 12);
        sViewsWithIds.put(R.id.product_parental_control_icon, 13);
        sViewsWithIds.put(R.id.product_parental_control_label, 14);
        sViewsWithIds.put(R.id.product_entertainment, 15);
        sViewsWithIds.put(R.id.product_entertainment_icon, 16);
        sViewsWithIds.put(R.id.product_entertainment_label, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentManageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot (17) plus one. A new view with an ID needs both a table entry and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the parent's alphabetical parameters, so slots appear out of
     * order. For example, the end guideline (slot 4) comes first, and productEntertainment (slot
     * 15) comes before productParentalControl (slot 12).
     */
    private FragmentManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The root is held in this private field rather than a public one. Its tag is cleared
        // before setRootTag stores this binding on the root, and invalidateAll then requests the
        // first rebind.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for everything. requestRebind is called after the lock
                // is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the local field count is 0), so no field change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock hands the pending work to this pass. No views
            // are updated afterwards, because the layout binds no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
