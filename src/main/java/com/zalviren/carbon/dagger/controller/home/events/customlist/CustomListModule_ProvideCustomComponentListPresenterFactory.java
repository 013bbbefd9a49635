/*
 * Supplies a CustomComponentListPresenter on request by pulling an EventInteractor from the held
 * provider and handing it to CustomListModule's provider method, then rejecting a null result. The
 * two create overloads only build factory instances. The static
 * provideCustomComponentListPresenter holds the module call, shared by get() and by outside
 * callers.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomListModule_ProvideCustomComponentListPresenterFactory implements Provider {
  /**
   * Module instance whose provider method does the actual construction; it is kept for the
   * factory's whole lifetime.
   */
  private final CustomListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public CustomListModule_ProvideCustomComponentListPresenterFactory(CustomListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Asks the provider for an EventInteractor on every call and runs the module method again, so
   * this class caches nothing; any reuse depends on the provider and the module.
   */
  @Override
  public CustomComponentListPresenter get() {
    return provideCustomComponentListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments. The argument goes through Providers.asDaggerProvider so it fits
   * the field type.
   */
  public static CustomListModule_ProvideCustomComponentListPresenterFactory create(CustomListModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new CustomListModule_ProvideCustomComponentListPresenterFactory(module,
        Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static CustomListModule_ProvideCustomComponentListPresenterFactory create(CustomListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new CustomListModule_ProvideCustomComponentListPresenterFactory(module, eventInteractorProvider);
  }

  /** Proxies {@link CustomListModule#provideCustomComponentListPresenter(EventInteractor)}. */
  public static CustomComponentListPresenter provideCustomComponentListPresenter(
      CustomListModule instance, EventInteractor eventInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomComponentListPresenter(eventInteractor));
  }
}
