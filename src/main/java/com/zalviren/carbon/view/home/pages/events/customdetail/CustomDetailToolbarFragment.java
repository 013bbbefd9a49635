/*
 * Shows the detail page of one event item: toolbar bookmark and note actions, a header with
 * picture, text, categories, overview, rating and sponsor buttons, and a column of child list
 * fragments in one inner container. The Builder supplies the item, event id, timezone and an
 * optional list subcomponent, and initDagger injects the presenter through a lazily built detail
 * subcomponent. onViewCreated either draws the item through setupView or has the presenter fetch
 * it by id. Child fragments are added by setupView and by the view callbacks, and their tags are
 * recorded so the next redraw can remove them first.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.databinding.FragmentCustomDetailBinding;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.StreamItemHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.widget.RatingRowView;
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter;
import com.zalviren.carbon.view.rating.RatingDetailActivity;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.DescriptionView;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment is its own view: initBaseView returns this, and initPresenter returns the presenter
 * field that initDagger injects.
 */
public class CustomDetailToolbarFragment extends BaseToolbarFragment<FragmentCustomDetailBinding, CustomDetailView, CustomDetailPresenter>
        implements CustomDetailView {
    @Inject
    protected CustomDetailPresenter presenter;
    @Inject
    protected CarbonTelemetryListener telemetry;
    @Inject
    protected OpenUriProvider openUriProvider;
    /**
     * Holds the tag of every child fragment added to the inner container. setupView passes this
     * list to FragmentHelper before adding new children, and its size is reported as the
     * back-stack limit on back press.
     */
    private final List<String> detailFragmentTagList = new ArrayList<>();
    /**
     * The item being shown. It is set by the Builder, updateItem or setupView, but it is not among
     * the saved variables, so onViewCreated falls back to fetching it by itemId when it is null.
     */
    private Item item;
    /**
     * Kept apart from item so the item can be fetched again. Builder.build fills it from
     * item.getId().
     */
    private long itemId;
    private String timezone;
    private long eventId;
    /**
     * Set once a contact request succeeds. It makes setupSponsorActions show the sent state
     * instead of the clickable button on every later redraw.
     */
    private boolean isEmailActionSent;
    /**
     * Optional. When the Builder gives none, getCustomListSubComponent derives one from the event
     * landing subcomponent.
     */
    @Nullable
    private CustomListSubComponent customListSubComponent;
    /**
     * Lets a video item open automatically only on the first setupSponsorDetail run. It is saved
     * in willSaveVariables, so a restored fragment does not open the video again.
     */
    private boolean isFirst = true;
    /**
     * Created lazily during initDagger and handed to every child fragment builder, so all the
     * children share one subcomponent.
     */
    private CustomItemDetailSubComponent customItemDetailSubComponent;

    @Override
    protected CustomDetailView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentCustomDetailBinding inflateBindingView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentCustomDetailBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected CustomDetailPresenter initPresenter() {
        return presenter;
    }

    /**
     * Adds one video room list fragment, titled with the component name, below whatever the inner
     * container already holds. item must already be set, because its id becomes the parent id.
     */
    @Override
    public void addVideoRoomListFragment(Component videoRoomComponent, ArrayList<VideoRoom> videoRoomList) {
        LinkedVideoRoomListFragment fragment = new LinkedVideoRoomListFragment.Builder().isInsider(true)
                .isAnimationActive(false)
                .title(videoRoomComponent.getName())
                .parentItemId(item.getId())
                .customItemDetailSubComponent(customItemDetailSubComponent)
                .eventId(eventId)
                .itemList(videoRoomList)
                .build();
        // Track the tag so the fragment can be removed when the view is refreshed
        detailFragmentTagList.add(BaseActivity.getFragmentTag(fragment));
        addFragment(R.id.linear_custom_detail_inner, fragment);
    }

    /**
     * Adds one item list fragment for a group of items. The fragment is added to the inner
     * container but is given the outer frame as its parent container id, and the builder receives
     * its own copy of the list.
     */
    private void addItemListFragment(ArrayList<Item> itemList) {
        ItemListFragment fragment = ((ItemListFragment.Builder) new ItemListFragment.Builder()
                .itemList(new ArrayList<>(itemList))
                .isInsider(true)
                .isAnimationActive(false)
                .customItemDetailSubComponent(customItemDetailSubComponent)
                .timezone(timezone)
                .eventId(eventId)
                .parentBaseContainerId(R.id.frame_custom_detail_outer))
                .parentItemId(itemId)
                .build();
        detailFragmentTagList.add(BaseActivity.getFragmentTag(fragment));
        addFragment(R.id.linear_custom_detail_inner, fragment);
        // Clears only the list the caller passed in; the fragment keeps the copy made above, and
        // fillItemList passes a fresh copy, so its grouping map is untouched.
        itemList.clear();
    }

    /**
     * Adds one session list fragment for the sessions of componentId. The title is that
     * component's name from ComponentHelper, or an empty string when no component is found. The
     * casts narrow each chained result back to SessionListFragment.Builder so the next setter can
     * be called.
     */
    private void addSessionListFragment(long componentId, ArrayList<Session> sessionList) {
        Component component = ComponentHelper.getComponent(componentId);
        SessionListFragment.Builder fragmentBuilder = (SessionListFragment.Builder) ((SessionListFragment.Builder) ((SessionListFragment.Builder) ((SessionListFragment.Builder) ((SessionListFragment.Builder) new SessionListFragment.Builder()
                .title(component != null ? component.getName() : "")
                .customItemDetailSubComponent(customItemDetailSubComponent)
                .isInsider(true)
                .isAnimationActive(false))
                .sessionList(sessionList)
                .timezone(timezone))
                .eventId(eventId))
                .parentItemId(itemId))
                .parentBaseContainerId(R.id.frame_custom_detail_outer);
        // Session reminder setting is taken from the first session's component
        if (!sessionList.isEmpty()) {
            // Only the first session is checked. An empty list, or a first session without a
            // component, leaves the builder's default reminder setting.
            Session randomSession = sessionList.get(0);
            Component sessionComponent = randomSession.getComponent();
            if (sessionComponent != null) {
                fragmentBuilder.isSessionReminderEnabled(sessionComponent.isSessionReminderEnabled());
            }
        }
        SessionListFragment fragment = fragmentBuilder.build();
        // Recorded before the fragment is added, so the next setupView removes it along with the
        // others.
        detailFragmentTagList.add(BaseActivity.getFragmentTag(fragment));
        addFragment(R.id.linear_custom_detail_inner, fragment);
    }

    /**
     * Shows the categories as a horizontal row of tags, or hides the row when the list fails
     * ListUtils.isListNotEmpty. A new adapter is built on each call, so a redraw replaces the old
     * tags instead of appending to them.
     */
    private synchronized void fillCategoryList(Item item) {
        RecyclerView recyclerView = viewBinding.recyclerTrackList;
        List categoryList = item.getCategories();
        if (ListUtils.isListNotEmpty(categoryList)) {
            // Set visibility of layout tracks to VISIBLE
            recyclerView.setVisibility(View.VISIBLE);
            // Get adapter
            TagAdapter mAdapter = new TagAdapter<>(ResourceHelper.getDimensionPixelSizeById(R.dimen.text_size_small),
                    true, ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_x_medium));
            // Add list into adapter
            mAdapter.swapItems(new ArrayList<>(categoryList));
            // Set layout manager
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Attach adapter
            recyclerView.setAdapter(mAdapter);
        } else {
            // Set visibility of layout tracks to GONE
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header: the picture with its alt text and a placeholder drawable, the name and the
     * info text, then the star and note icons and the sponsor buttons and rows. All of these read
     * the same item.
     */
    private synchronized void fillItemDetail(Item item) {
        AccessibilityHelper.loadImageWithAltText(getBaseActivity(),
                viewBinding.imageItem,
                new AccessibilityImageUrlHolder(item.getPictureUrl(),
                        item.getPictureAltText(),
                        item.getPictureIsDecorative()),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
                GlideProvider.getRoundedCornerWithBorderRequestOption());
        // Set TextViews
        viewBinding.itemName.setText(item.getName());
        TextUtilsFrame.setTextByVisibility(item.getInfo(), viewBinding.itemInfo);
        // Fill other core fields if there are
        updateFavIcon(item);
        updateNoteIcon(item);
        setupSponsorActions(item);
        setupSponsorDetail(item);
    }

    /**
     * Shows the overview in a DescriptionView with a white background, or hides the section when
     * the text is empty. Each link tapped inside the description goes to openUriProvider, and the
     * callback returns true for it.
     */
    private void fillItemOverview(Item item) {
        String description = item.getOverview();
        FragmentCustomDetailBinding binding = viewBinding;
        View linearLayout = binding.linearItemDescription;
        DescriptionView descriptionView = binding.descriptionView;
        if (TextUtilsFrame.isNotEmpty(description)) {
            linearLayout.setVisibility(View.VISIBLE);
            descriptionView.setDescriptionBackgroundColor(R.color.white);
            descriptionView.setOverrideWebViewUrlCallback(new DescriptionView.OverrideWebViewUrlCallback() {
                @Override
                public boolean overrideUrl(WebView webView, String url) {
                    Logger.d(TAG, "overrideUrl() called with: webView = [" + webView + "], url = [" + url + "]");
                    openUriProvider.openUrl(url);
                    return true;
                }
            });
            descriptionView.loadDescription(description);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one property list fragment per property group, in list order, each tagged for later
     * removal. A list that fails ListUtils.isListNotEmpty adds nothing.
     */
    private void fillPropertyGroupList(Item item) {
        List<PropertyGroup> propertyGroupList = item.getPropertyGroups();
        if (ListUtils.isListNotEmpty(propertyGroupList)) {
            int size = propertyGroupList.size();
            for (int i = 0; i < size; i++) {
                PropertyGroup group = propertyGroupList.get(i);
                PropertyListFragment fragment = new PropertyListFragment.Builder().isInsider(true)
                        .isAnimationActive(false)
                        .customItemDetailSubComponent(customItemDetailSubComponent)
                        .propertyGroup(group)
                        .parentItemId(itemId)
                        .build();
                // Track the tag so the fragment can be removed when the view is refreshed
                detailFragmentTagList.add(BaseActivity.getFragmentTag(fragment));
                addFragment(R.id.linear_custom_detail_inner, fragment);
            }
        }
    }

    /**
     * The rating row follows the item's component. It is hidden when ratings are off. When ratings
     * are on, the stars show the average only if the component allows it, while the count and the
     * click through to rating details are always set. A null component leaves the row as it was.
     * The count is cast to int, so values above Integer.MAX_VALUE wrap.
     */
    private void fillRatingView(Item item) {
        Component itemComponent = item.getComponent();
        if (itemComponent != null) {
            RatingRowView ratingRowView = viewBinding.ratingView;
            boolean isRatingEnabled = itemComponent.isRatingsEnabled();
            ratingRowView.setVisibility(isRatingEnabled ? View.VISIBLE : View.GONE);
            if (isRatingEnabled) {
                boolean isShowAverageRating = itemComponent.isShowAverageRating();
                ratingRowView.setRatingBarEnabled(isShowAverageRating);
                if (isShowAverageRating) {
                    ratingRowView.setRating(item.getAverageRating());
                }
                ratingRowView.setRatingCount((int) item.getRatingCount());
                ratingRowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(TAG, "onClick() called with: v = [" + v + "]");
                        new RatingDetailActivity.Builder().itemId(item.getId())
                                .start(getBaseActivity());
                    }
                });
            }
        }
    }

    /**
     * The item's single region, if there is one, is wrapped in a one-element list for the location
     * list fragment; an item with no region adds no fragment.
     */
    private void fillRegionList(Item item) {
        Region region = item.getRegion();
        if (region != null) {
            ArrayList<Region> regionList = new ArrayList<>();
            regionList.add(region);
            LocationListFragment fragment = new LocationListFragment.Builder()
                    .parentBaseContainerId(R.id.frame_custom_detail_outer)
                    .isInsider(true)
                    .isAnimationActive(false)
                    .customItemDetailSubComponent(customItemDetailSubComponent)
                    .regionList(regionList)
                    .eventId(eventId)
                    .build();
            detailFragmentTagList.add(BaseActivity.getFragmentTag(fragment));
            addFragment(R.id.linear_custom_detail_inner, fragment);
        }
    }

    /**
     * Built on first use from the list subcomponent. Both getters are synchronized on the
     * fragment, so concurrent callers still build each subcomponent at most once.
     */
    private synchronized CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        if (customItemDetailSubComponent == null) {
            customItemDetailSubComponent = getCustomListSubComponent()
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }
        return customItemDetailSubComponent;
    }

    /**
     * Uses the subcomponent handed in by the Builder when there is one; otherwise it derives a new
     * one from EventLandingFragment's static subcomponent.
     */
    private synchronized CustomListSubComponent getCustomListSubComponent() {
        if (customListSubComponent == null) {
            customListSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule());
        }
        return customListSubComponent;
    }

    /**
     * Chat is checked again at click time against the current item. If chat is no longer active, a
     * generic error snackbar is shown instead of opening the chat screen.
     */
    private synchronized void openChatScreen() {
        if (item.isChatActive()) {
            new GroupChatActivity.Builder()
                    .componentId(item.getComponentId())
                    .itemId(item.getId())
                    .start(getBaseActivity());
        } else {
            showSnackbarError(ResourceHelper.getStringById(R.string.error_generic));
        }
    }

    /**
     * Reports an item view to telemetry from both resume paths. Nothing is tracked while the item
     * is still being fetched.
     */
    private void setScreenName() {
        if (item != null) {
            telemetry.trackItemView(item);
        }
    }

    private void setupSponsorActions(Item item) {
        // Once a contact request has succeeded, the interested button is given the sent state from
        // setEmailActionSuccess instead of the normal setup. The flag survives state restore through
        // willSaveVariables.
        if (isEmailActionSent) {
            viewBinding.layoutSponsorActions.buttonInterested.setVisibility(View.VISIBLE);
            setEmailActionSuccess();
        } else {
            Button interestedButton = viewBinding.layoutSponsorActions.buttonInterested;
            boolean isContactEmailExist = item.isContactEmailExist();
            interestedButton.setVisibility(isContactEmailExist ? View.VISIBLE : View.GONE);
            if (isContactEmailExist) {
                interestedButton.setText(item.getContactEmailButtonTitle());
                // The click asks the presenter to send the contact request for this event,
                // component and item.
                interestedButton.setOnClickListener(view -> {
                    presenter.itemContact(eventId, item.getComponentId(), item.getId());
                });
            }
        }

        // The schedule button shows only for a non-empty meeting link. A click first records
        // telemetry, then opens the link with the item's meeting platform through
        // OpenUrlItemHelper.
        Button scheduleButton = viewBinding.layoutSponsorActions.buttonSchedule;
        String meetingLink = item.getMeetingLink();
        boolean isMeetingLinkExist = TextUtilsFrame.isNotEmpty(meetingLink);
        scheduleButton.setVisibility(isMeetingLinkExist ? View.VISIBLE : View.GONE);
        if (isMeetingLinkExist) {
            scheduleButton.setText(item.getMeetingLinkButtonTitle());
            scheduleButton.setOnClickListener(view -> {
                telemetry.trackItemScheduleMeetingClick(item);
                OpenUrlItemHelper.openUrlItem(getBaseActivity(),
                        openUriProvider,
                        item,
                        meetingLink,
                        item.getMeetingWebPlatform());
            });
        }
    }

    /**
     * Both rows are reset to hidden with no listener before being set up again, so redrawing with
     * a different item never leaves an action from the previous one.
     */
    private synchronized void setupSponsorDetail(Item item) {
        TextView textButtonAction =
                viewBinding.layoutSponsorDetailRows.textButtonAction;
        textButtonAction.setOnClickListener(null);
        textButtonAction.setVisibility(View.GONE);

        // Item action
        if (item.isCustomDetailActive()) {
            int resId = R.string.item_detail_website;
            int drawableId = R.drawable.ic_item_detail_website;
            String itemActionType = item.getItemActionType();
            // The content-view telemetry event is sent only when ListItemHelper hands a result
            // back through the setter, not when the row is tapped.
            View.OnClickListener openAction = view -> {
                Logger.d(TAG, "setupSponsorDetail: openAction type: " + itemActionType);
                OnAsyncSetter<Item> onAsyncSetter = new OnAsyncSetter<Item>() {
                    @Override
                    public void onObjectResult(Item object) {
                        telemetry.trackItemContentView(item);
                    }
                };
                ListItemHelper.openItem(getBaseActivity(), openUriProvider, item, null, onAsyncSetter, "link");
            };
            // The action type picks the label and icon; any type other than video or file keeps
            // the website pair. A String switch needs a non-null type.
            switch (itemActionType) {
                case "video":
                    resId = R.string.item_detail_video;
                    drawableId = R.drawable.ic_item_detail_play;
                    // A video item also starts streaming on its own, but only on the first run;
                    // later redraws and restores only set up the button.
                    if (isFirst) {
                        isFirst = false;
                        // In here, we are opening without using OnAsyncSetter
                        StreamItemHelper.handleStreamItem(openUriProvider, item);
                    }
                    break;
                case "file":
                    resId = R.string.item_detail_file;
                    drawableId = R.drawable.ic_item_detail_file;
                    break;
                default:
                    // Website resources are the defaults
                    break;
            }
            textButtonAction.setText(resId);
            textButtonAction.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(drawableId),
                    null,
                    ResourceHelper.getDrawable(R.drawable.ic_chevron_end),
                    null);
            textButtonAction.setOnClickListener(openAction);
            textButtonAction.setVisibility(View.VISIBLE);
        }

        // Item chat
        View textButtonChat =
                viewBinding.layoutSponsorDetailRows.textButtonChat;
        textButtonChat.setOnClickListener(null);
        textButtonChat.setVisibility(View.GONE);
        if (item.isChatActive()) {
            textButtonChat.setOnClickListener(view -> openChatScreen());
            textButtonChat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws everything for the item in a fixed order: header, overview and categories, then
     * removal of the tagged children from the last draw, then the region fragment, then the
     * presenter request for linked content. Removal has to come before any add, or the new
     * children would be dropped too. A null item closes the screen through onNavigationClick.
     */
    private synchronized void setupView(Item item) {
        if (item != null) {
            this.item = item;
            // First fill constant fields
            fillItemDetail(item);
            fillItemOverview(item);
            fillCategoryList(item);
            // Then remove previously added dynamic fragments
            FragmentHelper.removePreviouslyAddedFragmentList(this, detailFragmentTagList);
            fillRegionList(item);
            // Then load linked content for the item
            presenter.executeLinkedList(eventId, item);
        } else {
            onNavigationClick();
        }
    }

    /**
     * The star is hidden for components whose type id is 14. Otherwise it is filled, with the
     * favorited description, when the exchange is bookmarked, and empty when the exchange is
     * missing or not bookmarked. A missing menu or star item skips the update.
     */
    private void updateFavIcon(Item item) {
        // Get menu
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            // Get fav icon
            MenuItem starItem = menu.findItem(R.id.action_star);
            // Update icon
            if (starItem != null) {
                Component component = item.getComponent();
                if (component != null && component.getTypeId() == 14) {
                    starItem.setVisible(false);
                } else {
                    starItem.setVisible(true);
                    ItemExchange itemExchange = item.getItemExchange();
                    boolean isBookmark = itemExchange != null && itemExchange.isBookmark();
                    if (isBookmark) {
                        starItem.setIcon(R.drawable.ic_star_filled);
                        starItem.setContentDescription(ResourceHelper.getStringById(R.string.accessibility_favorited));
                    } else {
                        starItem.setContentDescription(ResourceHelper.getStringById(R.string.accessibility_favorite));
                        starItem.setIcon(R.drawable.ic_star);
                    }
                }
            }
        }
    }

    /**
     * The note icon is filled only when the exchange has a note with non-whitespace text; a note
     * of only spaces counts as no note.
     */
    private void updateNoteIcon(Item item) {
        // Get menu
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            // Get note icon
            MenuItem noteItem = menu.findItem(R.id.action_note);
            // Update icon
            if (noteItem != null) {
                ItemExchange itemExchange = item.getItemExchange();
                boolean isNoteExist = itemExchange != null && TextUtilsFrame.isNotEmptyTrimmed(itemExchange.getNote());
                // Set item icon
                if (isNoteExist) {
                    noteItem.setIcon(R.drawable.ic_note_filled);
                    noteItem.setContentDescription(ResourceHelper.getStringById(R.string.accessibility_with_note));
                } else {
                    noteItem.setIcon(R.drawable.ic_note);
                    noteItem.setContentDescription(ResourceHelper.getStringById(R.string.accessibility_without_note));
                }
            }
        }
    }

    /**
     * Groups the linked items with ListItemHelper and adds one item list fragment per non-empty
     * group. The groups follow the LinkedHashMap's insertion order, and each group is copied
     * before it is passed on.
     */
    @Override
    public void fillItemList(List<Item> itemList) {
        if (ListUtils.isListNotEmpty(itemList)) {
            LinkedHashMap<Long, List<Item>> itemMap = ListItemHelper.separateItemListById(itemList);
            // Iterate items
            for (Long key : itemMap.keySet()) {
                List<Item> list = itemMap.get(key);
                if (ListUtils.isListNotEmpty(list)) {
                    addItemListFragment(new ArrayList<>(list));
                }
            }
        }
    }

    /**
     * Works like fillItemList for sessions. Each map key is used as the component id for the
     * section title, and the groups keep the map's insertion order.
     */
    @Override
    public void fillSessionList(List<Session> sessionList) {
        if (ListUtils.isListNotEmpty(sessionList)) {
            LinkedHashMap<Long, List<Session>> sessionMap = SessionHelper.separateSessionListById(sessionList);
            // Iterate sessions
            for (Long key : sessionMap.keySet()) {
                List<Session> list = sessionMap.get(key);
                if (ListUtils.isListNotEmpty(list)) {
                    addSessionListFragment(key, new ArrayList<>(list));
                }
            }
        }
    }

    @Override
    public Item getItem() {
        return item;
    }

    /**
     * Reports how many child fragments this screen has recorded in detailFragmentTagList as its
     * back-stack limit for back presses.
     */
    @Override
    public int initBackStackCountLimitOnBackPress() {
        return detailFragmentTagList.size();
    }

    /**
     * Injection goes through the lazily built detail subcomponent, so a Builder-supplied
     * customListSubComponent has to be set before this runs for it to be used.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        // Dagger
        getCustomItemDetailSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutCustomDetail;
    }

    /**
     * Besides returning the back arrow, sets the arrow's accessibility description on the toolbar.
     */
    @Override
    protected int initNavigationIconRes() {
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.menu_custom_item_detail;
    }

    /**
     * The item name is shown in the header by fillItemDetail, not in the toolbar.
     */
    @Override
    protected String initToolbarTitle() {
        return "";
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The menu acts on the loaded item, so clicks are passed on until it is loaded.
        // itemExchange may be null.
        if (item == null) {
            return super.onMenuItemClick(menuItem);
        }
        ItemExchange itemExchange = item.getItemExchange();
        if (id == R.id.action_note) {
            // The note text lives in a one-element array because the anonymous listeners below can
            // capture only effectively final locals, yet they must read and change the text. It
            // starts as the stored note, or null when there is no exchange.
            Logger.d(TAG, "onMenuItemClick: action_note has been clicked");
            // Initial memo input
            final String[] inputMemo = {itemExchange != null ? itemExchange.getNote() : null};
            // Show dialog
            dialogManager.showDialog(new AlertDialogBuilder()
                    .titleText(ResourceHelper.getStringById(R.string.item_notes_title, item.getName()))
                    .onPositiveText(R.string.save)
                    .hasEditText(true)
                    .editTextPreFilledText(inputMemo[0])
                    .editTextHint(ResourceHelper.getStringById(R.string.notes))
                    .isSingleLineInput(false)
                    .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                        // Tracks each edit, so Export shares the text as currently typed even if
                        // it was never saved.
                        @Override
                        public void OnEditTextInputChange(String input) {
                            // Set memo input
                            inputMemo[0] = input;
                        }

                        @Override
                        public void OnEditTextInputPost(String input) {
                            Logger.d(TAG, "OnEditTextInputPost() called with: input = [" + input + "]");
                            // Set memo input
                            inputMemo[0] = TextUtilsFrame.isNotEmptyTrimmed(input) ? input : "";
                            presenter.updateNote(eventId, item.getComponentId(), item.getId(), inputMemo[0]);
                        }
                    })
                    .onNegativeText(R.string.export)
                    .onNegativeClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                            // Shares the latest note text. If nothing was typed and no note
                            // existed, that text is null.
                            ShareHelper.shareText(getBaseActivity(), inputMemo[0]);
                        }
                    })
                    .onNeutralText(R.string.cancel)
                    .onNeutralClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only logs; nothing is saved.
                            Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                        }
                    }));
            return true;
        } else if (id == R.id.action_star) {
            Logger.d(TAG, "onMenuItemClick: action_star has been clicked");
            // Toggle bookmark
            boolean updateBookmark = itemExchange == null || !itemExchange.isBookmark();
            presenter.updateBookmarkStatus(eventId, item.getComponentId(), item.getId(), updateBookmark);
            return true;
        }
        return super.onMenuItemClick(menuItem);
    }

    /**
     * After the base handler runs, the screen closes through the activity's back handling.
     * setupView also takes this path when given a null item.
     */
    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        activityBackPress();
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreenName();
    }

    @Override
    public void onResumeOnReturn() {
        super.onResumeOnReturn();
        setScreenName();
    }

    /**
     * An item supplied through the Builder is drawn at once. When item is null, for example
     * because willSaveVariables keeps only itemId, the presenter fetches it by id instead.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item != null) {
            setupView(item);
        } else {
            presenter.fetchItem(itemId);
        }
    }

    protected void setCustomListSubComponent(@Nullable CustomListSubComponent customListSubComponent) {
        this.customListSubComponent = customListSubComponent;
    }

    /**
     * Marks the contact request as sent and turns the interested button into a disabled
     * request-sent button with a check icon and horizontal padding. The flag keeps this state
     * through redraws and restores.
     */
    @Override
    public void setEmailActionSuccess() {
        isEmailActionSent = true;
        Button interestedButton = viewBinding.layoutSponsorActions.buttonInterested;
        interestedButton.setText(R.string.request_sent);

        interestedButton.setCompoundDrawablesWithIntrinsicBounds(
                ResourceHelper.getDrawable(R.drawable.ic_check_ok),
                null, null, null);
        int padding = ResourceHelper.getDimensionPixelSizeById(R.dimen.activity_horizontal_margin);
        interestedButton.setPadding(padding, 0, padding, 0);
        interestedButton.setEnabled(false);
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setItem(Item item) {
        this.item = item;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Fills the remaining parts for the item: it passes the item's video rooms to the presenter,
     * adds one fragment per property group and sets up the rating row.
     */
    @Override
    public void setupRestOfViews(Item item) {
        // Check video room list preparation
        presenter.prepareAndFillVideoRoomList(item.getVideoRooms());
        // Property field support
        fillPropertyGroupList(item);
        // Rating
        fillRatingView(item);
    }

    /**
     * Replaces the shown item and redraws the page; a null item closes the screen through
     * setupView.
     */
    @Override
    public void updateItem(Item item) {
        this.item = item;
        setupView(item);
    }

    /**
     * Each holder pairs a current value with a setter that writes the restored value back, and the
     * casts expect the same boxed types (Long, String, Boolean) to return. The item itself is not
     * saved, so onViewCreated fetches it again by itemId.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolderList = super.willSaveVariables();
        variableHolderList.add(new VariableHolder(itemId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                itemId = (long) object;
            }
        }));
        variableHolderList.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                timezone = (String) object;
            }
        }));
        variableHolderList.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (long) object;
            }
        }));
        variableHolderList.add(new VariableHolder(isEmailActionSent, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isEmailActionSent = (boolean) object;
            }
        }));
        variableHolderList.add(new VariableHolder(isFirst, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isFirst = (boolean) object;
            }
        }));
        return variableHolderList;
    }

    /**
     * item must be set before build, because build reads item.getId() for itemId. The event id and
     * timezone default to 0 and null, and when no list subcomponent is given the fragment derives
     * one later.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, CustomDetailToolbarFragment> {
        private Item item;
        private long eventId;
        private String timezone;
        @Nullable
        private CustomListSubComponent customListSubComponent;

        @Override
        public CustomDetailToolbarFragment build() {
            CustomDetailToolbarFragment fragment = super.build();
            fragment.setItem(item);
            // The item is stored both as the object and as its id, so onViewCreated can draw it
            // directly or fetch it again by id.
            fragment.itemId = item.getId();
            fragment.setCustomListSubComponent(customListSubComponent);
            fragment.setTimezone(timezone);
            fragment.setEventId(eventId);
            return fragment;
        }

        public Builder customListSubComponent(@Nullable CustomListSubComponent customListSubComponent) {
            this.customListSubComponent = customListSubComponent;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<CustomDetailToolbarFragment> initClass() {
            return CustomDetailToolbarFragment.class;
        }

        public Builder item(Item item) {
            this.item = item;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
