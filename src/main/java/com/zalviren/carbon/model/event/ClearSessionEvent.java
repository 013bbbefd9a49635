package com.zalviren.carbon.model.event;

/**
 * Posted when the signed-in session is cleared, so holders of per-user state reset it.
 */
public class ClearSessionEvent {
}
