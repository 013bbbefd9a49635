// Stand-in for Cloud Firestore's com.google.firebase.firestore.util.Executors: executors for snapshot listeners.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public final class Executors {

    /**
     * Runs a listener on the thread that made the change.
     */
    public static final Executor DIRECT_EXECUTOR = Runnable::run;

    private Executors() {
    }
}
