/*
 * Extends the frame's dialog manager with app dialogs: a contact prompt that collects free text,
 * and a report dialog that also feeds the review manager's intercom counter.
 */
package com.zalviren.carbon.provider.manager.dialog;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.widget.dialog.ActionItem;

public class CarbonDialogManager extends DialogManager {

    private final CarbonReviewManager reviewManager;

    public CarbonDialogManager(FrameActivityManager manager, CarbonReviewManager reviewManager) {
        super(manager);
        this.reviewManager = reviewManager;
    }

    /**
     * The title is the contact_holder string formatted with the name, entered multi-line text is
     * handed to the listener, and the neutral button only logs. Both public methods synchronize on
     * this manager.
     */
    public synchronized void showContactAttendeeDialog(String name, ActionItem.OnEditTextInputPostListener listener) {
        showDialog(new AlertDialogBuilder()
                .titleText(ResourceHelper.getStringById(R.string.contact_holder, name))
                .onPositiveText(R.string.send)
                .hasEditText(true)
                .isSingleLineInput(false)
                .onEditTextInputPostListener(listener)
                .editTextHint(ResourceHelper.getStringById(R.string.message_hint))
                .onNeutralClickListener((di, i) -> Logger.d(TAG, "onClick() called with: dialog = [" + di + "], which = [" + i + "]"))
        );
    }

    @Override
    public synchronized void showReportDialog(String blockItem) {
        // The super call runs first, so if it throws, the counter is not increased.
        super.showReportDialog(blockItem);
        // Increase the indications for intercom pop-up
        reviewManager.increaseIntercomDialogCount();
    }
}
