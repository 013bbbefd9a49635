/*
 * Presenter contract for the splash screen, adding a logout action.
 */
package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface SplashActivityPresenter extends BaseActivityPresenter<SplashActivityView> {
    void logout();
}
