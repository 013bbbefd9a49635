/*
 * Presenter contract for the alt text screen: it receives the text to save.
 */
package com.zalviren.carbon.view.base.alttext

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface ImageAltTextToolbarPresenter : BaseToolbarFragmentPresenter<ImageAltTextToolbarView> {
    fun saveAltText(altText: String)
}
