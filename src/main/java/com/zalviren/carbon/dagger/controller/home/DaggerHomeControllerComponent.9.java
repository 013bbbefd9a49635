package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule_ProvideAnnouncementListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule_ProvideFollowUsListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeModule_ProvideMeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideLegalPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideCommentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideLikerListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideWallPostDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import dagger.internal.Preconditions;

/**
 * Holds the subcomponent implementations under the home controller component. Each one reaches
 * app-wide services through homeControllerComponentImpl.appComponent and the network interactors
 * through that parent's provider fields.
 */
public final class DaggerHomeControllerComponent {
  /**
   * Builds the wall-post detail screens: the toolbar, comment list and liker list fragments. All
   * three presenters are built from one WallPostDetailModule, given when this subcomponent is
   * created.
   */
  private static final class WallPostDetailSubComponentImpl
      implements WallPostDetailSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final WallPostDetailModule wallPostDetailModule;

    private WallPostDetailSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        WallPostDetailModule wallPostDetailModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.wallPostDetailModule = wallPostDetailModule;
    }

    /**
     * The presenter is set before the telemetry listener. Each call builds a new presenter through
     * wallPostDetailPresenter().
     */
    private WallPostDetailToolbarFragment injectWallPostDetailToolbarFragment(
        WallPostDetailToolbarFragment instance) {
      WallPostDetailToolbarFragment_MembersInjector.injectPresenterWallPostDetail(instance, wallPostDetailPresenter());
      WallPostDetailToolbarFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    @Override
    public void inject(WallPostDetailToolbarFragment instance) {
      injectWallPostDetailToolbarFragment(instance);
    }

    /**
     * Same shape as the toolbar injection. The comment presenter takes the wall, connection and
     * attendee interactors but not the event interactor.
     */
    private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
      CommentListFragment_MembersInjector.injectPresenterCommentList(instance, commentListPresenter());
      CommentListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    @Override
    public void inject(CommentListFragment instance) {
      injectCommentListFragment(instance);
    }

    private LikerListFragment injectLikerListFragment(LikerListFragment instance) {
      // The base-class injector runs first and the subclass injector second, so both telemetry
      // fields end up holding the listener fetched from appComponent. Each line asks appComponent
      // again rather than reusing one reference.
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      LikerListFragment_MembersInjector.injectPresenterLikerList(instance, likerListPresenter());
      LikerListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    @Override
    public void inject(LikerListFragment instance) {
      injectLikerListFragment(instance);
    }

    private WallPostDetailPresenter wallPostDetailPresenter() {
      // The module's provide method runs on every call and nothing is kept in this class. Whether
      // the interactors are shared depends on how the parent's providers are scoped.
      return WallPostDetailModule_ProvideWallPostDetailPresenterFactory.provideWallPostDetailPresenter(wallPostDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (WallInteractor) homeControllerComponentImpl.provideWallInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
    }

    private CommentListPresenter commentListPresenter() {
      return WallPostDetailModule_ProvideCommentListPresenterFactory.provideCommentListPresenter(wallPostDetailModule, (WallInteractor) homeControllerComponentImpl.provideWallInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
    }

    private LikerListPresenter likerListPresenter() {
      // The interactors come in a different order here than for the detail presenter (wall, event,
      // attendee, connection). Each argument is cast, so pairing a provider with the wrong
      // parameter fails with a ClassCastException when the fragment is injected, not earlier.
      return WallPostDetailModule_ProvideLikerListPresenterFactory.provideLikerListPresenter(wallPostDetailModule, (WallInteractor) homeControllerComponentImpl.provideWallInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }
  }

  /**
   * Child of the event landing subcomponent. It injects only FollowUsListFragment, whose presenter
   * needs just the event interactor.
   */
  private static final class FollowUsListSubComponentImpl
      implements FollowUsListSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final FollowUsListSubComponentImpl followUsListSubComponentImpl = this;

    private final FollowUsListModule followUsListModule;

    private FollowUsListSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        FollowUsListModule followUsListModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.followUsListModule = followUsListModule;
    }

    private FollowUsListFragment injectFollowUsListFragment(FollowUsListFragment instance) {
      FollowUsListFragment_MembersInjector.injectPresenterFollowUsList(instance, followUsListPresenter());
      FollowUsListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    @Override
    public void inject(FollowUsListFragment instance) {
      injectFollowUsListFragment(instance);
    }

    private FollowUsListPresenter followUsListPresenter() {
      return FollowUsListModule_ProvideFollowUsListPresenterFactory.provideFollowUsListPresenter(followUsListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Child of the event landing subcomponent. Its fragment gets an OpenUriProvider as well as the
   * presenter and telemetry.
   */
  private static final class AnnouncementListSubComponentImpl
      implements AnnouncementListSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AnnouncementListSubComponentImpl announcementListSubComponentImpl = this;

    private final AnnouncementListModule announcementListModule;

    private AnnouncementListSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        AnnouncementListModule announcementListModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.announcementListModule = announcementListModule;
    }

    private AnnouncementListFragment injectAnnouncementListFragment(
        AnnouncementListFragment instance) {
      AnnouncementListFragment_MembersInjector.injectPresenterAnnouncementList(instance, announcementListPresenter());
      // The app-wide in-app browser provider is bound as the fragment's OpenUriProvider.
      AnnouncementListFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      AnnouncementListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    @Override
    public void inject(AnnouncementListFragment instance) {
      injectAnnouncementListFragment(instance);
    }

    private AnnouncementListPresenter announcementListPresenter() {
      return AnnouncementListModule_ProvideAnnouncementListPresenterFactory.provideAnnouncementListPresenter(announcementListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Child of the event landing subcomponent. EventOverviewFragment receives its presenter and an
   * OpenUriProvider, and no telemetry listener.
   */
  private static final class cacdcheo2_EventOverviewSubComponentImpl
      implements EventOverviewSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final cacdcheo2_EventOverviewSubComponentImpl _cacdcheo2_EventOverviewSubComponentImpl = this;

    private final EventOverviewModule eventOverviewModule;

    private cacdcheo2_EventOverviewSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        EventOverviewModule eventOverviewModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.eventOverviewModule = eventOverviewModule;
    }

    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment instance) {
      EventOverviewFragment_MembersInjector.injectPresenterEventOverview(instance, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    @Override
    public void inject(EventOverviewFragment instance) {
      injectEventOverviewFragment(instance);
    }

    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Child of the home controller component for the Me section. It injects the toolbar fragment and
   * creates the Account and Settings children.
   */
  private static final class MeSubComponentImpl implements MeSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    /**
     * Holds this instance so it can be handed to the Account and Settings children as their
     * parent.
     */
    private final MeSubComponentImpl meSubComponentImpl = this;

    private final MeModule meModule;

    private MeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        MeModule meModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.meModule = meModule;
    }

    private MeToolbarFragment injectMeToolbarFragment(MeToolbarFragment instance) {
      // The toolbar presenter is the only member set. It is built from the user and account
      // interactors.
      MeToolbarFragment_MembersInjector.injectPresenterMe(instance, meToolbarPresenter());
      return instance;
    }

    @Override
    public void inject(MeToolbarFragment instance) {
      injectMeToolbarFragment(instance);
    }

    /**
     * Every call builds a new child with `new`, so two calls give two independent subcomponents.
     * Both share this instance's parent.
     */
    @Override
    public AccountSubComponent createAccountSubComponent(AccountModule accountModule) {
      Preconditions.checkNotNull(accountModule);
      return new AccountSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, accountModule);
    }

    @Override
    public SettingsSubComponent createSettingsSubComponent(SettingsModule settingsModule) {
      Preconditions.checkNotNull(settingsModule);
      return new SettingsSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, settingsModule);
    }

    private MeToolbarPresenter meToolbarPresenter() {
      return MeModule_ProvideMeToolbarPresenterFactory.provideMeToolbarPresenter(meModule, (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get(), (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }
  }

  /**
   * Child of the Me subcomponent. It injects the settings and legal fragments from one
   * SettingsModule.
   */
  private static final class SettingsSubComponentImpl implements SettingsSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final MeSubComponentImpl meSubComponentImpl;

    private final SettingsSubComponentImpl settingsSubComponentImpl = this;

    private final SettingsModule settingsModule;

    private SettingsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        MeSubComponentImpl meSubComponentImpl, SettingsModule settingsModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.meSubComponentImpl = meSubComponentImpl;
      this.settingsModule = settingsModule;
    }

    /**
     * The URI provider is set before the presenter here, while the settings fragment receives its
     * presenter last.
     */
    private LegalFragment injectLegalFragment(LegalFragment instance) {
      LegalFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      LegalFragment_MembersInjector.injectPresenterLegal(instance, legalPresenter());
      return instance;
    }

    @Override
    public void inject(LegalFragment instance) {
      injectLegalFragment(instance);
    }

    /**
     * Three app-wide services are set first, then a presenter built at this moment. No presenter
     * instance is kept, so each injection gets its own.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      SettingsFragment_MembersInjector.injectReviewManager(instance, (CarbonReviewManager) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
      SettingsFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SettingsFragment_MembersInjector.injectPresenterSettings(instance, settingsPresenter());
      return instance;
    }

    @Override
    public void inject(SettingsFragment instance) {
      injectSettingsFragment(instance);
    }

    private LegalPresenter legalPresenter() {
      // The legal presenter needs only the user interactor from the parent.
      return SettingsModule_ProvideLegalPresenterFactory.provideLegalPresenter(settingsModule, (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get());
    }

    private SettingsPresenter settingsPresenter() {
      // App-wide services (session, LinkedIn, single sign-on, Webex, review, telemetry) are read
      // from appComponent. The user and event interactors come from the parent's providers. The
      // review manager and telemetry listener are fetched separately for the fragment and for this
      // presenter.
      return SettingsModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(settingsModule, (SessionManager) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.sessionManager()), (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get(), (LinkedInAuthInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.linkedInAuthInteractor()), (SingleSignOnInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.singleSignOnInteractor()), (WebexAuthInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.webexAuthInteractor()), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (CarbonReviewManager) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }
  }

  /**
   * Child of the Me subcomponent that covers the account-editing screen.
   */
  private static final class AccountSubComponentImpl implements AccountSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final MeSubComponentImpl meSubComponentImpl;

    private final AccountSubComponentImpl accountSubComponentImpl = this;

    private final AccountModule accountModule;

    private AccountSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        MeSubComponentImpl meSubComponentImpl, AccountModule accountModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.meSubComponentImpl = meSubComponentImpl;
      this.accountModule = accountModule;
    }

    @Override
    public void inject(EditAccountsFragment fragment) {
    }
  }
}
