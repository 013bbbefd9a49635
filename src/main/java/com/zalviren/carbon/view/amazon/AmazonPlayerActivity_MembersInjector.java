/*
 * Injects four dependencies into an AmazonPlayerActivity by assigning its fields directly from
 * Dagger providers. A create factory or the constructor stores the providers. Each injectMembers
 * call then takes one value from each provider and hands it to the matching static inject method.
 * Those static methods only write a field, so a caller that already holds a value can use them on
 * their own. The target fields must be visible from this package, since they are set without
 * setters.
 */
package com.zalviren.carbon.view.amazon;

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AmazonPlayerActivity_MembersInjector implements MembersInjector<AmazonPlayerActivity> {
  /**
   * Each provider is fixed at construction and asked again on every injectMembers call. Whether a
   * fresh or a shared object lands in the field depends on how that provider was bound.
   */
  private final Provider<AmazonPlayerActivityPresenter> presenterAmazonPlayerProvider;

  private final Provider<AmazonPlayerInteractor> amazonPlayerInteractorProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AmazonPlayerActivity_MembersInjector(
      Provider<AmazonPlayerActivityPresenter> presenterAmazonPlayerProvider,
      Provider<AmazonPlayerInteractor> amazonPlayerInteractorProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterAmazonPlayerProvider = presenterAmazonPlayerProvider;
    this.amazonPlayerInteractorProvider = amazonPlayerInteractorProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<AmazonPlayerActivity> create(
      Provider<AmazonPlayerActivityPresenter> presenterAmazonPlayerProvider,
      Provider<AmazonPlayerInteractor> amazonPlayerInteractorProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // This only forwards to the constructor. No provider is called until injection.
    return new AmazonPlayerActivity_MembersInjector(presenterAmazonPlayerProvider, amazonPlayerInteractorProvider, openUriProvider, telemetryProvider);
  }

  /**
   * Overload for javax.inject providers. Each one goes through Providers.asDaggerProvider before reaching the
   * same constructor as the other create.
   */
  public static MembersInjector<AmazonPlayerActivity> create(
      javax.inject.Provider<AmazonPlayerActivityPresenter> presenterAmazonPlayerProvider,
      javax.inject.Provider<AmazonPlayerInteractor> amazonPlayerInteractorProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AmazonPlayerActivity_MembersInjector(
        Providers.asDaggerProvider(presenterAmazonPlayerProvider),
        Providers.asDaggerProvider(amazonPlayerInteractorProvider),
        Providers.asDaggerProvider(openUriProvider),
        Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(AmazonPlayerActivity instance) {
    // Fields are filled in this order: presenter, interactor, URI provider, telemetry. If a
    // provider throws, the fields after it stay unset because the exception leaves the method.
    injectPresenterAmazonPlayer(instance, presenterAmazonPlayerProvider.get());
    injectAmazonPlayerInteractor(instance, amazonPlayerInteractorProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterAmazonPlayer(AmazonPlayerActivity instance,
      AmazonPlayerActivityPresenter presenterAmazonPlayer) {
    // This overwrites any value already in the field, including with null if null is passed.
    instance.presenterAmazonPlayer = presenterAmazonPlayer;
  }

  public static void injectAmazonPlayerInteractor(AmazonPlayerActivity instance,
      AmazonPlayerInteractor amazonPlayerInteractor) {
    instance.amazonPlayerInteractor = amazonPlayerInteractor;
  }

  public static void injectOpenUriProvider(AmazonPlayerActivity instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(AmazonPlayerActivity instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
