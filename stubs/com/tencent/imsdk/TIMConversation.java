// Stand-in for the Tencent IM SDK: a conversation with one peer (its messages kept in memory) or a group; sending goes through ImServer.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.ImServer;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    final List<TIMMessage> messages = new CopyOnWriteArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends a message made of at most one text and one custom element, the forms the IM server
     * carries. The message is kept in this conversation and the callback gets it once the server
     * has taken it.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        final String me = manager.getLoginUser();
        String error = null;
        if (me.isEmpty()) {
            error = "not logged in";
        }
        TIMTextElem text = null;
        TIMCustomElem custom = null;
        for (int i = 0; error == null && i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMTextElem && text == null) {
                text = (TIMTextElem) elem;
            } else if (elem instanceof TIMCustomElem && custom == null) {
                custom = (TIMCustomElem) elem;
            } else {
                error = "element not carried: " + elem.getType();
            }
        }
        if (error == null && text == null && custom == null) error = "empty message";
        if (error != null) {
            final int code = me.isEmpty() ? TIMManager.ERR_NOT_LOGGED_IN : TIMManager.ERR_INVALID_PARAMETERS;
            final String desc = error;
            TIMManager.post(() -> callback.onError(code, desc));
            return;
        }
        msg.sender = me;
        msg.self = true;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.conversation = this;
        boolean group = type == TIMConversationType.Group;
        ImServer.Message out = new ImServer.Message(msg.msgId, me, group ? "" : peer,
                text == null ? null : text.getText(),
                custom == null ? null : custom.getData(),
                custom == null ? null : custom.getDesc(),
                custom == null || custom.getExt() == null ? null : new String(custom.getExt(), java.nio.charset.StandardCharsets.UTF_8),
                msg.timestamp, group ? peer : null);
        // A group (a voice room's text channel) keeps no conversation here: its messages go to the group's members.
        if (group) {
            ImServer.INSTANCE.sendToGroup(out);
        } else {
            messages.add(msg);
            ImServer.INSTANCE.send(out);
            manager.conversationChanged(this);
        }
        TIMManager.post(() -> callback.onSuccess(msg));
    }

    /**
     * Up to count messages older than lastMsg (the newest when lastMsg is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        if (end < 0) end = messages.size();
        List<TIMMessage> page = new ArrayList<>(messages.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        TIMManager.post(() -> callback.onSuccess(page));
    }

    /** The newest message, or null. */
    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Marks msg and every message before it read; all of them when msg is null. */
    public void setReadMessage(TIMMessage msg, final TIMCallBack callback) {
        int end = msg == null ? messages.size() : messages.indexOf(msg) + 1;
        if (msg != null && end == 0) {
            TIMManager.post(() -> callback.onError(TIMManager.ERR_INVALID_PARAMETERS, "message not in this conversation"));
            return;
        }
        boolean changed = false;
        for (int i = 0; i < end; i++) {
            if (!messages.get(i).read) {
                messages.get(i).read = true;
                changed = true;
            }
        }
        if (changed) TIMManager.getInstance().conversationChanged(this);
        if (callback != null) TIMManager.post(callback::onSuccess);
    }

    public long getUnreadMessageNum() {
        long unread = 0;
        for (TIMMessage m : messages) {
            if (!m.read) unread++;
        }
        return unread;
    }
}
