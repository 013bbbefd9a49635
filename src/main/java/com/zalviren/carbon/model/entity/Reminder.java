package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A reminder alarm for a session the user joined: how many minutes before its start it rings.
 */
@RealmClass
public class Reminder implements RealmModel {

    /**
     * Also the request code of the reminder's alarm.
     */
    @PrimaryKey
    private int id = -1;

    /**
     * Minutes before the start.
     */
    private int reminderOption;

    @Index
    private long sessionId = -1;

    private String sessionName;

    /**
     * In seconds. Sessions keep their times as ints, so the setter takes one.
     */
    private long sessionStartTime;

    @Index
    private long eventId = -1;

    @Index
    private long componentId = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReminderOption() {
        return reminderOption;
    }

    public void setReminderOption(int reminderOption) {
        this.reminderOption = reminderOption;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }
}
