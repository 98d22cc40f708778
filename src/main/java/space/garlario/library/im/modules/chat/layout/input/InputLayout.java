package space.garlario.library.im.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat's input: the typed text goes to the set sender when send is tapped.
 */
public class InputLayout extends InputLayoutUI {

    public interface MessageSender {
        void sendText(String text);
    }

    private MessageSender sender;

    public InputLayout(Context context) {
        super(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageSender(MessageSender sender) {
        this.sender = sender;
    }

    @Override
    public void onViewsBound() {
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString().trim();
            if (enabled && sender != null && !text.isEmpty()) {
                sender.sendText(text);
                inputText.setText("");
            }
        });
    }

    /**
     * A disabled input takes no text and sends nothing.
     */
    public void setInputEnabled(boolean enabled) {
        this.enabled = enabled;
        inputText.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }
}
