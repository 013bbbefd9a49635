/*
 * Looks up an event by access code and decides where the user goes next. A Realm instance is
 * opened when the view attaches and closed when it detaches, and the search reads the user's own
 * events through it. The result pairs the event with whether it is already attended. That flag
 * chooses between finishing the screen while posting a landing event, and opening the overview.
 * Failures are routed to a dialog, an inline field error or a snackbar.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm

class AccessCodeDialogFragmentPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseDialogFragmentPresenterImpl<AccessCodeDialogFragmentView>(), AccessCodeDialogFragmentPresenter {
    private var realm: Realm? = null

    override fun attachView(view: AccessCodeDialogFragmentView, compositeDisposable: CompositeDisposable) {
        // Opened before the base attach, so the instance exists for any search started once the
        // view is attached; detachView closes it.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun searchWithAccessCode(accessCode: String) {
        // The chain runs the server lookup, then loads my events through the held Realm, checks
        // attendance with EventHelper and wraps the result as (event, isAttended).
        addDisposable(
            eventInteractor.searchWithAccessCode(accessCode)
                .flatMap { event ->
                    eventInteractor.getMyEvents(realm)
                        .flatMap { realmMyEvents -> EventHelper.checkEventIsAttended(event, realmMyEvents) }
                        .flatMap { isAttended -> Single.just(Pair<Event, Boolean>(event, isAttended)) }
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<Pair<Event, Boolean>>(this@AccessCodeDialogFragmentPresenterImpl.view, true, false) {
                    override fun onSuccess(eventPair: Pair<Event, Boolean>) {
                        super.onSuccess(eventPair)
                        val event = eventPair.first
                        // If the event is attended, the parent screen is finished and an
                        // OpenEventLandingInHomeActivityEvent carrying event.id is posted on the
                        // event bus. Otherwise the overview is opened.
                        if (eventPair.second) {
                            this@AccessCodeDialogFragmentPresenterImpl.view.closeParentScreen()
                            eventBusManager.post(OpenEventLandingInHomeActivityEvent(event.id))
                        } else {
                            this@AccessCodeDialogFragmentPresenterImpl.view.openEventOverview(event)
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        if (error is OnPurposeException) {
                            // One specific code shows the title and message in a dialog and then
                            // closes this dialog. Other OnPurposeException messages appear under
                            // the input field, and any other error goes to a snackbar.
                            if ("2314" == error.getCode()) {
                                this@AccessCodeDialogFragmentPresenterImpl.view.showCodeErrorForTimeout(
                                    error.title,
                                    error.message!!
                                )
                                this@AccessCodeDialogFragmentPresenterImpl.view.closeDialog()
                            } else {
                                this@AccessCodeDialogFragmentPresenterImpl.view.showEditTextError(error.message!!)
                            }
                        } else {
                            this@AccessCodeDialogFragmentPresenterImpl.view.showSnackbar(error.message)
                        }
                    }
                }) as Disposable
        )
    }
}
