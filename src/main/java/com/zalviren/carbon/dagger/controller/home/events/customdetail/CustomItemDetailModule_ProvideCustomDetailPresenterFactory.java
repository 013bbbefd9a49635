/*
 * Supplies CustomDetailPresenter instances to Dagger by way of CustomItemDetailModule. Each get()
 * takes one EventInteractor and one ItemInteractor from the stored providers. It passes them with
 * the module to the static provide method, which calls the module's provider method and rejects
 * null. That module method builds a new CustomDetailPresenterImpl each time, so every get()
 * returns a distinct presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomItemDetailModule_ProvideCustomDetailPresenterFactory implements Provider<CustomDetailPresenter> {

  /**
   * CustomItemDetailModule has no fields, so sharing one instance across all get() calls carries
   * no state between presenters.
   */
  private final CustomItemDetailModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<ItemInteractor> itemInteractorProvider;

  public CustomItemDetailModule_ProvideCustomDetailPresenterFactory(CustomItemDetailModule module,
                                                                    Provider<EventInteractor> eventInteractorProvider,
                                                                    Provider<ItemInteractor> itemInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.itemInteractorProvider = itemInteractorProvider;
  }

  @Override
  public CustomDetailPresenter get() {
    // The event interactor is requested before the item interactor. If either provider throws, no
    // presenter is built.
    return provideCustomDetailPresenter(module, eventInteractorProvider.get(), itemInteractorProvider.get());
  }

  /**
   * javax.inject providers pass through Providers.asDaggerProvider before they are stored. The dagger.internal
   * overload below stores its providers directly.
   */
  public static CustomItemDetailModule_ProvideCustomDetailPresenterFactory create(CustomItemDetailModule module,
                                                                                  javax.inject.Provider<EventInteractor> eventInteractorProvider,
                                                                                  javax.inject.Provider<ItemInteractor> itemInteractorProvider) {
    return new CustomItemDetailModule_ProvideCustomDetailPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(itemInteractorProvider));
  }

  /**
   * Both create overloads end in the public constructor, which callers can also invoke directly
   * with dagger.internal providers.
   */
  public static CustomItemDetailModule_ProvideCustomDetailPresenterFactory create(CustomItemDetailModule module,
                                                                                  Provider<EventInteractor> eventInteractorProvider,
                                                                                  Provider<ItemInteractor> itemInteractorProvider) {
    return new CustomItemDetailModule_ProvideCustomDetailPresenterFactory(module, eventInteractorProvider, itemInteractorProvider);
  }

  /**
   * Usable without a factory when both interactors are already at hand. CustomItemDetailModule
   * returns a newly constructed object, so the null check passes for that module.
   */
  public static CustomDetailPresenter provideCustomDetailPresenter(CustomItemDetailModule instance,
                                                                   EventInteractor eventInteractor,
                                                                   ItemInteractor itemInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomDetailPresenter(eventInteractor, itemInteractor));
  }
}
