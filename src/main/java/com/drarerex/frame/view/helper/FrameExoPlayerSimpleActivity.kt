/*
 * Plays one video full screen with ExoPlayer. The Builder puts the video Uri into the launch
 * intent under "videoUri", and initExtras reads it back. onActivityCreated builds and starts the
 * player on that Uri, and onDestroy releases it. Tapping the back image closes the activity.
 */
package com.drarerex.frame.view.helper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.drarerex.frame.R
import com.drarerex.frame.databinding.ActivityFrameExoPlayerBinding
import com.drarerex.frame.provider.utils.DeprecationUtils
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

class FrameExoPlayerSimpleActivity : SimpleToolbarActivity<ActivityFrameExoPlayerBinding>() {
    private var player: ExoPlayer? = null
    /**
     * Replaced in initExtras by the Uri from the launch extras, which onActivityCreated then
     * plays.
     */
    private var videoUri = Uri.parse("")

    override fun inflateBindingView(inflater: LayoutInflater): ActivityFrameExoPlayerBinding {
        return ActivityFrameExoPlayerBinding.inflate(inflater)
    }

    /**
     * Builds a new player on each call and binds it to the player view. It then sets the media
     * item, prepares and plays, in that order, because prepare loads the item that was set just
     * before it.
     */
    @Synchronized
    private fun initPlayer(videoUri: Uri) {
        player = ExoPlayer.Builder(selfActivity).build()
        if (player != null) {
            viewBinding.playerView.player = player
            val mediaItem = MediaItem.fromUri(videoUri)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.play()
        } else {
            showToast(R.string.please_try_again)
            finishActivity()
        }
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        videoUri = DeprecationUtils.getParcelable(extras, "videoUri", Uri::class.java)
    }

    override fun initLayoutFlags() {
        super.initLayoutFlags()
        // Full screen is always applied here, whatever the extras hold.
        WindowHelper.updateFullScreen(window, true)
    }

    override fun isOverrideOrientation(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPlayer(videoUri)
        viewBinding.imageBack.setOnClickListener {
            finishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources when the activity goes away; player stays null if
        // initPlayer never ran.
        player?.release()
    }

    class Builder : BaseActivity.CoreBuilder<Builder, FrameExoPlayerSimpleActivity>() {
        private var videoUri: Uri = Uri.parse("")

        override fun initClass(): Class<FrameExoPlayerSimpleActivity> {
            return FrameExoPlayerSimpleActivity::class.java
        }

        /**
         * Writes the Uri under the same key that initExtras reads, so both sides must keep
         * "videoUri" in step.
         */
        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)
            extras.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("videoUri", videoUri)
            return intent
        }

        fun videoUri(videoUri: Uri): Builder {
            this.videoUri = videoUri
            return this
        }
    }
}
