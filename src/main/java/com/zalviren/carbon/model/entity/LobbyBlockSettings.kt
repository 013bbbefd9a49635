/*
 * Holds how a lobby block is displayed, copied from its JSON:API settings. fromJsonApi returns
 * null for a null source and otherwise copies all three fields unchanged, so each of them may stay
 * null.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockSettingsJsonApi
import io.realm.RealmModel
import io.realm.annotations.RealmClass

@RealmClass
@StabilityInferred(parameters = 0)
open class LobbyBlockSettings : RealmModel {
    var viewType: String? = null
    var eventStatusVisibility: String? = null
    /**
     * This is nullable, so a value missing from the source stays distinct from false.
     */
    var eventLocationVisible: Boolean? = null
    
    companion object {
        @JvmStatic
        fun fromJsonApi(lobbyBlockSettingsJsonApi: LobbyBlockSettingsJsonApi?): LobbyBlockSettings? {
            if (lobbyBlockSettingsJsonApi != null) {
                val lobbyBlockSettings = LobbyBlockSettings()
                lobbyBlockSettings.viewType = lobbyBlockSettingsJsonApi.viewType
                lobbyBlockSettings.eventStatusVisibility = lobbyBlockSettingsJsonApi.eventStatusVisibility
                lobbyBlockSettings.eventLocationVisible = lobbyBlockSettingsJsonApi.eventLocationVisible
                return lobbyBlockSettings
            }
            return null
        }
    }
}
