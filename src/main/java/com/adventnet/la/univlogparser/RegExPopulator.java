/*
 * Works out regular expressions for reading log lines and finds a configured source type from a
 * log file's path. One instance, from getInstance, loads date and time pattern lists from
 * DateTimePatternScanner and reads the sourcetypes.conf properties into a sorted key array.
 * identifyFormat tries the date patterns and the time patterns in list order against a sample
 * line. It joins the first match of each, in the order they occur, into one NamedPattern that ends
 * in a MESSAGE group. A separate map holds custom patterns by key, set and read through
 * updateCustomLearning and getCustomPatternFor.
 */
package com.adventnet.la.univlogparser;

import com.google.code.regexp.NamedMatcher;
import com.google.code.regexp.NamedPattern;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExPopulator {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static RegExPopulator regExPop = null;
    /**
     * Maps a list name such as "dateFormats" or "timeFormats" to NamedPattern objects; the list
     * order sets which pattern wins, and the map stays null if the scanner throws.
     */
    private Map<String, List> patternList;
    private NamedPattern np =  NamedPattern.compile("\\((?!\\?)");
    private DateTimePatternScanner dScanner;
    private Pattern linuxFileName;
    private Pattern windowsFileName;
    /**
     * Property keys of sourcetypes.conf in sorted order, kept sorted so
     * getSourceTypeBasedOnFileName can binary search them; stays null if the file cannot be
     * loaded.
     */
    private Object keys[] = null;
    private Properties sourceTypes = new Properties();
    private String[] supportedFormatNames = null;
    private HashMap<String, Integer> formatNameVsIndex = new HashMap<String, Integer>();
    /**
     * Custom patterns by caller-chosen key; a later update for the same key replaces the earlier
     * pattern.
     */
    private HashMap<String, NamedPattern> customFormatMapping = new HashMap<String, NamedPattern>();

    private static final Logger LOGGER = Logger.getLogger(RegExPopulator.class.getName());

    private RegExPopulator() {
        // The path must start with "/"; group 1 keeps the last directory the repeated group
        // matched and group 2 the word characters that start the file name.
        linuxFileName = Pattern.compile("^/(?:([^/]+)/)+(\\w+)(?:[^$]+)?");
        windowsFileName = Pattern.compile("\\w:\\\\(?:([^\\\\]+)\\\\)*([(a-z)|(A-Z)]+)(?:[^$]+)?");
        // The pattern lists load before the source types, and a failure in either is only printed,
        // so construction still returns an instance.
        init();
        populateSourceTypes();
    }

    /**
     * Synchronized so that threads making the first call at the same time get one shared instance.
     */
    public static  synchronized RegExPopulator getInstance() {
    	if(regExPop == null) {
    		regExPop = new RegExPopulator();
    	}	    	
      return regExPop;
    }    

    private void init() {
        try {
			dScanner = new DateTimePatternScanner();
          patternList = dScanner.getAvailablePatternList();
        } catch (Exception exp) {
          exp.printStackTrace();
        }
      }

    private void populateSourceTypes() {
        FileInputStream fIn = null;
        try {
            String fileName = System.getProperty("jboss.server.home.dir")+File.separator+"conf"+File.separator+"sourcetypes.conf";
            fIn = new FileInputStream(new File(fileName));
            sourceTypes.load(fIn);
            keys = sourceTypes.keySet().toArray();
            // Arrays.binarySearch gives a usable index only on a sorted array.
            Arrays.sort(keys);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if(fIn != null) {
                    fIn.close();
                }
            } catch (Exception ex) { fIn = null;ex.printStackTrace(); }
        }
    }

    //Looks up the source type configured in sourcetypes.conf for the file name, or for directory plus file name
    public String getSourceTypeBasedOnFileName(String fileName) {
        if(fileName == null) {
            return null;
        }
        LOGGER.log(Level.INFO,"RegExPopulator.getSourceTypeBasedOnFileName() FileName ::: "+fileName);
        boolean isLinux = true;
        // Example "/var/log/messages.1": the Linux pattern matches with directory "log" and name
        // "messages", because \w+ stops at the dot. Only when this full match fails is the Windows
        // pattern tried.
        Matcher mm = linuxFileName.matcher(fileName);
        boolean matches = mm.matches();
        if(!matches) {
            isLinux = false;
            mm = windowsFileName.matcher(fileName);
            matches = mm.matches();
        }
        if(!matches) {
            return null;
        }
        String name = mm.group(2);
        String directory = mm.group(1);
        LOGGER.log(Level.INFO,"RegExPopulator.getSourceTypeBasedOnFileName() FileName is :::: "+name+"  directory is :::::::::: "+directory);
        String connector = isLinux ? "/" : "\\\\";
        // The bare file name is tried first; only when it is absent is a key of the form
        // directory, connector, name tried, e.g. "log/messages". The connector is "/" for Linux
        // matches and two backslash characters for Windows ones.
        int index = Arrays.binarySearch(keys, name);
        index = index < 0 ? Arrays.binarySearch(keys, (directory+connector+name)) : index;
        if(index < 0) {
            return null;
        }
        String key =  (String)keys[index];
        return sourceTypes.getProperty(key);
    }

    public boolean isThisSourceTypeAlreadySupported(String host, String sourceType) {
    	return false;
    }
    
    /**
     * Returns null when no custom pattern was stored for the key.
     */
    public NamedPattern getCustomPatternFor(String key) {
      LOGGER.fine("RegExPopulator.getCustomLearning() "+customFormatMapping);
      return customFormatMapping.get(key);
    }

    public void updateCustomLearning(String key, NamedPattern np) {
        LOGGER.info("RegExPopulator.updateCustomLearning() Updating mapping for Key ::: "+key+" with Pattern "+np);
        customFormatMapping.put(key, np);
        LOGGER.info("RegExPopulator.updateCustomLearning() "+customFormatMapping);
    }

    void removeCustomLearning(String key) {
        LOGGER.info("RegExPopulator.updateCustomLearning() Updating mapping for Key ::: "+key);
        customFormatMapping.remove(key);
        LOGGER.info("RegExPopulator.removeCustomLearning() "+customFormatMapping);
    }

    /**
     * Returns null when neither a date nor a time pattern is found anywhere in the sample.
     * Otherwise returns a freshly compiled pattern that matches the whole sample, with the date
     * and time named groups followed by MESSAGE.
     */
    public NamedPattern identifyFormat(String sampleLog) {

        NamedPattern finalPatternForThisLog = null;
        NamedPattern finalDateFormat = null;
        NamedPattern finalTimeFormat = null;
        NamedMatcher matching = null;
        int timeStart = -1;
        int timeEnd = -1;
        int dateStart = -1;
        int dateEnd = -1;
        List formats = getPatterns("dateFormats");
        finalDateFormat = findMatchingFormat(sampleLog, formats);
        LOGGER.info("RegExPopulator.identifyFormat() FinalDateFormat is ::::::: "+finalDateFormat);
        if(finalDateFormat != null) {
            matching = finalDateFormat.matcher(sampleLog);
            // findMatchingFormat keeps only the pattern, so the match is run again to get where
            // the date starts in the sample.
            if(matching.find()) {
                dateStart = matching.start();
                dateEnd = matching.end();
                matching = null;
            }
        }

        formats = getPatterns("timeFormats");
        finalTimeFormat = findMatchingFormat(sampleLog, formats);
        LOGGER.info("RegExPopulator.identifyFormat() FinalTimeFormat is ::::::: "+finalTimeFormat);
        if(finalTimeFormat != null) {
            matching = finalTimeFormat.matcher(sampleLog);
            if(matching.find()) {
                timeStart = matching.start();
                timeEnd = matching.end();
            }
        }
        if((finalDateFormat == null) && (finalTimeFormat == null)) {
            LOGGER.info(" Both Time and Date format is null, so returing null .... ");
            return null;
        }
        LOGGER.info("RegExPopulator.identifyFormat() date start is --> "+dateStart + " and time start is -->"+timeStart);
        //Build the final pattern: date and time in the order they appear, followed by the message
        StringBuilder sb = new StringBuilder();
        sb.append("(?s)");
        if((dateStart < 0) && (timeStart < 0) ) {
            return null;
        }
        // A leading ^.* is added unless both the date and the time begin at offset 0, so any
        // prefix, such as a status column, is skipped.
        if((dateStart != 0) || (timeStart !=0) ) {
            sb.append("^.*");
        }
        // Example: the date is found at offset 19 and no time is found, so timeStart is -1.
        // dateStart < -1 is false, so the else branch runs and gives "(?s)^.*", then "\W*", then
        // the date pattern, then MESSAGE.
        boolean isDateFirst = (dateStart == 0) ? true : (dateStart < timeStart) ? true : false;
        if(isDateFirst) {
            if(finalDateFormat != null) {
                sb.append(finalDateFormat.namedPattern());
            }
            if(finalTimeFormat != null) {
                sb.append("\\W*");
                sb.append(finalTimeFormat.namedPattern());
            }
        } else {
            if(finalTimeFormat != null) {
                sb.append(finalTimeFormat.namedPattern());
            }
            if(finalDateFormat != null) {
              sb.append("\\W*");
              sb.append(finalDateFormat.namedPattern());
            }
        }
        // With (?s) set at the start, MESSAGE takes the rest of the text, line breaks included.
        sb.append("(?<MESSAGE>.*)");
        LOGGER.info(" Finally Pattern Found to parse the log :::: "+sampleLog+" \n is ::::: "+sb.toString());
        finalPatternForThisLog = NamedPattern.compile(sb.toString());
        return finalPatternForThisLog;
    }
    
    /**
     * A null or empty string returns null without trying any pattern.
     */
    public NamedPattern findDateFormat(String dateString) {
		NamedPattern finalDateFormat = null;
		if(dateString == null || "".equals(dateString)) {
			return null;
		}
        List formats = getPatterns("dateFormats");
        finalDateFormat = findMatchingFormat(dateString, formats);
        return finalDateFormat;
		
		}

	public NamedPattern findTimeFormat(String timeString) {
		NamedPattern finalTimeFormat = null;
		if(timeString == null || "".equals(timeString)) {
			return null;
		}
        List formats = getPatterns("timeFormats");
        finalTimeFormat = findMatchingFormat(timeString, formats);
        return finalTimeFormat;
		
		}

	
    /**
     * Uses find, not a full match, so a pattern matching anywhere in the text counts. The first
     * such pattern in list order is returned; an empty list gives null.
     */
    private NamedPattern findMatchingFormat(String sampleLog, List formats) {
        boolean matchFound = false;
        int size = formats.size();
        LOGGER.info(" SIZE IS ::::::::::: "+size);
        NamedMatcher nm = null;
        NamedPattern np = null;
        NamedPattern matchingPattern = null;
        for(int i=0; i<size;i++) {
            np = (NamedPattern)formats.get(i);
            nm = np.matcher(sampleLog);
            if(nm.find()) {
                matchFound = true;
                LOGGER.info(" Match Found Pattern is ::::: "+np.namedPattern());
                matchingPattern = np;
                break;
            } else {
                LOGGER.info(" Match Failed for Pattern ::::: "+np.namedPattern());
            }
        }
        return matchFound ? matchingPattern : null;
    }

    boolean savedPatternInCustomFormats(NamedPattern nm, String hostName, String logSourceType) {
        return false;
    }

    /**
     * Returns null when the key is absent.
     */
    public List getPatterns(String key) {
        return patternList.get(key);
    }

    public static void main(String ars[]) {
        String log = "STATUS | wrapper  | 2011/09/27 | The CalvoDex Firewall Analyzer 8.0 service was not running.";
        // Calls the private constructor directly, so this instance is separate from the one
        // getInstance holds.
        RegExPopulator r = new RegExPopulator();
        NamedPattern np = r.identifyFormat(log);
        if(np != null)
        {
        np.matcher(log);
        }
    }
}
