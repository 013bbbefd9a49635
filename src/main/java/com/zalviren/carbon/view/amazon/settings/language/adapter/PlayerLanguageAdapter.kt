/*
 * Recycler adapter that shows PlayerLanguage rows and relies on its filter base class for text
 * search. Each row is bound through PlayerLanguageViewHolder.
 */
package com.zalviren.carbon.view.amazon.settings.language.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.manager.LocaleManager
import java.util.Locale

class PlayerLanguageAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<PlayerLanguage>)
    : BaseFilterRecyclerAdapter<PlayerLanguage, PlayerLanguageViewHolder>(itemClickListener) {

    // ------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------
    private var locale: Locale = LocaleManager.getAppLocale(CarbonApp.getInstance())

    // ------------------------------------------------------------------------
    // Override
    // ------------------------------------------------------------------------
    override fun filterCondition(indexItem: PlayerLanguage, filterText: String): Boolean {
        // Only the item name is lowercased, using the app locale captured once when the adapter is
        // built. filterText is used as given, so "eng" matches "English" but "Eng" does not unless
        // the caller lowercases it first. A later change of app locale is not seen by an existing
        // adapter.
        return indexItem.visibleLanguage.lowercase(locale).contains(filterText)
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): PlayerLanguageViewHolder {
        return PlayerLanguageViewHolder(inflateHolderView(parent, R.layout.item_player_language))
    }

    override fun onBindViewHolder(holder: PlayerLanguageViewHolder, position: Int) {
        // Binding reads the row from the base adapter's itemList and passes the whole item to the
        // holder, which decides how selection looks.
        val item = itemList[position] as PlayerLanguage
        holder.onBind(item)

    }
}
