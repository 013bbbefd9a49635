/*
 * Presenter contract for the home screen; HomeActivity calls startUptimeCounter, handleExtras,
 * searchByVoice, onConnectivityChanged and updateChatUserOnlineStatusSync from its lifecycle,
 * intent and network callbacks.
 */
package com.zalviren.carbon.view.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface HomeActivityPresenter extends BaseActivityPresenter<HomeActivityView> {

    void startUptimeCounter();

    void handleExtras(Bundle extras);

    void setTimeNotValid();

    void correctServerDiff();

    void searchByVoice(String query);

    void onConnectivityChanged();

    void updateChatUserOnlineStatusSync(boolean isOnline);

    /**
     * privacyVersion may be null.
     */
    void sendTermsSeen(String version, @Nullable String privacyVersion);
}
