/*
 * Gives typed access to the views of the activity_get_help_internet_plus layout, one final field
 * per id-bearing view, each named with a plus prefix. Callers either inflate a new tree through
 * the static inflate overloads or attach to an existing one with bind. Either way the subclass
 * constructor supplies every view, and the fields are fixed from then on. The short overloads pass
 * DataBindingUtil's default component to the longer ones, so the resource id appears only in the
 * two full inflate forms and in bind. No binding variables exist, so the fields are all a caller
 * uses.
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

public abstract class ActivityGetHelpInternetPlusBinding extends ViewDataBinding {

    @NonNull
    public final TextView plusAboutUsHeader;
    @NonNull
    public final TextView plusAboutUsSubHeader;
    @NonNull
    public final TextView plusConnectWithUsHeader;
    @NonNull
    public final TextView plusConnectWithUsSubHeader;
    @NonNull
    public final ImageView plusEmailIcon;
    @NonNull
    public final ImageView plusFacebookIcon;
    /**
     * The FAQ views come in five groups named One to Five. Each group has a question TextView, a
     * Bullet TextView, an Expand ImageView and a Sub TextView.
     */
    @NonNull
    public final TextView plusFaqFive;
    @NonNull
    public final TextView plusFaqFiveBullet;
    @NonNull
    public final ImageView plusFaqFiveExpand;
    @NonNull
    public final TextView plusFaqFiveSub;
    @NonNull
    public final TextView plusFaqFour;
    @NonNull
    public final TextView plusFaqFourBullet;
    @NonNull
    public final ImageView plusFaqFourExpand;
    @NonNull
    public final TextView plusFaqFourSub;
    @NonNull
    public final TextView plusFaqHeader;
    @NonNull
    public final TextView plusFaqOne;
    @NonNull
    public final TextView plusFaqOneBullet;
    @NonNull
    public final ImageView plusFaqOneExpand;
    @NonNull
    public final TextView plusFaqOneSub;
    @NonNull
    public final TextView plusFaqThree;
    @NonNull
    public final TextView plusFaqThreeBullet;
    @NonNull
    public final ImageView plusFaqThreeExpand;
    @NonNull
    public final TextView plusFaqThreeSub;
    @NonNull
    public final TextView plusFaqTwo;
    @NonNull
    public final TextView plusFaqTwoBullet;
    @NonNull
    public final ImageView plusFaqTwoExpand;
    @NonNull
    public final TextView plusFaqTwoSub;
    @NonNull
    public final ImageView plusGetHelpIcon;
    /**
     * The subclass fills this from bindings[0], the slot for the root of the layout.
     */
    @NonNull
    public final ScrollView plusScrollView;
    @NonNull
    public final TextView plusTAndCHeader;
    @NonNull
    public final TextView plusTAndCLink;
    @NonNull
    public final ImageView plusTwitterIcon;
    /**
     * Held as a plain View, not a widget subclass, so widget methods need a cast.
     */
    @NonNull
    public final View plusViewSeparator;

    /**
     * Parameters follow the field order and are matched purely by position. Two adjacent
     * parameters of one type could be swapped without a compile error, sending views to the wrong
     * fields.
     */
    protected ActivityGetHelpInternetPlusBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView plusAboutUsHeader
            , TextView plusAboutUsSubHeader
            , TextView plusConnectWithUsHeader
            , TextView plusConnectWithUsSubHeader
            , ImageView plusEmailIcon
            , ImageView plusFacebookIcon
            , TextView plusFaqFive
            , TextView plusFaqFiveBullet
            , ImageView plusFaqFiveExpand
            , TextView plusFaqFiveSub
            , TextView plusFaqFour
            , TextView plusFaqFourBullet
            , ImageView plusFaqFourExpand
            , TextView plusFaqFourSub
            , TextView plusFaqHeader
            , TextView plusFaqOne
            , TextView plusFaqOneBullet
            , ImageView plusFaqOneExpand
            , TextView plusFaqOneSub
            , TextView plusFaqThree
            , TextView plusFaqThreeBullet
            , ImageView plusFaqThreeExpand
            , TextView plusFaqThreeSub
            , TextView plusFaqTwo
            , TextView plusFaqTwoBullet
            , ImageView plusFaqTwoExpand
            , TextView plusFaqTwoSub
            , ImageView plusGetHelpIcon
            , ScrollView plusScrollView
            , TextView plusTAndCHeader
            , TextView plusTAndCLink
            , ImageView plusTwitterIcon
            , View plusViewSeparator
    ) {
        // The local field count goes to ViewDataBinding, which uses it to size its table of
        // observed objects. The subclass supplies 0, since nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.plusAboutUsHeader = plusAboutUsHeader;
        this.plusAboutUsSubHeader = plusAboutUsSubHeader;
        this.plusConnectWithUsHeader = plusConnectWithUsHeader;
        this.plusConnectWithUsSubHeader = plusConnectWithUsSubHeader;
        this.plusEmailIcon = plusEmailIcon;
        this.plusFacebookIcon = plusFacebookIcon;
        this.plusFaqFive = plusFaqFive;
        this.plusFaqFiveBullet = plusFaqFiveBullet;
        this.plusFaqFiveExpand = plusFaqFiveExpand;
        this.plusFaqFiveSub = plusFaqFiveSub;
        this.plusFaqFour = plusFaqFour;
        this.plusFaqFourBullet = plusFaqFourBullet;
        this.plusFaqFourExpand = plusFaqFourExpand;
        this.plusFaqFourSub = plusFaqFourSub;
        this.plusFaqHeader = plusFaqHeader;
        this.plusFaqOne = plusFaqOne;
        this.plusFaqOneBullet = plusFaqOneBullet;
        this.plusFaqOneExpand = plusFaqOneExpand;
        this.plusFaqOneSub = plusFaqOneSub;
        this.plusFaqThree = plusFaqThree;
        this.plusFaqThreeBullet = plusFaqThreeBullet;
        this.plusFaqThreeExpand = plusFaqThreeExpand;
        this.plusFaqThreeSub = plusFaqThreeSub;
        this.plusFaqTwo = plusFaqTwo;
        this.plusFaqTwoBullet = plusFaqTwoBullet;
        this.plusFaqTwoExpand = plusFaqTwoExpand;
        this.plusFaqTwoSub = plusFaqTwoSub;
        this.plusGetHelpIcon = plusGetHelpIcon;
        this.plusScrollView = plusScrollView;
        this.plusTAndCHeader = plusTAndCHeader;
        this.plusTAndCLink = plusTAndCLink;
        this.plusTwitterIcon = plusTwitterIcon;
        this.plusViewSeparator = plusViewSeparator;
    }

    /**
     * Uses the default component. attachToRoot keeps LayoutInflater's meaning: when true, the tree
     * is added under root.
     */
    @NonNull
    public static ActivityGetHelpInternetPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGetHelpInternetPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and hands back the binding for it, already typed by
        // the explicit type argument.
        return DataBindingUtil.<ActivityGetHelpInternetPlusBinding>inflate(inflater, R.layout.activity_get_help_internet_plus, root, attachToRoot, bindingComponent);
    }

    /**
     * Parentless inflation with the default component.
     */
    @NonNull
    public static ActivityGetHelpInternetPlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGetHelpInternetPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached tree. Any layout parameters on
        // its root are ignored, since there is no parent to resolve them against.
        return DataBindingUtil.<ActivityGetHelpInternetPlusBinding>inflate(inflater, R.layout.activity_get_help_internet_plus, null, false, bindingComponent);
    }

    /**
     * Binds to views inflated elsewhere, using the default component.
     */
    public static ActivityGetHelpInternetPlusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGetHelpInternetPlusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The library looks up the binding for this layout id, and the cast narrows it to this
        // type.
        return (ActivityGetHelpInternetPlusBinding)bind(bindingComponent, view, R.layout.activity_get_help_internet_plus);
    }
}
