package core.message.model;

/**
 * The IM kit's configuration, handed to AppContextHolder.initSdk.
 */
public class MessageManager {

    private MessageOptions options = new MessageOptions();

    public MessageOptions getOptions() {
        return options;
    }

    public void setOptions(MessageOptions options) {
        this.options = options;
    }
}
