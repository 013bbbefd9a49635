/*
 * Produces CommentListPresenter for Dagger using a WallPostDetailModule and providers for the
 * wall, connection and attendee interactors. Construction, whether direct or through a create
 * overload, only stores these references. Each get() pulls one interactor from every provider and
 * forwards them to the static provideCommentListPresenter, which calls the module and throws if it
 * yields null. The factory holds no presenter of its own, so whether presenters are shared depends
 * on the module and the providers.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("all")
public final class WallPostDetailModule_ProvideCommentListPresenterFactory implements Provider<CommentListPresenter> {
  /**
   * The same WallPostDetailModule type also backs the liker-list and post-detail factories; this
   * class only calls its provideCommentListPresenter.
   */
  private final WallPostDetailModule module;

  private final Provider<WallInteractor> wallInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  public WallPostDetailModule_ProvideCommentListPresenterFactory(WallPostDetailModule module,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    this.module = module;
    this.wallInteractorProvider = wallInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
  }

  @Override
  public CommentListPresenter get() {
    // Resolves wall, then connection, then attendee, matching the module method's parameter order;
    // because the three types differ, swapped arguments would not compile.
    return provideCommentListPresenter(module, wallInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get());
  }

  public static WallPostDetailModule_ProvideCommentListPresenterFactory create(
      WallPostDetailModule module,
      javax.inject.Provider<WallInteractor> wallInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider) {
    // Each javax.inject.Provider goes through Providers.asDaggerProvider so the stored fields have the
    // dagger.internal.Provider type.
    return new WallPostDetailModule_ProvideCommentListPresenterFactory(module, Providers.asDaggerProvider(wallInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider));
  }

  /**
   * Takes dagger.internal.Provider directly and stores it unchanged, so no adapter sits between
   * get() and the provider.
   */
  public static WallPostDetailModule_ProvideCommentListPresenterFactory create(
      WallPostDetailModule module, Provider<WallInteractor> wallInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new WallPostDetailModule_ProvideCommentListPresenterFactory(module, wallInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
  }

  public static CommentListPresenter provideCommentListPresenter(WallPostDetailModule instance,
      WallInteractor wallInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor) {
    // Static, so a presenter can be built from the module and ready interactors without a factory.
    // The result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentListPresenter(wallInteractor, connectionInteractor, attendeeInteractor));
  }
}
