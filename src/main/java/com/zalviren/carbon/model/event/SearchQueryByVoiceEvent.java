package com.zalviren.carbon.model.event;

/**
 * Carries a search text spoken by the user to the search page.
 */
public class SearchQueryByVoiceEvent {

    private final String query;

    public SearchQueryByVoiceEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
