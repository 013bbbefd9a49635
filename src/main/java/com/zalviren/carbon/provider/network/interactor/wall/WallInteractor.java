/*
 * Declares wall operations keyed by event, component and post ids. Creating a post, liking,
 * commenting and deleting a comment each emit the Post. Reporting and deleting a post only
 * complete or fail.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * Wall posts, comments and likes of an event's wall component.
 */
public interface WallInteractor {

    Single<Post> createPost(long eventId, long componentId, String caption, String pictureUrl, String pictureAltText);

    /**
     * Comment pages and liker pages share one shape: a willRemove flag and a dynamicParams string
     * come before the ids, and each call emits one page inside a PaginationHolder.
     */
    Single<PaginationHolder<List<Comment>>> getCommentListPage(boolean willRemove, String dynamicParams, long eventId, long componentId, long postId);

    Single<PaginationHolder<List<MiniAttendee>>> getLikerListPage(boolean willRemove, String dynamicParams, long eventId, long componentId, long postId);

    Single<Post> updateLikeStatus(long eventId, long componentId, long postId, boolean liked);

    Completable reportPost(long eventId, long componentId, long postId);

    /**
     * Deleting a comment emits the whole Post rather than a bare completion, so the caller
     * receives the post after the removal.
     */
    Single<Post> deleteComment(long eventId, long componentId, long postId, long commentId);

    Completable deletePost(long eventId, long componentId, long postId);

    Single<Post> postComment(long eventId, long componentId, long postId, String text);
}
