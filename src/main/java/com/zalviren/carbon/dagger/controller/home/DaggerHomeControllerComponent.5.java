package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideHappeningNowFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideCarouselLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideGridLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyAgendaPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyCountdownPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyDescriptionPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyHappeningNowPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyImagePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyLiveStreamListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule_ProvidePollingToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule_ProvideVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.event.polling.PollingListFragment;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import dagger.internal.Preconditions;

public final class DaggerHomeControllerComponent {
  private static final class EventLandingSubComponentImpl implements EventLandingSubComponent {
    /**
     * Passed to each subcomponent created below, so a child keeps a link to the
     * EventLandingSubComponentImpl that created it.
     */
    private final EventLandingSubComponentImpl eventLandingSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    /**
     * Every call returns a new QASubComponentImpl bound to the module given here. Two calls with
     * different modules produce independent subcomponents sharing only this parent and the
     * HomeControllerComponentImpl.
     */
    @Override
    public QASubComponent createQASubComponent(QAModule qAModule) {
      Preconditions.checkNotNull(qAModule);
      return new QASubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, qAModule);
    }

    /**
     * A new VideoRoomSubComponentImpl per call; the module is held by that instance alone.
     */
    @Override
    public VideoRoomSubComponent createVideoRoomListSubComponent(VideoRoomModule videoRoomModule) {
      Preconditions.checkNotNull(videoRoomModule);
      return new VideoRoomSubComponentImpl(
          homeControllerComponentImpl, eventLandingSubComponentImpl, videoRoomModule);
    }

    /**
     * A new WallListSubComponentImpl per call, bound to the given WallListModule.
     */
    @Override
    public WallListSubComponent createWallListSubComponent(WallListModule wallListModule) {
      Preconditions.checkNotNull(wallListModule);
      return new WallListSubComponentImpl(
          homeControllerComponentImpl, eventLandingSubComponentImpl, wallListModule);
    }
  }

  /**
   * Serves all lobby fragments from one LobbyModule. Interactors are read from the
   * HomeControllerComponentImpl on each presenter build, so their lifetime is set by that
   * component's providers, not here.
   */
  private static final class LobbySubComponentImpl implements LobbySubComponent {
    private final LobbySubComponentImpl lobbySubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final LobbyModule lobbyModule;

    private final AgendaModule agendaModule;

    private LobbySubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, LobbyModule lobbyModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.lobbyModule = lobbyModuleParam;
      // AgendaModule is created here rather than passed in, so every LobbySubComponentImpl owns a
      // fresh one. Callers cannot swap it, and the happening-now presenter built from it always
      // comes from this instance.
      this.agendaModule = new AgendaModule();
    }

    /**
     * The public inject methods discard the returned instance; the private helpers return it only
     * so they can be chained.
     */
    @Override
    public void inject(LobbyHappeningNowFragment lobbyHappeningNowFragment) {
      injectLobbyHappeningNowFragment(lobbyHappeningNowFragment);
    }

    @Override
    public void inject(LobbyCountdownFragment lobbyCountdownFragment) {
      injectLobbyCountdownFragment(lobbyCountdownFragment);
    }

    @Override
    public void inject(LobbyDescriptionFragment lobbyDescriptionFragment) {
      injectLobbyDescriptionFragment(lobbyDescriptionFragment);
    }

    @Override
    public void inject(LobbyImageFragment lobbyImageFragment) {
      injectLobbyImageFragment(lobbyImageFragment);
    }

    @Override
    public void inject(GridLobbyItemListFragment gridLobbyItemListFragment) {
      injectGridLobbyItemListFragment(gridLobbyItemListFragment);
    }

    @Override
    public void inject(CarouselLobbyItemListFragment carouselLobbyItemListFragment) {
      injectCarouselLobbyItemListFragment(carouselLobbyItemListFragment);
    }

    @Override
    public void inject(LobbyLiveStreamListFragment lobbyLiveStreamListFragment) {
      injectLobbyLiveStreamListFragment(lobbyLiveStreamListFragment);
    }

    @Override
    public void inject(LobbyAgendaFragment lobbyAgendaFragment) {
      injectLobbyAgendaFragment(lobbyAgendaFragment);
    }

    @Override
    public void inject(LobbyToolbarFragment lobbyToolbarFragment) {
      injectLobbyToolbarFragment(lobbyToolbarFragment);
    }

    /**
     * The carousel and grid presenters take the same inputs (lobbyModule and the EventInteractor)
     * and differ only in the factory used.
     */
    private CarouselLobbyItemListPresenter carouselLobbyItemListPresenter() {
      return LobbyModule_ProvideCarouselLobbyItemListPresenterFactory.provideCarouselLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private GridLobbyItemListPresenter gridLobbyItemListPresenter() {
      return LobbyModule_ProvideGridLobbyItemListPresenterFactory.provideGridLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Each call builds a new presenter; nothing in this class caches it. Injecting two
     * LobbyHappeningNowFragments gives each its own HappeningNowFragmentPresenter.
     */
    private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
      return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * The base-class members (open-URI provider and telemetry) are set before the carousel
     * presenter. The grid variant repeats the same two base steps, so any member added to
     * BaseLobbyItemListFragment has to be wired in both methods.
     */
    private CarouselLobbyItemListFragment injectCarouselLobbyItemListFragment(CarouselLobbyItemListFragment instance) {
      BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      CarouselLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(instance, carouselLobbyItemListPresenter());
      return instance;
    }

    /**
     * Mirrors injectCarouselLobbyItemListFragment except for the presenter. Keep the two
     * base-class injections identical between them.
     */
    private GridLobbyItemListFragment injectGridLobbyItemListFragment(GridLobbyItemListFragment instance) {
      BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      GridLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(instance, gridLobbyItemListPresenter());
      return instance;
    }

    /**
     * The presenter is set before telemetry. Neither depends on the other, so the order can
     * change.
     */
    private LobbyAgendaFragment injectLobbyAgendaFragment(LobbyAgendaFragment instance) {
      LobbyAgendaFragment_MembersInjector.injectPresenterLobbyAgenda(instance, lobbyAgendaPresenter());
      LobbyAgendaFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Countdown, description and image presenters depend on lobbyModule alone; they get no
     * interactors, telemetry or open-URI provider.
     */
    private LobbyCountdownFragment injectLobbyCountdownFragment(LobbyCountdownFragment instance) {
      LobbyCountdownFragment_MembersInjector.injectLobbyCountdownPresenter(instance, LobbyModule_ProvideLobbyCountdownPresenterFactory.provideLobbyCountdownPresenter(lobbyModule));
      return instance;
    }

    private LobbyDescriptionFragment injectLobbyDescriptionFragment(LobbyDescriptionFragment instance) {
      LobbyDescriptionFragment_MembersInjector.injectDescriptionPresenter(instance, LobbyModule_ProvideLobbyDescriptionPresenterFactory.provideLobbyDescriptionPresenter(lobbyModule));
      return instance;
    }

    /**
     * Injection runs from the base classes down: BaseSessionListFragment's telemetry, then
     * BaseHappeningNowFragment's presenter, then this fragment's own presenter. The fragment ends
     * up holding two separate presenters, one built from agendaModule and one from lobbyModule,
     * each given its own interactor and OpenUriProvider lookups.
     */
    private LobbyHappeningNowFragment injectLobbyHappeningNowFragment(LobbyHappeningNowFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      BaseHappeningNowFragment_MembersInjector.injectPresenterHappeningNow(instance, happeningNowFragmentPresenter());
      LobbyHappeningNowFragment_MembersInjector.injectLobbyHappeningNowPresenter(instance, lobbyHappeningNowPresenter());
      return instance;
    }

    private LobbyImageFragment injectLobbyImageFragment(LobbyImageFragment instance) {
      LobbyImageFragment_MembersInjector.injectImagePresenter(instance, LobbyModule_ProvideLobbyImagePresenterFactory.provideLobbyImagePresenter(lobbyModule));
      return instance;
    }

    /**
     * Only the presenter is set; unlike the other list fragments, this one receives no telemetry
     * listener from this component.
     */
    private LobbyLiveStreamListFragment injectLobbyLiveStreamListFragment(LobbyLiveStreamListFragment instance) {
      LobbyLiveStreamListFragment_MembersInjector.injectPresenterLiveStreamList(instance, lobbyLiveStreamListPresenter());
      return instance;
    }

    private LobbyToolbarFragment injectLobbyToolbarFragment(LobbyToolbarFragment instance) {
      LobbyToolbarFragment_MembersInjector.injectPresenterLobby(instance, lobbyToolbarPresenter());
      return instance;
    }

    /**
     * Needs both the event and session interactors plus the OpenUriProvider, but not the
     * MeetingInteractor that the happening-now presenters also take.
     */
    private LobbyAgendaPresenter lobbyAgendaPresenter() {
      return LobbyModule_ProvideLobbyAgendaPresenterFactory.provideLobbyAgendaPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Same four inputs as happeningNowFragmentPresenter, but built from lobbyModule instead of
     * agendaModule.
     */
    private LobbyHappeningNowPresenter lobbyHappeningNowPresenter() {
      return LobbyModule_ProvideLobbyHappeningNowPresenterFactory.provideLobbyHappeningNowPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    private LobbyLiveStreamListPresenter lobbyLiveStreamListPresenter() {
      return LobbyModule_ProvideLobbyLiveStreamListPresenterFactory.provideLobbyLiveStreamListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Built through provideLobbyPresenter; the result is the toolbar fragment's presenter, and the
     * only input besides the module is the EventInteractor.
     */
    private LobbyToolbarPresenter lobbyToolbarPresenter() {
      return LobbyModule_ProvideLobbyPresenterFactory.provideLobbyPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Holds one PollingModule for its lifetime; each injection builds a new presenter from it.
   */
  private static final class PollingSubComponentImpl implements PollingSubComponent {
    private final PollingSubComponentImpl pollingSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final PollingModule pollingModule;

    private PollingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, PollingModule pollingModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.pollingModule = pollingModuleParam;
    }

    @Override
    public void inject(PollingListFragment pollingListFragment) {
      injectPollingListFragment(pollingListFragment);
    }

    private PollingListFragment injectPollingListFragment(PollingListFragment instance) {
      PollingListFragment_MembersInjector.injectPresenterPolling(instance, pollingListFragmentPresenter());
      return instance;
    }

    /**
     * The factory method's name says toolbar, but its result is what PollingListFragment receives
     * as its polling presenter.
     */
    private PollingListFragmentPresenter pollingListFragmentPresenter() {
      return PollingModule_ProvidePollingToolbarPresenterFactory.providePollingToolbarPresenter(pollingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  private static final class QASubComponentImpl implements QASubComponent {
    private final QASubComponentImpl qASubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final QAModule qAModule;
  }

  private static final class VideoRoomSubComponentImpl implements VideoRoomSubComponent {
    private final VideoRoomSubComponentImpl videoRoomSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final VideoRoomModule videoRoomModule;

    private VideoRoomSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, VideoRoomModule videoRoomModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.videoRoomModule = videoRoomModuleParam;
    }

    @Override
    public void inject(VideoRoomListFragment videoRoomListFragment) {
      injectVideoRoomListFragment(videoRoomListFragment);
    }

    /**
     * Presenter first, then telemetry; the presenter needs the EventInteractor and the
     * VideoChatInteractor from the HomeControllerComponentImpl.
     */
    private VideoRoomListFragment injectVideoRoomListFragment(VideoRoomListFragment instance) {
      VideoRoomListFragment_MembersInjector.injectPresenterVideoRoomList(instance, videoRoomListPresenter());
      VideoRoomListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * A new presenter per injection. The VideoChatInteractor is used only here among the
     * presenters in this class.
     */
    private VideoRoomListPresenter videoRoomListPresenter() {
      return VideoRoomModule_ProvideVideoRoomListPresenterFactory.provideVideoRoomListPresenter(videoRoomModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }
  }
}
