/*
 * Shows a full-screen dialog whose layout frame receives a LinkedInWebViewFragment once the view
 * exists, and passes that child's token Single through getToken. The child is built together with
 * the dialog object, so getToken can be subscribed before the dialog is shown. The child's remove
 * callback dismisses the dialog, tying the dialog's lifetime to the child's removal.
 */
package com.zalviren.carbon.view.welcome.linkedin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.FragmentLinkedinDialogBinding;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import io.reactivex.rxjava3.core.Single;

/**
 * Full-screen dialog that hosts {@link LinkedInWebViewFragment} to perform the LinkedIn login
 * and exposes the resulting authorization code.
 */

public class LinkedInLoginFragment extends SimpleDialogFragment<FragmentLinkedinDialogBinding,
		BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>> {

	/**
	 * Built once per dialog instance; the callback is copied onto the child by
	 * LinkedInWebViewFragment.Builder.build and runs at the end of the child's
	 * removeWebViewFragment.
	 */
	private final LinkedInWebViewFragment linkedInWebViewFragment =
			new LinkedInWebViewFragment.Builder().isInsider(true)
					.isAnimationActive(false)
					.onRemoveCallback(new OnAsyncSetter() {
						@Override
						public void onVoid() {
							// Allowing state loss lets the dismissal go through even if the
							// callback fires after the host has saved its state.
							dismissAllowingStateLoss();
						}
					})
					.build();

	@Override
	public FragmentLinkedinDialogBinding inflateBindingView(@NonNull LayoutInflater inflater,
															ViewGroup container,
															@NonNull Boolean attachToRoot) {
		return FragmentLinkedinDialogBinding.inflate(inflater, container, attachToRoot);
	}

	public Single<String> getToken() {
		// Returns the child's Single, so success, error and cancel all come from the web
		// fragment's redirect handling.
		return linkedInWebViewFragment.getToken();
	}

	@Override
	public int initBackStackCountLimitOnBackPress() {
		return 1;
	}

	@Override
	protected int initDialogStyle() {
		// A platform full-screen theme without a title bar, so the web page fills the screen.
		return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on each view creation, placing the same child instance into the frame_linkedin_nest
		// container.
		replaceFragment(R.id.frame_linkedin_nest, linkedInWebViewFragment);
	}

	public static class Builder
			extends BaseDialogFragment.CoreBuilder<Builder, LinkedInLoginFragment> {

		@Override
		protected Class<LinkedInLoginFragment> initClass() {
			// Supplies the class the base builder works with.
			return LinkedInLoginFragment.class;
		}
	}
}
