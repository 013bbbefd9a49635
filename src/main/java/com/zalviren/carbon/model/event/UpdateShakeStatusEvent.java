package com.zalviren.carbon.model.event;

/**
 * Carries whether shake to connect listens for shakes.
 */
public class UpdateShakeStatusEvent {

    private final boolean isEnabled;

    public UpdateShakeStatusEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
