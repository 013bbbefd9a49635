/*
 * Static helpers for removing fragments and for passing host events (back presses, activity and
 * permission results, menu visibility, return notices) down to a fragment's child FragmentManager.
 * Back presses travel depth-first. onBackPressed offers the event to the children of the topmost
 * non-insider child, and if none of them takes it, that child is removed through removeFragment.
 * removeFragment first empties the child's own back stack and may register a one-shot lifecycle
 * callback that pops its matching back stack entry. Visibility checks walk the other way, up
 * through parent fragments, testing sibling views for overlap. Most methods are static
 * synchronized, so they share one lock on the class, which the recursive calls re-enter.
 */
package com.drarerex.frame.provider.helper;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarerex.frame.provider.enums.CommitState;
import com.drarerex.frame.provider.utils.FragmentTransactionUtil;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.WindowHelper;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseFragmentCallback;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentHelper {

    private static final String TAG = "FragmentHelper";

    /**
     * Defaults to COMMIT_NOW_ALLOWING_STATE_LOSS, so the removal runs synchronously and does not
     * throw if the host state was already saved.
     */
    public static synchronized boolean removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        return removeFragment(fragmentManager, fragment, CommitState.COMMIT_NOW_ALLOWING_STATE_LOSS);
    }

    public static synchronized void removePreviouslyAddedFragmentList(@NonNull Fragment fragment,
                                                                     List<String> fragmentTagList) {
        // The tags are looked up in the fragment's child manager, not in the manager that holds
        // the fragment itself.
        removePreviouslyAddedFragmentList(fragment.getChildFragmentManager(), fragmentTagList);
    }

    public static synchronized boolean removeFragment(FragmentManager fragmentManager, Fragment fragment,
                                                      CommitState commitState) {
        // No detach is added to the transaction; the fragment is only removed.
        return removeFragment(fragmentManager, fragment, commitState, false);
    }

    public static synchronized void removePreviouslyAddedFragmentList(FragmentManager fragmentManager,
                                                                     List<String> fragmentTagList) {
        // A null or empty tag list does nothing and is left untouched.
        if (ListUtils.isListNotEmpty(fragmentTagList)) {
            // The loop runs over a copy, so it does not depend on the caller's list, which is
            // cleared afterwards.
            List<String> tagList = new ArrayList<>(fragmentTagList);
            int size = tagList.size();
            int i = size;
            // The pre-decrement walks indexes from size-1 down to 0: with three tags it removes
            // index 2, then 1, then 0. A tag with no matching fragment is skipped, because
            // removeFragmentByTag returns false for it.
            while (--i >= 0) {
                removeFragmentByTag(fragmentManager, tagList.get(i));
            }
            // The caller's list is emptied even when some tags matched nothing, so each tag is
            // processed once.
            fragmentTagList.clear();
        }
    }

    public static synchronized boolean removeFragment(FragmentManager fragmentManager, Fragment fragment,
                                                      CommitState commitState, boolean commitAfterDetach) {
        // A null manager, a manager with no fragments, or a null fragment all return false before
        // any transaction is built.
        if (fragmentManager == null) {
            return false;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (!ListUtils.isListNotEmpty(fragments) || fragment == null) {
            return false;
        }

        // Insider fragments are removed without the cleanup below. Other BaseFragments with a view
        // get a one-shot callback that tidies the back stack after their view is gone.
        FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = null;
        // Cleanup is prepared only for BaseFragment instances whose isInsider() is false. The tag
        // is captured now so the callback can still recognise the fragment later.
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (!baseFragment.isInsider()) {
                String fragmentTag = BaseActivity.getFragmentTag(fragment);
                lifecycleCallbacks =
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                super.onFragmentViewDestroyed(fm, f);
                                try {
                                    String destroyedFragmentTag = BaseActivity.getFragmentTag(f);
                                    // The callback hears about every fragment of this manager, so
                                    // it acts only on the one whose tag matches.
                                    if (destroyedFragmentTag.equals(fragmentTag)) {
                                        int backStackEntryCount = fm.getBackStackEntryCount();
                                        if (backStackEntryCount > 0) {
                                            // Only the topmost entry is examined. It is popped
                                            // only when its name equals the fragment tag, and
                                            // POP_BACK_STACK_INCLUSIVE removes that entry as well.
                                            FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(backStackEntryCount - 1);
                                            String name = backStackEntry.getName();
                                            if (TextUtilsFrame.isNotEmpty(name) && name.equals(fragmentTag)) {
                                                fm.popBackStack(destroyedFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            }

                                        }
                                        // The callback unregisters itself after the first matching
                                        // view destruction, whether or not a pop happened, so it
                                        // runs once.
                                        fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, "onFragmentViewDestroyed: ", e);
                                }
                            }
                        };
                // A fragment without a view will never report onFragmentViewDestroyed, so no
                // callback is registered for it. The false flag limits the callback to this
                // manager's direct fragments.
                if (fragment.getView() != null) {
                    fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);
                }
            }
        }

        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry of the child back stack,
            // synchronously, before the fragment itself is removed. A failure here is logged and
            // the removal still goes ahead.
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            Logger.e(TAG, "onFragmentViewDestroyed: ", e);
        }
        try {
            // When requested, detach is queued before remove in the same transaction that
            // FragmentTransactionUtil.animation builds.
            FragmentTransaction fragmentTransaction = FragmentTransactionUtil.animation(fragmentManager,
                    fragment);
            if (commitAfterDetach) {
                fragmentTransaction.detach(fragment);
            }
            fragmentTransaction.remove(fragment);
            // COMMIT and COMMIT_ALLOWING_STATE_LOSS only schedule the transaction, so the fragment
            // may still be present when true is returned. COMMIT_NOW_ALLOWING_STATE_LOSS, and any
            // value not listed, reaches the default branch.
            switch (commitState) {
                case COMMIT:
                    fragmentTransaction.commit();
                    break;
                case COMMIT_NOW: {
                    fragmentTransaction.commitNow();
                    break;
                }
                case COMMIT_ALLOWING_STATE_LOSS: {
                    fragmentTransaction.commitAllowingStateLoss();
                    break;
                }
                default: {
                    fragmentTransaction.commitNowAllowingStateLoss();
                    break;
                }
            }
        } catch (RuntimeException e) {
            // If building or committing throws, the callback registered above is removed before
            // rethrowing, so it does not outlive the failed removal.
            if (lifecycleCallbacks != null) {
                fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
            }
            throw e;
        }

        // true means a transaction was committed, not that the fragment is already gone.
        return true;
    }

    private FragmentHelper() {
        // Nothing to do
    }

    /**
     * Notifies the parent once the remaining child count equals the limit. For example, with a
     * limit of 1 and two children, size - 1 == 1 after one removal, so the parent's
     * onResumeOnReturn runs.
     */
    private static void callOnResumeOnReturnIfLimitReached(Fragment fragment, int size, int backStackCountLimitOnBackPress) {
        if (fragment instanceof BaseFragment && size - 1 == backStackCountLimitOnBackPress) {
            ((BaseFragmentCallback) fragment).onResumeOnReturn();
        }
    }

    public static synchronized boolean checkBackPressed(BaseFragment baseFragment) {
        // The check short-circuits: a null, detached or removing fragment is never asked and gives
        // false.
        return isFragmentValid(baseFragment) && baseFragment.onBackPressed();
    }

    private static int getBackStackCountLimitOnBackPress(Fragment parentFragment) {
        // A parent that does not implement BaseFragmentCallback has a limit of 0, so back presses
        // may remove every one of its children.
        return parentFragment instanceof BaseFragmentCallback
                ? ((BaseFragmentCallback) parentFragment).initBackStackCountLimitOnBackPress()
                : 0;
    }

    public static synchronized boolean isFragmentOverlapped(View targetView, @NonNull Fragment fragment,
                                                            @Nullable Fragment parentFragment) {
        FragmentManager fragmentManager;
        // A top-level fragment is compared with the activity's fragments, a nested one with its
        // parent's children. With no activity the fragment counts as not overlapped.
        if (parentFragment == null) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity == null) {
                return false;
            }
            fragmentManager = fragmentActivity.getSupportFragmentManager();
        } else {
            fragmentManager = parentFragment.getChildFragmentManager();
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        int size = fragmentList.size();
        for (int i = 0; i < size; i++) {
            Fragment siblingFragment = fragmentList.get(i);
            // The identity check skips the fragment itself. Every other fragment in the manager is
            // tested, whatever its position in the list.
            if (siblingFragment == fragment) {
                continue;
            }
            View siblingView = siblingFragment.getView();
            if (WindowHelper.isViewIntersectWithParent(targetView, siblingView)) {
                return true;
            }
        }

        // This climbs one level by testing the parent against its own siblings with the same
        // target view. A view covered by a sibling of any ancestor therefore counts as overlapped,
        // and the recursion stops at a top-level fragment.
        return parentFragment != null && isFragmentOverlapped(targetView, parentFragment, parentFragment.getParentFragment());

    }

    public static synchronized boolean isFragmentValid(Fragment fragment) {
        // A fragment is valid when it is non-null, currently added, and not in the middle of being
        // removed.
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }

    public static synchronized boolean isFragmentVisible(Fragment fragment) {
        // A valid fragment counts as visible only if its view intersects the window's root view
        // and is not covered by any sibling along the parent chain. A fragment without a view is
        // never visible.
        if (isFragmentValid(fragment)) {
            View view = fragment.getView();
            if (view == null) return false;

            View rootView = view.getRootView();
            if (!WindowHelper.isViewIntersectWithParent(view, rootView)) {
                return false;
            }

            Fragment parentFragment = fragment.getParentFragment();
            if (isFragmentOverlapped(view, fragment, parentFragment)) {
                return false;
            }

            return true;
        }
        return false;
    }

    public static synchronized void onActivityResult(Fragment parentFragment, int requestCode, int resultCode,
                                                     Intent data) {
        // Every child receives the result, whatever request code it used.
        List<Fragment> fragments = parentFragment.getChildFragmentManager().getFragments();
        if (ListUtils.isListNotEmpty(fragments)) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(i);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static synchronized boolean onBackPressed(@NonNull Fragment parentFragment) {
        String logTag = parentFragment.getClass().getSimpleName();
        Logger.d(logTag, "onBackPressed() called with: fragment = [" + parentFragment + "]");
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        // Fragments attached to the parent fragment
        List<Fragment> fragmentStack = fragmentManager.getFragments();
        // With no children, the press is left for the caller to handle.
        if (ListUtils.isListEmpty(fragmentStack)) {
            return false;
        }

        int size = fragmentStack.size();
        int backStackCountLimitOnBackPress = FragmentHelper.getBackStackCountLimitOnBackPress(parentFragment);
        // Children at or below the limit are kept. With a limit of 1 and one child, the press is
        // not consumed.
        if (size <= backStackCountLimitOnBackPress) {
            return false;
        }

        // The loop walks from the last fragment in the list toward the first, passing over insider
        // fragments and fragments that are not BaseFragmentCallback.
        for (int i = size - 1; i >= 0; i--) {
            Fragment removingFragment = fragmentStack.get(i);
            if (removingFragment instanceof BaseFragmentCallback) {
                BaseFragmentCallback baseFragmentCallback = (BaseFragmentCallback) removingFragment;
                boolean insider = baseFragmentCallback.isInsider();
                Logger.d(logTag, "onBackPressed: removingFragment: " + removingFragment + " isInsider: " + insider);
                // The recursive call offers the press to this fragment's own children first, so
                // the deepest non-insider fragment is removed before any of its ancestors.
                if (!insider) {
                    // Check to see if the topmost fragment on the stack consumed the back press event.
                    boolean isTaken = FragmentHelper.onBackPressed(removingFragment);
                    Logger.d(logTag, "onBackPressed: isTaken: " + isTaken);
                    if (!isTaken) {
                        // If the fragment did not consume the back press event, this will pop it off
                        // of the stack and make the new top of stack fragment visible
                        removeFragment(fragmentManager, removingFragment, CommitState.COMMIT_NOW, true);

                        callOnResumeOnReturnIfLimitReached(parentFragment, size, backStackCountLimitOnBackPress);
                    }
                    // Reaching a non-insider fragment always consumes the press, whether its
                    // children handled it or it was removed. Fragments lower in the list are never
                    // tried.
                    return true;
                }
            }
        }

        return false;
    }

    public static void onRequestPermissionsResult(Fragment parentFragment, int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        // The arrays are forwarded as given to every child fragment.
        List<Fragment> fragments = parentFragment.getChildFragmentManager().getFragments();
        if (ListUtils.isListNotEmpty(fragments)) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(i);
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public static synchronized void onResumeOnReturn(Fragment parentFragment) {
        // Accessibility focus is updated on the parent before its BaseFragmentCallback children
        // are notified. An invalid parent is skipped entirely.
        if (isFragmentValid(parentFragment)) {
            AccessibilityHelper.updateFocusForAccessibility(parentFragment, false);

            List<Fragment> fragments = parentFragment.getChildFragmentManager().getFragments();
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseFragmentCallback) {
                    ((BaseFragmentCallback) fragment).onResumeOnReturn();
                }
            }
        }
    }

    public static synchronized boolean removeFragmentByTag(@Nullable FragmentManager fragmentManager, String fragmentTag) {
        if (fragmentManager != null && TextUtilsFrame.isNotEmpty(fragmentTag)) {
            // A tag with no fragment gives null here, which removeFragment turns into false.
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragmentTag);
            return removeFragment(fragmentManager, fragmentByTag);
        }

        return false;
    }

    public static synchronized void setMenuVisibility(Fragment parentFragment, boolean visible) {
        // Only direct children that implement BaseFragmentCallback get the flag; an invalid parent
        // changes nothing.
        if (isFragmentValid(parentFragment)) {
            FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
            List<Fragment> fragmentList = childFragmentManager.getFragments();
            int size = fragmentList.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragmentList.get(i);
                if (fragment instanceof BaseFragmentCallback) {
                    BaseFragmentCallback baseFragmentCallback = (BaseFragmentCallback) fragment;
                    baseFragmentCallback.setMenuVisibility(visible);
                }
            }
        }
    }
}
