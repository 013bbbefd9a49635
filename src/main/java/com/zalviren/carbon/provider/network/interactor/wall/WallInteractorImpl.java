/*
 * Handles the wall of an event component: creating posts, paging comments and likers, liking,
 * reporting, deleting and commenting. Each method gets the WallService from the injected Single
 * and sends a JSON:API request. It converts the response through WallHelper or an entity's
 * fromJsonApi, then writes the result to Realm so the stored Post, its comments and likers, and
 * the per-event liked and reported id holders match the server. The two paging methods build their
 * endpoint path here and append a caller-supplied query string, returning the page together with
 * its meta and links. Nothing runs until the returned stream is subscribed.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.DeleteCommentMeta;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.PostCommentMeta;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.request.CommentRequest;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostCreateRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.WallService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.realm.Realm;

import java.util.List;
import java.util.stream.Collectors;

public class WallInteractorImpl implements WallInteractor {

	/**
	 * Each operation reaches the service through flatMap on this Single, so it is subscribed once
	 * per request.
	 */
	private final Single<WallService> wallServiceSingle;

	/**
	 * Uses the runtime class name, so a subclass logs under its own name.
	 */
	protected final String TAG = getClass().getSimpleName();

	public static final String KEY_DYNAMIC_LAST_ID = "?last_id=";
	public static final int POST_COUNT_PER_PAGE = 20;

	public WallInteractorImpl(final Single<WallService> wallServiceSingle) {
		this.wallServiceSingle = wallServiceSingle;
	}

	@Override
	public Single<Post> createPost(long eventId, long componentId,
								   String caption, String pictureUrl, String pictureAltText) {
		// Building the request inside fromCallable defers it to subscription time. singleOrError
		// then turns the service reply into a Single that fails if the reply is empty. The parsed
		// post is saved to Realm before it is emitted.
		return Single.fromCallable(() -> {
					PostCreateRequest createRequest = new PostCreateRequest();
					createRequest.setCaption(caption);
					createRequest.setPictureUrl(pictureUrl);
					createRequest.setPictureAltText(pictureAltText);
					return createRequest;
				}).flatMap(request -> wallServiceSingle.flatMap(s -> s.createPostJsonApi(eventId, componentId, request).singleOrError())
						.flatMap(WallHelper::handlePostJsonApi)
						.flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync));
	}

	@Override
	public Single<PaginationHolder<List<Comment>>> getCommentListPage(boolean willRemove, String dynamicParams, long eventId, long componentId, long postId) {
		// willRemove chooses replace or append: true makes the fetched page the post's whole
		// comment list, false appends it to the stored comments. Profiles are saved synchronously
		// first, then the comments asynchronously, then the Post. The response stays in the
		// closure so its meta and links can be wrapped at the end.
		return getCommentListPageJsonApi(dynamicParams, eventId, componentId, postId)
				.flatMap(response -> Single.just(Comment.fromJsonApi(response))
						.flatMap(comments -> {
							// One profile per comment, so a user who commented twice appears twice
							// in this list.
							List<Profile> profiles = comments.stream()
									.map(comment -> comment.getProfileHolder().getProfile())
									.collect(Collectors.toList());
							if (ListUtils.isListNotEmpty(profiles)) {
								// Profiles are refreshed from local data and written before the
								// comments are copied. An empty page skips this step.
								ProfileHelper.updateMiniProfileListFromLocal(profiles);
								RealmInteractorImpl.copyToRealmOrUpdateSync(profiles);
							}
							return Single.just(comments);
						})
						.flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
						.flatMap(comments -> RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
							@Override
							public void onObjectResult(final Realm realm) {
								// A detached copy of the stored Post is edited and written back.
								// If the post is not stored locally, the comments are still saved
								// and returned but no post is linked to them.
								Post postFromRealm = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postId);
								if (postFromRealm != null) {
									// For example, a refresh that returns 20 comments leaves
									// exactly those 20 on the post. A later page with willRemove
									// false adds its comments after them.
									if (willRemove) {
										postFromRealm.setComments(comments);
									} else {
										postFromRealm.addComments(comments);
									}
									RealmInteractorImpl.copyToRealmOrUpdateSync(postFromRealm);
								}
							}
						}).toSingleDefault(comments))
						.flatMap(comments -> Single.just(new PaginationHolder<List<Comment>>(comments, response.getMetaJsonApi(), response.getLinkJsonApi())))
				);
	}

	@Override
	public Single<PaginationHolder<List<MiniAttendee>>> getLikerListPage(boolean willRemove, String dynamicParams, long eventId, long componentId, long postId) {
		// Attendees are built tagged with "post" and postId. This path uses the transaction
		// variant because it may delete stored likers.
		return getLikerListPageJsonApi(dynamicParams, eventId, componentId, postId)
				.flatMap(response -> Single.just(MiniAttendee.fromJsonApi(response, "post", postId))
						.flatMap(likeList -> {
							List<Profile> profiles = likeList.stream()
									.map(like -> like.getProfileHolder().getProfile())
									.collect(Collectors.toList());
							if (ListUtils.isListNotEmpty(profiles)) {
								ProfileHelper.updateMiniProfileListFromLocal(profiles);
								RealmInteractorImpl.copyToRealmOrUpdateSync(profiles);
							}
							return Single.just(likeList);
						})
						.flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
						.flatMap(likeList -> RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
							@Override
							public void onObjectResult(final Realm realm) {
								// On replace, the likers stored for this post and event are
								// deleted first. Otherwise users who have since unliked would stay
								// in Realm.
								if (willRemove) {
									List<MiniAttendee> attendeeList = AttendeeHelper.getMiniAttendeeListFromRealm(realm, "post", postId, eventId);
									if (ListUtils.isListNotEmpty(attendeeList)) {
										RealmInteractorImpl.deleteCascade(realm, attendeeList);
									}
								}
								Post postFromRealm = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postId);
								if (postFromRealm != null) {
									if (willRemove) {
										postFromRealm.setLikerAttendees(likeList);
									} else {
										postFromRealm.addLikerAttendeeList(likeList);
									}
									// Writes through the same realm, so the post update commits
									// with the deletions above in one transaction.
									RealmInteractorImpl.copyToRealmOrUpdateSync(realm, postFromRealm);
								}
							}
						}).toSingleDefault(likeList))
						.flatMap(likeList -> Single.just(new PaginationHolder<List<MiniAttendee>>(likeList, response.getMetaJsonApi(), response.getLinkJsonApi())))
				);
	}

	@Override
	public Single<Post> updateLikeStatus(long eventId, long componentId, long postId, boolean liked) {
		// Logs every argument for debugging.
		Logger.d(TAG, "updateLikeStatus() called with: " +
				"eventId = [" + eventId + "], componentId = [" + componentId + "], postId = [" + postId + "], isLiked = [" + liked + "]");
		return Single.fromCallable(() -> {
					LikeRequest likeRequest = new LikeRequest();
					likeRequest.setLiked(liked);
					return likeRequest;
				}).flatMap(request -> wallServiceSingle.flatMap(s -> s.updateLikeStatusJsonApi(eventId, componentId, postId, request).singleOrError())
						.flatMap(WallHelper::handlePostJsonApi)
						.flatMap(post -> {
							// Holds the ids of the posts liked in this event. It is created when
							// none is stored yet, then gains or loses postId according to liked
							// before being saved.
							LikedPostIds likedPostIds = WallHelper.getInteractedPostHolder(LikedPostIds.class, eventId);
							if (likedPostIds == null) {
								likedPostIds = new LikedPostIds(eventId);
							}
							if (liked) {
								likedPostIds.addLikedPostId(postId);
							} else {
								likedPostIds.removeLikedPostId(postId);
							}
							RealmInteractorImpl.copyToRealmOrUpdateSync(likedPostIds);
							// The server post is passed through WallHelper.updatePostFromRealm
							// with the event id before the current user's liker entry is adjusted.
							return Single.just(WallHelper.updatePostFromRealm(post, eventId));
						})
						.flatMap(post -> {
							// Requires a current session profile, otherwise getId throws. If no
							// liker entry can be prepared, the post's liker list is left as the
							// server sent it.
							MiniAttendee liker = AttendeeHelper.prepareLikerAttendee(eventId, postId, SessionManager.getCurrentProfile().getId());
							if (liker != null) {
								if (liked) {
									post.addLikerAttendee(liker);
								} else {
									post.removeLikerAttendee(liker);
								}
							}
							return Single.just(post);
						})
						.flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
				);
	}

	@Override
	public Completable reportPost(long eventId, long componentId, long postId) {
		// The reply body is ignored; only success matters. Afterwards postId is added to the
		// event's reported-id holder, and the stored post, if any, is marked as reporting.
		return wallServiceSingle.flatMap(s -> s.reportPostJsonApi(eventId, componentId, postId).singleOrError())
				.flatMapCompletable(empty -> RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
					@Override
					public void onObjectResult(final Realm realm) {
						// Reads the holder through the realm passed in, rather than the overload
						// without a realm used in updateLikeStatus.
						ReportedPostIds reportedPostIds = WallHelper.getInteractedPostHolder(realm, ReportedPostIds.class, eventId);
						if (reportedPostIds == null) {
							reportedPostIds = new ReportedPostIds(eventId);
						}
						reportedPostIds.addReportedId(postId);
						RealmInteractorImpl.copyToRealmOrUpdateSync(reportedPostIds);

						Post postFromRealm = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postId);
						if (postFromRealm != null) {
							postFromRealm.setReporting(true);
							RealmInteractorImpl.copyToRealmOrUpdateSync(postFromRealm);
						}

					}
				}));
	}

	@Override
	public Single<Post> deleteComment(long eventId, long componentId, long postId, long commentId) {
		return wallServiceSingle.flatMap(s -> s.deleteCommentJsonApi(eventId, componentId, postId, commentId).singleOrError())
				.flatMap(response -> WallHelper.handlePostJsonApi(response)
						.flatMap(post -> {
							// The meta buffer is decoded separately from the post. Its
							// commentExists flag is inverted before being passed on: commentExists
							// false sends true. A missing meta sends false.
							DeleteCommentMeta meta = MoshiHelper.getInstance()
									.getObjectFromJsonBuffer(response.getMeta(), DeleteCommentMeta.class);
							return WallHelper.handleCommentAddition(eventId, post, commentId, null, meta != null ? !meta.getCommentExists() : false);
						}));
	}

	@Override
	public Completable deletePost(long eventId, long componentId, long postId) {
		// The stored post is fetched without copying and cascade-deleted inside a transaction. A
		// post that is not stored locally is simply skipped.
		return wallServiceSingle.flatMap(s -> s.deletePostJsonApi(eventId, componentId, postId).singleOrError())
				.flatMapCompletable(empty -> RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
					@Override
					public void onObjectResult(final Realm realm) {
						Post postFromRealm = RealmInteractorImpl.getRealmObjectById(realm, Post.class, postId);
						if (postFromRealm != null) {
							RealmInteractorImpl.deleteCascade(realm, postFromRealm);
						}
					}
				}));
	}

	@Override
	public Single<Post> postComment(long eventId, long componentId, long postId, String text) {
		// The server reply carries the created comment, and its meta embeds the updated post. Both
		// are needed to record the addition locally.
		return Single.fromCallable(() -> {
					CommentRequest commentRequest = new CommentRequest();
					commentRequest.setCaption(text);
					return commentRequest;
				}).flatMap(request -> wallServiceSingle.flatMap(s -> s.postCommentJsonApi(eventId, componentId, postId, request).singleOrError()))
				.flatMap(response -> WallHelper.handleCommentJsonApi(response)
						.flatMap(comment -> {
							PostCommentMeta commentMeta =
									MoshiHelper.getInstance().getObjectFromJsonBuffer(response.getMeta(), PostCommentMeta.class);
							if (commentMeta != null) {
								CarbonObjectDocument<PostJsonApi> postJsonApi = commentMeta.getPost();
								if (postJsonApi != null) {
									return WallHelper.handlePostJsonApi(postJsonApi)
											.flatMap(post -> WallHelper.handleCommentAddition(eventId, post, comment.getId(), comment, false));
								}
							}
							// Reached when the meta or its embedded post is absent. The stream
							// then fails even though the server accepted the comment.
							return Single.error(new RuntimeException("Couldn't fetch post with id from post comment: " + comment.getPostId()));
						}));
	}

	private Single<CarbonArrayDocument<CommentJsonApi>> getCommentListPageJsonApi(String dynamicParams, long eventId, long componentId, long postId) {
		// The path is formatted from the ids, then dynamicParams is appended when it is non-empty.
		// For example, event 5, component 7, post 9 and "?last_id=40" give
		// "v1/events/5/components/7/posts/9/comments?last_id=40". A null or empty value appends
		// nothing.
		return wallServiceSingle.flatMap(s -> s.getCommentListJsonApi(String.format("v1/events/%1$s/components/%2$s/posts/%3$s/comments", eventId, componentId, postId)
								+ (TextUtilsFrame.isNotEmpty(dynamicParams) ? dynamicParams : ""))
						.singleOrError());
	}

	private Single<CarbonArrayDocument<MiniAttendeeJsonApi>> getLikerListPageJsonApi(String dynamicParams, long eventId, long componentId, long postId) {
		// Same construction as the comment path, but ending in /likes. Paging again comes only
		// from dynamicParams.
		return wallServiceSingle.flatMap(s -> s.getLikerListJsonApi(String.format("v1/events/%1$s/components/%2$s/posts/%3$s/likes", eventId, componentId, postId)
								+ (TextUtilsFrame.isNotEmpty(dynamicParams) ? dynamicParams : ""))
						.singleOrError());
	}

}
