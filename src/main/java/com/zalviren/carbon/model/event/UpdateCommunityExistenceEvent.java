package com.zalviren.carbon.model.event;

/**
 * Carries whether the user has a community, which decides the bottom navigation.
 */
public class UpdateCommunityExistenceEvent {

    private final boolean hasCommunity;

    public UpdateCommunityExistenceEvent(boolean hasCommunity) {
        this.hasCommunity = hasCommunity;
    }

    public boolean getHasCommunity() {
        return hasCommunity;
    }
}
