/*
 * Hands a presenter to an activity by writing its presenter field directly; the generic bound
 * makes the presenter match the activity's type argument.
 */
package app.inject;


import app.inject.provider.Component;
import space.garlario.library.base.BaseInjectActivity;

public final class ActivityMembersInjector<T extends Component> {

  public static <T extends Component> void injectActivity(BaseInjectActivity<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
