// Stand-in for Segment's Intercom integration com.segment.analytics.android.integrations.intercom.IntercomIntegration.
package com.segment.analytics.android.integrations.intercom;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.TrackPayload;

import io.intercom.android.sdk.Intercom;

/**
 * Forwards the analytics calls to the Intercom client: identify names the user, track logs the
 * event, reset logs the user out.
 */
public class IntercomIntegration extends Integration<Intercom> {

    private static final String INTERCOM_KEY = "Intercom";

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            // Ignores the settings and takes the existing client, whereas the public factory
            // initialises Intercom with the API key and app id from the settings.
            return new IntercomIntegration(Intercom.client());
        }

        @Override
        public String key() {
            return INTERCOM_KEY;
        }
    };

    private final Intercom intercom;

    IntercomIntegration(Intercom intercom) {
        this.intercom = intercom;
    }

    @Override
    public void identify(IdentifyPayload identify) {
        if (identify.userId() != null) {
            intercom.registerIdentifiedUser(identify.userId());
        }
    }

    @Override
    public void track(TrackPayload track) {
        intercom.logEvent(track.event());
    }

    @Override
    public void reset() {
        intercom.logout();
    }

    @Override
    public Intercom getUnderlyingInstance() {
        return intercom;
    }
}
