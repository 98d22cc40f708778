/*
 * Watches incoming IM messages for call signals, parses their JSON and keeps a single call's state
 * in peer, callId and inCall. An "invite" claims that state and notifies the listeners; every
 * later signal counts only when it matches both the stored call id and the stored sender. accept
 * sends "accept" and joins the TRTC room named by the call id. reject and hangup send their signal
 * and clear the state through reset. The IM listener is registered only in addListener, so signals
 * arrive only after a listener has been added.
 */
package space.garlario.library.im.modules.call;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.lib.im.call.model.CallEngine;
import app.core.lib.im.call.model.CallListener;

/**
 * The voice-call engine on the answering side: invitations and hang-ups travel as IM custom
 * messages (desc "AudioCall", data {action, callId, callType}); an accepted call's audio goes through
 * TRTC (a room named by the call id). One call at a time.
 */
public class TRTCAudioCallImpl implements CallEngine {

    private static final String TAG = "TRTCAudioCallImpl";
    static final String SIGNAL_DESC = "AudioCall";

    private static TRTCAudioCallImpl instance;

    private final Context context;
    private final TRTCCloud trtcCloud;
    /**
     * A copy-on-write list lets a listener remove itself while a callback is looping over the
     * listeners.
     */
    private final List<CallListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The other side of the current call and the call's id; null when there is no call.
     */
    private String peer;
    /**
     * Also used as the TRTC room id in accept.
     */
    private String callId;
    /**
     * True only between accept and reset; hangup checks it to choose between a hangup and a
     * reject.
     */
    private boolean inCall;
    /**
     * Defaults to the speaker; accept applies the stored choice again once audio starts.
     */
    private boolean speakerOn = true;

    private final TIMMessageListener signalListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage msg : msgs) {
                // Only the first element is checked. A message is ignored if it is the user's own
                // or its first element is not a custom element with the signal desc.
                TIMElem elem = msg.getElement(0);
                if (!msg.isSelf() && elem instanceof TIMCustomElem
                        && SIGNAL_DESC.equals(((TIMCustomElem) elem).getDesc())) {
                    onSignal(msg.getSender(), new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                }
            }
            // Returning false lets other message listeners see the same messages.
            return false;
        }
    };

    private final TRTCCloudListener audioListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            TXCLog.e(TAG, "call audio error " + errCode + ": " + errMsg);
            // The call is ended before the listeners hear of the error, so they already find no
            // call.
            hangup();
            for (CallListener l : listeners) {
                l.onError(errCode, errMsg);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            for (CallListener l : listeners) {
                l.onUserEnter(peer);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            for (CallListener l : listeners) {
                l.onUserLeave(peer);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            for (CallListener l : listeners) {
                // The flag is inverted: when audio becomes unavailable, listeners get true, which
                // marks the peer as muted.
                l.onUserVoiceState(peer, !available);
            }
        }
    };

    private TRTCAudioCallImpl(Context context) {
        this.context = context;
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcCloud.setListener(audioListener);
    }

    /**
     * Synchronized, so two first calls build one instance; it keeps the application context when
     * there is one.
     */
    public static synchronized CallEngine sharedInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new TRTCAudioCallImpl(app != null ? app : context);
        }
        return instance;
    }

    @Override
    public void addListener(CallListener listener) {
        // Added again each time: the IM SDK drops its listeners when it is started afresh.
        TIMManager.getInstance().addMessageListener(signalListener);
        // A listener added twice still gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(CallListener listener) {
        // The IM listener stays registered, so signals keep changing the call state.
        listeners.remove(listener);
    }

    @Override
    public boolean isInCall() {
        return inCall;
    }

    @Override
    public boolean isSpeakerOn() {
        return speakerOn;
    }

    @Override
    public void setHandsFree(boolean on) {
        // The choice is stored even without an AudioManager, so accept can apply it later.
        speakerOn = on;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    @Override
    public void accept() {
        // Needs a pending invite; a second accept during a call does nothing.
        if (peer == null || inCall) {
            return;
        }
        // The caller is told before this side enters the room.
        sendSignal(peer, "accept", callId);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = TIMManager.getInstance().getLoginUser();
        params.strRoomId = callId;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
        trtcCloud.startLocalAudio();
        inCall = true;
        setHandsFree(speakerOn);
        for (CallListener l : listeners) {
            l.onCallAccepted();
        }
    }

    @Override
    public void reject() {
        // Only a pending call that has not been accepted can be rejected.
        if (peer == null || inCall) {
            return;
        }
        sendSignal(peer, "reject", callId);
        reset();
    }

    @Override
    public void hangup() {
        if (peer == null) {
            return;
        }
        // Hanging up a call that was never accepted is sent as a "reject", not a "hangup".
        if (!inCall) {
            reject();
            return;
        }
        sendSignal(peer, "hangup", callId);
        reset();
    }

    private void onSignal(String from, String data) {
        String action;
        String id;
        int callType;
        try {
            JSONObject json = new JSONObject(data);
            action = json.getString("action");
            id = json.getString("callId");
            // action and callId are required; if either is missing, getString throws and the
            // signal is logged and dropped. A missing callType counts as 1.
            callType = json.optInt("callType", 1);
        } catch (JSONException e) {
            TXCLog.w(TAG, "bad call signal from " + from + ": " + data);
            return;
        }
        if ("invite".equals(action)) {
            // While any call is pending or active, a new caller gets "busy" and the current call
            // is left as it is.
            if (peer != null) {
                sendSignal(from, "busy", id);
                return;
            }
            peer = from;
            callId = id;
            List<String> callees = Collections.singletonList(TIMManager.getInstance().getLoginUser());
            for (CallListener l : listeners) {
                l.onInvited(from, callees, false, callType);
            }
            return;
        }
        // Before any invite, or after reset, callId is null, so equals fails and the signal is
        // ignored. A signal from another sender or for an old call id is ignored the same way.
        if (!id.equals(callId) || !from.equals(peer)) {
            return;
        }
        // Each case resets before notifying, so listeners see no call; any other action is
        // ignored.
        switch (action) {
            case "cancel":
                reset();
                for (CallListener l : listeners) {
                    l.onCallingCancel();
                }
                break;
            case "timeout":
                reset();
                for (CallListener l : listeners) {
                    l.onCallingTimeout();
                }
                break;
            case "hangup":
                reset();
                for (CallListener l : listeners) {
                    l.onUserHangup(from);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the call's room, if in it, and forgets the call.
     */
    private void reset() {
        // Only an accepted call has entered a room; a pending call has nothing to exit.
        if (inCall) {
            trtcCloud.exitRoom();
        }
        inCall = false;
        peer = null;
        callId = null;
    }

    private void sendSignal(String to, String action, String id) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("callId", id);
        } catch (JSONException e) {
            // If the JSON cannot be built, nothing is sent and no one is told; the signal never
            // carries callType.
            return;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setDesc(SIGNAL_DESC);
        elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Sent one-to-one to the given user; a failed send reaches the listeners' onError, and a
        // successful one does nothing more.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        for (CallListener l : listeners) {
                            l.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                    }
                });
    }
}
