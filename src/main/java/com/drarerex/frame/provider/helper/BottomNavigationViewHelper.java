/*
 * Turns off shifting mode on a BottomNavigationView so its items keep a fixed layout.
 * removeShiftMode takes the navigation view's first child as the menu view. It calls
 * setShifting(false) on each item in that menu, then reapplies the item's checked state from its
 * menu data.
 */
package com.drarerex.frame.provider.helper;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewHelper {

    /**
     * The constant STAG.
     */
    private final static String STAG = "BottomNavigationViewHelper";

    /**
     * Instantiates a new Bottom navigation view helper.
     */
    private BottomNavigationViewHelper() {
    }

    /**
     * Remove shift mode.
     */
    public static void removeShiftMode(BottomNavigationView bottomNavigationView) {

        Logger.d(STAG, "removeShiftMode() called with: view = " +
                "[" + bottomNavigationView + "]");

        // The casts assume child 0 is a BottomNavigationMenuView and that each of its children is
        // a BottomNavigationItemView; any other layout throws ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        int childCount = menuView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
            // set once again checked value, so view will be updated
            item.setChecked(item.getItemData().isChecked());
        }
    }
}
