/*
 * Base dialog fragment that inflates a view binding, attaches a presenter once the view exists,
 * and sends view-state, toast, snackbar and dialog requests to an optional MultiStateFrameLayout
 * and a DialogManager. onCreate applies the arguments and then the saved state, runs initDagger,
 * obtains the dialog manager and calls onFragmentCreated. onCreateView runs the inflate, bind and
 * post-create steps in that order, and onViewCreated creates the presenter and hands it the shared
 * CompositeDisposable. onDestroyView clears that container and detaches the presenter, and
 * onDestroy disposes of the container. Navigation helpers delegate to BaseActivity with a fragment
 * manager picked for the target container, and the nested CoreBuilder creates, configures and
 * shows instances.
 */
package com.drarerex.frame.view.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.SnackbarBuilder;
import com.drarerex.frame.provider.enums.CommitState;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type is bound to the same view type that initBaseView returns, so attachView in
 * onViewCreated is type-checked. The class implements OnRefreshListener so that onBindView can
 * register itself on the swipe layout.
 */
public abstract class BaseDialogFragment<ViewBindingType extends ViewBinding,
		BaseViewType extends BaseDialogFragmentView,
		BasePresenterType extends BaseDialogFragmentPresenter<BaseViewType>>
		extends DialogFragment implements BaseDialogFragmentView, SwipeRefreshLayout.OnRefreshListener {
	/// <editor-fold desc="Constants">
	protected final String TAG = this.getClass().getSimpleName();
	/**
	 * Argument key under which CoreBuilder.build stores the builder's containerViewId.
	 */
	protected static final String ARG_CONTAINER_VIEW_ID = "containerViewId";
	/// </editor-fold>

	/// <editor-fold desc="Parameters">
	protected ViewBindingType viewBinding;
	/**
	 * Created in onViewCreated and set back to null in onDestroyView after a successful detach, so
	 * it is only set while the view exists.
	 */
	protected BasePresenterType presenter;
	/**
	 * The presenter receives this container in attachView. onDestroyView clears it, which keeps it
	 * usable for the next view. onDestroy disposes of it, after which RxJava disposes any
	 * disposable added to it straight away.
	 */
	protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
	/**
	 * Assigned in onCreate from initDialogManager. The snackbar, report and error methods read it
	 * directly.
	 */
	protected DialogManager dialogManager;

	/**
	 * Both layouts come from the init hooks during onBindView and stay null unless a subclass
	 * returns one. Every use checks for null first.
	 */
	protected MultiStateFrameLayout multiStateFrameLayout;
	protected SwipeRefreshLayout swipeRefreshLayout;
	protected int containerViewId;
	protected int parentBaseContainerId;
	/**
	 * Defaults to true. CoreBuilder sets it before the fragment is shown, and the value is saved
	 * and restored with the other holder fields.
	 */
	private boolean isAnimationActive = true;
	/**
	 * True between onResume and onPause. onResumeOnReturn acts only while it is true.
	 */
	private boolean isActive;
	private boolean isInsider;
	/**
	 * True until the first onResume. Because it is saved, a restored instance keeps the value
	 * false.
	 */
	private boolean isBeginning = true;
	/**
	 * Holds the last value passed to setMenuVisibility and acts as the first condition in
	 * isFragmentVisible.
	 */
	private boolean isFragmentVisible = true;

	/// </editor-fold>

	/// <editor-fold desc="Lifecycle & State Saving">
	protected List<VariableHolder> willSaveVariables() {
		// Each holder pairs a field's current value with a setter that writes a restored value
		// back into this instance. The list is built fresh on every call, so saving captures the
		// values at that moment. A subclass can override this method and append holders for its
		// own fields to the returned list.
		List<VariableHolder> variableHolders = new ArrayList<>();
		variableHolders.add(new VariableHolder(containerViewId, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				// The restored object is cast straight to int. A value of any other boxed type
				// throws ClassCastException.
				containerViewId = (int) object;
			}
		}));

		variableHolders.add(new VariableHolder(parentBaseContainerId, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				parentBaseContainerId = (int) object;
			}
		}));

		variableHolders.add(new VariableHolder(isAnimationActive, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				isAnimationActive = (boolean) object;
			}
		}));

		variableHolders.add(new VariableHolder(isActive, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				isActive = (boolean) object;
			}
		}));

		variableHolders.add(new VariableHolder(isInsider, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				isInsider = (boolean) object;
			}
		}));

		variableHolders.add(new VariableHolder(isBeginning, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				isBeginning = (boolean) object;
			}
		}));

		variableHolders.add(new VariableHolder(isFragmentVisible, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				isFragmentVisible = (boolean) object;
			}
		}));

		return variableHolders;
	}

	/**
	 * The restore logic is shared with BaseActivity. It receives a fresh holder list whose setters
	 * write into this fragment's fields.
	 */
	protected void getVariablesFromOnSaveInstance(@NonNull Bundle savedInstanceState) {
		BaseActivity.getVariablesFromOnSaveInstance(savedInstanceState, willSaveVariables());
	}

	/**
	 * Writes the current values of every holder field into outState through the same shared
	 * BaseActivity logic.
	 */
	protected void loadVariablesOnSaveInstance(@NonNull Bundle outState) {
		BaseActivity.loadVariablesOnSaveInstance(outState, willSaveVariables());
	}

	/**
	 * Arguments are read with the same holder list as saved state, so values the builder supplies
	 * reach the fields through the same restore path.
	 */
	protected void initExtras(@NonNull Bundle extras) {
		Logger.d(TAG, "initExtras() called with: extras = [" + extras + "]");
		getVariablesFromOnSaveInstance(extras);
	}

	/// <editor-fold desc="Fragment Callbacks">
	protected void onFragmentCreated() {
	}
	/// </editor-fold>

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog is built on the hosting BaseActivity with the theme from initDialogStyle.
		return new Dialog(getBaseActivity(), initDialogStyle());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "onCreate() called with: savedInstanceState = ["
				+ (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");

		// Arguments are applied before saved state. When both carry a value for the same field,
		// the restored value wins.
		Bundle extras = getArguments();
		if (extras != null) {
			initExtras(extras);
		}
		if (savedInstanceState != null) {
			getVariablesFromOnSaveInstance(savedInstanceState);
		}
		// The injection hook runs before initDialogManager and onFragmentCreated, so both can use
		// anything it sets.
		initDagger();

		dialogManager = initDialogManager();

		onFragmentCreated();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		Logger.d(TAG, "onCreateView() called with: inflater, container, savedInstanceState = ["
				+ (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");

		// Each step may return a different view. The result of postCreateView becomes the
		// fragment's view.
		View view = inflateView(inflater, container);
		view = onBindView(view);
		view = postCreateView(view);

		return view;
	}

	/**
	 * Override this to provide custom inflation logic if needed.
	 */
	public View inflateView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because the fragment machinery attaches the returned root itself,
		// and attaching it here as well would add it twice.
		viewBinding = inflateBindingView(inflater, container, false);
		return viewBinding.getRoot();
	}

	/**
	 * Inflates the view binding of this dialog.
	 */
	protected abstract ViewBindingType inflateBindingView(LayoutInflater inflater, ViewGroup container, Boolean attachToRoot);

	/**
	 * Override this to perform any actions on the view before it is returned.
	 */
	protected View postCreateView(View view) {
		return view;
	}

	/**
	 * getDialog is null when the fragment is not shown as a dialog, so the window setup is skipped
	 * and only the layouts are wired.
	 */
	protected View onBindView(View view) {
		if (getDialog() != null)
		{
			Window dialogWindow = getDialog().getWindow();
			if (dialogWindow != null) {
				// Window features can only be requested before the window's content is set. This
				// happens during view creation for that reason.
				dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
				// The window fills the screen. Its background is the colour resource from
				// initBackgroundColor, which is transparent by default.
				dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				dialogWindow.setBackgroundDrawableResource(initBackgroundColor());
			}
		}

		multiStateFrameLayout = initMultiStateLayout();
		if (multiStateFrameLayout != null)
		{
			// Retry clicks go to onRetry, which only logs unless a subclass overrides it.
			multiStateFrameLayout.setRetryListener(this);

			// Optional action listener that appears on the error placeholder.
			if (isReportActionOnPageEnabled()) {
				multiStateFrameLayout.setSupportActionListenerOnError(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The click reads the dialogManager field when it runs, so it uses
						// whatever manager onCreate assigned.
						dialogManager.showReportDialog();
					}
				});
			}

			// Optional action listener that appears on the no data placeholder.
			if (isReportNoDataActionEnabled()) {
				multiStateFrameLayout.setSupportActionListenerOnNoData(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogManager.showReportDialog();
					}
				});
			}
		}

		swipeRefreshLayout = initSwipeRefreshLayout();
		if (swipeRefreshLayout != null)
		{
			// Only the single colour from initSwipeRefreshLayoutSchemeColors is passed as the
			// spinner's colour scheme.
			swipeRefreshLayout.setColorSchemeColors(initSwipeRefreshLayoutSchemeColors());
			swipeRefreshLayout.setOnRefreshListener(this);
		}

		return view;
	}

	protected abstract BaseViewType initBaseView();
	protected abstract BasePresenterType initPresenter();

	protected void initDagger() {
	}

	/**
	 * Defaults to the application-wide manager. Override it to give this dialog its own manager.
	 */
	protected DialogManager initDialogManager() {
		return FrameApp.getInstance().getDialogManager();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.d(TAG, "onViewCreated() called with: view, savedInstanceState = ["
				+ (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");

		// The presenter is created only after the view exists, so it can act on the inflated
		// binding as soon as it is attached. A null presenter is logged and otherwise ignored.
		presenter = initPresenter();
		if (presenter != null) {
			presenter.attachView(initBaseView(), compositeDisposable);
		} else {
			Logger.w(TAG, "presenter is null");
		}

		// Runs after the presenter is attached, with the view fully created, to move accessibility
		// focus to this fragment.
		AccessibilityHelper.updateFocusForAccessibility(this, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.d(TAG, "onResume() called");
		// Flips isBeginning on the first resume only. Nothing in this class sets it back to true,
		// apart from restoring a saved true value.
		if (isBeginning) {
			isBeginning = false;
		}
		setActive(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		setActive(false);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The holder values are added to the same bundle the framework has just filled, so
		// onCreate can read them back on recreation.
		loadVariablesOnSaveInstance(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// clear disposes of the current subscriptions but leaves the container usable if the view
		// is created again.
		compositeDisposable.clear();
		// Dropping the binding releases the destroyed view hierarchy. Code that runs after this
		// point must not touch viewBinding.
		viewBinding = null;
		if (presenter != null) {
			try {
				// If detachView throws, the exception goes to the breadcrumbs and presenter keeps
				// its reference.
				presenter.detachView(false);
				presenter = null;
			} catch (Exception e) {
				BreadcrumbHelper.w(TAG, "onDestroyView: ", e);
			}
		} else {
			Logger.w(TAG, "presenter is null");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		compositeDisposable.dispose();
	}

	@Override
	public void runOnMainThread(Runnable runnable) {
		try {
			// Fails with an exception when the fragment is detached and getBaseActivity returns
			// null. The exception is logged and the runnable never runs.
			getBaseActivity().runOnUiThread(runnable);
		} catch (Exception e) {
			Logger.e(TAG, "runOnMainThread: ", e);
		}
	}
	/// </editor-fold>

	/// <editor-fold desc="Event Handlers">
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded to FragmentHelper with this fragment as the target after the
		// framework's own handling.
		FragmentHelper.onActivityResult(getSelf(), requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		FragmentHelper.onRequestPermissionsResult(getSelf(), requestCode, permissions, grantResults);
	}

	@Override
	public void onResumeOnReturn() {
		Logger.d(TAG, "onResumeOnReturn() called");
		// The forward to FragmentHelper happens only between onResume and onPause.
		if (isActive())
		{
			FragmentHelper.onResumeOnReturn(getSelf());
		}
	}

	@Override
	public synchronized boolean onBackPressed() {
		Logger.d(TAG, "onBackPressed() called");
		// The return value comes entirely from FragmentHelper.
		return FragmentHelper.onBackPressed(getSelf());
	}

	@Override
	public void activityBackPress() {
		try {
			Activity activity = getBaseActivity();
			// Skipped when the fragment is detached or the activity is already finishing, so no
			// back press reaches a closing activity.
			if (activity != null && !activity.isFinishing()) {
				activity.onBackPressed();
			}
		} catch (Exception e) {
			Logger.e(TAG, "activityBackPress: ", e);
		}
	}

	@Override
	public void onRefresh() {
		Logger.d(TAG, "onRefresh() called");
		if (swipeRefreshLayout != null) {
			// The default refresh only stops the spinner. Subclasses override it to reload data.
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * A listener for when the error layout's retry button is clicked.
	 */
	@Override
	public void onRetry() {
		Logger.d(TAG, "onRetry() called");
	}
	/// </editor-fold>

	@Override
	public void onErrorState() {
		// An empty message leaves the current error text in place, because the text is only
		// replaced when the message is non-empty.
		onErrorState("");
	}

	@Override
	public void onErrorState(String errorMessage) {
		// Codes passed by these methods: content 0, error 1, load 2, load more 3, no data 4.
		// Without a layout the call is only logged as an error.
		if (multiStateFrameLayout != null && !TextUtils.isEmpty(errorMessage)) {
			multiStateFrameLayout.setErrorText(errorMessage);
		}
		setMultiStateFrameLayoutState(1);
	}

	@Override
	public void onContentState() {
		setMultiStateFrameLayoutState(0);
	}

	@Override
	public void onLoadState() {
		setMultiStateFrameLayoutState(2);
	}

	@Override
	public void onNoDataState() {
		onNoDataState("");
	}

	@Override
	public void onNoDataState(String errorMessage) {
		// The same empty-message rule applies here: the no-data text is only replaced when a
		// non-empty message arrives.
		if (multiStateFrameLayout != null && !TextUtils.isEmpty(errorMessage)) {
			multiStateFrameLayout.setNoDataText(errorMessage);
		}
		setMultiStateFrameLayoutState(4);
	}

	@Override
	public void onLoadMoreState() {
		setMultiStateFrameLayoutState(3);
	}

	/// <editor-fold desc="Helpers">
	protected void addDisposable(Disposable disposable)
	{
		// Subscriptions added here end on the next onDestroyView clear or the final dispose in
		// onDestroy.
		compositeDisposable.add(disposable);
	}

	public final void finishActivity() {
		// isActivityValid also confirms the host is a BaseActivity, so the cast in getBaseActivity
		// cannot fail here.
		if (isActivityValid()) {
			getBaseActivity().finishActivity();
		}
	}

	public final void finishActivity(Intent data) {
		if (isActivityValid()) {
			getBaseActivity().finishActivity(data);
		}
	}

	public final void finishActivity(int resultCode, Intent data) {
		if (isActivityValid()) {
			getBaseActivity().finishActivity(resultCode, data);
		}
	}

	public final void finishActivity(int resultCode, Intent data, int animation) {
		if (isActivityValid()) {
			getBaseActivity().finishActivity(resultCode, data, animation);
		}
	}

	public final synchronized boolean addFragment(@IdRes int containerViewId, Fragment fragment) {
		return addFragment(containerViewId, fragment, false);
	}

	public final synchronized boolean addFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackStack) {
		// The child manager is used, so the container id must belong to a view inside this dialog.
		return isActivityValid() && getBaseActivity().addFragment(containerViewId, fragment, addToBackStack, getChildFragmentManager());
	}

	/**
	 * Adds the fragment to the container that holds this fragment's view.
	 */
	public final synchronized boolean addFragmentToParent(Fragment fragment) {
		// The -1 sentinel means the container is the parent of this fragment's own view.
		return addFragmentToParent(-1, fragment);
	}

	public final synchronized boolean addFragmentToParent(int parentContainerViewId, Fragment fragment) {
		Logger.d(TAG, "addFragmentToParent() called with: viewId = ["
				+ parentContainerViewId + "], fragment = [" + fragment + "]");

		if (fragment == null) {
			return false;
		}

		if (parentContainerViewId == -1)
		{
			View view = getView();
			if (view == null) {
				return false;
			}

			// Uses the id of the direct parent view as the container. If the view has no parent,
			// the cast result is null.
			ViewGroup parent = ((ViewGroup) view.getParent()); // Obtain the actual parent of the fragment's view
			parentContainerViewId = parent.getId(); // Retrieve the parent's ID
		}

		// The fragment manager is chosen by searching the fragment hierarchy for a view with that
		// id.
		return isActivityValid() && getBaseActivity().addFragment(parentContainerViewId, fragment, getFragmentManagerByViewId(parentContainerViewId));
	}

	public final synchronized void changeWithFragmentOnParent(Fragment newFragment) {
		changeWithFragmentOnParent(getSelf(), newFragment);
	}

	/**
	 * Removes current fragment and adds a new one in the same container.
	 * @param currentFragment - the fragment to be replaced.
	 * @param newFragment - the new fragment.
	 */
	public final synchronized void changeWithFragmentOnParent(Fragment currentFragment, Fragment newFragment) {
		// The current fragment is removed only when the add succeeded, so a failed add leaves it
		// showing.
		if (addFragmentToParent(newFragment)) {
			// Removal uses the parent manager and allows state loss, so it goes ahead even after
			// state has been saved.
			FragmentHelper.removeFragment(getParentFragmentManager(), currentFragment, CommitState.COMMIT_ALLOWING_STATE_LOSS);
		}
	}

	public final synchronized void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
		replaceFragment(containerViewId, fragment, false);
	}

	public final synchronized void replaceFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackStack) {
		if (isActivityValid()) {
			getBaseActivity().replaceFragment(containerViewId, fragment, addToBackStack, getChildFragmentManager());
		}
	}

	/**
	 * Replaces the content of the container that holds this fragment's view with the fragment.
	 */
	public final synchronized void replaceFragmentInParent(Fragment fragment) {
		// The same -1 sentinel as addFragmentToParent, resolved to the id of this fragment's
		// parent view.
		replaceFragmentInParent(-1, fragment);
	}

	public final synchronized void replaceFragmentInParent(int parentContainerViewId, Fragment fragment) {
		Logger.d(TAG, "replaceFragmentInParent() called with: viewId = ["
				+ parentContainerViewId + "], fragment = [" + fragment + "]");

		if (fragment == null) {
			return;
		}

		if (parentContainerViewId == -1) {
			View view = getView();
			if (view == null) {
				return;
			}
			ViewGroup parent = ((ViewGroup) view.getParent()); // Obtain the actual parent of the fragment's view
			parentContainerViewId = parent.getId(); // Retrieve the parent's ID
		}
		// When the activity is invalid, the replace is skipped with no signal to the caller.
		if (isActivityValid()) {
			getBaseActivity().replaceFragment(parentContainerViewId, fragment, getFragmentManagerByViewId(parentContainerViewId));
		}
	}

	public final synchronized boolean removeFragment(BaseFragment tFragment) {
		// Only fragments held by this dialog's child manager can be removed this way.
		return FragmentHelper.removeFragment(getChildFragmentManager(), tFragment);
	}

	public final synchronized boolean bringAddedFragmentToFrontByTag(String tag) {
		// Returns false right away when the activity is invalid. Otherwise the tag lookup uses the
		// child manager.
		return isActivityValid() && getBaseActivity().bringAddedFragmentToFrontByTag(tag, getChildFragmentManager());
	}

	public final synchronized void removeLastFragmentFromParent() {
		FragmentManager fragmentManager = getParentFragmentManager();
		// Nothing is done with fewer than two fragments in the parent manager; otherwise the second
		// to last is shown, the last hidden, and then the back stack is popped.
		if (fragmentManager.getFragments().size() > 1) {
			int listSize = fragmentManager.getFragments().size();
			// Example: with fragments [A, B, C], listSize is 3, so B at index 1 is shown and C at
			// index 2 is hidden before the back stack is popped. The pop is asynchronous.
			fragmentManager.beginTransaction()
					.show(fragmentManager.getFragments().get(listSize - 2))
					.hide(fragmentManager.getFragments().get(listSize - 1))
					.commitAllowingStateLoss();
			fragmentManager.popBackStack();
		}
	}

	public final synchronized void removeSelf() {
		BaseDialogFragment self = getSelf();
		// The removal only happens when FragmentHelper reports this fragment as valid. It goes
		// through the parent manager and allows state loss.
		if (FragmentHelper.isFragmentValid(self)) {
			FragmentHelper.removeFragment(getParentFragmentManager(), self, CommitState.COMMIT_ALLOWING_STATE_LOSS);
		}
	}

	@Override
	public void showToast(String message) {
		// The toast uses the hosting activity as its context and the long duration.
		Toast.makeText(getBaseActivity(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showToast(int resId) {
		showToast(ResourceHelper.getStringById(resId));
	}

	@Override
	public void showSnackbar(String errorMessage) {
		dialogManager.showSnackbar(errorMessage);
	}

	@Override
	public void showSnackbar(int resId) {
		showSnackbar(ResourceHelper.getStringById(resId));
	}

	@Override
	public void showSnackbarError(String errorMessage) {
		// Whether the help action appears is decided by a boolean resource.
		showSnackbarError(errorMessage, isReportActionEnabled());
	}

	@Override
	public void showSnackbarError(String errorMessage, boolean enableHelp) {
		SnackbarBuilder snackbarBuilder = new SnackbarBuilder()
				.message(errorMessage)
				.messageTextColor(R.color.snackbar_error_text_color)
				.backgroundColor(R.color.snackbar_error_background_color);

		if (enableHelp) {
			// The help action opens the report dialog with the same error message that the
			// snackbar shows.
			snackbarBuilder.action(ResourceHelper.getStringById(R.string.help))
					.actionTextColor(R.color.snackbar_action_text_color)
					.actionClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Logger.d(TAG, "onClick() called with: v = [" + view + "]");
							dialogManager.showReportDialog(errorMessage);
						}
					});
		}

		// The message is recorded with the dialog manager's latest throwable before the snackbar
		// is shown.
		BreadcrumbHelper.w(TAG, errorMessage, dialogManager.getLatestThrowable());
		dialogManager.showSnackbar(snackbarBuilder);
	}

	@Override
	public void showSnackbarError(int resId) {
		showSnackbarError(ResourceHelper.getStringById(resId));
	}

	@Override
	public void showErrorDialog(String errorMessage) {
		showErrorDialog(errorMessage, null);
	}

	@Override
	public void showErrorDialog(String errorMessage, OnAsyncSetter<Integer> onAsyncSetter) {
		// Error dialogs are info dialogs whose title comes from the error string resource. They
		// are recorded to breadcrumbs in the same way as snackbar errors.
		showInfoDialog(ResourceHelper.getStringById(R.string.error), errorMessage, onAsyncSetter);
		BreadcrumbHelper.w(TAG, errorMessage, dialogManager.getLatestThrowable());
	}

	@Override
	public void showErrorDialog(int resId) {
		showErrorDialog(resId, null);
	}

	@Override
	public void showErrorDialog(int resId, OnAsyncSetter<Integer> onAsyncSetter) {
		// Both title and message are resource ids here, resolved by the int overload of
		// showInfoDialog.
		showInfoDialog(R.string.error, resId, onAsyncSetter);
		BreadcrumbHelper.w(TAG, ResourceHelper.getStringById(resId), dialogManager.getLatestThrowable());
	}

	@Override
	public void showInfoDialog(String infoMessage) {
		showInfoDialog(ResourceHelper.getStringById(R.string.info_title), infoMessage);
	}

	@Override
	public void showInfoDialog(String infoTitle, String infoMessage) {
		showInfoDialog(infoTitle, infoMessage, null);
	}

	@Override
	public void showInfoDialog(String infoTitle, String infoMessage, OnAsyncSetter<Integer> onAsyncSetter) {
		// Nothing is shown before onCreate assigns dialogManager.
		if (dialogManager != null) {
			// With a callback the dialog cannot be cancelled, so it can only close through OK and
			// the callback always receives the button's which code. Without a callback it stays
			// cancelable.
			dialogManager.showDialog(new AlertDialogBuilder()
					.titleText(infoTitle)
					.messageText(infoMessage)
					.cancelable(onAsyncSetter == null)
					.onPositiveText(R.string.ok)
					.onPositiveClickListener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							Logger.d(TAG, "onPositiveClickListener() called with: dialog = [" + dialogInterface + "], which = [" + which + "]");
							if (onAsyncSetter != null) {
								onAsyncSetter.onIntegerResult(which);
							}
						}
					}));
		}
	}

	@Override
	public void showInfoDialog(int infoMessage) {
		showInfoDialog(R.string.info_title, infoMessage);
	}

	@Override
	public void showInfoDialog(int infoTitle, int infoMessage) {
		showInfoDialog(infoTitle, infoMessage, null);
	}

	@Override
	public void showInfoDialog(int infoTitle, int infoMessage, OnAsyncSetter<Integer> onAsyncSetter) {
		if (dialogManager != null) {
			// The resource-id variant follows the same cancelable and callback rules, passing ids
			// to the builder's title and message.
			dialogManager.showDialog(new AlertDialogBuilder()
					.title(infoTitle)
					.message(infoMessage)
					.cancelable(onAsyncSetter == null)
					.onPositiveText(R.string.ok)
					.onPositiveClickListener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							Logger.d(TAG, "onPositiveClickListener() called with: dialog = [" + dialogInterface + "], which = [" + which + "]");
							if (onAsyncSetter != null) {
								onAsyncSetter.onIntegerResult(which);
							}
						}
					}));
		}
	}
	/// </editor-fold>

	/// <editor-fold desc="Getters">
	@Override
	public final BaseActivity getBaseActivity() {
		// Returns null while detached, and the cast throws if the host is not a BaseActivity. Most
		// helpers guard with isActivityValid first.
		return ((BaseActivity) getActivity());
	}

	private FragmentManager getFragmentManagerByViewId(int containerViewId) {
		synchronized (this) {
			// Start finding from the current fragment
			Fragment currentParentFragment = getSelf();

			// Look for the parent fragment of the specified view ID.
			Fragment parentFragment = findFragmentByViewId(currentParentFragment, containerViewId);

			// Falls back to the activity's support manager when no fragment in the chain has a
			// view containing the id.
			return (parentFragment != null) ? parentFragment.getChildFragmentManager() : getBaseActivity().getSupportFragmentManager();
		}
	}

	/**
	 * Recursively looks for the parent fragment of the specified view ID in the hierarchy.
	 * @param currentFragment - the current fragment to check.
	 * @param viewId - the ID of the view we are looking for.
	 * @return the fragment that contains the specified view ID, or null if not found.
	 */
	private Fragment findFragmentByViewId(Fragment currentFragment, int viewId) {
		// The search starts at this fragment, whose own view is checked first, and then walks up
		// through getParentFragment. Example: if the id is only in the parent fragment's view, the
		// second level returns the parent, and its child manager is used. The nested synchronized
		// on this is reentrant.
		synchronized (this){
			// If no more parent fragments, return null
			if (currentFragment == null || currentFragment.getView() == null) {
				return null;
			}

			// Check if the fragment contains the specified view ID
			if (currentFragment.getView().findViewById(viewId) != null) {
				return currentFragment;
			}

			// Otherwise, recursively check the parent fragment
			return findFragmentByViewId(currentFragment.getParentFragment(), viewId);
		}
	}

	@Override
	public synchronized BaseDialogFragment getSelf() {
		return this;
	}

	@Override
	public int getViewState() {
		// Returns -1 when no multi-state layout exists. Otherwise it returns the layout's current
		// code.
		return multiStateFrameLayout != null ? multiStateFrameLayout.getViewState() : -1;
	}

	@Override
	public void dismiss() {
		// Exceptions from dismissing are logged rather than thrown, so callers need no checks of
		// their own.
		try {
			super.dismiss();
		} catch (Exception e) {
			Logger.e(TAG, "dismiss: ", e);
		}
	}

	@Override
	public void dismissAllowingStateLoss() {
		try {
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			Logger.e(TAG, "dismissAllowingStateLoss: ", e);
		}
	}
	/// </editor-fold>

	/// <editor-fold desc="Fragment Flow Control">
	@Override
	public int initBackStackCountLimitOnBackPress() {
		return 0;
	}
	/// </editor-fold>

	/// <editor-fold desc="Initializations">
	protected SwipeRefreshLayout initSwipeRefreshLayout() {
		// The default null means onBindView sets up no swipe refresh. Subclasses return their
		// layout from the binding.
		return null;
	}

	@ColorInt
	protected int initSwipeRefreshLayoutSchemeColors() {
		return ResourceHelper.getColorIntById(R.color.color_accent);
	}

	@StyleRes
	protected int initDialogStyle() {
		return R.style.DialogFragmentStyle;
	}

	/**
	 * The default null turns off every state method, which then only log.
	 */
	protected MultiStateFrameLayout initMultiStateLayout() {
		return null;
	}

	@ColorRes
	protected int initBackgroundColor() {
		// Must return a colour resource id, because onBindView passes it to
		// setBackgroundDrawableResource.
		return android.R.color.transparent;
	}
	/// </editor-fold>

	/// <editor-fold desc="Setters">
	protected void setParentBaseContainerId(int parentBaseContainerId) {
		this.parentBaseContainerId = parentBaseContainerId;
	}

	protected void setAnimationActive(boolean animationActive) {
		isAnimationActive = animationActive;
	}

	/**
	 * Private so that only onResume and onPause change the active flag.
	 */
	private void setActive(boolean active) {
		isActive = active;
	}

	protected void setInsider(boolean isInsider) {
		this.isInsider = isInsider;
	}

	@Override
	public void setMultiStateFrameLayoutState(int state) {
		if (multiStateFrameLayout != null) {
			// The layout interprets the state code. This class only forwards it.
			multiStateFrameLayout.setViewState(state);
		} else {
			Logger.e(TAG, "multiStateFrameLayout is null");
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		Logger.d(TAG, "setMenuVisibility() called with: menuVisible = [" + menuVisible + "]");
		// The flag is stored before FragmentHelper is notified, so isFragmentVisible already sees
		// the new value.
		isFragmentVisible = menuVisible;
		FragmentHelper.setMenuVisibility(getSelf(), menuVisible);
	}
	/// </editor-fold>

	/// <editor-fold desc="Getters with Boolean Return Types">
	public final boolean isBeginning() {
		return isBeginning;
	}

	public boolean isActivityValid() {
		// All three conditions must hold: attached, not finishing, and hosted by a BaseActivity.
		return getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseActivity;
	}

	public boolean isFragmentVisible() {
		synchronized (this) {
			// Both the last menu visibility and FragmentHelper's check must be true.
			return isFragmentVisible ? FragmentHelper.isFragmentVisible(getSelf()) : false;
		}
	}

	public boolean isAnimationActive() {
		return isAnimationActive;
	}

	@Override
	public final boolean isActive() {
		return isActive;
	}

	@Override
	public boolean isInsider() {
		return isInsider;
	}

	protected boolean isReportActionOnPageEnabled() {
		return ResourceHelper.getBooleanById(R.bool.is_report_action_enabled_on_page);
	}

	protected boolean isReportNoDataActionEnabled() {
		return ResourceHelper.getBooleanById(R.bool.is_report_no_data_action_enabled);
	}

	protected boolean isReportActionEnabled() {
		return ResourceHelper.getBooleanById(R.bool.is_report_action_enabled);
	}
	/// </editor-fold>

	/// <editor-fold desc="Nested Classes">
	public abstract static class CoreBuilder<BuilderType extends CoreBuilder<BuilderType, BaseFragmentType>, BaseFragmentType extends BaseDialogFragment>
	{
		/**
		 * These defaults match the fragment's own field defaults.
		 */
		private final String TAG = this.getClass().getSimpleName();
		private int containerViewId;
		private int parentBaseContainerId;
		private boolean isAnimationActive = true;
		private boolean isInsider;

		public BuilderType setContainerViewId(int containerViewId) {
			this.containerViewId = containerViewId;
			return ((BuilderType) this);
		}

		public BuilderType parentBaseContainerId(int parentBaseContainerId) {
			this.parentBaseContainerId = parentBaseContainerId;
			return ((BuilderType) this);
		}

		public BuilderType isAnimationActive(boolean isAnimationActive) {
			this.isAnimationActive = isAnimationActive;
			return ((BuilderType) this);
		}

		public BuilderType isInsider(boolean isInsider) {
			this.isInsider = isInsider;
			return ((BuilderType) this);
		}

		/**
		 * The returned class needs an accessible no-argument constructor, because build calls
		 * newInstance.
		 */
		protected abstract Class<BaseFragmentType> initClass();

		/**
		 * Hook for subclass arguments. containerViewId is written after it returns, so a subclass
		 * value under the same key is overwritten.
		 */
		protected Bundle addExtras(Bundle bundle) {
			return bundle;
		}

		public BaseFragmentType build()
		{
			Logger.d(TAG, "build() called");
			BaseFragmentType baseFragmentType = null;
			try
			{
				// Reflection errors are caught and recorded, and build then returns null.
				baseFragmentType = initClass().newInstance();
				Bundle extras = addExtras(new Bundle());
				extras.putInt(ARG_CONTAINER_VIEW_ID, containerViewId);
				baseFragmentType.setArguments(extras);
				// These flags are set on the instance, not in the arguments. They survive
				// recreation only because willSaveVariables saves them.
				baseFragmentType.setAnimationActive(isAnimationActive);
				baseFragmentType.setParentBaseContainerId(parentBaseContainerId);
				baseFragmentType.setInsider(isInsider);
			}
			catch (java.lang.InstantiationException e) {
				BreadcrumbHelper.w(TAG, "Builder InstantiationException error", e);
			} catch (IllegalAccessException e) {
				BreadcrumbHelper.w(TAG, "Builder IllegalAccessException error", e);
			}
			return baseFragmentType;
		}

		@Nullable
		private FragmentManager getSupportFragmentManager() {
			// Uses the app's current activity. Returns null when there is none, and show then
			// skips the display.
			FragmentActivity activity = FrameApp.getInstance().getActivityManager().getCurrentActivity();
			return activity != null ? activity.getSupportFragmentManager() : null;
		}

		public BaseFragmentType show() {
			return show(getSupportFragmentManager());
		}

		public BaseFragmentType show(String tag) {
			return show(getSupportFragmentManager(), tag);
		}

		public BaseFragmentType show(FragmentManager fragmentManager) {
			// Without a tag, the fragment is shown under the fixed tag "1".
			return show(fragmentManager, "1");
		}

		public BaseFragmentType show(FragmentManager fragmentManager, String tag) {
			Logger.d(TAG, "show() called with: fragmentManager = [" + fragmentManager + "], tag = [" + tag + "]");
			BaseFragmentType baseFragmentType = build();
			try
			{
				// When the manager is null or destroyed, the built fragment is still returned but
				// never shown.
				if (fragmentManager != null && !fragmentManager.isDestroyed()) {
					baseFragmentType.show(fragmentManager, tag);
				}
			}
			catch (Exception e)
			{
				Logger.e(TAG, "show: ", e);
			}
			return baseFragmentType;
		}
	}
	/// </editor-fold>
}
