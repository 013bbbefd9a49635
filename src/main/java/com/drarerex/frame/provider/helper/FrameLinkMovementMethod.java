/*
 * On a finger lift, finds the clickable span under the touch point in a TextView's text. URL links
 * are handed to OpenUriProvider.openUrl with the tapped view's context, and other clickable spans
 * run their own onClick. A single shared instance is handed out by getInstance. Touches that don't
 * land on a span fall through to the standard link movement.
 */
package com.drarerex.frame.provider.helper;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.drarerex.frame.provider.manager.OpenUriProvider;

/**
 * Link movement that opens tapped URL links through OpenUriProvider; other clickable spans get
 * their own click.
 */
public class FrameLinkMovementMethod extends LinkMovementMethod {

    private static FrameLinkMovementMethod instance;

    /**
     * The instance is created on first use; synchronized keeps two threads calling at once from
     * each creating one.
     */
    public static synchronized FrameLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new FrameLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch point is moved into the text layout's coordinates by removing the padding
            // and adding the scroll. For example, a touch at x 50 with 16 left padding and no
            // scroll gives 34.
            final int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            final int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            final Layout layout = widget.getLayout();
            if (layout != null) {
                final int line = layout.getLineForVertical(y);
                final int offset = layout.getOffsetForHorizontal(line, x);
                final ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
                // Only the first span at that character offset is handled. Returning true consumes
                // the lift, so the default handling doesn't also act on the link.
                if (spans.length > 0) {
                    final ClickableSpan span = spans[0];
                    if (span instanceof URLSpan) {
                        OpenUriProvider.openUrl(widget.getContext(), ((URLSpan) span).getURL());
                    } else {
                        span.onClick(widget);
                    }
                    return true;
                }
            }
        }
        // Other actions, a missing layout and lifts that hit no span all go to the standard
        // LinkMovementMethod handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
