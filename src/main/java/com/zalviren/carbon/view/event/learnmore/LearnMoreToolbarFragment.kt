/*
 * Shows a toolbar screen with rows, each inflated from item_learn_more, that open a URL when
 * tapped. The Builder sets the events subcomponent on the fragment it creates. initDagger injects
 * openUriProvider and telemetry from that subcomponent, or from a new one built from HomeActivity
 * when none was passed. Rows are added in onViewCreated, and their click handlers rely on the
 * injected fields being set by the time a row is tapped.
 */
package com.zalviren.carbon.view.event.learnmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.FragmentLearnMoreBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment
import javax.inject.Inject

class LearnMoreToolbarFragment : SimpleToolbarFragment<FragmentLearnMoreBinding>() {

    @Inject internal lateinit var openUriProvider: OpenUriProvider
    @Inject internal lateinit var telemetry: CarbonTelemetryListener

    private var eventsSubComponent: EventsSubComponent? = null

    override fun initBaseView() = this
    override fun inflateBindingView(
            inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ) = FragmentLearnMoreBinding.inflate(inflater, container, attachToParent)


    /**
     * Inflates with attachToParent false so the row gets layout params from the container without
     * being attached twice. The explicit addView then appends it, so rows appear in the order this
     * method is called.
     */
    private fun addView(
            @DrawableRes iconResId: Int,
            @StringRes titleResId: Int,
            @StringRes descriptionResId: Int,
            listener: View.OnClickListener
    ) {
        val linearLearnMoreContainer = viewBinding.linearLearnMoreContainer
        val view = layoutInflater.inflate(R.layout.item_learn_more, linearLearnMoreContainer, false)
        view.findViewById<ImageView>(R.id.imageIcon).setImageResource(iconResId)
        view.findViewById<TextView>(R.id.textTitle).setText(titleResId)
        view.findViewById<TextView>(R.id.textDescription).setText(descriptionResId)
        view.setOnClickListener(listener)
        linearLearnMoreContainer.addView(view)
    }

    /**
     * Creates a subcomponent only when the Builder supplied none, and caches it in the same field
     * that the Builder writes.
     */
    private fun getEventsSubComponent(): EventsSubComponent =
            eventsSubComponent ?: (HomeActivity.getHomeControllerComponent().createEventsSubComponent(EventsModule())
                    .also { eventsSubComponent = it })

    private fun initReferWebexEvents() {
        addView(
                R.drawable.ic_star_learn_more,
                R.string.events_popup_refer_socio_action,
                R.string.learn_more_refer_socio_description
        ) {
            // The telemetry event is recorded before the refer URL is opened. The other row
            // records none.
            telemetry.trackAppRefer()
            openUriProvider.openUrl(EventHelper.getReferUrl())
        }
    }

    private fun initUseWebexEvents() {
        addView(
                R.drawable.ic_calendar_learn_more,
                R.string.events_popup_use_socio_action,
                R.string.learn_more_use_socio_description,
        ) {
            openUriProvider.openUrl(ResourceHelper.getStringById(R.string.events_use_socio_url))
        }
    }

    override fun initDagger() {
        super.initDagger()
        // Both @Inject fields are lateinit, so touching them before this injection throws
        // UninitializedPropertyAccessException.
        getEventsSubComponent().inject(this)
    }

    override fun initMultiStateLayout() = viewBinding.multiStateFrameLayoutLearnMore

    override fun initNavigationIconRes(): Int {
        // As well as supplying the icon id, this sets the toolbar's navigation content description
        // for accessibility.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.event_sponsor_card_message)
    override fun onNavigationClick() {
        super.onNavigationClick()
        // Routes the toolbar's back arrow through the activity's back handling, after the base
        // click handling runs.
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The call order fixes the row order: the "use" row is listed above the "refer" row.
        initUseWebexEvents()
        initReferWebexEvents()
    }

    class Builder : BaseFragment.CoreBuilder<Builder, LearnMoreToolbarFragment>() {

        private var eventsSubComponent: EventsSubComponent? = null

        fun eventsSubComponent(eventsSubComponent: EventsSubComponent) = apply {
            this.eventsSubComponent = eventsSubComponent
        }

        override fun initClass() = LearnMoreToolbarFragment::class.java
        /**
         * The subcomponent is assigned to the instance after super.build() creates it, so it is a
         * plain field and not a fragment argument; the !! throws if the base build returns null.
         */
        override fun build() = super.build()!!.apply {
            this.eventsSubComponent = this@Builder.eventsSubComponent
        }
    }
}
