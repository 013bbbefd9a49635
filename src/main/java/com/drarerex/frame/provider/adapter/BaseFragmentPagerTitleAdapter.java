/*
 * Keeps a title for each page beside the pages held by BaseFragmentPagerAdapter: each add, insert,
 * remove and update changes the title list at that index, then passes the fragment to the parent.
 * Titles match pages by position only while every change goes through these methods.
 */
package com.drarerex.frame.provider.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerTitleAdapter extends BaseFragmentPagerAdapter {

    /**
     * Indexed in step with page positions; a page added without a title gets an empty string, so
     * getPageTitle returns "" for it, not the parent's title.
     */
    private final List<String> pageTitleList = new ArrayList<>();

    public BaseFragmentPagerTitleAdapter(FragmentManager fm) {
        super(fm);
    }

    synchronized public void addPage(BaseFragment<?, ?, ?> fragment, String pageTitle) {
        pageTitleList.add(pageTitle);
        super.addPage(fragment);
    }

    @Override
    synchronized public void addPage(BaseFragment<?, ?, ?> fragment) {
        addPage(fragment, "");
    }

    synchronized public void insertPage(BaseFragment<?, ?, ?> fragment, String pageTitle) {
        // The title is stored before the pager is notified, so the tab reads it at once.
        addPage(fragment, pageTitle);
        notifyDataSetChanged();
    }

    @Override
    synchronized public void insertPage(BaseFragment<?, ?, ?> fragment) {
        insertPage(fragment, "");
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the title list, such as 3 when two titles exist, falls back to the
        // parent's title.
        return pageTitleList.size() > position ? pageTitleList.get(position) : super.getPageTitle(position);
    }

    @Override
    synchronized public void removePage(int position) {
        // The size check stops an out-of-range position from throwing here before the parent
        // handles it.
        if (pageTitleList.size() > position)
            pageTitleList.remove(position);
        super.removePage(position);
    }

    synchronized public void updatePage(BaseFragment<?, ?, ?> fragment, String pageTitle, int position) {
        if (pageTitleList.size() > position)
            pageTitleList.set(position, pageTitle);
        super.updatePage(fragment, position);
    }
}
