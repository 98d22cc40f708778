/*
 * Supplies the Android Context held by the AppModule, throwing NullPointerException when the
 * module returns null.
 */
package app.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  public final AppModule appModule;

  public ContextFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<Context> create(AppModule appModule) {
    return new ContextFactory(appModule);
  }

  @Override
  public Context get() {
    // Each call asks the module again; DaggerAppComponent memoizes this factory through
    // DoubleCheck, so one Context is shared there.
    return Preconditions.checkNotNull(
        appModule.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
