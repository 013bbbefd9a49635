/*
 * Presenter base for paged lists that counts received items and pages and decides whether each
 * page replaces or extends the view's list. A loader passes each result to checkAndFillMore. The
 * first page after a reset replaces the list, later pages are appended, and paging is marked
 * finished when a page is empty or shorter than getContentsPerPage. refresh resets the counters so
 * the next result replaces the list again. attachView creates listOperationsDisposable inside the
 * view composite and calls initItemList; detachView clears and drops it.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public abstract class BaseListFragmentPresenterImpl<BaseItemType, BaseViewType extends BaseListFragmentView<BaseItemType>> extends
        BaseFragmentPresenterImpl<BaseViewType>
        implements BaseListFragmentPresenter<BaseItemType, BaseViewType> {

    protected CompositeDisposable listOperationsDisposable;
    private int itemCount;
    private int pageCount;
    private boolean isMoreDataFinished;
    protected ArrayList<BaseItemType> list;


    @Override
    public final boolean isMoreDataFinished()
    {
        return isMoreDataFinished;
    }

    /**
     * Number of items to skip for the next request; for example, after 2 pages of 20 the offset is
     * 40, and with the default 0 per page it stays 0.
     */
    protected int getOffset() {
        return getPageCount() * getContentsPerPage();
    }

    /**
     * With the default 0 the short-page check never triggers, so only an empty page ends paging.
     */
    protected int getContentsPerPage() {
        return 0;
    }

    /**
     * Returns true only when no page has been counted yet, and counts the current page either way,
     * so it must run once per received result.
     */
    protected synchronized boolean handlePageCount() {
        final boolean isFirstPage;
        if (pageCount == 0) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
        setPageCount(pageCount + 1);
        return isFirstPage;
    }

    public synchronized void checkAndFillMore(ArrayList<BaseItemType> list) {
        Logger.d(TAG, "checkAndFillMore() called with: list = [" + list + "]");
        int listSize;
        if (list != null) {
            listSize = list.size();
        } else {
            listSize = 0;
        }
        addItemCount(listSize);
        boolean isFirstPage = handlePageCount();
        // With 20 per page, a 20-item page keeps paging open, while a 7-item or empty page sets
        // the finished flag; && binds tighter than ||.
        boolean isSmallerSizeReceived = listSize < 1 || isContentPerPageCheckEnabled() && listSize < getContentsPerPage();
        if (isSmallerSizeReceived) {
            setMoreDataFinished(true);
        }
        // A null list, such as the one from updateViewOnError, still counts as a page and is
        // passed to the view unchanged.
        if (isFirstPage) {
            fillItemList(list);
        } else {
            addItemList(list);
        }
    }

    protected boolean isContentPerPageCheckEnabled() {
        return true;
    }




    protected synchronized void fillItemList(ArrayList<BaseItemType> a) {
        ((BaseListFragmentView) view).fillItemList(a);
    }

    @Override
    public void initItemList() {
        ((BaseListFragmentView) view).onLoadState();
    }

    protected synchronized void clearListOperationsDisposable() {
        Logger.d(TAG, "clearListOperationsDisposable() called");
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
        }
    }

    /**
     * Resets the counters and reopens paging but leaves the view's list as it is; the next
     * checkAndFillMore then replaces it.
     */
    protected void clear() {
        setItemCount(0);
        setPageCount(0);
        setMoreDataFinished(false);
    }

    /**
     * Treats an error as an empty page, which ends paging and hands null to the view.
     */
    protected void updateViewOnError() {
        checkAndFillMore(null);
    }

    protected void addListOperationsDisposable(Disposable disposable) {
        if (listOperationsDisposable != null) {
            listOperationsDisposable.add(disposable);
        } else {
            Logger.e(TAG, "addListOperationsDisposable: ", new NullPointerException("listOperationsDisposable is null"));
        }
    }

    protected synchronized void addItemList(ArrayList<BaseItemType> a) {
        ((BaseListFragmentView) view).addItemList(a);
    }


    protected synchronized int getItemCount() {
        return itemCount;
    }


    protected synchronized void addItemCount(int count) {
        this.itemCount += count;
    }


    protected synchronized void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }



    protected void setMoreDataFinished(boolean moreDataFinished) {
        isMoreDataFinished = moreDataFinished;
    }

    @Override
    public void loadMore() {
        Logger.d(TAG, "loadMore() called");
    }

    @Override
    public void refresh() {
        clear();
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    protected void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    @Override
    public void attachView(BaseViewType view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Created after super.attachView so it sits inside the new view composite; initItemList
        // then runs with the view already set.
        addDisposable(listOperationsDisposable = new CompositeDisposable());
        initItemList();
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
            listOperationsDisposable = null;
        }
    }
}
