/*
 * Builds the conversation list from the IM SDK's conversations and hands it to one registered
 * Callback. loadConversation stores the callback, subscribes to conversation refreshes through
 * AppContextHolder, and loads the list once. Each load delivers the list at once, then asks for
 * the single-chat peers' profiles and delivers the same list again with titles and icons filled
 * in. release() ends both the refreshes and any pending second delivery.
 */
package app.im.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.imkit.AppContextHolder;
import app.imkit.listener.ImEventListener;
import space.garlario.library.im.modules.conversation.base.ConversationInfo;

/**
 * The logged-in user's conversations as the conversation list shows them: read from the IM SDK
 * with the peers' profiles, and read again whenever the SDK reports a change while a list is shown.
 */
public class ConversationManager {

    public interface Callback {
        void onChanged(List<ConversationInfo> conversations);
    }

    /**
     * A single shared instance, so only one list at a time receives updates.
     */
    private static final ConversationManager INSTANCE = new ConversationManager();

    /**
     * Peers whose messages post no notification.
     */
    private final Set<String> mutedPeers = new HashSet<>();

    /**
     * Holds one callback; a later loadConversation replaces the earlier one.
     */
    private Callback callback;

    /**
     * Every refresh event reads the whole list again, whatever conversations the event names.
     */
    private final ImEventListener refreshListener = new ImEventListener() {
        @Override
        public void onRefreshConversation(List<TIMConversation> conversations) {
            load();
        }
    };

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the list to callback now and after each change, until release().
     */
    public void loadConversation(Callback callback) {
        // The callback must be set before load(), which returns early while it is null.
        // addListener ignores duplicates, so calling this again does not subscribe twice.
        this.callback = callback;
        AppContextHolder.addListener(refreshListener);
        load();
    }

    public void release() {
        AppContextHolder.removeListener(refreshListener);
        callback = null;
    }

    public boolean deleteConversation(ConversationInfo info) {
        // Removes the conversation and its local messages by type and id, and returns the SDK's
        // result.
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(info.getConversation().getType(), info.getId());
    }

    public boolean isMuted(String peer) {
        return mutedPeers.contains(peer);
    }

    private void load() {
        if (callback == null) {
            return;
        }
        // Group conversations are listed but left out of the profile request.
        final List<ConversationInfo> list = new ArrayList<>();
        List<String> peers = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo(conversation);
            TIMMessage last = conversation.getLastMsg();
            if (last != null) {
                info.setLastMessage(digest(last));
                info.setLastMessageTime(last.timestamp());
            }
            info.setUnread(conversation.getUnreadMessageNum());
            list.add(info);
            if (!info.isGroup()) {
                peers.add(info.getId());
            }
        }
        // This first delivery has no peer profiles yet, so the list shows at once with the SDK's
        // own data.
        callback.onChanged(list);
        // With no single-chat peers there is nothing to look up, and the list is delivered only
        // once.
        if (peers.isEmpty()) {
            return;
        }
        // On error nothing more happens, and the list keeps its first-delivery data.
        TIMFriendshipManager.getInstance().getUsersProfile(peers, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // Changes the same ConversationInfo objects that were already delivered. An empty
                // or null nickname keeps the current title, while the face URL is always copied.
                for (TIMUserProfile profile : profiles) {
                    for (ConversationInfo info : list) {
                        if (info.getId().equals(profile.getIdentifier())) {
                            if (profile.getNickName() != null && !profile.getNickName().isEmpty()) {
                                info.setTitle(profile.getNickName());
                            }
                            info.setIconUrl(profile.getFaceUrl());
                        }
                    }
                }
                // The field is read when the reply arrives. After release() nothing is delivered;
                // a callback set in the meantime receives this list.
                if (callback != null) {
                    callback.onChanged(list);
                }
            }
        });
    }

    /**
     * Looks only at the first element. Text gives its text, and a custom element gives its ext
     * bytes decoded as UTF-8 if that text is not empty. Anything else gives the element type in
     * square brackets, and a missing element gives "".
     */
    private static String digest(TIMMessage message) {
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMTextElem) {
            return ((TIMTextElem) elem).getText();
        }
        if (elem instanceof TIMCustomElem) {
            String ext = new String(((TIMCustomElem) elem).getExt(), StandardCharsets.UTF_8);
            if (!ext.isEmpty()) {
                return ext;
            }
        }
        return elem == null ? "" : "[" + elem.getType() + "]";
    }
}
