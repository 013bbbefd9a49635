package com.drarerex.frame.provider.utils

import android.graphics.Color
import android.graphics.Matrix
import android.util.Size
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.annotation.ColorInt
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * View utility class
 *
 * @constructor Create empty View utils
 */
class ViewUtils {

    /**
     * Resize mode
     *
     * @constructor Create empty Resize mode
     */
    enum class ResizeMode {

        /** Fit resize mode */
        FIT,

        /** Fill resize mode */
        FILL,

        /** Zoom resize mode */
        ZOOM
    }

    companion object {

        /* ------------------------------- Constants ------------------------------- */

        /** Semi transparency value */
        const val SEMI_TRANSPARENCY_VALUE = 125

        /** Min brightness value */
        const val MIN_BRIGHTNESS_VALUE = 216

        /* ------------------------------- Public functions ------------------------------- */

        /**
         * Get brightness of color
         *
         * @param inputColor Color int
         * @return Brightness value
         */
        @JvmStatic
        @Synchronized
        fun getBrightnessOfColor(@ColorInt inputColor: Int): Int {
            // Weighted sum of channels scaled by 1000, giving 0..255 with green weighted most.
            // Pure red gives 255 * 299 / 1000 = 76.245, rounded to 76, and white gives 255.
            val brightness = (Color.red(inputColor) * 299f + Color.green(inputColor) * 587f + Color.blue(inputColor) * 114f) / 1000
            return brightness.roundToInt()
        }

        /**
         * Set new visibility
         *
         * @param inputView View
         * @param visibility Visibility int value
         */
        @JvmStatic
        @Synchronized
        fun setNewVisibility(inputView: View?, visibility: Int) {
            inputView?.let {
                var visibilityInternal = visibility
                // Any value other than VISIBLE or INVISIBLE is turned into GONE, so an unknown int
                // hides the view and frees its layout space.
                visibilityInternal = when (visibilityInternal) {
                    View.VISIBLE,
                    View.INVISIBLE -> visibilityInternal
                    else -> View.GONE
                }

                // The view is only written when its visibility actually differs.
                if (it.visibility != visibilityInternal) {
                    it.visibility = visibilityInternal
                }
            }
        }


        /**
         * Set new visibility
         *
         * @param inputView View
         * @param isVisible Is view visible
         */
        @JvmStatic
        @Synchronized
        fun setNewVisibility(inputView: View?, isVisible: Boolean) {
            inputView?.let {
                val visibility = when (isVisible) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                if (it.visibility != visibility) {
                    it.visibility = visibility
                }
            }
        }


        /**
         * Set layout params for view
         *
         * @param view View
         * @param width Width value
         * @param height Height value
         * @param resizeMode Resize mode ([ResizeMode])
         */
        @JvmStatic
        @JvmOverloads
        fun setLayoutParams(view: View, width: Int, height: Int, resizeMode: ResizeMode = ResizeMode.FIT) {
            // A null parent fails the `is View` check, so a detached view, or one whose parent is
            // not a View, is left unchanged.
            view.parent.let { parent ->
                if (parent is View) {
                    val size = parent.scaleTo(width, height, resizeMode)
                    val params = view.layoutParams

                    params.width = size.width
                    params.height = size.height

                    // The params are assigned back so the view lays out again; changing the fields
                    // alone does not.
                    view.layoutParams = params
                }
            }
        }


        /**
         * Set layout params for SurfaceView
         *
         * @param surfaceView SurfaceView
         * @param width Width value
         * @param height Height value
         * @param parentView Parent view
         * @param resizeMode Resize mode ([ResizeMode])
         */
        @JvmStatic
        @JvmOverloads
        fun setLayoutParams(surfaceView: SurfaceView, width: Int, height: Int, parentView: View? = null, resizeMode: ResizeMode = ResizeMode.FIT) {
            (parentView ?: (surfaceView.parent as View)).also { parentViewInternal ->
                val size = parentViewInternal.scaleTo(width, height, resizeMode)
                val params = surfaceView.layoutParams

                params.width = size.width
                params.height = size.height

                surfaceView.layoutParams = params
            }
        }


        /**
         * Set transform for TextureView
         *
         * @param textureView TextureView
         * @param width Width value
         * @param height Height value
         * @param resizeMode Resize mode ([ResizeMode])
         */
        @JvmStatic
        @JvmOverloads
        fun setTransform(textureView: TextureView, width: Int, height: Int, resizeMode: ResizeMode = ResizeMode.FIT) {
            // These are the view's current size, which is 0 before layout. A zero size makes the
            // scale factors below infinite or NaN.
            val viewWidth = textureView.width
            val viewHeight = textureView.height

            val size = textureView.scaleTo(width, height, resizeMode)

            // The matrix is seeded from the current transform, but setScale below overwrites it,
            // so only the new scale and translation remain.
            val matrix = Matrix().also { testMatrix ->
                textureView.getTransform(testMatrix)
            }

            // View 1000x500 showing 1920x1080 in FIT mode gives a 888x500 size, a scale of 0.888
            // by 1.0, and a translation of (1000 - 888) / 2 = 56 by 0, which centers the content.
            matrix.setScale(size.width.toFloat() / viewWidth, size.height.toFloat() / viewHeight)
            matrix.postTranslate(((viewWidth - size.width) / 2).toFloat(), ((viewHeight - size.height) / 2).toFloat())

            textureView.setTransform(matrix)
        }


        /**
         * Scale to
         *
         * @param width Width value
         * @param height Height value
         * @param resizeMode Resize mode ([ResizeMode])
         */
        @JvmStatic
        private fun View.scaleTo(width: Int, height: Int, resizeMode: ResizeMode = ResizeMode.FIT): Size {
            fun calculatedSize(inputViewWidth: Int, inputViewHeight: Int): Size {
                // Content aspect as height over width. For example 1080 / 1920 = 0.5625. A width
                // of 0 makes it infinite.
                val inputRatio = height.toFloat() / width

                return when (resizeMode) {
                    ResizeMode.FIT -> {
                        // FIT keeps all of the content inside the view. If the view is taller than
                        // the content at full width, width is matched, otherwise height is
                        // matched.
                        when (inputViewHeight.toFloat() > inputViewWidth * inputRatio) {
                            true -> Size(inputViewWidth, (inputViewWidth * inputRatio).toInt())
                            else -> Size((inputViewHeight / inputRatio).toInt(), inputViewHeight)
                        }
                    }

                    ResizeMode.FILL -> {
                        // FILL uses the opposite test, so the content covers the view and one side
                        // overflows it.
                        when (inputViewHeight.toFloat() < inputViewWidth * inputRatio) {
                            true -> Size(inputViewWidth, (inputViewWidth * inputRatio).toInt())
                            else -> Size((inputViewHeight / inputRatio).toInt(), inputViewHeight)
                        }
                    }

                    // ZOOM returns the view's own size, stretching the content and ignoring its
                    // aspect ratio.
                    ResizeMode.ZOOM -> Size(inputViewWidth, inputViewHeight)
                }
            }

            // The size is measured on the receiver view, so it must already be laid out.
            return calculatedSize(this.width, this.height)
        }
    }
}
