/*
 * Runs the app's main screen: a five-page ViewPager kept in step with a bottom navigation bar,
 * where page 0 is either the events home or one event's landing page. Dependencies come from a
 * lazily built static Dagger component, and the activity is the HomeActivityView bound to
 * HomeActivityPresenter, which it calls on lifecycle, connectivity and search events. onCreate
 * registers a local FCM receiver and a network callback, and onDestroy removes both. Launch extras
 * copied in initExtras are passed to the presenter once, after setupLayout builds the pages. A
 * static instance field lets other code reach the current activity.
 */
package com.zalviren.carbon.view.home;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.DaggerHomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerModule;
import com.zalviren.carbon.databinding.ActivityHomeBinding;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.service.remote.fcm.FCMBroadcastReceiver;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingView;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerAdapter;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.nest.NestActivity;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.core.Completable;

import javax.inject.Inject;

public class HomeActivity extends BaseActivity<ActivityHomeBinding, HomeActivityView, HomeActivityPresenter> implements
        HomeActivityView {

    public static final long DELAY = 750;
    /**
     * Latest live activity; set in onCreate, onActivityCreated, onResume and on bottom item
     * selection, and cleared in onDestroy only while it still points at the destroyed activity, so
     * an older activity's teardown never wipes a newer one.
     */
    private static HomeActivity instance;
    /**
     * Shared lazily built component; reset to null in onDestroy (for the current instance) and in
     * Builder.initClass, so the next getHomeControllerComponent call builds a fresh one.
     */
    private static HomeControllerComponent homeControllerComponent;
    /**
     * Created in setupViewPager and null until then; onBackPress checks for that, but
     * openEventLanding and openEventsHome use it directly, so setupLayout must run first.
     */
    private BaseFragmentPagerAdapter homePagerAdapter;
    /**
     * Set true in onPause and cleared again in onResume.
     */
    private boolean isPaused;
    /**
     * Registered in onCreate and unregistered with the same LocalBroadcastManager in onDestroy.
     */
    private FCMBroadcastReceiver fcmBroadcastReceiver;
    /**
     * Stays null when no ConnectivityManager was available at setup.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    @Inject
    protected HomeActivityPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected CarbonReviewManager reviewManager;
    @Inject
    protected CarbonTelemetryListener telemetry;
    /**
     * Assigned only when setupViewPager is given a real event id.
     */
    private EventLandingView eventLandingView;
    /**
     * Copy of the launch bundle; checkNotification hands it to the presenter once and then clears
     * it.
     */
    private Bundle extras;

    /**
     * Inflate bottom navigation events item based on event state
     */
    private void updateBottomNavigationBar() {
        // Reads the community state and lets the public overload pick the tab's title and icon.
        boolean hasCommunity = EventHelper.hasCommunity();

        updateBottomNavigationBar(hasCommunity);
    }

    //
    // BaseActivity overridden methods
    //

    @Override
    protected HomeActivityView initBaseView() {
        // The activity implements HomeActivityView itself, so it serves as its own view.
        return this;
    }

    @Override
    public void setupLayout() {
        // -1 means "no event", which setupViewPager turns into the events home page.
        setupLayout(-1);
    }

    @Override
    public ActivityHomeBinding inflateBindingView(@NonNull LayoutInflater inflater) {
        return ActivityHomeBinding.inflate(inflater);
    }

    @Override
    protected HomeActivityPresenter initPresenter() {
        // Returns the field filled by injection in initDagger, so it is null if asked for before
        // that runs.
        return presenter;
    }

    @Override
    public void setupLayout(long eventId) {
        Logger.d(TAG, "setupLayout() called with: eventId = [" + eventId + "]");

        // Pages must exist before the navigation listener moves between them, and extras are
        // handled last so the presenter acts on a built layout.
        setupViewPager(eventId);

        setupBottomNavigation();

        checkNotification();
    }

    @Override
    public void updateBottomNavigationBar(boolean hasCommunity) {
        MenuItem menuItem = viewBinding.bottomNavigationView.getMenu().findItem(R.id.events);

        // For example, with a community or while inside an event the tab reads Home with the home
        // icon; with neither it reads Events.
        if (hasCommunity || EventHelper.hasInsideEvent()) {
            menuItem.setTitle(R.string.bottom_home)
                    .setIcon(R.drawable.ic_home);
        } else {
            menuItem.setTitle(R.string.bottom_events)
                    .setIcon(R.drawable.ic_events);
        }
    }

    private void checkNotification() {
        if (extras != null) {
            presenter.handleExtras(extras);
            // Clearing the copy means a later setupLayout call shows the content state instead of
            // handling the same extras twice.
            extras = null;
        } else {
            // No launch extras to process, so the content state is shown straight away.
            onContentState();
        }
    }

    //
    // class methods
    //

    public static HomeControllerComponent getHomeControllerComponent() {
        // Built on first use from the application component; other classes share this same
        // instance until it is reset.
        if (homeControllerComponent == null) {
            Logger.d(HomeActivity.class.getSimpleName(), "getHomeControllerComponent: is initializing");
            homeControllerComponent = DaggerHomeControllerComponent.builder()
                    .appComponent(CarbonApp.getInstance().getAppComponent())
                    .homeControllerModule(new HomeControllerModule())
                    .build();
        }

        return homeControllerComponent;
    }

    public static HomeActivity getInstance() {
        // Null before any activity is created and after the current one is destroyed.
        return instance;
    }

    private void handleIntent(Intent intent) {
        // Only search intents are acted on; any other action is ignored, and a missing query extra
        // arrives as null.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Logger.d(TAG, "handleIntent: query: " + query);
            presenter.searchByVoice(query);
        }
    }

    private void increaseLoginCount() {
        // Runs from onCreate, so each creation of this activity counts once toward the review
        // manager's login total.
        reviewManager.increaseLoginCount();
    }

    private void setupBottomNavigation() {
        // Sets the events tab's title and icon before the listener is attached.
        updateBottomNavigationBar();

        viewBinding.bottomNavigationView.setOnItemSelectedListener(item -> {
            int pagerPosition;
            int itemId = item.getItemId();

            // Item ids map to the page order added in setupViewPager; for example chat gives 3,
            // and any id not listed, such as me, gives 4.
            if (itemId == R.id.events) {
                pagerPosition = 0;
            } else if (itemId == R.id.connections) {
                pagerPosition = 1;
            } else if (itemId == R.id.shake) {
                pagerPosition = 2;
            } else if (itemId == R.id.chat) {
                pagerPosition = 3;
            } else {
                pagerPosition = 4;
            }
            // Refreshes the static reference on every tab change.
            instance = this;
            // The pager position is passed as the badge index, clearing the badge of the tab just
            // opened.
            enableBadge(pagerPosition, false);
            viewBinding.viewPagerHome.setCurrentItem(pagerPosition);
            return true;
        });
    }

    private void setupFcmBroadcastReceiver() {
        fcmBroadcastReceiver = new FCMBroadcastReceiver();

        // Registered on the application context with the receiver's own filter, so onDestroy must
        // unregister it from the same manager.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fcmBroadcastReceiver, FCMBroadcastReceiver.FILTER);
    }

    private void openFragmentWithNestActivity(BaseFragment<?, ?, ?> fragment) {
        // Shows the fragment in a separate NestActivity instead of inside the pager.
        new NestActivity.Builder()
                .baseFragment(fragment)
                .start(this);
    }

    private void requestPushNotificationPermissionIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String manifestPermission = Manifest.permission.POST_NOTIFICATIONS;
            String permissionRequestTag = "push notification";

            // The grant, denial and rationale results are ignored; only a request error is logged,
            // and onSameThread delivers callbacks on the calling thread.
            Dexter.withContext(this)
                    .withPermission(manifestPermission)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            //didn't handle this
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            //didn't handle this
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            //didn't handle this
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Logger.e(TAG, "Something went wrong while requesting " + permissionRequestTag + " permission. Error: " + error.toString());
                        }
                    }).onSameThread().check();
        }
    }

    private void setupNetworkConnectionReceiver() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without a ConnectivityManager nothing is registered and networkCallback stays null.
        if (connectivityManager != null) {
            // Only networks that offer internet access trigger the callbacks.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();

            // Every change (gained, lost or unavailable) gets the same presenter recheck, which
            // decides the new state; these callbacks arrive on ConnectivityManager's own thread,
            // not the main thread.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    Logger.d(TAG, "networkCallback.onAvailable() called");
                    super.onAvailable(network);

                    presenter.onConnectivityChanged();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    Logger.d(TAG, "networkCallback.onLost() called");
                    super.onLost(network);

                    presenter.onConnectivityChanged();
                }

                @Override
                public void onUnavailable() {
                    Logger.d(TAG, "networkCallback.onUnavailable() called");
                    super.onUnavailable();

                    presenter.onConnectivityChanged();
                }
            };

            // Paired with unregisterNetworkCallback in onDestroy.
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        } else
            Logger.e(TAG, "setupNetworkConnectionReceiver(): connectivityManager is null");
    }

    private void setupViewPager(long eventId) {
        Logger.d(TAG, "setupViewPager() called with: eventId = [" + eventId + "]");

        // A new adapter on every call, so calling setupLayout again replaces all five pages.
        homePagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());

        BaseFragment<?, ?, ?> eventBaseFragment;
        // Example: setupLayout() passes -1 and page 0 becomes the events home, while
        // setupLayout(42) builds a landing page for event 42 and also keeps it as
        // eventLandingView.
        if (eventId != -1) {
            EventLandingFragment eventLandingFragment = new EventLandingFragment.Builder()
                    .eventId(eventId).build();
            eventBaseFragment = eventLandingFragment;
            eventLandingView = eventLandingFragment;
        } else
            eventBaseFragment = new EventsHomeToolbarFragment.Builder().build();


        // The order of addPage fixes positions 0 to 4, which the bottom navigation listener and
        // goToSelectedTab both rely on.
        homePagerAdapter.addPage(eventBaseFragment);
        homePagerAdapter.addPage(new ConnectionsFragment.Builder().build());
        homePagerAdapter.addPage(new ShakeFragment.Builder().build());
        homePagerAdapter.addPage(new ConversationListToolbarFragment.Builder().build());

        MeToolbarFragment meToolbarFragment = new MeToolbarFragment.Builder().build();
        homePagerAdapter.addPage(meToolbarFragment);

        ViewPager viewPagerHome = viewBinding.viewPagerHome;
        // The limit equals the page count (five), so every page stays alive instead of being
        // destroyed when swiped away.
        viewPagerHome.setOffscreenPageLimit(homePagerAdapter.getCount());
        viewPagerHome.setAdapter(homePagerAdapter);
        viewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.d(TAG, "onPageSelected() called with: position = [" + position + "]");
                // Position 4 is the me page; it scrolls to the top only while its fragment is
                // still valid.
                if (position == 4 && FragmentHelper.isFragmentValid(meToolbarFragment))
                    meToolbarFragment.scrollToTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.d(TAG, "onPageScrollStateChanged() called with: state = [" + state + "]");
            }
        });
    }

    public void enableBadge(int resId, boolean noti) {
        // Any exception from adding or removing the badge is logged and swallowed instead of
        // propagating to the caller.
        try {
            if (noti) {
                viewBinding.bottomNavigationView.addBadge(resId);
            } else {
                viewBinding.bottomNavigationView.removeBadge(resId);
            }
        } catch (Exception e) {
            Logger.e(TAG, "enableBadge: ", e);
        }
    }

    @Override
    public Completable getAnnouncementOpeningTask(Announcement announcement) {
        Logger.d(TAG, "openAnnouncementUrl() called with: announcement = [" + announcement + "]");

        // The helper hands the resolved target to one of three setters: custom-page and session
        // fragments open in a NestActivity, and a component is routed through the event bus.
        return OpenUrlItemHelper.openInternalLinkItem(this, openUriProvider, announcement,
                // PageCustom
                new OnAsyncSetter<CustomDetailToolbarFragment>() {
                    @Override
                    public void onObjectResult(CustomDetailToolbarFragment fragment) {
                        openFragmentWithNestActivity(fragment);
                    }
                },
                // PageSession
                new OnAsyncSetter<AgendaDetailToolbarFragment>() {
                    @Override
                    public void onObjectResult(AgendaDetailToolbarFragment fragment) {
                        openFragmentWithNestActivity(fragment);
                    }
                },
                new OnAsyncSetter<Component>() {
                    @Override
                    public void onObjectResult(Component component) {
                        // Opening any type of component
                        addDisposable(ActivityNavigationHelper.openHomeWithEventBusEvent(BasePresenterImpl.getEventBusManager(), new OpenComponentDetailEvent(component.getTypeId(), component.getId()))
                                .subscribeWith(new WorkerDisposableCompletableObserver(HomeActivity.this, true)));
                    }
                });
    }

    /**
     * @return current pager position, or -1 if the view binding is not available.
     */
    @SuppressWarnings("unused")
    public int getHomePageItemId() {
        // Stays -1 while the view binding is not available.
        int currentPosition = -1;
        if (viewBinding != null)
            currentPosition = viewBinding.viewPagerHome.getCurrentItem();
        return currentPosition;
    }

    @Override
    public void goToSelectedTab(int position) {
        if (viewBinding != null) {
            int resId;
            // Reverse of the listener's mapping; any position other than 0 to 3 selects the me
            // item, for example both 4 and 7.
            if (position == 0)
                resId = R.id.events;
            else if (position == 1)
                resId = R.id.connections;
            else if (position == 2)
                resId = R.id.shake;
            else if (position == 3)
                resId = R.id.chat;
            else if (position == 4)
                resId = R.id.me;
            else
                resId = R.id.me;

            viewBinding.bottomNavigationView.setSelectedItemId(resId);
        }
    }

    @Override
    public void goToSplash() {
        new SplashScreenActivity.Builder()
                .clearTask(true)
                .start(this);
    }

    //
    // BaseActivity overridden methods
    //

    @Override
    protected void initDagger() {
        super.initDagger();

        // Runs after the base injection and fills the presenter, URI provider, review manager and
        // telemetry fields from the shared component.
        getHomeControllerComponent().inject(this);
    }

    @Override
    protected void initExtras(@NonNull Bundle bundle) {
        super.initExtras(bundle);
        // Copies the bundle so later changes to the caller's bundle do not alter what the
        // presenter receives.
        extras = new Bundle(bundle);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutHome;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = this;
    }

    @Override
    public void onBackPress() {
        // viewpager back press
        if (homePagerAdapter != null
                && viewBinding != null
                && FragmentHelper.checkBackPressed(homePagerAdapter.getBaseFragmentAtPosition(viewBinding.viewPagerHome.getCurrentItem()))) {
            return;
        } else if (dialogManager != null) {
            dialogManager.showDialog(R.string.dialog_quit_title, R.string.dialog_quit_message,
                    (di, which) -> finish(),
                    (di, which) -> Logger.d(TAG, "onClick() neutral called with: dialog = [" + di + "], which = [" + which + "]"));
        } else
            super.onBackPress();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Receivers are registered on creation and removed in onDestroy, while the login count and
        // permission request run once per creation.
        setupFcmBroadcastReceiver();
        setupNetworkConnectionReceiver();
        increaseLoginCount();

        requestPushNotificationPermissionIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the current activity clears the shared instance and component, so destroying an
        // older activity leaves a newer one's state in place.
        if (instance == this) {
            instance = null;
            homeControllerComponent = null;
        }

        // Reverses both registrations made in onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(fcmBroadcastReceiver);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        // Voice search queries delivered to the running activity are forwarded here.
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;

        // Connectivity is rechecked on every resume, not only when a network callback fires,
        // before the chat online status is reported from the current network state.
        presenter.onConnectivityChanged();

        presenter.updateChatUserOnlineStatusSync(NetworkUtil.isOnline());

        if (isPaused) {
            isPaused = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The uptime counter starts on each onStart.
        presenter.startUptimeCounter();
    }

    @Override
    protected void onStop() {
        // The user is reported offline before the base onStop runs.
        presenter.updateChatUserOnlineStatusSync(false);
        super.onStop();
    }

    @Override
    public void openAgendaDetailToolbar(long agendaId) {
        // A null fragment means the session could not be prepared, so a retry snackbar is shown
        // instead.
        AgendaDetailToolbarFragment agendaDetailToolbarFragment = SessionHelper.prepareAgendaDetailFragment(agendaId);

        if (agendaDetailToolbarFragment != null)
            openFragmentWithNestActivity(agendaDetailToolbarFragment);
        else
            showSnackbarError(R.string.please_try_again);
    }

    @Override
    public void openAnnouncementToolbar(long componentId, String timezone) {
        Logger.d(TAG, "openAnnouncementToolbar() called with: componentId = [" + componentId + "], timezone = [" + timezone + "]");

        new AnnouncementActivity.Builder()
                .componentId(componentId).timezone(timezone)
                .start(this);
    }

    @Override
    public void openEventLanding(long eventId) {
        Logger.d(TAG, "openEventLanding() called with: eventId = [" + eventId + "]");
        // The join is tracked before the first page is swapped.
        telemetry.trackEventJoin(eventId);
        // Replace the first page with the event landing.
        EventLandingFragment eventLandingFragment = new EventLandingFragment.Builder()
                .eventId(eventId)
                .build();
        // Replaces page 0 in place; the bottom bar is then recomputed from the current EventHelper
        // state.
        homePagerAdapter.updatePage(eventLandingFragment, 0);
        // Update the bottom navigation bar
        updateBottomNavigationBar();
    }

    @Override
    public void openEventsHome() {
        Logger.d(TAG, "openEventsHome() called");
        // Replace the first page with the events home.
        EventsHomeToolbarFragment eventHomeFragment = new EventsHomeToolbarFragment.Builder()
                .build();
        // Same swap as openEventLanding, but back to the events home list.
        homePagerAdapter.updatePage(eventHomeFragment, 0);
        // Update the bottom navigation bar
        updateBottomNavigationBar();
    }

    @Override
    public void openWall(long componentId, long eventId, String timezone) {
        Logger.d(TAG, "openWall() called with: componentId = [" + componentId + "], eventId = [" + eventId + "], timezone = [" + timezone + "]");

        new WallActivity.Builder()
                .componentId(componentId).timezone(timezone)
                .eventId(eventId)
                .start(this);
    }

    @Override
    public void showTermsOfServiceUpdate(String title,
                                         String message,
                                         TosDetail termsDetail,
                                         View.OnClickListener onClickOk) {
        // Not cancelable, so the dialog can only be closed through one of its action items.
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder()
                .setCancelable(false)
                .title(title)
                .message(message);

        // Add option to view Terms of Service
        if (TextUtilsFrame.isNotEmpty(termsDetail.getTermsOfServiceUrl())) {
            dialogBuilder.setActionItemTextResId(R.string.terms_of_service)
                    .setActionItemTextColorResId(R.color.light_grey)
                    .setActionItemTextAllCaps(true)
                    .setActionOnClick(v -> {
                        Logger.d(TAG, "onClick() termsOfService called with: v = [" + v + "]");

                        openUriProvider.openUrl(termsDetail.getTermsOfServiceUrl());

                        // show dialog again
                        showTermsOfServiceUpdate(title, message, termsDetail, onClickOk);
                    })
                    .addActionItem();
        }

        // Add option to view Privacy Policy
        if (TextUtilsFrame.isNotEmpty(termsDetail.getPrivacyPolicyUrl())) {
            dialogBuilder.setActionItemTextResId(R.string.privacy_policy)
                    .setActionItemTextColorResId(R.color.light_grey)
                    .setActionItemTextAllCaps(true)
                    .setActionOnClick(v -> {
                        Logger.d(TAG, "onClick() privacyPolicy called with: v = [" + v + "]");

                        openUriProvider.openUrl(termsDetail.getPrivacyPolicyUrl());

                        // show dialog again
                        showTermsOfServiceUpdate(title, message, termsDetail, onClickOk);
                    })
                    .addActionItem();
        }

        // Add action item to continue
        dialogBuilder
                .setActionItemTextResId(R.string.terms_updated_continue)
                .setActionItemTextAllCaps(true)
                .setActionOnClick(onClickOk)
                .addActionItem();

        dialogManager.showDialogFragment(dialogBuilder);
    }

    /**
     * Launch builder for this activity; initClass clears the static component, so each launch
     * through it injects from a freshly built component.
     */
    public static class Builder extends CoreBuilder<Builder, HomeActivity> {
        @Override
        protected Class<HomeActivity> initClass() {
            homeControllerComponent = null;

            return HomeActivity.class;
        }
    }
}
