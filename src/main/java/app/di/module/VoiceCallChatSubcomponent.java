/*
 * Dagger subcomponent that injects VoiceCallChatActivity, using VoiceCallChatModule and the
 * bindings the parent component provides.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.im.voice.call.VoiceCallChatActivity;

@Subcomponent(modules = {VoiceCallChatModule.class})
public interface VoiceCallChatSubcomponent extends AndroidInjector<VoiceCallChatActivity> {
    // The generated builder binds the activity instance before build() creates the graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VoiceCallChatActivity> {
    }
}
