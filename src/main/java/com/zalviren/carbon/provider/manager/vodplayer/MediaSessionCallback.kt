/*
 * A Media3 session callback that gives every connecting controller the same fixed session and
 * player commands. It releases the session once the last controller disconnects.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands

class MediaSessionCallback(private val sessionCommands: SessionCommands, private val playerCommands: Player.Commands) :
    MediaSession.Callback {

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        // The same two command sets are applied to the session for this controller and are also
        // returned in the accepted result.
        session.setAvailableCommands(controller, sessionCommands, playerCommands)

        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands)
            .setAvailablePlayerCommands(playerCommands)
            .build()
    }

    override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
        super.onDisconnected(session, controller)
        // The last controller to disconnect releases the whole session, so any later connection
        // needs a new session.
        if (session.connectedControllers.isEmpty()) {
            session.release()
        }
    }
}
