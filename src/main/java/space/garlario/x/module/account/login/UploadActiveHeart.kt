/*
 * Sends a repeating active-user heartbeat. startHeartbeat posts a message straight away, and the
 * handler uploads, then reschedules itself every 3 * 60 * 1000 = 180000 ms. stopHeartbeat cancels
 * whatever is pending.
 */
package space.garlario.x.module.account.login

import android.os.Handler
import android.os.Message
import app.network.di.NetRequest
import app.network.api.RoomApiHolder

/**
 * 上传心跳
 */
object UploadActiveHeart {
    private val handler: HeartbeatHandler = HeartbeatHandler()

    class HeartbeatHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            uploadActive()
            // 启动定时任务
            sendEmptyMessageDelayed(0, 3 * 60 * 1000)
        }
    }

    fun startHeartbeat() {
        // Clearing first means repeated starts after each login restart one loop instead of
        // stacking two.
        handler.removeMessages(0)
        handler.sendEmptyMessage(0)
    }

    fun stopHeartbeat() {
        handler.removeMessages(0)
    }

    fun uploadActive(){
        NetRequest
            .subscribeWithLoading(RoomApiHolder.mConfigApi.uploadActiveUser(), null, {
                //成功
            }, {
                //错误

            }, {
            })
    }
}
