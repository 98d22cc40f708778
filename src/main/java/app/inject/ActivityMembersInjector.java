package app.inject;

import dagger.MembersInjector;

import app.inject.provider.Component2;
import space.garlario.library.base.BaseInjectActivity;

public final class ActivityMembersInjector<T extends Component2>
    implements MembersInjector<BaseInjectActivity<T>> {

  /**
   * Assigns the presenter straight into the activity's field, with no null check.
   */
  public static <T extends Component2> void injectActivity(BaseInjectActivity<T> instance, T presenter) {
    instance.mPresenter = presenter;
  }
}
