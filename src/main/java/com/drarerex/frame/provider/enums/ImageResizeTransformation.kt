package com.drarerex.frame.provider.enums

/**
 * For a 100x50 image in a 200x200 view, CENTER_CROP scales it to 400x200 and crops the width,
 * FIT_CENTER scales it to 200x100, and CENTER_INSIDE keeps 100x50.
 */
enum class ImageResizeTransformation {
    /**
     * Scale the image uniformly (maintain the image's aspect ratio) so that
     * both dimensions (width and height) of the image will be equal to or
     * larger than the corresponding dimension of the view (minus padding).
     * The image is then centered in the view.
     */
    CENTER_CROP,

    /**
     * Scale the image uniformly (maintain the image's aspect ratio) so that
     * both dimensions (width and height) of the image will be equal to or
     * less than the corresponding dimension of the view (minus padding).
     * The image is then centered in the view.
     */
    FIT_CENTER,

    /**
     * Scale the image uniformly (maintain the image's aspect ratio) so that
     * both dimensions (width and height) of the image will be equal to or
     * less than the corresponding dimension of the view (minus padding).
     * The image is then centered in the view. But, the image will not be
     * enlarged if it is smaller than view
     */
    CENTER_INSIDE,
}
