/*
 * Stand-in for the maker's task engine (the "Scheduler" bean): schedules (Schedule with its
 * Periodic or Calendar row), tasks (TaskEngine_Task: name and class), the tasks set on a schedule
 * (Scheduled_Task) and their input instances (Task_Input, Default_Task_Input), all in the
 * database. A timer reads the Task_Input rows whose SCHEDULE_TIME has come, moves each to its
 * next time (or ends it) and runs its task class's executeTask.
 * Admin status 3 is enabled, 4 disabled.
 */
package com.adventnet.taskengine;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Scheduler {
    private static final Logger LOGGER = Logger.getLogger(Scheduler.class.getName());
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "TaskEngine-Timer"));
    private final ExecutorService runners = Executors.newCachedThreadPool(r -> daemon(r, "TaskEngine-Task"));

    public Scheduler() {
        long every = Long.getLong("taskengine.poll.ms", 1000L);
        timer.scheduleWithFixedDelay(this::runDue, every, every, TimeUnit.MILLISECONDS);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ---- schedules ----------------------------------------------------------------------------

    /** Writes the Schedule (and its Periodic or Calendar) rows; gives the new SCHEDULE_ID. */
    public long createSchedule(DataObject schedule) throws Exception {
        DataAccess.add(schedule);
        return (Long) schedule.getFirstValue("Schedule", "SCHEDULE_ID");
    }

    public void removeSchedule(long scheduleID) throws Exception {
        DataAccess.delete(new Criteria(new Column("Schedule", "SCHEDULE_ID"), scheduleID, QueryConstants.EQUAL));
    }

    public void updateSchedule(DataObject schedule) throws Exception { DataAccess.update(schedule); }

    public DataObject getAllSchedules() throws Exception {
        return joined(null, "Schedule", "Periodic", "Calendar");
    }

    // ---- tasks on schedules ------------------------------------------------------------------

    /**
     * Sets the task on the schedule and adds the input instances of taskInput (its Task_Input
     * rows and the rows that refer to them), each due at the schedule's next time.
     */
    public DataObject scheduleTask(String scheduleName, String taskName, DataObject taskInput, int rescheduleMode, int offset) throws Exception {
        Long scheduleID = scheduleID(scheduleName);
        Long taskID = (Long) one("TaskEngine_Task", "TASK_NAME", taskName).get("TASK_ID");
        if (scheduledTask(scheduleName, taskName, false) == null) {
            Row st = new Row("Scheduled_Task");
            st.set("SCHEDULE_ID", scheduleID);
            st.set("TASK_ID", taskID);
            st.set("SCHEDULE_MODE", rescheduleMode);
            st.set("OFFSET_MS", offset);
            DataObject d = DataAccess.constructDataObject();
            d.addRow(st);
            DataAccess.add(d);
        }
        Timestamp first = nextTime(scheduleID, null);
        for (Iterator it = taskInput.getRows("Task_Input"); it.hasNext(); ) {
            Row in = (Row) it.next();
            in.set("SCHEDULE_ID", scheduleID);
            in.set("TASK_ID", taskID);
            in.set("SCHEDULE_TIME", first == null ? null : new Timestamp(first.getTime() + offset));
            if (in.get("ADMIN_STATUS") == null) in.set("ADMIN_STATUS", 3);
        }
        return DataAccess.add(taskInput);
    }

    /** As above, with the scheduled task's TRANSACTION_TIME. */
    public DataObject scheduleTask(String scheduleName, String taskName, DataObject taskInput, int rescheduleMode, int offset, int transactionTime) throws Exception {
        DataObject d = scheduleTask(scheduleName, taskName, taskInput, rescheduleMode, offset);
        setScheduledTask(scheduleName, taskName, "TRANSACTION_TIME", transactionTime);
        return d;
    }

    public void unscheduleTask(String scheduleName, String taskName) throws Exception {
        Row st = scheduledTask(scheduleName, taskName, true);
        DataAccess.delete(new Criteria(new Column("Task_Input", "SCHEDULE_ID"), st.get("SCHEDULE_ID"), QueryConstants.EQUAL)
                .and(new Criteria(new Column("Task_Input", "TASK_ID"), st.get("TASK_ID"), QueryConstants.EQUAL)));
        DataAccess.delete(st);
    }

    public List getAllTaskInput(String scheduleName, String taskName) throws Exception {
        Row st = scheduledTask(scheduleName, taskName, true);
        DataObject d = DataAccess.get("Task_Input", new Criteria(new Column("Task_Input", "SCHEDULE_ID"), st.get("SCHEDULE_ID"), QueryConstants.EQUAL)
                .and(new Criteria(new Column("Task_Input", "TASK_ID"), st.get("TASK_ID"), QueryConstants.EQUAL)));
        List<Object> out = new ArrayList<Object>();
        for (Iterator it = d.getRows("Task_Input"); it.hasNext(); ) out.add(it.next());
        return out;
    }

    public void setScheduledTaskSkipStatus(String scheduleName, String taskName, boolean skip) throws Exception {
        setScheduledTask(scheduleName, taskName, "SKIP_STATUS", skip);
    }

    public boolean getScheduledTaskSkipStatus(String scheduleName, String taskName) throws Exception {
        return Boolean.TRUE.equals(scheduledTask(scheduleName, taskName, true).get("SKIP_STATUS"));
    }

    public void setScheduledTaskAdminStatus(String scheduleName, String taskName, int adminStatus) throws Exception {
        setScheduledTask(scheduleName, taskName, "ADMIN_STATUS", adminStatus);
    }

    public int getScheduledTaskAdminStatus(String scheduleName, String taskName) throws Exception {
        return getScheduledTaskStatus(scheduleName, taskName, "ADMIN_STATUS");
    }

    public void setScheduledTaskAuditStatus(String scheduleName, String taskName, boolean audit) throws Exception {
        setScheduledTask(scheduleName, taskName, "AUDIT_FLAG", audit);
    }

    /** The scheduled task's audit flag: 1 set, 0 not. */
    public int getScheduledTaskAuditStatus(String scheduleName, String taskName) throws Exception {
        return Boolean.TRUE.equals(scheduledTask(scheduleName, taskName, true).get("AUDIT_FLAG")) ? 1 : 0;
    }

    public void setRemoveOnExpiryStatus(String scheduleName, String taskName, boolean remove) throws Exception {
        setScheduledTask(scheduleName, taskName, "REMOVE_ON_EXPIRY", remove);
    }

    public boolean getRemoveOnExpiryStatus(String scheduleName, String taskName) throws Exception {
        return Boolean.TRUE.equals(scheduledTask(scheduleName, taskName, true).get("REMOVE_ON_EXPIRY"));
    }

    /** The Scheduled_Task column of that name, as a number. */
    public int getScheduledTaskStatus(String scheduleName, String taskName, String statusName) throws Exception {
        return ((Number) scheduledTask(scheduleName, taskName, true).get(statusName)).intValue();
    }

    // ---- input instances ---------------------------------------------------------------------

    public void setTaskInputAdminStatus(long instanceID, int adminStatus) throws Exception {
        DataObject d = DataAccess.get("Task_Input", instance(instanceID));
        Row r = d.getFirstRow("Task_Input");
        r.set("ADMIN_STATUS", adminStatus);
        d.updateRow(r);
        DataAccess.update(d);
    }

    public int getTaskInputAdminStatus(long instanceID) throws Exception { return getTaskInputStatus(instanceID, "ADMIN_STATUS"); }

    /** The Task_Input column of that name, as a number. */
    public int getTaskInputStatus(long instanceID, String statusName) throws Exception {
        return ((Number) DataAccess.get("Task_Input", instance(instanceID)).getFirstValue("Task_Input", statusName)).intValue();
    }

    public void unscheduleTaskInput(long instanceID) throws Exception { DataAccess.delete(instance(instanceID)); }

    public void unscheduleTaskInput(DataObject taskInput) throws Exception {
        for (Iterator it = taskInput.getRows("Task_Input"); it.hasNext(); ) {
            unscheduleTaskInput((Long) ((Row) it.next()).get("INSTANCE_ID"));
        }
    }

    public void updateTaskInput(DataObject taskInput) throws Exception { DataAccess.update(taskInput); }

    public void stopScheduler() throws Exception {
        timer.shutdownNow();
        runners.shutdown();
    }

    // ---- the timer ---------------------------------------------------------------------------

    private void runDue() {
        try {
            Criteria due = new Criteria(new Column("Task_Input", "SCHEDULE_TIME"), new Timestamp(System.currentTimeMillis()), QueryConstants.LESS_EQUAL)
                    .and(new Criteria(new Column("Task_Input", "ADMIN_STATUS"), 4, QueryConstants.NOT_EQUAL));
            DataObject d = DataAccess.get("Task_Input", due);
            for (Iterator it = d.getRows("Task_Input"); it.hasNext(); ) {
                Row in = (Row) it.next();
                try {
                    start(in);
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "Cannot run the task of instance " + in.get("INSTANCE_ID"), e);
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.FINE, "Task engine timer", e);
        }
    }

    /** Moves the instance to its next time (or ends it), then runs its task unless skipped. */
    private void start(Row in) throws Exception {
        Long instanceID = (Long) in.get("INSTANCE_ID");
        Row task = one("TaskEngine_Task", "TASK_ID", in.get("TASK_ID"));
        DataObject sts = DataAccess.get("Scheduled_Task", new Criteria(new Column("Scheduled_Task", "SCHEDULE_ID"), in.get("SCHEDULE_ID"), QueryConstants.EQUAL)
                .and(new Criteria(new Column("Scheduled_Task", "TASK_ID"), in.get("TASK_ID"), QueryConstants.EQUAL)));
        Row st = sts.getFirstRow("Scheduled_Task");
        Timestamp next = nextTime((Long) in.get("SCHEDULE_ID"), (Timestamp) in.get("SCHEDULE_TIME"));
        DataObject d = DataAccess.get("Task_Input", instance(instanceID));
        Row row = d.getFirstRow("Task_Input");
        if (next == null && st != null && Boolean.TRUE.equals(st.get("REMOVE_ON_EXPIRY"))) {
            d.deleteRow(row);
        } else {
            row.set("SCHEDULE_TIME", next);
            d.updateRow(row);
        }
        DataAccess.update(d);
        if (st != null && (Boolean.TRUE.equals(st.get("SKIP_STATUS")) || Integer.valueOf(4).equals(st.get("ADMIN_STATUS")))) return;
        DataObject input = joined(instance(instanceID), "Task_Input", "Default_Task_Input");
        TaskContext context = new TaskContext(task, instanceID, input);
        Task t = (Task) Class.forName((String) task.get("CLASS_NAME")).getDeclaredConstructor().newInstance();
        runners.execute(() -> {
            try {
                t.executeTask(context);
                LOGGER.log(Level.FINE, "Task {0} ran, audit {1}", new Object[] {task.get("TASK_NAME"), context.getAuditInfo()});
            } catch (Throwable e) {
                LOGGER.log(Level.WARNING, "Task " + task.get("TASK_NAME") + " failed", e);
            }
        });
    }

    /**
     * The schedule's time due next after the last run (null: the first time, times missed folding
     * into the latest of them; after a run, the first time still to come, the run having stood for
     * the times it missed): every
     * TIME_PERIOD UNIT_OF_TIME from START_DATE until END_DATE (Periodic), or at TIME_OF_DAY on the
     * days the REPEAT_FREQUENCY (daily, weekly, monthly, yearly) names (Calendar). Null when the
     * schedule has no more times.
     */
    static Timestamp nextTime(Long scheduleID, Timestamp last) throws Exception {
        long now = System.currentTimeMillis();
        Criteria c = new Criteria(new Column("Schedule", "SCHEDULE_ID"), scheduleID, QueryConstants.EQUAL);
        DataObject d = joined(c, "Schedule", "Periodic", "Calendar");
        Row p = d.getFirstRow("Periodic");
        if (p != null) {
            long period = ((Number) p.get("TIME_PERIOD")).longValue() * unit((String) p.get("UNIT_OF_TIME"));
            Timestamp start = (Timestamp) p.get("START_DATE");
            long t = last != null ? last.getTime() + period : start != null ? start.getTime() : now;
            while (period > 0 && (last != null ? t : t + period) <= now) t += period;
            Timestamp end = (Timestamp) p.get("END_DATE");
            return last != null && period <= 0 || end != null && t > end.getTime() ? null : new Timestamp(t);
        }
        Row cal = d.getFirstRow("Calendar");
        if (cal == null) return last == null ? new Timestamp(now) : null;
        long from = Math.max(now, last == null ? 0 : last.getTime() + 1);
        long timeOfDay = cal.get("TIME_OF_DAY") == null ? 0 : ((Number) cal.get("TIME_OF_DAY")).longValue() * unit((String) cal.get("UNIT_OF_TIME"));
        String freq = String.valueOf(cal.get("REPEAT_FREQUENCY")).toLowerCase();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 800; i++, day.add(Calendar.DATE, 1)) {
            long t = day.getTimeInMillis() + timeOfDay;
            if (t < from) continue;
            boolean weekDay = is(cal, "DAY_OF_WEEK", day.get(Calendar.DAY_OF_WEEK));
            boolean date = is(cal, "DATE_OF_MONTH", day.get(Calendar.DATE));
            boolean month = is(cal, "MONTH_OF_YEAR", day.get(Calendar.MONTH));
            if ("daily".equals(freq) || "weekly".equals(freq) && weekDay || "monthly".equals(freq) && month && (cal.get("DATE_OF_MONTH") != null ? date : weekDay)
                    || "yearly".equals(freq) && month && date) {
                return new Timestamp(t);
            }
        }
        return null;
    }

    /** Whether the column is unset or holds the value. */
    private static boolean is(Row r, String column, int value) {
        return r.get(column) == null || ((Number) r.get(column)).intValue() == value;
    }

    private static long unit(String unit) {
        switch (unit == null ? "seconds" : unit.toLowerCase()) {
            case "milliseconds": return 1L;
            case "minutes": return 60000L;
            case "hours": return 3600000L;
            case "days": return 86400000L;
            default: return 1000L;
        }
    }

    // ---- rows --------------------------------------------------------------------------------

    /** The rows of the first table with those of the others that refer to them. */
    private static DataObject joined(Criteria c, String... tables) throws Exception {
        boolean[] left = new boolean[tables.length];
        Arrays.fill(left, true);
        return DataAccess.get(QueryConstructor.get(Arrays.asList(tables), left, c));
    }

    private static Criteria instance(long instanceID) {
        return new Criteria(new Column("Task_Input", "INSTANCE_ID"), instanceID, QueryConstants.EQUAL);
    }

    private static Row one(String table, String column, Object value) throws Exception {
        Row r = DataAccess.get(table, new Criteria(new Column(table, column), value, QueryConstants.EQUAL)).getFirstRow(table);
        if (r == null) throw new DataAccessException("No " + table + " row with " + column + " " + value);
        return r;
    }

    /** The newest schedule of that name: a name may be used again while an older schedule keeps it. */
    private static Long scheduleID(String scheduleName) throws Exception {
        Long newest = null;
        DataObject d = DataAccess.get("Schedule", new Criteria(new Column("Schedule", "SCHEDULE_NAME"), scheduleName, QueryConstants.EQUAL));
        for (Iterator it = d.getRows("Schedule"); it.hasNext(); ) {
            Long id = (Long) ((Row) it.next()).get("SCHEDULE_ID");
            if (newest == null || id > newest) newest = id;
        }
        if (newest == null) throw new DataAccessException("No Schedule row with SCHEDULE_NAME " + scheduleName);
        return newest;
    }

    private Row scheduledTask(String scheduleName, String taskName, boolean required) throws Exception {
        Long scheduleID = scheduleID(scheduleName);
        Long taskID = (Long) one("TaskEngine_Task", "TASK_NAME", taskName).get("TASK_ID");
        Row r = DataAccess.get("Scheduled_Task", new Criteria(new Column("Scheduled_Task", "SCHEDULE_ID"), scheduleID, QueryConstants.EQUAL)
                .and(new Criteria(new Column("Scheduled_Task", "TASK_ID"), taskID, QueryConstants.EQUAL))).getFirstRow("Scheduled_Task");
        if (r == null && required) throw new DataAccessException("Task " + taskName + " is not set on schedule " + scheduleName);
        return r;
    }

    private void setScheduledTask(String scheduleName, String taskName, String column, Object value) throws Exception {
        Row r = scheduledTask(scheduleName, taskName, true);
        DataObject d = DataAccess.constructDataObject();
        r.set(column, value);
        d.updateRow(r);
        DataAccess.update(d);
    }
}
