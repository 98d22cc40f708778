/*
 * Load-state view callbacks that receive a status bean for a result and for a status change.
 */
package app.im.status.presenter

import app.inject.LoadStateView
import space.garlario.library.network.base.BaseStatusBean

interface StatusView : LoadStateView{

    fun onResult(baseStatusBean: BaseStatusBean)

    fun onStatusChanged(baseStatusBean: BaseStatusBean)

}
