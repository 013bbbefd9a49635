/*
 * Shows one meeting's title, date, time range and location, and lets the user edit and export its
 * note, share it to a calendar, or cancel it. The Builder sets the meeting id, the timezone and an
 * optional subcomponent, and initDagger injects the presenter from that subcomponent.
 * onViewCreated asks the presenter to load the meeting, and the presenter calls back setupView.
 * The presenter writes note edits into Realm, and its change listener reloads the meeting, so
 * setupView runs again and refreshes the note icon. When loading fails or a cancel completes, the
 * presenter calls removeSelf.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentMeetingDetailBinding;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class MeetingDetailFragment extends BaseToolbarFragment<FragmentMeetingDetailBinding, MeetingDetailView, MeetingDetailPresenter> implements MeetingDetailView {

    /**
     * Set by the Builder, or created lazily on first use in getConnectionDetailSubComponent.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;
    /**
     * Stays 0 when the Builder never sets it.
     */
    private long meetingId;
    /**
     * May be empty; getTimezone then substitutes the device timezone.
     */
    private String timezone;
    @Inject
    protected MeetingDetailPresenter presenter;
    /**
     * Last meeting passed to setupView; it is null until the first successful load, which the note
     * action and updateNoteIcon check for.
     */
    private Meeting meeting;

    @Override
    protected MeetingDetailView initBaseView() {
        return this;
    }

    @Override
    @NonNull
    public FragmentMeetingDetailBinding inflateBindingView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return FragmentMeetingDetailBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected MeetingDetailPresenter initPresenter() {
        // Returns the field filled by initDagger; it stays null if this runs before injection.
        return presenter;
    }

    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        // Built here only when the Builder did not supply one; later calls reuse it.
        if (null == connectionDetailSubComponent) {
            connectionDetailSubComponent = getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    private ConnectionsSubComponent getConnectionsSubComponent() {
        // Creates a new ConnectionsSubComponent on every call; the lazy getter above calls it at
        // most once per fragment.
        return HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
    }

    /**
     * Resets the icon to the plain note first and switches to the filled one only when the meeting
     * has a non-empty note, so calling it again after the note is cleared reverts the icon. Does
     * nothing if the menu or the note item is missing.
     */
    private void updateNoteIcon(Menu menu) {
        if (null != menu) {
            final MenuItem actionNoteMenuItem = menu.findItem(R.id.action_note);
            if (actionNoteMenuItem != null) {
                actionNoteMenuItem.setIcon(R.drawable.ic_note);
                if (null != meeting && TextUtilsFrame.isNotEmpty(meeting.getNote())) {
                    actionNoteMenuItem.setIcon(R.drawable.ic_note_filled);
                }
            }
        }
    }

    // @return default timezone id when timezone empty
    @Override
    public String getTimezone() {
        return TextUtilsFrame.isNotEmpty(timezone) ? timezone : DateHelper.getCurrentTimezoneId();
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills the presenter field from the subcomponent, creating the subcomponent first if
        // needed.
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutMeetingDetail;
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the back button's accessibility label as a side effect before returning the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.menu_meeting_detail;
    }

    @Override
    protected String initToolbarTitle() {
        return "";
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the note and share items and hands any other item to the base class.
        int itemId = item.getItemId();
        if (itemId == R.id.action_note) {
            Logger.d(TAG, "onMenuItemClick: action_note has been clicked");
            if (null != meeting) {
                // A one-element array lets the anonymous listeners below change the text while the
                // captured variable stays final; it always holds the latest typed text.
                final String[] note = {meeting.getNote()};
                dialogManager.showDialog(
                        new AlertDialogBuilder()
                                .title(R.string.meeting_notes_title)
                                .onPositiveText(R.string.save)
                                .hasEditText(true)
                                .editTextPreFilledText(
                                        note[0]
                                )
                                .editTextHint(ResourceHelper.getStringById(R.string.notes))
                                .isSingleLineInput(false)
                                .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                                    @Override
                                    public void OnEditTextInputChange(String input) {
                                        note[0] = input;
                                    }

                                    @Override
                                    public void OnEditTextInputPost(String input) {
                                        Logger.d(TAG, "OnEditTextInputPost() called with: input = [" + input + "]");
                                        // Blank or whitespace-only input is stored as an empty
                                        // string, e.g. "   " becomes "".
                                        if (!TextUtilsFrame.isNotEmptyTrimmed(input)) {
                                            input = "";
                                        }
                                        note[0] = input;
                                        // Only saves here; the refreshed meeting and note icon
                                        // arrive through the presenter's Realm change listener.
                                        presenter.updateMeetingNote(meetingId, note[0]);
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
                                        // no action needed
                                    }
                                })
                );
            }
        } else if (itemId == R.id.action_share) {
            Logger.d(TAG, "onMenuItemClick: action_share has been clicked");
            // Passes the timezone field as the Builder gave it.
            presenter.share(meeting, timezone);
        } else {
            return super.onMenuItemClick(item);
        }
        return true;
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // Dispatches a back press after the base handling, so the toolbar arrow acts like the
        // system back button.
        getBaseActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load for the id given by the Builder; the result arrives in setupView, or the
        // fragment removes itself if no meeting has that id.
        presenter.executeMeetingDetail(meetingId);
        viewBinding.textCancelMeeting.setOnClickListener(cancelMeetingClickListener);
    }

    /**
     * Asks for confirmation before cancelling; only the positive button calls the presenter, which
     * removes this fragment once the cancellation completes.
     */
    private final View.OnClickListener cancelMeetingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "onCancelMeetingClick() called");
            dialogManager.showDialog(new AlertDialogBuilder()
                    .title(R.string.settings_confirm_your_action)
                    .message(R.string.meeting_cancel_message)
                    .onPositiveText(R.string.confirm)
                    .onPositiveClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onClick() positive called with: dialog = [" + dialog + "], which = [" + which + "]");
                            presenter.cancelMeeting(meetingId);
                        }
                    })
                    .onNeutralClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]");
                            // no action
                        }
                    })
            );
        }
    };

    /**
     * Builder.build calls these three setters right after the base builder creates the fragment.
     */
    protected void setConnectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
        this.connectionDetailSubComponent = connectionDetailSubComponent;
    }

    protected void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public void setupView(Meeting meeting) {
        Logger.d(TAG, "setupView() called with: meeting = [" + meeting + "]");
        // Stored for the note dialog, the share action and the note icon.
        this.meeting = meeting;
        viewBinding.textTitle.setText(meeting.getName());
        // Uses getTimezone rather than the field, so an empty timezone falls back to the device
        // timezone for both the date and the times.
        String timezone = getTimezone();
        long startTime = meeting.getStartTime();
        // The end time comes from MeetingHelper, not from a field of the meeting.
        long endTime = MeetingHelper.getMeetingEndTime(meeting);
        // Formats the full weekday name followed by the abbreviated month and the day of the
        // month.
        viewBinding.textMeetingDate.setText(DateHelper.getDateAsString(startTime, "EEEE, MMM d", timezone));
        // Both times use a 12-hour clock with an AM/PM marker and are joined by the
        // event_session_card_hour string.
        viewBinding.textMeetingTime.setText(
                ResourceHelper.getStringById(R.string.event_session_card_hour,
                        DateHelper.getDateAsString(startTime, "h:mm aaa", timezone),
                        DateHelper.getDateAsString(endTime, "h:mm aaa", timezone)
                )
        );
        viewBinding.textMeetingLocation.setText(meeting.getLocation());
        // Runs on every reload, so the note icon follows note edits.
        updateNoteIcon(toolbar.getMenu());
    }

    /**
     * Collects the id, timezone and optional subcomponent. Any value left unset keeps its default:
     * id 0, a null timezone that makes the device timezone apply, and a lazily created
     * subcomponent.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeetingDetailFragment> {

        private ConnectionDetailSubComponent connectionDetailSubComponent;
        private long meetingId;
        private String timezone;

        @Override
        protected Class<MeetingDetailFragment> initClass() {
            return MeetingDetailFragment.class;
        }

        @Override
        public MeetingDetailFragment build() {
            // The base builder creates the fragment, and the collected values are then copied onto
            // it.
            MeetingDetailFragment fragment = super.build();
            //noinspection UnnecessaryLocalVariable
            MeetingDetailFragment meetingDetailFragment = fragment;
            meetingDetailFragment.setConnectionDetailSubComponent(connectionDetailSubComponent);
            meetingDetailFragment.setMeetingId(meetingId);
            meetingDetailFragment.setTimezone(timezone);
            return meetingDetailFragment;
        }

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        public Builder meetingId(long meetingId) {
            this.meetingId = meetingId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
