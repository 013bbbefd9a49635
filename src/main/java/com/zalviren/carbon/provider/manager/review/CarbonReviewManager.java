/*
 * Decides whether to show an in-app review prompt and keeps the counters and answer state that
 * decision needs, saving itself through storeReviewHolderInstance after most changes.
 * willShowPromptSync first applies blocking conditions: not already shown, no recorded crash, at
 * least 10 logins and no recorded conversation. It then tries the triggers in a fixed order
 * (agenda, post, rating, login) and records the first match as the trigger type.
 * showAppReviewPrompt runs a yes/no dialog and, on "no", a feedback dialog whose text goes to the
 * negative callback. The setters keep the user's answer and feedback, and doAfterClearInstance
 * resets every field.
 */
package com.zalviren.carbon.provider.manager.review;

import android.content.DialogInterface;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameReviewManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.ActionItem;

import io.realm.Realm;

import java.util.List;

public class CarbonReviewManager extends FrameReviewManager {

    /**
     * Value matched against the "rating" field of both SessionExchange and ItemExchange rows when
     * looking for full-star ratings.
     */
    public static final float FULL_START_RATING = 5;

    /**
     * increaseCrashCount caps crashCount at 1, and isCrashMatches needs crashCount below 1, so a
     * single crash blocks the prompt until the state is cleared.
     */
    private static final int MAX_CRASH_COUNT = 1;

    /**
     * Once fullStarRatingCount reaches 1, isFullStarRatingMatches passes without querying the
     * database.
     */
    private static final int MIN_FULL_STAR_RATING_COUNT = 1;

    /**
     * One recorded conversation is enough to block the prompt, because the check needs a count
     * below 1.
     */
    private static final int MAX_CONVERSATION_COUNT = 1;

    /**
     * Login threshold for prompting at all; the higher MIN_PROMPT_LOGIN_COUNT alone triggers the
     * prompt.
     */
    private static final int MIN_LOGIN_COUNT = 10;

    /**
     * Also the cap in increaseLoginCount, so loginCount never exceeds 40; that is still enough for
     * both login checks.
     */
    private static final int MIN_PROMPT_LOGIN_COUNT = 40;

    /**
     * Also the cap in increasePostCount; isPostMatches skips its query once postCount reaches 2.
     */
    private static final int MIN_POST_COUNT = 2;

    private static final int MIN_MY_AGENDA_SESSION_COUNT = 5;

    private static final String TAG = "CarbonReviewManager";

    /**
     * Shared instance handed out by getInstance; it is set only under the class lock.
     */
    private static CarbonReviewManager instance;

    /**
     * -1 is both the starting value and the value restored by doAfterClearInstance.
     */
    private long eventId = -1;

    private String feedback;

    private long submitTime;

    private String triggerType;

    /**
     * Set to true by setWillBeSent and to false by setWillNotSent; read through willBeSent().
     */
    private boolean willBeSent;

    private boolean response;

    private int crashCount;

    private int fullStarRatingCount;

    private int intercomDialogCount;

    private int loginCount;

    private int postCount;

    public CarbonReviewManager() {
    }

    public static synchronized CarbonReviewManager getInstance() {
        if (instance == null) {
            // Reuses an instance of this class if the base class returns one, which keeps its
            // counters; otherwise a new one is created and stored immediately.
            CarbonReviewManager reviewManager = getReviewManagerInstance(CarbonReviewManager.class);

            if (reviewManager != null) {
                instance = reviewManager;
            } else {
                instance = new CarbonReviewManager();
                instance.storeReviewHolderInstance(instance);
            }
        }

        return instance;
    }

    /**
     * Counts SessionExchange rows marked as attending and passes at 5 or more, for example 4 gives
     * false and 6 gives true. Unlike the post and rating checks it caches nothing, so it queries
     * on every call.
     */
    private boolean isAttendanceMatches() {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<SessionExchange> sessionExchanges = realm.where(SessionExchange.class)
                    .equalTo("isAttending", true)
                    .findAll();
            List<SessionExchange> exchanges = RealmInteractorImpl.copyArrayListProperties(realm,
                    sessionExchanges);
            return exchanges.size() >= MIN_MY_AGENDA_SESSION_COUNT;
        }
    }

    private synchronized boolean isCrashMatches() {
        return crashCount < MAX_CRASH_COUNT;
    }

    /**
     * A count of 1 or more passes at once. Otherwise sessions rated 5 are checked first and items
     * only when no session has that rating. The count found is stored directly and is not capped:
     * 3 such sessions store 3 and return true, so later calls skip the query.
     */
    private boolean isFullStarRatingMatches() {
        if (fullStarRatingCount < MIN_FULL_STAR_RATING_COUNT) {
            try (Realm realm = Realm.getDefaultInstance()) {
                List<SessionExchange> sessionExchanges = realm.where(SessionExchange.class)
                        .equalTo("rating", FULL_START_RATING)
                        .findAll();
                List<SessionExchange> exchanges = RealmInteractorImpl.copyArrayListProperties(realm,
                        sessionExchanges);

                if (ListUtils.isListNotEmpty(exchanges)) {
                    fullStarRatingCount = exchanges.size();
                } else {
                    List<ItemExchange> itemExchanges = realm.where(ItemExchange.class)
                            .equalTo("rating", FULL_START_RATING)
                            .findAll();
                    List<ItemExchange> items = RealmInteractorImpl.copyArrayListProperties(realm,
                            itemExchanges);

                    if (ListUtils.isListNotEmpty(items)) {
                        fullStarRatingCount = items.size();
                    } else {
                        // Neither sessions nor items have a full rating, so the count stays below
                        // the threshold and the next call queries again.
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private synchronized boolean isIntercomMatches() {
        return intercomDialogCount < MAX_CONVERSATION_COUNT;
    }

    private synchronized boolean isLoginMatchesForPrerequisite() {
        return loginCount >= MIN_LOGIN_COUNT;
    }

    private synchronized boolean isLoginMatchesForTrigger() {
        return loginCount >= MIN_PROMPT_LOGIN_COUNT;
    }

    /**
     * Below 2 posts, counts the posts written by any attendee record linked to the current
     * profile, stores that count and returns whether it reached 2. One post stores 1 and returns
     * false, so the next call queries again. A count already at 2 passes without a query.
     */
    private boolean isPostMatches() {
        if (postCount < MIN_POST_COUNT) {
            try (Realm realm = Realm.getDefaultInstance()) {
                // When there is no session user, getCurrentProfile returns a fallback profile
                // instead of null, so the lookup below still runs and usually finds no attendees.
                Profile profile = SessionManager.getCurrentProfile();
                List<Attendee> attendees = realm.where(Attendee.class)
                        .equalTo("profile.id", profile.getId())
                        .findAll();
                List<Attendee> attendeeList = RealmInteractorImpl.copyArrayListProperties(realm,
                        attendees);

                if (ListUtils.isListNotEmpty(attendeeList)) {
                    // The ids are collected into a boxed array because that is the form passed to
                    // the Realm in() filter.
                    Long[] attendeeIds = new Long[attendeeList.size()];

                    for (int i = 0; i < attendeeIds.length; i++) {
                        attendeeIds[i] = attendeeList.get(i)
                                .getId();
                    }

                    List<Post> posts = realm.where(Post.class)
                            .in("attendeeId", attendeeIds)
                            .findAll();
                    List<Post> postList = RealmInteractorImpl.copyArrayListProperties(realm,
                            posts);
                    postCount = postList.size();

                    storeReviewHolderInstance(this);

                    return postCount >= MIN_POST_COUNT;
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Saved straight away so the recorded trigger is kept with the rest of the state.
     */
    private synchronized void setTriggerType(String anTriggerType) {
        this.triggerType = anTriggerType;
        storeReviewHolderInstance(this);
    }

    /**
     * Resets the counters to zero, eventId to -1, both flags to false, and feedback and
     * triggerType to empty strings rather than null.
     */
    @Override
    protected void doAfterClearInstance() {
        crashCount = 0;
        intercomDialogCount = 0;
        loginCount = 0;
        postCount = 0;
        fullStarRatingCount = 0;
        eventId = -1;
        submitTime = 0;
        willBeSent = false;
        response = false;
        feedback = "";
        triggerType = "";
    }

    public long getEventId() {
        return eventId;
    }

    public String getFeedback() {
        return feedback;
    }

    public boolean getResponse() {
        return response;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public synchronized String getTriggerType() {
        return triggerType;
    }

    /**
     * Each increase method clamps with Math.min and then saves the state, so repeated calls past
     * the cap change nothing. For example, loginCount stays at 40 on the 41st call.
     */
    public synchronized void increaseCrashCount() {
        crashCount = Math.min(crashCount + 1, MAX_CRASH_COUNT);
        storeReviewHolderInstance(this);
    }

    public synchronized void increaseFullStarRatingCount() {
        // Clamped at 1 here, while isFullStarRatingMatches may store a larger count; both meet the
        // threshold.
        fullStarRatingCount = Math.min(fullStarRatingCount + 1, MIN_FULL_STAR_RATING_COUNT);
        storeReviewHolderInstance(this);
    }

    public synchronized void increaseIntercomDialogCount() {
        intercomDialogCount = Math.min(intercomDialogCount + 1, MAX_CONVERSATION_COUNT);
        storeReviewHolderInstance(this);
    }

    public synchronized void increaseLoginCount() {
        loginCount = Math.min(loginCount + 1, MIN_PROMPT_LOGIN_COUNT);
        storeReviewHolderInstance(this);
    }

    public synchronized void increasePostCount() {
        postCount = Math.min(postCount + 1, MIN_POST_COUNT);
        storeReviewHolderInstance(this);
    }

    public void setEventId(long id) {
        this.eventId = id;
        storeReviewHolderInstance(this);
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
        storeReviewHolderInstance(this);
    }

    /**
     * Records the answer and feedback together and marks them to be sent.
     */
    public void setWillBeSent(boolean response, String feedback) {
        this.willBeSent = true;
        this.response = response;
        this.feedback = feedback;

        storeReviewHolderInstance(this);
    }

    /**
     * Clears only the flag; the stored response and feedback stay as they were.
     */
    public void setWillNotSent() {
        this.willBeSent = false;

        storeReviewHolderInstance(this);
    }

    /**
     * Positive answers reach onPositiveSetter.onVoid. For negative answers, onNegativeSetter
     * receives the typed feedback, or "" when the text is empty or the feedback dialog is
     * cancelled. Neither dialog can be dismissed without a button.
     */
    public void showAppReviewPrompt(final DialogManager dialogManager, final OnAsyncSetter<Void> onPositiveSetter, final OnAsyncSetter<String> onNegativeSetter) {
        Logger.d(TAG, "showAppReviewPrompt() called with: dialogManager = ["
                + dialogManager + "], onPositiveSetter = [" + onPositiveSetter + "], onNegativeSetter = ["
                + onNegativeSetter + "]");

        if (dialogManager != null) {
            // Marked before showing, so later willShowPromptSync calls return false whatever the
            // user answers. With a null dialogManager the flag is left unchanged.
            setAlreadyShown(true);

            dialogManager.showDialog(new AlertDialogBuilder()
                    .title(0)
                    .message(R.string.prompt_message)
                    .cancelable(false)
                    .onPositiveText(R.string.yes)
                    .positiveTextColorRes(R.color.color_accent)
                    .onPositiveClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onPositiveClickListener() called with: dialog = ["
                                    + dialog + "], which = [" + which + "]");

                            onPositiveSetter.onVoid();
                        }
                    })
                    .onNegativeText(R.string.no)
                    .negativeTextColorRes(R.color.light_grey)
                    .onNegativeClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "onNegativeClickListener() called with: dialog = ["
                                    + dialog + "], which = [" + which + "]");

                            // The second dialog is opened from inside the first dialog's "no"
                            // handler and reuses the same dialogManager.
                            dialogManager.showDialog(new AlertDialogBuilder()
                                    .title(R.string.feedback_title)
                                    .message(R.string.feedback_message)
                                    .cancelable(false)
                                    .hasEditText(true)
                                    .isSingleLineInput(false)
                                    .onPositiveText(R.string.submit)
                                    .positiveTextColorRes(R.color.color_accent)
                                    .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                                        @Override
                                        public void OnEditTextInputPost(String input) {
                                            Logger.d(TAG, "OnEditTextInputPost() called with: input = ["
                                                    + input + "]");

                                            // Empty input is passed on as "", the same value the
                                            // cancel button sends.
                                            onNegativeSetter.onStringResult(!TextUtilsFrame.isNotEmpty(input) ? "" : input);
                                        }
                                    })
                                    .onNegativeText(R.string.cancel)
                                    .negativeTextColorRes(R.color.light_grey)
                                    .onNegativeClickListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Logger.d(TAG, "onNegativeClickListener() called with: dialog = ["
                                                    + dialog + "], which = [" + which + "]");

                                            onNegativeSetter.onStringResult("");
                                        }
                                    }));
                        }
                    }));
        } else {
            Logger.d(TAG, "showAppReviewPrompt: dialogManager is null");
        }
    }

    public boolean willBeSent() {
        return willBeSent;
    }

    /**
     * Synchronized, so the blocking checks and the trigger that gets recorded form one consistent
     * decision. Order matters: with 12 logins and 6 attending sessions the trigger is "agenda"
     * even if posts also qualify. With 9 logins it returns false whatever else matches. With 45
     * logins and no other match it returns true with the trigger "login".
     */
    @Override
    public synchronized boolean willShowPromptSync() {
        if (isAlreadyShown()) {
            return false;
        }

        if (!isCrashMatches()) {
            return false;
        }

        if (!isLoginMatchesForPrerequisite()) {
            return false;
        }

        if (!isIntercomMatches()) {
            return false;
        }

        // Each trigger test below runs only if the earlier ones failed. That can skip the post and
        // rating queries and the counts they would store.
        if (isAttendanceMatches()) {
            setTriggerType("agenda");
            return true;
        }

        if (isPostMatches()) {
            setTriggerType("post");
            return true;
        }

        if (isFullStarRatingMatches()) {
            setTriggerType("rating");
            return true;
        }

        if (isLoginMatchesForTrigger()) {
            setTriggerType("login");
            return true;
        }

        return false;
    }
}
