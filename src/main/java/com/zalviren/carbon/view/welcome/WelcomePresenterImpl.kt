/*
 * Runs the welcome screen's sign-in and sign-up for Google, LinkedIn, email/password, and Webex or
 * SSO deep links. A provider path first learns whether the account is new, usually through
 * userInteractor.continueUser. executeContinueResult then either updates the ghost user and opens
 * the user info page, or signs into Firebase, trades the Firebase access token for an app login,
 * stores the session, tracks telemetry and opens the splash page. attachView must run before
 * anything else, because it creates firebaseAuthInteractor and signs out of Google and LinkedIn.
 * Deep links that arrive while AuthHelper.waitingForAccountDeletion is set are posted as events on
 * the event bus instead of logging in.
 */
package com.zalviren.carbon.view.welcome

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.ContinueResultHolder
import com.zalviren.carbon.model.entity.DeepLinkParamsHolder
import com.zalviren.carbon.model.entity.ExternalLoginParamsHolder
import com.zalviren.carbon.model.entity.LinkedInUser
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.SSOUser
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.WebexUser
import com.zalviren.carbon.model.event.ExternalSSOLoginEvent
import com.zalviren.carbon.model.event.ExternalWebexLoginEvent
import com.zalviren.carbon.model.event.FirebaseEmailEvent
import com.zalviren.carbon.provider.helper.AuthHelper
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.CryptoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper.getStringById
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl
import com.drarerex.frame.view.base.BasePresenterImpl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

import java.io.UnsupportedEncodingException

/**
 * Holds no screen state of its own besides firebaseAuthInteractor; each Rx chain is handed to
 * addDisposable so its lifetime follows the composite disposable given in attachView.
 */
class WelcomePresenterImpl(val sessionManager: SessionManager, val userInteractor: UserInteractor, val linkedInAuthInteractor: LinkedInAuthInteractor, val telemetry: CarbonTelemetryListener) : BaseActivityPresenterImpl<WelcomeView>(), WelcomePresenter {

    /**
     * Assigned only in setUpGoogleClient, so any method reaching it before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAuthInteractor: FirebaseAuthInteractor


    override fun attachView(view: WelcomeView, compositeDisposable: CompositeDisposable) {
        // super must run first, because setUpGoogleClient reads the view's activity to build the
        // Firebase interactor.
        super.attachView(view, compositeDisposable)
        setUpGoogleClient()
        setupLinkedInClient()
    }

    /*
    * Presenter
    * */
    private fun checkLogin(completable: Completable): DisposableCompletableObserver {
        // Only success is handled here, by navigating to the splash page; errors are left to the
        // base observer.
        return completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()
                view.goToSplashPage()
            }
        })
    }

    /* Returns empty string in case of error */
    private fun decodeBase64(coded: String): String {
        // Starts empty so that a decoding exception yields an empty string, which
        // handleDeepLinkParams treats as missing data.
        var valueDecoded: ByteArray = ByteArray(0)
        try {
            valueDecoded = CryptoHelper.base64Decode(coded)
        } catch (e: UnsupportedEncodingException) {
            Logger.e(TAG, "decodeBase64 error:", e)
        }

        // Bytes are turned into text with the platform default charset.
        return String(valueDecoded)
    }

    /* @isSignUp - indicating continue signUp or login result */
    private fun executeContinueResult(isSignUp: Boolean, providerInfo: ProviderInfo, linkedInUser: LinkedInUser? = null, ssoUser: SSOUser? = null, webexUser: WebexUser? = null) {
        // A new account goes to the ghost-user update; an existing one goes to the Firebase login.
        // The user objects are used only by the sign-up branch.
        if (isSignUp) {
            executeProviderSignUp(providerInfo, linkedInUser, ssoUser, webexUser)
        } else {
            executeProviderLogin(providerInfo)
        }
    }

    /* Completes flow from continue request */
    private fun executeProviderLogin(providerInfo: ProviderInfo) {
        view.onContentState()

        // Google signs in with the stored account; LinkedIn, Webex and SSO all use the custom
        // token kept in commonProviderInfo. An unknown type becomes an error Single, so the
        // failure reaches the observer rather than being thrown here.
        val login = when (providerInfo.providerType) {
            "google.com" -> firebaseAuthInteractor.signInFirebaseWithAccount(providerInfo.googleSignInAccount)
            "linkedin.com" -> firebaseAuthInteractor.signInWithCustomToken(providerInfo.commonProviderInfo)
            "webex" -> firebaseAuthInteractor.signInWithCustomToken(providerInfo.commonProviderInfo)
            "sso" -> firebaseAuthInteractor.signInWithCustomToken(providerInfo.commonProviderInfo)
            else -> Single.error(RuntimeException("Unknown Provider Type"))
        }

        // The order matters: the Firebase sign-in must finish before its access token can be read,
        // and that token is what the app login accepts.
        val completable = login.flatMap { firebaseAuthInteractor.accessToken }
                .flatMapCompletable { executeUserLogin(it.token, providerInfo.providerType) }

        addDisposable(checkLogin(completable))
    }

    private fun executeProviderSignUp(providerInfo: ProviderInfo, linkedInUser: LinkedInUser?, ssoUser: SSOUser?, webexUser: WebexUser?) {
        // Each provider fills the existing ghost user with its own profile. For Google the account
        // comes from providerInfo, and the LinkedIn, Webex and SSO users may be null when another
        // provider is used.
        val signUpSingle = when (providerInfo.providerType) {
            "google.com" -> userInteractor.updateGhostUserWithGoogle(providerInfo.googleSignInAccount)
            "linkedin.com" -> userInteractor.updateGhostUserWithLinkedIn(linkedInUser)
            "webex" -> userInteractor.updateGhostUserWithWebex(webexUser)
            "sso" -> userInteractor.updateGhostUserWithSSO(ssoUser)
            else -> Single.error(RuntimeException("Unknown Provider Type"))
        }

        addDisposable(signUpSingle.subscribeWith(object : WorkerDisposableSingleObserver<User>(view, true) {
            override fun onSuccess(user: User) {
                super.onSuccess(user)
                view.goToUserInfoPage(providerInfo)
            }
        }))
    }

    private fun executeUserLogin(token: String?, providerType: String): Completable {

        // App login, storing the user, loading the session, then telemetry. Because concatWith
        // starts trackLogin only after the session completes, a failed login or session load skips
        // the tracking.
        return userInteractor.login(token, providerType)
                .flatMap { sessionManager.setUserAsyncV2(it) }
                .flatMapCompletable { sessionManager.loadSession() }
                .concatWith(telemetry.trackLogin(providerType))
    }

    private fun getProviderLoginError(throwable: Throwable, providerType: String): Throwable {
        // Offline failures get the generic no-connection text whatever the provider; any other
        // failure gets a message naming the provider, for example "Google" for "google.com".
        val messageId: String = if (OfflineErrorManager.checkIfOfflineError(throwable)) {
            getStringById(R.string.error_no_connection)
        } else {
            getProviderLoginErrorMessage(providerType)
        }

        // The message is wrapped in OnPurposeException.
        return OnPurposeException(messageId)
    }

    private fun getProviderLoginErrorMessage(providerType: String?): String {

        // A null or unlisted key throws here instead of returning a message. The deep-link path
        // passes only "sso" or "webex", because parseDeepLinkParams rejects every other key first.
        return when (providerType) {
            "sso" -> getStringById(R.string.retrieving_from_provider_error, "SSO")
            "linkedin.com" -> getStringById(R.string.retrieving_from_provider_error, "LinkedIn")
            "webex" -> getStringById(R.string.retrieving_from_provider_error, "Webex")
            "google.com" -> getStringById(R.string.retrieving_from_provider_error, "Google")
            else -> throw RuntimeException("Unknown Provider Type")
        }
    }

    /**
     * The lock covers only assembling and subscribing the chain, not the asynchronous work it runs
     * later.
     */
    @Synchronized
    private fun handleDeepLink(safeIntentData: Uri) {
        // Reads the query parameters, decodes the payload, builds login parameters for the
        // provider, then on success dispatches through handleExternalLoginResult; a failure at any
        // step skips the rest.
        addDisposable(
                Single
                        .just(safeIntentData)
                        .flatMap { parseDeepLinkParams(it) }
                        .flatMap { handleDeepLinkParams(it) }
                        .flatMap { handleExternalLogin(it.first, it.second) }
                        .subscribeWith(object : WorkerDisposableSingleObserver<ExternalLoginParamsHolder>(view) {
                            override fun onSuccess(result: ExternalLoginParamsHolder) {
                                super.onSuccess(result)
                                handleExternalLoginResult(result)
                            }
                        })
        )

    }

    /* @Returns intentKey and decodedData on success flow
    * Throws error on failed flow  */
    private fun handleDeepLinkParams(deepLinkHolder: DeepLinkParamsHolder): Single<Pair<String?, String>> {

        // Data takes precedence. When it decodes to non-empty text the error parameter is never
        // read; when it is absent, or decodes to empty text, the code falls through to logging the
        // error.
        if (deepLinkHolder.data != null) {
            val decodedData = decodeBase64(deepLinkHolder.data!!)

            if (TextUtilsFrame.isNotEmpty(decodedData)) {
                return Single.just(Pair(deepLinkHolder.intentKey, decodedData))
            }
        }
        if (deepLinkHolder.error != null) {
            val error = decodeBase64(deepLinkHolder.error!!)

            if (TextUtilsFrame.isNotEmpty(error)) {
                Logger.e(TAG, error)
            } else {
                Logger.e(TAG, "Deep link error string is empty.")
            }
        }

        // Reached whenever no usable data was found, even if no error parameter was sent; the
        // emitted message names the provider from intentKey.
        return Single.error(OnPurposeException(getProviderLoginErrorMessage(deepLinkHolder.intentKey)))
    }

    /* WebexUser or SSOUser - Object param types
    * Result Flags: isForDeletion - signs this flow is a delete account flow,
    *               otherwise execute login or signUp */
    private fun handleExternalLogin(intentKey: String?, decodedData: String): Single<ExternalLoginParamsHolder> {
        val gson = CarbonApp.getInstance().gsonInstance

        // For example, intentKey "webex" parses the JSON as a WebexUser. If Gson yields null, the
        // let block is skipped and control reaches the final error return.
        when (intentKey) {
            "webex" -> gson.fromJson(decodedData, WebexUser::class.java)?.let { webexUser ->
                if (AuthHelper.waitingForAccountDeletion) {
                    // The deletion flow makes no network call; it only carries the parsed user so
                    // that handleExternalLoginResult can post it.
                    return Single.just(ExternalLoginParamsHolder(true, webexUser = webexUser))
                } else {
                    // The server's continueFlow decides sign-up versus login: only "sign-up"
                    // counts as a new account. The returned user, not the parsed one, travels on
                    // with its custom token.
                    return userInteractor.prepareWebexUser(webexUser).flatMap { user ->
                        val isRegisterSignUp = user.continueFlow == "sign-up"
                        val providerInfo = ProviderInfo("webex", user.customToken, user.id)
                        return@flatMap Single.just(ExternalLoginParamsHolder(false, isRegisterSignUp, providerInfo, webexUser = user))
                    }
                }
            }
            "sso" -> gson.fromJson(decodedData, SSOUser::class.java)?.let { ssoUser ->
                if (AuthHelper.waitingForAccountDeletion) {
                    return Single.just(ExternalLoginParamsHolder(true, ssoUser = ssoUser))
                } else {
                    // SSO needs two calls: loginWithSSO supplies the token for ProviderInfo, then
                    // continueUser reports whether this is a sign-up.
                    return userInteractor.loginWithSSO(ssoUser.uid, ssoUser.email, ssoUser.idToken)
                            .flatMap { token ->
                                userInteractor.continueUser(ssoUser.email, "sso", ssoUser.uid)
                                        .flatMap { resultHolder ->
                                            return@flatMap Single.just(ExternalLoginParamsHolder(false, resultHolder.isSignup, ProviderInfo("sso", token, ssoUser.uid), ssoUser = ssoUser))
                                        }
                            }
                }
            }
            else -> {
                Logger.e(TAG, "handleIntentParams() called with unsupported deepLinkHolder.intentKey: $intentKey")
                return Single.error(OnPurposeException(getProviderLoginErrorMessage(intentKey)))
            }

        }

        // Reached only when Gson produced null for a supported key.
        return Single.error(OnPurposeException(getProviderLoginErrorMessage(intentKey)))
    }

    private fun handleExternalLoginResult(externalLoginParams: ExternalLoginParamsHolder) {
        when {
            // Branch order matters. A normal login needs providerInfo. Deletion is checked for
            // Webex before SSO, so a holder carrying both users posts only the Webex event, and
            // anything else is just logged.
            !externalLoginParams.isForDeletion && externalLoginParams.providerInfo != null ->
                executeContinueResult(externalLoginParams.isSignUp, externalLoginParams.providerInfo!!, null, externalLoginParams.ssoUser, externalLoginParams.webexUser)
            externalLoginParams.isForDeletion && externalLoginParams.webexUser != null -> sendExternalLoginEvent(ExternalWebexLoginEvent(externalLoginParams.webexUser!!))
            externalLoginParams.isForDeletion && externalLoginParams.ssoUser != null -> sendExternalLoginEvent(ExternalSSOLoginEvent(externalLoginParams.ssoUser!!))
            else -> Logger.e(TAG, "Unknown flow at handleExternalLoginResult() for externalLoginParams:$externalLoginParams")
        }
    }

    private fun parseDeepLinkParams(intentData: Uri): Single<DeepLinkParamsHolder> {
        // Only "sso" and "webex" pass; any other key, or none, fails the chain before the data is
        // read.
        val intentKey = intentData.getQueryParameter("intentKey")

        if (intentKey != null) {
            if (intentKey == "sso" || intentKey == "webex") {
                val data = intentData.getQueryParameter("data")
                val error = intentData.getQueryParameter("error")
                return Single.just(DeepLinkParamsHolder(intentKey, data, error))
            }
        }

        return Single.error(RuntimeException("Unknown intentKey"))
    }

    /**
     * Clearing the flag after posting means later deep links go through login again instead of
     * deletion; the activity is then closed.
     */
    private fun sendExternalLoginEvent(externalLoginEvent: Any) {
        BasePresenterImpl.eventBusManager.post(externalLoginEvent)
        AuthHelper.waitingForAccountDeletion = false
        view.getSelfActivity().finishActivity()
    }

    private fun setUpGoogleClient() {
        // Needs the view's activity, so this can only run after the view is attached.
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.getSelfActivity())
        signOutFromGoogle()
    }

    private fun setupLinkedInClient() {
        addDisposable(
                linkedInAuthInteractor.logout().subscribeWith(FrameCompletableObserver())
        )
    }

    private fun signOutFromGoogle() {
        addDisposable(firebaseAuthInteractor.signOutFromGooglePlus().subscribeWith(FrameCompletableObserver()))
    }


    /*
    * Presenter Contract
    * */
    override fun checkIntent(intent: Intent?) {

        // A null intent, a missing Uri, or any scheme or host other than the app's configured
        // values is ignored silently.
        intent?.let {
            val safeIntentData = it.data

            if (safeIntentData != null
                    && safeIntentData.scheme == getStringById(R.string.url_schema)
                    && safeIntentData.host == getStringById(R.string.url_schema_host)) {
                handleDeepLink(safeIntentData)
            }
        }
    }

    override fun getGoogleSignInIntent(): Intent {
        return firebaseAuthInteractor.googleSignInClient.signInIntent
    }

    /*
    * Receive FirebaseEmailEvent object
    * */
    @Subscribe
    @Synchronized
    internal fun handleFirebaseEmailEvent(firebaseEmailEvent: FirebaseEmailEvent) {
        // Sign-up does not touch Firebase yet: the password is carried in ProviderInfo to the user
        // info page.
        val isSignUp = firebaseEmailEvent.isSignUp

        if (isSignUp) {
            view.goToUserInfoPage(ProviderInfo("password", firebaseEmailEvent.password, null))
        } else {
            // Login signs into Firebase with email and password, then reuses the same app login
            // chain under the "password" type.
            val completable = firebaseAuthInteractor.signInFirebase(firebaseEmailEvent.email, firebaseEmailEvent.password)
                    .flatMapCompletable { executeUserLogin(it.token, "password") }

            addDisposable(checkLogin(completable))
        }
    }

    /**
     * Only logs the result; Google results arrive through signInGoogleWithData instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(TAG, "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
    }

    override fun signInGoogleWithData(data: Intent?) {

        // The error mapping sits before continueUser, so only Google sign-in failures get the
        // provider message, and continueUser errors pass through unchanged.
        val googleSignInSingle = firebaseAuthInteractor.signInGoogleWithData(data)
                .onErrorResumeNext { Single.error(getProviderLoginError(it, "google.com")) }
                .flatMap { googleAccount ->

                    userInteractor.continueUser(googleAccount.email, "google.com", googleAccount.id)
                            .flatMap { isSignup ->
                                Single.just(Pair(isSignup, ProviderInfo(googleAccount, googleAccount.id)))
                            }

                }

        addDisposable(googleSignInSingle.subscribeWith(object : WorkerDisposableSingleObserver<Pair<ContinueResultHolder, ProviderInfo>>(view, false) {
            override fun onSuccess(result: Pair<ContinueResultHolder, ProviderInfo>) {
                super.onSuccess(result)
                executeContinueResult(result.first.isSignup, result.second)
            }
        }))
    }

    override fun signInWithEmail(context: Context, email: String) {

        addDisposable(
                userInteractor.continueUser(email, "password", null)
                        .subscribeWith(object : WorkerDisposableSingleObserver<ContinueResultHolder>(view, true) {

                            override fun onSuccess(result: ContinueResultHolder) {
                                super.onSuccess(result)

                                // Webex accounts are sent to the external sign-in, whose result
                                // later returns as a deep link; other accounts go to the password
                                // page, told whether this is a sign-up.
                                if ("webex" == result.providerType) {
                                    AuthHelper.signInExternally(context, result.providerType, email = email)
                                } else {
                                    view.goToPasswordPage(result.isSignup)
                                }
                            }
                        })
        )
    }

    override fun signInWithLinkedIn() {

        // LinkedIn sign-in, then continueUser, then a custom token from loginWithCustom, which
        // uses the type "linkedin" while the rest of this file uses "linkedin.com".
        val linkedInSingle = linkedInAuthInteractor.login()
                .onErrorResumeNext { Single.error(getProviderLoginError(it, "linkedin.com")) }
                .flatMap { linkedInUser ->

                    userInteractor.continueUser(linkedInUser.email, "linkedin.com", linkedInUser.uid)
                            .flatMap { isSignup ->

                                val accessToken = linkedInAuthInteractor.getCurrentAccessToken()

                                // A null token makes the non-null assertion throw inside flatMap,
                                // which RxJava turns into an error for the observer.
                                userInteractor.loginWithCustom(linkedInUser.uid, linkedInUser.email, "linkedin", accessToken)
                                        .flatMap { token ->
                                            Single.just(Triple(isSignup, ProviderInfo("linkedin.com", token!!, linkedInUser.uid), linkedInUser))
                                        }
                            }

                }

        addDisposable(linkedInSingle.subscribeWith(object : WorkerDisposableSingleObserver<Triple<ContinueResultHolder, ProviderInfo, LinkedInUser>>(view, false) {
            override fun onSuccess(result: Triple<ContinueResultHolder, ProviderInfo, LinkedInUser>) {
                super.onSuccess(result)
                // The LinkedIn user is passed on because only the sign-up branch needs it.
                executeContinueResult(result.first.isSignup, result.second, result.third)
            }
        }))
    }

}
