// Stand-in for the Tencent IM SDK's entry point: login with a sign that ImServer issued, conversations in memory, listeners called on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.ImServer;

public class TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_SIG_INVALID = 70003;

    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Runs on the main thread later, as the SDK calls back. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private Context context;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Each user's conversations, kept across logins in this process. */
    private final Map<String, Map<String, TIMConversation>> store = new HashMap<>();
    private String loginUser = "";
    private ImServer.Client client;
    private TIMOfflinePushSettings offlinePushSettings = new TIMOfflinePushSettings();
    private TIMOfflinePushToken offlinePushToken;

    /** A new application context starts afresh, as a new process would. */
    public synchronized boolean init(Context context, TIMSdkConfig config) {
        // The TIMSdkConfig, sdkAppId included, is never read in this stub and init always returns
        // true, whereas the SDK ties the instance to that app id.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (this.context != app) {
            if (client != null) ImServer.INSTANCE.disconnect(loginUser, client);
            client = null;
            loginUser = "";
            store.clear();
            messageListeners.clear();
            userConfig = new TIMUserConfig();
            offlinePushToken = null;
            offlinePushSettings = new TIMOfflinePushSettings();
        }
        this.context = app;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        if (context == null) {
            post(() -> callback.onError(ERR_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        if (identifier == null || identifier.isEmpty()) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "empty identifier"));
            return;
        }
        final ImServer.Client c = new ImServer.Client() {
            @Override
            public void onMessage(ImServer.Message message) {
                post(() -> receive(this, message));
            }

            @Override
            public void onForceOffline() {
                post(() -> forcedOffline(this));
            }
        };
        // Queued messages are delivered on connect, so the client must be in place first.
        ImServer.Client previous = client;
        String previousUser = loginUser;
        client = c;
        loginUser = identifier;
        if (!ImServer.INSTANCE.connect(identifier, userSig, c)) {
            client = previous;
            loginUser = previousUser;
            post(() -> callback.onError(ERR_USER_SIG_INVALID, "userSig is invalid"));
            return;
        }
        if (previous != null) ImServer.INSTANCE.disconnect(previousUser, previous);
        final TIMConnListener conn = userConfig.connectionListener;
        post(() -> {
            if (conn != null) conn.onConnected();
            callback.onSuccess();
        });
    }

    public void logout(final TIMCallBack callback) {
        boolean wasLoggedIn = !loginUser.isEmpty();
        disconnect();
        if (callback == null) return;
        if (wasLoggedIn) post(callback::onSuccess);
        else post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
    }

    private void disconnect() {
        if (client != null) ImServer.INSTANCE.disconnect(loginUser, client);
        client = null;
        loginUser = "";
    }

    /** The logged-in user's id, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private Map<String, TIMConversation> conversations() {
        Map<String, TIMConversation> map = store.get(loginUser);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(loginUser, map);
        }
        return map;
    }

    /** The logged-in user's conversation with peer, made when it doesn't exist yet. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type.value() + "/" + peer;
        Map<String, TIMConversation> map = conversations();
        TIMConversation conversation = map.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            map.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations that hold messages, the one with the newest message first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser.isEmpty()) return list;
        for (TIMConversation c : conversations().values()) {
            if (c.getLastMsg() != null) list.add(c);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    /** Deletes the conversation with its messages. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return delete(type, peer);
    }

    /**
     * Both delete calls do the same in this stub, while in the SDK deleteConversation keeps the
     * local messages and only this call removes them too.
     */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return delete(type, peer);
    }

    private boolean delete(TIMConversationType type, String peer) {
        if (loginUser.isEmpty()) return false;
        TIMConversation removed = conversations().remove(type.value() + "/" + peer);
        if (removed == null) return false;
        refreshed(new ArrayList<>());
        return true;
    }

    /**
     * The param is ignored and no server is told anything in this stub, whereas the SDK reports
     * the switch to the background to its server.
     */
    public void doBackground(TIMBackgroundParam param, TIMCallBack callback) {
        if (loginUser.isEmpty()) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        post(callback::onSuccess);
    }

    public void doForeground(TIMCallBack callback) {
        if (loginUser.isEmpty()) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        post(callback::onSuccess);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        // The settings are only kept in this field here, while the SDK passes them on to its
        // server.
        if (settings != null) offlinePushSettings = settings;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callback) {
        if (loginUser.isEmpty()) {
            if (callback != null) post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (token == null || token.getToken() == null || token.getToken().isEmpty()) {
            if (callback != null) post(() -> callback.onError(ERR_INVALID_PARAMETERS, "empty token"));
            return;
        }
        // The token is only kept in this field and never reaches ImServer, whereas the SDK uploads
        // it to its server for offline push.
        offlinePushToken = token;
        if (callback != null) post(callback::onSuccess);
    }

    /** A message from the IM server, on the main thread: kept in its conversation, then handed to the listeners. */
    private void receive(ImServer.Client from, ImServer.Message m) {
        if (from != client) return;
        boolean self = m.getFrom().equals(loginUser);
        boolean group = m.getGroup() != null;
        TIMConversation conversation = group ? new TIMConversation(TIMConversationType.Group, m.getGroup())
                : getConversation(TIMConversationType.C2C, self ? m.getTo() : m.getFrom());
        for (TIMMessage known : conversation.messages) {
            if (known.msgId.equals(m.getId())) return;
        }
        TIMMessage msg = new TIMMessage();
        msg.msgId = m.getId();
        msg.sender = m.getFrom();
        msg.self = self;
        msg.read = self;
        msg.timestamp = m.getTime();
        msg.conversation = conversation;
        if (m.getText() != null) {
            TIMTextElem text = new TIMTextElem();
            text.setText(m.getText());
            msg.addElement(text);
        }
        if (m.getCustomData() != null || m.getCustomDesc() != null) {
            TIMCustomElem custom = new TIMCustomElem();
            custom.setData(m.getCustomData());
            custom.setDesc(m.getCustomDesc());
            custom.setExt(m.getCustomExt() == null ? null : m.getCustomExt().getBytes(StandardCharsets.UTF_8));
            msg.addElement(custom);
        }
        // A group's messages (a voice room's) are handed on only: no conversation keeps them.
        if (!group) conversation.messages.add(msg);
        List<TIMMessage> list = Collections.singletonList(msg);
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(list)) break;
        }
        if (!group) conversationChanged(conversation);
    }

    private void forcedOffline(ImServer.Client from) {
        if (from != client) return;
        client = null;
        loginUser = "";
        TIMUserStatusListener listener = userConfig.userStatusListener;
        if (listener != null) listener.onForceOffline();
    }

    void conversationChanged(TIMConversation conversation) {
        List<TIMConversation> changed = new ArrayList<>();
        changed.add(conversation);
        refreshed(changed);
    }

    private void refreshed(List<TIMConversation> changed) {
        TIMRefreshListener listener = userConfig.refreshListener;
        if (listener == null) return;
        post(() -> {
            if (changed.isEmpty()) listener.onRefresh();
            else listener.onRefreshConversation(changed);
        });
    }
}
