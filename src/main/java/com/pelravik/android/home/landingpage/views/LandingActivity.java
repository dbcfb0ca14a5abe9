/*
 * Hosts the main signed-in screen, where a bottom navigation bar swaps one of five fragments into
 * the container, each paired with its own custom action bar layout and icon formatting. onCreate
 * injects the view model factory, reads the msisdn and paid extras from the launching intent,
 * stores msisdn in default shared preferences and hands it to fragments through one shared
 * arguments bundle. Logging out, from the overflow menu or from EmptyCIDialog through logOut,
 * clears preferences, calls nukeDb on the profile view model, starts LoginActivity and finishes.
 * Back has to be pressed twice in quick succession to close the task.
 */
package com.pelravik.android.home.landingpage.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.landingpage.viewmodel.MyProfileViewModel;
import com.pelravik.android.home.login.views.LoginActivity;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.BottomNavigationViewHelper;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.appsignaturehelper.AppSignatureHelper;

import java.util.Objects;

import javax.inject.Inject;

public class LandingActivity extends AppCompatActivity {
    /**
     * One key for the intent extra, the shared preference and the fragment argument; changing it
     * changes all three.
     */
    private static final String MSISDN = "msisdn";
    /**
     * Set to this in onCreate; the navigation listener, logOut and the change-plan toast use it,
     * so it is null until onCreate runs.
     */
    Context context;

    @BindView(R.id.my_profile_image_holder)
    ImageView imageHolder;
    /**
     * Filled by the application component's inject call in onCreate.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    MyProfileViewModel myProfileViewModel;
    /**
     * One bundle instance, given to every fragment the navigation listener creates.
     */
    Bundle args;

    private int backpressed = 0;
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always
     * resets the counter.
     */
    private long backpressedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);

        AppSignatureHelper appSignatureHelper= new AppSignatureHelper(this);
        appSignatureHelper.getAppSignatures();

        // Throws NullPointerException if the theme provides no action bar; setting only
        // DISPLAY_SHOW_CUSTOM turns the other display options off, so just the custom view is
        // shown.
        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setCustomView(R.layout.home_action_bar_layout);
        mActionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));

        // Relies on viewModelFactory, which the inject call above assigns; moving this line before
        // it would pass null.
        myProfileViewModel = ViewModelProviders.of(this, viewModelFactory).get(MyProfileViewModel.class);

        Intent intent = getIntent();
        String msisdn = intent.getStringExtra(MSISDN);

        // Missing extra reads as false.
        boolean paid = intent.getBooleanExtra("paid", false);

        // The change-plan observer is registered only when the screen was not opened after a
        // payment.
        if (paid)
            Toast.makeText(this, "Thank you. Please wait for SMS confirmation.", Toast.LENGTH_LONG)
                    .show();
        else observeBadChangePlanAttempt();

        // apply writes in the background; a null msisdn makes putString remove the key.
        PreferenceManager
                .getDefaultSharedPreferences(this)
                .edit()
                .putString(MSISDN, msisdn)
                .apply();
        context = this;
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_nav_bar);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        // The first child of the navigation view is cast to its menu view; any other child type
        // throws ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        args = new Bundle();
        args.putString(MSISDN, msisdn);

        Log.i("MSISDN", msisdn);
        // Each item id selects an action bar layout, a menu index from 0 to 4 and a fragment; an
        // unknown id falls back to HomeFragment and leaves the action bar and icon formatting
        // unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                item -> {
                    Fragment fragment;
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            mActionBar.setCustomView(R.layout.home_action_bar_layout);
                            formatMenuViewChild(menuView, 0, context);
                            fragment = HomeFragment.newInstance(msisdn);
                            break;

                        case R.id.navigation_manage:
                            mActionBar.setCustomView(R.layout.manage_action_bar_layout);
                            formatMenuViewChild(menuView, 1, context);
                            fragment = ManagementFragment.newInstance();
                            break;

                        case R.id.navigation_products:
                            mActionBar.setCustomView(R.layout.products_action_bar_layout);
                            formatMenuViewChild(menuView, 2, context);
                            fragment = ProductFragment.newInstance();
                            break;

                        case R.id.navigation_self_care:
                            mActionBar.setCustomView(R.layout.get_help_action_bar_layout);
                            formatMenuViewChild(menuView, 3, context);
                            fragment = SelfCareFragment.newInstance();
                            break;

                        case R.id.navigation_profile:
                            mActionBar.setCustomView(R.layout.my_profile_action_bar_layout);
                            formatMenuViewChild(menuView, 4, context);
                            fragment = MyProfileFragment.newInstance(msisdn);
                            break;

                        default:
                            fragment = HomeFragment.newInstance(msisdn);
                            break;
                    }
                    // Whatever newInstance produced, the fragment ends up with the shared bundle
                    // as its arguments.
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Replaces the fragment currently in the container and tags the new one with
                    // its class name, so it can be found with findFragmentByTag.
                    transaction.replace(R.id.container, fragment, fragment.getClass().getName());
                    // Does not throw if the activity state is already saved; the change may then
                    // be lost when the activity is restored.
                    transaction.commitAllowingStateLoss();
                    // Returning true lets the bar show the item as selected.
                    return true;
                });
        // Selecting the item runs the listener above, so HomeFragment is loaded on start.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
    }

    /** Press back twice to exit. */
    @Override
    public void onBackPressed() {
        // The second press counts only while the toast of the first one (2 s) can still be read.
        if (System.currentTimeMillis() - backpressedAt > 2000) backpressed = 0;
        backpressedAt = System.currentTimeMillis();
        backpressed++;
        Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show();

        // Example: a press at 10,000 ms sets the count to 1, and a press at 11,500 ms is within
        // 2,000 ms, so the count reaches 2 and the task closes. A press at 12,500 ms instead
        // resets the count and leaves it at 1.
        if (backpressed == 2) {
            backpressed = 0;
            // Finishes this activity and the activities below it that share its affinity.
            finishAffinity();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Clears stored preferences and the local database, opens login and leaves the back stack.
        if (id == R.id.logout) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
            myProfileViewModel.nukeDb();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        // Returns true for every item, including ones other than logout.
        return true;
    }

    /** Formatting for the bottom navigation view. */
    private void formatMenuViewChild(BottomNavigationMenuView menuView, int index, Context context) {
        // Previous highlighting is reset before the icon at index is enlarged and recoloured;
        // index must match the item's position in the bar, as the listener's 0 to 4 values do.
        BottomNavigationViewHelper.resetColorOfPreviousSelectedBackgrounds(menuView, context);
        BottomNavigationViewHelper.resetSizeOfAllUnselectedIcons(menuView, context);
        BottomNavigationViewHelper.increasesSizeOfSelectedIcon(menuView, context, index);
        BottomNavigationViewHelper.changeBackgroundOfSelectedItem(menuView, context, index);
    }

    /**
     * Full logout called from EmptyCIDialog: clears preferences, wipes the local database, opens
     * login and closes this screen.
     */
    public void logOut() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();

        myProfileViewModel.nukeDb();
        Intent intent = new Intent(this, LoginActivity.class);

        // The context field refers to this activity, so this is the same as calling startActivity
        // directly.
        context.startActivity(intent);
        // Finishing removes this screen, so Back from login does not return to it.
        finish();
    }

    public void observeBadChangePlanAttempt(){
        // badAttemptChangePlan is a static LiveData shared by all observers. The observer is tied
        // to this activity's lifecycle and is removed when it is destroyed. A LiveData that
        // already holds true delivers it to the new observer at once, so the toast can show right
        // after creation.
        PaymentViewModel.badAttemptChangePlan.observe(this, isBadAttempt -> {
            if (isBadAttempt) {
                Toast.makeText(context, "You cannot change plan twice in 24 hours.", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }
}
