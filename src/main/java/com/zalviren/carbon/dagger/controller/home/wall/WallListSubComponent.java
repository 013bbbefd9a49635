package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the event wall and creates the post
 * creation and post detail children.
 */
@Subcomponent(modules = {WallListModule.class})
public interface WallListSubComponent {
    PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module);

    WallPostDetailSubComponent createWallPostDetailSubComponent(WallPostDetailModule module);

    void inject(WallToolbarFragment fragment);

    void inject(WallListFragment fragment);
}
