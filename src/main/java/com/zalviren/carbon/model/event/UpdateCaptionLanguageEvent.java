package com.zalviren.carbon.model.event;

/**
 * Carries the caption language chosen in the player settings: the name to show and the previous and
 * new language keys.
 */
public class UpdateCaptionLanguageEvent {

    private final String languageVisibleName;

    private final String prevLanguageKey;

    private final String newLanguageKey;

    public UpdateCaptionLanguageEvent(String languageVisibleName, String prevLanguageKey, String newLanguageKey) {
        this.languageVisibleName = languageVisibleName;
        this.prevLanguageKey = prevLanguageKey;
        this.newLanguageKey = newLanguageKey;
    }

    public String getLanguageVisibleName() {
        return languageVisibleName;
    }

    public String getPrevLanguageKey() {
        return prevLanguageKey;
    }

    public String getNewLanguageKey() {
        return newLanguageKey;
    }
}
