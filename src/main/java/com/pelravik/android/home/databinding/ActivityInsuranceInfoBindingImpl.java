/*
 * Builds the insurance-info binding by walking the inflated tree once, collecting the root
 * ScrollView and ten id-carrying views into a slot array, and passing them to the parent
 * constructor. The layout declares no variables and observes no fields. Its rebinding cycle
 * therefore reduces to one dirty bit: invalidateAll sets it, and executeBindings clears it under
 * the same lock.
 */
package com.pelravik.android.home.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public class ActivityInsuranceInfoBindingImpl extends ActivityInsuranceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array filled by mapBindings. Slot 0 is not listed
        // here because it holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start_outer, 1);
        sViewsWithIds.put(R.id.guideline_end_outer, 2);
        sViewsWithIds.put(R.id.insurance_info_reason_one, 3);
        sViewsWithIds.put(R.id.insurance_info_reason_two, 4);
        sViewsWithIds.put(R.id.insurance_info_reason_three, 5);
        sViewsWithIds.put(R.id.insurance_info_write_up, 6);
        sViewsWithIds.put(R.id.insurance_info_question, 7);
        sViewsWithIds.put(R.id.insurance_info_answer1, 8);
        sViewsWithIds.put(R.id.insurance_info_answer2, 9);
        sViewsWithIds.put(R.id.insurance_info_next_button, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityInsuranceInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover index 0 for the root plus indices 1 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityInsuranceInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameter list. For example,
        // guideline_end_outer is mapped to slot 2, so bindings[2] becomes the first view argument,
        // guidelineEndOuter. The 0 passed before it means there are no local observed fields.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the view can later be resolved back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. requestRebind then schedules
                // executeBindings instead of running it immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock that invalidateAll uses, so an
            // invalidation that arrives afterwards sets the bit again for the next pass. No view
            // values are written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
