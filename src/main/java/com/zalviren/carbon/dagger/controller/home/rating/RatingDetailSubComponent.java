package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.view.rating.RatingDetailFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component that injects the rating detail screen.
 */
@Subcomponent(modules = {RatingModule.class})
public interface RatingDetailSubComponent {
    void inject(RatingDetailFragment fragment);
}
