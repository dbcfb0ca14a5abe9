/*
 * Shows the Home Fibre FAQ screen as an accordion of five entries and sends contact taps to other
 * apps. onCreate binds the layout, sets up the up button, and stores each answer text and its
 * plus/minus icon from the binding; expandView reads those fields. In expandView, each answer is
 * paired with a flag, and opening one answer hides the other four. viewLink sends taps on terms,
 * dial, email, Facebook and Twitter to intents. Several of these paths reuse the browserIntent
 * field and overwrite it each time.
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
import com.pelravik.android.home.databinding.ActivityGetHelpHomeFibreBinding;

/**
 * Shows the Home Fibre FAQ together with links for getting help
 */
public class GetHelpHomeFibre extends AppCompatActivity
{
    /**
     * Answer text views and their toggle icons, one pair per FAQ entry, filled from the binding in
     * onCreate. expandView shows or hides each text and switches its icon between plus and minus.
     */
    private TextView faqOneSub, faqTwoSub, faqThreeSub, faqFourSub, faqFiveSub;
    private ImageView faqOneExpand, faqTwoExpand, faqThreeExpand, faqFourExpand, faqFiveExpand;
    /**
     * A flag is true while its answer counts as collapsed, so the next tap expands it, and false
     * while the answer is open. All flags start true, so the first tap on any entry expands it.
     */
    private boolean faqOneIsClicked = true;
    private boolean faqTwoIsClicked = true;
    private boolean faqThreeIsClicked = true;
    private boolean faqFourIsClicked = true;
    private boolean faqFiveIsClicked = true;
    /**
     * Shared by viewLink, openTwitterLink and sendEmail. Each path assigns a new intent before
     * starting it, so none relies on a value left by another.
     */
    private Intent browserIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout as the content view and returns the binding, whose
        // fields give direct references to the views.
        ActivityGetHelpHomeFibreBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_get_help_home_fibre);

        // getSupportActionBar returns null when the theme has no action bar, so the up-button and
        // title setup is skipped in that case.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Home Fibre FAQ");
        }

        // Stored once here because expandView reads these views on every click.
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

        // Tapping the first answer's text opens the FibrePlans screen. This listener is separate
        // from the expand and collapse handling in expandView.
        faqOneSub.setOnClickListener(v ->
        {
            Intent fibrePlansIntent = new Intent(this, FibrePlans.class);
            startActivity(fibrePlansIntent);
        });
    }

    /**
     * Click handler shared by each FAQ header and its icon. Both ids of an entry fall into the
     * same case, so tapping either one toggles that entry. Its public void (View) form is the one
     * android:onClick in a layout needs.
     */
    public void expandView(View view)
    {
        switch (view.getId())
        {
            case R.id.faq_five:
            case R.id.faq_five_expand:
                // Expanding: shows this answer with a minus icon and clears its flag, then
                // collapses the other four, setting their flags back to true and their icons to
                // plus. Example: with entry two open, tapping five hides two, sets faqTwoIsClicked
                // to true and shows five.
                if(faqFiveIsClicked)
                {
                    faqFiveSub.setVisibility(View.VISIBLE);
                    faqFiveExpand.setImageResource(R.drawable.minus_icon);
                    faqFiveIsClicked = false;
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
                } else
                {
                    faqFiveSub.setVisibility(View.GONE);
                    faqFiveIsClicked = true;
                    faqFiveExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            // The cases for four, one, three and two follow the same expand-or-collapse pattern
            // for their own entry. Case order has no effect, since each id matches only one case.
            case R.id.faq_four:
            case R.id.faq_four_expand:
                if(faqFourIsClicked)
                {
                    faqFourSub.setVisibility(View.VISIBLE);
                    faqFourExpand.setImageResource(R.drawable.minus_icon);
                    faqFourIsClicked = false;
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
                } else
                {
                    faqFourSub.setVisibility(View.GONE);
                    faqFourIsClicked = true;
                    faqFourExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.faq_one:
            case R.id.faq_one_expand:
                if(faqOneIsClicked)
                {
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
                } else
                {
                    faqOneSub.setVisibility(View.GONE);
                    faqOneIsClicked = true;
                    faqOneExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.faq_three:
            case R.id.faq_three_expand:
                if(faqThreeIsClicked)
                {
                    faqThreeSub.setVisibility(View.VISIBLE);
                    faqThreeExpand.setImageResource(R.drawable.minus_icon);
                    faqThreeIsClicked = false;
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
                } else
                {
                    faqThreeSub.setVisibility(View.GONE);
                    faqThreeIsClicked = true;
                    faqThreeExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
            case R.id.faq_two:
            case R.id.faq_two_expand:
                if(faqTwoIsClicked)
                {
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
                } else
                {
                    faqTwoSub.setVisibility(View.GONE);
                    faqTwoIsClicked = true;
                    faqTwoExpand.setImageResource(R.drawable.plus_icon);
                }
                break;
        }
    }

    /**
     * Sends contact and link taps to the right action by view id. Any id not listed here is
     * ignored.
     */
    public void viewLink(View view)
    {
        switch (view.getId())
        {
            case R.id.t_and_c_link:
                // Hands the terms and conditions link to whichever app handles viewing that web
                // URL.
                browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.company.example/downloads/terms_and_conditions.pdf"));
                startActivity(browserIntent);
                break;
            case R.id.get_help_icon:
                // ACTION_DIAL only fills the number into the dialer for the user to confirm, so no
                // call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:100"));
                startActivity(callIntent);
                break;
            case R.id.email_icon:
                sendEmail();
                break;
            case R.id.facebook_icon:
                openFacebookLink();
                break;
            case R.id.twitter_icon:
                openTwitterLink();
                break;
        }

    }

    /**
     * Closes this screen when the action bar's up/home item is tapped. Every item is reported as
     * handled, because true is returned whatever the id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The superclass result is ignored.
        super.onOptionsItemSelected(item);

        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;

        }
        return true;
    }

    /**
     * A method that opens the customer care twitter page where the user can view tweets
     * and also send tweets
     */
    private void openTwitterLink()
    {
        try
        {
            // getPackageInfo throws NameNotFoundException when the package named by the
            // twitter_package string is not installed, which sends control to the catch branch.
            // When the lookup succeeds, the intent also gets FLAG_ACTIVITY_NEW_TASK.
            getPackageManager().getPackageInfo(getString(R.string.twitter_package), 0);
            browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/ExampleSupport"));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception x)
        {
            // The fallback builds a plain view intent for the same profile URL, without the
            // new-task flag.
            browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/ExampleSupport"));
        }
        startActivity(browserIntent);
    }

    /**
     * A method that opens a deep link to the company facebook page where the user can view posts
     * and also post their comments, falling back to the web page
     */
    private void openFacebookLink()
    {
        try
        {
            // startActivity throws ActivityNotFoundException when no installed app handles the fb
            // scheme. The catch branch then opens the web page instead.
            Intent i = new Intent(Intent.ACTION_VIEW , Uri.parse("fb://page/100000000000"));
            startActivity(i);
        } catch(Exception x)
        {
            Intent i = new Intent(Intent.ACTION_VIEW , Uri.parse("https://www.facebook.com/ExampleCompany/"));
            startActivity(i);
        }
    }

    /**
     * A method that opens the users email application
     */
    private void sendEmail()
    {
        // Builds a view intent on the mailto URI held in the mailto string resource, and adds the
        // support address as EXTRA_EMAIL for mail apps that read it.
        browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getString(R.string.mailto)));
        browserIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        // If no app handles the mailto URI, startActivity throws ActivityNotFoundException and a
        // short toast tells the user no email client is installed.
        try
        {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, R.string.no_email_clients_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
