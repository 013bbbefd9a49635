/*
 * A FrameLayout tile that shows a meeting participant in one of two inflated states: audio
 * (avatar, name, mute icon) or video (video view, name, mute icon). Each state's view is inflated
 * once, from an XML-supplied layout or a default, and then only shown or hidden. bindParticipant
 * picks the state from whether the participant has a tile state, and setViewState/setView inflate,
 * add, show and fill the matching view. In video state, bindVideo sizes the video view and, on a
 * posted runnable, hands it and the tile id to the TileOwner, so setTileOwner must be called
 * before then. Most update methods take null to mean "use the stored participant".
 */
package com.zalviren.carbon.view.videochat.base.grid.tile.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ViewUtils

/**
 * This custom layout implementation can be used for custom layout creation. It inflates given
 * layouts injected through XML according to chat states: AUDIO, VIDEO
 * To inflate these layouts they need to be defined in XML with following ids:
 *
 * - Profile Picture ImageView id: @id/image_videoChatTile_audioState_profilePicture
 * - Name TextView id: @id/text_videoChatTile_audioState_name
 * - Microphone Disabled ImageView id: @id/view_videoChatTile_audioState_microphone_disabled
 * - Video Texture View id: @id/texture_videoChatTile_videoState_video
 * - Name TextView id: @id/text_videoChatTile_videoState_name
 * - Microphone Disabled ImageView id: @id/view_videoChatTile_videoState_microphone_disabled
 *
 * The following attributes can be set through the XML, otherwise defaults are used:
 *
 * - app:audio_state_layout="@layout/<audioStateLayout>"
 * - app:video_state_layout="@layout/<videoStateLayout>"
 * - app:highlight_view="@id/<highlightViewId>"
 *
 */

class VideoChatTileLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), VideoChatTileLayoutView {

    private val TAG = VideoChatTileLayout::class.java.simpleName

    /**
     * Used by inflateView for both state layouts; it is public, so callers can replace it.
     */
    var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Starts as AUDIO, but nothing is inflated yet; setViewState also checks getView, so a first
     * AUDIO request still inflates.
     */
    private var viewState: ViewState = ViewState.AUDIO
    /**
     * Null until bindParticipant; the fallback source for every update method called with null.
     */
    private var participant: VideoChatParticipant? = null
    /**
     * Looked up by id in onAttachedToWindow; stays null if the id is not found, which makes
     * updateActiveSpeakerStatus a no-op.
     */
    private var highlightView: View? = null
    /**
     * Set only when the video layout is inflated and kept after switching back to audio; the
     * target of size updates and the view handed to tileOwner.
     */
    private var videoView: View? = null
    /**
     * Read only inside the runnable that bindVideo posts, so it must be set before that runnable
     * runs.
     */
    private lateinit var tileOwner: TileOwner

    /**
     * These ids are filled in init from the XML attributes or the defaults, so they are non-null
     * afterwards despite the nullable type.
     */
    private var videoStateLayoutId: Int? = null
    private var audioStateLayoutId: Int? = null
    private var highlightViewLayoutId: Int? = null

    /** Video and audio state views  */
    private var videoStateView: View? = null
    /**
     * Child views cached from the video-state layout; all stay null until VIDEO is first shown.
     */
    private var videoStateNameTextView: TextView? = null
    private var videoStateMicrophoneDisabledView: ImageView? = null
    private var audioStateView: View? = null
    private var audioStateNameTextView: TextView? = null
    private var audioStateMicrophoneDisabledView: ImageView? = null
    /**
     * Exists only in the audio layout, so avatars load only after audio state has been inflated.
     */
    private var profilePictureImageView: ImageView? = null

    init {
        /*
        Set the layout ids for the views if defined by the user
         */
        val layoutStyle = context.obtainStyledAttributes(attrs, R.styleable.VideoChatTileLayout)
        // The try/finally recycles the TypedArray even if reading an attribute throws.
        try {
            videoStateLayoutId = layoutStyle.getResourceId(
                    R.styleable.VideoChatTileLayout_video_state_layout,
                    R.layout.layout_video_chat_tile_video_state
            )
            audioStateLayoutId = layoutStyle.getResourceId(
                    R.styleable.VideoChatTileLayout_audio_state_layout,
                    R.layout.layout_video_chat_tile_audio_state
            )
            // Unlike the other two attributes, this is a view id, not a layout; it is resolved
            // among this tile's descendants.
            highlightViewLayoutId = layoutStyle.getResourceId(
                    R.styleable.VideoChatTileLayout_highlight_view,
                    R.id.view_videoChatTile_highlight
            )
        } finally {
            layoutStyle.recycle()
        }
    }

    /**
     * Updates the size of the video view from the tile state.
     * Returns false if no tile state is available.
     */
    override fun updateVideoSize(tileState: VideoTileState?): Boolean {
        // Locks the same monitor as the @Synchronized bindVideo and removeVideo; the lock is
        // reentrant, so the call from bindVideo does not deadlock.
        synchronized(this) {
            // The argument wins, then the participant's tile state; returns false only when both
            // are null.
            val state = tileState ?: participant?.tileState ?: return false
            // The inner result is ignored, so this returns true even for invalid dimensions.
            updateVideoSize(state.videoStreamContentWidth, state.videoStreamContentHeight)
        }
        return true
    }

    override fun updateVideoSize(width: Int, height: Int): Boolean {
        synchronized(this) {
            Logger.d(TAG, "updateVideoSize() called with: width = $width, height = $height")
            // A width or height of 0 or less changes nothing; this is the only case that returns
            // false.
            if (width <= 0 || height <= 0) {
                Logger.d(
                        TAG,
                        "updateVideoSize: video width: $width and height: $height are not valid"
                )
                return false
            }

            // The local copy is what the posted lambda captures, so a later change to videoView
            // does not redirect it.
            val safeVideoView = videoView
            if (safeVideoView != null) {
                // The size is applied later on the UI queue; the true returned here does not mean
                // it is applied yet.
                safeVideoView.post {
                    ViewUtils.setLayoutParams(safeVideoView, width, height)
                }
            } else {
                // A missing video view is only logged, and the method still returns true.
                Logger.e(TAG, "updateVideoSize: videoView is null")
            }
        }

        return true
    }

    /**
     * Inflates a view using a specified layout id
     */
    private fun inflateView(@LayoutRes layoutRes: Int?): View? {
        // The ids are non-null after init. attachToRoot is false because setView adds the view
        // itself at index 0.
        return inflater.inflate(layoutRes!!, this, false)
    }

    /**
     * Fetches the user's profile picture and sets the image picture.
     */
    private fun setAvatar(pictureUrl: String?) {
        // Does nothing while the audio layout is not yet inflated.
        profilePictureImageView?.run {
            GlideProvider.loadUrl(
                    this@VideoChatTileLayout.context,
                    pictureUrl,
                    this,
                    *arrayOf(
                            RequestOptions.circleCropTransform(),
                            RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar)
                    )
            )
        }
    }

    /**
     * Sets the name text view's text according to the user's full name or attendee id.
     */
    private fun setName(name: String? = participant?.user?.fullName ?: participant?.attendeeId ?: "") {
        // The only caller passes the same full name, attendee id, empty chain that the default
        // uses.
        var nameText = name
        participant?.tileState?.let {
            // Content (screen share) tiles get the localized suffix in parentheses, e.g. "Ann"
            // becomes "Ann (<screenshare text>)". The check reads the stored participant, not the
            // name's source.
            if (it.isContent) {
                nameText = nameText + " (${ResourceHelper.getStringById(R.string.video_chat_tile_screenshare)})"
            }
        }
        // Sets both states' name views; any that are not inflated are skipped.
        setNameTextViewTexts(nameText, audioStateNameTextView, videoStateNameTextView)
    }

    /**
     * Sets the input text with the nameTextViews
     */
    private fun setNameTextViewTexts(nameText: String?, vararg nameTextViews: TextView?) {
        for (nameTextView in nameTextViews) {
            nameTextView?.text = nameText
        }
    }

    /**
     * Configures layout according to the layout state
     */
    private fun setView() {
        when (viewState) {
            ViewState.AUDIO -> {
                // Inflate once per state; later calls only toggle visibility.
                if (audioStateView == null) {
                    audioStateView = inflateView(audioStateLayoutId)
                    audioStateView?.run {
                        audioStateNameTextView =
                                findViewById(R.id.text_videoChatTile_audioState_name)
                        audioStateMicrophoneDisabledView = findViewById(
                                R.id.view_videoChatTile_audioState_microphone_disabled
                        )
                        profilePictureImageView =
                                findViewById(R.id.image_videoChatTile_audioState_profilePicture)
                        // Index 0 puts the state view below existing children such as the
                        // highlight view; the layout params come from the inflated view itself.
                        addView(audioStateView, 0, this.layoutParams)
                    }

                    // Fills the freshly found views with the current name, avatar, mute and
                    // highlight state.
                    updateParticipantProperties()
                }
                // Hides the other state's view if it was ever inflated.
                setViewVisibility(GONE, videoStateView)
                audioStateView?.run {
                    visibility = VISIBLE
                }
            }
            ViewState.VIDEO -> {
                if (videoStateView == null) {
                    videoStateView = inflateView(videoStateLayoutId)
                    videoStateView?.run {
                        videoStateNameTextView =
                                findViewById(R.id.text_videoChatTile_videoState_name)
                        videoStateMicrophoneDisabledView = findViewById(
                                R.id.view_videoChatTile_videoState_microphone_disabled
                        )
                        videoView = findViewById(R.id.texture_videoChatTile_videoState_video)
                        addView(videoStateView, 0, this.layoutParams)
                    }

                    updateParticipantProperties()
                }
                setViewVisibility(GONE, audioStateView)
                videoStateView?.run {
                    visibility = VISIBLE
                }
                // Runs each time video is shown. bindVideo's own setViewState(VIDEO) is a no-op
                // here because the state is VIDEO and the view exists, so there is no recursion.
                updateMirrorStatus()
                bindVideo(null)
            }
        }
    }

    /**
     * Sets layout state as well as the view
     */
    private fun setViewState(state: ViewState) {
        // Re-runs setView when the state changes or its view has not been inflated; the same state
        // with an existing view does nothing.
        if (state != viewState || getView(state) == null) {
            viewState = state
            setView()
        }
    }

    /**
     * Sets visibility of the given views
     */
    private fun setViewVisibility(visibility: Int, vararg viewList: View?) {
        for (view in viewList) {
            view?.apply {
                setVisibility(visibility)
            }
        }
    }

    override fun bindParticipant(participant: VideoChatParticipant) {
        this.participant = participant
        // A tile state means video is available; otherwise the tile falls back to audio.
        if (participant.tileState != null) {
            setViewState(ViewState.VIDEO)
        } else {
            setViewState(ViewState.AUDIO)
        }
    }

    /**
     * Returns without action when neither the argument nor the participant has a tile state.
     */
    @Synchronized
    override fun bindVideo(tileState: VideoTileState?): Unit {
        (tileState ?: participant?.tileState)?.also { state ->
            try {
                // Only exceptions thrown synchronously here reach the catch and revert to audio;
                // the posted runnable runs later, outside the try.
                setViewState(ViewState.VIDEO)
                updateVideoSize(state)
                videoView?.run {
                    post {
                        // Posted after updateVideoSize's own post on the same view, so the new
                        // layout params are applied before the owner gets the view and tile id.
                        tileOwner.onVideoViewReadyForVideo(this, state.tileId)
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "onViewCreated: ", e)
                setViewState(ViewState.AUDIO)
            }
        }
    }

    /**
     * Gives the View inflated for the given ViewState, or null if it is not inflated yet
     */
    fun getView(state: ViewState): View? {
        return when (state) {
            ViewState.AUDIO -> {
                audioStateView
            }
            ViewState.VIDEO -> {
                videoStateView
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Done on attach so the id can be found among the children added from XML.
        highlightView = findViewById(highlightViewLayoutId!!)

        // If a participant was bound before attach, rebuilds the current state's view; for VIDEO
        // this also rebinds the video.
        participant?.also {
            setView()
        }
    }

    override fun onResume() {
        // Only the video state needs rebinding on resume.
        if (viewState == ViewState.VIDEO) {
            bindVideo(null)
        }
    }

    @Synchronized
    override fun removeVideo() {
        // The video view is not removed; it stays inflated but GONE.
        setViewState(ViewState.AUDIO)
    }

    override fun setTileOwner(tileOwner: TileOwner) {
        this.tileOwner = tileOwner
    }

    override fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean?) {
        Logger.d(TAG, "updateActiveSpeakerStatus() called with: isActiveSpeaker = $isActiveSpeaker, attendeeId = ${participant?.attendeeId}")
        highlightView?.apply {
            post {
                // Evaluated when the runnable runs, so null falls back to the participant's
                // isSelected at that time; if neither is true, INVISIBLE keeps the layout space.
                val speakerState = isActiveSpeaker ?: participant?.isSelected
                visibility = if (speakerState == true) View.VISIBLE
                else View.INVISIBLE
            }
        }
    }

    override fun updateMicrophoneStatus(isMuted: Boolean?) {
        // An explicit value wins; otherwise active content forces "not disabled", and no
        // participant gives null.
        val disabled = isMuted ?: participant?.let {
            if (it.isContentActive) false else it.isMuted
        }
        // The icon shows only for true; false or null hides it in both state views.
        setViewVisibility(
                if (disabled == true) VISIBLE else GONE, audioStateMicrophoneDisabledView, videoStateMicrophoneDisabledView
        )
    }

    override fun updateMirrorStatus() {
        // Only a TextureRenderView is mirrored; any other view type is left alone.
        participant?.run {
            (videoView as? TextureRenderView)?.setMirror(isMirrored)
        }
    }

    override fun updateParticipantInfo(participant: VideoChatParticipant?) {
        (participant ?: this.participant)?.also { info ->
            info.user?.apply {
                // The avatar is loaded only when the participant has a user.
                setAvatar(profilePicture)
            }
            setName(info.user?.fullName ?: info.attendeeId ?: "")
        }
    }


    /**
     * Refreshes info, mute icon and highlight in that order, all from the stored participant.
     */
    override fun updateParticipantProperties() {
        updateParticipantInfo(null)
        updateMicrophoneStatus(null)
        updateActiveSpeakerStatus(null)
    }

    /**
     * View states of the [VideoChatTileLayout]
     */
    enum class ViewState {
        AUDIO, VIDEO
    }
}
