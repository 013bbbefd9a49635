/*
 * Wraps an ExoPlayer and forwards everything to it, but always reports a fixed command set.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class MediaSessionForwardingPlayer(player: ExoPlayer, private val playerCommands: Player.Commands) : ForwardingPlayer(
    player
) {
    override fun getAvailableCommands(): Player.Commands {
        return playerCommands
    }
}
