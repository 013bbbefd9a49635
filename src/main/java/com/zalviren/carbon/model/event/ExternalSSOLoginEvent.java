package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.SSOUser;

/**
 * Carries the SSO user that signed in again through the browser, for account deletion.
 */
public class ExternalSSOLoginEvent {

    private final SSOUser ssoUser;

    public ExternalSSOLoginEvent(SSOUser ssoUser) {
        this.ssoUser = ssoUser;
    }

    public SSOUser getSsoUser() {
        return ssoUser;
    }
}
