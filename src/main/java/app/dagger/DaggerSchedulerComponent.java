/*
 * Exposes a single ScheduledExecutorService: the Builder takes no modules, construction creates a
 * memoized provider, and getScheduler returns the first executor SchedulerFactory produced for
 * this component.
 */
package app.dagger;

import app.dagger.core.metrics.SchedulerFactory;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class DaggerSchedulerComponent implements SchedulerComponent {
  public Provider<ScheduledExecutorService> schedulerProvider;

  private DaggerSchedulerComponent() {
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    this.schedulerProvider = DoubleCheck.provider(SchedulerFactory.create());
  }

  @Override
  public ScheduledExecutorService getScheduler() {
    // Repeated calls on one component return that same executor.
    return schedulerProvider.get();
  }

  public static final class Builder {

    private Builder() {}

    public SchedulerComponent build() {
      return new DaggerSchedulerComponent();
    }
  }
}
