/*
 * Supplies Random from AppModule's static getRandom, ignoring the module argument;
 * DaggerAppComponent does not memoize it, so every get asks again.
 */
package app.dagger;

import java.util.Random;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RandomFactory implements Factory<Random> {
  public RandomFactory(AppModule module) {
  }

  public static Factory<Random> create(AppModule module) {
    return new RandomFactory(module);
  }

  @Override
  public Random get() {
    return Preconditions.checkNotNull(
        AppModule.getRandom(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
