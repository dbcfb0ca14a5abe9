/*
 * Builds the app's object graph. At construction it turns the two modules held by the Builder into
 * a chain of memoizing providers. Later, each inject call gives one screen its view model factory.
 * The storage chain runs from UserDatabase to UserDao to UserRepository, with PackagesDao and
 * BandwidthDao read from the module directly. Both factory providers draw on the same repository
 * and DAO singletons. Nothing in the chain is built until a screen's first injection calls get(),
 * and singleton scope here means one object per component instance, held by its DoubleCheck
 * providers.
 */
package com.pelravik.android.home.dependencyinjection;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;

import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurance;
import com.pelravik.android.home.gethelp.views.GetHelpHomeInsurance_MembersInjector;
import com.pelravik.android.home.landingpage.model.UserDao;
import com.pelravik.android.home.landingpage.model.UserDatabase;
import com.pelravik.android.home.landingpage.model.UserRepository;
import com.pelravik.android.home.landingpage.views.HomeFragment;
import com.pelravik.android.home.landingpage.views.HomeFragment_MembersInjector;
import com.pelravik.android.home.landingpage.views.LandingActivity;
import com.pelravik.android.home.landingpage.views.LandingActivity_MembersInjector;
import com.pelravik.android.home.landingpage.views.ManageFragment;
import com.pelravik.android.home.landingpage.views.ManagementFragment;
import com.pelravik.android.home.landingpage.views.ManagementFragment_MembersInjector;
import com.pelravik.android.home.landingpage.views.MyProfileFragment;
import com.pelravik.android.home.landingpage.views.MyProfileFragment_MembersInjector;
import com.pelravik.android.home.landingpage.views.ProductFragment;
import com.pelravik.android.home.landingpage.views.ProductFragment_MembersInjector;
import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.views.LinkUtilizationActivity;
import com.pelravik.android.home.linkutilization.views.LinkUtilizationActivity_MembersInjector;
import com.pelravik.android.home.login.views.LoginFragment;
import com.pelravik.android.home.login.views.LoginFragment_MembersInjector;
import com.pelravik.android.home.login.views.OTPFragment;
import com.pelravik.android.home.login.views.OTPFragment_MembersInjector;
import com.pelravik.android.home.payment.data.PackagesDao;
import com.pelravik.android.home.payment.data.PackagesRepository;
import com.pelravik.android.home.payment.views.ChangePlanActivity;
import com.pelravik.android.home.payment.views.ChangePlanActivity_MembersInjector;
import com.pelravik.android.home.payment.views.HomeFibreInsuranceAcceptedPaymentActivity;
import com.pelravik.android.home.payment.views.HomeFibreInsuranceAcceptedPaymentActivity_MembersInjector;
import com.pelravik.android.home.payment.views.HomeFibreInsurancePaymentActivity;
import com.pelravik.android.home.payment.views.HomeFibreInsurancePaymentActivity_MembersInjector;
import com.pelravik.android.home.payment.views.InternetPlusInsurancePaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusInsurancePaymentActivity_MembersInjector;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity;
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity_MembersInjector;
import com.pelravik.android.home.payment.views.PaymentActivity;
import com.pelravik.android.home.payment.views.PaymentActivity_MembersInjector;
import com.pelravik.android.home.payment.views.PaymentConfirmationActivity;
import com.pelravik.android.home.payment.views.PaymentConfirmationActivity_MembersInjector;
import com.pelravik.android.home.payment.views.StaffPaymentActivity;
import com.pelravik.android.home.payment.views.StaffPaymentActivity_MembersInjector;
import com.pelravik.android.home.products.views.AccountPickerActivity;
import com.pelravik.android.home.products.views.AccountPickerActivity_MembersInjector;
import com.pelravik.android.home.products.views.HomeFibreActivity;
import com.pelravik.android.home.products.views.HomeFibreActivity_MembersInjector;
import com.pelravik.android.home.products.views.HomeInsuranceActivity;
import com.pelravik.android.home.products.views.HomeInsuranceActivity_MembersInjector;
import com.pelravik.android.home.products.views.InsuranceInfoActivity;
import com.pelravik.android.home.products.views.InsuranceInfoActivity_MembersInjector;
import com.pelravik.android.home.products.views.InternetPlusActivity;
import com.pelravik.android.home.products.views.InternetPlusActivity_MembersInjector;
import com.pelravik.android.home.products.views.SelectAccountActivity;
import com.pelravik.android.home.utils.ViewModelFactory;
import com.pelravik.android.home.utils.ViewModelFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is a DoubleCheck, which builds its value on the first get() and returns
   * that same object on every later call, locking so that two threads racing on the first call
   * still end up with one object.
   */
  private Provider<UserDatabase> provideUserDatabaseProvider;

  private Provider<UserDao> providesUserDaoProvider;

  private Provider<UserRepository> providesUserRepositoryProvider;

  private Provider<PackagesDao> providesPackagesDaoProvider;

  private Provider<PackagesRepository> providesPackagesRepositoryProvider;

  private Provider<BandwidthDao> providesBandwidthDaoProvider;

  /**
   * Supplies LoginFragment, OTPFragment and InsuranceInfoActivity, typed as the lifecycle
   * library's ViewModelProvider.Factory and built through the module method.
   */
  private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

  /**
   * Supplies every other injected screen, typed as the concrete ViewModelFactory and built without
   * going through the module.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Stored as is rather than wrapped in a provider, and read only by application().
   */
  private ApplicationModule applicationModule;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module before initialize reads the builder's fields.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each create call captures the provider fields assigned above it, so
    // moving a dependent assignment earlier would hand it a null provider, which would throw on
    // its first get().
    this.provideUserDatabaseProvider =
        DoubleCheck.provider(
            RoomModule_ProvideUserDatabaseFactory.create(builder.roomModule));

    // The DAO is taken from whatever the database provider returns, and that object is the
    // module's own database field.
    this.providesUserDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesUserDaoFactory.create(
                builder.roomModule, provideUserDatabaseProvider));

    // Resolving this repository forces the DAO and then the database on its first get(); later
    // gets return the cached repository without touching either.
    this.providesUserRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesUserRepositoryFactory.create(
                builder.roomModule, providesUserDaoProvider));

    // Unlike UserDao, the packages and bandwidth DAOs take only the module, which reads its own
    // database field, so all three DAOs still come from one database object.
    this.providesPackagesDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesPackagesDaoFactory.create(
                builder.roomModule));

    // Built on the cached PackagesDao, so every screen's factory sees one PackagesRepository.
    this.providesPackagesRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesPackagesRepositoryFactory.create(
                builder.roomModule, providesPackagesDaoProvider));

    this.providesBandwidthDaoProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesBandwidthDaoFactory.create(
                builder.roomModule));

    // Built from the same providers as viewModelFactoryProvider, but the two are
    // separate DoubleCheck instances, so the component holds two distinct factory objects.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideViewModelFactoryFactory.create(
                builder.roomModule,
                providesUserRepositoryProvider,
                providesPackagesRepositoryProvider,
                providesBandwidthDaoProvider));

    // Takes the same three cached dependencies as the module-built factory above, so both factory
    // objects share one UserRepository, one PackagesRepository and one BandwidthDao.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(
                providesUserRepositoryProvider, providesPackagesRepositoryProvider,
                providesBandwidthDaoProvider));

    this.applicationModule = builder.applicationModule;
  }

  /**
   * Each public inject delegates to a private helper that sets the screen's factory field, and the
   * helper's returned instance is not used here.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(OTPFragment otpFragment) {
    injectOTPFragment(otpFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(ProductFragment productFragment) {
    injectProductFragment(productFragment);
  }

  @Override
  public void inject(LandingActivity landingActivity) {
    injectLandingActivity(landingActivity);
  }

  @Override
  public void inject(MyProfileFragment myProfileFragment) {
    injectMyProfileFragment(myProfileFragment);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    injectPaymentActivity(paymentActivity);
  }

  @Override
  public void inject(ChangePlanActivity changePlanActivity) {
    injectChangePlanActivity(changePlanActivity);
  }

  @Override
  public void inject(InternetPlusPaymentActivity internetPlusPaymentActivity) {
    injectInternetPlusPaymentActivity(internetPlusPaymentActivity);
  }

  @Override
  public void inject(InternetPlusActivity internetPlusActivity) {
    injectInternetPlusActivity(internetPlusActivity);
  }

  @Override
  public void inject(AccountPickerActivity accountPickerActivity) {
    injectAccountPickerActivity(accountPickerActivity);
  }

  @Override
  public void inject(PaymentConfirmationActivity paymentConfirmationActivity) {
    injectPaymentConfirmationActivity(paymentConfirmationActivity);
  }

  @Override
  public void inject(InternetPlusInsurancePaymentActivity internetPlusInsurancePaymentActivity) {
    injectInternetPlusInsurancePaymentActivity(internetPlusInsurancePaymentActivity);
  }

  @Override
  public void inject(HomeFibreActivity homeFibreActivity) {
    injectHomeFibreActivity(homeFibreActivity);
  }

  @Override
  public void inject(HomeFibreInsurancePaymentActivity homeFibreInsurancePaymentActivity) {
    injectHomeFibreInsurancePaymentActivity(homeFibreInsurancePaymentActivity);
  }

  @Override
  public void inject(
      HomeFibreInsuranceAcceptedPaymentActivity homeFibreInsuranceAcceptedPaymentActivity) {
    injectHomeFibreInsuranceAcceptedPaymentActivity(homeFibreInsuranceAcceptedPaymentActivity);
  }

  @Override
  public void inject(GetHelpHomeInsurance getHelpHomeInsurance) {
    injectGetHelpHomeInsurance(getHelpHomeInsurance);
  }

  @Override
  public void inject(HomeInsuranceActivity homeInsuranceActivity) {
    injectHomeInsuranceActivity(homeInsuranceActivity);
  }

  @Override
  public void inject(InsuranceInfoActivity insuranceInfoActivity) {
    injectInsuranceInfoActivity(insuranceInfoActivity);
  }

  /**
   * Sets no members, so the SelectAccountActivity passed in is left as it was.
   */
  @Override
  public void inject(SelectAccountActivity selectAccountActivity) {}

  @Override
  public void inject(StaffPaymentActivity staffPaymentActivity) {
    injectStaffPaymentActivity(staffPaymentActivity);
  }

  /**
   * Sets no members, so the ManageFragment passed in is left as it was.
   */
  @Override
  public void inject(ManageFragment manageFragment) {}

  @Override
  public void inject(ManagementFragment managementFragment) {
    injectManagementFragment(managementFragment);
  }

  @Override
  public void inject(LinkUtilizationActivity linkUtilizationActivity) {
    injectLinkUtilizationActivity(linkUtilizationActivity);
  }

  @Override
  public Application application() {
    // Nothing is cached in the component: every call asks applicationModule again and returns
    // whatever that module gives.
    return ApplicationModule_ProvideApplicationFactory.proxyProvideApplication(applicationModule);
  }

  /**
   * Each helper fetches the factory at call time, so the first screen injected in either group
   * pays for building that group's factory and any repositories not yet built.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    // Uses the module-built factory, so LoginFragment and OTPFragment receive the same object,
    // while HomeFragment and most other screens get the separately cached ViewModelFactory.
    LoginFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private OTPFragment injectOTPFragment(OTPFragment instance) {
    OTPFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // Example: if HomeFragment is injected first and LoginFragment second, HomeFragment's get()
    // builds the database chain, both repositories and a ViewModelFactory. LoginFragment's get()
    // then builds a second factory object but reuses every repository and DAO already cached.
    HomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ProductFragment injectProductFragment(ProductFragment instance) {
    ProductFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LandingActivity injectLandingActivity(LandingActivity instance) {
    LandingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
    MyProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    // Payment, plan-change and product screens from here on all share the one ViewModelFactory
    // that was cached for HomeFragment's group.
    PaymentActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ChangePlanActivity injectChangePlanActivity(ChangePlanActivity instance) {
    ChangePlanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private InternetPlusPaymentActivity injectInternetPlusPaymentActivity(
      InternetPlusPaymentActivity instance) {
    InternetPlusPaymentActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private InternetPlusActivity injectInternetPlusActivity(InternetPlusActivity instance) {
    InternetPlusActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AccountPickerActivity injectAccountPickerActivity(AccountPickerActivity instance) {
    AccountPickerActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PaymentConfirmationActivity injectPaymentConfirmationActivity(
      PaymentConfirmationActivity instance) {
    PaymentConfirmationActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private InternetPlusInsurancePaymentActivity injectInternetPlusInsurancePaymentActivity(
      InternetPlusInsurancePaymentActivity instance) {
    InternetPlusInsurancePaymentActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private HomeFibreActivity injectHomeFibreActivity(HomeFibreActivity instance) {
    HomeFibreActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private HomeFibreInsurancePaymentActivity injectHomeFibreInsurancePaymentActivity(
      HomeFibreInsurancePaymentActivity instance) {
    HomeFibreInsurancePaymentActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private HomeFibreInsuranceAcceptedPaymentActivity injectHomeFibreInsuranceAcceptedPaymentActivity(
      HomeFibreInsuranceAcceptedPaymentActivity instance) {
    HomeFibreInsuranceAcceptedPaymentActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private GetHelpHomeInsurance injectGetHelpHomeInsurance(GetHelpHomeInsurance instance) {
    GetHelpHomeInsurance_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private HomeInsuranceActivity injectHomeInsuranceActivity(HomeInsuranceActivity instance) {
    HomeInsuranceActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private InsuranceInfoActivity injectInsuranceInfoActivity(InsuranceInfoActivity instance) {
    // InsuranceInfoActivity joins the login screens in using the module-built factory rather than
    // the one its neighbouring product screens receive.
    InsuranceInfoActivity_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private StaffPaymentActivity injectStaffPaymentActivity(StaffPaymentActivity instance) {
    // Same shared ViewModelFactory as the other payment screens.
    StaffPaymentActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ManagementFragment injectManagementFragment(ManagementFragment instance) {
    // ManagementFragment gets the shared factory, while ManageFragment's inject above sets
    // nothing.
    ManagementFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LinkUtilizationActivity injectLinkUtilizationActivity(LinkUtilizationActivity instance) {
    // The bandwidth DAO reaches this screen only through the factory's constructor arguments, not
    // as a field of its own.
    LinkUtilizationActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Collects the two required modules, and build() validates them before any provider is created.
   */
  public static final class Builder {
    private RoomModule roomModule;

    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * The modules are checked in order, so when both are missing the exception names RoomModule.
     */
    public ApplicationComponent build() {
      if (roomModule == null) {
        // The failure uses IllegalStateException carrying the module's canonical class name, and
        // no component is built.
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Hands itself to the constructor, so later setter calls on this builder do not affect a
      // component already built.
      return new DaggerApplicationComponent(this);
    }

    public Builder roomModule(RoomModule roomModule) {
      // Preconditions.checkNotNull throws NullPointerException at once on a null module, and
      // calling the setter twice keeps the last module.
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Same null rule as roomModule; this module is what application() consults later.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
