/*
 * Supplies Gson from AppModule's static getGson; the module argument is ignored, so it is never
 * read or stored.
 */
package app.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  public GsonFactory(AppModule module) {
  }

  public static Factory<Gson> create(AppModule module) {
    return new GsonFactory(module);
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        AppModule.getGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
