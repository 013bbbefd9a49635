/*
 * Runs a LinkedIn OAuth authorization page in a web view and turns its redirect into a one-shot
 * result. onCreate clears any stored access token and points the page at the authorization URL
 * with a listener that catches redirect URLs. The listener, onErrorState and removeWebViewFragment
 * all signal into one PublishProcessor, which getToken exposes as a Single that removes the web
 * fragment on success or on a non-cancel error; removal then runs the optional callback set by
 * Builder.
 */
package com.zalviren.carbon.view.welcome.linkedin;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;
import com.drarerex.frame.view.helper.WebViewFragment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.processors.PublishProcessor;

public class LinkedInWebViewFragment
		extends WebViewFragment<BaseToolbarFragmentView,
				BaseToolbarFragmentPresenter<BaseToolbarFragmentView>> {

	private static final String TAG = "LinkedInWebViewFragment";

	/**
	 * Does not replay, so a code pushed before anyone subscribes to getToken is lost; after
	 * onComplete or onError, subscribers get nothing further.
	 */
	private final PublishProcessor<String> source = PublishProcessor.create();

	private final OverrideUrlListener overrideUrlListenerLinkedIn = new OverrideUrlListener() {
		@Override
		public boolean overrideUrl(WebView view, String url) {

			// Returns false for every URL outside the redirect prefix and true for every redirect
			// URL, whatever its outcome.
			if (!url.startsWith(LinkedInAuth2InteractorImpl.REDIRECT_URI_VALUE)) {
				return false;
			}

			Logger.i(TAG, "");

			Uri uri = Uri.parse(url);
			String receivedState = uri.getQueryParameter("state");

			// The state must be present and equal to the fixed expected value; a missing or
			// different state takes the else branch and fails the token.
			if (receivedState != null && receivedState.equals("2=C6Uh8;4SkP%1C")) {

				String error = uri.getQueryParameter("error");
				// An error parameter wins over the code: with both present, only the error is
				// signalled.
				if (TextUtilsFrame.isNotEmpty(error)) {
					Throwable err = new RuntimeException("Error Happens: " + error);
					Logger.e(TAG, err.getMessage(), err);
					source.onError(err);
					return true;
				}

				String code = uri.getQueryParameter("code");

				// A redirect with neither an error nor a code counts as the user declining.
				if (code == null) {
					Throwable err = new RuntimeException(
							"The user doesn't allow authorization.");
					Logger.i(TAG, err.getMessage());
					source.onError(err);
					return true;
				}

				source.onNext(code);
				// singleOrError emits only on completion, so without this call the Single would
				// never finish.
				source.onComplete();
				return true;

			} else {
				Throwable err =
						new RuntimeException("State token doesn't match stateToken: " +
								receivedState);
				Logger.e(TAG, err.getMessage(), err);
				source.onError(err);
				return true;
			}
		}
	};

	/**
	 * This code below is to get the token in onSuccess callback.
	 */

	private OnAsyncSetter onRemoveCallback;

	public Single<String> getToken() {
		return source.toObservable()
				.singleOrError()
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// When the user cancelled, the error came from removeWebViewFragment
						// itself, so removing again here would run that method a second time.
						if (!isUserCancelled) {
							removeWebViewFragment();
						}
					}
				})
				.doOnSuccess(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						removeWebViewFragment();
					}
				});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// step 1 : clear previous local token
		LinkedInAuth2InteractorImpl.clearAccessToken();

		// step 2 : setup the url and the override url listener
		setUrl(LinkedInAuth2InteractorImpl.getAuthorizationUrl());
		setOverrideUrlListener(overrideUrlListenerLinkedIn);

	}

	@Override
	public void onErrorState(String msg) {
		super.onErrorState(msg);
		// A page load error fails the token with its message, after which doOnError removes the
		// fragment unless the user cancelled.
		source.onError(new RuntimeException(msg));
	}

	/**
	 * Overriden method, so that if user cancelled the web view, the onError method of
	 * Single is called.
	 */
	@Override
	protected void removeWebViewFragment() {
		super.removeWebViewFragment();

		if (isUserCancelled) source.onError(new RuntimeException("User has cancelled"));

		if (onRemoveCallback != null) {
			onRemoveCallback.onVoid();
		}
	}

	public static class Builder
			extends WebViewFragment.WebBuilder<Builder, LinkedInWebViewFragment> {
		private OnAsyncSetter onRemoveCallback;

		@Override
		public LinkedInWebViewFragment build() {
			LinkedInWebViewFragment fragment = super.build();
			// The callback is set only here, so an instance not made by this builder keeps it
			// null, which the check in removeWebViewFragment allows.
			fragment.onRemoveCallback = onRemoveCallback;
			return fragment;
		}

		@Override
		protected Class<LinkedInWebViewFragment> initClass() {
			return LinkedInWebViewFragment.class;
		}

		public Builder onRemoveCallback(OnAsyncSetter value) {
			this.onRemoveCallback = value;
			return this;
		}
	}
}
