package com.zalviren.carbon.view.home.pages.shake.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityLocationBinding
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

/**
 * Hosts the shake results. Kept to one open copy: a shake while it is open asks the shown
 * LocationFragment for the location again instead of starting another.
 */
class LocationActivity : SimpleActivity<ActivityLocationBinding>() {

    /**
     * The shown fragment, or null before it is added.
     */
    var locationFragment: LocationFragment? = null
        private set

    override fun inflateBindingView(layoutInflater: LayoutInflater): ActivityLocationBinding {
        return ActivityLocationBinding.inflate(layoutInflater)
    }

    override fun initEdgeToEdgeView(): View = viewBinding.frameLocation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        locationFragment = LocationFragment.Builder()
            .parentBaseContainerId(R.id.frame_location)
            .build()
            .also { replaceFragment(R.id.frame_location, it) }
    }

    override fun onBackPress() {
        // The fragment handles back presses first.
        if (FragmentHelper.checkBackPressed(locationFragment)) return
        super.onBackPress()
    }

    override fun onDestroy() {
        // Cleared so the companion does not keep a destroyed activity reachable.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    class Builder : BaseActivity.CoreBuilder<Builder, LocationActivity>() {
        override fun initClass(): Class<LocationActivity> {
            return LocationActivity::class.java
        }
    }

    companion object {
        private var instance: LocationActivity? = null

        /**
         * The open LocationActivity, or null when none is open.
         */
        @JvmStatic
        fun getInstance(): LocationActivity? {
            return instance
        }
    }
}
