/*
 * Shows conversations in a vertical list and turns taps and the delete menu into callbacks that
 * carry the row's current position and item. The package-private setData, removeItem and
 * getItemCountShown let ConversationLayout replace, remove and count the rows in the shared items
 * list. Each bind fills in the title, last message, time, unread badge and picture. Glide loads
 * the picture and crops it to a circle when enableItemRoundIcon has set that. A long press opens a
 * popup whose single entry reports a delete; the removal itself is left to whoever owns the
 * listener.
 */
package space.garlario.library.im.modules.conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import space.garlario.library.R;
import space.garlario.library.im.modules.conversation.base.ConversationInfo;

/**
 * The list of conversations: a tap opens one, a long press offers to delete it.
 */
public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position, ConversationInfo conversationInfo);
    }

    /**
     * The adapter reads this list by position, so it changes only together with an adapter
     * notification.
     */
    private final List<ConversationInfo> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private boolean roundIcon;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    /**
     * Shows the peers' pictures as circles.
     */
    public void enableItemRoundIcon(boolean round) {
        roundIcon = round;
        // Rebinds all rows so that pictures already shown are loaded again with or without the
        // circle crop.
        getAdapter().notifyDataSetChanged();
    }

    void setData(List<ConversationInfo> conversations) {
        items.clear();
        items.addAll(conversations);
        getAdapter().notifyDataSetChanged();
    }

    void removeItem(int position) {
        // A position outside the list is ignored instead of throwing.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            // notifyItemRemoved shifts the positions of later rows, which is why the click
            // handlers ask for the holder's position at click time rather than keeping the bound
            // one.
            getAdapter().notifyItemRemoved(position);
        }
    }

    int getItemCountShown() {
        return items.size();
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.conversation_adapter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            ConversationInfo info = items.get(position);
            holder.title.setText(info.getTitle());
            holder.lastMessage.setText(info.getLastMessage());
            // The stored time is in seconds and formatDateTime takes milliseconds, so 90 becomes
            // 90000. Zero means there is no time, and the field is left blank.
            holder.time.setText(info.getLastMessageTime() == 0 ? "" : DateUtils.formatDateTime(getContext(),
                    info.getLastMessageTime() * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
            // The count is written even when hidden: a row with 3 unread shows "3", and a row with
            // 0 hides the badge.
            holder.unread.setVisibility(info.getUnread() > 0 ? VISIBLE : GONE);
            holder.unread.setText(String.valueOf(info.getUnread()));
            RequestBuilder<Drawable> icon = Glide.with(holder.icon).load(info.getIconUrl())
                    .placeholder(R.drawable.default_user_icon);
            (roundIcon ? icon.circleCrop() : icon).into(holder.icon);
            holder.itemView.setOnClickListener(v -> {
                // Read when clicked, because rows above may have been removed since this bind;
                // NO_POSITION means the row is leaving the list.
                int at = holder.getAdapterPosition();
                if (onItemClickListener != null && at != NO_POSITION) {
                    onItemClickListener.onItemClick(v, at, items.get(at));
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                // A new menu is built for each long press and anchored to the pressed row.
                PopupMenu menu = new PopupMenu(getContext(), v);
                menu.getMenu().add(R.string.delete_conversation);
                menu.setOnMenuItemClickListener(item -> {
                    int at = holder.getAdapterPosition();
                    if (onDeleteClickListener != null && at != NO_POSITION) {
                        onDeleteClickListener.onDeleteClick(v, at, items.get(at));
                    }
                    // The menu item counts as handled even when no delete listener is set.
                    return true;
                });
                menu.show();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class Holder extends ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView lastMessage;
        final TextView time;
        final TextView unread;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.conversation_icon);
            title = view.findViewById(R.id.conversation_title);
            lastMessage = view.findViewById(R.id.conversation_last_msg);
            time = view.findViewById(R.id.conversation_time);
            unread = view.findViewById(R.id.conversation_unread);
        }
    }
}
