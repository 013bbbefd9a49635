package com.zalviren.carbon.model.event;

/**
 * Asks the connections page to open its request list.
 */
public class OpenConnectionRequestListEvent {
}
