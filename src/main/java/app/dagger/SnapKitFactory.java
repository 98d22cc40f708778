/*
 * Creates the e_2 object by resolving seven providers and passing their values to
 * AppModule.createSnapKit. Five inputs are fetched immediately on each get, while the ServerEvent
 * and OpMetric sinks are passed as Lazy handles, so their object graphs, including the scheduler
 * and metrics executor, are not built until the created object asks for them. A null result from
 * the module throws NullPointerException. The factory itself does not cache; DaggerAppComponent
 * wraps it in DoubleCheck so one instance is made per component.
 */
package app.dagger;

import com.google.gson.Gson;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.ServerEvent;
import com.snapchat.kit.sdk.core.security.SecureSharedPreferences;

import app.dagger.core.analytics.AnalyticsLogger;
import app.dagger.core.metrics.MetricSink;
import app.dagger.core.metrics.events.SessionHandler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

public final class SnapKitFactory implements Factory<com.snapchat.kit.sdk.e_2> {
  public final AppModule appModule;

  public final Provider<SecureSharedPreferences> secureSharedPreferencesProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * Typed as a ServerEvent metric sink; DaggerAppComponent fills it with its EventSource provider
   * cast to this type.
   */
  public final Provider<MetricSink<ServerEvent>> eventSourceProvider;

  public final Provider<SessionHandler> sessionHandlerProvider;

  public final Provider<MetricSink<OpMetric>> metricSinkProvider;

  public SnapKitFactory(AppModule appModule,
      Provider<SecureSharedPreferences> secureSharedPreferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<MetricSink<ServerEvent>> eventSourceProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<MetricSink<OpMetric>> metricSinkProvider) {
    this.appModule = appModule;
    this.secureSharedPreferencesProvider = secureSharedPreferencesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.metricSinkProvider = metricSinkProvider;
  }

  public static Factory<com.snapchat.kit.sdk.e_2> create(AppModule appModule,
      Provider<SecureSharedPreferences> secureSharedPreferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<MetricSink<ServerEvent>> eventSourceProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<MetricSink<OpMetric>> metricSinkProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new SnapKitFactory(appModule, secureSharedPreferencesProvider, analyticsLoggerProvider,
        okHttpClientProvider, gsonProvider, eventSourceProvider, sessionHandlerProvider,
        metricSinkProvider);
  }

  @Override
  public com.snapchat.kit.sdk.e_2 get() {
    // Each call makes new Lazy wrappers, and each wrapper caches the first value it fetches from
    // its provider; since DaggerAppComponent memoizes this factory, this body runs once per
    // component.
    return Preconditions.checkNotNull(
        appModule.createSnapKit(
            secureSharedPreferencesProvider.get(),
            analyticsLoggerProvider.get(),
            okHttpClientProvider.get(),
            gsonProvider.get(),
            DoubleCheck.lazy(eventSourceProvider),
            sessionHandlerProvider.get(),
            DoubleCheck.lazy(metricSinkProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
