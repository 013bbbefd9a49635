/*
 * Presents the property list using only the generic list presenter behaviour, adding nothing.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property

import com.zalviren.carbon.model.entity.Property
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

class PropertyListPresenterImpl : BaseListFragmentPresenterImpl<Property, PropertyListView>(), PropertyListPresenter {

}
