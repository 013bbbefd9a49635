package com.zalviren.carbon.view.home.pages.chatkit.message.base;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface BaseMessageListToolbarPresenter<BaseMessagesViewT extends BaseMessageListToolbarView>
        extends BaseToolbarFragmentPresenter<BaseMessagesViewT> {

    /**
     * The number of messages one page asks for.
     */
    int getItemPerPage();
}
