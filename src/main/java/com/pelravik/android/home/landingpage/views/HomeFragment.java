/*
 * Shows the landing page for one account holder: it picks a layout by screen size, obtains an
 * access token, then loads customer and package data and renders the account chosen in a spinner.
 * onCreate injects the view model factory, onCreateView inflates and binds the views and hides the
 * content behind a load spinner, and onViewCreated creates the view models, requests a token and
 * starts observeToken. Each token triggers the data calls and observeUserData, whose user fills
 * the spinner; each spinner selection publishes into the static LiveData fields, requests graph
 * data and redraws the screen through updateProfileInformation. The static fields and
 * MyProfileFragment.selectedCI carry the selected account between this screen and others.
 */
package com.pelravik.android.home.landingpage.views;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravik.android.home.R;
import com.pelravik.android.home.SafaricomHomeApplication;
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.linkutilization.model.BarGraphRequest;
import com.pelravik.android.home.linkutilization.model.CIRequestUtilization;
import com.pelravik.android.home.linkutilization.model.LineGraphRequest;
import com.pelravik.android.home.linkutilization.viewmodel.GraphDataViewModel;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;
import com.pelravik.android.home.utils.CalculateDaysRemaining;
import com.pelravik.android.home.utils.KenyaShillingFormatter;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.dialogs.NoInternetErrorDialog;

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

public class HomeFragment extends Fragment {


    //create class reference variables
    HomePageViewModel homePageViewModel;
    PaymentViewModel paymentViewModel;
    AppCompatActivity mActivity;
    Context mContext;
    int fragmentSwitchCount;

    GraphDataViewModel graphViewModel;

    String accessToken;

    /**
     * Compared against 5.35 in onCreateView to choose between the full and the small layout.
     */
    double screenInches; // screen size in inches

    /**
     * Lower-cased product name of the selected account, set in checkForSpeedAndUpdateView; stays
     * null until an account with a known tier is selected, and is passed to the pay and plan
     * handlers.
     */
    String userProduct;
    /**
     * Proration amount of the selected account, set alongside userProduct and handed to the
     * change-plan handler.
     */
    String prorationAmount;
    /**
     * Read from default shared preferences under MSISDN_STRING, with an empty string when nothing
     * is stored.
     */
    String msisdn;
    /**
     * The user LiveData observed most recently, kept so that its observers can be removed before
     * the next token's user is observed.
     */
    LiveData<User> userData;

    AuthClientViewModel authClientViewModel;
    UserLoginViewModel userLoginViewModel;

    /**
     * Tier names matched with case-sensitive contains against product names, in the order Bronze,
     * Silver, Gold, Platinum, Diamond, so the first match wins.
     */
    private static final CharSequence BRONZE = "Bronze";
    private static final CharSequence SILVER = "Silver";
    private static final CharSequence PLATINUM = "Platinum";
    private static final CharSequence DIAMOND = "Diamond";

    /**
     * Used as both the argument key in newInstance and the preferences key in onCreateView.
     */
    private static final String MSISDN_STRING = "MSISDN";

    /**
     * Static, so they outlive this fragment and are read by other screens; selectedAccount holds
     * the spinner position and selectedAccountString the account text at that position.
     */
    public static final MutableLiveData<Integer> selectedAccount = new MutableLiveData<>();
    public static final MutableLiveData<String> selectedAccountString = new MutableLiveData<>();

    /**
     * Copied from the progress labels at the end of updateProfileInformation, so they match what
     * the screen shows.
     */
    public static MutableLiveData<String> selectedAccountSpeed = new MutableLiveData<>();
    public static MutableLiveData<String> selectedAccountPackage = new MutableLiveData<>();
    /**
     * accountBalance and proration are set on each spinner selection, while accessTokenObservable
     * repeats each token received in observeToken.
     */
    public static final MutableLiveData<String> accountBalance = new MutableLiveData<>();
    public static final MutableLiveData<String> accessTokenObservable = new MutableLiveData<>();
    public static final MutableLiveData<String> proration = new MutableLiveData<>();


    /**
     * Bound by ButterKnife.bind in onCreateView to whichever of the two layouts was inflated, so
     * both layouts feed these same fields.
     */
    @BindView(R.id.landing_progress_dialog)
    ProgressBar mainProgressBar;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeMe;

    @BindView(R.id.landing_progress_due_date_label)
    TextView landingProgressDueDateLabel;

    @BindView(R.id.landing_progress_package_type_label)
    TextView landingProgressPackageTypeLabel;

    @BindView(R.id.landing_progress_speed_label)
    TextView landingProgressSpeedLabel;

    @BindView(R.id.landing_progress_mbps_label)
    TextView landingProgressMbpsLabel;

    @BindView(R.id.landing_name_textview)
    TextView landingNameTextView;

    @BindView(R.id.landing_address_textview)
    TextView landingAddressTextView;

    @BindView(R.id.landing_estate_textview)
    TextView landingEstateTextView;

    @BindView(R.id.landing_package_speed_label)
    TextView landingPackageSpeedLabelTextView;

    @BindView(R.id.landing_package_price_label)
    TextView landingPackagePriceLabelTextView;

    @BindView(R.id.landing_package_type_label)
    TextView landingPackageTypeLabelTextView;

    @BindView(R.id.landing_service_plan_title)
    TextView servicePlanTitle;


    @BindView(R.id.landing_package_speed_content)
    TextView landingPackageSpeedTextView;

    @BindView(R.id.landing_package_type_content)
    TextView landingPackageTypeTextView;

    @BindView(R.id.landing_package_price_content)
    TextView landingPackagePrice;

    @BindView(R.id.landing_ci_spinner)
    Spinner landingCISpinner;

    @BindView(R.id.landing_active_textview)
    TextView landingActiveTextView;

    @BindView(R.id.landing_pay_button)
    Button payButton;

    @BindView(R.id.landing_change_plan_button)
    Button changePlanButton;

    @BindView(R.id.landing_choose_plan_button)
    Button choosePlanButton;

    @BindView(R.id.landing_progress_no_ci_warning)
    TextView noCiWarning;

    @BindView(R.id.landing_progress_no_ci_call_to_action)
    TextView noCiCallToAction;

    /**
     * Three stacked bars: a grey full track, a tier-tinted full track and the due-date progress
     * itself; colorMyProgress and updateViewForCIWithoutInfo switch which track shows.
     */
    @BindView(R.id.landing_due_date_progress_bar_colored_background)
    ProgressBar dueDatePbColoredBackground;

    @BindView(R.id.landing_due_date_progress_bar_background)
    ProgressBar dueDatePbBackground;

    @BindView(R.id.landing_due_date_progress_bar)
    ProgressBar dueDatePb;

    @BindView(R.id.landing_package_sms_label)
    TextView smsLabel;

    @BindView(R.id.landing_package_sms_content)
    TextView smsContent;

    /**
     * Injected in onCreate and needed in onViewCreated to build every view model.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Stores the msisdn in the argument bundle under MSISDN_STRING.
     */
    public static HomeFragment newInstance(String msisdn) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MSISDN_STRING, msisdn);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Named after the runtime class's simple name; used to log encoding and date parse failures.
     */
    Logger logger = Logger.getLogger(this.getClass().getSimpleName());

    //create a constructor for the fragment
    public HomeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment is not attached; injection has to happen here,
        // before onViewCreated reads viewModelFactory.
        SafaricomHomeApplication app = (SafaricomHomeApplication) Objects.requireNonNull(getActivity()).getApplication();
        app.getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        /*
        get the screen size, and choose the approriate layout*/
        screenInches = HomePageViewModel.getRealScreenSizeInInches(Objects.requireNonNull(getActivity()));

        View view;
        // A 5.5-inch screen gets fragment_home and a 5.0-inch screen gets fragment_home_small;
        // exactly 5.35 takes the small layout.
        if (screenInches > 5.35) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_home_small, container, false);
        }

        // Binding must come before any of the field views below are touched.
        ButterKnife.bind(this, view);
        //get the activity
        mActivity = (AppCompatActivity) getActivity();
        mContext = getContext();

        msisdn = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(MSISDN_STRING, "");


        //empty progress bar for progress bar, and due date managment
        dueDatePbBackground.setProgress(100);
        dueDatePbBackground.setVisibility(View.VISIBLE);
        // SRC_IN makes the whole progress drawable take the given colour, giving a full grey track
        // until a tier colour replaces it.
        dueDatePbBackground.getProgressDrawable().setColorFilter(Color.parseColor("#EE353335"), android.graphics.PorterDuff.Mode.SRC_IN);

        //set a click listener to  the pay button
        payButton.setOnClickListener(v ->
            PaymentViewModel.onPaymentClicked(userProduct, (AppCompatActivity) getActivity(),
                    landingCISpinner, msisdn, landingPackagePrice.getText().toString())
        );

        // Starting state: content, warnings and action buttons hidden and the load spinner shown
        // until updateProfileInformation renders the first account.
        noCiCallToAction.setVisibility(View.INVISIBLE);
        noCiWarning.setVisibility(View.INVISIBLE);
        setLabelsAndContentAsInvisible();
        mainProgressBar.setVisibility(View.VISIBLE);
        changePlanButton.setEnabled(true);
        // The plan type text and prorationAmount are read when the button is clicked, so they
        // reflect the account selected at that moment.
        changePlanButton.setOnClickListener(v ->
        {
                PaymentViewModel.onChangePlanClicked((AppCompatActivity) getActivity(), landingPackageTypeTextView.getText().toString(),
                        userProduct, landingCISpinner, msisdn, prorationAmount);
        }
        );
        changePlanButton.setVisibility(View.INVISIBLE);
        payButton.setVisibility(View.INVISIBLE);
        choosePlanButton.setVisibility(View.INVISIBLE);
        smsContent.setVisibility(View.INVISIBLE);
        smsLabel.setVisibility(View.INVISIBLE);


        // Calls the same handler as the change-plan button; only one of the two is visible at a
        // time, as set by checkForSpeedAndUpdateView and updateViewForCIWithoutInfo.
        choosePlanButton.setOnClickListener(v ->
             PaymentViewModel.onChangePlanClicked((AppCompatActivity) getActivity(), landingPackageTypeTextView.getText().toString(),
                     userProduct, landingCISpinner, msisdn, prorationAmount)
        );

        // A swipe recreates the whole view through refreshFragment, which re-runs the token
        // request and observers.
        swipeMe.setOnRefreshListener(
                this::refreshFragment
        );


        return view;
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {

        // Every view model is scoped to this fragment, so the detach and attach in refreshFragment
        // get the same instances back.
        homePageViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageViewModel.class);

        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);

        authClientViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthClientViewModel.class);

        userLoginViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserLoginViewModel.class);

        graphViewModel = ViewModelProviders.of(this, viewModelFactory).get(GraphDataViewModel.class);

        //get the token, and trigger the farmer to milk the apigee api cow
        try {
            // Credentials are set up before the token request; an encoding or algorithm failure is
            // only logged and the request below still runs.
            authClientViewModel.initializingAuthCredentials();
        } catch (UnsupportedEncodingException | InvalidAlgorithmParameterException ex) {
            logger.log(Level.WARNING, "Encoding Error {0}", ex);
        }

        // The token is requested before observeToken subscribes; LiveData hands its latest value
        // to a new active observer, so a token that arrives first is still delivered.
        authClientViewModel.requestForApigeeToken(getActivity());

        observeToken();

    }


    /**
     * With a network, every new token value triggers the customer info and package calls and
     * observes the user data anew. The observers live as long as this view, so a refresh, which
     * recreates the view, drops those of the old one. Without a network, the load spinner is
     * hidden and the cached-user path below waits for the dialog result.
     */
    public  void observeToken() {

        //observe the access token (live data) see it change
        if (isNetworkConnected()) {
            // Observing the static token with the view's lifecycle owner stops delivery once this
            // view is destroyed.
            AuthClientViewModel.accessToken.observe(getViewLifecycleOwner(), token -> {
                accessToken = token;
                accessTokenObservable.setValue(accessToken);

                //make the network call to get the user information
                homePageViewModel.makeCustomerInfoAPICall(mActivity, msisdn, accessToken);
                // Both calls use the same msisdn and the new token; observeUserData then picks up
                // the user they produce.
                paymentViewModel.getPackages(mActivity, msisdn, accessToken);
                observeUserData();

            });
        } else {
            // Without a network the load spinner would otherwise stay visible, since no user data
            // will arrive.
            mainProgressBar.setVisibility(View.INVISIBLE);
            userLoginViewModel.internetAlertDialogBuilder((AppCompatActivity) getActivity());
            observeUserAction();
        }

    }

    /**
     * Ends a swipe refresh indicator, because by this point a token has arrived and the data stage
     * has begun.
     */
    public  void observeUserData() {

        if (swipeMe.isRefreshing()) {
            swipeMe.setRefreshing(false);
        }

        // After a first successful load, the user is read from the local database by MSISDN.
        // Before that, the in-memory user LiveData is used. The user observed for an earlier
        // token is dropped, so one observer is left.
        if (userData != null) {
            userData.removeObservers(getViewLifecycleOwner());
        }
        // isLogin is written by prepareUserDataForConsumption once a user with account data
        // arrives, so only later loads take the database path.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("isLogin", false)) {
            userData = homePageViewModel.getUserFromDatabase(msisdn);
            userData.observe(getViewLifecycleOwner(), this::prepareUserDataForConsumption);
        } else {

            userData = HomePageViewModel.user;
            userData.observe(getViewLifecycleOwner(), this::prepareUserDataForConsumption);

        }

    }


    /**
     * Ignores a null user and a user with no account list, leaving the screen in its loading
     * state; otherwise it fills the spinner and marks isStaff when any user type is present and
     * isLogin in every case.
     */
    private void prepareUserDataForConsumption(User user) {
        if (user != null) {

            if (user.getCustomerCIData() != null) {

                setUpAndUpdateCISpinner(user);

                if (user.getUserType() != null) {
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("isStaff", true).apply();
                }

                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("isLogin", true).apply();
            }
        }
    }


    /**
     * Spinner entries follow the order of getCustomerCIData, so a spinner position is also the
     * index used to read that account's data back in onItemSelected.
     */
    private void setUpAndUpdateCISpinner(User user) {
        List<String> spinnerArray = new ArrayList<>();

        //use for loop to populate the spinner list
        for (int i = 0; i < user.getCustomerCIData().size(); i++) {
            spinnerArray.add(user.getCustomerCIData().get(i).getCi());
        }

        //set the spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()),
                android.R.layout.simple_spinner_dropdown_item,
                spinnerArray);
        landingCISpinner.setAdapter(adapter);

        landingCISpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                /* Set the data of the spinner item selected to public live data variable*/
                selectedAccount.setValue(position);

                // The selected item text is the getCi value at the same index.
                selectedAccountString.setValue(landingCISpinner.getSelectedItem().toString());

                accountBalance.setValue(user.getCustomerCIData().get(position).getAccountBalance());

                proration.setValue(user.getCustomerCIData().get(position).getProrationAmount());

                //make a request for bar graph data
                CIRequestUtilization utilization = new CIRequestUtilization();
                // One utilization object, tagged with the app name and the selected account, backs
                // both graph requests.
                utilization.setApp("Home-Android");
                utilization.setCi(landingCISpinner.getSelectedItem().toString());

                BarGraphRequest barGraphRequest = new BarGraphRequest(utilization);
                LineGraphRequest lineGraphRequest = new LineGraphRequest(utilization);

                // Uses the accessToken field, which holds the most recent token delivered to
                // observeToken.
                graphViewModel.getBarGraphData(barGraphRequest, msisdn, accessToken, (AppCompatActivity) getActivity());
                graphViewModel.getLineGraphData(lineGraphRequest, msisdn, accessToken, (AppCompatActivity) getActivity());

                // MyProfileFragment.selectedCI is also observed in
                // observeSelectedAccountFromProfilePage, which sets the spinner to the position
                // published here.
                MyProfileFragment.selectedCI.setValue(position);
                updateProfileInformation(position, user);


                // Runs after updateProfileInformation, so its enabled states and pay text are the
                // last ones applied for this selection.
                buttonConfig(user, position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //just let it hang
            }
        });

        //observe the item selected in the profile page

        observeSelectedAccountFromProfilePage();

    }


    /**
     * Order matters: checkForSpeedAndUpdateView sets type and price from the tier, and when a
     * product name exists updatePackagePriceAndSpeed runs afterwards and overwrites both with the
     * full product name and its own price text.
     */
    private void  updateProfileInformation(int position, User user) {

        updateNameAndAddress(user, position);

        String speed = setPackageSpeedAndPaintProgress(user, position);

        checkForSpeedAndUpdateView(user, position, speed);

        if (user.getCustomerCIData().get(position).getProductName() != null) {
            updatePackagePriceAndSpeed(user, position);

        } else {
            updateViewForCIWithoutInfo();
        }

        // Runs whether or not the product name was present, so the status text and due date always
        // reflect the expiry data.
        calculateDaysToExpiryAndUpdateProgress(user, position);
        setLabelsAndContentAsVisible();
        mainProgressBar.setVisibility(View.INVISIBLE);

        //update public var
        selectedAccountSpeed.setValue(landingProgressSpeedLabel.getText().toString());
        // Read from the labels after all updates, so a selection without a tier publishes empty
        // strings.
        selectedAccountPackage.setValue(landingProgressPackageTypeLabel.getText().toString());
    }

    private void updateNameAndAddress(User user, int position) {
        String name = user.getCustomerCIData().get(position).getFirstName() + " " + user.getCustomerCIData().get(position).getLastName();
        landingNameTextView.setText(name);

        //get the address
        if (user.getCustomerCIData().get(position).getEstateName() != null) {
            // Lower-cased before measuring and truncating.
            String estateName = user.getCustomerCIData().get(position).getEstateName().toLowerCase();
            String address = "";
            // A 25-character estate name becomes its first 19 characters plus "...", 22 characters
            // in all; names of 22 characters or fewer are shown whole.
            if (estateName.length() > 22) {
                address = estateName.substring(0, 19) + "...";
            } else {
                address = estateName;
            }
            landingAddressTextView.setText(address);
        } else {
            landingAddressTextView.setText(R.string.not_available);
        }

        //get estate  / region information
        landingEstateTextView.setText(user.getCustomerCIData().get(position).getRegionName());


    }

    /**
     * "Plus" is matched case-sensitively here; a Plus product reuses the price field for GSM data
     * and the speed field for minutes and shows the SMS row.
     */
    private void updatePackagePriceAndSpeed(User user, int position) {
        String packagePrice;
        /* check if it is null */
        if (user.getCustomerCIData().get(position).getProductName() == null) {
            landingPackageTypeTextView.setText(R.string.not_available);
        } else {
            landingPackageTypeTextView.setText(user.getCustomerCIData().get(position).getProductName());
        }

        if (user.getCustomerCIData().get(position).getProductName().contains("Plus")) {
            //change ui labels
            setInternetPlusLabels();

            landingPackageTypeTextView.setText(user.getCustomerCIData().get(position).getProductName());

            smsContent.setVisibility(View.VISIBLE);
            smsLabel.setVisibility(View.VISIBLE);

            // Both data and minutes must be present; if either is missing, both fields read not
            // available through setContentToNull.
            if (user.getCustomerCIData().get(position).getGsmData() != null &&
                    user.getCustomerCIData().get(position).getGsmData().getData() != null &&
                    user.getCustomerCIData().get(position).getGsmData().getMinutes() != null) {
                packagePrice = user.getCustomerCIData().get(position).getGsmData().getData();
                String minutes = user.getCustomerCIData().get(position).getGsmData().getMinutes();

                landingPackagePrice.setText(packagePrice);
                landingPackageSpeedTextView.setText(minutes);
            } else {
                setContentToNull();
            }
        } else {

            setHomeFibreLabels();
            smsLabel.setVisibility(View.INVISIBLE);
            smsContent.setVisibility(View.INVISIBLE);
            if (user.getCustomerCIData().get(position).getProductCost() != null) {
                packagePrice = user.getCustomerCIData().get(position).getProductCost();
                // The cost is parsed with Integer.valueOf before formatting, so a cost that is not
                // a plain integer throws NumberFormatException, which is not caught here.
                packagePrice = KenyaShillingFormatter.formatAmount().format(Integer.valueOf(packagePrice));

                landingPackagePrice.setText(packagePrice);
            } else {
                landingPackagePrice.setText(R.string.not_available);
            }
        }
    }

    /**
     * Sets the due-date bar, the due label and the active or inactive status from the account's
     * start and expiry dates.
     */
    private void calculateDaysToExpiryAndUpdateProgress(User user, int position) {
        String expiryDate;
        String activeTill;
        String startDate;
        String effectiveFrom;
        String[] expectedEndDateForClientService = new String[0];
        String[] startDateForClientService = new String[0];// check if service is active or not
        if (user.getCustomerCIData().get(position).getExpiryDate() != null) {
            activeTill = user.getCustomerCIData().get(position).getExpiryDate();
            effectiveFrom = user.getCustomerCIData().get(position).getStartDate();
            // Dates come as date-time text; splitting on "T" and taking index 0 keeps only the
            // yyyy-MM-dd part that the parser below expects.
            expectedEndDateForClientService = activeTill.split("T");
            startDateForClientService = effectiveFrom.split("T");
            expiryDate = expectedEndDateForClientService[0];
            startDate = startDateForClientService[0];
            try {
                Date expiryDateObject = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(expiryDate);
                Date startDateObject = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(startDate);
                Date todayDateObject = new Date();


                // daysBetween is the whole term, from start to expiry. daysLeft runs from today to
                // expiry.
                int daysBetween = CalculateDaysRemaining.calculateNumberOfDaysRemaining(
                        startDateObject, expiryDateObject, mContext);
                int daysLeft = CalculateDaysRemaining.calculateNumberOfDaysRemaining(
                        todayDateObject, expiryDateObject, mContext);

                if (daysLeft > 0) {
                    //calculate a progress percentage from the days left and days total
                    int progressPercentage = (int) ((float) (daysBetween - daysLeft) / daysBetween * 100);
                    dueDatePb.setProgress(progressPercentage); //progress bar

                    // The due label shows the day, a comma, the short month name and the year, in
                    // UK locale.
                    SimpleDateFormat dueDateFormat = new SimpleDateFormat("dd, MMM yyyy", Locale.UK);
                    String dueDateString = "Due: " + dueDateFormat.format(expiryDateObject);
                    landingProgressDueDateLabel.setText(dueDateString);
                    landingActiveTextView.setText(R.string.home_fragment_active);
                    landingActiveTextView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorSafaricomGreen));


                } else {
                    // No days left draws a full bar, marks the account inactive and stores false
                    // under the "Activity" preference; the due label keeps its earlier text.
                    dueDatePb.setProgress(100);
                    landingActiveTextView.setText(R.string.home_fragment_inactive);
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("Activity", false).apply();
                    landingActiveTextView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorRed));
                }
            } catch (ParseException ex) {
                // A parse failure is only logged, leaving the bar and labels as they were before
                // this call.
                logger.log(Level.WARNING, "Parse Exception", ex);

            }

        } else //set progress - 0
        {
            // Accounts with no expiry date show an empty bar, inactive status and "N/A" for the
            // due date.
            dueDatePb.setProgress(0);
            landingActiveTextView.setText(R.string.home_fragment_inactive);
            landingActiveTextView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()),
                    R.color.colorRed));
            landingProgressDueDateLabel.setText("N/A");
        }
    }

    /**
     * Checks for "plus" case-insensitively, unlike the case-sensitive "Plus" test in
     * updatePackagePriceAndSpeed; if no tier name matches, the label keeps its previous text.
     */
    private void updatePackageTypeOnScreen(User user, int position) {
        if (user.getCustomerCIData().get(position).getProductName().toLowerCase().contains("plus")) {
            if (user.getCustomerCIData().get(position).getProductName().contains(BRONZE)) {
                landingProgressPackageTypeLabel.setText(getString(R.string.bronze_plus_product_title));
            } else if (user.getCustomerCIData().get(position).getProductName().contains(SILVER)) {
                landingProgressPackageTypeLabel.setText(getString(R.string.silver_plus_product_title));
            } else if (user.getCustomerCIData().get(position).getProductName().contains("Gold")) {
                landingProgressPackageTypeLabel.setText(getString(R.string.gold_plus_product_title));
            } else if (user.getCustomerCIData().get(position).getProductName().contains(PLATINUM)) {
                landingProgressPackageTypeLabel.setText(getString(R.string.platinum_plus_product_title));
            } else if (user.getCustomerCIData().get(position).getProductName().contains(DIAMOND)) {
                landingProgressPackageTypeLabel.setText(R.string.diamond_plus_product_title);
            }
        } else {
            if (user.getCustomerCIData().get(position).getProductName().contains(BRONZE)) {
                landingProgressPackageTypeLabel.setText(getString(R.string.bronze_product_title));
            } else if (user.getCustomerCIData().get(position).getProductName().contains(SILVER)) {
                landingProgressPackageTypeLabel.setText(getString(R.string.silver));
            } else if (user.getCustomerCIData().get(position).getProductName().contains("Gold")) {
                landingProgressPackageTypeLabel.setText(getString(R.string.gold_product_title));
            } else if (user.getCustomerCIData().get(position).getProductName().contains(PLATINUM)) {
                landingProgressPackageTypeLabel.setText(getString(R.string.platinum_product_title));
            } else if (user.getCustomerCIData().get(position).getProductName().contains(DIAMOND)) {
                landingProgressPackageTypeLabel.setText(R.string.diamond_product_title);
            }
        }
    }

    private void updateCustomerInfoVariables(String speed) {
        noCiCallToAction.setVisibility(View.INVISIBLE);
        noCiWarning.setVisibility(View.INVISIBLE);
        // A speed of "10" gives "Up to 10 " followed by the mbps string.
        String speedText = "Up to " + speed + " " + getResources().getString(R.string.mbps);
        landingPackageSpeedTextView.setText(speedText);

        landingProgressSpeedLabel.setText(speed);
        landingProgressMbpsLabel.setText(getResources().getString(R.string.mbps));
    }

    /**
     * Maps the tier to a speed and paints the bar in that tier's colours: Bronze 5, Silver 10,
     * Gold 20, Platinum 40, Diamond 40; a null name or no match returns "N/A" and leaves the
     * colours untouched.
     */
    private String setPackageSpeedAndPaintProgress(User user, int position) {
        String speed = "N/A";
        String productName = user.getCustomerCIData().get(position).getProductName();
        if (productName != null && !productName.isEmpty() && productName.contains(BRONZE)) {
            colorMyProgress("#96694C", "#4496694C");
            speed = "5";
        } else if (productName != null && productName.contains(SILVER) && !productName.isEmpty()) {
            colorMyProgress("#888B8D", "#66888B8D");
            speed = "10";
        } else if (productName != null && productName.contains("Gold") && !productName.isEmpty()) {
            colorMyProgress("#FFB71B", "#33FFB71B");
            speed = "20";
        } else if (productName != null && productName.contains(PLATINUM) && !productName.isEmpty()) {
            colorMyProgress("#3F738D", "#443F738D");
            speed = "40";
        } else if (productName != null && productName.contains(DIAMOND) && !productName.isEmpty()) {
            colorMyProgress("#BA0C2F", "#44BA0C2F");
            speed = "40";
        }
        return speed;
    }

    private void checkForSpeedAndUpdateView(User user, int position, String speed) {
        // "N/A" from setPackageSpeedAndPaintProgress is the signal that no tier was matched, which
        // sends the view to the no-plan state.
        if (!speed.equals("N/A")) {
            updateCustomerInfoVariables(speed);
            updatePackageTypeOnScreen(user, position);
            choosePlanButton.setVisibility(View.INVISIBLE);
            changePlanButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            changePlanButton.setText(R.string.change_plan);
            payButton.setEnabled(true);
            // Lower-cased before it is handed to the pay and change-plan handlers.
            userProduct = user.getCustomerCIData().get(position).getProductName().toLowerCase();
            prorationAmount = user.getCustomerCIData().get(position).getProrationAmount();
            //remove the plus to user payment service
            StringBuilder builder = formatProductName(user, position);

            landingPackageTypeTextView.setText(builder.toString());

            String productCost = user.getCustomerCIData().get(position).getProductCost();
            // A comma is added after the first two digits for costs longer than four characters,
            // otherwise after the first digit. "12999" becomes "Ksh 12,999" and "2999" becomes
            // "Ksh 2,999". A missing cost reads not available.
            if (productCost == null) {
                productCost = getString(R.string.not_available);
            } else if (productCost.length() > 4) {
                productCost = "Ksh " + productCost.substring(0, 2) + "," + productCost.substring(2, productCost.length());
            } else {
                productCost = "Ksh " + productCost.substring(0, 1) + "," + productCost.substring(1, productCost.length());
            }
            landingPackagePrice.setText(productCost);
        } else {
            updateViewForCIWithoutInfo();
        }
    }

    /**
     * Returns the plain tier title for both regular and Plus products, or "--" when no tier name
     * is found.
     */
    private StringBuilder formatProductName(User user, int position) {
        StringBuilder builder = new StringBuilder();

        String productName = "--";


        if (user.getCustomerCIData().get(position).getProductName().contains(BRONZE)) {
            productName = getString(R.string.bronze_product_title);
        } else if (user.getCustomerCIData().get(position).getProductName().contains(SILVER)) {
            productName = getString(R.string.silver);
        } else if (user.getCustomerCIData().get(position).getProductName().contains("Gold")) {
            productName = getString(R.string.gold_product_title);
        } else if (user.getCustomerCIData().get(position).getProductName().contains(PLATINUM)) {
            productName = getString(R.string.platinum_product_title);
        } else if (user.getCustomerCIData().get(position).getProductName().contains(DIAMOND)) {
            productName = getString(R.string.diamond_product_title);
        }
        builder.append(productName);
        return builder;
    }

    /**
     * Puts the screen into the no-plan state: warnings and the choose-plan button shown,
     * change-plan and pay hidden with pay disabled, and the grey track in place of the tinted one.
     */
    private void updateViewForCIWithoutInfo() {
        landingPackageSpeedTextView.setText(R.string.not_available);
        noCiWarning.setVisibility(View.VISIBLE);
        noCiCallToAction.setVisibility(View.VISIBLE);
        landingProgressSpeedLabel.setText("");
        landingProgressMbpsLabel.setText("");
        landingProgressDueDateLabel.setText("");
        landingPackageTypeTextView.setText(R.string.not_available);
        landingProgressPackageTypeLabel.setText("");
        landingActiveTextView.setText(R.string.landing_page_inactive);
        landingActiveTextView.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.colorRed));
        //disable the change plan button
        changePlanButton.setVisibility(View.INVISIBLE);
        payButton.setVisibility(View.INVISIBLE);
        payButton.setEnabled(false);
        choosePlanButton.setVisibility(View.VISIBLE);
        dueDatePbBackground.setVisibility(View.VISIBLE);
        dueDatePbColoredBackground.setVisibility(View.INVISIBLE);
        landingPackagePrice.setText(R.string.not_available);
    }

    /**
     * Detaching and re-attaching the same fragment destroys and recreates its view, so
     * onCreateView and onViewCreated run again and the token request starts over.
     */
    private void refreshFragment() {
        fragmentSwitchCount = 0;

        // Relies on the fragment having been added with its class name as its tag.
        Fragment fragment = Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag(this.getClass().getName());

        final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.detach(fragment);
        fragmentTransaction.attach(fragment);
        fragmentTransaction.commit();
    }

    private boolean isNetworkConnected() {

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) Objects.requireNonNull(getActivity())
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Counts as connected only when an active network exists and is in the CONNECTED state.
        return activeNetworkInfo != null &&
                activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;

    }

    private void observeSelectedAccountFromProfilePage() {

        // Keeps the spinner in step with a selection made on the profile page; a null position is
        // ignored.
        MyProfileFragment.selectedCI.observe(getViewLifecycleOwner(), position -> {
            if (position != null) {
                landingCISpinner.setSelection(position);
            }
        });
    }

    /**
     * Labels for Plus products, matching the data and minutes shown in the price and speed fields.
     */
    private void setInternetPlusLabels() {
        servicePlanTitle.setText(R.string.home_fragment_internet_plus_balance);
        landingPackageTypeLabelTextView.setText(R.string.landing_page_plan_label);

        landingPackagePriceLabelTextView.setText(R.string.landing_page_data_label);
        landingPackageSpeedLabelTextView.setText(R.string.landing_page_minutes_label);
    }

    /**
     * Labels for regular products, restoring what setInternetPlusLabels replaced.
     */
    private void setHomeFibreLabels() {
        servicePlanTitle.setText(R.string.landing_service_plan);
        landingPackageTypeLabelTextView.setText(R.string.landing_package_type);

        landingPackagePriceLabelTextView.setText(R.string.landing_package_price);
        landingPackageSpeedLabelTextView.setText(R.string.landing_package_speed);
    }

    /**
     * The counterpart of setLabelsAndContentAsInvisible; called once an account has been rendered.
     */
    private void setLabelsAndContentAsVisible() {
        servicePlanTitle.setVisibility(View.VISIBLE);
        landingPackageTypeLabelTextView.setVisibility(View.VISIBLE);
        landingPackageSpeedLabelTextView.setVisibility(View.VISIBLE);
        landingPackagePriceLabelTextView.setVisibility(View.VISIBLE);
        landingPackageTypeTextView.setVisibility(View.VISIBLE);
        landingPackageSpeedTextView.setVisibility(View.VISIBLE);
        landingPackagePrice.setVisibility(View.VISIBLE);
    }

    private void setLabelsAndContentAsInvisible() {
        servicePlanTitle.setVisibility(View.INVISIBLE);
        landingPackageTypeLabelTextView.setVisibility(View.INVISIBLE);
        landingPackageSpeedLabelTextView.setVisibility(View.INVISIBLE);
        landingPackagePriceLabelTextView.setVisibility(View.INVISIBLE);
        landingPackageTypeTextView.setVisibility(View.INVISIBLE);
        landingPackageSpeedTextView.setVisibility(View.INVISIBLE);
        landingPackagePrice.setVisibility(View.INVISIBLE);
    }

    /**
     * Swaps the grey track for the tinted one and colours both the progress and the track; the
     * tinted track is kept full at 100.
     */
    private void colorMyProgress(String progressColor, String trackColor) {
        dueDatePbBackground.setVisibility(View.INVISIBLE);
        dueDatePbColoredBackground.setVisibility(View.VISIBLE);
        dueDatePb.getProgressDrawable().setColorFilter(Color.parseColor(progressColor), android.graphics.PorterDuff.Mode.SRC_IN);
        dueDatePbColoredBackground.getProgressDrawable().setColorFilter(Color.parseColor(trackColor), android.graphics.PorterDuff.Mode.SRC_IN);
        dueDatePbColoredBackground.setProgress(100);
    }

    private void observeUserAction() {
        // Only a cancelled no-internet dialog leads on, and then only a cached user is loaded from
        // the database and rendered through prepareUserDataForConsumption.
        NoInternetErrorDialog.userCancel.observe(getViewLifecycleOwner(), isCancelled -> {
           if (isCancelled) {
               // if user is cached
               HomePageViewModel.isCached.observe(getViewLifecycleOwner(), isCached ->{
                   if (isCached) {
                       homePageViewModel.getUserFromDatabase(msisdn).observe(getViewLifecycleOwner(),this::prepareUserDataForConsumption);
                   }
               });
           }
        });
    }

    /**
     * Sets both fields to the not-available text rather than leaving them empty.
     */
    private void setContentToNull() {
        landingPackagePrice.setText(R.string.not_available);
        landingPackageSpeedTextView.setText(R.string.not_available);
    }

    /**
     * Enables both buttons and sets the pay button text for the current selection.
     */
    private void buttonConfig( User user, int position) {
        user.getCustomerCIData().get(position).getProductName();
        changePlanButton.setEnabled(true);
        payButton.setEnabled(true);
        payButton.setText(getString(R.string.pay_button_text_home_fragment));
    }
}
