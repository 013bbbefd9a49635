package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentView

/**
 * A video tile gets its updates from the participant's callback, so the presenter needs nothing
 * beyond the base calls.
 */
interface BaseVideoChatTileFragmentView : BaseFragmentView
