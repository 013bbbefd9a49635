/*
 * Keeps a wall post in Realm and builds it from a JSON:API resource; the list form of fromJsonApi
 * calls the single form for each entry and keeps the non-null results. Comments and likers live in
 * RealmLists. The set methods replace each list with a fresh copy, while the add and remove
 * methods edit the current list in place and skip duplicates, using equals of Comment and
 * MiniAttendee. Because MiniAttendee compares by attendee id, each attendee can appear at most
 * once among the likers added this way. getProfile falls back to the unknown profile, and
 * setProfile keeps profileId in step with the profile.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A post of a wall component: caption and picture, its author's profile, the counts of likes and
 * comments, and the user's own interactions. Equality goes by id.
 */
@RealmClass
public class Post implements RealmModel {

    /**
     * Stays -1 only on posts made with the no-arg constructor.
     */
    @PrimaryKey
    private long id = -1;

    @Index
    @SerializedName("component_id")
    private long componentId = -1;

    @Index
    @SerializedName("event_id")
    private long eventId = -1;

    /**
     * The attendee who posted.
     */
    @Index
    @SerializedName("attendee_id")
    private long attendeeId = -1;

    /**
     * Changed only through setProfile or setProfileId. fromJsonApi leaves it at -1 when the
     * resource has no profile.
     */
    @SerializedName("profile_id")
    private long profileId = -1;

    @RealmInteractorImpl.SkipDelete
    private Profile profile;

    private String caption;

    @SerializedName("picture_url")
    private String pictureUrl;

    @SerializedName("picture_alt_text")
    private String pictureAltText;

    /**
     * A boxed Boolean, so it holds null if it is set from a null value; here the getter returns it
     * as it is.
     */
    @SerializedName("picture_is_decorative")
    private Boolean pictureIsDecorative = false;

    /**
     * In seconds.
     */
    @Index
    @SerializedName("created_at")
    private long createdAt;

    /**
     * Copied from the resource. addLikerAttendee and removeLikerAttendee do not change it, so the
     * count and the liker list are kept separately.
     */
    @SerializedName("like_count")
    private long likeCount;

    /**
     * Copied from the resource. addComment and removeComment do not change it.
     */
    @SerializedName("comment_count")
    private long commentCount;

    /**
     * True when the user liked the post.
     */
    @Index
    private boolean isLiked;

    /**
     * True when the user commented on the post.
     */
    @Index
    private boolean isCommented;

    /**
     * True once the user reported the post; reported posts are hidden.
     */
    @Index
    private boolean isReporting;

    /**
     * Starts empty; fromJsonApi does not fill it.
     */
    private RealmList<Comment> comments = new RealmList<>();

    /**
     * Filled from the "liker_attendees" key or through the setter and add methods below.
     */
    @SerializedName("liker_attendees")
    private RealmList<MiniAttendee> likerAttendees = new RealmList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureAltText() {
        return pictureAltText;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    public Boolean getPictureIsDecorative() {
        return pictureIsDecorative;
    }

    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isCommented() {
        return isCommented;
    }

    public void setCommented(boolean isCommented) {
        this.isCommented = isCommented;
    }

    public boolean isReporting() {
        return isReporting;
    }

    public void setReporting(boolean isReporting) {
        this.isReporting = isReporting;
    }

    public Post() {
    }

    public Post(long id) {
        this.id = id;
    }

    @Nullable
    public static Post fromJsonApi(@Nullable PostJsonApi postJsonApi) {
        if (postJsonApi != null) {
            String id = postJsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(id)) {
                Post post = new Post(Long.parseLong(id));
                post.setComponentId(postJsonApi.getComponentId());
                post.setEventId(postJsonApi.getEventId());
                post.setAttendeeId(postJsonApi.getAttendeeId());
                post.setCaption(postJsonApi.getCaption());
                post.setPictureUrl(postJsonApi.getPictureUrl());
                post.setPictureAltText(postJsonApi.getPictureAltText());
                post.setPictureIsDecorative(postJsonApi.getPictureIsDecorative());
                post.setCreatedAt(postJsonApi.getCreatedAt());
                post.setLikeCount(postJsonApi.getLikeCount());
                post.setCommentCount(postJsonApi.getCommentCount());
                Profile profile = postJsonApi.getProfile();
                // Skipping a null profile keeps profileId at -1 instead of calling
                // setProfile(null).
                if (profile != null) {
                    post.setProfile(profile);
                }
                return post;
            }
        }
        return null;
    }

    /**
     * Entries without an id are left out.
     */
    public static List<Post> fromJsonApi(@Nullable List<? extends PostJsonApi> inputJsonApiList) {
        // Null entries and entries with an empty id are skipped, so the result may be shorter than
        // the input.
        List<Post> postList = new ArrayList<>();
        if (inputJsonApiList != null) {
            for (PostJsonApi postJsonApi : inputJsonApiList) {
                Post post = fromJsonApi(postJsonApi);
                if (post != null) {
                    postList.add(post);
                }
            }
        }
        return postList;
    }

    /**
     * Always returns a new RealmList holding the given elements; null gives an empty list.
     */
    private static <T> RealmList<T> toRealmList(@Nullable List<T> list) {
        RealmList<T> realmList = new RealmList<>();
        if (list != null) {
            realmList.addAll(list);
        }
        return realmList;
    }

    /**
     * Never null: a post without a profile shows the unknown profile.
     */
    public Profile getProfile() {
        // The fallback profile is built from profileId, which is -1 when no profile was ever set.
        return profile != null ? profile : Profile.getUnknownProfile(profileId);
    }

    /**
     * Clearing the profile also resets profileId to -1.
     */
    public void setProfile(@Nullable Profile profile) {
        this.profile = profile;
        this.profileId = profile != null ? profile.getId() : -1;
    }

    /**
     * Wraps getProfile, so the holder never gets a null profile.
     */
    public ProfileHolder getProfileHolder() {
        return new ProfileHolder(getProfile());
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change the post.
     */
    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Replaces the list object instead of clearing it, so lists handed out earlier by getComments
     * no longer reflect the post. Null gives an empty list.
     */
    public void setComments(@Nullable List<Comment> comments) {
        this.comments = toRealmList(comments);
    }

    /**
     * Adds the comments that are not in the list yet.
     */
    public void addComments(@Nullable List<Comment> comments) {
        if (comments != null) {
            for (Comment comment : comments) {
                addComment(comment);
            }
        }
    }

    /**
     * Null comments are ignored. The duplicate check uses comments.contains, so it depends on
     * Comment.equals.
     */
    public void addComment(@Nullable Comment comment) {
        if (comment != null && !comments.contains(comment)) {
            comments.add(comment);
        }
    }

    /**
     * Walks the whole list, so it removes every comment with that id, not just the first. No match
     * leaves the list unchanged.
     */
    public void removeComment(long commentId) {
        Iterator<Comment> iterator = comments.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == commentId) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MiniAttendee> getLikerAttendees() {
        return likerAttendees;
    }

    /**
     * Replaces the list object; null gives an empty list.
     */
    public void setLikerAttendees(@Nullable List<MiniAttendee> likerAttendees) {
        this.likerAttendees = toRealmList(likerAttendees);
    }

    /**
     * Adds the likers that are not in the list yet.
     */
    public void addLikerAttendeeList(@Nullable List<MiniAttendee> likerAttendees) {
        // Each add is seen by the next contains check, so two input entries for the same attendee
        // add only the first one.
        if (likerAttendees != null) {
            for (MiniAttendee likerAttendee : likerAttendees) {
                if (!this.likerAttendees.contains(likerAttendee)) {
                    this.likerAttendees.add(likerAttendee);
                }
            }
        }
    }

    /**
     * Adds the liker unless an entry for the same attendee is there already.
     */
    public void addLikerAttendee(MiniAttendee likerAttendee) {
        // contains uses MiniAttendee.equals, which compares attendee ids. An entry for the same
        // attendee under another parent therefore counts as already present.
        if (!likerAttendees.contains(likerAttendee)) {
            likerAttendees.add(likerAttendee);
        }
    }

    /**
     * Removes the entry of the same attendee.
     */
    public void removeLikerAttendee(MiniAttendee likerAttendee) {
        // List.remove(Object) drops only the first entry with that attendee id; with no match the
        // list stays as it is.
        likerAttendees.remove(likerAttendee);
    }

    @Override
    public boolean equals(Object o) {
        // hashCode hashes the same id, so the two agree.
        return o instanceof Post && ((Post) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
