/*
 * Lets the user choose the account identifier (ci) to pay for and opens
 * InternetPlusPaymentActivity with that choice as the "ci" extra. The choice comes either from a
 * spinner filled with the "accounts" string list passed in the intent or from a text field the
 * user types into. The two radio buttons switch which input is shown, and the Next button reads
 * from whichever one is not GONE. Typed values of eight or more characters go to PaymentViewModel
 * for a server lookup. The static ciDetails and then ciValid LiveData are observed, and Next is
 * enabled only when ciValid reports true, so a spinner choice also waits on that check; an edit of
 * the number or a switch back to the spinner disables it again.
 */
package com.pelravik.android.home.products.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.payment.models.CIRequest;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.util.ArrayList;

import javax.inject.Inject;

public class AccountPickerActivity extends AppCompatActivity {

    @BindView(R.id.select_account_ci_spinner)
    Spinner ciSpinner;
    @BindView(R.id.select_account_my_number_edittext)
    EditText ciEditText;
    @BindView(R.id.select_account_my_number_radio_button)
    RadioButton myNumberRadioButton;
    @BindView(R.id.select_account_other_number_radio_button)
    RadioButton otherNumberRadioButton;
    @BindView(R.id.select_account_button)
    Button nextButton;

    /**
     * Sent with every CI lookup through PaymentViewModel.getCIDetails.
     */
    String accessToken;
    @Inject
    ViewModelFactory viewModelFactory;
    PaymentViewModel paymentViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SafaricomHomeApplication) getApplication()).getApplicationComponent().inject(this);

        setContentView(R.layout.activity_select_account);
        // Binding looks views up in the inflated layout, so it must follow setContentView; until
        // then every @BindView field is null.
        ButterKnife.bind(this);

        // The spinner offers exactly the strings the caller passed under "accounts", in the same
        // order.
        ArrayList<String> accounts = getIntent().getStringArrayListExtra("accounts");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_layout_textview, accounts);

        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        accessToken = HomeFragment.accessTokenObservable.getValue();

        ciSpinner.setAdapter(adapter);
        // Next stays disabled until a lookup reports a valid CI through ciValid.
        nextButton.setEnabled(false);

        nextButton.setOnClickListener((v) -> {
            Intent intent = new Intent(AccountPickerActivity.this, InternetPlusPaymentActivity.class);
            // The spinner is used while it is VISIBLE or INVISIBLE; the typed text is used only
            // once the spinner is GONE, which happens after the other-number radio button changes
            // state.
            if (ciSpinner.getVisibility() != View.GONE)
                intent.putExtra("ci", ciSpinner.getSelectedItem().toString());

            else intent.putExtra("ci", ciEditText.getText().toString());
            startActivity(intent);
        });

        setListenerOnCiEditText();
        radioButtonSetupListener();
    }

    /**
     * On ci edittext listener what will listen to change in Ci text to make a
     * network request to fetch ci details from the server
     */
    private void setListenerOnCiEditText() {
        ciEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edited number is unchecked until its own lookup answers.
                nextButton.setEnabled(false);
                // Lookups start at eight characters, and each later edit at or above that length
                // sends a new request. For example, typing a ninth character requests again with
                // the nine-character value.
                if (ciEditText.getText().length() >= 8) {
                    CIRequest ciRequest = new CIRequest();

                    ciRequest.setApp(getResources()
                             .getString(R.string.home_android_app_designation));
                    ciRequest.setCi(ciEditText.getText().toString());

                    paymentViewModel.getCIDetails(AccountPickerActivity.this,
                            ciRequest,accessToken);

                    // Observation begins only once a request has been sent, so the results of the
                    // lookup are watched from that point on.
                    observeCIData();
                }
            }
        });
    }

    /**
     * Observe and start listening for new CI number information from the server
     * when a new request has been requested
     */
    public void observeCIData() {
        // ciDetails is static on PaymentViewModel, so it is shared rather than held per instance.
        // Any emission, whatever its content, moves on to watching ciValid. The earlier observer of
        // this screen is dropped first, so each lookup is watched once.
        PaymentViewModel.ciDetails.removeObservers(this);
        PaymentViewModel.ciDetails.observe(this, returnedCIDetails -> {
            observeCIValidity();
        });
    }

    /**
     * Listener what will listen to the value of CIvalid(from the server) and allow the
     * user to proceed to the next payment activity
     */
    public void observeCIValidity() {
        PaymentViewModel.ciValid.removeObservers(this);
        PaymentViewModel.ciValid.observe(this, aBoolean -> {
            // Next follows the latest result: true enables it, false disables it.
            nextButton.setEnabled(aBoolean);
        });
    }

    /**
     * Listener responsible for checking current condition of the radio button
     */
    public void radioButtonSetupListener() {
        // Checking "my number" brings back the account list and hides the text field, so Next then
        // reads the spinner's selection; a check of the typed number does not stand for it.
        myNumberRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            ciSpinner.setVisibility(View.VISIBLE);
            ciEditText.setVisibility(View.GONE);
            nextButton.setEnabled(false);
        });

        otherNumberRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            ciSpinner.setVisibility(View.GONE);
            ciEditText.setVisibility(View.VISIBLE);
        });
    }


}
