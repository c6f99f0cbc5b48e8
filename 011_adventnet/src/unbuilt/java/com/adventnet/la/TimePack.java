/*
 * Works out a time window and keeps it both as "yyyy-MM-dd HH:mm:ss" strings and as epoch
 * milliseconds. The no-argument constructor covers midnight today up to the next five-minute mark.
 * A named frame gives a window that ends now, and a pair of strings is parsed as a custom range.
 * Each constructor calls initFormats first, because every calculation formats or parses through
 * comFormat. getCalendarString turns the end date into a month-name form for display.
 */
package com.adventnet.la;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TimePack{

    private static final Logger LOGGER = Logger.getLogger(TimePack.class.getName());

	private String timeFrame	=	null;
	private String startDate	=	null;
	private String endDate		=	null;
	private Calendar calendar	=	null;
	private SimpleDateFormat comFormat	=	null;
	private SimpleDateFormat calFormat	=	null;
	/**
	 * Both longs stay 0, and the date strings stay null, when no window was worked out or parsing
	 * failed.
	 */
	private long startTimeInLong	=	0;
	private long endTimeInLong		=	0;


	public TimePack(){
		initFormats();
		timeFrame	= "CustomTime";
		calculateToday();
	}

	public TimePack(String timeFrame) {
		initFormats();
		this.timeFrame	=	timeFrame;
		calculateDates();
	}

	public TimePack(String startDate, String endDate){
		initFormats();
		try{
			this.timeFrame	=	"CustomTime";
			this.startDate	=	startDate;
			// If parsing throws, the fields after the failing step keep their defaults; a bad
			// startDate leaves endDate null and both longs 0.
			this.startTimeInLong	=	comFormat.parse(startDate).getTime();
			this.endDate	=	endDate;
			this.endTimeInLong	=	comFormat.parse(endDate).getTime();
		}catch(Exception ee){
			LOGGER.log(Level.SEVERE,"Error while parsing time interval startDate = "+startDate+", endDate = "+endDate+" due to, ",ee);
		}
	}

	private void initFormats(){
		comFormat	=	new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		calFormat	=   new SimpleDateFormat("MMMM dd, yyyy HH:mm:ss");
	}

	public String getCalendarString(){
		try{
			// When endDate is null or can't be parsed, the exception is caught and the current
			// time is formatted instead.
			Date temp	= comFormat.parse(endDate);
			return calFormat.format(temp);
		}catch(Exception ee){
			ee.printStackTrace();
			return calFormat.format(new Date());
		}
	}

	public String getTimeFrame(){
		return timeFrame;
	}
	public String getStartDate(){
		return startDate;
	}
	public String getEndDate(){
		return endDate;
	}

	public long getStartTimeInLong(){
		return startTimeInLong;
	}

	public long getEndTimeInLong(){
		return endTimeInLong;
	}

	private void calculateToday(){
		calendar	=	new GregorianCalendar();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		int minute	=	calendar.get(Calendar.MINUTE);
		
		// Rounds up to the next five-minute mark: at 10:32, 2 is the remainder, so 3 minutes are
		// added, giving 10:35; at 10:30 the full 5 are added, also giving 10:35.
		calendar.add(Calendar.MINUTE, (5-(minute%5)));
		endTimeInLong	=	calendar.getTime().getTime();
		endDate		=	comFormat.format(calendar.getTime());
		
		// Undoes the rounding before zeroing hour and minute, so the start stays on the same day:
		// at 23:57 the rounded end is 00:00 of the next day, but the start is still midnight of
		// the original day.
		calendar.add(Calendar.MINUTE, (minute%5)-5);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		startTimeInLong	=	calendar.getTime().getTime();
		startDate		=	comFormat.format(calendar.getTime());
	}

	/**
	 * Each branch records the end as now, then moves the calendar back to get the start. A
	 * timeFrame that matches no branch leaves both dates null and both longs 0.
	 */
	private void calculateDates(){
		if ("LastDay".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			calendar.add(Calendar.DATE, -1);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}else if ("LastHour".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			calendar.add(Calendar.HOUR, -1);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}else if ("LastWeek".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			calendar.add(Calendar.WEEK_OF_MONTH, -1);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}else if ("LastMonth".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			// Calendar clamps the day of month when subtracting months, so March 31 minus one
			// month gives the last day of February.
			calendar.add(Calendar.MONTH, -1);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}else if("LastQuarter".equals(timeFrame)) {
			calendar = new GregorianCalendar();
			endDate = comFormat.format(calendar.getTime());
			endTimeInLong = calendar.getTime().getTime();
			calendar.add(Calendar.MONTH , -3);
			startDate = comFormat.format(calendar.getTime());
			startTimeInLong = calendar.getTime().getTime();
		}
		else if ("24Hour".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}else if ("7Days".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			calendar.add(Calendar.WEEK_OF_MONTH, -1);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}else if ("30Days".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			calendar.add(Calendar.DATE, -30);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}else if ("today".equals(timeFrame)) {
			calendar	=	new GregorianCalendar();
			endDate		=	comFormat.format(calendar.getTime());
			endTimeInLong	=	calendar.getTime().getTime();
			// Unlike the no-argument constructor, the end here is the exact current time, not
			// rounded, while the start is midnight today.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			startDate	=	comFormat.format(calendar.getTime());
			startTimeInLong	=	calendar.getTime().getTime();
		}
	}

}
