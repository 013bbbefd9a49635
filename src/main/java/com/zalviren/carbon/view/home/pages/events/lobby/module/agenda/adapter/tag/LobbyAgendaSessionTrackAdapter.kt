package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.tag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.ColorUtils

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils

@StabilityInferred(parameters = 1)
class LobbyAgendaSessionTrackAdapter : BaseRecyclerAdapter<Track, TagViewHolder>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(inflateHolderView(parent, R.layout.item_lobby_session_track))
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        val track = getItemAtPosition(position)
        val text = track?.tag ?: ""
        // The color stays null when the track or its color string is null or empty, and then the
        // text keeps the layout's own colors. A non-empty string that Color.parseColor cannot read
        // is treated the same as no color.
        val color = if (track != null)
            track.color.let {
                if (it != null && TextUtilsFrame.isNotEmpty(it)) {
                    try {
                        Color.parseColor(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else null
            } else null

        // With an empty tag the error is logged and the text is cleared.
        if (TextUtilsFrame.isNotEmpty(text)) {
            holder.textTag.text = text
            if (color != null) {
                // Very bright colors fall back to black text on the default background
                if (ViewUtils.getBrightnessOfColor(color) > 216) {
                    holder.textTag.setTextColor(ResourceHelper.getColorIntById(R.color.black))
                    holder.textTag.setBackgroundResource(R.drawable.bg_lobby_session_track_fallback)
                } else {
                    holder.textTag.setTextColor(color)
                    holder.textTag.setBackgroundResource(R.drawable.bg_lobby_session_track)
                    // Alpha 38 of 255 is about 15% opacity. For example, 0xFF3366CC becomes
                    // 0x263366CC, a faint tint of the text color.
                    val tagColor = ColorUtils.setAlphaComponent(color, 38)
                    // This cast assumes the background just set from bg_lobby_session_track
                    // inflates to a GradientDrawable. Setting it first ensures the tint goes onto
                    // that drawable and not the fallback.
                    val tagBackground = holder.textTag.background as GradientDrawable
                    EventHelper.makeGradientDrawableColored(tagBackground, tagColor)
                }
            }
        } else {
            holder.textTag.text = text
            Logger.e(TAG, "Category text is empty for track with id:".plus(track?.id))
        }
    }

    /**
     * Tracks are sorted before they reach the base adapter, so the sorted order is the one
     * displayed. An empty list skips sorting.
     */
    override fun swapItems(swapList: java.util.ArrayList<Track>) {
        if (ListUtils.isListNotEmpty(swapList))
            ListUtils.safeSort(swapList)
        super.swapItems(swapList)
    }
}
