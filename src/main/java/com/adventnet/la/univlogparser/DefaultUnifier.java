/*
 * Turns one parsed log record, held in a Hashtable, into field values and a timestamp, keeping
 * state across calls for one log source. A record that carries ISA_HEADER is a W3C header: its
 * field names, delimiter and date-time pattern are stored and null is returned. Later W3C_Format
 * records are split by that delimiter and their values are stored under the header's names.
 * COMMA_SEPARATED and KEY_VALUE records have their date and time fields matched against patterns
 * from RegExPopulator, which are cached after first use. TimeUtil then finishes the timestamp, and
 * flushMemory drops the cached patterns and header names.
 */
package com.adventnet.la.univlogparser;

import com.google.code.regexp.NamedMatcher;
import com.google.code.regexp.NamedPattern;

import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

public class DefaultUnifier {
	
	private TimeUtil tUtil = new TimeUtil();
	private String[] attributeList = null;
	private String w3cDelimiter = null;

	/**
	 * Used when a header gives no pattern: the record's date and time are glued with no gap, for
	 * example "2012-06-19" + "11:24:18", plus an optional zone.
	 */
	private String w3cFormatDateTimePattern = "yyyy-MM-dd"+ // date
											"HH:mm:ss"+	   // time
											"Z";		   // time zone

	private boolean shdAppendTimeZone = false;
	 
	private final String[] searchDateFields = {"date"};
	private final String[] searchTimeFields = {"time"};
	
	
	private NamedPattern timePattern = null;
	private NamedPattern datePattern = null;
	

	private static final Logger LOGGER = Logger.getLogger(DefaultUnifier.class.getName());

	public Hashtable recordParsed(String host, Hashtable data) {
		
		String isaHeader = (String)data.get("ISA_HEADER");
		LOGGER.info("DefaultUnifier.recordParsed() Value of ISA HEADER IS ::::::: "+isaHeader);
		if(isaHeader != null) {
			// The W3C header holds the field names, not a log record; it is handled separately.
			
			shdAppendTimeZone = data.get("TIMEZONE") != null ? true : false;
			String delimiter = (String)data.get("DELIMITER");
			// Keeps the text after the first colon; with no colon, indexOf gives -1 and the whole
			// header is kept.
			isaHeader = isaHeader.substring( isaHeader.indexOf(":") + 1);
			LOGGER.info("DefaultUnifier.recordParsed() Value of ISA HEADER IS ::::::: "+isaHeader);
			// String.split treats the delimiter as a regex, and a null DELIMITER throws here.
			String[] keys = isaHeader.split(delimiter);
			LOGGER.info("DefaultUnifier.recordParsed() Size of attribute list is :::::::: "+keys.length);
			// A header that yields only one name is logged but not stored, and the call still
			// returns null.
			if( keys.length > 1) {
				attributeList = keys;
				w3cDelimiter = delimiter;
				w3cFormatDateTimePattern = (String)data.get("DATE_TIME_PATTERN");
				LOGGER.info("DefaultUnifier.recordParsed() attribute list is :::::::::: "+isaHeader);
			}
			return null;
		}
		
		LOGGER.info("DefaultUnifier.recordParsed() Data is ::::::::: "+data);
		
		String log = (String)data.get("log");
		String logType = (String) data.get("LOG_TYPE");
		if ("W3C_Format".equals(logType) && w3cDelimiter != null) {

			LOGGER.info("DefaultUnifer.recordParsed() Value of Log is ::::::::::: "+log);
			if(log == null) {return null;}
			String[] values = log.split(w3cDelimiter);
			int valuesLength = values.length; 
			int lenght = attributeList != null ? attributeList.length : 0;

			LOGGER.info("DefaultUnifier.recordParsed() Size of attribute list is :::: "+lenght+" and size of values array is :::: "+values.length);
			
			for(int i=0;i<lenght;i++) {
				
				String key = attributeList[i];
				LOGGER.info("DefaultUnifier.recordParsed() Key is :::: "+key);

				// Header names beyond the values are skipped, and values beyond the header names
				// are ignored, because Hashtable rejects null values.
				String value = (i < valuesLength) ? values[i] : null;
				
				if (value != null) {
					data.put(key.trim(), value.trim());
				}
			}
			
			String timeAndDate = (String)data.get("localtime");
			String time        = (String)data.get("time");
			String date		   = (String)data.get("date");
			
			// Falls back to date followed by time when no localtime field is present; "UTC" is
			// added when the header record carried TIMEZONE.
			timeAndDate = timeAndDate == null ? (date+time) : timeAndDate;
			timeAndDate = shdAppendTimeZone ? timeAndDate + "UTC" : timeAndDate;
			
			data.remove("date");
			data.remove("time");
			data.put("TIME",timeAndDate);
			data.put("DATE_TIME_PATTERN",w3cFormatDateTimePattern);
			
		}
		
		boolean isCommaSeparatedFormat = "COMMA_SEPARATED".equals(logType);
		boolean isKeyValuePair = "KEY_VALUE".equals(logType);   
		
		if(isCommaSeparatedFormat || isKeyValuePair) {
			
			 String date = getValue(searchDateFields, data);
			 String time = getValue(searchTimeFields, data);
			 
			 LOGGER.info("DefaultUnifier.recordParsed() Value of date is :::: "+date+" value of time is "+time);
			 
			 if(date != null) {
				 // The first pattern found is kept for later records, so every later date must fit
				 // it; matches() needs the whole trimmed value to match.
				 datePattern = datePattern != null ? datePattern : RegExPopulator.getInstance().findDateFormat(date.trim());
				 NamedMatcher datePatternMatcher = datePattern != null ? datePattern.matcher(date.trim()) : null;
				 LOGGER.info("DefaultUnifier.recordParsed() Regular Expression for DATE is :::::::::: "+datePatternMatcher);;
				 
				 if(datePatternMatcher != null && datePatternMatcher.matches()) {
					 Map namedGroupValues = datePatternMatcher.namedGroups();
					 data.putAll(namedGroupValues);
				 }
			 }
			 
			 if(time != null) {
				 timePattern = timePattern != null ? timePattern : RegExPopulator.getInstance().findTimeFormat(time.trim());
				 NamedMatcher timePatternMatcher = timePattern != null ? timePattern.matcher(time.trim()) : null;
				 LOGGER.info("DefaultUnifier.recordParsed() Regular Expression for TIME is :::::::::: "+timePatternMatcher);;
				 
				 if(timePatternMatcher != null && timePatternMatcher.matches()) {
					 Map namedGroupValues = timePatternMatcher.namedGroups();
					 data.putAll(namedGroupValues);
				 }
			 }
			 
			 // When neither field exists, a "Date and Time" field is read with a fixed 12-hour
			 // pattern, such as "06/19/2012 11:24:18 AM".
			 if(date ==null && time ==null) {
				 LOGGER.info("DefaultUnifier: Inside time and date null check !! ");
				 String dateTime =  (String)data.remove("Date and Time");
				 
				 LOGGER.info("DefaultUnifier: Inside time and date null check :: Value of Date and Time is ::::::::: "+dateTime);
				 
				 if(dateTime != null) {
					 String dateTimePattern = "MM/dd/yyyy hh:mm:ss aaa";
					 data.put("DATE_TIME_PATTERN",dateTimePattern);
					 data.put("TIME",dateTime);
					 LOGGER.info("DefaultUnifier: Inside time and date null check :::: Modified date is :::::::::: "+data);
				 }
			 }
			 
		}
		
		
		// An explicit pattern, set above or already in the record, sends the record to
		// formatDateTime; otherwise handleDateTime is used.
		String datePatternFrmOutput = (String)data.get("DATE_TIME_PATTERN");
		if(datePatternFrmOutput == null){
			tUtil.handleDateTime(data);
		}
		else {
			tUtil.formatDateTime(data);
		}
			
		return data;
	}

	
	/**
	 * Returns the value of the first key in the list that the record contains, or null if none is
	 * present.
	 */
	private String getValue(String[] keys, Hashtable data) {
		String toReturn = null;
		for(String key : keys) {
			if(data.containsKey(key)){
				toReturn = (String)data.get(key);
				break;
			}
		}
		return toReturn;
	}
	
	public void flushMemory(String host) {
		timePattern = null;
		datePattern = null;
		attributeList = null;
		
	}
}
