/*
 * Tile presenter that adds no behaviour beyond the base fragment presenter.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class BaseVideoChatTilePresenterImpl : BaseFragmentPresenterImpl<BaseVideoChatTileFragmentView>(),
    BaseVideoChatTilePresenter
