/*
 * Shows a web page inside a toolbar fragment and tears the page down when the user leaves. The
 * static openUrl helpers check that the host activity or fragment is usable and add a fragment
 * made by the Builder, which copies its options into the fragment's setters. On view creation the
 * back key is hooked and, unless turned off, the url is resolved through OpenUriProvider and
 * passed to loadUrl. loadUrl sets up JavaScript, DOM storage and a client that updates the title
 * and the multi-state layout. Back and navigation set isUserCancelled, which turns later loadUrl
 * calls into no-ops, then remove the fragment and clear and destroy the WebView.
 */
package com.drarerex.frame.view.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.R;
import com.drarerex.frame.databinding.FragmentWebViewBinding;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.LollipopFixWebView;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.List;

public class WebViewFragment<V extends BaseToolbarFragmentView, P extends BaseToolbarFragmentPresenter<V>> extends BaseToolbarFragment<FragmentWebViewBinding, V, P> {
    private static final String STAG = "WebViewFragment";
    /**
     * Titles longer than this are cut in onPageFinished: a 40-character title becomes its first 31
     * characters plus "...", 34 characters in all.
     */
    protected static final int TITLE_MAX_LENGTH = 32;
    private
    @ColorRes
    int backgroundColor = android.R.color.transparent;
    private String url = "";
    /**
     * -1 is the default passed to the toolbar base through initToolbarMenuResId.
     */
    private
    @MenuRes
    int menuRes = -1;
    private
    @DrawableRes
    int navigationIconResId = R.drawable.ic_arrow_back;
    private boolean isOverrideTitle = true;
    private boolean isLoadAtFirst = true;
    private MenuItem.OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Set by back and navigation handling; once true, loadUrl returns at once, so a late async url
     * result cannot reload a fragment being closed.
     */
    protected boolean isUserCancelled;
    private OverrideUrlListener overrideUrlListener;
    /**
     * True until the first page finishes; the first onPageFinished skips reinstalling the key
     * listener because onViewCreated already installed it, and later page loads reinstall it.
     */
    private boolean firstOverrideKey = true;

    /**
     * This will open WebViewFragment in given container with given url.
     */
    public static <BaseActivityT extends BaseActivity> void openUrl(BaseActivityT baseActivity, @IdRes int parentContainerId, String url) {
        // Builds a fragment with default options, passing the container id to the builder as well
        // as to addFragment.
        openUrl(baseActivity, parentContainerId, new WebViewFragment.Builder().parentBaseContainerId(parentContainerId).url(url));
    }

    public static <BaseActivityT extends BaseActivity> void openUrl(BaseActivityT baseActivity, @IdRes int parentContainerId, Builder builder) {
        // An absent or finishing activity only produces a log entry; no fragment is added.
        if (baseActivity == null || baseActivity.isFinishing())
            Logger.e(STAG, "openUrl: activity is not valid");
        else
            baseActivity.addFragment(parentContainerId, builder.build());
    }

    public static <BaseFragmentT extends BaseFragment> void openUrl(BaseFragmentT baseFragment, @IdRes int parentContainerId, String url) {
        openUrl(baseFragment, parentContainerId, new WebViewFragment.Builder().parentBaseContainerId(parentContainerId).url(url));
    }

    public static <BaseFragmentT extends BaseFragment> void openUrl(BaseFragmentT baseFragment, @IdRes int parentContainerId, Builder builder) {
        // The fragment must be non-null, added and report a valid activity, otherwise the call is
        // only logged.
        if (baseFragment == null || !baseFragment.isAdded() || !baseFragment.isActivityValid())
            Logger.e(STAG, "openUrl: fragment is not valid");
        else
            baseFragment.addFragment(parentContainerId, builder.build());
    }

    private void clearCache() {
        // CookieManager is a process-wide singleton, so this removes cookies for every WebView in
        // the app, not just this one; flush then writes the removal to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        WebView webView = viewBinding.webView;
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        // Loading an empty url is the last step, after history and cache are cleared.
        webView.loadUrl("");
    }

    /**
     * Runs from both onDestroyView and removeWebViewFragment; any exception during teardown is
     * logged rather than thrown.
     */
    private void destroyWebView() {
        try {
            WebView webView = viewBinding.webView;
            clearCache();

            // The WebView is detached from its parent before destroy so the view tree no longer
            // holds it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            Logger.e(TAG, "destroyWebView: ", e);
        }
    }

    /**
     * OpenUriProvider hands back a Uri through the callback; only that Uri's string reaches
     * loadUrl, so loading happens whenever the callback fires.
     */
    private void executeUrl(final String url) {
        OpenUriProvider.openUrl(getBaseActivity(), url, new OnAsyncSetter<Uri>() {
            @Override
            public void onObjectResult(Uri result) {
                loadUrl(result.toString());
            }
        });
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.msflWebView;
    }

    @Override
    protected int initNavigationIconRes() {
        // The navigation icon gets its accessibility description here as a side effect of
        // supplying the icon id.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return navigationIconResId;
    }

    @Override
    protected P initPresenter() {
        // Returns null; subclasses supply a presenter by overriding.
        return null;
    }

    @Override
    protected V initBaseView() {
        return null;
    }

    @Override
    public FragmentWebViewBinding inflateBindingView(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentWebViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected int initToolbarMenuResId() {
        return menuRes;
    }

    @Override
    protected String initToolbarTitle() {
        // Starts empty; onPageFinished fills the title from the page when title override is on.
        return "";
    }

    protected boolean isLoadAtFirst() {
        return isLoadAtFirst;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url) {
        Logger.d(TAG, "loadUrl() called with: url = [" + url + "]");

        // Any call after the user has backed out or pressed navigation is ignored.
        if (isUserCancelled) return;

        final LollipopFixWebView webView = viewBinding.webView;

        // A null, empty or whitespace-only url closes the fragment through onNavigationClick
        // instead of loading.
        if (TextUtilsFrame.isNotEmptyTrimmed(url)) {
            webView.requestFocus(View.FOCUS_DOWN);
            webView.loadUrl(url);
            webView.setWebChromeClient(new WebChromeClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                public void onLoadResource(WebView view, String url) {
                    Logger.d(TAG, "onLoadResource() called with: view = [" + view + "], url = [" + url + "]");
                }

                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Logger.d(TAG, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
                    // The page title only replaces the toolbar title when it has non-blank text.
                    if (isOverrideTitle) {
                        String title = view.getTitle();
                        if (TextUtilsFrame.isNotEmptyTrimmed(title)) {
                            if (title.length() > TITLE_MAX_LENGTH)
                                title = title.substring(0, TITLE_MAX_LENGTH - 1) + "...";
                            setToolbarTitle(title);
                        }
                    }
                    // Reattaching the listener also sets focus back to the WebView after each
                    // later page load.
                    if (!firstOverrideKey)
                        overrideOnKeyListener(view);

                    if (firstOverrideKey)
                        firstOverrideKey = false;

                    // Connectivity is checked when the page finishes, not from the load result, to
                    // pick between content and error state.
                    if (NetworkUtil.isOnline())
                        onContentState();
                    else
                        onErrorState();
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Extra work on load errors goes through the overridable onErrorReceived hook
                    // after the default handling.
                    onErrorReceived(view, request, error);
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Logger.d(TAG, "shouldOverrideUrlLoading() called with: view = [" + view + "], request = [" + request + "]");


                    // The loading state is shown only after the listener declines the url. Returning true stops
                    // the WebView from loading the url; falling through lets it load.
                    String url = request.getUrl().toString();

                    if (overrideUrlListener != null && overrideUrlListener.overrideUrl(view, url))
                        return true;

                    onLoadMoreState();
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });

            // The color is a resource id, converted to a color int here; the default is
            // transparent.
            webView.setBackgroundColor(ResourceHelper.getColorIntById(backgroundColor));
        } else {
            onNavigationClick();
        }
    }

    @Override
    public synchronized boolean onBackPressed() {
        Logger.d(TAG, "onBackPressed() called");
        // The flag is set only when the press does not step back through page history, so loadUrl
        // then ignores any later call.
        WebView webView = viewBinding.webView;
        // With page history, the press steps back and shows the loading state; the fragment stays
        // open and isUserCancelled is left unchanged.
        if (webView.canGoBack()) {
            onLoadMoreState();
            webView.goBack();
            return true;
        }
        isUserCancelled = true;

        // The fragment removes itself only when the base class does not handle the press.
        if (!super.onBackPressed()) {
            removeWebViewFragment();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs before the WebView is cleared and destroyed.
        super.onDestroyView();
        destroyWebView();
    }

    protected void onErrorReceived(WebView view, WebResourceRequest request, WebResourceError error) {
        // Calls error.toString(), so error must be non-null; subclasses can override this to react
        // to failed requests.
        Logger.d(TAG, "onErrorReceived() called with: view = [" + view + "], request = [" + request + "], error = [" + error.toString() + "]");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Without a listener every menu click reports unhandled.
        return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // Marks the fragment cancelled before removal so a pending url callback cannot load into
        // it.
        isUserCancelled = true;
        removeWebViewFragment();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry shows the loading state and resolves the stored url again through the same async
        // path as the first load.
        onLoadMoreState();
        executeUrl(url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The key listener is installed before the first load so the back key works while the page
        // is still loading.
        overrideOnKeyListener(viewBinding.webView);

        // With isLoadAtFirst false nothing loads until a subclass or caller calls loadUrl itself.
        if (isLoadAtFirst)
            executeUrl(url);
    }

    protected void overrideOnKeyListener(View view) {
        // The view must be focusable in touch mode and focused for key events to reach the
        // listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger.d(TAG, "onKey() called with: v = [" + v + "], keyCode = [" + keyCode + "], event = [" + event + "]");
                // Only the key release of BACK is handled, so one press triggers onBackPressed
                // once rather than on both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return onBackPressed();
                }
                return false;
            }
        });
    }

    protected void removeWebViewFragment() {
        try {
            // A removal failure is logged and the WebView is still destroyed afterwards.
            removeSelf();
        } catch (Exception e) {
            Logger.e(TAG, "removeWebViewFragment: ", e);
        }
        destroyWebView();
    }

    protected void setBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    protected void setLoadAtFirst(boolean isLoadAtFirst) {
        this.isLoadAtFirst = isLoadAtFirst;
    }

    protected void setMenuRes(@MenuRes int menuRes) {
        this.menuRes = menuRes;
    }

    /**
     * Accepts -1 from disableNavigationIcon as well as drawable ids.
     */
    protected void setNavigationIconResId(int navigationIconResId) {
        this.navigationIconResId = navigationIconResId;
    }

    protected void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    protected void setOverrideTitle(boolean isOverrideTitle) {
        this.isOverrideTitle = isOverrideTitle;
    }

    protected void setOverrideUrlListener(OverrideUrlListener overrideUrlListener) {
        this.overrideUrlListener = overrideUrlListener;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> myVariableHolders = super.willSaveVariables();
        myVariableHolders.add(new VariableHolder(backgroundColor, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                backgroundColor = (int) result;
            }
        }));
        myVariableHolders.add(new VariableHolder(url, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                url = (String) result;
            }
        }));
        myVariableHolders.add(new VariableHolder(navigationIconResId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                navigationIconResId = (int) result;
            }
        }));
        myVariableHolders.add(new VariableHolder(isOverrideTitle, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                isOverrideTitle = (boolean) result;
            }
        }));
        myVariableHolders.add(new VariableHolder(isLoadAtFirst, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                isLoadAtFirst = (boolean) result;
            }
        }));
        return myVariableHolders;
    }

    /**
     * Lets the host claim urls from in-page navigation; a true result keeps the WebView from
     * loading that url and skips the loading state.
     */
    public interface OverrideUrlListener {
        /**
         * @return true if the listener handles this url itself
         */
        boolean overrideUrl(WebView view, String url);
    }

    /**
     * Concrete builder that makes plain WebViewFragment instances through initClass.
     */
    public static class Builder extends WebBuilder<Builder, WebViewFragment> {

        @Override
        protected Class<WebViewFragment> initClass() {
            return WebViewFragment.class;
        }
    }

    /**
     * Generic base so subclass builders keep their own type in chained calls; its defaults match
     * the fragment's field defaults.
     */
    public static abstract class WebBuilder<BuilderType extends WebBuilder, BaseFragmentType extends WebViewFragment> extends BaseFragment.CoreBuilder<BuilderType, BaseFragmentType> {
        private
        @ColorRes
        int backgroundColor = android.R.color.transparent;
        private String url = "";
        private
        @MenuRes
        int menuRes = -1;
        private
        @DrawableRes
        int navigationIconResId = R.drawable.ic_arrow_back;
        private boolean isOverrideTitle = true;
        private boolean isLoadAtFirst = true;
        private MenuItem.OnMenuItemClickListener onMenuItemClickListener;
        private OverrideUrlListener overrideUrlListener;

        @Override
        public BaseFragmentType build() {
            // The base builder creates the instance; every option is then copied into the fragment
            // through its setters before it is returned.
            BaseFragmentType baseFragment = super.build();
            baseFragment.setBackgroundColor(backgroundColor);

            baseFragment.setOverrideUrlListener(overrideUrlListener);

            baseFragment.setUrl(url);
            baseFragment.setMenuRes(menuRes);
            baseFragment.setOnMenuItemClickListener(onMenuItemClickListener);
            baseFragment.setNavigationIconResId(navigationIconResId);
            baseFragment.setOverrideTitle(isOverrideTitle);
            baseFragment.setLoadAtFirst(isLoadAtFirst);
            return baseFragment;
        }

        public BuilderType backgroundColor(@ColorRes int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return (BuilderType) this;
        }

        public BuilderType disableNavigationIcon() {
            // Stores -1 in place of a drawable id, which the fragment later returns from
            // initNavigationIconRes.
            this.navigationIconResId = -1;
            return (BuilderType) this;
        }

        public BuilderType isLoadAtFirst(boolean isLoadAtFirst) {
            this.isLoadAtFirst = isLoadAtFirst;
            return (BuilderType) this;
        }

        public BuilderType isOverrideTitle(boolean isOverrideTitle) {
            this.isOverrideTitle = isOverrideTitle;
            return (BuilderType) this;
        }

        public BuilderType menuRes(@MenuRes int menuRes) {
            this.menuRes = menuRes;
            return (BuilderType) this;
        }

        public BuilderType navigationIconResId(@DrawableRes int navigationIconResId) {
            this.navigationIconResId = navigationIconResId;
            return (BuilderType) this;
        }

        public BuilderType onMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
            this.onMenuItemClickListener = onMenuItemClickListener;
            return (BuilderType) this;
        }

        /**
         * The listener set here reaches the fragment's shouldOverrideUrlLoading through
         * setOverrideUrlListener in build.
         */
        public BuilderType overrideUrlCallback(OverrideUrlListener overrideUrlListener) {
            this.overrideUrlListener = overrideUrlListener;
            return (BuilderType) this;
        }

        public BuilderType url(String url) {
            // A blank url here makes loadUrl close the fragment instead of loading a page.
            this.url = url;
            return (BuilderType) this;
        }
    }
}
