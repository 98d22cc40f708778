/*
 * Injectable presenter that holds its QuickReplyView and implements QuickReplyPresenterApi.
 */
package app.im.chat.presenter

import javax.inject.Inject

class QuickReplyPresenter  @Inject constructor(val view: QuickReplyView) : QuickReplyPresenterApi
