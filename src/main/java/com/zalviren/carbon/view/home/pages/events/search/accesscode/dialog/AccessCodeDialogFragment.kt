/*
 * Shows a dialog where the user types an event access code and hands it to the presenter for
 * lookup. The fragment wires the input field and the submit and cancel buttons, uppercases what is
 * typed, and enables submit only for non-blank text. Its Dagger subcomponents are either passed in
 * through the Builder or created lazily: the events one first, then the search one from it. The
 * search subcomponent injects the presenter. The presenter then calls back through the view
 * interface to open the event overview, close the dialog or the parent screen, or show errors.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.inputmethod.EditorInfo
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent
import com.zalviren.carbon.databinding.FragmentDialogAccessCodeBinding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

class AccessCodeDialogFragment : BaseDialogFragment<FragmentDialogAccessCodeBinding, AccessCodeDialogFragmentView, AccessCodeDialogFragmentPresenter>(), AccessCodeDialogFragmentView {

    @Inject
    internal lateinit var presenterAccessCode: AccessCodeDialogFragmentPresenter

    override fun initPresenter(): AccessCodeDialogFragmentPresenter {
        return presenterAccessCode
    }

    /**
     * Chooses which description string initViews shows; only the Builder sets it, and it is
     * registered for saving in willSaveVariables.
     */
    private var hasCommunity: Boolean = false
    /**
     * Both subcomponent fields stay null until the computed getters below fill them; a value
     * supplied by the Builder is reused as it is.
     */
    private var eventsSubComponent: EventsSubComponent? = null
    private var searchSubComponent: SearchSubComponent? = null

    private val eventsSubComponentComputed: EventsSubComponent
        get() {
            // Created on first access from the HomeActivity controller component and then cached,
            // so the search subcomponent and the overview fragment share one instance.
            if (eventsSubComponent == null) {
                eventsSubComponent = HomeActivity.getHomeControllerComponent().createEventsSubComponent(EventsModule())
            }
            return eventsSubComponent!!
        }

    private val searchSubComponentComputed: SearchSubComponent
        get() {
            if (searchSubComponent == null) {
                // Built from the events subcomponent, so reading this getter may create that one
                // as well.
                searchSubComponent = eventsSubComponentComputed.createSearchSubComponent(SearchModule())
            }
            return searchSubComponent!!
        }

    override fun initBaseView(): AccessCodeDialogFragment {
        return this
    }

    override fun initDialogStyle(): Int {
        return R.style.CarbonDialogFragmentStyle
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return (viewBinding as FragmentDialogAccessCodeBinding).multiStateFrameLayoutAccessCode
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentDialogAccessCodeBinding {
        return FragmentDialogAccessCodeBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {

        (viewBinding as FragmentDialogAccessCodeBinding).textDescription
            .setText(ResourceHelper.getStringById(if (hasCommunity) R.string.access_code_description_with_community else R.string.access_code_description))

        (viewBinding as FragmentDialogAccessCodeBinding).btnSubmit.setOnClickListener { checkValidity() }
        (viewBinding as FragmentDialogAccessCodeBinding).btnCancel.setOnClickListener { closeDialog() }

        (viewBinding as FragmentDialogAccessCodeBinding).textInputAccessCode.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    super.onTextChanged(text, start, before, count)
                    (viewBinding as FragmentDialogAccessCodeBinding).btnSubmit.isEnabled = TextUtilsFrame.isNotEmptyTrimmed(text)
                }
            })

            it.imeOptions = EditorInfo.IME_ACTION_DONE
            it.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (event == null || event.action == KeyEvent.ACTION_DOWN) checkValidity()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // AllCaps uppercases text as it is entered, so typing "ab12" sends "AB12". Assigning
            // the array replaces any filters the field had before.
            it.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        }
    }

    /**
     * Shared by the submit button and the keyboard action. It hides the keyboard and clears the
     * previous inline error so a stale message does not linger, then sends the untrimmed text to
     * the presenter.
     */
    private fun checkValidity() {
        KeyboardUtils.hideSoftKeyboard(baseActivity, (viewBinding as FragmentDialogAccessCodeBinding).textInputAccessCode)
        (viewBinding as FragmentDialogAccessCodeBinding).textInputLayoutAccessCode.error = null
        presenterAccessCode.searchWithAccessCode((viewBinding as FragmentDialogAccessCodeBinding).textInputAccessCode.text.toString())
    }

    override fun openEventOverview(event: Event) {
        // The dialog is dismissed before the overview is added to the parent container. The
        // overview receives the same events subcomponent this dialog uses.
        closeDialog()
        addFragmentToParent(
            parentBaseContainerId,
            EventOverviewFragment.Builder().event(event)
                .eventId(event.id).isCommunity(EventHelper.isEventCommunity(event))
                .eventsSubComponent(eventsSubComponentComputed).build()
        )
    }

    override fun closeDialog() {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        dismiss()
    }

    override fun closeParentScreen() {
        // Finishes the hosting activity; the presenter calls this when the found event is already
        // attended.
        baseActivity.finishActivity()
    }

    override fun showCodeErrorForTimeout(title: String, message: String) {
        // Shows the message through the dialog manager rather than under the field; the presenter
        // closes this dialog right after.
        EventHelper.showCodeError(dialogManager, title, message)
    }

    override fun showEditTextError(message: String) {
        (viewBinding as FragmentDialogAccessCodeBinding).textInputLayoutAccessCode.error = message
    }

    override fun initDagger() {
        super.initDagger()
        // presenterAccessCode is lateinit and is filled only by this injection, so reading it
        // before this point throws.
        searchSubComponentComputed.inject(this)
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()
        // Only hasCommunity is registered, and the setter casts the stored value back to Boolean.
        // The subcomponent fields are not registered, so when they are null the computed getters
        // create fresh ones.
        variables.add(VariableHolder(hasCommunity, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                hasCommunity = input as Boolean
            }
        }))
        return variables
    }

    /**
     * The values are copied onto the fragment in build. A subcomponent left unset stays null and
     * is created lazily by the fragment.
     */
    class Builder : CoreBuilder<Builder, AccessCodeDialogFragment>() {
        private var hasCommunity: Boolean = false
        private var eventsSubComponent: EventsSubComponent? = null
        private var searchSubComponent: SearchSubComponent? = null

        override fun initClass(): Class<AccessCodeDialogFragment> {
            return AccessCodeDialogFragment::class.java
        }

        override fun build(): AccessCodeDialogFragment {
            // The result of super.build() is asserted non-null, and the fields are assigned after
            // the fragment is constructed.
            val fragment = super.build()!!
            fragment.hasCommunity = hasCommunity
            fragment.eventsSubComponent = eventsSubComponent
            fragment.searchSubComponent = searchSubComponent
            return fragment
        }

        fun hasCommunity(hasCommunity: Boolean): Builder {
            this.hasCommunity = hasCommunity
            return this
        }

        fun eventsSubComponent(eventsSubComponent: EventsSubComponent): Builder {
            this.eventsSubComponent = eventsSubComponent
            return this
        }

        fun searchSubComponent(searchSubComponent: SearchSubComponent): Builder {
            this.searchSubComponent = searchSubComponent
            return this
        }
    }
}
