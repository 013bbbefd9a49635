/*
 * View contract bound to HomeActivityPresenter and implemented by HomeActivity: building pages,
 * swapping the first page, selecting tabs, opening detail screens, returning to splash and showing
 * the terms update dialog.
 */
package com.zalviren.carbon.view.home;

import android.view.View;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.TosDetail;
import com.drarerex.frame.view.activity.BaseActivityView;

import io.reactivex.rxjava3.core.Completable;

public interface HomeActivityView extends BaseActivityView {

    void setupLayout();

    void setupLayout(long eventId);

    /**
     * HomeActivity treats the flag as "has community" when choosing the events tab's label.
     */
    void updateBottomNavigationBar(boolean showMore);

    void openEventsHome();

    /**
     * HomeActivity uses the value as the landing page's event id.
     */
    void openEventLanding(long communityId);

    Completable getAnnouncementOpeningTask(Announcement announcement);

    void openAnnouncementToolbar(long componentId, String timezone);

    void goToSelectedTab(int position);

    void openWall(long componentId, long eventId, String timezone);

    void openAgendaDetailToolbar(long agendaId);

    void goToSplash();

    void showTermsOfServiceUpdate(String title, String message, TosDetail termsDetail,
                                  View.OnClickListener onClickOk);
}
