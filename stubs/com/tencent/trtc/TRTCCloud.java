// Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloud): one shared instance; entering and leaving a room and the local audio go through rtcserver.RtcServer (the room is its channel), and the others' comings, goings and audio come back to the listener on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.function.Consumer;

import rtcserver.RtcServer;

public class TRTCCloud {
    /** The SDK's code for a room that could not be entered. */
    private static final int ERR_ROOM_ENTER_FAIL = -3301;

    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RtcServer.Client client = new ServerClient();

    // Read and written on the main thread only.
    private TRTCCloudListener listener;
    private String room;
    private int localUid;
    private boolean localAudio;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        main.post(() -> this.listener = listener);
    }

    /** Every user of an audio call sends; the microphone is heard once the local audio is started. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        main.post(() -> {
            if (room != null || params.strRoomId == null || params.strRoomId.isEmpty()) {
                report(l -> l.onError(ERR_ROOM_ENTER_FAIL, "enter room fail", null));
                return;
            }
            // The voice service numbers its users: a user id enters as its hash.
            int uid = params.userId.hashCode();
            List<RtcServer.Member> others = RtcServer.INSTANCE.join(params.strRoomId, uid, client, true, !localAudio);
            if (others == null) {
                report(l -> l.onError(ERR_ROOM_ENTER_FAIL, params.userId + " is already in " + params.strRoomId, null));
                return;
            }
            room = params.strRoomId;
            localUid = uid;
            for (RtcServer.Member m : others) {
                if (m.getBroadcaster()) {
                    report(l -> l.onRemoteUserEnterRoom(userIdOf(m.getUid())));
                    if (m.getSending()) {
                        report(l -> l.onUserAudioAvailable(userIdOf(m.getUid()), true));
                    }
                }
            }
        });
    }

    public void exitRoom() {
        main.post(() -> {
            if (room != null) {
                RtcServer.INSTANCE.leave(room, localUid);
                room = null;
            }
            localAudio = false;
        });
    }

    public void startLocalAudio() {
        main.post(() -> {
            localAudio = true;
            if (room != null) {
                RtcServer.INSTANCE.setMuted(room, localUid, false);
            }
        });
    }

    /** The others are reported by the number that the voice service knows them by. */
    private static String userIdOf(int uid) {
        return String.valueOf(uid);
    }

    private void report(Consumer<TRTCCloudListener> report) {
        if (listener != null) {
            report.accept(listener);
        }
    }

    /** What the server says about the others in the room, handed to the main thread. */
    private class ServerClient implements RtcServer.Client {
        @Override
        public void onBroadcasterJoined(int uid) {
            main.post(() -> report(l -> l.onRemoteUserEnterRoom(userIdOf(uid))));
        }

        @Override
        public void onBroadcasterLeft(int uid, boolean becameAudience) {
            main.post(() -> report(l -> l.onRemoteUserLeaveRoom(userIdOf(uid), becameAudience ? 3 : 0)));
        }

        @Override
        public void onAudioStateChanged(int uid, boolean sending) {
            main.post(() -> report(l -> l.onUserAudioAvailable(userIdOf(uid), sending)));
        }
    }
}
