/*
 * Sets three fields of a LobbyHappeningNowFragment. The telemetry listener and a happening-now
 * presenter go through the static setters of two other injector classes, and the lobby presenter
 * goes through the setter here. The create overloads store the three providers, converting
 * javax.inject ones, and injectMembers reads them in turn. Passing this fragment to the other
 * classes' setters requires it to be assignable to their parameter types.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyHappeningNowFragment_MembersInjector
    implements MembersInjector<LobbyHappeningNowFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Typed as HappeningNowFragmentPresenter, not the lobby presenter; both kinds of presenter end
   * up on the same fragment.
   */
  private final Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider;

  private final Provider<LobbyHappeningNowPresenter> lobbyHappeningNowPresenterProvider;

  public LobbyHappeningNowFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider,
      Provider<LobbyHappeningNowPresenter> lobbyHappeningNowPresenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterHappeningNowProvider = presenterHappeningNowProvider;
    this.lobbyHappeningNowPresenterProvider = lobbyHappeningNowPresenterProvider;
  }

  public static MembersInjector<LobbyHappeningNowFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider,
      Provider<LobbyHappeningNowPresenter> lobbyHappeningNowPresenterProvider) {
    return new LobbyHappeningNowFragment_MembersInjector(telemetryProvider,
        presenterHappeningNowProvider, lobbyHappeningNowPresenterProvider);
  }

  public static MembersInjector<LobbyHappeningNowFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider,
      javax.inject.Provider<LobbyHappeningNowPresenter> lobbyHappeningNowPresenterProvider) {
    return new LobbyHappeningNowFragment_MembersInjector(Providers.asDaggerProvider(telemetryProvider),
        Providers.asDaggerProvider(presenterHappeningNowProvider), Providers.asDaggerProvider(lobbyHappeningNowPresenterProvider));
  }

  @Override
  public void injectMembers(LobbyHappeningNowFragment instance) {
    // Order matters only when something fails: telemetry is set first, then the happening-now
    // presenter, then the lobby presenter, so a throwing get() leaves the later fields unset.
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    // Delegates to another injector's setter instead of assigning here, so that class decides
    // which field receives the presenter.
    BaseHappeningNowFragment_MembersInjector.injectPresenterHappeningNow(instance,
        presenterHappeningNowProvider.get());
    injectLobbyHappeningNowPresenter(instance, lobbyHappeningNowPresenterProvider.get());
  }

  public static void injectLobbyHappeningNowPresenter(LobbyHappeningNowFragment instance,
      LobbyHappeningNowPresenter lobbyHappeningNowPresenter) {
    // This is the only field written by a setter of this class.
    instance.lobbyHappeningNowPresenter = lobbyHappeningNowPresenter;
  }
}
