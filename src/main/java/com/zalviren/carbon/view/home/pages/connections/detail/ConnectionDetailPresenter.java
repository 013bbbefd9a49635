/*
 * Defines what a connection detail screen can ask its presenter to do with one connection: load
 * it, block, export, message, request meetings or video chat, list shared events, bookmark and
 * annotate.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.app.Activity;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Profile;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface ConnectionDetailPresenter extends BaseToolbarFragmentPresenter<ConnectionDetailView> {

    void executeConnection(long connectionId);

    void blockConnection(long connectionId);

    /**
     * Export takes the Activity and the Profile rather than an id, so callers pass objects they
     * already hold.
     */
    void exportConnection(Activity activity, Profile profile);

    void messageConnection(long connectionId);

    void requestMeeting(long connectionId);

    void sendVideoChatRequest(long connectionId);

    void checkEventListTogether(Connection connection);

    void updateBookmarkStatus(long connectionId, boolean isBookmarked);

    void updateNote(long connectionId, String note);

}
