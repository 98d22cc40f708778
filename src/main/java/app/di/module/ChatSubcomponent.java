/*
 * Dagger subcomponent that injects ChatActivity from ChatModule and whatever the parent component
 * provides.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.im.chat.ChatActivity;

@Subcomponent(modules = {ChatModule.class})
public interface ChatSubcomponent extends AndroidInjector<ChatActivity> {
    // The generated builder receives the activity as a seeded instance before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatActivity> {
    }
}
