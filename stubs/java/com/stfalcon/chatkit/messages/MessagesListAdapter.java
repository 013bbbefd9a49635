// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.messages.MessagesListAdapter.
package com.stfalcon.chatkit.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The rows of a MessagesList, newest first (the list lays them out from the bottom): messages and,
 * above each day's messages, a date header.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder<?>>
        implements RecyclerScrollMoreListener.OnLoadMoreListener {

    protected final List<Wrapper<?>> items = new ArrayList<>();

    private final MessageHolders holders;
    private final String senderId;
    private final ImageLoader imageLoader;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private MessagesListStyle messagesListStyle;
    private DateFormatter.Formatter dateHeadersFormatter;
    private final List<ViewClickConfig<MESSAGE>> viewClickListeners = new ArrayList<>();

    private int selectedItemsCount;
    private boolean isSelectionModeEnabled;
    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;

    /**
     * @param senderId    the current user's id: messages whose user has it are outgoing
     * @param imageLoader loads avatars and images; null shows none
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @NonNull
    @Override
    public ViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType, messagesListStyle);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder<?> holder, int position) {
        Wrapper<?> wrapper = items.get(position);
        holders.bind(holder, wrapper.item, wrapper.isSelected, imageLoader,
                getMessageClickListener(wrapper),
                getMessageLongClickListener(wrapper),
                dateHeadersFormatter);
        if (wrapper.item instanceof IMessage) {
            final MESSAGE message = (MESSAGE) wrapper.item;
            for (ViewClickConfig<MESSAGE> config : viewClickListeners) {
                View view = holder.itemView.findViewById(config.viewId);
                if (view != null) {
                    view.setOnClickListener(v -> config.listener.onMessageViewClick(v, message));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onLoadMore(int page) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, getListItemCount());
        }
    }

    // ------------------------------------------------------------------ adding, updating, deleting

    /**
     * Adds a new message at the bottom of the list (the start of the items), with a date header
     * when it starts a new day.
     *
     * @param scroll scrolls the list to the message
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean isNewMessageToday = !isPreviousSameDate(0, message.getCreatedAt());
        if (isNewMessageToday) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, isNewMessageToday ? 2 : 1);
        if (layoutManager != null && scroll) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages at the top of the list (the end of the items).
     *
     * @param messages newest first, unless reverse is set
     * @param reverse  the messages are oldest first
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) {
            return;
        }
        // The messages are reversed in a copy, so the caller's list keeps its order; ChatKit's
        // adapter reverses the passed list itself.
        List<MESSAGE> list = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(list);
        }
        if (!items.isEmpty()) {
            int lastItemPosition = items.size() - 1;
            Object lastItem = items.get(lastItemPosition).item;
            if (lastItem instanceof Date
                    && DateFormatter.isSameDay((Date) lastItem, list.get(0).getCreatedAt())) {
                items.remove(lastItemPosition);
                notifyItemRemoved(lastItemPosition);
            }
        }
        int oldSize = items.size();
        generateDateHeaders(list);
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    /**
     * Replaces the message with the same id.
     *
     * @return false when no message has its id
     */
    public boolean update(MESSAGE message) {
        return update(message.getId(), message);
    }

    /**
     * Replaces the message with the old id.
     *
     * @return false when no message has the old id
     */
    public boolean update(String oldId, MESSAGE newMessage) {
        int position = getMessagePositionById(oldId);
        if (position < 0) {
            return false;
        }
        Wrapper<MESSAGE> element = new Wrapper<>(newMessage);
        element.isSelected = items.get(position).isSelected;
        items.set(position, element);
        notifyItemChanged(position);
        return true;
    }

    public void delete(MESSAGE message) {
        deleteById(message.getId());
    }

    public void delete(List<MESSAGE> messages) {
        boolean result = false;
        for (MESSAGE message : messages) {
            int index = getMessagePositionById(message.getId());
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
                result = true;
            }
        }
        if (result) {
            recountDateHeaders();
        }
    }

    public void deleteById(String id) {
        int index = getMessagePositionById(id);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
            recountDateHeaders();
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The number of messages (date headers not counted).
     */
    public int getListItemCount() {
        int count = 0;
        for (Wrapper<?> item : items) {
            if (item.item instanceof IMessage) {
                count++;
            }
        }
        return count;
    }

    /**
     * Redraws every row: right away when called on the main thread outside a layout pass, else
     * posted to the main thread.
     */
    public void postNotifyDataSetChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()
                && (recyclerView == null || !recyclerView.isComputingLayout())) {
            notifyDataSetChanged();
        } else {
            mainHandler.post(this::notifyDataSetChanged);
        }
    }

    // ------------------------------------------------------------------ selection

    /**
     * Lets a long click start selecting messages; the listener hears the count of selected ones.
     */
    public void enableSelectionMode(SelectionListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null. Use `disableSelectionMode()` if you want tp disable selection mode");
        }
        this.selectionListener = selectionListener;
    }

    public void disableSelectionMode() {
        this.selectionListener = null;
        unSelectAllItems();
    }

    /**
     * The selected messages, newest first.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> selectedMessages = new ArrayList<>();
        for (Wrapper<?> wrapper : items) {
            if (wrapper.item instanceof IMessage && wrapper.isSelected) {
                selectedMessages.add((MESSAGE) wrapper.item);
            }
        }
        return selectedMessages;
    }

    /**
     * The selected messages' texts (through the formatter when given), one per paragraph.
     *
     * @param reverse oldest first
     */
    public String getSelectedMessagesText(Formatter<MESSAGE> formatter, boolean reverse) {
        ArrayList<MESSAGE> selectedMessages = getSelectedMessages();
        if (reverse) {
            Collections.reverse(selectedMessages);
        }
        StringBuilder builder = new StringBuilder();
        for (MESSAGE message : selectedMessages) {
            // With no formatter this stub appends getText(), while ChatKit appends
            // message.toString().
            builder.append(formatter == null ? message.getText() : formatter.format(message));
            builder.append("\n\n");
        }
        // Math.min keeps this stub from throwing when nothing is selected and the builder is
        // empty; ChatKit cuts the last two characters unchecked, and StringBuilder.replace throws
        // on the negative start that gives.
        builder.replace(builder.length() - Math.min(2, builder.length()), builder.length(), "");
        return builder.toString();
    }

    /**
     * Copies the selected messages' texts to the clipboard and ends the selection.
     */
    public void copySelectedMessagesText(Context context, Formatter<MESSAGE> formatter, boolean reverse) {
        String text = getSelectedMessagesText(formatter, reverse);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
        unSelectAllItems();
    }

    /**
     * Removes the selected messages and ends the selection.
     */
    public void deleteSelectedMessages() {
        List<MESSAGE> selectedMessages = getSelectedMessages();
        delete(selectedMessages);
        unSelectAllItems();
    }

    public void unSelectAllItems() {
        for (int i = 0; i < items.size(); i++) {
            Wrapper<?> wrapper = items.get(i);
            if (wrapper.isSelected) {
                wrapper.isSelected = false;
                notifyItemChanged(i);
            }
        }
        isSelectionModeEnabled = false;
        selectedItemsCount = 0;
        notifySelectionChanged();
    }

    // ------------------------------------------------------------------ listeners

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> onMessageLongClickListener) {
        this.onMessageLongClickListener = onMessageLongClickListener;
    }

    /**
     * Clicks on the view with this id inside a message's row go to the listener with the message.
     */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        viewClickListeners.add(new ViewClickConfig<>(viewId, onMessageViewClickListener));
    }

    // ------------------------------------------------------------------ used by MessagesList

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    void setStyle(MessagesListStyle style) {
        this.messagesListStyle = style;
    }

    // ------------------------------------------------------------------ private

    private void generateDateHeaders(List<MESSAGE> messages) {
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(new Wrapper<>(message));
            if (messages.size() > i + 1) {
                MESSAGE nextMessage = messages.get(i + 1);
                if (!DateFormatter.isSameDay(message.getCreatedAt(), nextMessage.getCreatedAt())) {
                    items.add(new Wrapper<>(message.getCreatedAt()));
                }
            } else {
                items.add(new Wrapper<>(message.getCreatedAt()));
            }
        }
    }

    /**
     * Removes date headers left with no message of their day below them.
     */
    private void recountDateHeaders() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).item instanceof Date && (i == 0 || items.get(i - 1).item instanceof Date)) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    private int getMessagePositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Wrapper<?> wrapper = items.get(i);
            if (wrapper.item instanceof IMessage && ((IMessage) wrapper.item).getId() != null
                    && ((IMessage) wrapper.item).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isPreviousSameDate(int position, Date dateToCompare) {
        if (items.size() <= position) {
            return false;
        }
        Object item = items.get(position).item;
        if (item instanceof IMessage) {
            return DateFormatter.isSameDay(dateToCompare, ((IMessage) item).getCreatedAt());
        }
        return false;
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItemsCount);
        }
    }

    @SuppressWarnings("unchecked")
    private View.OnClickListener getMessageClickListener(final Wrapper<?> wrapper) {
        return view -> {
            if (selectionListener != null && isSelectionModeEnabled && wrapper.item instanceof IMessage) {
                wrapper.isSelected = !wrapper.isSelected;
                selectedItemsCount += wrapper.isSelected ? 1 : -1;
                if (selectedItemsCount == 0) {
                    isSelectionModeEnabled = false;
                }
                notifySelectionChanged();
                int position = items.indexOf(wrapper);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
            } else if (onMessageClickListener != null && wrapper.item instanceof IMessage) {
                onMessageClickListener.onMessageClick((MESSAGE) wrapper.item);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private View.OnLongClickListener getMessageLongClickListener(final Wrapper<?> wrapper) {
        return view -> {
            if (selectionListener == null) {
                if (onMessageLongClickListener != null && wrapper.item instanceof IMessage) {
                    onMessageLongClickListener.onMessageLongClick((MESSAGE) wrapper.item);
                }
            } else {
                isSelectionModeEnabled = true;
                view.performClick();
            }
            return true;
        };
    }

    // ------------------------------------------------------------------ types

    /**
     * A row: a message or a date header, and whether it is selected.
     */
    static class Wrapper<DATA> {
        final DATA item;
        boolean isSelected;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    private static class ViewClickConfig<MESSAGE extends IMessage> {
        final int viewId;
        final OnMessageViewClickListener<MESSAGE> listener;

        ViewClickConfig(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
            this.viewId = viewId;
            this.listener = listener;
        }
    }

    /**
     * Hears that older messages are wanted.
     */
    public interface OnLoadMoreListener {
        /**
         * @param page            the number of pages asked for so far, this one included
         * @param totalItemsCount the number of messages in the list
         */
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    /**
     * Turns a message into the text copied for it.
     */
    public interface Formatter<MESSAGE> {
        String format(MESSAGE message);
    }
}
