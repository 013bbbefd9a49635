/*
 * Holds a row's track marker view and tints its background with the track's color.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.track

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.EventHelper
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class NowTrackViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val viewTrack: View = itemView.findViewById(R.id.view_track)

    fun bind(track: Track) {
        val d: Drawable? = viewTrack.background
        // Only a GradientDrawable background is recolored; any other background, or none, stays
        // unchanged.
        if (d is GradientDrawable) {
            EventHelper.makeGradientDrawableColored(d, track.color)
        }
    }
}
