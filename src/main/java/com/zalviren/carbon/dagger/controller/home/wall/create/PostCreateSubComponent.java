package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;

import dagger.Subcomponent;

/**
 * Child of the wall list subcomponent that injects the post creation toolbar.
 */
@Subcomponent(modules = {PostCreateModule.class})
public interface PostCreateSubComponent {
    void inject(PostCreateToolbarFragment fragment);
}
