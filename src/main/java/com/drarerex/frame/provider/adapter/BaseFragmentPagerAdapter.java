/*
 * Fragment pager adapter that keeps its own list of BaseFragment pages and a parallel list of item
 * ids. addPage and insertPage append, removePage drops by index, and updatePage swaps a live page
 * for a new fragment in its container. updatePage leaves the replaced fragment and its tag in
 * lastRemovingFragment and lastUpdatingFragmentTag, so the getItemPosition calls that follow
 * report it as POSITION_NONE. Each marker is cleared once it is matched.
 */
package com.drarerex.frame.provider.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarerex.frame.model.StaticFields;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.FragmentTransactionUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    protected final String TAG = getClass().getSimpleName();
    private final FragmentManager fragmentManager;
    private final List<BaseFragment<?, ?, ?>> fragmentList;
    private String lastUpdatingFragmentTag;
    private BaseFragment<?, ?, ?> lastRemovingFragment;
    /**
     * Parallel to fragmentList. Ids come from nextItemId, which only grows, so a removed page's id
     * is never reused; since FragmentPagerAdapter builds fragment tags from getItemId, a new page
     * can't be matched to an old fragment.
     */
    private final List<Long> itemIdList = new ArrayList<>();
    private long nextItemId;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        this.fragmentList = new ArrayList<>();
        this.lastUpdatingFragmentTag = StaticFields.EMPTY_STR;
    }

    /**
     * Doesn't notify the pager; insertPage does.
     */
    public synchronized void addPage(BaseFragment<?, ?, ?> fragment) {
        fragmentList.add(fragment);
        itemIdList.add(nextItemId++);
    }

    @Nullable
    public BaseFragment<?, ?, ?> getBaseFragmentAtPosition(int position) {
        if (position < getCount()) {
            BaseFragment<?, ?, ?> fragment = fragmentList.get(position);
            return fragment;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return itemIdList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        Logger.d(TAG, "getItem() called with: position = [" + position + "]");
        return getBaseFragmentAtPosition(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof BaseFragment) {
            boolean isEqual = object.equals(lastRemovingFragment);
            Logger.d(TAG, "getItemPosition: isEqual: " + isEqual);
            if (isEqual) {
                lastUpdatingFragmentTag = StaticFields.EMPTY_STR;
                lastRemovingFragment = null;
                return POSITION_NONE;
            }

            if (TextUtilsFrame.isNotEmpty(lastUpdatingFragmentTag) &&
                    lastUpdatingFragmentTag.equals(((BaseFragment<?, ?, ?>) object).getTag())) {
                lastUpdatingFragmentTag = StaticFields.EMPTY_STR;
                return POSITION_NONE;
            }

            // Other pages report their current index, so after removing A from [A, B, C], B
            // reports 0 and the pager moves it. Fragments no longer listed get POSITION_NONE.
            int index = fragmentList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    public synchronized void insertPage(BaseFragment<?, ?, ?> fragment) {
        addPage(fragment);
        notifyDataSetChanged();
    }

    public synchronized void removePage(int position) {
        // An out-of-range position removes nothing but still notifies.
        if (fragmentList.size() > position) {
            fragmentList.remove(position);
            itemIdList.remove(position);
        }
        notifyDataSetChanged();
    }

    public synchronized void updatePage(BaseFragment<?, ?, ?> newFragment, int position) {
        if (fragmentList.size() > position) {
            lastRemovingFragment = fragmentList.get(position);
            View view = lastRemovingFragment.getView();
            // Without an attached view nothing changes, not even the list entry.
            if (view != null) {
                lastUpdatingFragmentTag = lastRemovingFragment.getTag();
                ViewGroup parent = (ViewGroup) view.getParent();
                int containerViewId = parent.getId();
                fragmentList.set(position, newFragment);
                // Inside one update the old fragment is destroyed, then the new one is added under
                // the old tag into the same container and committed at once. itemIdList is left
                // alone, so the new fragment takes the tag the old one had for that id.
                // notifyDataSetChanged then makes getItemPosition mark the old fragment
                // POSITION_NONE.
                startUpdate(parent);
                destroyItem(parent, position, lastRemovingFragment);
                FragmentTransactionUtil
                        .animation(fragmentManager, newFragment)
                        .add(containerViewId, newFragment, lastUpdatingFragmentTag)
                        .commitNowAllowingStateLoss();
                finishUpdate(parent);
                notifyDataSetChanged();
            }
        }
    }
}
