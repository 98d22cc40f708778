/*
 * Quick-reply presenter contract that adds nothing to the aliased Component base type.
 */
package app.im.chat.presenter

import app.inject.provider.Component as Component2

interface QuickReplyPresenterApi : Component2
