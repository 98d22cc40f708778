package app.res.core.ui.chat.model;

/**
 * One entry of the chat input's extra actions.
 */
public interface ChatInputItem {
    boolean isEnabled();
}
