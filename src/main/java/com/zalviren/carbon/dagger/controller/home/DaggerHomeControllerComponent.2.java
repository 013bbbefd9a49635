package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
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
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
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
import dagger.internal.Preconditions;

/*
 * Nested sub-component implementations that inject fragments and activities for the
 * profile dialog, video chat, VOD player, Amazon player and rating detail screens.
 */
public final class DaggerHomeControllerComponent {
  /**
   * Only code inside DaggerHomeControllerComponent can build this, because the constructor is
   * private. It reuses the parent HomeControllerComponentImpl for the event interactor and
   * app-level bindings, and adds only the presenter from ProfileDialogModule.
   */
  private static final class ProfileDialogSubComponentImpl implements ProfileDialogSubComponent {
    private final ProfileDialogModule profileDialogModule;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private ProfileDialogSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ProfileDialogModule profileDialogModule) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.profileDialogModule = profileDialogModule;
    }

    /**
     * The helper's return value is dropped. Injection changes the fragment that was passed in, so
     * the caller keeps using its own reference.
     */
    @Override
    public void inject(ProfileDialogFragment profileDialogFragment) {
      injectProfileDialogFragment(profileDialogFragment);
    }

    private ProfileDialogFragment injectProfileDialogFragment(
        ProfileDialogFragment instance) {
      ProfileDialogFragment_MembersInjector.injectPresenterProfileDialog(instance, profileDialogPresenter());
      ProfileDialogFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private ProfileDialogPresenter profileDialogPresenter() {
      // The module factory is called again on every injection, and nothing in this class caches
      // the result. The event interactor comes from the parent's provider, not from this
      // sub-component.
      return ProfileDialogModule_ProvideProfileDialogPresenterFactory.provideProfileDialogPresenter(profileDialogModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }
  }

  /**
   * One sub-component serves five video chat screens. All of their presenters draw on the parent's
   * video chat interactor provider. The two grid presenters take gson, while the two chat
   * presenters take the app-level firestore interactor.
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
     * Built at call time from the module, so each injected fragment gets whatever the module
     * returns for that call.
     */
    private OneOnOneVideoChatPresenter oneOnOneVideoChatPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory.provideOneOnOneVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private OneOnOneVideoChatFragment injectOneOnOneVideoChatFragment(
        OneOnOneVideoChatFragment instance) {
      OneOnOneVideoChatFragment_MembersInjector.injectPresenterOneOnOneVideoChat(instance, oneOnOneVideoChatPresenter());
      return instance;
    }

    private OneOnOneVideoChatGridPresenter oneOnOneVideoChatGridPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory.provideOneOnOneVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    private OneOnOneVideoChatGridFragment injectOneOnOneVideoChatGridFragment(
        OneOnOneVideoChatGridFragment instance) {
      OneOnOneVideoChatGridFragment_MembersInjector.injectPresenterOneOnOneVideoChatGrid(instance, oneOnOneVideoChatGridPresenter());
      return instance;
    }

    private VideoRoomVideoChatPresenter videoRoomVideoChatPresenter() {
      // The video-room presenter needs the event interactor as well, which the one-on-one
      // presenter does not; keep both parent providers in sync with the module signature.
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

    private VideoRoomParticipantListPresenter videoRoomParticipantListPresenter() {
      // Four interactors come from the parent component's providers and one from the app
      // component. The argument order follows the module's provide method, so a change there means
      // changing this list too.
      return VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory.provideVideoRoomParticipantListPresenter(videoChatModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()));
    }

    private VideoRoomParticipantListFragment injectVideoRoomParticipantListFragment(
        VideoRoomParticipantListFragment instance) {
      // Members declared on the base attendee-list fragment are set before those declared on
      // VideoRoomParticipantListFragment itself. This follows the supertype-first rule of field
      // injection, so telemetry must stay ahead of the presenter.
      BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      VideoRoomParticipantListFragment_MembersInjector.injectPresenterVideoRoomParticipantList(instance, videoRoomParticipantListPresenter());
      return instance;
    }
  }

  /**
   * The VOD player activity gets a presenter, an interactor built over the app's network manager,
   * and telemetry. The two settings fragments get presenters from VodPlayerModule alone.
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

    private VodPlayerActivityPresenter vodPlayerActivityPresenter() {
      return VodPlayerModule_ProvideVodPlayerActivityPresenterFactory.provideVodPlayerActivityPresenter(vodPlayerModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
    }

    private VodPlayerInteractor vodPlayerInteractor() {
      // This is the only binding in the VOD sub-component that reaches the network manager from
      // the app component.
      return VodPlayerModule_ProvideVodPlayerInteractorFactory.provideVodPlayerInteractor(vodPlayerModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonNetworkManagerSingle()));
    }

    /**
     * All three members are computed at call time, so injecting the same activity again replaces
     * every one of them.
     */
    private VodPlayerActivity injectVodPlayerActivity(VodPlayerActivity instance) {
      VodPlayerActivity_MembersInjector.injectPresenterVodPlayer(instance, vodPlayerActivityPresenter());
      VodPlayerActivity_MembersInjector.injectVodPlayerInteractor(instance, vodPlayerInteractor());
      VodPlayerActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private PlayerSettingsToolbarFragment injectPlayerSettingsToolbarFragment(
        PlayerSettingsToolbarFragment instance) {
      // PlayerSettingsToolbarFragment is also injected by AmazonPlayerSubComponentImpl. The
      // presenter it receives depends only on which sub-component calls inject, so a fragment must
      // be injected through the sub-component of the player that hosts it.
      PlayerSettingsToolbarFragment_MembersInjector.injectPresenterPlayerSettings(instance, VodPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory.providePlayerSettingsToolbarPresenter(vodPlayerModule));
      return instance;
    }

    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      // PlayerLanguageListFragment has the same rule as the toolbar: here it receives the
      // VodPlayerModule presenter, and the Amazon sub-component gives it the AmazonPlayerModule
      // one.
      PlayerLanguageListFragment_MembersInjector.injectPresenterLanguageList(instance, VodPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(vodPlayerModule));
      return instance;
    }
  }

  /**
   * Unlike the VOD player, this interactor comes from the module with no app-level dependency. The
   * activity also receives the in-app browser provider as its URI opener.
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

    private AmazonPlayerActivityPresenter amazonPlayerActivityPresenter() {
      // Firestore, telemetry and viewer count come from the app component. Only the event
      // interactor comes from the parent's provider.
      return AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory.provideAmazonPlayerActivityPresenter(amazonPlayerModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.viewerCountInteractor()));
    }

    private AmazonPlayerActivity injectAmazonPlayerActivity(AmazonPlayerActivity instance) {
      AmazonPlayerActivity_MembersInjector.injectPresenterAmazonPlayer(instance, amazonPlayerActivityPresenter());
      // The interactor is built from amazonPlayerModule alone, so it does not depend on anything
      // held by the parent component.
      AmazonPlayerActivity_MembersInjector.injectAmazonPlayerInteractor(instance, AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory.provideAmazonPlayerInteractor(amazonPlayerModule));
      AmazonPlayerActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
      AmazonPlayerActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
      return instance;
    }

    private PlayerSettingsToolbarFragment injectPlayerSettingsToolbarFragment(
        PlayerSettingsToolbarFragment instance) {
      // This mirrors the VOD sub-component but uses AmazonPlayerModule, so toolbar fragments under
      // the Amazon player get the Amazon presenter.
      PlayerSettingsToolbarFragment_MembersInjector.injectPresenterPlayerSettings(instance, AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory.providePlayerSettingsToolbarPresenter(amazonPlayerModule));
      return instance;
    }

    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      // Language list fragments under the Amazon player get their presenter from
      // AmazonPlayerModule, not VodPlayerModule.
      PlayerLanguageListFragment_MembersInjector.injectPresenterLanguageList(instance, AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(amazonPlayerModule));
      return instance;
    }
  }

  /**
   * As written, this class only keeps its two constructor arguments: the parent component and
   * RatingModule.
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
  }
}
