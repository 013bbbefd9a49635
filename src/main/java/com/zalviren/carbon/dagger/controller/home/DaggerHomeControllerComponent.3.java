package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideAddMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideConversationsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideRequestMeetingPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideConnectionsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideRequestListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule_ProvideRatingDetailFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideLocationPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakerResultPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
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
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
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
import dagger.internal.Preconditions;

/**
 * Holds the component classes for the home screen's feature areas: rating, shake, connection
 * detail, chat and connections. Each nested class keeps an explicit reference to its parent
 * instead of being an inner class.
 */
public final class DaggerHomeControllerComponent {
  /**
   * Rating presenters are built from the rating module plus the home component's session and item
   * interactors.
   */
  private static final class RatingDetailSubComponentImpl implements RatingDetailSubComponent {
    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final RatingModule ratingModule;

    private RatingDetailFragment injectRatingDetailFragment(RatingDetailFragment instance) {
      RatingDetailFragment_MembersInjector.injectPresenterRatingDetail(instance, ratingDetailFragmentPresenter());
      return instance;
    }

    /**
     * A presenter is built on each call, so every fragment injected here gets its own. Session and
     * item interactors come from the parent's providers, and the review manager comes from the app
     * component.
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
   * Serves the shake screen, the location picker and the shaker result list from one module
   * instance.
   */
  private static final class ShakeSubComponentImpl implements ShakeSubComponent {
    private final ShakeSubComponentImpl shakeSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ShakeModule shakeModule;

    /**
     * The module is stored as given; every presenter in this component is created from it.
     */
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

    private ShakeFragment injectShakeFragment(ShakeFragment instance) {
      // The shake presenter depends only on the module, unlike the location and result presenters,
      // which pull interactors from the home component.
      ShakeFragment_MembersInjector.injectPresenterShake(instance, ShakeModule_ProvideShakePresenterFactory.provideShakePresenter(shakeModule));
      // Fields are set one after another on the same instance, and a failing app-component lookup
      // stops injection part-way through.
      ShakeFragment_MembersInjector.injectFrameActivityManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.frameActivityManager()));
      return instance;
    }

    private LocationFragment injectLocationFragment(LocationFragment instance) {
      LocationFragment_MembersInjector.injectPresenterLocation(instance, locationPresenter());
      return instance;
    }

    private ShakerResultFragment injectShakerResultFragment(ShakerResultFragment instance) {
      ShakerResultFragment_MembersInjector.injectPresenterShakerResult(instance, shakerResultPresenter());
      // The result list opens links through the app component's in-app browser provider.
      ShakerResultFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      return instance;
    }

    /**
     * The shake interactor comes through a home-component method rather than a provider field, so
     * this line does not show whether repeated calls share an instance.
     */
    private LocationPresenter locationPresenter() {
      return ShakeModule_ProvideLocationPresenterFactory.provideLocationPresenter(shakeModule, homeControllerComponentImpl.shakeInteractor());
    }

    private ShakerResultPresenter shakerResultPresenter() {
      return ShakeModule_ProvideShakerResultPresenterFactory.provideShakerResultPresenter(shakeModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }
  }

  /**
   * Connection detail screens come from one module instance per detail component.
   */
  private static final class ConnectionDetailSubComponentImpl implements ConnectionDetailSubComponent {
    private final ConnectionDetailSubComponentImpl connectionDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ConnectionsSubComponentImpl connectionsSubComponentImpl;

    private final ConnectionDetailModule connectionDetailModule;

    /**
     * This component sits two levels deep: it keeps the home component for shared interactors and
     * the connections component it was created from. It is only built through
     * createConnectionDetailSubComponent.
     */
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
  }

  /**
   * Every chat fragment gets a presenter made on demand from the chat module. No presenter is
   * stored in a field, so re-injecting a fragment replaces its presenter with a new one.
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
     * Only the connection interactor is needed to list members that can be added.
     */
    private AddMemberListPresenter addMemberListPresenter() {
      return ChatModule_ProvideAddMemberListPresenterFactory.provideAddMemberListPresenter(chatModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    private ConversationDetailPresenter conversationDetailPresenter() {
      // The same telemetry listener is passed to this presenter and, on its own, to the fragment
      // in injectConversationDetailFragment. Both look it up from the app component, so they share
      // one object only if the app component returns the same one each time.
      return ChatModule_ProvideMessagesDetailPresenterFactory.provideMessagesDetailPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    private ConversationListToolbarPresenter conversationListToolbarPresenter() {
      return ChatModule_ProvideConversationsToolbarPresenterFactory.provideConversationsToolbarPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    private RequestMeetingFragment injectRequestMeetingFragment(
        RequestMeetingFragment instance) {
      RequestMeetingFragment_MembersInjector.injectPresenterRequestMeeting(instance, requestMeetingPresenter());
      return instance;
    }

    private ConversationDetailFragment injectConversationDetailFragment(
        ConversationDetailFragment instance) {
      // The presenter is injected before telemetry, and both are plain field assignments on the
      // fragment.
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

    private MemberListFragment injectMemberListFragment(MemberListFragment instance) {
      // Supertype members are injected before the subclass's own, so the telemetry field from the
      // attendee-list base is already set when the presenter is assigned. Keep this order if more
      // injections are added.
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      MemberListFragment_MembersInjector.injectPresenterMemberList(instance, memberListPresenter());
      return instance;
    }

    private MemberListPresenter memberListPresenter() {
      // Event, attendee and connection interactors are fetched from the home component's providers
      // each time a member list is injected.
      return ChatModule_ProvideMemberListPresenterFactory.provideMemberListPresenter(chatModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    private MessageListToolbarPresenter messageListToolbarPresenter() {
      // Arguments are positional and must match the order of the module's provide method.
      // Firestore, storage and upload come from the app component; meeting and video chat come
      // from the home component's providers.
      return ChatModule_ProvideMessagesPresenterFactory.provideMessagesPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firebaseStorageInteractor()), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
    }

    private RequestMeetingPresenter requestMeetingPresenter() {
      // Meeting requests combine Firestore access from the app component with the home component's
      // meeting interactor.
      return ChatModule_ProvideRequestMeetingPresenterFactory.provideRequestMeetingPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }
  }

  /**
   * This is the only component shown that creates a child component; it passes itself to the
   * connection-detail component it builds.
   */
  private static final class ConnectionsSubComponentImpl implements ConnectionsSubComponent {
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
     * Each call returns a new detail component bound to the module passed in. Nothing is cached,
     * so separate detail screens never share module state.
     */
    @Override
    public ConnectionDetailSubComponent createConnectionDetailSubComponent(
        ConnectionDetailModule module) {
      // The module is checked before construction because every detail binding reads from it.
      Preconditions.checkNotNull(module);
      return new ConnectionDetailSubComponentImpl(homeControllerComponentImpl, connectionsSubComponentImpl, module);
    }

    /**
     * The connections and request-list presenters both use the connection and event interactors.
     * Only the connections presenter also receives the meeting interactor.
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

    private RequestListPresenter requestListPresenter() {
      return ConnectionsModule_ProvideRequestListPresenterFactory.provideRequestListPresenter(connectionsModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }
}
