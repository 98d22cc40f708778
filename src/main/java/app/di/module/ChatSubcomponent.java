package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.im.chat.ChatActivity;

/**
 * ChatActivity is injected with bindings from ChatModule plus inherited parent bindings.
 */
@Subcomponent(modules = {ChatModule.class})
public interface ChatSubcomponent extends c<ChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<ChatActivity> {
    }
}
