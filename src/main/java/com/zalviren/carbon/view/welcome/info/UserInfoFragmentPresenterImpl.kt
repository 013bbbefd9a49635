/*
 * Drives the user-info screen used for sign-up and profile editing. On attach it loads
 * terms-of-service details, renders the session profile, and builds the Firebase auth interactor
 * from the view's activity. Profile edits are applied to copies of the session's User or Profile
 * and sent to the server. The result is stored back in the session, and the session is reloaded
 * before the view navigates on. Sign-up first signs in to Firebase for the chosen provider so the
 * returned token can be set on the user before it is created. Every subscription is passed to
 * addDisposable.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.AccessToken
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.helper.TosHelper
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.firebase.auth.FirebaseUser
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import com.drarerex.imagepicker.PickerBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.Pair

class UserInfoFragmentPresenterImpl(val sessionManager: SessionManager,
                                    val userInteractor: UserInteractor,
                                    val linkedInAuthInteractor: LinkedInAuthInteractor,
                                    val telemetry: CarbonTelemetryListener,
                                    var uploadInteractor: UploadInteractor) :
        BaseToolbarFragmentPresenterImpl<UserInfoFragmentView>(), UserInfoFragmentPresenter {

    /**
     * Assigned only by setUpGoogleClient during attachView, so calling continueSignUp before
     * attachView throws UninitializedPropertyAccessException.
     */
    internal lateinit var firebaseAuthInteractor: FirebaseAuthInteractor

    override fun attachView(view: UserInfoFragmentView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        // Without the toolbar flags set, failures here only change which terms are shown. Both
        // outcomes call prepareView, so the screen always leaves its loading state.
        addDisposable(fetchTosDetails().subscribeWith(object : WorkerDisposableSingleObserver<Pair<TosDetail?, TosDetail?>>(view, false, false) {
            public override fun onSuccess(tosDetails: Pair<TosDetail?, TosDetail?>) {
                super.onSuccess(tosDetails)

                // The pair's first element is passed as the events terms and the second as the
                // branded-app terms. The profile is read when the fetch finishes, not when the
                // view is attached, and is null if the session has no user.
                prepareView(sessionManager.user?.profile, tosDetails.first, tosDetails.second)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                // The screen still renders with the profile but no terms details.
                prepareView(sessionManager.user?.profile, null, null)
            }
        }))

        setUpGoogleClient()
    }

    /**
     * Copies only the eight editable fields and mutates the target in place. Any other fields of
     * the target keep their session values. The same instance is returned.
     */
    private fun copyProfileFields(profile: Profile, newProfile: Profile): Profile {
        profile.pictureUrl = newProfile.pictureUrl
        profile.firstName = newProfile.firstName
        profile.lastName = newProfile.lastName
        profile.title = newProfile.title
        profile.company = newProfile.company
        profile.bio = newProfile.bio
        profile.placeId = newProfile.placeId
        profile.placeAddress = newProfile.placeAddress

        return profile
    }

    /**
     * andThen subscribes to the Realm read only after fetch-and-save completes. If the fetch
     * fails, the read never runs and the error goes straight to onError.
     */
    private fun fetchTosDetails(): Single<Pair<TosDetail?, TosDetail?>> = userInteractor.fetchAndSaveTosDetails()
            .andThen(TosHelper.getTosDetailsFromRealmAsync())

    /**
     * The new fields are written onto the object returned by ListUtils.cloneObject, not onto the
     * one the session returned. The session is only updated later by setProfileAsync in update.
     */
    private fun initProfile(newProfile: Profile): Single<Profile> {
        return sessionManager.getProfileAsync()
                .flatMap { profile: Profile -> Single.just(ListUtils.cloneObject(profile, Profile::class.java)) }
                .flatMap { profile: Profile -> Single.just(copyProfileFields(profile, newProfile)) }
    }

    private fun initUser(newProfile: Profile): Single<User> {
        return sessionManager.userAsync
                .flatMap { user: User -> Single.just(ListUtils.cloneObject(user, User::class.java)) }
                .flatMap { user ->
                    copyProfileFields(user.profile!!, newProfile)
                    Single.just(user)
                }
    }

    /**
     * initView must run before onContentState so the content is populated before it is shown.
     */
    internal fun prepareView(profile: Profile?, webexEventsTosDetail: TosDetail?, brandedAppTosDetail: TosDetail?) {
        view.initView(profile, webexEventsTosDetail, brandedAppTosDetail)
        view.onContentState()
    }

    private fun setUpGoogleClient() {
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.self.baseActivity)
    }

    /**
     * For "password", signUpFirebase already yields the AccessToken, so the e-mail update and
     * token fetch below are skipped. Google uses the sign-in account. LinkedIn, webex and sso all
     * use a custom token. Any other type fails the Single with "Unknown Provider Type".
     */
    private fun signInToFirebase(user: User, providerInfo: ProviderInfo): Single<AccessToken> {
        val firebaseSignInSingle: Single<FirebaseUser>

        if (providerInfo.providerType == "password") {
            return firebaseAuthInteractor.signUpFirebase(user.email, providerInfo.commonProviderInfo)
        } else {

            firebaseSignInSingle = when (providerInfo.providerType) {
                "google.com" -> {
                    firebaseAuthInteractor.signInFirebaseWithAccount(providerInfo.googleSignInAccount)
                }

                "linkedin.com" -> {
                    firebaseAuthInteractor.signInWithCustomToken(providerInfo.commonProviderInfo)
                }

                "webex" -> {
                    firebaseAuthInteractor.signInWithCustomToken(providerInfo.commonProviderInfo)
                }

                "sso" -> {
                    firebaseAuthInteractor.signInWithCustomToken(providerInfo.commonProviderInfo)
                }

                else -> Single.error(RuntimeException("Unknown Provider Type"))
            }
        }

        // The Firebase e-mail is only updated when the user has one
        return firebaseSignInSingle.flatMap { firebaseUser ->
            if (TextUtilsFrame.isNotEmpty(user.email)) {
                firebaseAuthInteractor.updateCurrentUserEmail(user.email)
            } else {
                Single.just(firebaseUser)
            }
        }.flatMap { firebaseAuthInteractor.accessToken }
    }

    /**
     * Every image the picker delivers starts its own upload.
     */
    private val onImageReceivedListener = PickerBuilder.OnImageReceivedListener { imageUri -> uploadFileToS3(imageUri) }

    /**
     * Only shows a dialog leading to settings. No picker is started again.
     */
    private val onPermissionRefusedListener = PickerBuilder.OnPermissionRefusedListener {
        PermissionHelper.showSettingsDialog(view.self.baseActivity)
    }

    /**
     * chooseFromLibrary passes 0 and takePhoto passes 1. The same listeners are reused for both.
     */
    private fun startPickerBuilder(type: Int) {
        PickerBuilder(view.self.baseActivity, type)
                .setOnImageReceivedListener(onImageReceivedListener)
                .setCropScreenColor(R.color.white)
                .setOnPermissionRefusedListener(onPermissionRefusedListener)
                .start()
    }

    private fun uploadFileToS3(imageUri: Uri) {
        // A new metadata holder is built for each upload, carrying the app id from
        // CarbonAppInfoHelper.
        val metaDataHolder = FileUploadMetaDataHolder(34, "app", CarbonAppInfoHelper.getAppId(), null, null, "profile")

        addDisposable(uploadInteractor.uploadUserProfileImage(view.baseActivity,
                imageUri,
                metaDataHolder,
                object : OnAsyncSetter<String>() {
                    // Each progress string the upload reports is shown in the uploading dialog.
                    override fun onStringResult(input: String) {
                        super.onStringResult(input)
                        view.showUploadingDialog(input)
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadDisposableObserver(view) {
                    public override fun onSuccess(photoUrl: String) {
                        super.onSuccess(photoUrl)

                        // An exception from setPhotoUrl is only logged. It does not reach the
                        // observer's error path.
                        try {
                            view.setPhotoUrl(photoUrl)
                        } catch (exception: Exception) {
                            Log.e(TAG, "uploadFileToS3: onSuccess: exception: ", exception)
                        }
                    }
                }))
    }

    override fun chooseFromLibrary() {
        startPickerBuilder(0)
    }

    /**
     * The steps run in order: copy the form fields onto a user copy, sign in to Firebase, set the
     * token, create the user on the server, store it in the session, then reload the session.
     * Sign-up telemetry is tracked only after all of these complete. goToSplash runs only if every
     * step succeeds. Any failure stops the chain at the observer.
     */
    override fun continueSignUp(newProfile: Profile, providerInfo: ProviderInfo) {
        addDisposable(initUser(newProfile).flatMap { user ->
            signInToFirebase(user, providerInfo).flatMap {
                user.token = it.token
                userInteractor.createUser(user, providerInfo)
            }
        }.flatMap { user ->
            sessionManager.setUserAsyncV2(user)
        }.flatMapCompletable {
            sessionManager.loadSession()
        }.concatWith(telemetry.trackSignupAsync(providerInfo.providerType))
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        view.goToSplash()
                    }
                })
        )
    }

    /**
     * Only logs. Picker results come through onImageReceivedListener, not through this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(TAG, "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
    }

    /**
     * logout must complete before retrievePhoto is subscribed, so every photo request follows a
     * LinkedIn logout.
     */
    override fun retrieveFromLinkedIn() {
        addDisposable(linkedInAuthInteractor
                .logout()
                .andThen(linkedInAuthInteractor.retrievePhoto())
                .subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true, false) {
                    public override fun onSuccess(photoUrl: String) {
                        super.onSuccess(photoUrl)
                        view.setPhotoUrl(photoUrl)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Any failure from either step shows the same provider error, with
                        // "LinkedIn" filled into the message.
                        view.showSnackbarError(ResourceHelper.getStringById(R.string.retrieving_from_provider_error,
                                "LinkedIn"))
                    }
                }))
    }

    override fun takePhoto() {
        startPickerBuilder(1)
    }

    /**
     * The steps run in order: copy the form fields onto a profile copy, send it to the server,
     * store the returned profile in the session, identify it in telemetry, then reload the
     * session. The view goes back only after the reload completes. Any error skips the remaining
     * steps.
     */
    override fun update(newProfile: Profile) {
        addDisposable(initProfile(newProfile)
                .flatMap { profile ->
                    userInteractor.updateProfile(profile)
                }
                .flatMap { profile ->
                    sessionManager.setProfileAsync(profile)
                }
                .flatMapCompletable { profile ->
                    telemetry.identifyAsync(profile)
                }
                .andThen(sessionManager.loadSession())
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()

                        view.goBack()
                    }
                })
        )
    }
}
