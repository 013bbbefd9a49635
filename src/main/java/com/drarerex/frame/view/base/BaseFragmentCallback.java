package com.drarerex.frame.view.base;

/**
 * What FragmentHelper calls on the fragments it walks for back presses and returns.
 */
public interface BaseFragmentCallback {

    /**
     * Called when the fragment shows again after the fragments above it were removed.
     */
    void onResumeOnReturn();

    /**
     * @return true when the fragment handled the back press
     */
    boolean onBackPressed();

    /**
     * Children that stay when back is pressed; 0 lets every child be popped.
     */
    int initBackStackCountLimitOnBackPress();

    /**
     * Insider fragments are left alone by back presses.
     */
    boolean isInsider();

    void setMenuVisibility(boolean menuVisible);
}
