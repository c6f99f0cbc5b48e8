package com.adventnet.la;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class handles time.
 *
 * Following are the time frames handled by this class
 * LastHour, LastDay, LastWeek, LastMonth, LastQuarter,
 * 24Hour, 7Days, 30Days, today, CustomTime
 */
public class TimePack {

	/**
	 * Logger variable
	 */
	private static final Logger LOGGER = Logger.getLogger(TimePack.class.getName());
	
    //time modifiers
    private String timeFrame = null;
    /**
     * Start and end are kept both as "yyyy-MM-dd HH:mm:ss" text and as epoch milliseconds, and
     * every constructor sets the pair together.
     */
    private String startDate = null;
    private String endDate = null;
    private Calendar calendar = null;
    /**
     * SimpleDateFormat is not thread safe, so each instance builds its own formatters in
     * initFormats rather than sharing static ones.
     */
    private SimpleDateFormat comFormat = null;
    private SimpleDateFormat calFormat = null;
    private long startTimeInLong = 0;
    private long endTimeInLong = 0;
    
    /**
     * Create a TimePack object spanning from the start of today to the next 5 minute boundary
     */
    public TimePack() {
        // Formats must exist before calculateToday, which formats the computed times.
        initFormats();
        timeFrame = "CustomTime";
        calculateToday();
    }

    /**
     * Create a TimePack object by calculating the start time and end time
     * @param timeFrame The interval can be,
     *        LastHour , LastDay, LastWeek, LastMonth, LastQuarter, 24Hour, 7Days, 30Days, today
     */
    public TimePack(String timeFrame) {
        initFormats();
        this.timeFrame = timeFrame;
        // An unrecognised timeFrame matches no branch, leaving startDate and endDate null and both
        // longs at 0.
        calculateDates();
    }

    /**
     * Create a TimePack object by using the given start time and end time
     * @param startDate Start time of current interval in "yyyy-MM-dd HH:mm:ss" format
     * @param endDate End time of current interval in "yyyy-MM-dd HH:mm:ss" format
     */        
    public TimePack(String startDate, String endDate){
        initFormats();

        // On a parse failure the error is only logged; fields set before the failing parse keep
        // their values, so a bad endDate leaves endTimeInLong at 0 while the start fields are
        // filled.
        try {
            this.timeFrame = "CustomTime";                  //NO I18N
            this.startDate = startDate;
            this.startTimeInLong = comFormat.parse(startDate).getTime();
            this.endDate = endDate;
            this.endTimeInLong = comFormat.parse(endDate).getTime();
        } catch(Exception ee) {

            LOGGER.log(Level.SEVERE, "Error while parsing time interval startDate = "+startDate+", endDate = "+endDate+" due to, ",ee);  //NO I18N
        }
    }
    
    private void initFormats() {

        comFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");        //NO I18N
        calFormat = new SimpleDateFormat("MMMM dd, yyyy HH:mm:ss");    //NO I18N
    }

    /**
     * Reformats endDate as "MMMM dd, yyyy HH:mm:ss", e.g. "2020-03-05 14:10:00" becomes "March 05,
     * 2020 14:10:00". If endDate is null or unparsable, the current time is formatted instead.
     */
    public String getCalendarString() {
        // This string could be used by client to update Calendar
        try {
            Date temp = comFormat.parse(endDate);
            return calFormat.format(temp);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        return calFormat.format(new Date());
    }
    
    public String getTimeFrame() {
        return timeFrame;
    }
    public String getStartDate(){
        return startDate;
    }
    
    public String getEndDate(){
        return endDate;
    }
    public long getStartTimeInLong() {
        return startTimeInLong;
    }
    
    public long getEndTimeInLong() {
        return endTimeInLong;
    }
    
    private void calculateToday() {

        calendar = new GregorianCalendar();                     // Reset the clock

        // Move to the endTime of data retrieval
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Round it to the next greater 5 min window
        int minute = calendar.get(Calendar.MINUTE);
        // Always moves forward 1 to 5 minutes: 14:07 becomes 14:10, and 14:10 becomes 14:15
        // because 5 - 0 is 5, so an exact boundary still advances a full window.
        calendar.add(Calendar.MINUTE, 5-(minute % 5));
        endTimeInLong = calendar.getTime().getTime();
        endDate = comFormat.format(calendar.getTime());
        // Move to the Start of the Day of startDate, from the time before the rounding above, so
        // it stays on today even if the rounding crossed midnight
        calendar.add(Calendar.MINUTE, (minute % 5) - 5);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        startTimeInLong = calendar.getTime().getTime();
        startDate = comFormat.format(calendar.getTime());
    }
    
    private void calculateDates() {

        // Each branch reads the current time once into the end fields, then steps the same
        // calendar back to get the start, so start and end come from one clock reading.
        if("LastDay".equals(timeFrame)) {                               // NO I18N

            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            calendar.add(Calendar.DATE,-1);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        } else if("LastHour".equals(timeFrame)) {                        // NO I18N
            
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            calendar.add(Calendar.HOUR,-1);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        } else if("LastWeek".equals(timeFrame)) {                           //NO I18N
            
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            // WEEK_OF_MONTH with -1 steps back seven days, the same span as the 7Days branch.
            calendar.add(Calendar.WEEK_OF_MONTH,-1);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        } else if("LastMonth".equals(timeFrame)) {                          // NO I18N
            
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            calendar.add(Calendar.MONTH,-1);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        } else if("LastQuarter".equals(timeFrame)) {                            // NO I18N
            
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            // Steps back three calendar months; on a shorter month the day of month is clamped,
            // e.g. May 31 goes back to February's last day.
            calendar.add(Calendar.MONTH,-3);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
        }else if("24Hour".equals(timeFrame)) {                              // NO I18N
            
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            calendar.add(Calendar.DATE,-1);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        } else if("7Days".equals(timeFrame)) {                        // NO I18N
            
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            calendar.add(Calendar.WEEK_OF_MONTH,-1);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        } else if("30Days".equals(timeFrame)) {                          // NO I18N
            
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            calendar.add(Calendar.DATE,-30);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        }else if("today".equals(timeFrame)) {                        // NO I18N
        
            calendar = new GregorianCalendar();
            endDate = comFormat.format(calendar.getTime());
            endTimeInLong = calendar.getTime().getTime();
            // Move to the Start of the Day of startDate
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            startDate = comFormat.format(calendar.getTime());
            startTimeInLong = calendar.getTime().getTime();
            
        }
    }    
}
