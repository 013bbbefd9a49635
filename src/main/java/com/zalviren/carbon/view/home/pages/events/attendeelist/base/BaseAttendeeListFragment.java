/*
 * Shared fragment base for the attendee list of one event. It keeps the event id, the timezone and
 * an initial list set by its Builder, and it orders each list through AttendeeHelper before
 * showing it. Row taps record telemetry, then either look up a friend's connection or ask the
 * presenter to resolve the item with detail opening. The add button resolves the item without
 * opening detail. View callbacks such as checkAction, openUserDialog, openConnectionDetail and
 * updateAttendee act on the results. checkAction chooses one of four actions by attendee state:
 * edit own profile, message an inactive attendee, remove a connection, or add one.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class BaseAttendeeListFragment<ViewBindingType extends ViewBinding, AttendeeType extends AttendeeItem,
        AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>,
        AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>>
        extends BasePaginatedListFragment<ViewBindingType, AttendeeType, RecyclerView, AttendeeAdapterType,
        AttendeeListViewType, AttendeeListPresenterType> implements BaseAttendeeListView<AttendeeType> {
    
    /**
     * Set by the members injector; row taps report through it, so injection must happen before any
     * tap.
     */
    @Inject
    protected CarbonTelemetryListener telemetry;
    /**
     * Initial list from the Builder; setAttendeeList replaces this reference rather than copying
     * the contents into it.
     */
    protected ArrayList<AttendeeType> attendeeList = new ArrayList<>();
    protected AgendaDetailSubComponent agendaDetailSubComponent;
    private long eventId;
    private String timezone;
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
        @Override
        public void onItemClicked(AttendeeType item) {
            Logger.d(TAG, "onItemClicked() called item with: item = [" + item + "]");

            // The keyboard is hidden before anything navigates away from the list.
            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            telemetry.trackAttendeeClick(eventId, item.getId());
            // Friends go to connection lookup. Everyone else is resolved by the presenter with
            // openDetail set to true.
            if (item.isFriend()) {
                presenter.findConnectionForDetail(item);
            } else {
                presenter.findItemForAction(item, eventId, true);
            }
        }
    };
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> addClickListener = new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
        @Override
        public void onItemClicked(AttendeeType item) {
            Logger.d(TAG, "onAddClicked() called with: item = [" + item + "]");

            // Same lookup as a row tap, but with openDetail set to false and with no telemetry
            // event.
            presenter.findItemForAction(item, eventId, false);
        }
    };

    protected void setAttendeeList(ArrayList<AttendeeType> attendeeList) {
        // The one-argument form always orders the list.
        setAttendeeList(attendeeList, true);
    }

    protected void setAttendeeList(ArrayList<AttendeeType> attendeeList, boolean prepare) {
        this.attendeeList = attendeeList;
        if (prepare) {
            // prepareList passes this same list object to AttendeeHelper.orderList.
            prepareList(attendeeList);
        }
    }

    @Override
    public synchronized boolean updateItem(AttendeeType item, boolean refresh) {
        boolean result = super.updateItem(item, refresh);
        // Only a successful update with refresh checks for emptiness. When fewer than one item of
        // the item type remains, the no-data state is shown.
        if (result && refresh && listadapter.getItemCountAsItemType() < 1) {
            onNoDataState();
        }
        return result;
    }

    private ConnectionsSubComponent createConnectionsSubComponent() {
        return HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(
                new ConnectionsModule()
        );
    }

    @Override
    public void checkAction(final AttendeeItem attendee) {
        Logger.d(TAG, "checkAction() called with: attendee = [" + attendee + "]");

        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        Profile profile = attendee.getProfile();
        // The order of the checks matters. Own profile comes first, then inactive attendees, who
        // can only be messaged. Only active attendees reach the connection branches.
        if (profile.isMyself()) {
            presenter.openMeWithEdit();
        } else if (!attendee.isActive()) {
            // Shows a dialog with a multi-line text field. An empty message shows an error
            // snackbar and nothing is sent.
            dialogManager.showDialog(new AlertDialogBuilder()
                    .titleText(ResourceHelper.getStringById(R.string.contact_holder, profile.getFirstName()))
                    .onPositiveText(R.string.send)
                    .hasEditText(true)
                    .isSingleLineInput(false)
                    .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                        @Override
                        public void OnEditTextInputPost(String input) {
                            Logger.d(TAG, "OnEditTextInputPost() called with: input = [" + input + "]");

                            if (TextUtilsFrame.isNotEmpty(input)) {
                                presenter.contactAttendee(eventId, attendee.getId(), input);
                            } else {
                                showSnackbarError(R.string.contact_no_input_error);
                            }
                        }
                    })
                    .editTextHint(ResourceHelper.getStringById(R.string.message_hint))
                    .onNeutralClickListener(new DialogInterface.OnClickListener() {
                        // The neutral button only logs.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                        }
                    })
            );
        } else if (attendee.isFriend()) {
            presenter.removeConnection(profile.getUserId());
        } else if (attendee.isPending() && attendee.isSourceMyself()) {
            presenter.removeConnection(profile.getUserId());
        } else {
            presenter.addConnection(profile.getUserId());
        }
    }

    protected boolean checkMatchesOnAttendeeUpdate(AttendeeType attendee, AttendeeItem itemToCheck) {
        // Matches by id alone; subclasses override this to match on something else.
        return attendee.getId() == itemToCheck.getId();
    }

    @Override
    public synchronized void fillItemList(ArrayList<AttendeeType> itemList) {
        // Orders the page before handing it to the base class.
        prepareList(itemList);
        super.fillItemList(itemList);
    }

    protected final AgendaDetailSubComponent getAgendaDetailSubComponent() {
        // Built once on first use from the event landing component, unless the Builder already
        // supplied one.
        if (agendaDetailSubComponent == null) {
            agendaDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(new AgendaModule())
                    .createAgendaDetailSubComponent(new AgendaDetailModule());
        }
        return agendaDetailSubComponent;
    }

    protected long getEventId() {
        return eventId;
    }

    protected String getTimezone() {
        // Maps a null timezone to an empty string, so callers never receive null.
        return timezone == null ? "" : timezone;
    }

    @Override
    public void goToHome() {
        // Restarts the home screen with the task cleared.
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    @Override
    public boolean isPageFetchingActive() {
        // Always reports that no page fetch is in progress.
        return false;
    }

    @Override
    public void openConnectionDetail(long connectionId) {
        // Adds the detail fragment to the parent container and creates a new connections component
        // on each call.
        addFragmentToParent(parentBaseContainerId, new ConnectionDetailToolbarFragment.Builder()
                .parentBaseContainerId(parentBaseContainerId)
                .connectionId(connectionId)
                .connectionsSubComponent(createConnectionsSubComponent())
                .timezone(timezone)
                .build()
        );

    }

    @Override
    public void openUserDialog(final AttendeeItem item, long attendeeId) {
        new ProfileDialogFragment.Builder()
                .profile(item.getProfile())
                .attendeeId(attendeeId)
                .eventId(eventId)
                .itemClickListener(new BaseRecyclerAdapter.ItemClickListener<Profile>() {
                    @Override
                    public void onItemClicked(Profile profile) {
                        Logger.d(TAG, "onItemClicked() called with: profile = [" + profile + "]");

                        // The dialog's button reuses the add path for the same attendee, with
                        // openDetail set to false.
                        presenter.findItemForAction(item, eventId, false);
                    }
                })
                .show();
    }

    protected void prepareList(ArrayList<AttendeeType> itemList) {
        AttendeeHelper.orderList(itemList);
    }

    protected void setAgendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
        this.agendaDetailSubComponent = agendaDetailSubComponent;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public void updateAttendee(AttendeeItem attendee, boolean refresh) {
        try {
            // Searches a copy of the adapter's whole item list, so the loop does not iterate the
            // adapter's own list while updateItem acts on it.
            ArrayList<AttendeeType> itemList = new ArrayList<>(listadapter.getWholeItemList());
            for (AttendeeType item : itemList) {
                if (checkMatchesOnAttendeeUpdate(item, attendee)) {
                    // Status is copied only when both objects are Attendee instances; other item
                    // types are passed to updateItem unchanged.
                    if (item instanceof Attendee && attendee instanceof Attendee) {
                        ((Attendee) item).setStatus(((Attendee) attendee).getStatus());
                    }
                    updateItem(item, refresh);
                    // Only the first matching item is updated.
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and not rethrown.
            Logger.e(TAG, "updateAttendee: ", e);
        }
    }

    /**
     * Collects the shared fields and applies them to the fragment after the base build. The
     * self-typed BuilderType lets subclass builders chain these setters and keep their own type.
     */
    public abstract static class Builder
            <ViewBindingType extends ViewBinding,
                    AttendeeType extends AttendeeItem,
                    BuilderType extends Builder<ViewBindingType, AttendeeType, BuilderType, ?>,
                    AttendeeListFragmentType extends BaseAttendeeListFragment<ViewBindingType, AttendeeType, ?, ?, ?>>
            extends BaseFragment.CoreBuilder<BuilderType, AttendeeListFragmentType> {
        
        /**
         * Defaults to an empty list, so a fragment built without one still receives a non-null
         * list to order.
         */
        private ArrayList<AttendeeType> attendeeList = new ArrayList<>();
        private AgendaDetailSubComponent agendaDetailSubComponent;
        private long eventId;
        private String timezone;
        
        @Override
        public AttendeeListFragmentType build() {
            AttendeeListFragmentType fragment = super.build();
            fragment.setAgendaDetailSubComponent(agendaDetailSubComponent);
            // The one-argument setter also orders the list at build time.
            fragment.setAttendeeList(attendeeList);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            return fragment;
        }

        @SuppressWarnings("unchecked")
        public BuilderType agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
            return (BuilderType) this;
        }

        @SuppressWarnings("unchecked")
        public BuilderType attendeeList(ArrayList<AttendeeType> attendeeList) {
            this.attendeeList = attendeeList;
            return (BuilderType) this;
        }

        @SuppressWarnings("unchecked")
        public BuilderType eventId(long eventId) {
            this.eventId = eventId;
            return (BuilderType) this;
        }

        @SuppressWarnings("unchecked")
        public BuilderType timezone(String timezone) {
            this.timezone = timezone;
            return (BuilderType) this;
        }
    }
}
