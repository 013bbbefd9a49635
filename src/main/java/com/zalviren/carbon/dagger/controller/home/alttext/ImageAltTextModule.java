/*
 * Dagger module that binds ImageAltTextToolbarPresenter to a newly constructed
 * ImageAltTextToolbarFragmentPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.alttext;

import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragmentPresenterImpl;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarPresenter;

import dagger.Provides;

@dagger.Module
public class ImageAltTextModule {

    /**
     * The method carries no scope annotation and builds a new presenter on each call.
     */
    @Provides
    ImageAltTextToolbarPresenter provideImageAltTextPresenter() {
        return new ImageAltTextToolbarFragmentPresenterImpl();
    }
}
