package com.caltetra.ksf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.caltetra.LuncherActivity;
import com.caltetra.LuncherActivityFieldInjector;
import com.caltetra.ksf.Activities.BaseActivityMembersInjector;
import com.caltetra.ksf.Activities.DetailArticlesActivity;
import com.caltetra.ksf.Activities.DetailArticlesActivityMembersInjector;
import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Activities.MainActivityMembersInjector;
import com.caltetra.ksf.Services.MusicService;
import com.caltetra.ksf.Services.MusicServiceConnection;
import com.caltetra.ksf.Services.MusicServiceInjections_MembersInjector;
import com.caltetra.ksf.Services.SessionWorker;
import com.caltetra.ksf.Services.SessionWorkerBinding;
import com.caltetra.ksf.onboarding.OnBoardingActivity;
import com.caltetra.ksf.ui.audiobook.MainAudioBookViewModel;
import com.caltetra.ksf.ui.audiobook.SongViewModel;
import com.caltetra.ksf.ui.login.LoginViewModel;

import account.AccountFragment;
import account.AccountFragmentMembersInjector;
import account.InfoFragment;
import account.ProfileFragment;
import account.ProfileFragmentMembersInjector;

import analytics.FirebaseTracker;

import api.UserApi;

import audiobook.AudioBookDetailFragment;
import audiobook.AudioBookDetailFragmentMembersInjector;
import audiobook.AudioBookFragment;
import audiobook.AudioBookFragmentMembers;
import audiobook.AudioBookLibrary;
import audiobook.MainAudioBookViewModelKey;
import audiobook.SongViewModelKey;

import d6.q_2;

import app.login.LoginDataSource;
import app.login.LoginRepository;

import di.ArticleApiModule_ProvideArticleApiServiceFactory;
import di.AudioAttributesModule_ProvideAudioAttributesFactory;
import di.DataSourceFactoryModule_ProvideDataSourceFactoryFactory;
import di.DefaultPreferencesModule_ProvideDefaultPreferencesFactory;
import di.DisplaySettingsModule_ProvideDisplaySettingsFactory;
import di.ExoPlayerModule_ProvideExoPlayerFactory;
import di.FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory;
import di.GlideModule_ProvideGlideRequestManagerFactory;
import di.MusicServiceModule_ProvideMusicServiceConnectionFactory;
import di.PreferencesModule_ProvidePreferencesFactory;
import di.RetrofitModule_ProvideRetrofitFactory;
import di.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import di.UserApiModule_ProvideUserApiFactory;

import app.fragments.DetailFragment;
import app.fragments.DetailInjector;
import app.fragments.FrontFragment;
import app.fragments.FrontFragmentMembersInjector;
import app.fragments.HomeFragment;
import app.fragments.HomeFragmentMembers;
import app.fragments.NewsListFragment;
import app.fragments.NewsListFragmentMembers;
import app.fragments.NotificationSettingsFragment;
import app.fragments.NotificationSettingsMembersInjector;
import app.fragments.SearchAnalyticsInjector;
import app.fragments.SearchFragment;
import app.fragments.WebFrontPageFragment;
import fragments.WebFrontPageFragmentMembersInjector;

import java.util.Map;
import java.util.Set;

import login.LoginFragment;
import login.LoginViewModelKey;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;
import preferences.Preferences;

import v8.r_2;
import v8.s_2;

/**
 * Root dependency component for the application, built once through KsfApplicationComponentBuilder
 * from the application module. It builds providers for the activity-retained, service, activity,
 * fragment and view-model scopes, and each of those holds this instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KsfApplicationComponent extends FragmentComponentBase {
  // Every application-level provider that needs the application context reads it from this module
  // through zb.b_2.a or zb.c_2.a.
  private final zb.a_2 applicationModule;

  // Handed to inner providers and builders so they call back into this same component.
  private final KsfApplicationComponent self = this;

  private cc.a_2<SharedPreferences> sharedPreferencesProvider;

  private cc.a_2<Preferences> cacheManagerProvider;

  // Not wrapped by bc.a_2.a, unlike the other fields here. Each get() goes through
  // createSessionWorkerFactory and returns a new anonymous SessionWorkerBinding.
  private cc.a_2<SessionWorkerBinding> sessionWorkerFactoryProvider;

  private cc.a_2<com.bumptech.glide.j_2> glideRequestManagerProvider;

  private cc.a_2<MusicServiceConnection> sessionManagerProvider;

  private KsfApplicationComponent(zb.a_2 applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);

  }

  // The key is the worker's fully qualified class name written as a literal string. If
  // SessionWorker is renamed or moved, this string must change with it.
  private Map<String, cc.a_2<b1.b_2<? extends ListenableWorker>>> createWorkerMap() {
    return r_2.<String, cc.a_2<b1.b_2<? extends ListenableWorker>>>k("com.caltetra.ksf.Services.SessionWorker", (cc.a_2)sessionWorkerFactoryProvider);
  }

  // Reads the shared preferences through their provider, so both use the same provider instance.
  private Preferences provideCacheManager() {
    return PreferencesModule_ProvidePreferencesFactory.providePreferences(sharedPreferencesProvider.get());
  }

  // The binding calls back into this component for each worker it creates. Every worker therefore
  // gets a new LoginRepository and FirebaseTracker, but shares the Preferences from
  // cacheManagerProvider.
  private SessionWorkerBinding createSessionWorkerFactory() {
    return new SessionWorkerBinding() {
      @Override
      public SessionWorker a(Context appContext, WorkerParameters params) {
        return self.createSessionWorker(appContext, params);
      }
    };
  }

  private SessionWorker createSessionWorker(Context appContext, WorkerParameters params) {
    return new SessionWorker(appContext, params, cacheManagerProvider.get(), createFilterHelper());
  }

  // Builds a new LoginRepository on every call, together with a new LoginDataSource and a new
  // FirebaseTracker.
  private LoginRepository createFilterHelper() {
    return new LoginRepository(createSessionRepository(), cacheManagerProvider.get(),createHttpHelper());
  }

  // Builds a new FirebaseTracker on every call. The activity and fragment injectors below each
  // receive their own instance.
  private FirebaseTracker createHttpHelper() {
    return new FirebaseTracker(FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), ArticleApiModule_ProvideArticleApiServiceFactory.provideArticleApiService(), cacheManagerProvider.get());
  }

  private MusicServiceConnection provideSessionManager() {
    return MusicServiceModule_ProvideMusicServiceConnectionFactory.provideMusicServiceConnection(zb.c_2.a(applicationModule));
  }

  private com.bumptech.glide.j_2 provideGlideRequestManager() {
    return GlideModule_ProvideGlideRequestManagerFactory.provideGlideRequestManager(zb.c_2.a(applicationModule));
  }

  private LoginDataSource createSessionRepository() {
    return new LoginDataSource(provideNetworkClient());
  }

  // A Retrofit instance is requested again on every call, and no provider field holds it.
  private UserApi provideNetworkClient() {
    return UserApiModule_ProvideUserApiFactory.provideUserApi(RetrofitModule_ProvideRetrofitFactory.provideRetrofit());
  }

  private SharedPreferences provideSharedPreferences() {
    return SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(zb.b_2.a(applicationModule));
  }

  public static KsfApplicationComponent.KsfApplicationComponentBuilder builder() {
    return new KsfApplicationComponent.KsfApplicationComponentBuilder();
  }

  // Entry point used by KsfBaseApplication.onCreate.
  @Override
  public void inject(KsfApplication arg0) {
    injectApplication(arg0);
  }

  // Sets the three application fields directly through KsfApplicationFieldSetter. The worker
  // configuration is built from the worker map at injection time.
  private KsfApplication injectApplication(KsfApplication instance) {
    KsfApplicationFieldSetter.setCacheRepository(instance, provideAppConfig());
    KsfApplicationFieldSetter.setSettings(instance, provideSettings());
    KsfApplicationFieldSetter.setWorkerConfiguration(instance, provideWorkerConfiguration());
    return instance;
  }

  private DefaultPreferences provideAppConfig() {
    return DefaultPreferencesModule_ProvideDefaultPreferencesFactory.provideDefaultPreferences(zb.c_2.a(applicationModule));
  }

  private DisplaySettings provideSettings() {
    return DisplaySettingsModule_ProvideDisplaySettingsFactory.provideDisplaySettings(sharedPreferencesProvider.get());
  }

  // Wraps the map that holds the single SessionWorker entry.
  private b1.a_2 provideWorkerConfiguration() {
    return b1.d_2.a(createWorkerMap());
  }

  @Override
  public xb.b_2 c() {
    return new ActivityRetainedComponentBuilder(self);
  }

  @Override
  public xb.d_2 a() {
    return new ServiceComponentBuilder(self);
  }

  // Each provider calls back into the component only when get() is called. Because of that, the
  // assignment order here does not matter, even though id 2 reads sharedPreferencesProvider.
  private void initialize(final zb.a_2 applicationModuleParam) {
    this.sharedPreferencesProvider = bc.a_2.a(new SwitchingProvider<SharedPreferences>(self, 0));
    this.cacheManagerProvider = bc.a_2.a(new SwitchingProvider<Preferences>(self, 2));
    this.sessionWorkerFactoryProvider = new SwitchingProvider<SessionWorkerBinding>(self, 1);
    this.glideRequestManagerProvider = bc.a_2.a(new SwitchingProvider<com.bumptech.glide.j_2>(self, 3));
    this.sessionManagerProvider = bc.a_2.a(new SwitchingProvider<MusicServiceConnection>(self, 4));
  }

  // Dispatches on an id to the matching factory method of the component. The ids passed in
  // initialize must match the case labels. An unknown id throws an AssertionError.
  private static final class SwitchingProvider<T> implements cc.a_2<T> {
    private final KsfApplicationComponent component;

    private final int id;

    SwitchingProvider(KsfApplicationComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // com.caltetra.ksf.KsfApplicationComponent.provideSharedPreferences()
          return (T) component.provideSharedPreferences();

        case 1: // com.caltetra.ksf.KsfApplicationComponent.createSessionWorkerFactory()
          return (T) component.createSessionWorkerFactory();

        case 2: // com.caltetra.ksf.KsfApplicationComponent.provideCacheManager()
          return (T) component.provideCacheManager();

        case 3: // com.caltetra.ksf.KsfApplicationComponent.provideGlideRequestManager()
          return (T) component.provideGlideRequestManager();

        case 4: // com.caltetra.ksf.KsfApplicationComponent.provideSessionManager()
          return (T) component.provideSessionManager();

        default: throw new AssertionError(id);
      }
    }
  }

  // Requires a non-null Service before a(); a() checks that one was set.
  private static final class ServiceComponentBuilder implements xb.d_2 {
    private final KsfApplicationComponent component;

    private Service service;

    private ServiceComponentBuilder(KsfApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ServiceComponentBuilder b(Service service) {
      this.service = bc.b_2.b(service);
      return this;
    }

    @Override
    public ServiceInjectorBase a() {
      bc.b_2.a(service, Service.class);
      return new ServiceComponentImpl(component, service);
    }
  }

  // The handle passed to b() is checked in a() and then passed to ViewModelComponentImpl. Its
  // initialize does not use it.
  private static final class ViewModelComponentBuilder implements xb.e_2 {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private e0_2 handle;

    private ViewModelComponentBuilder(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained) {
      this.component = component;
      this.retained = retained;
    }

    @Override
    public ViewModelComponentBuilder b(e0_2 handle) {
      this.handle = bc.b_2.b(handle);
      return this;
    }

    @Override
    public ViewModelInjectorBase a() {
      bc.b_2.a(handle, e0_2.class);
      return new ViewModelComponentImpl(component, retained, handle);
    }
  }

  // Carries both the retained and activity scopes, so the fragment component can reach the
  // activity's view-model factory.
  private static final class FragmentComponentBuilder implements xb.c_2 {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private final ActivityComponentImpl activityImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained, ActivityComponentImpl activityImpl) {
      this.component = component;
      this.retained = retained;
      this.activityImpl = activityImpl;
    }

    @Override
    public FragmentComponentBuilder b(Fragment fragment) {
      this.fragment = bc.b_2.b(fragment);
      return this;
    }

    @Override
    public FragmentInjectorBase a() {
      bc.b_2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(component, retained, activityImpl, fragment);
    }
  }

  private static final class ActivityComponentBuilder implements xb.a_2 {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private Activity activity;

    private ActivityComponentBuilder(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained) {
      this.component = component;
      this.retained = retained;
    }

    @Override
    public ActivityComponentBuilder b(Activity activity) {
      this.activity = bc.b_2.b(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase a() {
      bc.b_2.a(activity, Activity.class);
      return new ActivityComponentImpl(component, retained, activity);
    }
  }

  // Needs no seed instance; each a() creates a new retained component.
  private static final class ActivityRetainedComponentBuilder implements xb.b_2 {
    private final KsfApplicationComponent component;

    private ActivityRetainedComponentBuilder(KsfApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ActivityRetainedInjectorBase a() {
      return new ActivityRetainedComponentImpl(component);
    }
  }

  // Per-service scope. Its providers call back into the application module for the context.
  private static final class ServiceComponentImpl extends ServiceInjectorBase {
    private final ServiceComponentImpl self = this;

    private final KsfApplicationComponent component;

    private cc.a_2<q_2> dataSourceFactoryProvider;

    private cc.a_2<com.google.android.exoplayer2.audio.a_2> audioAttributesProvider;

    private cc.a_2<com.google.android.exoplayer2.k_2> playerProvider;

    private ServiceComponentImpl(KsfApplicationComponent component, Service serviceParam) {
      this.component = component;

      initialize(serviceParam);

    }

    private q_2 provideDataSourceFactory() {
      return DataSourceFactoryModule_ProvideDataSourceFactoryFactory.provideDataSourceFactory(zb.c_2.a(component.applicationModule));
    }

    private com.google.android.exoplayer2.k_2 providePlayer() {
      return ExoPlayerModule_ProvideExoPlayerFactory.provideExoPlayer(zb.c_2.a(component.applicationModule), audioAttributesProvider.get());
    }

    @Override
    public void injectMusicService(MusicService arg0) {
      injectMusicServiceMembers(arg0);
    }

    private MusicService injectMusicServiceMembers(MusicService instance) {
      MusicServiceInjections_MembersInjector.injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
      MusicServiceInjections_MembersInjector.injectPlayer(instance, playerProvider.get());
      // A new AudioBookLibrary is created for each injection and is not taken from any provider.
      MusicServiceInjections_MembersInjector.injectSessionConnector(instance, new AudioBookLibrary());
      return instance;
    }

    /**
     * The ids here are not in declaration order: 0 is the data source factory, 2 is the audio
     * attributes and 1 is the player. providePlayer reads audioAttributesProvider when get() is
     * called, not during setup.
     */
    private void initialize(final Service serviceParam) {
      this.dataSourceFactoryProvider = bc.a_2.a(new ServiceSwitchingProvider<q_2>(component, self, 0));
      this.audioAttributesProvider = bc.a_2.a(new ServiceSwitchingProvider<com.google.android.exoplayer2.audio.a_2>(component, self, 2));
      this.playerProvider = bc.a_2.a(new ServiceSwitchingProvider<com.google.android.exoplayer2.k_2>(component, self, 1));
    }

    private static final class ServiceSwitchingProvider<T> implements cc.a_2<T> {
      private final KsfApplicationComponent component;

      private final ServiceComponentImpl serviceImpl;

      private final int id;

      ServiceSwitchingProvider(KsfApplicationComponent component, ServiceComponentImpl serviceImpl,
          int id) {
        this.component = component;
        this.serviceImpl = serviceImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // d6.q_2 
          return (T) serviceImpl.provideDataSourceFactory();

          case 1: // com.google.android.exoplayer2.k_2 
          return (T) serviceImpl.providePlayer();

          case 2: // com.google.android.exoplayer2.audio.a_2 
          return (T) AudioAttributesModule_ProvideAudioAttributesFactory.provideAudioAttributes();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One instance per retained component. Its lifecycle object is built once through
  // lifecycleProvider.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedInjectorBase {
    private final ActivityRetainedComponentImpl self = this;

    private final KsfApplicationComponent component;

    private cc.a_2 lifecycleProvider;

    private ActivityRetainedComponentImpl(KsfApplicationComponent component) {
      this.component = component;

      initialize();

    }

    /**
     * The provider is raw-typed, so this cast is checked only at runtime.
     */
    @Override
    public ub.a_2 a() {
      return (ub.a_2) lifecycleProvider.get();
    }

    @Override
    public xb.a_2 b() {
      return new ActivityComponentBuilder(component, self);
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = bc.a_2.a(new ActivityRetainedSwitchingProvider<Object>(component, self, 0));
    }

    private static final class ActivityRetainedSwitchingProvider<T> implements cc.a_2<T> {
      private final KsfApplicationComponent component;

      private final ActivityRetainedComponentImpl impl;

      private final int id;

      ActivityRetainedSwitchingProvider(KsfApplicationComponent component,
          ActivityRetainedComponentImpl impl, int id) {
        this.component = component;
        this.impl = impl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ub.a_2 
          return (T) dagger.hilt.android.internal.managers.c_2.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // View models created here share the application's MusicServiceConnection from
  // sessionManagerProvider. Each LoginViewModel gets its own LoginRepository.
  private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private final ViewModelComponentImpl self = this;

    private cc.a_2<LoginViewModel> loginViewModelProvider;

    private cc.a_2<MainAudioBookViewModel> mainAudioBookViewModelProvider;

    private cc.a_2<SongViewModel> songViewModelProvider;

    private ViewModelComponentImpl(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained, e0_2 handleParam) {
      this.component = component;
      this.retained = retained;


      initialize(handleParam);

    }

    private LoginViewModel createLoginViewModel() {
      return new LoginViewModel(zb.b_2.a(component.applicationModule), component.createFilterHelper());
    }

    private MainAudioBookViewModel createMainAudioBookViewModel() {
      return new MainAudioBookViewModel(component.sessionManagerProvider.get());
    }

    private SongViewModel createSongViewModel() {
      return new SongViewModel(component.sessionManagerProvider.get());
    }

    /**
     * The keys are fully qualified class names written as strings. They must stay in line with the
     * class names and with the keys in getViewModelKeys.
     */
    @Override
    public Map<String, cc.a_2<h0_2>> a() {
      return r_2.<String, cc.a_2<h0_2>>l("com.caltetra.ksf.ui.login.LoginViewModel", ((cc.a_2)loginViewModelProvider), "com.caltetra.ksf.ui.audiobook.MainAudioBookViewModel", ((cc.a_2)mainAudioBookViewModelProvider), "com.caltetra.ksf.ui.audiobook.SongViewModel", ((cc.a_2)songViewModelProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final e0_2 handleParam) {
      // These view-model providers are not wrapped by bc.a_2.a. Each get() calls the create method
      // again.
      this.loginViewModelProvider = new ViewModelSwitchingProvider<LoginViewModel>(component, retained, self, 0);
      this.mainAudioBookViewModelProvider = new ViewModelSwitchingProvider<MainAudioBookViewModel>(component, retained, self, 1);
      this.songViewModelProvider = new ViewModelSwitchingProvider<SongViewModel>(component, retained, self, 2);
    }

    private static final class ViewModelSwitchingProvider<T> implements cc.a_2<T> {
      private final KsfApplicationComponent component;

      private final ActivityRetainedComponentImpl retained;

      private final ViewModelComponentImpl impl;

      private final int id;

      ViewModelSwitchingProvider(KsfApplicationComponent component,
          ActivityRetainedComponentImpl retained, ViewModelComponentImpl impl, int id) {
        this.component = component;
        this.retained = retained;
        this.impl = impl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.caltetra.ksf.ui.login.LoginViewModel 
          return (T) impl.createLoginViewModel();

          case 1: // com.caltetra.ksf.ui.audiobook.MainAudioBookViewModel 
          return (T) impl.createMainAudioBookViewModel();

          case 2: // com.caltetra.ksf.ui.audiobook.SongViewModel 
          return (T) impl.createSongViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The Activity passed in is not stored, because none of the injections below need it.
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private final ActivityComponentImpl self = this;

    private ActivityComponentImpl(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained, Activity activityParam) {
      this.component = component;
      this.retained = retained;


    }

    @Override
    public xb.c_2 f() {
      return new FragmentComponentBuilder(component, retained, self);
    }

    @Override
    public void inject(final LuncherActivity arg0) {
      injectLuncherActivity(arg0);
    }

    /**
     * OnBoardingActivity has nothing to inject, so this is intentionally empty.
     */
    @Override
    public void inject(final OnBoardingActivity arg0) {
    }

    @Override
    public void inject(final DetailArticlesActivity arg0) {
      injectDetailArticlesActivity(arg0);
    }

    @Override
    public void inject(final MainActivity arg0) {
      injectMainActivity(arg0);
    }

    @Override
    public yb.a_2.c_2 a() {
      // Combines the application context, the three view-model keys and a new view-model component
      // builder tied to this activity's retained scope.
      return yb.b_2.a(zb.b_2.a(component.applicationModule), getViewModelKeys(), new ViewModelComponentBuilder(component, retained));
    }

    public Set<String> getViewModelKeys() {
      return s_2.y(LoginViewModelKey.provide(), MainAudioBookViewModelKey.provide(), SongViewModelKey.provide());
    }

    @SuppressWarnings("unchecked")
    private LuncherActivity injectLuncherActivity(LuncherActivity instance) {
      LuncherActivityFieldInjector.injectTracker(instance, component.createHttpHelper());
      LuncherActivityFieldInjector.injectLoginRepository(instance, component.createFilterHelper());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private DetailArticlesActivity injectDetailArticlesActivity(DetailArticlesActivity instance) {
      // Both activity injectors set the base-class field first, using the same shared Preferences
      // instance.
      BaseActivityMembersInjector.injectBaseField(instance, component.cacheManagerProvider.get());
      DetailArticlesActivityMembersInjector.injectDetailArticlesField(instance, component.provideSettings());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityMembersInjector.injectBaseField(instance, component.cacheManagerProvider.get());
      MainActivityMembersInjector.injectTracker(instance, component.createHttpHelper());
      MainActivityMembersInjector.injectDisplaySettings(instance, component.provideSettings());
      MainActivityMembersInjector.injectDefaultPreferences(instance, component.provideAppConfig());
      return instance;
    }
  }

  private static final class FragmentComponentImpl extends FragmentInjectorBase {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private final ActivityComponentImpl activityImpl;

    private final FragmentComponentImpl self = this;

    private FragmentComponentImpl(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained, ActivityComponentImpl activityImpl,
        Fragment fragmentParam) {
      this.component = component;
      this.retained = retained;
      this.activityImpl = activityImpl;


    }

    /**
     * Fragments reuse their activity's factory, so view models are keyed the same way in both.
     */
    @Override
    public yb.a_2.c_2 a() {
      return activityImpl.a();
    }

    @Override
    public void inject(final FrontFragment arg0) {
      injectFrontFragment(arg0);
    }

    /**
     * InfoFragment and LoginFragment have no injected fields, so these methods are empty.
     */
    @Override
    public void inject(final InfoFragment arg0) {
    }

    @Override
    public void inject(final LoginFragment arg0) {
    }

    @Override
    public void inject(final AudioBookFragment arg0) {
      injectAudioBookFragment(arg0);
    }

    @Override
    public void inject(final AudioBookDetailFragment arg0) {
      injectAudioBookDetailFragment(arg0);
    }

    @Override
    public void inject(final NotificationSettingsFragment arg0) {
      injectNotificationSettingsFragment(arg0);
    }

    @Override
    public void inject(final DetailFragment arg0) {
      injectDetailFragment(arg0);
    }

    @Override
    public void inject(final ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    @Override
    public void inject(final NewsListFragment arg0) {
      injectNewsListFragment(arg0);
    }

    @Override
    public void inject(final HomeFragment arg0) {
      injectHomeFragment(arg0);
    }

    @Override
    public void inject(final AccountFragment arg0) {
      injectAccountFragment(arg0);
    }

    @Override
    public void inject(final SearchFragment arg0) {
      injectSearchFragment(arg0);
    }

    @Override
    public void inject(final WebFrontPageFragment arg0) {
      injectWebFrontPageFragment(arg0);
    }

    private DetailFragment injectDetailFragment(DetailFragment instance) {
      DetailInjector.injectPreferences(instance, component.cacheManagerProvider.get());
      DetailInjector.injectFontSizeProvider(instance, component.provideSettings());
      DetailInjector.injectAnalytics(instance, component.createHttpHelper());
      return instance;
    }

    private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
      NotificationSettingsMembersInjector.injectNotificationSettings(instance, component.provideAppConfig());
      NotificationSettingsMembersInjector.injectDisplaySettings(instance, component.provideSettings());
      NotificationSettingsMembersInjector.injectTracker(instance, component.createHttpHelper());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchAnalyticsInjector.injectAnalytics(instance, component.createHttpHelper());
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentMembers.injectAnalytics(instance, component.createHttpHelper());
      return instance;
    }

    private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
      NewsListFragmentMembers.injectAnalytics(instance, component.createHttpHelper());
      return instance;
    }

    private WebFrontPageFragment injectWebFrontPageFragment(WebFrontPageFragment instance) {
      // Takes the article API straight from its module on each injection, without a provider
      // field.
      WebFrontPageFragmentMembersInjector.injectArticleApi(instance, ArticleApiModule_ProvideArticleApiServiceFactory.provideArticleApiService());
      return instance;
    }

    private FrontFragment injectFrontFragment(FrontFragment instance) {
      FrontFragmentMembersInjector.injectTracker(instance, component.createHttpHelper());
      return instance;
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragmentMembersInjector.injectDefaultPreferences(instance, component.provideAppConfig());
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragmentMembersInjector.injectDefaultPreferences(instance, component.provideAppConfig());
      return instance;
    }

    private AudioBookFragment injectAudioBookFragment(AudioBookFragment instance) {
      // The Glide request manager is shared across the application through
      // glideRequestManagerProvider.
      AudioBookFragmentMembers.injectRequestManager(instance, component.glideRequestManagerProvider.get());
      AudioBookFragmentMembers.injectAnalytics(instance, component.createHttpHelper());
      return instance;
    }

    private AudioBookDetailFragment injectAudioBookDetailFragment(AudioBookDetailFragment instance) {
      AudioBookDetailFragmentMembersInjector.injectRequestManager(instance, component.glideRequestManagerProvider.get());
      return instance;
    }
  }

  public static final class KsfApplicationComponentBuilder {
    private zb.a_2 applicationModule;

    private KsfApplicationComponentBuilder() {
    }

    public KsfApplicationComponentBuilder applicationModule(zb.a_2 applicationModule) {
      this.applicationModule = bc.b_2.b(applicationModule);
      return this;
    }

    /**
     * Fails if applicationModule(...) was never called. The builder's own setter also rejects
     * null.
     */
    public FragmentComponentBase build() {
      bc.b_2.a(applicationModule, zb.a_2.class);
      return new KsfApplicationComponent(applicationModule);
    }
  }
}
