/*
 * Shows the signed-in user's profile and their customer accounts (CIs), lets them pick one account
 * in a spinner and pay for, change or choose a plan for it, and lets them set a profile picture
 * from the gallery. onCreate injects the view model factory, onCreateView binds views, reads the
 * msisdn from default shared preferences, wires the click listeners and starts observing the
 * access token, and onViewCreated builds the view models, requests a token and starts observing
 * the stored user. Each token triggers a customer-info API call, and each emitted user refills the
 * spinner. Each spinner selection fills the per-account fields and buttons and writes the position
 * to static LiveData shared with HomeFragment, so both screens follow the same account. A picked
 * picture's file path is saved in preferences and decoded again on the next load.
 */
package com.pelravik.android.home.landingpage.views;

import android.Manifest;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.model.CustomerInfoDetails;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.landingpage.viewmodel.MyProfileViewModel;
import com.pelravik.android.home.payment.models.OptINRequest;
import com.pelravik.android.home.payment.models.OptOUTRequest;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.CalculateDaysRemaining;
import com.pelravik.android.home.utils.KenyaShillingFormatter;
import com.pelravik.android.home.utils.SnackbarToaster;
import com.pelravik.android.home.utils.ViewModelFactory;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

/**
 * My Profile Fragment for the Home Android Application
 */

public class MyProfileFragment extends Fragment {
    /**
     * Parses only the date part of the start and expiry timestamps, which are first split on "T".
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Request code for the gallery pick, checked in pickAndSetImageHolder; it equals
     * PERMISSION_ALL, but the two are delivered to different callbacks.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Argument key written by newInstance; onCreateView takes the msisdn from the "MSISDN"
     * preference instead.
     */
    private static final String MSISDN_STRING = "msisdn";
    static final Logger LOGGER = Logger.getLogger(MyProfileFragment.class.getName());
    @BindView(R.id.swiperefresh_profile)
    SwipeRefreshLayout swipeMe;
    @BindView(R.id.my_profile_name_letter_textView)
    TextView nameFirstLetterTextView;
    @BindView(R.id.my_profile_entire_name_textview)
    TextView fullNameTextView;
    @BindView(R.id.my_profile_phone_number_textview)
    TextView phoneNumberTextView;
    @BindView(R.id.my_profile_email_textview)
    TextView emailTextView;
    @BindView(R.id.my_profile_ci_spinner)
    Spinner ciSpinner;
    @BindView(R.id.my_profile_house_number_content)
    TextView houseNumber;
    @BindView(R.id.my_profile_subscription_date_content)
    TextView subscriptionDate;
    @BindView(R.id.my_profile_package_price_content)
    TextView packagePriceTextView;
    @BindView(R.id.my_profile_overpayment_content)
    TextView overPayment;
    @BindView(R.id.my_profile_payment_status_content)
    TextView paymentStatus;
    @BindView(R.id.my_profile_estate_name_content)
    TextView estate;
    @BindView(R.id.my_profile_region_content)
    TextView region;
    @BindView(R.id.my_profile_image_holder)
    ImageView imageHolder;
    @BindView(R.id.my_profile_due_date_content)
    TextView dueDate;
    @BindView(R.id.my_profile_change_plan_button)
    Button myProfileChangPlanButton;
    @BindView(R.id.my_profile_choose_plan_button)
    Button myProfileChoosePlanButton;
    @BindView(R.id.my_profile_pay_button)
    Button myProfilePayButton;
    /**
     * Request code used by every requestPermissions call in this class.
     */
    public static final int PERMISSION_ALL = 1;
    /**
     * Storage read access is needed to decode the picked picture straight from its file path.
     */
    protected static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Latest token delivered to observeToken, sent with the opt-in and opt-out calls.
     */
    String accessToken;
    String msisdn;
    /**
     * Product name of the selected CI, "--" until the first selection; the change-plan button
     * passes it as both of its product arguments.
     */
    String product = "--";
    /**
     * Static, so every instance and any other class share one value; set to the spinner position
     * on each selection.
     */
    public static final MutableLiveData<Integer> selectedCI = new MutableLiveData<>();
    MyProfileViewModel myProfileViewModel;
    HomePageViewModel homePageViewModel;
    AuthClientViewModel authClientViewModel;
    PaymentViewModel paymentViewModel;
    /**
     * Proration amount of the selected CI, passed to the change-plan flow.
     */
    String prorationAmount;
    /**
     * Set by buttonConfig on each selection and read by the pay button to choose between opt-in,
     * opt-out and payment.
     */
    String productName;

    /*Dependancy Instance for viewModelFactory*/
    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Puts the msisdn in the arguments bundle; this class itself reads the msisdn from shared
     * preferences.
     */
    public static MyProfileFragment newInstance(String msisdn){
        MyProfileFragment myProfileFragment = new MyProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MSISDN_STRING, msisdn);
        myProfileFragment.setArguments(bundle);
        return myProfileFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ButterKnife.bind(this, view);
        getArguments();
        // Falls back to an empty string when no "MSISDN" preference exists; the value keys both
        // the DB lookup and the customer-info call.
        msisdn = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("MSISDN", "");
        // Opens the gallery without checking permission first; onActivityResult checks it when the
        // pick returns.
        nameFirstLetterTextView.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        });
        // The observer uses homePageViewModel, which is assigned only in onViewCreated; LiveData
        // calls it only once the fragment is started, which comes after onViewCreated.
        observeToken();
        swipeMe.setOnRefreshListener(this::onRefresh);
        // All three buttons stay hidden until onItemSelected decides which apply to the chosen
        // account.
        myProfileChangPlanButton.setVisibility(View.INVISIBLE);
        myProfileChoosePlanButton.setVisibility(View.INVISIBLE);
        myProfilePayButton.setVisibility(View.INVISIBLE);
        imageHolder.setOnClickListener(v -> {
            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
            } else {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });
        myProfileChangPlanButton.setOnClickListener(v -> PaymentViewModel.onChangePlanClicked((AppCompatActivity) getActivity(), product, product, ciSpinner, msisdn, prorationAmount));

        myProfileChoosePlanButton.setOnClickListener(v ->  PaymentViewModel.onChoosePlanClicked((AppCompatActivity) getActivity(), ciSpinner, msisdn));

        // Staff (userType "staff"; the default is "customer") with a product name containing
        // "oneoff" in any case who have not opted in (default false) opt in; staff with "auto" in
        // the name opt out; everyone else goes to the payment flow. For example, a staff user
        // already opted in to an "OneOff" product with no "auto" in its name gets the payment
        // flow.
        myProfilePayButton.setOnClickListener(v -> {
            Log.i("Opt In Req", productName);
            if (productName.toLowerCase().contains("oneoff") &&
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userType", "customer").equals("staff") &&
                    !PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("Opted-In", false)) {
                // The request carries the app designation string and the CI currently shown in the
                // spinner.
                OptINRequest optINRequest =  new OptINRequest(
                        getResources().getString(R.string.home_android_app_designation),
                        ciSpinner.getSelectedItem().toString());
                paymentViewModel.makeOptInCall(getActivity(), optINRequest, accessToken);
            } else if (productName.toLowerCase().contains("auto") &&
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userType", "customer").equals("staff")){
                OptOUTRequest optOUTRequest = new OptOUTRequest(getResources().getString(R.string.home_android_app_designation), ciSpinner.getSelectedItem().toString());
                paymentViewModel.makeOptOutCall(getActivity(), optOUTRequest, accessToken);
            } else {
                PaymentViewModel.onPaymentClicked(this.product, (AppCompatActivity) getActivity(), ciSpinner, msisdn);
            }
        });

        return view;
    }

    /**
     * The factory must be injected here, before onViewCreated uses it; requireNonNull throws if
     * the fragment has no activity yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        /*  Inject dependencies through the application component */
        ((SafaricomHomeApplication) Objects.requireNonNull(getActivity()).getApplication())
                .getApplicationComponent()
                .inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        // All four view models are scoped to this fragment and built by the injected factory.
        myProfileViewModel = ViewModelProviders.of(this, viewModelFactory).get(MyProfileViewModel.class);
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);
        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);
        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        // An encoding or algorithm failure is only logged; the token request below still runs.
        try {
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException ex) {
            LOGGER.log(Level.WARNING, "Encoding Error {0}", ex);
        }
        authClientViewModel.requestForApigeeToken(getActivity());
        observeUserData();
    }

    /**
     * With either date missing the status is red "inactive", and the balance is written raw as
     * "Ksh " + balance + ".00" (balance "150" gives "Ksh 150.00"), or as the zero string if there
     * is no balance. Otherwise the expiry date decides the status, and the balance is left to
     * onItemSelected. A date that cannot be parsed leaves the status text unchanged.
     */
    final void calculateWhetherPlanIsActive(User user, int i) {
        String customerExpiryDate = user.getCustomerCIData().get(i).getExpiryDate();
        String customerStartDate = user.getCustomerCIData().get(i).getStartDate();

        if (customerExpiryDate == null || customerStartDate == null) {
            paymentStatus.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorRed));
            if (user.getCustomerCIData().get(i).getAccountBalance() != null) {
                String accountBalance = "Ksh " + user.getCustomerCIData().get(i).getAccountBalance() + ".00";
                overPayment.setText(accountBalance);
                paymentStatus.setText(R.string.landing_page_inactive);
            } else {
                overPayment.setText(R.string.my_profile_kshs_0_00);
                paymentStatus.setText(R.string.landing_page_inactive);
            }
        } else {
            // Keeps the text before the first "T"; a value without "T" is parsed whole.
            String[] expiryDateParts = customerExpiryDate.split("T");
            String expiryDate = expiryDateParts[0];
            try {
                // Only a result above zero counts as active; zero or a negative number shows the
                // inactive status in red.
                if (CalculateDaysRemaining.calculateNumberOfDaysRemaining(new Date(),
                        new SimpleDateFormat(DATE_FORMAT, Locale.UK).parse(expiryDate), getContext()) > 0) {
                    paymentStatus.setText(R.string.home_fragment_active);
                    paymentStatus.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorSafaricomGreen));

                } else {
                    paymentStatus.setText(R.string.home_fragment_inactive);
                    paymentStatus.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorRed));
                }
            } catch (ParseException ex){
                LOGGER.log(Level.WARNING, "Parse Exception", ex);
            }
        }
    }

    /**
     * Each emission from the DB LiveData rebuilds the spinner adapter and its listener. The stored
     * picture is loaded once per call, outside the observer.
     */
    public void observeUserData() {
        myProfileViewModel.getUserFromDB(msisdn).observe(this, user -> {
            // A user with no or an empty CI list gets only a notice; the fields keep whatever they
            // showed before.
            if(user != null && user.getCustomerCIData() != null && !user.getCustomerCIData().isEmpty()) {
                // Spinner positions follow the order of getCustomerCIData, so position i always
                // maps to get(i).
                List<String> accounts = new ArrayList<>();
                for (int i = 0; i < user.getCustomerCIData().size(); i++) {
                    accounts.add(user.getCustomerCIData().get(i).getCi());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_dropdown_item, accounts);
                ciSpinner.setAdapter(adapter);

                ciSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        selectedCI.setValue(i);
                        // observeSelectedAccount feeds changes to this value back into the
                        // spinner, so HomeFragment can also change the selection.
                        HomeFragment.selectedAccount.setValue(i);
                        HomeFragment.selectedAccountString.setValue(ciSpinner.getSelectedItem().toString());
                        CustomerInfoDetails selectedCustomerCIData = user.getCustomerCIData().get(i);
                        buttonConfig(user, i);

                        // A CI without a product id or name shows only the choose-plan button, and
                        // both dates read as not available.
                        if(selectedCustomerCIData.getProductId() == null || selectedCustomerCIData.getProductName() == null){
                            myProfilePayButton.setVisibility(View.INVISIBLE);
                            myProfileChangPlanButton.setVisibility(View.INVISIBLE);
                            myProfilePayButton.setEnabled(false);
                            myProfileChoosePlanButton.setVisibility(View.VISIBLE);
                            myProfileChangPlanButton.setText(R.string.choose_plan);
                            subscriptionDate.setText(R.string.not_available);
                            dueDate.setText(R.string.not_available);
                        } else{
                            myProfilePayButton.setVisibility(View.VISIBLE);
                            myProfileChangPlanButton.setVisibility(View.VISIBLE);
                            myProfilePayButton.setEnabled(true);
                            myProfileChoosePlanButton.setVisibility(View.INVISIBLE);
                            myProfileChangPlanButton.setText(R.string.change_plan);
                        }

                        // Dates and the formatted balance are written only when both dates exist;
                        // otherwise the date fields keep earlier text unless the branch above set
                        // them.
                        if(selectedCustomerCIData.getStartDate() != null && selectedCustomerCIData.getExpiryDate() != null){
                        String[] subscriptionDateSplit = selectedCustomerCIData.getStartDate().split("T");
                        String[] dueDateSplit = selectedCustomerCIData.getExpiryDate().split("T");
                        Date dateSubscription, dateDueDate;
                        try {
                            dateSubscription = new SimpleDateFormat(DATE_FORMAT, Locale.UK).parse(subscriptionDateSplit[0]);
                            dateDueDate = new SimpleDateFormat(DATE_FORMAT, Locale.UK).parse(dueDateSplit[0]);
                            String finalSubscriptionDate = new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(dateSubscription);
                            String dueDateString = new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(dateDueDate);
                            subscriptionDate.setText(finalSubscriptionDate);
                            dueDate.setText(dueDateString);
                            // A missing balance shows as 0, as for accounts without dates; a
                            // non-numeric one is logged below like a date that cannot be parsed.
                            Double accountBalance = Double.valueOf(Objects.toString(user.getCustomerCIData().get(i).getAccountBalance(), "0"));
                            // intValue drops the fraction before formatting: a balance of 150.75
                            // is shown as 150.
                            String finalAccountBalance = KenyaShillingFormatter.formatAmount().format(accountBalance.intValue());
                            overPayment.setText(finalAccountBalance);
                        } catch (ParseException | NumberFormatException ex){
                            LOGGER.log(Level.WARNING, "DateParseFailure", ex);
                        }
                        }
                        region.setText(selectedCustomerCIData.getRegionName());
                        if(selectedCustomerCIData.getEstateName() != null && !selectedCustomerCIData.getEstateName().isEmpty()){
                            String estateNameContent = selectedCustomerCIData.getEstateName();
                            // Names of 23 characters or more are cut to 23 and get "..." (a
                            // 30-character name becomes 26 characters); a null or empty name
                            // leaves the previous text.
                            if(estateNameContent.length() >= 23){
                                estateNameContent = estateNameContent.substring(0, 23) + "...";
                            }
                            estate.setText(estateNameContent);
                        }
                        if(selectedCustomerCIData.getProductCost() != null && !selectedCustomerCIData.getProductCost().isEmpty()) {
                            // The cost must be a whole-number string such as "1500"; the formatter
                            // then renders it for display.
                            String finalPackageAmount = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(selectedCustomerCIData.getProductCost()));
                            packagePriceTextView.setText(finalPackageAmount);
                        } else {
                            packagePriceTextView.setText("--");
                        }
                        houseNumber.setText(selectedCustomerCIData.getHouseNumber());
                        // The status is computed after the fields; product and proration are
                        // stored last for the plan buttons.
                        calculateWhetherPlanIsActive(user, i);
                        product = user.getCustomerCIData().get(i).getProductName();
                        prorationAmount = user.getCustomerCIData().get(i).getProrationAmount();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Lets a selection made in HomeFragment move this spinner.
                observeSelectedAccount();
                // Name, email and initial come from the first CI only; an empty or missing first
                // name leaves the initial blank.
                String firstLetterString = TextUtils.isEmpty(user.getCustomerCIData().get(0).getFirstName()) ? "" : Character.toString(user.getCustomerCIData().get(0).getFirstName().charAt(0));
                nameFirstLetterTextView.setText(firstLetterString);

                String fullName = user.getCustomerCIData().get(0).getFirstName() + " " + user.getCustomerCIData().get(0).getLastName();
                fullNameTextView.setText(fullName);
                phoneNumberTextView.setText(user.getMsisdn());
                emailTextView.setText(user.getCustomerCIData().get(0).getEmail());
            } else {
                SnackbarToaster.toastMySnackBar(Objects.requireNonNull(getActivity()), "There are no CIs for this number registered.");
            }
        });

        // A stored picture is shown only if the permission is already granted; otherwise
        // permission is requested and the initial stays on screen on this pass.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getString(R.string.profile_image_preference_key), null) != null) {
            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
            } else {
                setImageHolder(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(getString(R.string.profile_image_preference_key), null));
            }
        }
    }

    /**
     * Without permission the initial is shown again and permission is requested, but the pick is
     * still processed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            showDefaultViewOnScreen();
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        }

        pickAndSetImageHolder(requestCode, resultCode, data);
    }

    /**
     * Acts only on this request code, an OK result and non-null data; it reads the file path from
     * the DATA column of the picked item's first row, saves it for observeUserData, and shows it.
     */
    private void pickAndSetImageHolder(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == getActivity().RESULT_OK
                && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = Objects.requireNonNull(Objects.requireNonNull(getActivity()).getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null));
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // apply writes asynchronously; the path is also passed on directly, so display does
            // not wait for the write.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putString(getString(R.string.profile_image_preference_key), picturePath)
                    .apply();
            setImageHolder(picturePath);
        }
    }

    /**
     * On OutOfMemoryError it decodes again with inSampleSize 2, halving each side (4000x3000
     * becomes 2000x1500, a quarter of the pixels); a second failure is only logged.
     */
    private void setImageHolder(String picturePath) {
        try {
            showImageOnScreen(BitmapFactory.decodeFile(picturePath));
        } catch (OutOfMemoryError ex) {
            Log.e("OutOfMemory", ex.toString());
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                showImageOnScreen(BitmapFactory.decodeFile(picturePath, options));
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }
    }

    /**
     * Moves the spinner to any non-null position posted by HomeFragment, animating the change.
     */
    private void observeSelectedAccount() {
        HomeFragment.selectedAccount.observe(this, position -> {
            if (position != null) {
                ciSpinner.setSelection(position, true);
            }
        });
    }

    /**
     * Returns false at the first permission not granted; a null context or array yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The picture replaces the initial, which stays hidden until showDefaultViewOnScreen.
     */
    private void showImageOnScreen(Bitmap imageBitmap) {
        nameFirstLetterTextView.setVisibility(View.INVISIBLE);
        imageHolder.setImageBitmap(imageBitmap);
        imageHolder.setVisibility(View.VISIBLE);
    }

    private void showDefaultViewOnScreen() {
        nameFirstLetterTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Registering a new observer makes it receive the current token, which repeats the
     * customer-info call and then stops the refresh spinner.
     */
    public void onRefresh() {
        observeToken();
    }

    /**
     * For each token: store it, request customer info for the msisdn, and end any pull-to-refresh
     * in progress.
     */
    public void observeToken() {
        AuthClientViewModel.accessToken.observe(this, newAccessToken -> {
            accessToken = newAccessToken;
            homePageViewModel.makeCustomerInfoAPICall((AppCompatActivity) getActivity(), msisdn, newAccessToken);
            if(swipeMe.isRefreshing()){
                swipeMe.setRefreshing(false);
            }
        });
    }

    /**
     * Stores the product name for the pay button and enables both plan buttons; onItemSelected may
     * then hide or disable them again when the CI has no product.
     */
    final void buttonConfig(User user, int position) {
        productName = user.getCustomerCIData().get(position).getProductName();
        myProfileChangPlanButton.setEnabled(true);
        myProfilePayButton.setEnabled(true);
        myProfilePayButton.setText("Pay");
    }
}
