package com.zalviren.carbon.model.event;

/**
 * Posted when a group update of the user starts, so the landing page can show its progress.
 */
public class GroupUpdateProgressEvent {
}
