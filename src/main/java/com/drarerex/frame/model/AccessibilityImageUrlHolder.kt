/*
 * Immutable holder for an image URL, its alt text and a decorative flag, plus an override flag.
 */
package com.drarerex.frame.model

data class AccessibilityImageUrlHolder(
    val imageUrl: String?,
    val imageAltText: String?,
    val imageIsDecorative: Boolean?,
    val willOverrideDefaultImportance: Boolean
) {
    /**
     * The three-argument form always sets willOverrideDefaultImportance to true.
     */
    constructor(
        imageUrl: String?,
        imageAltText: String?,
        imageIsDecorative: Boolean?,
    ) : this(imageUrl, imageAltText, imageIsDecorative, true)
}
