/*
 * Declares the meeting operations as RxJava sources: lookups and the list emit Meeting values
 * through Single, while proposing, answering and cancelling give only a Completable that signals
 * success or failure.
 */
package com.zalviren.carbon.provider.network.interactor.meeting;

import com.zalviren.carbon.model.entity.Meeting;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * One-to-one meetings: proposing, answering, cancelling and listing them.
 */
public interface MeetingInteractor {

    Single<Meeting> getMeeting(long meetingId);

    Single<Meeting> getMeeting(long meetingId, boolean isRealm);

    Single<List<Meeting>> getUserMeetingList();

    /**
     * Completes with no value, so a caller that needs the new meeting must fetch it afterwards,
     * for example through getUserMeetingList.
     */
    Completable proposeMeeting(long targetId, String conversationId, String name, long startTime, long duration, String location, String timezone);

    Completable respondMeeting(long meetingId, boolean respond);

    Completable cancelMeeting(long meetingId);
}
