/*
 * Runs as a foreground service so the app keeps working in the background, showing a steady
 * notification whose tap opens LantaRenActivity. onCreate first registers the notification channel
 * on Android O and later, then calls startForeground. The channel must exist before the
 * notification that names it is posted. onStartCommand posts the same notification again on every
 * start request. When the user swipes the task away, onTaskRemoved clears the notifications,
 * leaves the LantaRen room and releases the voice room callback.
 */
package space.garlario.x.module

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import app.lantaren.LantaRenCallback as VoiceRoomCallback
import lantaren.agora.LantaRenEngine
import space.garlario.x.R
import space.garlario.x.module.lantaren.LantaRenActivity

class KeepAppLifeService : Service() {
    val tag = "KeepAppLifeService"
    var notificationManager: NotificationManager? = null

    private val channelId = "Crewparty"

    private val channelName = "background running"

    private fun createContentIntent(): PendingIntent {
        val intent: Intent = Intent(this, LantaRenActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )
        // Request code 1 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // replaces its extras; FLAG_IMMUTABLE states mutability, which Android 12+ targets must
        // declare.
        return PendingIntent.getActivity(applicationContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createNotification(): Notification{
        val builder = Notification.Builder(this)
            .setSmallIcon(R.drawable.notification_app_icon)
            .setColor(Color.parseColor("#FFDD2B"))
            .setContentTitle("Crewparty")
            .setContentIntent(createContentIntent())
            .setContentText("running in background")
        // From Android O a notification is only shown if it names a channel, so the id created in
        // onCreate is attached here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId)
        }
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, channelName, importance)
            mChannel.enableVibration(false)
            // A null sound plus disabled vibration keeps the high-importance channel silent.
            mChannel.setSound(null, null)
            notificationManager!!.createNotificationChannel(mChannel)
        }
        // Id 1 is shared with onStartCommand, so repeated calls update this notification instead
        // of adding a second one.
        startForeground(1, createNotification())
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
       return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(1, createNotification())
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // cancelAll removes every notification this app posted, not only the foreground one.
        notificationManager?.cancelAll()
        LantaRenEngine.getInstance().exitRoom(null)
        VoiceRoomCallback.release()
    }
}
