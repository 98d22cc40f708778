package app.im.status.presenter

import app.inject.provider.Component as Component2

interface StatusPresenterApi : Component2{


    /**
     * 显示异常
     */
    fun showError(message: String?)
    /**
     * 发送状态消息
     */
    fun sendStatusMessage(statusId: String?, previousStatusId: String?, logParam: String?)

}
