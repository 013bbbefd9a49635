/*
 * Base activity that sets up a toolbar as the support action bar and inflates an optional options
 * menu. onBindView looks up the toolbar, and onActivityCreated then applies the title, subtitle,
 * home-as-up setting and navigation icon from overridable hooks. The menu and navigation-icon
 * hooks use -1 to mean none. Home clicks go to an overridable callback before the default
 * handling.
 */
package com.drarerex.frame.view.activity.toolbar;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.activity.BaseActivity;

/**
 * Base Activity for Toolbar
 *
 * @param <ViewBindingType>
 * @param <BaseViewType>
 * @param <BasePresenterType>
 */
public abstract class BaseToolbarActivity<ViewBindingType extends ViewBinding,
        BaseViewType extends BaseToolbarActivityView,
        BasePresenterType extends BaseToolbarActivityPresenter<BaseViewType>> extends
        BaseActivity<ViewBindingType, BaseViewType, BasePresenterType> implements
        BaseToolbarActivityView {

    /**
     * Set in onBindView; null when the layout has no matching view.
     */
    protected Toolbar toolbar;

    /**
     * Resolves the string resource, then uses the same path as a plain title.
     */
    protected void setToolbarTitle(@StringRes int titleRes) {
        setToolbarTitle(ResourceHelper.getStringById(titleRes));
    }

    protected void setToolbarTitle(String title) {
        // Without a toolbar the call does nothing. The content description is updated too, so
        // accessibility services read the new title.
        if (toolbar != null) {
            toolbar.setTitle(title);
            AccessibilityHelper.setToolbarContentDescription(toolbar, title, findViewById(android.R.id.content));
        }
    }

    private void initActionBar(final Toolbar toolbar) {
        if (toolbar != null) {
            final String toolbarTitle = initToolbarTitle();
            final String toolbarSubtitle = initToolbarSubtitle();

            // Empty or null values are skipped, so the layout's own title or subtitle stays. By
            // default the title is the class's simple name.
            if (!TextUtils.isEmpty(toolbarTitle)) {
                setToolbarTitle(toolbarTitle);
            }

            if (!TextUtils.isEmpty(toolbarSubtitle)) {
                toolbar.setSubtitle(toolbarSubtitle);
            }

            // Title and subtitle are set before the toolbar becomes the action bar, and the action
            // bar options are applied after.
            setSupportActionBar(toolbar);

            final ActionBar actionBar = getSupportActionBar();
            final int navigatorIcon = initNavigationIconRes();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(isShowTitleEnabled());
                actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
                // -1, the default, keeps the platform's standard up arrow.
                if (navigatorIcon != -1) {
                    actionBar.setHomeAsUpIndicator(navigatorIcon);
                }
            }
        }
    }

    @DrawableRes
    protected int initNavigationIconRes() {
        return -1;
    }

    protected Toolbar initToolbar() {
        return findViewById(com.drarerex.frame.R.id.toolbar);
    }

    @MenuRes
    protected int initToolbarMenuResId() {
        return -1;
    }

    protected String initToolbarSubtitle() {
        return null;
    }

    protected String initToolbarTitle() {
        return getClass().getSimpleName();
    }

    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    protected boolean isOverrideTintColor() {
        return false;
    }

    protected boolean isShowTitleEnabled() {
        return true;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the toolbar found in onBindView; if it is still null, no action bar setup happens.
        initActionBar(toolbar);
    }

    @Override
    protected void onBindView() {
        super.onBindView();

        // Default lookup is the view with id toolbar.
        toolbar = initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        int menuResId = initToolbarMenuResId();
        if (menuResId != -1) {
            getMenuInflater().inflate(menuResId, menu);
            // Each icon is tinted with the icons color using SRC_ATOP, so its shape stays and only
            // its color changes.
            if (isOverrideTintColor()) {
                final int size = menu.size();
                for (int i = 0; i < size; i++) {
                    final MenuItem menuItem = menu.getItem(i);
                    Drawable drawable = menuItem.getIcon();
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ResourceHelper.getColorIntById(com.drarerex.frame.R.color.icons), PorterDuff.Mode.SRC_ATOP));
                    }
                    // The icon is set again even when it is null, which leaves that item without
                    // an icon.
                    menuItem.setIcon(drawable);
                }
            }

            // When no menu id is given, the superclass decides whether a menu is shown.
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    public void onHomeButtonClicked() {
        //Override function for subclass
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onHomeButtonClicked();
        }

        // The home click is still passed to the superclass, so the hook does not consume the
        // event.
        return super.onOptionsItemSelected(item);
    }
}
