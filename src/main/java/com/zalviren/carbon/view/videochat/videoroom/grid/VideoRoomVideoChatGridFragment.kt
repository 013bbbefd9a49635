/*
 * Shows the video room's participants as a grid of tiles. Each tile is built with the presenter's
 * EGL core factory and audio video facade. The fragment injects its presenter through a video chat
 * Dagger subcomponent of the home controller component. It holds moderator id arrays that its
 * Builder supplies and exposes them through the view interface, where the grid presenter reads
 * them. Two settings launchers rerun the audio or video permission check when the user comes back
 * from the settings screen.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.common.tile.CommonTileFragment
import com.drarerex.frame.provider.helper.Logger
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class VideoRoomVideoChatGridFragment :
    BaseVideoChatGridFragment<TextureRenderView>(),
    VideoRoomVideoChatGridFragmentView {
    @Inject
    internal lateinit var presenterVideoRoomVideoChatGrid: VideoRoomVideoChatGridPresenter

    /**
     * Both arrays start empty, so a fragment created without the Builder reports no moderators.
     */
    private var videoRoomModeratorIds: LongArray = longArrayOf()
    private var videoRoomModeratorUserIds: LongArray = longArrayOf()

    override val moderatorIds: LongArray
        get() = videoRoomModeratorIds

    override val moderatorUserIds: LongArray
        get() = videoRoomModeratorUserIds

    /**
     * Synchronized on this fragment, so concurrent tile builds run one at a time. Every call
     * returns a new insider tile.
     */
    @Synchronized
    override fun buildFragment(
        participant: VideoChatParticipant
    ): CommonTileFragment {
        Logger.i(TAG, "TileFragmentCallback::buildFragment(participant: $participant)")
        return CommonTileFragment.Builder()
            .participant(participant)
            .isInsider(true)
            .eglCoreFactory(presenter.eglCoreFactory)
            .audioVideoFacade(presenter.audioVideoFacade)
            .build()
    }

    override fun initDagger() {
        super.initDagger()

        // Needs the home controller component to exist already. The base injection runs first.
        HomeActivity.getHomeControllerComponent()
            .createVideoChatSubComponent(
                VideoChatModule()
            )
            .inject(this)
    }

    override fun initPresenter(): VideoRoomVideoChatGridPresenter = presenterVideoRoomVideoChatGrid

    class Builder : BaseVideoChatGridFragment.Builder<VideoRoomVideoChatGridFragment>() {
        /**
         * build() throws UninitializedPropertyAccessException unless both setters were called
         * beforehand.
         */
        private lateinit var videoRoomModeratorIds: LongArray
        private lateinit var videoRoomModeratorUserIds: LongArray

        override fun build(): VideoRoomVideoChatGridFragment {
            // The arrays are copied onto the new instance's private fields after the base builder
            // has created it.
            return super.build().apply {
                this.videoRoomModeratorIds = this@Builder.videoRoomModeratorIds
                this.videoRoomModeratorUserIds = this@Builder.videoRoomModeratorUserIds
            }
        }

        override fun initClass(): Class<VideoRoomVideoChatGridFragment> = VideoRoomVideoChatGridFragment::class.java

        fun videoRoomModeratorIds(videoRoomModeratorIds: LongArray): Builder {
            this.videoRoomModeratorIds = videoRoomModeratorIds
            return this
        }

        fun videoRoomModeratorUserIds(videoRoomModeratorUserIds: LongArray): Builder {
            this.videoRoomModeratorUserIds = videoRoomModeratorUserIds
            return this
        }
    }

    /**
     * These launchers are created as property initializers, which registers them while the
     * fragment is being constructed, as the Activity Result API requires.
     */
    override val audioPermissionActivityResultCaller: ActivityResultLauncher<Intent> =
        createSettingsActivityResultLauncher(this) { checkAudioPermission() }
    override val videoPermissionActivityResultCaller: ActivityResultLauncher<Intent> =
        createSettingsActivityResultLauncher(this) { checkVideoPermission() }
}
