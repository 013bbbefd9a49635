/*
 * Feeds an AppModule instance by calling its provide methods one after another, passing values
 * pulled from providers stored at construction. The static create overloads build the injector
 * from either Dagger's own Provider type or javax.inject.Provider; the javax ones are wrapped one
 * by one with Providers.asDaggerProvider. injectMembers fixes the order of the calls, and each
 * stored provider is queried exactly once per injectMembers call, when its target method is
 * reached. The public static inject methods each forward to one module method, so a single step
 * can run without the full sequence.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class AppModule_MembersInjector implements MembersInjector<AppModule> {
  /**
   * Supplies the Context argument to provideRealmInteractor, the second step of injectMembers.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Supplies the RealmInteractor argument to provideSessionManager; it is separate from
   * realmInteractorProvider2 and realmInteractorProvider3, which feed other calls.
   */
  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Supplies the CarbonApp argument to provideNetworkManager.
   */
  private final Provider<CarbonApp> carbonAppProvider;

  /**
   * First of five providers read together for provideUserInteractor; supplies its SessionManager.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the RealmInteractor argument to provideUserInteractor.
   */
  private final Provider<RealmInteractor> realmInteractorProvider2;

  /**
   * Supplies the Single of CarbonNetworkManager to provideUserInteractor; each of the six Single
   * providers feeds a different module call.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  /**
   * Supplies the telemetry listener to provideUserInteractor.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Supplies the WebexAuthInteractor to provideUserInteractor, the last of that call's five
   * arguments.
   */
  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  /**
   * First of seven providers read together for provideEventInteractor; supplies its
   * SessionManager.
   */
  private final Provider<SessionManager> sessionManagerProvider2;

  /**
   * Supplies the RealmInteractor argument to provideEventInteractor.
   */
  private final Provider<RealmInteractor> realmInteractorProvider3;

  /**
   * Supplies the Single of CarbonNetworkManager to provideEventInteractor.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider2;

  /**
   * Supplies the RealTimeManager to provideEventInteractor.
   */
  private final Provider<RealTimeManager> realTimeManagerProvider;

  /**
   * Supplies the CarbonReviewManager to provideEventInteractor.
   */
  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  /**
   * Supplies the telemetry listener to provideEventInteractor.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider2;

  /**
   * Supplies the AttendeeHolderInteractor to provideEventInteractor, the last of its seven
   * arguments.
   */
  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  /**
   * Supplies the Single of CarbonNetworkManager to provideMeetingInteractor.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider3;

  /**
   * Supplies the RealTimeManager to provideMeetingInteractor.
   */
  private final Provider<RealTimeManager> realTimeManagerProvider2;

  /**
   * Supplies the Single of CarbonNetworkManager to provideConnectionInteractor.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider4;

  /**
   * Supplies the MeetingInteractor to provideConnectionInteractor.
   */
  private final Provider<MeetingInteractor> meetingInteractorProvider;

  /**
   * Supplies the RealTimeManager to provideConnectionInteractor.
   */
  private final Provider<RealTimeManager> realTimeManagerProvider3;

  /**
   * Supplies the Single of CarbonNetworkManager to provideFirestoreInteractor.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider5;

  /**
   * Supplies the UserInteractor to provideFirestoreInteractor.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  /**
   * Supplies the CryptoInteractor to provideFirestoreInteractor.
   */
  private final Provider<CryptoInteractor> cryptoInteractorProvider;

  /**
   * Supplies the Context argument to provideFirebaseAuthInteractor; it is distinct from
   * appContextProvider, which feeds provideRealmInteractor.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the CarbonApp argument to provideUploadInteractor.
   */
  private final Provider<CarbonApp> carbonAppProvider2;

  /**
   * Supplies the Gson argument to provideUploadInteractor.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the Single of CarbonNetworkManager to provideUploadInteractor.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider6;

  /**
   * Supplies the telemetry listener to provideUploadInteractor.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider3;

  /**
   * Supplies the CarbonApp argument to provideViewerCountInteractor.
   */
  private final Provider<CarbonApp> carbonAppProvider3;

  /**
   * Supplies the Gson argument to provideViewerCountInteractor.
   */
  private final Provider<Gson> gsonProvider2;

  /**
   * Supplies the telemetry listener to provideViewerCountInteractor, the final provider read by
   * injectMembers.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider4;

  /**
   * Parameters are matched to fields by position, and several share a type (three RealmInteractor,
   * six Single of CarbonNetworkManager), so swapping two of them still compiles but sends a value
   * to the wrong module call.
   */
  public AppModule_MembersInjector(Provider<Context> appContextProvider,
      Provider<RealmInteractor> realmInteractorProvider, Provider<CarbonApp> carbonAppProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider2,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<RealmInteractor> realmInteractorProvider3,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider2,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider2,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider3,
      Provider<RealTimeManager> realTimeManagerProvider2,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider4,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider3,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider5,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider, Provider<Context> contextProvider,
      Provider<CarbonApp> carbonAppProvider2, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider6,
      Provider<CarbonTelemetryListener> telemetryProvider3, Provider<CarbonApp> carbonAppProvider3,
      Provider<Gson> gsonProvider2, Provider<CarbonTelemetryListener> telemetryProvider4) {
    this.appContextProvider = appContextProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonAppProvider = carbonAppProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider2 = realmInteractorProvider2;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.telemetryProvider = telemetryProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
    this.sessionManagerProvider2 = sessionManagerProvider2;
    this.realmInteractorProvider3 = realmInteractorProvider3;
    this.carbonNetworkManagerSingleProvider2 = carbonNetworkManagerSingleProvider2;
    this.realTimeManagerProvider = realTimeManagerProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.telemetryProvider2 = telemetryProvider2;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
    this.carbonNetworkManagerSingleProvider3 = carbonNetworkManagerSingleProvider3;
    this.realTimeManagerProvider2 = realTimeManagerProvider2;
    this.carbonNetworkManagerSingleProvider4 = carbonNetworkManagerSingleProvider4;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.realTimeManagerProvider3 = realTimeManagerProvider3;
    this.carbonNetworkManagerSingleProvider5 = carbonNetworkManagerSingleProvider5;
    this.userInteractorProvider = userInteractorProvider;
    this.cryptoInteractorProvider = cryptoInteractorProvider;
    this.contextProvider = contextProvider;
    this.carbonAppProvider2 = carbonAppProvider2;
    this.gsonProvider = gsonProvider;
    this.carbonNetworkManagerSingleProvider6 = carbonNetworkManagerSingleProvider6;
    this.telemetryProvider3 = telemetryProvider3;
    this.carbonAppProvider3 = carbonAppProvider3;
    this.gsonProvider2 = gsonProvider2;
    this.telemetryProvider4 = telemetryProvider4;
  }

  /**
   * Takes the same arguments in the same order as the constructor and hands them over unchanged.
   */
  public static MembersInjector<AppModule> create(Provider<Context> appContextProvider,
      Provider<RealmInteractor> realmInteractorProvider, Provider<CarbonApp> carbonAppProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider2,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<RealmInteractor> realmInteractorProvider3,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider2,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider2,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider3,
      Provider<RealTimeManager> realTimeManagerProvider2,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider4,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider3,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider5,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider, Provider<Context> contextProvider,
      Provider<CarbonApp> carbonAppProvider2, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider6,
      Provider<CarbonTelemetryListener> telemetryProvider3, Provider<CarbonApp> carbonAppProvider3,
      Provider<Gson> gsonProvider2, Provider<CarbonTelemetryListener> telemetryProvider4) {
    return new AppModule_MembersInjector(appContextProvider, realmInteractorProvider, carbonAppProvider, sessionManagerProvider, realmInteractorProvider2, carbonNetworkManagerSingleProvider, telemetryProvider, webexAuthInteractorProvider, sessionManagerProvider2, realmInteractorProvider3, carbonNetworkManagerSingleProvider2, realTimeManagerProvider, carbonReviewManagerProvider, telemetryProvider2, attendeeHolderInteractorProvider, carbonNetworkManagerSingleProvider3, realTimeManagerProvider2, carbonNetworkManagerSingleProvider4, meetingInteractorProvider, realTimeManagerProvider3, carbonNetworkManagerSingleProvider5, userInteractorProvider, cryptoInteractorProvider, contextProvider, carbonAppProvider2, gsonProvider, carbonNetworkManagerSingleProvider6, telemetryProvider3, carbonAppProvider3, gsonProvider2, telemetryProvider4);
  }

  /**
   * Overload for callers that hold javax.inject.Provider values; it keeps the same argument order
   * as the other create.
   */
  public static MembersInjector<AppModule> create(
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<CarbonApp> carbonAppProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider2,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider2,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider3,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider2,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider2,
      javax.inject.Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider3,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider2,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider4,
      javax.inject.Provider<MeetingInteractor> meetingInteractorProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider3,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider5,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CryptoInteractor> cryptoInteractorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CarbonApp> carbonAppProvider2,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider6,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider3,
      javax.inject.Provider<CarbonApp> carbonAppProvider3,
      javax.inject.Provider<Gson> gsonProvider2,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider4) {
    // Each javax provider is wrapped with Providers.asDaggerProvider before storage, so the fields
    // hold only Dagger Provider values whatever overload was used.
    return new AppModule_MembersInjector(Providers.asDaggerProvider(appContextProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(carbonAppProvider), Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(realmInteractorProvider2), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(webexAuthInteractorProvider), Providers.asDaggerProvider(sessionManagerProvider2), Providers.asDaggerProvider(realmInteractorProvider3), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider2), Providers.asDaggerProvider(realTimeManagerProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(telemetryProvider2), Providers.asDaggerProvider(attendeeHolderInteractorProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider3), Providers.asDaggerProvider(realTimeManagerProvider2), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider4), Providers.asDaggerProvider(meetingInteractorProvider), Providers.asDaggerProvider(realTimeManagerProvider3), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider5), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(cryptoInteractorProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(carbonAppProvider2), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider6), Providers.asDaggerProvider(telemetryProvider3), Providers.asDaggerProvider(carbonAppProvider3), Providers.asDaggerProvider(gsonProvider2), Providers.asDaggerProvider(telemetryProvider4));
  }

  /**
   * Runs the module calls in a fixed order; each provider's get is evaluated when its statement is
   * reached, just before the call it feeds, so no provider is queried ahead of the steps listed
   * above it.
   */
  @Override
  public void injectMembers(AppModule instance) {
    // Called first and with no argument, so it runs before any provider is queried.
    injectProvideGson(instance);
    // appContextProvider.get() is evaluated here, before provideRealmInteractor runs.
    injectProvideRealmInteractor(instance, appContextProvider.get());
    injectProvideRealTimeManager(instance);
    injectProvideActivityManager(instance);
    injectProvideCarbonReviewManager(instance);
    // The RealmInteractor comes from its own provider at this point, after the three calls above
    // have already run on the instance.
    injectProvideSessionManager(instance, realmInteractorProvider.get());
    injectProvideNetworkManager(instance, carbonAppProvider.get());
    injectProvideLinkedInAuthInteractor(instance);
    // Java evaluates the five get calls left to right before provideUserInteractor is entered; if
    // any provider throws, the call and every later step are skipped.
    injectProvideUserInteractor(instance, sessionManagerProvider.get(), realmInteractorProvider2.get(), carbonNetworkManagerSingleProvider.get(), telemetryProvider.get(), webexAuthInteractorProvider.get());
    // Seven providers are read left to right here; this step runs after provideUserInteractor and
    // before the meeting and connection steps.
    injectProvideEventInteractor(instance, sessionManagerProvider2.get(), realmInteractorProvider3.get(), carbonNetworkManagerSingleProvider2.get(), realTimeManagerProvider.get(), carbonReviewManagerProvider.get(), telemetryProvider2.get(), attendeeHolderInteractorProvider.get());
    injectProvideMeetingInteractor(instance, carbonNetworkManagerSingleProvider3.get(), realTimeManagerProvider2.get());
    // Needs a MeetingInteractor from meetingInteractorProvider; the call on the instance just
    // above is a separate step and is not what supplies it.
    injectProvideConnectionInteractor(instance, carbonNetworkManagerSingleProvider4.get(), meetingInteractorProvider.get(), realTimeManagerProvider3.get());
    injectProvideCryptoInteractor(instance);
    // Reads the UserInteractor and CryptoInteractor from providers, independent of the earlier
    // provideUserInteractor and provideCryptoInteractor calls on the instance.
    injectProvideFirestoreInteractor(instance, carbonNetworkManagerSingleProvider5.get(), userInteractorProvider.get(), cryptoInteractorProvider.get());
    injectProvideFirebaseStorageInteractor(instance);
    injectProvideSingleSignOnInteractor(instance);
    injectProvideWebexAuthInteractor(instance);
    injectProvideFirebaseAuthInteractor(instance, contextProvider.get());
    injectProvideCarbonTelemetryListener(instance);
    injectProvideAttendeeHolderInteractor(instance);
    // The Gson here comes from gsonProvider, not from the provideGson call that opened the
    // sequence.
    injectProvideUploadInteractor(instance, carbonAppProvider2.get(), gsonProvider.get(), carbonNetworkManagerSingleProvider6.get(), telemetryProvider3.get());
    injectProvideViewerCountInteractor(instance, carbonAppProvider3.get(), gsonProvider2.get(), telemetryProvider4.get());
  }

  /**
   * Forwards to the module method; its return value, if any, is discarded.
   */
  public static void injectProvideActivityManager(AppModule instance) {
    instance.provideActivityManager();
  }

  public static void injectProvideAttendeeHolderInteractor(AppModule instance) {
    instance.provideAttendeeHolderInteractor();
  }

  public static void injectProvideCarbonReviewManager(AppModule instance) {
    instance.provideCarbonReviewManager();
  }

  public static void injectProvideCarbonTelemetryListener(AppModule instance) {
    instance.provideCarbonTelemetryListener();
  }

  /**
   * Passes the three arguments through in the same order to the module method.
   */
  public static void injectProvideConnectionInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, MeetingInteractor meetingInteractor,
      RealTimeManager realTimeManager) {
    instance.provideConnectionInteractor(carbonNetworkManagerSingle, meetingInteractor, realTimeManager);
  }

  public static void injectProvideCryptoInteractor(AppModule instance) {
    instance.provideCryptoInteractor();
  }

  /**
   * Passes all seven arguments through unchanged and in order.
   */
  public static void injectProvideEventInteractor(AppModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager,
      CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetryListener,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    instance.provideEventInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, realTimeManager, carbonReviewManager, telemetryListener, attendeeHolderInteractor);
  }

  public static void injectProvideFirebaseAuthInteractor(AppModule instance, Context context) {
    instance.provideFirebaseAuthInteractor(context);
  }

  public static void injectProvideFirebaseStorageInteractor(AppModule instance) {
    instance.provideFirebaseStorageInteractor();
  }

  /**
   * Forwards the network Single, user interactor and crypto interactor in that order.
   */
  public static void injectProvideFirestoreInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, UserInteractor userInteractor,
      CryptoInteractor cryptoInteractor) {
    instance.provideFirestoreInteractor(carbonNetworkManagerSingle, userInteractor, cryptoInteractor);
  }

  public static void injectProvideGson(AppModule instance) {
    instance.provideGson();
  }

  public static void injectProvideLinkedInAuthInteractor(AppModule instance) {
    instance.provideLinkedInAuthInteractor();
  }

  public static void injectProvideMeetingInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager) {
    instance.provideMeetingInteractor(carbonNetworkManagerSingle, realTimeManager);
  }

  /**
   * Forwards the CarbonApp argument unchanged.
   */
  public static void injectProvideNetworkManager(AppModule instance, CarbonApp carbonApp) {
    instance.provideNetworkManager(carbonApp);
  }

  public static void injectProvideRealTimeManager(AppModule instance) {
    instance.provideRealTimeManager();
  }

  /**
   * Forwards the Context argument unchanged.
   */
  public static void injectProvideRealmInteractor(AppModule instance, Context context) {
    instance.provideRealmInteractor(context);
  }

  /**
   * Forwards the RealmInteractor argument unchanged.
   */
  public static void injectProvideSessionManager(AppModule instance,
      RealmInteractor realmInteractor) {
    instance.provideSessionManager(realmInteractor);
  }

  public static void injectProvideSingleSignOnInteractor(AppModule instance) {
    instance.provideSingleSignOnInteractor();
  }

  /**
   * Passes the four arguments through in order; the module method's return value, if any, is
   * discarded.
   */
  public static void injectProvideUploadInteractor(AppModule instance, CarbonApp carbonApp,
      Gson gson, Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener telemetryListener) {
    instance.provideUploadInteractor(carbonApp, gson, carbonNetworkManagerSingle, telemetryListener);
  }

  /**
   * Passes the five arguments through unchanged and in order.
   */
  public static void injectProvideUserInteractor(AppModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener telemetryListener, WebexAuthInteractor webexAuthInteractor) {
    instance.provideUserInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, telemetryListener, webexAuthInteractor);
  }

  /**
   * Passes the CarbonApp, Gson and telemetry listener through in order.
   */
  public static void injectProvideViewerCountInteractor(AppModule instance, CarbonApp carbonApp,
      Gson gson, CarbonTelemetryListener telemetryListener) {
    instance.provideViewerCountInteractor(carbonApp, gson, telemetryListener);
  }

  public static void injectProvideWebexAuthInteractor(AppModule instance) {
    instance.provideWebexAuthInteractor();
  }
}
