/*
 * Load-state view that receives the returned status bean after a status submission succeeds or
 * fails.
 */
package app.im.status.view

import app.inject.LoadStateView
import space.garlario.library.network.base.BaseStatusBean

interface StatusCallback : LoadStateView{

    /**
     * 提交状态响应值
     */
    fun onSuccess(baseStatusBean: BaseStatusBean)

    /**
     * 状态提交失败
     */
    fun onFailure(baseStatusBean: BaseStatusBean)
}
