/*
 * Hosts the event search screen. It reads a hasCommunity flag from its launch extras and builds a
 * SearchFragment with that flag and an events subcomponent taken from HomeActivity's home
 * controller component. It then places the fragment in frameEventSearch. Spoken queries that
 * arrive as new ACTION_SEARCH intents are posted to the shared event bus. Back presses go to the
 * fragment first, and the flag is handed to willSaveVariables so the base activity can save and
 * restore it. The nested Builder writes the flag under the same "hasCommunity" key that initExtras
 * reads.
 */
package com.zalviren.carbon.view.event.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.ActivityEventSearchBinding
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import com.drarerex.frame.view.base.BasePresenterImpl

class EventSearchActivity : SimpleActivity<ActivityEventSearchBinding>() {

    // fields
    private var hasCommunity: Boolean? = null

    // components
    private var _eventsSubComponent: EventsSubComponent? = null

    // the instance of the search fragment
    private var searchFragment: SearchFragment? = null

    // view binding creator
    override fun inflateBindingView(layoutInflater: LayoutInflater): ActivityEventSearchBinding {
        return ActivityEventSearchBinding.inflate(layoutInflater)
    }

    // init subcomponent for dependency injection
    private val eventsSubComponent: EventsSubComponent
        get() {
            // The subcomponent is created on first access and cached in _eventsSubComponent, so
            // every later read returns that same instance.
            if (_eventsSubComponent == null) {
                val homeControllerComponent = HomeActivity.getHomeControllerComponent()
                _eventsSubComponent = homeControllerComponent.createEventsSubComponent(EventsModule())
            }
            return _eventsSubComponent!!
        }

    override fun initEdgeToEdgeView(): View = viewBinding.frameEventSearch

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // Bundle.getBoolean returns false when the key is absent, so a missing extra becomes false
        // here rather than null.
        hasCommunity = extras.getBoolean("hasCommunity")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // create the search fragment
        searchFragment = SearchFragment.Builder()
            .hasCommunity(hasCommunity ?: false)
            .eventsSubComponent(eventsSubComponent)
            .build()
            .also {
                // add the search fragment
                replaceFragment(R.id.frameEventSearch, it)
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A spoken query from the search view's voice button (this screen is the searchable).
        if (Intent.ACTION_SEARCH == intent.action) {
            // getStringExtra yields null when the intent has no SearchManager.QUERY extra, so the
            // posted event can carry a null query.
            BasePresenterImpl.eventBusManager.post(SearchQueryByVoiceEvent(intent.getStringExtra(SearchManager.QUERY)))
        }
    }

    override fun onBackPress() {
        // When the fragment reports that it consumed the back press, the activity's own back
        // handling in super is skipped.
        if (FragmentHelper.checkBackPressed(searchFragment)) return
        super.onBackPress()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val items = super.willSaveVariables()
        // Pairs the current flag with a setter that writes the restored value back into
        // hasCommunity, cast to a nullable Boolean.
        items.add(VariableHolder(hasCommunity, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(value: Any) {
                hasCommunity = value as Boolean?
            }
        }))
        return items
    }

    /**
     * Builder class for this activity
     */
    class Builder : BaseActivity.CoreBuilder<Builder, EventSearchActivity>() {

        // flag
        private var hasCommunity: Boolean? = null

        override fun initClass(): Class<EventSearchActivity> {
            return EventSearchActivity::class.java
        }

        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)
            intent.putExtra("hasCommunity", hasCommunity)
            return intent
        }

        /**
         * Until this is called, the Builder's flag stays null and is written to the intent as
         * null.
         */
        fun hasCommunity(hasCommunity: Boolean): Builder {
            this.hasCommunity = hasCommunity
            return this
        }
    }
}
