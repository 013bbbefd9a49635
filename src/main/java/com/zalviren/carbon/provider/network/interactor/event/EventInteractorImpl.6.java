package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.event.CommentTimestampEvent;
import com.zalviren.carbon.model.event.PostTimestampEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

public class EventInteractorImpl implements EventInteractor {

    /**
     * The tag is taken from the runtime class, so a subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    // Builds one change-listener task per realtime node of the given event.
    private synchronized List<Single<Boolean>> initChangeListenerList(long eventId, boolean isFirst) {
        List<Single<Boolean>> singleList = new ArrayList<>();
        // Each realtime node is read under one fixed version branch (v1, v4, v5 or v6) of this
        // event. When adding or moving a listener, keep the node name under the branch it is read
        // from.
        DatabaseReference ref_g_v1 = getDatabaseReferenceEventDependentEventId(eventId);
        DatabaseReference ref_g_v4 = getDatabaseReferenceEventDependentEventId(eventId, "v4");
        DatabaseReference ref_g_v5 = getDatabaseReferenceEventDependentEventId(eventId, "v5");
        DatabaseReference ref_g_v6 = getDatabaseReferenceEventDependentEventId(eventId, "v6");

        addSingleList(singleList, eventId, Announcement.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("announcement"),
                Announcement.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // A list-level announcement change refetches the component's whole
                        // announcement list; an item change refetches only the announcement with
                        // the payload's id.
                        return getAnnouncements(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getAnnouncement(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, Post.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.q("post"), Post.class, CreatedAtRealtime.class,
                        new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                            @Override
                            public Completable onGet(CreatedAtRealtime post) {
                                // The component's stored members are removed first, and only then
                                // is the post list fetched again, so posts gone from the server do
                                // not survive locally. andThen keeps this order; running both
                                // together could let the removal wipe freshly fetched posts.
                                return removeComponentWithItsMembers(post.getComponentId()).andThen(getPostList("", post.getEventId(), post.getComponentId())).ignoreElement();
                            }
                        },
                        new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                            @Override
                            public Completable onGet(CreatedAtRealtime post) {
                                // A single post's timestamp change fetches nothing. It only posts
                                // a PostTimestampEvent on the bus, then completes.
                                return Completable.create(emitter -> {
                                    postBusEvent(new PostTimestampEvent(post));
                                    emitter.onComplete();
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Comment.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.q("comment"), Comment.class,
                        CommentCreatedAtRealtime.class, null, new OnAsyncGetter<Completable, CommentCreatedAtRealtime>() {
                            @Override
                            public Completable onGet(CommentCreatedAtRealtime comment) {
                                // A comment change is handled like a post timestamp change: a
                                // CommentTimestampEvent is posted and nothing is fetched or
                                // stored.
                                return Completable.create(emitter -> {
                                    postBusEvent(new CommentTimestampEvent(comment));
                                    emitter.onComplete();
                                });
                            }
                        }, getUserId(), isFirst));
        // This listener is registered for Post.class but receives PostComment payloads. The
        // payload id is looked up as a Post id.
        addSingleList(singleList, eventId, PostComment.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.q("post_comment"), Post.class,
                        PostComment.class, null, new OnAsyncGetter<Completable, PostComment>() {
                            @Override
                            public Completable onGet(PostComment postComment) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Post post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postComment.getId());
                                        // A count update for a post that is not stored locally is
                                        // dropped, not fetched.
                                        if (post != null) {
                                            // Only the comment count is overwritten; every other
                                            // field of the stored post is written back as read.
                                            post.setCommentCount(postComment.getCommentCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(post);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, PostLike.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.q("post_like"), Post.class,
                        PostLike.class, null, new OnAsyncGetter<Completable, PostLike>() {
                            @Override
                            public Completable onGet(PostLike postLike) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Post post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, postLike.getId());
                                        if (post != null) {
                                            // Only the like count is replaced. A post missing
                                            // locally is skipped, as in the comment count handler.
                                            post.setLikeCount(postLike.getLikeCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(post);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Session.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.q("session"),
                Session.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime groupIdsRealtime) {
                        // Session changes arrive as GroupIdsRealtime payloads and are handled by
                        // the shared group-id task with the SESSION type.
                        return handlGroupIdsRealtimeTask(groupIdsRealtime, GroupIdRealtimeUpdateType.SESSION);
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, SessionJoin.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v4.q("session_join"), Session.class,
                        SessionJoin.class, null, new OnAsyncGetter<Completable, SessionJoin>() {
                            @Override
                            public Completable onGet(SessionJoin sessionJoin) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, sessionJoin.getId());
                                        if (session != null) {
                                            // The attendee count comes from the SessionJoin
                                            // payload; a session not stored locally is left alone.
                                            session.setAttendeeCount(sessionJoin.getAttendeeCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, SessionRating.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("session_rating"), Session.class,
                        SessionRating.class, null, new OnAsyncGetter<Completable, SessionRating>() {
                            @Override
                            public Completable onGet(SessionRating sessionRating) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, sessionRating.getId());
                                        if (session != null) {
                                            // The average and the count are both taken from the
                                            // same payload, so they are stored as a matching pair.
                                            session.setAverageRating(sessionRating.getAverageRating());
                                            session.setRatingCount(sessionRating.getRatingCount());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, SessionDetailRealtime.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("session_detail"), Session.class,
                        SessionDetailRealtime.class, null, new OnAsyncGetter<Completable, SessionDetailRealtime>() {
                            @Override
                            public Completable onGet(SessionDetailRealtime sessionDetailRealtime) {
                                return RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                    @Override
                                    public void onObjectResult(Realm realm) {
                                        Session session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, sessionDetailRealtime.getId());
                                        if (session != null) {
                                            session.setChatEnabled(sessionDetailRealtime.isChatEnabled());
                                            session.setPollingEnabled(sessionDetailRealtime.isPollingEnabled());
                                            session.setQaEnabled(sessionDetailRealtime.isQaEnabled());

                                            boolean customTabEnabled = sessionDetailRealtime.isCustomTabEnabled();
                                            List<CustomTab> customTabs = sessionDetailRealtime.getCustomTabData();
                                            // Custom tabs count as enabled only when the flag is
                                            // set and the tab list is non-empty. For example, flag
                                            // true with an empty list stores enabled=false and
                                            // null tabs, so an old tab list does not stay
                                            // attached.
                                            if (customTabEnabled && ListUtils.isListNotEmpty(customTabs)) {
                                                session.setCustomTabEnabled(true);
                                                session.setCustomTabs(customTabs);
                                            } else {
                                                session.setCustomTabEnabled(false);
                                                session.setCustomTabs(null);
                                            }

                                            RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                        }
                                    }
                                });
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Component.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("component"), Component.class,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // A list-level component change refetches all components of the
                                // event, not only the one that changed.
                                return getComponents(realTime.getEventId()).flatMapCompletable(components -> {
                                    List<Single<Component>> componentSingleList = new ArrayList<>();
                                    for (Component component : components) {
                                        // Only components with type id 13 and a non-null event get
                                        // the extra executeFetchingComponent step. All other
                                        // components are left as getComponents returned them.
                                        if (13 == component.getTypeId()) {
                                            Event event = component.getEvent();
                                            if (event != null)
                                                componentSingleList.add(executeFetchingComponent(event, component));
                                        }
                                    }
                                    // The empty case returns a completed Completable because
                                    // lastOrError on an empty concat would fail with
                                    // NoSuchElementException. When no component qualifies, that
                                    // would fail the refresh.
                                    if (ListUtils.isListNotEmpty(componentSingleList)) {
                                        // The extra fetches run one at a time in list order. Only
                                        // the last result is kept, and it is then dropped by
                                        // ignoreElement.
                                        return Single.concat(componentSingleList).lastOrError().ignoreElement();
                                    } else {
                                        return Completable.complete();
                                    }
                                });
                            }
                        },
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                return getComponent(realTime.getEventId(), realTime.getId()).flatMap(component -> {
                                    // A single changed component gets the same type id 13 check as
                                    // the list path. Without a matching type or an event, it is
                                    // passed on unchanged.
                                    if (13 == component.getTypeId()) {
                                        Event event = component.getEvent();
                                        if (event != null)
                                            return executeFetchingComponent(event, component);
                                    }
                                    return Single.just(component);
                                }).ignoreElement();
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, ComponentNotify.class,
                RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("notify_user").q("component"),
                        ComponentNotify.class, null,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // A notify change only posts an UpdateComponentEvent when
                                // isNotifyUser is true and ComponentHelper finds the component by
                                // id. Otherwise it completes silently.
                                if (realTime.isNotifyUser()) {
                                    Component component = ComponentHelper.getComponent(realTime.getId());
                                    if (component != null) {
                                        postBusEvent(new UpdateComponentEvent(component, false, true));
                                    }
                                }
                                return Completable.complete();
                            }
                        }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Item.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.q("item"),
                Item.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime groupIdsRealtime) {
                        // Item changes go through the same group-id task as sessions, with the
                        // ITEM type.
                        return handlGroupIdsRealtimeTask(groupIdsRealtime, GroupIdRealtimeUpdateType.ITEM);
                    }
                },
                getUserId(), isFirst));
        // The item callback completes without fetching or storing anything, so changes on this
        // node cause no local refresh here.
        addSingleList(singleList, eventId, Track.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.q("track"),
                Track.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Category.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.q("category"),
                Category.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        addSingleList(singleList, eventId, Region.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.q("region"),
                Region.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // Regions are fetched per event only, without a component id, for both the
                        // list and the single-item case.
                        return getRegions(realTime.getEventId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getRegion(realTime.getEventId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, SocialAccount.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("social_account"),
                SocialAccount.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // Social accounts follow the announcement pattern: whole list per
                        // component on a list change, one account by id on an item change.
                        return getSocialAccounts(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getSocialAccount(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, WebItem.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("web_item"),
                WebItem.class, null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // A web item change refetches by event and component id only; the changed
                        // item's own id is not used.
                        return getWebItem(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, LiveStream.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("live_stream"),
                LiveStream.class, null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // A live stream change refetches by event and component id only, like web
                        // items.
                        return getLiveStream(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, Map.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v1.q("map"),
                Map.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        // Maps follow the same pattern: the component's whole map list on a list
                        // change, one map by id on an item change.
                        return getMaps(realTime.getEventId(), realTime.getComponentId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return getMap(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).ignoreElement();
                    }
                },
                getUserId(), isFirst));
        addSingleList(singleList, eventId, Banner.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v6.q("banner"),
                Banner.class, GroupIdsRealtime.class,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime realTime) {
                        // A list-level banner change refetches every banner of the event rather
                        // than one component's banners.
                        return getBanners(realTime.getEventId()).ignoreElement();
                    }
                },
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable onGet(GroupIdsRealtime realTime) {
                        // Unlike the SESSION and ITEM handlers, the banner handler gives
                        // handlGroupIdsRealtimeTask a callback that refetches the single banner by
                        // event id and item id.
                        return handlGroupIdsRealtimeTask(realTime, GroupIdRealtimeUpdateType.BANNER,
                                new OnAsyncGetter<Completable, Void>() {
                                    @Override
                                    public Completable onGet() {
                                        return getBanner(realTime.getEventId(), realTime.getId()).ignoreElement();
                                    }
                                });
                    }
                },
                getUserId(), isFirst));
        // Lobby block and block content changes complete without any local work, like tracks and
        // categories.
        addSingleList(singleList, eventId, LobbyBlock.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v5.q("block"),
                LobbyBlock.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        addSingleList(singleList, eventId, LobbyBlockContent.class, RealTimeManager.addItemChangeListenersCompletable(ref_g_v5.q("block_content"),
                LobbyBlockContent.class, null, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable onGet(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getUserId(), isFirst));
        return singleList;
    }

    private SingleSource getReferenceAfterSetup(boolean isFirst, long eventId, DatabaseReference databaseReferenceEventDependent) throws Throwable {
        Single<DatabaseReference> single;
        // The first setup marks the event as read through setReadAtFirst before emitting the
        // reference. Later setups skip that call and emit the same reference after a 2 second
        // delay.
        if (isFirst)
            single = Single.<DatabaseReference>create(emitter -> {
                setReadAtFirst(eventId);
                emitter.onSuccess(databaseReferenceEventDependent);
            });
        else
            single = Completable.timer(2L, TimeUnit.SECONDS, Schedulers.computation()).andThen(Single.just(databaseReferenceEventDependent));
        return single;
    }

    private CompletableSource initChangeListeners(long eventId, boolean isFirst, DatabaseReference databaseReferenceEventDependent) throws Throwable {
        // Single.concat subscribes to the listener tasks one after another, so a failing task
        // stops the ones after it. lastOrError fails with NoSuchElementException when the list
        // yields no value; handleChangeListenerError turns that case into completion.
        return Single.concat(initChangeListenerList(eventId, isFirst)).lastOrError().ignoreElement();
    }

    private CompletableSource handleChangeListenerError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "addEventDependentChangeListenersAsync apply: ", throwable);
        // NoSuchElementException is what lastOrError raises for an empty sequence, so it is
        // treated as success. Every other error is passed on after logging. The log line is
        // written for both cases.
        if (throwable instanceof NoSuchElementException) {
            return Completable.complete();
        } else {
            return Completable.error(throwable);
        }
    }

    /**
     * The emitted reference is the event-dependent root with the event id as a child key. For
     * example, eventId 42 gives the child "42".
     */
    private void emitEventReference(long eventId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(getDatabaseReferenceEventDependent().q(String.valueOf(eventId)));
    }

    private CompletableSource handleGlobalChangeListenerError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "addGlobalChangeListeners apply: ", throwable);
        // Same rule as handleChangeListenerError: an empty result from lastOrError completes, and
        // any other throwable is rethrown as a Completable error.
        if (throwable instanceof NoSuchElementException) {
            return Completable.complete();
        } else {
            return Completable.error(throwable);
        }
    }


}
