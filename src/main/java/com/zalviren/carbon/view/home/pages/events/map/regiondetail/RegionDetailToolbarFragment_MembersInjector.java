/*
 * Gives a RegionDetailToolbarFragment its RegionDetailToolbarPresenter, stored in the field
 * presenterMapList. Both create overloads end in the constructor, which keeps the provider. Each
 * injectMembers call reads one presenter from that provider and hands it to the static setter.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RegionDetailToolbarFragment_MembersInjector
    implements MembersInjector<RegionDetailToolbarFragment> {
  private final Provider<RegionDetailToolbarPresenter> presenterMapListProvider;

  public RegionDetailToolbarFragment_MembersInjector(
      Provider<RegionDetailToolbarPresenter> presenterMapListProvider) {
    this.presenterMapListProvider = presenterMapListProvider;
  }

  public static MembersInjector<RegionDetailToolbarFragment> create(
      Provider<RegionDetailToolbarPresenter> presenterMapListProvider) {
    return new RegionDetailToolbarFragment_MembersInjector(presenterMapListProvider);
  }

  /**
   * Accepts a javax.inject provider and passes it through Providers.asDaggerProvider, so it reaches the same
   * constructor as the other overload.
   */
  public static MembersInjector<RegionDetailToolbarFragment> create(
      javax.inject.Provider<RegionDetailToolbarPresenter> presenterMapListProvider) {
    return new RegionDetailToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterMapListProvider));
  }

  @Override
  public void injectMembers(RegionDetailToolbarFragment instance) {
    // The provider decides whether repeated injections get the same presenter or a new one; this
    // method just takes whatever get returns.
    injectPresenterMapList(instance, presenterMapListProvider.get());
  }

  public static void injectPresenterMapList(RegionDetailToolbarFragment instance,
      RegionDetailToolbarPresenter presenterMapList) {
    // Plain field write with no null check, so a null presenter is stored as it is.
    instance.presenterMapList = presenterMapList;
  }
}
