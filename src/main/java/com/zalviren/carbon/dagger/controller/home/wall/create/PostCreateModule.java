package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.Provides;

/**
 * Presenter of the wall post creation toolbar. The method is unscoped, so each request builds a
 * new presenter.
 */
@dagger.Module
public class PostCreateModule {

    @Provides
    PostCreateToolbarPresenter providePostCreateToolbarPresenter(WallInteractor wallInteractor,
                                                                 UploadInteractor uploadInteractor) {
        return new PostCreateToolbarFragmentPresenterImpl(wallInteractor, uploadInteractor);
    }
}
