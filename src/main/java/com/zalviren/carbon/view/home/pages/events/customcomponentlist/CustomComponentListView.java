/*
 * Operations the custom component list presenter calls on its fragment: setting up the title with
 * categories and a favorites flag, giving the component id used to filter item events,
 * re-filtering, and switching between inner content, empty and error states.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface CustomComponentListView extends BaseListFragmentView<Item> {
    void setupTitle(String componentName, ArrayList<Category> categoryList, boolean hasFavorites);
    long getComponentId();

    void reFilter();

    void onContentStateInner();
    void onNoDataStateInner();
    void onErrorStateInner();
}
