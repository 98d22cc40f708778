package app.imkit.chat.holder;

import app.imkit.message.MessageInfo;

/**
 * Draws a custom message into its row's container; position is the row's place in the list.
 */
public interface CustomMessageDrawListener {
    void onDraw(CustomMessageViewGroup parent, MessageInfo info, int position);
}
