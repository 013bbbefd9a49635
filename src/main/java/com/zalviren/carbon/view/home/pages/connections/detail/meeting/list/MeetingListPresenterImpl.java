/*
 * Loads the meetings between a source id and a target id and gives them to the view.
 * Single.fromCallable defers MeetingHelper.getMeetingList until subscription. The resulting
 * disposable is registered through addDisposable.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;

public class MeetingListPresenterImpl
        extends BaseListFragmentPresenterImpl<Meeting, MeetingListView>
        implements MeetingListPresenter {

    @Override
    public void executeMeetingList(long sourceId, long targetId) {
        addDisposable(Single.fromCallable(() -> MeetingHelper.getMeetingList(sourceId, targetId))
                      .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Meeting>>(view, true) {
                          @Override
                          public void onSuccess(ArrayList<Meeting> meetingList) {
                              // The base observer's onSuccess runs first. Only then is the list
                              // handed to the view through fillItemList.
                              super.onSuccess(meetingList);
                              view.fillItemList(meetingList);
                          }
                      })
        );
    }

}
