/*
 * Full-screen splash activity that carries out each view call as navigation or a blocking dialog.
 * Dagger fills the presenter in initDagger, and initPresenter hands that same instance to the base
 * class. Launch extras are captured by initExtras and replaced by onNewIntent, so goToHome can
 * forward them to the home screen. Dialogs go through the inherited dialog manager, and the
 * delayed welcome jump is registered with addDisposable.
 */
package com.zalviren.carbon.view.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.databinding.ActivitySplashBinding;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.WindowHelper;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashScreenActivity extends BaseActivity<ActivitySplashBinding, SplashActivityView, SplashActivityPresenter>
        implements SplashActivityView {
    @Inject
    protected SplashActivityPresenter presenter;

    /**
     * Null when the activity was started without extras or a later intent carried none; goToHome
     * then starts home with no extras.
     */
    @Nullable
    private Bundle extras;

    @Override
    protected SplashActivityView initBaseView() {
        return this;
    }

    @Override
    public ActivitySplashBinding inflateBindingView(@NonNull LayoutInflater layoutInflater) {
        return ActivitySplashBinding.inflate(layoutInflater);
    }

    @Override
    protected SplashActivityPresenter initPresenter() {
        // Returns the field set by initDagger, so it is still null if this is read before
        // injection has run.
        return presenter;
    }

    /**
     * Shows a non-cancelable prompt with an Install button; each tap puts the prompt up again and
     * then opens storeUrl through OpenUriProvider.
     */
    private void showStoreDialog(String storeUrl) {
        dialogManager.showDialog(new AlertDialogBuilder()
                .title(R.string.app_version_dialog_title)
                .message(R.string.app_version_dialog_message)
                .cancelable(false)
                .onPositiveText(R.string.install)
                .onPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Show the dialog again so it stays up after the store is opened
                        showStoreDialog(storeUrl);
                        OpenUriProvider.openActionView(SplashScreenActivity.this, storeUrl);
                    }
                }));
    }

    @Override
    public void goToHome() {
        HomeActivity.Builder builder = new HomeActivity.Builder().clearTask(true);
        // With saved extras, the builder's starter intent is taken so the bundle can be added
        // before starting; without them the builder starts home itself.
        if (extras != null) {
            Intent intent = builder.getStarterIntent(this);
            intent.putExtras(extras);
            startActivity(intent);
        } else
            builder.start(this);
    }

    @Override
    public void goToSplash() {
        // Restarts this same activity through its own Builder with clearTask set; the Retry button
        // of the migration error dialog comes here.
        new Builder().clearTask(true).start(this);
    }

    @Override
    public void goToWelcome() {
        // Waits the number of seconds in the splash_delay integer resource on the main thread,
        // then opens the welcome screen; a value of 2, for example, delays the jump by two
        // seconds.
        addDisposable(Completable.timer(ResourceHelper.getIntegerById(R.integer.splash_delay), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");
                        new WelcomeActivity.Builder().clearTask(true).start(SplashScreenActivity.this);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A timer failure is only logged, so no navigation happens and the splash
                        // stays on screen.
                        Logger.e(TAG, "onError: ", e);
                    }
                }));
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills the presenter field through the app component; initPresenter reads that field
        // afterwards.
        CarbonApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        // Keeps the launch bundle for goToHome to forward.
        this.extras = extras;
    }

    @Override
    protected void initLayoutFlags() {
        super.initLayoutFlags();
        // Puts the splash window into full-screen mode during layout setup.
        WindowHelper.updateFullScreen(getWindow(), true);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutSplash;
    }

    @Override
    protected void onBindView() {
        super.onBindView();
        // Loads the splash drawable into the image view with a fit-center transform.
        GlideProvider.load(this, R.drawable.bg_splash, viewBinding.imageSplash, RequestOptions.fitCenterTransform());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        // Replaces rather than merges the saved extras; if the new intent carries none this
        // becomes null and goToHome starts home without extras.
        extras = intent.getExtras();
    }

    @Override
    public void showMigrationError() {
        // Non-cancelable error with two ways out: Retry restarts the splash, while the negative
        // button asks the presenter to log out.
        dialogManager.showDialog(new AlertDialogBuilder()
                .title(R.string.error)
                .message(R.string.error_generic)
                .cancelable(false)
                .onPositiveText(R.string.retry)
                .onPositiveClickListener((dialog, which) -> goToSplash())
                .onNegativeText(R.string.settings_log_out)
                .onNegativeClickListener((dialog, which) -> presenter.logout()));
    }

    @Override
    public Completable showUpdateAppDialog(String storeUrl) {
        // Nothing is shown until the returned Completable is subscribed, and each subscription
        // shows the store dialog once more.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(@NonNull CompletableEmitter emitter) throws Exception {
                showStoreDialog(storeUrl);
            }
        });
    }

    /**
     * Navigation builder for this activity; initClass tells CoreBuilder which class to launch.
     */
    public static class Builder extends CoreBuilder<Builder, SplashScreenActivity> {
        @Override
        protected Class<SplashScreenActivity> initClass() {
            return SplashScreenActivity.class;
        }
    }
}
