/*
 * Builds the text colour list for buttons as one ColorStateList whose rows are checked in order,
 * so the first row that matches picks the colour.
 */
package com.drarerex.frame.provider.manager;

import android.content.res.ColorStateList;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class ColorManager {

    public static ColorStateList createColorStateList() {
        int[][] states = new int[3][];
        states[0] = new int[]{-android.R.attr.state_enabled}; // disabled
        states[1] = new int[]{-android.R.attr.state_selected}; // unselected
        states[2] = new int[]{}; // default
        // Colours pair with the rows by position: a disabled view, or an enabled but unselected
        // one, gets the disabled colour, and only an enabled and selected view falls through to
        // white.
        int[] colors = new int[]{
                ResourceHelper.getColorIntById(R.color.disabled_button_text),
                ResourceHelper.getColorIntById(R.color.disabled_button_text),
                ResourceHelper.getColorIntById(R.color.white)
        };
        return new ColorStateList(states, colors);
    }

}
