/*
 * Quick-reply view contract that adds nothing to LoadStateView's own members.
 */
package app.im.chat.presenter

import app.inject.LoadStateView

interface QuickReplyView : LoadStateView
