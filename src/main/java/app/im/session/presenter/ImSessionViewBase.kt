/*
 * Declares a session view type that adds nothing beyond LoadStateView.
 */
package app.im.session.presenter

import app.inject.LoadStateView

interface ImSessionViewBase: LoadStateView{
}
