/*
 * Row holder that shows a language name and marks the selected row with bold text and a visible
 * check image.
 */
package com.zalviren.carbon.view.amazon.settings.language.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.ViewUtils

class PlayerLanguageViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    // ------------------------------------------------------------------------
    // Variables - UI
    // ------------------------------------------------------------------------
    val textPlayerLanguage: TextView = itemView.findViewById(R.id.text_player_language)
    val imageCheck: ImageView = itemView.findViewById(R.id.image_check)

    // ------------------------------------------------------------------------
    // On-Binding
    // ------------------------------------------------------------------------
    fun onBind(playerLanguage: PlayerLanguage) {
        var isSelected = playerLanguage.isSelected
        textPlayerLanguage.text = playerLanguage.visibleLanguage
        // Typeface and check visibility are set on every bind, in both branches, because recycled
        // holders keep the last row's state. Without this, an unselected row reusing a selected
        // row's holder would stay bold and checked.
        textPlayerLanguage.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        ViewUtils.setNewVisibility(imageCheck, isSelected)
    }
}
