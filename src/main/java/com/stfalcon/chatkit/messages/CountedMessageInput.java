/*
 * A chat message input that shows a "typed/limit" counter and caps the length of the text. The
 * constructors all funnel into the three-argument one. That one reads the limit from the XML
 * style, installs a LengthFilter and resets the counter. After that, each text change refreshes
 * the counter while a positive limit is set.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.R;

public class CountedMessageInput extends MessageInput {

    /**
     * Sentinel compared with the style's limit to mean that no limit was configured.
     */
    private static final int INVALID = -1;
    private static final int EMPTY = 0;
    private static final char COUNTER_DELIMITER = '/';
    private TextView messageCounter;
    private int inputTextLimit;

    public CountedMessageInput(Context context) {
        this(context, null);
    }

    public CountedMessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountedMessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super(...) because findViewById searches this view's hierarchy.
        initCounterText(context, attrs);
    }

    private void initCounterText(Context context, AttributeSet attrs) {
        messageCounter = findViewById(R.id.messageCounter);

        // With no attrs, inputTextLimit stays 0, so onTextChanged never shows the counter.
        if (attrs != null) {
            MessageInputStyle style = MessageInputStyle.parse(context, attrs);
            inputTextLimit = style.getInputTextLimit();

            if (inputTextLimit != INVALID) {
                // setFilters replaces any filters already on the edit text with this single length
                // cap.
                messageInputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputTextLimit) });
                updateMessageCounter(EMPTY);
            }
        }
    }

    private void updateMessageCounter(int textLength) {
        messageCounter.setVisibility(textLength == EMPTY ? View.GONE : View.VISIBLE);
        // For example, with a limit of 140 and 5 characters the text is "5/140" and visible. At 0
        // characters the counter is hidden.
        String messageCounterText = String.valueOf(textLength) + COUNTER_DELIMITER + inputTextLimit;
        messageCounter.setText(messageCounterText);
    }

    @Override
    public int getLayout() {
        return R.layout.view_counted_message_input;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A limit of 0 or INVALID (-1) fails the > EMPTY check, so no counter is shown.
        if (messageCounter != null && inputTextLimit > EMPTY) {
            int length = text.length();
            updateMessageCounter(length);
        }
    }
}
