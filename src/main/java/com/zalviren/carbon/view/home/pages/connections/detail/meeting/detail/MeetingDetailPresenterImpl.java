/*
 * Loads one meeting from Realm by id for MeetingDetailView, keeps it refreshed through a Realm
 * change listener, and handles note edits, cancellation and calendar export. attachView opens the
 * default Realm that every query here uses, and detachView removes the listener and closes it, so
 * these calls belong between the two. Each load replaces the previous listener. A Realm change
 * reruns executeMeetingDetail, which calls setupView on success or removeSelf when no meeting
 * matches. A cancel, or a RemoveChangeListenerEvent on the event bus, stops these reloads.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

public class MeetingDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<MeetingDetailView> implements MeetingDetailPresenter {

    private final MeetingInteractor meetingInteractor;
    /**
     * Results of the latest load; the listener attached to them triggers reloads.
     */
    private RealmResults<Meeting> meetingRealmResults;
    private Realm realm;

    public MeetingDetailPresenterImpl(MeetingInteractor meetingInteractor) {
        this.meetingInteractor = meetingInteractor;
    }

    private Single<Meeting> executeMeeting(final long meetingId) {
        Logger.d(TAG, "executeMeeting() called with: meetingId = [" + meetingId + "]");
        // Drops the listener from the previous load first, so repeated reloads do not stack
        // listeners.
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
        return Single.create(new SingleOnSubscribe<Meeting>() {
            @Override
            public void subscribe(SingleEmitter<Meeting> emitter) throws Exception {
                // The query runs when the Single is subscribed, not when executeMeeting is called,
                // and uses the Realm opened in attachView.
                meetingRealmResults = realm.where(Meeting.class)
                        .equalTo("id", meetingId)
                        .findAll();
                if (meetingRealmResults != null) {
                    // Any later change to these results, including deletion of the meeting, starts
                    // a new load; a load that finds nothing reports an error, and the view then
                    // removes itself.
                    meetingRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Meeting>>() {
                        @Override
                        public void onChange(@NonNull RealmResults<Meeting> results) {
                            executeMeetingDetail(meetingId);
                        }
                    });
                    if (ListUtils.isListNotEmpty(meetingRealmResults)) {
                        // Only the first match is used, and what reaches the emitter is the result
                        // of RealmInteractorImpl.copyObjectProperties, not the live query object.
                        Meeting meeting = meetingRealmResults.first();
                        if (null != meeting) {
                            emitter.onSuccess(
                                    RealmInteractorImpl.copyObjectProperties(
                                            realm,
                                            meeting
                                    )
                            );
                            return; // end
                        }
                    }
                }
                // Reached when there are no results or the first one is null, so the observer's
                // onError path runs.
                emitter.onError(new NullPointerException("meeting does not exist"));
            }
        });
    }

    @Override
    public void attachView(MeetingDetailView view, CompositeDisposable compositeDisposable) {
        // Opened before the base attach so the Realm exists before any later call uses it.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void updateMeetingNote(final long meetingId, final String note) {
        // Commits the new note inside a transaction; this changes the observed results, so the
        // listener reloads the meeting and the view refreshes its note icon.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                Meeting meeting = realm.where(Meeting.class)
                        .equalTo("id", meetingId)
                        .findFirst();
                if (meeting != null) {
                    meeting.setNote(note);
                } else {
                    // Shows an error and writes nothing when the meeting no longer exists.
                    view.showSnackbarError(R.string.please_try_again);
                }
            }
        });
    }

    @Override
    public void cancelMeeting(long meetingId) {
        // Stops reloads before cancelling, so Realm changes during the cancellation do not rerun
        // the load.
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
        addDisposable(
                meetingInteractor.cancelMeeting(meetingId)
                        .concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                        .subscribeWith(
                                new WorkerDisposableCompletableObserver(view, true) {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        view.showSnackbar(R.string.meeting_cancel_done_message);
                                        view.removeSelf();
                                    }
                                }
                        )
        );
    }

    @Override
    public void detachView(boolean retainInstance) {
        // remove change listeners so no updates arrive after detaching
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
        // Closed only after its listeners are gone.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void executeMeetingDetail(long meetingId) {
        Logger.d(TAG, "executeMeetingDetail() called with: meetingId = [" + meetingId + "]");
        addDisposable(executeMeeting(meetingId)
                .subscribeWith(
                        new WorkerDisposableSingleObserver<Meeting>(view, true, false) {
                            @Override
                            public void onSuccess(Meeting meeting) {
                                super.onSuccess(meeting);
                                // Every reload, including those started by the change listener,
                                // calls setupView again.
                                view.setupView(meeting);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // This is also the path for a missing meeting, because
                                // executeMeeting fails with a NullPointerException.
                                view.removeSelf();
                            }
                        }));
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
    }

    @Override
    public void share(Meeting meeting) {
        // Delegates with an empty timezone string.
        share(meeting, "");
    }

    @Override
    public void share(Meeting meeting, String timezone) {
        Logger.d(TAG, "share() called with: meeting = [" + meeting + "], timezone = [" + timezone + "]");
        User currentUser = SessionManager.getCurrentUser();
        // The attendee is the other party: the target id, or the source id when the current user
        // is the target. For example, current user 5 with target 5 and source 9 gives 9; if the
        // source is also 5, the result is 0 and the error snackbar shows.
        long attendeeId = meeting.getTargetId();
        if (currentUser.getId() == attendeeId) {
            attendeeId = currentUser.getId() != meeting.getSourceId() ? meeting.getSourceId() : 0; // invalid id
        }
        // Exports only when the attendee id is positive and that user exists in the local Realm;
        // otherwise it shows a retry error.
        if (attendeeId > 0 && null != realm.where(User.class).equalTo("id", attendeeId).findFirst()) {
            long startTime = DateHelper.getDate(meeting.getStartTime()).getTime();
            long endTime = DateHelper.getDate(MeetingHelper.getMeetingEndTime(meeting)).getTime();
            // The calendar entry takes its timezone from view.getTimezone() and also receives the
            // current user's email.
            ShareHelper.exportToCalendar(view.getBaseActivity(),
                    meeting.getName(),
                    meeting.getLocation(), view.getTimezone(),
                    startTime,
                    endTime,
                    currentUser.getEmail(), 0, false);
        } else {
            view.showSnackbarError(R.string.please_try_again);
        }
    }
}
