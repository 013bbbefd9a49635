package com.drarerex.imagepicker

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.drarerex.frame.provider.helper.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger

/**
 * Gets one image from the library (type 0) or the camera (type 1) for the given activity and hands
 * it over as a file Uri in the app's cache. The camera needs the CAMERA permission; when it is
 * refused the permission listener runs instead. No crop step is offered: the crop settings only
 * keep their values.
 */
class PickerBuilder(private val activity: Activity, private val type: Int) {

    /**
     * The Uri comes from Uri.fromFile, so it always points into the app's cache directory.
     */
    fun interface OnImageReceivedListener {
        fun onImageReceived(imageUri: Uri)
    }

    fun interface OnPermissionRefusedListener {
        fun onPermissionRefused()
    }

    /**
     * Both listeners are optional; when one is null, its event is dropped without notice.
     */
    private var onImageReceivedListener: OnImageReceivedListener? = null
    private var onPermissionRefusedListener: OnPermissionRefusedListener? = null

    @ColorRes
    private var cropScreenColor: Int = 0
    private var isFreestyleCropEnabled = false

    fun setOnImageReceivedListener(listener: OnImageReceivedListener?): PickerBuilder {
        onImageReceivedListener = listener
        return this
    }

    fun setOnPermissionRefusedListener(listener: OnPermissionRefusedListener?): PickerBuilder {
        onPermissionRefusedListener = listener
        return this
    }

    fun setCropScreenColor(@ColorRes colorRes: Int): PickerBuilder {
        cropScreenColor = colorRes
        return this
    }

    fun setFreestyleCropEnabled(enabled: Boolean): PickerBuilder {
        isFreestyleCropEnabled = enabled
        return this
    }

    fun start() {
        // The result registry exists only on a ComponentActivity. Any other Activity is logged,
        // and the call returns without calling either listener.
        val componentActivity = activity as? ComponentActivity
        if (componentActivity == null) {
            Logger.e(TAG, "start: activity is not a ComponentActivity: $activity")
            return
        }
        // Only 1 means the camera; 0 and every other value open the library.
        if (type == TYPE_CAMERA) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto(componentActivity)
            } else {
                // On a refusal, only the permission listener runs. A grant leads to a second
                // one-shot launcher for the photo itself.
                launchOnce(componentActivity, ActivityResultContracts.RequestPermission(), Manifest.permission.CAMERA) { isGranted ->
                    if (isGranted) takePhoto(componentActivity) else onPermissionRefusedListener?.onPermissionRefused()
                }
            }
        } else {
            // GetContent gives null on cancel, so nothing is delivered. A chosen image is copied,
            // so the listener gets a cache file Uri rather than the content Uri.
            launchOnce(componentActivity, ActivityResultContracts.GetContent(), "image/*") { uri ->
                uri?.let { deliver(copyToCache(componentActivity, it)) }
            }
        }
    }

    private fun takePhoto(componentActivity: ComponentActivity) {
        launchOnce(componentActivity, ActivityResultContracts.TakePicturePreview(), null) { bitmap ->
            bitmap?.let { deliver(saveToCache(componentActivity, it)) }
        }
    }

    /**
     * A null file means the copy or write failed, so no callback is made.
     */
    private fun deliver(file: File?) {
        if (file != null) {
            onImageReceivedListener?.onImageReceived(Uri.fromFile(file))
        }
    }

    /**
     * Registers a launcher that unregisters itself after its first result.
     */
    private fun <I, O> launchOnce(
        componentActivity: ComponentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        onResult: (O) -> Unit
    ) {
        // Kept as a var so the result lambda can refer to the launcher. register returns before
        // any result can arrive, so the launcher is set by the time the lambda runs.
        var launcher: ActivityResultLauncher<I>? = null
        // Each call gets its own key, for example PickerBuilder#3, so two pickers in flight do not
        // share a slot. Because this register call takes no lifecycle owner, it can run after
        // onStart, but the launcher must be unregistered by hand.
        launcher = componentActivity.activityResultRegistry.register(
            "PickerBuilder#" + KEY_COUNTER.incrementAndGet(), contract
        ) { result ->
            launcher?.unregister()
            // The launcher is unregistered before onResult runs, so its slot is freed even if
            // onResult throws.
            onResult(result)
        }
        launcher.launch(input)
    }

    /**
     * Any exception while opening or copying is logged and turned into null, so deliver skips the
     * listener.
     */
    private fun copyToCache(componentActivity: ComponentActivity, uri: Uri): File? = try {
        val file = createCacheFile(componentActivity)
        // Both streams are closed by use, even when the copy fails part way.
        componentActivity.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        file
    } catch (e: Exception) {
        Logger.e(TAG, "copyToCache: $uri", e)
        null
    }

    /**
     * The bitmap is written as a JPEG at quality 90; any exception gives null.
     */
    private fun saveToCache(componentActivity: ComponentActivity, bitmap: Bitmap): File? = try {
        val file = createCacheFile(componentActivity)
        FileOutputStream(file).use { output -> bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output) }
        file
    } catch (e: Exception) {
        Logger.e(TAG, "saveToCache: ", e)
        null
    }

    /**
     * The name takes the form picked_image_<millis>.jpg in the activity's cache directory.
     */
    private fun createCacheFile(componentActivity: ComponentActivity): File =
        File(componentActivity.cacheDir, "picked_image_" + System.currentTimeMillis() + ".jpg")

    private companion object {
        const val TAG = "PickerBuilder"
        const val TYPE_CAMERA = 1
        const val JPEG_QUALITY = 90
        // One counter is shared by every PickerBuilder, so the registry keys stay distinct across
        // builders.
        val KEY_COUNTER = AtomicInteger()
    }
}
