/*
 * Dagger subcomponent that injects ConversationListActivity, using ConversationListModule together
 * with the bindings inherited from the parent component.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.im.conversation.ConversationListActivity;

/**
 * 会话列表
 */
@Subcomponent(modules = {ConversationListModule.class})
public interface ConversationListSubcomponent extends AndroidInjector<ConversationListActivity> {
    // Dagger generates this builder, and the activity instance is seeded into it before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConversationListActivity> {
    }
}
