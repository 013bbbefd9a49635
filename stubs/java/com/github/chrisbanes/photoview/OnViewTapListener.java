// Stand-in for PhotoView com.github.chrisbanes.photoview.OnViewTapListener.
package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Hears a single tap on the view.
 */
public interface OnViewTapListener {

    /**
     * @param x where the tap was, in the view's pixels
     * @param y where the tap was, in the view's pixels
     */
    void onViewTap(View view, float x, float y);
}
