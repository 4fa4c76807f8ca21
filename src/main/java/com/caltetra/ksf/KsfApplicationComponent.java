/*
 * Builds and holds the app's dependency graph for Hilt: an application-level component plus nested
 * service, activity-retained, activity, fragment and view-model components, each made by a builder
 * that checks its required input. Nested components keep references to the components they were
 * built from and call back into the application component for shared bindings. Providers wrapped
 * by DoubleCheck.provider hand out one cached instance per component. Trackers, login
 * repositories, view models and most settings objects are constructed anew on every request. Each
 * switching provider maps an integer id to one factory method, so ids and generic types must stay
 * paired.
 */
package com.caltetra.ksf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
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
import com.caltetra.ksf.Services.MusicServiceInjections;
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

import audiobook.AudioBookDetailFragmentMembersInjector;
import audiobook.AudioBookFragment;
import audiobook.AudioBookDetailFragment;
import audiobook.AudioBookFragmentMembers;
import audiobook.AudioBookLibrary;
import audiobook.MainAudioBookViewModelKey;
import audiobook.SongViewModelKey;

import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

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
import app.fragments.DetailFragmentMembersInjector;
import app.fragments.FrontFragment;
import app.fragments.FrontFragmentMembersInjector;
import app.fragments.HomeFragment;
import app.fragments.HomeFragmentMembers;
import app.fragments.WebFrontPageFragmentMembers;
import app.fragments.NewsListFragment;
import app.fragments.NewsListFragmentMembers;
import app.fragments.NotificationSettingsFragment;
import app.fragments.NotificationSettingsMembersInjector;
import app.fragments.SearchAnalyticsInjector;
import app.fragments.SearchFragment;
import app.fragments.WebFrontPageFragment;

import java.util.Map;

import javax.inject.Provider;

import login.LoginFragment;
import login.LoginViewModelKey;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;
import preferences.Preferences;

/**
 * Silences the warnings from raw Provider casts, which place typed providers in maps, and from the
 * unchecked (T) casts in the switching providers. The casts themselves stay unchecked at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KsfApplicationComponent extends ApplicationComponentBase {
  // Every application-level provider that needs the application context reads it from this module
  // through ApplicationContextModule_ProvideApplicationFactory or _ProvideContextFactory.
  private final ApplicationContextModule applicationModule;

  // Lets nested providers and builders reach this component. As a field initializer it is assigned
  // before the constructor body runs, so initialize already sees it set.
  private final KsfApplicationComponent self = this;

  // Cached: the first get() runs provideSharedPreferences, and every later call returns that same
  // object, which both providePreferences and provideDisplaySettings read.
  private Provider<SharedPreferences> sharedPreferencesProvider;

  // Cached Preferences shared by session workers, login repositories, trackers, the base activity
  // field and DetailFragment, so they all see one instance for the life of this component.
  private Provider<Preferences> preferencesProvider;

  // Not wrapped by DoubleCheck.provider, unlike the other fields here. Each get() goes through
  // createSessionWorkerFactory and returns a new anonymous SessionWorkerBinding.
  private Provider<SessionWorkerBinding> sessionWorkerFactoryProvider;

  // Cached, so AudioBookFragment and AudioBookDetailFragment in every activity receive the same
  // RequestManager, built from the application context rather than from any activity.
  private Provider<RequestManager> glideRequestManagerProvider;

  // Cached connection built once from the application context on the first get(). The view-model
  // component reads this field directly.
  private Provider<MusicServiceConnection> musicServiceConnectionProvider;

  // Private: components come only from KsfApplicationComponentBuilder.build, which has already
  // checked that the module is non-null.
  private KsfApplicationComponent(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);

  }

  // Builds a new one-entry map on each call. HiltWorkerFactory matches workers by class name, so
  // the string key must equal SessionWorker's fully qualified name; after a rename the key no
  // longer matches and this map supplies no factory for it. The raw Provider cast bridges the
  // binding's provider type to the map's value type.
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> createWorkerMap() {
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.caltetra.ksf.Services.SessionWorker", (Provider)sessionWorkerFactoryProvider);
  }

  // Reached only through SwitchingProvider id 2, which preferencesProvider caches, so the module
  // method runs at most once per component.
  private Preferences providePreferences() {
    return PreferencesModule_ProvidePreferencesFactory.providePreferences(sharedPreferencesProvider.get());
  }

  // The binding calls back into this component for each worker it creates. Every worker therefore
  // gets a new LoginRepository and FirebaseTracker, but shares the Preferences from
  // preferencesProvider.
  private SessionWorkerBinding createSessionWorkerFactory() {
    return new SessionWorkerBinding() {
      @Override
      public SessionWorker create(Context appContext, WorkerParameters params) {
        // Inside this anonymous class "this" is the binding, so the call goes through self to
        // reach the component's private factory method.
        return self.createSessionWorker(appContext, params);
      }
    };
  }

  // The context and parameters come from the caller of the binding, not from applicationModule.
  // Only Preferences and a login repository are added here.
  private SessionWorker createSessionWorker(Context appContext, WorkerParameters params) {
    return new SessionWorker(appContext, params, preferencesProvider.get(), createLoginRepository());
  }

  // Each call builds a full new chain: a LoginDataSource over a UserApi made from a Retrofit
  // requested on this call, the shared Preferences, and a new FirebaseTracker. Apart from
  // Preferences, nothing in the chain is cached here.
  private LoginRepository createLoginRepository() {
    return new LoginRepository(createLoginDataSource(), preferencesProvider.get(),createFirebaseTracker());
  }

  // Not cached: every call constructs a new tracker and requests analytics and the article API
  // service from their module methods each time. Only the Preferences argument is shared.
  private FirebaseTracker createFirebaseTracker() {
    return new FirebaseTracker(FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), ArticleApiModule_ProvideArticleApiServiceFactory.provideArticleApiService(), preferencesProvider.get());
  }

  // Reached only through SwitchingProvider id 4, so the cached musicServiceConnectionProvider runs
  // it at most once.
  private MusicServiceConnection provideMusicServiceConnection() {
    return MusicServiceModule_ProvideMusicServiceConnectionFactory.provideMusicServiceConnection(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  // Reached only through SwitchingProvider id 3, so it is built at most once per component.
  private RequestManager provideGlideRequestManager() {
    return GlideModule_ProvideGlideRequestManagerFactory.provideGlideRequestManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  private LoginDataSource createLoginDataSource() {
    return new LoginDataSource(provideUserApi());
  }

  // Requests Retrofit from its module on each call and turns it into a UserApi. This runs once for
  // every LoginRepository built.
  private UserApi provideUserApi() {
    return UserApiModule_ProvideUserApiFactory.provideUserApi(RetrofitModule_ProvideRetrofitFactory.provideRetrofit());
  }

  // Unlike the other providers here, it passes the Application object rather than a Context. It is
  // reached only through id 0, so it runs at most once.
  private SharedPreferences provideSharedPreferences() {
    return SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
  }

  // Starting point for construction: the application's component supplier calls builder(), sets an
  // ApplicationContextModule wrapping the application, and calls build().
  public static KsfApplicationComponent.KsfApplicationComponentBuilder builder() {
    return new KsfApplicationComponent.KsfApplicationComponentBuilder();
  }

  @Override
  public void inject(KsfApplication arg0) {
    // The instance returned by injectApplication is not needed here, because the fields are set on
    // the caller's own object.
    injectApplication(arg0);
  }

  // Sets the three application fields in order. The application's onCreate calls this through
  // inject before super.onCreate, so the fields are filled before Application.onCreate runs.
  private KsfApplication injectApplication(KsfApplication instance) {
    KsfApplicationFieldSetter.setDefaultPreferences(instance, provideDefaultPreferences());
    KsfApplicationFieldSetter.setDisplaySettings(instance, provideDisplaySettings());
    KsfApplicationFieldSetter.setWorkerFactory(instance, provideWorkerFactory());
    return instance;
  }

  // Not cached: each call runs the module method with the application context. The application,
  // MainActivity and the settings, account and profile fragments therefore each receive the result
  // of a separate call.
  private DefaultPreferences provideDefaultPreferences() {
    return DefaultPreferencesModule_ProvideDefaultPreferencesFactory.provideDefaultPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  // Each call passes the cached SharedPreferences to the module method. The DisplaySettings result
  // itself is not cached by this component.
  private DisplaySettings provideDisplaySettings() {
    return DisplaySettingsModule_ProvideDisplaySettingsFactory.provideDisplaySettings(sharedPreferencesProvider.get());
  }

  // Wraps a fresh worker map, so the factory stored on the application covers only the
  // SessionWorker entry.
  private HiltWorkerFactory provideWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder bound to this component on each request. Each build() from it yields a
    // separate retained component.
    return new ActivityRetainedComponentBuilder(self);
  }

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a new builder on each request. Each service component it builds holds its own cached
    // player objects.
    return new ServiceComponentBuilder(self);
  }

  // Only wraps providers and never calls get(), so the order of assignment does not matter; every
  // field just has to be set before its first get(). Ids do not follow field order: for example,
  // preferencesProvider uses id 2 and the session worker provider uses id 1, matching the cases in
  // SwitchingProvider.get.
  private void initialize(final ApplicationContextModule applicationModuleParam) {
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(self, 0));
    this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<Preferences>(self, 2));
    this.sessionWorkerFactoryProvider = new SwitchingProvider<SessionWorkerBinding>(self, 1);
    this.glideRequestManagerProvider = DoubleCheck.provider(new SwitchingProvider<RequestManager>(self, 3));
    this.musicServiceConnectionProvider = DoubleCheck.provider(new SwitchingProvider<MusicServiceConnection>(self, 4));
  }

  // One provider class serves all five application bindings. Each instance holds the component and
  // an id that picks which factory method get() calls.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final KsfApplicationComponent component;

    /**
     * Valid ids are 0 to 4. Any other value reaches the default branch when get() is called, not
     * at construction.
     */
    private final int id;

    SwitchingProvider(KsfApplicationComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Because T is erased, the cast here never fails. If a provider's declared type and its id
      // disagree, the ClassCastException appears where the caller uses the result.
      switch (id) {
        case 0: // com.caltetra.ksf.KsfApplicationComponent.provideSharedPreferences()
          return (T) component.provideSharedPreferences();

        case 1: // com.caltetra.ksf.KsfApplicationComponent.createSessionWorkerFactory()
          return (T) component.createSessionWorkerFactory();

        case 2: // com.caltetra.ksf.KsfApplicationComponent.providePreferences()
          return (T) component.providePreferences();

        case 3: // com.caltetra.ksf.KsfApplicationComponent.provideGlideRequestManager()
          return (T) component.provideGlideRequestManager();

        case 4: // com.caltetra.ksf.KsfApplicationComponent.provideMusicServiceConnection()
          return (T) component.provideMusicServiceConnection();

        // Reports an id that has no case, carrying the id in the error.
        default: throw new AssertionError(id);
      }
    }
  }

  // Requires a non-null Service before build(); build() checks that one was set.
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final KsfApplicationComponent component;

    private Service service;

    private ServiceComponentBuilder(KsfApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // A null service fails at once with NullPointerException, before build() is reached.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceInjectorBase build() {
      // A builder whose service() was never called throws IllegalStateException here instead of
      // creating a component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(component, service);
    }
  }

  // The handle passed to savedStateHandle() is checked in build() and then passed to
  // ViewModelComponentImpl. Its initialize does not use it; nor is the lifecycle used.
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private SavedStateHandle handle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained) {
      this.component = component;
      this.retained = retained;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.handle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelInjectorBase build() {
      // Both setters must have run before build(), or it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(component, retained, handle);
    }
  }

  // Carries the application, retained and activity components, so that each fragment component can
  // hand view-model creation to its own activity component.
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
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
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Null is refused at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentInjectorBase build() {
      // Throws IllegalStateException if fragment() was never called; otherwise the fragment is
      // passed to FragmentComponentImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(component, retained, activityImpl, fragment);
    }
  }

  // Bound to one retained component. Every activity component it builds shares that component's
  // lifecycle and passes it to the view-model builders those activities create.
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private Activity activity;

    private ActivityComponentBuilder(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained) {
      this.component = component;
      this.retained = retained;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      // Throws IllegalStateException when activity() was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(component, retained, activity);
    }
  }

  // Needs the saved-state holder (checked, not used further); each build() creates a new retained
  // component.
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final KsfApplicationComponent component;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(KsfApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedInjectorBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each call creates a new retained component with its own cached ActivityRetainedLifecycle.
      return new ActivityRetainedComponentImpl(component);
    }
  }

  // Within one instance, the data source factory, audio attributes and player are each created
  // once and then reused across injections.
  private static final class ServiceComponentImpl extends ServiceInjectorBase {
    private final ServiceComponentImpl self = this;

    private final KsfApplicationComponent component;

    private Provider<DataSource.Factory> dataSourceFactoryProvider;

    private Provider<AudioAttributes> audioAttributesProvider;

    private Provider<ExoPlayer> playerProvider;

    private ServiceComponentImpl(KsfApplicationComponent component, Service serviceParam) {
      this.component = component;

      initialize(serviceParam);

    }

    /**
     * Passes the application context, taken from the application component's module, rather than
     * the service.
     */
    private DataSource.Factory provideDataSourceFactory() {
      return DataSourceFactoryModule_ProvideDataSourceFactoryFactory.provideDataSourceFactory(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));
    }

    /**
     * Takes audio attributes from the cached provider, so the player and any later request share
     * one AudioAttributes instance. The first player get() therefore also triggers creation of the
     * attributes.
     */
    private ExoPlayer providePlayer() {
      return ExoPlayerModule_ProvideExoPlayerFactory.provideExoPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), audioAttributesProvider.get());
    }

    @Override
    public void injectMusicService(MusicService arg0) {
      injectMusicServiceMembers(arg0);
    }

    /**
     * Sets the data source factory, then the player, then a new AudioBookLibrary. The first two
     * are cached per component, so a second injection on the same component reuses them but still
     * gets a fresh library.
     */
    private MusicService injectMusicServiceMembers(MusicService instance) {
      MusicServiceInjections.setDataSourceFactory(instance, dataSourceFactoryProvider.get());
      MusicServiceInjections.setPlayer(instance, playerProvider.get());
      MusicServiceInjections.setAudioBookLibrary(instance, new AudioBookLibrary());
      return instance;
    }

    /**
     * Ids: 0 is the data source factory, 1 the player and 2 the audio attributes. The order of
     * these assignments does not matter, because nothing is requested until after construction;
     * providePlayer reads audioAttributesProvider only when it runs.
     */
    private void initialize(final Service serviceParam) {
      this.dataSourceFactoryProvider = DoubleCheck.provider(new ServiceSwitchingProvider<DataSource.Factory>(component, self, 0));
      this.audioAttributesProvider = DoubleCheck.provider(new ServiceSwitchingProvider<AudioAttributes>(component, self, 2));
      this.playerProvider = DoubleCheck.provider(new ServiceSwitchingProvider<ExoPlayer>(component, self, 1));
    }

    /**
     * Routes get() by id either to the service component's factory methods or, for id 2, to a
     * static module call.
     */
    private static final class ServiceSwitchingProvider<T> implements Provider<T> {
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
          case 0: // DataSource.Factory
          return (T) serviceImpl.provideDataSourceFactory();

          case 1: // ExoPlayer
          return (T) serviceImpl.providePlayer();

          case 2: // AudioAttributes
          // Needs no component state, so it calls the module's static method directly.
          return (T) AudioAttributesModule_ProvideAudioAttributesFactory.provideAudioAttributes();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Created once per ActivityRetainedComponentBuilder.build(). Activity components built from it
  // share its lifecycle object.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedInjectorBase {
    private final ActivityRetainedComponentImpl self = this;

    private final KsfApplicationComponent component;

    /**
     * Declared as a raw type, so getActivityRetainedLifecycle casts its result back to
     * ActivityRetainedLifecycle.
     */
    private Provider lifecycleProvider;

    private ActivityRetainedComponentImpl(KsfApplicationComponent component) {
      this.component = component;

      initialize();

    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the module; DoubleCheck returns that same
      // object afterwards for this retained component.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Passes self, so each activity component built later links back to this retained component.
      return new ActivityComponentBuilder(component, self);
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<Object>(component, self, 0));
    }

    /**
     * Has one valid id, 0, for the retained lifecycle. Any other id throws AssertionError on
     * get().
     */
    private static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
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
          case 0: // ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // View models created here share the application's MusicServiceConnection from
  // musicServiceConnectionProvider. Each LoginViewModel gets its own LoginRepository.
  private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
    private final KsfApplicationComponent component;

    private final ActivityRetainedComponentImpl retained;

    private final ViewModelComponentImpl self = this;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainAudioBookViewModel> mainAudioBookViewModelProvider;

    private Provider<SongViewModel> songViewModelProvider;

    private ViewModelComponentImpl(KsfApplicationComponent component,
        ActivityRetainedComponentImpl retained, SavedStateHandle handleParam) {
      this.component = component;
      this.retained = retained;


      initialize(handleParam);

    }

    /**
     * Passes the Application rather than a Context and asks the application component for a new
     * LoginRepository. Each call therefore also builds a new data source, UserApi and tracker.
     */
    private LoginViewModel createLoginViewModel() {
      return new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.createLoginRepository());
    }

    private MainAudioBookViewModel createMainAudioBookViewModel() {
      return new MainAudioBookViewModel(component.musicServiceConnectionProvider.get());
    }

    private SongViewModel createSongViewModel() {
      return new SongViewModel(component.musicServiceConnectionProvider.get());
    }

    /**
     * The keys are fully qualified class names written as strings (LazyClassKeyMap looks classes up
     * by name). They must stay in line with the class names and with the keys in getViewModelKeys.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on every call. Its providers are not cached, so each get() through the
      // map constructs a new view model. The raw Provider casts let providers typed to each view
      // model sit under the common Provider<ViewModel> value type.
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>of("com.caltetra.ksf.ui.login.LoginViewModel", ((Provider)loginViewModelProvider), "com.caltetra.ksf.ui.audiobook.MainAudioBookViewModel", ((Provider)mainAudioBookViewModelProvider), "com.caltetra.ksf.ui.audiobook.SongViewModel", ((Provider)songViewModelProvider)));
    }

    // No view model here takes assisted arguments.
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle handleParam) {
      // These view-model providers are not wrapped by DoubleCheck.provider. Each get() calls the create method
      // again.
      this.loginViewModelProvider = new ViewModelSwitchingProvider<LoginViewModel>(component, retained, self, 0);
      this.mainAudioBookViewModelProvider = new ViewModelSwitchingProvider<MainAudioBookViewModel>(component, retained, self, 1);
      this.songViewModelProvider = new ViewModelSwitchingProvider<SongViewModel>(component, retained, self, 2);
    }

    /**
     * Ties the ids 0, 1 and 2 used in initialize to the three create methods. Changing an id in
     * one place but not the other builds the wrong view model or fails with AssertionError.
     */
    private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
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

  // Built for each activity. All injected values come from the application component, and the
  // retained component is passed on to the fragment and view-model builders.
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
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment builder carries this activity component, which the fragment component later
      // uses for view-model factories.
      return new FragmentComponentBuilder(component, retained, self);
    }

    @Override
    public void inject(final LuncherActivity arg0) {
      injectLuncherActivity(arg0);
    }

    /**
     * OnBoardingActivity receives no values from this component.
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
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the three view-model keys and a new view-model component builder tied to this
      // activity's retained scope.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(component, retained));
    }

    /**
     * Lists the same three view models as getHiltViewModelMap, each with the value true, using key
     * objects from each view model's Key class. The two maps must be changed together.
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.of(ImmutableMap.of(LoginViewModelKey.provide(), true, MainAudioBookViewModelKey.provide(), true, SongViewModelKey.provide(), true));
    }

    /**
     * Calls createFirebaseTracker directly and again inside createLoginRepository, so the
     * analytics field and the repository hold two different tracker objects.
     */
    @SuppressWarnings("unchecked")
    private LuncherActivity injectLuncherActivity(LuncherActivity instance) {
      LuncherActivityFieldInjector.injectAnalytics(instance, component.createFirebaseTracker());
      LuncherActivityFieldInjector.injectLoginRepository(instance, component.createLoginRepository());
      return instance;
    }

    /**
     * The shared Preferences goes to the base-activity field first. Then come the activity's own
     * display settings, which come from a fresh module call.
     */
    @SuppressWarnings("unchecked")
    private DetailArticlesActivity injectDetailArticlesActivity(DetailArticlesActivity instance) {
      BaseActivityMembersInjector.injectBaseField(instance, component.preferencesProvider.get());
      DetailArticlesActivityMembersInjector.injectThemePreferences(instance, component.provideDisplaySettings());
      return instance;
    }

    /**
     * Sets the same base field as DetailArticlesActivity, plus a new tracker and freshly requested
     * display settings and default preferences for this activity.
     */
    @SuppressWarnings("unchecked")
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityMembersInjector.injectBaseField(instance, component.preferencesProvider.get());
      MainActivityMembersInjector.injectFirebaseTracker(instance, component.createFirebaseTracker());
      MainActivityMembersInjector.injectDisplaySettings(instance, component.provideDisplaySettings());
      MainActivityMembersInjector.injectDefaultPreferences(instance, component.provideDefaultPreferences());
      return instance;
    }
  }

  // Created for each fragment through FragmentComponentBuilder. It holds the activity component it
  // came from, so view-model creation follows that activity's retained scope.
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

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating gives a fragment a factory with the activity's keys and retained component, but
      // with a new ViewModelComponentBuilder on each call.
      return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(final FrontFragment arg0) {
      injectFrontFragment(arg0);
    }

    /**
     * InfoFragment receives no values from this component.
     */
    @Override
    public void inject(final InfoFragment arg0) {
    }

    /**
     * LoginFragment receives no values from this component.
     */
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

    /**
     * Receives the shared Preferences, display settings used as its font size provider, and a
     * tracker of its own.
     */
    private DetailFragment injectDetailFragment(DetailFragment instance) {
      DetailFragmentMembersInjector.injectPreferences(instance, component.preferencesProvider.get());
      DetailFragmentMembersInjector.injectFontSizeProvider(instance, component.provideDisplaySettings());
      DetailFragmentMembersInjector.injectAnalytics(instance, component.createFirebaseTracker());
      return instance;
    }

    /**
     * The DefaultPreferences object is stored as the notification settings. The display settings
     * and the tracker are each requested anew.
     */
    private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
      NotificationSettingsMembersInjector.injectNotificationSettings(instance, component.provideDefaultPreferences());
      NotificationSettingsMembersInjector.injectDisplaySettings(instance, component.provideDisplaySettings());
      NotificationSettingsMembersInjector.injectTracker(instance, component.createFirebaseTracker());
      return instance;
    }

    /**
     * The search, home, news list and front fragments each get a separate tracker, built at
     * injection time.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchAnalyticsInjector.injectAnalytics(instance, component.createFirebaseTracker());
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentMembers.injectAnalytics(instance, component.createFirebaseTracker());
      return instance;
    }

    private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
      NewsListFragmentMembers.injectAnalytics(instance, component.createFirebaseTracker());
      return instance;
    }

    /**
     * Sets only the article API service, requested from its module at injection time.
     */
    private WebFrontPageFragment injectWebFrontPageFragment(WebFrontPageFragment instance) {
      WebFrontPageFragmentMembers.injectArticleApiService(instance, ArticleApiModule_ProvideArticleApiServiceFactory.provideArticleApiService());
      return instance;
    }

    private FrontFragment injectFrontFragment(FrontFragment instance) {
      FrontFragmentMembersInjector.injectTracker(instance, component.createFirebaseTracker());
      return instance;
    }

    /**
     * The account and profile fragments each obtain DefaultPreferences from a separate module
     * call.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragmentMembersInjector.injectDefaultPreferences(instance, component.provideDefaultPreferences());
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragmentMembersInjector.injectDefaultPreferences(instance, component.provideDefaultPreferences());
      return instance;
    }

    /**
     * The RequestManager is the application-wide cached one, while the tracker is new for this
     * fragment.
     */
    private AudioBookFragment injectAudioBookFragment(AudioBookFragment instance) {
      AudioBookFragmentMembers.injectRequestManager(instance, component.glideRequestManagerProvider.get());
      AudioBookFragmentMembers.injectAnalytics(instance, component.createFirebaseTracker());
      return instance;
    }

    private AudioBookDetailFragment injectAudioBookDetailFragment(AudioBookDetailFragment instance) {
      // Shares the same RequestManager as AudioBookFragment.
      AudioBookDetailFragmentMembersInjector.injectRequestManager(instance, component.glideRequestManagerProvider.get());
      return instance;
    }
  }

  // Public way to build the application component. The application module is its only required
  // input.
  public static final class KsfApplicationComponentBuilder {
    private ApplicationContextModule applicationModule;

    private KsfApplicationComponentBuilder() {
    }

    public KsfApplicationComponentBuilder applicationModule(ApplicationContextModule applicationModule) {
      // A null module fails here with NullPointerException. Calling this again replaces the
      // earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationModule was not set. Each build creates an
     * independent component, so two builds would hold separate SharedPreferences, Preferences and
     * connection caches.
     */
    public ApplicationComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new KsfApplicationComponent(applicationModule);
    }
  }
}
