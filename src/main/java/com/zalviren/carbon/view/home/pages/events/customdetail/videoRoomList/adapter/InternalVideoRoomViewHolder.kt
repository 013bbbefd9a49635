/*
 * Binds one video room into a list row: the name goes into the inherited name view, and the HTML
 * description is reduced to plain text by Jsoup, with the description view hidden whenever no
 * visible text results.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class InternalVideoRoomViewHolder(itemView: View) : CommonItemViewHolder(itemView) {
    val textDescription: TextView = itemView.findViewById(R.id.text_description)

    private fun setDescriptionText(videoRoom: VideoRoom) {
        val plainText = videoRoom.description
        // Stays false for a null or empty description, or for markup that holds no text such as an
        // empty paragraph, so the view is hidden; a recycled row would otherwise keep an earlier
        // room's text visible.
        var isShowing = false

        if (plainText != null && TextUtilsFrame.isNotEmpty(plainText)) {
            // The description is HTML; only its plain text is shown
            val doc: Element? = Jsoup.parse(plainText)

            if (doc != null) {
                val text: String = doc.text()
                if (TextUtilsFrame.isNotEmpty(text)) {
                    textDescription.text = text
                    textDescription.visibility = View.VISIBLE
                    isShowing = true
                }
            }
        }

        if (!isShowing) {
            textDescription.visibility = View.GONE
        }
    }

    fun onBind(videoRoom: VideoRoom) {
        textName.text = videoRoom.getName()
        setDescriptionText(videoRoom)
    }
}
