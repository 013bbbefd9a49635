/*
 * Shows a description string either as HTML in a WebView or as styled text in a TextView; both
 * children are inflated from a layout into this FrameLayout. loadDescription chooses the path,
 * hides the other child and copies this view's own width and height onto the child it shows. It
 * then paints that child with the colour resource from setDescriptionBackgroundColor. The colour
 * is read during loadDescription, so it must be set first. The URL callback is read each time the
 * WebView navigates, so it can be set at any time.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.R;
import com.drarerex.frame.databinding.LayoutDescriptionViewBinding;
import com.drarerex.frame.provider.helper.FrameLinkMovementMethod;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class DescriptionView extends FrameLayout
{
    //region Logger
    protected final String TAG = getClass().getSimpleName();
    //endregion

    //region Binding field
    @ColorRes
    private int descriptionBackgroundColor = android.R.color.transparent;

    private final LayoutDescriptionViewBinding binding;
    //endregion

    //region Constructor
    public DescriptionView(@NonNull Context context)
    {
        this(context, null);
    }

    public DescriptionView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DescriptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public DescriptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LayoutDescriptionViewBinding.inflate(inflater, this, true);
    }
    //endregion

    //region Load Description
    public void loadDescription(String description)
    {
        Logger.d(TAG, "loadDescription() called with: description = [" + description + "]");

        // Empty input, as judged by TextUtilsFrame.isEmpty, returns before any child is touched,
        // so a previously loaded description stays visible.
        if(TextUtilsFrame.isEmpty(description))
        {
            Logger.d(TAG, "loadDescription() description is empty = [" + description + "]");
            return;
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Any text containing both '<' and '>' anywhere goes to the WebView, so "a < b > c" is
        // treated as HTML. Text with only one of them, or neither, goes to the TextView.
        if(description.contains("<") && description.contains(">"))
        {
            binding.textOverview.setVisibility(GONE);

            WebView webView = binding.webOverview;
            // getLayoutParams is null until this view has a parent or is given params; in that
            // case the child keeps its own size. The child's params object is changed in place, so
            // the new size applies only at the next layout pass.
            if(layoutParams != null)
            {
                ViewGroup.LayoutParams webviewLayoutParam = webView.getLayoutParams();
                webviewLayoutParam.height = layoutParams.height;
                webviewLayoutParam.width = layoutParams.width;
            }

            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onLoadResource(WebView view, String url)
                {
                    Logger.d(TAG, "onLoadResource() called with: view = [" + view + "], url = [" + url + "]");
                }

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    Logger.d(TAG, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
                    // Asks for a fresh layout once the page has loaded, so the WebView is measured
                    // again against the finished content and the size copied above.
                    webView.requestLayout();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
                {
                    Logger.d(TAG, "shouldOverrideUrlLoading() called with: view = [" + view + "], request = [" + request + "]");

                    // A true from the callback consumes the navigation. A false result, or no
                    // callback at all, falls back to the default WebViewClient handling.
                    if(overrideWebViewUrlCallback != null)
                    {
                        String url = request.getUrl().toString();
                        if(overrideWebViewUrlCallback.overrideUrl(view, url))
                        {
                            return true;
                        }
                    }

                    return super.shouldOverrideUrlLoading(view, request);
                }
            });

            // Every '#' is replaced with the &num; entity before the text is wrapped in the
            // main-wrapper div. The font file name and two empty strings fill the remaining
            // placeholders of R.string.detail_html.
            String html = ResourceHelper.getStringById(R.string.detail_html,
                    "<div id=\"main-wrapper\">" + description.replace("#", "&num;") + "</div>",
                    "Roboto-Regular.ttf",
                    "",
                    "");
            // With the asset base URL, the page can refer to files under the app's assets folder
            // by relative path, such as the font file passed above.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", null);

            webView.setBackgroundColor(ResourceHelper.getColorIntById(descriptionBackgroundColor));
            webView.setVisibility(VISIBLE);
        }
        else
        {
            WebView webView = binding.webOverview;
            TextView textView = binding.textOverview;

            webView.setVisibility(GONE);

            if(layoutParams != null)
            {
                ViewGroup.LayoutParams textViewLayoutParam = textView.getLayoutParams();
                textViewLayoutParam.height = layoutParams.height;
                textViewLayoutParam.width = layoutParams.width;
            }

            // Clickable spans in a TextView respond to taps only when a movement method is set;
            // without one, links render but do nothing.
            textView.setMovementMethod(FrameLinkMovementMethod.getInstance());
            textView.setText(TextUtilsFrame.fromHtml(description));

            textView.setBackgroundColor(ResourceHelper.getColorIntById(descriptionBackgroundColor));
            textView.setVisibility(VISIBLE);
            // Needed because the text view's params were changed in place above rather than set
            // through setLayoutParams.
            textView.requestLayout();
        }
    }
    //endregion

    //region Mutator
    public void setDescriptionBackgroundColor(@ColorRes int descriptionBackgroundColor)
    {
        // Affects only the next loadDescription call; a child that is already showing keeps its
        // current colour.
        this.descriptionBackgroundColor = descriptionBackgroundColor;
    }

    public void setOverrideWebViewUrlCallback(OverrideWebViewUrlCallback overrideWebViewUrlCallback)
    {
        this.overrideWebViewUrlCallback = overrideWebViewUrlCallback;
    }

    /**
     * Replaces the WebView's params outright. A later HTML load still overwrites their width and
     * height whenever this view has params of its own.
     */
    public void setWebOverviewLayoutParams(LayoutParams layoutParams)
    {
        binding.webOverview.setLayoutParams(layoutParams);
    }
    //endregion

    //region Bind field
    private OverrideWebViewUrlCallback overrideWebViewUrlCallback;
    //endregion

    //region Define sub callback
    public interface OverrideWebViewUrlCallback
    {
        /**
         * Return true to consume the tap on a link. The url is the request URL converted to a
         * string.
         */
        boolean overrideUrl(WebView view, String url);
    }
    //endregion
}
