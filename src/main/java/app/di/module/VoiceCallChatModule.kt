/*
 * Resolves QuickReplyView to VoiceCallChatActivity and QuickReplyPresenterApi to
 * QuickReplyPresenter, so code injected with those interfaces receives these concrete types.
 */
package app.di.module

import app.im.chat.presenter.QuickReplyPresenter
import app.im.chat.presenter.QuickReplyPresenterApi
import app.im.chat.presenter.QuickReplyView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.im.voice.call.VoiceCallChatActivity

@Module
abstract class VoiceCallChatModule {
    @Binds
    abstract fun bindView(fragment: VoiceCallChatActivity): QuickReplyView

    @Binds
    abstract fun bindHelper(helper: QuickReplyPresenter): QuickReplyPresenterApi
}
