/*
 * Dagger factory that builds a new InjectedPresenter on each get and asks the provider for its
 * LoadStateView on every call.
 */
package app.inject.provider;

import javax.inject.Provider;

import app.inject.LoadStateView;
import dagger.internal.Factory;

public final class ModelFactory implements Factory<InjectedPresenter> {
  public final Provider<LoadStateView> provider;

  public ModelFactory(Provider<LoadStateView> provider) {
    this.provider = provider;
  }

  @Override
  public InjectedPresenter get() {
    // No instance is cached, so two calls return two separate presenters, each with whatever its
    // provider returns at that moment.
    return new InjectedPresenter(provider.get());
  }

  public static ModelFactory create(Provider<LoadStateView> provider) {
    return new ModelFactory(provider);
  }
}
