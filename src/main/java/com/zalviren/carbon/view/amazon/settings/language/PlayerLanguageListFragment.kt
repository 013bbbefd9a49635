/*
 * Shows a searchable list of player languages and, when a row is tapped, saves it as either the
 * caption or the TTS language, depending on the picker type. It then passes the old and new
 * language keys to the presenter and navigates back. The Builder copies the picker type and
 * optional subcomponents onto a new instance, and initDagger injects the presenter from one of
 * them. Text typed into the SearchView goes through a debounced Rx stream into the adapter's
 * filter, and scrollToSelectedLanguage moves the list to a given language.
 */
package com.zalviren.carbon.view.amazon.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent
import com.zalviren.carbon.databinding.FragmentPlayerLanguageListBinding
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.view.amazon.settings.language.adapter.PlayerLanguageAdapter
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayerLanguageListFragment : BaseListFragment<FragmentPlayerLanguageListBinding,
        PlayerLanguage, RecyclerView, PlayerLanguageAdapter, PlayerLanguageListView,
        PlayerLanguageListPresenter>(), PlayerLanguageListView {

    /**
     * Set by initDagger and returned from initPresenter; reading this lateinit before injection
     * throws.
     */
    @Inject
    internal lateinit var presenterLanguageList: PlayerLanguageListPresenter

    /**
     * Decides both the toolbar title and which of caption or TTS settings persistLanguage writes;
     * set by Builder.build and restored through willSaveVariables.
     */
    private var playerLanguagePickerType = PlayerLanguagePickerType.CAPTION

    /**
     * When non-null, initDagger injects from this instead of the Amazon subcomponent.
     */
    private var vodPlayerSubComponent: VodPlayerSubComponent? = null

    /**
     * Either handed in by the Builder or created and cached on first use by
     * getAmazonPlayerSubComponent.
     */
    private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null

    @Synchronized
    private fun getAmazonPlayerSubComponent(): AmazonPlayerSubComponent {
        amazonPlayerSubComponent?.let { return it }
        val component = HomeActivity.getHomeControllerComponent()
            .createAmazonPlayerSubComponent(AmazonPlayerModule())
        amazonPlayerSubComponent = component
        return component!!
    }


    override fun initBaseView(): PlayerLanguageListView = this

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) =
        FragmentPlayerLanguageListBinding.inflate(inflater, container, attachToParent)


    override fun initPresenter() = presenterLanguageList

    /**
     * Every row click persists the clicked language; the super call keeps the base listener's
     * behaviour.
     */
    override fun initRecyclerAdapter() = PlayerLanguageAdapter(object : BaseRecyclerAdapter.ItemClickListener<PlayerLanguage> {
        override fun onItemClicked(item: PlayerLanguage) {
            super.onItemClicked(item)
            persistLanguage(item)
        }
    })

    /**
     * Hides the keyboard, then waits 750 ms on the main thread before saving; the timer is
     * registered with addDisposable together with the fragment's other subscriptions.
     */
    @Synchronized
    private fun persistLanguage(playerLanguage: PlayerLanguage) {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        addDisposable(
            Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableCompletableObserver(this@PlayerLanguageListFragment,
                    true) {
                    override fun onComplete() {
                        super.onComplete()

                        val languageVisibleName = playerLanguage.visibleLanguage

                        if (PlayerLanguagePickerType.CAPTION == getLanguagePickerType()) {

                            // The key is read before and after the visible name is persisted, so
                            // the presenter receives the key in effect before the change and the
                            // one after it.
                            val languageKey = CaptionManager.getCaptionLanguageKey(baseActivity)
                            CaptionManager.persistCaptionLanguageVisibleName(baseActivity, languageVisibleName)
                            val newLanguageKey = CaptionManager.getCaptionLanguageKey(baseActivity)

                            presenter.updateCaptionLanguage(languageVisibleName, languageKey, newLanguageKey)


                        } else {
                            // Any picker type other than CAPTION is handled here, using the same
                            // before/after key reads for TTS.
                            val languageKey = CaptionManager.getTtsLanguageKey(baseActivity)
                            CaptionManager.persistTtsLanguageVisibleName(baseActivity, languageVisibleName)
                            val newLanguageKey = CaptionManager.getTtsLanguageKey(baseActivity)

                            presenter.updateTtsLanguage(languageVisibleName, languageKey, newLanguageKey)

                        }

                        // Leaves the picker only after the presenter has been given the new
                        // choice.
                        activityBackPress()
                    }
                })
        )

    }

    /**
     * Hands the query to the adapter's filter; if the adapter or its filter is null, nothing
     * happens.
     */
    @Synchronized
    private fun search(searchQuery: String? = "") {
        listadapter?.filter?.filter(searchQuery)
    }


    @Synchronized
    private fun setupToolbar() {

        viewBinding.layoutToolbar.run {

            toolbar.run {
                // CAPTION gives the caption_language title; any other type gives audio_language.
                title = ResourceHelper.getStringById(
                    if (PlayerLanguagePickerType.CAPTION == getLanguagePickerType()) R.string.caption_language
                    else R.string.audio_language
                )

                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationContentDescription(R.string.accessibility_back)
                setNavigationOnClickListener { activityBackPress() }

            }


        }


        // Wraps the SearchView listener in an Observable, so every keystroke and every submit
        // emits the current text. debounce passes on only the last value after 250 ms of quiet:
        // typing "fre" quickly causes one filter call with "fre". observeOn means search runs on
        // the main thread.
        addDisposable(Observable.create<String> { emitter ->

            viewBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // A submit also hides the keyboard before emitting the query.
                override fun onQueryTextSubmit(query: String): Boolean {

                    KeyboardUtils.hideSoftKeyboard(baseActivity)

                    emitter.onNext(query)

                    // Returning true marks the submit as handled by this listener.
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {

                    emitter.onNext(newText)

                    return true
                }

            })

        }
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onComplete() {
                    Logger.d(TAG, "onComplete() called")
                }

                override fun onNext(query: String) {
                    Logger.d(TAG, "onNext() called with: query = $query")
                    search(query)
                }

                override fun onError(e: Throwable) {
                    Logger.e(TAG, "onError: ", e)
                }
            }))


    }

    override fun getLanguagePickerType() = playerLanguagePickerType

    // Keeps the picker type across state restoration; initDagger falls back for the subcomponents
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolders = super.willSaveVariables()
        // Saves the current type along with a setter that writes the restored value back to the
        // field.
        variableHolders.addVariable(playerLanguagePickerType) { playerLanguagePickerType = it }
        return variableHolders
    }

    /**
     * A VOD subcomponent from the Builder takes priority; otherwise the Amazon one is used, and it
     * is built on demand if the Builder supplied none.
     */
    override fun initDagger() {
        super.initDagger()

        if (vodPlayerSubComponent != null) {
            vodPlayerSubComponent!!.inject(this)
        } else
        // Dagger injection
            getAmazonPlayerSubComponent().inject(this)
    }

    /**
     * Sets up the empty state with the no_data_text string and an icon value of -1.
     */
    override fun initMultiStateLayout() = with(viewBinding.msflPlayerLanguage) {
        setNoDataIcon(-1)
        setNoDataText(R.string.no_data_text)
        return@with this
    }

    override fun initRecyclerView() = with(viewBinding.recyclerList) {
        return@with this
    }


    /**
     * Hides the keyboard before the base class tears down the view.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setupToolbar()


    }

    /**
     * Scrolls only when a language is given and the list exists. The work is posted so it runs
     * after the RecyclerView's queued work. Only a LinearLayoutManager is handled. A position
     * below 0 from findItemPosition means the language is absent, and nothing scrolls. Offset 0
     * puts the item at the top of the list. Any exception is logged rather than thrown.
     */
    override fun scrollToSelectedLanguage(selectedLanguage: PlayerLanguage?) {

        selectedLanguage?.let { safeSelectedLanguage ->


            listRv?.let { safeRecyclerView ->

                safeRecyclerView.post {

                    try {
                        safeRecyclerView.layoutManager?.let {

                            if (it is LinearLayoutManager) {
                                listadapter.itemList?.let { itemList ->
                                    val selectedLanguagePosition =
                                        ListUtils.findItemPosition(itemList, safeSelectedLanguage)
                                    if (selectedLanguagePosition > -1) {
                                        it.scrollToPositionWithOffset(selectedLanguagePosition, 0)
                                    }
                                }
                            }

                        }

                    } catch (ex: Exception) {
                        Logger.e(TAG, "scrollToSelectedLanguage: ", ex)
                    }

                }

            }

        }

    }

    /**
     * Collects the picker type, which defaults to CAPTION, and the optional subcomponents, then
     * copies them onto the instance created by the base builder.
     */
    class Builder : BaseFragment.CoreBuilder<PlayerLanguageListFragment.Builder, PlayerLanguageListFragment>() {

        private var vodPlayerSubComponent: VodPlayerSubComponent? = null

        private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null

        private var playerLanguagePickerType: PlayerLanguagePickerType = PlayerLanguagePickerType.CAPTION

        override fun initClass() = PlayerLanguageListFragment::class.java

        fun vodPlayerSubComponent(vodPlayerSubComponent: VodPlayerSubComponent?): Builder {
            this.vodPlayerSubComponent = vodPlayerSubComponent
            return this
        }

        fun amazonPlayerSubComponent(amazonPlayerSubComponent: AmazonPlayerSubComponent?): Builder {
            this.amazonPlayerSubComponent = amazonPlayerSubComponent
            return this
        }


        fun playerLanguagePicker(playerLanguagePickerType: PlayerLanguagePickerType): Builder {
            this.playerLanguagePickerType = playerLanguagePickerType
            return this
        }

        override fun build(): PlayerLanguageListFragment {
            // The !! throws if the base builder returns null.
            val instance = super.build()!!
            instance.playerLanguagePickerType = playerLanguagePickerType
            instance.amazonPlayerSubComponent = amazonPlayerSubComponent
            instance.vodPlayerSubComponent = vodPlayerSubComponent

            return instance
        }
    }
}
