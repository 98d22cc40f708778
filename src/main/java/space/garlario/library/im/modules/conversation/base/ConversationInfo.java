/*
 * Wraps one conversation of the IM SDK together with the display values the list shows for it. The
 * id and the group flag are read from the wrapped conversation on each call. Title, picture url,
 * last message, its time and the unread count are plain fields, set by whoever builds the row.
 */
package space.garlario.library.im.modules.conversation.base;

import com.tencent.imsdk.TIMConversation;

/**
 * One row of the conversation list.
 */
public class ConversationInfo {

    private final TIMConversation conversation;
    private String title;
    private String iconUrl;
    private String lastMessage;
    private long lastMessageTime;
    private long unread;

    public ConversationInfo(TIMConversation conversation) {
        this.conversation = conversation;
        // The peer id serves as the title until setTitle replaces it.
        this.title = conversation.getPeer();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getId() {
        return conversation.getPeer();
    }

    public boolean isGroup() {
        // Any type other than Group, such as C2C, counts as not a group.
        return conversation.getType() == com.tencent.imsdk.TIMConversationType.Group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Seconds since the epoch.
     */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public long getUnread() {
        return unread;
    }

    /**
     * The list shows the badge only for values above zero.
     */
    public void setUnread(long unread) {
        this.unread = unread;
    }
}
