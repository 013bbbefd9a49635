// Stand-in for Segment's Amplitude integration com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration.
package com.segment.analytics.android.integrations.amplitude;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.Logger;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

/**
 * The Amplitude destination. There is no Amplitude SDK to hand the calls to, so it writes them to
 * the analytics log under its key.
 */
public class AmplitudeIntegration extends Integration<Void> {

    private static final String AMPLITUDE_KEY = "Amplitude";

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            // Ignores the settings and only wraps a logger, whereas the public factory reads the
            // Amplitude API key from the settings and starts the Amplitude client.
            return new AmplitudeIntegration(analytics.logger(AMPLITUDE_KEY));
        }

        @Override
        public String key() {
            return AMPLITUDE_KEY;
        }
    };

    private final Logger logger;

    AmplitudeIntegration(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void identify(IdentifyPayload identify) {
        logger.verbose("identify %s %s", identify.userId(), identify.traits());
    }

    @Override
    public void track(TrackPayload track) {
        logger.verbose("track %s %s", track.event(), track.properties());
    }

    @Override
    public void screen(ScreenPayload screen) {
        logger.verbose("screen %s", screen.name());
    }

    @Override
    public void reset() {
        logger.verbose("reset");
    }
}
