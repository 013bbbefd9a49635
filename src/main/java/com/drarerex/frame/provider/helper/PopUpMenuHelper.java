/*
 * Inflates a menu resource into a PopupMenu anchored to a given view, shows it, and routes item
 * clicks to the caller's listener.
 */
package com.drarerex.frame.provider.helper;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.MenuRes;

public class PopUpMenuHelper {
    private static final String STAG = PopUpMenuHelper.class.getSimpleName();

    private PopUpMenuHelper() {
        // do nothing
    }

    public static void showPopUpMenu(View parentView, @MenuRes int menuRes,
                                     PopupMenu.OnMenuItemClickListener listener) {
        // Gravity defaults to Gravity.CENTER.
        showPopUpMenu(parentView, menuRes, Gravity.CENTER, listener);
    }
    
    public static void showPopUpMenu(View parentView, @MenuRes int menuRes, int gravity,
                                     PopupMenu.OnMenuItemClickListener listener) {
        // A null anchor logs an error instead of showing a menu. Otherwise the popup takes its
        // context from the anchor view.
        if (parentView != null) {
            PopupMenu popup = new PopupMenu(parentView.getContext(), parentView, gravity);
            popup.getMenuInflater().inflate(menuRes, popup.getMenu());
            popup.setOnMenuItemClickListener(listener);
            popup.show(); // showing popup menu
        } else {
            Logger.e(STAG, "showPopUpMenu: parentView is null");
        }
    }
}
