// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.messages.MessageInput.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import com.stfalcon.chatkit.R;

/**
 * A text field with a send button (and, when the style asks for it, an attachment button). The
 * send button submits the text to the InputListener, which clears the field by returning true;
 * typing is reported to the TypingListener (stopped after a quiet spell, on submit or on losing
 * focus).
 */
public class MessageInput extends RelativeLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    protected EditText messageInputEditText;
    protected ImageButton messageSendButton;
    protected ImageButton attachmentButton;
    protected Space sendButtonSpace;
    protected Space attachmentButtonSpace;

    private CharSequence input = "";
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;
    private TypingListener typingListener;
    private boolean isTyping;
    private boolean lastFocus;
    private int delayTypingStatusMillis;

    private final Runnable typingTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTyping) {
                isTyping = false;
                if (typingListener != null) {
                    typingListener.onStopTyping();
                }
            }
        }
    };

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The layout inflated into the view; it holds the views with the ids messageInput,
     * messageSendButton, attachmentButton, sendButtonSpace and attachmentButtonSpace.
     */
    @LayoutRes
    public int getLayout() {
        return R.layout.view_message_input;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public EditText getInputEditText() {
        return messageInputEditText;
    }

    public ImageButton getButton() {
        return messageSendButton;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.messageSendButton) {
            boolean isSubmitted = onSubmit();
            if (isSubmitted) {
                messageInputEditText.setText("");
            }
            removeCallbacks(typingTimerRunnable);
            post(typingTimerRunnable);
        } else if (id == R.id.attachmentButton) {
            onAddAttachments();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        input = text;
        messageSendButton.setEnabled(input.length() > 0);
        if (text.length() > 0) {
            if (!isTyping) {
                isTyping = true;
                if (typingListener != null) {
                    typingListener.onStartTyping();
                }
            }
            removeCallbacks(typingTimerRunnable);
            postDelayed(typingTimerRunnable, delayTypingStatusMillis);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (lastFocus && !hasFocus && typingListener != null) {
            typingListener.onStopTyping();
        }
        lastFocus = hasFocus;
    }

    private boolean onSubmit() {
        return inputListener != null && inputListener.onSubmit(input);
    }

    private void onAddAttachments() {
        if (attachmentsListener != null) {
            attachmentsListener.onAddAttachments();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, getLayout(), this);

        messageInputEditText = findViewById(R.id.messageInput);
        messageSendButton = findViewById(R.id.messageSendButton);
        attachmentButton = findViewById(R.id.attachmentButton);
        sendButtonSpace = findViewById(R.id.sendButtonSpace);
        attachmentButtonSpace = findViewById(R.id.attachmentButtonSpace);

        messageSendButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        messageInputEditText.addTextChangedListener(this);
        messageInputEditText.setText("");
        messageInputEditText.setOnFocusChangeListener(this);

        MessageInputStyle style = MessageInputStyle.parse(context, attrs);
        applyStyle(style);
    }

    private void applyStyle(MessageInputStyle style) {
        attachmentButton.setVisibility(style.showAttachmentButton() ? VISIBLE : GONE);
        attachmentButtonSpace.setVisibility(style.showAttachmentButton() ? VISIBLE : GONE);
        attachmentButton.setImageDrawable(style.getAttachmentButtonIcon());
        messageSendButton.setImageDrawable(style.getInputButtonIcon());
        if (style.getInputButtonBackground() != null) {
            ViewCompat.setBackground(messageSendButton, style.getInputButtonBackground());
        }
        for (View button : new View[]{attachmentButton, messageSendButton}) {
            ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = style.getInputButtonWidth();
            params.height = style.getInputButtonHeight();
            button.setLayoutParams(params);
        }
        ViewGroup.LayoutParams spaceParams = sendButtonSpace.getLayoutParams();
        spaceParams.width = style.getInputButtonMargin();
        sendButtonSpace.setLayoutParams(spaceParams);
        ViewGroup.LayoutParams attachmentSpaceParams = attachmentButtonSpace.getLayoutParams();
        attachmentSpaceParams.width = style.getInputButtonMargin();
        attachmentButtonSpace.setLayoutParams(attachmentSpaceParams);

        if (style.getInputText() != null) {
            messageInputEditText.setText(style.getInputText());
        }
        messageInputEditText.setMaxLines(style.getInputMaxLines());
        messageInputEditText.setHint(style.getInputHint());
        messageInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getInputTextSize());
        messageInputEditText.setTextColor(style.getInputTextColor());
        messageInputEditText.setHintTextColor(style.getInputHintColor());
        if (style.getInputBackground() != null) {
            ViewCompat.setBackground(messageInputEditText, style.getInputBackground());
        }
        messageSendButton.setEnabled(messageInputEditText.length() > 0);
        delayTypingStatusMillis = style.getDelayTypingStatus();
    }

    /**
     * Hears the text submitted with the send button.
     */
    public interface InputListener {
        /**
         * @return true when the text was accepted, which clears the field
         */
        boolean onSubmit(CharSequence input);
    }

    /**
     * Hears clicks on the attachment button.
     */
    public interface AttachmentsListener {
        void onAddAttachments();
    }

    /**
     * Hears when the user starts and stops typing.
     */
    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }
}
