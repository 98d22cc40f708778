// Stand-in for the Tencent IM SDK: a message (its elements, sender, time, read mark, conversation).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String msgId = UUID.randomUUID().toString();
    String sender = "";
    boolean self = true;
    long timestamp = System.currentTimeMillis() / 1000;
    boolean read = true;
    TIMConversation conversation;

    /** Returns 0 when the element is added. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    /** The element at i, or null when there is none. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    /** The conversation the message was sent in or arrived in; null for one not yet sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public String getMsgId() {
        return msgId;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public void getSenderProfile(final TIMValueCallBack<TIMUserProfile> callback) {
        List<String> ids = new ArrayList<>();
        ids.add(sender);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                callback.onSuccess(profiles.get(0));
            }
        });
    }

    @Override
    public String toString() {
        return "TIMMessage{" + msgId + " from " + sender + ", " + elements.size() + " elements}";
    }
}
