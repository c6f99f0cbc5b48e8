/*
 * Produces a reporting window as a start and end timestamp, both strings in "yyyy-MM-dd HH:mm:ss"
 * form. The no-argument constructor covers today from midnight up to the current time rounded up
 * to the next five-minute mark. The one-argument constructor picks a named span ending now, and
 * the two-argument one keeps the caller's strings unchecked. Each constructor calls initFormats
 * first, because the date calculations and getCalendarString all format through those two
 * instances.
 */
package com.adventnet.la;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePack
{
    private String timeFrame = null;
    private String startDate = null;
    private String endDate = null;
    /**
     * Working calendar for the date arithmetic; every calculation replaces it with a fresh
     * instance set to the current time.
     */
    private Calendar calendar = null;
    private SimpleDateFormat comFormat = null;
    private SimpleDateFormat calFormat = null;
    
    public TimePack()
    {
        initFormats();
        this.timeFrame = "CustomTime";
        calculateToday();
    }
    
    public TimePack(String timeFrame)
    {
        initFormats();
        this.timeFrame = timeFrame;
        calculateDates();
    }
    
    public TimePack(String startDate, String endDate)
    {
        initFormats();
        this.timeFrame = "CustomTime";
        this.startDate = startDate;
        this.endDate = endDate;
    }
    
    private void initFormats()
    {
        comFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        calFormat = new SimpleDateFormat("MMMM dd, yyyy HH:mm:ss");
    }
    
    /**
     * Parses endDate and renders it with the month spelled out in the default locale. Any parse
     * failure is printed and the current time is rendered instead, including the case where an
     * unknown time frame never set endDate.
     */
    public String getCalendarString()
    {
        try
        {
            Date temp = comFormat.parse(endDate);
            return calFormat.format(temp);
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
            return calFormat.format(new Date());
        }
    }
    
    public String getTimeFrame()
    {
        return this.timeFrame;
    }
    
    public String getStartDate()
    {
        return this.startDate;
    }
    
    public String getEndDate()
    {
        return this.endDate;
    }
    
    private void calculateToday()
    {
        calendar = new GregorianCalendar();
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
	// Setting the end Time as multiples of five
	int minute = calendar.get(Calendar.MINUTE);
	
	// The step is 5 - minute%5, so it always moves forward by one to five minutes: 14:07 becomes
	// 14:10, and 14:10, already on a mark, becomes 14:15.
	calendar.add(Calendar.MINUTE,5-minute%5);

        endDate = comFormat.format(calendar.getTime());
        
        // The start is midnight of the same calendar object, taken from the time before the
        // rounding above, so it stays on today even if the rounding crossed midnight.
        calendar.add(Calendar.MINUTE,minute%5-5);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);     
        startDate = comFormat.format(calendar.getTime());
    }
    
    private void calculateDates()
    {
        // Each branch takes now as the end and then moves the same calendar back. A time frame
        // that matches no branch leaves both dates null.
        if("LastDay".equals(timeFrame))
        {
            calendar = new GregorianCalendar();
	    endDate = comFormat.format(calendar.getTime());
    	    calendar.add(Calendar.DAY_OF_MONTH, -1);
	    startDate = comFormat.format(calendar.getTime());	
        }
        else if("LastHour".equals(timeFrame))
        {
            calendar = new GregorianCalendar();
	    endDate = comFormat.format(calendar.getTime());
	    // Calendar.HOUR with -1 steps back one hour, rolling into the previous day when needed.
	    calendar.add(Calendar.HOUR,-1);
	    startDate = comFormat.format(calendar.getTime());
        }
        else if("LastWeek".equals(timeFrame))
        {
            calendar = new GregorianCalendar();
	    endDate = comFormat.format(calendar.getTime());
	    // Steps back one week, so the span is the last seven days up to now.
	    calendar.add(Calendar.WEEK_OF_MONTH, -1);
	    startDate = comFormat.format(calendar.getTime());
        }
        else if("LastMonth".equals(timeFrame))
        {
            calendar = new GregorianCalendar();
	    endDate = comFormat.format(calendar.getTime());
	    // The day of month is kept where the earlier month has it; otherwise it is clamped to that
	    // month's last day.
	    calendar.add(Calendar.MONTH, -1);
	    startDate = comFormat.format(calendar.getTime());
        }
        else if("LastQuarter".equals(timeFrame))
        {
            calendar = new GregorianCalendar();
	    endDate = comFormat.format(calendar.getTime());     
	    // Steps back three months, clamping the day of month in the same way.
	    calendar.add(Calendar.MONTH, -3);	
            startDate = comFormat.format(calendar.getTime()); 
        }
    }
}
