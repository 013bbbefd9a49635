/*
 * Fetches, proposes, answers and cancels meetings through a meeting service that arrives as a
 * Single, and passes results to MeetingHelper, with an isRealm flag that controls local storage.
 * When enabled at construction, it also watches the current user's meeting node under
 * v4/user_dependent in the realtime database. A change there triggers either a full list reload or
 * a single meeting reload, both with isRealm true. Cancelling deletes the local meeting and its
 * dependents in a Realm transaction, after posting an update event that carries a copy of the
 * meeting.
 */
package com.zalviren.carbon.provider.network.interactor.meeting;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.model.request.MeetingOfferRequest;
import com.zalviren.carbon.model.request.MeetingRespondRequest;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

import java.util.List;

public class MeetingInteractorImpl implements MeetingInteractor {

    private final Single<MeetingService> meetingServiceSingle;

    /**
     * This constructor leaves realtime listening off.
     */
    public MeetingInteractorImpl(Single<MeetingService> meetingServiceSingle, RealTimeManager realTimeManager) {
        this(meetingServiceSingle, realTimeManager, false);
    }

    /**
     * realTimeManager is used only to reach the database reference when isEnabled is true. A
     * session user must exist at that point, because initChangeListeners reads its id.
     */
    public MeetingInteractorImpl(Single<MeetingService> meetingServiceSingle, RealTimeManager realTimeManager, boolean isEnabled) {
        this.meetingServiceSingle = meetingServiceSingle;
        if (isEnabled) {
            initChangeListeners(realTimeManager.getDatabaseReference().child("v4").child("user_dependent"));
        }
    }

    // public

    @Override
    public Single<Meeting> getMeeting(long meetingId) {
        return getMeeting(meetingId, false);
    }

    @Override
    public Single<Meeting> getMeeting(long meetingId, boolean isRealm) {
        // The public single-argument getMeeting passes isRealm false; the realtime single getter
        // passes true so that the fetched meeting is stored.
        return meetingServiceSingle.flatMap(service ->
                service.getMeeting(meetingId).singleOrError()
        ).flatMap(jsonApiDoc -> {
            // A payload that decodes to null becomes a NullPointerException error naming the
            // meeting id, instead of a null emission.
            Meeting meeting = Meeting.fromJsonApi((MeetingJsonApi) jsonApiDoc.get());
            return meeting != null ? Single.just(meeting) : Single.error(new NullPointerException("Could not fetch meeting by id: " + meetingId));
        }).flatMap(meeting -> Single.just(MeetingHelper.loadMeeting(meeting, isRealm)));
    }

    @Override
    public Single<List<Meeting>> getUserMeetingList() {
        return getUserMeetingList(false);
    }

    private Single<List<Meeting>> getUserMeetingList(boolean isRealm) {
        // Kept private so that only the realtime all getter can request Realm storage; the public
        // overload always passes false.
        return meetingServiceSingle.flatMap(service ->
                service.getUserMeetings().singleOrError()
        ).flatMap(doc -> Single.just(MeetingHelper.loadMeetingList(Meeting.fromJsonApi(doc), isRealm)));
    }

    @Override
    public Completable proposeMeeting(long targetId, String conversationId, String name, long startTime, long duration, String location, String timezone) {
        // The request is filled when proposeMeeting is called, not at subscription, so later
        // subscriptions resend the same values.
        MeetingOfferRequest meetingOfferRequest = new MeetingOfferRequest();
        meetingOfferRequest.setTargetId(targetId);
        meetingOfferRequest.setConversationId(conversationId);
        meetingOfferRequest.setName(name);
        meetingOfferRequest.setStartTime(startTime);
        meetingOfferRequest.setDuration(duration);
        meetingOfferRequest.setLocation(location);
        meetingOfferRequest.setTimezone(timezone);

        return meetingServiceSingle.flatMap(service ->
                service.offerMeeting(meetingOfferRequest).singleOrError()
        ).ignoreElement();
    }

    @Override
    public Completable respondMeeting(long meetingId, boolean respond) {
        MeetingRespondRequest meetingRespondRequest = new MeetingRespondRequest();
        meetingRespondRequest.setAccept(respond);

        return meetingServiceSingle.flatMap(service ->
                service.respondMeeting(meetingId, meetingRespondRequest).singleOrError()
        ).flatMapCompletable(jsonApiDoc -> {
            // Only an accepted meeting is decoded and stored locally. A decline, or an accepted
            // reply that decodes to null, completes without any local change.
            if (respond) {
                Meeting meeting = Meeting.fromJsonApi((MeetingJsonApi) jsonApiDoc.get());
                if (meeting != null) {
                    // fromCallable defers loadMeeting until this Completable runs, and discards
                    // its return value.
                    return Completable.fromCallable(() -> MeetingHelper.loadMeeting(meeting, true));
                }
            }
            return Completable.complete();
        });
    }

    @Override
    public Completable cancelMeeting(long meetingId) {
        // Local deletion happens only after the server call emits. A failed cancel therefore
        // leaves the Realm data in place.
        return meetingServiceSingle.flatMap(service ->
                service.cancelMeeting(meetingId).singleOrError()
        ).flatMapCompletable(response ->
                // Cascade meeting deleting
                RealmInteractorImpl.continueWithRealmTransaction(getCancelMeetingAsyncSetter(meetingId))
        );
    }

    // private

    private synchronized User getUser() {
        return SessionManager.getCurrentUser();
    }

    private OnAsyncGetter<Completable, RealTime> getAllAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realTime) {
                return getUserMeetingList(true).ignoreElement();
            }
        };
    }

    private OnAsyncGetter<Completable, RealTime> getSingleAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realTime) {
                return getMeeting(realTime.getId(), true).ignoreElement();
            }
        };
    }

    private OnAsyncSetter<Realm> getCancelMeetingAsyncSetter(long meetingId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // The meeting is looked up by its id field; if none is stored, the setter does
                // nothing.
                Meeting meeting = realm.where(Meeting.class).equalTo("id", Long.valueOf(meetingId)).findFirst();
                if (meeting != null) {
                    // The copy is taken before deleteCascade, so the posted event still holds the
                    // meeting's data after the managed object is removed.
                    Meeting managedMeeting = RealmInteractorImpl.copyObjectProperties(realm, meeting);
                    if (managedMeeting != null) {
                        BasePresenterImpl.getEventBusManager().post(new UpdateMeetingEvent(managedMeeting, true));
                    }
                    RealmInteractorImpl.deleteCascade(realm, meeting);
                }
            }
        };
    }

    private void initChangeListeners(DatabaseReference usersDatabaseReference) {
        // meeting node of the current user
        User user = getUser();
        // The listened path is the users reference, then the user id, then meeting.
        DatabaseReference dbRef = usersDatabaseReference.child(String.valueOf(user.getId())).child("meeting");

        // The user board is set locally before the change listeners are attached.
        RealTimeManager.setUserBoardToLocal(dbRef, ChatHelper.getNowForChat() + 1L, user.getId());

        // The all getter reloads the whole meeting list, and the single getter reloads one meeting
        // by the RealTime id. The subscription is not stored, so this class has no way to stop it.
        RealTimeManager.addItemChangeListenersCompletable(dbRef,
                Meeting.class, RealTime.class, getAllAsyncGetter(), getSingleAsyncGetter(), user.getId(), false, false
        ).subscribe(new FrameCompletableObserver());
    }
}
