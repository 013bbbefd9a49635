/*
 * Calls a series of provide methods on an existing HomeControllerModule instance, giving each one
 * values drawn from its own injected providers. The thirty-five providers arrive through the
 * constructor or one of two create overloads and are kept in final fields. None of them is read
 * until injectMembers runs. injectMembers then calls thirteen static inject helpers in a fixed
 * sequence, calling get on each provider just before the helper that consumes it, and each helper
 * forwards its arguments unchanged to the matching module method. Providers of the same type are
 * kept apart per consumer; for example, four distinct SessionManager providers feed four different
 * calls.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

/**
 * Meets dagger's MembersInjector contract for HomeControllerModule, but injecting here means
 * invoking the module's provide methods rather than setting fields. The only state is the
 * providers. One injector can therefore be applied to several modules, and every provider's get is
 * called again for each one.
 */
public final class HomeControllerModule_MembersInjector implements MembersInjector<HomeControllerModule> {
  /**
   * Feeds the EventInteractor argument of the presenter call only. The shake call takes its
   * EventInteractor from shakeEventInteractorProvider, so the two can be bound differently.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Read once per injectMembers, for the presenter call; it is the only UserInteractor provider
   * here.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  /**
   * Read once per injectMembers, for the presenter call; it is the only ConnectionInteractor
   * provider.
   */
  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  /**
   * Read once per injectMembers, for the presenter call; no other call here takes a
   * FirestoreInteractor.
   */
  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  /**
   * One of two CarbonReviewManager providers. This one goes to the presenter call, and
   * eventCarbonReviewManagerProvider goes to the event interactor call.
   */
  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  /**
   * First of four SessionManager providers, used only by the presenter call; the user, event and
   * account calls each read their own.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Telemetry listener for the presenter call; userTelemetryProvider and eventTelemetryProvider
   * serve the user and event calls.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Second EventInteractor provider, read only for provideShakeInteractor.
   */
  private final Provider<EventInteractor> shakeEventInteractorProvider;

  /**
   * RealTimeManager handed to provideShakeInteractor. It does not come from
   * provideRealTimeManager, which takes no arguments; the later calls here do not reuse that
   * call's output, if any.
   */
  private final Provider<RealTimeManager> realTimeManagerProvider;

  /**
   * SessionManager for provideUserInteractor only.
   */
  private final Provider<SessionManager> userSessionManagerProvider;

  /**
   * First of three RealmInteractor providers; this one serves the user call, the others the event
   * and account calls.
   */
  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * First of ten providers of Single<CarbonNetworkManager>; each consuming call gets its Single
   * from its own provider, and this one goes to provideUserInteractor.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> userTelemetryProvider;

  /**
   * The only WebexAuthInteractor provider; it is consumed by the user call alone.
   */
  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  /**
   * The event-prefixed providers from here through eventTelemetryProvider all feed the single
   * provideEventInteractor call.
   */
  private final Provider<SessionManager> eventSessionManagerProvider;

  private final Provider<RealmInteractor> eventRealmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> eventCarbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> eventRealTimeManagerProvider;

  private final Provider<CarbonReviewManager> eventCarbonReviewManagerProvider;

  private final Provider<CarbonTelemetryListener> eventTelemetryProvider;

  /**
   * AttendeeHolderInteractor for the event call; the session call reads
   * sessionAttendeeHolderInteractorProvider instead.
   */
  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> meetingCarbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> meetingRealTimeManagerProvider;

  private final Provider<Single<CarbonNetworkManager>> connectionCarbonNetworkManagerSingleProvider;

  /**
   * MeetingInteractor passed into provideConnectionInteractor. It is read from this provider, not
   * taken from the provideMeetingInteractor call made just before.
   */
  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<RealTimeManager> connectionRealTimeManagerProvider;

  /**
   * The account-prefixed providers from here through accountCarbonNetworkManagerSingleProvider
   * feed provideAccountInteractor.
   */
  private final Provider<SessionManager> accountSessionManagerProvider;

  private final Provider<RealmInteractor> accountRealmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> accountCarbonNetworkManagerSingleProvider;

  /**
   * The wall, item, session, attendee and video chat providers each supply one Single to one call
   * apiece.
   */
  private final Provider<Single<CarbonNetworkManager>> wallCarbonNetworkManagerSingleProvider;

  private final Provider<Single<CarbonNetworkManager>> itemCarbonNetworkManagerSingleProvider;

  private final Provider<Single<CarbonNetworkManager>> sessionCarbonNetworkManagerSingleProvider;

  private final Provider<AttendeeHolderInteractor> sessionAttendeeHolderInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> attendeeCarbonNetworkManagerSingleProvider;

  private final Provider<Single<CarbonNetworkManager>> videoChatCarbonNetworkManagerSingleProvider;

  /**
   * Only stores the providers and calls no get, so nothing is built until injectMembers. A null
   * provider is kept as is and fails with NullPointerException only when injectMembers reaches its
   * get. Parameter position alone decides which field each argument lands in.
   */
  public HomeControllerModule_MembersInjector(
      Provider<EventInteractor> eventInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<EventInteractor> shakeEventInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<SessionManager> userSessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> userTelemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<SessionManager> eventSessionManagerProvider,
      Provider<RealmInteractor> eventRealmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> eventCarbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> eventRealTimeManagerProvider,
      Provider<CarbonReviewManager> eventCarbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> eventTelemetryProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider,
      Provider<Single<CarbonNetworkManager>> meetingCarbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> meetingRealTimeManagerProvider,
      Provider<Single<CarbonNetworkManager>> connectionCarbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> connectionRealTimeManagerProvider,
      Provider<SessionManager> accountSessionManagerProvider,
      Provider<RealmInteractor> accountRealmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> accountCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> wallCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> itemCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> sessionCarbonNetworkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> sessionAttendeeHolderInteractorProvider,
      Provider<Single<CarbonNetworkManager>> attendeeCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> videoChatCarbonNetworkManagerSingleProvider) {
    this.eventInteractorProvider = eventInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.shakeEventInteractorProvider = shakeEventInteractorProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.userTelemetryProvider = userTelemetryProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
    this.eventSessionManagerProvider = eventSessionManagerProvider;
    this.eventRealmInteractorProvider = eventRealmInteractorProvider;
    this.eventCarbonNetworkManagerSingleProvider = eventCarbonNetworkManagerSingleProvider;
    this.eventRealTimeManagerProvider = eventRealTimeManagerProvider;
    this.eventCarbonReviewManagerProvider = eventCarbonReviewManagerProvider;
    this.eventTelemetryProvider = eventTelemetryProvider;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
    this.meetingCarbonNetworkManagerSingleProvider = meetingCarbonNetworkManagerSingleProvider;
    this.meetingRealTimeManagerProvider = meetingRealTimeManagerProvider;
    this.connectionCarbonNetworkManagerSingleProvider = connectionCarbonNetworkManagerSingleProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.connectionRealTimeManagerProvider = connectionRealTimeManagerProvider;
    this.accountSessionManagerProvider = accountSessionManagerProvider;
    this.accountRealmInteractorProvider = accountRealmInteractorProvider;
    this.accountCarbonNetworkManagerSingleProvider = accountCarbonNetworkManagerSingleProvider;
    this.wallCarbonNetworkManagerSingleProvider = wallCarbonNetworkManagerSingleProvider;
    this.itemCarbonNetworkManagerSingleProvider = itemCarbonNetworkManagerSingleProvider;
    this.sessionCarbonNetworkManagerSingleProvider = sessionCarbonNetworkManagerSingleProvider;
    this.sessionAttendeeHolderInteractorProvider = sessionAttendeeHolderInteractorProvider;
    this.attendeeCarbonNetworkManagerSingleProvider = attendeeCarbonNetworkManagerSingleProvider;
    this.videoChatCarbonNetworkManagerSingleProvider = videoChatCarbonNetworkManagerSingleProvider;
  }

  /**
   * Same as calling the constructor, with identical parameters in identical order. Many parameters
   * share a type, so swapping two still compiles. For example, passing eventSessionManagerProvider
   * in the userSessionManagerProvider slot would send the event SessionManager to
   * provideUserInteractor and the user one to provideEventInteractor.
   */
  public static MembersInjector<HomeControllerModule> create(
      Provider<EventInteractor> eventInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<EventInteractor> shakeEventInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<SessionManager> userSessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> userTelemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<SessionManager> eventSessionManagerProvider,
      Provider<RealmInteractor> eventRealmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> eventCarbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> eventRealTimeManagerProvider,
      Provider<CarbonReviewManager> eventCarbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> eventTelemetryProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider,
      Provider<Single<CarbonNetworkManager>> meetingCarbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> meetingRealTimeManagerProvider,
      Provider<Single<CarbonNetworkManager>> connectionCarbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> connectionRealTimeManagerProvider,
      Provider<SessionManager> accountSessionManagerProvider,
      Provider<RealmInteractor> accountRealmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> accountCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> wallCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> itemCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> sessionCarbonNetworkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> sessionAttendeeHolderInteractorProvider,
      Provider<Single<CarbonNetworkManager>> attendeeCarbonNetworkManagerSingleProvider,
      Provider<Single<CarbonNetworkManager>> videoChatCarbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_MembersInjector(eventInteractorProvider, userInteractorProvider, connectionInteractorProvider, firestoreInteractorProvider, carbonReviewManagerProvider, sessionManagerProvider, telemetryProvider, shakeEventInteractorProvider, realTimeManagerProvider, userSessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, userTelemetryProvider, webexAuthInteractorProvider, eventSessionManagerProvider, eventRealmInteractorProvider, eventCarbonNetworkManagerSingleProvider, eventRealTimeManagerProvider, eventCarbonReviewManagerProvider, eventTelemetryProvider, attendeeHolderInteractorProvider, meetingCarbonNetworkManagerSingleProvider, meetingRealTimeManagerProvider, connectionCarbonNetworkManagerSingleProvider, meetingInteractorProvider, connectionRealTimeManagerProvider, accountSessionManagerProvider, accountRealmInteractorProvider, accountCarbonNetworkManagerSingleProvider, wallCarbonNetworkManagerSingleProvider, itemCarbonNetworkManagerSingleProvider, sessionCarbonNetworkManagerSingleProvider, sessionAttendeeHolderInteractorProvider, attendeeCarbonNetworkManagerSingleProvider, videoChatCarbonNetworkManagerSingleProvider);
  }

  /**
   * This overload takes javax.inject.Provider arguments. The constructor accepts only
   * dagger.internal.Provider, so each argument goes through Providers.asDaggerProvider before it is stored.
   * Argument order must match the other create.
   */
  public static MembersInjector<HomeControllerModule> create(
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<EventInteractor> shakeEventInteractorProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider,
      javax.inject.Provider<SessionManager> userSessionManagerProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<CarbonTelemetryListener> userTelemetryProvider,
      javax.inject.Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      javax.inject.Provider<SessionManager> eventSessionManagerProvider,
      javax.inject.Provider<RealmInteractor> eventRealmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> eventCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<RealTimeManager> eventRealTimeManagerProvider,
      javax.inject.Provider<CarbonReviewManager> eventCarbonReviewManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> eventTelemetryProvider,
      javax.inject.Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> meetingCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<RealTimeManager> meetingRealTimeManagerProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> connectionCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<MeetingInteractor> meetingInteractorProvider,
      javax.inject.Provider<RealTimeManager> connectionRealTimeManagerProvider,
      javax.inject.Provider<SessionManager> accountSessionManagerProvider,
      javax.inject.Provider<RealmInteractor> accountRealmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> accountCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> wallCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> itemCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> sessionCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<AttendeeHolderInteractor> sessionAttendeeHolderInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> attendeeCarbonNetworkManagerSingleProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> videoChatCarbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_MembersInjector(Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(shakeEventInteractorProvider), Providers.asDaggerProvider(realTimeManagerProvider), Providers.asDaggerProvider(userSessionManagerProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(userTelemetryProvider), Providers.asDaggerProvider(webexAuthInteractorProvider), Providers.asDaggerProvider(eventSessionManagerProvider), Providers.asDaggerProvider(eventRealmInteractorProvider), Providers.asDaggerProvider(eventCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(eventRealTimeManagerProvider), Providers.asDaggerProvider(eventCarbonReviewManagerProvider), Providers.asDaggerProvider(eventTelemetryProvider), Providers.asDaggerProvider(attendeeHolderInteractorProvider), Providers.asDaggerProvider(meetingCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(meetingRealTimeManagerProvider), Providers.asDaggerProvider(connectionCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(meetingInteractorProvider), Providers.asDaggerProvider(connectionRealTimeManagerProvider), Providers.asDaggerProvider(accountSessionManagerProvider), Providers.asDaggerProvider(accountRealmInteractorProvider), Providers.asDaggerProvider(accountCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(wallCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(itemCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(sessionCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(sessionAttendeeHolderInteractorProvider), Providers.asDaggerProvider(attendeeCarbonNetworkManagerSingleProvider), Providers.asDaggerProvider(videoChatCarbonNetworkManagerSingleProvider));
  }

  /**
   * Java evaluates a call's arguments left to right before making the call. So each group of
   * providers is resolved right before its consumer and after the previous module call has
   * returned. If a get or a module method throws, the remaining calls are skipped and the module
   * is left with only the earlier calls applied.
   */
  @Override
  public void injectMembers(HomeControllerModule instance) {
    // Seven values, one per presenter parameter, in the module method's order; none of these
    // providers is read again in this method.
    injectProvideHomeActivityPresenter(instance, eventInteractorProvider.get(), userInteractorProvider.get(), connectionInteractorProvider.get(), firestoreInteractorProvider.get(), carbonReviewManagerProvider.get(), sessionManagerProvider.get(), telemetryProvider.get());
    // The only call with no dependencies; it runs after the presenter call and before the shake
    // call.
    injectProvideRealTimeManager(instance);
    // Both values come from providers used nowhere else, so this EventInteractor is resolved
    // separately from the one the presenter received.
    injectProvideShakeInteractor(instance, shakeEventInteractorProvider.get(), realTimeManagerProvider.get());
    // Five dependencies, including the sole WebexAuthInteractor. The Single is passed exactly as
    // the provider returns it, not as a resolved network manager.
    injectProvideUserInteractor(instance, userSessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), userTelemetryProvider.get(), webexAuthInteractorProvider.get());
    // Longest argument list, with seven values; all come from event-prefixed providers except
    // attendeeHolderInteractorProvider.
    injectProvideEventInteractor(instance, eventSessionManagerProvider.get(), eventRealmInteractorProvider.get(), eventCarbonNetworkManagerSingleProvider.get(), eventRealTimeManagerProvider.get(), eventCarbonReviewManagerProvider.get(), eventTelemetryProvider.get(), attendeeHolderInteractorProvider.get());
    injectProvideMeetingInteractor(instance, meetingCarbonNetworkManagerSingleProvider.get(), meetingRealTimeManagerProvider.get());
    // Runs after the meeting call, but its MeetingInteractor comes from meetingInteractorProvider,
    // not from that preceding call.
    injectProvideConnectionInteractor(instance, connectionCarbonNetworkManagerSingleProvider.get(), meetingInteractorProvider.get(), connectionRealTimeManagerProvider.get());
    injectProvideAccountInteractor(instance, accountSessionManagerProvider.get(), accountRealmInteractorProvider.get(), accountCarbonNetworkManagerSingleProvider.get());
    // This call and the item, attendee and video chat calls each take just one Single from their
    // own provider.
    injectProvideWallInteractor(instance, wallCarbonNetworkManagerSingleProvider.get());
    injectProvideItemInteractor(instance, itemCarbonNetworkManagerSingleProvider.get());
    // Its AttendeeHolderInteractor comes from sessionAttendeeHolderInteractorProvider, separate
    // from the one the event call received.
    injectProvideSessionInteractor(instance, sessionCarbonNetworkManagerSingleProvider.get(), sessionAttendeeHolderInteractorProvider.get());
    injectProvideAttendeeInteractor(instance, attendeeCarbonNetworkManagerSingleProvider.get());
    injectProvideVideoChatInteractor(instance, videoChatCarbonNetworkManagerSingleProvider.get());
  }

  /**
   * Static entry point that bypasses the providers: the caller supplies the three values and they
   * are forwarded unchanged, in the same order. The AccountInteractor the module returns is
   * discarded here, whereas HomeControllerModule_ProvideAccountInteractorFactory returns it after
   * a null check.
   */
  public static void injectProvideAccountInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManagerSingle) {
    instance.provideAccountInteractor(sessionManager, realmInteractor, networkManagerSingle);
  }

  /**
   * Forwards the caller's Single to provideAttendeeInteractor. The AttendeeInteractor result is
   * dropped, while the attendee factory returns it after a null check.
   */
  public static void injectProvideAttendeeInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager) {
    instance.provideAttendeeInteractor(networkManager);
  }

  /**
   * The three parameter types differ, so a caller cannot pass them in the wrong order without a
   * compile error. injectMembers fills them from the connection-prefixed providers and
   * meetingInteractorProvider.
   */
  public static void injectProvideConnectionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager, MeetingInteractor meetingInteractor,
      RealTimeManager realTimeManager) {
    instance.provideConnectionInteractor(networkManager, meetingInteractor, realTimeManager);
  }

  /**
   * All seven parameter types differ, so any swap fails to compile; the values reach
   * provideEventInteractor by position, unchanged.
   */
  public static void injectProvideEventInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManager, RealTimeManager realTimeManager,
      CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetry,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    instance.provideEventInteractor(sessionManager, realmInteractor, networkManager, realTimeManager, carbonReviewManager, telemetry, attendeeHolderInteractor);
  }

  /**
   * Forwards seven values of distinct types unchanged. injectMembers calls this first, so it runs
   * before every other provide method on the module.
   */
  public static void injectProvideHomeActivityPresenter(HomeControllerModule instance,
      EventInteractor eventInteractor, UserInteractor userInteractor,
      ConnectionInteractor connectionInteractor, FirestoreInteractor firestoreInteractor,
      CarbonReviewManager carbonReviewManager, SessionManager sessionManager,
      CarbonTelemetryListener telemetry) {
    instance.provideHomeActivityPresenter(eventInteractor, userInteractor, connectionInteractor, firestoreInteractor, carbonReviewManager, sessionManager, telemetry);
  }

  /**
   * Single-argument forwarder like the wall, attendee and video chat ones; this method passes the
   * Single on without subscribing to it.
   */
  public static void injectProvideItemInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager) {
    instance.provideItemInteractor(networkManager);
  }

  /**
   * Passes the Single and the RealTimeManager in that order; injectMembers supplies them from the
   * meeting-prefixed providers.
   */
  public static void injectProvideMeetingInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager, RealTimeManager realTimeManager) {
    instance.provideMeetingInteractor(networkManager, realTimeManager);
  }

  /**
   * Can be called without an injector instance; the module call needs no dependencies, and nothing
   * is returned to the caller.
   */
  public static void injectProvideRealTimeManager(HomeControllerModule instance) {
    instance.provideRealTimeManager();
  }

  /**
   * Forwards the Single and the AttendeeHolderInteractor unchanged; injectMembers fills them from
   * the session-prefixed providers.
   */
  public static void injectProvideSessionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager, AttendeeHolderInteractor attendeeHolderInteractor) {
    instance.provideSessionInteractor(networkManager, attendeeHolderInteractor);
  }

  /**
   * The EventInteractor given here is whatever the caller passes; injectMembers takes it from
   * shakeEventInteractorProvider.
   */
  public static void injectProvideShakeInteractor(HomeControllerModule instance,
      EventInteractor eventInteractor, RealTimeManager realTimeManager) {
    instance.provideShakeInteractor(eventInteractor, realTimeManager);
  }

  /**
   * Five parameters of distinct types, forwarded in order to provideUserInteractor; injectMembers
   * supplies the user-prefixed providers plus the Webex one.
   */
  public static void injectProvideUserInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManager, CarbonTelemetryListener telemetry,
      WebexAuthInteractor webexAuthInteractor) {
    instance.provideUserInteractor(sessionManager, realmInteractor, networkManager, telemetry, webexAuthInteractor);
  }

  /**
   * Takes only a Single, passed through unchanged; injectMembers reads it from
   * videoChatCarbonNetworkManagerSingleProvider.
   */
  public static void injectProvideVideoChatInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager) {
    instance.provideVideoChatInteractor(networkManager);
  }

  /**
   * Takes only a Single, passed through unchanged; injectMembers calls this after the account call
   * and before the item call.
   */
  public static void injectProvideWallInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager) {
    instance.provideWallInteractor(networkManager);
  }
}
