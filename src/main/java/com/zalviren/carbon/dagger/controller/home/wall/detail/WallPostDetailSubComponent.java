package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;

import dagger.Subcomponent;

/**
 * Child of the wall list subcomponent that injects a post's detail, comments and likers.
 */
@Subcomponent(modules = {WallPostDetailModule.class})
public interface WallPostDetailSubComponent {
    void inject(WallPostDetailToolbarFragment fragment);

    void inject(CommentListFragment fragment);

    void inject(LikerListFragment fragment);
}
