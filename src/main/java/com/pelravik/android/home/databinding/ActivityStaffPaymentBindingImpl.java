/*
 * Connects the staff payment layout to typed view fields; the layout declares no data variables.
 * The public constructor has the data binding library walk the inflated tree into 21 slots,
 * putting each id-bearing view at the slot sViewsWithIds gives it, and then passes those slots to
 * the superclass constructor. The one mutable field, mDirtyFlags, is shared under a lock:
 * invalidateAll sets it and queues a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.pelravik.android.home.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public class ActivityStaffPaymentBindingImpl extends ActivityStaffPaymentBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so
     * numbering starts at 1, and the top slot, 20 for the pay button, is why the array size is 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start_outer, 1);
        sViewsWithIds.put(R.id.guideline_end_outer, 2);
        sViewsWithIds.put(R.id.guideline_layout_bottom, 3);
        sViewsWithIds.put(R.id.staff_payment_insurance_details_layout, 4);
        sViewsWithIds.put(R.id.staff_payment_insurance_details_start, 5);
        sViewsWithIds.put(R.id.staff_payment_insurance_details_end, 6);
        sViewsWithIds.put(R.id.staff_payment_insurance_select_package_title, 7);
        sViewsWithIds.put(R.id.staff_payment_radio_group, 8);
        sViewsWithIds.put(R.id.staff_payment_credit_limit_option, 9);
        sViewsWithIds.put(R.id.staff_payment_mpesa_option, 10);
        sViewsWithIds.put(R.id.internet_home_insurance_layout, 11);
        sViewsWithIds.put(R.id.staff_payment_insurance_insurance_start, 12);
        sViewsWithIds.put(R.id.staff_payment_insurance_insurance_end, 13);
        sViewsWithIds.put(R.id.staff_payment_insurance_text_title, 14);
        sViewsWithIds.put(R.id.staff_payment_insurance_staff_payment_title, 15);
        sViewsWithIds.put(R.id.staff_payment_insurance_total_title, 16);
        sViewsWithIds.put(R.id.staff_payment_insurance_account_content, 17);
        sViewsWithIds.put(R.id.staff_payment_insurance_staff_plan_content, 18);
        sViewsWithIds.put(R.id.staff_payment_insurance_total_content, 19);
        sViewsWithIds.put(R.id.staff_payment_pay_button, 20);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityStaffPaymentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be one more than the largest value in sViewsWithIds, or the pay
        // button's slot 20 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityStaffPaymentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has nothing to
        // handle. Slots go in the order of this argument list, not slot order: slot 2
        // (guideline_end_outer) comes first and slot 1 second, so moving one entry hands a view to
        // the wrong field.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.support.constraint.Guideline) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[13]
            , (android.support.constraint.Guideline) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.Button) bindings[20]
            , (android.widget.RadioGroup) bindings[8]
            );
        // Slot 0 is the root ConstraintLayout itself; its tag is cleared once mapping is done.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds this
        // instance; it runs before invalidateAll so the object is fully built before any rebind is
        // queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes a set from any thread visible to executeBindings, which reads and resets
        // the same field.
        synchronized(this) {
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
        // With no variables declared, every id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so a flag set by invalidateAll after this
        // point waits for the next pass; after this call hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
