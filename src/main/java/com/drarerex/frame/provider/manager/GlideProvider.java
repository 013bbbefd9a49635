/*
 * Builds Glide RequestOptions for rounded-corner image styles and loads either a drawable resource
 * or a URL into an ImageView with them. Each load picks a RequestManager and, if asked, switches
 * the request to Bitmap. It then applies the caller's options in the order given and starts the
 * request with into. The no-argument option getters and the shorter load methods only fill in
 * default dimension resources or useBitmap = false, then delegate to the fuller overloads. URLs go
 * through initPhotoUrl first, which removes whitespace before Glide sees them.
 */
package com.drarerex.frame.provider.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.RoundedCornersTransformation;

import java.util.Arrays;

public class GlideProvider {

    private static final String STAG = GlideProvider.class.getSimpleName();

    /**
     * Each no-argument getter in this group forwards R.dimen.simple_button_radius as the corner
     * radius to its overload below.
     */
    public static RequestOptions getRoundedCornerCenterCropRequestOption() {
        return getRoundedCornerCenterCropRequestOption(R.dimen.simple_button_radius);
    }

    public static RequestOptions getRoundedCornerFitCenterRequestOptions() {
        return getRoundedCornerFitCenterRequestOptions(R.dimen.simple_button_radius);
    }

    public static RequestOptions getRoundedCornerRequestOptions() {
        return getRoundedCornerRequestOptions(R.dimen.simple_button_radius);
    }

    public static RequestOptions getRoundedCornerWithBorderCenterCropRequestOption() {
        return getRoundedCornerWithBorderCenterCropRequestOption(R.dimen.simple_button_radius);
    }

    /**
     * Passes R.dimen.outline_height as the border width, which is the same value the center-crop
     * border variant always uses.
     */
    public static RequestOptions getRoundedCornerWithBorderRequestOption() {
        return getRoundedCornerWithBorderRequestOption(R.dimen.simple_button_radius, R.dimen.outline_height);
    }

    /**
     * Forwards with useBitmap = false, so requestManager.load is used and the request produces a
     * Drawable rather than a Bitmap.
     */
    public static void load(@NonNull Context context, @DrawableRes int drawableRes, ImageView imageView, RequestOptions... requestOptions) {
        load(context, drawableRes, imageView, false, requestOptions);
    }

    public static void loadUrl(@NonNull Context context, String photoUrl, ImageView imageView, RequestOptions... requestOptions) {
        loadUrl(context, photoUrl, imageView, false, requestOptions);
    }

    /**
     * CenterCrop runs first and RoundedCorners second, so the corners are cut on the cropped
     * bitmap that fills the view rather than on the uncropped source. The radius resource is
     * resolved to pixels on each call.
     */
    public static RequestOptions getRoundedCornerCenterCropRequestOption(@DimenRes int radiusDimenRes) {
        return transforms(new CenterCrop(), new RoundedCorners(ResourceHelper.getDimensionPixelSizeById(radiusDimenRes)));
    }

    /**
     * FitCenter keeps the whole image inside the bounds, so the rounding follows the edges of the
     * scaled image, not the view.
     */
    public static RequestOptions getRoundedCornerFitCenterRequestOptions(@DimenRes int radiusDimenRes) {
        return transforms(new FitCenter(), new RoundedCorners(ResourceHelper.getDimensionPixelSizeById(radiusDimenRes)));
    }

    /**
     * No scale transformation is added here, so any scaling comes from other options applied
     * alongside this one.
     */
    public static RequestOptions getRoundedCornerRequestOptions(@DimenRes int radiusDimenRes) {
        return transforms(new RoundedCorners(ResourceHelper.getDimensionPixelSizeById(radiusDimenRes)));
    }

    /**
     * RoundedCornersTransformation receives, in order, the application context, the radius in
     * pixels, the outline height, the outline border color and the outline height again. Only the
     * radius can be chosen by the caller here.
     */
    public static RequestOptions getRoundedCornerWithBorderCenterCropRequestOption(@DimenRes int radiusDimenRes) {
        return transforms(new CenterCrop(),
                new RoundedCornersTransformation(FrameApp.getInstance(),
                        ResourceHelper.getDimensionPixelSizeById(radiusDimenRes),
                        ResourceHelper.getDimensionPixelSizeById(R.dimen.outline_height),
                        ResourceHelper.getColorIntById(R.color.outline_border),
                        ResourceHelper.getDimensionPixelSizeById(R.dimen.outline_height)));
    }

    /**
     * Same as the center-crop border variant, but with FitCenter. The caller's border-width
     * resource fills both dimension slots that the other variant fills with
     * R.dimen.outline_height.
     */
    public static RequestOptions getRoundedCornerWithBorderRequestOption(@DimenRes int radiusDimenRes, @DimenRes int borderWidthDimenRes) {
        return transforms(new FitCenter(),
                new RoundedCornersTransformation(FrameApp.getInstance(),
                        ResourceHelper.getDimensionPixelSizeById(radiusDimenRes),
                        ResourceHelper.getDimensionPixelSizeById(borderWidthDimenRes),
                        ResourceHelper.getColorIntById(R.color.outline_border),
                        ResourceHelper.getDimensionPixelSizeById(borderWidthDimenRes)));
    }

    public static void load(@NonNull Context context, @DrawableRes int drawableRes, ImageView imageView, boolean useBitmap, RequestOptions... requestOptions) {
        Logger.d(STAG, "load() called with: context = [" + context + "], drawableRes = [" + drawableRes + "], imageView = [" + imageView + "], requestOptions = [" + Arrays.toString(requestOptions) + "]");

        RequestManager requestManager = getRequestManager(context);
        // The drawable is resolved by ResourceHelper before Glide gets it, so Glide receives a
        // Drawable object rather than the resource id. asBitmap yields a RequestBuilder of Bitmap,
        // the plain path a RequestBuilder of Drawable.
        RequestBuilder<?> requestBuilder = useBitmap ?
                requestManager.asBitmap().load(ResourceHelper.getDrawable(drawableRes)) : requestManager.load(ResourceHelper.getDrawable(drawableRes));
        // Options are applied after the builder type is chosen, so they act on whichever builder
        // was picked, and into starts the load.
        initRequestBuilder(requestBuilder, requestOptions).into(imageView);
    }

    public static void loadUrl(@NonNull Context context, String photoUrl, ImageView imageView, boolean useBitmap, RequestOptions... requestOptions) {
        Logger.d(STAG, "loadUrl() called with: context = ["
                + context
                + "], photoUrl = ["
                + photoUrl
                + "], imageView = ["
                + imageView
                + "], requestOptions = ["
                + Arrays.toString(requestOptions)
                + "]");

        // Cleaning happens before the second log and the load, so the logged lastUrl is exactly
        // the string Glide requests.
        String lastUrl = initPhotoUrl(photoUrl);
        Logger.d(STAG, "loadUrl: lastUrl: [" + lastUrl + "]");
        RequestManager requestManager = getRequestManager(context);
        RequestBuilder<?> requestBuilder = useBitmap ?
                requestManager.asBitmap().load(lastUrl) : requestManager.load(lastUrl);
        initRequestBuilder(requestBuilder, requestOptions).into(imageView);
    }

    /**
     * Prefers the RequestManager that FrameApp holds, so loads share it. If the application is not
     * a FrameApp, or it returns null, the method falls back to Glide.with with the caller's context.
     */
    private static RequestManager getRequestManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof FrameApp) {
            RequestManager requestManager = ((FrameApp) applicationContext).getRequestManager();
            if (requestManager != null) {
                return requestManager;
            }
        }
        // Glide.with ties the request to the given context's lifecycle when that context is an
        // Activity.
        return Glide.with(context);
    }

    /**
     * Removes whitespace anywhere in the string, not only at the ends; for example " a b\tc "
     * becomes "abc". The final step is needed because trim and Java's \s do not cover U+FEFF.
     * Input that TextUtilsFrame.isNotEmpty rejects is returned as it came.
     */
    private static String initPhotoUrl(String photoUrl) {
        String lastUrl = photoUrl;
        if (TextUtilsFrame.isNotEmpty(photoUrl)) {
            lastUrl = lastUrl
                    .trim()
                    .replace(" ", "")
                    .replaceAll("\\s+", "")
                    .replaceAll("\\uFEFF", "");
        }
        return lastUrl;
    }

    @SuppressWarnings("rawtypes")
    @NonNull
    private static <T> RequestBuilder<T> initRequestBuilder(@NonNull RequestBuilder<T> requestBuilder, @NonNull RequestOptions... requestOptions) {
        RequestBuilder<T> newRequestBuilder = requestBuilder;
        if (ListUtils.isListNotEmpty(requestOptions)) {
            for (RequestOptions requestOption : requestOptions) {
                newRequestBuilder = newRequestBuilder.apply(requestOption);
            }
        }
        return newRequestBuilder;
    }

    /**
     * Combines the transformations into one RequestOptions; Glide runs them in the order given,
     * each on the previous one's output.
     */
    public static RequestOptions transforms(Transformation<Bitmap>... transformation) {
        return new RequestOptions().transform(transformation);
    }
}
