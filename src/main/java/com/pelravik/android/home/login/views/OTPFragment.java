/*
 * Runs the one-time passcode step of login. It shows a four-digit pin entry, asks for a passcode
 * for the phone number once an access token arrives, and checks what the user types against a
 * passcode kept in default shared preferences. The lifecycle callbacks set things up in order:
 * onCreate injects the view model factory, onCreateView binds views and wires the buttons,
 * onViewCreated builds the view models, starts the resend countdown and subscribes to the token,
 * and onActivityCreated builds the SMS receiver that onStart registers and onStop unregisters. A
 * matching SMS fills the pin and presses submit, so it takes the same validation path as a manual
 * tap.
 */
package com.pelravik.android.home.login.views;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.utils.SmsReceiver;
import com.pelravik.android.home.utils.SnackbarToaster;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class OTPFragment extends Fragment {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    AuthClientViewModel authClientViewModel;
    UserLoginViewModel userLoginViewModel;
    HomePageViewModel homePageViewModel;
    @BindView(R.id.login_otp_one)
    Pinview otpOne;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.login_wait_label)
    TextView waitMessage;
    @BindView(R.id.otp_back_button)
    ImageView backButton;
    @BindView(R.id.resend_text_button)
    Button resendTextButton;
    @BindView(R.id.otp_progress_bar)
    ProgressBar otpProgressBar;
    @BindView(R.id.otp_countdown)
    TextView countDownTextView;
    /**
     * Phone number read from the fragment arguments; it is sent with each passcode request and
     * passed on to the success screen.
     */
    private String msisdn;
    /**
     * Built by the login view model in onViewCreated, restarted on each resend, and given its
     * finish callback after an SMS autofill.
     */
    CountDownTimer countDownTimer;
    private AppCompatActivity activity;
    /**
     * Created in onActivityCreated, which runs before onStart registers it; onStop unregisters it,
     * so it is registered only while the fragment is started.
     */
    private SmsReceiver smsBroadcastReceiver;
    private IntentFilter intentFilter;
    /**
     * Both tokens start null and are filled by the observers in observeToken and observeUserToken;
     * the resend button sends whatever values they hold at that moment.
     */
    private String deviceToken;
    private String accessToken;
    /**
     * Counts wrong complete entries, starting from 1; validateOTPAndStartNextActivity turns it
     * into a lockout.
     */
    int count = 1;

    public OTPFragment() {
    }

    /**
     * Creates the fragment with an empty arguments bundle, so both msisdn lookups find nothing
     * unless entries are added before the view is created.
     */
    public static OTPFragment newInstance() {
        OTPFragment fragment = new OTPFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the SMS receiver here so that it exists by the time onStart registers it.
        runBroadcastReceiver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the back button, which calls onBackPressed on this activity.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection after super fills viewModelFactory, which onViewCreated needs to build the
        // view models; it casts the application object to the app's own Application subclass.
        super.onCreate(savedInstanceState);
        ((SafaricomHomeApplication) Objects.requireNonNull(getActivity()).getApplication()).getApplicationComponent().inject(this);
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msisdn = getArguments() != null ? getArguments().getString("msisdn") : null;
        SpannableString spannableWaitMessage = new SpannableString(Objects.requireNonNull(getActivity()).getResources().getString(R.string.wait_for_otp_verify_message, msisdn));
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the span reopens LoginActivity.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            //Make the text not underlined
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Makes the characters from offset 58 up to, but not including, 72 tappable; setSpan
        // throws if the formatted message is shorter than 72 characters, so this range has to
        // match the string resource and its msisdn.
        spannableWaitMessage.setSpan(cs, 58, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        waitMessage.setText(spannableWaitMessage);
        waitMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tap flash that LinkMovementMethod would otherwise
        // show.
        waitMessage.setHighlightColor(Color.TRANSPARENT);
        // All three view models come from the injected factory and are scoped to this fragment.
        userLoginViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserLoginViewModel.class);
        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);
        countDownTimer = userLoginViewModel.createCountDownTimer(getContext(), countDownTextView, resendTextButton);
        // Started at once, so the wait before a resend begins when the screen opens.
        countDownTimer.start();
        // The first passcode request is sent from inside this subscription chain rather than here,
        // because it needs the access token first.
        observeToken();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        ButterKnife.bind(this, view);
        otpProgressBar.setVisibility(View.INVISIBLE);
        // Reads msisdn under the key from string resources; onViewCreated later reads it again
        // under the literal key msisdn, and that later value is the one the rest of the fragment
        // uses.
        msisdn = getArguments() != null ? getArguments().getString(getString(R.string.msisdn_key)) : null;
        // Submit stays disabled until the pin listener or an SMS autofill has supplied four
        // digits.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener((view1) -> validateOTPAndStartNextActivity());
        backButton.setOnClickListener((view1) -> Objects.requireNonNull(activity).onBackPressed());
        // Resend restarts the countdown, disables itself and asks for a new passcode with the
        // tokens held at this moment.
        resendTextButton.setOnClickListener((view1) -> {
            countDownTimer.start();
            otpProgressBar.setVisibility(View.INVISIBLE);
            resendTextButton.setEnabled(false);
            userLoginViewModel.makeOTPAPICall(getActivity(), accessToken, msisdn, deviceToken);
        });
        otpOne.setInputType(Pinview.InputType.NUMBER);
        otpOne.setPinViewEventListener((Pinview pinview, boolean fromUser) -> {
            // Runs on pin changes; once four digits are in, it enables submit and hides the
            // keyboard.
            if (otpOne.getValue().length() == 4) {
                submitButton.setEnabled(true);
                UserLoginViewModel.hideSoftKeyboard(Objects.requireNonNull(getActivity()));
            }
        });
        otpOne.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh filter for the SMS-retrieved action is built on each start before registering.
        intentFilter = new android.content.IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        Objects.requireNonNull(getActivity()).registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so each start is matched by one stop.
        Objects.requireNonNull(getActivity()).unregisterReceiver(smsBroadcastReceiver);
        SmsReceiver.unbindListener();
    }

    /**
     * Picks one of three outcomes. Fewer than four digits clears the pin and asks for the correct
     * passcode without counting an attempt. A complete pin that differs from the stored passcode
     * counts a failure: while count is 1 to 5 it clears the pin, shows an error and increments, so
     * the sixth wrong entry reaches the else branch, resets count to 1, records a lockout through
     * the view model and goes back. A match opens the success screen.
     */
    public void validateOTPAndStartNextActivity() {
        String otpNumbers = otpOne.getValue();
        int otpNumbersLength;
        otpProgressBar.setVisibility(View.INVISIBLE);
        otpNumbersLength = otpOne.getValue().length();
        if (otpNumbers.length() < 4 || otpNumbers.equals("")) {
            clearFieldsOnWrongPassword(otpNumbersLength);
            SnackbarToaster.toastMySnackBar("Please enter the correct OTP.", Objects.requireNonNull(getActivity()));
        }
        else if(!otpNumbers.equals(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getString(R.string.otp_preferences_key), getString(R.string.otp_preference_default_message)))) {
            if (count <= 5) {
                clearFieldsOnWrongPassword(otpNumbersLength);
                SnackbarToaster.toastMySnackBar(getString(R.string.incorrect_otp_error_message), Objects.requireNonNull(getActivity()));
                count++;
            } else {
                count = 1;
                SnackbarToaster.toastMySnackBar("You have been locked out due to incorrect input, try again in 5 minutes.", Objects.requireNonNull(getActivity()));
                userLoginViewModel.lockoutUserFromLoggingIn(getContext());
                getActivity().onBackPressed();
            }
        }
        else {
            Intent successActivityIntent = new Intent(getActivity(), SuccessLoginActivity.class);
            // SuccessLoginActivity reads the number back under this same msisdn extra key.
            successActivityIntent.putExtra("msisdn", msisdn);
            startActivity(successActivityIntent);
        }
    }

    /**
     * Clears the pin by sending delete key events to the focused box, one more than the given
     * length; for example, a four-digit entry gets five deletes.
     */
    public void clearFieldsOnWrongPassword(int otpLength) {
        for (int i = 0; i <= otpLength; i++) {
            otpOne.onKey(otpOne.getFocusedChild(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }
    /**
     * Expects at least four characters and throws on shorter input; the SMS path only passes a
     * four-digit regex match.
     */
    private void autoFillInOTP(String code) {
        String pinOne = String.valueOf(code.charAt(0));
        String pinTwo = String.valueOf(code.charAt(1));
        String pinThree = String.valueOf(code.charAt(2));
        String pinFour = String.valueOf(code.charAt(3));
        otpOne.setValue(pinOne + pinTwo + pinThree + pinFour);
        submitButton.setEnabled(true);
    }

    private void observeToken() {
        // accessToken is a static LiveData on AuthClientViewModel; each emission saves the token
        // and then subscribes to the stored user record.
        AuthClientViewModel.accessToken.observe(this, token -> {
            accessToken = token;
            observeUserToken();
        });
    }
    private void observeUserToken() {
        homePageViewModel.getUserFromDatabase(msisdn).observe(this, user -> {
            // A missing user leaves deviceToken as it was (null on the first call), and the
            // passcode request is still sent.
            if (user != null) deviceToken = user.getDeviceToken();
            userLoginViewModel.makeOTPAPICall(getActivity(), accessToken, msisdn, deviceToken);
        });
    }

    /**
     * Only builds the receiver and a filter; registration happens in onStart.
     */
    private void runBroadcastReceiver() {
        intentFilter = new android.content.IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        smsBroadcastReceiver = new SmsReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any exception while handling the broadcast, such as a missing status extra, is
                // logged and dropped.
                try {
                    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                        Bundle extras = intent.getExtras();
                        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                        Log.i("Broadcast Reciever", "Its running.....");
                        Log.i("Status Code", String.valueOf(status.getStatusCode()));
                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                // Get SMS message contents.
                                String otp = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                                // Fill in the message's four-digit code and submit it.
                                Matcher code = Pattern.compile("\\d{4}").matcher(otp);
                                // The first run of four consecutive digits anywhere in the SMS is
                                // taken as the passcode; a message without one is ignored.
                                if (!code.find()) break;
                                autoFillInOTP(code.group());
                                // Calls the timer's finish callback directly, then presses submit
                                // so the filled code goes through validateOTPAndStartNextActivity.
                                countDownTimer.onFinish();
                                submitButton.callOnClick();
                                break;
                            case CommonStatusCodes.TIMEOUT:
                                Log.i("Auto OTP Timeout", "The call has failed, we don't know why....");
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.i("Test", e.getMessage());
                }
            }
        };
    }
}
