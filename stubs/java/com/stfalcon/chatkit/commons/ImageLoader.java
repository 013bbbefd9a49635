// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.commons.ImageLoader.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Loads an image url into a view for the holders; the app decides how (by the view's id).
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
