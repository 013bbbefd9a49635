/*
 * Base presenter that holds one view and a CompositeDisposable owned by the caller, and registers
 * itself on one EventBusManager shared by every presenter. attachView stores both references,
 * registers on the bus when the view is non-null and nests a fresh update-item composite inside
 * the caller's composite. detachView drops both references and unregisters. Update-item
 * subscriptions can be cleared separately from the rest.
 */
package com.drarerex.frame.view.base;

import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenterImpl<BaseViewType extends BaseView> implements BasePresenter<BaseViewType> {
    /**
     * Static and created once in the class initializer, so every presenter instance and subclass
     * shares this one bus.
     */
    public static EventBusManager eventBusManager;
    static {
        eventBusManager = new EventBusManager();
    }
    public final String TAG = getClass().getSimpleName();
    public BaseViewType view;

    protected CompositeDisposable compositeDisposable;
    private CompositeDisposable updateItemDisposable = new CompositeDisposable();
    protected long lastUpdatedItemId = -1;

    public static EventBusManager getEventBusManager() {
        return eventBusManager;
    }


    /**
     * If attachView has not set compositeDisposable yet, the resulting exception is logged instead
     * of thrown.
     */
    protected void addDisposable(Disposable disposable) {
        try {
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            Logger.e(TAG, "addDisposable: ",e);
        }
    }



    protected final synchronized void addUpdateItemDisposable(Disposable disposable) {
        if (updateItemDisposable != null) updateItemDisposable.add(disposable);
    }



    @Override
    public void attachView(BaseViewType view, CompositeDisposable compositeDisposable) {
        Logger.d(TAG, "attachView() called with: view = [" + (view != null ? view.getClass().getSimpleName() : null) + "]");
        this.view = view;
        this.compositeDisposable = compositeDisposable;
        if(view!=null) {
            eventBusManager.register(this);
        }
        createNextUpdateItemDisposable();
    }

    protected final synchronized void clearUpdateItemDisposable(){
        if(updateItemDisposable!=null) {
            updateItemDisposable.clear();
        }
    }


    /**
     * The new composite is assigned first and then added to compositeDisposable, so disposing the
     * outer composite also disposes pending update-item work.
     */
    protected final synchronized void createNextUpdateItemDisposable(){
        addDisposable(updateItemDisposable = new CompositeDisposable());
    }

    @Override
    public void detachView(boolean retainInstance) {
        Logger.d(TAG, "detachView() called with: retainInstance = [" + retainInstance + "]");
        view = null;
        compositeDisposable = null;
        eventBusManager.unregister(this);
    }


}
