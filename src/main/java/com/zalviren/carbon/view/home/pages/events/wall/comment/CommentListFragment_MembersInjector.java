/*
 * Injects a CommentListFragment's two fields, presenterCommentList and telemetry, from two
 * providers stored when the injector is built. injectMembers sets the presenter before the
 * telemetry listener, each through a public static setter that can also be called on its own to
 * overwrite a single field. The create overload taking javax.inject providers wraps them with
 * Providers.asDaggerProvider, so both overloads end in the same constructor and field types.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentListPresenter> presenterCommentListProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public CommentListFragment_MembersInjector(
      Provider<CommentListPresenter> presenterCommentListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterCommentListProvider = presenterCommentListProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CommentListFragment> create(
      Provider<CommentListPresenter> presenterCommentListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new CommentListFragment_MembersInjector(presenterCommentListProvider, telemetryProvider);
  }

  public static MembersInjector<CommentListFragment> create(
      javax.inject.Provider<CommentListPresenter> presenterCommentListProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new CommentListFragment_MembersInjector(Providers.asDaggerProvider(presenterCommentListProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    injectPresenterCommentList(instance, presenterCommentListProvider.get());
    // If the presenter provider throws, this line never runs and telemetry stays unset. The two
    // fields are filled one after the other with no rollback.
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterCommentList(CommentListFragment instance,
      CommentListPresenter presenterCommentList) {
    instance.presenterCommentList = presenterCommentList;
  }

  public static void injectTelemetry(CommentListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
