package app.res.core.ui.chat.layout.input;

import android.view.View;

import java.util.List;

import app.res.core.ui.chat.model.ChatInputItem;

/**
 * The chat input as a ChatInputDataSource sees it.
 */
public interface ChatInputView {
    void replaceMoreInput(View.OnClickListener onClickListener);

    void applyItems(List<ChatInputItem> items);
}
