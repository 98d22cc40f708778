/*
 * Runs as a foreground service that keeps a voice call engine alive and acts on its events.
 * onCreate posts the ongoing notification, takes the shared call engine, attaches callListener and
 * then registers headsetReceiver; onDestroy detaches the listener and unregisters the receiver. An
 * incoming invitation marks VoiceCallStatusConfig as Invited and looks up the caller's profile,
 * and that lookup opens VoiceCallChatActivity whether it succeeds or fails. While a call is in
 * progress, wired and Bluetooth headset changes switch the speakerphone and post the new
 * connection state on headSetEvents.
 */
package space.garlario.x.module.im.voice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import space.garlario.library.im.modules.call.TRTCAudioCallImpl;
import space.garlario.x.R;
import space.garlario.x.module.home.MainActivity;
import space.garlario.x.module.im.voice.call.VoiceCallChatActivity;
import space.garlario.x.module.im.voice.config.VoiceCallStatusConfig;
import space.garlario.x.module.im.voice.model.UserModel;
import space.garlario.x.utils.AudioManagerUtil;

import app.event.LiveEventBuses;
import app.event.FlagHolder;
import app.core.lib.im.call.model.CallEngine;
import app.core.lib.im.call.model.CallListener;

public class CallService extends Service {
    /**
     * Set by initCallEngine during onCreate; the headset receiver reads it on every broadcast, so
     * it has to be set before that receiver is registered.
     */
    public CallEngine callEngine;

    public CallService() {
    }

    /**
     * Any bind request throws, so callers must start this service rather than bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification is built and posted under id 1001 before any other setup; a later
        // update to it must reuse that id.
        Notification notification = createForegroundNotification();
        startForeground(1001, notification);
        // The engine comes before the receiver because the receiver calls callEngine.isInCall() on
        // every broadcast.
        initCallEngine();
        registerHeadsetReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached only when an engine was obtained.
        if (callEngine != null) {
            callEngine.removeListener(callListener);
        }
        unregisterHeadsetReceiver();
    }

     /**
      * Four callbacks act: invitation, error, cancellation and timeout, and each records its state
      * in the shared VoiceCallStatusConfig instance. The remaining callbacks are empty.
      */
     public CallListener callListener = new CallListener() {
        @Override
        public void onInvited(String callerId, List<String> calleeIds,
                              boolean isGroupChat, int callType) {
            // The status is set before the asynchronous profile lookup, so it already reads
            // Invited when the call screen opens.
            VoiceCallStatusConfig.instance.setStatus(VoiceCallStatusConfig.VoiceCallStatus.Invited);
            // The call screen opens after the caller's profile lookup. A failed lookup opens it
            // with the caller id only.
            loadUserProfile(callerId);
        }

        @Override
        public void onError(int errCode, String errDesc) {
            VoiceCallStatusConfig.instance.setStatus(VoiceCallStatusConfig.VoiceCallStatus.Error);
        }

        @Override
        public void onNetworkQuality(int quality) {

        }

        @Override
        public void onVolumeChanged(Map<String, Integer> volumeMap) {

        }

        @Override
        public void onCallingCancel() {
            VoiceCallStatusConfig.instance.setStatus(VoiceCallStatusConfig.VoiceCallStatus.CallingCancel);
        }

        @Override
        public void onCallingTimeout() {
            VoiceCallStatusConfig.instance.setStatus(VoiceCallStatusConfig.VoiceCallStatus.CallingTimeout);
        }

        @Override
        public void onUserReject(String userId) {

        }

        @Override
        public void onUserListUpdated(List<String> userList) {

        }

        @Override
        public void onUserHangup(String userId) {

        }

        @Override
        public void onUserLeave(String userId) {

        }

        @Override
        public void onUserBusy(String userId) {

        }

        @Override
        public void onUserEnter(String userId) {

        }

        @Override
        public void onUserVoiceState(String userId, boolean isMute) {

        }

        @Override
        public void onCallAccepted() {

        }


    };

    /**
     * Builds the silent ongoing notification whose tap opens MainActivity. On Android 8.0 and
     * later it first creates the channel that the builder names.
     */
    public final Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "notification_channel_id_01";
        String CHANNEL_NAME = "Foreground Service Notification";
        String Description = "Channel description";

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code comes from uptime, so each build gets a distinct PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces any matching one. The int cast wraps after about 24.8 days
        // of uptime. Newer Android versions require the FLAG_IMMUTABLE mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(Description);
            notificationChannel.enableLights(false);
            // Lights, vibration and sound are switched off on the channel, and again on the
            // builder for versions without channels, so the notification stays silent.
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            // getSystemService can return null; no channel is created in that case.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setColor(getResources().getColor(R.color.color_FB0046))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.working))
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{0})
                .setSound(null)
                .setContentIntent(pendingIntent);
        return builder.build();
    }

    /**
     * Requests the profile of a single user from the IM SDK. Both callbacks build a UserModel and
     * open the call screen, so the screen opens either way.
     */
    public final void loadUserProfile(String userId) {
        List<String> users = Arrays.asList(userId);
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int errorCode, String errorDescription) {
                // On failure the id doubles as the display name, and no avatar is set.
                UserModel userModel = new UserModel();
                userModel.setUserId(userId);
                userModel.setUserName(userId);
                VoiceCallChatActivity.Companion.openChat(userModel);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timProfiles) {
                // Only the first profile is read, since exactly one id was requested.
                TIMUserProfile timProfile = timProfiles.get(0);
                UserModel userModel = new UserModel();
                userModel.setUserId(timProfile.getIdentifier());
                userModel.setUserName(timProfile.getNickName());
                userModel.setUserAvatar(timProfile.getFaceUrl());
                VoiceCallChatActivity.Companion.openChat(userModel);
            }
        });
    }

    /**
     * Uses the engine's shared instance, so the listener is added to an object that other code may
     * also hold; onDestroy removes it again.
     */
    public final void initCallEngine() {
        CallEngine callEngine = TRTCAudioCallImpl.sharedInstance(this);
        this.callEngine = callEngine;
        callEngine.addListener(callListener);
    }

    /**
     * Headset broadcasts are ignored unless a call is in progress.
     */
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 仅在通话中响应有线耳机插拔和蓝牙耳机连接状态变化
            if (callEngine.isInCall()) {
                switch (intent.getAction()) {
                    case Intent.ACTION_HEADSET_PLUG:
                        if (intent.hasExtra("state")) {
                            // A state of 0 means unplugged and 1 means plugged; any other value
                            // changes nothing.
                            int connectedState = intent.getIntExtra("state", 0);
                            if (connectedState == 0) {
                                // 耳机拔出，恢复通话的扬声器设置
                                AudioManagerUtil.INSTANCE.setSpeakerphoneOn2(callEngine.isSpeakerOn());
                                // 通知耳机已断开
                                LiveEventBuses.headSetEvents().post(new FlagHolder(false));
                            } else if (connectedState == 1) {
                                // 耳机插入，关闭扬声器
                                AudioManagerUtil.INSTANCE.setSpeakerphoneOn2(false);
                                // 通知耳机已连接
                                LiveEventBuses.headSetEvents().post(new FlagHolder(true));
                            }
                        }
                        break;
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        // The state is read from the adapter's headset profile rather than from
                        // the intent extras, so it reflects the state when the broadcast is
                        // handled.
                        int connectState = BluetoothAdapter.getDefaultAdapter()
                                .getProfileConnectionState(BluetoothHeadset.HEADSET);
                        // Connecting and disconnecting states match neither branch and leave the
                        // speaker as it is.
                        if (connectState == BluetoothHeadset.STATE_DISCONNECTED) {
                            // 耳机断开，恢复通话的扬声器设置
                            AudioManagerUtil.INSTANCE.setSpeakerphoneOn2(callEngine.isSpeakerOn());
                            // 通知耳机已断开
                            LiveEventBuses.headSetEvents().post(new FlagHolder(false));
                        } else if (connectState == BluetoothHeadset.STATE_CONNECTED) {
                            // 耳机连接，关闭扬声器
                            AudioManagerUtil.INSTANCE.setSpeakerphoneOn2(false);
                            // 通知耳机已连接
                            LiveEventBuses.headSetEvents().post(new FlagHolder(true));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Listens for wired plug changes and Bluetooth headset connection changes. This must be paired
     * with unregisterHeadsetReceiver, which onDestroy calls.
     */
    public final void registerHeadsetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, filter);
    }

    public final void unregisterHeadsetReceiver() {
        unregisterReceiver(headsetReceiver);
    }
}
