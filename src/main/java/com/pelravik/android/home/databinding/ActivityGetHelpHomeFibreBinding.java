/*
 * Exposes typed, final references to the views of layout activity_get_help_home_fibre: headers,
 * five FAQ entries, terms links, social icons and a separator inside a ScrollView. The static
 * inflate overloads inflate that layout through DataBindingUtil, using either the default or a
 * given DataBindingComponent. The bind overloads wrap a root view that is already inflated. A
 * subclass such as ActivityGetHelpHomeFibreBindingImpl looks up each view and passes it to the
 * protected constructor, where the references are set once and never change.
 */
package com.pelravik.android.home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelravik.android.home.R;

/**
 * Holds no binding logic of its own; dirty tracking and rebinding are left to the subclass.
 */
public abstract class ActivityGetHelpHomeFibreBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutUsHeader;
  @NonNull
  public final TextView aboutUsSubHeader;
  @NonNull
  public final TextView connectWithUsHeader;
  @NonNull
  public final TextView connectWithUsSubHeader;
  @NonNull
  public final ImageView emailIcon;
  @NonNull
  public final ImageView facebookIcon;
  /**
   * Each FAQ entry has four views, named faq<Number>, faq<Number>Bullet, faq<Number>Expand and
   * faq<Number>Sub. They are a title, a bullet, an expand icon and a sub text.
   */
  @NonNull
  public final TextView faqFive;
  @NonNull
  public final TextView faqFiveBullet;
  @NonNull
  public final ImageView faqFiveExpand;
  @NonNull
  public final TextView faqFiveSub;
  @NonNull
  public final TextView faqFour;
  @NonNull
  public final TextView faqFourBullet;
  @NonNull
  public final ImageView faqFourExpand;
  @NonNull
  public final TextView faqFourSub;
  @NonNull
  public final TextView faqHeader;
  @NonNull
  public final TextView faqOne;
  @NonNull
  public final TextView faqOneBullet;
  @NonNull
  public final ImageView faqOneExpand;
  @NonNull
  public final TextView faqOneSub;
  @NonNull
  public final TextView faqThree;
  @NonNull
  public final TextView faqThreeBullet;
  @NonNull
  public final ImageView faqThreeExpand;
  @NonNull
  public final TextView faqThreeSub;
  @NonNull
  public final TextView faqTwo;
  @NonNull
  public final TextView faqTwoBullet;
  @NonNull
  public final ImageView faqTwoExpand;
  @NonNull
  public final TextView faqTwoSub;
  @NonNull
  public final ImageView getHelpIcon;
  /**
   * The root view of the layout; ActivityGetHelpHomeFibreBindingImpl passes slot 0 of its mapped
   * views here.
   */
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView tAndCHeader;
  @NonNull
  public final TextView tAndCLink;
  @NonNull
  public final ImageView twitterIcon;
  /**
   * Typed as a plain View, so only View methods are available on the separator.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout. A subclass must pass each view in exactly this position, and swapping two views of the
   * same type still compiles but binds the wrong view.
   */
  protected ActivityGetHelpHomeFibreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                            TextView aboutUsHeader, TextView aboutUsSubHeader, TextView connectWithUsHeader,
                                            TextView connectWithUsSubHeader, ImageView emailIcon, ImageView facebookIcon,
                                            TextView faqFive, TextView faqFiveBullet, ImageView faqFiveExpand,
                                            TextView faqFiveSub, TextView faqFour, TextView faqFourBullet,
                                            ImageView faqFourExpand, TextView faqFourSub, TextView faqHeader, TextView faqOne,
                                            TextView faqOneBullet, ImageView faqOneExpand, TextView faqOneSub,
                                            TextView faqThree, TextView faqThreeBullet, ImageView faqThreeExpand,
                                            TextView faqThreeSub, TextView faqTwo, TextView faqTwoBullet,
                                            ImageView faqTwoExpand, TextView faqTwoSub, ImageView getHelpIcon,
                                            ScrollView scrollView, TextView tAndCHeader, TextView tAndCLink, ImageView twitterIcon,
                                            View viewSeparator) {
    // localFieldCount tells ViewDataBinding how many observable fields to track;
    // ActivityGetHelpHomeFibreBindingImpl passes 0.
    super(bindingComponent, root, localFieldCount);
    this.aboutUsHeader = aboutUsHeader;
    this.aboutUsSubHeader = aboutUsSubHeader;
    this.connectWithUsHeader = connectWithUsHeader;
    this.connectWithUsSubHeader = connectWithUsSubHeader;
    this.emailIcon = emailIcon;
    this.facebookIcon = facebookIcon;
    this.faqFive = faqFive;
    this.faqFiveBullet = faqFiveBullet;
    this.faqFiveExpand = faqFiveExpand;
    this.faqFiveSub = faqFiveSub;
    this.faqFour = faqFour;
    this.faqFourBullet = faqFourBullet;
    this.faqFourExpand = faqFourExpand;
    this.faqFourSub = faqFourSub;
    this.faqHeader = faqHeader;
    this.faqOne = faqOne;
    this.faqOneBullet = faqOneBullet;
    this.faqOneExpand = faqOneExpand;
    this.faqOneSub = faqOneSub;
    this.faqThree = faqThree;
    this.faqThreeBullet = faqThreeBullet;
    this.faqThreeExpand = faqThreeExpand;
    this.faqThreeSub = faqThreeSub;
    this.faqTwo = faqTwo;
    this.faqTwoBullet = faqTwoBullet;
    this.faqTwoExpand = faqTwoExpand;
    this.faqTwoSub = faqTwoSub;
    this.getHelpIcon = getHelpIcon;
    this.scrollView = scrollView;
    this.tAndCHeader = tAndCHeader;
    this.tAndCLink = tAndCLink;
    this.twitterIcon = twitterIcon;
    this.viewSeparator = viewSeparator;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityGetHelpHomeFibreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component set through DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGetHelpHomeFibreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class for this layout id.
    return (ActivityGetHelpHomeFibreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_get_help_home_fibre, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGetHelpHomeFibreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGetHelpHomeFibreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the XML layout parameters of the root view are
    // not applied until the caller adds it to a parent.
    return (ActivityGetHelpHomeFibreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_get_help_home_fibre, null, false, bindingComponent);
  }

  /**
   * view must be the root of an inflated activity_get_help_home_fibre layout; the layout id passed
   * below selects the binding.
   */
  public static ActivityGetHelpHomeFibreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGetHelpHomeFibreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityGetHelpHomeFibreBinding) bind(bindingComponent, view, R.layout.activity_get_help_home_fibre);
  }
}
