/*
 * Declares a Dagger component over SchedulerModule whose only exposed object is a
 * ScheduledExecutorService.
 */
package app.dagger;

import app.dagger.core.metrics.SchedulerModule;

import dagger.Component;

import java.util.concurrent.ScheduledExecutorService;

@Component(modules = SchedulerModule.class)
public interface SchedulerComponent {
    ScheduledExecutorService getScheduler();
}
