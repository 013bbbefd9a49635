/*
 * Fetches pages of a session's attendees and changes the current user's join status, note, rating
 * and reminder for one session through a remote service, mirroring every result into the local
 * Realm store. Each call builds its request inside a Single and obtains the service by flatMapping
 * sessionServiceSingle, so nothing is sent until the returned stream is subscribed. Every mutating
 * call turns the JSON:API reply into a SessionExchange and passes it to handleSessionExchange,
 * which loads the stored Session by id, attaches the exchange and saves it. Join and rating
 * replies then copy server counts onto that Session and save again, while join and reminder
 * replies also go through SessionHelper.handleSessionReminder.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.ConflictedSession;
import com.zalviren.carbon.model.entity.ConflictedSessionHolder;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseRateJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.ErrorMetaJsonApi;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.request.BaseReminderRequest;
import com.zalviren.carbon.model.request.JoinSessionRequest;
import com.zalviren.carbon.model.request.WatchOnDesktopReq;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

import java.util.List;

public class SessionInteractorImpl implements SessionInteractor {

    /**
     * Each network chain flatMaps on this Single, so the service is resolved per subscription of
     * the returned stream rather than when the method is called.
     */
    private final Single<SessionService> sessionServiceSingle;
    /**
     * Used only by getAttendeeListPage, to clear and fill the stored attendee list kept for a
     * group and session under holder type 2.
     */
    private final AttendeeHolderInteractor attendeeHolderInteractor;

    public SessionInteractorImpl(Single<SessionService> sessionServiceSingle,
                                 AttendeeHolderInteractor attendeeHolderInteractor) {
        this.sessionServiceSingle = sessionServiceSingle;
        this.attendeeHolderInteractor = attendeeHolderInteractor;
    }

    /**
     * Builds the relative path from the three ids; for example eventId 5, groupId 7 and sessionId
     * 9 give v1/events/5/components/7/sessions/9/attendees. A non-empty search string is appended
     * verbatim with no separator, so any query delimiter must already be part of it. singleOrError
     * turns the service stream into a Single and fails if it emits no item or more than one.
     */
    private Single<CarbonArrayDocument<AttendeeJsonApi>> getSessionParticipantListPage(String search,
                                                                                       long eventId,
                                                                                       long groupId,
                                                                                       long sessionId) {

        return sessionServiceSingle.flatMap(el -> el.getSessionParticipantList(
                        String.format("v1/events/%1$s/components/%2$s/sessions/%3$s/attendees",
                                eventId, groupId, sessionId) +
                                (!TextUtilsFrame.isNotEmpty(search) ? "" : search))
                .singleOrError());
    }

    /**
     * Converts the page into Attendee objects, merges them with what Realm already holds, stores
     * them under the session's holder and wraps them with the page's meta and links so callers can
     * request the next page.
     */
    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(final boolean replace,
                                                                        String search,
                                                                        long eventId,
                                                                        long groupId,
                                                                        long sessionId) {
        // holder type 2 is used for session attendees
        return getSessionParticipantListPage(search, eventId, groupId, sessionId)
                .flatMap(document -> Single.just(Attendee.fromJsonApi(document))
                        .flatMap(el -> Single.just(AttendeeHelper.updateAttendeeListFromRealm(el)))
                        .flatMap(el -> {
                            // When replace is true the stored holder entries are removed first;
                            // andThen makes the insert below wait for that removal, otherwise the
                            // fresh page could be deleted together with the old one.
                            if (replace) {
                                return attendeeHolderInteractor
                                        .removeHolderAttendeesAsync(2, groupId, sessionId)
                                        .andThen(Single.just(el));
                            } else {
                                return Single.just(el);
                            }
                        })
                        .flatMap(el -> attendeeHolderInteractor.insertHolderAttendeesAsync(2,
                                        groupId, sessionId, el, false)
                                .andThen(Single.just(el)))
                        .flatMap(el -> Single.just(new PaginationHolder<>(el,
                                document.getMetaJsonApi(),
                                document.getLinkJsonApi()))));

    }

    /**
     * Opens the default Realm in try-with-resources, so it is closed once the result has been
     * emitted. If no Session with this id is stored the Single fails with a NullPointerException
     * and nothing is written. A null exchange leaves the stored Session unchanged and simply emits
     * it as read.
     */
    private Single<Session> handleSessionExchange(final long sessionId,
                                                  @Nullable final SessionExchange sessionExchange) {
        return Single.create(emitter -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm,
                        Session.class, sessionId);
                if (session == null) {
                    emitter.onError(new NullPointerException("session is null with id: " + sessionId));
                } else {
                    if (sessionExchange != null) {
                        session.setSessionExchange(sessionExchange);
                        RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                    }
                    emitter.onSuccess(session);
                }
            }
        });
    }

    /**
     * The request carries the identifier plus the device's current timezone id, built at
     * subscription time; ignoreElement drops the reply body, so callers only see completion or an
     * error.
     */
    @Override
    public Completable sendWatchOnDesktopLink(final long eventId, final long groupId, final long sessionId,
                                              final String identifier) {

        return Single
                .fromCallable(() -> new WatchOnDesktopReq(identifier, DateHelper.getCurrentTimezoneId()))
                .flatMap(el -> sessionServiceSingle.flatMap(service -> service
                        .sendWatchOnDesktopLinkJsonApi(eventId, groupId, sessionId, el).singleOrError()))
                .ignoreElement();
    }

    /**
     * Leaving a session sends only the joined flag; a reminder time is added only when joining
     * with a non-null option.
     */
    @Override
    public Single<Session> updateJoinStatusJsonApi(long eventId, long groupId, long sessionId,
                                                   boolean isJoined, @Nullable Integer reminderOption) {
        return Single
                .fromCallable(() -> {
                    final JoinSessionRequest request = new JoinSessionRequest();
                    request.setJoined(isJoined);
                    if (isJoined && reminderOption != null) {
                        // Any option other than NO_REMINDER is multiplied by 60, so 15 is sent as
                        // 900, while the NO_REMINDER value is passed through unchanged.
                        if (reminderOption != ReminderOption.NO_REMINDER.getValue()) {
                            request.setReminderTime(reminderOption * 60);
                        } else {
                            request.setReminderTime(reminderOption);
                        }
                    }
                    return request;
                })
                .flatMap(el -> sessionServiceSingle.flatMap(service -> service
                        .updateJoinStatusJsonApi(eventId, groupId, sessionId, el).singleOrError()))
                .flatMap(document -> {
                    final SessionExchangeJoinJsonApi sessionExchangeJoinJsonApi = document.get();
                    final SessionExchange sessionExchange = SessionExchange.fromJsonApi(sessionExchangeJoinJsonApi);
                    // The exchange is written to Realm before the error check below, so the stored
                    // Session reflects the server reply even when that reply carries an error.
                    return handleSessionExchange(sessionId, sessionExchange)
                            .flatMap(el -> {
                                final ErrorMetaJsonApi errorMetaJsonApi = document.getFirstErrorMetaJsonApi();
                                // An error meta turns the result into an OnPurposeException with
                                // the reply's code, title and message, and the reminder step below
                                // is skipped. For the session-conflict code the attached data is a
                                // ConflictedSessionHolder built from the error meta's array data;
                                // for any other code it is the updated Session.
                                if (errorMetaJsonApi != null) {
                                    final Object errorData;
                                    if ("v1/sessions#join#session_conflict".equals(document.getRetCode())) {
                                        final ConflictedSessionHolder conflictedSessionHolder =
                                                new ConflictedSessionHolder(
                                                        ConflictedSession.fromJsonApi(errorMetaJsonApi.getArrayDocumentData()));
                                        errorData = conflictedSessionHolder;
                                    } else {
                                        errorData = el;
                                    }
                                    return Single.error(new OnPurposeException(document.getRetCode(),
                                            document.getRetTitle(), document.getRetMessage(), errorData));
                                }
                                final SessionJoinJsonApi sessionJoinJsonApi =
                                        sessionExchangeJoinJsonApi.getSessionJoinJsonApi();
                                // When the reply includes join data, the server's attendee count
                                // is copied onto the Session and saved again; otherwise the
                                // Session is passed on as it stands.
                                if (sessionJoinJsonApi != null) {
                                    el.setAttendeeCount(sessionJoinJsonApi.getAttendeeCount());
                                    return RealmInteractorImpl.copyToRealmOrUpdateAsync(el);
                                }
                                return Single.just(el);
                            })
                            .flatMap(el -> SessionHelper.handleSessionReminder(el, sessionExchange)
                                    .toSingleDefault(el));
                });
    }

    /**
     * Sends the note text and stores the exchange from the reply; no counts or reminders are
     * touched here.
     */
    @Override
    public Single<Session> updateNote(final long eventId, final long groupId, final long sessionId,
                                      final String value) {
        return Single
                .fromCallable(() -> new BaseNoteRequest(value))
                .flatMap(el -> sessionServiceSingle.flatMap(service -> service
                        .updateNoteJsonApi(eventId, groupId, sessionId, el).singleOrError()))
                .flatMap(document -> handleSessionExchange(sessionId,
                        SessionExchange.fromJsonApi(document.get())));
    }

    /**
     * The rating is cast to int, dropping any fractional part, so 4.7 is sent as 4. The review
     * text is sent only when reviews are enabled on the item; otherwise the review field is null.
     */
    @Override
    public Single<Session> updateRate(long eventId, long groupId, long sessionId,
                                      RatingDetailItem ratingItem) {
        return Single
                .fromCallable(() -> {
                    final BaseRateRequest request = new BaseRateRequest();
                    request.setRating((int) ratingItem.getUserRating());
                    request.setRatingAnonymous(ratingItem.isRateAnonymously());
                    request.setReview(ratingItem.isReviewEnabled() ? ratingItem.getUserReview() : null);
                    return request;
                })
                .flatMap(el -> sessionServiceSingle.flatMap(service -> service
                        .updateRatingJsonApi(eventId, groupId, sessionId, el).singleOrError()))
                .flatMap(document -> {
                    final SessionExchangeRateJsonApi data = document.get();
                    final SessionExchange sessionExchange = SessionExchange.fromJsonApi(data);
                    return handleSessionExchange(sessionId, sessionExchange)
                            .flatMap(el -> {
                                final BaseRateJsonApi baseRateJsonApi = data.getSessionRateJsonApi();
                                // When the reply contains rating aggregates, the average and count
                                // are copied onto the Session and saved again; unlike a join
                                // update, no reminder handling follows.
                                if (baseRateJsonApi != null) {
                                    el.setAverageRating(baseRateJsonApi.getAverageRating());
                                    el.setRatingCount(baseRateJsonApi.getRatingCount());
                                    return RealmInteractorImpl.copyToRealmOrUpdateAsync(el);
                                }
                                return Single.just(el);
                            });
                });
    }

    /**
     * Unlike updateJoinStatusJsonApi, a reminder time is always sent here, whatever the join
     * state.
     */
    @Override
    public Single<Session> updateReminder(final long eventId, final long groupId, final long sessionId,
                                          final int reminderOption) {
        return Single
                .fromCallable(() -> {
                    final int reminderTime;
                    // Uses the same conversion as the join request: an option of 30 is sent as
                    // 1800, and the NO_REMINDER value is sent as is.
                    if (reminderOption != ReminderOption.NO_REMINDER.getValue()) {
                        reminderTime = reminderOption * 60;
                    } else {
                        reminderTime = reminderOption;
                    }
                    return new BaseReminderRequest(reminderTime);
                })
                .flatMap(el -> sessionServiceSingle.flatMap(service -> service
                        .updateReminderJsonApi(eventId, groupId, sessionId, el).singleOrError()))
                .flatMap(document -> {
                    // After the exchange is stored, handleSessionReminder runs and the Session is
                    // emitted only once it completes.
                    final SessionExchange sessionExchange = SessionExchange.fromJsonApi(document.get());
                    return handleSessionExchange(sessionId, sessionExchange)
                            .flatMap(el ->
                                    SessionHelper.handleSessionReminder(el, sessionExchange)
                                            .toSingleDefault(el));
                });

    }


}
