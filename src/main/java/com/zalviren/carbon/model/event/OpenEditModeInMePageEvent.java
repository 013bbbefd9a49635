package com.zalviren.carbon.model.event;

/**
 * Asks the me page to switch to edit mode.
 */
public class OpenEditModeInMePageEvent {
}
