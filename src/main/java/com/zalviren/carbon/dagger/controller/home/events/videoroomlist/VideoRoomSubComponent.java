package com.zalviren.carbon.dagger.controller.home.events.videoroomlist;

import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the video room list.
 */
@Subcomponent(modules = {VideoRoomModule.class})
public interface VideoRoomSubComponent {
    void inject(VideoRoomListFragment videoRoomListFragment);
}
