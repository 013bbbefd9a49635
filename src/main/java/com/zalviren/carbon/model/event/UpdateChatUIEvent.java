package com.zalviren.carbon.model.event;

/**
 * Asks the chat screens to redraw their lists, e.g. after the time check changed.
 */
public class UpdateChatUIEvent {
}
