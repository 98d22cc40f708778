/*
 * Shows one conversation as a message list over the input, and the input's send goes to
 * sendTextMessage. setChatInfo binds the conversation, registers messageListener, loads the newest
 * page and marks the chat read. Arriving messages are then added and marked read as they come.
 * After exitChat clears the conversation, sends are dropped and arriving messages are ignored, so
 * setChatInfo must come before anything is sent.
 */
package space.garlario.library.im.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.imkit.AppContextHolder;
import app.imkit.config.TUIKitConfigs;
import app.imkit.listener.ImEventListener;
import app.imkit.message.MessageInfo;
import space.garlario.library.R;
import space.garlario.library.im.modules.chat.base.ChatInfo;
import space.garlario.library.im.modules.chat.layout.input.InputLayout;
import space.garlario.library.im.modules.chat.layout.message.MessageLayout;

/**
 * One chat: its messages over the input. setChatInfo opens the conversation, shows its latest
 * messages, marks them read and adds those that arrive until exitChat.
 */
public class ChatLayout extends LinearLayout {

    /**
     * Only this first page is loaded.
     */
    private static final int PAGE_SIZE = 20;

    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private TIMConversation conversation;

    private final ImEventListener messageListener = new ImEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage msg : msgs) {
                // Compared by identity with the open conversation; once exitChat has cleared it,
                // nothing matches.
                if (msg.getConversation() == conversation && conversation != null) {
                    messageLayout.addMessage(new MessageInfo(msg));
                    // Each arriving message shown here is marked read at once.
                    conversation.setReadMessage(msg, null);
                }
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
        inputLayout.setMessageSender(this::sendTextMessage);
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        // Records the open chat's id; exitChat clears it again only in one case.
        TUIKitConfigs.getConfigs().setChattingPeer(info.getId());
        AppContextHolder.addListener(messageListener);
        // With no anchor message, the page starts at the newest message.
        conversation.getMessage(PAGE_SIZE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMMessage> page) {
                List<MessageInfo> list = new ArrayList<>();
                for (TIMMessage msg : page) {
                    list.add(new MessageInfo(msg));
                }
                // The page comes newest first.
                Collections.reverse(list);
                // If the page holds messages 20 down to 1, the list shows 1 to 20, oldest at the
                // top.
                messageLayout.setMessages(list);
            }
        });
        // Called at once, without waiting for the page to load.
        conversation.setReadMessage(null, null);
    }

    public void sendTextMessage(String text) {
        // Text sent before setChatInfo, or after exitChat, is dropped without notice.
        if (conversation == null) {
            return;
        }
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // On failure the text is not shown; the input has already been cleared.
                Toast.makeText(getContext(), R.string.send_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // A sent message appears only after the send succeeds.
                messageLayout.addMessage(new MessageInfo(sent));
            }
        });
    }

    /**
     * Stops following the chat; the screen calls it when it closes.
     */
    public void exitChat() {
        AppContextHolder.removeListener(messageListener);
        // The chatting peer is cleared only when isPushChannel holds for this chat's id; otherwise
        // it stays set.
        if (chatInfo != null && TUIKitConfigs.getConfigs().isPushChannel(chatInfo.getId())) {
            TUIKitConfigs.getConfigs().setChattingPeer(null);
        }
        // This stops sends and makes messageListener ignore every message.
        conversation = null;
    }
}
