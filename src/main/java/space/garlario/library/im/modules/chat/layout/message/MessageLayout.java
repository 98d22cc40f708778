/*
 * Shows a chat's messages as a list anchored to the bottom, each row aligned and tinted by whether
 * the user sent it. setMessages replaces the whole list and addMessage appends one; both then
 * scroll to the last row. The inner Adapter reads the shared messages list on each bind. A custom
 * element is handed to the draw listener inside a fresh container, and any other element falls
 * back to text.
 */
package space.garlario.library.im.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import app.imkit.chat.holder.CustomMessageDrawListener;
import app.imkit.chat.holder.CustomMessageViewGroup;
import app.imkit.message.MessageInfo;
import space.garlario.library.R;

/**
 * A chat's messages, oldest at the top: the user's own on the right, the peer's on the left;
 * custom messages are drawn by the set CustomMessageDrawListener.
 */
public class MessageLayout extends RecyclerView {

    /**
     * Owned by this view: setMessages copies the caller's entries into it, so later changes to the
     * caller's list are not shown.
     */
    private final List<MessageInfo> messages = new ArrayList<>();
    private CustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short list against the bottom of the view instead of the
        // top.
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new Adapter());
    }

    public void setOnCustomMessageDrawListener(CustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        // Rebinds every row so that custom messages already on screen switch between being drawn
        // by the listener and the text fallback.
        getAdapter().notifyDataSetChanged();
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        // Only the new last row is announced, so rows already bound are not bound again.
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        // Without this guard an empty list would scroll to position -1.
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MessageInfo info = messages.get(position);
            ((LinearLayout) holder.itemView).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            holder.bubble.setBackgroundColor(ContextCompat.getColor(getContext(),
                    info.isSelf() ? R.color.chat_bubble_self : R.color.chat_bubble_other));
            // Holders are reused, so the container is emptied first, or a custom view from an
            // earlier bind would remain under a text message.
            holder.custom.removeAllViews();
            TIMElem elem = info.getElement();
            // A custom element goes to the listener only while one is set; without a listener, its
            // description is shown as text instead.
            if (elem instanceof TIMCustomElem && onCustomMessageDrawListener != null) {
                holder.text.setVisibility(GONE);
                holder.custom.setVisibility(VISIBLE);
                // A new container on each bind gives the listener an empty group to fill for this
                // position.
                CustomMessageViewGroup parent = new CustomMessageViewGroup(getContext());
                holder.custom.addView(parent);
                onCustomMessageDrawListener.onDraw(parent, info, position);
            } else {
                holder.custom.setVisibility(GONE);
                holder.text.setVisibility(VISIBLE);
                if (elem instanceof TIMTextElem) {
                    holder.text.setText(((TIMTextElem) elem).getText());
                } else if (elem instanceof TIMCustomElem) {
                    holder.text.setText(((TIMCustomElem) elem).getDesc());
                } else {
                    // Any other element kind shows its type name in brackets; a null element shows
                    // an empty line.
                    holder.text.setText(elem == null ? "" : "[" + elem.getType() + "]");
                }
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class Holder extends ViewHolder {
        final View bubble;
        final TextView text;
        final FrameLayout custom;

        Holder(View view) {
            super(view);
            bubble = view.findViewById(R.id.msg_content_ll);
            text = view.findViewById(R.id.msg_body_tv);
            custom = view.findViewById(R.id.msg_content_fl);
        }
    }
}
