package app.imkit.config;

/**
 * The IM kit's shared state: which peer's chat is on screen (ChatLayout sets and clears it).
 */
public class TUIKitConfigs {

    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    private String chattingPeer;

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    /**
     * True when the chat with sender is the one on screen, so that its messages are read as they
     * come.
     */
    public boolean isPushChannel(String sender) {
        return sender != null && sender.equals(chattingPeer);
    }

    public void setChattingPeer(String peer) {
        chattingPeer = peer;
    }
}
