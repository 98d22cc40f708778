/*
 * Gives a fragment its presenter by writing BaseMvpFragment's presenter field, with the
 * presenter's type bound to the fragment's type argument.
 */
package app.inject;


import app.inject.provider.Component;

/**
 * 注入View提供Presenter
 *
 */
public final class PresenterMembersInjector<T extends Component> {

  public static <T extends Component> void injectPresenter(BaseMvpFragment<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
