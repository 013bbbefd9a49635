package com.zalviren.carbon.model.event;

/**
 * Asks the home activity to open the me page and then its edit mode.
 */
public class OpenMePageWithEditEvent {
}
