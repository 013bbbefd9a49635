/*
 * Builds and holds the dependency graph for the app's home area. A Builder takes a required
 * AppComponent and an optional HomeControllerModule and returns HomeControllerComponentImpl, whose
 * initialize step wires the interactor providers once. It wraps the home-scoped providers in
 * DoubleCheck, so each is built on first use and then reused. Nested subcomponent classes are
 * created through create...SubComponent calls, keep references to their ancestors, and read
 * interactors from the root's shared providers. Their inject methods fill activity and fragment
 * fields through MembersInjector helpers, asking a module factory for a new presenter on every
 * injection.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule;
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule_ProvideImageAltTextPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextSubComponent;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideAddMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideConversationsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideRequestMeetingPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideTogetherEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideConnectionsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideRequestListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaStateFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideDayAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideHappeningNowFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMonthAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMyAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideYearAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionParticipantsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule_ProvideAnnouncementListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideCustomDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideSessionListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule_ProvideCustomComponentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule_ProvideFollowUsListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule_ProvideGroupChatToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideBannerPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideComponentsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideEventHomePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideWhatsUpPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideCarouselLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideGridLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyAgendaPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyCountdownPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyDescriptionPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyHappeningNowPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyImagePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyLiveStreamListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideRegionDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule_ProvidePollingToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideCommunityListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsHomeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideFeaturedListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideMyEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvidePastEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideUpcomingEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule_ProvideQAListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideAccessCodeDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvidePastSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideSearchPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideUpcomingSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule_ProvideVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeModule_ProvideMeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountAddPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountUpdatePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideLegalPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule_ProvideRatingDetailFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideLocationPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakerResultPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule_ProvideProfileDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule_ProvidePlayerLanguageListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule_ProvideVodPlayerActivityPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule_ProvideVodPlayerInteractorFactory;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule_ProvideWallListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule_ProvidePostCreateToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideCommentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideLikerListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideWallPostDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment_MembersInjector;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.polling.PollingListFragment;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragment_MembersInjector;
import com.zalviren.carbon.view.event.qanda.QAListFragment;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;
import com.zalviren.carbon.view.event.qanda.QAListFragment_MembersInjector;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivity_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenter;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragment;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;
import com.zalviren.carbon.view.vod.VodPlayerActivity;
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenter;
import com.zalviren.carbon.view.vod.VodPlayerActivity_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Single;

/**
 * Holds no fields of its own. Outside code reaches the graph through builder(), and the nested
 * classes below carry all the state. The root and subcomponent implementations are private, so
 * callers see them only through the HomeControllerComponent and ...SubComponent interfaces they
 * implement. The casts that appear in some provider calls only restate the static type of the
 * returned value.
 */
public final class DaggerHomeControllerComponent {
  /**
   * Private, so this class is never instantiated; it serves purely as a container for Builder and
   * the component implementations nested inside it.
   */
  private DaggerHomeControllerComponent() {
  }

  /**
   * Returns a new, empty Builder on each call, so separate builds never share settings or state.
   * An appComponent must still be supplied before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs the root component needs. The setters reject null at once through
   * Preconditions.checkNotNull, so a bad value fails where it is passed rather than later inside
   * build(). Calling a setter twice simply keeps the last value.
   */
  public static final class Builder {
    /**
     * Stays null until homeControllerModule(...) is called. If it is still null when build() runs,
     * build() substitutes a module created with the no-argument constructor, so supplying one is
     * optional.
     */
    private HomeControllerModule homeControllerModule;

    /**
     * Required input with no default: build() throws if this is still null. The session, network,
     * telemetry, browser, Firestore and other app-wide services used throughout the tree are all
     * read from it.
     */
    private AppComponent appComponent;

    /**
     * Private, so Builder instances come only from DaggerHomeControllerComponent.builder().
     */
    private Builder() {
    }

    /**
     * Throws NullPointerException for a null module and returns this, so calls can be chained, for
     * example builder().homeControllerModule(m).appComponent(app).build().
     */
    public Builder homeControllerModule(HomeControllerModule homeControllerModule) {
      this.homeControllerModule = Preconditions.checkNotNull(homeControllerModule);
      return this;
    }

    /**
     * Throws NullPointerException for a null argument. The stored AppComponent becomes the source
     * of app-wide services for this root and for every subcomponent built from it, since children
     * read it through the root's appComponent field.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Applies defaults before validating: a missing module is replaced, a missing AppComponent is
     * not. Trace: builder().appComponent(app).build() yields a component backed by new
     * HomeControllerModule(); builder().build() throws IllegalStateException from
     * checkBuilderRequirement, and no component is created.
     */
    public HomeControllerComponent build() {
      if (homeControllerModule == null) {
        this.homeControllerModule = new HomeControllerModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming AppComponent when the field is
      // null, which stops construction before any provider is wired.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() returns a separate graph. Two components built from the same AppComponent
      // therefore hold two separate sets of memoized interactors, for example two distinct
      // EventInteractor instances that share no cached data between them.
      return new HomeControllerComponentImpl(homeControllerModule, appComponent);
    }
  }

  /**
   * Root of the home graph. It owns the module, the AppComponent and the interactor providers.
   * Every subcomponent below receives this instance and reads those provider fields directly, so
   * interactor lifetimes are tied to this object rather than to any single screen or fragment.
   */
  private static final class HomeControllerComponentImpl implements HomeControllerComponent {
    /**
     * Self-reference handed to each child subcomponent created from this class, giving children a
     * typed path back to the shared providers and to appComponent.
     */
    private final HomeControllerComponentImpl homeControllerComponentImpl = this;

    /**
     * The module given to or defaulted by the Builder; homeActivityPresenter() and
     * shakeInteractor() pass it to their factories at call time, while initialize() uses its
     * parameter copy.
     */
    private final HomeControllerModule homeControllerModule;

    /**
     * Read by this class and by every subcomponent for app-wide services. Those services are
     * fetched on demand and null-checked at each use, not cached here.
     */
    private final AppComponent appComponent;

    /**
     * Adapter over AppComponent.sessionManager(). Unlike the provide...Provider fields it is not
     * memoized here, so each get() asks AppComponent again, and whether that yields the same
     * object is up to AppComponent.
     */
    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RealmInteractor> realmInteractorProvider;

    /**
     * Supplies an RxJava Single of the network manager, not the manager itself, so the interactors
     * built from it receive a deferred source they subscribe to when they need network access.
     */
    private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

    /**
     * Memoized: the first get() runs the module's RealTimeManager factory and later calls return
     * that same instance. The event, meeting, connection and shake interactors built in this root
     * are therefore all handed the same RealTimeManager.
     */
    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<CarbonReviewManager> carbonReviewManagerProvider;

    private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

    /**
     * Plain AppComponent adapter. It feeds both the event and session interactor factories, so
     * they obtain the attendee holder through AppComponent rather than through a home-scoped copy.
     */
    private Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

    /**
     * The most widely read provider in this file; presenters in nearly all subcomponents call
     * get() on it. Being wrapped in DoubleCheck, all of them receive one EventInteractor per root
     * component.
     */
    private Provider<EventInteractor> provideEventInteractorProvider;

    private Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    /**
     * Memoized. The connection interactor factory also receives this provider, so connection
     * screens and meeting screens use one MeetingInteractor within a root component.
     */
    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<AccountInteractor> provideAccountInteractorProvider;

    private Provider<WallInteractor> provideWallInteractorProvider;

    private Provider<ItemInteractor> provideItemInteractorProvider;

    private Provider<SessionInteractor> provideSessionInteractorProvider;

    private Provider<AttendeeInteractor> provideAttendeeInteractorProvider;

    private Provider<VideoChatInteractor> provideVideoChatInteractorProvider;

    /**
     * Stores the two inputs before initialize() runs. initialize works from the parameters it is
     * given, while later methods such as homeActivityPresenter() and shakeInteractor() read the
     * stored homeControllerModule field.
     */
    private HomeControllerComponentImpl(HomeControllerModule homeControllerModule,
        AppComponent appComponentParam) {
      this.homeControllerModule = homeControllerModule;
      this.appComponent = appComponentParam;
      initialize(homeControllerModule, appComponentParam);

    }

    /**
     * Builds a new presenter on every call and caches nothing. The event, user and connection
     * interactors come from memoized providers, so repeated calls share them, while Firestore,
     * review, session and telemetry are fetched from AppComponent each time and throw
     * NullPointerException if AppComponent returns null.
     */
    private HomeActivityPresenter homeActivityPresenter() {
      return HomeControllerModule_ProvideHomeActivityPresenterFactory.provideHomeActivityPresenter(homeControllerModule, provideEventInteractorProvider.get(), provideUserInteractorProvider.get(), provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(appComponent.sessionManager()), Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
    }

    /**
     * The order of assignments matters. Each create(...) call captures the Provider objects it is
     * passed, so a provider must be assigned before any line that passes it. Moving, for example,
     * the meeting line below the connection line would hand the connection factory a null provider
     * that fails on its first get().
     */
    private void initialize(final HomeControllerModule homeControllerModuleParam,
        final AppComponent appComponentParam) {
      // The AppComponent adapters carry no DoubleCheck because they add no home-scoped lifetime;
      // they only defer each lookup until some factory calls get().
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.realmInteractorProvider = new RealmInteractorProvider(appComponentParam);
      this.carbonNetworkManagerSingleProvider = new CarbonNetworkManagerSingleProvider(appComponentParam);
      // DoubleCheck.provider wraps the factory so the first get() runs the module method and
      // stores the result. Later calls, from any thread, return the stored object; the wrapper
      // uses synchronized double-checked locking so concurrent first calls still produce a single
      // instance.
      this.provideRealTimeManagerProvider = DoubleCheck.provider(HomeControllerModule_ProvideRealTimeManagerFactory.create(homeControllerModuleParam));
      this.carbonReviewManagerProvider = new CarbonReviewManagerProvider(appComponentParam);
      this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponentParam);
      this.attendeeHolderInteractorProvider = new AttendeeHolderInteractorProvider(appComponentParam);
      // The event interactor depends on seven providers, including the memoized RealTimeManager.
      // Providers are passed instead of instances, so none of these dependencies is resolved until
      // the first get() on this provider, which may happen long after initialize() has returned.
      this.provideEventInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideEventInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider, carbonReviewManagerProvider, carbonTelemetryListenerProvider, attendeeHolderInteractorProvider));
      // Created here because the user interactor factory on the next line needs it; the adapter
      // must exist before that create call captures it.
      this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponentParam);
      // User interactor, built on demand from session, Realm, network, telemetry and Webex auth
      // providers and then reused for the root's lifetime, including by the home activity
      // presenter and the Me and Settings subcomponents.
      this.provideUserInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideUserInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider));
      // Must precede the connection interactor line, which takes provideMeetingInteractorProvider
      // as an argument. The meeting interactor itself needs the network Single and the memoized
      // RealTimeManager.
      this.provideMeetingInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideMeetingInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider));
      // The connection interactor depends on the meeting interactor provider. Because both are
      // memoized, the MeetingInteractor inside the ConnectionInteractor is the same object handed
      // to meeting presenters elsewhere in the tree.
      this.provideConnectionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideConnectionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      // The account interactor draws on session, Realm and network providers; the account screens,
      // the connection profile account list and the Me toolbar all read this one memoized
      // instance.
      this.provideAccountInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAccountInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider));
      // The wall, item, attendee and video chat interactors need only the network Single. Each is
      // still memoized, so list, detail and creation screens under this root share one instance of
      // each.
      this.provideWallInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideWallInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideItemInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideItemInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      // The session interactor also receives the attendee holder adapter, which fetches from
      // AppComponent when the interactor is first built.
      this.provideSessionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideSessionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, attendeeHolderInteractorProvider));
      this.provideAttendeeInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAttendeeInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideVideoChatInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideVideoChatInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
    }

    /**
     * Fills four HomeActivity members. The presenter is created anew per call, so injecting a
     * recreated activity gives it a fresh presenter while the interactors inside that presenter
     * stay shared with the rest of the root.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectPresenter(instance, homeActivityPresenter());
      HomeActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.inAppBrowserProvider()));
      HomeActivity_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()));
      HomeActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Accessors like this one expose the memoized interactors to code holding the
     * HomeControllerComponent interface. Calling one may trigger construction of that interactor,
     * and of its provider chain, on first use; later calls return the cached object.
     */
    @Override
    public VideoChatInteractor videoChatInteractor() {
      return provideVideoChatInteractorProvider.get();
    }

    @Override
    public SessionInteractor sessionInteractor() {
      return provideSessionInteractorProvider.get();
    }

    @Override
    public UserInteractor userInteractor() {
      return provideUserInteractorProvider.get();
    }

    @Override
    public AttendeeInteractor attendeeInteractor() {
      return provideAttendeeInteractorProvider.get();
    }

    @Override
    public ItemInteractor itemInteractor() {
      return provideItemInteractorProvider.get();
    }

    @Override
    public WallInteractor wallInteractor() {
      return provideWallInteractorProvider.get();
    }

    @Override
    public ConnectionInteractor connectionInteractor() {
      return provideConnectionInteractorProvider.get();
    }

    @Override
    public MeetingInteractor meetingInteractor() {
      return provideMeetingInteractorProvider.get();
    }

    @Override
    public AccountInteractor accountInteractor() {
      return provideAccountInteractorProvider.get();
    }

    /**
     * The first call builds the EventInteractor, which in turn pulls SessionManager,
     * RealmInteractor, the network Single and the other inputs from AppComponent; every later
     * call, here or from a subcomponent, returns that cached object.
     */
    @Override
    public EventInteractor eventInteractor() {
      return provideEventInteractorProvider.get();
    }

    /**
     * Returns the same RealTimeManager that the event, meeting and connection interactors were
     * built with.
     */
    @Override
    public RealTimeManager realtimeManager() {
      return provideRealTimeManagerProvider.get();
    }

    /**
     * Not memoized: each call runs the module's provideShakeInteractor again with the current
     * event interactor and RealTimeManager. ShakeSubComponentImpl.locationPresenter() calls this,
     * so each LocationFragment injection triggers its own call.
     */
    @Override
    public ShakeInteractor shakeInteractor() {
      return HomeControllerModule_ProvideShakeInteractorFactory.provideShakeInteractor(homeControllerModule, provideEventInteractorProvider.get(), provideRealTimeManagerProvider.get());
    }

    /**
     * Delegates to injectHomeActivity; the returned instance is dropped because the activity is
     * changed in place.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * Creates a new child per call after rejecting a null module with NullPointerException. The
     * child shares this root's memoized interactors but owns the module it was given, so two
     * dialogs created with different modules get differently configured presenters.
     */
    @Override
    public ProfileDialogSubComponent createProfileDialogSubComponent(
        ProfileDialogModule profileDialogModule) {
      Preconditions.checkNotNull(profileDialogModule);
      return new ProfileDialogSubComponentImpl(homeControllerComponentImpl, profileDialogModule);
    }

    /**
     * Same creation pattern; the image alt text child ends up needing only its module, since its
     * presenter takes no interactors from this root.
     */
    @Override
    public ImageAltTextSubComponent createImageAltTextSubComponent(
        ImageAltTextModule imageAltTextModule) {
      Preconditions.checkNotNull(imageAltTextModule);
      return new ImageAltTextSubComponentImpl(homeControllerComponentImpl, imageAltTextModule);
    }

    /**
     * The VOD and Amazon player children both inject PlayerSettingsToolbarFragment and
     * PlayerLanguageListFragment; which child is used decides which module supplies the presenters
     * for those shared fragment classes.
     */
    @Override
    public VodPlayerSubComponent createVodPlayerSubComponent(VodPlayerModule vodPlayerModule) {
      Preconditions.checkNotNull(vodPlayerModule);
      return new VodPlayerSubComponentImpl(homeControllerComponentImpl, vodPlayerModule);
    }

    @Override
    public AmazonPlayerSubComponent createAmazonPlayerSubComponent(
        AmazonPlayerModule amazonPlayerModule) {
      Preconditions.checkNotNull(amazonPlayerModule);
      return new AmazonPlayerSubComponentImpl(homeControllerComponentImpl, amazonPlayerModule);
    }

    /**
     * Rating child; its presenter draws the session and item interactors from this root and the
     * review manager from AppComponent.
     */
    @Override
    public RatingDetailSubComponent createRatingDetailSubComponent(RatingModule ratingModule) {
      Preconditions.checkNotNull(ratingModule);
      return new RatingDetailSubComponentImpl(homeControllerComponentImpl, ratingModule);
    }

    /**
     * The shake child later calls shakeInteractor() on this root, so it depends on the root's
     * non-memoized path rather than on a stored interactor.
     */
    @Override
    public ShakeSubComponent createShakeSubComponent(ShakeModule shakeModule) {
      Preconditions.checkNotNull(shakeModule);
      return new ShakeSubComponentImpl(homeControllerComponentImpl, shakeModule);
    }

    /**
     * Video chat child; its five presenters all read the root's memoized VideoChatInteractor.
     */
    @Override
    public VideoChatSubComponent createVideoChatSubComponent(VideoChatModule videoChatModule) {
      Preconditions.checkNotNull(videoChatModule);
      return new VideoChatSubComponentImpl(homeControllerComponentImpl, videoChatModule);
    }

    /**
     * Chat child; its six screens get presenters that mix Firestore, storage and upload services
     * from AppComponent with home-scoped interactors.
     */
    @Override
    public ChatSubComponent createChatSubComponent(ChatModule chatModule) {
      Preconditions.checkNotNull(chatModule);
      return new ChatSubComponentImpl(homeControllerComponentImpl, chatModule);
    }

    /**
     * Connections child. It can in turn create connection detail children, which then hold
     * references to both this root and that connections child.
     */
    @Override
    public ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule connectionsModule) {
      Preconditions.checkNotNull(connectionsModule);
      return new ConnectionsSubComponentImpl(homeControllerComponentImpl, connectionsModule);
    }

    /**
     * The event landing child is the parent of most event-screen subcomponents; every child it
     * creates receives this root and that landing child at creation.
     */
    @Override
    public EventLandingSubComponent createEventLandingSubComponent(
        EventLandingModule eventLandingModule) {
      Preconditions.checkNotNull(eventLandingModule);
      return new EventLandingSubComponentImpl(homeControllerComponentImpl, eventLandingModule);
    }

    /**
     * Me child, the parent of the account and settings subcomponents.
     */
    @Override
    public MeSubComponent createMeSubComponent(MeModule meModule) {
      Preconditions.checkNotNull(meModule);
      return new MeSubComponentImpl(homeControllerComponentImpl, meModule);
    }

    /**
     * Events child; it is the parent of the search subcomponent and of
     * cacdcheo_EventOverviewSubComponentImpl.
     */
    @Override
    public EventsSubComponent createEventsSubComponent(EventsModule eventsModule) {
      Preconditions.checkNotNull(eventsModule);
      return new EventsSubComponentImpl(homeControllerComponentImpl, eventsModule);
    }

    /**
     * Adapts AppComponent.sessionManager() to the Provider interface so factories can receive it.
     * get() delegates on each call and throws NullPointerException if AppComponent returns null.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionManager());
      }
    }

    /**
     * Same adapter shape for RealmInteractor. Being a static nested class, it holds only the
     * AppComponent and no link to the root instance.
     */
    private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
      private final AppComponent appComponent;

      RealmInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RealmInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.realmInteractor());
      }
    }

    /**
     * Returns the Single itself; any caching of the network manager happens inside AppComponent or
     * the Single, not in this adapter.
     */
    private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
      private final AppComponent appComponent;

      CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Single<CarbonNetworkManager> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonNetworkManagerSingle());
      }
    }

    /**
     * Review manager adapter used by the event interactor factory; other code paths in this file
     * call carbonReviewManager() on AppComponent directly instead.
     */
    private static final class CarbonReviewManagerProvider implements Provider<CarbonReviewManager> {
      private final AppComponent appComponent;

      CarbonReviewManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonReviewManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager());
      }
    }

    /**
     * Telemetry adapter read by the event and user interactor factories, while fragment injections
     * fetch telemetry straight from AppComponent.
     */
    private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
      private final AppComponent appComponent;

      CarbonTelemetryListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonTelemetryListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener());
      }
    }

    /**
     * Attendee holder adapter feeding both the event and session interactor factories.
     */
    private static final class AttendeeHolderInteractorProvider implements Provider<AttendeeHolderInteractor> {
      private final AppComponent appComponent;

      AttendeeHolderInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AttendeeHolderInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.attendeeHolderInteractor());
      }
    }

    /**
     * Webex auth adapter used by the user interactor factory; SettingsSubComponentImpl fetches the
     * same service directly from AppComponent for its own presenter.
     */
    private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
      private final AppComponent appComponent;

      WebexAuthInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WebexAuthInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.webexAuthInteractor());
      }
    }
  }

  /**
   * Child for the image alt text toolbar. It keeps a reference to the root but builds its one
   * presenter from the module alone.
   */
  private static final class ImageAltTextSubComponentImpl implements ImageAltTextSubComponent {
    private final ImageAltTextSubComponentImpl imageAltTextSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ImageAltTextModule imageAltTextModule;

    private ImageAltTextSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ImageAltTextModule imageAltTextModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.imageAltTextModule = imageAltTextModuleParam;

    }

    /**
     * The presenter comes straight from the module with no interactor arguments, so its behaviour
     * depends entirely on the ImageAltTextModule given to createImageAltTextSubComponent.
     */
    private ImageAltTextToolbarFragment injectImageAltTextToolbarFragment(
        ImageAltTextToolbarFragment instance) {
      ImageAltTextToolbarFragment_MembersInjector.injectPresenterImageAltText(instance, ImageAltTextModule_ProvideImageAltTextPresenterFactory.provideImageAltTextPresenter(imageAltTextModule));
      return instance;
    }

    @Override
    public void inject(ImageAltTextToolbarFragment fragment) {
      injectImageAltTextToolbarFragment(fragment);
    }
  }

  /**
   * Child for the profile dialog; its presenter needs the root's event interactor.
   */
  private static final class ProfileDialogSubComponentImpl implements ProfileDialogSubComponent {
    private final ProfileDialogSubComponentImpl profileDialogSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ProfileDialogModule profileDialogModule;

    private ProfileDialogSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ProfileDialogModule profileDialogModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.profileDialogModule = profileDialogModuleParam;

    }

    @Override
    public void inject(ProfileDialogFragment profileDialogFragment) {
      injectProfileDialogFragment(profileDialogFragment);
    }

    /**
     * Sets the presenter, then telemetry. A new presenter is made per injection, while telemetry
     * is fetched from AppComponent and must be non-null or NullPointerException is thrown.
     */
    private ProfileDialogFragment injectProfileDialogFragment(
        ProfileDialogFragment instance) {
      ProfileDialogFragment_MembersInjector.injectPresenterProfileDialog(instance, profileDialogPresenter());
      ProfileDialogFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Builds a fresh presenter from the dialog's module and the shared event interactor, so two
     * dialogs injected through one child share configuration but not presenter objects.
     */
    private ProfileDialogPresenter profileDialogPresenter() {
      return ProfileDialogModule_ProvideProfileDialogPresenterFactory.provideProfileDialogPresenter(profileDialogModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Child for five video chat screens: the one-on-one call and its grid, the video room call and
   * its grid, and the room's participant list. All five presenters read the memoized
   * VideoChatInteractor from the root.
   */
  private static final class VideoChatSubComponentImpl implements VideoChatSubComponent {
    private final VideoChatModule videoChatModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final VideoChatSubComponentImpl videoChatSubComponentImpl = this;

    private VideoChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        VideoChatModule videoChatModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.videoChatModule = videoChatModule;
    }

    @Override
    public void inject(OneOnOneVideoChatFragment oneOnOneVideoChatFragment) {
      injectOneOnOneVideoChatFragment(oneOnOneVideoChatFragment);
    }

    @Override
    public void inject(OneOnOneVideoChatGridFragment oneOnOneVideoChatGridFragment) {
      injectOneOnOneVideoChatGridFragment(oneOnOneVideoChatGridFragment);
    }

    @Override
    public void inject(VideoRoomVideoChatFragment videoRoomVideoChatFragment) {
      injectVideoRoomVideoChatFragment(videoRoomVideoChatFragment);
    }

    @Override
    public void inject(VideoRoomVideoChatGridFragment videoRoomVideoChatGridFragment) {
      injectVideoRoomVideoChatGridFragment(videoRoomVideoChatGridFragment);
    }

    @Override
    public void inject(VideoRoomParticipantListFragment videoRoomParticipantListFragment) {
      injectVideoRoomParticipantListFragment(videoRoomParticipantListFragment);
    }

    /**
     * Combines Firestore from AppComponent with the shared video chat interactor; Firestore is
     * fetched and null-checked on every call, not cached in this child.
     */
    private OneOnOneVideoChatPresenter oneOnOneVideoChatPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory.provideOneOnOneVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private OneOnOneVideoChatFragment injectOneOnOneVideoChatFragment(
        OneOnOneVideoChatFragment instance) {
      OneOnOneVideoChatFragment_MembersInjector.injectPresenterOneOnOneVideoChat(instance, oneOnOneVideoChatPresenter());
      return instance;
    }

    /**
     * The grid presenters receive Gson from AppComponent in place of Firestore, alongside the
     * shared video chat interactor.
     */
    private OneOnOneVideoChatGridPresenter oneOnOneVideoChatGridPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory.provideOneOnOneVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private OneOnOneVideoChatGridFragment injectOneOnOneVideoChatGridFragment(
        OneOnOneVideoChatGridFragment instance) {
      OneOnOneVideoChatGridFragment_MembersInjector.injectPresenterOneOnOneVideoChatGrid(instance, oneOnOneVideoChatGridPresenter());
      return instance;
    }

    /**
     * The video room call presenter needs the event interactor as well as Firestore and video
     * chat, unlike the one-on-one presenter.
     */
    private VideoRoomVideoChatPresenter videoRoomVideoChatPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory.provideVideoRoomVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private VideoRoomVideoChatFragment injectVideoRoomVideoChatFragment(
        VideoRoomVideoChatFragment instance) {
      VideoRoomVideoChatFragment_MembersInjector.injectPresenterVideoRoomVideoChat(instance, videoRoomVideoChatPresenter());
      return instance;
    }

    private VideoRoomVideoChatGridPresenter videoRoomVideoChatGridPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory.provideVideoRoomVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private VideoRoomVideoChatGridFragment injectVideoRoomVideoChatGridFragment(
        VideoRoomVideoChatGridFragment instance) {
      VideoRoomVideoChatGridFragment_MembersInjector.injectPresenterVideoRoomVideoChatGrid(instance, videoRoomVideoChatGridPresenter());
      return instance;
    }

    /**
     * The participant list presenter takes five dependencies: the event, attendee, connection and
     * video chat interactors from the root plus Firestore from AppComponent.
     */
    private VideoRoomParticipantListPresenter videoRoomParticipantListPresenter() {
      return VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory.provideVideoRoomParticipantListPresenter(videoChatModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()));
    }

    /**
     * Superclass members go first: telemetry declared by the base attendee list fragment is set
     * through its injector, then the subclass presenter. This follows the superclass-first member
     * order that Dagger member injection uses.
     */
    private VideoRoomParticipantListFragment injectVideoRoomParticipantListFragment(
        VideoRoomParticipantListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      VideoRoomParticipantListFragment_MembersInjector.injectPresenterVideoRoomParticipantList(instance, videoRoomParticipantListPresenter());
      return instance;
    }
  }

  /**
   * Child for the VOD player activity and the two settings fragments it shows.
   */
  private static final class VodPlayerSubComponentImpl implements VodPlayerSubComponent {
    private final VodPlayerModule vodPlayerModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final VodPlayerSubComponentImpl vodPlayerSubComponentImpl = this;

    private VodPlayerSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        VodPlayerModule vodPlayerModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.vodPlayerModule = vodPlayerModule;
    }

    @Override
    public void inject(VodPlayerActivity vodPlayerActivity) {
      injectVodPlayerActivity(vodPlayerActivity);
    }

    @Override
    public void inject(PlayerSettingsToolbarFragment playerSettingsToolbarFragment) {
      injectPlayerSettingsToolbarFragment(playerSettingsToolbarFragment);
    }

    @Override
    public void inject(PlayerLanguageListFragment playerLanguageListFragment) {
      injectPlayerLanguageListFragment(playerLanguageListFragment);
    }

    /**
     * The presenter combines the shared event interactor with telemetry from AppComponent.
     */
    private VodPlayerActivityPresenter vodPlayerActivityPresenter() {
      return VodPlayerModule_ProvideVodPlayerActivityPresenterFactory.provideVodPlayerActivityPresenter(vodPlayerModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    /**
     * Passes AppComponent's network Single straight to the module, bypassing the root's adapter;
     * both routes call the same AppComponent method. The module method runs again on each call,
     * once per activity injection.
     */
    private VodPlayerInteractor vodPlayerInteractor() {
      return VodPlayerModule_ProvideVodPlayerInteractorFactory.provideVodPlayerInteractor(vodPlayerModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonNetworkManagerSingle()));
    }

    /**
     * Sets presenter, player interactor and telemetry; each is computed independently, so their
     * order carries no dependency.
     */
    private VodPlayerActivity injectVodPlayerActivity(VodPlayerActivity instance) {
      VodPlayerActivity_MembersInjector.injectPresenterVodPlayer(instance, vodPlayerActivityPresenter());
      VodPlayerActivity_MembersInjector.injectVodPlayerInteractor(instance, vodPlayerInteractor());
      VodPlayerActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private PlayerSettingsToolbarFragment injectPlayerSettingsToolbarFragment(
        PlayerSettingsToolbarFragment instance) {
      // Presenter built from the VOD module alone; the Amazon child supplies its own for the same
      // fragment class.
      PlayerSettingsToolbarFragment_MembersInjector.injectPresenterPlayerSettings(instance, VodPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory.providePlayerSettingsToolbarPresenter(vodPlayerModule));
      return instance;
    }

    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      PlayerLanguageListFragment_MembersInjector.injectPresenterLanguageList(instance, VodPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(vodPlayerModule));
      return instance;
    }
  }

  /**
   * Child for the Amazon player activity. It mirrors the VOD child but takes its presenters from
   * AmazonPlayerModule, so the same settings and language fragments are configured by whichever
   * child injects them.
   */
  private static final class AmazonPlayerSubComponentImpl implements AmazonPlayerSubComponent {
    private final AmazonPlayerModule amazonPlayerModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final AmazonPlayerSubComponentImpl amazonPlayerSubComponentImpl = this;

    private AmazonPlayerSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        AmazonPlayerModule amazonPlayerModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.amazonPlayerModule = amazonPlayerModule;
    }

    @Override
    public void inject(AmazonPlayerActivity amazonPlayerActivity) {
      injectAmazonPlayerActivity(amazonPlayerActivity);
    }

    @Override
    public void inject(PlayerSettingsToolbarFragment playerSettingsToolbarFragment) {
      injectPlayerSettingsToolbarFragment(playerSettingsToolbarFragment);
    }

    @Override
    public void inject(PlayerLanguageListFragment playerLanguageListFragment) {
      injectPlayerLanguageListFragment(playerLanguageListFragment);
    }

    /**
     * Four services feed this presenter: Firestore, telemetry and the viewer count interactor from
     * AppComponent, and the shared event interactor. Any of the three AppComponent values being
     * null throws NullPointerException before the presenter exists.
     */
    private AmazonPlayerActivityPresenter amazonPlayerActivityPresenter() {
      return AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory.provideAmazonPlayerActivityPresenter(amazonPlayerModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.viewerCountInteractor()));
    }

    /**
     * Sets four members. The player interactor here comes from the module with no arguments,
     * unlike the VOD child, which passes the network Single.
     */
    private AmazonPlayerActivity injectAmazonPlayerActivity(AmazonPlayerActivity instance) {
      AmazonPlayerActivity_MembersInjector.injectPresenterAmazonPlayer(instance, amazonPlayerActivityPresenter());
      AmazonPlayerActivity_MembersInjector.injectAmazonPlayerInteractor(instance, AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory.provideAmazonPlayerInteractor(amazonPlayerModule));
      AmazonPlayerActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      AmazonPlayerActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private PlayerSettingsToolbarFragment injectPlayerSettingsToolbarFragment(
        PlayerSettingsToolbarFragment instance) {
      PlayerSettingsToolbarFragment_MembersInjector.injectPresenterPlayerSettings(instance, AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory.providePlayerSettingsToolbarPresenter(amazonPlayerModule));
      return instance;
    }

    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      PlayerLanguageListFragment_MembersInjector.injectPresenterLanguageList(instance, AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(amazonPlayerModule));
      return instance;
    }
  }

  /**
   * Child for the rating detail screen.
   */
  private static final class RatingDetailSubComponentImpl implements RatingDetailSubComponent {
    private final RatingModule ratingModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final RatingDetailSubComponentImpl ratingDetailSubComponentImpl = this;

    private RatingDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        RatingModule ratingModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.ratingModule = ratingModule;
    }

    private RatingDetailFragment injectRatingDetailFragment(RatingDetailFragment instance) {
      RatingDetailFragment_MembersInjector.injectPresenterRatingDetail(instance, ratingDetailFragmentPresenter());
      return instance;
    }

    /**
     * Combines the shared session and item interactors with AppComponent's review manager,
     * building a new presenter per injection.
     */
    private RatingDetailFragmentPresenter ratingDetailFragmentPresenter() {
      return RatingModule_ProvideRatingDetailFragmentPresenterFactory.provideRatingDetailFragmentPresenter(ratingModule, homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
    }

    @Override
    public void inject(RatingDetailFragment fragment) {
      injectRatingDetailFragment(fragment);
    }
  }

  /**
   * Child for the shake feature's three fragments: the shake screen, its location screen and its
   * result list.
   */
  private static final class ShakeSubComponentImpl implements ShakeSubComponent {
    private final ShakeSubComponentImpl shakeSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ShakeModule shakeModule;

    private ShakeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ShakeModule shakeModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.shakeModule = shakeModule;

    }

    @Override
    public void inject(ShakerResultFragment fragment) {
      injectShakerResultFragment(fragment);
    }

    @Override
    public void inject(LocationFragment fragment) {
      injectLocationFragment(fragment);
    }

    @Override
    public void inject(ShakeFragment fragment) {
      injectShakeFragment(fragment);
    }

    /**
     * ShakeFragment gets a presenter built from the module alone, plus the frame activity manager
     * from AppComponent.
     */
    private ShakeFragment injectShakeFragment(ShakeFragment instance) {
      ShakeFragment_MembersInjector.injectPresenterShake(instance, ShakeModule_ProvideShakePresenterFactory.provideShakePresenter(shakeModule));
      ShakeFragment_MembersInjector.injectFrameActivityManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.frameActivityManager()));
      return instance;
    }

    private LocationFragment injectLocationFragment(LocationFragment instance) {
      LocationFragment_MembersInjector.injectPresenterLocation(instance, locationPresenter());
      return instance;
    }

    /**
     * The result fragment receives its presenter and the in-app browser provider from
     * AppComponent.
     */
    private ShakerResultFragment injectShakerResultFragment(ShakerResultFragment instance) {
      ShakerResultFragment_MembersInjector.injectPresenterShakerResult(instance, shakerResultPresenter());
      ShakerResultFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    /**
     * Calls the root's shakeInteractor(), which runs the module provide method again, so each
     * location presenter receives the result of its own call, built on the shared event interactor
     * and RealTimeManager.
     */
    private LocationPresenter locationPresenter() {
      return ShakeModule_ProvideLocationPresenterFactory.provideLocationPresenter(shakeModule, homeControllerComponentImpl.shakeInteractor());
    }

    /**
     * The result presenter uses the connection interactor from the root.
     */
    private ShakerResultPresenter shakerResultPresenter() {
      return ShakeModule_ProvideShakerResultPresenterFactory.provideShakerResultPresenter(shakeModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }
  }

  /**
   * Connection detail screens come from one module instance per detail component.
   *
   * Injects the connection detail screens. Every inject call builds its presenter from
   * connectionDetailModule plus interactors from the home component, so anything the module was
   * given applies to all five fragment types injected here.
   */
  private static final class ConnectionDetailSubComponentImpl implements ConnectionDetailSubComponent {
    private final ConnectionDetailSubComponentImpl connectionDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ConnectionsSubComponentImpl connectionsSubComponentImpl;

    private final ConnectionDetailModule connectionDetailModule;

    private ConnectionDetailSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        ConnectionsSubComponentImpl connectionsSubComponentImpl,
        ConnectionDetailModule connectionDetailModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.connectionsSubComponentImpl = connectionsSubComponentImpl;
      this.connectionDetailModule = connectionDetailModule;

    }

    @Override
    public void inject(TogetherEventListFragment fragment) {
      injectTogetherEventListFragment(fragment);
    }

    @Override
    public void inject(ProfileAccountListFragment fragment) {
      injectProfileAccountListFragment(fragment);
    }

    @Override
    public void inject(ConnectionDetailToolbarFragment fragment) {
      injectConnectionDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(MeetingListFragment fragment) {
      injectMeetingListFragment(fragment);
    }

    @Override
    public void inject(MeetingDetailFragment fragment) {
      injectMeetingDetailFragment(fragment);
    }

    /**
     * The connection detail presenter needs both the connection and event interactors and is built
     * fresh per injection.
     */
    private ConnectionDetailPresenter connectionDetailPresenter() {
        return ConnectionDetailModule_ProvideConnectionDetailPresenterFactory.provideConnectionDetailPresenter(connectionDetailModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * This factory returns the ProfileAccountListPresenter used by ProfileAccountListFragment,
     * backed by the shared account interactor.
     */
    private ProfileAccountListPresenter profileAccountListPresenter() {
        return ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory.provideConnectionAccountListPresenter(connectionDetailModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    /**
     * Events the two users attend together are served through the event interactor alone.
     */
    private TogetherEventListPresenter togetherEventListPresenter() {
        return ConnectionDetailModule_ProvideTogetherEventListPresenterFactory.provideTogetherEventListPresenter(connectionDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Meeting detail reads the shared meeting interactor, the same instance held inside the
     * connection interactor.
     */
    private MeetingDetailPresenter meetingDetailPresenter() {
        return ConnectionDetailModule_ProvideMeetingDetailPresenterFactory.provideMeetingDetailPresenter(connectionDetailModule, homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    /**
     * Presenter first, then telemetry from AppComponent; the toolbar fragment is returned after
     * both are set.
     */
    private ConnectionDetailToolbarFragment injectConnectionDetailToolbarFragment(ConnectionDetailToolbarFragment connectionDetailToolbarFragment) {
        ConnectionDetailToolbarFragment_MembersInjector.injectPresenter(connectionDetailToolbarFragment, connectionDetailPresenter());
        ConnectionDetailToolbarFragment_MembersInjector.injectTelemetry(connectionDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return connectionDetailToolbarFragment;
    }

    private MeetingDetailFragment injectMeetingDetailFragment(MeetingDetailFragment meetingDetailFragment) {
        MeetingDetailFragment_MembersInjector.injectPresenter(meetingDetailFragment, meetingDetailPresenter());
        return meetingDetailFragment;
    }

    private TogetherEventListFragment injectTogetherEventListFragment(TogetherEventListFragment togetherEventListFragment) {
        TogetherEventListFragment_MembersInjector.injectPresenter(togetherEventListFragment, togetherEventListPresenter());
        TogetherEventListFragment_MembersInjector.injectTelemetry(togetherEventListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return togetherEventListFragment;
    }

    /**
     * The meeting list presenter takes only the module, so it receives no home-scoped interactor
     * from this child.
     */
    private MeetingListFragment injectMeetingListFragment(MeetingListFragment meetingListFragment) {
        MeetingListFragment_MembersInjector.injectPresenter(meetingListFragment, ConnectionDetailModule_ProvideMeetingListPresenterFactory.provideMeetingListPresenter(connectionDetailModule));
        return meetingListFragment;
    }

    /**
     * Account list shown on a connection's profile, backed by the account interactor.
     */
    private ProfileAccountListFragment injectProfileAccountListFragment(
            ProfileAccountListFragment profileAccountListFragment) {
        ProfileAccountListFragment_MembersInjector.injectPresenterProfileAccountList(profileAccountListFragment, profileAccountListPresenter());
        return profileAccountListFragment;
    }
  }

  /**
   * Child for chat screens: the conversation list, message list, conversation details, its
   * members, adding members, and meeting requests.
   */
  private static final class ChatSubComponentImpl implements ChatSubComponent {
    private final ChatSubComponentImpl chatSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ChatModule chatModule;

    private ChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ChatModule chatModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.chatModule = chatModule;

    }

    @Override
    public void inject(RequestMeetingFragment fragment) {
      injectRequestMeetingFragment(fragment);
    }

    @Override
    public void inject(ConversationDetailFragment fragment) {
      injectConversationDetailFragment(fragment);
    }

    @Override
    public void inject(AddMemberListFragment fragment) {
      injectAddMemberListFragment(fragment);
    }

    @Override
    public void inject(ConversationListToolbarFragment fragment) {
      injectConversationListToolbarFragment(fragment);
    }

    @Override
    public void inject(MessageListToolbarFragment fragment) {
      injectMessageListToolbarFragment(fragment);
    }

    @Override
    public void inject(MemberListFragment fragment) {
      injectMemberListFragment(fragment);
    }

    /**
     * The add-member presenter needs only the connection interactor.
     */
    private AddMemberListPresenter addMemberListPresenter() {
      return ChatModule_ProvideAddMemberListPresenterFactory.provideAddMemberListPresenter(chatModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Conversation detail combines Firestore and telemetry from AppComponent with the connection
     * interactor.
     */
    private ConversationDetailPresenter conversationDetailPresenter() {
      return ChatModule_ProvideMessagesDetailPresenterFactory.provideMessagesDetailPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    /**
     * The conversation list toolbar uses no home-scoped interactor; both of its inputs come from
     * AppComponent.
     */
    private ConversationListToolbarPresenter conversationListToolbarPresenter() {
      return ChatModule_ProvideConversationsToolbarPresenterFactory.provideConversationsToolbarPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    private RequestMeetingFragment injectRequestMeetingFragment(
        RequestMeetingFragment instance) {
      RequestMeetingFragment_MembersInjector.injectPresenterRequestMeeting(instance, requestMeetingPresenter());
      return instance;
    }

    /**
     * Presenter then telemetry; both are set on every injection, and telemetry appears both here
     * and inside the presenter.
     */
    private ConversationDetailFragment injectConversationDetailFragment(
        ConversationDetailFragment instance) {
      ConversationDetailFragment_MembersInjector.injectPresenterConversationDetail(instance, conversationDetailPresenter());
      ConversationDetailFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private AddMemberListFragment injectAddMemberListFragment(AddMemberListFragment instance) {
      AddMemberListFragment_MembersInjector.injectPresenterAddMemberList(instance, addMemberListPresenter());
      return instance;
    }

    private ConversationListToolbarFragment injectConversationListToolbarFragment(
        ConversationListToolbarFragment instance) {
      ConversationListToolbarFragment_MembersInjector.injectPresenterConversationList(instance, conversationListToolbarPresenter());
      return instance;
    }

    private MessageListToolbarFragment injectMessageListToolbarFragment(
        MessageListToolbarFragment instance) {
      MessageListToolbarFragment_MembersInjector.injectPresenterMessageList(instance, messageListToolbarPresenter());
      return instance;
    }

    /**
     * Base attendee list telemetry is set before the member list presenter, superclass members
     * first.
     */
    private MemberListFragment injectMemberListFragment(MemberListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      MemberListFragment_MembersInjector.injectPresenterMemberList(instance, memberListPresenter());
      return instance;
    }

    /**
     * The member list presenter uses the event, attendee and connection interactors.
     */
    private MemberListPresenter memberListPresenter() {
      return ChatModule_ProvideMemberListPresenterFactory.provideMemberListPresenter(chatModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * The message list toolbar has the widest inputs in this child: Firestore, Firebase storage
     * and upload from AppComponent, plus the meeting and video chat interactors. Any null
     * AppComponent value throws before the presenter exists.
     */
    private MessageListToolbarPresenter messageListToolbarPresenter() {
      return ChatModule_ProvideMessagesPresenterFactory.provideMessagesPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firebaseStorageInteractor()), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
    }

    /**
     * Meeting requests combine Firestore with the meeting interactor.
     */
    private RequestMeetingPresenter requestMeetingPresenter() {
      return ChatModule_ProvideRequestMeetingPresenterFactory.provideRequestMeetingPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }
  }

  /**
   * Child for the connections tab and its request list; it is the parent of connection detail
   * children.
   */
  private static final class ConnectionsSubComponentImpl implements ConnectionsSubComponent {
    /**
     * Self-reference passed to each connection detail child created below.
     */
    private final ConnectionsSubComponentImpl connectionsSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ConnectionsModule connectionsModule;

    private ConnectionsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ConnectionsModule connectionsModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.connectionsModule = connectionsModule;

    }

    @Override
    public void inject(ConnectionsFragment fragment) {
      injectConnectionsFragment(fragment);
    }

    @Override
    public void inject(RequestListFragment fragment) {
      injectRequestListFragment(fragment);
    }

    /**
     * Rejects a null module, then creates a detail child holding this root, this child and the
     * module; each call yields a separate detail scope.
     */
    @Override
    public ConnectionDetailSubComponent createConnectionDetailSubComponent(
        ConnectionDetailModule module) {
      Preconditions.checkNotNull(module);
      return new ConnectionDetailSubComponentImpl(homeControllerComponentImpl, connectionsSubComponentImpl, module);
    }

    /**
     * The connections presenter needs the connection, event and meeting interactors.
     */
    private ConnectionsPresenter connectionsPresenter() {
      return ConnectionsModule_ProvideConnectionsPresenterFactory.provideConnectionsPresenter(connectionsModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    private ConnectionsFragment injectConnectionsFragment(ConnectionsFragment instance) {
      ConnectionsFragment_MembersInjector.injectPresenter(instance, connectionsPresenter());
      return instance;
    }

    private RequestListFragment injectRequestListFragment(RequestListFragment instance) {
      RequestListFragment_MembersInjector.injectPresenter(instance, requestListPresenter());
      return instance;
    }

    /**
     * The request list uses the connection and event interactors.
     */
    private RequestListPresenter requestListPresenter() {
      return ConnectionsModule_ProvideRequestListPresenterFactory.provideRequestListPresenter(connectionsModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

    /**
     * Child for the event landing screen. It has eight inject overloads for its own fragments and
     * fourteen create methods for child scopes; every child receives this instance plus the root.
     */
    private static final class EventLandingSubComponentImpl implements EventLandingSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingModule eventLandingModule;
        /**
         * Self-reference passed as the parent to each child created here.
         */
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl = this;

        private EventLandingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
                EventLandingModule eventLandingModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImplParam;
            this.eventLandingModule = eventLandingModuleParam;
        }

        @Override
        public void inject(WhatsUpFragment whatsUpFragment) {
            injectWhatsUpFragment(whatsUpFragment);
        }

        @Override
        public void inject(BannersFragment bannersFragment) {
            injectBannersFragment(bannersFragment);
        }

        @Override
        public void inject(LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment) {
            injectLiveStreamDetailToolbarFragment(liveStreamDetailToolbarFragment);
        }

        @Override
        public void inject(QrToolbarFragment qrToolbarFragment) {
            injectQrToolbarFragment(qrToolbarFragment);
        }

        @Override
        public void inject(ComponentsFragment componentsFragment) {
            injectComponentsFragment(componentsFragment);
        }

        @Override
        public void inject(EventLandingFragment eventLandingFragment) {
            injectEventLandingFragment(eventLandingFragment);
        }

        /**
         * AnnouncementsToolbarFragment receives no members from this component; the call returns
         * without touching the fragment.
         */
        @Override
        public void inject(AnnouncementsToolbarFragment announcementToolbarFragment) {
        }

        @Override
        public void inject(FollowUsToolbarFragment followUsToolbarFragment) {
        }

        /**
         * Each create method in this class follows one pattern: reject a null module with
         * NullPointerException, then build a child holding the root, this landing child and the
         * module.
         */
        @Override
        public AgendaSubComponent createAgendaSubComponent(AgendaModule agendaModule) {
            Preconditions.checkNotNull(agendaModule);
            return new AgendaSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaModule);
        }

        @Override
        public AnnouncementListSubComponent createAnnouncementListSubComponent(AnnouncementListModule announcementListModule) {
            Preconditions.checkNotNull(announcementListModule);
            return new AnnouncementListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, announcementListModule);
        }

        @Override
        public AttendeeListSubComponent createAttendeeListSubComponent(AttendeeListModule attendeeListModule) {
            Preconditions.checkNotNull(attendeeListModule);
            return new AttendeeListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, attendeeListModule);
        }

        @Override
        public CustomListSubComponent createCustomListSubComponent(CustomListModule customListModule) {
            Preconditions.checkNotNull(customListModule);
            return new CustomListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, customListModule);
        }

        @Override
        public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModule) {
            Preconditions.checkNotNull(eventOverviewModule);
            return new EventOverviewSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, eventOverviewModule);
        }

        @Override
        public FollowUsListSubComponent createFollowUsListSubComponent(FollowUsListModule followUsListModule) {
            Preconditions.checkNotNull(followUsListModule);
            return new FollowUsListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, followUsListModule);
        }

        @Override
        public GlobalSearchSubComponent createGlobalSearchSubComponent(GlobalSearchModule globalSearchModule) {
            Preconditions.checkNotNull(globalSearchModule);
            return new GlobalSearchSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, globalSearchModule);
        }

        @Override
        public GroupChatSubComponent createGroupChatSubComponent(GroupChatModule groupChatModule) {
            Preconditions.checkNotNull(groupChatModule);
            return new GroupChatSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, groupChatModule);
        }

        @Override
        public LobbySubComponent createLobbySubComponent(LobbyModule lobbyModule) {
            Preconditions.checkNotNull(lobbyModule);
            return new LobbySubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, lobbyModule);
        }

        @Override
        public MapSubComponent createMapSubComponent(MapModule mapModule) {
            Preconditions.checkNotNull(mapModule);
            return new MapSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, mapModule);
        }

        @Override
        public PollingSubComponent createPollingSubComponent(PollingModule pollingModule) {
            Preconditions.checkNotNull(pollingModule);
            return new PollingSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, pollingModule);
        }

        /**
         * Banner presenter from the module plus the shared event interactor.
         */
        private BannerPresenter bannerPresenter() {
            return EventLandingModule_ProvideBannerPresenterFactory.provideBannerPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Components presenter, likewise from the module and the event interactor.
         */
        private ComponentsPresenter componentsPresenter() {
            return EventLandingModule_ProvideComponentsPresenterFactory.provideComponentsPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * The landing presenter needs the review manager, in-app browser provider and telemetry
         * from AppComponent besides the event interactor.
         */
        private EventLandingPresenter eventLandingPresenter() {
            return EventLandingModule_ProvideEventHomePresenterFactory.provideEventHomePresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * The what's-up presenter combines the event, connection and attendee interactors.
         */
        private WhatsUpPresenter whatsUpPresenter() {
            return EventLandingModule_ProvideWhatsUpPresenterFactory.provideWhatsUpPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }

        /**
         * The live stream toolbar presenter uses only AppComponent services, no home-scoped
         * interactor.
         */
        private LiveStreamDetailToolbarPresenter liveStreamDetailToolbarPresenter() {
            return EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory.provideLiveStreamDetailToolbarPresenter(eventLandingModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * Banners receive presenter, browser provider and telemetry, in that order.
         */
        private BannersFragment injectBannersFragment(BannersFragment bannersFragment) {
            BannersFragment_MembersInjector.injectBannerPresenter(bannersFragment, bannerPresenter());
            BannersFragment_MembersInjector.injectOpenUriProvider(bannersFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            BannersFragment_MembersInjector.injectTelemetry(bannersFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return bannersFragment;
        }

        private ComponentsFragment injectComponentsFragment(ComponentsFragment componentsFragment) {
            ComponentsFragment_MembersInjector.injectPresenter(componentsFragment, componentsPresenter());
            return componentsFragment;
        }

        /**
         * The landing fragment receives the browser provider and review manager directly as well
         * as inside its presenter; both come from the same AppComponent methods.
         */
        private EventLandingFragment injectEventLandingFragment(EventLandingFragment eventLandingFragment) {
            EventLandingFragment_MembersInjector.injectPresenterEventLanding(eventLandingFragment, eventLandingPresenter());
            EventLandingFragment_MembersInjector.injectOpenUriProvider(eventLandingFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            EventLandingFragment_MembersInjector.injectReviewManager(eventLandingFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
            EventLandingFragment_MembersInjector.injectTelemetry(eventLandingFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return eventLandingFragment;
        }

        /**
         * Presenter, telemetry, then browser provider are set on the live stream toolbar.
         */
        private LiveStreamDetailToolbarFragment injectLiveStreamDetailToolbarFragment(
                LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment) {
            LiveStreamDetailToolbarFragment_MembersInjector.injectPresenterLiveStreamDetail(liveStreamDetailToolbarFragment, liveStreamDetailToolbarPresenter());
            LiveStreamDetailToolbarFragment_MembersInjector.injectTelemetry(liveStreamDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            LiveStreamDetailToolbarFragment_MembersInjector.injectOpenUriProvider(liveStreamDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            return liveStreamDetailToolbarFragment;
        }

        /**
         * The QR toolbar receives only telemetry; no presenter is set.
         */
        private QrToolbarFragment injectQrToolbarFragment(QrToolbarFragment qrToolbarFragment) {
            QrToolbarFragment_MembersInjector.injectTelemetry(qrToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return qrToolbarFragment;
        }

        /**
         * The what's-up fragment gets its presenter, browser provider and telemetry.
         */
        private WhatsUpFragment injectWhatsUpFragment(WhatsUpFragment whatsUpFragment) {
            WhatsUpFragment_MembersInjector.injectPresenterWhatsUp(whatsUpFragment, whatsUpPresenter());
            WhatsUpFragment_MembersInjector.injectOpenUriProvider(whatsUpFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            WhatsUpFragment_MembersInjector.injectTelemetry(whatsUpFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return whatsUpFragment;
        }

        /**
         * QA child; its presenter reads only the event interactor.
         */
        @Override
        public QASubComponent createQASubComponent(QAModule qAModule) {
          Preconditions.checkNotNull(qAModule);
          return new QASubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, qAModule);
        }

        /**
         * Video room list child; reads the event and video chat interactors from the root.
         */
        @Override
        public VideoRoomSubComponent createVideoRoomListSubComponent(VideoRoomModule videoRoomModule) {
          Preconditions.checkNotNull(videoRoomModule);
          return new VideoRoomSubComponentImpl(
              homeControllerComponentImpl, eventLandingSubComponentImpl, videoRoomModule);
        }

        /**
         * Wall list child, itself the parent of post creation and post detail children.
         */
        @Override
        public WallListSubComponent createWallListSubComponent(WallListModule wallListModule) {
          Preconditions.checkNotNull(wallListModule);
          return new WallListSubComponentImpl(
              homeControllerComponentImpl, eventLandingSubComponentImpl, wallListModule);
        }
    }

  /**
   * Child for lobby modules: countdown, description, image, agenda, happening now, live stream
   * list, grid and carousel item lists, and the lobby toolbar.
   */
  private static final class LobbySubComponentImpl implements LobbySubComponent {
    private final LobbySubComponentImpl lobbySubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final LobbyModule lobbyModule;

    private final AgendaModule agendaModule;

    private LobbySubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, LobbyModule lobbyModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.lobbyModule = lobbyModuleParam;
      // Creates its own AgendaModule with the no-argument constructor rather than receiving one,
      // so the happening-now presenter here is configured independently of any
      // AgendaSubComponentImpl.
      this.agendaModule = new AgendaModule();
    }

    @Override
    public void inject(LobbyHappeningNowFragment lobbyHappeningNowFragment) {
      injectLobbyHappeningNowFragment(lobbyHappeningNowFragment);
    }

    @Override
    public void inject(LobbyCountdownFragment lobbyCountdownFragment) {
      injectLobbyCountdownFragment(lobbyCountdownFragment);
    }

    @Override
    public void inject(LobbyDescriptionFragment lobbyDescriptionFragment) {
      injectLobbyDescriptionFragment(lobbyDescriptionFragment);
    }

    @Override
    public void inject(LobbyImageFragment lobbyImageFragment) {
      injectLobbyImageFragment(lobbyImageFragment);
    }

    @Override
    public void inject(GridLobbyItemListFragment gridLobbyItemListFragment) {
      injectGridLobbyItemListFragment(gridLobbyItemListFragment);
    }

    @Override
    public void inject(CarouselLobbyItemListFragment carouselLobbyItemListFragment) {
      injectCarouselLobbyItemListFragment(carouselLobbyItemListFragment);
    }

    @Override
    public void inject(LobbyLiveStreamListFragment lobbyLiveStreamListFragment) {
      injectLobbyLiveStreamListFragment(lobbyLiveStreamListFragment);
    }

    @Override
    public void inject(LobbyAgendaFragment lobbyAgendaFragment) {
      injectLobbyAgendaFragment(lobbyAgendaFragment);
    }

    @Override
    public void inject(LobbyToolbarFragment lobbyToolbarFragment) {
      injectLobbyToolbarFragment(lobbyToolbarFragment);
    }

    /**
     * The carousel and grid presenters come from separate module methods but take the same
     * memoized event interactor.
     */
    private CarouselLobbyItemListPresenter carouselLobbyItemListPresenter() {
      return LobbyModule_ProvideCarouselLobbyItemListPresenterFactory.provideCarouselLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private GridLobbyItemListPresenter gridLobbyItemListPresenter() {
      return LobbyModule_ProvideGridLobbyItemListPresenterFactory.provideGridLobbyItemListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Uses the locally created AgendaModule with the event, session and meeting interactors and
     * the browser provider.
     */
    private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
      return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Base lobby item list members, browser provider then telemetry, go first; then the carousel
     * presenter is set on the subclass.
     */
    private CarouselLobbyItemListFragment injectCarouselLobbyItemListFragment(CarouselLobbyItemListFragment instance) {
      BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      CarouselLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(instance, carouselLobbyItemListPresenter());
      return instance;
    }

    private GridLobbyItemListFragment injectGridLobbyItemListFragment(GridLobbyItemListFragment instance) {
      BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      GridLobbyItemListFragment_MembersInjector.injectPresenterLobbyItemList(instance, gridLobbyItemListPresenter());
      return instance;
    }

    /**
     * Lobby agenda presenter, then telemetry.
     */
    private LobbyAgendaFragment injectLobbyAgendaFragment(LobbyAgendaFragment instance) {
      LobbyAgendaFragment_MembersInjector.injectPresenterLobbyAgenda(instance, lobbyAgendaPresenter());
      LobbyAgendaFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Countdown presenter from the module alone; no interactors.
     */
    private LobbyCountdownFragment injectLobbyCountdownFragment(LobbyCountdownFragment instance) {
      LobbyCountdownFragment_MembersInjector.injectLobbyCountdownPresenter(instance, LobbyModule_ProvideLobbyCountdownPresenterFactory.provideLobbyCountdownPresenter(lobbyModule));
      return instance;
    }

    private LobbyDescriptionFragment injectLobbyDescriptionFragment(LobbyDescriptionFragment instance) {
      LobbyDescriptionFragment_MembersInjector.injectDescriptionPresenter(instance, LobbyModule_ProvideLobbyDescriptionPresenterFactory.provideLobbyDescriptionPresenter(lobbyModule));
      return instance;
    }

    /**
     * Three layers of members: base session list telemetry, base happening-now presenter, then the
     * lobby-specific presenter. Two presenters are created per injection, both reading the same
     * memoized interactors.
     */
    private LobbyHappeningNowFragment injectLobbyHappeningNowFragment(LobbyHappeningNowFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      BaseHappeningNowFragment_MembersInjector.injectPresenterHappeningNow(instance, happeningNowFragmentPresenter());
      LobbyHappeningNowFragment_MembersInjector.injectLobbyHappeningNowPresenter(instance, lobbyHappeningNowPresenter());
      return instance;
    }

    private LobbyImageFragment injectLobbyImageFragment(LobbyImageFragment instance) {
      LobbyImageFragment_MembersInjector.injectImagePresenter(instance, LobbyModule_ProvideLobbyImagePresenterFactory.provideLobbyImagePresenter(lobbyModule));
      return instance;
    }

    private LobbyLiveStreamListFragment injectLobbyLiveStreamListFragment(LobbyLiveStreamListFragment instance) {
      LobbyLiveStreamListFragment_MembersInjector.injectPresenterLiveStreamList(instance, lobbyLiveStreamListPresenter());
      return instance;
    }

    private LobbyToolbarFragment injectLobbyToolbarFragment(LobbyToolbarFragment instance) {
      LobbyToolbarFragment_MembersInjector.injectPresenterLobby(instance, lobbyToolbarPresenter());
      return instance;
    }

    /**
     * Lobby agenda combines the event and session interactors with the browser provider.
     */
    private LobbyAgendaPresenter lobbyAgendaPresenter() {
      return LobbyModule_ProvideLobbyAgendaPresenterFactory.provideLobbyAgendaPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Lobby happening-now presenter takes the same four inputs as the agenda happening-now
     * presenter, but from LobbyModule.
     */
    private LobbyHappeningNowPresenter lobbyHappeningNowPresenter() {
      return LobbyModule_ProvideLobbyHappeningNowPresenterFactory.provideLobbyHappeningNowPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (MeetingInteractor) homeControllerComponentImpl.provideMeetingInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    private LobbyLiveStreamListPresenter lobbyLiveStreamListPresenter() {
      return LobbyModule_ProvideLobbyLiveStreamListPresenterFactory.provideLobbyLiveStreamListPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private LobbyToolbarPresenter lobbyToolbarPresenter() {
      return LobbyModule_ProvideLobbyPresenterFactory.provideLobbyPresenter(lobbyModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Child for the polling list.
   */
  private static final class PollingSubComponentImpl implements PollingSubComponent {
    private final PollingSubComponentImpl pollingSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final PollingModule pollingModule;

    private PollingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, PollingModule pollingModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.pollingModule = pollingModuleParam;
    }

    @Override
    public void inject(PollingListFragment pollingListFragment) {
      injectPollingListFragment(pollingListFragment);
    }

    private PollingListFragment injectPollingListFragment(PollingListFragment instance) {
      PollingListFragment_MembersInjector.injectPresenterPolling(instance, pollingListFragmentPresenter());
      return instance;
    }

    /**
     * The module's providePollingToolbarPresenter returns the PollingListFragmentPresenter that
     * the polling list receives, built from the event interactor.
     */
    private PollingListFragmentPresenter pollingListFragmentPresenter() {
      return PollingModule_ProvidePollingToolbarPresenterFactory.providePollingToolbarPresenter(pollingModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * QA list child.
   */
  private static final class QASubComponentImpl implements QASubComponent {
    private final QASubComponentImpl qASubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final QAModule qAModule;

    private QASubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        QAModule qAModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.qAModule = qAModuleParam;
    }

    private QAListFragment injectQAListFragment(QAListFragment instance) {
      QAListFragment_MembersInjector.injectPresenterQA(instance, qAListFragmentPresenter());
      return instance;
    }

    /**
     * The QA list presenter reads only the event interactor.
     */
    private QAListFragmentPresenter qAListFragmentPresenter() {
      return QAModule_ProvideQAListFragmentPresenterFactory.provideQAListFragmentPresenter(qAModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(QAListFragment fragment) {
      injectQAListFragment(fragment);
    }
  }

  /**
   * Video room list child.
   */
  private static final class VideoRoomSubComponentImpl implements VideoRoomSubComponent {
    private final VideoRoomSubComponentImpl videoRoomSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final VideoRoomModule videoRoomModule;

    private VideoRoomSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl, VideoRoomModule videoRoomModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.videoRoomModule = videoRoomModuleParam;
    }

    @Override
    public void inject(VideoRoomListFragment videoRoomListFragment) {
      injectVideoRoomListFragment(videoRoomListFragment);
    }

    private VideoRoomListFragment injectVideoRoomListFragment(VideoRoomListFragment instance) {
      VideoRoomListFragment_MembersInjector.injectPresenterVideoRoomList(instance, videoRoomListPresenter());
      VideoRoomListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The video room list needs the event and video chat interactors.
     */
    private VideoRoomListPresenter videoRoomListPresenter() {
      return VideoRoomModule_ProvideVideoRoomListPresenterFactory.provideVideoRoomListPresenter(videoRoomModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (VideoChatInteractor) homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }
  }

    /**
     * Group chat child for its toolbar fragment.
     */
    private static final class GroupChatSubComponentImpl implements GroupChatSubComponent {
      private final GroupChatModule groupChatModule;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private final GroupChatSubComponentImpl groupChatSubComponentImpl = this;

      private GroupChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          GroupChatModule groupChatModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.groupChatModule = groupChatModuleParam;
      }

      /**
       * Five inputs: the event, attendee and connection interactors from the root, and Firestore
       * and telemetry from AppComponent.
       */
      private GroupChatPresenter groupChatPresenter() {
        return GroupChatModule_ProvideGroupChatToolbarPresenterFactory.provideGroupChatToolbarPresenter(groupChatModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (FirestoreInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      }

      private GroupChatToolbarFragment injectGroupChatToolbarFragment(
          GroupChatToolbarFragment instance) {
        GroupChatToolbarFragment_MembersInjector.injectPresenterGroupChat(instance, groupChatPresenter());
        return instance;
      }

      @Override
      public void inject(GroupChatToolbarFragment fragment) {
        injectGroupChatToolbarFragment(fragment);
      }
    }

    /**
     * Global search child for its toolbar fragment.
     */
    private static final class GlobalSearchSubComponentImpl implements GlobalSearchSubComponent {
      private final GlobalSearchModule globalSearchModule;

      private final GlobalSearchSubComponentImpl globalSearchSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private GlobalSearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          GlobalSearchModule globalSearchModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.globalSearchModule = globalSearchModuleParam;
      }

      /**
       * Search draws on the event, session, connection and attendee interactors plus telemetry.
       */
      private GlobalSearchToolbarPresenter globalSearchToolbarPresenter() {
        return GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory.provideGlobalSearchToolbarPresenter(globalSearchModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      }

      /**
       * Presenter, browser provider and telemetry are set on the search toolbar.
       */
      private GlobalSearchToolbarFragment injectGlobalSearchToolbarFragment(
          GlobalSearchToolbarFragment instance) {
        GlobalSearchToolbarFragment_MembersInjector.injectPresenterGlobalSearch(instance, globalSearchToolbarPresenter());
        GlobalSearchToolbarFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
        GlobalSearchToolbarFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return instance;
      }

      @Override
      public void inject(GlobalSearchToolbarFragment fragment) {
        injectGlobalSearchToolbarFragment(fragment);
      }
    }

    /**
     * Map child: the map list and its toolbar, the map detail toolbar, and the region detail
     * toolbar.
     */
    private static final class MapSubComponentImpl implements MapSubComponent {
      private final MapModule mapModule;

      private final MapSubComponentImpl mapSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private MapSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          MapModule mapModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.mapModule = mapModuleParam;
      }

      private MapDetailToolbarFragment injectMapDetailToolbarFragment(
          MapDetailToolbarFragment instance) {
        MapDetailToolbarFragment_MembersInjector.injectMapDetailToolbarPresenter(instance, mapDetailToolbarPresenter());
        MapDetailToolbarFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return instance;
      }

      private MapListFragment injectMapListFragment(MapListFragment instance) {
        MapListFragment_MembersInjector.injectMapListPresenter(instance, mapListPresenter());
        return instance;
      }

      /**
       * The map list toolbar presenter takes only the module.
       */
      private MapListToolbarFragment injectMapListToolbarFragment(MapListToolbarFragment instance) {
        MapListToolbarFragment_MembersInjector.injectMapsPresenter(instance, MapModule_ProvideMapListToolbarPresenterFactory.provideMapListToolbarPresenter(mapModule));
        return instance;
      }

      private RegionDetailToolbarFragment injectRegionDetailToolbarFragment(
          RegionDetailToolbarFragment instance) {
        RegionDetailToolbarFragment_MembersInjector.injectPresenterMapList(instance, regionDetailToolbarPresenter());
        return instance;
      }

      /**
       * The detail, list and region presenters each take the module and the event interactor.
       */
      private MapDetailToolbarPresenter mapDetailToolbarPresenter() {
        return MapModule_ProvideMapDetailToolbarPresenterFactory.provideMapDetailToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      private MapListPresenter mapListPresenter() {
        return MapModule_ProvideMapListPresenterFactory.provideMapListPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      private RegionDetailToolbarPresenter regionDetailToolbarPresenter() {
        return MapModule_ProvideRegionDetailToolbarPresenterFactory.provideRegionDetailToolbarPresenter(mapModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      @Override
      public void inject(MapListToolbarFragment fragment) {
        injectMapListToolbarFragment(fragment);
      }

      @Override
      public void inject(RegionDetailToolbarFragment fragment) {
        injectRegionDetailToolbarFragment(fragment);
      }

      @Override
      public void inject(MapDetailToolbarFragment fragment) {
        injectMapDetailToolbarFragment(fragment);
      }

      @Override
      public void inject(MapListFragment fragment) {
        injectMapListFragment(fragment);
      }
    }

    /**
     * Attendee list child.
     */
    private static final class AttendeeListSubComponentImpl implements AttendeeListSubComponent {
      private final AttendeeListModule attendeeListModule;

      private final AttendeeListSubComponentImpl attendeeListSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private AttendeeListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          AttendeeListModule attendeeListModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.attendeeListModule = attendeeListModuleParam;
      }

      private AttendeeListPresenter attendeeListPresenter() {
        // Attendee list presenter uses the event, attendee and connection interactors.
        return AttendeeListModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(attendeeListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
      }

      /**
       * Base telemetry first, then the presenter.
       */
      private AttendeeListFragment injectAttendeeListFragment(AttendeeListFragment instance) {
        BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        AttendeeListFragment_MembersInjector.injectPresenter(instance, attendeeListPresenter());
        return instance;
      }

      @Override
      public void inject(AttendeeListFragment fragment) {
        injectAttendeeListFragment(fragment);
      }
    }

    /**
     * Agenda child: toolbar, full and personal lists, state screen, happening now, and day, month
     * and year views; it is the parent of agenda detail children.
     */
    private static final class AgendaSubComponentImpl implements AgendaSubComponent {
      private final AgendaModule agendaModule;
      /**
       * Self-reference passed to agenda detail children.
       */
      private final AgendaSubComponentImpl agendaSubComponentImpl = this;

      private final HomeControllerComponentImpl homeControllerComponentImpl;

      private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

      private AgendaSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
          EventLandingSubComponentImpl eventLandingSubComponentImplParam,
          AgendaModule agendaModuleParam) {
        this.homeControllerComponentImpl = homeControllerComponentImplParam;
        this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
        this.agendaModule = agendaModuleParam;
      }

      /**
       * The agenda list presenter takes the event and session interactors plus the browser
       * provider.
       */
      private AgendaListPresenter agendaListPresenter() {
        return AgendaModule_ProvideAgendaListPresenterFactory.provideAgendaListPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (SessionInteractor) homeControllerComponentImpl.provideSessionInteractorProvider.get(), (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      }

      /**
       * The agenda state presenter needs only the event interactor.
       */
      private AgendaStateFragmentPresenter agendaStateFragmentPresenter() {
        return AgendaModule_ProvideAgendaStateFragmentPresenterFactory.provideAgendaStateFragmentPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      private AgendaToolbarPresenter agendaToolbarPresenter() {
        return AgendaModule_ProvideAgendaToolbarPresenterFactory.provideAgendaToolbarPresenter(agendaModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
      }

      @Override
      public void inject(AgendaToolbarFragment fragment) {
        injectAgendaToolbarFragment(fragment);
      }

      @Override
      public void inject(AgendaListFragment fragment) {
        injectAgendaListFragment(fragment);
      }

      @Override
      public void inject(MyAgendaListFragment fragment) {
        injectMyAgendaListFragment(fragment);
      }

      @Override
      public void inject(AgendaStateFragment fragment) {
        injectAgendaStateFragment(fragment);
      }

      @Override
      public void inject(HappeningNowFragment fragment) {
        injectHappeningNowFragment(fragment);
      }

      @Override
      public void inject(DayAgendaFragment fragment) {
        injectDayAgendaFragment(fragment);
      }

      @Override
      public void inject(MonthAgendaFragment fragment) {
        injectMonthAgendaFragment(fragment);
      }

      @Override
      public void inject(YearAgendaFragment fragment) {
        injectYearAgendaFragment(fragment);
      }

      /**
       * The personal agenda list takes the same inputs as the full list, from a different module
       * method.
       */
      private MyAgendaListPresenter myAgendaListPresenter() {
        return AgendaModule_ProvideMyAgendaListPresenterFactory.provideMyAgendaListPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      }

      /**
       * Base session list telemetry first, then the agenda list presenter.
       */
      private AgendaListFragment injectAgendaListFragment(AgendaListFragment instance) {
        BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        AgendaListFragment_MembersInjector.injectPresenterAgendaList(instance, agendaListPresenter());
        return instance;
      }

      private AgendaStateFragment injectAgendaStateFragment(AgendaStateFragment instance) {
        AgendaStateFragment_MembersInjector.injectPresenterAgendaState(instance, agendaStateFragmentPresenter());
        AgendaStateFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return instance;
      }

      private AgendaToolbarFragment injectAgendaToolbarFragment(AgendaToolbarFragment instance) {
        AgendaToolbarFragment_MembersInjector.injectPresenterAgendaToolbar(instance, agendaToolbarPresenter());
        return instance;
      }

      /**
       * The day view presenter comes from the module alone; the month and year views are built the
       * same way but also receive telemetry.
       */
      private DayAgendaFragment injectDayAgendaFragment(DayAgendaFragment instance) {
        DayAgendaFragment_MembersInjector.injectPresenterDayAgenda(instance, AgendaModule_ProvideDayAgendaFragmentPresenterFactory.provideDayAgendaFragmentPresenter(agendaModule));
        return instance;
      }

      /**
       * Base telemetry, then the happening-now presenter; the lobby child injects a similar
       * fragment with one more presenter.
       */
      private HappeningNowFragment injectHappeningNowFragment(HappeningNowFragment instance) {
        BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        BaseHappeningNowFragment_MembersInjector.injectPresenterHappeningNow(instance, happeningNowFragmentPresenter());
        return instance;
      }

      /**
       * Here the AgendaModule is the one supplied to createAgendaSubComponent, unlike the lobby
       * child's self-created module.
       */
      private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
        return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.provideHappeningNowFragmentPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      }

      private MonthAgendaFragment injectMonthAgendaFragment(MonthAgendaFragment instance) {
        MonthAgendaFragment_MembersInjector.injectPresenterMonthAgenda(instance, AgendaModule_ProvideMonthAgendaFragmentPresenterFactory.provideMonthAgendaFragmentPresenter(agendaModule));
        MonthAgendaFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return instance;
      }

      private MyAgendaListFragment injectMyAgendaListFragment(MyAgendaListFragment instance) {
        BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        MyAgendaListFragment_MembersInjector.injectPresenterMyAgendaList(instance, myAgendaListPresenter());
        return instance;
      }

      private YearAgendaFragment injectYearAgendaFragment(YearAgendaFragment instance) {
        YearAgendaFragment_MembersInjector.injectPresenterYearAgenda(instance, AgendaModule_ProvideYearAgendaFragmentPresenterFactory.provideYearAgendaFragmentPresenter(agendaModule));
        YearAgendaFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        return instance;
      }

      /**
       * Creates a detail child holding three ancestors: the root, the landing child and this
       * agenda child.
       */
      @Override
      public AgendaDetailSubComponent createAgendaDetailSubComponent(final AgendaDetailModule module) {
        Preconditions.checkNotNull(module);
        return new AgendaDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaSubComponentImpl, module);
      }
    }

  /**
   * Agenda detail child for a session's detail screens.
   */
  private static final class AgendaDetailSubComponentImpl implements AgendaDetailSubComponent {
    private final AgendaDetailSubComponentImpl agendaDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AgendaSubComponentImpl agendaSubComponentImpl;

    private final AgendaDetailModule agendaDetailModule;

    private AgendaDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        AgendaSubComponentImpl agendaSubComponentImpl, AgendaDetailModule agendaDetailModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.agendaSubComponentImpl = agendaSubComponentImpl;
      this.agendaDetailModule = agendaDetailModule;
    }

    private AgendaDetailToolbarFragment injectAgendaDetailToolbarFragment(
        AgendaDetailToolbarFragment instance) {
      AgendaDetailToolbarFragment_MembersInjector.injectPresenterAgendaDetail(instance, agendaDetailToolbarPresenter());
      AgendaDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The toolbar presenter needs the session interactor and the browser provider.
     */
    private AgendaDetailToolbarPresenter agendaDetailToolbarPresenter() {
      return AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory.provideAgendaDetailToolbarPresenter(agendaDetailModule, homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
    }

    /**
     * Returns a presenter typed to Attendee and BaseAttendeeListView of Attendee; PeopleFragment
     * receives it.
     */
    private BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee() {
      return AgendaDetailModule_ProvideAttendeeListPresenterFactory.provideAttendeeListPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Session detail gets presenter, browser provider and telemetry listener.
     */
    private SessionDetailFragment injectSessionDetailFragment(SessionDetailFragment instance) {
      SessionDetailFragment_MembersInjector.injectPresenterSessionDetail(instance, sessionDetailPresenter());
      SessionDetailFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      SessionDetailFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private SessionDetailPresenter sessionDetailPresenter() {
      return AgendaDetailModule_ProvideSessionDetailPresenterFactory.provideSessionDetailPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }

    private PeopleFragment injectPeopleFragment(PeopleFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      PeopleFragment_MembersInjector.injectPresenterPeople(instance, baseAttendeeListPresenterOfAttendeeAndBaseAttendeeListViewOfAttendee());
      return instance;
    }

    /**
     * LocationListFragment is also injected by CustomItemDetailSubComponentImpl; here its
     * presenter comes from AgendaDetailModule.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment instance) {
      LocationListFragment_MembersInjector.injectPresenterLocationList(instance, AgendaDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(agendaDetailModule));
      return instance;
    }

    /**
     * Item list gets a module-only presenter, browser provider and telemetry.
     */
    private ItemListFragment injectItemListFragment(ItemListFragment instance) {
      ItemListFragment_MembersInjector.injectPresenterItemList(instance, AgendaDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(agendaDetailModule));
      ItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      ItemListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private PropertyListFragment injectPropertyListFragment(PropertyListFragment instance) {
      PropertyListFragment_MembersInjector.injectPresenterPropertyList(instance, AgendaDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(agendaDetailModule));
      PropertyListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      PropertyListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Base telemetry, then the paginated participants presenter.
     */
    private SessionParticipantsFragment injectSessionParticipantsFragment(
        SessionParticipantsFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SessionParticipantsFragment_MembersInjector.injectPaginatedAttendeesPresenter(instance, sessionParticipantsPresenter());
      return instance;
    }

    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment instance) {
      LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(instance, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * Linked video rooms come from the video chat interactor.
     */
    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(agendaDetailModule, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    @Override
    public void inject(final AgendaDetailToolbarFragment fragment) {
      injectAgendaDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(final SessionDetailFragment fragment) {
      injectSessionDetailFragment(fragment);
    }

    @Override
    public void inject(final PeopleFragment fragment) {
      injectPeopleFragment(fragment);
    }

    @Override
    public void inject(final LocationListFragment fragment) {
      injectLocationListFragment(fragment);
    }

    @Override
    public void inject(final ItemListFragment fragment) {
      injectItemListFragment(fragment);
    }

    @Override
    public void inject(final PropertyListFragment fragment) {
      injectPropertyListFragment(fragment);
    }

    @Override
    public void inject(final SessionParticipantsFragment fragment) {
      injectSessionParticipantsFragment(fragment);
    }

    @Override
    public void inject(final LinkedVideoRoomListFragment fragment) {
      injectLinkedVideoRoomListFragment(fragment);
    }

    /**
     * The participants presenter takes four interactors: event, attendee, connection and session.
     */
    private SessionParticipantsPresenter sessionParticipantsPresenter() {
        return AgendaDetailModule_ProvideSessionParticipantsPresenterFactory.provideSessionParticipantsPresenter(agendaDetailModule,
                homeControllerComponentImpl.provideEventInteractorProvider.get(),
                homeControllerComponentImpl.provideAttendeeInteractorProvider.get(),
                homeControllerComponentImpl.provideConnectionInteractorProvider.get(),
                homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }
  }

    /**
     * Custom list child; parent of custom item detail children.
     */
    private static final class CustomListSubComponentImpl implements CustomListSubComponent {
        private final CustomListSubComponentImpl customListSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final CustomListModule customListModule;

        private CustomListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                           EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                           CustomListModule customListModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.customListModule = customListModule;
        }

        /**
         * The custom component list presenter reads the event interactor.
         */
        private CustomComponentListPresenter customComponentListPresenter() {
            return CustomListModule_ProvideCustomComponentListPresenterFactory.provideCustomComponentListPresenter(customListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        private CustomComponentListFragment injectCustomComponentListFragment(CustomComponentListFragment instance) {
            CustomComponentListFragment_MembersInjector.injectPresenter(instance, customComponentListPresenter());
            CustomComponentListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            CustomComponentListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Creates a detail child holding the root, the landing child and this list child.
         */
        @Override
        public CustomItemDetailSubComponent createCustomItemDetailSubComponent(CustomItemDetailModule module) {
            Preconditions.checkNotNull(module);
            return new CustomItemDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl,
                    customListSubComponentImpl, module);
        }

        @Override
        public void inject(CustomComponentListFragment fragment) {
            injectCustomComponentListFragment(fragment);
        }
    }

    /**
     * Custom item detail child: toolbar, location, session, item, property and linked video room
     * lists.
     */
    private static final class CustomItemDetailSubComponentImpl implements CustomItemDetailSubComponent {
        private final CustomItemDetailSubComponentImpl customItemDetailSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final CustomListSubComponentImpl customListSubComponentImpl;

        private final CustomItemDetailModule customItemDetailModule;

        @Override
        public void inject(CustomDetailToolbarFragment fragment) {
            injectCustomDetailToolbarFragment(fragment);
        }

        private CustomItemDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                                 EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                                 CustomListSubComponentImpl customListSubComponentImpl,
                                                 CustomItemDetailModule customItemDetailModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.customListSubComponentImpl = customListSubComponentImpl;
            this.customItemDetailModule = customItemDetailModule;
        }

        @Override
        public void inject(LocationListFragment fragment) {
            injectLocationListFragment(fragment);
        }

        @Override
        public void inject(SessionListFragment fragment) {
            injectSessionListFragment(fragment);
        }

        @Override
        public void inject(ItemListFragment fragment) {
            injectItemListFragment(fragment);
        }

        @Override
        public void inject(PropertyListFragment fragment) {
            injectPropertyListFragment(fragment);
        }

        @Override
        public void inject(LinkedVideoRoomListFragment fragment) {
            injectLinkedVideoRoomListFragment(fragment);
        }

        /**
         * The custom detail presenter uses the event and item interactors.
         */
        private CustomDetailPresenter customDetailPresenter() {
            return CustomItemDetailModule_ProvideCustomDetailPresenterFactory.provideCustomDetailPresenter(customItemDetailModule,
                    homeControllerComponentImpl.provideEventInteractorProvider.get(),
                    homeControllerComponentImpl.provideItemInteractorProvider.get());
        }

        private CustomDetailToolbarFragment injectCustomDetailToolbarFragment(CustomDetailToolbarFragment instance) {
            CustomDetailToolbarFragment_MembersInjector.injectPresenter(instance, customDetailPresenter());
            CustomDetailToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            CustomDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * The item list presenter here comes from CustomItemDetailModule, not from
         * AgendaDetailModule.
         */
        private ItemListFragment injectItemListFragment(ItemListFragment instance) {
            ItemListFragment_MembersInjector.injectPresenterItemList(instance,
                    CustomItemDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(customItemDetailModule));
            ItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            ItemListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(LinkedVideoRoomListFragment instance) {
            LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(instance, linkedVideoRoomListPresenter());
            LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        private LocationListFragment injectLocationListFragment(LocationListFragment instance) {
            LocationListFragment_MembersInjector.injectPresenterLocationList(instance,
                    CustomItemDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(customItemDetailModule));
            return instance;
        }

        private PropertyListFragment injectPropertyListFragment(PropertyListFragment instance) {
            PropertyListFragment_MembersInjector.injectPresenterPropertyList(instance,
                    CustomItemDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(customItemDetailModule));
            PropertyListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            PropertyListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Base session list telemetry, then the session list presenter.
         */
        private SessionListFragment injectSessionListFragment(SessionListFragment instance) {
            BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            SessionListFragment_MembersInjector.injectPresenterSessionList(instance, sessionListPresenter());
            return instance;
        }

        private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
            return CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(customItemDetailModule,
                    homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
        }

        /**
         * The session list uses the event and session interactors.
         */
        private SessionListPresenter sessionListPresenter() {
            return CustomItemDetailModule_ProvideSessionListPresenterFactory.provideSessionListPresenter(customItemDetailModule,
                    homeControllerComponentImpl.provideEventInteractorProvider.get(),
                    homeControllerComponentImpl.provideSessionInteractorProvider.get());
        }
    }

    /**
     * Wall list child for the wall list fragment.
     */
    private static final class WallListSubComponentImpl implements WallListSubComponent {
        private final WallListSubComponentImpl wallListSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListModule wallListModule;

        @Override
        public void inject(WallToolbarFragment fragment) {
        }

        private WallListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                         EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                         WallListModule wallListModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.wallListModule = wallListModule;
        }

        @Override
        public void inject(WallListFragment fragment) {
            injectWallListFragment(fragment);
        }

        private WallListFragment injectWallListFragment(WallListFragment instance) {
            WallListFragment_MembersInjector.injectPresenterWallList(instance, wallListPresenter());
            WallListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * The wall list presenter takes four interactors: event, wall, connection and attendee.
         */
        private WallListPresenter wallListPresenter() {
            return WallListModule_ProvideWallListPresenterFactory.provideWallListPresenter(wallListModule,
                    homeControllerComponentImpl.provideEventInteractorProvider.get(),
                    homeControllerComponentImpl.provideWallInteractorProvider.get(),
                    homeControllerComponentImpl.provideConnectionInteractorProvider.get(),
                    homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }

        /**
         * Creates a post creation child holding this wall child and its ancestors.
         */
        @Override
        public PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module) {
            Preconditions.checkNotNull(module);
            return new PostCreateSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl,
                    wallListSubComponentImpl, module);
        }

        /**
         * Creates a post detail child the same way.
         */
        @Override
        public WallPostDetailSubComponent createWallPostDetailSubComponent(WallPostDetailModule module) {
            Preconditions.checkNotNull(module);
            return new WallPostDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl,
                    wallListSubComponentImpl, module);
        }
    }

    /**
     * Post creation child.
     */
    private static final class PostCreateSubComponentImpl implements PostCreateSubComponent {
        private final PostCreateSubComponentImpl postCreateSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListSubComponentImpl wallListSubComponentImpl;

        private final PostCreateModule postCreateModule;

        private PostCreateSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                           EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                           WallListSubComponentImpl wallListSubComponentImpl,
                                           PostCreateModule postCreateModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.wallListSubComponentImpl = wallListSubComponentImpl;
            this.postCreateModule = postCreateModule;
        }

        private PostCreateToolbarFragment injectPostCreateToolbarFragment(PostCreateToolbarFragment instance) {
            PostCreateToolbarFragment_MembersInjector.injectPresenterPostCreate(instance, postCreateToolbarPresenter());
            return instance;
        }

        /**
         * Combines the wall interactor with the upload interactor from AppComponent.
         */
        private PostCreateToolbarPresenter postCreateToolbarPresenter() {
            return PostCreateModule_ProvidePostCreateToolbarPresenterFactory.providePostCreateToolbarPresenter(postCreateModule,
                    homeControllerComponentImpl.provideWallInteractorProvider.get(),
                    Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
        }

        @Override
        public void inject(PostCreateToolbarFragment fragment) {
            injectPostCreateToolbarFragment(fragment);
        }
    }

    /**
     * Post-detail scope under a wall scope. It stores the same ancestor chain as the post-create
     * scope, plus its own module.
     *
     * Builds the wall-post detail screens: the toolbar, comment list and liker list fragments. All
     * three presenters are built from one WallPostDetailModule, given when this subcomponent is
     * created.
     */
    private static final class WallPostDetailSubComponentImpl implements WallPostDetailSubComponent {
        private final WallPostDetailSubComponentImpl wallPostDetailSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListSubComponentImpl wallListSubComponentImpl;

        private final WallPostDetailModule wallPostDetailModule;

        @Override
        public void inject(WallPostDetailToolbarFragment fragment) {
            injectWallPostDetailToolbarFragment(fragment);
        }

        private WallPostDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                               EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                               WallListSubComponentImpl wallListSubComponentImpl,
                                               WallPostDetailModule wallPostDetailModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.wallListSubComponentImpl = wallListSubComponentImpl;
            this.wallPostDetailModule = wallPostDetailModule;
        }

        /**
         * Detail toolbar gets presenter, then telemetry.
         */
        private WallPostDetailToolbarFragment injectWallPostDetailToolbarFragment(
            WallPostDetailToolbarFragment instance) {
          WallPostDetailToolbarFragment_MembersInjector.injectPresenterWallPostDetail(instance, wallPostDetailPresenter());
          WallPostDetailToolbarFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
          return instance;
        }

        /**
         * Comment list gets presenter, then telemetry.
         */
        private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
          CommentListFragment_MembersInjector.injectPresenterCommentList(instance, commentListPresenter());
          CommentListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
          return instance;
        }

        @Override
        public void inject(CommentListFragment instance) {
          injectCommentListFragment(instance);
        }

        /**
         * Base attendee list telemetry is set before the liker list presenter.
         */
        private LikerListFragment injectLikerListFragment(LikerListFragment instance) {
          BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
          LikerListFragment_MembersInjector.injectPresenterLikerList(instance, likerListPresenter());
          LikerListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
          return instance;
        }

        @Override
        public void inject(LikerListFragment instance) {
          injectLikerListFragment(instance);
        }

        /**
         * The detail presenter takes the event, wall, connection and attendee interactors.
         */
        private WallPostDetailPresenter wallPostDetailPresenter() {
          return WallPostDetailModule_ProvideWallPostDetailPresenterFactory.provideWallPostDetailPresenter(wallPostDetailModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (WallInteractor) homeControllerComponentImpl.provideWallInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }

        /**
         * Comments use the wall, connection and attendee interactors.
         */
        private CommentListPresenter commentListPresenter() {
          return WallPostDetailModule_ProvideCommentListPresenterFactory.provideCommentListPresenter(wallPostDetailModule, (WallInteractor) homeControllerComponentImpl.provideWallInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }

        /**
         * Likers use the wall, event, attendee and connection interactors.
         */
        private LikerListPresenter likerListPresenter() {
          return WallPostDetailModule_ProvideLikerListPresenterFactory.provideLikerListPresenter(wallPostDetailModule, (WallInteractor) homeControllerComponentImpl.provideWallInteractorProvider.get(), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (AttendeeInteractor) homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), (ConnectionInteractor) homeControllerComponentImpl.provideConnectionInteractorProvider.get());
        }
    }

  /**
   * Follow-us list child.
   */
  private static final class FollowUsListSubComponentImpl
      implements FollowUsListSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final FollowUsListSubComponentImpl followUsListSubComponentImpl = this;

    private final FollowUsListModule followUsListModule;

    private FollowUsListSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        FollowUsListModule followUsListModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.followUsListModule = followUsListModule;
    }

    /**
     * Presenter, then telemetry.
     */
    private FollowUsListFragment injectFollowUsListFragment(FollowUsListFragment instance) {
      FollowUsListFragment_MembersInjector.injectPresenterFollowUsList(instance, followUsListPresenter());
      FollowUsListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    @Override
    public void inject(FollowUsListFragment instance) {
      injectFollowUsListFragment(instance);
    }

    /**
     * The follow-us presenter reads the event interactor.
     */
    private FollowUsListPresenter followUsListPresenter() {
      return FollowUsListModule_ProvideFollowUsListPresenterFactory.provideFollowUsListPresenter(followUsListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Announcement list child.
   */
  private static final class AnnouncementListSubComponentImpl
      implements AnnouncementListSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AnnouncementListSubComponentImpl announcementListSubComponentImpl = this;

    private final AnnouncementListModule announcementListModule;

    private AnnouncementListSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        AnnouncementListModule announcementListModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.announcementListModule = announcementListModule;
    }

    /**
     * Presenter, browser provider, then telemetry.
     */
    private AnnouncementListFragment injectAnnouncementListFragment(
        AnnouncementListFragment instance) {
      AnnouncementListFragment_MembersInjector.injectPresenterAnnouncementList(instance, announcementListPresenter());
      AnnouncementListFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      AnnouncementListFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    @Override
    public void inject(AnnouncementListFragment instance) {
      injectAnnouncementListFragment(instance);
    }

    /**
     * The announcement presenter reads the event interactor.
     */
    private AnnouncementListPresenter announcementListPresenter() {
      return AnnouncementListModule_ProvideAnnouncementListPresenterFactory.provideAnnouncementListPresenter(announcementListModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Event overview child under the landing child.
   */
  private static final class EventOverviewSubComponentImpl
      implements EventOverviewSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final EventOverviewSubComponentImpl eventOverviewSubComponentImpl = this;

    private final EventOverviewModule eventOverviewModule;

    private EventOverviewSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImpl,
        EventLandingSubComponentImpl eventLandingSubComponentImpl,
        EventOverviewModule eventOverviewModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
      this.eventOverviewModule = eventOverviewModule;
    }

    /**
     * Presenter then browser provider.
     */
    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment instance) {
      EventOverviewFragment_MembersInjector.injectPresenterEventOverview(instance, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    @Override
    public void inject(EventOverviewFragment instance) {
      injectEventOverviewFragment(instance);
    }

    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * Me child for the Me toolbar; parent of account and settings children.
   */
  private static final class MeSubComponentImpl implements MeSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    /**
     * Self-reference passed to the account and settings children.
     */
    private final MeSubComponentImpl meSubComponentImpl = this;

    private final MeModule meModule;

    private MeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        MeModule meModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.meModule = meModule;
    }

    private MeToolbarFragment injectMeToolbarFragment(MeToolbarFragment instance) {
      MeToolbarFragment_MembersInjector.injectPresenterMe(instance, meToolbarPresenter());
      return instance;
    }

    @Override
    public void inject(MeToolbarFragment instance) {
      injectMeToolbarFragment(instance);
    }

    @Override
    public AccountSubComponent createAccountSubComponent(AccountModule accountModule) {
      Preconditions.checkNotNull(accountModule);
      return new AccountSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, accountModule);
    }

    @Override
    public SettingsSubComponent createSettingsSubComponent(SettingsModule settingsModule) {
      Preconditions.checkNotNull(settingsModule);
      return new SettingsSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, settingsModule);
    }

    /**
     * The Me toolbar presenter uses the user and account interactors.
     */
    private MeToolbarPresenter meToolbarPresenter() {
      return MeModule_ProvideMeToolbarPresenterFactory.provideMeToolbarPresenter(meModule, (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get(), (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }
  }

  /**
   * Settings child for the settings and legal screens.
   */
  private static final class SettingsSubComponentImpl implements SettingsSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final MeSubComponentImpl meSubComponentImpl;

    private final SettingsSubComponentImpl settingsSubComponentImpl = this;

    private final SettingsModule settingsModule;

    private SettingsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        MeSubComponentImpl meSubComponentImpl, SettingsModule settingsModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.meSubComponentImpl = meSubComponentImpl;
      this.settingsModule = settingsModule;
    }

    /**
     * Browser provider first, then the legal presenter.
     */
    private LegalFragment injectLegalFragment(LegalFragment instance) {
      LegalFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      LegalFragment_MembersInjector.injectPresenterLegal(instance, legalPresenter());
      return instance;
    }

    @Override
    public void inject(LegalFragment instance) {
      injectLegalFragment(instance);
    }

    /**
     * Browser provider, review manager and telemetry, then the settings presenter.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectOpenUriProvider(instance, (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      SettingsFragment_MembersInjector.injectReviewManager(instance, (CarbonReviewManager) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
      SettingsFragment_MembersInjector.injectTelemetry(instance, (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      SettingsFragment_MembersInjector.injectPresenterSettings(instance, settingsPresenter());
      return instance;
    }

    @Override
    public void inject(SettingsFragment instance) {
      injectSettingsFragment(instance);
    }

    /**
     * The legal presenter uses the user interactor.
     */
    private LegalPresenter legalPresenter() {
      return SettingsModule_ProvideLegalPresenterFactory.provideLegalPresenter(settingsModule, (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get());
    }

    /**
     * Nine inputs: the session manager, LinkedIn, single sign-on, Webex, review manager and
     * telemetry from AppComponent, plus the user and event interactors.
     */
    private SettingsPresenter settingsPresenter() {
      return SettingsModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(settingsModule, (SessionManager) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.sessionManager()), (UserInteractor) homeControllerComponentImpl.provideUserInteractorProvider.get(), (LinkedInAuthInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.linkedInAuthInteractor()), (SingleSignOnInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.singleSignOnInteractor()), (WebexAuthInteractor) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.webexAuthInteractor()), (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get(), (CarbonReviewManager) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }
  }

  /**
   * Child of the Me subcomponent that covers the account-editing screen.
   *
   * Injects the account list, add and update screens. Every presenter here is built from the
   * AccountModule given at creation, plus the account interactor taken from the home component.
   */
  private static final class AccountSubComponentImpl implements AccountSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final MeSubComponentImpl meSubComponentImpl;

    private final AccountSubComponentImpl accountSubComponentImpl = this;

    private final AccountModule accountModule;

    private AccountSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        MeSubComponentImpl meSubComponentImpl, AccountModule accountModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.meSubComponentImpl = meSubComponentImpl;
      this.accountModule = accountModule;
    }

    @Override
    public void inject(EditAccountsFragment fragment) {
    }

    @Override
    public void inject(AccountListFragment fragment) {
      injectAccountListFragment(fragment);
    }

    @Override
    public void inject(AccountUpdateFragment fragment) {
      injectAccountUpdateFragment(fragment);
    }

    @Override
    public void inject(AccountAddFragment fragment) {
      injectAccountAddFragment(fragment);
    }

    /**
     * The add presenter uses the account interactor.
     */
    private AccountAddPresenter accountAddPresenter() {
      return AccountModule_ProvideAccountAddPresenterFactory.provideAccountAddPresenter(accountModule,
          (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    /**
     * The list presenter is called by two injections below.
     */
    private AccountListPresenter accountListPresenter() {
      return AccountModule_ProvideAccountListPresenterFactory.provideAccountListPresenter(accountModule,
          (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    /**
     * The update presenter uses the account interactor.
     */
    private AccountUpdatePresenter accountUpdatePresenter() {
      return AccountModule_ProvideAccountUpdatePresenterFactory.provideAccountUpdatePresenter(accountModule,
          (AccountInteractor) homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountAddFragment injectAccountAddFragment(AccountAddFragment fragment) {
      AccountAddFragment_MembersInjector.injectPresenterAccountAdd(fragment, accountAddPresenter());
      return fragment;
    }

    private AccountListFragment injectAccountListFragment(AccountListFragment fragment) {
      AccountListFragment_MembersInjector.injectPresenterAccountList(fragment, accountListPresenter());
      return fragment;
    }

    /**
     * The update fragment receives a list presenter, then its own update presenter.
     */
    private AccountUpdateFragment injectAccountUpdateFragment(AccountUpdateFragment fragment) {
      AccountListFragment_MembersInjector.injectPresenterAccountList(fragment, accountListPresenter());
      AccountUpdateFragment_MembersInjector.injectAccountUpdatePresenter(fragment, accountUpdatePresenter());
      return fragment;
    }
  }

  /**
   * Events child for the events tab.
   */
  private static final class EventsSubComponentImpl implements EventsSubComponent {
    /**
     * Self-reference passed to the search and overview children.
     */
    private final EventsSubComponentImpl eventsSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsModule eventsModule;

    @Override
    public void inject(EventsFragment fragment) {
      injectEventsFragment(fragment);
    }

    private EventsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventsModule eventsModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsModule = eventsModule;
    }

    @Override
    public void inject(EventsHomeToolbarFragment fragment) {
      injectEventsHomeToolbarFragment(fragment);
    }

    @Override
    public void inject(FeaturedEventListFragment fragment) {
      injectFeaturedEventListFragment(fragment);
    }

    @Override
    public void inject(MyEventListFragment fragment) {
      injectMyEventListFragment(fragment);
    }

    @Override
    public void inject(PastEventListFragment fragment) {
      injectPastEventListFragment(fragment);
    }

    @Override
    public void inject(UpcomingEventListFragment fragment) {
      injectUpcomingEventListFragment(fragment);
    }

    @Override
    public void inject(CommunityListFragment fragment) {
      injectCommunityListFragment(fragment);
    }

    @Override
    public void inject(LearnMoreToolbarFragment fragment) {
      injectLearnMoreToolbarFragment(fragment);
    }

    /**
     * The community list presenter uses the event interactor.
     */
    private CommunityListPresenter communityListPresenter() {
      return EventsModule_ProvideCommunityListFragmentPresenterFactory.provideCommunityListFragmentPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private EventsHomeToolbarPresenter eventsHomeToolbarPresenter() {
      return EventsModule_ProvideEventsHomeToolbarPresenterFactory.provideEventsHomeToolbarPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private FeaturedEventListPresenter featuredEventListPresenter() {
      return EventsModule_ProvideFeaturedListPresenterFactory.provideFeaturedListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private CommunityListFragment injectCommunityListFragment(CommunityListFragment fragment) {
      CommunityListFragment_MembersInjector.injectPresenterCommunityList(fragment, communityListPresenter());
      return fragment;
    }

    /**
     * EventsFragment gets a module-only presenter plus the browser provider.
     */
    private EventsFragment injectEventsFragment(EventsFragment fragment) {
      EventsFragment_MembersInjector.injectPresenter(fragment,
          EventsModule_ProvideEventsToolbarPresenterFactory.provideEventsToolbarPresenter(eventsModule));
      EventsFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return fragment;
    }

    private EventsHomeToolbarFragment injectEventsHomeToolbarFragment(EventsHomeToolbarFragment fragment) {
      EventsHomeToolbarFragment_MembersInjector.injectPresenterEventsToolbar(fragment,
          eventsHomeToolbarPresenter());
      EventsHomeToolbarFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return fragment;
    }

    private FeaturedEventListFragment injectFeaturedEventListFragment(FeaturedEventListFragment fragment) {
      FeaturedEventListFragment_MembersInjector.injectPresenter(fragment, featuredEventListPresenter());
      return fragment;
    }

    /**
     * The learn-more toolbar gets a browser provider and telemetry; no presenter.
     */
    private LearnMoreToolbarFragment injectLearnMoreToolbarFragment(LearnMoreToolbarFragment fragment) {
      LearnMoreToolbarFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      LearnMoreToolbarFragment_MembersInjector.injectTelemetry(fragment,
          (CarbonTelemetryListener) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return fragment;
    }

    private MyEventListFragment injectMyEventListFragment(MyEventListFragment fragment) {
      MyEventListFragment_MembersInjector.injectPresenter(fragment, myEventListPresenter());
      return fragment;
    }

    private PastEventListFragment injectPastEventListFragment(PastEventListFragment fragment) {
      PastEventListFragment_MembersInjector.injectPresenter(fragment, pastEventListPresenter());
      return fragment;
    }

    private UpcomingEventListFragment injectUpcomingEventListFragment(UpcomingEventListFragment fragment) {
      UpcomingEventListFragment_MembersInjector.injectPresenter(fragment, upcomingEventListPresenter());
      return fragment;
    }

    /**
     * The personal event list uses the event interactor.
     */
    private MyEventListPresenter myEventListPresenter() {
      return EventsModule_ProvideMyEventListPresenterFactory.provideMyEventListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private PastEventListPresenter pastEventListPresenter() {
      return EventsModule_ProvidePastEventListPresenterFactory.providePastEventListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private UpcomingEventListPresenter upcomingEventListPresenter() {
      return EventsModule_ProvideUpcomingEventListPresenterFactory.provideUpcomingEventListPresenter(eventsModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Creates a cacdcheo_EventOverviewSubComponentImpl holding this child.
     */
    @Override
    public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule module) {
      Preconditions.checkNotNull(module);
      return new cacdcheo_EventOverviewSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl,
          module);
    }

    /**
     * Creates a search child holding this child.
     */
    @Override
    public SearchSubComponent createSearchSubComponent(SearchModule module) {
      Preconditions.checkNotNull(module);
      return new SearchSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, module);
    }
  }

  /**
   * Event overview child under the events child.
   */
  private static final class cacdcheo_EventOverviewSubComponentImpl implements EventOverviewSubComponent {
    private final cacdcheo_EventOverviewSubComponentImpl _cacdcheo_EventOverviewSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsSubComponentImpl eventsSubComponentImpl;

    private final EventOverviewModule eventOverviewModule;

    private cacdcheo_EventOverviewSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventsSubComponentImpl eventsSubComponentImpl, EventOverviewModule eventOverviewModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.eventOverviewModule = eventOverviewModule;
    }

    /**
     * The overview presenter uses the event interactor.
     */
    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment fragment) {
      EventOverviewFragment_MembersInjector.injectPresenterEventOverview(fragment, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(fragment,
          (OpenUriProvider) Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return fragment;
    }

    @Override
    public void inject(EventOverviewFragment fragment) {
      injectEventOverviewFragment(fragment);
    }
  }

  /**
   * Search child for the search screen, its result lists and the access code dialog.
   */
  private static final class SearchSubComponentImpl implements SearchSubComponent {
    private final SearchSubComponentImpl searchSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsSubComponentImpl eventsSubComponentImpl;

    private final SearchModule searchModule;

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    private SearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        EventsSubComponentImpl eventsSubComponentImpl, SearchModule searchModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.eventsSubComponentImpl = eventsSubComponentImpl;
      this.searchModule = searchModule;
    }

    @Override
    public void inject(SearchPastEventListFragment fragment) {
      injectSearchPastEventListFragment(fragment);
    }

    @Override
    public void inject(SearchUpcomingEventListFragment fragment) {
      injectSearchUpcomingEventListFragment(fragment);
    }

    @Override
    public void inject(AccessCodeDialogFragment fragment) {
      injectAccessCodeDialogFragment(fragment);
    }

    /**
     * The access code presenter uses the event interactor.
     */
    private AccessCodeDialogFragmentPresenter accessCodeDialogFragmentPresenter() {
      return SearchModule_ProvideAccessCodeDialogPresenterFactory.provideAccessCodeDialogPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private AccessCodeDialogFragment injectAccessCodeDialogFragment(AccessCodeDialogFragment fragment) {
      AccessCodeDialogFragment_MembersInjector.injectPresenterAccessCode(fragment,
          accessCodeDialogFragmentPresenter());
      return fragment;
    }

    private SearchFragment injectSearchFragment(SearchFragment fragment) {
      SearchFragment_MembersInjector.injectPresenterSearchFragment(fragment, searchFragmentPresenter());
      return fragment;
    }

    /**
     * Past-event results get the presenter from namedSearchResultPresenter.
     */
    private SearchPastEventListFragment injectSearchPastEventListFragment(SearchPastEventListFragment fragment) {
      SearchPastEventListFragment_MembersInjector.injectPresenterSearchResult(fragment,
          namedSearchResultPresenter());
      return fragment;
    }

    /**
     * Upcoming results get the presenter from namedSearchResultPresenter2.
     */
    private SearchUpcomingEventListFragment injectSearchUpcomingEventListFragment(SearchUpcomingEventListFragment fragment) {
      SearchUpcomingEventListFragment_MembersInjector.injectPresenterSearchResult(fragment,
          namedSearchResultPresenter2());
      return fragment;
    }

    // Presenter for past-event search results
    private SearchResultPresenter namedSearchResultPresenter() {
      // Same type as namedSearchResultPresenter2; the factory decides which kind.
      return SearchModule_ProvidePastSearchResultListPresenterFactory.providePastSearchResultListPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    // Presenter for upcoming-event search results
    private SearchResultPresenter namedSearchResultPresenter2() {
      return SearchModule_ProvideUpcomingSearchResultListPresenterFactory.provideUpcomingSearchResultListPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The search presenter uses the event interactor.
     */
    private SearchFragmentPresenter searchFragmentPresenter() {
      return SearchModule_ProvideSearchPresenterFactory.provideSearchPresenter(searchModule,
          (EventInteractor) homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }
}
