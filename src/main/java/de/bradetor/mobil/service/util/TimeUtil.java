/*
 * Turns timer button presses into job reports and totals the minutes a job has spent working and
 * driving. The constructor reads the job state and replays the job's reports through
 * recalculateTimes, which rebuilds both totals, remembers the newest report type and sets the tick
 * baseline. tick then adds the minutes since that baseline to whichever total the newest report
 * type keeps running. setupTime formats the totals for the display type kept in shared
 * preferences, and static helpers format dates in German patterns.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.ReportBookingUtil;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rechnet die zugehörige Zeit zusammen und wandelt
 * Button-Aktionen in Reports um.
 */
public class TimeUtil {

  public enum Button {
    PLAY,
    PAUSE,
    DRIVE_PLAY,
    DRIVE_PAUSE,
    END
    ;
  }

  /**
   * Chooses which total the timer shows; the numeric id is what setDisplayType stores and
   * getDisplayType reads back.
   */
  public enum DisplayType {
    WORK(0),
    DRIVE(1),
    ALL(2);

    private int id;
    private DisplayType(int id) {
      this.id = id;
    }

    public int toId() {
      return id;
    }

    /**
     * Linear search over the constants; an id with no constant, for example 3, throws
     * IllegalArgumentException instead of returning null.
     */
    public static DisplayType fromId(int id) {
      for(DisplayType t : values()) {
        if(t.id == id) return t;
      }
      throw new IllegalArgumentException();
    }

    public int getResourceId() {
      switch (this) {
        case WORK: return R.drawable.ic_action_clock_business;
        case DRIVE: return R.drawable.ic_action_clock_car;
        case ALL: return R.drawable.ic_action_clock;
      }

      return 0;
    }
  }

  public interface ITimeUtilProvider {
    TimeUtil getCurrentTimeUtil();
  }

  private ReportBookingUtil reportBookingUtil;
  /**
   * hasStartedWork is set only when recalculateTimes sees a JOB_START report; started begins as
   * the job's ACTIVE state and is also set by the first PLAY.
   */
  private boolean hasStartedWork, started;

  /**
   * Type of the newest report seen by recalculateTimes; it stays null when the job has none, which
   * turns tick into a no-op.
   */
  private DataContract.Report.Type activeType;

  private Context ctx;
  private long jobId;

  private int spendDriveTime;
  private int spendWorkTime;
  /**
   * Minute stamp, in minutes since the epoch, up to which the totals already count; set by
   * recalculateTimes and moved forward by each tick.
   */
  private int lastTick;

  public final static String DISPLAY_TYPE = "TimeUtil.DISPLAY_TYPE";

  public final static SimpleDateFormat DATETIME_FMT_LONG = new SimpleDateFormat("EEE, dd.MM.yy    HH:mm", Locale.GERMANY);
  public final static SimpleDateFormat TIME_FMT = new SimpleDateFormat("HH:mm", Locale.GERMANY);
  public final static SimpleDateFormat DATE_FMT = new SimpleDateFormat("dd.MM.yy", Locale.GERMANY);
  public final static SimpleDateFormat INFO_DATE_FMT = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
  public final static SimpleDateFormat DATETIME_FMT = new SimpleDateFormat("dd.MM.yy, HH:mm", Locale.GERMANY);

  public TimeUtil(Context ctx, long jobId) {
    this.ctx = ctx;
    this.jobId = jobId;
    // started must be known before any button is mapped, and recalculateTimes must run so that
    // lastTick and activeType hold values before the first tick.
    this.started = isJobStarted();
    recalculateTimes();
    reportBookingUtil = new ReportBookingUtil(ctx, jobId);
  }

  private DataContract.Report.Type mapButtonToType(Button b) {
    DataContract.Report.Type type = null;
    switch(b) {
      case DRIVE_PLAY:
        type = DataContract.Report.Type.JOB_DRIVE;
        break;
      case DRIVE_PAUSE:
      case PAUSE:
        type = DataContract.Report.Type.JOB_PAUSE;
        break;
      case END:
        type = DataContract.Report.Type.JOB_END;
        break;
      case PLAY:
        // PLAY books an unpause only once the job is active and a start report has been replayed;
        // otherwise it books a start and marks the job started for later presses.
        if(started && hasStartedWork) {
          type = DataContract.Report.Type.JOB_UNPAUSE;
        } else {
          type = DataContract.Report.Type.JOB_START;
          started = true;
        }
        break;
      default: throw new IllegalArgumentException();
    }

    return type;
  }

  public void addNewReport(Button b) {
    reportBookingUtil.addNewReport(mapButtonToType(b));
  }

  public void addNewReport(Button b, String t) {
    reportBookingUtil.addNewReport(mapButtonToType(b), t);
  }

  public void addNewReport(Button b, long stockTextId) {
    reportBookingUtil.addNewReport(mapButtonToType(b), stockTextId);
  }

  private boolean isJobStarted() {
    Cursor jobCursor = JobWrapper.prepareQuery(ctx, jobId).select("state").toCursor();

    try {
      if (!jobCursor.moveToFirst()) {
        return false;
      }

      if (jobCursor.getInt(0) == DataContract.Job.State.ACTIVE.toId()) {
        return true;
      } else {
        return false;
      }

    } finally {
      jobCursor.close();
    }

  }

  /**
   * Minutes since lastTick go to drive time after a drive report, to work time after a start or
   * unpause, and to neither after a pause or end; lastTick advances in every case, so a paused
   * span is never added later.
   */
  public synchronized void tick() {
    if(activeType == null) {
      return;
    }

    int now = millis2min(System.currentTimeMillis());
    switch(activeType) {
      case JOB_DRIVE:
        spendDriveTime = spendDriveTime + (now - lastTick);
        break;
      case JOB_START:
      case JOB_UNPAUSE:
        spendWorkTime = spendWorkTime + (now - lastTick);
        break;
      default: break;
    }
    lastTick = now;
  }

  public synchronized void recalculateTimes() {
    // The where clause and the check in the loop both limit the replay to reports of technician 1,
    // leaving out obsolete ones; reports are taken in the order the query returns them.
    Cursor reports = ReportWrapper.prepareQuery(ctx, jobId).where("technicianId = 1 AND isObsolete = 0").toCursor();
    ReportWrapper wrapper = new ReportWrapper(reports);

    // A mark of -1 means no interval is open; any other value is the minute stamp at which the
    // open work or drive interval began.
    int workTimeStartMark = -1, driveTimeStartMark = -1;
    spendWorkTime = 0;
    spendDriveTime = 0;

    while(reports.moveToNext()) {

      if(wrapper.getTechnicianId() != 1) {
        continue;
      }

      switch(wrapper.getType()) {
        // Falls through into JOB_UNPAUSE so that a start also opens a work interval.
        case JOB_START:
          hasStartedWork = true;
        case JOB_UNPAUSE:
          // Starting or resuming work closes an open drive interval, while an already open work
          // interval keeps its earlier start.
          if (driveTimeStartMark > -1) {
            spendDriveTime += wrapper.getTimeInMinutes() - driveTimeStartMark;
            driveTimeStartMark = -1;
          }

          if(workTimeStartMark == -1) {
            workTimeStartMark = wrapper.getTimeInMinutes();
          }

          break;
        case JOB_PAUSE:
        case JOB_END:
        case JOB_REJECTED:
        case JOB_CANCELED:
          if(workTimeStartMark > -1) {
            spendWorkTime += (wrapper.getTimeInMinutes() - workTimeStartMark);
            workTimeStartMark = -1;
          }

          if(driveTimeStartMark > -1) {
            spendDriveTime += wrapper.getTimeInMinutes() - driveTimeStartMark;
            driveTimeStartMark = -1;
          }

          break;
        // A drive report opens a drive interval but leaves an open work interval running, so both
        // totals can grow over the same minutes.
        case JOB_DRIVE:
          if(driveTimeStartMark == -1) {
            driveTimeStartMark = wrapper.getTimeInMinutes();
          }
          break;

      }

      activeType = wrapper.getType();
    }

    // Intervals still open are counted up to now. Example: start at 100, pause at 130, drive at
    // 140, unpause at 160 and now 175 give work 30 + 15 = 45 and drive 20.
    int nowMin = millis2min(System.currentTimeMillis());
    lastTick = nowMin;

    if(workTimeStartMark > -1) {
      spendWorkTime += (nowMin - workTimeStartMark);
    }

    if(driveTimeStartMark > -1) {
      spendDriveTime += (nowMin - driveTimeStartMark);
    }
    reports.close();
  }

  public static int millis2min(long millis) {
    // Integer division truncates, so 125000 ms gives 2 minutes.
    return (int)(millis / 1000 / 60);
  }

  public void setupTime(DisplayType type, TextView ticksHrs, TextView tickMin) {

    int minutes = 0;
    switch(type) {
      case WORK:
        minutes = spendWorkTime;
        break;
      case DRIVE:
        minutes = spendDriveTime;
        break;
      case ALL:
        minutes = spendWorkTime + spendDriveTime;
        break;
    }

    // Splits the chosen total, so 135 minutes becomes hours 2 and minutes 15, shown as "02" and
    // "15"; the single-view variant below shows "2h 15min".
    int hrs = minutes / 60;
    int mins = minutes - (hrs * 60);
    ticksHrs.setText(String.format("%02d", hrs));
    tickMin.setText(String.format("%02d", mins));
  }

  public void setupTime(DisplayType type, TextView ticks) {
    int minutes = 0;
    switch(type) {
      case WORK:
        minutes = spendWorkTime;
        break;
      case DRIVE:
        minutes = spendDriveTime;
        break;
      case ALL:
        minutes = spendWorkTime + spendDriveTime;
        break;
    }

    int hrs = minutes / 60;
    int mins = minutes - (hrs * 60);
    ticks.setText(String.format(Locale.GERMAN, "%1$dh %2$dmin", hrs, mins));
  }

  public DisplayType getDisplayType() {
    SharedPreferences prefs = ctx.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
    // With no stored value the display falls back to ALL; a stored id that has no constant makes
    // fromId throw.
    return DisplayType.fromId(prefs.getInt(DISPLAY_TYPE, DisplayType.ALL.toId()));
  }

  public void setDisplayType(DisplayType type) {
    SharedPreferences prefs = ctx.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
    prefs.edit().putInt(DISPLAY_TYPE, type.toId()).commit();
  }

  public static void fillDatetimeUI(View layout, long datetime) {
    fillDatetimeUI(layout, new Date(datetime));
  }

  public static void fillDatetimeUI(View layout, Date d) {
    TextView txtTime = (TextView)layout.findViewById(R.id.txt_time);
    TextView txtDate = (TextView)layout.findViewById(R.id.txt_date);

    // A time at or before the epoch counts as unset: the time stays empty and the date shows "-".
    txtTime.setText(d.getTime() > 0 ? TIME_FMT.format(d) : "");
    txtDate.setText(d.getTime() > 0 ? DATE_FMT.format(d) : "-");
  }

  public static void fillTimeUI(TextView txt, Date d) {
    txt.setText(d.getTime() > 0 ? TIME_FMT.format(d) : "");
  }

  public static void fillDateUI(TextView txt, Date d) {
    txt.setText(d.getTime() > 0 ? INFO_DATE_FMT.format(d) : "-");
  }

}
