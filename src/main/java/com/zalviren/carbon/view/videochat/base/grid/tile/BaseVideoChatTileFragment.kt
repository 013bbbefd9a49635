/*
 * Shows one video-chat participant as a tile and forwards that participant's events to a
 * VideoChatTileLayoutView. A Builder copies an EglCoreFactory, an AudioVideoFacade and the
 * participant into the fragment after it is built. onViewCreated then looks up the cell and the
 * tile layout, registers a VideoChatCallback on the participant, and applies the participant's
 * cell size and details. When the render view is ready, it is initialised with the EGL factory and
 * bound to the tile id, and onDestroyView unbinds that tile id. Most update helpers lock on the
 * fragment and need onViewCreated to have set videoChatTileLayout first.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentVideoChatRemoteTileBinding
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback
import com.zalviren.carbon.view.videochat.base.grid.tile.layout.VideoChatTileLayoutView
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment

abstract class BaseVideoChatTileFragment<T: EglVideoRenderView>
    : BaseFragment<FragmentVideoChatRemoteTileBinding, BaseVideoChatTileFragmentView, BaseVideoChatTilePresenter>(),
    BaseVideoChatTileFragmentView, TileOwner {

    /**
     * Assigned by Builder.build right after the fragment is created. Every use goes through a null
     * check, so a missing value skips that step instead of failing.
     */
    protected var eglCoreFactory: EglCoreFactory? = null
    protected var audioVideo: AudioVideoFacade? = null
    protected var participant: VideoChatParticipant? = null

    /**
     * Set in onViewCreated. Most helpers below read it, so calling one of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoChatTileLayout: VideoChatTileLayoutView

    /**
     * Container whose layout params are set to the participant's cell width and height in
     * updateParticipantCell.
     */
    lateinit var videoCell: View

    override fun initBaseView(): BaseVideoChatTileFragmentView = this

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentVideoChatRemoteTileBinding = FragmentVideoChatRemoteTileBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): BaseVideoChatTilePresenter = BaseVideoChatTilePresenterImpl()

    /**
     * The default tile state is read when the method is called, before the lock is taken. Returns
     * false only when there is no tile state. Otherwise it returns true even if the layout reports
     * false, because that result is dropped. The nested call takes the same monitor again, which
     * Kotlin's synchronized allows.
     */
    protected fun updateVideoSize(tileState: VideoTileState? = participant?.tileState): Boolean {
        synchronized(this) {
            if (tileState == null) {
                return false
            }
            updateVideoSize(tileState.videoStreamContentWidth, tileState.videoStreamContentHeight)
        }
        return true
    }

    @Synchronized
    protected fun updateVideoSize(width: Int, height: Int): Boolean {
        return videoChatTileLayout.updateVideoSize(width, height)
    }

    @Synchronized
    private fun bindVideo(tileState: VideoTileState){
        videoChatTileLayout.bindVideo(tileState)
    }

    @Synchronized
    private fun removeVideo(){
        videoChatTileLayout.removeVideo()
    }

    private fun updateMirrorStatus(){
        videoChatTileLayout.updateMirrorStatus()
    }

    private fun updateParticipantInfo(){
        videoChatTileLayout.updateParticipantProperties()
    }

    /**
     * With no argument, the flag comes from participant.isSelected, or false when there is no
     * participant.
     */
    @Synchronized
    protected fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean = participant?.isSelected?:false){
        videoChatTileLayout.updateActiveSpeakerStatus(isActiveSpeaker)
    }

    /**
     * With no argument, the flag comes from participant.isMuted, or false when there is no
     * participant.
     */
    @Synchronized
    protected fun updateMuteState(isMuted: Boolean = participant?.isMuted?:false){
        videoChatTileLayout.updateMicrophoneStatus(isMuted)
    }
    @Synchronized
    protected fun updateParticipantCell() {
        participant?.let { participant->
            videoCell.post {
                ViewUtils.setLayoutParams(
                    videoCell,
                    participant.cellWidth,
                    participant.cellHeight
                )
                videoCell.invalidate()
            }
        }
    }

    @Synchronized
    protected fun handleDetail(){
        updateParticipantCell()
        participant?.let { videoChatTileLayout.bindParticipant(it) }
    }

    /**
     * 在 view destory的时候，进行unbindTile
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding needs both the participant's tile state and the facade. If either is null,
        // nothing is unbound.
        participant?.tileState?.let { tileState ->
            audioVideo?.unbindVideoView(tileState.tileId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fragment lifecycle order runs onViewCreated before onResume, so the lateinit layout is
        // already set here.
        videoChatTileLayout.onResume()
    }

    /**
     * 视频渲染 执行绑定
     */
    override fun onVideoViewReadyForVideo(videoView: View, tileId: Int) {
        // Nothing is bound if the view is not an EglVideoRenderView or no EGL factory was
        // supplied. Otherwise the render view is initialised with the factory before it is bound
        // to tileId.
        Logger.i(TAG, "binding video of participant: ${participant}")
        (videoView as? EglVideoRenderView)?.let {renderView->
            eglCoreFactory?.let {
                renderView.init(it)
                audioVideo?.bindVideoView(
                    renderView as VideoRenderView,
                    tileId
                )
            }
        }
    }

    /**
     * Collects the three dependencies through chained setters and copies them into the fragment in
     * build. All three are lateinit, so calling build without calling every setter throws
     * UninitializedPropertyAccessException.
     */
    abstract class Builder<RenderViewT : EglVideoRenderView, FragmentT : BaseVideoChatTileFragment<RenderViewT>>()
        : CoreBuilder<Builder<RenderViewT, FragmentT>, FragmentT>(){
            private lateinit var eglCoreFactory: EglCoreFactory
            private lateinit var audioVideo: AudioVideoFacade
            private lateinit var participant: VideoChatParticipant

        override fun build(): FragmentT {
            isInsider(true)
            isAnimationActive(false)
            // Inside with(fragment), the unqualified names are the fragment's fields and
            // this@Builder names the builder's, so each value moves from builder to fragment.
            return super.build().also {fragment ->
                with(fragment){
                    eglCoreFactory = this@Builder.eglCoreFactory
                    audioVideo = this@Builder.audioVideo
                    participant = this@Builder.participant
                }
            }
        }

        fun audioVideoFacade(audioVideo: AudioVideoFacade): Builder<RenderViewT, FragmentT> {
            this.audioVideo = audioVideo
            return this
        }

        fun eglCoreFactory(eglCoreFactory: EglCoreFactory): Builder<RenderViewT, FragmentT> {
            this.eglCoreFactory = eglCoreFactory
            return this
        }

        fun participant(participant: VideoChatParticipant): Builder<RenderViewT, FragmentT> {
            this.participant = participant
            return this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views are looked up before the callback is registered, because the callbacks and
        // handleDetail write to them.
        videoCell = view.findViewById(R.id.fl_video_cell)
        videoChatTileLayout = view.findViewById(R.id.videoChatTileLayout)
        videoChatTileLayout.setTileOwner(this)
        // The callback is stored on the participant. With a null participant, no events reach this
        // tile.
        participant?.setVideoChatCallback(object : VideoChatCallback{
            override fun onVideoAdded() {
                Logger.d(TAG, "onVideoAdded() called")
                // Binding needs the participant's current tile state. Without one, the event does
                // nothing.
                participant?.tileState?.let {
                    bindVideo(it)
                }
            }

            override fun onVideoRemoved() {
                Logger.d(TAG, "onVideoRemoved() called")
                removeVideo()
            }

            override fun onMirrorStatusChanged() {
                updateMirrorStatus()
            }

            override fun onParticipantInfoReceived() {
                updateParticipantInfo()
            }

            override fun onUnMute() {
                Logger.d(TAG, "onUnMute() called attendeeId: ${participant?.attendeeId}")
                updateMuteState(false)
            }

            override fun onMute() {
                Logger.d(TAG, "onMute() called attendeeId: ${participant?.attendeeId}")
                updateMuteState(true)
            }

            override fun onActiveSpeakerStatusChanged(isActiveSpeaker: Boolean) {
                updateActiveSpeakerStatus(isActiveSpeaker)
            }

            override fun onSignalStrengthChanged(signalStrength: SignalStrength) {

            }

            override fun onVolumeUpdate(volumeLevel: VolumeLevel) {

            }

            override fun onVideoTileSizeChanged(width: Int, height: Int) {
                // The layout's boolean result is ignored here.
                updateVideoSize(width, height)
            }

            override fun onViewReAttachedToWindow() {
                // 按当前 tileState 重新更新视频尺寸
                updateVideoSize()
            }
        })
        // Runs after registration, so the cell size and participant details are applied even if no
        // event ever arrives.
        handleDetail()
    }

}
