package com.pelravik.android.home.login.views;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.pelravik.android.home.R;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.utils.FragmentWorker;
import com.pelravik.android.home.utils.SmsReceiver;
import com.pelravik.android.home.utils.dialogs.RootDialogFragment;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoginActivity extends AppCompatActivity {

    /**
     * Requested together under one request code, so any missing permission triggers a prompt for
     * all three.
     */
    protected static final String[] PERMISSIONS = {
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int PERMISSION_ALL = 1;

    private static final String LOGIN_FRAGMENT = "LOGIN_FRAGMENT";
    private static final String MSISDN_LABEL = "msisdn";
    private static final String LOCKOUT_KEY = "LockOut";

    private int count = 0;

    private Logger logger = Logger.getLogger(getClass().getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lockout check runs first, so the locked-out dialog can appear over either branch
        // below.
        try {  // Check shared preferences for a lockout, then either go to the landing page if the user is logged in or show the login screen

            checkForLockOut();

            // The landing page is started without finishing this activity, so back from the
            // landing page returns here.
            if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isLogin", false)){   // check if the user is already logged in
                Intent landingPageIntent = new Intent(getApplicationContext(), LandingActivity.class);  // if the user is already logged in start the landing page activity
                landingPageIntent.putExtra(MSISDN_LABEL, PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("msisdn",""));
                startActivity(landingPageIntent);
            }else{

                setContentView(R.layout.activity_login);   // set the content view to a login screen if the user is not logged in

                UserLoginViewModel userLoginViewModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);
                try {
                    if (!userLoginViewModel.checkIfDeviceIsRooted()) {
                        if (!hasPermissions(this, PERMISSIONS)) {  // if the device is not rooted ask for permissions required to use certain sms services
                            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                        }
                    }else {
                        showRootedPhoneDialog(); // show the rooted phone dialog if the device is rooted
                    }
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "Response {0}", ex);
                }

                Intent intent = getIntent();
                String msisdnString = null;

                // Left null when the extra is absent; LoginFragment only prefills the number field
                // when a value is present.
                if(intent.getStringExtra(MSISDN_LABEL)!=null){
                    msisdnString = intent.getStringExtra(MSISDN_LABEL); // Get the phone number string from the intent extras
                }

                FragmentManager fragmentManager = getSupportFragmentManager(); // get fragment manager for support fragment
                LoginFragment loginFragment = LoginFragment.newInstance(); // instantiate the login fragment
                Bundle bundle = new Bundle(); // create a bundle
                bundle.putString(MSISDN_LABEL, msisdnString);  // put the phone number string in the bundle
                loginFragment.setArguments(bundle); // add the bundle as an argument to the login fragment
                // Any failure anywhere above is only logged, which can leave the activity with no
                // content view.
                FragmentWorker.addFragmentToActivity(fragmentManager, loginFragment, R.id.root_login_activity, LOGIN_FRAGMENT);
            }

        }catch (Exception ex){
            logger.log(Level.SEVERE, ex.toString());
        }

    }

    private SmsReceiver receiver = new SmsReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered on every resume and unregistered in onPause.
        registerReceiver(receiver, filter);
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> SmsReceiver.bindListener(messageText -> {
            Log.i("Extracted OTP", "OTP message received");
            // The pattern "(?!^)" splits into single characters, for example "123" gives
            // ["1","2","3"]; the array is not used afterwards.
            String[] p = messageText.split("(?!^)");
        }));
        task.addOnFailureListener(e -> Log.e("SmsRetrieverError", e.getMessage()));
    }

    /** Does a quick check to ensure if permissions are granted
     *
     * @param context - available context
     * @param permissions - permissions to test
     * @return - true or false
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null permissions array counts as "all granted", and so does an empty
        // list.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    // Override back button on Login Activity

    @Override
    public void onBackPressed() {
        // The counter never resets on a timer, so two back presses at any distance apart exit; the
        // toast shows even on the exiting press.
        count = count + 1;
        Toast.makeText(this, "Press Back again to exit",
                Toast.LENGTH_SHORT).show();

        if(count == 2){
            count = 0;
            // finishAffinity closes this activity and every activity below it in the task.
            finishAffinity();
        }
    }

    public void showRootedPhoneDialog() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        RootDialogFragment rootDialogFragment = RootDialogFragment.newInstance();
        Bundle arg = new Bundle();
        rootDialogFragment.setArguments(arg);
        rootDialogFragment.show(fragmentManager, "root_dialog_fragment");

    }

    public void doPositiveClick() {
        finishAffinity();
    }

    public void doNegativeClick() {
       finishAffinity();
    }

    private void checkForLockOut() {
        // The stored lockout string is passed to the view model, which decides from it whether the
        // dialog shows; with no stored value there is no dialog.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString(LOCKOUT_KEY, null) != null
        && UserLoginViewModel.checkIfStillLockedOut(this , PreferenceManager.getDefaultSharedPreferences(this).getString(LOCKOUT_KEY, null))) {

            showLockedOutDialog();
        }
    }

    private void showLockedOutDialog() {

        FragmentManager fragmentManager = Objects.requireNonNull(this).getSupportFragmentManager();
        LockedOutDialog lockedOutDialog = LockedOutDialog.newInstance();
        lockedOutDialog.show(fragmentManager, "locked_out_dialog");
    }

    // Initiate intent to settings page to allow user to change wifi or data connection
    public void openInternetSettings(){
        // The result for this request code is not handled in this class.
        startActivityForResult( new Intent(Settings.ACTION_SETTINGS), 404); // 404 is an arbitrary request code
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume.
        unregisterReceiver(receiver);
        SmsReceiver.unbindListener();
    }

    public void dialogExit(){}

}
