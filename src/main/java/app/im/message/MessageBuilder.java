/*
 * Hands out the MessageManager from AppContextHolder after setting base options that carry type 6.
 */
package app.im.message;

import app.imkit.AppContextHolder;
import core.message.model.MessageManager;
import core.message.model.MessageOptions;

public class MessageBuilder {
    
    //获取实例并设置默认选项
    public MessageManager buildMessage() {
        MessageManager messageManager = AppContextHolder.getMessageManager();
        // Runs on every call, replacing whatever options the manager held with a new
        // MessageOptions object.
        messageManager.setOptions(createBaseOptions());
        return messageManager;
    }

    public final MessageOptions createBaseOptions() {
        MessageOptions options = new MessageOptions();
        // Type is the only field set here; every other field keeps its MessageOptions default.
        options.setType(6);
        return options;
    }
}
