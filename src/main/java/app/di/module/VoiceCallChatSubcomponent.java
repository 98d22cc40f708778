package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.im.voice.call.VoiceCallChatActivity;

/**
 * VoiceCallChatActivity gets its bindings from VoiceCallChatModule and the parent component.
 */
@Subcomponent(modules = {VoiceCallChatModule.class})
public interface VoiceCallChatSubcomponent extends c<VoiceCallChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<VoiceCallChatActivity> {
    }
}
