package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaStateFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule_ProvideGroupChatToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideRegionDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule_ProvideQAListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.qanda.QAListFragment;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;
import com.zalviren.carbon.view.event.qanda.QAListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import dagger.internal.Preconditions;

/**
 * Generated Dagger component for the home controller. Holds the sub-component implementations
 * for the event pages (Q&A, group chat, global search, maps, attendee list and agenda) and their
 * fragment injection helpers.
 */
public final class DaggerHomeControllerComponent {

    /**
     * Builds the Q&A list presenter for one event landing page. The landing and home components
     * are held so each presenter can reach the shared interactors without this class owning them.
     */
    private static final class QASubComponentImpl implements QASubComponent {
      private final QAModule qAModule;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      /**
       * Construction only stores references and resolves nothing. Interactors are fetched later,
       * on each inject call, so a sub-component can be created before its bindings are usable.
       */
      private QASubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          QAModule qAModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.qAModule = qAModuleParam;
      }

      /**
       * Sets the presenter on an existing fragment and returns that same instance. The fragment's
       * members are not set by this component until this runs, so inject must come before the
       * fragment touches its presenter.
       */
      private QAListFragment injectQAListFragment(QAListFragment instance) {
        QAListFragment_MembersInjector.injectPresenterQA(instance, qAListFragmentPresenter());
        return instance;
      }

      /**
       * The module factory is called on every injection and nothing in this class keeps the
       * result. Whether two fragments share a presenter therefore depends only on QAModule.
       */
      private QAListFragmentPresenter qAListFragmentPresenter() {
        // The cast assumes the home provider yields an EventInteractor. A different binding would
        // fail here with a ClassCastException at injection time, not at construction.
        return QAModule_ProvideQAListFragmentPresenterFactory.provideQAListFragmentPresenter(qAModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      @Override
      public void inject(QAListFragment fragment) {
        injectQAListFragment(fragment);
      }
    }

    /**
     * Supplies the group chat toolbar presenter. It is the only sub-component here that needs the
     * Firestore interactor.
     */
    private static final class GroupChatSubComponentImpl implements GroupChatSubComponent {
      private final GroupChatModule groupChatModule;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private final GroupChatSubComponentImpl groupChatSubComponentImpl = this;

      private GroupChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          GroupChatModule groupChatModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.groupChatModule = groupChatModuleParam;
      }

      private GroupChatPresenter groupChatPresenter() {
        // Three interactors come from the home component and two values come from the app
        // component. The argument order must match the module method's parameter order, because
        // the casts only catch a wrong type, not two swapped values of the same type.
        return GroupChatModule_ProvideGroupChatToolbarPresenterFactory.provideGroupChatToolbarPresenter(groupChatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (FirestoreInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      }

      private GroupChatToolbarFragment injectGroupChatToolbarFragment(
          GroupChatToolbarFragment instance) {
        GroupChatToolbarFragment_MembersInjector.injectPresenterGroupChat(instance, groupChatPresenter());
        return instance;
      }

      @Override
      public void inject(GroupChatToolbarFragment fragment) {
        injectGroupChatToolbarFragment(fragment);
      }
    }

    /**
     * Injects the global search toolbar, which takes three members: presenter, URI opener and
     * telemetry.
     */
    private static final class GlobalSearchSubComponentImpl implements GlobalSearchSubComponent {
      private final GlobalSearchModule globalSearchModule;

      private final GlobalSearchSubComponentImpl globalSearchSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private GlobalSearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          GlobalSearchModule globalSearchModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.globalSearchModule = globalSearchModuleParam;
      }

      private GlobalSearchToolbarPresenter globalSearchToolbarPresenter() {
        // Telemetry is asked of the app component here and again for the fragment itself. Whether
        // the presenter and the fragment see one listener or two depends on how the app component
        // binds it.
        return GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory.provideGlobalSearchToolbarPresenter(globalSearchModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      }

      /**
       * The presenter is built first, so its four interactors are resolved before the app
       * component is queried for the browser provider and telemetry.
       */
      private GlobalSearchToolbarFragment injectGlobalSearchToolbarFragment(
          GlobalSearchToolbarFragment instance) {
        GlobalSearchToolbarFragment_MembersInjector.injectPresenterGlobalSearch(instance, globalSearchToolbarPresenter());
        GlobalSearchToolbarFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        GlobalSearchToolbarFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return instance;
      }

      @Override
      public void inject(GlobalSearchToolbarFragment fragment) {
        injectGlobalSearchToolbarFragment(fragment);
      }
    }

    /**
     * One sub-component serves four map screens. Each presenter method goes back to the module, so
     * the screens do not share presenter instances through this class.
     */
    private static final class MapSubComponentImpl implements MapSubComponent {
      private final MapModule mapModule;

      private final MapSubComponentImpl mapSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private MapSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          MapModule mapModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.mapModule = mapModuleParam;
      }

      private MapDetailToolbarFragment injectMapDetailToolbarFragment(
          MapDetailToolbarFragment instance) {
        MapDetailToolbarFragment_MembersInjector.injectMapDetailToolbarPresenter(instance, mapDetailToolbarPresenter());
        MapDetailToolbarFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return instance;
      }

      private MapListFragment injectMapListFragment(MapListFragment instance) {
        MapListFragment_MembersInjector.injectMapListPresenter(instance, mapListPresenter());
        return instance;
      }

      private MapListToolbarFragment injectMapListToolbarFragment(MapListToolbarFragment instance) {
        // This presenter takes only the module and no interactor, so it is built inline instead of
        // through a helper method.
        MapListToolbarFragment_MembersInjector.injectMapsPresenter(instance, MapModule_ProvideMapListToolbarPresenterFactory.provideMapListToolbarPresenter(mapModule));
        return instance;
      }

      private RegionDetailToolbarFragment injectRegionDetailToolbarFragment(
          RegionDetailToolbarFragment instance) {
        RegionDetailToolbarFragment_MembersInjector.injectPresenterMapList(instance, regionDetailToolbarPresenter());
        return instance;
      }

      /**
       * The detail, list and region presenters all take the same EventInteractor from the home
       * component. Any change to that binding reaches all three.
       */
      private MapDetailToolbarPresenter mapDetailToolbarPresenter() {
        return MapModule_ProvideMapDetailToolbarPresenterFactory.provideMapDetailToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      private MapListPresenter mapListPresenter() {
        return MapModule_ProvideMapListPresenterFactory.provideMapListPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      private RegionDetailToolbarPresenter regionDetailToolbarPresenter() {
        return MapModule_ProvideRegionDetailToolbarPresenterFactory.provideRegionDetailToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      /**
       * These four overloads are chosen by the argument's static type. A fragment held as a
       * supertype either picks another overload or does not compile, so callers must pass the
       * exact fragment class.
       */
      @Override
      public void inject(MapListToolbarFragment fragment) {
        injectMapListToolbarFragment(fragment);
      }

      @Override
      public void inject(RegionDetailToolbarFragment fragment) {
        injectRegionDetailToolbarFragment(fragment);
      }

      @Override
      public void inject(MapDetailToolbarFragment fragment) {
        injectMapDetailToolbarFragment(fragment);
      }

      @Override
      public void inject(MapListFragment fragment) {
        injectMapListFragment(fragment);
      }
    }

    /**
     * Injects the attendee list with a presenter that needs the event, attendee and connection
     * interactors.
     */
    private static final class AttendeeListSubComponentImpl implements AttendeeListSubComponent {
      private final AttendeeListModule attendeeListModule;

      private final AttendeeListSubComponentImpl attendeeListSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private AttendeeListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          AttendeeListModule attendeeListModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.attendeeListModule = attendeeListModuleParam;
      }

      private AttendeeListPresenter attendeeListPresenter() {
        // The interactor arguments follow the module method's parameter order. Event, attendee and
        // connection are distinct types, so the casts would reject a misplaced value.
        return AttendeeListModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(attendeeListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
      }

      /**
       * The base class member (telemetry) is set before the subclass's presenter, following
       * Dagger's superclass-first order. Code in the presenter setter can rely on telemetry
       * already being set.
       */
      private AttendeeListFragment injectAttendeeListFragment(AttendeeListFragment instance) {
        BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        AttendeeListFragment_MembersInjector.injectPresenter(instance, attendeeListPresenter());
        return instance;
      }

      @Override
      public void inject(AttendeeListFragment fragment) {
        injectAttendeeListFragment(fragment);
      }
    }

    /**
     * Covers the agenda toolbar, the full and personal lists, the state screen, and the now, day,
     * month and year views. Each one has its own inject overload.
     */
    private static final class AgendaSubComponentImpl implements AgendaSubComponent {
      private final AgendaModule agendaModule;

      private final AgendaSubComponentImpl agendaSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private AgendaSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          AgendaModule agendaModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.agendaModule = agendaModuleParam;
      }

      private AgendaListPresenter agendaListPresenter() {
        // The list presenter is the only agenda presenter that gets the in-app browser provider,
        // alongside the event and session interactors.
        return AgendaModule_ProvideAgendaListPresenterFactory.provideAgendaListPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      }

      /**
       * The state and toolbar presenters need only the EventInteractor. Each call builds through
       * the module again, so the state fragment and the toolbar do not receive one shared instance
       * from this class.
       */
      private AgendaStateFragmentPresenter agendaStateFragmentPresenter() {
        return AgendaModule_ProvideAgendaStateFragmentPresenterFactory.provideAgendaStateFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      private AgendaToolbarPresenter agendaToolbarPresenter() {
        return AgendaModule_ProvideAgendaToolbarPresenterFactory.provideAgendaToolbarPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      /**
       * Overloads are resolved at compile time. Adding a fragment type needs both a new method on
       * AgendaSubComponent and a matching override here, or the fragment stays uninjected.
       */
      @Override
      public void inject(AgendaToolbarFragment fragment) {
        injectAgendaToolbarFragment(fragment);
      }

      @Override
      public void inject(AgendaListFragment fragment) {
        injectAgendaListFragment(fragment);
      }

      @Override
      public void inject(MyAgendaListFragment fragment) {
        injectMyAgendaListFragment(fragment);
      }

      @Override
      public void inject(AgendaStateFragment fragment) {
        injectAgendaStateFragment(fragment);
      }

      @Override
      public void inject(HappeningNowFragment fragment) {
        injectHappeningNowFragment(fragment);
      }

      @Override
      public void inject(DayAgendaFragment fragment) {
        injectDayAgendaFragment(fragment);
      }

      @Override
      public void inject(MonthAgendaFragment fragment) {
        injectMonthAgendaFragment(fragment);
      }

      @Override
      public void inject(YearAgendaFragment fragment) {
        injectYearAgendaFragment(fragment);
      }
    }
}
