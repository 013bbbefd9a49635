package com.zalviren.carbon.model.event;

/**
 * Carries the alt text saved on the alt text screen to the post creation screen.
 */
public class AltTextSavedEvent {

    private final String altText;

    public AltTextSavedEvent(String altText) {
        this.altText = altText;
    }

    public String getAltText() {
        return altText;
    }
}
