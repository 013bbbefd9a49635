/*
 * Uploads an image picked by Uri to remote storage and returns the public path the server assigns
 * to it. The Uri's path is resized, compressed, and written to a temporary file in the app's files
 * directory. A storage token and a presigned upload URL are fetched, the file is sent to that URL,
 * and on failure the server is notified and its reported title and message are raised. On success
 * the file's scan status is polled with growing delays until a terminal status arrives, and only a
 * "safe" status yields the path. The storage and upload services come in as Singles and are
 * resolved inside each request chain.
 */
package com.zalviren.carbon.provider.network.interactor.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.jsonapi.StorageTokenJsonApi
import com.zalviren.carbon.model.request.GetUploadUrlRequest
import com.zalviren.carbon.model.request.SendFailedUploadNotificationRequest
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.model.response.FileResourceResponse
import com.zalviren.carbon.model.response.UploadFailInfoResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.network.service.StorageService
import com.zalviren.carbon.provider.network.service.UploadService
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ImageUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.utils.exception.ServerException
import com.drarerex.frame.provider.widget.OnAsyncSetter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.processors.PublishProcessor

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Response

/**
 * Implements UploadInteractor on RxJava Singles; the injected scheduler is used for image work,
 * the status request and the polling delays.
 */
class UploadInteractorImpl(
    private var storageServiceSingle: Single<StorageService>,
    private val uploadServiceSingle: Single<UploadService>,
    private val scheduler: Scheduler
) : UploadInteractor {

    /**
     * Log tag used by the polling steps below.
     */
    private val TAG = UploadInteractorImpl::class.java.simpleName

    /**
     * Resizes to at most userProfileImageMaxWidthHeight on each side and compresses with
     * compressionHeight 100 before uploading. The whole chain is subscribed on the injected
     * scheduler, and the result is delivered on the Android main thread.
     */
    override fun uploadUserProfileImage(
        context: Context,
        fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String> {
        // Fails with IllegalArgumentException before any image work when the Uri has no usable
        // path.
        return getFilePathFromUri(fileUri)
            .flatMap {
                ImageUtil.resizeImageAsync(
                    context,
                    it,
                    userProfileImageMaxWidthHeight,
                    userProfileImageMaxWidthHeight
                )
            }
            .flatMap { resizedImage: Bitmap ->
                val fileName = extractFileNameFromUri(fileUri) ?: System.nanoTime().toString()
                ImageUtil.compressBitmapAsync(
                    resizedImage,
                    compressionHeight = 100
                ).flatMap { byteArrayOutputStream: ByteArrayOutputStream ->
                    uploadSingleImage(
                        context,
                        byteArrayOutputStream,
                        fileName,
                        fileUploadMetaDataHolder,
                        onStateChangeAsyncSetter
                    )
                }
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same pipeline as the profile image but bounded by wallPostImageMaxWidthHeight; both
     * constants are currently 512, so the results only differ if one is changed.
     */
    override fun uploadWallPostImage(
        context: Context,
        fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String> {
        return getFilePathFromUri(fileUri)
            .flatMap {
                ImageUtil.resizeImageAsync(
                    context,
                    it,
                    wallPostImageMaxWidthHeight,
                    wallPostImageMaxWidthHeight
                )
            }
            .flatMap { resizedImage: Bitmap ->
                val fileName = extractFileNameFromUri(fileUri) ?: System.nanoTime().toString()
                ImageUtil.compressBitmapAsync(
                    resizedImage,
                    compressionHeight = 100
                ).flatMap { byteArrayOutputStream: ByteArrayOutputStream ->
                    uploadSingleImage(
                        context,
                        byteArrayOutputStream,
                        fileName,
                        fileUploadMetaDataHolder,
                        onStateChangeAsyncSetter
                    )
                }
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Chat images pass no size bound, only a default RequestOptions, and compress with
     * compressionHeight 80 instead of 100.
     */
    override fun uploadChatImage(
        context: Context,
        fileUri: Uri,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String> {
        return getFilePathFromUri(fileUri)
            .flatMap { ImageUtil.resizeImageAsync(context, it, requestOptions = RequestOptions()) }
            .flatMap { resizedImage: Bitmap ->
                val fileName = extractFileNameFromUri(fileUri) ?: System.nanoTime().toString()
                // The resized Bitmap is compressed into an in-memory stream, which
                // uploadSingleImage then writes to disk.
                ImageUtil.compressBitmapAsync(resizedImage, compressionHeight = 80)
                    .flatMap { byteArrayOutputStream: ByteArrayOutputStream ->
                        uploadSingleImage(
                            context,
                            byteArrayOutputStream,
                            fileName,
                            fileUploadMetaDataHolder,
                            onStateChangeAsyncSetter
                        )
                    }
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Persists the compressed bytes to a file, obtains upload parameters, uploads, and polls; the
     * emitted String is the public path from the status check. The media type is always
     * "image/jpg" whatever the source format. The temporary file is deleted in doFinally, so it is
     * removed on success, on error and on disposal once the parameter request has started.
     */
    override fun uploadSingleImage(
        context: Context,
        byteArrayOutputStream: ByteArrayOutputStream,
        fileName: String,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String> {
        // Exceptions thrown inside this create block, such as I/O errors, reach the subscriber as
        // errors rather than crashing.
        return Single.create { e: SingleEmitter<FileHolder> ->
            val fileSize = byteArrayOutputStream.size()
            // If a file with this name already exists, createNewFile leaves it in place and
            // FileOutputStream truncates it, so stale content is overwritten.
            val file = File(context.filesDir, "resized-$fileName")
            file.createNewFile()
            val fos = FileOutputStream(file)

            // The stream is flushed and closed before emitting so the request body later reads a
            // complete file.
            byteArrayOutputStream.writeTo(fos)
            fos.flush()
            fos.close()

            e.onSuccess(FileHolder(fileName, fileSize, file))
        }
            .flatMap { fileHolder: FileHolder ->
                val mediaType = "image/jpg".toMediaType()
                // The upload params carry the token, which is passed on so the failure
                // notification and polling use the same token as the URL request.
                getSingleFileS3UploadParams(
                    fileHolder,
                    fileUploadMetaDataHolder,
                    onStateChangeAsyncSetter
                )
                    .flatMap {
                        uploadSingleFile(
                            it.token, fileHolder.file, mediaType, it, onStateChangeAsyncSetter
                        )
                    }
                    .doFinally { fileHolder.file.delete() }
            }
    }

    /**
     * Fetches a fresh storage token, then asks the upload service for a presigned URL for this
     * file's name, size and metadata. The token is paired with the response so it survives into
     * FileUploadParams. singleOrError fails if the service call emits zero items or more than one.
     */
    private fun getSingleFileS3UploadParams(
        fileHolder: FileHolder,
        fileUploadMetaDataHolder: FileUploadMetaDataHolder,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<FileUploadParams> {
        return getStorageToken()
            .flatMap { token ->
                uploadServiceSingle.flatMap { uploadService ->
                    uploadService.getSingleFileUploadUrl(
                        GetUploadUrlRequest(
                            fileHolder.fileName,
                            fileUploadMetaDataHolder.placeCode,
                            "poll",
                            fileUploadMetaDataHolder.productType,
                            fileUploadMetaDataHolder.productId,
                            fileUploadMetaDataHolder.relationType,
                            fileUploadMetaDataHolder.relationId,
                            fileUploadMetaDataHolder.groupType,
                            fileHolder.fileSize
                        ),
                        token
                    ).flatMapSingle { Single.just(token to it) }.singleOrError()
                }
            }
            .flatMap { tokenResponsePair ->
                val token = tokenResponsePair.first
                val fileResource = tokenResponsePair.second.fileResource
                // Reports the server's status message to the caller as soon as the upload URL
                // response arrives; the value passed may be null.
                onStateChangeAsyncSetter?.onStringResult(fileResource?.status?.message)
                val id = fileResource?.id
                // Only the first presigned URL is used; any others are ignored.
                val preSignedUrl =
                    fileResource?.storageDetails?.preSignedUrls?.firstOrNull()
                // A missing file id or URL ends the chain with OnPurposeException, so no upload or
                // polling happens.
                if (id == null || preSignedUrl == null) return@flatMap Single.error(
                    OnPurposeException("id or preSignedUrl is null")
                )
                return@flatMap Single.just(FileUploadParams(token, id, preSignedUrl))
            }
    }

    /**
     * Builds the request body, sends it to the presigned URL, and then polls the file status. A
     * thrown error and a non-2xx response both trigger sendFailedUploadNotification and always end
     * in an error. It is OnPurposeException carrying the server's title and message, or
     * RuntimeException when the reply has no info. If the notification call itself fails, that
     * error is emitted instead.
     */
    override fun uploadSingleFile(
        token: String,
        file: File,
        mediaType: MediaType,
        fileUploadParams: FileUploadParams,
        onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String> {
        return getFileBody(file, mediaType)
            .flatMap { fileBody -> uploadFileToS3(fileUploadParams, fileBody) }
            .onErrorResumeNext { throwable ->
                sendFailedUploadNotification(token, fileUploadParams.id, throwable.message)
                    .flatMap { uploadFailInfoResponse ->
                        val info = uploadFailInfoResponse.info
                        if (info != null) return@flatMap Single.error(
                            OnPurposeException(info.title, info.message)
                        )
                        else return@flatMap Single.error(
                            RuntimeException("Couldn't get fail info")
                        )
                    }
            }
            .flatMap { s3UploadResponse ->
                if (s3UploadResponse.isSuccessful) {
                    // The file id comes from the upload params, not from the upload response,
                    // whose body is Unit.
                    return@flatMap Single.just(fileUploadParams.id)
                } else {
                    // Retrofit's isSuccessful covers codes 200 to 299; for other codes the
                    // response's HTTP message is sent as the failure reason.
                    return@flatMap sendFailedUploadNotification(
                        token, fileUploadParams.id, "${s3UploadResponse.message()}"
                    ).flatMap { uploadFailInfoResponse ->
                        val info = uploadFailInfoResponse.info
                        if (info != null) return@flatMap Single.error(
                            OnPurposeException(info.title, info.message)
                        )
                        else return@flatMap Single.error(
                            RuntimeException("Couldn't get fail info")
                        )
                    }
                }
            }
            .flatMap { fileId ->
                startFileStatusPolling(fileId, token, onStateChangeAsyncSetter)
            }
    }

    /**
     * Polls the scan status until a terminal status arrives, using a PublishProcessor as the
     * trigger. Each check runs after currentDelayMS, and each unfinished result offers a new item
     * to trigger the next check. The counters are local to one call, so concurrent uploads do not
     * share polling state.
     */
    private fun startFileStatusPolling(
        fileId: Int, token: String, onStateChangeAsyncSetter: OnAsyncSetter<String>?
    ): Single<String> {
        var attempts = 0
        var lastState: String? = ""

        var previousDelayMS = 1000L
        var currentDelayMS = 0L

        // Offered values only act as triggers; the buffered lists are never read beyond their
        // emptiness.
        val publisher = PublishProcessor.create<Long>()

        return publisher
            .toObservable()
            .publish {
                Logger.d(TAG, "startFileStatusPolling: publish")
                // window(1, SECONDS) emits a new window about once per second, and buffer uses
                // those emissions as boundaries, so each tick yields the items offered since the
                // previous tick, often an empty list. publish lets buffer and window share one
                // subscription to the processor.
                it.buffer(it.window(1, TimeUnit.SECONDS))
            }
            .filter {
                val isNotEmpty = it.isNotEmpty()
                // Before the first check any tick, even an empty one, starts polling. After that,
                // only ticks carrying an offered item pass, so a new check starts only after the
                // previous one reported an unfinished status.
                if (attempts != 0) isNotEmpty
                else true
            }
            .flatMapSingle {
                Logger.d(TAG, "startFileStatusPolling publish message is executed")
                // Attempts is checked before incrementing, so checks 1 to 7 run, and the eighth
                // trigger fails with "Couldn't scan the file."
                if (attempts >= 7) return@flatMapSingle Single.error(
                    RuntimeException("Couldn't scan the file.")
                )
                attempts += 1
                return@flatMapSingle Completable
                    .timer(currentDelayMS, TimeUnit.MILLISECONDS, scheduler)
                    .andThen(checkFileStatus(fileId, token, scheduler))
            }
            .filter {
                val statusString = it.fileResource?.status?.status
                Logger.d(
                    TAG,
                    "startFileStatusPolling Received fileScanStatusResponse: " +
                            "fileStatus: $statusString"
                )
                // Any of these four statuses ends polling; everything else, including a null
                // status, counts as unfinished and schedules another check.
                val isFinished = statusString == FILE_STATUS_SAFE ||
                        statusString == FILE_STATUS_NOT_SAFE ||
                        statusString == FILE_STATUS_UPLOAD_FAILED ||
                        statusString == FILE_STATUS_PROCESSING_FAILED
                if (!isFinished) {
                    val status = it.fileResource?.status?.message
                    // lastState starts as "", so the first status message is always reported, even
                    // null; after that only changes are reported.
                    if (status != lastState) {
                        onStateChangeAsyncSetter?.onStringResult(status)
                        lastState = status
                    }
                    // Fibonacci-style backoff: the next delay is the sum of the last two
                    currentDelayMS += previousDelayMS
                    // Starting from previous 1000 and current 0, checks 1 to 7 wait 0, 1000, 1000,
                    // 2000, 3000, 5000 and 8000 ms, about 20 seconds plus roughly one second of
                    // buffering per tick.
                    previousDelayMS = currentDelayMS - previousDelayMS
                    publisher.offer(ChatHelper.getNowForChat())
                }
                // firstOrError below takes the first terminal response, which disposes the
                // processor subscription and stops further ticks.
                isFinished
            }
            .flatMap { scanStatusResponse: FileResourceResponse ->
                handleFinishedScanStatusResponse(scanStatusResponse)
            }
            .firstOrError()
    }

    /**
     * Turns a terminal status into the public path or an error. Only "safe" with a non-empty
     * publicPath emits a value, and it emits without completing, relying on the caller's
     * firstOrError. "safe" without a path and all other terminal statuses emit OnPurposeException.
     */
    private fun handleFinishedScanStatusResponse(
        scanStatusResponse: FileResourceResponse
    ): Observable<String> {
        return Observable.create { e: ObservableEmitter<String> ->
            val fileAnswer = scanStatusResponse.fileResource
            val status = fileAnswer?.status?.status
            if (status == FILE_STATUS_SAFE) {
                val publicPath = fileAnswer?.publicPath
                if (publicPath != null && TextUtilsFrame.isNotEmpty(publicPath)) {
                    e.onNext(publicPath)
                    return@create
                }
                e.onError(OnPurposeException("Couldn't get file's publicPath."))
            } else {
                e.onError(OnPurposeException("Polling completed but file was not safe."))
            }
        }
    }

    private fun getFileBody(file: File, mediaType: MediaType): Single<RequestBody> {
        // fromCallable defers building the body until subscription, so a failure creating it
        // becomes an error in the chain.
        return Single.fromCallable { file.asRequestBody(mediaType) }
    }

    /**
     * Sends the body to the presigned URL and retries only on ServerException. The zip with
     * range(0, maxRetries) numbers the errors 0 and 1, and only count 0 satisfies retryCount <
     * maxRetries - 1. So with maxRetries 2 there is at most one retry, after a 2-second timer on
     * the Android main-thread scheduler, and the second error propagates.
     */
    private fun uploadFileToS3(
        uploadParams: FileUploadParams, fileBody: RequestBody
    ): Single<Response<Unit>> {
        return uploadServiceSingle.flatMap { uploadService ->
            uploadService
                .uploadSingleFile(uploadParams.preSignedUrl, fileBody)
                .singleOrError()
        }.retryWhen { errors ->
            errors.zipWith(Flowable.range(0, maxRetries),
                { throwable: Throwable, retryCount: Int -> throwable to retryCount }
            ).flatMap { stepHolder: Pair<Throwable, Int> ->
                val throwable = stepHolder.first
                val retryCount = stepHolder.second
                return@flatMap if (
                    throwable is ServerException && retryCount < maxRetries - 1
                ) {
                    Flowable
                        .timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                } else {
                    Flowable.error(throwable)
                }
            }
        }
    }

    /**
     * Requests a new token on every call; it reads the token field from the document returned by
     * the storage service.
     */
    private fun getStorageToken(): Single<String> {
        return storageServiceSingle
            .flatMap { storageService ->
                storageService.getStorageToken().singleOrError()
            }
            .flatMap { tokenJsonAPi: CarbonObjectDocument<StorageTokenJsonApi> ->
                Single.just(tokenJsonAPi.get().token)
            }
    }

    /**
     * Reports a failed upload for the given file id with the failure message, authenticated by the
     * same token used for the upload URL request.
     */
    internal fun sendFailedUploadNotification(
        token: String, id: Int, message: String?
    ): Single<UploadFailInfoResponse> {
        return uploadServiceSingle.flatMap { uploadService ->
            uploadService.sendFailedUploadNotification(
                SendFailedUploadNotificationRequest(id, message),
                token
            ).singleOrError()
        }
    }

    /**
     * The status request is subscribed on the scheduler passed in, which polling supplies as the
     * class's injected scheduler.
     */
    private fun checkFileStatus(
        fileId: Int, token: String, scheduler: Scheduler
    ): Single<FileResourceResponse> {
        return uploadServiceSingle.flatMap { uploadService ->
            Logger.d(TAG, "startFileStatusPolling sending request for checkFileStatus")
            uploadService
                .checkSingleFileScanStatus(fileId, token)
                .subscribeOn(scheduler)
                .singleOrError()
        }
    }

    /**
     * Uses the Uri's path component as the file path as is, without resolving it through a content
     * resolver.
     */
    private fun getFilePathFromUri(fileUri: Uri): Single<String> {
        return Single.create { emitter ->
            val filePath = fileUri.path
            if (TextUtilsFrame.isNotEmpty(filePath)) {
                emitter.onSuccess(filePath!!)
            } else {
                emitter.onError(IllegalArgumentException("File path is null"))
            }
        }
    }

    /**
     * Returns the last path segment via File.name, or null when the Uri has no path.
     */
    private fun extractFileNameFromUri(uri: Uri): String? =
        uri.path?.let(::File)?.name

    /**
     * fileSize is the compressed byte count reported in the upload URL request; file is the
     * temporary copy deleted after the upload.
     */
    inner class FileHolder(val fileName: String, val fileSize: Int, val file: File)

    /**
     * id identifies the file for the failure notification and polling; preSignedUrl is the upload
     * target.
     */
    inner class FileUploadParams(
        val token: String, val id: Int, val preSignedUrl: String
    )

    companion object {
        private const val userProfileImageMaxWidthHeight = 512
        private const val wallPostImageMaxWidthHeight = 512
        /**
         * With the retry logic in uploadFileToS3, a value of 2 allows one retry, so at most two
         * upload attempts.
         */
        private const val maxRetries = 2

        /**
         * Server status strings compared in polling; all four are terminal, and only
         * FILE_STATUS_SAFE leads to a public path.
         */
        private const val FILE_STATUS_SAFE = "safe"
        private const val FILE_STATUS_NOT_SAFE = "not_safe"
        private const val FILE_STATUS_UPLOAD_FAILED = "upload_failed"
        private const val FILE_STATUS_PROCESSING_FAILED = "processing_failed"
    }
}
