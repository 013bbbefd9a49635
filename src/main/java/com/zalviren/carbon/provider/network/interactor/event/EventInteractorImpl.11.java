package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Review;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.EventService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

public class EventInteractorImpl implements EventInteractor {

  protected final String TAG = getClass().getSimpleName();

  private final RealmInteractor realmInteractor;
  private final SessionManager sessionManager;
  /**
   * Pairs the eligibility decision with the update it was made for.
   */
  private static class GroupIdsRealtimeHolder {
    private final boolean isEligible;
    private final GroupIdsRealtime groupIdsRealtime;

    public GroupIdsRealtimeHolder(boolean isEligible, GroupIdsRealtime groupIdsRealtime) {
      this.isEligible = isEligible;
      this.groupIdsRealtime = groupIdsRealtime;
    }
  }

  // eligible when the update has no group ids or shares one with my attendee of the event
  private static SingleSource checkGroupIdsEligibility(GroupIdsRealtime groupIdsRealtime,
      GroupIdsRealtime current) throws Throwable {
    // An empty or null group list on the update makes it eligible for everyone. Otherwise there
    // must be a shared id, and without my attendee for the event it is ineligible.
    Collection groupIds = current.getGroupIds();
    if (ListUtils.isListEmpty(groupIds)) {
      return Single.just(new GroupIdsRealtimeHolder(true, groupIdsRealtime));
    }
    Attendee myEventAttendee = AttendeeHelper.getMyEventAttendee(current.getEventId());
    if (myEventAttendee != null) {
      List myGroupIds = myEventAttendee.getGroupIds();
      if (ListUtils.isListNotEmpty(myGroupIds) && groupIds.stream().anyMatch(myGroupIds::contains)) {
        return Single.just(new GroupIdsRealtimeHolder(true, groupIdsRealtime));
      }
    }
    return Single.just(new GroupIdsRealtimeHolder(false, groupIdsRealtime));
  }

  private CompletableSource continueGroupIdsUpdate(GroupIdRealtimeUpdateType componentType,
      OnAsyncGetter onUpdateComponent,
      GroupIdsRealtimeHolder pair) throws Throwable {
    // An ineligible update is still stored, but with user notification turned off, and the
    // component update callback is skipped.
    if (!pair.isEligible) {
      pair.groupIdsRealtime.setNotifyUser(false);
      return RealmInteractorImpl.continueWithRealmTransaction(getHandleGroupIdsRealTimeAsyncSetter(pair.groupIdsRealtime, componentType));
    }
    if (onUpdateComponent != null) {
      return (CompletableSource) onUpdateComponent.onGet();
    }
    return Completable.complete();
  }

  private static SingleSource toUpdatedItemList(List items) throws Throwable {
    return Single.just(ListItemHelper.updateItemListFromRealm(items));
  }

  private static SingleSource notifyItemListUpdated(long eventId, List items) throws Throwable {
    // The bus event is posted only for a non-empty list and a positive event id. The list is
    // always passed through.
    if (ListUtils.isListNotEmpty(items) && eventId > 0) {
      postBusEvent(new UpdateItemListEvent(eventId));
    }
    return Single.just(items);
  }

  private static List toLobbyBlockContents(List list) throws Exception {
    return LobbyBlockContent.fromJsonApi(list);
  }

  /**
   * Entries whose block session relation yields no session are skipped, so the emitted list may be
   * empty.
   */
  private static void collectBlockSessions(List list, SingleEmitter emitter) throws Throwable {
    List<Session> sessions = new ArrayList<>();
    LobbyBlockContentJsonApi jsonApi;
    Session session;
    for (Object jsonApiObj : list) {
      jsonApi = (LobbyBlockContentJsonApi) jsonApiObj;
      session = Session.fromJsonApi(jsonApi.getBlockSessionRelation());
      if (session != null) {
        sessions.add(session);
      }
    }
    emitter.onSuccess(sessions);
  }

  private static SingleSource toUpdatedSessionList(List<Session> ss) throws Throwable {
    return Single.just(SessionHelper.updateSessionListFromRealm(ss));
  }

  private static SingleSource markSessionsUpdated(boolean markUpdates, List<Session> list) throws Throwable {
    // Sessions are flagged in place; the same list instance is emitted.
    if (markUpdates) {
      for (Session session : list) {
        session.setUpdated(true);
      }
    }
    return Single.just(list);
  }

  private static SingleSource toUpdatedSessions(List<Session> list) throws Throwable {
    return Single.just(SessionHelper.updateSessionListFromRealm(list));
  }

  private static SingleSource notifySessionListUpdated(long eventId, List<Session> sessionList) throws Throwable {
    // Same rule as the item list: post only for a non-empty list and a positive id.
    if (ListUtils.isListNotEmpty(sessionList) && eventId > 0) {
      postBusEvent(new UpdateSessionListEvent(eventId));
    }
    return Single.just(sessionList);
  }

  private CompletableSource handleSessionRemindersFor(long eventId, Realm realm) throws Throwable {
    return handleSessionReminders(realm, Long.valueOf(eventId));
  }

  private static Boolean returnTrue(Object[] o) throws Throwable {
    return true;
  }

  private static SingleSource countCommunityQuery(RealmQuery query) throws Throwable {
    return Single.just(query.count());
  }

  private static Boolean isCommunityCountPositive(Long count) throws Throwable {
    return count > 0;
  }

  private static SingleSource countCurrentAndUpcomingQuery(RealmQuery query) throws Throwable {
    return Single.just(query.count());
  }

  private static Boolean isCurrentAndUpcomingCountPositive(Long count) throws Throwable {
    return count > 0;
  }

  private static SingleSource countPastEventQuery(RealmQuery query) throws Throwable {
    return Single.just(query.count());
  }

  private static Boolean isPastEventCountPositive(Long count) throws Throwable {
    return count > 0;
  }

  private static SingleSource joinWithPassphrase(String passPhrase, Event e, EventService service) throws Throwable {
    JoinEventRequest body = new JoinEventRequest();
    body.setPassphrase(passPhrase);
    return service.joinEvent(e.getId(), body).singleOrError();
  }

  private SingleSource handleJoinResponse(CarbonObjectDocument response) throws Throwable {
    // An error document becomes an OnPurposeException carrying the server's code, title and
    // message.
    if (response.getError() != null) {
      return Single.error(new OnPurposeException(response.getRetCode(), response.getRetTitle(), response.getRetMessage()));
    }
    AttendeeJsonApi attendeeJsonApi = (AttendeeJsonApi) response.get();
    if (attendeeJsonApi == null) {
      return Single.error(new NullPointerException("attendeeJsonApi is null"));
    }
    Attendee ac = Attendee.fromJsonApi(attendeeJsonApi);
    // Only an attendee with a profile is stored, and its profile returned; otherwise the session
    // manager's profile is used.
    if (ac != null) {
      Profile p = ac.getProfile();
      if (p != null) {
        RealmInteractorImpl.copyToRealmOrUpdateSync(ac);
        return Single.just(p);
      } else {
        return sessionManager.getProfileAsync();
      }
    } else {
      return sessionManager.getProfileAsync();
    }
  }

  private SingleSource addMyEventsAndPassProfile(Event event, Profile profile) throws Throwable {
    addMyEvents(event);
    return Single.just(profile);
  }

  private SingleSource saveProfileAndContinue(Profile profile) throws Throwable {
    // The profile goes to the session manager first, then to Realm, and is emitted only after both
    // complete.
    return sessionManager.setProfileAsync(profile).flatMapCompletable(ss -> realmInteractor.saveProfileAsync(profile)).andThen(Single.just(profile));
  }

  private SingleSource loadEventCompletelyWithComponents(OnAsyncSetter<Object> onAsyncSetter,
      long eventId,
      boolean addToMyEvents,
      List<Component> componentList) throws Throwable {
    // An empty or null component list fails before any progress is reported.
    if (ListUtils.isListEmpty(componentList)) {
      return Single.error(new NullPointerException("Component list is empty"));
    }
    if (onAsyncSetter != null) {
      onAsyncSetter.onObjectResult(new EventProgress(100, 2));
    }
    return (Single<Event>) getEventDetail(eventId)
        .flatMap(event -> {
          // Banners are fetched only for the "banners" layout. Their result is discarded, and the
          // event itself flows on.
          if (event.getHomeLayout().equals("banners")) {
            return getBanners(event.getId()).flatMap(ss -> Single.just(event));
          } else {
            return Single.just(event);
          }
        })
        .flatMap(event -> getRegions(event.getId()).flatMap(ss -> Single.just(event)))
        .flatMap(event -> {

          if (onAsyncSetter != null) {
            onAsyncSetter.onObjectResult(new EventProgress(100, 3));
          }//end if

          if (addToMyEvents) {
            addMyEvents(event);
          }//end if

          // Sorting happens before the tasks are built, so the task order follows the sorted list.
          sortComponentListForFetchingOrder(componentList);

          //async
          List<Single<Integer>> loadComponentTasks = new ArrayList<>();
          int total = 0;
          for (int i = 0, size = componentList.size(); i < size; i++) {
            Component component = componentList.get(i);
            // components of type 2, 6 and 8 weigh double in the progress
            int weight = (component.getTypeId() == 2
                || component.getTypeId() == 6
                || component.getTypeId() == 8) ? 2 : 1;
            total += weight;
            final int fWeight = weight;
            loadComponentTasks.add(executeFetchingComponent(event, component)
                .subscribeOn(Schedulers.newThread())
                .onErrorResumeNext(e -> {
                  Logger.e(TAG, "apply: component id: " + component.getId(), e);
                  return Single.just(component);
                })
                .map(c -> fWeight));
          }//end for


          if (onAsyncSetter != null && ListUtils.isListNotEmpty(loadComponentTasks)) {
            // Progress counts down from the total weight, and "done" is reported as total minus
            // what remains. Example: types 2, 1 and 6 give weights 2, 1 and 2, so the total is 5;
            // when the type-6 task finishes, 2 of 5 is reported.
            final int[] progress = {total};
            final int ftotal = total;
            for (int i = 0, size = loadComponentTasks.size(); i < size; i++) {
              loadComponentTasks.set(i, loadComponentTasks.get(i)
                  .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer increment) {
                      Logger.d(TAG, "accept() called with increment = [" + increment + "]");
                      // Each task runs on its own new thread, so these callbacks can overlap; the
                      // lock keeps the subtract and the report together.
                      synchronized (progress) {
                        //multithread sync
                        progress[0] -= increment;
                        onAsyncSetter.onObjectResult(new EventProgress(event, ftotal, ftotal - progress[0]));
                      }//end sync
                    }//end accept
                  })
              );
            }//end for
          }//end if

          // Every task has its own error fallback, so the zip only fails if the event transaction
          // below fails. The combiner's result is ignored. The list is never empty because the
          // component list was checked at the top.
          return Single.zip(loadComponentTasks, os -> (Object) os[0])
              .flatMap(ca -> {
                return Single.<Event>create(emitter -> {
                  try (Realm realm = Realm.getDefaultInstance()) {
                    // The event is marked loaded and appended to my events only when that list is
                    // non-empty and lacks it. An empty or missing list is left untouched.
                    realm.executeTransaction(ss -> {
                      Event realmEvent = RealmInteractorImpl.getRealmObjectById(ss, Event.class, event.getId());
                      if (realmEvent != null) {
                        realmEvent.setSuccessfullyLoaded(true);
                        // save to myEvents if the event is not in that list
                        RealmMyEvents realmMyEvents = RealmInteractorImpl.getLastObject(ss, RealmMyEvents.class);
                        if (realmMyEvents != null) {
                          List<Event> events = realmMyEvents.getEvents();
                          if (ListUtils.isListNotEmpty(events) && !events.contains(realmEvent)) {
                            events.add(realmEvent);
                            RealmInteractorImpl.copyToRealmOrUpdateSync(realmMyEvents);
                          }//end if
                        }//end if

                        // The emitter gets the result of copyObjectProperties rather than the
                        // Realm object, because the Realm closes when the try block ends.
                        Event eventReturn = RealmInteractorImpl.copyObjectProperties(ss, realmEvent);
                        if (eventReturn != null) {
                          emitter.onSuccess(eventReturn);
                          return;
                        }//end if
                      }//end if
                      // Reached when the event is not in Realm or the property copy returned null.
                      emitter.onError(new NullPointerException("Event is null"));
                    });//end realm myEvents update
                  }//end realm
                });
              });
        })
        .flatMap(event -> {
          return addEventDependentChangeListenersAsync(event.getId(), true).map(r -> event);
        })
        .flatMap(event -> {
          // handle session reminders with delay
          return Completable.timer(500L,
                  TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
              .andThen(RealmInteractorImpl.getRealmInstanceAsync())
              .flatMapCompletable(realm -> handleSessionReminders(realm, (Long) null))
              .andThen(Single.just(event));
        })
        ;
  }

  private SingleSource findSessionComponents(long eventId, Realm realm) throws Throwable {
    // Only components with typeId 2 are selected.
    RealmQuery<Component> query = getComponentsQuery(realm, eventId, false);
    query.equalTo("typeId", Integer.valueOf(2));
    RealmResults<Component> components = query.findAll();
    return Single.just(components);
  }

  private SingleSource loadSessionsForComponents(long eventId, RealmResults<Component> components) throws Throwable {
    // The tasks are only built here, not subscribed; the caller decides how to run them.
    List<Completable> loadSessionTasks = new ArrayList<>();
    for (Component component : components) {
      loadSessionTasks.add(loadSessionComponentCompletely(eventId, component.getId())
          .ignoreElement());
    }
    return Single.just(loadSessionTasks);
  }

  private SingleSource fetchLobbyBlockContents(long eventId, long componentId,
      List blocks) throws Throwable {
    // The blocks are emitted only after all their contents were fetched.
    return fetchBlockContents(eventId, componentId, blocks)
        .andThen(Single.just(blocks));
  }

  private static SingleSource callPreCheckAccessCodeDialog(EventService service) throws Throwable {
    return service.preCheckAccessCodeDialog().singleOrError();
  }

  private static SingleSource callPreCheckEventCodeDialog(long eventId, EventService service) throws Throwable {
    return service.preCheckEventCodeDialog(eventId).singleOrError();
  }

  private static void queryComponentsOfEvent(long eventId, SingleEmitter emitter) throws Throwable {
    Realm realm;
    // Components are copied out before the Realm closes. This always succeeds, with an empty list
    // when the event has none.
    try (Realm realm1 = Realm.getDefaultInstance()) {
      realm = realm1;
      RealmResults<Component> components = realm.where(Component.class)
          .equalTo("eventId", Long.valueOf(eventId))
          .findAll();
      if (ListUtils.isListNotEmpty(components)) {
        List<Component> componentList = RealmInteractorImpl.copyArrayListProperties(realm, components);
        if (ListUtils.isListNotEmpty(componentList)) {
          emitter.onSuccess(componentList);
          return;
        } //end if
      }//end if
    }//end realm
    emitter.onSuccess(new ArrayList<Component>());
  }//end queryComponentsOfEvent()

  /**
   * Deletes run one after another through concat. Each emits its 1-based index, so three
   * components report 1/3, 2/3 and 3/3.
   */
  private CompletableSource removeComponentsOf(OnAsyncSetter<Object> onAsyncSetter, List<Component> componentList) throws Throwable {
    if (ListUtils.isListNotEmpty(componentList)) {
      List<Single<Integer>> deleteTasks = new ArrayList<>();
      int index = 0;
      for (Component component : componentList) {
        index++; // 1-based index
        final int finalIndex = index;
        deleteTasks.add(
            removeComponentWithItsMembers(component.getId())
                .onErrorResumeNext(e -> {
                  Logger.e(TAG, "removeEventCompletely removeComponentWithItsMembers apply: ", e);
                  // A missing element counts as removed, so the remaining deletes go on; any other
                  // error stops the chain.
                  if (e instanceof NoSuchElementException) {
                    return Completable.complete();
                  } else {
                    return Completable.error(e);
                  }//end else
                })
                .toSingleDefault(finalIndex)
        );
      }//end for

      if (ListUtils.isListNotEmpty(deleteTasks)) {
        final int total = deleteTasks.size();
        return Single.concat(deleteTasks)
            .doOnNext(prog -> {
              Logger.d(TAG, "removeEventCompletely accept() called with: index = ["
                  + prog + "] total = [" + total + "]");
              if (onAsyncSetter != null) {
                onAsyncSetter.onObjectResult(new EventProgress(total, prog));
              }//end if
            })
            .lastOrError()
            .ignoreElement();
      }//end if
    }//end if
    return Completable.complete();
  }//end removeComponentsOf

  private CompletableSource handleRemoveEventError(Throwable e) throws Throwable {
    Logger.e(TAG, "removeEventCompletely apply: ", e);
    // A missing element ends removal as success; every other error is passed on.
    if (e instanceof NoSuchElementException) {
      return Completable.complete();
    } else {
      return Completable.error(e);
    }//end if
  }//end handleRemoveEventError()

  private static SingleSource toPaginationHolderSingle(CarbonArrayDocument response) throws Throwable {
    return Single.just(Event.fromJsonApi(response))
        .flatMap(events -> Single.just(new PaginationHolder<>(events,
                response.getMetaJsonApi(),
                response.getLinkJsonApi())
        ));
  }

  private static SingleSource callSearch(String type, String placement, String search, EventService service) throws Throwable {
    return service.search(type, placement, search)
        .singleOrError();
  }

  private static SingleSource callSearchWithAccessCode(String accessCode, EventService service) throws Throwable {
    return service.searchWithAccessCode(accessCode)
        .singleOrError();
  }

  private static SingleSource toAccessCodeEvent(CarbonArrayDocument response) throws Throwable {
    // Only the first event of the response is used. A null or empty result fails with the generic
    // error text.
    List<Event> eventList = Event.fromJsonApi(response);
    if (ListUtils.isListNotEmpty(eventList)) {
      Event event = eventList.get(0);
      if (event != null) {
        return Single.just(event);
      }//end if
    }//end if
    return Single.error(new NullPointerException(ResourceHelper.getStringById(R.string.error_generic)));
  }

  private void fillAppReview(boolean appReview, long eventId, String feedback, String triggerType, long submitTime, SingleEmitter emitter) throws Throwable {
    Review review = new Review(appReview);
    // -1 means no event, and the review is sent without an event id.
    if (eventId != -1) {
      review.setEventId(eventId);
    }//end if
    // The user id comes from the current profile at the time the review is built.
    review.setUserId(getProfile().getUserId());
    review.setFeedback(feedback);
    review.setTriggerType(triggerType);
    review.setSubmitTime(submitTime);

    emitter.onSuccess(review);
  }//end fillAppReview()

  private static SingleSource sendAppReviewCall(Review review, EventService service) throws Throwable {
    return service.sendAppReview(new ReviewRequest(review), CarbonAppInfoHelper.getAppId())
        .singleOrError();
  }
}
