/*
 * Screen actions the splash presenter can ask for: move to home, splash or welcome, show an error,
 * or return an update prompt as a Completable.
 */
package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.activity.BaseActivityView;

import io.reactivex.rxjava3.core.Completable;

public interface SplashActivityView extends BaseActivityView {
    void showMigrationError();

    void goToHome();

    void goToSplash();

    void goToWelcome();

    Completable showUpdateAppDialog(String storeUrl);
}
