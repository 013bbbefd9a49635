/*
 * Turns epoch seconds or milliseconds into Joda DateTime, java.util.Date and Day values,
 * optionally in a named time zone, and formats them as relative phrases, dates, date ranges and
 * durations. The conversion overloads all end in getDateTimeWithMillis(long, String), which uses
 * the JVM default zone when TextUtilsFrame.isNotEmpty rejects the zone id. Day comparisons work on
 * each Day's start-of-day DateTime, so times within one calendar day count as equal. The two
 * duration formatters split milliseconds into hours, minutes and seconds and use
 * placeEmptyIfNeeded to drop parts that are zero. The class keeps no state beyond its constants.
 */
package com.drarerex.frame.provider.utils;

import android.text.format.DateUtils;

import com.drarerex.frame.R;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.model.StaticFields;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

/**
 *
 * Helper class for date
 *
 */
public class DateHelper {
  public static final String TIMEZONE_UTC = "Etc/UTC";
  /**
   * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds; the L suffix makes the whole product a long.
   */
  public static final long TWENTY_FOUR_HOURS = 24 * 60 * 60 * 1000L;
  public static final int MINUTE_IN_SECONDS = 60;
  public static final String DATE_FORMAT = "MMMM d, yyyy";
  private static final String DATE_FORMAT_ABBREV_MONTH = "MMM d, yyyy";
  private static final String DATE_FORMAT_ABBREV_MONTH_AND_DAY = "MMM d";
  private static final String DATE_FORMAT_COMMA_SEPARATED_YEAR = ", yyyy";
  private static final String MONTH_FORMAT_ABBREV = "MMM";
  private static final String TAG = "DateHelper";

  private DateHelper() {
  }

  public static String getRelativeDateString(Date pDate) {
    return getRelativeDateString(new Date(), pDate);
  }

  /**
   * Measures the span against pDateOf rather than the system clock, with a minimum resolution of
   * one second, so the output is an Android phrase relative to that reference instant.
   */
  public static String getRelativeDateString(Date pDateOf, Date pDate) {
    long now = pDateOf.getTime();
    CharSequence ret =
        DateUtils.getRelativeTimeSpanString(pDate.getTime(), now, DateUtils.SECOND_IN_MILLIS).toString();
    return ret.toString();
  }

  public static Date getDate(long pSeconds) {
    return getDate(pSeconds, "");
  }

  /**
   * The seconds are read as an epoch instant and only the zone of the result changes, so the
   * moment in time is the same for every zone id.
   */
  public static Date getDate(long pSeconds, String timezoneId) {
    return getDateTimeWithSeconds(pSeconds, timezoneId).toDate();
  }

  public static Date getDate() {
    return getDate(getNowSeconds());
  }

    public static String getDateAsString(long seconds) {
        return getDateAsString(seconds, DATE_FORMAT);
    }

    public static String getDateAsString(long seconds, String format) {
        return getDateAsString(seconds, format, "");
    }

    /**
     * The localeStr argument is passed on as a time zone id, not as a locale.
     */
    public static String getDateAsString(long seconds, String format, String localeStr) {
        return getDateAsString(getDateTimeWithSeconds(seconds, localeStr), format);
    }

    public static String getDateAsString(DateTime dt, String format) {
        // An empty format falls back to DATE_FORMAT, a full month name, day and four-digit year.
        if (!TextUtilsFrame.isNotEmpty(format)) {
            format = DATE_FORMAT;
        }
        return dt.toString(format);
    }

    public static String getDateAsString() {
        return getDateAsString(getNowSeconds());
    }

    public static DateTime getDateTimeWithMillis(long millis) {
        return getDateTimeWithMillis(millis, "");
    }

    public static DateTime getDateTimeWithMillis(long millis, String timezoneId) {
        if (TextUtilsFrame.isNotEmpty(timezoneId)) {
            // Joda's forID throws IllegalArgumentException for an id it does not know, so a bad id
            // fails here rather than falling back to the default zone.
            DateTimeZone timeZone = DateTimeZone.forID(timezoneId);
            return new DateTime(millis, timeZone);
        }
        return new DateTime(millis);
    }

    public static DateTime getDateTimeWithSeconds(long pSeconds) {
        return getDateTimeWithSeconds(pSeconds, "");
    }

    public static DateTime getDateTimeWithSeconds(long pSeconds, String pTimezoneId) {
        // Seconds become milliseconds by multiplying by 1000; for example, 90 gives 90,000.
        return getDateTimeWithMillis(pSeconds * 1000, pTimezoneId);
    }

    public static DateTime getDateTimeWithMillis() {
        return getDateTimeWithMillis(getNowMillis());
    }

    public static DateTime getDateTimeWithSeconds() {
        return getDateTimeWithSeconds(getNowSeconds());
    }

    public static Day getNow() {
        return getNow("");
    }

    public static Day getNow(String pTimezoneId) {
        // Dividing by 1000 before the seconds overload multiplies back drops the sub-second part,
        // unlike getNowMillisAsDay.
        return new Day(getDateTimeWithSeconds(getNowMillis() / 1000, pTimezoneId));
    }

    public static Day getNowMillisAsDay() {
        return getNowMillisAsDay("");
    }

    public static Day getNowMillisAsDay(String pTimezoneId) {
        return new Day(getDateTimeWithMillis(getNowMillis(), pTimezoneId));
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    public static long getNowMillis(String pTimezoneId) {
        // The result is whatever instant Day.getDate() reports for the current time built in the
        // given zone.
        Day d = getNowMillisAsDay(pTimezoneId);

        DateTime date = d.getDate();

        return date.getMillis();
    }

    public static long getNowSeconds() {
        return getNowMillis() / 1000;
    }

    public static long getNowSeconds(String pTimezoneId) {
        return getNowMillis(pTimezoneId) / 1000;
    }

    public static String getDateRangeAsString(String pStartDateInSeconds, String pEndDateInSeconds,
                                              String pLocaleStr) {
        // Long.parseLong throws NumberFormatException if either string is null or not a whole
        // number.
        return getDateRangeAsString(Long.parseLong(pStartDateInSeconds), Long.parseLong(pEndDateInSeconds),
                                    pLocaleStr);
    }

    public static String getDateRangeAsString(Long pStartDateInSeconds, Long pEndDateInSeconds,
                                              String pLocaleStr) {
        // pLocaleStr is used as a time zone id, and passing a null Long throws
        // NullPointerException when it is unboxed here.
        Day start = new Day(getDateTimeWithSeconds(pStartDateInSeconds, pLocaleStr));

        Day end = new Day(getDateTimeWithSeconds(pEndDateInSeconds, pLocaleStr));

        StringBuilder sb = new StringBuilder("");

        // Four outcomes. The same year and day gives one "MMM d, yyyy" date. The same month gives
        // the abbreviated month, start day, hyphen and end day, then ", yyyy". Different months in
        // one year give "MMM d-MMM d, yyyy". Different years give two full abbreviated dates
        // joined by a hyphen. In the same-year cases the year comes from start only.
        if (start.getYear().equals(end.getYear()) == true) {
            if (start.getYearDay().equals(end.getYearDay()) == true) {
                sb.append(start.getDate().toString(DATE_FORMAT_ABBREV_MONTH));
            } else if (start.getMonth().equals(end.getMonth()) == true) {
                sb.append(start.getMonth(MONTH_FORMAT_ABBREV));
                sb.append(" ");
                sb.append(start.getMonthDay());
                sb.append("-");
                sb.append(end.getMonthDay());
                sb.append(start.getDate().toString(DATE_FORMAT_COMMA_SEPARATED_YEAR));
            } else {
                sb.append(start.getDate().toString(DATE_FORMAT_ABBREV_MONTH_AND_DAY));
                sb.append("-");
                sb.append(end.getDate().toString(DATE_FORMAT_ABBREV_MONTH_AND_DAY));
                sb.append(start.getDate().toString(DATE_FORMAT_COMMA_SEPARATED_YEAR));
            }
        } else {
            sb.append(start.getDate().toString(DATE_FORMAT_ABBREV_MONTH));
            sb.append("-");
            sb.append(end.getDate().toString(DATE_FORMAT_ABBREV_MONTH));
        }

        return sb.toString();
    }

  public static int daysBetween(Day pDayStart, Day pDayEnd) {
    return daysBetween(pDayStart.getDateAsStartOf(), pDayEnd.getDateAsStartOf());
  }

  /**
   * Both ends are truncated to midnight before counting, so 23:00 on one day to 01:00 on the next
   * counts as 1. Math.abs makes the argument order irrelevant.
   */
  public static int daysBetween(DateTime pDtStart, DateTime pDtEnd) {
    return Math.abs(
        Days.daysBetween(pDtStart.withTimeAtStartOfDay(), pDtEnd.withTimeAtStartOfDay()).getDays());
  }

  public static boolean inSameDay(DateTime pDate1, DateTime pDate2) {
    return inSameDay(new Day(pDate1), new Day(pDate2));
  }

  public static boolean inSameDay(Day pDay1, Day pDay2) {
    // Both the day-of-year and the year must match, since day-of-year alone repeats every year.
    return pDay1.getYearDay().equals(pDay2.getYearDay()) && pDay1.getYear().equals(pDay2.getYear());
  }

  public static boolean isAfter(DateTime pDate1, DateTime pDate2) {
    return isAfter(new Day(pDate1), new Day(pDate2));
  }

  public static boolean isAfter(Day pDay1, Day pDay2) {
    // Comparing start-of-day values means two times on the same calendar day are neither after nor
    // before each other.
    return pDay1.getDateAsStartOf().isAfter(pDay2.getDateAsStartOf());
  }

  public static boolean isBefore(DateTime pDate1, DateTime pDate2) {
    return isBefore(new Day(pDate1), new Day(pDate2));
  }

  public static boolean isBefore(Day pDay1, Day pDay2) {
    return pDay1.getDateAsStartOf().isBefore(pDay2.getDateAsStartOf());
  }

  public static Date calendarToDate(Calendar pCalendar) {
    return pCalendar.getTime();
  }

  public static Calendar dateToCalendar(Date pDate) {
    // Calendar.getInstance uses the default zone and locale; setTime then replaces only the
    // instant.
    Calendar c = Calendar.getInstance();

    c.setTime(pDate);

    return c;
  }

  public static String getCurrentTimezoneId() {
    TimeZone tz = TimeZone.getDefault();

    return tz.getID();
  }

  public static String getDateAsStringCompared(DateTime pDate1, DateTime pDate2, String format) {
    // pDate1 alone is formatted. pDate2 only decides whether and which suffix is added.
    String dateStr = getDateAsString(pDate1, format);

    Day day1 = new Day(pDate1);
    Day day2 = new Day(pDate2);

    boolean inSameDay = DateHelper.inSameDay(day1, day2);

    if (inSameDay) {
      return dateStr;
    }

    // The same-day case has already returned, so false here means day1 falls on a later day than
    // day2. That gives " +1" even when they are several days apart.
    boolean day1IsBefore = DateHelper.isBefore(day1, day2);

    // marks a different day with a fixed one-day offset
    return dateStr + (day1IsBefore ? " -" : " +") + 1;
  }

  /**
   * Example: 3,725,000 ms gives hours 1 with 125,000 left, minutes 2 with 5,000 left, and seconds
   * 5. Each non-zero part is rendered through its plural resource. Zero parts are omitted. A zero
   * or negative pTime yields only non-positive parts and so an empty string.
   */
  public static String millisecondsToString(long pTime) {
    Logger.d(TAG, "millisecondsToString() called with: pTime = [" + pTime + "]");

    long hours = pTime / (60 * MINUTE_IN_SECONDS * 1000);
    long afterHours = pTime - (hours * ((60 * MINUTE_IN_SECONDS * 1000)));

    long minutes = 0;
    if (afterHours > 0) {
      minutes = afterHours / (MINUTE_IN_SECONDS * 1000);
    }
    long afterMinutes = afterHours - (minutes * (MINUTE_IN_SECONDS * 1000));

    long seconds = 0;
    if (afterMinutes > 0) {
      seconds = afterMinutes / 1000;
    }
    StringBuilder sb = new StringBuilder("");

    String hoursStr = placeEmptyIfNeeded(hours);
    if (TextUtilsFrame.isNotEmpty(hoursStr)) {
      // The long count is cast to int because the plural lookup takes an int quantity.
      sb.append(ResourceHelper.getQuantityString(R.plurals.hour, (int) hours, hoursStr));
      sb.append(" ");
    }

    String minutesStr = placeEmptyIfNeeded(minutes);
    if (TextUtilsFrame.isNotEmpty(minutesStr)) {
      sb.append(ResourceHelper.getQuantityString(R.plurals.minute, (int) minutes, minutesStr));
      sb.append(" ");
    }

    String secondsStr = placeEmptyIfNeeded(seconds);
    if (TextUtilsFrame.isNotEmpty(secondsStr)) {
      sb.append(ResourceHelper.getQuantityString(R.plurals.second, (int) seconds, secondsStr));
    }

    return sb.toString();
  }

  public static String millisecondsToTime(long pTime, boolean pAppendHours, boolean pAppendMinutes,
                                          boolean pAppendSeconds) {
    // The same hour, minute and second split as millisecondsToString. Example: 65,000 ms gives 0
    // h, 1 min and 5 s.
    long hours = pTime / (60 * MINUTE_IN_SECONDS * 1000);
    long afterHours = pTime - (hours * ((60 * MINUTE_IN_SECONDS * 1000)));

    long minutes = 0;
    if (afterHours > 0) {
      minutes = afterHours / (MINUTE_IN_SECONDS * 1000);
    }
    long afterMinutes = afterHours - (minutes * (MINUTE_IN_SECONDS * 1000));

    long seconds = 0;
    if (afterMinutes > 0) {
      seconds = afterMinutes / 1000;
    }
    StringBuilder sb = new StringBuilder("");

    final boolean zeroPad = true;
    final boolean nonZeroPadded = false;
    // Hours are not padded, while minutes and seconds are padded to two digits. With all flags
    // true, 65,000 ms becomes "0", COLON, "01", COLON, "05". With pAppendHours false the leading
    // "0" and its COLON are left out.
    String hoursStr = placeEmptyIfNeeded(hours, nonZeroPadded);
    if (TextUtilsFrame.isNotEmpty(hoursStr)) {
      sb.append(hoursStr);
      sb.append(StaticFields.COLON);
    } else if (pAppendHours) {
      sb.append("0");
      sb.append(StaticFields.COLON);
    }

    String minutesStr = placeEmptyIfNeeded(minutes, zeroPad);
    if (TextUtilsFrame.isNotEmpty(minutesStr)) {
      sb.append(minutesStr);
      sb.append(StaticFields.COLON);
    } else if (pAppendMinutes) {
      sb.append("00");
      sb.append(StaticFields.COLON);
    }

    String secondsStr = placeEmptyIfNeeded(seconds, zeroPad);
    if (TextUtilsFrame.isNotEmpty(secondsStr)) {
      sb.append(secondsStr);
    } else if (pAppendSeconds) {
      sb.append("00");
    }

    return sb.toString();
  }

  private static String placeEmptyIfNeeded(long timeValue) {
    return placeEmptyIfNeeded(timeValue, false);
  }

  /**
   * Non-positive values give an empty string, which the callers use as the signal to omit a part.
   * With zero fill, 7 becomes "07" while 12 stays "12".
   */
  private static String placeEmptyIfNeeded(long timeValue, boolean pZeroFill) {
    if (timeValue > 0) {
      if (pZeroFill) {
        if (timeValue > 9) {
          return String.valueOf(timeValue);
        } else {
          return String.valueOf(0) + timeValue;
        }
      }

      return String.valueOf(timeValue);
    }

    return "";
  }
}
