/*
 * Wires the application's object graph by hand. REST API and Realm service providers feed
 * interactor implementations, interactor providers feed presenters, and presenter providers go
 * into per-screen members injectors. The Builder collects five modules, of which only
 * ApplicationModule is required, and the private constructor runs initialize once to create every
 * provider in dependency order. Each inject overload then hands its target to the matching members
 * injector, which pulls presenters from the providers at that moment. Providers wrapped in
 * DoubleCheck return one shared instance per component object, while the rest call their factory
 * again on each request.
 */
package pl.brarero.flightsafety.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.MainThreadImpl_Factory;
import pl.brarero.flightsafety.executor.ThreadExecutor_Factory;
import pl.brarero.flightsafety.executor.common.GetEnvironmentInteractor;
import pl.brarero.flightsafety.executor.common.impl.GetEnvironmentInteractorImpl;
import pl.brarero.flightsafety.executor.common.impl.GetEnvironmentInteractorImpl_Factory;
import pl.brarero.flightsafety.executor.news.GetNewsInteractor;
import pl.brarero.flightsafety.executor.news.impl.GetNewsInteractorImpl;
import pl.brarero.flightsafety.executor.news.impl.GetNewsInteractorImpl_Factory;
import pl.brarero.flightsafety.executor.safetypublications.GetSafetyPublicationsInteractor;
import pl.brarero.flightsafety.executor.safetypublications.impl.GetSafetyPublicationsInteractorImpl;
import pl.brarero.flightsafety.executor.safetypublications.impl.GetSafetyPublicationsInteractorImpl_Factory;
import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.PostSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.UpdateDeviceIdInteractor;
import pl.brarero.flightsafety.executor.settings.impl.GetSettingsInteractorImpl;
import pl.brarero.flightsafety.executor.settings.impl.GetSettingsInteractorImpl_Factory;
import pl.brarero.flightsafety.executor.settings.impl.PostSettingsInteractorImpl;
import pl.brarero.flightsafety.executor.settings.impl.PostSettingsInteractorImpl_Factory;
import pl.brarero.flightsafety.executor.settings.impl.UpdateDeviceIdInteractorImpl;
import pl.brarero.flightsafety.executor.settings.impl.UpdateDeviceIdInteractorImpl_Factory;
import pl.brarero.flightsafety.executor.sharedexperiences.GetSharedExperiencesInteractor;
import pl.brarero.flightsafety.executor.sharedexperiences.impl.GetSharedExperiencesInteractorImpl;
import pl.brarero.flightsafety.executor.sharedexperiences.impl.GetSharedExperiencesInteractorImpl_Factory;
import pl.brarero.flightsafety.executor.user.LoginInteractor;
import pl.brarero.flightsafety.executor.user.impl.LoginInteractorImpl;
import pl.brarero.flightsafety.executor.user.impl.LoginInteractorImpl_Factory;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.notifications.service.PushNotificationsInstanceIDService;
import pl.brarero.flightsafety.framework.notifications.service.PushNotificationsInstanceIDService_MembersInjector;
import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.realm.service.SettingsRealmService;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.rest.api.CommonRestAPI;
import pl.brarero.flightsafety.rest.api.NewsRestAPI;
import pl.brarero.flightsafety.rest.api.SafetyPublicationsRestAPI;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;
import pl.brarero.flightsafety.rest.api.SharedExperiencesRestAPI;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.view.common.presenter.DevicePresenter;
import pl.brarero.flightsafety.view.common.presenter.DevicePresenter_Factory;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity_MembersInjector;
import pl.brarero.flightsafety.view.dashboard.DashboardPresenter;
import pl.brarero.flightsafety.view.dashboard.DashboardPresenter_Factory;
import pl.brarero.flightsafety.view.dashboard.fragment.DashboardMenuFragment;
import pl.brarero.flightsafety.view.dashboard.fragment.DashboardMenuFragment_MembersInjector;
import pl.brarero.flightsafety.view.login.LoginActivity;
import pl.brarero.flightsafety.view.login.LoginActivity_MembersInjector;
import pl.brarero.flightsafety.view.login.LoginPresenter;
import pl.brarero.flightsafety.view.login.LoginPresenter_Factory;
import pl.brarero.flightsafety.view.mysettings.SettingsPresenter;
import pl.brarero.flightsafety.view.mysettings.SettingsPresenter_Factory;
import pl.brarero.flightsafety.view.mysettings.fragment.SettingsFragment;
import pl.brarero.flightsafety.view.mysettings.fragment.SettingsFragment_MembersInjector;
import pl.brarero.flightsafety.view.news.NewsPresenter;
import pl.brarero.flightsafety.view.news.NewsPresenter_Factory;
import pl.brarero.flightsafety.view.news.fragment.NewsDetailsListFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsDetailsListFragment_MembersInjector;
import pl.brarero.flightsafety.view.news.fragment.NewsFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsFragment_MembersInjector;
import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsPresenter;
import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsPresenter_Factory;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsDetailsListFragment;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsDetailsListFragment_MembersInjector;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsFragment;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsFragment_MembersInjector;
import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter;
import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter_Factory;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesDetailsListFragment;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesDetailsListFragment_MembersInjector;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment_MembersInjector;

/**
 * Provider and injector fields are written only inside initialize and afterwards only read by the
 * inject methods, so once the constructor returns they no longer change.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Unscoped; each get() asks ApplicationModule for the context, which is why build() refuses to
   * run without that module.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Memoized through DoubleCheck, so every interactor and the LoginPresenter served by this
   * component share a single MainThread.
   */
  private Provider<MainThread> provideMainThreadProvider;

  /**
   * Also memoized, so all interactor implementations hand their work to the same Executor
   * instance.
   */
  private Provider<Executor> provideExecutorProvider;

  private Provider<UserRestAPI> providesUserRestAPIProvider;

  /**
   * Concrete implementation provider; the field below exposes it as the LoginInteractor interface
   * through InteractorModule, and presenters only ever see that interface. The same
   * impl-then-interface pair repeats for every interactor in this class.
   */
  private Provider<LoginInteractorImpl> loginInteractorImplProvider;

  private Provider<LoginInteractor> providesLoginInteractorProvider;

  /**
   * Unscoped; every Realm service request calls ApplicationModule's provider method again, and
   * whether that yields a new Realm is decided there, not here.
   */
  private Provider<Realm> providesRealmProvider;

  private Provider<UserRealmService> providesUserRealmServiceProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<SettingsRestAPI> providesSettingsRestAPIProvider;

  private Provider<UpdateDeviceIdInteractorImpl> updateDeviceIdInteractorImplProvider;

  private Provider<UpdateDeviceIdInteractor> providesUpdateDeviceIdInteractorProvider;

  /**
   * Unscoped, so DashboardActivity and PushNotificationsInstanceIDService each receive their own
   * DevicePresenter, and so does every repeated injection.
   */
  private Provider<DevicePresenter> devicePresenterProvider;

  private Provider<SettingsRealmService> providesSettingsRealmServiceProvider;

  private Provider<EnvironmentRealmService> providesEnvironmentRealmServiceProvider;

  private Provider<GetSettingsInteractorImpl> getSettingsInteractorImplProvider;

  private Provider<GetSettingsInteractor> providesGetSettingsInteractorProvider;

  private Provider<CommonRestAPI> providesCommonRestAPIProvider;

  private Provider<GetEnvironmentInteractorImpl> getEnvironmentInteractorImplProvider;

  private Provider<GetEnvironmentInteractor> providesGetEnvironmentInteractorProvider;

  /**
   * Scoped; DashboardActivity and DashboardMenuFragment end up holding the same DashboardPresenter
   * within one component.
   */
  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<PostSettingsInteractorImpl> postSettingsInteractorImplProvider;

  private Provider<PostSettingsInteractor> providesPostSettingsInteractorProvider;

  /**
   * Unscoped, so the presenter injected into DashboardActivity is a different object from the one
   * injected into SettingsFragment, each with its own interactors.
   */
  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<NewsRestAPI> providesNewsRestAPIProvider;

  private Provider<GetNewsInteractorImpl> getNewsInteractorImplProvider;

  private Provider<GetNewsInteractor> providesGetNewsInteractorProvider;

  private Provider<NewsRealmService> providesNewsRealmServiceProvider;

  /**
   * Scoped; the dashboard, NewsFragment and NewsDetailsListFragment all share one NewsPresenter.
   */
  private Provider<NewsPresenter> newsPresenterProvider;

  private Provider<SharedExperiencesRealmService> providesSharedExperiencesRealmServiceProvider;

  private Provider<SharedExperiencesRestAPI> providesSharedExperiencesRestAPIProvider;

  private Provider<GetSharedExperiencesInteractorImpl> getSharedExperiencesInteractorImplProvider;

  private Provider<GetSharedExperiencesInteractor> providesGetSharedExperiencesInteractorProvider;

  /**
   * Scoped; shared by the dashboard and both shared-experiences fragments.
   */
  private Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider;

  private Provider<SafetyPublicationsRealmService> providesSafetyPublicationsRealmServiceProvider;

  private Provider<SafetyPublicationsRestAPI> providesSafetyPublicationsRestAPIProvider;

  private Provider<GetSafetyPublicationsInteractorImpl>
      getSafetyPublicationsInteractorImplProvider;

  private Provider<GetSafetyPublicationsInteractor> providesGetSafetyPublicationsInteractorProvider;

  /**
   * Scoped; shared by the dashboard and both safety-publications fragments.
   */
  private Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider;

  private MembersInjector<DashboardActivity> dashboardActivityMembersInjector;

  private MembersInjector<DashboardMenuFragment> dashboardMenuFragmentMembersInjector;

  private MembersInjector<NewsFragment> newsFragmentMembersInjector;

  private MembersInjector<NewsDetailsListFragment> newsDetailsListFragmentMembersInjector;

  private MembersInjector<SafetyPublicationsFragment> safetyPublicationsFragmentMembersInjector;

  private MembersInjector<SafetyPublicationsDetailsListFragment>
      safetyPublicationsDetailsListFragmentMembersInjector;

  private MembersInjector<SharedExperiencesFragment> sharedExperiencesFragmentMembersInjector;

  private MembersInjector<SharedExperiencesDetailsListFragment>
      sharedExperiencesDetailsListFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<PushNotificationsInstanceIDService>
      pushNotificationsInstanceIDServiceMembersInjector;

  /**
   * Reached only from Builder.build, which passes itself after filling in every module. The assert
   * runs only when the JVM has assertions enabled; without them a null builder would fail with a
   * NullPointerException on the first module read in initialize.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers; the Builder starts with every module unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory stores the providers it is given, so a field must be assigned before any
   * statement that passes it on. Moving providesRealmProvider below the Realm services, for
   * example, would hand them a null provider that fails only when a screen is injected. Wrapping
   * with DoubleCheck defers building an instance until the first get().
   */
  private void initialize(final Builder builder) {

    this.providesContextProvider =
        ApplicationModule_ProvidesContextFactory.create(builder.applicationModule);

    // The module method receives a MainThreadImpl from its factory and returns it as MainThread;
    // DoubleCheck caches the first result and uses double-checked locking, so concurrent first
    // calls still yield one object.
    this.provideMainThreadProvider =
        DoubleCheck.provider(
            ExecutorModule_ProvideMainThreadFactory.create(
                builder.executorModule, MainThreadImpl_Factory.create()));

    // Same pattern as the main thread: the ThreadExecutor built on first use is returned for every
    // later request.
    this.provideExecutorProvider =
        DoubleCheck.provider(
            ExecutorModule_ProvideExecutorFactory.create(
                builder.executorModule, ThreadExecutor_Factory.create()));

    this.providesUserRestAPIProvider =
        RestModule_ProvidesUserRestAPIFactory.create(builder.restModule);

    // The no-op members injector means the implementation gets no field injection after
    // construction; its only dependencies are the executor, main thread and API passed to its
    // constructor. Every interactor below is built the same way.
    this.loginInteractorImplProvider =
        LoginInteractorImpl_Factory.create(
            MembersInjectors.<LoginInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesUserRestAPIProvider);

    this.providesLoginInteractorProvider =
        InteractorModule_ProvidesLoginInteractorFactory.create(
            builder.interactorModule, loginInteractorImplProvider);

    this.providesRealmProvider = ApplicationModule_ProvidesRealmFactory.create(builder.applicationModule);

    this.providesUserRealmServiceProvider =
        RealmModule_ProvidesUserRealmServiceFactory.create(builder.realmModule, providesRealmProvider);

    // Unscoped. Each get() builds a fresh LoginPresenter from the context, the cached MainThread,
    // a new LoginInteractorImpl (cached executor and main thread plus a user API from RestModule)
    // and a user Realm service holding a Realm from ApplicationModule.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            providesContextProvider,
            provideMainThreadProvider,
            providesLoginInteractorProvider,
            providesUserRealmServiceProvider);

    // LoginActivity depends only on this presenter, so a new LoginPresenter is created every time
    // the activity is injected.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);

    this.providesSettingsRestAPIProvider =
        RestModule_ProvidesSettingsRestAPIFactory.create(builder.restModule);

    // Shares providesSettingsRestAPIProvider with the get and post settings interactors; since
    // that provider is unscoped, each interactor requests its own API object from RestModule.
    this.updateDeviceIdInteractorImplProvider =
        UpdateDeviceIdInteractorImpl_Factory.create(
            MembersInjectors.<UpdateDeviceIdInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesSettingsRestAPIProvider);

    this.providesUpdateDeviceIdInteractorProvider =
        InteractorModule_ProvidesUpdateDeviceIdInteractorFactory.create(
            builder.interactorModule, updateDeviceIdInteractorImplProvider);

    this.devicePresenterProvider =
        DevicePresenter_Factory.create(providesUpdateDeviceIdInteractorProvider);

    // The settings and environment Realm services share the Realm provider, but each one's
    // creation invokes it separately.
    this.providesSettingsRealmServiceProvider =
        RealmModule_ProvidesSettingsRealmServiceFactory.create(
            builder.realmModule, providesRealmProvider);

    this.providesEnvironmentRealmServiceProvider =
        RealmModule_ProvidesEnvironmentRealmServiceFactory.create(
            builder.realmModule, providesRealmProvider);

    this.getSettingsInteractorImplProvider =
        GetSettingsInteractorImpl_Factory.create(
            MembersInjectors.<GetSettingsInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesSettingsRestAPIProvider);

    this.providesGetSettingsInteractorProvider =
        InteractorModule_ProvidesGetSettingsInteractorFactory.create(
            builder.interactorModule, getSettingsInteractorImplProvider);

    this.providesCommonRestAPIProvider =
        RestModule_ProvidesCommonRestAPIFactory.create(builder.restModule);

    this.getEnvironmentInteractorImplProvider =
        GetEnvironmentInteractorImpl_Factory.create(
            MembersInjectors.<GetEnvironmentInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesCommonRestAPIProvider);

    this.providesGetEnvironmentInteractorProvider =
        InteractorModule_ProvidesGetEnvironmentInteractorFactory.create(
            builder.interactorModule, getEnvironmentInteractorImplProvider);

    // Scoped. Its four dependencies are resolved once, on the first get(), and every later
    // injection reuses that presenter together with the services and interactors it was built
    // with.
    this.dashboardPresenterProvider =
        DoubleCheck.provider(
            DashboardPresenter_Factory.create(
                providesSettingsRealmServiceProvider,
                providesEnvironmentRealmServiceProvider,
                providesGetSettingsInteractorProvider,
                providesGetEnvironmentInteractorProvider));

    this.postSettingsInteractorImplProvider =
        PostSettingsInteractorImpl_Factory.create(
            MembersInjectors.<PostSettingsInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesSettingsRestAPIProvider);

    this.providesPostSettingsInteractorProvider =
        InteractorModule_ProvidesPostSettingsInteractorFactory.create(
            builder.interactorModule, postSettingsInteractorImplProvider);

    // Not wrapped in DoubleCheck, so every get() creates new GetSettings and PostSettings
    // interactors alongside the presenter.
    this.settingsPresenterProvider =
        SettingsPresenter_Factory.create(
            providesContextProvider,
            providesGetSettingsInteractorProvider,
            providesPostSettingsInteractorProvider,
            providesSettingsRealmServiceProvider);

    this.providesNewsRestAPIProvider =
        RestModule_ProvidesNewsRestAPIFactory.create(builder.restModule);

    this.getNewsInteractorImplProvider =
        GetNewsInteractorImpl_Factory.create(
            MembersInjectors.<GetNewsInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesNewsRestAPIProvider);

    this.providesGetNewsInteractorProvider =
        InteractorModule_ProvidesGetNewsInteractorFactory.create(
            builder.interactorModule, getNewsInteractorImplProvider);

    this.providesNewsRealmServiceProvider =
        RealmModule_ProvidesNewsRealmServiceFactory.create(builder.realmModule, providesRealmProvider);

    // Scoped; the GetNews interactor and news Realm service captured on the first get() are the
    // ones all news screens work through.
    this.newsPresenterProvider =
        DoubleCheck.provider(
            NewsPresenter_Factory.create(
                providesGetNewsInteractorProvider, providesNewsRealmServiceProvider));

    this.providesSharedExperiencesRealmServiceProvider =
        RealmModule_ProvidesSharedExperiencesRealmServiceFactory.create(
            builder.realmModule, providesRealmProvider);

    this.providesSharedExperiencesRestAPIProvider =
        RestModule_ProvidesSharedExperiencesRestAPIFactory.create(builder.restModule);

    this.getSharedExperiencesInteractorImplProvider =
        GetSharedExperiencesInteractorImpl_Factory.create(
            MembersInjectors.<GetSharedExperiencesInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesSharedExperiencesRestAPIProvider);

    this.providesGetSharedExperiencesInteractorProvider =
        InteractorModule_ProvidesGetSharedExperiencesInteractorFactory.create(
            builder.interactorModule, getSharedExperiencesInteractorImplProvider);

    // Scoped in the same way; the first get() fixes the realm service and interactor for all later
    // users.
    this.sharedExperiencesPresenterProvider =
        DoubleCheck.provider(
            SharedExperiencesPresenter_Factory.create(
                providesSharedExperiencesRealmServiceProvider,
                providesGetSharedExperiencesInteractorProvider));

    this.providesSafetyPublicationsRealmServiceProvider =
        RealmModule_ProvidesSafetyPublicationsRealmServiceFactory.create(
            builder.realmModule, providesRealmProvider);

    this.providesSafetyPublicationsRestAPIProvider =
        RestModule_ProvidesSafetyPublicationsRestAPIFactory.create(builder.restModule);

    this.getSafetyPublicationsInteractorImplProvider =
        GetSafetyPublicationsInteractorImpl_Factory.create(
            MembersInjectors.<GetSafetyPublicationsInteractorImpl>noOp(),
            provideExecutorProvider,
            provideMainThreadProvider,
            providesSafetyPublicationsRestAPIProvider);

    this.providesGetSafetyPublicationsInteractorProvider =
        InteractorModule_ProvidesGetSafetyPublicationsInteractorFactory.create(
            builder.interactorModule, getSafetyPublicationsInteractorImplProvider);

    // Scoped; the dashboard and both safety-publications fragments reach this presenter.
    this.safetyPublicationsPresenterProvider =
        DoubleCheck.provider(
            SafetyPublicationsPresenter_Factory.create(
                providesSafetyPublicationsRealmServiceProvider,
                providesGetSafetyPublicationsInteractorProvider));

    // Injecting the activity pulls one value from each of the six providers: the four scoped
    // presenters are the instances its fragments also receive, while the device and settings
    // presenters are built fresh on each injection.
    this.dashboardActivityMembersInjector =
        DashboardActivity_MembersInjector.create(
            devicePresenterProvider,
            dashboardPresenterProvider,
            settingsPresenterProvider,
            newsPresenterProvider,
            sharedExperiencesPresenterProvider,
            safetyPublicationsPresenterProvider);

    // Reuses dashboardPresenterProvider, so the menu fragment and the activity talk to the same
    // presenter.
    this.dashboardMenuFragmentMembersInjector =
        DashboardMenuFragment_MembersInjector.create(dashboardPresenterProvider);

    // Both news fragments draw from newsPresenterProvider and therefore hold the same
    // NewsPresenter as each other and as the dashboard.
    this.newsFragmentMembersInjector = NewsFragment_MembersInjector.create(newsPresenterProvider);

    this.newsDetailsListFragmentMembersInjector =
        NewsDetailsListFragment_MembersInjector.create(newsPresenterProvider);

    this.safetyPublicationsFragmentMembersInjector =
        SafetyPublicationsFragment_MembersInjector.create(safetyPublicationsPresenterProvider);

    this.safetyPublicationsDetailsListFragmentMembersInjector =
        SafetyPublicationsDetailsListFragment_MembersInjector.create(
            safetyPublicationsPresenterProvider);

    this.sharedExperiencesFragmentMembersInjector =
        SharedExperiencesFragment_MembersInjector.create(sharedExperiencesPresenterProvider);

    this.sharedExperiencesDetailsListFragmentMembersInjector =
        SharedExperiencesDetailsListFragment_MembersInjector.create(
            sharedExperiencesPresenterProvider);

    // settingsPresenterProvider is unscoped, so this fragment's presenter is not the one held by
    // DashboardActivity; state kept in one is not seen by the other.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(settingsPresenterProvider);

    // Each injection of the service builds a new DevicePresenter with its own
    // UpdateDeviceIdInteractor.
    this.pushNotificationsInstanceIDServiceMembersInjector =
        PushNotificationsInstanceIDService_MembersInjector.create(devicePresenterProvider);
  }

  @Override
  public void inject(App app) {
    // App has nothing to inject; the no-op injector leaves it untouched and exists only to satisfy
    // the interface method.
    MembersInjectors.<App>noOp().injectMembers(app);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Must run before the activity reads its injected fields; calling it again re-reads the
    // providers, giving a new LoginPresenter each time.
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(DashboardActivity dashboardActivity) {
    // Scoped presenters come back unchanged across repeated injections; device and settings
    // presenters do not.
    dashboardActivityMembersInjector.injectMembers(dashboardActivity);
  }

  @Override
  public void inject(DashboardMenuFragment dashboardMenuFragment) {
    dashboardMenuFragmentMembersInjector.injectMembers(dashboardMenuFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    newsFragmentMembersInjector.injectMembers(newsFragment);
  }

  @Override
  public void inject(NewsDetailsListFragment newsDetailsListFragment) {
    newsDetailsListFragmentMembersInjector.injectMembers(newsDetailsListFragment);
  }

  @Override
  public void inject(SafetyPublicationsFragment safetyPublicationsFragment) {
    safetyPublicationsFragmentMembersInjector.injectMembers(safetyPublicationsFragment);
  }

  @Override
  public void inject(
      SafetyPublicationsDetailsListFragment safetyPublicationsDetailsListFragment) {
    safetyPublicationsDetailsListFragmentMembersInjector.injectMembers(
        safetyPublicationsDetailsListFragment);
  }

  @Override
  public void inject(SharedExperiencesFragment sharedExperiencesFragment) {
    sharedExperiencesFragmentMembersInjector.injectMembers(sharedExperiencesFragment);
  }

  @Override
  public void inject(
      SharedExperiencesDetailsListFragment sharedExperiencesDetailsListFragment) {
    sharedExperiencesDetailsListFragmentMembersInjector.injectMembers(
        sharedExperiencesDetailsListFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(PushNotificationsInstanceIDService pushNotificationsInstanceIDService) {
    // Delegates to the injector built from devicePresenterProvider, the only dependency this
    // service takes from the component.
    pushNotificationsInstanceIDServiceMembersInjector.injectMembers(pushNotificationsInstanceIDService);
  }

  /**
   * Holds modules until build(); setters may be called in any order, and a later call overwrites
   * an earlier one.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ExecutorModule executorModule;

    private InteractorModule interactorModule;

    private RealmModule realmModule;

    private RestModule restModule;

    private Builder() {
    }

    /**
     * With only applicationModule set, the four other modules are created with their no-argument
     * constructors. Calling build() twice on the same Builder reuses those module objects but
     * yields two components with separate DoubleCheck caches, hence two executors and two main
     * threads.
     */
    public ApplicationComponent build() {
      // ApplicationModule has no default here, so a missing one fails at build time with an
      // IllegalStateException naming its class instead of later during injection.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (realmModule == null) {
        this.realmModule = new RealmModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws a NullPointerException immediately, so a null never reaches build();
      // passing null to an optional setter fails rather than falling back to the default module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder executorModule(ExecutorModule executorModule) {
      this.executorModule = Preconditions.checkNotNull(executorModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }
  }
}
