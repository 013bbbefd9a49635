/*
 * Presenter for the search screen. It runs the access-code pre-check through EventInteractor and
 * turns the outcome into view calls: the access code dialog on success, or one of three error
 * displays chosen by error type. Query text from the fragment or from voice events is not searched
 * here; it is re-posted as a SearchQueryEvent on the shared event bus.
 */
package com.zalviren.carbon.view.home.pages.events.search

import com.zalviren.carbon.R
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent
import com.zalviren.carbon.model.event.SearchQueryEvent
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class SearchFragmentPresenterImpl(
        // Network
        private val eventInteractor: EventInteractor) : BaseFragmentPresenterImpl<SearchFragmentView>(), SearchFragmentPresenter {

    // Class Override

    override fun checkAccessCodeDialog() {
        // The subscription is registered with addDisposable so the base presenter tracks it; on
        // completion the view opens the access code dialog.
        addDisposable(
                eventInteractor.preCheckAccessCodeDialog().subscribeWith(
                        object : WorkerDisposableCompletableObserver(view, true, false) {
                            override fun onComplete() {
                                super.onComplete()

                                this@SearchFragmentPresenterImpl.view.showAccessCodeDialog()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)

                                // OnPurposeException carries a title and message for the code
                                // error dialog, with an empty message used when it has none;
                                // offline errors get the no-connection snackbar, and anything else
                                // gets the retry snackbar.
                                if (e is OnPurposeException) {
                                    this@SearchFragmentPresenterImpl.view.showCodeError(e.title,
                                            e.message ?: "")
                                } else if (OfflineErrorManager.checkIfOfflineError(e)) {
                                    this@SearchFragmentPresenterImpl.view.showSnackbarError(R.string.error_no_connection)
                                } else {
                                    this@SearchFragmentPresenterImpl.view.showSnackbarError(R.string.please_try_again)
                                }
                            }
                        })
        )
    }

    @Subscribe
    @Synchronized
    protected fun handleSearchQueryByVoiceEvent(searchQueryByVoiceEvent: SearchQueryByVoiceEvent) {
        Logger.d(TAG,
                "handleSearchQueryByVoiceEvent() called with: searchQueryByVoiceEvent = [" + searchQueryByVoiceEvent + "]")

        // A query that is empty after trimming shows the retry snackbar instead of being sent as a
        // search.
        if (TextUtilsFrame.isNotEmptyTrimmed(*arrayOf(searchQueryByVoiceEvent.query))) {
            searchQuery(searchQueryByVoiceEvent.query)
        } else {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    override fun searchQuery(query: String) {
        // Only broadcasts the query on the shared bus; any searching is done by whatever
        // subscribes to SearchQueryEvent.
        BasePresenterImpl.eventBusManager.post(SearchQueryEvent(query))
    }
}
