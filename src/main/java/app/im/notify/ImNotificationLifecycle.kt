/*
 * Tracks whether any activity is visible by counting started activities, and moves the IM SDK and
 * a local message listener between foreground and background modes. When the last started activity
 * stops for a reason other than a configuration change, it sums unread counts, calls doBackground,
 * registers messageListener and, if LantaRenCallback.isInRoom(), starts KeepAppLifeService. The
 * first start after that reverses each step. While it is registered, the listener posts a system
 * notification for each incoming one-to-one message from an unmuted peer. isChangingConfig carries
 * a rotation's stop over to the following create and start, so the pair is not taken as leaving
 * and returning.
 */
package app.im.notify

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.account.nav.ActivityHolder
import app.account.nav.JsonUtil
import space.garlario.x.module.im.IMManager as ImManager
import app.im.conversation.ConversationManager
import app.im.message.ImMessageListener
import app.session.SessionState
import app.lantaren.LantaRenCallback
import com.blankj.utilcode.util.ServiceUtils
import com.tencent.imsdk.TIMBackgroundParam
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMLocationElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.orhanobut.logger.Logger
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.im.bean.ImOfflineExtBean
import space.garlario.x.R
import space.garlario.x.module.KeepAppLifeService
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.lantaren.LantaRenActivity

class ImNotificationLifecycle(private val context: Context) : Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped, where 0 means none is
     * visible. Example: A starts (1), B starts (2), A stops (1), so the app stays in foreground
     * and neither branch runs.
     */
    private var startedCount = 0

    /**
     * Copied from the stopping activity's isChangingConfigurations. While it is true, the 1-to-0
     * and 0-to-1 transitions of startedCount and the restore check in onActivityCreated are
     * skipped. The next onActivityStarted clears it.
     */
    private var isChangingConfig = false

    /**
     * A non-null bundle means the activity is recreated from saved state. On rotation
     * isChangingConfig is already true, so only other restores reach the branch. The restored
     * activity is not finished here, and MainActivity is started on top of it.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Logger.i("onActivityCreated bundle: $bundle")
        // 从保存的状态重建时回到主页
        if (bundle != null && !isChangingConfig) {
            val mainIntent = Intent(activity, MainActivity::class.java)
            // NEW_TASK is needed because startActivity is called on the stored context rather than
            // on the activity.
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(mainIntent)
        }
    }

    /**
     * The platform pauses the leaving activity before it resumes the next one, so when switching
     * activities reset runs before the new activity's release.
     */
    override fun onActivityPaused(activity: Activity) {
        AnalysisApi.reset()
    }

    override fun onActivityResumed(activity: Activity) {
        // The message listener reads this to suppress notifications while LantaRenActivity is
        // current.
        ActivityHolder.setActivity(activity)
        AnalysisApi.release()
    }

    /**
     * Registered only between a background transition and the next foreground one, so
     * notifications are only posted while no activity is visible. A message qualifies only if it
     * is C2C, was not sent by this user, and comes from a peer that ConversationManager does not
     * report as muted.
     */
    private val messageListener = object : ImMessageListener(context) {
        override fun onNewMessages(msgs: List<TIMMessage?>?) {
            if (!SessionState.isEnabled) {
                // 没登录
                return
            }
            // Read once per batch, so every message in one callback is judged against the same
            // held activity.
            val activity = ActivityHolder.getActivity()
            for (msg in msgs.orEmpty().filterNotNull()) {
                if (msg.conversation.type == TIMConversationType.C2C && !msg.isSelf && !ConversationManager.getInstance().isMuted(msg.conversation.peer)) {
                    if (activity !is LantaRenActivity) {
                        Logger.d("msg:$msg")
                        // The profile lookup answers asynchronously. On success the nickname is
                        // the title, and a null nickname becomes an empty title. On error the
                        // sender id is used instead, so one notification is posted either way.
                        msg.getSenderProfile(object : TIMValueCallBack<TIMUserProfile> {
                            override fun onSuccess(timUserProfile: TIMUserProfile?) {
                                dispatchNotification(msg.conversation.peer, timUserProfile?.nickName, messageDigest(msg))
                            }

                            override fun onError(code: Int, desc: String?) {
                                dispatchNotification(msg.conversation.peer, msg.sender, messageDigest(msg))
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Builds the notification text by walking the elements in order. Text, face, location and
     * custom ext append to the running text. Sound, file, image and video pass the text gathered
     * so far into a format string. Example: [Text "hi", Image] yields format_picture formatted
     * with "hi". Element types not listed add nothing, and a message with no elements gives "".
     */
    private fun messageDigest(message: TIMMessage): String {
        val elemCount = message.elementCount
        var text = ""
        for (i in 0 until elemCount) {
            val ele = message.getElement(i)
            when {
                ele.type === TIMElemType.Sound -> text = context.getString(R.string.format_voice, text)
                ele.type === TIMElemType.File -> text = context.getString(R.string.format_file, text)
                ele.type === TIMElemType.Text -> text = text + (ele as TIMTextElem).getText()
                ele.type === TIMElemType.Image -> text = context.getString(R.string.format_picture, text)
                ele.type === TIMElemType.Face -> text += "[emoji]"
                ele.type === TIMElemType.Custom -> {
                    val elem = ele as TIMCustomElem
                    // A gift replaces everything gathered from earlier elements, and later
                    // elements still append after it.
                    if (elem.getDesc() == "gift") {
                        text = context.getString(R.string.conversation_received_gift)
                    } else if (!TextUtils.isEmpty(String(elem.getExt(), Charsets.UTF_8))) {
                        text = text + String(elem.getExt(), Charsets.UTF_8)
                    }
                }
                ele.type === TIMElemType.Location -> text = text + "[location]" + (ele as TIMLocationElem).getDesc()
                ele.type === TIMElemType.Video -> text = context.getString(R.string.format_video, text)
            }
        }
        return text
    }

    /**
     * 发通知
     */
    private fun dispatchNotification(peer: String, title: String?, text: String?) {
        // Tapping the notification opens MainActivity. Its extras hold a bundle under
        // "notificationData" whose "ext" entry is JSON carrying the peer id and the C2C
        // conversation type.
        val intent = Intent(context, MainActivity::class.java)
        val bundle = Bundle()
        bundle.putString("ext", JsonUtil.toJson2(ImOfflineExtBean().apply {
            this.id = peer
            this.conversationType = TIMConversationType.C2C.value()
        }))
        intent.putExtra("notificationData", bundle)
        // PendingIntent equality ignores extras, so the request code is taken from uptimeMillis
        // truncated to Int. This gives each notification its own intent with its own peer instead
        // of reusing an earlier one. ONE_SHOT lets it fire once.
        val pendingIntent = PendingIntent.getActivity(context, SystemClock.uptimeMillis().toInt(),
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // Points at the svr_new_message raw resource inside this package.
        val notiSound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.svr_new_message)
        val notificationBuilder = NotificationCompat.Builder(context, "MessagesNotificationID")
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setColor(context.resources.getColor(R.color.color_FB0046))
        notificationBuilder.setContentTitle(title ?: "")
        notificationBuilder.setContentText(text)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(notiSound)
        notificationBuilder.setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(context)
        // From API 26 only the channel's sound and importance apply and the builder's sound is
        // ignored. Creating a channel whose id already exists leaves its first settings in place,
        // so editing these values does not change an installed app's channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("MessagesNotificationID", "MessageNotification", NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(notiSound, Notification.AUDIO_ATTRIBUTES_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // The peer is the tag and the id is fixed, so each peer has one notification: a newer
        // message from the same peer replaces the older one, while different peers stack.
        notificationManager.notify(peer, 520, notificationBuilder.build())
    }

    /**
     * app进入后台时按需启动保活服务
     */
    private fun startKeepAlive() {
        // Checked only at the moment the app goes to background, and if the check fails no service
        // is started. From API 26 startForegroundService requires the started service to call
        // startForeground within the platform's time limit.
        if (LantaRenCallback.isInRoom()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, Intent(context, KeepAppLifeService::class.java))
            } else {
                ServiceUtils.startService(KeepAppLifeService::class.java)
            }
        }
    }

    private fun stopKeepAlive() {
        // Called on every return to foreground, whether or not the service was started.
        ServiceUtils.stopService(KeepAppLifeService::class.java)
    }

    /**
     * First visible activity after background. It tells the SDK it is in foreground, removes the
     * listener so no notifications appear while the app is open, and stops the keep-alive service.
     */
    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && !isChangingConfig) {
            Logger.i("application enter foreground")
            TIMManager.getInstance().doForeground(object : TIMCallBack {
                override fun onError(code: Int, desc: String) {
                    Logger.e("doForeground err = $code, desc = $desc")
                }

                override fun onSuccess() {
                    Logger.i("doForeground success")
                }
            })

            ImManager.removeMessageListener(messageListener)
            stopKeepAlive()
        }
        // Cleared after every start, so only the start that directly follows a
        // configuration-change stop is skipped. Example on rotation: the stop sets the flag and 1
        // to 0 is skipped, the start skips 0 to 1, and then the flag resets.
        isChangingConfig = false
    }

    override fun onActivityStopped(activity: Activity) {
        // Read before the count drops, so this stop and the next onActivityStarted can tell a
        // configuration restart from a real return.
        isChangingConfig = activity.isChangingConfigurations
        // Background branch. Example: the only visible activity stops without a config change, so
        // startedCount goes from 1 to 0 and the branch runs.
        startedCount--
        if (startedCount == 0 && !isChangingConfig) {
            // Adds the unread counts of every conversation in the list, of any type, and passes
            // the total to the SDK as c2cUnread.
            var c2cUnread = 0
            Logger.i("application enter background")
            val conversationList = TIMManager.getInstance().conversationList
            if (conversationList != null && !conversationList.isEmpty()) {
                for (conversation in conversationList) {
                    c2cUnread += conversation.unreadMessageNum.toInt()
                }
            }
            val param = TIMBackgroundParam()
            param.c2cUnread = c2cUnread
            TIMManager.getInstance().doBackground(param, object : TIMCallBack {
                override fun onError(code: Int, desc: String) {
                    Logger.e("doBackground err = $code, desc = $desc")
                }

                override fun onSuccess() {
                    Logger.i("doBackground success")
                }
            })
            // Paired with removeMessageListener in onActivityStarted.
            ImManager.addMessageListener(messageListener)
            startKeepAlive()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
