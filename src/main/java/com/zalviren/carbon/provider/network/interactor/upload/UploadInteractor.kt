/*
 * Three image uploads read from a content Uri. One sends in-memory bytes under a caller-given file
 * name. One sends a File with an explicit MediaType and a token. All but the last take a Context,
 * and every one accepts an optional OnAsyncSetter that receives state-change strings while the
 * upload runs.
 */
package com.zalviren.carbon.provider.network.interactor.upload

import android.content.Context
import android.net.Uri
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType

/**
 * Image and file uploads through the file uploader service; each upload gives the uploaded
 * file's URL.
 */
interface UploadInteractor {

    fun uploadUserProfileImage(
        context: Context,
        fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String>

    fun uploadWallPostImage(
        context: Context,
        fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String>

    fun uploadChatImage(
        context: Context,
        fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String>

    /**
     * Takes the image as a ByteArrayOutputStream rather than a Uri, so the caller must name the
     * file through fileName.
     */
    fun uploadSingleImage(
        context: Context,
        byteArrayOutputStream: ByteArrayOutputStream,
        fileName: String,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String>

    /**
     * The only upload that takes a token and a MediaType and no Context. Its params type is nested
     * in UploadInteractorImpl, so this interface refers to its own implementation class.
     */
    fun uploadSingleFile(
        token: String,
        file: File,
        mediaType: MediaType,
        fileUploadParams: UploadInteractorImpl.FileUploadParams,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String>
}
