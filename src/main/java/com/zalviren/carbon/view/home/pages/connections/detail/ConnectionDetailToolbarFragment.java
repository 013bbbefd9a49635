/*
 * Shows one connection's profile screen with a toolbar. onViewCreated asks the presenter to load
 * the connection for connectionId, and the loaded Connection arrives through setupView. setupView
 * fills the header, removes the child fragments recorded in detailFragmentTagList, adds the
 * meeting and account lists, and asks the presenter for shared events, which come back through the
 * two fill methods. Every child added records its tag in detailFragmentTagList; that list's size
 * bounds back presses, and the list is restored on recreation. Dagger subcomponents are built
 * lazily in initDagger, and the toolbar menu and four action buttons hand their work to the
 * presenter or to helpers.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentConnectionDetailBinding;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Exchange;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.ActivityResultHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConnectionDetailToolbarFragment extends
        BaseToolbarFragment<FragmentConnectionDetailBinding, ConnectionDetailView, ConnectionDetailPresenter>
        implements ConnectionDetailView {

    // Inject
    @Inject
    protected ConnectionDetailPresenter presenter;
    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Key for every presenter call on this screen, set only through the Builder or restored by
     * willSaveVariables; setScreenName also passes this same value to
     * ConnectionHelper.getConnectionByUserId.
     */
    private long connectionId;
    /**
     * May be supplied by the Builder; when it is still null, getConnectionsSubComponent builds one
     * from HomeActivity's component.
     */
    private ConnectionsSubComponent connectionsSubComponent;
    /**
     * Built in initDagger and then handed to every child fragment's Builder, so children must only
     * be created after injection has run.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;
    /**
     * Null until setupView receives a non-null connection. onMenuItemClick ignores clicks while it
     * is null, but both fill methods dereference it, so they rely on setupView having run first.
     */
    private Connection connection;

    // Rest
    private String timezone;
    /**
     * Tags of the child fragments added to this screen, in the order they were added. setupView
     * uses it to remove the previous children before adding new ones. Its size is the back-press
     * limit.
     */
    private final List<String> detailFragmentTagList = new ArrayList<>();
    /**
     * Built when the instance is constructed, so it already exists when the export menu item
     * passes it to ConnectionHelper.openExportConnection; no result callback is given.
     */
    private final ActivityResultLauncher<Intent> launcherConnectionExport = ActivityResultHelper.getActivityResultLauncher(this, null);

    /**
     * The fragment serves as its own ConnectionDetailView, so the presenter talks to this instance
     * directly.
     */
    @Override
    protected ConnectionDetailView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentConnectionDetailBinding inflateBindingView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return FragmentConnectionDetailBinding.inflate(inflater, container, attachToParent);
    }

    /**
     * Returns the field filled by injection in initDagger; it is null until that injection has
     * happened.
     */
    @Override
    protected ConnectionDetailPresenter initPresenter() {
        return presenter;
    }

    /**
     * Adds the account list only when the profile has at least one account; a null or empty list
     * adds nothing. The profile itself is assumed non-null.
     */
    private void fillAccountList(@NonNull Connection connection) {
        Profile profile = connection.getProfile();
        if (ListUtils.isListNotEmpty(profile.getAccounts())) {
            ProfileAccountListFragment accountFragment = new ProfileAccountListFragment.Builder()
                    .connectionDetailSubComponent(connectionDetailSubComponent)
                    .isInsider(true)
                    .isAnimationActive(false)
                    .profileId(profile.getId())
                    .build();
            // The tag is recorded before the fragment is added, so the next setupView call can
            // find and remove it.
            detailFragmentTagList.add(BaseActivity.getFragmentTag(accountFragment));
            addFragment(R.id.linear_connection_detail_inner, accountFragment);
        }
    }

    /**
     * Header rendering only; it adds no child fragments and records no tags.
     */
    private void fillConnectionDetail(@NonNull Connection connection) {
        Profile profile = connection.getProfile();

        // Picture
        GlideProvider.loadUrl(getBaseActivity(), profile.getPictureUrl(),
                viewBinding.imageConnection,
                new RequestOptions[]{RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar),
                        RequestOptions.circleCropTransform()});

        // Info
        viewBinding.textFullName.setText(profile.getFullName());
        TextUtilsFrame.setTextByVisibility(profile.getTitle(), viewBinding.textTitle);
        TextUtilsFrame.setTextByVisibility(profile.getCompany(), viewBinding.textCompany);
        TextUtilsFrame.setTextByVisibility(profile.getPlaceAddress(), viewBinding.textLocation);

        // Bio
        String bio = profile.getBio();
        // With a non-empty bio the text is set and its container shown; otherwise the whole
        // description container is hidden rather than left with old text.
        if (TextUtilsFrame.isNotEmpty(bio)) {
            viewBinding.textSummary.setText(bio);
            viewBinding.linearConnectionDescription.setVisibility(View.VISIBLE);
        } else {
            viewBinding.linearConnectionDescription.setVisibility(View.GONE);
        }

        // Both icons are derived from the connection passed in, so each setupView call brings them
        // back in line with the stored bookmark and note state.
        updateFavIcon(connection);
        updateNoteIcon(connection);
    }

    /**
     * Adds the meeting list only when the connection has a meeting. The current user is the source
     * and the connection's user is the target. The list gets the timezone set through the Builder,
     * or the device's current timezone id when none was set.
     */
    private void fillMeetingList(@NonNull Connection connection) {
        if (connection.hasMeeting()) {
            User currentUser = SessionManager.getCurrentUser();
            User user = connection.getUser();
            MeetingListFragment meetingListFragment = new MeetingListFragment.Builder()
                    .parentBaseContainerId(R.id.frame_connection_detail_outer)
                    .isInsider(true)
                    .isAnimationActive(false)
                    .connectionDetailSubComponent(connectionDetailSubComponent)
                    .sourceId(currentUser.getId())
                    .targetId(user.getId())
                    .timezone(TextUtilsFrame.isNotEmpty(timezone) ? timezone : DateHelper.getCurrentTimezoneId())
                    .build();
            detailFragmentTagList.add(BaseActivity.getFragmentTag(meetingListFragment));
            addFragment(R.id.frame_meetings, meetingListFragment);
            viewBinding.frameMeetings.setVisibility(View.VISIBLE);
        } else {
            viewBinding.frameMeetings.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily built the first time it is needed. It depends on getConnectionsSubComponent, so the
     * parent component always exists before the child is created.
     */
    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            connectionDetailSubComponent = getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    /**
     * Prefers the component given through the Builder. Only when none was given does it ask
     * HomeActivity's static controller component for a new one.
     */
    private ConnectionsSubComponent getConnectionsSubComponent() {
        if (connectionsSubComponent == null) {
            connectionsSubComponent = HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
        }
        return connectionsSubComponent;
    }

    /**
     * Runs on resume and on return to the screen, so each visit logs one profile view. The Realm
     * instance is closed by try-with-resources, and nothing is tracked when no stored connection
     * matches.
     */
    private void setScreenName() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Connection connection1 = ConnectionHelper.getConnectionByUserId(realm, connectionId);
            if (connection1 != null) {
                telemetry.trackProfileView(connection1.getProfile());
            }
        }
    }

    /**
     * Does nothing when the toolbar menu or the star item is not present yet. Otherwise a
     * bookmarked connection gets the filled star and any other connection gets the outline star.
     */
    private void updateFavIcon(@NonNull Connection connection) {
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            MenuItem favItem = menu.findItem(R.id.action_star);
            if (favItem != null) {
                int favIcon = connection.isBookmarked() ? R.drawable.ic_star_filled : R.drawable.ic_star;
                favItem.setIcon(favIcon);
            }
        }
    }

    /**
     * Same guard as updateFavIcon; a connection with a note shows the filled note icon and any
     * other shows the outline icon.
     */
    private void updateNoteIcon(@NonNull Connection connection) {
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            MenuItem noteItem = menu.findItem(R.id.action_note);
            if (noteItem != null) {
                int noteIcon = connection.hasNote() ? R.drawable.ic_note_filled : R.drawable.ic_note;
                noteItem.setIcon(noteIcon);
            }
        }
    }

    // Data fill methods
    @Override
    public void fillCommunityListTogether(ArrayList<Event> communityEventList) {
        // A null or empty list adds nothing. This variant differs from fillEventListTogether only
        // in isCommunity(true); both go into the same container as the account list and record
        // their tags the same way.
        if (ListUtils.isListNotEmpty(communityEventList)) {
            TogetherEventListFragment fragment = new TogetherEventListFragment.Builder()
                    .isInsider(true)
                    .isAnimationActive(false)
                    .isCommunity(true)
                    .connectionDetailSubComponent(connectionDetailSubComponent)
                    .togetherEventList(communityEventList)
                    .connectionProfile(connection.getProfile())
                    .build();
            detailFragmentTagList.add(BaseActivity.getFragmentTag(fragment));
            addFragment(R.id.linear_connection_detail_inner, fragment);
        }
    }

    @Override
    public void fillEventListTogether(ArrayList<Event> eventList) {
        // A null or empty list adds nothing; needs connection set, since the child receives its
        // profile.
        if (ListUtils.isListNotEmpty(eventList)) {
            TogetherEventListFragment fragment = new TogetherEventListFragment.Builder()
                    .isInsider(true)
                    .isAnimationActive(false)
                    .connectionDetailSubComponent(connectionDetailSubComponent)
                    .togetherEventList(eventList)
                    .connectionProfile(connection.getProfile())
                    .build();
            detailFragmentTagList.add(BaseActivity.getFragmentTag(fragment));
            addFragment(R.id.linear_connection_detail_inner, fragment);
        }
    }

    /**
     * Each child added is one tracked fragment. For example, a meeting list, an account list and
     * one event list give a limit of 3.
     */
    @Override
    public int initBackStackCountLimitOnBackPress() {
        return detailFragmentTagList.size();
    }

    /**
     * The base setup runs first; the lazily built detail subcomponent then fills presenter and
     * telemetry and stays in the field for the child Builders.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutConnectionDetail;
    }

    /**
     * Sets the accessibility description on the toolbar as a side effect before returning the
     * back-arrow icon.
     */
    @Override
    protected int initNavigationIconRes() {
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.menu_connection_detail;
    }

    /**
     * The title is left empty; the screen shows the name in its header instead.
     */
    @Override
    protected String initToolbarTitle() {
        return "";
    }

    /**
     * Returns false without handling anything until a connection has loaded. Note, star and export
     * are consumed here, and any other id goes to the base class.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (connection != null) {
            if (id == R.id.action_note) {
                Logger.d(TAG, "onMenuItemClick: action_note has been clicked");
                // A one-element array so the anonymous dialog listeners can both read and replace
                // the note. It starts as the first non-blank exchange note, or null when there is
                // none.
                final String[] note = new String[1];
                List<Exchange> exchanges = connection.getExchanges();
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, size = exchanges.size(); i < size; i++) {
                    String exchangeNote = exchanges.get(i).getNote();
                    if (TextUtilsFrame.isNotEmptyTrimmed(exchangeNote)) {
                        note[0] = exchangeNote;
                        break;
                    }
                }
                // Positive saves the note through the presenter, Negative shares the current note
                // text, and Neutral only logs before the dialog closes.
                dialogManager.showDialog(new AlertDialogBuilder()
                        .titleText(ResourceHelper.getStringById(R.string.item_notes_title, connection.getProfile().getFirstName()))
                        .onPositiveText(R.string.save)
                        .hasEditText(true)
                        .editTextPreFilledText(note[0])
                        .editTextHint(ResourceHelper.getStringById(R.string.notes))
                        .isSingleLineInput(false)
                        .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                            @Override
                            public void OnEditTextInputPost(String input) {
                                Logger.d(TAG, "OnEditTextInputPost() called with: input = [" + input + "]");
                                // Blank input is saved as an empty string; for example "   "
                                // becomes "" before updateNote is called with the connection's own
                                // id.
                                note[0] = TextUtilsFrame.isNotEmptyTrimmed(input) ? input : "";
                                presenter.updateNote(connection.getId(), note[0]);
                            }

                            @Override
                            public void OnEditTextInputChange(String input) {
                                // Each change callback overwrites note[0], so Export shares
                                // whatever this callback last delivered rather than the prefilled
                                // note.
                                note[0] = input;
                            }
                        })
                        .onNegativeText(R.string.export)
                        .onNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                                ShareHelper.shareText(getBaseActivity(), note[0]);
                            }
                        })
                        .onNeutralText(R.string.cancel)
                        .onNeutralClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                            }
                        }));
                return true;
            } else if (id == R.id.action_star) {
                Logger.d(TAG, "onMenuItemClick: action_star has been clicked");
                // Sends the opposite of the current bookmark flag. The star icon is only changed
                // later, when updateFavIcon runs from fillConnectionDetail.
                presenter.updateBookmarkStatus(connection.getId(), !connection.isBookmarked());
                return true;
            } else if (id == R.id.action_export) {
                Logger.d(TAG, "onMenuItemClick: action_download has been clicked");
                Profile profile = connection.getProfile();
                // The add-contact event is tracked before the export is launched, whatever its
                // result.
                telemetry.trackAddContact(profile);
                ConnectionHelper.openExportConnection(launcherConnectionExport, profile);
                return true;
            }
            return super.onMenuItemClick(item);
        }
        return false;
    }

    /**
     * Lets the base class handle the click first, then goes back the same way as the activity's
     * back press.
     */
    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        activityBackPress();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause() called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume() called");
        // Profile-view tracking is tied to resume, so it also repeats after the app comes back
        // from the background.
        setScreenName();
    }

    @Override
    public void onResumeOnReturn() {
        super.onResumeOnReturn();
        setScreenName();
    }

    /**
     * The load is requested every time a view is created, including after recreation. The buttons
     * are then wired to listeners that already exist as field initializers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.executeConnection(connectionId);

        // Connection Action Listeners
        viewBinding.textMessage.setOnClickListener(textMessageClickListener);
        viewBinding.textMeet.setOnClickListener(textMeetClickListener);
        viewBinding.textVideoChat.setOnClickListener(textVideoChatClickListener);
        viewBinding.textBlockAction.setOnClickListener(textBlockActionClickListener);
    }

    // Connection Action Listeners
    private final View.OnClickListener textMessageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "onMessageClick() called");
            // Uses connectionId rather than the loaded connection, so the button works before
            // setupView has run.
            presenter.messageConnection(connectionId);
        }
    };
    private final View.OnClickListener textMeetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "onMeetClick() called");
            // Like the other action buttons, this passes only the id and leaves the meeting flow
            // to the presenter.
            presenter.requestMeeting(connectionId);
        }
    };
    private final View.OnClickListener textVideoChatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "onMeetClick() called");
            presenter.sendVideoChatRequest(connectionId);
        }
    };

    private final View.OnClickListener textBlockActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "onBlockClick() called");
            // The block request is sent only from the confirmation's callback, so dismissing the
            // popup leaves the connection unchanged.
            ConnectionHelper.showBlockConfirmationPopup(dialogManager, (dialog, which) -> {
                Logger.d(TAG, "ConnectionHelper.showBlockConfirmationPopup(): onBlockClickedListener called with: dialog = [$dialog], which = [$which]");
                presenter.blockConnection(connectionId);
            });
        }
    };

    /**
     * The Builder values and the child tags are restored on recreation, so the connection loads
     * again and the restored children are replaced rather than stacked.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        // Extends the base class's saved list rather than replacing it, so the base state is still
        // restored.
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // The long is boxed when saved, and the setter casts it back to long when restoring.
        variableHolders.add(new VariableHolder(connectionId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                connectionId = (long) result;
            }
        }));
        variableHolders.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                timezone = (String) result;
            }
        }));
        // A copy is saved, so fragments added after this point do not change the saved value.
        variableHolders.add(new VariableHolder(new ArrayList<>(detailFragmentTagList), new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                // The list is cleared before the restored tags are added, so restoring replaces
                // the entries instead of doubling them.
                detailFragmentTagList.clear();
                detailFragmentTagList.addAll((List<String>) result);
            }
        }));
        return variableHolders;
    }

    // Setter
    protected void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    protected void setConnectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
        this.connectionsSubComponent = connectionsSubComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * A null connection is ignored and leaves the screen as it was. Otherwise the header is filled
     * and the earlier children are removed by their recorded tags before the meeting list, the
     * account list and the shared-event check run again, so repeated loads do not stack duplicate
     * children.
     */
    @Override
    public void setupView(Connection connection) {
        if (connection != null) {
            this.connection = connection;
            fillConnectionDetail(connection);
            FragmentHelper.removePreviouslyAddedFragmentList(this, detailFragmentTagList);
            fillMeetingList(connection);
            fillAccountList(connection);
            presenter.checkEventListTogether(connection);
        }
    }

    @Override
    public void showExportConnectionSuccessDialog(ConnectionHelper.ConnectionContact connectionContact) {
        // Opens the exported contact's URI in whatever app handles a view action for it.
        OpenUriProvider.openActionView(getBaseActivity(), connectionContact.getUri());
    }

    // Builder
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionDetailToolbarFragment> {
        /**
         * Unset values stay 0 or null. A null timezone falls back to the device timezone in
         * fillMeetingList, and a null subcomponent makes the fragment build its own.
         */
        private long connectionId;
        private ConnectionsSubComponent connectionsSubComponent;
        private String timezone;

        public Builder connectionId(long connectionId) {
            this.connectionId = connectionId;
            return this;
        }

        public Builder connectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
            this.connectionsSubComponent = connectionsSubComponent;
            return this;
        }

        @Override
        protected Class<ConnectionDetailToolbarFragment> initClass() {
            return ConnectionDetailToolbarFragment.class;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        /**
         * The base Builder creates the instance; the three values are then copied through the
         * setters, so they exist before any lifecycle callback runs.
         */
        @Override
        public ConnectionDetailToolbarFragment build() {
            ConnectionDetailToolbarFragment fragment = super.build();
            fragment.setConnectionId(connectionId);
            fragment.setConnectionsSubComponent(connectionsSubComponent);
            fragment.setTimezone(timezone);
            return fragment;
        }
    }
}
