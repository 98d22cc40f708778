/*
 * Gets the Firebase Cloud Messaging registration token and passes it on, and shows push
 * notifications that open MainActivity. When the token arrives it is stored in OfflinePushManager,
 * an offline push upload is requested, and the token is also reported to the server with the
 * session user's uuid only while logged in. showNotification builds a notification whose tap
 * reopens MainActivity with the push's scheme in the "URLScheme" extra. With an icon URL, posting
 * waits until the image load finishes.
 */
package space.garlario.x.module.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.util.AsyncUtils
import app.account.nav.ImageLoader2
import app.im.offline.OfflinePushManager
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity
import space.garlario.x.utils.isLoggedIn

object FirebasePushManager {

    /**
     * 获取Token
     */
    fun fetchToken() {
        // Fetching the token is asynchronous; the result arrives in TokenListener.onComplete.
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener(TokenListener)
    }

    object TokenListener : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                task.exception
                return
            }

            // Get new FCM registration token
            val token = task.result

            // The token is set before the upload is requested. A null result is stored as null
            // here but reported to the server as an empty string below.
            OfflinePushManager.getInstance().token = token
            OfflinePushManager.getInstance().uploadOfflinePushToken()
            if (isLoggedIn()) {
                pushTokenToServer(token ?: "")
            }

        }

    }

    /**
     * Results and errors are dropped, since all three subscribe callbacks are empty. With no
     * session user the uuid is sent as an empty string.
     */
    fun pushTokenToServer(token: String) {
        val requestBody = NetRequest.createRequestBody(
            hashMapOf(
                "deviceToken" to token,
                "userUuid" to (SessionState.userInfo?.uuid ?: "")
            )
        )
        val api = RoomApiHolder.userAccountApi
        val api2 = api.reportPushToken(requestBody)
        NetRequest.subscribe(api2,{},{},{})
    }


    fun showNotification(
        context: Context,
        title: String = "",
        messageBody: String,
        schema: String,
        requestCode: Int = 0,
        iconUrl: String = "",
    ) {

        // The builder and the Oreo channel use the same id, so the notification lands in the
        // channel created below.
        val channelId = "PushChanel"
        val channelName = "Push Message"

        val intent: Intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("URLScheme", schema)

        /**
         * @param flags 跳转MainActivity后，重新创建MainActivity，其他页面都消失。
         * 去掉 FLAG_ACTIVITY_CLEAR_TOP 则就是压栈模式即跳转其他页面，然后返回后不会再显示MainActivity
         */
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // requestCode is also the notification id, so a later call with the same code replaces the
        // shown notification, for example the 0 that the messaging service passes.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        notificationManager@ run {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            // Create a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            // With an icon URL the notification is posted from inside the image callback. A null
            // bitmap still posts it, just without a large icon.
            if (iconUrl.isNotEmpty()) {
                AsyncUtils.runAsync {
                    ImageLoader2.loadBitmap(context, iconUrl) { filePath, bitmap ->
                        bitmap?.let {
                            notificationBuilder.setLargeIcon(it)
                        }
                        notificationManager.notify(requestCode, notificationBuilder.build())
                    }
                }
            }else{
                notificationManager.notify(requestCode, notificationBuilder.build())
            }
        }


    }

    /**
     * Requests the offline push upload again with whatever token OfflinePushManager already holds;
     * the token itself is left unchanged.
     */
    fun clearToken() {
        OfflinePushManager.getInstance().uploadOfflinePushToken()
    }

    /**
     * 保存FireBase分配的token
     */
    fun saveToken(token: String?) {
        OfflinePushManager.getInstance().token = token
    }
}
