/*
 * Runs the settings screen's account actions: deleting the account after the user
 * re-authenticates, logging out, and sending an app review. Deletion starts in checkDelete, which
 * reads the stored login method and re-authenticates with that provider to get an email.
 * continueWithDeletion compares that email with the session's and removes the Firebase account,
 * and accountDeleteObserver then calls deleteAccount to delete the backend user and clear the
 * session. Google and external sign-ins finish later, through signInGoogleWithData or the
 * @Subscribe event handlers, and all of them feed the same chain. attachView must run first
 * because it creates firebaseAuthInteractor.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.Intent
import com.zalviren.carbon.R
import com.zalviren.carbon.model.event.ExternalSSOLoginEvent
import com.zalviren.carbon.model.event.ExternalWebexLoginEvent
import com.zalviren.carbon.provider.helper.AuthHelper
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.android.gms.common.api.ApiException
import com.google.common.eventbus.Subscribe
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.FrameReviewManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Each flow is added with addDisposable, and the UI callbacks are switched to the main thread only
 * where observeOn is applied.
 */
class SettingsPresenterImpl(
        private val sessionManager: SessionManager,
        private val userInteractor: UserInteractor,
        private val linkedInAuthInteractor: LinkedInAuthInteractor,
        private val singleSignOnInteractor: SingleSignOnInteractor,
        private val webexAuthInteractor: WebexAuthInteractor,
        private val eventInteractor: EventInteractor,
        private val reviewManager: CarbonReviewManager,
        private val telemetry: CarbonTelemetryListener) :
        BaseToolbarFragmentPresenterImpl<SettingsView>(), SettingsPresenter {

    //Google Sign In
    private lateinit var firebaseAuthInteractor: FirebaseAuthInteractor
    /**
     * Holds the open Google re-authentication Single; checkDelete sets it, and
     * signInGoogleWithData completes or fails it once the sign-in activity returns.
     */
    private var googleSignInEmitter: SingleEmitter<String>? = null

    ///////////////////////////////////////////////////////////////////////////
    // BasePresenterImpl
    ///////////////////////////////////////////////////////////////////////////

    override fun attachView(view: SettingsView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // firebaseAuthInteractor is lateinit, so every Firebase call in this class depends on this
        // call having run first.
        setUpGoogleClient()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Delete
    ///////////////////////////////////////////////////////////////////////////

    private fun continueWithDeletion(localEmail: String, loggedInEmail: String): Completable {
        // The check runs when the Completable is subscribed, so onLoadMoreState is shown only
        // after re-authentication has produced an email.
        return Completable.create { emitter ->
            Logger.d(TAG, "loggedInEmail: $loggedInEmail")
            view.onLoadMoreState()
            if (localEmail == loggedInEmail) {
                emitter.onComplete()
            } else {
                // This exception type signals the email mismatch, and getDeleteErrorMessage turns
                // it into the "correct email" error message.
                emitter.onError(NullPointerException())
            }
        }
                .andThen(firebaseAuthInteractor.removeAccount())
                .onErrorResumeNext {
                    // Posts the listener event again with true, as checkDelete does on failure,
                    // then passes the original error on so the observer can report it.
                    SessionManager.fireUpdateFirebaseAuthStateListenerEvent(eventBusManager, true)
                            .andThen(Completable.error(it))
                }
    }

    /**
     * With no session user, deleting makes no sense, so it logs out. A user without an email gets
     * no action at all.
     */
    @Synchronized override fun checkDelete() {
        val user = sessionManager.user
        if(user == null){
            logout()
            return
        }
        val safeEmail = user.email
        if(safeEmail != null) {
            // Posts the listener event with false before re-authentication starts; every failure
            // path below posts true again.
            addDisposable(SessionManager.fireUpdateFirebaseAuthStateListenerEvent(eventBusManager, false)
                    .andThen(userInteractor.loginMethod)
                    .flatMap { provider ->
                        Logger.d(TAG, "provider: $provider")
                        // The branches compare with "google" and "linkedin", because replace
                        // removes ".com" from each literal. Any other value goes to the external
                        // branch.
                        when (provider) {
                            "password" -> view.passwordFromUser.flatMap {
                                // Password accounts ask the view for the password and sign in
                                // again, then pass on the session email as the re-authenticated
                                // one.
                                firebaseAuthInteractor
                                        .signInFirebase(safeEmail, it)
                            }.map {
                                safeEmail
                            }
                            "google.com".replace(".com", "") -> {
                                // Signs out of Google first so the sign-in intent offers a fresh
                                // choice, then parks the Single until signInGoogleWithData
                                // resolves the stored emitter.
                                firebaseAuthInteractor
                                        .signOutFromGooglePlus()
                                        .andThen(Single.create<String> { emitter ->
                                            googleSignInEmitter = emitter
                                            val signInIntent = firebaseAuthInteractor
                                                    .googleSignInClient.signInIntent
                                            // The Single stays pending until the activity result
                                            // reaches signInGoogleWithData; it completes with the
                                            // Firebase user's uid.
                                            view.signInGooglePlus(signInIntent)
                                        })
                            }
                            "linkedin.com".replace(".com", "") -> {
                                view.onContentState()
                                // Logs out of LinkedIn and logs in again, exchanges the LinkedIn
                                // user for a backend custom token, signs into Firebase with it and
                                // emits the LinkedIn email.
                                linkedInAuthInteractor
                                        .logout()
                                        .andThen(linkedInAuthInteractor.login())
                                        .flatMap { user ->
                                            userInteractor.loginWithCustom(user.uid, user.email,
                                                    "linkedin", linkedInAuthInteractor.currentAccessToken)
                                                    .flatMap {
                                                        firebaseAuthInteractor
                                                                .signInWithCustomToken(it)
                                                    }.flatMap {
                                                        //TODO: Return email or UID?
                                                        Single.just(user.email!!)
                                                    }
                                        }
                            }
                            else -> {
                                // Hides the loading state because the flow leaves the app here.
                                // The result comes back as an ExternalSSOLoginEvent or
                                // ExternalWebexLoginEvent.
                                view.onContentState()
                                //Other providers re-authenticate outside the app
                                AuthHelper.signInExternally(view.baseActivity, provider, true, safeEmail)
                                // The deliberate error ends this chain without deleting anything,
                                // and accountDeleteObserver shows no snackbar for it.
                                Single.error<String>(OnPurposeException("$provider provider is using external login"))
                            }
                        }
                    }
                    .onErrorResumeNext { e: Throwable ->
                        if (e is OnPurposeException) {
                            // OnPurposeException means an external login is still running, so the
                            // listener event is not posted again.
                            Single.error<String>(e)
                        } else {
                            SessionManager.fireUpdateFirebaseAuthStateListenerEvent(eventBusManager, true)
                                    .andThen(Single.error<String>(e))
                        }
                    }
                    .flatMapCompletable { email ->
                        continueWithDeletion(safeEmail, email)
                    }
                    .subscribeWith(accountDeleteObserver))
        }
    }

    /**
     * Runs only after continueWithDeletion has succeeded. It deletes the backend user by id, then
     * clears the local session in order through concatWith.
     */
    @Synchronized private fun deleteAccount() {
        Logger.d(TAG, "deleteAccount() called")
        addDisposable(sessionManager.getUserAsync()
                .flatMapCompletable { user -> userInteractor.deleteUser(user.id) }
                .concatWith(executeClearSession())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableCompletableObserver(view,true) {
                    override fun onComplete() {
                        super.onComplete()
                        try {
                            // The view may already be gone when this completes, so a failed
                            // navigation is only logged.
                            view.goToSplash()
                        } catch (e: Exception) {
                            Logger.e(TAG, "deleteAccount: onComplete: ", e)
                        }
                    }
                }))
    }

    /**
     * Picks up the deletion flow after an external SSO login: the backend turns the SSO token into
     * a custom token, Firebase signs in with it, and the SSO email is then checked against the
     * session email.
     */
    @Subscribe
    internal fun handleExternalSSOLoginEventReceived(externalSSOLoginEvent: ExternalSSOLoginEvent) {
        Logger.d(TAG, "handleExternalSSOLoginEventReceived() called with: " +
                "externalSSOLoginEvent = $externalSSOLoginEvent")
        val ssoUser = externalSSOLoginEvent.ssoUser
        val user = sessionManager.user
        if(user != null){
            val safeEmail = user.email
            if(safeEmail != null){
                // Runs only when a session user with an email exists; otherwise the event is
                // ignored.
                addDisposable(userInteractor.loginWithSSO(ssoUser.uid, ssoUser.email, ssoUser.idToken)
                        .flatMap {
                            firebaseAuthInteractor.signInWithCustomToken(it)
                        }.flatMap {
                            Single.just(ssoUser.email)
                        }
                        .flatMapCompletable { email ->
                            continueWithDeletion(safeEmail, email)
                        }.subscribeWith(accountDeleteObserver))
            }
        }
    }

    /**
     * Same continuation as the SSO handler, but the Webex event already carries a custom token, so
     * no backend exchange is needed.
     */
    @Subscribe internal fun handleExternalWebexLoginEventReceived(externalWebexLoginEvent: ExternalWebexLoginEvent){
        Logger.d(TAG, "handleExternalWebexLoginEventReceived() called with: externalWebexLoginEvent = $externalWebexLoginEvent")
        val webexUser = externalWebexLoginEvent.webexUser
        val user = sessionManager.user
        if(user != null){
            val safeEmail = user.email
            if(safeEmail != null){
                addDisposable(firebaseAuthInteractor
                        .signInWithCustomToken((webexUser.customToken))
                        .flatMap { Single.just(webexUser.email) }
                        .flatMapCompletable { email ->
                            continueWithDeletion(safeEmail, email)
                        }.subscribeWith(accountDeleteObserver))
            }
        }
    }

    /**
     * Logs out on the backend first and clears the local session only if that succeeds; a failed
     * backend logout leaves the session in place.
     */
    override fun logout() {
        Logger.d(TAG, "logout() called")
        addDisposable(userInteractor
                .logout()
                .andThen(executeClearSession())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableCompletableObserver(view,true) {
                    override fun onComplete() {
                        super.onComplete()
                        try {
                            view.goToSplash()
                        } catch (e: Exception) {
                            Logger.e(TAG, "logout: onComplete: ", e)
                        }
                    }
                }))
    }

    /**
     * Shared by logout and deleteAccount so both leave the app in the same cleared state.
     */
    private fun executeClearSession(): Completable = SessionManager.clearSessionTask(firebaseAuthInteractor, eventBusManager, reviewManager, sessionManager, telemetry)

    /**
     * A getter, so each access builds a new observer bound to the current view; no subscription
     * reuses another's observer.
     */
    private val accountDeleteObserver: WorkerDisposableCompletableObserver
        get() = object : WorkerDisposableCompletableObserver(view, true, false) {
            override fun onComplete() {
                super.onComplete()
                deleteAccount()
            }

            // Deliberate external-login errors pass through super.onError without a snackbar. Any
            // other error is turned into a message for the session email.
            override fun onError(e: Throwable) {
                super.onError(e)
                if(e !is OnPurposeException){
                    view.showSnackbarError(getDeleteErrorMessage(e, sessionManager.user?.email ?: ""))
                }
            }
        }

    /**
     * Chooses the message from the error type: its own message for OnPurposeException, Firebase's
     * localized text for bad credentials, and the email hint for a mismatch or a Google
     * ApiException. Anything else gets a generic retry message.
     */
    private fun getDeleteErrorMessage(e: Throwable, email: String): String? {
        when (e) {
            is OnPurposeException -> {
                return e.message
            }
            is FirebaseAuthInvalidCredentialsException -> {
                return e.localizedMessage
            }
            is NullPointerException,
            is ApiException -> {
                return ResourceHelper.getStringById(R.string.settings_delete_account_correct_email_error, email)
            }
            else -> return ResourceHelper.getStringById(R.string.please_try_again)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Google Sign In
    ///////////////////////////////////////////////////////////////////////////

    private fun setUpGoogleClient() {
        // Needs the view's activity, so it can only run once attachView has attached a view.
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.baseActivity)
    }

    override fun sendAppReview(positiveResponse: Boolean, feedback: String) {
        // The review is stamped with the current time in seconds and sent with the fixed source
        // "rate-us".
        val timestamp = DateHelper.getNowSeconds()
        addDisposable(eventInteractor.sendAppReview(positiveResponse, feedback, "rate-us", timestamp)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        if (positiveResponse) {
                            // The Play Store opens only after the review has been saved and only
                            // for a positive response; negative feedback just completes.
                            FrameReviewManager.openGooglePlayStore()
                        }
                    }
                }))

    }

    /**
     * Receives the Google sign-in activity result and forwards its outcome to the Single that
     * checkDelete left pending.
     */
    override fun signInGoogleWithData(data: Intent?) {
        addDisposable(firebaseAuthInteractor
                .signInFirebaseWithData(data)
                .subscribeWith(object : WorkerDisposableSingleObserver<FirebaseUser>(view, false, false) {
                    override fun onSuccess(value: FirebaseUser) {
                        super.onSuccess(value)
                        // Skips the hand-off when no Google re-authentication is pending or its
                        // subscriber has already been disposed.
                        if (googleSignInEmitter != null && !googleSignInEmitter?.isDisposed!!) {
                            // Emits nothing if the uid is null, so the pending Single stays
                            // unresolved.
                            value.uid?.let {
                                googleSignInEmitter?.onSuccess(it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (googleSignInEmitter != null && !googleSignInEmitter?.isDisposed!!) {
                            googleSignInEmitter?.onError(e)
                        }
                    }
                }))
    }

}
