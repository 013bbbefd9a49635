/*
 * Hosts the learn-more screen by placing a LearnMoreToolbarFragment into frameLearnMore when the
 * activity is created. The events subcomponent is created lazily from the home controller
 * component and handed to the fragment through its Builder. Back presses go to the fragment first,
 * and fall through to the base handling only when FragmentHelper.checkBackPressed returns false.
 * The nested Builder only names the activity class for the base builder.
 */
package com.zalviren.carbon.view.event.learnmore

import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.ActivityLearnMoreBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class LearnMoreActivity : SimpleActivity<ActivityLearnMoreBinding>() {

    private var eventsSubComponent: EventsSubComponent? = null
    private var learnMoreToolbarFragment: LearnMoreToolbarFragment? = null

    override fun inflateBindingView(inflater: LayoutInflater) = ActivityLearnMoreBinding.inflate(inflater)
    override fun initEdgeToEdgeView() = viewBinding.frameLearnMore

    /**
     * Builds the subcomponent at most once per activity instance and caches it in the field, so
     * repeated calls return the same object; HomeActivity's controller component must be
     * obtainable when this runs.
     */
    private fun getEventsSubComponent(): EventsSubComponent =
            eventsSubComponent ?: (HomeActivity.getHomeControllerComponent().createEventsSubComponent(EventsModule())
                    .also { eventsSubComponent = it })

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        learnMoreToolbarFragment = LearnMoreToolbarFragment.Builder()
                .eventsSubComponent(getEventsSubComponent())
                .build()
        // The !! cannot throw here because the field was assigned on the line above.
        replaceFragment(R.id.frameLearnMore, learnMoreToolbarFragment!!)
    }

    override fun onBackPress() {
        if (FragmentHelper.checkBackPressed(learnMoreToolbarFragment)) return
        super.onBackPress()
    }

    class Builder : BaseActivity.CoreBuilder<Builder, LearnMoreActivity>() {

        override fun initClass(): Class<LearnMoreActivity> = LearnMoreActivity::class.java
    }
}
