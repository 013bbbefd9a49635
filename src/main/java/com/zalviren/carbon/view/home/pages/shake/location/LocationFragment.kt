/*
 * Finds the device's location and hands it to the shake presenter, then shows what comes back in a
 * nested result fragment. A first load, a pull-to-refresh and a retry all go through
 * updateLocationRequest, which asks for the location permissions, then requestLocation picks a
 * provider and gets a fix, and onLocation passes it to presenterLocation.start. The presenter
 * answers through updateStream, which builds ShakerResultFragment on the first answer and refills
 * it afterwards. The shake subcomponent injects this fragment and is handed on to the result
 * fragment. When the view is destroyed, the presenter's task is cleared and a shake-enable event
 * goes out on the event bus.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import androidx.core.util.Consumer
import androidx.core.location.LocationManagerCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent
import com.zalviren.carbon.databinding.FragmentLocationBinding
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.event.UpdateShakeStatusEvent
import com.zalviren.carbon.provider.helper.ShakerHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.util.ArrayList
import javax.inject.Inject

/**
 * Takes the device's location after a shake and shows the users who shook near the same place and
 * time. A pull or another shake asks for the location again.
 */
class LocationFragment : BaseToolbarFragment<FragmentLocationBinding, LocationView, LocationPresenter>(), LocationView {

    /**
     * Filled by initDagger and returned from initPresenter, so injection has to happen before the
     * presenter is asked for; reading this lateinit earlier throws.
     */
    @Inject
    internal lateinit var presenterLocation: LocationPresenter

    /**
     * Set by the Builder or created on first use; the same instance injects this fragment and is
     * passed to the nested result fragment.
     */
    private var shakeSubComponent: ShakeSubComponent? = null

    /**
     * Null until the first stream arrives; after that, later streams refill this fragment instead
     * of replacing it.
     */
    private var shakerResultFragment: ShakerResultFragment? = null

    /**
     * Created on first use and cached; the Builder may hand one in.
     */
    private fun getShakeSubComponent(): ShakeSubComponent {
        return shakeSubComponent ?: HomeActivity.getHomeControllerComponent()
            .createShakeSubComponent(ShakeModule())
            .also { shakeSubComponent = it }
    }

    override fun initBaseView(): LocationView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentLocationBinding {
        return FragmentLocationBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): LocationPresenter {
        return presenterLocation
    }

    override fun initDagger() {
        super.initDagger()
        // Injection goes through the shake subcomponent, so presenterLocation is only usable once
        // this call returns.
        getShakeSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutLocation
    }

    override fun initSwipeRefreshLayout(): SwipeRefreshLayout {
        return viewBinding.swipeRefreshLocation
    }

    override fun initNavigationIconRes(): Int {
        // The navigation icon is a close cross, so the description matches it for accessibility.
        toolbar.setNavigationContentDescription(R.string.accessibility_close)
        return R.drawable.ic_close
    }

    override fun initToolbarTitle(): String {
        return getString(R.string.shaking)
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        // Closing finishes the whole hosting activity, not just this fragment.
        finishActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLoadState()
        // The first request has no results to keep, so isLoadMore is false.
        updateLocationRequest(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // A pull keeps the results already shown while the new ones load.
        updateLocationRequest(true)
    }

    override fun onRetry() {
        super.onRetry()
        // Retry comes from the error state, where there is nothing to keep.
        updateLocationRequest(false)
    }

    override fun onDestroyView() {
        // Cleared before the base class tears down the view, so a running shake or timeout does
        // not go on for a view that is gone.
        presenterLocation.clearTask()
        // The shake on the home tab listens again once this screen is gone.
        updateShakeStatus(true)
        super.onDestroyView()
    }

    /**
     * Asks for the location permission, then for one location fix, and starts the shake from it.
     * isLoadMore keeps the results already shown while the new ones load.
     */
    fun updateLocationRequest(isLoadMore: Boolean) {
        Logger.d(TAG, "updateLocationRequest() called with: isLoadMore = [$isLoadMore]")
        // True keeps the current list under the load-more state; false switches to the full
        // loading state.
        if (isLoadMore) onLoadMoreState() else onLoadState()

        // Both location permissions are asked for in one request; onSameThread delivers the
        // listener calls on the calling thread.
        Dexter.withContext(baseActivity)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken,
                ) {
                    // Goes on with the system request without showing a rationale of its own.
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    when {
                        // Either permission is enough for a location fix.
                        report.grantedPermissionResponses.isNotEmpty() -> requestLocation()
                        // Neither permission was granted and at least one can no longer be asked
                        // for, so only the app settings can grant it; the error state is shown and
                        // the settings dialog is offered.
                        report.isAnyPermissionPermanentlyDenied -> {
                            onErrorState()
                            PermissionHelper.showSettingsDialog(baseActivity)
                        }
                        else -> onErrorState()
                    }
                }
            })
            .withErrorListener {
                // A Dexter error ends the attempt like a denial, with a hint to try again.
                showSnackbarError(R.string.please_try_again)
                onErrorState()
            }
            .onSameThread()
            .check()
    }

    /**
     * The last known fix is used when there is one; otherwise the current fix is awaited.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // With location services off no fix can come, so the error state is shown at once and a
        // retry starts over.
        if (!ShakerHelper.isLocationEnabled) {
            showSnackbarError(R.string.please_try_again)
            onErrorState()
            return
        }

        // The application's location manager, whose providers ShakerHelper has just checked.
        val locationManager = baseActivity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is preferred; with GPS off, the network provider is used.
        val provider = if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

        // A last known fix answers at once, without waiting for a new one.
        val lastKnownLocation = locationManager.getLastKnownLocation(provider)
        if (lastKnownLocation != null) {
            onLocation(lastKnownLocation)
        } else {
            // With no cancellation signal the request runs until it yields a fix or null; the main
            // executor delivers it on the main thread, so onLocation can touch the view.
            LocationManagerCompat.getCurrentLocation(locationManager, provider, null as CancellationSignal?,
                ContextCompat.getMainExecutor(baseActivity), Consumer<Location?> { location -> onLocation(location) })
        }
    }

    private fun onLocation(location: Location?) {
        Logger.d(TAG, "onLocation() called with: location = [$location]")
        // The fix can arrive late, so it is dropped once the activity is no longer valid.
        if (!isActivityValid) return

        if (location != null) {
            // From here the presenter takes over; its results come back through updateStream.
            presenterLocation.start(location)
        } else {
            showSnackbarError(R.string.please_try_again)
            onErrorState()
        }
    }

    /*
     * View contract
     */
    override fun updateStream(shakerSocketList: ArrayList<ShakerResultItem>, isLast: Boolean) {
        Logger.d(TAG, "updateStream() called with: size = [${shakerSocketList.size}], isLast = [$isLast]")
        // Any stream, even an empty one, ends the loading state and the pull-to-refresh spinner.
        onContentState()
        swipeRefreshLayout?.isRefreshing = false

        val fragment = shakerResultFragment
        // On the first stream, the result fragment is built in insider mode with a copy of the
        // list and the shared subcomponent, and put in the inner frame.
        if (fragment == null) {
            shakerResultFragment = ShakerResultFragment.Builder()
                .shakeSubComponent(getShakeSubComponent())
                .shakerList(ArrayList(shakerSocketList))
                .isInsider(true)
                .build()
                .also { replaceFragment(R.id.frame_location_inner, it) }
        } else if (fragment.isAdded) {
            // Later streams refill the fragment only while it is added; a stream that comes while
            // it is detached is dropped. Each pass hands over a fresh copy, so the fragment does
            // not hold the presenter's list.
            fragment.fillItemList(ArrayList(shakerSocketList))
        }
    }

    override fun updateShakeStatus(enable: Boolean) {
        // Goes out on the shared event bus, not to a direct listener; true enables shaking again,
        // false disables it.
        BasePresenterImpl.eventBusManager.post(UpdateShakeStatusEvent(enable))
    }

    override fun updateTitle(title: String) {
        setToolbarTitle(title)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, LocationFragment>() {
        /**
         * Null leaves the fragment to create its own subcomponent on first use.
         */
        private var shakeSubComponent: ShakeSubComponent? = null

        fun shakeSubComponent(shakeSubComponent: ShakeSubComponent?): Builder {
            this.shakeSubComponent = shakeSubComponent
            return this
        }

        override fun initClass(): Class<LocationFragment> {
            return LocationFragment::class.java
        }

        override fun build(): LocationFragment {
            return super.build().apply {
                // Set after the base build creates the fragment; null here keeps the lazy creation
                // in getShakeSubComponent.
                this.shakeSubComponent = this@Builder.shakeSubComponent
            }
        }
    }
}
