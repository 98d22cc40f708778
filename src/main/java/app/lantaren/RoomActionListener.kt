/*
 * Callback contract a room screen uses to hand user actions to its host: reporting, sharing,
 * settings edits, chat input, seat, mic and hand-raise requests, leaving and closing.
 */
package app.lantaren

import android.view.View

interface RoomActionListener {
    fun onReportRoom()                               //举报房间
    fun onShareRoom()                                //分享房间
    /**
     * All four settings arrive together in one call, so an implementer gets the full new state and
     * not only the field that changed.
     */
    fun onSettingsChanged(                           //房间配置更改
        enableMic : Boolean,                         //启用麦克风
        roomName: String,                            //房间名称
        enableHandsup: Boolean,                      //启用举手
        enablePwd: Boolean                           //启用密码
    )
    fun onEmojiClick(v: View)                        //表情符号点击
    fun onAvatarClick(v: View)                       //头像点击
    fun onGiftClick(v: View)                         //礼物点击
    fun onMoreClick(v: View)                         //更多点击
    fun onMessageSend(text: String)                  //消息发送

    fun onSeatRequest()                              //座位请求
    fun onLeaveRoom()                                //离开房间
    fun onMicToggle()                                //麦克风切换
    fun onHandRaise()                                //举手
    fun close()                                      //关闭
}
