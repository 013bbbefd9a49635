/*
 * Compresses bitmaps into in-memory byte streams and loads images through Glide scaled to a
 * requested size, either with callbacks or as an RxJava Single. Both resize entry points share
 * loadResized, which builds the Glide request, sets the chosen scaling transformation and the
 * request options, and forwards the loaded bitmap or the failure to OnAsyncGetter callbacks. The
 * Single version turns those callbacks into emitter events and clears the Glide target when the
 * subscriber disposes.
 */
package com.drarerex.frame.provider.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarerex.frame.provider.enums.ImageResizeTransformation
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.ByteArrayOutputStream

private const val DEFAULT_IMAGE_RESOLUTION = 500
private const val DEFAULT_JPEG_QUALITY = 100

object ImageUtil {
    private val TAG = ImageUtil::class.java.simpleName

    fun compressBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = DEFAULT_JPEG_QUALITY
    ): ByteArrayOutputStream {
        val bos = ByteArrayOutputStream()
        // The encoded bytes accumulate in bos, and Bitmap.compress ignores quality for lossless
        // formats such as PNG.
        bitmap.compress(format, quality, bos)
        return bos
    }

    /**
     * Use this for compressing images or bitmaps and take it off of UI thread
     */
    fun compressBitmapAsync(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        compressionHeight: Int = DEFAULT_JPEG_QUALITY
    ): Single<ByteArrayOutputStream> = Single.fromCallable { compressBitmap(bitmap, format, compressionHeight) }

    /**
     * The size comes from requestOptions, and width and height only shape its default override, so
     * callers who pass their own options must set the size there.
     */
    fun resizeImage(
        context: Context,
        path: String,
        onBitmapReadyGetter: OnAsyncGetter<Unit, Bitmap>,
        onErrorGetter: OnAsyncGetter<Unit, Unit?> ,
        width: Int = DEFAULT_IMAGE_RESOLUTION,
        height: Int = DEFAULT_IMAGE_RESOLUTION,
        requestOptions: RequestOptions = RequestOptions().override(width, height),
        transformation: ImageResizeTransformation = ImageResizeTransformation.CENTER_CROP
    ) {
        loadResized(context, path, onBitmapReadyGetter, onErrorGetter, width, height, requestOptions, transformation)
    }

    private fun loadResized(
        context: Context,
        path: String,
        onBitmapReadyGetter: OnAsyncGetter<Unit, Bitmap>,
        onErrorGetter: OnAsyncGetter<Unit, Unit?>,
        width: Int,
        height: Int,
        requestOptions: RequestOptions,
        transformation: ImageResizeTransformation
    ): CustomTarget<Bitmap> {
        var async = Glide
            .with(context)
            .asBitmap()
            .load(path)
            .centerCrop()
        // Picks Glide's scaling mode: FIT_CENTER turns a 1000x600 image into 500x300 inside a
        // 500x500 box, while CENTER_CROP fills all of 500x500 and crops the overflow.
        when (transformation) {
            ImageResizeTransformation.CENTER_CROP -> {
                async = async.centerCrop()
            }
            ImageResizeTransformation.FIT_CENTER -> {
                async = async.fitCenter()
            }
            ImageResizeTransformation.CENTER_INSIDE -> {
                async = async.centerInside()
            }
        }
        // The requestOptions are applied after the transformation above, so a transformation set
        // inside them would take precedence over it.
        return async
            .apply(requestOptions)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?) {
                    Logger.d(TAG, "onResourceReady() called")
                    onBitmapReadyGetter.onGet(resource)
                }
                // Nothing here keeps a reference to the bitmap, so there is nothing to release
                // when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
                // The error drawable is not passed on, so onErrorGetter receives no detail about
                // why the load failed.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Logger.e(TAG, "onLoadFailed() called")
                    super.onLoadFailed(errorDrawable)
                    onErrorGetter.onGet()
                }
            })
    }

    fun resizeImageAsync(
        context: Context,
        path: String,
        width: Int = DEFAULT_IMAGE_RESOLUTION,
        height: Int = DEFAULT_IMAGE_RESOLUTION,
        requestOptions: RequestOptions = RequestOptions().override(width, height),
        transformation: ImageResizeTransformation = ImageResizeTransformation.CENTER_CROP,
    ): Single<Bitmap> =
        Single.create { emitter: SingleEmitter<Bitmap> ->
            val target = loadResized(
                context,
                path,
                onBitmapReadyGetter = object : OnAsyncGetter<Unit, Bitmap> {
                    override fun onGet(input: Bitmap) {
                        emitter.onSuccess(input)
                    }
                },
                onErrorGetter = object : OnAsyncGetter<Unit, Unit?> {
                    override fun onGet(input: Unit?) {
                        emitter.onError(OnPurposeException("Couldn't load image."))
                    }
                },
                width,
                height,
                requestOptions,
                transformation = transformation,
            )
            // Disposing the subscription clears this Glide request, which cancels a pending load
            // and releases the target; the target already exists here, so an early dispose still
            // reaches it.
            emitter.setCancellable { Glide.with(context).clear(target) }
        }
}
