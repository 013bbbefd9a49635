/*
 * Declares the session actions as RxJava sources keyed by event, group and session ids. Each
 * update emits a Session, while sending the desktop link only completes or fails. The attendee
 * list comes back one page at a time inside a PaginationHolder.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import androidx.annotation.Nullable;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * The user's own data on an agenda session: join, reminder, note, rating, attendees and the watch-on-desktop link.
 */
public interface SessionInteractor {

    /**
     * Emits one page only. The replace flag and search text are passed along with the three ids.
     */
    Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean replace, String search, long eventId, long groupId, long sessionId);

    Completable sendWatchOnDesktopLink(long eventId, long groupId, long sessionId, String identifier);

    /**
     * reminderOption is a nullable Integer here, unlike the plain int in updateReminder, so a join
     * change can be sent with no reminder value at all.
     */
    Single<Session> updateJoinStatusJsonApi(long eventId, long groupId, long sessionId, boolean isJoined, @Nullable Integer reminderOption);

    Single<Session> updateNote(long eventId, long groupId, long sessionId, String value);

    Single<Session> updateRate(long eventId, long groupId, long sessionId, RatingDetailItem ratingItem);

    Single<Session> updateReminder(long eventId, long groupId, long sessionId, int reminderOption);
}
