/*
 * Drives the post-creation screen: the view asks for a photo from the camera or the library, and
 * the chosen image is uploaded with metadata tied to the current event or community. The returned
 * URL is then handed back to the view. Submitting sends the caption, picture URL and alt text to
 * the wall interactor. On success it broadcasts the new post on the shared event bus and navigates
 * back. Alt text arrives separately through an event-bus handler.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create

import android.net.Uri

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.event.AltTextSavedEvent
import com.zalviren.carbon.model.event.InsertPostItemEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import com.drarerex.imagepicker.PickerBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PostCreateToolbarFragmentPresenterImpl(
    private val wallInteractor: WallInteractor,
    private val uploadInteractor: UploadInteractor
) : BaseToolbarFragmentPresenterImpl<PostCreateToolbarView>(), PostCreateToolbarPresenter {

    /**
     * Runs once the picker delivers an image, and the upload starts straight away with no
     * confirmation step in between.
     */
    private val onImageReceivedListener = PickerBuilder.OnImageReceivedListener { imageUri ->
        Logger.d(TAG, "onImageReceived() called with: imageUri = [$imageUri]")
        uploadFileToS3(imageUri)
    }

    /**
     * If the user refuses a permission the picker needs, this opens the settings dialog from the
     * host activity instead of retrying.
     */
    private val onPermissionRefusedListener = PickerBuilder.OnPermissionRefusedListener {
        Logger.d(TAG, "onPermissionRefused() called")
        PermissionHelper.showSettingsDialog(view.getBaseActivity())
    }

    /**
     * The camera and library paths share this builder, so the listeners and crop colour stay the
     * same and only the picker type differs.
     */
    private fun startPickerBuilder(type: Int) {
        Logger.d(TAG, "startPickerBuilder() called with: type = [$type]")
        PickerBuilder(view.getBaseActivity(), type)
            .setOnImageReceivedListener(onImageReceivedListener)
            .setCropScreenColor(R.color.white)
            .setOnPermissionRefusedListener(onPermissionRefusedListener)
            .start()
    }

    private fun uploadFileToS3(imageUri: Uri) {
        val insideEvent = EventHelper.getInsideEvent()
        // The parent type depends on whether the current event is a community, and when there is
        // no current event the parent id below falls back to 0.
        val parentType = if (EventHelper.isEventCommunity(insideEvent))
            "community" else "event"
        val holder = FileUploadMetaDataHolder(
            35, parentType, insideEvent?.id ?: 0L,
            "component", view.getComponentId().toString(),
            "post"
        )
        // The OnAsyncSetter string result is shown as the uploading dialog text while the upload
        // runs, and the subscription is passed to addDisposable.
        addDisposable(uploadInteractor.uploadWallPostImage(view.getBaseActivity(), imageUri, holder,
            object : OnAsyncSetter<String>() {
                override fun onStringResult(input: String) {
                    super.onStringResult(input)
                    view.showUploadingDialog(input)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : UploadDisposableObserver(view) {
                // Calls the base observer's onSuccess before putting the URL in the view, so its
                // own handling always runs first.
                override fun onSuccess(photoUrl: String) {
                    super.onSuccess(photoUrl)
                    view.setPhotoUrl(photoUrl)
                }
            })
        )
    }

    override fun chooseFromLibrary() {
        Logger.d(TAG, "chooseFromLibrary() called")
        // picker type 0: library
        startPickerBuilder(0)
    }

    override fun createPost(eventId: Long, componentId: Long,
                            caption: String, pictureUrl: String, altText: String) {
        addDisposable(wallInteractor
            .createPost(eventId, componentId, caption, pictureUrl, altText)
            .subscribeWith(object : WorkerDisposableSingleObserver<Post>(view, true) {
                override fun onSuccess(post: Post) {
                    super.onSuccess(post)
                    // Navigation happens only after this broadcast, so the screen closes only on a
                    // successful create.
                    BasePresenterImpl.eventBusManager.post(InsertPostItemEvent(post))
                    view.onNavigationClick()
                }
            })
        )
    }

    @Subscribe
    @Synchronized
    protected fun handleAltTextSavedEventEvent(altTextSavedEvent: AltTextSavedEvent) {
        view.setAltText(altTextSavedEvent.altText)
    }

    override fun takePhoto() {
        Logger.d(TAG, "takePhoto() called")
        // picker type 1: camera
        startPickerBuilder(1)
    }
}
