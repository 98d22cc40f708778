/*
 * Provides the quick-reply repository; the static provideRepository only forwards to the given
 * module's getRepository.
 */
package app.im.quickreply.module

import app.chatkit.feature.base.QuickReplyRepository

class QuickReplyModule {


    companion object {

        @JvmStatic
        internal fun provideRepository(module: QuickReplyModule): QuickReplyRepository {
            return module.getRepository()
        }
    }

    fun getRepository(): QuickReplyRepository {
        throw NullPointerException()
    }

}
