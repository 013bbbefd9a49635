/*
 * Selectable player language item holding the language text to display.
 */
package com.zalviren.carbon.model.amazon

import com.drarerex.frame.model.BaseSelectableItem

class PlayerLanguage(val visibleLanguage: String) : BaseSelectableItem()
