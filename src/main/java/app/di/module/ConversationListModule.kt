/*
 * Lets ImSessionViewBase resolve to ConversationListActivity and Component2 to ImSessionPresenter,
 * so classes depending only on those interfaces get these implementations.
 */
package app.di.module

import app.im.session.presenter.ImSessionPresenter
import app.im.session.presenter.ImSessionViewBase
import app.inject.provider.Component as Component2
import dagger.Binds
import dagger.Module
import space.garlario.x.module.im.conversation.ConversationListActivity

@Module
abstract class ConversationListModule {
    @Binds
    abstract fun bindView(activity: ConversationListActivity): ImSessionViewBase

    @Binds
    abstract fun bindPresenter(presenter: ImSessionPresenter): Component2
}
