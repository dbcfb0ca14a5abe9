/*
 * Shows a home-insurance FAQ with five collapsible answers, plus links for social pages, email,
 * terms and a help-line dial. onCreate sets up the data-binding layout and the action bar's up
 * button and title, then caches the five answer TextViews and five expand icons. It also sends
 * taps on the first answer to FibrePlans. expandView and viewLink read the clicked view's id and
 * act on it. viewLink hands off to helpers that share the browserIntent field. Five boolean flags
 * hold each answer's open or closed state, so at most one answer is open at a time.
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
import com.pelravik.android.home.databinding.ActivityGetHelpInsurance2Binding;

public class GetHelpHomeInsurance2 extends AppCompatActivity {

    /**
     * Shared by viewLink, openTwitterLink and sendEmail, and each of them overwrites it before
     * starting an activity, so no value carries over between taps.
     */
    private Intent browserIntent;
    /**
     * true means the answer is collapsed and the next tap will expand it; false means it is open.
     * All five flags start true, matching collapsed answers.
     */
    private boolean faqOneIsClicked = true;
    private boolean faqTwoIsClicked = true;
    private boolean faqThreeIsClicked = true;
    private boolean faqFourIsClicked = true;
    private boolean faqFiveIsClicked = true;

    /**
     * Answer bodies whose visibility expandView toggles between VISIBLE and GONE.
     */
    private TextView faqOneSub;
    private TextView faqTwoSub;
    private TextView faqThreeSub;
    private TextView faqFourSub;
    private TextView faqFiveSub;

    /**
     * Icons show plus_icon while their answer is collapsed and minus_icon while it is open.
     */
    private ImageView faqOneExpand;
    private ImageView faqTwoExpand;
    private ImageView faqThreeExpand;
    private ImageView faqFourExpand;
    private ImageView faqFiveExpand;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exposes one typed field per id in the layout, which is where the cached
        // views below come from.
        ActivityGetHelpInsurance2Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_get_help_insurance_2);
        // The action bar can be absent, depending on the theme, so every call on it is guarded
        // here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Home Insurance FAQ");
        }

        faqOneSub = binding.faqOneSub;
        faqTwoSub = binding.faqTwoSub;
        faqThreeSub = binding.faqThreeSub;
        faqFourSub = binding.faqFourSub;
        faqFiveSub = binding.faqFiveSub;

        faqOneExpand = binding.faqOneExpand;
        faqTwoExpand = binding.faqTwoExpand;
        faqThreeExpand = binding.faqThreeExpand;
        faqFourExpand = binding.faqFourExpand;
        faqFiveExpand = binding.faqFiveExpand;

        faqOneSub.setOnClickListener(view -> startActivity(new Intent(this, FibrePlans.class)));

    }

    /**
     * This method is called when one of the five pairs of textview and image views are clicked.
     * It expands the clicked answer and collapses the others, or collapses it if already open.
     *
     * @param view the view which was clicked.
     */
    public void expandView(View view){
        // Each FAQ has two ids, its row and its icon, which fall through to the same case, so
        // tapping either one toggles the same answer.
        switch (view.getId()){
            case R.id.faq_one_expand:
            case R.id.faq_one:
                // Example: all answers are closed and the user taps faq_two. Answer two opens, its
                // flag becomes false and its icon turns to minus, while the other four are set to
                // GONE, true and plus. A second tap on faq_two takes the else branch and closes
                // only answer two. Tapping faq_one while two is open opens one and closes two.
                if (faqOneIsClicked){

                    faqOneSub.setVisibility(View.VISIBLE);
                    faqOneIsClicked = false;
                    faqOneExpand.setImageResource(R.drawable.minus_icon);

                    faqTwoSub.setVisibility(View.GONE);
                    faqTwoIsClicked = true;
                    faqTwoExpand.setImageResource(R.drawable.plus_icon);

                    faqThreeSub.setVisibility(View.GONE);
                    faqThreeIsClicked = true;
                    faqThreeExpand.setImageResource(R.drawable.plus_icon);

                    faqFourSub.setVisibility(View.GONE);
                    faqFourIsClicked = true;
                    faqFourExpand.setImageResource(R.drawable.plus_icon);

                    faqFiveSub.setVisibility(View.GONE);
                    faqFiveIsClicked = true;
                    faqFiveExpand.setImageResource(R.drawable.plus_icon);
                }else{

                    faqOneSub.setVisibility(View.GONE);
                    faqOneIsClicked = true;
                    faqOneExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.faq_two_expand:
            case R.id.faq_two:
                if (faqTwoIsClicked){
                    faqTwoSub.setVisibility(View.VISIBLE);
                    faqTwoIsClicked = false;
                    faqTwoExpand.setImageResource(R.drawable.minus_icon);

                    faqOneSub.setVisibility(View.GONE);
                    faqOneIsClicked = true;
                    faqOneExpand.setImageResource(R.drawable.plus_icon);

                    faqThreeSub.setVisibility(View.GONE);
                    faqThreeIsClicked = true;
                    faqThreeExpand.setImageResource(R.drawable.plus_icon);

                    faqFourSub.setVisibility(View.GONE);
                    faqFourIsClicked = true;
                    faqFourExpand.setImageResource(R.drawable.plus_icon);

                    faqFiveSub.setVisibility(View.GONE);
                    faqFiveIsClicked = true;
                    faqFiveExpand.setImageResource(R.drawable.plus_icon);
                }else{
                    faqTwoSub.setVisibility(View.GONE);
                    faqTwoIsClicked = true;
                    faqTwoExpand.setImageResource(R.drawable.plus_icon);
                }
                break;

            case R.id.faq_three_expand:
            case R.id.faq_three:
                if (faqThreeIsClicked){
                    faqThreeSub.setVisibility(View.VISIBLE);
                    faqThreeIsClicked = false;
                    faqThreeExpand.setImageResource(R.drawable.minus_icon);

                    faqOneSub.setVisibility(View.GONE);
                    faqOneIsClicked = true;
                    faqOneExpand.setImageResource(R.drawable.plus_icon);

                    faqTwoSub.setVisibility(View.GONE);
                    faqTwoIsClicked = true;
                    faqTwoExpand.setImageResource(R.drawable.plus_icon);

                    faqFourSub.setVisibility(View.GONE);
                    faqFourIsClicked = true;
                    faqFourExpand.setImageResource(R.drawable.plus_icon);

                    faqFiveSub.setVisibility(View.GONE);
                    faqFiveIsClicked = true;
                    faqFiveExpand.setImageResource(R.drawable.plus_icon);
                }else{
                    faqThreeSub.setVisibility(View.GONE);
                    faqThreeIsClicked = true;
                    faqThreeExpand.setImageResource(R.drawable.plus_icon);
                }
                break;

            case R.id.faq_four_expand:
            case R.id.faq_four:
                if (faqFourIsClicked){
                    faqFourSub.setVisibility(View.VISIBLE);
                    faqFourIsClicked = false;
                    faqFourExpand.setImageResource(R.drawable.minus_icon);

                    faqOneSub.setVisibility(View.GONE);
                    faqOneIsClicked = true;
                    faqOneExpand.setImageResource(R.drawable.plus_icon);

                    faqTwoSub.setVisibility(View.GONE);
                    faqTwoIsClicked = true;
                    faqTwoExpand.setImageResource(R.drawable.plus_icon);

                    faqThreeSub.setVisibility(View.GONE);
                    faqThreeIsClicked = true;
                    faqThreeExpand.setImageResource(R.drawable.plus_icon);

                    faqFiveSub.setVisibility(View.GONE);
                    faqFiveIsClicked = true;
                    faqFiveExpand.setImageResource(R.drawable.plus_icon);
                }else{
                    faqFourSub.setVisibility(View.GONE);
                    faqFourIsClicked = true;
                    faqFourExpand.setImageResource(R.drawable.plus_icon);
                }
                break;

            case R.id.faq_five_expand:
            case R.id.faq_five:
                if (faqFiveIsClicked){
                    faqFiveSub.setVisibility(View.VISIBLE);
                    faqFiveIsClicked = false;
                    faqFiveExpand.setImageResource(R.drawable.minus_icon);

                    faqOneSub.setVisibility(View.GONE);
                    faqOneIsClicked = true;
                    faqOneExpand.setImageResource(R.drawable.plus_icon);

                    faqTwoSub.setVisibility(View.GONE);
                    faqTwoIsClicked = true;
                    faqTwoExpand.setImageResource(R.drawable.plus_icon);

                    faqThreeSub.setVisibility(View.GONE);
                    faqThreeIsClicked = true;
                    faqThreeExpand.setImageResource(R.drawable.plus_icon);

                    faqFourSub.setVisibility(View.GONE);
                    faqFourIsClicked = true;
                    faqFourExpand.setImageResource(R.drawable.plus_icon);
                }else{
                    faqFiveSub.setVisibility(View.GONE);
                    faqFiveIsClicked = true;
                    faqFiveExpand.setImageResource(R.drawable.plus_icon);
                }
                break;

            // Any other id is ignored and changes no state.
            default:
                break;

        }
    }

    /**
     * This method is called when any of the links for twitter, facebook, email, the terms and
     * conditions or the help line call are clicked.
     *
     * @param view the view which was clicked.
     */
    public  void viewLink(View view){
        // Each case launches an external activity chosen by intent action or URI scheme.
        switch (view.getId()){

            case R.id.twitter_icon:
                openTwitterLink();
                break;

            case R.id.facebook_icon:
                openFacebookLink();
                break;

            case R.id.email_icon:
                sendEmail();
                break;

            case R.id.t_and_c_link:
                // Opens the terms PDF in whatever app handles ACTION_VIEW for an https URL.
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/downloads/home_insurance_terms.pdf"));
                startActivity(browserIntent);
                break;

            case R.id.get_help_icon:
                // ACTION_DIAL only fills in the number in the dialer and places no call, so no
                // call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:555"));
                startActivity(callIntent);
                break;

            default:break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super's return value is ignored; returning true marks every menu item as handled.
        super.onOptionsItemSelected(item);

        // The action-bar up arrow reports android.R.id.home, and finishing returns the user to the
        // previous screen in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * This method opens the twitter page, adding the new-task flag when the twitter app is
     * installed on the user's device.
     */
    private void openTwitterLink(){
        try
        {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // sends control to the catch. Both branches open the same URL and differ only in the
            // NEW_TASK flag.
            getPackageManager()
                    .getPackageInfo(getString(R.string.twitter_package), 0);
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ProviderCare"));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        catch (Exception e)
        {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ProviderCare"));
        }
        // Both branches leave browserIntent assigned, so this call always has an intent to start.
        startActivity(browserIntent);
    }

    /**
     * This method tries to open the page in the facebook app and falls back to facebook.com
     * if that fails.
     */
    private void openFacebookLink(){
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000")));
        }
        catch (Exception e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ProviderPage/")));

        }
    }

    /**
     * This method invokes an Intent to send an email to main email client on Android device.
     */
    private void sendEmail() {
        browserIntent = new Intent(Intent.ACTION_VIEW);
        // The mailto URI comes from string resources, and the recipient is also passed as
        // EXTRA_EMAIL for clients that read it.
        browserIntent.setData(Uri.parse(getString(R.string.mailto)));
        browserIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"home-help@provider.example"});

        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, a short toast is shown instead of letting the
            // exception end the activity.
            Toast.makeText(this, R.string.no_email_clients_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
