/*
 * Receives Firebase Cloud Messaging callbacks and passes tokens and messages on to
 * FirebasePushManager. A refreshed token is saved, uploaded, reported to the server when logged
 * in, and handed to AppsFlyer for uninstall tracking. Each incoming message enqueues a one-time
 * MyWorker, except those carrying the "af-uinstall-tracking" key. A notification is shown only
 * when the data "path" contains "JumpToRoom".
 */
package space.garlario.x.module.push

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import space.garlario.x.utils.isLoggedIn

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {}

    fun scheduleTokenWorker() {
        val workRequest = OneTimeWorkRequest.Builder(MyWorker::class.java).build()
        WorkManager.getInstance().beginWith(workRequest).enqueue()
    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        val msg = "Refreshed token: $token"
        sendRegistrationTokenToServer(token)
    }

    /**
     * The save comes before clearToken, so the upload that clearToken requests happens after the
     * new token is stored.
     */
    fun sendRegistrationTokenToServer(token: String?) {
        val msg = "sendRegistrationTokenToServer($token)"

        FirebasePushManager.saveToken(token)
        FirebasePushManager.clearToken()
        if (isLoggedIn()) {
            FirebasePushManager.pushTokenToServer(token ?: "")
        }

        AppsFlyerLib.getInstance()
            .updateServerUninstallToken(applicationContext, token)
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val msg = "From: ${remoteMessage.from}"

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            val s = "Message data payload: " + remoteMessage.data
        }
        // Messages with this key stop here, so they get no worker and no notification.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }
        scheduleTokenWorker()

        // The whole path is passed on as the notification's scheme. For example, any path
        // containing "JumpToRoom" is shown with request code 0, so each such push replaces the
        // previous one.
        val path = remoteMessage.data["path"]
        if (path != null && path.contains("JumpToRoom")) {
            FirebasePushManager.showNotification(
                this,
                remoteMessage.notification?.title ?: "",
                remoteMessage.notification?.body ?: "",
                path,
                0,
                remoteMessage.data["image"] ?: ""
            )
        }
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            val s = "Message Notification Body: " + it.body
        }

        val s = "Message is : " + remoteMessage.toString()
    }
}
