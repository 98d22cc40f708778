package app.imkit.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * One message of a chat as the IM kit shows it.
 */
public class MessageInfo {

    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * The message's first element, the one that decides how it is drawn.
     */
    public TIMElem getElement() {
        return timMessage.getElement(0);
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}
