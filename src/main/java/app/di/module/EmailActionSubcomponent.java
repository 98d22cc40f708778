/*
 * Dagger subcomponent that injects EmailActionActivity, using EmailActionModule and the bindings
 * inherited from the parent component.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.account.login.email.EmailActionActivity;

@Subcomponent(modules = {EmailActionModule.class})
public interface EmailActionSubcomponent extends AndroidInjector<EmailActionActivity> {

    // The generated builder binds the activity instance before building the graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EmailActionActivity> {
    }
}
