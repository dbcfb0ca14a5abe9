/*
 * Drives an FAQ screen with five collapsible answers and a row of contact links. onCreate binds
 * the layout, sets up the action bar and keeps references to each answer's text view and its
 * plus/minus icon. expandView then uses five boolean flags to show at most one answer at a time,
 * so the flags and the views must change together. viewLink sends taps on the contact icons to a
 * phone dialer, a social page, an email client or a terms document, and the private helpers share
 * one Intent field for this.
 */
package com.pelravik.android.home.gethelp.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelravik.android.home.R;
import com.pelravik.android.home.databinding.ActivityGetHelpInternetPlusBinding;

/**
 * Activity whose views are reached through the generated binding class, not findViewById. Its only
 * state lives in the fields below, and expandView reads them only after onCreate has filled them
 * in.
 */
public class GetHelpInternetPlus extends AppCompatActivity {
    /**
     * One flag per FAQ, where true means the answer is collapsed and the next tap on that FAQ will
     * open it. All five start true, so the first tap on any FAQ expands it. The invariant kept by
     * expandView is that at most one flag is false at a time.
     */
    private boolean plusFaqOneIsClicked = true, plusFaqTwoIsClicked = true, plusFaqThreeIsClicked = true,
            plusFaqFourIsClicked = true, plusFaqFiveIsClicked = true;
    /**
     * Scratch Intent shared by viewLink, openTwitterLink and sendEmail; each path assigns a new
     * Intent before using it, so nothing from an earlier tap carries over.
     */
    private Intent browserIntent;
    /**
     * Answer text views, shown with VISIBLE and hidden with GONE; GONE also removes them from the
     * layout, so the list closes up.
     */
    private TextView plusFaqOneSub, plusFaqTwoSub, plusFaqThreeSub, plusFaqFourSub, plusFaqFiveSub;
    /**
     * Icons that mirror each flag: plus_icon while collapsed, minus_icon while open.
     */
    private ImageView plusFaqOneExpand, plusFaqTwoExpand, plusFaqThreeExpand, plusFaqFourExpand,
            plusFaqFiveExpand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView so the AppCompat window and action bar are
        // set up.
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout, makes it the content view and returns a binding
        // with one field per view that has an id; the fields below are copied from it.
        ActivityGetHelpInternetPlusBinding activityGetHelpInternetPlusBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_get_help_internet_plus);
        // getSupportActionBar returns null when the theme has no action bar, so the setup is
        // guarded rather than assumed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Shows the up arrow; its taps arrive as android.R.id.home in onOptionsItemSelected,
            // which closes the screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.internet_plus_faq);
        }
        // These references must be set before any call to expandView, which dereferences all ten
        // without null checks.
        plusFaqOneSub = activityGetHelpInternetPlusBinding.plusFaqOneSub;
        plusFaqTwoSub = activityGetHelpInternetPlusBinding.plusFaqTwoSub;
        plusFaqThreeSub = activityGetHelpInternetPlusBinding.plusFaqThreeSub;
        plusFaqFourSub = activityGetHelpInternetPlusBinding.plusFaqFourSub;
        plusFaqFiveSub = activityGetHelpInternetPlusBinding.plusFaqFiveSub;
        plusFaqOneExpand = activityGetHelpInternetPlusBinding.plusFaqOneExpand;
        plusFaqTwoExpand = activityGetHelpInternetPlusBinding.plusFaqTwoExpand;
        plusFaqThreeExpand = activityGetHelpInternetPlusBinding.plusFaqThreeExpand;
        plusFaqFourExpand = activityGetHelpInternetPlusBinding.plusFaqFourExpand;
        plusFaqFiveExpand = activityGetHelpInternetPlusBinding.plusFaqFiveExpand;

        // Only the first answer's text has a listener, so tapping it while it is expanded opens
        // FibrePlusPlans. While the answer is GONE it cannot receive taps, so this link is
        // reachable only after FAQ one is opened.
        plusFaqOneSub.setOnClickListener(v -> startActivity(new Intent(GetHelpInternetPlus.this,
                FibrePlusPlans.class)));
    }

    // Toggles the tapped FAQ answer and collapses all the others when it opens.
    public void expandView(View view) {
        // Has the public void (View) shape Android needs for a layout onClick handler and branches
        // on the tapped view's id. Each FAQ row id and its matching _expand icon id run identical
        // code, so tapping a question or its icon behaves the same. An id with no case falls
        // through the switch and changes nothing.
        switch (view.getId()) {
            case R.id.plus_faq_one:
                // Flag true means FAQ one is collapsed: open it, switch its icon to minus, then
                // force the other four closed. For example, with answer two open and one tapped,
                // two is hidden, its flag reset to true and its icon set back to plus, leaving
                // only one open.
                if (plusFaqOneIsClicked) {
                    plusFaqOneSub.setVisibility(View.VISIBLE);
                    plusFaqOneIsClicked = false;
                    plusFaqOneExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.plus_faq_two:
                // Same pattern for FAQ two: expanding it collapses one, three, four and five and
                // resets their flags and icons.
                if (plusFaqTwoIsClicked) {
                    plusFaqTwoSub.setVisibility(View.VISIBLE);
                    plusFaqTwoIsClicked = false;
                    plusFaqTwoExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.plus_faq_three:
                // Same pattern for FAQ three, collapsing the other four answers when it opens.
                if (plusFaqThreeIsClicked) {
                    plusFaqThreeSub.setVisibility(View.VISIBLE);
                    plusFaqThreeIsClicked = false;
                    plusFaqThreeExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            // Tap on FAQ one's plus/minus icon; kept in step with the plus_faq_one branch so the
            // icon and the question row toggle the same state.
            case R.id.plus_faq_one_expand:
                if (plusFaqOneIsClicked) {
                    plusFaqOneSub.setVisibility(View.VISIBLE);
                    plusFaqOneIsClicked = false;
                    plusFaqOneExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            // Icon path for FAQ two, matching the plus_faq_two branch exactly.
            case R.id.plus_faq_two_expand:
                if (plusFaqTwoIsClicked) {
                    plusFaqTwoSub.setVisibility(View.VISIBLE);
                    plusFaqTwoIsClicked = false;
                    plusFaqTwoExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            // Icon path for FAQ three, matching the plus_faq_three branch.
            case R.id.plus_faq_three_expand:
                if (plusFaqThreeIsClicked) {
                    plusFaqThreeSub.setVisibility(View.VISIBLE);
                    plusFaqThreeIsClicked = false;
                    plusFaqThreeExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.plus_faq_four:
                // Trace for FAQ four: with every flag true, a tap shows answer four, sets its flag
                // false and its icon to minus, and re-hides the rest. A second tap takes the else
                // branch and closes only four.
                if (plusFaqFourIsClicked) {
                    plusFaqFourSub.setVisibility(View.VISIBLE);
                    plusFaqFourIsClicked = false;
                    plusFaqFourExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.plus_faq_four_expand:
                // Icon path for FAQ four, matching the plus_faq_four branch.
                if (plusFaqFourIsClicked) {
                    plusFaqFourSub.setVisibility(View.VISIBLE);
                    plusFaqFourIsClicked = false;
                    plusFaqFourExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.plus_faq_five:
                // Same pattern for FAQ five, collapsing one through four when it opens.
                if (plusFaqFiveIsClicked) {
                    plusFaqFiveSub.setVisibility(View.VISIBLE);
                    plusFaqFiveIsClicked = false;
                    plusFaqFiveExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.plus_faq_five_expand:
                // Icon path for FAQ five, matching the plus_faq_five branch.
                if (plusFaqFiveIsClicked) {
                    plusFaqFiveSub.setVisibility(View.VISIBLE);
                    plusFaqFiveIsClicked = false;
                    plusFaqFiveExpand.setImageResource(R.drawable.minus_icon);

                    plusFaqOneSub.setVisibility(View.GONE);
                    plusFaqOneIsClicked = true;
                    plusFaqOneExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqTwoSub.setVisibility(View.GONE);
                    plusFaqTwoIsClicked = true;
                    plusFaqTwoExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqThreeSub.setVisibility(View.GONE);
                    plusFaqThreeIsClicked = true;
                    plusFaqThreeExpand.setImageResource(R.drawable.plus_icon);

                    plusFaqFourSub.setVisibility(View.GONE);
                    plusFaqFourIsClicked = true;
                    plusFaqFourExpand.setImageResource(R.drawable.plus_icon);
                } else {
                    plusFaqFiveSub.setVisibility(View.GONE);
                    plusFaqFiveIsClicked = true;
                    plusFaqFiveExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored and true is returned for every item, so the menu event
        // is reported as handled whatever was selected.
        super.onOptionsItemSelected(item);
        // The up arrow enabled in onCreate arrives with this id; finish closes this screen and
        // returns to the activity beneath it on the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Also has the public void (View) shape of a layout onClick handler; each contact icon id
     * picks one action, and any other id does nothing.
     */
    public void viewLink(View view) {
        switch (view.getId()) {
            case R.id.plus_get_help_icon:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:555"));
                startActivity(callIntent);
                break;
            case R.id.plus_facebook_icon:
                openFacebookLink();
                break;
            case R.id.plus_email_icon:
                sendEmail();
                break;
            case R.id.plus_twitter_icon:
                openTwitterLink();
                break;
            case R.id.plus_t_and_c_link:
                // Opens the terms document through ACTION_VIEW on an https URI, which Android
                // hands to whatever app handles web links, usually a browser.
                browserIntent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://www.provider.example/downloads/terms/HOME_FIBRE_INTERNET_PLUS_SERVICE.pdf"));
                startActivity(browserIntent);
                break;
        }
    }

    private void openTwitterLink() {
        try {
            // getPackageInfo throws PackageManager.NameNotFoundException when the package named by
            // the twitter_package string is not installed; the catch below turns that into the
            // fallback path.
            getPackageManager()
                    .getPackageInfo(getString(R.string.twitter_package), 0);
            // Installed case: the same web URI as the fallback is viewed, with
            // FLAG_ACTIVITY_NEW_TASK added; this flag is the only difference between the two
            // branches.
            browserIntent =
                    new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/ExampleSupport"));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            browserIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/ExampleSupport"));
        }
        // Runs after either branch, so browserIntent is always assigned before it is started.
        startActivity(browserIntent);
    }

    private void openFacebookLink() {
        try {
            // The fb scheme URI resolves only if an app registers that scheme; otherwise
            // startActivity throws ActivityNotFoundException and the catch opens the same page
            // over https.
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("fb://page/100000000000")));
        } catch (Exception e) {
            // Fallback web address, which any browser can open.
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/ExampleProvider/")));
        }
    }

    private void sendEmail() {
        // The mailto URI comes from a string resource rather than being built here, and the
        // address in EXTRA_EMAIL goes along as a one-element array, the form that extra takes.
        browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getString(R.string.mailto)));
        browserIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@provider.example"});
        // With no app able to handle the Intent, startActivity throws ActivityNotFoundException;
        // it is caught and reported with a short toast instead of crashing the activity.
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_email_clients_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
