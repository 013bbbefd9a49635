/*
 * Shows the current user's QR code for an event component next to their profile details, and lets
 * the user share it as an image. The Builder puts eventId and componentId on the fragment, and
 * willSaveVariables registers them for state restoration. onViewCreated calls execute, which asks
 * QrPresenterImpl to load the QR and binds the profile, or leaves the screen if either id is
 * missing. The export menu item requests storage permissions and, once all are granted, records
 * telemetry and shares a bitmap captured from the QR image view.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentQrToolbarBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

open class QrToolbarFragment :
    BaseToolbarFragment<FragmentQrToolbarBinding, QrView, QrPresenter>(),
    QrView {

    /**
     * Both ids must be set, through Builder or restored state, before onViewCreated; if either is
     * null, the screen closes.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean,
    ) = FragmentQrToolbarBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter() = QrPresenterImpl()

    override fun initBaseView() = this

    override fun initDagger() {
        super.initDagger()

        // telemetry is lateinit and is filled here through the event landing subcomponent; reading
        // it before this call throws UninitializedPropertyAccessException.
        EventLandingFragment.getEventLandingSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.msflQr

    /**
     * Sets the back button's accessibility description as a side effect before returning the arrow
     * icon.
     */
    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle() = ResourceHelper.getStringById(R.string.my_qr_title)

    override fun initToolbarMenuResId() = R.menu.menu_qr

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        execute()
    }

    private fun execute() {
        if (eventId != null && componentId != null) {
            // !! is needed because mutable class properties cannot be smart-cast; the null check
            // above guards both values.
            presenter.executeQr(eventId!!, componentId!!)
            bindUserView()
        }
        else {
            Log.e(
                TAG,
                "onViewCreated: ",
                NullPointerException("eventId -> $eventId or componentId -> $componentId is null"),
            )
            // Without both ids the QR cannot be requested, so the screen is left instead of
            // showing an unfilled layout.
            onNavigationClick()
        }
    }

    private fun bindUserView() {
        // run makes the profile the receiver, so pictureUrl, fullName, title and company below are
        // its members; fullName is assigned directly, while title and company go through
        // setTextByVisibility.
        SessionManager.getCurrentProfile().run {
            GlideProvider.loadUrl(
                baseActivity,
                pictureUrl,
                viewBinding.imageAvatar,
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar),
                RequestOptions.circleCropTransform(),
            )

            viewBinding.textFullName.text = fullName
            TextUtilsFrame.setTextByVisibility(title, viewBinding.textTitle)
            TextUtilsFrame.setTextByVisibility(company, viewBinding.textCompany)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_export -> {
                Logger.d(TAG, "onMenuItemClick: action_download has been clicked")
                requestPermissionAndShare()
                return true
            }

            else -> super.onMenuItemClick(item)
        }
    }

    private fun requestPermissionAndShare() {
        // onSameThread delivers the listener callbacks on the calling thread, which here is the
        // menu click's thread.
        Dexter.withContext(baseActivity)
            .withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken,
                ) {
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    // Permanent denial is checked first and opens the settings dialog; if a
                    // permission is denied but not permanently, neither branch matches and nothing
                    // happens.
                    when {
                        report.isAnyPermissionPermanentlyDenied -> PermissionHelper.showSettingsDialog(
                            baseActivity,
                        )

                        report.areAllPermissionsGranted() -> {
                            Logger.d(
                                TAG,
                                "onPermissionsChecked: All permissions are granted!",
                            )

                            telemetry.trackQrShare(eventId, componentId)

                            // The bitmap is captured from imageQr as currently drawn, so its
                            // content depends on fillQr having already set the background.
                            ShareHelper.shareImageWithText(
                                baseActivity, "",
                                EventHelper.getBitmapFromView(viewBinding.imageQr)
                            )
                        }
                    }
                }
            })
            .withErrorListener {
                showSnackbarError(R.string.please_try_again)
            }
            .onSameThread()
            .check()
    }

    // region Callback
    override fun fillQr(qrDrawable: Drawable) {
        Logger.d(TAG, "fillQr() called with: qrDrawable = [$qrDrawable]")

        // The drawable is set as the background, so it is drawn stretched to the view's bounds.
        viewBinding.imageQr.background = qrDrawable
    }
    // endregion

    // region Save State Callback
    override fun willSaveVariables() = super.willSaveVariables().apply {
        // Each VariableHolder pairs the current value with a setter that receives the restored
        // value and casts it back to Long.
        add(
            VariableHolder(
                eventId,
                object : OnAsyncSetter<Any>() {
                    override fun onObjectResult(input: Any) {
                        eventId = input as Long
                    }
                },
            ),
        )
        add(
            VariableHolder(
                componentId,
                object : OnAsyncSetter<Any>() {
                    override fun onObjectResult(input: Any) {
                        componentId = input as Long
                    }
                },
            ),
        )
    }
    // endregion

    class Builder : BaseFragment.CoreBuilder<Builder, QrToolbarFragment>() {

        private var eventId: Long? = null
        private var componentId: Long? = null

        /**
         * The ids are copied onto the fragment after the base builder creates it; any id left
         * unset stays null and sends execute down its close path.
         */
        override fun build(): QrToolbarFragment {
            val fragment = super.build()
            fragment.eventId = eventId
            fragment.componentId = componentId

            return fragment
        }

        fun eventId(eventId: Long) = apply { this.eventId = eventId }

        fun componentId(componentId: Long) = apply { this.componentId = componentId }

        override fun initClass() = QrToolbarFragment::class.java
    }
}
