/*
 * Starts the IM SDK with a user config whose status and refresh listeners, plus a message
 * listener, pass each event on to every ImEventListener in a shared list. initSdk must run before
 * the SDK's events can reach the list. addListener and removeListener change the list at any time;
 * getMessageManager gives the stored MessageManager, making one if none is set.
 */
package app.imkit;

import android.content.Context;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.imkit.listener.ImEventListener;
import core.message.model.MessageManager;

/**
 * The IM kit's entry point: starts the IM SDK and hands its events to the added listeners.
 */
public final class AppContextHolder {

    /**
     * Null until initSdk runs.
     */
    private static Context appContext;
    private static MessageManager messageManager;
    /**
     * Copy-on-write: each dispatch loop walks a snapshot, so a listener may add or remove
     * listeners during a callback without breaking the loop.
     */
    private static final List<ImEventListener> listeners = new CopyOnWriteArrayList<>();

    private static final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (ImEventListener listener : listeners) {
                listener.onNewMessages(msgs);
            }
            return false;
        }
    };

    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Made on first use when initSdk has not set one, or was passed null.
     */
    public static MessageManager getMessageManager() {
        if (messageManager == null) {
            messageManager = new MessageManager();
        }
        return messageManager;
    }

    public static void initSdk(Context context, int sdkAppId, MessageManager config) {
        // Prefers the application context, so the static field does not keep an activity alive.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        messageManager = config;
        TIMManager manager = TIMManager.getInstance();
        manager.init(appContext, new TIMSdkConfig(sdkAppId));
        manager.setUserConfig(new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        for (ImEventListener listener : listeners) {
                            listener.onForceOffline();
                        }
                    }

                    @Override
                    public void onUserSigExpired() {
                        for (ImEventListener listener : listeners) {
                            listener.onUserSigExpired();
                        }
                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A full refresh reads every conversation and passes it on as a
                        // conversation refresh, so listeners handle both cases the same way.
                        onRefreshConversation(TIMManager.getInstance().getConversationList());
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        for (ImEventListener listener : listeners) {
                            listener.onRefreshConversation(conversations);
                        }
                    }
                }));
        manager.addMessageListener(messageListener);
    }

    public static void addListener(ImEventListener listener) {
        // Null and already-added listeners (by equals) are ignored, so each listener is called
        // once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ImEventListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }
}
