/*
 * Builds randomized chat messages for fixtures, taking ids, texts, images, group titles, names and
 * avatars from the FixturesData pools and its rnd generator. Every builder starts from a message
 * with a random id and author, then attaches one payload: text, image, meeting or voice.
 * getMessages collects these builders' output into one list.
 */
package com.zalviren.carbon.provider.common.chatkit;

import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.model.chatkit.entity.Voice;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.drarerex.frame.provider.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class MessagesFixtures extends FixturesData {
    /**
     * Throwing stops instantiation, even through reflection, so the class only offers its static
     * builders.
     */
    private MessagesFixtures() {
        throw new AssertionError();
    }

    public static Message getTextMessage() {
        return getTextMessage(getRandomMessage());
    }

    public static Message getTextMessage(String text) {
        return new Message(getRandomId(), getUser(), text);
    }

    /**
     * A message with null text is the base that the image, meeting and voice builders fill with
     * their own payload.
     */
    public static Message getEmptyMessage() {
        return new Message(getRandomId(), getUser(), null);
    }

    public static Message getImageMessage() {
        Message message = getEmptyMessage();
        message.setImage(new Image(getRandomImage()));
        return message;
    }

    public static Message getMeetingMessage(boolean isOutcoming) {
        Message message = getEmptyMessage();
        Meeting meeting = new Meeting();
        meeting.setId(-DateHelper.getNowSeconds());
        meeting.setName(getRandomGroupChatTitle());
        // The random author id is "0" or "1", so parsing always succeeds; an outgoing meeting runs
        // from that user to the session user, and an incoming one runs the other way.
        final long otherId = Long.parseLong(getUser().getId());
        final long myId = SessionManager.getCurrentUser().getId();
        meeting.setSourceId(isOutcoming ? otherId : myId);
        meeting.setTargetId(isOutcoming ? myId : otherId);
        meeting.setConversationId(message.getId());
        message.setMeeting(meeting);
        return message;
    }

    public static ArrayList<Message> getMessages(Date startDate) {
        ArrayList<Message> messages = new ArrayList<>();
        // Ten groups of one to five messages give 10 to 50 items; in even groups the 1st and 4th
        // messages are images, so group 0 with count 4 yields image, text, text, image.
        for (int i = 0; i < 10; i++) {
            final int count = rnd.nextInt(5) + 1;
            for (int j = 0; j < count; j++) {
                Message message =
                        i % 2 == 0 && j % 3 == 0 ? getImageMessage() : getTextMessage();
                Calendar calendar = Calendar.getInstance();
                if (startDate != null) calendar.setTime(startDate);
                calendar.add(Calendar.DAY_OF_MONTH, -(i * i + 1));
                messages.add(message);
            }
        }
        return messages;
    }

    private static ChatUser getUser() {
        // A coin flip picks one of the two fixture identities, so names and avatars need at least
        // two entries.
        boolean isSelf = rnd.nextBoolean();
        int i = isSelf ? 0 : 1;
        return new ChatUser(isSelf ? "0" : "1", names.get(i), avatars.get(i), true);
    }

    public static Message getVoiceMessage() {
        Message message = getEmptyMessage();
        // The duration falls between 30 and 229 inclusive.
        message.setVoice(new Voice("http://example.com", rnd.nextInt(200) + 30));
        return message;
    }
}
