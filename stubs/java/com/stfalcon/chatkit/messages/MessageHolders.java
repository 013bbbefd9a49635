// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.messages.MessageHolders.
package com.stfalcon.chatkit.messages;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The holders (classes and layouts) a MessagesListAdapter makes its rows with: date headers,
 * text and image messages, and content types registered by the app. A view type is positive for
 * incoming messages and negative for outgoing ones.
 */
public class MessageHolders {

    private static final short VIEW_TYPE_DATE_HEADER = 130;
    private static final short VIEW_TYPE_TEXT_MESSAGE = 131;
    private static final short VIEW_TYPE_IMAGE_MESSAGE = 132;

    private final HolderConfig<Date> dateHeaderConfig;
    private final HolderConfig<IMessage> incomingTextConfig;
    private final HolderConfig<IMessage> outcomingTextConfig;
    private final HolderConfig<IMessage> incomingImageConfig;
    private final HolderConfig<IMessage> outcomingImageConfig;
    private final List<ContentTypeConfig> customContentTypes = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageHolders() {
        this.dateHeaderConfig = new HolderConfig<>(DefaultDateHeaderViewHolder.class, R.layout.item_date_header);
        this.incomingTextConfig = new HolderConfig(IncomingTextMessageViewHolder.class, R.layout.item_incoming_text_message);
        this.outcomingTextConfig = new HolderConfig(OutcomingTextMessageViewHolder.class, R.layout.item_outcoming_text_message);
        this.incomingImageConfig = new HolderConfig(IncomingImageMessageViewHolder.class, R.layout.item_incoming_image_message);
        this.outcomingImageConfig = new HolderConfig(OutcomingImageMessageViewHolder.class, R.layout.item_outcoming_image_message);
    }

    /**
     * Registers the holders of a content type. For each message the types are asked in the order
     * they were registered, and the first whose checker has content for the message shows it.
     *
     * @param type a code of the app's own (must not repeat)
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <TYPE extends IMessage> MessageHolders registerContentType(
            byte type,
            @NonNull Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, @LayoutRes int incomingLayout,
            @NonNull Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, @LayoutRes int outcomingLayout,
            @NonNull ContentChecker<TYPE> contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than '0'!");
        }
        for (ContentTypeConfig config : customContentTypes) {
            if (config.type == type) {
                throw new IllegalArgumentException("content type " + type + " is already registered");
            }
        }
        customContentTypes.add(new ContentTypeConfig(type,
                new HolderConfig(incomingHolder, incomingLayout),
                new HolderConfig(outcomingHolder, outcomingLayout),
                contentChecker));
        return this;
    }

    // ------------------------------------------------------------------ used by the adapter

    @SuppressWarnings({"unchecked", "rawtypes"})
    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        IUser user = message.getUser();
        // In this stub a message with a null user or a null user id counts as incoming; ChatKit's
        // MessageHolders reads the sender's id without these null checks.
        boolean isOutcoming = user != null && user.getId() != null && user.getId().equals(senderId);
        int viewType = VIEW_TYPE_TEXT_MESSAGE;
        boolean found = false;
        // In this stub the registered types are asked first, for any IMessage, and the image url
        // check runs only when none matches; ChatKit checks the image url first and asks the
        // registered types only for messages that implement MessageContentType.
        for (ContentTypeConfig config : customContentTypes) {
            if (((ContentChecker) config.checker).hasContentFor(message, config.type)) {
                viewType = config.type;
                found = true;
                break;
            }
        }
        if (!found && message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null) {
            viewType = VIEW_TYPE_IMAGE_MESSAGE;
        }
        return isOutcoming ? -viewType : viewType;
    }

    ViewHolder<?> getHolder(ViewGroup parent, int viewType, MessagesListStyle style) {
        HolderConfig<?> config;
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                config = dateHeaderConfig;
                break;
            case VIEW_TYPE_TEXT_MESSAGE:
                config = incomingTextConfig;
                break;
            case -VIEW_TYPE_TEXT_MESSAGE:
                config = outcomingTextConfig;
                break;
            case VIEW_TYPE_IMAGE_MESSAGE:
                config = incomingImageConfig;
                break;
            case -VIEW_TYPE_IMAGE_MESSAGE:
                config = outcomingImageConfig;
                break;
            default:
                config = null;
                for (ContentTypeConfig typeConfig : customContentTypes) {
                    if (Math.abs(typeConfig.type) == Math.abs(viewType)) {
                        config = viewType > 0 ? typeConfig.incomingConfig : typeConfig.outcomingConfig;
                        break;
                    }
                }
                if (config == null) {
                    throw new IllegalStateException("Wrong message view type " + viewType);
                }
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        ViewHolder<?> holder = createHolder(config.holder, view, config.payload);
        if (holder instanceof DefaultMessageViewHolder && style != null) {
            ((DefaultMessageViewHolder) holder).applyStyle(style);
        }
        return holder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
              View.OnClickListener onMessageClickListener, View.OnLongClickListener onMessageLongClickListener,
              DateFormatter.Formatter dateHeadersFormatter) {
        if (item instanceof IMessage) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
            holder.itemView.setOnLongClickListener(onMessageLongClickListener);
            holder.itemView.setOnClickListener(onMessageClickListener);
        } else if (holder instanceof DefaultDateHeaderViewHolder) {
            ((DefaultDateHeaderViewHolder) holder).dateHeadersFormatter = dateHeadersFormatter;
        }
        holder.onBind(item);
    }

    private static ViewHolder<?> createHolder(Class<? extends ViewHolder<?>> holderClass, View view, Object payload) {
        try {
            try {
                Constructor<? extends ViewHolder<?>> constructor = holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view, payload);
            } catch (NoSuchMethodException e) {
                Constructor<? extends ViewHolder<?>> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + holderClass.getName()
                    + ": it needs a constructor (View) or (View, Object)", e);
        }
    }

    private static class HolderConfig<T> {
        final Class<? extends ViewHolder<? extends T>> holder;
        @LayoutRes
        final int layout;
        /**
         * In this stub the payload is always null, so a holder built through a (View, Object)
         * constructor always receives null; ChatKit's MessageHolders passes on a payload given
         * when the holder is registered.
         */
        final Object payload = null;

        HolderConfig(Class<? extends ViewHolder<? extends T>> holder, @LayoutRes int layout) {
            this.holder = holder;
            this.layout = layout;
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final HolderConfig<?> incomingConfig;
        final HolderConfig<?> outcomingConfig;
        final ContentChecker<?> checker;

        ContentTypeConfig(byte type, HolderConfig<?> incomingConfig, HolderConfig<?> outcomingConfig, ContentChecker<?> checker) {
            this.type = type;
            this.incomingConfig = incomingConfig;
            this.outcomingConfig = outcomingConfig;
            this.checker = checker;
        }
    }

    // ------------------------------------------------------------------ public types

    /**
     * Tells whether a message has content of a registered type.
     */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /**
     * A holder that takes the list's style when it is made.
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessagesListStyle style);
    }

    /**
     * Base of every message holder: the selection state and image loader the adapter hands it.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

        boolean isSelected;

        /**
         * The payload registered with the holder's content type, or null.
         */
        protected Object payload;

        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }

        /**
         * Links in the text open on tap; a tap elsewhere in the text still reaches the row.
         */
        protected void configureLinksBehavior(final TextView text) {
            text.setLinksClickable(false);
            text.setMovementMethod(new LinkMovementMethod() {
                @Override
                public boolean onTouchEvent(TextView widget, Spannable buffer, android.view.MotionEvent event) {
                    boolean result = false;
                    // In this stub, links are followed unless this row is selected; ChatKit's
                    // holder asks instead whether selection mode is on for the whole list, so here
                    // links in unselected rows still open while other rows are selected.
                    if (!isSelected) {
                        result = super.onTouchEvent(widget, buffer, event);
                    }
                    itemView.onTouchEvent(event);
                    return result;
                }
            });
        }
    }

    /**
     * An incoming message: its time and its sender's avatar.
     */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> implements DefaultMessageViewHolder {

        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = itemView.findViewById(R.id.messageTime);
            userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
            if (userAvatar != null) {
                IUser user = message.getUser();
                boolean isAvatarExists = imageLoader != null && user != null
                        && user.getAvatar() != null && !user.getAvatar().isEmpty();
                userAvatar.setVisibility(isAvatarExists ? View.VISIBLE : View.GONE);
                if (isAvatarExists) {
                    imageLoader.loadImage(userAvatar, user.getAvatar(), null);
                }
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getIncomingTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTimeTextSize());
            }
            if (userAvatar != null) {
                userAvatar.getLayoutParams().width = style.getIncomingAvatarWidth();
                userAvatar.getLayoutParams().height = style.getIncomingAvatarHeight();
            }
        }
    }

    /**
     * An outgoing message: its time.
     */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> implements DefaultMessageViewHolder {

        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = itemView.findViewById(R.id.messageTime);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getOutcomingTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTimeTextSize());
            }
        }
    }

    /**
     * An incoming text message in a bubble.
     */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (bubble != null) {
                bubble.setPadding(style.getIncomingDefaultBubblePaddingLeft(),
                        style.getIncomingDefaultBubblePaddingTop(),
                        style.getIncomingDefaultBubblePaddingRight(),
                        style.getIncomingDefaultBubblePaddingBottom());
                ViewCompat.setBackground(bubble, style.getIncomingBubbleDrawable());
            }
            if (text != null) {
                text.setTextColor(style.getIncomingTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
                text.setAutoLinkMask(style.getTextAutoLinkMask());
                text.setLinkTextColor(style.getIncomingTextLinkColor());
                configureLinksBehavior(text);
            }
        }
    }

    /**
     * An outgoing text message in a bubble.
     */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (bubble != null) {
                bubble.setPadding(style.getOutcomingDefaultBubblePaddingLeft(),
                        style.getOutcomingDefaultBubblePaddingTop(),
                        style.getOutcomingDefaultBubblePaddingRight(),
                        style.getOutcomingDefaultBubblePaddingBottom());
                ViewCompat.setBackground(bubble, style.getOutcomingBubbleDrawable());
            }
            if (text != null) {
                text.setTextColor(style.getOutcomingTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTextSize());
                text.setAutoLinkMask(style.getTextAutoLinkMask());
                text.setLinkTextColor(style.getOutcomingTextLinkColor());
                configureLinksBehavior(text);
            }
        }
    }

    /**
     * An incoming image message: the image is loaded with the adapter's ImageLoader.
     */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public IncomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = itemView.findViewById(R.id.image);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
            }
            if (imageOverlay != null) {
                imageOverlay.setSelected(isSelected());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getIncomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingImageTimeTextSize());
            }
        }

        /**
         * What the ImageLoader receives as payload for the message's image; null by default.
         */
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    /**
     * An outgoing image message: the image is loaded with the adapter's ImageLoader.
     */
    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public OutcomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = itemView.findViewById(R.id.image);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
            }
            if (imageOverlay != null) {
                imageOverlay.setSelected(isSelected());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getOutcomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingImageTimeTextSize());
            }
        }

        /**
         * What the ImageLoader receives as payload for the message's image; null by default.
         */
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    /**
     * The day a run of messages was written, shown above them.
     */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> implements DefaultMessageViewHolder {

        protected TextView text;
        protected String dateFormat = DateFormatter.Template.STRING_DAY_MONTH_YEAR.get();
        protected DateFormatter.Formatter dateHeadersFormatter;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                String formatted = dateHeadersFormatter != null ? dateHeadersFormatter.format(date) : null;
                text.setText(formatted == null ? DateFormatter.format(date, dateFormat) : formatted);
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (text != null) {
                text.setTextColor(style.getDateHeaderTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getDateHeaderTextSize());
                text.setPadding(style.getDateHeaderPadding(), style.getDateHeaderPadding(),
                        style.getDateHeaderPadding(), style.getDateHeaderPadding());
            }
            if (style.getDateHeaderFormat() != null) {
                dateFormat = style.getDateHeaderFormat();
            }
        }
    }
}
