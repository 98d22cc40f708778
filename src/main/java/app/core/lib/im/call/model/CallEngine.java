package app.core.lib.im.call.model;

/**
 * One-to-one voice calls: answering an invitation, hanging up, the speaker.
 */
public interface CallEngine {
    void addListener(CallListener listener);

    void removeListener(CallListener listener);

    /**
     * True from accept() until the call ends.
     */
    boolean isInCall();

    boolean isSpeakerOn();

    void setHandsFree(boolean on);

    void accept();

    void reject();

    void hangup();
}
