package space.garlario.x.module.im

import android.content.Intent
import androidx.core.content.ContextCompat
import app.base.library.im.callback.ImLoginCallback
import app.global.AppGlobals
import app.im.conversation.ConversationManager
import app.imkit.AppContextHolder
import app.imkit.listener.ImEventListener
import app.session.SessionState
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMUserProfile
import space.garlario.x.enumerate.Sex
import space.garlario.x.module.im.voice.service.CallService
import space.garlario.x.utils.getImSign
import space.garlario.x.utils.saveImSign

/**
 * The user's IM session: logs in and out with the sign the backend issues, keeps the IM profile
 * in step with the account, counts unread messages and adds or removes IM event listeners.
 */
class IMManager private constructor() {

    companion object {
        private const val TAG = "IMManager"

        @JvmField
        val instance = IMManager()

        @JvmStatic
        fun getInstance() = instance

        /**
         * Logs the current user in with a newly issued sign, which is kept for later logins.
         */
        @JvmStatic
        @JvmOverloads
        fun imLogin(sign: String, callback: ImLoginCallback? = null) {
            saveImSign(sign)
            login(SessionState.getImUserId(), callback)
        }

        /**
         * Logs userId in with the kept sign.
         */
        @JvmStatic
        @JvmOverloads
        fun login(userId: String, callback: ImLoginCallback? = null) {
            TIMManager.getInstance().login(userId, getImSign(), object : TIMCallBack {
                override fun onError(code: Int, desc: String?) {
                    callback?.onError(TAG, code, desc)
                }

                override fun onSuccess() {
                    // CallService listens to the call engine for the logged-in user's incoming calls (it puts itself in the foreground).
                    val app = AppGlobals.application
                    ContextCompat.startForegroundService(app, Intent(app, CallService::class.java))
                    callback?.onSuccess(null)
                }
            })
        }

        fun getUnreadMessageCount(): Int = instance.getUnreadMessageCount()

        @JvmStatic
        fun addMessageListener(listener: ImEventListener) {
            AppContextHolder.addListener(listener)
        }

        @JvmStatic
        fun removeMessageListener(listener: ImEventListener) {
            AppContextHolder.removeListener(listener)
        }
    }

    fun getUnreadMessageCount(): Int =
        TIMManager.getInstance().conversationList.sumOf { it.unreadMessageNum }.toInt()

    fun logout() {
        TIMManager.getInstance().logout(null)
    }

    /**
     * The guest's logout, the same IM logout.
     */
    fun logout2() {
        logout()
    }

    /**
     * Sends the account's nickname, avatar and sex (as the IM gender: 1 male, 2 female, 0 other)
     * to the user's IM profile.
     */
    fun modifySelfProfile(nickname: String, avatarUrl: String, sex: String?) {
        val gender = when (sex) {
            Sex.Male.name -> 1
            Sex.Female.name -> 2
            else -> 0
        }
        val values = hashMapOf<String, Any>(
            TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK to nickname,
            TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL to avatarUrl,
            TIMUserProfile.TIM_PROFILE_TYPE_KEY_GENDER to gender
        )
        TIMFriendshipManager.getInstance().modifySelfProfile(values, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
            }
        })
    }

    /**
     * Stops following the conversation list, when the screen showing it goes.
     */
    fun release() {
        ConversationManager.getInstance().release()
    }
}
