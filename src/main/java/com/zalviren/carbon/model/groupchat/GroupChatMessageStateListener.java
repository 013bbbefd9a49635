package com.zalviren.carbon.model.groupchat;

import com.zalviren.carbon.model.entity.GroupChatMessage;

/**
 * Told when a group chat message being sent is created (state 1), and when sending it failed
 * (state 2).
 */
public interface GroupChatMessageStateListener {

    void onMessageCreated(GroupChatMessage groupChatMessage);

    void onMessageError(GroupChatMessage groupChatMessage);
}
