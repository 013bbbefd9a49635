/*
 * Builds a key from parts added by chained addPart calls. build returns an empty string if no part
 * was added. An empty first part leaves the key empty, so the next part becomes its start.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.utils.TextUtilsFrame

class ActionKeyBuilder() {

    private var key = ""

    fun addPart(part: String): ActionKeyBuilder {
        key = if (key.isEmpty()) {
            part
        } else {
            TextUtilsFrame.concatFields(".", key, part)
        }

        return this
    }

    fun build(): String {
        return key
    }
}
