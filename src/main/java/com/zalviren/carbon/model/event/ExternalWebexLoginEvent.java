package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.WebexUser;

/**
 * Carries the Webex user that signed in again through the browser, for account deletion.
 */
public class ExternalWebexLoginEvent {

    private final WebexUser webexUser;

    public ExternalWebexLoginEvent(WebexUser webexUser) {
        this.webexUser = webexUser;
    }

    public WebexUser getWebexUser() {
        return webexUser;
    }
}
