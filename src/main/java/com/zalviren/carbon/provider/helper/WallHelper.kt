/*
 * Keeps wall posts and comments in the local Realm store in step with incoming data and with
 * per-event holders listing which posts the user reported, liked or commented. Public entry points
 * either open the default Realm for one call and close it through use, or take a caller's Realm.
 * The holders' id lists are merged onto incoming Post objects before those posts are written back.
 * Rx Single chains wrap parsing, merging and saving, and changes are announced on the shared event
 * bus after the writes.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.model.entity.CommentedPostIds
import com.zalviren.carbon.model.entity.LikedPostIds
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.ReportedPostIds
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi
import com.zalviren.carbon.model.event.InsertCommentEvent
import com.zalviren.carbon.model.event.UpdateCommentEvent
import com.zalviren.carbon.model.event.UpdatePostListEvent
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.base.BasePresenterImpl

import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmModel

import kotlin.jvm.JvmStatic

object WallHelper {

    /**
     * The bus manager is fetched once, when the object is first initialised, and every
     * postBusEvent call reuses it.
     */
    private val EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager()

    @JvmStatic
    fun <T : RealmModel> getInteractedPostHolder(inputClass: Class<T>, eventId: Long): T? {
        // Opens the default Realm only for this lookup and returns whatever the realm-taking
        // overload produces before use closes the instance.
        return Realm.getDefaultInstance().use {
            getInteractedPostHolder(it, inputClass, eventId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentList(postId: Long): ArrayList<Comment> {
        return Realm.getDefaultInstance().use {
            getPostCommentList(it, postId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfAttendee(attendeeId: Long, postId: Long): List<Comment> {
        return Realm.getDefaultInstance().use {
            getPostCommentListOfAttendee(it, attendeeId, postId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfCurrentUser(eventId: Long, postId: Long): List<Comment> {
        return Realm.getDefaultInstance().use {
            getPostCommentListOfCurrentUser(it, eventId, postId)
        }
    }

    @JvmStatic
    fun updatePostFromRealm(post: Post, eventId: Long): Post {
        return Realm.getDefaultInstance().use {
            updatePostFromRealm(it, post, eventId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentList(
        realm: Realm,
        postId: Long
    ): ArrayList<Comment> {
        // The raw query result is live, and it is passed through copyArrayListProperties so the
        // caller gets an ArrayList back.
        return RealmInteractorImpl.copyArrayListProperties(
            realm, getPostCommentListFromRealm(
                realm, postId
            )
        )
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfAttendee(
        realm: Realm,
        attendeeId: Long,
        postId: Long
    ): List<Comment> {
        val comments = mutableListOf<Comment>()
        // Both filters use string field names, so renaming attendeeId or postId on Comment breaks
        // this query only at runtime.
        val realmResults = realm.where(Comment::class.java).equalTo("attendeeId", attendeeId)
            .equalTo("postId", postId).findAll()
        val results = RealmInteractorImpl.copyArrayListProperties(realm, realmResults)
        // A fresh mutable list is returned either way; it is simply left empty when no comment
        // matches.
        if (ListUtils.isListNotEmpty(results))
            comments.addAll(results)
        return comments
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfCurrentUser(
        realm: Realm,
        eventId: Long,
        postId: Long
    ): List<Comment> {
        // If the current user has no attendee record for this event, the method falls through and
        // returns an empty list rather than null.
        val currentUserAttendee = AttendeeHelper.getMyEventAttendee(realm, eventId)
        currentUserAttendee?.let {
            return getPostCommentListOfAttendee(
                realm, it.id, postId
            )
        }
        return arrayListOf()
    }

    private fun updatePostFromRealm(
        realm: Realm,
        post: Post,
        eventId: Long,
        reportedIds: MutableList<Long> = arrayListOf(),
        likedIds: MutableList<Long> = arrayListOf(),
        commentedIds: MutableList<Long> = arrayListOf(),
        checkInteraction: Boolean = true
    ): Post {
        // The same post instance is mutated and returned. With the default empty lists and
        // checkInteraction true, the holders are read on every call; the batch path passes
        // pre-filled lists and false so that the holders are read only once.
        val postId = post.id
        if (checkInteraction) {
            handlePostInteractionIds(realm, eventId, reportedIds, likedIds, commentedIds)
        }
        // if some posts are marked, assign properties to it (from existing in-memory values)
        if (ListUtils.isListNotEmpty(reportedIds) ||
            ListUtils.isListNotEmpty(likedIds) ||
            ListUtils.isListNotEmpty(commentedIds)
        ) {
            // Flags are only overwritten when at least one list has entries. For example, with
            // likedIds = [5] and a post id of 7, all three flags become false; when all three
            // lists are empty, the post keeps its incoming flags.
            post.isReporting = reportedIds.contains(postId)
            post.isLiked = likedIds.contains(postId)
            post.isCommented = commentedIds.contains(postId)
        }
        // get from realm and re-apply persisted values
        val persistedPost =
            RealmInteractorImpl.getAndCopyFromRealmById(realm, Post::class.java, postId)
        // The stored comments and likers replace the incoming ones; if no stored post has this id,
        // the incoming values stay.
        persistedPost?.let {
            post.comments = it.comments
            post.likerAttendees = it.likerAttendees
        }
        return post
    }

    @JvmStatic
    fun <T : RealmModel> getInteractedPostHolder(
        realm: Realm,
        inputClass: Class<T>,
        eventId: Long
    ): T? {
        val interactedPostHolderFromRealm = getInteractedPostHolderFromRealm(
            realm,
            inputClass,
            eventId
        )
        return RealmInteractorImpl.copyObjectProperties(realm, interactedPostHolderFromRealm)
    }

    @JvmStatic
    fun <T : RealmModel> getInteractedPostHolderFromRealm(
        realm: Realm,
        inputClass: Class<T>,
        eventId: Long
    ): T? {
        // Holder ids are strings built from the event id, so event 42 looks up the id "42".
        return realm.where(inputClass).equalTo("id", getInteractedPostHolderId(eventId)).findFirst()
    }

    @JvmStatic
    fun getInteractedPostHolderId(parentId: Long): String {
        return parentId.toString()
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListFromRealm(realm: Realm, postId: Long): List<Comment> {
        // Returns live query results typed as List, which are only usable while the given realm is
        // open.
        return realm.where(Comment::class.java).equalTo("postId", postId).findAll()
    }

    @JvmStatic
    @Synchronized
    fun handleCommentAddition(
        eventId: Long,
        inputPost: Post,
        commentId: Long,
        comment: Comment?,
        removeFromCommentedPostIds: Boolean
    ): Single<Post> {
        // A non-null comment selects the add path. A null comment selects deletion of commentId,
        // and only then does removeFromCommentedPostIds matter.
        return Single.fromCallable {
            inputPost
        }.flatMap { post ->
            Realm.getDefaultInstance().use {
                val postId = post.id

                // declare interaction depending on whether it is create or delete comment path
                var commentedPostHolder =
                    eventId.let { eo -> getInteractedPostHolder(CommentedPostIds::class.java, eo) }
                // If no holder exists yet for this event, a new one keyed by eventId is created
                // and saved below.
                if (commentedPostHolder == null) {
                    commentedPostHolder =
                        CommentedPostIds(eventId)
                }
                // The holder is written before updatePostFromRealm runs, so the isCommented flag
                // it re-reads already reflects this change.
                comment?.let {
                    commentedPostHolder!!.addCommentedPostId(postId)
                } ?: run {
                    if (removeFromCommentedPostIds) {
                        commentedPostHolder!!.removeCommentedPostId(postId)
                    }
                }
                // update list
                RealmInteractorImpl.copyToRealmOrUpdateSync(commentedPostHolder)

                // re-add interactions to local changes
                updatePostFromRealm(post, eventId)

                // update post comments
                comment?.let {
                    post.addComment(comment)
                } ?: run {
                    // Deletion runs in a transaction on the outer Realm. A comment that is not
                    // found is skipped, but it is still removed from the post's in-memory list.
                    it.executeTransaction { transactionRealm ->
                        val persistedComment = RealmInteractorImpl.getRealmObjectById(
                            transactionRealm,
                            Comment::class.java,
                            commentId
                        )
                        persistedComment?.let { RealmInteractorImpl.deleteCascade(transactionRealm, it) }
                    }
                    post.removeComment(commentId)
                }
                // update post
                RealmInteractorImpl.copyToRealmOrUpdateSync(post)
                // post event
                val busEvent = comment?.let {
                    // An insert event carries the full comment. A deletion sends a placeholder
                    // Comment holding only id and postId, together with the true flag.
                    InsertCommentEvent(it)
                } ?: UpdateCommentEvent(
                    Comment().apply {
                        this.id = commentId
                        this.postId = postId
                    }, true
                )
                postBusEvent(busEvent)
                // The post emitted here is the in-memory object that was just saved.
                Single.just(post)
            }
        }
    }

    @JvmStatic
    fun handleCommentJsonApi(inputResponse: CarbonObjectDocument<CommentJsonApi>): Single<Comment> {
        // Only the author profile is merged with local data and saved; the parsed comment itself
        // is returned without being stored. A failed parse becomes a Single error.
        return Single.fromCallable { inputResponse }
            .flatMap { response ->
                val comment = Comment.fromJsonApi(response.get())
                if (comment != null) {
                    val commentProfile = comment.profileHolder.profile
                    ProfileHelper.updateMiniProfileFromLocal(commentProfile)
                    RealmInteractorImpl.copyToRealmOrUpdateSync(commentProfile)
                    Single.just(comment)
                } else Single.error(NullPointerException("couldn't fetch comment"))
            }
    }

    /**
     * Holder ids are appended to the given lists, which are never cleared, and a missing holder
     * leaves its list unchanged.
     */
    private fun handlePostInteractionIds(
        realm: Realm,
        eventId: Long,
        reportedIds: MutableList<Long>,
        likedIds: MutableList<Long>,
        commentedIds: MutableList<Long>
    ) {
        // get dependent posts, i.e. those posts that are marked as reportedIds
        getInteractedPostHolder(
            realm,
            ReportedPostIds::class.java, eventId
        )?.let { interactionReportedHolder ->
            reportedIds.addAll(interactionReportedHolder.reportedPostIds)
        }
        getInteractedPostHolder(
            realm,
            LikedPostIds::class.java, eventId
        )?.let { interactionLikedHolder ->
            likedIds.addAll(interactionLikedHolder.interactedPostIds)
        }
        getInteractedPostHolder(
            realm,
            CommentedPostIds::class.java, eventId
        )?.let { interactionCommentedHolder ->
            commentedIds.addAll(interactionCommentedHolder.interactedPostIds)
        }
    }

    @JvmStatic
    fun handlePostJsonApi(inputPostResponse: CarbonObjectDocument<PostJsonApi>): Single<Post> {
        // Mirrors handleCommentJsonApi for posts: only the author profile is stored, and the post
        // is emitted unsaved.
        return Single.fromCallable { inputPostResponse }
            .flatMap { postResponse ->
                val post = Post.fromJsonApi(postResponse.get())
                if (post != null) {
                    val postProfile = post.profileHolder.profile
                    ProfileHelper.updateMiniProfileFromLocal(postProfile)
                    RealmInteractorImpl.copyToRealmOrUpdateSync(postProfile)
                    Single.just(post)
                } else Single.error(NullPointerException("couldn't fetch post"))
            }
    }

    @JvmStatic
    fun loadPost(inputPost: Post, eventId: Long): Single<Post> {
        // Interaction flags and stored comments are merged in first, and the result is whatever
        // copyToRealmOrUpdateAsync emits for the merged post.
        return Single.fromCallable { inputPost }
            .flatMap { post ->
                Single.just(
                    updatePostFromRealm(post, eventId)
                )
            }.flatMap{
                RealmInteractorImpl.copyToRealmOrUpdateAsync(it)
            }
    }

    @JvmStatic
    fun loadPostList(inputList: List<Post>?, eventId: Long, componentId: Long): Single<List<Post>> {
        // A null input list becomes an empty list, which then skips the update event.
        return Single.fromCallable {
            updatePostListFromRealm(inputList, eventId)
        }.flatMap{
            RealmInteractorImpl.copyToRealmOrUpdateAsync(it)
        }.flatMap { posts ->
            if (ListUtils.isListNotEmpty(posts)) {
                // The event carries componentId and is posted only after the save and only for a
                // non-empty list.
                postBusEvent(UpdatePostListEvent(componentId))
            }
            Single.just(posts)
        }
    }

    private fun postBusEvent(message: Any) {
        EVENT_BUS_MANAGER.post(message)
    }

    @JvmStatic
    @Synchronized
    fun updatePostListFromRealm(
        inputList: List<Post>?,
        eventId: Long
    ): List<Post> {
        // The three holders are read once for the whole batch and then applied to each post with
        // checkInteraction false; the posts are mutated in place and the same list is returned.
        if (inputList != null) {
            Realm.getDefaultInstance().use { realm ->
                val reportedIds: MutableList<Long> = ArrayList()
                val likedIds: MutableList<Long> = ArrayList()
                val commentedIds: MutableList<Long> = ArrayList()

                // re-add interactions for all
                handlePostInteractionIds(realm, eventId, reportedIds, likedIds, commentedIds)

                for (inputPost in inputList) {
                    updatePostFromRealm(
                        realm,
                        inputPost,
                        eventId,
                        reportedIds,
                        likedIds,
                        commentedIds,
                        false
                    )
                }
            }
            return inputList
        }

        return ArrayList()
    }
}
