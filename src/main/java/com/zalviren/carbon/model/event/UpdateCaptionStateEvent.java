package com.zalviren.carbon.model.event;

/**
 * Carries whether captions are switched on in the player settings.
 */
public class UpdateCaptionStateEvent {

    private final boolean isEnabled;

    public UpdateCaptionStateEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
