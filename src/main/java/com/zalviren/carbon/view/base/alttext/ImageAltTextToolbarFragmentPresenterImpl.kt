/*
 * Implements saving by posting the alt text as an AltTextSavedEvent on the shared event bus. It
 * keeps no state of its own.
 */
package com.zalviren.carbon.view.base.alttext

import com.zalviren.carbon.model.event.AltTextSavedEvent
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class ImageAltTextToolbarFragmentPresenterImpl :
    BaseToolbarFragmentPresenterImpl<ImageAltTextToolbarView>(),
    ImageAltTextToolbarPresenter {

    override fun saveAltText(altText: String) {
        BasePresenterImpl.eventBusManager.post(AltTextSavedEvent(altText))
    }
}
