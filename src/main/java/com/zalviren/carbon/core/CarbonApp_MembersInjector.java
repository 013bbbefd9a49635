package com.zalviren.carbon.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarbonApp_MembersInjector implements MembersInjector<CarbonApp> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<FrameActivityManager> frameActivityManagerProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public CarbonApp_MembersInjector(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<RealmInteractor> realmInteractorProvider,
      Provider<FrameActivityManager> frameActivityManagerProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.frameActivityManagerProvider = frameActivityManagerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.openUriProvider = openUriProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.firebaseAuthInteractorProvider = firebaseAuthInteractorProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CarbonApp> create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<RealmInteractor> realmInteractorProvider,
      Provider<FrameActivityManager> frameActivityManagerProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new CarbonApp_MembersInjector(contextProvider, gsonProvider, realmInteractorProvider, frameActivityManagerProvider, dialogManagerProvider, openUriProvider, carbonReviewManagerProvider, firebaseAuthInteractorProvider, telemetryProvider);
  }

  public static MembersInjector<CarbonApp> create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<FrameActivityManager> frameActivityManagerProvider,
      javax.inject.Provider<DialogManager> dialogManagerProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new CarbonApp_MembersInjector(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(frameActivityManagerProvider), Providers.asDaggerProvider(dialogManagerProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(firebaseAuthInteractorProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(CarbonApp instance) {
    injectContext(instance, contextProvider.get());
    injectGson(instance, gsonProvider.get());
    injectRealmInteractor(instance, realmInteractorProvider.get());
    injectFrameActivityManager(instance, frameActivityManagerProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectCarbonReviewManager(instance, carbonReviewManagerProvider.get());
    injectFirebaseAuthInteractor(instance, firebaseAuthInteractorProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.carbonReviewManager")
  public static void injectCarbonReviewManager(CarbonApp instance,
      CarbonReviewManager carbonReviewManager) {
    instance.carbonReviewManager = carbonReviewManager;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.context")
  public static void injectContext(CarbonApp instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.dialogManager")
  public static void injectDialogManager(CarbonApp instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.firebaseAuthInteractor")
  public static void injectFirebaseAuthInteractor(CarbonApp instance,
      FirebaseAuthInteractor firebaseAuthInteractor) {
    instance.firebaseAuthInteractor = firebaseAuthInteractor;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.frameActivityManager")
  public static void injectFrameActivityManager(CarbonApp instance,
      FrameActivityManager frameActivityManager) {
    instance.frameActivityManager = frameActivityManager;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.gson")
  public static void injectGson(CarbonApp instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.openUriProvider")
  public static void injectOpenUriProvider(CarbonApp instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.realmInteractor")
  public static void injectRealmInteractor(CarbonApp instance, RealmInteractor realmInteractor) {
    instance.realmInteractor = realmInteractor;
  }

  @InjectedFieldSignature("com.zalviren.carbon.core.CarbonApp.telemetry")
  public static void injectTelemetry(CarbonApp instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
