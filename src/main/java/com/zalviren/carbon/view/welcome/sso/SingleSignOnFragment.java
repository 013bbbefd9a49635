/*
 * Full-screen dialog that shows a single-sign-on web view fragment in the frame_sso_nest container
 * and exposes that fragment's SSOUser result as a Single. The web view fragment lives as long as
 * the dialog and is placed in the container whenever the dialog's view is created. Its callbacks
 * drive the dialog. A remove request closes the whole dialog. A popup request stacks a sub web
 * view on top in the same container, and the sub view is given the main view's source.
 */
package com.zalviren.carbon.view.welcome.sso;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.FragmentSsoDialogBinding;
import com.zalviren.carbon.model.entity.SSOUser;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import io.reactivex.rxjava3.core.Single;

public class SingleSignOnFragment extends SimpleDialogFragment<FragmentSsoDialogBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>> {

    /**
     * Built in a field initialiser, so each dialog instance owns one web view fragment, and
     * getSSOUser works even before the view exists.
     */
    private final SingleSignOnWebViewFragment singleSignOnWebViewFragment = new SingleSignOnWebViewFragment.Builder()
            .isInsider(true)
            .isAnimationActive(false)
            .onRemoveCallback(new OnAsyncSetter<Void>() {
                @Override
                public void onVoid() {
                    // The state-loss variant lets the callback close the dialog even if it fires
                    // after the host has saved its state, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }
            })
            .onPopupCallback(new OnAsyncSetter<String>() {
                @Override
                public void onStringResult(String url) {
                    // Popup URLs from the main web view go to openSubWebView rather than replacing
                    // the main page.
                    openSubWebView(url);
                }
            })
            .build();

    @Override
    public FragmentSsoDialogBinding inflateBindingView(@NonNull LayoutInflater inflater, ViewGroup container, @NonNull Boolean attachToRoot) {
        return FragmentSsoDialogBinding.inflate(inflater, container, attachToRoot);
    }

    private void openSubWebView(String url) {
        Logger.d(TAG, "openSubWebView called with url: " + url);
        // Takes the source from the main web view, so the popup page is opened with the same
        // source as its parent.
        final SingleSignOnSubWebViewFragment fragment = new SingleSignOnSubWebViewFragment.Builder()
                .isInsider(true)
                .source(singleSignOnWebViewFragment.getSource())
                .url(url)
                .isAnimationActive(false)
                .build();
        // Added rather than replaced, so the main web view stays underneath and is shown again
        // when the sub view is popped.
        addFragment(R.id.frame_sso_nest, fragment);
    }

    /**
     * Pure delegation: the Single emits, or fails, exactly as the nested web view fragment's
     * Single does.
     */
    public Single<SSOUser> getSSOUser() {
        return singleSignOnWebViewFragment.getSSOUser();
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected int initDialogStyle() {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replace clears whatever fragment was in the container, so a recreated view starts again
        // from the main web view.
        replaceFragment(R.id.frame_sso_nest, singleSignOnWebViewFragment);
    }

    // -----------------------------------------------------------------------------------------------------
    // Builder
    // -----------------------------------------------------------------------------------------------------

    public static class Builder extends BaseDialogFragment.CoreBuilder<Builder, SingleSignOnFragment> {

        @Override
        protected Class<SingleSignOnFragment> initClass() {
            return SingleSignOnFragment.class;
        }
    }
}
