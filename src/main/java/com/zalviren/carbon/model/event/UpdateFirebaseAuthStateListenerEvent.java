package com.zalviren.carbon.model.event;

/**
 * Tells the home activity to add (true) or remove (false) its Firebase auth state listener.
 */
public class UpdateFirebaseAuthStateListenerEvent {

    private final boolean isEnabled;

    public UpdateFirebaseAuthStateListenerEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
