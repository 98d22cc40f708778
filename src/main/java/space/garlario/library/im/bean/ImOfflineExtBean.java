package space.garlario.library.im.bean;

/**
 * What a message notification carries to open its chat: the peer and the conversation type's
 * number.
 */
public class ImOfflineExtBean {

    private String id;
    private int conversationType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }
}
