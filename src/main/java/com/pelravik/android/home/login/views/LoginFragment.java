package com.pelravik.android.home.login.views;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.utils.FragmentWorker;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.dialogs.DialogToaster;
import com.pelravik.android.home.utils.dialogs.LoginErrorDialog;
import com.pelravik.android.home.utils.dialogs.NoInternetErrorDialog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

public class LoginFragment extends Fragment {

    @Inject ViewModelProvider.Factory viewModelFactory;
    private  static final String MSISDN = "msisdn";
    @BindView(R.id.login_button) Button loginButton;
    @BindView(R.id.login_phone_number_editText) EditText numberInput;
    @BindView(R.id.login_terms_checkbox) CheckBox termsAndConditionsCheckBox;
    @BindView(R.id.login_progress_bar) ProgressBar progressBar;
    @BindView(R.id.login_phone_textView) TextView enterOTPTextView;
    @BindView(R.id.login_phone_number_drop_down_haha) TextView phoneNumberDropDown;
    @BindView(R.id.login_terms_conditions_text) TextView termsAndConditionsText;

    AppCompatActivity activity;
    /**
     * Token gate: 1 lets the next token emission start the customer lookup, and it is cleared
     * after one use. Each login attempt sets it, and observeValidCustomer raises it again on each
     * validity result.
     */
    int tokenGate = 1;
    Intent browserIntent;
    Logger logger = Logger.getLogger(getClass().getName());

    UserLoginViewModel userLoginViewModel;
    AuthClientViewModel authClientViewModel;
    HomePageViewModel homePageViewModel;

    private Handler splashHandler = new Handler();

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SafaricomHomeApplication) Objects.requireNonNull(getActivity()).getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears all default shared preferences, including the login flag and the stored msisdn,
        // but keeps the lockout value that LoginActivity reads.
        String lockOut = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("LockOut", null);
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().clear().putString("LockOut", lockOut).apply();

        // Moving the logo from the centre to the top of the Login Fragment
        new FragmentWorker().moveTheLogo(Objects.requireNonNull(getView()).findViewById(R.id.login_logo_safaricom_animated), getContext());

        // The 3000 ms delay lets the logo finish moving to the top before the controls appear. The
        // runnable is never removed, so it can fire after the fragment's view is gone.
        splashHandler.postDelayed(() -> {
            letThereBeLight();
            UserLoginViewModel.setUpTouchListener(Objects.requireNonNull(activity).findViewById(R.id.root_login_activity), activity);
        }, 3000);

        userLoginViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserLoginViewModel.class);
        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);
        try {
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException ex) {
            logger.log(Level.WARNING, "Encoding Error {0}", ex);
        }
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run after onAttach, which sets activity; otherwise this throws
        // NullPointerException.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);

        inTheBeginingDarkness();


        Bundle bundle = getArguments(); // Get a bundle from login Activity

        // Arguments must be set, or this throws. A stored number such as "0712345678" is shown as
        // "712345678" because substring(1) drops the first character.
        if (Objects.requireNonNull(bundle).getString(MSISDN) != null) {
            numberInput.setText(Objects.requireNonNull(bundle.getString(MSISDN)).substring(1)); // If the bundle has a phone number string use it to autofill the phone number.
        }

        loginButton.setOnClickListener(v -> {

            if (termsAndConditionsCheckBox.isChecked()) {
                progressBar.setVisibility(View.VISIBLE);
                // The button is re-enabled on validation failure, on cancelling the no-internet
                // dialog, and again in onResume.
                loginButton.setEnabled(false);// Block the user from tapping more times than required
                numberInputValidation();
            } else {
                DialogToaster.toastMyDialog(activity.getSupportFragmentManager(), LoginErrorDialog.newInstance("Please accept our Terms and Conditions before logging in.", "Terms and Conditions"), "Terms_&_Conditions");
            }
        });

        loginButton.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.login_button_v24));
        String termsAndConditionsString = activity.getResources().getString(R.string.login_terms_and_conditions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsAndConditionsCheckBox.setText(Html.fromHtml(termsAndConditionsString, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            termsAndConditionsCheckBox.setText(Html.fromHtml(termsAndConditionsString), TextView.BufferType.SPANNABLE);
        }
        termsAndConditionsText.setOnClickListener((v) ->  {
                browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.kilima-connect.example/downloads/terms_and_conditions.pdf"));
                startActivity(browserIntent);
        });
        return rootView;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) Objects.requireNonNull(activity).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    private void observeToken() {

        // Each login attempt calls this, replacing this fragment's observer on the static LiveData.
        // The token gate stops repeat emissions from triggering more API calls; it is raised only
        // after observe, so the held token that observe replays at once is skipped and the token
        // requested for this attempt is used.
        tokenGate = 0;
        AuthClientViewModel.accessToken.removeObservers(this);
        AuthClientViewModel.accessToken.observe(this, token -> {
            if (tokenGate == 1){
                // The field holds the number without its leading zero, for example "712345678", so
                // "0" is put back before the API call.
                String msisdn = "0" + numberInput.getText().toString();
                homePageViewModel.makeCustomerInfoAPICall(activity, msisdn, token, loginButton, progressBar);
                observeValidCustomer();
                tokenGate = 0;
            }
        });
        tokenGate = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        progressBar.setVisibility(View.INVISIBLE);
        loginButton.setEnabled(true);
    }

    private void numberInputValidation() {
        progressBar.setVisibility(View.VISIBLE); // Show the spinner just as user starts checking phone number validity

        // Nine digits is the minimum length, for example "712345678"; longer input passes this
        // check.
        if (numberInput.getText() == null || numberInput.getText().length() < 9) { // Check the phone number length
            SnackbarToaster.toastMySnackBar(getString(R.string.invalid_phone_number_length), Objects.requireNonNull(getActivity()));
            loginButton.setEnabled(true); // Release the user from jail
            progressBar.setVisibility(View.INVISIBLE); // Hide the progress bar indicating the failure to proceed.

        } else if (!UserLoginViewModel.matchesPhoneNumberStartsWithSeven(numberInput.getText().toString())) { //Check if the phone number has a leading 7
            SnackbarToaster.toastMySnackBar(getString(R.string.invalid_phone_number_input), Objects.requireNonNull(getActivity()));
            loginButton.setEnabled(true); // Release the user from  jail
            progressBar.setVisibility(View.INVISIBLE); // Hide the progress bar indicating the failure to proceed.
        } else {
            networkConnectionCheck();
        }
    }

    // A livedata method that observes whether the customer is valid or not
    private void observeValidCustomer() {

        // Each emission raises tokenGate by one, whatever the result, so with a value of 0 a later
        // token can trigger another lookup.
        HomePageViewModel.ciValid.removeObservers(this);
        HomePageViewModel.ciValid.observe(this, isValid -> {
            if (isValid) {
                Intent intent = new Intent(getActivity(), OTPActivity.class);
                intent.putExtra(MSISDN, "0" + numberInput.getText().toString());
                startActivity(intent);
            }
            tokenGate = tokenGate + 1;
        });
    }

    // Hide the login controls until the logo animation finishes
    private void inTheBeginingDarkness() {

        loginButton.setVisibility(View.INVISIBLE);
        numberInput.setVisibility(View.INVISIBLE);
        termsAndConditionsCheckBox.setVisibility(View.INVISIBLE);
        enterOTPTextView.setVisibility(View.INVISIBLE);
        phoneNumberDropDown.setVisibility(View.INVISIBLE);
        termsAndConditionsText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

    }

    private void letThereBeLight() {

        loginButton.setVisibility(View.VISIBLE);
        numberInput.setVisibility(View.VISIBLE);
        termsAndConditionsCheckBox.setVisibility(View.VISIBLE);
        enterOTPTextView.setVisibility(View.VISIBLE);
        phoneNumberDropDown.setVisibility(View.VISIBLE);
        termsAndConditionsText.setVisibility(View.VISIBLE);

    }

    private void networkConnectionCheck() {
        if (isNetworkConnected()) {
            authClientViewModel.requestForApigeeToken(getActivity(), loginButton);
            observeToken();
        } else if (termsAndConditionsCheckBox.isChecked()) {
            userLoginViewModel.internetAlertDialogBuilder((AppCompatActivity) getActivity());
            // The flag is reset to false after it is handled, so the next cancel is seen as a new
            // change.
            NoInternetErrorDialog.userCancel.observe(this, userDecidedToCancel -> {
                if (userDecidedToCancel) {
                    progressBar.setVisibility(View.INVISIBLE); // Hide the progress bar indicating the failure to proceed.
                    loginButton.setEnabled(true); // Release the user from jail
                    NoInternetErrorDialog.userCancel.setValue(false);
                }
            });
        } else {
            SnackbarToaster.toastMySnackBar(getString(R.string.terms_and_conditions_acceptance_warning), Objects.requireNonNull(getActivity()));
        }
    }

}
