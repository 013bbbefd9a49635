package com.zalviren.carbon.model.event;

/**
 * Carries a submitted search text to the search result pages.
 */
public class SearchQueryEvent {

    private final String query;

    public SearchQueryEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
