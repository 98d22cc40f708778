// Stand-in for the Agora voice SDK (io.agora.rtc.RtcEngine): joins, leaves, roles, mutes, volume reports and token expiry go through rtcserver.RtcServer and come back to the handler on the engine's own thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rtcserver.RtcServer;

public class RtcEngine {
    private static RtcEngine engine;

    private final IRtcEngineEventHandler handler;
    private final HandlerThread thread;
    private final Handler worker;
    private final RtcServer.Client client = new ServerClient();

    // Read and written on the engine thread only.
    private int role = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE;
    private boolean localMuted;
    private final Set<Integer> mutedRemotes = new HashSet<>();
    private String channel;
    private int localUid;
    private long joinedAt;
    private int volumeInterval;
    private String token;

    /** How long before its token ends the engine warns (onTokenPrivilegeWillExpire). */
    private static final long TOKEN_WARNING_MS = 30_000;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
        thread = new HandlerThread("RtcEngine");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    /** One engine at a time: a second create returns the one that exists. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (engine == null) {
            engine = new RtcEngine(handler);
        }
        return engine;
    }

    /** Leaves the channel at once and drops the callbacks not yet delivered (onLeaveChannel among them). */
    public static synchronized void destroy() {
        final RtcEngine e = engine;
        if (e == null) {
            return;
        }
        engine = null;
        e.worker.removeCallbacksAndMessages(null);
        e.worker.post(() -> {
            if (e.channel != null) {
                RtcServer.INSTANCE.leave(e.channel, e.localUid);
                e.channel = null;
            }
            e.thread.quit();
        });
    }

    /**
     * This is ignored here, so the engine always works as in live broadcasting, where only a
     * broadcaster sends; in the SDK's communication profile every user sends.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * No route is set here, unlike the SDK, which sends audio to the speakerphone or the earpiece
     * by default as told.
     */
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    /** Every [interval] ms (0 or less: off) the local and the remote speakers are reported. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // smooth and reportVad are ignored here, so the local report always carries vad and no
        // volume is smoothed, unlike the SDK.
        worker.post(() -> {
            volumeInterval = interval;
            worker.removeCallbacks(volumeTick);
            if (channel != null && volumeInterval > 0) {
                worker.postDelayed(volumeTick, volumeInterval);
            }
        });
        return 0;
    }

    /**
     * optionalInfo is ignored and a uid of 0 stays 0 here, whereas the SDK picks a uid for the
     * user when given 0.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        final long calledAt = SystemClock.elapsedRealtime();
        worker.post(() -> {
            if (channel != null) {
                handler.onError(Constants.ERR_JOIN_CHANNEL_REJECTED);
                return;
            }
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0);
            Long left = RtcServer.INSTANCE.tokenLifeLeft(token, channelName, optionalUid);
            if (left != null && left <= 0) {
                handler.onError(Constants.ERR_TOKEN_EXPIRED);
                return;
            }
            boolean broadcaster = role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER;
            List<RtcServer.Member> others = RtcServer.INSTANCE.join(channelName, optionalUid, client, broadcaster, localMuted);
            if (others == null) {
                handler.onError(Constants.ERR_JOIN_CHANNEL_REJECTED);
                return;
            }
            channel = channelName;
            localUid = optionalUid;
            this.token = token;
            scheduleExpiry();
            joinedAt = SystemClock.elapsedRealtime();
            int elapsed = (int) (joinedAt - calledAt);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(channelName, optionalUid, elapsed);
            for (RtcServer.Member m : others) {
                if (m.getBroadcaster()) {
                    handler.onUserJoined(m.getUid(), 0);
                    if (m.getSending()) {
                        handler.onRemoteAudioStateChanged(m.getUid(), Constants.REMOTE_AUDIO_STATE_DECODING,
                                Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED, 0);
                    }
                }
            }
            if (volumeInterval > 0) {
                worker.postDelayed(volumeTick, volumeInterval);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        worker.post(() -> {
            if (channel == null) {
                return;
            }
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            stats.users = RtcServer.INSTANCE.members(channel).size();
            RtcServer.INSTANCE.leave(channel, localUid);
            channel = null;
            mutedRemotes.clear();
            worker.removeCallbacks(volumeTick);
            worker.removeCallbacks(tokenWillExpire);
            worker.removeCallbacks(tokenExpired);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            handler.onLeaveChannel(stats);
        });
        return 0;
    }

    /** Before joining it sets the role to join with; in a channel it changes it and reports the change. */
    public int setClientRole(int newRole) {
        worker.post(() -> {
            int old = role;
            role = newRole;
            if (channel != null && old != newRole) {
                RtcServer.INSTANCE.setBroadcaster(channel, localUid,
                        newRole == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
                handler.onClientRoleChanged(old, newRole);
            }
        });
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        worker.post(() -> {
            localMuted = muted;
            if (channel != null) {
                RtcServer.INSTANCE.setMuted(channel, localUid, muted);
            }
        });
        return 0;
    }

    /**
     * Here this only leaves the user out of volume reports, whereas the SDK also stops receiving
     * and playing that user's audio.
     */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        worker.post(() -> {
            if (muted) {
                mutedRemotes.add(uid);
            } else {
                mutedRemotes.remove(uid);
            }
        });
        return 0;
    }

    /** A token that the voice service issued for this channel and user, not yet ended, replaces the one in use. */
    public int renewToken(String token) {
        worker.post(() -> {
            if (channel == null) {
                return;
            }
            Long left = RtcServer.INSTANCE.tokenLifeLeft(token, channel, localUid);
            if (left == null || left <= 0) {
                handler.onError(Constants.ERR_INVALID_TOKEN);
                return;
            }
            this.token = token;
            scheduleExpiry();
        });
        return 0;
    }

    /** On the engine thread: warns ahead of the token's end and, unless renewed, drops the channel at its end. */
    private void scheduleExpiry() {
        worker.removeCallbacks(tokenWillExpire);
        worker.removeCallbacks(tokenExpired);
        Long left = RtcServer.INSTANCE.tokenLifeLeft(token, channel, localUid);
        if (left == null) {
            return;
        }
        worker.postDelayed(tokenWillExpire, Math.max(0, left - TOKEN_WARNING_MS));
        worker.postDelayed(tokenExpired, Math.max(0, left));
    }

    private final Runnable tokenWillExpire = new Runnable() {
        @Override
        public void run() {
            handler.onTokenPrivilegeWillExpire(token);
        }
    };

    private final Runnable tokenExpired = new Runnable() {
        @Override
        public void run() {
            if (channel == null) {
                return;
            }
            RtcServer.INSTANCE.leave(channel, localUid);
            channel = null;
            mutedRemotes.clear();
            worker.removeCallbacks(volumeTick);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_FAILED, Constants.CONNECTION_CHANGED_TOKEN_EXPIRED);
            handler.onRequestToken();
        }
    };

    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            if (channel == null || volumeInterval <= 0) {
                return;
            }
            boolean sending = role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER && !localMuted;
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.uid = 0;
            local.volume = sending ? RtcServer.INSTANCE.micLevel(localUid) : 0;
            local.vad = local.volume > 0 ? 1 : 0;
            local.channelId = channel;
            handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);

            List<IRtcEngineEventHandler.AudioVolumeInfo> remotes = new ArrayList<>();
            int total = 0;
            for (RtcServer.Member m : RtcServer.INSTANCE.members(channel)) {
                int level = RtcServer.INSTANCE.micLevel(m.getUid());
                if (m.getUid() == localUid || !m.getSending() || mutedRemotes.contains(m.getUid()) || level == 0) {
                    continue;
                }
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = m.getUid();
                info.volume = level;
                info.channelId = channel;
                remotes.add(info);
                total = Math.max(total, level);
            }
            remotes.sort((a, b) -> b.volume - a.volume);
            if (remotes.size() > 3) {
                remotes = remotes.subList(0, 3);
            }
            handler.onAudioVolumeIndication(remotes.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), total);
            worker.postDelayed(this, volumeInterval);
        }
    };

    /** What the server says about the others in the channel, handed to the engine thread. */
    private class ServerClient implements RtcServer.Client {
        @Override
        public void onBroadcasterJoined(int uid) {
            worker.post(() -> handler.onUserJoined(uid, elapsed()));
        }

        @Override
        public void onBroadcasterLeft(int uid, boolean becameAudience) {
            worker.post(() -> {
                mutedRemotes.remove(uid);
                handler.onUserOffline(uid, becameAudience ? Constants.USER_OFFLINE_BECOME_AUDIENCE : Constants.USER_OFFLINE_QUIT);
            });
        }

        @Override
        public void onAudioStateChanged(int uid, boolean sending) {
            worker.post(() -> handler.onRemoteAudioStateChanged(uid,
                    sending ? Constants.REMOTE_AUDIO_STATE_DECODING : Constants.REMOTE_AUDIO_STATE_STOPPED,
                    sending ? Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED : Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED,
                    elapsed()));
        }

        private int elapsed() {
            return channel == null ? 0 : (int) (SystemClock.elapsedRealtime() - joinedAt);
        }
    }
}
