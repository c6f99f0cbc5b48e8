/*
 * Form bean for a schedule submission, holding the task, profile, mail address and one of five
 * recurrence choices. These are hourly (startTime1, startDate1, hourInt), daily (startTime2,
 * startDate2, dayInt), weekly (startTime3, days), monthly (startTime4, months, with radioButton,
 * dayOfWeek and dayOfMonth) and once (time5, date5). Plain setters and getters carry these fields
 * as submitted. A second group of setters takes hours and minutes separately and, on every call,
 * re-derives the matching start time and companion fields from the last stored pair, so those
 * setters may arrive in any order.
 */
package com.adventnet.la.webclient;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AddScheduleForm extends ActionForm
{
    private String    taskName = null;
    private String    profileName = null;
    private String    proName = null;
    private String    taskType = null;

//Options to schedule Tasks    
    private String    startTime1 = null;
    private String    startDate1 = null;
    private String    hourInt = null;
    
    private String    startTime2 = null;
    private String    startDate2 = null;
    private String    dayInt = null;
    
    private String    startTime3 = null;
    /**
     * One entry per selected weekday; setWeekDay replaces it with a single-element array.
     */
    private String[]  days = null;
    
    private String    startTime4 = null;
    /**
     * Month names for the monthly choice; setMonthly fills in all twelve.
     */
    private String[]  months = null;
    
    private String    radioButton = null;
    private String    dayOfWeek = null;
    private String    dayOfMonth = null;
    private String    time5 = null;
    private String    date5 = null;
    
    /**
     * Each derived-schedule helper sets this to "true", but only while it is still null.
     */
    private String    hiddenField = null;
    
    private String    mail = null;
    private String    profileNameList = null;

    public void    setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public void    setProfileName(String profileName)
    {
        this.profileName = profileName;
    }
    
    public void    setProfileNameList(String profileNameList)
    {
        this.profileNameList = profileNameList;
    }

    public void    setTaskType(String taskType)
    {
        this.taskType = taskType;
    }

    public void    setStartTime1(String startTime1)
    {
        this.startTime1 = startTime1;
    }
    
    public void    setStartDate1(String startDate1)
    {
        this.startDate1 = startDate1;
    }
    
    /**
     * The bean property is hourInterval, not hourInt, so the request parameter must use that name.
     */
    public void    setHourInterval(String hourInt)
    {
        this.hourInt = hourInt;
    }

    public void    setStartTime2(String startTime2)
    {
        this.startTime2 = startTime2;
    }

    public void    setStartDate2(String startDate2)
    {
        this.startDate2 = startDate2;
    }
    
    /**
     * Likewise exposed as the dayInterval property rather than dayInt.
     */
    public void    setDayInterval(String dayInt)
    {
        this.dayInt = dayInt;
    }

    public void    setStartTime3(String startTime3)
    {
        this.startTime3 = startTime3;
    }
    
    public void    setDays(String[] days)
    {
        this.days = days;
    }

    public void    setStartTime4(String startTime4)
    {
        this.startTime4 = startTime4;
    }

    public void    setMonths(String[] months)
    {
        this.months = months;
    }
    
    public void    setRadioButton(String radioButton)
    {
        this.radioButton = radioButton;
    }
    
    public void    setDayOfWeek(String dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
    }

    public void    setDayOfMonth(String dayOfMonth)
    {
        this.dayOfMonth = dayOfMonth;
    }

    public void    setTime5(String time5)
    {
        this.time5 = time5;
    }

    public void    setDate5(String date5)
    {
        this.date5 = date5;
    }

    public void    setHiddenField(String hiddenField)
    {
        this.hiddenField = hiddenField;
    }

    public String    getMail()
    {
        return this.mail;
    }

    public void    setMail(String mail)
    {
        this.mail = mail;
    }

    public String    getTaskName()
    {
        return this.taskName;
    }

    public String    getProName()
    {
        return this.proName;
    }
    
    public void    setProName(String proName)
    {
        this.proName = proName;
    }

    public String    getProfileName()
    {
        return this.profileName;
    }
    
    public String    getProfileNameList()
    {
        return this.profileNameList;
    }

    public String    getTaskType()
    {
        return this.taskType;
    }

    public String    getStartTime1()
    {
        return this.startTime1;
    }

    public String   getStartDate1()
    {
        return this.startDate1;
    }
    
    public String    getHourInterval()
    {
        return this.hourInt;
    }
    
    public String    getStartTime2()
    {
        return this.startTime2;
    }
    
    public String    getStartDate2()
    {
        return this.startDate2;
    }
    
    public String    getDayInterval()
    {
        return this.dayInt;
    }

    public String    getStartTime3()
    {
        return this.startTime3;
    }
        
    public String[]  getDays()
    {
        return this.days;
    }

    public String    getStartTime4()
    {
        return this.startTime4;
    }

    public String[]   getMonths()
    {
        return this.months;
    }

    public String getRadioButton()
    {
        return this.radioButton;
    }

    public String getDayOfWeek()
    {
        return this.dayOfWeek;
    }

    public String getDayOfMonth()
    {
        return this.dayOfMonth;
    }

    public String getTime5()
    {
        return this.time5;
    }

    public String getDate5()
    {
        return this.date5;
    }

    public String getHiddenField()
    {
        return this.hiddenField;
    }

    /**
     * Returning null tells Struts there are no errors, so every submission reaches the action
     * without checks.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        return null;
    }

    /*
     * The schedule form of the API handlers gives each period's hour and minute apart (daily,
     * weekly on a weekday, monthly on a day of every month, once at "MM-dd-yyyy HH:mm"): they
     * fill the start times, days and months above that ScheduleUtil reads, for a new schedule.
     */
    private String    dailyHrs = "00", dailyMns = "00", weeklyHrs = "00", weeklyMns = "00", monthHrs = "00", monthMns = "00";

    /**
     * Builds "HH:mm:00" with two-digit padding: hhmm(" 7", "5") gives "07:05:00", and a null part
     * counts as 0. Text that is not an integer throws NumberFormatException out of the calling
     * setter. No range is checked, so an hour of 25 stays "25".
     */
    private static String hhmm(String hrs, String mns)
    {
        return String.format("%02d:%02d:00", Integer.parseInt(hrs == null ? "0" : hrs.trim()), Integer.parseInt(mns == null ? "0" : mns.trim()));
    }

    /**
     * Only the hour changes here; the minutes keep their last value, starting at "00".
     */
    public void    setDailyHrs(String hrs)  { dailyHrs = hrs; setDaily(); }

    public void    setDailyMns(String mns)  { dailyMns = mns; setDaily(); }

    private void   setDaily()
    {
        startTime2 = hhmm(dailyHrs, dailyMns);
        // Today's date in the default time zone, taken at each call, so the daily schedule starts
        // on the day the form is filled.
        startDate2 = new java.text.SimpleDateFormat("MM-dd-yyyy").format(new java.util.Date());
        dayInt = "Everyday";
        // A value set earlier through setHiddenField is kept, while a later setHiddenField call
        // still overwrites this one.
        if (hiddenField == null) hiddenField = "true";
    }

    /**
     * A null day keeps the previous days array but still recomputes the weekly time.
     */
    public void    setWeekDay(String day)   { if (day != null) days = new String[] { day }; setWeekly(); }

    public void    setWeeklyHrs(String hrs) { weeklyHrs = hrs; setWeekly(); }

    public void    setWeeklyMns(String mns) { weeklyMns = mns; setWeekly(); }

    private void   setWeekly()
    {
        startTime3 = hhmm(weeklyHrs, weeklyMns);
        if (hiddenField == null) hiddenField = "true";
    }

    /**
     * Setting "Day" selects the day-of-month option; dayOfWeek is left as it was.
     */
    public void    setMonthDay(String day)  { dayOfMonth = day; radioButton = "Day"; setMonthly(); }

    public void    setMonthHrs(String hrs)  { monthHrs = hrs; setMonthly(); }

    public void    setMonthMns(String mns)  { monthMns = mns; setMonthly(); }

    private void   setMonthly()
    {
        startTime4 = hhmm(monthHrs, monthMns);
        // For the Gregorian calendar getMonths returns thirteen slots, the last one for a
        // thirteenth month that Gregorian years lack. copyOf keeps January through December, so
        // the monthly schedule runs in every month.
        months = new java.text.DateFormatSymbols(java.util.Locale.ENGLISH).getMonths();
        months = java.util.Arrays.copyOf(months, 12);
        if (hiddenField == null) hiddenField = "true";
    }

    private String    hourlyHrs = "00", hourlyMns = "00";

    public void    setHourlyHrs(String hrs) { hourlyHrs = hrs; setHourly(); }

    public void    setHourlyMns(String mns) { hourlyMns = mns; setHourly(); }

    /** Every hour from that hour and minute of today. */
    private void   setHourly()
    {
        startTime1 = hhmm(hourlyHrs, hourlyMns);
        startDate1 = new java.text.SimpleDateFormat("MM-dd-yyyy").format(new java.util.Date());
        hourInt = "1";
        if (hiddenField == null) hiddenField = "true";
    }

    /* The report period of each schedule kind, and the working hours the report covers. */
    private String    hourlyTimeCrit, dailyTimeCrit, dailyCheck, weeklyTimeCrit, weeklyCheck, monthTimeCrit, monthCheck, onceTimeCrit, startTime, endTime, nonworkHour;

    public void    setHourlyTimeCrit(String crit) { hourlyTimeCrit = crit; }

    public void    setDailyTimeCrit(String crit)  { dailyTimeCrit = crit; }

    public void    setDailyCheck(String check)    { dailyCheck = check; }

    public void    setWeeklyTimeCrit(String crit) { weeklyTimeCrit = crit; }

    public void    setWeeklyCheck(String check)   { weeklyCheck = check; }

    public void    setMonthTimeCrit(String crit)  { monthTimeCrit = crit; }

    public void    setMonthCheck(String check)    { monthCheck = check; }

    public void    setOnceTimeCrit(String crit)   { onceTimeCrit = crit; }

    public void    setStartTime(String time)      { startTime = time; }

    public void    setEndTime(String time)        { endTime = time; }

    public void    setNonworkHour(String nonwork) { nonworkHour = nonwork; }

    /**
     * Splits "date time" on whitespace. "<date> 9:30" gives date5 "<date>" and time5 "09:30:00",
     * "<date> 9" gives "09:00:00", and a date alone gives "00:00:00". Tokens after the second are
     * ignored and the date is not checked. A null input leaves every field untouched.
     */
    public void    setOnceOnlyTime(String time)
    {
        if (time == null) return;
        String[] dateTime = time.trim().split("\\s+");
        date5 = dateTime[0];
        time5 = dateTime.length > 1 ? hhmm(dateTime[1].split(":")[0], dateTime[1].split(":").length > 1 ? dateTime[1].split(":")[1] : null) : "00:00:00";
        if (hiddenField == null) hiddenField = "true";
    }
}
