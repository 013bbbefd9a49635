/*
 * Full-screen dialog that hosts a Webex sign-in web view fragment in the frame_sso_nest container.
 * It returns a WebexUser for a given access token by delegating to that fragment. The nested
 * fragment is created along with the dialog and placed in the container when the view is created.
 * When the nested fragment asks to be removed, the dialog dismisses itself. Unlike the SSO dialog,
 * it registers no popup callback, so nothing is ever stacked on top.
 */
package com.zalviren.carbon.view.welcome.webex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.FragmentSsoDialogBinding;
import com.zalviren.carbon.model.entity.WebexUser;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import io.reactivex.rxjava3.core.Single;

public class WebexAuthFragment extends SimpleDialogFragment<FragmentSsoDialogBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>> {

    /**
     * Created when the dialog is constructed, so getWebexUser can be called before the view is
     * created.
     */
    private final WebexAuthWebViewFragment webexAuthWebViewFragment = new WebexAuthWebViewFragment.Builder()
            .isInsider(true)
            .isAnimationActive(false)
            .onRemoveCallback(new OnAsyncSetter<Void>() {
                @Override
                public void onVoid() {
                    // Uses the state-loss variant so the dialog can still close when the callback
                    // arrives after state has been saved.
                    dismissAllowingStateLoss();
                }
            })
            .build();

    @Override
    public FragmentSsoDialogBinding inflateBindingView(@NonNull LayoutInflater inflater, ViewGroup container, @NonNull Boolean attachToRoot) {
        return FragmentSsoDialogBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * The caller supplies the access token. The dialog only forwards it and returns the nested
     * fragment's Single unchanged.
     */
    public Single<WebexUser> getWebexUser(String accessToken) {
        return webexAuthWebViewFragment.getWebexUser(accessToken);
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

        // Replace rather than add, so recreating the view leaves a single web view fragment in the
        // container instead of stacking another.
        replaceFragment(R.id.frame_sso_nest, webexAuthWebViewFragment);
    }

    // -----------------------------------------------------------------------------------------------------
    // Builder
    // -----------------------------------------------------------------------------------------------------

    public static class Builder extends BaseDialogFragment.CoreBuilder<Builder, WebexAuthFragment> {

        @Override
        protected Class<WebexAuthFragment> initClass() {
            return WebexAuthFragment.class;
        }
    }
}
