package com.zalviren.carbon.model.event;

/**
 * Carries the banner state of the event landing page: 1 shows the banners, anything else hides
 * them.
 */
public class BannerStateEvent {

    private final int bannerState;

    public BannerStateEvent(int bannerState) {
        this.bannerState = bannerState;
    }

    public int getBannerState() {
        return bannerState;
    }
}
