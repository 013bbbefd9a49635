package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideDayAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideHappeningNowFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMonthAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMyAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideYearAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Holds the agenda and agenda-detail scopes. Each scope keeps references to its parent scopes so
 * it can reach their interactor providers and the app component without copying them.
 */
public final class DaggerHomeControllerComponent {
  private static final class AgendaSubComponentImpl implements AgendaSubComponent {
    /**
     * This scope hands this reference to every detail scope it creates, so a child always points
     * back to the exact agenda scope that made it.
     */
    private final AgendaSubComponentImpl agendaSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AgendaModule agendaModule;

    /**
     * This method keeps no instance. Every call goes back to the module and the interactor
     * providers, so two injected MyAgendaListFragments each trigger their own provide call. The
     * interactors are shared only if the parent's providers share them.
     */
    private MyAgendaListPresenter myAgendaListPresenter() {
      return AgendaModule_ProvideMyAgendaListPresenterFactory.provideMyAgendaListPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * The telemetry listener goes in through the base session-list injector, and the agenda-list
     * presenter through the fragment's own injector. Both fields must be set before the fragment
     * uses them.
     */
    private AgendaListFragment injectAgendaListFragment(AgendaListFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      AgendaListFragment_MembersInjector.injectPresenterAgendaList(instance, agendaListPresenter());
      return instance;
    }

    private AgendaStateFragment injectAgendaStateFragment(AgendaStateFragment instance) {
      AgendaStateFragment_MembersInjector.injectPresenterAgendaState(instance, agendaStateFragmentPresenter());
      AgendaStateFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private AgendaToolbarFragment injectAgendaToolbarFragment(AgendaToolbarFragment instance) {
      AgendaToolbarFragment_MembersInjector.injectPresenterAgendaToolbar(instance, agendaToolbarPresenter());
      return instance;
    }

    /**
     * The day, month and year presenters are built from the module alone and take no interactors.
     * Adding a dependency to one of them means passing it through here.
     */
    private DayAgendaFragment injectDayAgendaFragment(DayAgendaFragment instance) {
      DayAgendaFragment_MembersInjector.injectPresenterDayAgenda(instance, AgendaModule_ProvideDayAgendaFragmentPresenterFactory.provideDayAgendaFragmentPresenter(agendaModule));
      return instance;
    }

    /**
     * Happening-now uses the base session-list telemetry field and the base happening-now
     * presenter field. It is injected through the base injectors rather than a
     * HappeningNowFragment-specific one.
     */
    private HappeningNowFragment injectHappeningNowFragment(HappeningNowFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      BaseHappeningNowFragment_MembersInjector.injectPresenterHappeningNow(instance, happeningNowFragmentPresenter());
      return instance;
    }

    /**
     * Unlike the my-agenda presenter, this presenter also takes the meeting interactor from the
     * parent scope.
     */
    private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
      return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    private MonthAgendaFragment injectMonthAgendaFragment(MonthAgendaFragment instance) {
      MonthAgendaFragment_MembersInjector.injectPresenterMonthAgenda(instance, AgendaModule_ProvideMonthAgendaFragmentPresenterFactory.provideMonthAgendaFragmentPresenter(agendaModule));
      MonthAgendaFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private MyAgendaListFragment injectMyAgendaListFragment(MyAgendaListFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      MyAgendaListFragment_MembersInjector.injectPresenterMyAgendaList(instance, myAgendaListPresenter());
      return instance;
    }

    private YearAgendaFragment injectYearAgendaFragment(YearAgendaFragment instance) {
      YearAgendaFragment_MembersInjector.injectPresenterYearAgenda(instance, AgendaModule_ProvideYearAgendaFragmentPresenterFactory.provideYearAgendaFragmentPresenter(agendaModule));
      YearAgendaFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The given module is stored in the new detail scope, and every detail presenter is built from
     * it. Each module therefore yields a separate scope with its own presenters, and nothing is
     * cached between calls.
     */
    @Override
    public AgendaDetailSubComponent createAgendaDetailSubComponent(final AgendaDetailModule module) {
      Preconditions.checkNotNull(module);
      return new AgendaDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaSubComponentImpl, module);
    }
  }

  /**
   * Child of the agenda scope, bound to one AgendaDetailModule. Every presenter it injects is
   * built from that module plus interactors read from the home-controller scope at injection time.
   */
  private static final class AgendaDetailSubComponentImpl implements AgendaDetailSubComponent {
    private final AgendaDetailSubComponentImpl agendaDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AgendaSubComponentImpl agendaSubComponentImpl;

    private final AgendaDetailModule agendaDetailModule;

    /**
     * Private constructor; in the code shown, instances come only from
     * AgendaSubComponentImpl.createAgendaDetailSubComponent, which passes its own parents and
     * itself.
     */
    private AgendaDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        AgendaSubComponentImpl agendaSubComponentImpl, AgendaDetailModule agendaDetailModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.agendaSubComponentImpl = agendaSubComponentImpl;
      this.agendaDetailModule = agendaDetailModule;
    }

    /**
     * Presenter first, then telemetry. Each inject call builds a fresh toolbar presenter through
     * agendaDetailToolbarPresenter().
     */
    private AgendaDetailToolbarFragment injectAgendaDetailToolbarFragment(
        AgendaDetailToolbarFragment instance) {
      AgendaDetailToolbarFragment_MembersInjector.injectPresenterAgendaDetail(instance, agendaDetailToolbarPresenter());
      AgendaDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Needs only the session interactor and the in-app browser provider. Event data is not passed
     * in here.
     */
    private AgendaDetailToolbarPresenter agendaDetailToolbarPresenter() {
      return AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory.provideAgendaDetailToolbarPresenter(agendaDetailModule, homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Typed to Attendee items and a view of Attendee. PeopleFragment's presenter field must accept
     * this exact generic type, or the call at the people injector stops compiling.
     */
    private BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee() {
      return AgendaDetailModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * The same in-app browser provider reaches both the fragment and, separately, the detail
     * toolbar presenter. The session-detail presenter itself gets only the event and session
     * interactors.
     */
    private SessionDetailFragment injectSessionDetailFragment(SessionDetailFragment instance) {
      SessionDetailFragment_MembersInjector.injectPresenterSessionDetail(instance, sessionDetailPresenter());
      SessionDetailFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      SessionDetailFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private SessionDetailPresenter sessionDetailPresenter() {
      return AgendaDetailModule_ProvideSessionDetailPresenterFactory.provideSessionDetailPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }

    /**
     * Telemetry is set through the base attendee-list injector, since the field lives on the
     * shared base fragment. The presenter is set through the people-specific injector.
     */
    private PeopleFragment injectPeopleFragment(PeopleFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      PeopleFragment_MembersInjector.injectPresenterPeople(instance, baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee());
      return instance;
    }

    /**
     * The location-list presenter needs only the module. This fragment receives no telemetry or
     * URI provider.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment instance) {
      LocationListFragment_MembersInjector.injectPresenterLocationList(instance, AgendaDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(agendaDetailModule));
      return instance;
    }

    /**
     * The item list and property list are wired the same way: a module-only presenter, the in-app
     * browser as URI opener, then telemetry.
     */
    private ItemListFragment injectItemListFragment(ItemListFragment instance) {
      ItemListFragment_MembersInjector.injectPresenterItemList(instance, AgendaDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(agendaDetailModule));
      ItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      ItemListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private PropertyListFragment injectPropertyListFragment(PropertyListFragment instance) {
      PropertyListFragment_MembersInjector.injectPresenterPropertyList(instance, AgendaDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(agendaDetailModule));
      PropertyListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      PropertyListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Shares the base attendee-list telemetry field with PeopleFragment but receives a separate
     * paginated presenter rather than the attendee-list presenter.
     */
    private SessionParticipantsFragment injectSessionParticipantsFragment(
        SessionParticipantsFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SessionParticipantsFragment_MembersInjector.injectPaginatedAttendeesPresenter(instance, sessionParticipantsPresenter());
      return instance;
    }

    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment instance) {
      LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(instance, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The only detail presenter that depends on the video-chat interactor.
     */
    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(agendaDetailModule, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * Each public inject fills fields on a fragment that already exists and discards the returned
     * instance. Injecting the same fragment twice asks the module for new presenters again.
     */
    @Override
    public void inject(final AgendaDetailToolbarFragment fragment) {
      injectAgendaDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(final SessionDetailFragment fragment) {
      injectSessionDetailFragment(fragment);
    }

    @Override
    public void inject(final PeopleFragment fragment) {
      injectPeopleFragment(fragment);
    }

    @Override
    public void inject(final LocationListFragment fragment) {
      injectLocationListFragment(fragment);
    }

    @Override
    public void inject(final ItemListFragment fragment) {
      injectItemListFragment(fragment);
    }

    @Override
    public void inject(final PropertyListFragment fragment) {
      injectPropertyListFragment(fragment);
    }

    @Override
    public void inject(final SessionParticipantsFragment fragment) {
      injectSessionParticipantsFragment(fragment);
    }

    @Override
    public void inject(final LinkedVideoRoomListFragment fragment) {
      injectLinkedVideoRoomListFragment(fragment);
    }
  }
}
