/*
 * Connects the stand-alone insurance layout to the 27 view fields of
 * ActivityStandAloneInsuranceBinding; the layout declares no data variables. The public
 * constructor has the data binding library walk the inflated tree into 28 slots, each id-bearing
 * view landing at the slot sViewsWithIds gives it, and passes them in the superclass's parameter
 * order. A single dirty-flag field, guarded by this object's lock, is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package com.pelravik.android.home.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public class ActivityStandAloneInsuranceBindingImpl extends ActivityStandAloneInsuranceBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 27, one per view field of the superclass; slot 0 is left for the root
     * ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start_outer, 1);
        sViewsWithIds.put(R.id.guideline_end_outer, 2);
        sViewsWithIds.put(R.id.insurance_stand_alone_details_layout, 3);
        sViewsWithIds.put(R.id.insurance_stand_alone_details_start, 4);
        sViewsWithIds.put(R.id.insurance_stand_alone_details_end, 5);
        sViewsWithIds.put(R.id.please_select_fibre_account_title, 6);
        sViewsWithIds.put(R.id.insurance_stand_alone_account_spinner, 7);
        sViewsWithIds.put(R.id.insurance_stand_alone_select_package_title, 8);
        sViewsWithIds.put(R.id.insurance_stand_alone_spinner, 9);
        sViewsWithIds.put(R.id.insurance_stand_alone_home_content_sum_label, 10);
        sViewsWithIds.put(R.id.insurance_stand_alone_home_content_sum_content, 11);
        sViewsWithIds.put(R.id.insurance_stand_alone_high_risk_items_insured_label, 12);
        sViewsWithIds.put(R.id.insurance_stand_alone_high_risk_items_insured_content, 13);
        sViewsWithIds.put(R.id.insurance_select_payment_period, 14);
        sViewsWithIds.put(R.id.insurance_radio_group, 15);
        sViewsWithIds.put(R.id.insurance_radio_button_one, 16);
        sViewsWithIds.put(R.id.insurance_radio_button_two, 17);
        sViewsWithIds.put(R.id.insurance_stand_alone_total_title, 18);
        sViewsWithIds.put(R.id.insurance_stand_alone_total, 19);
        sViewsWithIds.put(R.id.insurance_stand_alone_checkbox_layout, 20);
        sViewsWithIds.put(R.id.insurance_stand_alone_terms_checkbox, 21);
        sViewsWithIds.put(R.id.insurance_stand_alone_terms_conditions_text, 22);
        sViewsWithIds.put(R.id.insurance_stand_alone_powered_by, 23);
        sViewsWithIds.put(R.id.insurance_stand_alone_powered_by_safaricom, 24);
        sViewsWithIds.put(R.id.insurance_stand_alone_progress_layout, 25);
        sViewsWithIds.put(R.id.insurance_stand_alone_progress_bar, 26);
        sViewsWithIds.put(R.id.insurance_stand_alone_pay_button, 27);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityStandAloneInsuranceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot, 27 for insurance_stand_alone_pay_button, so every
        // mapped view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityStandAloneInsuranceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. Each slot goes to the parameter of the
        // same view: slot 2 (guideline_end_outer) fills guidelineEndOuter, the first view
        // parameter, and slot 16 (insurance_radio_button_one) fills insuranceRadioButtonOne; any
        // change to sViewsWithIds must be matched here.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[1]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Spinner) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ProgressBar) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root layout; its tag is cleared once mapping is done.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds this
        // instance, and it does so before the first rebind is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes a set from any thread visible to executeBindings, which resets the same
        // field.
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables; any nonzero value means a
                // rebind is pending.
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
        // With no variables declared, any id is accepted, nothing is kept and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change can make the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // The copy and the reset happen together under the lock, so a flag set by another thread
        // afterwards stays for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
