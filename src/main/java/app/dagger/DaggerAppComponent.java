/*
 * Builds and holds the kit's object graph from one AppModule. The Builder checks the module, the
 * constructor runs initialize, and initialize assigns all the Provider fields in dependency order,
 * each wrapping a factory that pulls its inputs from providers made earlier. Providers wrapped in
 * DoubleCheck yield one instance per component, while the rest build a fresh value on each get.
 * The e_2 object and the auth pieces depend on each other, so a DelegateFactory stands in for it
 * until its real provider exists. The public AppComponent methods then read from these providers
 * or call the module directly.
 */
package app.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;
import com.snapchat.kit.sdk.SnapCFSActivity;
import com.snapchat.kit.sdk.SnapKitActivity;
import com.snapchat.kit.sdk.SnapKitAppLifecycleObserver;
import com.snapchat.kit.sdk.core.metrics.model.KitPluginType;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.ServerEvent;
import com.snapchat.kit.sdk.core.metrics.model.SkateEvent;
import com.snapchat.kit.sdk.core.metrics.model.SnapKitInitType;
import com.snapchat.kit.sdk.core.security.Fingerprint;
import com.snapchat.kit.sdk.core.security.Fingerprint_Factory;
import com.snapchat.kit.sdk.core.security.SecureSharedPreferences;

import app.dagger.core.analytics.Analytics;
import app.dagger.core.analytics.AnalyticsLogger;
import app.dagger.core.analytics.AnalyticsLoggerFactory;
import app.dagger.core.config.ConfigFactory;
import app.dagger.core.config.ConfigSource;
import app.dagger.core.metrics.ConfigSourceFactory;
import app.dagger.core.metrics.EventSink;
import app.dagger.core.metrics.MetricClient;
import app.dagger.core.metrics.MetricClientFactory;
import app.dagger.core.metrics.MetricSink;
import app.dagger.core.metrics.MetricSinkFactory;
import app.dagger.core.metrics.MetricsExecutorFactory;
import app.dagger.core.metrics.SchedulerFactory;
import app.dagger.core.metrics.ServerEventSinkFactory;
import app.dagger.core.metrics.ServerEventStore;
import app.dagger.core.metrics.ServerEventStoreFactory;
import app.dagger.core.metrics.SessionEventSink;
import app.dagger.core.metrics.SessionEventSinkFactory;
import app.dagger.core.metrics.SessionStoreFactory;
import app.dagger.core.metrics.SkateLoggerFactory;
import app.dagger.core.metrics.SkateMetricSinkFactory;
import app.dagger.core.metrics.events.EventSource;
import app.dagger.core.metrics.events.EventSourceFactory;
import app.dagger.core.metrics.events.PluginSink;
import app.dagger.core.metrics.events.PluginSinkFactory;
import app.dagger.core.metrics.events.SessionConfig;
import app.dagger.core.metrics.events.SessionConfigFactory;
import app.dagger.core.metrics.events.SessionHandler;
import app.dagger.core.metrics.events.SessionHandlerFactory;
import app.dagger.core.metrics.events.SessionStore;
import app.dagger.core.metrics.skate.SkateEventHandler;
import app.dagger.core.metrics.skate.SkateLogger;
import app.dagger.core.metrics.skate.SkateSink;
import app.dagger.core.metrics.skate.SkateSinkFactory;
import app.dagger.core.metrics.skate.SkateTracker;
import app.dagger.core.metrics.skate.SkateTrackerFactory;
import app.dagger.core.metrics.store.MetricsStore;
import app.dagger.core.metrics.store.MetricsStoreFactory;
import app.dagger.core.networking.AuthSession;
import app.dagger.core.networking.AuthSessionRemote;
import app.dagger.core.networking.AuthSessionRemoteFactory;
import app.dagger.core.networking.AuthSessionSource;
import app.dagger.core.networking.AuthSessionSourceFactory;
import app.dagger.core.networking.AuthSessionStore;
import app.dagger.core.networking.AuthSessionStoreFactory;
import app.dagger.core.networking.SkateEventSink;
import app.dagger.core.networking.SkateEventSinkFactory;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  public Provider<Context> contextProvider;

  public Provider<Gson> gsonProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<SecureSharedPreferences> secureSharedPreferencesProvider;

  public Provider<Handler> handlerProvider;

  public Provider<AnalyticsLogger> analyticsLoggerProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies SessionStore objects built by SessionStoreFactory from the shared preferences; with
   * no DoubleCheck wrapper, each get builds a new one.
   */
  public Provider<SessionStore> fingerprintProvider;

  /**
   * Starts as a DelegateFactory placeholder and is later reassigned to the memoized SnapKitFactory
   * provider; factories created before that keep the placeholder, which forwards to the real
   * provider.
   */
  public Provider<com.snapchat.kit.sdk.e_2> snapKitProvider;

  public Provider<Cache> cacheProvider;

  /**
   * Holds the string from the module's getApiKey via ServerUrlFactory, fed to the auth, session
   * config and session event sink factories.
   */
  public Provider<String> baseUrlProvider;

  public Provider<Fingerprint> fingerprintFactoryProvider;

  public Provider<AuthSessionStore> authSessionStoreProvider;

  public Provider<AuthSessionSource> authSessionSourceProvider;

  public Provider<AuthSessionRemote> authSessionRemoteProvider;

  public Provider<SkateEventSink> skateEventSinkProvider;

  public Provider<MetricClient> metricClientProvider;

  public Provider<MetricsStore> metricsStoreProvider;

  public Provider<PluginSink> pluginSinkProvider;

  public Provider<ScheduledExecutorService> schedulerProvider;

  /**
   * Declared as a raw Provider; it is only handed on to the three metric sink factories.
   */
  public Provider metricsExecutorProvider;

  public Provider<EventSink<ServerEvent>> serverEventSinkProvider;

  public Provider<EventSource> eventSourceProvider;

  public Provider<KitPluginType> pluginTypeProvider;

  public Provider<SessionConfig> sessionConfigProvider;

  public Provider<SessionHandler> sessionHandlerProvider;

  public Provider<ServerEventStore> serverEventStoreProvider;

  public Provider<MetricSink<OpMetric>> metricSinkProvider;

  /**
   * Used by getApiKey, getApiSecret and getPluginType, which ask the module on each call without
   * caching.
   */
  public AppModule moduleInstance;

  public Provider<SessionEventSink> sessionEventSinkProvider;

  public Provider<ConfigSource> configSourceProvider;

  public Provider<com.snapchat.kit.sdk.core.config.f_2> configProvider;

  public Provider<Random> randomProvider;

  public Provider<SkateTracker> skateTrackerProvider;

  public Provider<SkateLogger> skateLoggerProvider;

  public Provider<SkateSink> skateSinkProvider;

  public Provider<MetricSink<SkateEvent>> skateMetricSinkProvider;

  public Provider<SnapKitInitType> snapKitInitTypeProvider;

  public Provider<SkateEventHandler> skateEventHandlerProvider;

  public Provider<SnapKitAppLifecycleObserver> lifecycleObserverProvider;

  /**
   * Expects a Builder whose module has already been checked; every provider exists once this
   * returns, and the accessor methods rely on that.
   */
  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the Provider object passed to it at creation time, so a
   * field must be assigned before it is handed on, or the factory would hold null. snapKitProvider
   * is the one provider handed out before its real value exists, which the delegate covers.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every consumer in this component gets the same
    // Context.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));
    this.sharedPreferencesProvider =
        DoubleCheck.provider(PreferencesFactory.create(builder.appModule));
    this.secureSharedPreferencesProvider =
        DoubleCheck.provider(
            SecurePrefsFactory.create(
                builder.appModule, gsonProvider, sharedPreferencesProvider));
    // Not memoized, so each get asks the module for a Handler; the AnalyticsLogger below is
    // memoized and so asks only once.
    this.handlerProvider = HandlerFactory.create(builder.appModule);
    this.analyticsLoggerProvider =
        DoubleCheck.provider(AnalyticsLoggerFactory.create(handlerProvider));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));
    this.fingerprintProvider = SessionStoreFactory.create(sharedPreferencesProvider);
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(builder.appModule));
    // Placeholder made before the auth factories so they can receive it; calling get on it before
    // setDelegatedProvider has run throws IllegalStateException.
    this.snapKitProvider = new DelegateFactory<com.snapchat.kit.sdk.e_2>();
    this.baseUrlProvider = ServerUrlFactory.create(builder.appModule);
    this.fingerprintFactoryProvider = Fingerprint_Factory.create(contextProvider);
    // Not memoized, like the next two auth providers; each get builds a new object from the e_2
    // delegate, the analytics logger, the API key string and a fresh Fingerprint.
    this.authSessionStoreProvider =
        AuthSessionStoreFactory.create(
            snapKitProvider,
            analyticsLoggerProvider,
            baseUrlProvider,
            fingerprintFactoryProvider);
    this.authSessionSourceProvider =
        AuthSessionSourceFactory.create(
            snapKitProvider, analyticsLoggerProvider, baseUrlProvider);
    this.authSessionRemoteProvider =
        AuthSessionRemoteFactory.create(baseUrlProvider, fingerprintFactoryProvider);
    // This one SkateEventSink is shared by MetricClient, ConfigSource and SkateLogger below, and
    // is what getSkateEventSink returns.
    this.skateEventSinkProvider =
        DoubleCheck.provider(
            SkateEventSinkFactory.create(
                cacheProvider,
                gsonProvider,
                authSessionStoreProvider,
                authSessionSourceProvider,
                authSessionRemoteProvider));
    this.metricClientProvider =
        DoubleCheck.provider(MetricClientFactory.create(skateEventSinkProvider));
    // Rebuilt on each get; feeds the plugin sink, server event store, session event sink and skate
    // sink.
    this.metricsStoreProvider = MetricsStoreFactory.create(gsonProvider);
    this.pluginSinkProvider =
        DoubleCheck.provider(
            PluginSinkFactory.create(
                sharedPreferencesProvider,
                fingerprintProvider,
                metricClientProvider,
                metricsStoreProvider));
    // One scheduler serves the metrics executor and the server event, OpMetric and skate metric
    // sinks.
    this.schedulerProvider = DoubleCheck.provider(SchedulerFactory.create());
    this.metricsExecutorProvider =
        DoubleCheck.provider(
            MetricsExecutorFactory.create(contextProvider, schedulerProvider));
    // Not memoized itself, but EventSource below is, so that one instance keeps the sink it was
    // given.
    this.serverEventSinkProvider =
        ServerEventSinkFactory.create(
            pluginSinkProvider, schedulerProvider, metricsExecutorProvider);
    // This EventSource is later passed to SnapKitFactory in the slot typed as its ServerEvent
    // metric sink.
    this.eventSourceProvider =
        DoubleCheck.provider(EventSourceFactory.create(fingerprintProvider, serverEventSinkProvider));
    this.pluginTypeProvider = PluginTypeFactory.create(builder.appModule);
    // Builds a SessionConfig from the API key string and plugin type on each get;
    // createSessionConfig below builds one directly from the same two values.
    this.sessionConfigProvider = SessionConfigFactory.createProvider(baseUrlProvider, pluginTypeProvider);
    this.sessionHandlerProvider = SessionHandlerFactory.create(sessionConfigProvider);
    this.serverEventStoreProvider =
        DoubleCheck.provider(
            ServerEventStoreFactory.create(
                sharedPreferencesProvider, metricClientProvider, metricsStoreProvider));
    // Must exist before the delegate is set, because SnapKitFactory takes this provider; it
    // reaches the e_2 object only as a Lazy handle.
    this.metricSinkProvider =
        DoubleCheck.provider(
            MetricSinkFactory.create(
                serverEventStoreProvider, schedulerProvider, metricsExecutorProvider));
    // The auth factories above already hold the delegate; point it at the real SnapKit provider.
    ((DelegateFactory<com.snapchat.kit.sdk.e_2>)
            snapKitProvider)
        .setDelegatedProvider(
            snapKitProvider =
                DoubleCheck.provider(
                    SnapKitFactory.create(
                        builder.appModule,
                        secureSharedPreferencesProvider,
                        analyticsLoggerProvider,
                        okHttpClientProvider,
                        gsonProvider,
                        (Provider<MetricSink<ServerEvent>>) (Provider) eventSourceProvider,
                        sessionHandlerProvider,
                        metricSinkProvider)));
    // Assigned after the delegate is wired; the module getters used through this field do not
    // depend on any provider.
    this.moduleInstance = builder.appModule;
    this.sessionEventSinkProvider =
        DoubleCheck.provider(
            SessionEventSinkFactory.create(
                sharedPreferencesProvider,
                metricClientProvider,
                metricsStoreProvider,
                baseUrlProvider));
    this.configSourceProvider =
        DoubleCheck.provider(ConfigSourceFactory.create(skateEventSinkProvider));
    // Built from the config source and shared preferences; the skate sink and skate event handler
    // share the one memoized instance.
    this.configProvider =
        DoubleCheck.provider(ConfigFactory.create(configSourceProvider, sharedPreferencesProvider));
    // Random and SkateTracker are not memoized, so each get on skateTrackerProvider builds a new
    // tracker over a freshly supplied Random.
    this.randomProvider = RandomFactory.create(builder.appModule);
    this.skateTrackerProvider =
        SkateTrackerFactory.create(sharedPreferencesProvider, randomProvider);
    this.skateLoggerProvider =
        DoubleCheck.provider(SkateLoggerFactory.create(skateEventSinkProvider));
    this.skateSinkProvider =
        DoubleCheck.provider(
            SkateSinkFactory.create(
                configProvider,
                sharedPreferencesProvider,
                fingerprintProvider,
                skateLoggerProvider,
                metricsStoreProvider));
    this.skateMetricSinkProvider =
        DoubleCheck.provider(
            SkateMetricSinkFactory.create(
                skateSinkProvider, schedulerProvider, metricsExecutorProvider));
    this.snapKitInitTypeProvider = SnapKitInitTypeFactory.create(builder.appModule);
    // Reads snapKitProvider after its reassignment, so it takes the memoized real provider rather
    // than the delegate.
    this.skateEventHandlerProvider =
        DoubleCheck.provider(
            SkateEventHandlerFactory.create(
                builder.appModule,
                configProvider,
                skateTrackerProvider,
                skateMetricSinkProvider,
                snapKitProvider,
                snapKitInitTypeProvider));
    // getLifecycleObserver returns this one observer, which reaches skate events through the
    // memoized handler.
    this.lifecycleObserverProvider =
        DoubleCheck.provider(
            LifecycleObserverFactory.create(
                builder.appModule, skateEventHandlerProvider));
  }

  @Override
  public String getApiKey() {
    // The module is asked on every call; a null key throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        moduleInstance.getApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String getApiSecret() {
    return Preconditions.checkNotNull(
        moduleInstance.getApiSecret(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KitPluginType getPluginType() {
    return Preconditions.checkNotNull(
        moduleInstance.getPluginType(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionConfig createSessionConfig() {
    // Builds a new SessionConfig on every call from the API key and plugin type, both null-checked
    // by the getters above.
    return SessionConfigFactory.create(getApiKey(), getPluginType());
  }

  @Override
  public Analytics createAnalyticsLogger() {
    // Wraps the shared AnalyticsLogger in a new Analytics object on each call; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        AppModule.createAnalyticsLogger(analyticsLoggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public void injectActivity(SnapKitActivity activity) {
    // The e_2 object is created on first use and the same instance is injected into every
    // activity.
    SnapKitActivityInjector.injectSnapKit(activity, snapKitProvider.get());
  }

  @Override
  public MetricSink<OpMetric> getOpMetricEventSink() {
    return metricSinkProvider.get();
  }

  @Override
  public AuthSession getAuthSession() {
    // Derives an AuthSession from the shared e_2 object on every call.
    return Preconditions.checkNotNull(
        AppModule.createAuthSession(snapKitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SnapKitAppLifecycleObserver getLifecycleObserver() {
    return lifecycleObserverProvider.get();
  }

  @Override
  public void injectCFSActivity(SnapCFSActivity activity) {
    // Two separate injections: the shared e_2 object and a freshly wrapped Analytics from
    // createAnalyticsLogger.
    CFSActivityInjector.injectSnapKit(activity, snapKitProvider.get());
    CFSActivityInjector.injectAnalytics(activity, createAnalyticsLogger());
  }

  @Override
  public SkateEventSink getSkateEventSink() {
    return skateEventSinkProvider.get();
  }

  /**
   * Collects the single required AppModule; build refuses to run without it.
   */
  public static final class Builder {
    public AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException rather than later at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Null only when appModule was never called; the exception message names the missing module
      // class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
