/*
 * Turns separate date and time fields found in a parsed log record into one "TIME" value of the
 * form yyyy-MM-dd HH:mm:ss, writing back into the same Hashtable. handleDateTime removes each
 * known field key in a fixed order, sets it on a Calendar and formats the result. getMonth and
 * trimTrailingSemicolan normalise month names and hour values along the way. formatDateTime
 * instead reparses an existing TIME value using a pattern supplied under DATE_TIME_PATTERN.
 */
package com.adventnet.la.univlogparser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TimeUtil {
	
	private final String datePattern = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Order matters: "am_pm" comes before "hour", so the hour branch already knows whether a
	 * 12-hour clock is in use.
	 */
	private String[] dateAndTimeKeys =
	{
		"day",
		"month",
		"year",
		"am_pm",
		"hour",
		"minute",
		"minute_with_space",
		"seconds",
		"milliseconds"
	};
	private static final Logger LOGGER = Logger.getLogger(TimeUtil.class.getName());
  /**
   * Integer.parseInt throws NumberFormatException on a non-numeric day, year, hour, minute, second
   * or millisecond, and that exception reaches the caller.
   */
  public void handleDateTime(Hashtable attributeList) {
    long start = System.currentTimeMillis();
    String timezone = (String)attributeList.remove("timezone");
    // A zone starting with anything but a letter gets a "GMT" prefix, e.g. "+05:30" becomes
    // "GMT+05:30"; named zones are used unchanged.
    timezone = (timezone != null) ? getTimeZoneString(timezone.trim()) : timezone;
    Calendar c = null;
    // The Calendar starts at the current moment, so any field missing from the record keeps
    // today's value, e.g. no year means the current year.
    c = (timezone != null) ? Calendar.getInstance(TimeZone.getTimeZone(timezone)) : Calendar.getInstance();
	//Iterate through date and time keys and then fill the calender object
	int size = dateAndTimeKeys.length;
	boolean ampmExists = false;
	for(int i=0; i < size;i++) {
		String keyName = dateAndTimeKeys[i];
		// Each key is removed as it is read, so the raw fields do not remain in the record beside
		// TIME.
		String keyValue = (String)attributeList.remove(keyName);
		if( ("day".equals(keyName)) && (keyValue != null)) {
			c.set(Calendar.DATE, Integer.parseInt(keyValue));
		} else if(("month".equals(keyName)) && (keyValue != null)) {
			c.set(Calendar.MONTH, getMonth(keyValue));
		} else if(("year".equals(keyName)) && (keyValue != null)) {
            // The length is checked before trimming, so only an exactly two-character value is
            // prefixed, e.g. "11" becomes "2011".
            keyValue = keyValue.length() ==2 ? "20"+keyValue.trim() : keyValue.trim();
			c.set(Calendar.YEAR, Integer.parseInt(keyValue));
		} else if(("am_pm".equals(keyName)) && (keyValue != null)) {
			ampmExists = true;
			// Only "am" in any case sets AM; any other value sets PM.
			c.set(Calendar.AM_PM, "am".equalsIgnoreCase(keyValue.trim()) ? 0 : 1);
		} else if(("hour".equals(keyName)) && (keyValue != null)) {
            keyValue = trimTrailingSemicolan(keyValue);
			int hour = Integer.parseInt(keyValue);
			// On a 12-hour clock, 12 is stored as 0, so "12" with "pm" gives 12:00 and "12" with
			// "am" gives 00:00.
			hour = ampmExists ? (hour==12 ? 0 : hour) : hour;
			c.set(ampmExists ? Calendar.HOUR : Calendar.HOUR_OF_DAY, hour);
		} else if((("minute".equals(keyName)) || ("minute_with_space".equals(keyName))) && (keyValue != null)) {
			c.set(Calendar.MINUTE, Integer.parseInt(keyValue));
		} else if(("seconds".equals(keyName)) && (keyValue != null)) {
			c.set(Calendar.SECOND, Integer.parseInt(keyValue));
		} else if(("milliseconds".equals(keyName)) && (keyValue != null)) {
			c.set(Calendar.MILLISECOND,Integer.parseInt(keyValue));
		}
	}
	// SimpleDateFormat uses the JVM's default zone, so a time read in the record's zone is written
	// out in the default zone.
	SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
	String formattedTime = sdf.format(c.getTime());
    attributeList.put("TIME", formattedTime);
    LOGGER.log(Level.FINER, " Formatted Date Time is :::::::::::: "+formattedTime);
    long end = System.currentTimeMillis();
	attributeList.remove("date");
	attributeList.remove("time");
    LOGGER.log(Level.FINE, "TimeTaken to convert is ::::::::::: "+(end-start));
  }

  /**
   * Drops one trailing colon, e.g. "10:" becomes "10". "10:30" is unchanged because its colon is
   * not last, and ":" is unchanged because the colon is at index 0.
   */
  private String trimTrailingSemicolan(String keyValue) {
      keyValue = keyValue.trim();
      LOGGER.log(Level.FINE, "TimeUtil.trimTrailingSemicolan() .... KeyValue is "+keyValue);
      int indexOfSemiColan = keyValue.indexOf(":");
      LOGGER.log(Level.FINE, "TimeUtil ... indexOfSemicolan is "+indexOfSemiColan + " length of keyValue is :::::::::::: "+keyValue.length());
      keyValue = ((indexOfSemiColan > 0) && ((keyValue.length()) == (indexOfSemiColan+1))) ? keyValue.substring(0,indexOfSemiColan) : keyValue;
      LOGGER.log(Level.FINE, "TimeUtil.trimTrailingSemicolan() .... KeyValue is "+keyValue);
      return keyValue;
  }

  private int getDay(String keyValue) {
	if(Character.isDigit(keyValue.charAt(0))) {
		return Integer.parseInt(keyValue);
	} else {
		int dayOfWeek = -1;
		String dayPattern = (keyValue.length() == 3)?"EEE" : "EEEE";
		SimpleDateFormat _df = new SimpleDateFormat(dayPattern, Locale.ENGLISH);		
		try {
			Date _d = _df.parse(keyValue);
			Calendar _c = Calendar.getInstance();
			_c.setTime(_d);
			dayOfWeek = _c.get(Calendar.MONTH);
		} catch(Exception exp) {
			exp.printStackTrace();			
		}
		return dayOfWeek;
	}
	}
  /**
   * A value starting with a digit is taken as 1-based, e.g. "03" gives 2. A three-letter value is
   * parsed as an abbreviated English month name, anything else as a full English month name.
   */
  private int getMonth(String keyValue) {
	keyValue = keyValue.trim();
	int length = keyValue.length();
	if(Character.isDigit(keyValue.charAt(0))) {
		return Integer.parseInt(keyValue) - 1;
	} else {
		String monthPattern = (length == 3) ? "MMM" : "MMMM";
		SimpleDateFormat _df = new SimpleDateFormat(monthPattern, Locale.ENGLISH);	
		try {
			Date _d = _df.parse(keyValue);
			Calendar _c = Calendar.getInstance();
			_c.setTime(_d);
			return _c.get(Calendar.MONTH);
		} catch(Exception exp) {
			exp.printStackTrace();
			// A name that cannot be parsed gives 0, which the Calendar takes as January.
			return 0;
		}
	}
	}
	
   private String getTimeZoneString(String timeZone) {
	   char firstChar = timeZone.charAt(0);
	   if(!Character.isLetter(firstChar)) {
		   return "GMT"+timeZone;
	   } else {
		   return timeZone;
	   }
   }

    /**
     * Any failure is only printed and leaves TIME as it was. This includes a missing
     * DATE_TIME_PATTERN, which makes the SimpleDateFormat constructor throw.
     */
    void formatDateTime(Hashtable data) {
    try {
    String dateTimeString = (String)data.get("TIME");
    String pattern = (String)data.remove("DATE_TIME_PATTERN");
    SimpleDateFormat df = new SimpleDateFormat(pattern);
    Date d = df.parse(dateTimeString);
    df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String formattedTime = df.format(d);
    data.put("TIME", formattedTime);
    } catch(Exception exp) {
        exp.printStackTrace();
    }
    }
}
