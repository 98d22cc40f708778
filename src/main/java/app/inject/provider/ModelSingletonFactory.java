/*
 * Stateless Dagger factory shared through one INSTANCE; only the factory is shared, since each get
 * builds a new DefaultPresenter.
 */
package app.inject.provider;

import dagger.internal.Factory;

public final class ModelSingletonFactory implements Factory<DefaultPresenter> {
  public static final ModelSingletonFactory INSTANCE = new ModelSingletonFactory();

  @Override
  public DefaultPresenter get() {
    return new DefaultPresenter();
  }

  public static ModelSingletonFactory getInstance() {
    return INSTANCE;
  }
}
