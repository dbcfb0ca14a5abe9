/*
 * Builds the link-utilization binding by mapping the inflated tree into fourteen slots, one of
 * which holds the binding of the included spinner card, and passing them up to the parent
 * constructor. That included binding is the only observed field. This class therefore forwards
 * invalidation, pending-state checks and execution to it, while its own dirty bits only record
 * that a pass is due.
 */
package com.pelravik.android.home.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelravik.android.home.R;

public class ActivityLinkUtilizationBindingImpl extends ActivityLinkUtilizationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots match the count given to mapBindings. The view in slot 1 includes
        // card_layout_link_utilization_spinner, and the binding for that include is stored in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"card_layout_link_utilization_spinner"},
            new int[] {2},
            new int[] { R.layout.card_layout_link_utilization_spinner});
        // Slots 3 to 13 come from these ids. Slot 0 is the root SwipeRefreshLayout, and slot 1 is
        // the ConstraintLayout that holds the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 3);
        sViewsWithIds.put(R.id.guidelineEnd, 4);
        sViewsWithIds.put(R.id.link_util_guideline_bottom, 5);
        sViewsWithIds.put(R.id.link_utilization_line_graph, 6);
        sViewsWithIds.put(R.id.graph_view_id, 7);
        sViewsWithIds.put(R.id.graph_view_bar, 8);
        sViewsWithIds.put(R.id.link_util_y_axis, 9);
        sViewsWithIds.put(R.id.link_util_bar_chart_x_axis_label, 10);
        sViewsWithIds.put(R.id.link_util_x_axis, 11);
        sViewsWithIds.put(R.id.link_util_graph_title, 12);
        sViewsWithIds.put(R.id.view_utilization_button, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public ActivityLinkUtilizationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLinkUtilizationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one local observed field: the banner binding, at local id 0. The casts
        // follow the slot table. guidelineStart maps to 3 and guidelineEnd to 4, so bindings[4] is
        // passed as guidelineEnd and bindings[3] as guidelineStart.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.BarChart) bindings[8]
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.constraint.Guideline) bindings[3]
            , (com.pelravik.android.home.databinding.CardLayoutLinkUtilizationSpinnerBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.pelravik.android.home.utils.VerticalTextView) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.Button) bindings[13]
            );
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies above flag 0 (the banner) and marks the whole binding dirty. The
                // included binding is invalidated as well, so that its views are refreshed too.
                mDirtyFlags = 0x2L;
        }
        linkUtilBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included binding also counts, even when this binding's own
        // flags are clear.
        if (linkUtilBanner.hasPendingBindings()) {
            return true;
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
            case 0 :
                // Local id 0 is the banner registered in the parent constructor. No other id is
                // observed, so any other id reports no change.
                return onChangeLinkUtilBanner((com.pelravik.android.home.databinding.CardLayoutLinkUtilizationSpinnerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLinkUtilBanner(com.pelravik.android.home.databinding.CardLayoutLinkUtilizationSpinnerBinding LinkUtilBanner, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    // Only an all-fields change of the banner sets flag 0 and returns true. A
                    // change to any specific field returns false and leaves the flags untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared without being consulted, so the included binding's pending values
        // are applied on every pass.
        executeBindingsOn(linkUtilBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): linkUtilBanner
    flag mapping end*/
}
