package app.imkit.listener;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM events that AppContextHolder hands to each added listener, on the main thread. Every method
 * does nothing here; a listener overrides the ones it needs.
 */
public abstract class ImEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }

    public void onRefreshConversation(List<TIMConversation> conversations) {
    }
}
