/*
 * Looks up the component by id through ComponentHelper and, when it is found, shows its name as
 * the toolbar title.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class MapListToolbarPresenterImpl : BaseToolbarFragmentPresenterImpl<MapListToolbarFragmentView>(),
    MapListToolbarPresenter {

    override fun initTitle(componentId: Long) {
        Logger.d(TAG, "initTitle() is called with: componentId = $componentId")
        val component = ComponentHelper.getComponent(componentId)
        if (null != component) {
            view.setTitle(component.name)
        } else {
            Logger.e(TAG, "initTitle: component couldn't be found")
            view.showSnackbarError(R.string.please_try_again)
            view.activityBackPress()
        }
    }
}
