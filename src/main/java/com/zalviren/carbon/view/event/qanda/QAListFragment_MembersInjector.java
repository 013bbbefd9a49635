/*
 * Sets a QAListFragment's presenterQA field from a stored provider of QAListFragmentPresenter.
 * Either create overload builds the injector. injectMembers obtains a presenter from the provider
 * on every call and assigns it through injectPresenterQA, the same static setter that is available
 * for direct use.
 */
package com.zalviren.carbon.view.event.qanda;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class QAListFragment_MembersInjector implements MembersInjector<QAListFragment> {
  private final Provider<QAListFragmentPresenter> presenterQAProvider;

  public QAListFragment_MembersInjector(Provider<QAListFragmentPresenter> presenterQAProvider) {
    this.presenterQAProvider = presenterQAProvider;
  }

  public static MembersInjector<QAListFragment> create(
      Provider<QAListFragmentPresenter> presenterQAProvider) {
    return new QAListFragment_MembersInjector(presenterQAProvider);
  }

  public static MembersInjector<QAListFragment> create(
      javax.inject.Provider<QAListFragmentPresenter> presenterQAProvider) {
    // javax.inject providers go through Providers.asDaggerProvider first to match the constructor's parameter
    // type.
    return new QAListFragment_MembersInjector(Providers.asDaggerProvider(presenterQAProvider));
  }

  @Override
  public void injectMembers(QAListFragment instance) {
    // Injecting the same fragment twice calls the provider again and overwrites whatever
    // presenterQA held before.
    injectPresenterQA(instance, presenterQAProvider.get());
  }

  public static void injectPresenterQA(QAListFragment instance,
      QAListFragmentPresenter presenterQA) {
    instance.presenterQA = presenterQA;
  }
}
