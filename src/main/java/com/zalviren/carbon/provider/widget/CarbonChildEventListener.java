package com.zalviren.carbon.provider.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.drarerex.frame.provider.helper.Logger;

/**
 * A realtime database child listener for the app's change signals: subclasses handle added and
 * changed children; removed and moved children are only logged, under the tag the listener was
 * made with, and so is a cancelled listener.
 */
public abstract class CarbonChildEventListener implements ChildEventListener {

    private final String tag;

    public CarbonChildEventListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
        Logger.d(tag, "onChildRemoved() called with: snapshot = [" + snapshot + "]");
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        Logger.d(tag, "onChildMoved() called with: snapshot = [" + snapshot + "], previousChildName = [" + previousChildName + "]");
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Logger.e(tag, "onCancelled() called with: error = [" + error + "]");
    }
}
