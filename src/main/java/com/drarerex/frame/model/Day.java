package com.drarerex.frame.model;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.manager.LocaleManager;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

/**
 * One calendar day around a Joda DateTime; equality compares the day's start, not the exact
 * instant.
 */
public class Day {

    /**
     * Defaults to full month name and year, for example "March 2024" in an English locale.
     */
    private String monthPattern = "MMMM YYYY";
    private final DateTime date;
    private boolean selected;

    public String getMonth() {
        return getMonth("");
    }

    public String getShortenedWeekDay() {
        return getShortenedWeekDay(LocaleManager.getLanguage(FrameApp.getInstance()));
    }

    public String getWeekDay() {
        return getWeekDay(LocaleManager.getLanguage(FrameApp.getInstance()));
    }

    public boolean isToday() {
        return isToday(DateTimeZone.getDefault().getID());
    }

    public String getMonth(String pattern) {
        // A non-empty pattern replaces the stored one, so it also applies to later getMonth()
        // calls; an empty pattern reuses the stored one.
        if (!pattern.isEmpty()) monthPattern = pattern;
        return date.toString(monthPattern, Locale.forLanguageTag(LocaleManager.getLanguage(FrameApp.getInstance())));
    }

    public String getShortenedWeekDay(String language) {
        // Upper-cased, so in English a day prints as "MON".
        return date.toString("EEE", Locale.forLanguageTag(language)).toUpperCase();
    }

    public String getWeekDay(String language) {
        return date.toString("EEEE", Locale.forLanguageTag(language)).toUpperCase();
    }

    public boolean isToday(String timezoneId) {
        // compares the start of this day with the start of today in the given zone
        BaseDateTime today = new DateTime(DateTimeZone.forID(timezoneId)).withTimeAtStartOfDay();
        // The start of this day is taken in the date's own zone, the start of today in the given
        // zone, so differing zones give false.
        return getDateAsStartOf().getMillis() == today.getMillis();
    }

    public Day(DateTime date) {
        this.date = date;
    }

    /**
     * Method returning whether this Day is equal to the given object if it is also instance of
     * Day class. Uses date calendar checking for {@link Day#getDateAsStartOf()} method.
     *
     * @param object object to check.
     *
     * @return true if object is a Day and the corresponding calendar dates match.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final Day day = (Day) object;
        return getDateAsStartOf().equals(day.getDateAsStartOf());
    }

    public DateTime getDate() {
        return date;
    }

    /**
     * Returns the date of this day at the time of 23:59:59:999
     *
     * @return the date at the end of it's day.
     */
    public DateTime getDateAsEndOf() {
        // Keeps the date's zone and calendar day; only the time of day is replaced.
        return date.withTime(23, 59, 59, 999);
    }

    /**
     * Returns the date of this day at the time of midnight (00:00)
     *
     * @return the date at the beginning of it's day.
     */

    public DateTime getDateAsStartOf() {
        return date.withTimeAtStartOfDay();
    }

    public String getMonthDay() {
        return String.valueOf(date.getDayOfMonth());
    }

    public String getYear() {
        return String.valueOf(date.getYear());
    }

    public String getYearDay() {
        return String.valueOf(date.getDayOfYear());
    }

    @Override
    public int hashCode() {
        return getDateAsStartOf().hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
