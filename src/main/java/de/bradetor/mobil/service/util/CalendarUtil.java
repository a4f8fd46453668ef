/*
 * Mirrors service jobs into a device calendar and reads changed event times back into the jobs.
 * insertOrUpdate and delete find a job's events with a LIKE search on the event description,
 * looking for the link that getInsertEventContentValues writes there. The inserted link and the
 * three copies of the search pattern must therefore stay in step. syncCalenderToJobs walks new and
 * active jobs, writes any differing event times into the job table, and then stores the run time
 * in PREFS. insertOrUpdate and delete resolve the target calendar through getCalendar on each call
 * and return false without touching anything when no calendar matches.
 */
package de.bradetor.mobil.service.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.Log;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.Converters;

import java.util.Date;
import java.util.TimeZone;

public class CalendarUtil {

  /**
   * Account type at least must be equal to this
   */
  public static final String ACCOUNT_TYPE_GOOGLE = "com.google";

  /**
   * getCalendar matches this display name exactly, together with the Google account type.
   */
  public static final String USER_SUB_CALENDAR_DISPLAY_NAME = "pds mobil.service";

  /**
   * Shared preference key for storing when last synchronization trough calendar ran
   */
  public static final String PREF_LAST_CALENDAR_SYNC_RUN = "last_calendar_sync_run";

  /**
   * Updates every event whose description matches the job's link pattern. A new event is inserted
   * into the resolved calendar only when none matches. Returns true on both paths.
   */
  public static boolean insertOrUpdate(Context ctx, JobWrapper job) {
    final CalendarUtil.Calendar targetCalendar = CalendarUtil.getCalendar(ctx);

    if (targetCalendar == null) {
      return false;
    }

    // The % wildcards leave the scheme and the separator before id= open, and the closing '>' pins
    // the id. Job 12 therefore matches "...&id=12>" but not "...&id=123>".
    String idUri = "%://127.0.0.1:8090/material?type=de.bradetor.servicegeschaeft._internal.domain.material.ServiceAuftragEbeneImpl%id=" + job.getServerId() + ">%";
    Cursor cursor = ctx.getContentResolver().query(
        CalendarContract.Events.CONTENT_URI,
        new String[]{"_id"},
        CalendarContract.Events.DESCRIPTION + " LIKE ?",
        new String[]{idUri}, null);

    boolean foundCalendarEntry = false;

    // An update rewrites only the start time, end time and availability. Title, description and
    // location stay as they were when the event was first inserted.
    while (cursor.moveToNext()) {
      foundCalendarEntry = true;
      long calendarEventId = cursor.getLong(0);

      ContentValues updateEvent = getUpdateEventContentValues(job);

      ctx.getContentResolver().update(
          ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEventId),
          updateEvent, null, null);
    }
    cursor.close();

    if (!foundCalendarEntry) {
      ContentValues insertEvent = getInsertEventContentValues(targetCalendar.id, job, job.getServerId());
      ctx.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, insertEvent);
    }
    return true;
  }

  /**
   * Removes every event that matches the job's link pattern. Returns true even when nothing
   * matched; false means only that no target calendar was found.
   */
  public static boolean delete(Context ctx, JobWrapper job) {
    final CalendarUtil.Calendar targetCalendar = CalendarUtil.getCalendar(ctx);

    if (targetCalendar == null) {
      return false;
    }

    // This is the same pattern as in insertOrUpdate and getSearchableServiceUriArgs. If they
    // differ, events become unreachable for update or delete.
    String idUri = "%://127.0.0.1:8090/material?type=de.bradetor.servicegeschaeft._internal.domain.material.ServiceAuftragEbeneImpl%id=" + job.getServerId() + ">%";
    Cursor cursor = ctx.getContentResolver().query(
        CalendarContract.Events.CONTENT_URI,
        new String[]{"_id"},
        CalendarContract.Events.DESCRIPTION + " LIKE ?",
        new String[]{idUri}, null);

    while (cursor.moveToNext()) {
      long calendarEventId = cursor.getLong(0);

      ctx.getContentResolver().delete(
          ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEventId), null,
          new String[]{idUri});
    }
    cursor.close();

    return true;
  }

  /**
   * Wraps the LIKE pattern in a one-element array so it can be passed as selection arguments.
   */
  private static String[] getSearchableServiceUriArgs(String jobServerId) {
    return new String[]{"%://127.0.0.1:8090/material?type=de.bradetor.servicegeschaeft._internal.domain.material.ServiceAuftragEbeneImpl%id=" + jobServerId + ">%"};
  }

  /**
   * The link that gets embedded into new event descriptions. Its '&' before id= is covered by the
   * '%' in the search pattern.
   */
  private static String getServiceUri(String jobServerId) {
    return "pdserp://127.0.0.1:8090/material?type=de.bradetor.servicegeschaeft._internal.domain.material.ServiceAuftragEbeneImpl&id=" + jobServerId;
  }

  public static void syncCalenderToJobs(Context context) {
    String[] projection = {
        CalendarContract.Events.DTSTART,
        CalendarContract.Events.DTEND,
        CalendarContract.Events.ALL_DAY,
    };
    // Only jobs in state NEW or ACTIVE are read, so jobs in any other state are never changed from
    // the calendar.
    Cursor dequeueCursor = new QueryBuilder(context)
        .select("*")
        .from(DataContract.URI.JOBS)
        .where(
            "state IN (" + DataContract.Job.State.NEW.toId() + ","
                + DataContract.Job.State.ACTIVE.toId() + ")")
        .toCursor();

    JobWrapper jobWrapper = new JobWrapper(dequeueCursor);

    while (dequeueCursor.moveToNext()) {
      String jobServerId = jobWrapper.getServerId();
      String searchUri = CalendarContract.Events.DESCRIPTION + " LIKE ?";
      String[] args = getSearchableServiceUriArgs(jobServerId);

      Cursor cursor = context.getContentResolver().query(
          CalendarContract.Events.CONTENT_URI,
          projection,
          searchUri,
          args,
          null);

      // When the provider returns no cursor, this job is skipped and left unchanged.
      if (cursor == null) {
        continue;
      }

      // When several events match one job, each differing event writes to the job in turn, so the
      // last row read wins.
      while (cursor.moveToNext()) {
        long eventStart = cursor.getLong(0);
        long eventEnd = cursor.getLong(1);

        long jobStart = jobWrapper.getBeginDate().getTime();
        long jobEnd = jobWrapper.getFinishDate().getTime();

        // The comparison uses the raw event times, before the all-day adjustment. An all-day event
        // is therefore compared with its raw midnight boundaries.
        if (eventStart != jobStart ||
            eventEnd != jobEnd) {
          boolean allDay = cursor.getInt(2) == 1;

          // All-day events end at the start of the following day. Adjusting gives the first day's
          // 00:00:00.000 and the last day's 23:59:59.000 in the device time zone.
          if (allDay) {
            //anpassung auf ganzen tag
            eventStart = resetToStartOfDay(eventStart);
            eventEnd = resetToEndOfDayBefore(eventEnd);
          }

          Log.d("JobDates", "syncCalenderToJobs"
              + "\nJob SID:" + jobServerId
              + "\nJob Beginn:" + Converters.convertDatetime(jobWrapper.getBeginDate())
              + "\nJob End:" + Converters.convertDatetime(jobWrapper.getFinishDate())
              + "\nCal Beginn:" + Converters.convertDatetime(new Date(eventStart))
              + "\nCal End:" + Converters.convertDatetime(new Date(eventEnd))
              + "\nCal AllDay:" + allDay);

          // isDateModified marks the job's dates as changed; begin_ts and finish_ts take epoch
          // milliseconds.
          ContentValues contentValues = new ContentValues(3);
          contentValues.put("begin_ts", eventStart);
          contentValues.put("finish_ts", eventEnd);
          contentValues.put("isDateModified", true);

          // The target row is addressed by the local job id, not the server id used for the
          // calendar search.
          context.getContentResolver().update(
              DataContract.URI.JOB_DATE_FROM_CALENDAR.toUri(jobWrapper.getId()),
              contentValues,
              null,
              null
          );

        }
      }
      cursor.close();

    }
    dequeueCursor.close();

    //remember succesfull sync run
    context.getSharedPreferences(C.PREFS, Context.MODE_PRIVATE)
        .edit()
        .putLong(PREF_LAST_CALENDAR_SYNC_RUN, System.currentTimeMillis())
        .commit();
  }

  /**
   * Sets the hour, minute, second and millisecond to their minimums in the default time zone, so
   * 14:35:10.250 on the 10th becomes 00:00:00.000 on the 10th.
   */
  private static long resetToStartOfDay(long dtstart) {
    java.util.Calendar cal = java.util.Calendar.getInstance();
    cal.setTimeInMillis(dtstart);
    cal.set(java.util.Calendar.HOUR_OF_DAY, cal.getActualMinimum(java.util.Calendar.HOUR_OF_DAY));
    cal.set(java.util.Calendar.MINUTE, cal.getActualMinimum(java.util.Calendar.MINUTE));
    cal.set(java.util.Calendar.SECOND, cal.getActualMinimum(java.util.Calendar.SECOND));
    cal.set(java.util.Calendar.MILLISECOND, cal.getActualMinimum(java.util.Calendar.MILLISECOND));
    return cal.getTimeInMillis();
  }

  /**
   * Steps back one day and then sets 23:59:59.000, so midnight on the 11th becomes 23:59:59.000 on
   * the 10th.
   */
  private static long resetToEndOfDayBefore(long dtend) {
    java.util.Calendar cal = java.util.Calendar.getInstance();
    //reduce by start of next day, to set date the correctly
    cal.setTimeInMillis(dtend - DateUtils.DAY_IN_MILLIS);
    cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
    cal.set(java.util.Calendar.MINUTE, cal.getActualMaximum(java.util.Calendar.MINUTE));
    cal.set(java.util.Calendar.SECOND, cal.getActualMaximum(java.util.Calendar.SECOND));
    cal.set(java.util.Calendar.MILLISECOND, cal.getActualMinimum(java.util.Calendar.MILLISECOND));
    return cal.getTimeInMillis();
  }

  /**
   * Shared by update and insert: start and end times in epoch milliseconds, and the busy state.
   */
  private static ContentValues getUpdateEventContentValues(JobWrapper job) {
    ContentValues updateEvent = new ContentValues();
    updateEvent.put(
        CalendarContract.Events.DTSTART,
        job.getBeginDate().getTime());
    updateEvent.put(
        CalendarContract.Events.DTEND,
        job.getFinishDate().getTime());
    updateEvent.put(CalendarContract.Events.AVAILABILITY,
        CalendarContract.Events.AVAILABILITY_BUSY);
    return updateEvent;
  }

  /**
   * Location takes the form "name, street[ addon], city", for example "Depot, Main St 5 B,
   * Springfield". The description lists number, title and note, adds phone, mobile and mail lines
   * only when set, and ends with the link.
   */
  private static ContentValues getInsertEventContentValues(long calendarId, JobWrapper job, String serverId) {
    StringBuilder eventLocation = new StringBuilder();
    eventLocation.append(job.getAddressName());
    eventLocation.append(", ");
    eventLocation.append(job.getAddressStreet());
    if (isValueSet(job.getAddressAddon())) {
      eventLocation.append(" ").append(job.getAddressAddon());
    }

    eventLocation.append(", ");
    eventLocation.append(job.getAddressCity());

    StringBuilder eventDescription = new StringBuilder();
    eventDescription.append("Auftragsnummer: ");
    eventDescription.append(job.getNumber());
    eventDescription.append("\nStörungstext: ");
    eventDescription.append(job.getTitle());
    eventDescription.append("\nBemerkung: ");
    eventDescription.append(job.getServerNote());
    eventDescription.append("\n");
    if (isValueSet(job.getAddressPhone())) {
      eventDescription.append("Festnetz-Nr. Person: ");
      eventDescription.append(job.getAddressPhone());
      eventDescription.append("\n");
    }

    if (isValueSet(job.getAddressMobile())) {
      eventDescription.append("Mobil-Nr. Person: ");
      eventDescription.append(job.getAddressMobile());
      eventDescription.append("\n");
    }

    if (isValueSet(job.getAddressMail())) {
      eventDescription.append("E-Mail Person: ");
      eventDescription.append(job.getAddressMail());
      eventDescription.append("\n");
    }

    // The link sits between "<url:" and '>', and the '>' directly after the id is what the search
    // pattern relies on.
    eventDescription.append("\nVerweis auf den Serviceauftrag:\nMaterial öffnen<url:");
    eventDescription.append(getServiceUri(serverId));
    eventDescription.append(">\n");

    ContentValues insertEvent = getUpdateEventContentValues(job);
    insertEvent.put(CalendarContract.Events.CALENDAR_ID, calendarId);
    // The event title is the street address only.
    insertEvent.put(CalendarContract.Events.TITLE, job.getAddressStreet());
    insertEvent.put(CalendarContract.Events.DESCRIPTION, eventDescription.toString());
    insertEvent.put(CalendarContract.Events.EVENT_LOCATION, eventLocation.toString());
    insertEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
    return insertEvent;
  }

  /**
   * Null and the empty string both count as unset; a string of spaces counts as set.
   */
  private static boolean isValueSet(String value) {
    return !(value == null || "".equals(value));
  }

  /**
   * get the calendar from the calenders list
   */
  public static Calendar getCalendar(Context ctx) {
    // When several calendars match, the sort order in the private overload makes the lowest _id
    // win.
    return getCalendar(
        ctx,
        CalendarContract.Calendars.ACCOUNT_TYPE + " = ? AND " + CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " = ?",
        ACCOUNT_TYPE_GOOGLE, USER_SUB_CALENDAR_DISPLAY_NAME);
  }

  /**
   * Returns the first matching row as a Calendar, or null when there is no cursor or no row. The
   * finally block closes the cursor on every path.
   */
  private static Calendar getCalendar(Context ctx, String selection, String... selectionArgs) {
    ContentResolver resolver = ctx.getContentResolver();
    final String[] EVENT_PROJECTION = new String[]{
        CalendarContract.Calendars._ID
        , CalendarContract.Calendars.ACCOUNT_TYPE
    };
    Cursor cursor = null;
    try {
      cursor = resolver.query(
          CalendarContract.Calendars.CONTENT_URI,
          EVENT_PROJECTION,
          selection,
          selectionArgs,
          CalendarContract.Calendars.ACCOUNT_TYPE + " DESC" + ", " +
              CalendarContract.Calendars._ID + " ASC");

      if (cursor != null && cursor.moveToFirst()) {
        Calendar calendar = new Calendar();
        calendar.id = cursor.getLong(0);
        calendar.type = cursor.getString(1);
        cursor.close();
        return calendar;
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  /**
   * A plain holder for a calendar row's id and account type. Its name shadows java.util.Calendar
   * inside this class, which is why the date helpers use the fully qualified name.
   */
  public static class Calendar {
    public long id;
    public String type;
  }

}
