/*
 * Lays out the conversation screen and switches between the conversation list and an empty
 * placeholder. setup asks ConversationManager for conversations and pushes each delivery into
 * ConversationListLayout. deleteConversation removes a row only after the manager reports success.
 * After every change of data or of the empty view, updateEmpty compares the list's row count with
 * zero to choose which of the two is visible.
 */
package space.garlario.library.im.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.im.conversation.ConversationManager;
import space.garlario.library.R;
import space.garlario.library.im.modules.conversation.base.ConversationInfo;

/**
 * The conversation screen's body: a title bar over the conversation list, and the empty view in
 * its place while there is no conversation.
 */
public class ConversationLayout extends LinearLayout {

    /**
     * Told about the layout's events; it declares none yet.
     */
    public interface Listener {
    }

    private final View titleBar;
    private final ConversationListLayout conversationList;
    private final FrameLayout emptyContainer;
    private Listener listener;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The children come from conversation_layout inflated into this view, so the three lookups
        // below depend on its ids.
        inflate(context, R.layout.conversation_layout, this);
        titleBar = findViewById(R.id.titleBar);
        conversationList = findViewById(R.id.conversation_list);
        emptyContainer = findViewById(R.id.layout_empty_container);
    }

    public View getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Loads the conversations and keeps the list up to date until ConversationManager is released.
     */
    public void setup() {
        // Each delivery replaces the whole list before the visibility is worked out again.
        ConversationManager.getInstance().loadConversation(conversations -> {
            conversationList.setData(conversations);
            updateEmpty();
        });
    }

    public void setEmptyView(View view) {
        emptyContainer.removeAllViews();
        emptyContainer.addView(view);
        updateEmpty();
    }

    public void deleteConversation(int position, ConversationInfo info) {
        // A null info or a failed delete leaves both the list and the empty view as they were.
        if (info != null && ConversationManager.getInstance().deleteConversation(info)) {
            conversationList.removeItem(position);
            updateEmpty();
        }
    }

    private void updateEmpty() {
        // Counts the rows the list holds, not whether it is visible, so the check still works
        // while the list is hidden.
        boolean empty = conversationList.getItemCountShown() == 0;
        emptyContainer.setVisibility(empty ? VISIBLE : GONE);
        conversationList.setVisibility(empty ? GONE : VISIBLE);
    }
}
