package com.zalviren.carbon.model.event;

/**
 * Tells the lists that show connections to reload them.
 */
public class UpdateConnectionListEvent {
}
