package com.zalviren.carbon.model.event;

/**
 * Asks the home activity to open the events home.
 */
public class OpenEventsHomeInHomeActivityEvent {
}
