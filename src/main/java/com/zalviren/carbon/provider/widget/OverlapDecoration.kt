package com.zalviren.carbon.provider.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper

// offsets the left side of every item except the first by the participant image offset
class OverlapDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // not applies to the first item
        if (parent.getChildAdapterPosition(view) == 0)
            // The first item keeps no offset so the row starts flush.
            return

        // Only the left inset is set, whatever the layout direction.
        outRect.set(ResourceHelper.getDimensionPixelSizeById(R.dimen.video_room_participant_image_offset),
            0,
            0,
            0)
    }
}
