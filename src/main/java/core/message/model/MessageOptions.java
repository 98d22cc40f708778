package core.message.model;

/**
 * The options the IM kit is started with.
 */
public class MessageOptions {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
