/*
 * Declares the app's single Dagger graph, built from RoomModule and ApplicationModule. It is
 * scoped @Singleton, so singleton-scoped bindings are shared by everything served from one
 * component instance. Dagger supplies the implementation. Each inject method fills the @Inject
 * members of one fragment or activity type, and injection follows the declared parameter type, so
 * callers must pass an instance whose static type matches. application() exposes the Application
 * bound in ApplicationModule to code that holds the component but not the app.
 */
package com.pelravik.android.home.dependencyinjection;

import android.app.Application;

import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurance;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.landingpage.views.ManageFragment;
import com.pelravik.android.home.landingpage.views.ManagementFragment;
import com.pelravik.android.home.landingpage.views.MyProfileFragment;
import com.pelravik.android.home.landingpage.views.ProductFragment;
import com.pelravik.android.home.linkutilization.views.LinkUtilizationActivity;
import com.pelravik.android.home.login.views.LoginFragment;
import com.pelravik.android.home.login.views.OTPFragment;
import com.pelravik.android.home.payment.views.ChangePlanActivity;
import com.pelravik.android.home.payment.views.HomeFibreInsuranceAcceptedPaymentActivity;
import com.pelravik.android.home.payment.views.HomeFibreInsurancePaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusInsurancePaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;
import com.pelravik.android.home.payment.views.PaymentActivity;
import com.pelravik.android.home.payment.views.PaymentConfirmationActivity;
import com.pelravik.android.home.payment.views.StaffPaymentActivity;
import com.pelravik.android.home.products.views.AccountPickerActivity;
import com.pelravik.android.home.products.views.HomeFibreActivity;
import com.pelravik.android.home.products.views.HomeInsuranceActivity;
import com.pelravik.android.home.products.views.InsuranceInfoActivity;
import com.pelravik.android.home.products.views.InternetPlusActivity;
import com.pelravik.android.home.products.views.SelectAccountActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {RoomModule.class, ApplicationModule.class})
public interface ApplicationComponent {

    // Resolved through ApplicationModule's provider, which returns the application instance the
    // module was constructed with.
    Application application();

    // A screen that needs injection requires its own overload here. Without one, no method on this
    // component fills that type's fields.
    void inject(HomeFragment homeFragment);
    void inject(ManageFragment manageFragment);
    void inject(MyProfileFragment myProfileFragment);
    void inject(ManagementFragment managementFragment);
    void inject(ProductFragment productFragment);

    void inject(LandingActivity landingActivity);
    void inject(LinkUtilizationActivity linkUtilizationActivity);
    void inject(PaymentActivity paymentActivity);

    void inject(LoginFragment loginFragment);
    void inject(OTPFragment otpFragment);
    void inject(ChangePlanActivity activity);

    void inject(InternetPlusInsurancePaymentActivity paymentActivity);
    void inject(InternetPlusPaymentActivity paymentActivity);
    void inject(HomeFibreInsuranceAcceptedPaymentActivity paymentActivity);
    void inject(HomeFibreInsurancePaymentActivity paymentActivity);
    void inject(PaymentConfirmationActivity confirmationActivity);
    void inject(StaffPaymentActivity paymentActivity);

    void inject(GetHelpHomeInsurance getHelpHomeInsurance);

    //Product Activities
    void inject(AccountPickerActivity accountPickerActivity);
    void inject(SelectAccountActivity selectAccountActivity);
    void inject(HomeFibreActivity homeFibreActivity);
    void inject(HomeInsuranceActivity homeInsuranceActivity);
    void inject(InsuranceInfoActivity insuranceInfoActivity);
    void inject(InternetPlusActivity internetPlusActivity);
}
