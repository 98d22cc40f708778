package app.res.core.ui.chat.layout.input;

import java.util.List;

import app.res.core.ui.chat.model.ChatInputItem;

/**
 * Supplies the chat input's extra actions and is bound to the input that shows them.
 */
public interface ChatInputDataSource {
    List<ChatInputItem> getItems();

    void bindView(ChatInputView view);
}
