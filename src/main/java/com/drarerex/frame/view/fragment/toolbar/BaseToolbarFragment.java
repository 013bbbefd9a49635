/*
 * Base fragment that finds a Toolbar in its bound view and configures it from overridable hooks.
 * onBindView stores the toolbar returned by initToolbar. postCreateView later passes that stored
 * field to bindToolbar, which applies the title, subtitle, logo, menu and navigation icon, so the
 * field must be set before postCreateView runs. Subclasses customise the toolbar by overriding the
 * init and isShow hooks, where -1 for a resource id means leave it unset. Menu clicks arrive
 * through onMenuItemClick and navigation clicks through onNavigationClick; by default the first
 * returns false and the second only logs.
 */
package com.drarerex.frame.view.fragment.toolbar;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;

public abstract class BaseToolbarFragment<ViewBindingType extends ViewBinding, BaseToolbarFragmentViewT extends BaseToolbarFragmentView, BaseToolbarFragmentPresenterT extends BaseToolbarFragmentPresenter<BaseToolbarFragmentViewT>> extends BaseFragment<ViewBindingType, BaseToolbarFragmentViewT, BaseToolbarFragmentPresenterT> implements BaseToolbarFragmentView, Toolbar.OnMenuItemClickListener {

    /**
     * Null until onBindView runs, and it stays null if the layout has no view with the toolbar id;
     * each method here that uses it checks for null first.
     */
    protected Toolbar toolbar;

    protected void setToolbarTitle(@StringRes int title) {
        setToolbarTitle(ResourceHelper.getStringById(title));
    }

    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            // Keeps the toolbar's accessibility description in step with the visible title, using
            // the fragment's root view.
            AccessibilityHelper.setToolbarContentDescription(toolbar, title, getView());
        }
    }

    private void bindToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            if (isShowTitleEnabled()) {
                String toolbarTitle = initToolbarTitle();
                // An empty title is skipped, so the toolbar keeps whatever title the layout
                // already gave it.
                if (TextUtilsFrame.isNotEmpty(toolbarTitle)) {
                    setToolbarTitle(toolbarTitle);
                }
            } else {
                toolbar.setTitle("");
            }

            if (isShowSubtitleEnabled()) {
                String toolbarSubtitle = initToolbarSubtitle();
                if (TextUtilsFrame.isNotEmpty(toolbarSubtitle)) {
                    toolbar.setSubtitle(toolbarSubtitle);
                }
            } else {
                toolbar.setSubtitle("");
            }

            int logoRes = initToolbarLogoRes();
            int menuRes = initToolbarMenuResId();
            int navigationIcon = initNavigationIconRes();

            // -1 is the value the default hooks return; any other value is passed on as a resource
            // id.
            if (logoRes != -1) {
                toolbar.setLogo(logoRes);
            }

            if (menuRes != -1) {
                toolbar.inflateMenu(menuRes);
                // Runs after inflation so the hook sees the inflated items, and the click listener
                // is attached only when a menu was inflated.
                onCreateOptionsFragmentMenu(toolbar.getMenu());
                toolbar.setOnMenuItemClickListener(this);
            }

            if (navigationIcon != -1) {
                toolbar.setNavigationIcon(navigationIcon);
                // Clicks go through the shared listener field to onNavigationClick, which
                // subclasses override.
                toolbar.setNavigationOnClickListener(navigationClickListener);
            }
        }
    }

    @Override
    protected View onBindView(View rootView) {
        View v = super.onBindView(rootView);
        toolbar = initToolbar(v);
        return v;
    }

    @MenuRes
    protected int initToolbarMenuResId() {
        return -1;
    }

    @DrawableRes
    protected int initNavigationIconRes() {
        return -1;
    }

    @DrawableRes
    protected int initToolbarLogoRes() {
        return -1;
    }

    protected String initToolbarTitle() {
        // Defaults to the concrete subclass's simple name, so a subclass named SettingsFragment
        // shows "SettingsFragment" unless it overrides this.
        return getClass().getSimpleName();
    }

    protected String initToolbarSubtitle() {
        return "";
    }

    protected Toolbar initToolbar(View rootView) {
        return rootView.findViewById(R.id.toolbar);
    }

    protected boolean isShowSubtitleEnabled() {
        return false;
    }

    protected boolean isShowTitleEnabled() {
        return true;
    }

    protected boolean isOverrideTintColor() {
        return false;
    }

    public void onNavigationClick() {
        Logger.d(TAG, "onNavigationClick() called");
    }

    public void onCreateOptionsFragmentMenu(Menu menu) {
        /*
           Tints the menu icons with the toolbar primary text color.
         */
        if (isOverrideTintColor()) {
            // The size is read once. Each icon gets a SRC_ATOP filter, so its visible pixels take
            // the toolbar_text_primary colour while its transparent areas stay transparent.
            for (int i = 0, size = menu.size(); i < size; i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    icon.setColorFilter(new PorterDuffColorFilter(ResourceHelper.getColorIntById(R.color.toolbar_text_primary), PorterDuff.Mode.SRC_ATOP));
                }
                item.setIcon(icon);
            }
        }
    }

    @Override
    protected View postCreateView(View view) {
        View v = super.postCreateView(view);
        bindToolbar(toolbar);
        return v;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * One listener instance is reused for every navigation click, and it defers to
     * onNavigationClick so that overrides take effect.
     */
    private final View.OnClickListener navigationClickListener = view -> onNavigationClick();
}
