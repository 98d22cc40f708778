/*
 * Component contract for reporting an error message and for sending an IM status message with the
 * previous status and log data.
 */
package app.im.status.view

import app.inject.provider.Component as Component2

interface StatusViewApi : Component2{

    /**
     * 异常
     */
    fun showMessageError(message: String?)

    /**
     * iM 发送状态消息
     */
    fun sendMessage(statusId: String?, previousStatusId: String?, logParam: String?)
}
