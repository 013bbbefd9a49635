package com.zalviren.carbon.model.event;

/**
 * Carries whether text to speech is switched on in the player settings.
 */
public class UpdateTtsStateEvent {

    private final boolean isEnabled;

    public UpdateTtsStateEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
