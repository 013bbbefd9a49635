// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError: why a listener was cancelled.
package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * The in-process database has no security rules, so it never cancels a listener and makes no
 * errors; the type is here for the listeners' onCancelled.
 */
public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @NonNull
    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
