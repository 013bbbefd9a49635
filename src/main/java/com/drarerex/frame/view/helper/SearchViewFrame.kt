/*
 * Extends the AppCompat SearchView so that any editor action in its text field submits the current
 * query. Setting a query listener stores it and installs a handler on the internal search_src_text
 * field. That handler calls the listener's onQueryTextSubmit with the query and reports the action
 * as handled.
 */
package com.drarerex.frame.view.helper

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView

class SearchViewFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {
    private var queryTextListener: OnQueryTextListener? = null
    private var searchAutoComplete: SearchAutoComplete? = null

    override fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)
        queryTextListener = listener
        // The text field is looked up each time a listener is set. With a null listener the
        // handler still consumes editor actions but submits nothing.
        searchAutoComplete = findViewById(R.id.search_src_text)
        // Any editor action submits the current query
        searchAutoComplete?.setOnEditorActionListener { textView, i, keyEvent ->
            queryTextListener?.onQueryTextSubmit(query.toString())
            return@setOnEditorActionListener true
        }
    }
}
