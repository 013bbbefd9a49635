package com.zalviren.carbon.model.event;

/**
 * Tells the video room lists that the user got a ban notification for a video room.
 */
public class VideoRoomBanNotificationEvent {
}
