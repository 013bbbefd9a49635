/*
 * Hosts the shake screen. On creation it gets the accelerometer and builds a ShakeDetector,
 * registers that detector on resume, and unregisters it on pause, on view destruction, and as soon
 * as a shake is handled. A shake, or a tap on the outer layout counted as one shake, reuses a
 * running LocationActivity by asking its fragment to show loading and request a new location, and
 * otherwise starts that activity. The presenter can switch listening on or off through
 * updateShakeHandling. The toolbar share action sends a text built from the current profile's name
 * and account details.
 */
package com.zalviren.carbon.view.home.pages.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent
import com.zalviren.carbon.databinding.FragmentShakeBinding
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.widget.ShakeDetector
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment

import javax.inject.Inject

/**
 * Shake Fragment
 * <p>
 * Shows a picture for shaking and on shake checks user's location to find users around
 */
@StabilityInferred(parameters = 0)
class ShakeFragment : BaseToolbarFragment<FragmentShakeBinding, ShakeView, ShakePresenter>(), ShakeView {

    /**
     * These stay null until setupShake runs from onCreate; updateShakeHandling does nothing while
     * sensorManager is null.
     */
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var shakeDetector: ShakeDetector? = null

    @Inject
    internal lateinit var presenterShake: ShakePresenter

    @Inject
    internal lateinit var frameActivityManager: FrameActivityManager

    /**
     * Cached subcomponent, created on first access by the shakeSubComponent getter so later reads
     * reuse the same instance.
     */
    private var shakeSubComponentInstance: ShakeSubComponent? = null

    override fun inflateBindingView(inflater: LayoutInflater, parentView: ViewGroup, attachToParent: Boolean): FragmentShakeBinding {
        return FragmentShakeBinding.inflate(inflater, parentView, attachToParent)
    }

    /**
     * presenterShake is lateinit, so reading it before initDagger has injected it throws
     * UninitializedPropertyAccessException.
     */
    override fun initPresenter(): ShakePresenter = presenterShake

    override fun initBaseView(): ShakeView = this

    override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.shake_title)

    override fun initToolbarMenuResId(): Int = R.menu.menu_shake

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId

        // Only the share item is handled here, and every item, share included, is still passed on
        // to super.
        if (itemId == R.id.action_share) {
            Logger.d(TAG, "onMenuItemClick: action_share has been clicked")
            val currentProfile = SessionManager.getCurrentProfile()
            try {
                // The share format receives the profile's full name, the app name and the account
                // lines. Any exception while building or sharing shows a retry dialog instead of
                // propagating.
                ShareHelper.shareText(baseActivity, ResourceHelper.getStringById(R.string.shake_share, currentProfile.fullName, ResourceHelper.getStringById(R.string.app_name), getAccountShareText(currentProfile)))
            } catch (ex: Exception) {
                Logger.e(TAG, "onMenuItemClick: ", ex)
                showErrorDialog(R.string.please_try_again)
            }
        }

        return super.onMenuItemClick(item)
    }

    /**
     * Builds one "type: detail" line per account, with no trailing newline. For example, two
     * accounts give "A: x\nB: y". Returns an empty string when the list check fails.
     */
    private fun getAccountShareText(profile: Profile): String {
        val shareTextBuilder = StringBuilder("")
        val accountList = profile.accounts
        if (ListUtils.isListNotEmpty(accountList)) {
            val count = accountList.size
            var accountItem: Account
            var typeName: String
            var value: String
            for (idx in 0 until count) {
                accountItem = accountList[idx]
                typeName = AccountHelper.getVisibleName(accountItem.typeId)
                value = AccountHelper.getFullDetail(accountItem.typeId, accountItem.detail)

                shareTextBuilder.append(typeName)
                        .append(": ")
                        .append(value)

                // just append '\n' if NOT last item
                if (idx != count - 1)
                    shareTextBuilder.append("\n")
            }

            return shareTextBuilder.toString()
        }

        return ""
    }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterShake and frameActivityManager from the lazily created shake
        // subcomponent.
        shakeSubComponent.inject(this)
    }

    /**
     * Prepares to find users around on Shake
     */
    private fun setupShake() {
        Logger.d(TAG, "setupShake() called")
        // Sensors
        val systemService = baseActivity.getSystemService(Context.SENSOR_SERVICE)
        sensorManager = systemService as SensorManager
        if (null != sensorManager) {
            accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

            shakeDetector = ShakeDetector().apply {
                // The shake only counts when the tracked current activity is a BaseActivity that
                // is active and not finishing. Shakes arriving while no such screen is in front
                // are ignored.
                setOnShakeListener { count ->
                    val currentActivity = frameActivityManager.currentActivity
                    if (null != currentActivity && !currentActivity.isFinishing
                            && currentActivity is BaseActivity<*, *, *> && currentActivity.isActive) {
                        handleShakeEvent(count)
                    }
                }
            }

        }
    }

    /**
     * Event handler for Shake
     *
     * @param count, shake count
     */
    @Synchronized
    private fun handleShakeEvent(count: Int) {
        Logger.d(TAG, "handleShakeEvent() called with: count = [$count]")
        // Listening stops first so continued shaking cannot trigger repeated launches. It resumes
        // on the next onResume or when an enable event reaches the presenter.
        updateShakeHandling(false)
        val locationActivity = LocationActivity.getInstance()
        // An existing, non-finishing LocationActivity whose fragment is added gets a refreshed
        // location request instead of a second launch.
        if (null != locationActivity && !locationActivity.isFinishing) {
            val locationFragment = locationActivity.locationFragment
            if (null != locationFragment && locationFragment.isAdded) {
                locationFragment.onLoadMoreState()
                locationFragment.updateLocationRequest(true)
                return
            }
        }
        // Reached when no usable LocationActivity or fragment exists.
        LocationActivity.Builder().start(baseActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the outer layout goes through onImageShakeClick, which handles it as a shake
        // with count 1.
        viewBinding.relativelayoutShakeOuter.setOnClickListener { onImageShakeClick() }
    }

    /**
     * Click event handler for shake
     */
    fun onImageShakeClick() {
        Logger.d(TAG, "onRelativeLayoutShakeClick() called")
        handleShakeEvent(1)
    }

    /**
     * Registers/unregisters the shake listener
     *
     * @param enabled if true, register listener. if false, unregister listener.
     */
    override fun updateShakeHandling(enabled: Boolean) {
        Logger.d(TAG, "updateShakeHandling() called with: enabled = [$enabled]")
        // Before setupShake has run, sensorManager is null and this call has no effect.
        if (null != sensorManager) {
            if (enabled) {
                // The accelerometer is sampled at the UI delay rate, and ShakeDetector receives
                // its readings.
                sensorManager!!.registerListener(shakeDetector, accelerometer,
                        SensorManager.SENSOR_DELAY_UI)
            } else {
                sensorManager!!.unregisterListener(shakeDetector)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Detection runs only while the fragment is resumed.
        updateShakeHandling(true)
    }

    override fun onPause() {
        super.onPause()
        updateShakeHandling(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupShake()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also unregisters on view teardown, because a shake would otherwise reach a fragment
        // without a view.
        updateShakeHandling(false)
    }


    /**
     * Provides home controller component
     *
     * @return HomeControllerComponent
     */
    private val homeControllerComponent: HomeControllerComponent
        get() = HomeActivity.getHomeControllerComponent()

    /**
     * Provides or creates shake sub component
     *
     * @return ShakeSubComponent
     */
    private val shakeSubComponent: ShakeSubComponent
        get() {
            // Created through the home controller component on first use, then reused for any
            // later injection.
            if (null == shakeSubComponentInstance) {
                shakeSubComponentInstance = homeControllerComponent.createShakeSubComponent(ShakeModule())
            }
            return shakeSubComponentInstance!!
        }

    /*
     * BUILDER
     */

    @StabilityInferred(parameters = 1)
    class Builder : BaseFragment.CoreBuilder<Builder, ShakeFragment>() {
        /**
         * Supplies the fragment class that CoreBuilder instantiates.
         */
        override fun initClass(): Class<ShakeFragment> {
            return ShakeFragment::class.java
        }
    }
}
