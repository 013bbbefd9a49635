package com.zalviren.carbon.view.rating.base

import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseRatingDetailView : BaseFragmentView {

    /**
     * Hides the keyboard and leaves the rating screen.
     */
    fun onBackClick()
}
