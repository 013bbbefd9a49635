/*
 * Fills one meeting row with the date, the start and end times in the given timezone, the name,
 * the room and a note icon. The Session overload turns the session id into a meeting id and looks
 * the meeting up in the given Realm. It then hands that meeting to the Meeting overload.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;

public class MeetingViewHolder
        extends BaseRecyclerViewHolder {

    //region Views
    public TextView textMeetingDate;
    public TextView textStartTime;
    public TextView textEndTime;
    public TextView textMeetingName;
    public LinearLayout linearRoom;
    public TextView textRoomName;
    public ImageView imageNote;
    //endregion

    //region Constructor
    public MeetingViewHolder(View itemView) {

        super(itemView);

        textMeetingDate = itemView.findViewById(R.id.text_date);
        textStartTime = itemView.findViewById(R.id.text_start_time);
        textEndTime = itemView.findViewById(R.id.text_end_time);
        textMeetingName = itemView.findViewById(R.id.text_meeting_name);
        linearRoom = itemView.findViewById(R.id.linear_room);
        textRoomName = itemView.findViewById(R.id.text_room_name);
        imageNote = itemView.findViewById(R.id.image_note);
    }
    //endregion

    public void onBind(Realm realm, Session item, String timezone) {
        long meetId = MeetingHelper.convertId(item.getId());
        // If this lookup yields null, the overload below writes nothing to the row.
        Meeting meeting = MeetingHelper.getMeeting(realm, meetId);
        onBind(meeting, timezone);
    }

    public void onBind(Meeting meeting, String timezone) {
        // On null nothing is written, so a recycled row keeps the previous meeting's text.
        if (meeting != null) {
            final long startTime = meeting.getStartTime();
            final long endTime = MeetingHelper.getMeetingEndTime(meeting);

            // Patterns follow date-format letters. For a start on Tuesday, March 5 at 14:30 in the
            // given zone, an English locale shows "Tue, Mar 5" and then "2:30 PM".
            textMeetingDate.setText(DateHelper.getDateAsString(startTime, "EEE, MMM d", timezone));
            textStartTime.setText(DateHelper.getDateAsString(startTime, "h:mm aaa", timezone));
            textEndTime.setText(DateHelper.getDateAsString(endTime, "h:mm aaa", timezone));

            textMeetingName.setText(meeting.getName());

            String location = meeting.getLocation();
            // The trimmed check hides the room row for a location of only spaces. The text is
            // cleared when hidden, so a recycled row does not keep an old room name.
            if (TextUtilsFrame.isNotEmptyTrimmed(location)) {
                textRoomName.setText(location);
                linearRoom.setVisibility(View.VISIBLE);
            } else {
                linearRoom.setVisibility(View.GONE);
                textRoomName.setText("");
            }

            // The note uses the untrimmed check, unlike the location above.
            imageNote.setVisibility(TextUtilsFrame.isNotEmpty(meeting.getNote()) ? View.VISIBLE : View.GONE);
        }
    }
}
