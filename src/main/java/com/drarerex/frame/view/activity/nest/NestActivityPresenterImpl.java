/*
 * Presenter for NestActivity. Once attached, it announces readiness on the event bus, and when an
 * open-fragment event arrives, it passes that event's fragment to the view's openFragment.
 */
package com.drarerex.frame.view.activity.nest;

import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.model.event.NestActivityReadyEvent;
import com.drarerex.frame.model.event.OpenFragmentInsideNestEvent;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class NestActivityPresenterImpl extends BaseToolbarActivityPresenterImpl<NestActivityView> implements NestActivityPresenter {
    @Override
    public void attachView(NestActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // Posted after super.attachView so the view is set before a builder answers with its
        // fragment.
        eventBusManager.post(new NestActivityReadyEvent());
    }

    @Subscribe
    protected synchronized void handleOpenFragmentInsideNestEvent(final OpenFragmentInsideNestEvent openFragmentInsideNestEvent) {
        Logger.d(TAG, "handleOpenFragmentInsideNestEvent() called with: openFragmentInsideNestEvent = [" + openFragmentInsideNestEvent + "]");

        // The view decides whether to show it, since NestActivity opens only the first fragment it
        // receives.
        view.openFragment(openFragmentInsideNestEvent.getBaseFragment());
    }
}
