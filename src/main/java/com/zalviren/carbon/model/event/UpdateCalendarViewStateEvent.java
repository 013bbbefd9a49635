package com.zalviren.carbon.model.event;

/**
 * Carries the agenda calendar view to show (0 day, 1 month, 2 year) and whether the user chose it.
 */
public class UpdateCalendarViewStateEvent {

    private final int viewState;

    private final boolean isUserClick;

    /**
     * A view state asked for from the state page itself is the user's choice.
     */
    public UpdateCalendarViewStateEvent(int viewState) {
        this(viewState, true);
    }

    public UpdateCalendarViewStateEvent(int viewState, boolean isUserClick) {
        this.viewState = viewState;
        this.isUserClick = isUserClick;
    }

    public int getViewState() {
        return viewState;
    }

    public boolean isUserClick() {
        return isUserClick;
    }
}
