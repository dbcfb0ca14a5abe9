/*
 * Turns a layout resource id plus its inflated root view into the matching binding object, and
 * converts between root-view tags and layout ids. getDataBinder switches on the id, checks the
 * view's tag against the one expected string for that layout, and constructs the binding.
 * getLayoutId runs the other way by hashing the tag and confirming it with equals.
 * convertBrIdToString reads the nested lookup table, whose index is the binding variable id. The
 * class holds no state, so its methods may be called in any order.
 */
package android.databinding;

/**
 * Maps each data-binding layout of the app to its binding class; DataBindingUtil creates one
 * instance of it. A layout's root view carries the tag "layout/<name>_0", which is checked before
 * the binding is made.
 */
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Returns null for a layout id not in the switch, while a known id with a bad tag throws, so a
     * caller can tell the two cases apart. Example: layoutId R.layout.fragment_manage with a root
     * tagged "layout/fragment_manage_0" yields a FragmentManageBindingImpl. The same id with the
     * tag "layout/activity_staff_payment_0" throws IllegalArgumentException naming the received
     * tag.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.pelravik.android.home.R.layout.activity_get_help_home_fibre:
 {
                        // The tag is read as an Object, so a tag that is not a String, or a String
                        // with any other text, fails the equals check below.
                        final Object tag = view.getTag();
                        // An untagged view is rejected with a RuntimeException before any
                        // comparison, giving it a different error from the wrong-tag case.
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    // Each branch pairs one tag string, one layout id and one binding class.
                    // Adding a layout means adding a case here with the same string used in
                    // getLayoutId, or the two lookups disagree.
                    if ("layout/activity_get_help_home_fibre_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.ActivityGetHelpHomeFibreBindingImpl(bindingComponent, view);
                    }
                        // Reaching this line means the layout id was known but the view carries
                        // another layout's tag; the message embeds the tag actually found.
                        throw new java.lang.IllegalArgumentException("The tag for activity_get_help_home_fibre is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.activity_get_help_insurance_2:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/activity_get_help_insurance_2_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.ActivityGetHelpInsurance2BindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for activity_get_help_insurance_2 is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.activity_get_help_internet_plus:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/activity_get_help_internet_plus_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.ActivityGetHelpInternetPlusBindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for activity_get_help_internet_plus is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.activity_insurance_info:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/activity_insurance_info_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.ActivityInsuranceInfoBindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for activity_insurance_info is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.activity_link_utilization:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/activity_link_utilization_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.ActivityLinkUtilizationBindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for activity_link_utilization is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.activity_staff_payment:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/activity_staff_payment_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.ActivityStaffPaymentBindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for activity_staff_payment is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.activity_stand_alone_insurance:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/activity_stand_alone_insurance_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.ActivityStandAloneInsuranceBindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for activity_stand_alone_insurance is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.card_layout_link_utilization_spinner:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/card_layout_link_utilization_spinner_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.CardLayoutLinkUtilizationSpinnerBindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for card_layout_link_utilization_spinner is invalid. Received: " + tag);
                }
                case com.pelravik.android.home.R.layout.fragment_manage:
 {
                        final Object tag = view.getTag();
                        if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/fragment_manage_0".equals(tag)) {
                            return new com.pelravik.android.home.databinding.FragmentManageBindingImpl(bindingComponent, view);
                    }
                        throw new java.lang.IllegalArgumentException("The tag for fragment_manage is invalid. Received: " + tag);
                }
        }
        // Every id listed above returns or throws inside its own case, so only ids outside these
        // nine layouts get here.
        return null;
    }

    /**
     * No layout here has merge as its root, so no binding is made from several root views.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // The switch has no cases, so any id, known or not, returns null; a layout with several
        // root views would need a case added here.
        switch(layoutId) {
        }
        return null;
    }

    /**
     * Inverse of the tag check in getDataBinder: maps a root-view tag to its layout resource id,
     * or returns 0 when the tag is null or unknown.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Switching on the hash first narrows the tag to at most one candidate, and the equals
        // inside each case confirms the full text. A different string that happens to share a hash
        // still falls through to 0.
        final int code = tag.hashCode();
        switch(code) {
            case -1033394131: {
                if(tag.equals("layout/activity_get_help_home_fibre_0")) {
                    return com.pelravik.android.home.R.layout.activity_get_help_home_fibre;
                }
                // A hash hit with a non-matching string breaks out of the switch instead of trying
                // other cases, which ends at the final return 0.
                break;
            }
            case 913952724: {
                if(tag.equals("layout/activity_get_help_insurance_2_0")) {
                    return com.pelravik.android.home.R.layout.activity_get_help_insurance_2;
                }
                break;
            }
            case -322042017: {
                if(tag.equals("layout/activity_get_help_internet_plus_0")) {
                    return com.pelravik.android.home.R.layout.activity_get_help_internet_plus;
                }
                break;
            }
            case 1080170095: {
                if(tag.equals("layout/activity_insurance_info_0")) {
                    return com.pelravik.android.home.R.layout.activity_insurance_info;
                }
                break;
            }
            case -788229223: {
                if(tag.equals("layout/activity_link_utilization_0")) {
                    return com.pelravik.android.home.R.layout.activity_link_utilization;
                }
                break;
            }
            case -1036259411: {
                if(tag.equals("layout/activity_staff_payment_0")) {
                    return com.pelravik.android.home.R.layout.activity_staff_payment;
                }
                break;
            }
            case 1587475731: {
                if(tag.equals("layout/activity_stand_alone_insurance_0")) {
                    return com.pelravik.android.home.R.layout.activity_stand_alone_insurance;
                }
                break;
            }
            case -1547896205: {
                if(tag.equals("layout/card_layout_link_utilization_spinner_0")) {
                    return com.pelravik.android.home.R.layout.card_layout_link_utilization_spinner;
                }
                break;
            }
            case 1880855872: {
                if(tag.equals("layout/fragment_manage_0")) {
                    return com.pelravik.android.home.R.layout.fragment_manage;
                }
                break;
            }
        }
        // 0 tells the caller that no layout matched; Android never assigns 0 as a resource id.
        return 0;
    }

    /**
     * The bounds check comes first, so a negative or too-large id yields null instead of
     * ArrayIndexOutOfBoundsException. With the one-entry table, id 0 returns "_all", and id 1 or
     * -1 returns null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The layouts declare no variables, so id 0 ("_all") is the only binding id.
     */
    private static class InnerBrLookup {
        /**
         * The array index is the binding id, and the array length is the upper bound that
         * convertBrIdToString checks.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
