/*
 * Binds the link-utilization card layout. A static table gives each view that has an ID its own
 * slot in an array, and mapBindings fills that array from the inflated tree. The constructor casts
 * each slot into the parent binding's typed fields. The layout has no variables or observed
 * fields, so after construction the only state is a dirty flag, which invalidateAll sets and
 * executeBindings clears under the object's lock.
 */
package com.pelravik.android.home.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public class CardLayoutLinkUtilizationSpinnerBindingImpl extends CardLayoutLinkUtilizationSpinnerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view resource ID to its slot in the array that mapBindings fills. Slot
        // 0 is not listed here; the constructor reads it as the card view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start_silver, 1);
        sViewsWithIds.put(R.id.guideline_end_silver, 2);
        sViewsWithIds.put(R.id.first_divider, 3);
        sViewsWithIds.put(R.id.link_util_account_number_details, 4);
        sViewsWithIds.put(R.id.silver_mbps, 5);
        sViewsWithIds.put(R.id.link_util_package_type_details, 6);
        sViewsWithIds.put(R.id.product_info_silver_description, 7);
        sViewsWithIds.put(R.id.second_divider, 8);
        sViewsWithIds.put(R.id.link_util_speed, 9);
        sViewsWithIds.put(R.id.product_info_silver_30_days, 10);
    }

    public CardLayoutLinkUtilizationSpinnerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the highest slot in sViewsWithIds (10) plus one. A new view ID
        // given slot 11 without raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the slot each view was mapped to. Arguments follow the parent
     * constructor's order, not slot order: for example, the end guideline (slot 2) comes before
     * the start guideline (slot 1).
     */
    private CardLayoutLinkUtilizationSpinnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.view.View) bindings[3]
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the card view's tag, then setRootTag stores this binding on the root.
        // invalidateAll then marks everything dirty so the first rebind is requested straight
        // away.
        this.changePlanSilverProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit (0x1) exists, so invalidating means setting exactly that bit.
                // The lock keeps this consistent with executeBindings, which reads and clears the
                // flag under the same monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting value.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock hands the pending work to this pass. An
            // invalidateAll that runs afterwards leaves the flag set for the next pass.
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
