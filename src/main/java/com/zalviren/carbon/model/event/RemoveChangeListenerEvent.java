package com.zalviren.carbon.model.event;

/**
 * Posted when the session is cleared or the user leaves: every subscriber drops its Realm change
 * listeners.
 */
public class RemoveChangeListenerEvent {
}
