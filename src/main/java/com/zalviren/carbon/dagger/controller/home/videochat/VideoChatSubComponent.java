/*
 * Declares the members-injection entry points for the one-on-one and video room screens: each
 * inject method takes one fragment and sets its @Inject members from VideoChatModule and the
 * bindings the parent graph exposes.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component that injects the one-on-one video chat and the video room
 * screens.
 */
@Subcomponent(modules = {VideoChatModule.class})
public interface VideoChatSubComponent {
    // Dagger picks the overload by the argument's static type, so a subclass passed as this type
    // gets only the members this type and its supertypes declare.
    void inject(OneOnOneVideoChatFragment oneOnOneVideoChatFragment);

    void inject(OneOnOneVideoChatGridFragment oneOnOneVideoChatGridFragment);

    void inject(VideoRoomVideoChatFragment videoRoomVideoChatFragment);

    void inject(VideoRoomVideoChatGridFragment videoRoomVideoChatGridFragment);

    void inject(VideoRoomParticipantListFragment videoRoomParticipantListFragment);
}
