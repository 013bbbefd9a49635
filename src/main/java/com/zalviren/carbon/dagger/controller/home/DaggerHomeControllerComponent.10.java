package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideCommunityListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsHomeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideFeaturedListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideMyEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvidePastEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideUpcomingEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideAccessCodeDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvidePastSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideSearchPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideUpcomingSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountAddPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountUpdatePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import dagger.internal.Preconditions;

/**
 * Holds the component implementations for the home screens. Account stands alone, while overview
 * and search are created from the events component and keep references to it and to the home
 * component.
 */
public final class DaggerHomeControllerComponent {

  /**
   * Injects the account list, add and update screens. Every presenter here is built from the
   * AccountModule given at creation, plus the account interactor taken from the home component.
   */
  private static final class AccountSubComponentImpl implements AccountSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final AccountModule accountModule;

    private AccountSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        AccountModule accountModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.accountModule = accountModule;
    }

    @Override
    public void inject(AccountListFragment fragment) {
      injectAccountListFragment(fragment);
    }

    @Override
    public void inject(AccountUpdateFragment fragment) {
      injectAccountUpdateFragment(fragment);
    }

    @Override
    public void inject(AccountAddFragment fragment) {
      injectAccountAddFragment(fragment);
    }

    /**
     * Every call asks the module for a presenter and fetches the interactor again. Nothing in this
     * class keeps the result, so each injected fragment gets whatever that one call returns.
     */
    private AccountAddPresenter accountAddPresenter() {
      return AccountModule_ProvideAccountAddPresenterFactory.provideAccountAddPresenter(accountModule,
          (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountListPresenter accountListPresenter() {
      return AccountModule_ProvideAccountListPresenterFactory.provideAccountListPresenter(accountModule,
          (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountUpdatePresenter accountUpdatePresenter() {
      return AccountModule_ProvideAccountUpdatePresenterFactory.provideAccountUpdatePresenter(accountModule,
          (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountAddFragment injectAccountAddFragment(AccountAddFragment fragment) {
      AccountAddFragment_MembersInjector.injectPresenterAccountAdd(fragment, accountAddPresenter());
      return fragment;
    }

    private AccountListFragment injectAccountListFragment(AccountListFragment fragment) {
      AccountListFragment_MembersInjector.injectPresenterAccountList(fragment, accountListPresenter());
      return fragment;
    }

    private AccountUpdateFragment injectAccountUpdateFragment(AccountUpdateFragment fragment) {
      // AccountUpdateFragment gets two presenters. The list presenter comes first, through the
      // AccountListFragment injector, and the update presenter comes second. Each is built by its
      // own module call with its own get() on the account interactor provider, and nothing here
      // makes them share state. Removing the first call leaves the list-side presenter unset on
      // the update screen.
      AccountListFragment_MembersInjector.injectPresenterAccountList(fragment, accountListPresenter());
      AccountUpdateFragment_MembersInjector.injectAccountUpdatePresenter(fragment, accountUpdatePresenter());
      return fragment;
    }
  }

  /**
   * Injects the events home screens. It also creates the overview and search components, passing
   * itself and the home component down.
   */
  private static final class EventsSubComponentImpl implements EventsSubComponent {
    /**
     * This self reference is handed to the overview and search components when they are created,
     * and they keep it as their parent link.
     */
    private final EventsSubComponentImpl eventsSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsModule eventsModule;

    @Override
    public void inject(EventsFragment fragment) {
      injectEventsFragment(fragment);
    }

    private EventsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventsModule eventsModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsModule = eventsModule;
    }

    @Override
    public void inject(EventsHomeToolbarFragment fragment) {
      injectEventsHomeToolbarFragment(fragment);
    }

    @Override
    public void inject(FeaturedEventListFragment fragment) {
      injectFeaturedEventListFragment(fragment);
    }

    @Override
    public void inject(MyEventListFragment fragment) {
      injectMyEventListFragment(fragment);
    }

    @Override
    public void inject(PastEventListFragment fragment) {
      injectPastEventListFragment(fragment);
    }

    @Override
    public void inject(UpcomingEventListFragment fragment) {
      injectUpcomingEventListFragment(fragment);
    }

    @Override
    public void inject(CommunityListFragment fragment) {
      injectCommunityListFragment(fragment);
    }

    @Override
    public void inject(LearnMoreToolbarFragment fragment) {
      injectLearnMoreToolbarFragment(fragment);
    }

    private CommunityListPresenter communityListPresenter() {
      return EventsModule_ProvideCommunityListFragmentPresenterFactory.provideCommunityListFragmentPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private EventsHomeToolbarPresenter eventsHomeToolbarPresenter() {
      return EventsModule_ProvideEventsHomeToolbarPresenterFactory.provideEventsHomeToolbarPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private FeaturedEventListPresenter featuredEventListPresenter() {
      return EventsModule_ProvideFeaturedListPresenterFactory.provideFeaturedListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private CommunityListFragment injectCommunityListFragment(CommunityListFragment fragment) {
      CommunityListFragment_MembersInjector.injectPresenterCommunityList(fragment, communityListPresenter());
      return fragment;
    }

    private EventsFragment injectEventsFragment(EventsFragment fragment) {
      // The events toolbar presenter is built from the module alone. It takes no event interactor,
      // unlike the other events presenters.
      EventsFragment_MembersInjector.injectPresenter(fragment,
          EventsModule_ProvideEventsToolbarPresenterFactory.provideEventsToolbarPresenter(eventsModule));
      // The URI opener is read from the app component's inAppBrowserProvider on each injection and
      // cast to OpenUriProvider. The same pattern appears in the toolbar, learn-more and overview
      // injections.
      EventsFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return fragment;
    }

    private EventsHomeToolbarFragment injectEventsHomeToolbarFragment(EventsHomeToolbarFragment fragment) {
      EventsHomeToolbarFragment_MembersInjector.injectPresenterEventsToolbar(fragment,
          eventsHomeToolbarPresenter());
      EventsHomeToolbarFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return fragment;
    }

    private FeaturedEventListFragment injectFeaturedEventListFragment(FeaturedEventListFragment fragment) {
      FeaturedEventListFragment_MembersInjector.injectPresenter(fragment, featuredEventListPresenter());
      return fragment;
    }

    private LearnMoreToolbarFragment injectLearnMoreToolbarFragment(LearnMoreToolbarFragment fragment) {
      LearnMoreToolbarFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      // LearnMoreToolbarFragment gets no presenter here. It gets only the URI opener and the
      // telemetry listener, both from the app component.
      LearnMoreToolbarFragment_MembersInjector.injectTelemetry(fragment,
          (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    private MyEventListFragment injectMyEventListFragment(MyEventListFragment fragment) {
      MyEventListFragment_MembersInjector.injectPresenter(fragment, myEventListPresenter());
      return fragment;
    }

    private PastEventListFragment injectPastEventListFragment(PastEventListFragment fragment) {
      PastEventListFragment_MembersInjector.injectPresenter(fragment, pastEventListPresenter());
      return fragment;
    }

    private UpcomingEventListFragment injectUpcomingEventListFragment(UpcomingEventListFragment fragment) {
      UpcomingEventListFragment_MembersInjector.injectPresenter(fragment, upcomingEventListPresenter());
      return fragment;
    }

    private MyEventListPresenter myEventListPresenter() {
      return EventsModule_ProvideMyEventListPresenterFactory.provideMyEventListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private PastEventListPresenter pastEventListPresenter() {
      return EventsModule_ProvidePastEventListPresenterFactory.providePastEventListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private UpcomingEventListPresenter upcomingEventListPresenter() {
      return EventsModule_ProvideUpcomingEventListPresenterFactory.provideUpcomingEventListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule module) {
      Preconditions.checkNotNull(module);
      // The overview component receives the same home component as this one. Its presenter
      // therefore draws on the same event interactor provider as the events lists.
      return new cacdcheo_EventOverviewSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl,
          module);
    }

    @Override
    public SearchSubComponent createSearchSubComponent(SearchModule module) {
      Preconditions.checkNotNull(module);
      // The search component is created with this events component as its parent. It shares the
      // home component's event interactor provider.
      return new SearchSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, module);
    }
  }

  /**
   * Injects the event overview screen. Its presenter comes from the EventOverviewModule passed in
   * by the events component.
   */
  private static final class cacdcheo_EventOverviewSubComponentImpl implements EventOverviewSubComponent {
    private final cacdcheo_EventOverviewSubComponentImpl _cacdcheo_EventOverviewSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsSubComponentImpl eventsSubComponentImpl;

    private final EventOverviewModule eventOverviewModule;

    private cacdcheo_EventOverviewSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventsSubComponentImpl eventsSubComponentImpl, EventOverviewModule eventOverviewModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.eventOverviewModule = eventOverviewModule;
    }

    /**
     * A new module call and a new interactor fetch happen on each injection. No presenter is kept
     * between calls.
     */
    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment fragment) {
      EventOverviewFragment_MembersInjector.injectPresenterEventOverview(fragment, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return fragment;
    }

    @Override
    public void inject(EventOverviewFragment fragment) {
      injectEventOverviewFragment(fragment);
    }
  }

  /**
   * Injects the search screen, its past and upcoming result lists, and the access-code dialog.
   * Each presenter is built from the SearchModule with the event interactor.
   */
  private static final class SearchSubComponentImpl implements SearchSubComponent {
    private final SearchSubComponentImpl searchSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsSubComponentImpl eventsSubComponentImpl;

    private final SearchModule searchModule;

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    private SearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventsSubComponentImpl eventsSubComponentImpl, SearchModule searchModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.searchModule = searchModule;
    }

    @Override
    public void inject(SearchPastEventListFragment fragment) {
      injectSearchPastEventListFragment(fragment);
    }

    @Override
    public void inject(SearchUpcomingEventListFragment fragment) {
      injectSearchUpcomingEventListFragment(fragment);
    }

    @Override
    public void inject(AccessCodeDialogFragment fragment) {
      injectAccessCodeDialogFragment(fragment);
    }

    /**
     * The access-code dialog presenter uses the event interactor, like the other search
     * presenters.
     */
    private AccessCodeDialogFragmentPresenter accessCodeDialogFragmentPresenter() {
      return SearchModule_ProvideAccessCodeDialogPresenterFactory.provideAccessCodeDialogPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private AccessCodeDialogFragment injectAccessCodeDialogFragment(AccessCodeDialogFragment fragment) {
      AccessCodeDialogFragment_MembersInjector.injectPresenterAccessCode(fragment,
          accessCodeDialogFragmentPresenter());
      return fragment;
    }

    private SearchFragment injectSearchFragment(SearchFragment fragment) {
      SearchFragment_MembersInjector.injectPresenterSearchFragment(fragment, searchFragmentPresenter());
      return fragment;
    }

    private SearchPastEventListFragment injectSearchPastEventListFragment(SearchPastEventListFragment fragment) {
      // Both search-result methods return SearchResultPresenter, so swapping them would still
      // compile. The past list must receive namedSearchResultPresenter, which asks the module for
      // the past-results presenter.
      SearchPastEventListFragment_MembersInjector.injectPresenterSearchResult(fragment,
          namedSearchResultPresenter());
      return fragment;
    }

    private SearchUpcomingEventListFragment injectSearchUpcomingEventListFragment(SearchUpcomingEventListFragment fragment) {
      // The upcoming list must receive namedSearchResultPresenter2, the upcoming-results
      // presenter. The shared return type means a mix-up here would not fail to compile.
      SearchUpcomingEventListFragment_MembersInjector.injectPresenterSearchResult(fragment,
          namedSearchResultPresenter2());
      return fragment;
    }

    // Presenter for past-event search results
    private SearchResultPresenter namedSearchResultPresenter() {
      // Past and upcoming presenters share one type. They differ only in which SearchModule method
      // builds them.
      return SearchModule_ProvidePastSearchResultListPresenterFactory.providePastSearchResultListPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    // Presenter for upcoming-event search results
    private SearchResultPresenter namedSearchResultPresenter2() {
      return SearchModule_ProvideUpcomingSearchResultListPresenterFactory.provideUpcomingSearchResultListPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private SearchFragmentPresenter searchFragmentPresenter() {
      return SearchModule_ProvideSearchPresenterFactory.provideSearchPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }
}
