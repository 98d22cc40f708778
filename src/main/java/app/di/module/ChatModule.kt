/*
 * ImSessionView requests receive the ChatActivity instance and Component2 requests receive
 * ChatPresenter; each bound type must implement the interface it is returned as.
 */
package app.di.module

import app.im.session.view.ImSessionView
import app.inject.provider.Component as Component2
import dagger.Binds
import dagger.Module
import space.garlario.x.module.im.chat.ChatActivity
import space.garlario.x.module.im.chat.ChatPresenter

@Module
abstract class ChatModule {
    @Binds
    abstract fun bindView(activity: ChatActivity): ImSessionView

    @Binds
    abstract fun bindPresenter(presenter: ChatPresenter): Component2
}
