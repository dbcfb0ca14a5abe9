/*
 * Gives callers typed access to the views of activity_link_utilization, plus linkUtilBanner, which
 * is the binding of an included card layout rather than a view. Static inflate overloads build the
 * tree from R.layout.activity_link_utilization through DataBindingUtil. The bind overloads attach
 * to a tree already inflated from that layout. Calls made without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies every field once, through
 * the protected constructor, and that constructor also links the included binding to this one.
 */
package com.pelravik.android.home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.pelravik.android.home.R;
import com.pelravik.android.home.utils.VerticalTextView;

public abstract class ActivityLinkUtilizationBinding extends ViewDataBinding {
  @NonNull
  public final BarChart graphViewBar;

  @NonNull
  public final LineChart graphViewId;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * This is the binding object of the included card_layout_link_utilization_spinner layout. The
   * card's own views are reached through it, not through fields of this class.
   */
  @NonNull
  public final CardLayoutLinkUtilizationSpinnerBinding linkUtilBanner;

  @NonNull
  public final TextView linkUtilBarChartXAxisLabel;

  @NonNull
  public final TextView linkUtilGraphTitle;

  @NonNull
  public final Guideline linkUtilGuidelineBottom;

  @NonNull
  public final TextView linkUtilXAxis;

  @NonNull
  public final VerticalTextView linkUtilYAxis;

  @NonNull
  public final ConstraintLayout linkUtilizationLineGraph;

  /**
   * This field is the layout's root view; the subclass takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Button viewUtilizationButton;

  /**
   * Every argument is assigned to its same-named field. The only step beyond plain assignment is
   * registering the included binding.
   */
  protected ActivityLinkUtilizationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BarChart graphViewBar, LineChart graphViewId, Guideline guidelineEnd,
      Guideline guidelineStart, CardLayoutLinkUtilizationSpinnerBinding linkUtilBanner,
      TextView linkUtilBarChartXAxisLabel, TextView linkUtilGraphTitle,
      Guideline linkUtilGuidelineBottom, TextView linkUtilXAxis, VerticalTextView linkUtilYAxis,
      ConstraintLayout linkUtilizationLineGraph, SwipeRefreshLayout swipeRefresh,
      Button viewUtilizationButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphViewBar = graphViewBar;
    this.graphViewId = graphViewId;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.linkUtilBanner = linkUtilBanner;
    // Registers linkUtilBanner as a child of this binding so the two are rebound together. This
    // call has to come after the assignment above, because it reads the field rather than the
    // parameter.
    setContainedBinding(this.linkUtilBanner);
    this.linkUtilBarChartXAxisLabel = linkUtilBarChartXAxisLabel;
    this.linkUtilGraphTitle = linkUtilGraphTitle;
    this.linkUtilGuidelineBottom = linkUtilGuidelineBottom;
    this.linkUtilXAxis = linkUtilXAxis;
    this.linkUtilYAxis = linkUtilYAxis;
    this.linkUtilizationLineGraph = linkUtilizationLineGraph;
    this.swipeRefresh = swipeRefresh;
    this.viewUtilizationButton = viewUtilizationButton;
  }

  @NonNull
  public static ActivityLinkUtilizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLinkUtilizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to root.
    return (ActivityLinkUtilizationBinding)DataBindingUtil.<ActivityLinkUtilizationBinding>inflate(inflater, R.layout.activity_link_utilization, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLinkUtilizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLinkUtilizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false leave the tree detached, with no parent layout parameters, until the
    // caller places it.
    return (ActivityLinkUtilizationBinding)DataBindingUtil.<ActivityLinkUtilizationBinding>inflate(inflater, R.layout.activity_link_utilization, null, false, bindingComponent);
  }

  public static ActivityLinkUtilizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLinkUtilizationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The lookup is keyed by the same layout id as inflate, so view has to be the root of a tree
    // inflated from activity_link_utilization.
    return (ActivityLinkUtilizationBinding)bind(bindingComponent, view, R.layout.activity_link_utilization);
  }
}
