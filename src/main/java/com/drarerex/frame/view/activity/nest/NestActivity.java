/*
 * Hosts one fragment inside a toolbar activity, handing it over through an event bus.
 * Builder.initClass registers the builder on the bus. When the presenter attaches, it posts a
 * ready event. The builder answers by posting its fragment and then unregistering, and the
 * presenter passes that fragment to openFragment. openFragment shows the fragment once, remembers
 * its tag so back presses reach it first, and switches the layout to content after a short delay.
 * The opened flag and the tag go into the saved-variable list, so they are written back when
 * variables are restored.
 */
package com.drarerex.frame.view.activity.nest;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.databinding.ActivityNestBinding;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.model.event.NestActivityReadyEvent;
import com.drarerex.frame.model.event.OpenFragmentInsideNestEvent;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NestActivity extends BaseToolbarActivity<ActivityNestBinding, NestActivityView, NestActivityPresenter>
        implements NestActivityView {

    /**
     * Delay in milliseconds between placing the fragment and leaving the progress state.
     */
    protected static final long PROGRESS_DELAY = 500L;

    /**
     * Set by the first openFragment call; later calls are ignored while it is true.
     */
    private boolean isOpened;

    /**
     * Tag of the hosted fragment, used by onBackPress to find it again.
     */
    private String firstFragmentTag;

    @Override
    protected NestActivityView initBaseView() {
        return this;
    }

    @Override
    public ActivityNestBinding inflateBindingView(@NonNull LayoutInflater inflater) {
        return ActivityNestBinding.inflate(inflater);
    }

    @Override
    protected NestActivityPresenter initPresenter() {
        return new NestActivityPresenterImpl();
    }

    /**
     * Carries the fragment to host; it subscribes to the bus in initClass, so it hears the next
     * ready event.
     */
    public static class Builder extends BaseActivity.CoreBuilder<Builder, NestActivity> {

        protected final String TAG = this.getClass().getSimpleName();

        private EventBusManager eventBusManager;

        private BaseFragment<?, ?, ?> baseFragment;

        public Builder baseFragment(BaseFragment<?, ?, ?> baseFragment) {
            this.baseFragment = baseFragment;
            return this;
        }

        @Subscribe
        protected synchronized void handleNestActivityReadyEvent(final NestActivityReadyEvent nestActivityReadyEvent) {
            Logger.d(TAG, "handleNestActivityReadyEvent() called with: nestActivityReadyEvent = [" + nestActivityReadyEvent + "]");

            try {
                eventBusManager.post(new OpenFragmentInsideNestEvent(baseFragment));
            } catch (Exception e) {
                Logger.e(TAG, "handleNestActivityReadyEvent exception: ", e);
            }

            eventBusManager.unregister(this);
        }

        @Override
        protected Class<NestActivity> initClass() {
            // Registration happens here so the builder is listening before the activity's
            // presenter posts its ready event.
            eventBusManager = BasePresenterImpl.getEventBusManager();
            eventBusManager.register(this);

            return NestActivity.class;
        }
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutNest;
    }

    @Override
    public void onBackPress() {
        // The hosted fragment may consume the back press; if it is missing, not a BaseFragment, or
        // declines, the default handling runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(firstFragmentTag);
        if (fragment instanceof BaseFragment) {
            if (FragmentHelper.checkBackPressed((BaseFragment<?, ?, ?>) fragment)) {
                return;
            }
        }

        super.onBackPress();
    }

    @Override
    public void openFragment(BaseFragment<?, ?, ?> fragment) {
        Logger.d(TAG, "openFragment() called with: baseFragment = [" + fragment + "]");

        // Only the first fragment is shown. A second delivery, for example from another registered
        // builder, does nothing.
        if (!isOpened) {
            isOpened = true;

            firstFragmentTag = getFragmentTag(fragment);

            replaceFragment(com.drarerex.frame.R.id.frame_fragment_nest, fragment, true);

            // The timer keeps the progress state for 500 ms. It switches to content on completion
            // and also on error, so the screen never stays stuck loading. The disposable is
            // tracked so the timer can be cancelled.
            addDisposable(
                    Completable
                            .timer(PROGRESS_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribeWith(new FrameCompletableObserver() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    Logger.d(NestActivity.this.TAG, "openFragment: onComplete: ");

                                    onContentState();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    Logger.e(NestActivity.this.TAG, "openFragment: onError: ", e);

                                    onContentState();
                                }
                            })
            );
        }
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        // Each holder pairs the current value with a setter that casts it back, Boolean for
        // isOpened and String for the tag.
        List<VariableHolder> variableHolders = super.willSaveVariables();

        variableHolders.add(new VariableHolder(isOpened, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                isOpened = (Boolean) result;
            }
        }));

        variableHolders.add(new VariableHolder(firstFragmentTag, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                firstFragmentTag = (String) result;
            }
        }));

        return variableHolders;
    }
}
