// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.view.ChatKitEditText.
package com.stfalcon.chatkit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The message input's text field; it tells a listener of the user's touches before handling them.
 */
public class ChatKitEditText extends AppCompatEditText {

    private OnUserTouchListener userTouchListener;

    public ChatKitEditText(Context context) {
        super(context);
    }

    public ChatKitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatKitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUserTouchListener(OnUserTouchListener userTouchListener) {
        this.userTouchListener = userTouchListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (userTouchListener != null) {
            userTouchListener.onUserTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public interface OnUserTouchListener {
        void onUserTouch(MotionEvent event);
    }
}
