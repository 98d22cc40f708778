/*
 * Declares an injectable presenter that is constructed with an ImSessionViewBase.
 */
package app.im.session.presenter

import app.inject.provider.Component as Component2
import javax.inject.Inject

class ImSessionPresenter @Inject constructor(view: ImSessionViewBase) :
    Component2
