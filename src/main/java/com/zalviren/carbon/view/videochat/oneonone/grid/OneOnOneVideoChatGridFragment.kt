/*
 * Supplies the one-on-one video grid screen built on the shared grid base class, with tiles drawn
 * on TextureRenderView. Dagger injects the presenter from a new video chat subcomponent, and
 * initPresenter hands that injected instance to the base class. Each participant tile is a
 * CommonTileFragment that takes its EGL core factory and audio/video facade from that presenter.
 * The two settings launchers are created in the constructor, and each one re-runs the matching
 * permission check.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid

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
class OneOnOneVideoChatGridFragment : BaseVideoChatGridFragment<TextureRenderView>(),
    OneOnOneVideoChatGridFragmentView {

    @Inject
    internal lateinit var presenterOneOnOneVideoChatGrid: OneOnOneVideoChatGridPresenter
    override val audioPermissionActivityResultCaller: ActivityResultLauncher<Intent>
    override val videoPermissionActivityResultCaller: ActivityResultLauncher<Intent>

    /**
     * Synchronized on this fragment, so concurrent tile requests are built one at a time; tiles
     * are always flagged as insider.
     */
    @Synchronized
    override fun buildFragment(participant: VideoChatParticipant): CommonTileFragment {
        Logger.i(TAG, "TileFragmentCallback::buildFragment(participant: $participant)")

        return CommonTileFragment.Builder()
            .participant(participant)
            .eglCoreFactory(presenter.eglCoreFactory)
            .isInsider(true)
            .audioVideoFacade(presenter.audioVideoFacade)
            .build()
    }

    /**
     * Reads a lateinit field, so this must run only after initDagger has injected it, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override fun initPresenter(): OneOnOneVideoChatGridPresenter = presenterOneOnOneVideoChatGrid

    /**
     * The base setup runs first; then a new subcomponent is created on each call and injects this
     * fragment.
     */
    override fun initDagger() {
        super.initDagger()

        HomeActivity.getHomeControllerComponent().createVideoChatSubComponent(
            VideoChatModule()
        ).inject(this)
    }

    /**
     * Both launchers are created while the fragment is being constructed, so they exist before any
     * lifecycle callback uses them.
     */
    init {
        audioPermissionActivityResultCaller =
            createSettingsActivityResultLauncher { checkAudioPermission() }

        videoPermissionActivityResultCaller =
            createSettingsActivityResultLauncher { checkVideoPermission() }
    }

    /**
     * initClass tells the base builder which fragment class to create.
     */
    @StabilityInferred(parameters = 1)
    class Builder : BaseVideoChatGridFragment.Builder<OneOnOneVideoChatGridFragment>() {
        override fun initClass(): Class<OneOnOneVideoChatGridFragment> =
            OneOnOneVideoChatGridFragment::class.java
    }
}
