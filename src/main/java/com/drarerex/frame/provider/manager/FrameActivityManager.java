/*
 * Tracks the current and previous activity in a LinkedList whose head is the current holder and
 * whose tail is the one before it. setCurrentActivity must run before any getter, because getFirst
 * and getLast throw NoSuchElementException on an empty list. isReturningFrom reports whether the
 * latest registration switched to a different activity.
 */
package com.drarerex.frame.provider.manager;

import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.utils.DateHelper;

import java.util.LinkedList;

public class FrameActivityManager {

    private final LinkedList<ActivityHolder> registration = new LinkedList<>();

    /**
     * The static methods lock the class while the instance methods lock the manager, so the two
     * reads in isReturningFrom each take the instance lock separately.
     */
    public synchronized static FrameActivityManager getInstance() {
        return FrameApp.getInstance().getActivityManager();
    }

    public synchronized static boolean isReturningFrom() {

        FrameActivityManager activityManager = getInstance();
        if (activityManager != null) {
            ActivityHolder previousActivityHolder = activityManager.getPreviousActivityHolder();
            ActivityHolder currentActivityHolder = activityManager.getCurrentActivityHolder();

            // Activities are compared by reference, so this is true only when the latest
            // registration brought a different activity object.
            return previousActivityHolder.getAppCompatActivity() != currentActivityHolder.getAppCompatActivity();
        }

        return false;
    }

    public synchronized AppCompatActivity getCurrentActivity() {
        return getCurrentActivityHolder().getAppCompatActivity();
    }

    public synchronized ActivityHolder getCurrentActivityHolder() {
        return registration.getFirst();
    }

    public synchronized ActivityHolder getPreviousActivityHolder() {

        return registration.getLast();
    }

    /**
     * The first call seeds the list with two holders for the same activity. Each later call pushes
     * a new head and drops the tail, so the list keeps two entries: registering A, then B, then C
     * leaves [C, B], and registering A twice leaves [A, A].
     */
    public synchronized void setCurrentActivity(AppCompatActivity appCompatActivity) {

        if (!registration.isEmpty()) {
            ActivityHolder activityHolder = new ActivityHolder(appCompatActivity, DateHelper.getNowMillis());
            registration.push(activityHolder);
            registration.pollLast();
        } else {
            // The seed holder gets -1 as its timestamp instead of a clock reading.
            ActivityHolder firstHolder = new ActivityHolder(appCompatActivity, -1);
            registration.push(firstHolder);

            ActivityHolder currentHolder = new ActivityHolder(appCompatActivity, DateHelper.getNowMillis());
            registration.push(currentHolder);
        }
    }

    private static class ActivityHolder {

        private final AppCompatActivity appCompatActivity;
        private final Long changedTimestamp;

        public ActivityHolder(AppCompatActivity appCompatActivity, long changedTimestamp) {
            this.appCompatActivity = appCompatActivity;
            this.changedTimestamp = changedTimestamp;
        }

        public AppCompatActivity getAppCompatActivity() {
            return appCompatActivity;
        }

        public long getChangedTimestamp() {
            return changedTimestamp;
        }
    }
}
