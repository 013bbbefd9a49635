package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the group chat toolbar.
 */
@Subcomponent(modules = {GroupChatModule.class})
public interface GroupChatSubComponent {
    void inject(GroupChatToolbarFragment fragment);
}
