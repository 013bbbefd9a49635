/*
 * A thin wrapper over the FirebaseAnalytics instance for the given context. It sets the user id,
 * sets the current screen for an activity or for a fragment's base activity, and logs item
 * selections.
 */
package com.drarerex.frame.provider.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarerex.frame.view.fragment.BaseFragment;

public class FrameAnalyticsManager {
    
    protected final FirebaseAnalytics firebaseAnalytics;

    public FrameAnalyticsManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    public void setUserId(String id) {
        firebaseAnalytics.setUserId(id);
    }

    public void setScreenName(Activity activity, String screenName, String screenClass) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClass);
    }

    public void setScreenName(BaseFragment fragment, String screenName, String screenClass) {
        firebaseAnalytics.setCurrentScreen(fragment.getBaseActivity(), screenName, screenClass);
    }

    /**
     * Logs a SELECT_CONTENT event whose bundle carries the item id as a long, plus the item name
     * and content type as strings.
     */
    public void setItemClick(long itemId, String itemName, String contentType){
        Bundle bundle  = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }




}
