/*
 * Exposes the views of the activity_get_help_insurance_2 layout as typed final fields, so callers
 * reach them without findViewById. The static inflate overloads build the view tree through
 * DataBindingUtil and return its binding. The bind overloads wrap a view tree that already exists.
 * Both routes end in the subclass constructor, which fills every field. Overloads without a
 * DataBindingComponent fetch the default component and delegate to a full form, so the layout
 * resource id is named in only three places: the two full forms and bind. The class declares no
 * binding variables, so after construction the fields are the whole useful surface.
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

public abstract class ActivityGetHelpInsurance2Binding extends ViewDataBinding {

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
     * The five FAQ entries repeat one shape for One through Five: a question TextView, a bullet
     * TextView, an Expand ImageView and a Sub TextView. Changing one entry's views usually means
     * checking the other four.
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
     * The subclass fills this from slot 0 of the mapped views, the slot that holds the layout
     * root.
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
     * Typed as a plain View, so callers needing a widget method must cast it first.
     */
    @NonNull
    public final View viewSeparator;

    /**
     * Views arrive positionally in the same order as the fields. Swapping two neighbouring
     * parameters of the same type still compiles but puts each view in the wrong field.
     */
    protected ActivityGetHelpInsurance2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView aboutUsHeader
            , TextView aboutUsSubHeader
            , TextView connectWithUsHeader
            , TextView connectWithUsSubHeader
            , ImageView emailIcon
            , ImageView facebookIcon
            , TextView faqFive
            , TextView faqFiveBullet
            , ImageView faqFiveExpand
            , TextView faqFiveSub
            , TextView faqFour
            , TextView faqFourBullet
            , ImageView faqFourExpand
            , TextView faqFourSub
            , TextView faqHeader
            , TextView faqOne
            , TextView faqOneBullet
            , ImageView faqOneExpand
            , TextView faqOneSub
            , TextView faqThree
            , TextView faqThreeBullet
            , ImageView faqThreeExpand
            , TextView faqThreeSub
            , TextView faqTwo
            , TextView faqTwoBullet
            , ImageView faqTwoExpand
            , TextView faqTwoSub
            , ImageView getHelpIcon
            , ScrollView scrollView
            , TextView tAndCHeader
            , TextView tAndCLink
            , ImageView twitterIcon
            , View viewSeparator
    ) {
        // _localFieldCount sizes the base class's table of observed objects. The subclass passes 0
        // because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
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
     * Supplies DataBindingUtil's default component. When attachToRoot is true, the new tree is
     * added to root, as with LayoutInflater.
     */
    @NonNull
    public static ActivityGetHelpInsurance2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGetHelpInsurance2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it. The explicit type
        // argument gives the return type, so no cast is needed here.
        return DataBindingUtil.<ActivityGetHelpInsurance2Binding>inflate(inflater, R.layout.activity_get_help_insurance_2, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static ActivityGetHelpInsurance2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGetHelpInsurance2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned tree is detached. LayoutInflater
        // then ignores the root's layout parameters, since there is no parent to resolve them
        // against.
        return DataBindingUtil.<ActivityGetHelpInsurance2Binding>inflate(inflater, R.layout.activity_get_help_insurance_2, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree inflated elsewhere, using the default component.
     */
    public static ActivityGetHelpInsurance2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGetHelpInsurance2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind looks up the binding for this layout id through the data binding
        // library. The cast narrows the result to this type.
        return (ActivityGetHelpInsurance2Binding)bind(bindingComponent, view, R.layout.activity_get_help_insurance_2);
    }
}
