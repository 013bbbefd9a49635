/*
 * A generic base screen that inflates a view binding, attaches a presenter and wires back presses,
 * window insets and locale during creation. It keeps selected fields across recreation and launch
 * through bundle keys. It drives an optional multi-state layout, dialogs, snackbars and toasts
 * through a DialogManager, and offers fragment add, replace, show and remove helpers that lock on
 * the activity instance. onCreate fixes the order of the subclass hooks: binding and onBindView,
 * extras, orientation and layout flags, initDagger, the dialog manager, the presenter, saved-state
 * restore, onActivityCreated, then edge-to-edge. The nested CoreBuilder builds the launch Intent
 * whose extras this class reads back in initExtras.
 */
package com.drarerex.frame.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.SnackbarBuilder;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.utils.FragmentTransactionUtil;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.Preconditions;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the binding, the view passed to the presenter and the presenter itself; the
 * class implements BaseActivityView, so the same instance can serve as the view returned by
 * initBaseView.
 */
public abstract class BaseActivity<ViewBindingType extends ViewBinding, BaseViewType extends BaseActivityView,
		BasePresenterType extends BaseActivityPresenter<BaseViewType>> extends AppCompatActivity implements BaseActivityView {

	/**
	 * Resolved at runtime, so log and breadcrumb entries carry the concrete subclass name, not
	 * BaseActivity.
	 */
	protected final String TAG = getClass().getSimpleName();
	/**
	 * Shared with the presenter through attachView and disposed in onDestroy; once disposed,
	 * RxJava's CompositeDisposable disposes anything added later at once instead of keeping it.
	 */
	protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
	protected DialogManager dialogManager;
	protected MultiStateFrameLayout multiStateFrameLayout;
	protected ViewBindingType viewBinding;
	protected BasePresenterType presenter;
	/**
	 * True between onResume and onPause; onCreate can also restore it from the saved bundle or
	 * from launch extras.
	 */
	private boolean isActive;
	/**
	 * Stays true until the first onResume; because it is saved and restored, a recreated activity
	 * keeps false instead of counting as a fresh start.
	 */
	private boolean isBeginning = true;
	/**
	 * Receives system-bar insets as margins; only set when setupEdgeToEdge runs.
	 */
	protected View edgeToEdgeView;

	public BaseActivity() {}

	/**
	 * Uses the identity hash in hex, so the same instance always yields the same tag within the
	 * process, but two live fragments can share a hash, and a fragment recreated after process
	 * death gets a new tag.
	 */
	public static String getFragmentTag(Fragment fragment) {
		return Integer.toHexString(System.identityHashCode(fragment));
	}

	/**
	 * Walks the holders in list order and hands each stored value back through the holder's own
	 * setter; a missing key returns null and is skipped, and a failing setter is logged without
	 * stopping the rest of the list.
	 */
	public static void getVariablesFromOnSaveInstance(@NonNull Bundle savedInstanceState, List<VariableHolder> variableHolders) {
		if (ListUtils.isListNotEmpty(variableHolders)) {
			final int size = variableHolders.size();
			for (int i = 0; i < size; i++) {
				final VariableHolder variableHolder = variableHolders.get(i);
				String key = variableHolder.getOptionalKey();
				// An empty optional key falls back to a position key, e.g. the second holder uses
				// "variableHolder:1"; save and restore therefore must build the list in the same
				// order.
				if (!TextUtilsFrame.isNotEmpty(key)) {
					key = "variableHolder:" + i;
				}
				try {
					Serializable variableHolderSaved = savedInstanceState.getSerializable(key);
					// The whole holder is stored, so the restored object is a VariableHolder and
					// only its variable, not its setter, is used; the live holder's setter writes
					// the value back into the current instance.
					if (variableHolderSaved instanceof VariableHolder) {
						variableHolder.getOnAsyncSetter().onObjectResult(((VariableHolder) variableHolderSaved).getVariable());
					}
				} catch (Exception e) {
					Logger.e(BaseActivity.class.getSimpleName(), "getVariablesFromOnSaveInstance: key: " + key, e);
				}
			}
		}
	}

	/**
	 * Mirror of the restore method, using the same key rule; each holder must be Serializable in
	 * its entirety, and a put that throws is logged and the next holder is still written.
	 */
	public static void loadVariablesOnSaveInstance(@NonNull Bundle savedInstanceState, List<VariableHolder> variableHolders) {
		if (ListUtils.isListNotEmpty(variableHolders)) {
			final int size = variableHolders.size();
			for (int i = 0; i < size; i++) {
				final VariableHolder variableHolder = variableHolders.get(i);
				String key = variableHolder.getOptionalKey();
				if (!TextUtilsFrame.isNotEmpty(key)) {
					key = "variableHolder:" + i;
				}
				try {
					savedInstanceState.putSerializable(key, variableHolder);
				} catch (Exception e) {
					Logger.e(BaseActivity.class.getSimpleName(), "loadVariablesOnSaveInstance: key: " + key, e);
				}
			}
		}
	}

	protected void getVariablesFromOnSaveInstance(@NonNull Bundle savedInstanceState) {
		getVariablesFromOnSaveInstance(savedInstanceState, willSaveVariables());
	}

	protected void loadVariablesOnSaveInstance(@NonNull Bundle savedInstanceState) {
		loadVariablesOnSaveInstance(savedInstanceState, willSaveVariables());
	}

	/**
	 * The holders are built fresh on each call with the current values; on restore only their
	 * setters matter. An override that returns a different list or order changes which bundle keys
	 * map to which fields.
	 */
	protected List<VariableHolder> willSaveVariables() {
		final List<VariableHolder> variableHolders = new ArrayList<>();
		// Index 0 with no optional key, so this value lives under "variableHolder:0"; the setter
		// casts to boolean, and a non-boolean stored there throws a ClassCastException that the
		// caller's try logs.
		variableHolders.add(new VariableHolder(isActive, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				BaseActivity.this.isActive = (boolean) object;
			}
		}));
		variableHolders.add(new VariableHolder(isBeginning, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				BaseActivity.this.isBeginning = (boolean) object;
			}
		}));
		return variableHolders;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// If the framework fails to save, the failure is logged and the variables are still saved
		// into outState, so a throw never escapes this callback.
		try {
			super.onSaveInstanceState(outState);
		} catch (Exception e) {
			BreadcrumbHelper.e(TAG, "onSaveInstanceState: ", e);
		}
		try {
			loadVariablesOnSaveInstance(outState);
		} catch (Exception e) {
			BreadcrumbHelper.e(TAG, "onSaveInstanceState: loadVariablesOnSaveInstance: ", e);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from another screen, so the keyboard never
		// carries over when the screen becomes visible.
		KeyboardUtils.hideSoftKeyboard(this);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Every resource lookup through this context uses the locale chosen by LocaleManager;
		// onCreate and onConfigurationChanged apply it again so a configuration change cannot
		// bring back the system locale.
		super.attachBaseContext(LocaleManager.setLocale(newBase));
		Logger.d(TAG, "attachBaseContext() called with: newBase = [" + newBase + "]");
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LocaleManager.setLocale(this);
		Logger.d(TAG, "onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.d(TAG, "onCreate() called with: savedInstanceState = [" + (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");

		LocaleManager.setLocale(this);

		// The binding must exist before onBindView, because subclasses reach their views through
		// viewBinding when building the multi-state layout.
		viewBinding = inflateBindingView(getLayoutInflater());
		setContentView(viewBinding.getRoot());

		// dialogManager is still null here; the report listeners set up in onBindView read it only
		// when clicked, after onCreate has assigned it.
		onBindView();

		final Intent intent = getIntent();
		if (intent != null) {
			final Bundle extras = intent.getExtras();
			if (extras != null) {
				// Extras go through the same key rule as saved state, so a launch Intent can
				// preset isActive, isBeginning or subclass fields; the saved-state restore runs
				// later in onCreate and wins on recreation.
				initExtras(extras);
			}
		}

		// Locks to sensor portrait or sensor landscape from the app's default orientation;
		// subclasses opt out by returning false from isOverrideOrientation.
		if (isOverrideOrientation()) {
			setRequestedOrientation(AppInfoHelper.isDefaultOrientationPortrait() ?
					ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		initLayoutFlags();
		// Runs before initDialogManager and initPresenter, so those hooks can use fields that
		// initDagger sets.
		initDagger();

		dialogManager = initDialogManager();

		// A null presenter is allowed and only logged; onDestroy then logs the same warning
		// instead of detaching.
		presenter = initPresenter();
		if (presenter != null) {
			presenter.attachView(initBaseView(), compositeDisposable);
		} else {
			Logger.w(TAG, "presenter is null");
		}

		if (savedInstanceState != null) {
			// Runs after the presenter is attached, so the setters can overwrite values taken from
			// extras with the values saved before recreation.
			getVariablesFromOnSaveInstance(savedInstanceState);
		}

		onActivityCreated(savedInstanceState);

		// Bound to this activity's lifecycle and enabled from the start, so every back press goes
		// to onBackPress, whose default finishes the screen instead of popping fragments.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				onBackPress();
			}
		});

		// Runs last so an override of initEdgeToEdgeView can return views set up in
		// onActivityCreated.
		setupEdgeToEdge();
	}

	protected void onActivityCreated(@Nullable Bundle savedInstanceState) {}

	/**
	 * Does nothing unless initMultiStateLayout returns a layout; the activity itself handles retry
	 * taps through onRetry.
	 */
	protected void onBindView() {
		multiStateFrameLayout = initMultiStateLayout();
		if (multiStateFrameLayout != null) {
			multiStateFrameLayout.setRetryListener(this);
			if (isReportActionOnPageEnabled()) {
				multiStateFrameLayout.setSupportActionListenerOnError(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogManager.showReportDialog();
					}
				});
			}
			if (isReportNoDataActionEnabled()) {
				multiStateFrameLayout.setSupportActionListenerOnNoData(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogManager.showReportDialog();
					}
				});
			}
		}
	}

	@Override
	public int getViewState() {
		// Returns -1 when the screen has no multi-state layout.
		return multiStateFrameLayout != null ? multiStateFrameLayout.getViewState() : -1;
	}

	/**
	 * Override to pop fragments or confirm before leaving; the default goes through
	 * finishActivity, which does nothing if the activity is already finishing.
	 */
	protected void onBackPress() {
		Logger.d(TAG, "handleBackPress() called");
		finishActivity();
	}

	protected boolean isReportActionEnabled() {
		return ResourceHelper.getBooleanById(R.bool.is_report_action_enabled);
	}

	protected boolean isReportActionOnPageEnabled() {
		return ResourceHelper.getBooleanById(R.bool.is_report_action_enabled_on_page);
	}

	protected boolean isReportNoDataActionEnabled() {
		return ResourceHelper.getBooleanById(R.bool.is_report_no_data_action_enabled);
	}

	protected MultiStateFrameLayout initMultiStateLayout() {
		return null;
	}

	protected void initDagger() {}

	@NonNull
	protected abstract ViewBindingType inflateBindingView(@NonNull LayoutInflater layoutInflater);

	protected abstract BaseViewType initBaseView();

	protected abstract BasePresenterType initPresenter();

	protected DialogManager initDialogManager() {
		return FrameApp.getInstance().getDialogManager();
	}

	protected boolean isOverrideOrientation() {
		return true;
	}

	protected void initExtras(@NonNull Bundle extras) {
		Logger.d(TAG, "initExtras() called with: extras = [" + extras + "]");

		// Intent extras are read with the same keys as saved state; an override that skips super
		// loses these presets.
		getVariablesFromOnSaveInstance(extras);
	}

	protected void initLayoutFlags() {}

	@Override
	public BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	public final boolean isActive() {
		return isActive;
	}

	public final boolean isBeginning() {
		return isBeginning;
	}

	private void setActive(boolean active) {
		isActive = active;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.d(TAG, "onResume() called");
		// Only the first resume clears the flag; later resumes leave it false.
		if (isBeginning) {
			isBeginning = false;
		}
		setActive(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.d(TAG, "onPause() called");
		setActive(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d(TAG, "onDestroy() called");

		// clear disposes the current subscriptions and dispose then marks the container done, so
		// late additions from the presenter are disposed at once.
		compositeDisposable.clear();
		compositeDisposable.dispose();

		viewBinding = null;

		if (presenter != null) {
			try {
				// false is passed to the presenter's detachView; the presenter is nulled only when
				// detaching succeeds, and a throw is recorded as a breadcrumb warning.
				presenter.detachView(false);
				presenter = null;
			} catch (Exception e) {
				BreadcrumbHelper.w(TAG, "onDestroy: ", e);
			}
		} else {
			Logger.w(TAG, "presenter is null");
		}
	}

	/**
	 * Ties the subscription to this activity's lifetime; it is disposed in onDestroy, or at once
	 * if added after that.
	 */
	protected void addDisposable(Disposable disposable) {
		compositeDisposable.add(disposable);
	}

	@Override
	public void onContentState() {
		setMultiStateFrameLayoutState(0);
	}

	@Override
	public void onErrorState() {
		// An empty message keeps whatever error text the layout already shows and only switches
		// the state.
		onErrorState("");
	}

	@Override
	public void onErrorState(String errorMessage) {
		if (multiStateFrameLayout != null && !TextUtils.isEmpty(errorMessage)) {
			multiStateFrameLayout.setErrorText(errorMessage);
		}
		setMultiStateFrameLayoutState(1);
	}

	@Override
	public void onNoDataState() {
		onNoDataState("");
	}

	@Override
	public void onNoDataState(String noDataMessage) {
		if (multiStateFrameLayout != null && !TextUtils.isEmpty(noDataMessage)) {
			multiStateFrameLayout.setNoDataText(noDataMessage);
		}
		setMultiStateFrameLayoutState(4);
	}

	@Override
	public void onLoadState() {
		setMultiStateFrameLayoutState(2);
	}

	@Override
	public void onLoadMoreState() {
		setMultiStateFrameLayoutState(3);
	}

	@Override
	public void onRetry() {}

	@Override
	public void setMultiStateFrameLayoutState(int viewState) {
		if (multiStateFrameLayout != null) {
			multiStateFrameLayout.setViewState(viewState);
		} else {
			Logger.e(TAG, "multiStateFrameLayout is null");
		}
	}

	@Override
	public void showErrorDialog(int messageId) {
		showErrorDialog(messageId, null);
	}

	@Override
	public void showErrorDialog(int messageId, OnAsyncSetter<Integer> listener) {
		showInfoDialog(R.string.error, messageId, listener);
		// Logged after the dialog request with the latest throwable held by the dialog manager, so
		// the breadcrumb pairs the shown message with its cause.
		BreadcrumbHelper.w(TAG, ResourceHelper.getStringById(messageId), dialogManager.getLatestThrowable());
	}

	@Override
	public void showErrorDialog(String message) {
		showErrorDialog(message, null);
	}

	@Override
	public void showErrorDialog(String message, OnAsyncSetter<Integer> listener) {
		showInfoDialog(ResourceHelper.getStringById(R.string.error), message, listener);
		BreadcrumbHelper.w(TAG, message, dialogManager.getLatestThrowable());
	}

	@Override
	public void showInfoDialog(int messageId) {
		showInfoDialog(R.string.info_title, messageId);
	}

	@Override
	public void showInfoDialog(int titleId, int messageId) {
		showInfoDialog(titleId, messageId, null);
	}

	@Override
	public void showInfoDialog(int titleId, int messageId, OnAsyncSetter<Integer> listener) {
		if (dialogManager != null) {
			// Not cancelable when a listener is given, so the dialog can't be dismissed by back or
			// outside taps without reaching the OK callback.
			dialogManager.showDialog(new AlertDialogBuilder()
					.title(titleId)
					.message(messageId)
					.cancelable(listener == null)
					.onPositiveText(R.string.ok)
					.onPositiveClickListener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Logger.d(TAG, "onPositiveClickListener() called with: dialog = [" + dialog + "], which = [" + which + "]");

							if (listener != null) {
								// which is the clicked button id, DialogInterface.BUTTON_POSITIVE
								// (-1) for the OK button.
								listener.onIntegerResult(which);
							}
						}
					})
			);
		}
	}

	@Override
	public void showInfoDialog(String message) {
		showInfoDialog(ResourceHelper.getStringById(R.string.info_title), message);
	}

	@Override
	public void showInfoDialog(String title, String message) {
		showInfoDialog(title, message, null);
	}

	@Override
	public void showInfoDialog(String title, String message, OnAsyncSetter<Integer> listener) {
		if (dialogManager != null) {
			dialogManager.showDialog(new AlertDialogBuilder()
					.titleText(title)
					.messageText(message)
					.cancelable(listener == null)
					.onPositiveText(R.string.ok)
					.onPositiveClickListener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Logger.d(TAG, "onPositiveClickListener() called with: dialog = [" + dialog + "], which = [" + which + "]");

							if (listener != null) {
								listener.onIntegerResult(which);
							}
						}
					})
			);
		}
	}

	@Override
	public void showSnackbar(int messageId) {
		showSnackbar(ResourceHelper.getStringById(messageId));
	}

	@Override
	public void showSnackbar(String message) {
		dialogManager.showSnackbar(message);
	}

	@Override
	public void showSnackbarError(int messageId) {
		showSnackbarError(ResourceHelper.getStringById(messageId));
	}

	@Override
	public void showSnackbarError(String message) {
		// The help action follows the is_report_action_enabled resource unless a caller passes the
		// flag directly.
		showSnackbarError(message, isReportActionEnabled());
	}

	@Override
	public void showSnackbarError(final String message, boolean isReportEnabled) {
		final SnackbarBuilder snackbarBuilder = new SnackbarBuilder()
				.message(message)
				.messageTextColor(R.color.snackbar_error_text_color)
				.backgroundColor(R.color.snackbar_error_background_color);
		// With reporting on, a Help action opens the report dialog seeded with this same message.
		if (isReportEnabled) {
			snackbarBuilder
					.action(ResourceHelper.getStringById(R.string.help))
					.actionTextColor(R.color.snackbar_action_text_color)
					.actionClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Logger.d(TAG, "onClick() called with: v = [" + v + "]");

							dialogManager.showReportDialog(message);
						}
					});
		}
		// Recorded before the snackbar is shown, with the same message and the dialog manager's
		// latest throwable.
		BreadcrumbHelper.w(TAG, message, dialogManager.getLatestThrowable());
		dialogManager.showSnackbar(snackbarBuilder);
	}

	@Override
	public void showToast(int messageId) {
		showToast(ResourceHelper.getStringById(messageId));
	}

	@Override
	public void showToast(String message) {
		// Uses the activity context and the long duration for every toast.
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards the result to every fragment the support FragmentManager lists at this level,
		// so a fragment receives results for requests it started through the activity.
		final FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null) {
			final List<Fragment> fragments = fragmentManager.getFragments();
			if (ListUtils.isListNotEmpty(fragments)) {
				for (int i = 0, size = fragments.size(); i < size; i++) {
					fragments.get(i).onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		final FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null) {
			final List<Fragment> fragments = fragmentManager.getFragments();
			if (ListUtils.isListNotEmpty(fragments)) {
				// Only fragments still added receive the callback; null entries and detached
				// fragments are skipped.
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					if (fragment != null) {
						if (fragment.isAdded()) {
							fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
						}
					}
				}
			}
		}
	}

	public boolean isReturningFrom() {
		return FrameActivityManager.isReturningFrom();
	}

	/**
	 * Useful before touching UI from async callbacks: false for null, finishing or destroyed
	 * activities.
	 */
	public static boolean isActivityValid(Activity activity) {
		return activity != null && !activity.isFinishing() && !activity.isDestroyed();
	}

	/**
	 * The overloads fill in defaults: requestCode -1, no result Intent and resultCode -1, which is
	 * Activity.RESULT_OK.
	 */
	public final void finishActivity() {
		finishActivity(null);
	}

	public final void finishActivity(Intent returnIntent) {
		finishActivity(-1, returnIntent);
	}

	public final void finishActivity(int requestCode, Intent returnIntent) {
		finishActivity(requestCode, returnIntent, -1);
	}

	/**
	 * Example: finishActivity(intent) becomes (-1, intent, -1), so it sets RESULT_OK with that
	 * intent and calls finish(). A requestCode other than -1 instead calls
	 * Activity.finishActivity(int), which finishes a child activity started with that request
	 * code, not this one.
	 */
	public final void finishActivity(int requestCode, Intent returnIntent, int resultCode) {
		if (!isFinishing()) {
			if (returnIntent != null) {
				// A result is set only when an Intent is given; without one the caller sees the
				// activity's current result.
				setResult(resultCode, returnIntent);
			}
			if (requestCode != -1) {
				finishActivity(requestCode);
			} else {
				finish();
			}
		}
	}

	/**
	 * Returns true only when popBackStackImmediate actually popped an entry; the pop runs
	 * synchronously.
	 */
	protected synchronized boolean popBackStack() {
		boolean isSuccess = false;
		final FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null) {
			isSuccess = fragmentManager.popBackStackImmediate();
		}
		return isSuccess;
	}

	/**
	 * Hides every fragment the manager lists, not only the topmost, inside the caller's
	 * transaction; returns false when there are none, leaving the transaction untouched.
	 */
	private boolean executeHidingTopFragment(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction) {
		synchronized (this) {
			final List<Fragment> fragmentList = fragmentManager.getFragments();
			if (ListUtils.isListNotEmpty(fragmentList)) {
				for (int i = 0, size = fragmentList.size(); i < size; i++) {
					final Fragment fragment = fragmentList.get(i);
					if (fragment != null) {
						fragmentTransaction.hide(fragment);
					}
				}
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Matches the exact runtime class, so subclasses of fragmentClass don't count, and removes
	 * only the first match found.
	 */
	public final synchronized <F extends Fragment> boolean removeFragmentIfExists(Class<F> fragmentClass) {
		final FragmentManager fragmentManager = getValidFragmentManager(getSupportFragmentManager());
		final List<Fragment> fragments = fragmentManager.getFragments();
		if (ListUtils.isListNotEmpty(fragments)) {
			for (int i = 0, size = fragments.size(); i < size; i++) {
				final Fragment fragment = fragments.get(i);
				if (fragment.getClass().equals(fragmentClass)) {
					return FragmentHelper.removeFragment(fragmentManager, fragment);
				}
			}
		}
		return false;
	}

	public final synchronized void replaceFragment(@IdRes int containerId, Fragment fragment) {
		replaceFragment(containerId, fragment, null);
	}

	public final synchronized void replaceFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack) {
		replaceFragment(containerId, fragment, addToBackStack, null);
	}

	public final synchronized void replaceFragment(@IdRes int containerId, Fragment fragment, FragmentManager fragmentManager) {
		replaceFragment(containerId, fragment, false, fragmentManager);
	}

	public final synchronized void replaceFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack, FragmentManager fragmentManager) {
		replaceFragment(containerId, fragment, addToBackStack, fragmentManager, false);
	}

	/**
	 * A null fragmentManager falls back to the support manager; every overload locks on this
	 * activity, like the other fragment helpers.
	 */
	public final synchronized void replaceFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack, FragmentManager fragmentManager, boolean commitNow) {
		fragmentManager = getValidFragmentManager(fragmentManager);
		FragmentTransaction fragmentTransaction;
		if (addToBackStack) {
			// The identity tag serves as both the fragment tag and the back-stack entry name, so
			// bringAddedFragmentToFrontByTag can later find it; without the back stack the
			// fragment gets no tag.
			final String tag = getFragmentTag(fragment);
			fragmentTransaction = FragmentTransactionUtil.animation(fragmentManager, fragment);
			fragmentTransaction.replace(containerId, fragment, tag).addToBackStack(tag);
		} else {
			fragmentTransaction = FragmentTransactionUtil.animation(fragmentManager, fragment);
			fragmentTransaction.replace(containerId, fragment);
		}
		// Both commit paths allow state loss, so a call after onSaveInstanceState still runs but
		// may not survive restore. Don't pass commitNow together with addToBackStack, because
		// FragmentTransaction refuses commitNow for back-stack transactions.
		if (commitNow) {
			fragmentTransaction.commitNowAllowingStateLoss();
		} else {
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	public final synchronized boolean addFragment(@IdRes int containerId, Fragment fragment) {
		return addFragment(containerId, fragment, null);
	}

	public final synchronized boolean addFragment(@IdRes int containerId, Fragment fragment, boolean hideTopFragment) {
		return addFragment(containerId, fragment, hideTopFragment, null);
	}

	public final synchronized boolean addFragment(@IdRes int containerId, Fragment fragment, FragmentManager fragmentManager) {
		return addFragment(containerId, fragment, false, fragmentManager);
	}

	/**
	 * Returns false only for a null fragment; otherwise true once the transaction is committed,
	 * whether the fragment was added or shown.
	 */
	public final boolean addFragment(@IdRes int containerId, Fragment fragment, boolean hideTopFragment, FragmentManager fragmentManager) {
		synchronized (this) {
			if (fragment == null) {
				return false;
			}
			final String tag = getFragmentTag(fragment);

			fragmentManager = getValidFragmentManager(fragmentManager);
			// The tag comes from this same instance, so a match means it was added earlier and is
			// shown again instead of being added twice.
			final Fragment topFragment = fragmentManager.findFragmentByTag(tag);
			FragmentTransaction fragmentTransaction = FragmentTransactionUtil.animation(fragmentManager, fragment);

			if (hideTopFragment) {
				// Hiding covers the existing fragment too, and the show call below then reveals it
				// again in the same transaction.
				final boolean isFragmentsHidden = executeHidingTopFragment(fragmentManager, fragmentTransaction);
				Logger.d(TAG, "topFragment is hidden: " + isFragmentsHidden);
			}

			if (topFragment != null) {
				fragmentTransaction.show(topFragment);
			} else {
				// New fragments go on the back stack under their own tag, so a back-stack pop
				// removes them one at a time.
				fragmentTransaction.add(containerId, fragment, tag).addToBackStack(tag);
			}
			fragmentTransaction.commitAllowingStateLoss();
		}
		return true;
	}

	public final synchronized boolean bringAddedFragmentToFrontByTag(String fragmentTag) {
		return bringAddedFragmentToFrontByTag(fragmentTag, null);
	}

	/**
	 * Returns true only when the tag is non-empty and names a fragment in the manager; that
	 * fragment is shown and all others are hidden in one commit.
	 */
	public final boolean bringAddedFragmentToFrontByTag(String fragmentTag, FragmentManager fragmentManager) {
		synchronized (this) {
			if (!TextUtils.isEmpty(fragmentTag)) {
				fragmentManager = getValidFragmentManager(fragmentManager);
				final Fragment topFragment = fragmentManager.findFragmentByTag(fragmentTag);
				if (topFragment != null) {
					FragmentTransaction fragmentTransaction = FragmentTransactionUtil.animation(fragmentManager, topFragment);
					final boolean isFragmentsHidden = executeHidingTopFragment(fragmentManager, fragmentTransaction);
					Logger.d(TAG, "topFragment is hidden: " + isFragmentsHidden);
					fragmentTransaction.show(topFragment);
					fragmentTransaction.commitAllowingStateLoss();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Lets every helper take an optional manager, for example a fragment's child manager, with the
	 * activity's support manager as the default.
	 */
	private FragmentManager getValidFragmentManager(FragmentManager fragmentManager) {
		return fragmentManager == null ? getSupportFragmentManager() : fragmentManager;
	}

	@Override
	public void runOnMainThread(Runnable runnable) {
		try {
			// runOnUiThread runs the task at once on the UI thread or posts it from any other
			// thread; a throw is logged instead of rethrown.
			runOnUiThread(runnable);
		} catch (Exception e) {
			Logger.e(TAG, "runOnMainThread: ", e);
		}
	}

	protected boolean isLightTheme() {
		return true;
	}

	protected View initEdgeToEdgeView() {
		return multiStateFrameLayout;
	}

	private void setupEdgeToEdge() {
		edgeToEdgeView = initEdgeToEdgeView();
		// Only applies on API 35 and above, and only when a view is provided; on older versions
		// the insets listener is not installed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && edgeToEdgeView != null) {
			WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(isLightTheme());
			// Dark themes paint the root view black behind the bars, since the status-bar icons
			// are set light in that case.
			if (!isLightTheme()) {
				final View rootView = edgeToEdgeView.getRootView();
				if (rootView != null) {
					rootView.setBackgroundColor(getResources().getColor(R.color.black));
				}
			}
			// Apply system bar insets as margins so content is not drawn behind the bars
			ViewCompat.setOnApplyWindowInsetsListener(edgeToEdgeView, (v, windowInsets) -> {
				final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
				// Assumes the view's parent gives it margin layout params; other params would fail
				// this cast.
				final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
				layoutParams.topMargin = insets.top;
				layoutParams.leftMargin = insets.left;
				layoutParams.bottomMargin = insets.bottom;
				layoutParams.rightMargin = insets.right;
				v.setLayoutParams(layoutParams);
				// Consuming stops the insets from reaching child views, so nested views must not
				// add the same system-bar padding again.
				return WindowInsetsCompat.CONSUMED;
			});
		}
	}

	/**
	 * Subclasses pass their own type as BuilderType so the fluent setters return the subclass, and
	 * name the target activity through initClass.
	 */
	public static abstract class CoreBuilder<BuilderType extends CoreBuilder, BaseActivityType extends BaseActivity> {

		private final String TAG = getClass().getSimpleName();

		private boolean clearTask;
		private boolean reOrderToFront = false;

		public CoreBuilder() {}

		/**
		 * With true, the launch clears the target task and starts it anew through NEW_TASK plus
		 * CLEAR_TASK, so back cannot return to the screens that were there before.
		 */
		public BuilderType clearTask(boolean clearTask) {
			this.clearTask = clearTask;
			return (BuilderType) this;
		}

		public BuilderType reOrderToFront(boolean reOrderToFront) {
			this.reOrderToFront = reOrderToFront;
			return (BuilderType) this;
		}

		/**
		 * context and initClass() are passed to Preconditions.checkNotNull with a message before
		 * the launch is attempted.
		 */
		public void start(Context context) {
			Logger.d(TAG, "start() called with: context = [" + context + "]");

			// initClass is called here and again in getStarterIntent, so it must return the same
			// class on every call.
			Preconditions.checkNotNull("Builder fields are not fully loaded.", new Object[]{context, initClass()});
			context.startActivity(getStarterIntent(context));
		}

		public Intent getStarterIntent(Context context) {
			Logger.d(TAG, "getStarterIntent() called with: context = [" + context + "]");

			// addExtras runs before the flags are added; extras stored as VariableHolder objects
			// under the target's willSaveVariables keys are applied by the target's initExtras.
			final Intent intent = addExtras(new Intent(context, initClass()));

			if (clearTask) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}

			// REORDER_TO_FRONT brings an existing instance of the target forward instead of
			// creating another one.
			if (reOrderToFront) {
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}

			return intent;
		}

		protected abstract Class<BaseActivityType> initClass();

		/**
		 * Default adds nothing; overrides put the screen arguments here and return the same or a
		 * new Intent.
		 */
		protected Intent addExtras(Intent intent) {
			return intent;
		}
	}
}
