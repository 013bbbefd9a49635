// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.dialogs.DialogsListAdapter.
package com.stfalcon.chatkit.dialogs;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The rows of a DialogsList: one conversation each, made with the given layout and holder class.
 */
@SuppressWarnings("rawtypes")
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder> {

    protected List<DIALOG> items = new ArrayList<>();

    @LayoutRes
    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private final ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onLongItemClickListener;
    private DialogListStyle dialogStyle;
    private DateFormatter.Formatter datesFormatter;

    /**
     * @param holderClass a holder with a constructor (View)
     */
    public DialogsListAdapter(@LayoutRes int itemLayoutId, Class<? extends BaseDialogViewHolder> holderClass, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public BaseDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        BaseDialogViewHolder holder;
        try {
            Constructor<? extends BaseDialogViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            holder = constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + holderClass.getName() + ": it needs a constructor (View)", e);
        }
        if (holder instanceof DialogViewHolder) {
            ((DialogViewHolder) holder).applyStyle(dialogStyle);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseDialogViewHolder holder, int position) {
        holder.setImageLoader(imageLoader);
        holder.setOnDialogClickListener(onDialogClickListener);
        holder.setOnLongItemClickListener(onLongItemClickListener);
        holder.setDatesFormatter(datesFormatter);
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ------------------------------------------------------------------ items

    /**
     * Replaces all conversations.
     */
    public void setItems(List<DIALOG> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public List<DIALOG> getItems() {
        return items;
    }

    /**
     * Adds conversations at the end.
     */
    public void addItems(List<DIALOG> newItems) {
        if (newItems != null) {
            int curSize = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(curSize, items.size() - curSize);
        }
    }

    public void addItem(DIALOG dialog) {
        items.add(dialog);
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(int position, DIALOG dialog) {
        items.add(position, dialog);
        notifyItemInserted(position);
    }

    public void updateItem(int position, DIALOG item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Replaces the conversation with the same id.
     */
    public void updateItemById(DIALOG item) {
        int position = getPositionById(item.getId());
        if (position >= 0) {
            updateItem(position, item);
        }
    }

    /**
     * Replaces the conversation with the same id, or adds it at the top.
     */
    public void upsertItem(DIALOG item) {
        int position = getPositionById(item.getId());
        if (position >= 0) {
            updateItem(position, item);
        } else {
            addItem(0, item);
        }
    }

    public void deleteById(String id) {
        int position = getPositionById(id);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @SuppressWarnings("unchecked")
    public DIALOG getItemById(String id) {
        int position = getPositionById(id);
        return position >= 0 ? items.get(position) : null;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Orders the conversations by their last message, newest first (those without one last).
     */
    public void sortByLastMessageDate() {
        // In this stub, conversations without a last message or without its date sort after all
        // dated ones, and two such conversations compare equal; ChatKit's adapter reads each last
        // message's date without a null check.
        Collections.sort(items, (o1, o2) -> {
            Date d1 = lastMessageDate(o1);
            Date d2 = lastMessageDate(o2);
            if (d1 == null || d2 == null) {
                return d1 == d2 ? 0 : (d1 == null ? 1 : -1);
            }
            return d2.compareTo(d1);
        });
        notifyDataSetChanged();
    }

    private static Date lastMessageDate(IDialog dialog) {
        IMessage lastMessage = dialog.getLastMessage();
        return lastMessage == null ? null : lastMessage.getCreatedAt();
    }

    private int getPositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            String itemId = items.get(i).getId();
            if (itemId != null && itemId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ listeners and style

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    /**
     * Formats the rows' dates; without one each holder's getDateString does.
     */
    public void setDatesFormatter(DateFormatter.Formatter datesFormatter) {
        this.datesFormatter = datesFormatter;
    }

    void setStyle(DialogListStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    /**
     * Base of the conversation holders: the image loader, listeners and date formatter the
     * adapter hands them.
     */
    public abstract static class BaseDialogViewHolder<DIALOG extends IDialog> extends ViewHolder<DIALOG> {

        protected ImageLoader imageLoader;
        protected OnDialogClickListener<DIALOG> onDialogClickListener;
        protected OnDialogLongClickListener<DIALOG> onLongItemClickListener;
        protected DateFormatter.Formatter datesFormatter;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }

        void setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
        }

        void setOnLongItemClickListener(OnDialogLongClickListener<DIALOG> onLongItemClickListener) {
            this.onLongItemClickListener = onLongItemClickListener;
        }

        void setDatesFormatter(DateFormatter.Formatter datesFormatter) {
            this.datesFormatter = datesFormatter;
        }
    }

    /**
     * A conversation row: name, photo, last message with its sender's avatar and date, and the
     * unread count, looked up by ChatKit's ids in the row layout.
     */
    public static class DialogViewHolder<DIALOG extends IDialog> extends BaseDialogViewHolder<DIALOG> {

        protected DialogListStyle dialogStyle;
        protected ViewGroup root;
        protected ViewGroup container;
        protected TextView tvName;
        protected TextView tvDate;
        protected ImageView ivAvatar;
        protected ImageView ivLastMessageUser;
        protected TextView tvLastMessage;
        protected TextView tvBubble;
        protected ViewGroup dividerContainer;
        protected View divider;

        public DialogViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.dialogRootLayout);
            container = itemView.findViewById(R.id.dialogContainer);
            tvName = itemView.findViewById(R.id.dialogName);
            tvDate = itemView.findViewById(R.id.dialogDate);
            tvLastMessage = itemView.findViewById(R.id.dialogLastMessage);
            tvBubble = itemView.findViewById(R.id.dialogUnreadBubble);
            ivLastMessageUser = itemView.findViewById(R.id.dialogLastMessageUserAvatar);
            ivAvatar = itemView.findViewById(R.id.dialogAvatar);
            dividerContainer = itemView.findViewById(R.id.dialogDividerContainer);
            divider = itemView.findViewById(R.id.dialogDivider);
        }

        /**
         * Takes the list's style (null when the adapter is not on a DialogsList).
         */
        public void applyStyle(DialogListStyle dialogStyle) {
            this.dialogStyle = dialogStyle;
            if (dialogStyle == null) {
                return;
            }
            if (tvName != null) {
                tvName.setTextColor(dialogStyle.getDialogTitleTextColor());
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogTitleTextSize());
            }
            if (tvDate != null) {
                tvDate.setTextColor(dialogStyle.getDialogDateColor());
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogDateSize());
            }
            if (tvLastMessage != null) {
                tvLastMessage.setTextColor(dialogStyle.getDialogMessageTextColor());
                tvLastMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogMessageTextSize());
            }
            if (ivAvatar != null) {
                ivAvatar.getLayoutParams().width = dialogStyle.getDialogAvatarWidth();
                ivAvatar.getLayoutParams().height = dialogStyle.getDialogAvatarHeight();
            }
            if (tvBubble != null) {
                tvBubble.setTextColor(dialogStyle.getDialogUnreadBubbleTextColor());
                tvBubble.setBackground(dialogStyle.getUnreadBubbleDrawable());
            }
            if (divider != null) {
                divider.setBackgroundColor(dialogStyle.getDialogDividerColor());
            }
            if (dividerContainer != null) {
                dividerContainer.setVisibility(dialogStyle.isDialogDividerEnabled() ? View.VISIBLE : View.GONE);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBind(final DIALOG dialog) {
            int unreadCount = dialog.getUnreadCount();
            if (container != null && dialogStyle != null) {
                container.setBackgroundColor(unreadCount > 0
                        ? dialogStyle.getDialogUnreadItemBackground()
                        : dialogStyle.getDialogItemBackground());
            }
            if (tvName != null) {
                tvName.setText(dialog.getDialogName());
            }

            IMessage lastMessage = dialog.getLastMessage();
            if (tvDate != null) {
                String formattedDate = null;
                Date lastMessageDate = lastMessage == null ? null : lastMessage.getCreatedAt();
                if (lastMessageDate != null) {
                    formattedDate = datesFormatter != null ? datesFormatter.format(lastMessageDate) : null;
                    if (formattedDate == null) {
                        formattedDate = getDateString(lastMessageDate);
                    }
                }
                tvDate.setText(formattedDate == null ? "" : formattedDate);
            }

            if (imageLoader != null && ivAvatar != null) {
                imageLoader.loadImage(ivAvatar, dialog.getDialogPhoto(), null);
            }

            if (ivLastMessageUser != null) {
                IUser lastMessageUser = lastMessage == null ? null : lastMessage.getUser();
                List<? extends IUser> users = dialog.getUsers();
                boolean showUser = imageLoader != null && lastMessageUser != null
                        && users != null && users.size() > 1;
                ivLastMessageUser.setVisibility(showUser ? View.VISIBLE : View.GONE);
                if (showUser) {
                    imageLoader.loadImage(ivLastMessageUser, lastMessageUser.getAvatar(), null);
                }
            }

            if (tvLastMessage != null) {
                tvLastMessage.setText(lastMessage == null ? "" : lastMessage.getText());
            }

            if (tvBubble != null) {
                tvBubble.setText(String.valueOf(unreadCount));
                boolean bubbleEnabled = dialogStyle == null || dialogStyle.isDialogUnreadBubbleEnabled();
                tvBubble.setVisibility(bubbleEnabled && unreadCount > 0 ? View.VISIBLE : View.GONE);
            }

            View clickTarget = root != null ? root : itemView;
            clickTarget.setOnClickListener(view -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(dialog);
                }
            });
            clickTarget.setOnLongClickListener(view -> {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.onDialogLongClick(dialog);
                }
                return onLongItemClickListener != null;
            });
        }

        /**
         * The text for the last message's date when the adapter has no dates formatter.
         */
        protected String getDateString(Date date) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        }
    }
}
