/*
 * Wraps one Agora RtcEngine for voice rooms: it creates the engine, joins and leaves a channel,
 * switches between broadcaster and audience roles and mutes streams, and it also serves as the
 * engine's event handler. Callers take the shared object from getInstance and call init (and
 * setListener) before enterRoom or any mute or role call, because those use rtcEngine directly.
 * Join and leave results go back through the RoomResultCallback held in enterCallback or
 * exitCallback. Audio, user, network and token events are passed on to the VoiceEngineListener.
 * exitRoom destroys the engine, so a new session needs init again.
 */
package lantaren.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import lantaren.log.RoomResultCallback;
import lantaren.log.LantaRenLog;

/**
 * Extending IRtcEngineEventHandler lets createEngine pass this object as the handler, so each
 * override below runs as an engine callback.
 */
public class LantaRenEngine extends IRtcEngineEventHandler {
    /**
     * Null until createEngine succeeds; after exitRoom it still refers to the destroyed engine.
     */
    public RtcEngine rtcEngine;
    /**
     * Main-looper handler created by init; exitRoom drops anything still queued on it.
     */
    public Handler mainHandler;
    public static LantaRenEngine instance;
    /**
     * Boxed flag: null before init, set false by init, then changed only by switchToAnchor and
     * switchToAudience; isAnchor returns it unchanged, null included.
     */
    public Boolean anchor;
    public VoiceEngineListener listener;
    /**
     * Kept after a join succeeds; onJoinChannelSuccess reports through it each time it fires, and
     * only exitRoom clears it.
     */
    public RoomResultCallback enterCallback;
    public RoomResultCallback exitCallback;

    /**
     * Creates the shared object on first use; synchronized so concurrent first callers get the
     * same object.
     */
    public synchronized static LantaRenEngine getInstance() {
        if (instance == null) {
            instance = new LantaRenEngine();
        }
        return instance;
    }


    /**
     * Checks only that room id, user id and sign are non-empty; if one is empty it reports code -1
     * and returns without touching the engine. Otherwise success arrives later as code 0 from
     * onJoinChannelSuccess. userId must also parse as an int; see doJoinChannel.
     */
    public void enterRoom(final String strRoomID, String userId, String sign,
                          String userSig, int role, RoomResultCallback callback) {
        if (TextUtils.isEmpty(strRoomID) || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(sign)) {
            LantaRenLog.logError("LantaRenService", "enter trtc room fail. params invalid." +
                    " room id:" + strRoomID + " user id:" + userId + " sign is empty:" + TextUtils.isEmpty(sign));
            if (callback != null) {
                callback.onResult(-1, "enter trtc room fail. params invalid." +
                        " room id:" + strRoomID + " user id:" + userId + " sign is empty:" + TextUtils.isEmpty(sign));
            }
            return;
        }
        // Stored before joining so onJoinChannelSuccess can find it.
        enterCallback = callback;

        LantaRenLog.logInfo("LantaRenService", "enter room, room id:" + strRoomID + " user id:"
                + userId + " sign:" + TextUtils.isEmpty(userId));
        joinRoom(strRoomID, userId, sign, userSig, role);
    }

    public void exitRoom(RoomResultCallback callback) {
        LantaRenLog.logInfo("LantaRenService", "exit room.");
        // Cleared first so a join that completes late reports nothing.
        enterCallback = null;
        exitCallback = callback;
        if (mainHandler != null) {
            // A null token removes every pending runnable and message on the handler.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        // The static destroy frees the engine; init must run again before the next enterRoom.
        RtcEngine.destroy();
        // destroy drops the onLeaveChannel that leaveChannel would bring, so the exit is reported here.
        exitCallback = null;
        if (callback != null) {
            callback.onResult(0, "exit room success.");
        }
    }

    /**
     * Order matters: the engine is created first, so if creation throws, neither the handler nor
     * anchor is set.
     */
    public void init(Context context, final String appId) {
        LantaRenLog.logInfo("LantaRenService", "init context:" + context);
        initEngine(context, appId);
        mainHandler = new Handler(Looper.getMainLooper());
        anchor = false;
    }

    public final void initEngine(Context context, final String appId) {
        LantaRenLog.logInfo("LantaRenService", "init agora engine");
        createEngine(context, appId);
    }

    public final void createEngine(Context context, String appId) {
        try {
            // Passing this registers the class as the engine's event handler.
            rtcEngine = RtcEngine.create(context, appId, this);
            // Live broadcasting is the profile in which setClientRole's broadcaster and audience
            // roles apply.
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // Reports speaker volumes every 500 ms with smoothing factor 3 and without
            // voice-activity flags; the results reach onAudioVolumeIndication.
            rtcEngine.enableAudioVolumeIndication(500, 3, false);
        } catch (Exception e) {
            LantaRenLog.logInfo("LantaRenService", Log.getStackTraceString(e));
            // Rethrown unchecked, so init fails with a RuntimeException carrying the stack trace.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Reorders the arguments into doJoinChannel's sign-before-userId order.
     */
    public final void joinRoom(String strRoomID, String userId, String sign, String userSig, int role) {
        doJoinChannel(strRoomID, sign, userId, userSig, role);
    }

    public Boolean isAnchor() {
        return anchor;
    }

    /**
     * sign becomes the token, strRoomID the channel name, userSig the optional info string and
     * userId the uid; Integer.parseInt throws NumberFormatException for an id such as "u12" or one
     * beyond int range.
     */
    public final void doJoinChannel(String strRoomID, String sign, String userId, String userSig, int role) {
        // An empty sign is sent as null, meaning no token; enterRoom already rejects empty signs,
        // so this applies only to direct joinRoom calls.
        if (TextUtils.equals(sign, "")) {
            sign = null;
        }
        rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        rtcEngine.joinChannel(sign, strRoomID, userSig, Integer.parseInt(userId));
        // The role is set after joinChannel, and anchor is not updated here, so isAnchor can
        // differ from the role given at join.
        rtcEngine.setClientRole(role);
    }

    public void muteLocalAudio(boolean mute) {
        LantaRenLog.logInfo("LantaRenService", "mute local audio, mute:" + mute);
        rtcEngine.muteLocalAudioStream(mute);
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        LantaRenLog.logInfo("LantaRenService", "mute remote audio, user id:" + userId + " mute:" + mute);
        try {
            // A non-numeric userId makes valueOf throw; the empty catch swallows it and nothing is
            // muted.
            int uid = Integer.valueOf(userId);
            rtcEngine.muteRemoteAudioStream(uid, mute);
        } catch (Exception e) {
        }
    }

    /**
     * Pairs with onTokenWillExpire: the listener obtains a new token and passes it here.
     */
    public void renewToken(String sign) {
        rtcEngine.renewToken(sign);
    }


    public void setListener(VoiceEngineListener listener) {
        LantaRenLog.logInfo("LantaRenService", "init delegate:" + listener);
        this.listener = listener;
    }

    public void switchToAnchor() {
        // anchor is set before the role call, so it reads true even if setClientRole fails.
        anchor = true;
        LantaRenLog.logInfo("LantaRenService", "switchToAnchor");
        rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
    }

    public void switchToAudience() {
        anchor = false;
        LantaRenLog.logInfo("LantaRenService", "switchToAudience");
        rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
    }


    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        LantaRenLog.logInfo("LantaRenService", "clinet role:oldRole" + oldRole + " newRole:" + newRole);
        super.onClientRoleChanged(oldRole, newRole);
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
        // Builds one line with no separators: uid 7 at volume 40 and uid 9 at volume 12 give
        // "uid:7 volume:40uid:9 volume:12"; the listener is skipped for an empty array.
        StringBuilder audioLog = new StringBuilder();
        for (int i = 0; i < speakers.length; i++) {
            audioLog.append("uid:" + speakers[i].uid + " volume:" + speakers[i].volume);
        }
        LantaRenLog.logInfo("LantaRenService", "onAudioVolumeIndication: " + audioLog);
        if (listener != null && speakers.length != 0) {
            listener.onAudioVolume(speakers, totalVolume);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        LantaRenLog.logInfo("LantaRenService", "onConnectionStateChanged:state" + state + " reason:" + reason);
        super.onConnectionStateChanged(state, reason);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        LantaRenLog.logInfo("LantaRenService", "onError: " + err);
        if (listener != null) {
            listener.onEngineError(err);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        LantaRenLog.logInfo("LantaRenService", "on enter room, result:" + channel + " uid:" + uid);
        // Not cleared after use, so each further join success reports through the same callback
        // again.
        if (enterCallback != null) {
            enterCallback.onResult(0, "enter room success.");
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        super.onLeaveChannel(stats);
        LantaRenLog.logInfo("LantaRenService", "on exit room.");
        // Reports only while exitCallback is still set, then clears it.
        if (exitCallback != null) {
            exitCallback.onResult(0, "exit room success.");
            exitCallback = null;
        }
    }

    @Override
    public void onLocalAudioStateChanged(int state, int errorValue) {
        LantaRenLog.logInfo("LantaRenService", "onLocalAudioStateChanged:state" + state + " error:" + errorValue);
        super.onLocalAudioStateChanged(state, errorValue);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
        if (listener != null) {
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        LantaRenLog.logInfo("LantaRenService", "on user audio available, user id:"
                + uid + " state:" + state + " reason:" + reason);
        // REMOTE_AUDIO_STATE_FAILED(4)——远端语音播放失败。
        // REMOTE_AUDIO_STATE_STOPPED(0)——停止接收远端语音。
        // 这两种状态不回调给外层。
        if (state == Constants.REMOTE_AUDIO_STATE_FAILED
                || state == Constants.REMOTE_AUDIO_STATE_STOPPED) {
            return;
        }
        if (listener != null) {
            // Remaining states are forwarded with the uid as a decimal string, e.g. 1234 becomes
            // "1234".
            listener.onRemoteAudioState(String.valueOf(uid), state, reason);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        if (listener != null) {
            // Only notifies; the new token comes back through renewToken.
            listener.onTokenWillExpire();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        LantaRenLog.logInfo("LantaRenService", "on user enter, user id:" + uid);
        if (listener != null) {
            // uid is forwarded as its decimal string, matching VoiceEngineListener's String ids.
            listener.onUserEnter(String.valueOf(uid));
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        LantaRenLog.logInfo("LantaRenService", "on user exit, user id:" + uid + " reason:" + reason);
        // reason 为 USER_OFFLINE_DROPPED 时不回调给外层。
        if (reason == Constants.USER_OFFLINE_DROPPED) {
            return;
        }

        // Normal quits and any other reason besides a dropped connection, such as becoming
        // audience, reach the listener.
        if (listener != null) {
            listener.onUserExit(String.valueOf(uid));
        }
    }
}
