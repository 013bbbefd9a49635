/*
 * Holds one poll choice as a Realm entity, with its text, answered flag and result percentage, and
 * exposes its selection state through SelectionItemCallback. An option starts unselected with
 * selection active, and isSeen is ignored by Realm.
 */
package com.zalviren.carbon.model.entity

import com.drarerex.frame.model.SelectionItemCallback
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PollOption() : RealmModel, SelectionItemCallback {

    @PrimaryKey
    var id: Long = -1
    var value: String = ""
    var isAnswered: Boolean = false

    @Ignore
    var isSeen: Boolean = false
    /**
     * A fraction, not a percent: Poll.mergeOptionsAndResults turns a result of 25 into 0.25.
     */
    var percentage: Float = 0f

    private var optionSelected: Boolean = false
    private var optionSelectionActive: Boolean = true

    /**
     * Creates an option with the given id
     * @param id parameter id
     */
    constructor(id: Long) : this() {
        this.id = id
    }

    override fun setSelected(selected: Boolean) {
        optionSelected = selected
    }

    override fun isSelected(): Boolean {
        return optionSelected
    }

    override fun setSelectionActive(selectionActive: Boolean) {
        optionSelectionActive = selectionActive
    }

    override fun isSelectionActive(): Boolean {
        return optionSelectionActive
    }

}
