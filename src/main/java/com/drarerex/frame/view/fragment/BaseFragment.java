package com.drarerex.frame.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseFragment with MultiStateFrameLayout for setting states
 */
public abstract class BaseFragment<ViewBindingType extends ViewBinding, BaseViewType extends BaseFragmentView,
        BasePresenterType extends BaseFragmentPresenter<BaseViewType>> extends Fragment implements BaseFragmentView, SwipeRefreshLayout.OnRefreshListener {
    public final String TAG = getClass().getSimpleName();
    public BasePresenterType presenter;
    public DialogManager dialogManager;
    /**
     * Argument key under which build() stores the container view id.
     */
    protected static final String ARG_CONTAINER_VIEW_ID = "containerViewId";
    protected int containerViewId;
    public int parentBaseContainerId;
    private boolean isActive, isInsider;
    /**
     * final, and handed to the presenter on every attach.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected MultiStateFrameLayout multiStateFrameLayout;
    protected ViewBindingType viewBinding;
    /**
     * These defaults apply when the builder is not used. All three are listed in
     * willSaveVariables.
     */
    private boolean isAnimationActive = true, isBeginning = true, isFragmentVisible = true;


    /**
     * Builder for fragments; the container view id is passed to the fragment arguments
     */
    public abstract static class CoreBuilder<BuilderType extends CoreBuilder, BaseFragmentType extends BaseFragment> {
        private final String TAG = getClass().getSimpleName();
        private int containerViewId;
        private int parentBaseContainerId;
        private boolean isAnimationActive = true;
        private boolean isInsider;

        /**
         * build() calls the no-argument constructor of this class.
         */
        protected abstract Class<BaseFragmentType> initClass();

        public BuilderType setContainerViewId(int containerViewId) {
            this.containerViewId = containerViewId;
            // Unchecked cast. A subclass must declare itself as BuilderType, or chained calls fail
            // with ClassCastException where the result is assigned.
            return (BuilderType) this;
        }

        public BuilderType parentBaseContainerId(int parentBaseContainerId) {
            this.parentBaseContainerId = parentBaseContainerId;
            return (BuilderType) this;
        }

        public BuilderType isInsider(boolean isInsider) {
            this.isInsider = isInsider;
            return (BuilderType) this;
        }

        /**
         * Set Active animations on Fragment replace
         *
         * @param isActive for set animation active or not
         */
        public BuilderType isAnimationActive(boolean isActive) {
            isAnimationActive = isActive;
            return (BuilderType) this;
        }

        /**
         * Hook for subclass arguments. The builder adds the container id to whichever Bundle is
         * returned.
         */
        protected Bundle addExtras(Bundle args) {
            return args;
        }

        /**
         * Creates the fragment of the class given by "initClass()" with its arguments;
         * override "addExtras(Bundle args)" to add more arguments
         *
         * @return the created fragment, or null if it could not be instantiated
         */
        public BaseFragmentType build() {
            Logger.d(TAG, "build() called");
            BaseFragmentType fragmentType = null;
            try {
                // Class.newInstance needs an accessible no-argument constructor. On either caught
                // exception the method returns null, so callers must check the result. Exceptions
                // thrown by the constructor itself are not caught here.
                fragmentType = initClass().newInstance();
                // Extras go in first, so anything a subclass puts under ARG_CONTAINER_VIEW_ID is
                // overwritten by the builder's value.
                Bundle args = addExtras(new Bundle());
                args.putInt(ARG_CONTAINER_VIEW_ID, containerViewId);
                fragmentType.setArguments(args);
                fragmentType.setAnimationActive(isAnimationActive);
                fragmentType.setParentBaseContainerId(parentBaseContainerId);
                fragmentType.setInsider(isInsider);
            } catch (java.lang.InstantiationException e) {
                BreadcrumbHelper.w(TAG, "Builder InstantiationException error", e);
            } catch (IllegalAccessException e) {
                BreadcrumbHelper.w(TAG, "Builder IllegalAccessException error", e);
            }
            return fragmentType;
        }
    }

    /**
     * Get base Activity instance
     *
     * @return BaseActivity
     */
    @Override
    public final BaseActivity getBaseActivity() {
        // Returns null while detached, and throws ClassCastException when the host is not a
        // BaseActivity.
        return (BaseActivity) getActivity();
    }

    /**
     * if activity is suitable activity for displaying Fragments. {@link BaseActivity}
     *
     * @return is valid or not
     */
    public boolean isActivityValid() {
        // Every transaction and finish helper checks this first, so the cast in getBaseActivity()
        // only runs on a live BaseActivity host.
        return getActivity() != null && !getActivity().isFinishing() && (getActivity() instanceof BaseActivity);
    }

    /**
     * if current animation is active or not
     *
     * @return is active or not
     */
    public boolean isAnimationActive() {
        return isAnimationActive;
    }

    /**
     * Set animation active or not (default active)
     *
     * @param isAnimationActive flag
     */
    protected void setAnimationActive(boolean isAnimationActive) {
        this.isAnimationActive = isAnimationActive;
    }

    public boolean isFragmentVisible() {
        synchronized (this) {
            // Visible only when the saved flag and FragmentHelper's check both hold.
            return isFragmentVisible && FragmentHelper.isFragmentVisible(getSelf());
        }
    }

    /**
     * Set whether the fragment is active
     *
     * @param isActive flag
     */
    private void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Is Active flag, set while the fragment is resumed
     *
     * @return isActive Flag
     */
    @Override
    public final boolean isActive() {
        return isActive;
    }

    /**
     * Give fragment real id to container Activity or Fragment in order to later access.
     * if it's -1 it doesn't have parent
     *
     * @param parentBaseContainerId id of the parent container
     */
    protected void setParentBaseContainerId(int parentBaseContainerId) {
        this.parentBaseContainerId = parentBaseContainerId;
    }

    @Override
    public boolean isInsider() {
        return isInsider;
    }

    protected void setInsider(boolean insider) {
        isInsider = insider;
    }

    /**
     * flag isBeginning, true until the first call of onResume of fragment
     */
    public final boolean isBeginning() {
        return isBeginning;
    }

    /**
     * Returns this fragment instance
     *
     * @return this fragment
     */
    @Override
    public synchronized BaseFragment getSelf() {
        return this;
    }


    /**
     * Init config' to all class property's
     *
     * @param bundle fragment arguments
     */
    protected void initExtras(@NonNull Bundle bundle) {
        Logger.d(TAG, "initExtras() called with: extras = [" + bundle + "]");
        getVariablesFromOnSaveInstance(bundle);
    }

    protected void getVariablesFromOnSaveInstance(@NonNull Bundle savedInstanceState) {
        BaseActivity.getVariablesFromOnSaveInstance(savedInstanceState, willSaveVariables());
    }

    /**
     * This list drives both the writing in onSaveInstanceState and the reading in initExtras and onCreate. Each
     * holder captures the field's value when the list is built, so the list is rebuilt on every
     * call. An override that drops these entries stops these fields from being written and read
     * back.
     */
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = new ArrayList<>();
        variableHolders.add(new VariableHolder(containerViewId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object value) {
                // Unboxing cast; a stored value of another type throws ClassCastException.
                containerViewId = (int) value;
            }
        }));
        variableHolders.add(new VariableHolder(parentBaseContainerId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object value) {
                parentBaseContainerId = (int) value;
            }
        }));
        variableHolders.add(new VariableHolder(isAnimationActive, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object value) {
                isAnimationActive = (boolean) value;
            }
        }));
        variableHolders.add(new VariableHolder(isActive, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object value) {
                isActive = (boolean) value;
            }
        }));
        variableHolders.add(new VariableHolder(isInsider, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object value) {
                isInsider = (boolean) value;
            }
        }));
        variableHolders.add(new VariableHolder(isBeginning, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object value) {
                isBeginning = (boolean) value;
            }
        }));
        variableHolders.add(new VariableHolder(isFragmentVisible, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object value) {
                isFragmentVisible = (boolean) value;
            }
        }));
        return variableHolders;
    }

    /**
     * Add fragment to parent fragment for view where need to add or replace fragment
     * or get UI element of parent fragment please use link {@link FragmentManager}
     * <p>
     * If viewId is -1, the id of the parent of this fragment's view is used.
     *
     * @param viewId    {@link android.view.View#getId()}
     * @param container is add Fragment
     * @return result addFragment
     */
    public final synchronized boolean addFragmentToParent(@IdRes int viewId, Fragment container) {
        Logger.d(TAG, "addFragmentToParent() called with: viewId = [" + viewId + "], fragment = [" + container + "]");
        if (container == null)
            return false;

        if (viewId == -1) {
            View currentView = getView();
            if (currentView == null) {
                return false;
            }
            // This is the id of the container that holds this fragment's view, so the new fragment
            // goes beside this one rather than inside it. The view must already sit in a
            // ViewGroup, since getParent() returns null before it is attached.
            viewId = ((ViewGroup) currentView.getParent()).getId();
        }
        return isActivityValid() && getBaseActivity().
                addFragment(viewId, container, getFragmentManagerByViewId(viewId));
    }

    /**
     * Add the new Fragment to the parent layout and remove the old Fragment from the parent fragment manager
     *
     * @param oldFragment is Fragment to remove
     * @param fragment    is new Fragment for replace
     */
    public final synchronized void changeWithFragmentOnParent(Fragment oldFragment, Fragment fragment) {
        if (addFragmentToParent(fragment)) {
            // The new fragment is added before the old one is removed. The removal runs only when
            // addFragmentToParent returned true.
            FragmentHelper.removeFragment(getParentFragmentManager(), oldFragment, CommitState.COMMIT_ALLOWING_STATE_LOSS);
        }
    }

    public final synchronized void changeWithFragmentOnParent(Fragment fragment) {
        changeWithFragmentOnParent(getSelf(), fragment);
    }

    /**
     * Add a new copy to current Fragment to container view
     *
     * @param viewId    {@link android.view.View#getId()}
     * @param container is add Fragment
     * @return result add fragment
     */
    public final synchronized boolean addFragment(@IdRes int viewId, Fragment container) {
        return addFragment(viewId, container, false);
    }

    /**
     * Add a new copy to current Fragment to container view and can include in back stack
     *
     * @param viewId         {@link android.view.View#getId()}
     * @param container      is add Fragment
     * @param addToBackStack is for add last fragment to last stack or not
     * @return result add fragment
     */
    public final synchronized boolean addFragment(@IdRes int viewId,
                                                  Fragment container, boolean addToBackStack) {
        // This uses the child manager, so viewId must name a container inside this fragment's own
        // view.
        return isActivityValid() && getBaseActivity().addFragment(viewId, container,
                addToBackStack, getChildFragmentManager());
    }

    /**
     * Bring the added fragment on top by tag
     *
     * @param layoutId is the fragment tag
     * @return is found or not by tag
     */
    public final synchronized boolean bringAddedFragmentToFrontByTag(String layoutId) {
        // Looks only among this fragment's child fragments.
        return isActivityValid() && getBaseActivity().
                bringAddedFragmentToFrontByTag(layoutId, getChildFragmentManager());
    }

    /**
     * Replace(change) current Fragment to new Fragment and can include his in back stack
     *
     * @param viewId         {@link android.view.View#getId()}
     * @param fragment       is new Fragment for replace
     * @param addToBackStack is for add last fragment to last stack or not
     */
    public final synchronized void replaceFragment(@IdRes int viewId, Fragment fragment,
                                                   boolean addToBackStack) {
        replaceFragment(viewId, fragment, addToBackStack, false);
    }

    /**
     * Get fragment by view id if it's not exist, get activity fragment manager
     *
     * @param viewId is layoutId
     * @return fragment manager for the view id
     */
    private synchronized FragmentManager getFragmentManagerByViewId(@IdRes int viewId) {
        Fragment searchedFragment = findFragmentByViewId(getSelf(), viewId);
        // The search starts at this fragment and walks up, and the first fragment whose view holds
        // the id owns that container, so its child manager has to run the transaction. With the
        // parent-container id from addFragmentToParent(-1, …), this fragment's own view never
        // matches, because findViewById looks only at the view and its descendants. The parent
        // fragment's manager, or else the activity's, is then chosen.
        return searchedFragment != null ? searchedFragment.getChildFragmentManager() : getBaseActivity().getSupportFragmentManager();
    }

    /**
     * Method for search fragment by fragment view, walking up through parent fragments
     *
     * @param fragment fragment
     * @param viewId   is layoutId
     * @return the fragment whose view contains the view id, or null
     */
    private Fragment findFragmentByViewId(Fragment fragment, @IdRes int viewId) {
        synchronized (this) {
            // A fragment without a view ends the walk, even when a fragment further up has one.
            if (fragment == null || fragment.getView() == null) {
                return null;
            }
            if (fragment.getView().findViewById(viewId) != null) {
                return fragment;
            }
            Fragment parentFragment = fragment.getParentFragment();
            return findFragmentByViewId(parentFragment, viewId);
        }
    }

    /**
     * Add a new copy to current Fragment to container view by parent layout id
     *
     * @param fragment is add Fragment
     * @return result add fragment
     */
    public final synchronized boolean addFragmentToParent(Fragment fragment) {
        return addFragmentToParent(-1, fragment);
    }

    /**
     * Replace(change) current Fragment to new Fragment in parent layout
     *
     * @param viewId   is for indicate layout for add fragment
     * @param fragment is new Fragment for replace
     */
    public final synchronized void replaceFragmentInParent(@IdRes int viewId, Fragment fragment) {
        Logger.d(TAG, "replaceFragmentInParent() called with: viewId = [" + viewId + "], fragment = [" + fragment + "]");
        if (fragment == null)
            return;

        if (viewId == -1) {
            View currentView = getView();
            if (currentView == null) {
                return;
            }
            // Same rule as addFragmentToParent: -1 means the container that holds this fragment's
            // view, which must already be attached.
            viewId = ((ViewGroup) currentView.getParent()).getId();
        }

        if (isActivityValid()) {
            getBaseActivity().replaceFragment(viewId, fragment, getFragmentManagerByViewId(viewId));
        }
    }

    public final synchronized void replaceFragmentInParent(Fragment fragment) {
        replaceFragmentInParent(-1, fragment);
    }

    /**
     * Replace(change) current Fragment to new Fragment and can include his in back stack
     *
     * @param containerId    {@link android.view.View#getId()}
     * @param fragment       is new Fragment for replace
     * @param addToBackStack is for add last fragment to last stack or not
     * @param allowStateLoss is for action commit state
     */
    public final synchronized void replaceFragment(@IdRes int containerId,
                                                   Fragment fragment, boolean addToBackStack, boolean allowStateLoss) {
        if (isActivityValid()) {
            // Same as addFragment: the child manager is used, so containerId must be inside this
            // fragment's view.
            getBaseActivity().replaceFragment(containerId, fragment, addToBackStack,
                    getChildFragmentManager(), allowStateLoss);
        }
    }

    /**
     * Remove current Fragment from parent fragment manager
     */
    public final synchronized void removeSelf(boolean allowStateLoss) {
        BaseFragment fragment = getSelf();
        if (!FragmentHelper.isFragmentValid(fragment)) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (ListUtils.isListNotEmpty(fragmentManager.getFragments())) {
            // Both branches allow state loss. The flag only picks a synchronous commit (true) over
            // a scheduled one (false). Nothing is committed when the parent manager holds no
            // fragments.
            FragmentHelper.removeFragment(fragmentManager, fragment, allowStateLoss ? CommitState.COMMIT_NOW_ALLOWING_STATE_LOSS : CommitState.COMMIT_ALLOWING_STATE_LOSS);
        }
    }

    /**
     * Remove current Fragment from parent fragment manager
     */
    public final synchronized void removeSelf() {
        removeSelf(false);
    }

    /**
     * Remove given Fragment from child fragment manager
     *
     * @param fragment need to removing
     * @return success or no
     */
    public final synchronized boolean removeFragment(BaseFragment fragment) {
        return FragmentHelper.removeFragment(getChildFragmentManager(), fragment);
    }

    /**
     * Remove last Fragment from FragmentBackStack in parent
     */
    public final synchronized void removeLastFragmentFromParent() {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getFragments().size() > 1) {
            int count = fragmentManager.getFragments().size();
            // Nothing is done with fewer than two fragments in the parent manager. The last one in
            // list order is hidden and the one before it is shown, then the back stack is popped;
            // popBackStack runs asynchronously.
            fragmentManager.beginTransaction().show(fragmentManager.getFragments().get(count - 2)).
                    hide(fragmentManager.getFragments().get(count - 1)).commitAllowingStateLoss();
            fragmentManager.popBackStack();
        }
    }

    /**
     * Init and create Dagger injector flow, need to called for inject in Fragment
     */
    protected void initDagger() {

    }

    /**
     * Inflate and bind view
     *
     * @param inflater  parameter of fragment
     * @param container parameter of fragment
     * @return view binding after inflate
     */
    protected abstract ViewBindingType inflateBindingView(@NonNull LayoutInflater inflater, ViewGroup container, boolean b);

    /**
     * Inflate and bind view
     *
     * @param inflater  parameter of fragment
     * @param container parameter of fragment
     * @return view after inflate
     */
    protected View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would make that add fail, since the view
        // would already have a parent.
        viewBinding = inflateBindingView(inflater, container, false);
        return viewBinding.getRoot();
    }

    /**
     * MUST init multiStateFrameLayout from fragment layout, FrameLayout or ViewGroup which contain multiStateFrameLayout
     *
     * @return multiStateFrameLayout instance
     */
    protected MultiStateFrameLayout initMultiStateLayout() {
        return null;
    }

    /**
     * MUST init swipeRefreshLayout from fragment layout, FrameLayout or ViewGroup
     *
     * @return swipeRefreshLayout instance
     */
    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return null;
    }

    /**
     * init {@link SwipeRefreshLayout} scheme colors
     *
     * @return scheme colors
     */
    @ColorInt
    protected int initSwipeRefreshLayoutSchemeColors() {
        return ResourceHelper.getColorIntById(R.color.color_accent);
    }


    /**
     * Call method only for initialization presenter flow
     *
     * @return Presenter instance
     */
    protected abstract BasePresenterType initPresenter();

    /**
     * Call method only for initialization View flow
     * BaseView, getter and setter {@link BaseFragmentView}
     *
     * @return View instance
     */
    protected abstract BaseViewType initBaseView();

    protected DialogManager initDialogManager() {
        return FrameApp.getInstance().getDialogManager();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate() called with: savedInstanceState = [" + (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");
        Bundle bundleForExtras = getArguments();
        if (bundleForExtras != null) {
            // Arguments are read before initDagger and initDialogManager, so both hooks see the
            // fields that initExtras fills through willSaveVariables.
            initExtras(bundleForExtras);
        }
        if (savedInstanceState != null) {
            getVariablesFromOnSaveInstance(savedInstanceState);
        }
        // For Dagger injections
        initDagger();
        // For DialogManager
        dialogManager = initDialogManager();
        // Flow in the Fragments
        onFragmentCreated();
    }


    /**
     * Method for create/init flows in Fragment
     */
    protected void onFragmentCreated() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. inflateView sets viewBinding before onBindView calls
        // initMultiStateLayout and initSwipeRefreshLayout, so those hooks can read the binding.
        // postCreateView then receives the fully bound view.
        Logger.d(TAG, "onCreateView() called with: inflater, container, savedInstanceState = [" + (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");
        // Create and bind view here
        return postCreateView(
                onBindView(inflateView(inflater, container))
        );
    }


    /**
     * Some actions to be done after view created.
     *
     * @param view content view of fragment
     */
    protected View postCreateView(View view) {
        return view;
    }


    /**
     * Method for bind view
     */
    protected View onBindView(View view) {
        // This runs from onCreateView, after onCreate has set dialogManager, which the report
        // listeners use when clicked.
        multiStateFrameLayout = initMultiStateLayout();
        if (multiStateFrameLayout != null) {
            // Retries from the layout's error state arrive at this fragment's onRetry.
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
        swipeRefreshLayout = initSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            // setColorSchemeColors takes resolved color ints, not resource ids, hence @ColorInt on
            // the provider.
            swipeRefreshLayout.setColorSchemeColors(initSwipeRefreshLayoutSchemeColors());
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        return view;
    }

    /**
     * Creates the presenter and attaches the view to it:
     * initPresenter - {@link BaseFragment#initPresenter()}
     * initBaseView - {@link BaseFragment#initBaseView()}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(TAG, "onViewCreated() called with: view, savedInstanceState = [" + (savedInstanceState != null ? savedInstanceState.keySet() : null) + "]");
        // The Presenter
        presenter = initPresenter();
        // Set the createView to the presenter when all elements
        if (presenter != null) {
            // A new presenter is created for every view and shares compositeDisposable, which
            // onDestroyView clears along with the view. When initPresenter returns null, presenter
            // stays null and any code using it must check.
            presenter.attachView(initBaseView(), compositeDisposable);
        } else {
            Logger.w(TAG, "presenter is null");
        }

        AccessibilityHelper.updateFocusForAccessibility(this, true);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentHelper.onRequestPermissionsResult(getSelf(), requestCode, permissions, grantResults);
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh() called");
        if (swipeRefreshLayout != null) {
            // After a pull, the indicator keeps spinning until setRefreshing(false) is called.
            // Overrides that start real work must stop it themselves once the work is done.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This fragment's fields go into the same bundle, after the superclass has saved its own
        // state.
        loadVariablesOnSaveInstance(outState);
    }

    protected void loadVariablesOnSaveInstance(@NonNull Bundle outState) {
        BaseActivity.loadVariablesOnSaveInstance(outState, willSaveVariables());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause() called");
        setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume() called");
        // isBeginning changes only on the first resume; after that isBeginning() stays false for
        // this instance.
        if (isBeginning) {
            isBeginning = false;
        }
        // isActive is true only between onResume and onPause.
        setActive(true);
    }

    @Override
    public void onResumeOnReturn() {
        Logger.d(TAG, "onResumeOnReturn() called");
        // While paused, nothing is forwarded.
        if (isActive()) {
            FragmentHelper.onResumeOnReturn(getSelf());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentHelper.onActivityResult(getSelf(), requestCode, resultCode, data);
    }


    /**
     * Handles back press for the current Fragment
     *
     * @return success or failed for pop current Fragment
     */
    @Override
    public synchronized boolean onBackPressed() {
        Logger.d(TAG, "onBackPressed() called");
        return FragmentHelper.onBackPressed(getSelf());
    }

    /**
     * Init thr count which we need to show self or not
     *
     * @return number of back stack count limit
     */
    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 0;
    }

    /**
     * Finish the current activity if it is valid and is instance of BaseActivity
     **/
    public final void finishActivity() {
        if (isActivityValid()) {
            getBaseActivity().finishActivity();
        }
    }

    /**
     * Finish the current activity if it is valid and is instance of BaseActivity
     **/
    public final void finishActivity(Intent resultIntent) {
        if (isActivityValid()) {
            getBaseActivity().finishActivity(resultIntent);
        }
    }

    /**
     * Finish the current activity if it is valid and is instance of BaseActivity
     **/
    public final void finishActivity(int resultCode, Intent resultIntent) {
        if (isActivityValid()) {
            getBaseActivity().finishActivity(resultCode, resultIntent);
        }
    }

    /**
     * Finish the current activity if it is valid and is instance of BaseActivity
     **/
    public final void finishActivity(int resultCode, Intent resultIntent, int flags) {
        if (isActivityValid()) {
            getBaseActivity().finishActivity(resultCode, resultIntent, flags);
        }
    }

    /**
     * Do make back by activity
     */
    @Override
    public void activityBackPress() {
        try {
            // The cast in getBaseActivity() runs inside the try, so a host that is not a
            // BaseActivity is logged instead of thrown.
            Activity activity = getBaseActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        } catch (Exception e) {
            Logger.e(TAG, "activityBackPress: ", e);
        }
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        try {
            // With no activity attached, the call throws and is logged, and the runnable never
            // runs.
            getBaseActivity().runOnUiThread(runnable);
        } catch (Exception e) {
            Logger.e(TAG, "runOnMainThread: ", e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView() called");
        // reset all composite disposable here
        compositeDisposable.clear();
        // Subscriptions added for this view are disposed here, before the binding and presenter
        // are released.
        // The binding points at views that are now destroyed. viewBinding stays null until the
        // next onCreateView.
        viewBinding = null;
        if (this.presenter != null) {
            try {
                this.presenter.detachView(false);
                // presenter is set to null only when detachView returns normally, so that
                // onViewCreated can attach a fresh one.
                this.presenter = null;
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

    /****************************************** Dialog Functions ******************************************/

    @Override
    public void setMultiStateFrameLayoutState(int viewState) {
        Logger.d(TAG, "setMultiStateFrameLayoutState() called with: viewState = [" + viewState + "]");
        if (multiStateFrameLayout != null) {
            multiStateFrameLayout.setViewState(viewState);
        } else {
            Logger.e(TAG, "multiStateFrameLayout is null");
        }
    }

    @Override
    public int getViewState() {
        // -1 is returned when there is no MultiStateFrameLayout, not as a layout state.
        return multiStateFrameLayout != null ? multiStateFrameLayout.getViewState() : -1;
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
    public void onLoadMoreState() {
        setMultiStateFrameLayoutState(3);
    }

    @Override
    public void onRetry() {
        Logger.d(TAG, "onRetry() called");
    }

    @Override
    public void onErrorState() {
        onErrorState("");
    }

    @Override
    public void onErrorState(String message) {
        // A null or empty message keeps the text the layout already shows. Any new text is set
        // before the state switch, so the error view opens with it.
        if (multiStateFrameLayout != null && !TextUtils.isEmpty(message)) {
            multiStateFrameLayout.setErrorText(message);
        }
        setMultiStateFrameLayoutState(1);
    }

    @Override
    public void onNoDataState() {
        onNoDataState("");
    }

    @Override
    public void onNoDataState(String message) {
        // Same rule as onErrorState: an empty message keeps the current no-data text.
        if (multiStateFrameLayout != null && !TextUtils.isEmpty(message)) {
            multiStateFrameLayout.setNoDataText(message);
        }
        setMultiStateFrameLayoutState(4);
    }

    public final synchronized void replaceFragment(@IdRes int viewId, Fragment fragment) {
        replaceFragment(viewId, fragment, false);
    }

    @Override
    public void showInfoDialog(int message) {
        showInfoDialog(R.string.info_title, message);
    }

    @Override
    public void showErrorDialog(int message) {
        showErrorDialog(message, null);
    }

    @Override
    public void showErrorDialog(int message, OnAsyncSetter<Integer> onAsyncSetter) {
        showInfoDialog(R.string.error, message, onAsyncSetter);
        // The breadcrumb carries the dialog manager's latest throwable. This dereferences
        // dialogManager directly, so it needs onCreate to have run.
        BreadcrumbHelper.w(TAG, ResourceHelper.getStringById(message), dialogManager.getLatestThrowable());
    }

    @Override
    public void showInfoDialog(int title, int message) {
        showInfoDialog(title, message, null);
    }

    @Override
    public void showInfoDialog(int title, int message, OnAsyncSetter<Integer> onAsyncSetter) {
        // Before onCreate has set dialogManager, nothing is shown.
        if (dialogManager != null) {
            dialogManager.showDialog(new AlertDialogBuilder()
                    .title(title)
                    .message(message)
                    .cancelable(onAsyncSetter == null)
                    .onPositiveText(R.string.ok)
                    .onPositiveClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onPositiveClickListener() called with: dialog = [" + dialog + "], which = [" + which + "]");
                            if (onAsyncSetter != null) {
                                onAsyncSetter.onIntegerResult(which);
                            }
                        }
                    }));
        }
    }

    @Override
    public void showSnackbar(int message) {
        showSnackbar(ResourceHelper.getStringById(message));
    }

    @Override
    public void showSnackbar(String message) {
        // Needs dialogManager, which is set in onCreate.
        dialogManager.showSnackbar(message);
    }

    @Override
    public void showToast(int message) {
        showToast(ResourceHelper.getStringById(message));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getBaseActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackbarError(int message) {
        showSnackbarError(ResourceHelper.getStringById(message));
    }

    @Override
    public void showSnackbarError(String message) {
        showSnackbarError(message, isReportActionEnabled());
    }

    protected boolean isReportActionEnabled() {
        return ResourceHelper.getBooleanById(R.bool.is_report_action_enabled);
    }

    protected boolean isReportNoDataActionEnabled() {
        return ResourceHelper.getBooleanById(R.bool.is_report_no_data_action_enabled);
    }

    protected boolean isReportActionOnPageEnabled() {
        return ResourceHelper.getBooleanById(R.bool.is_report_action_enabled_on_page);
    }

    @Override
    public void showSnackbarError(final String message, boolean isActionRequired) {
        SnackbarBuilder snackbarBuilder = new SnackbarBuilder()
                .message(message)
                .messageTextColor(R.color.snackbar_error_text_color)
                .backgroundColor(R.color.snackbar_error_background_color);
        if (isActionRequired) {
            snackbarBuilder.action(ResourceHelper.getStringById(R.string.help))
                    .actionTextColor(R.color.snackbar_action_text_color)
                    .actionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.d(TAG, "onClick() called with: v = [" + v + "]");
                            // The report dialog gets the same message the snackbar shows.
                            dialogManager.showReportDialog(message);
                        }
                    });
        }
        // The breadcrumb is written whether or not the help action is attached.
        BreadcrumbHelper.w(TAG, message, dialogManager.getLatestThrowable());
        dialogManager.showSnackbar(snackbarBuilder);
    }

    @Override
    public void showErrorDialog(String message) {
        showErrorDialog(message, null);
    }

    @Override
    public void showErrorDialog(String message, OnAsyncSetter<Integer> onAsyncSetter) {
        showInfoDialog(ResourceHelper.getStringById(R.string.error), message, onAsyncSetter);
        // As above, dialogManager is used directly here, unlike in showInfoDialog.
        BreadcrumbHelper.w(TAG, message, dialogManager.getLatestThrowable());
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
    public void showInfoDialog(String title, String message, OnAsyncSetter<Integer> onAsyncSetter) {
        if (dialogManager != null) {
            dialogManager.showDialog(new AlertDialogBuilder()
                    .titleText(title)
                    .messageText(message)
                    .cancelable(onAsyncSetter == null)
                    .onPositiveText(R.string.ok)
                    .onPositiveClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onPositiveClickListener() called with: dialog = [" + dialog + "], which = [" + which + "]");
                            if (onAsyncSetter != null) {
                                onAsyncSetter.onIntegerResult(which);
                            }
                        }
                    }));
        }
    }

}
