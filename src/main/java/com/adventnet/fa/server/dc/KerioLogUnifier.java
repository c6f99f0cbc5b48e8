/*
 * Normalises one parsed Kerio firewall log record, a Hashtable of field names to values, in place.
 * unifyData returns that table, or null when the record is to be dropped. It fills FW from the
 * syslog host when absent, then normalises priority, protocol, status and time before branching on
 * RECORD_TYPE for management, VPN and web-filter records. A VPN connect record opens a session in
 * resourceMap and is itself dropped; the matching disconnect closes it and gains DURATION and
 * AV_ID. getLiveData lists a firewall's open sessions by start time.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KerioLogUnifier extends AbstractLogUnifier {
	
	private static final Logger LOGGER = Logger.getLogger (AbstractLogUnifier.class.getName ());
	private static final Integer TYPE = new Integer(67);	
	/**
	 * Firewall name to a synchronized FixedHashMap of capacity 1000. Each entry maps USERNAME
	 * concatenated with SRC to its open PIXVPNObject session.
	 */
	private Map resourceMap = null;
	private static Pattern pattern =Pattern.compile ("(.*?://)?([^:|/]*)");
	public KerioLogUnifier () {
		super ();
		resourceMap = Collections.synchronizedMap(new FixedHashMap(200));
		populateMailProtocols ();
	}

	public Hashtable unifyData (String host, Hashtable data) {
		data.put ("SYSLOGIP",host);
		data.put ("rtype", new Integer(1));
		// As no firewall item in Kerio Firewall Logger Host is its source
		if (data.get ("FW") == null)
		{
			data.put ("FW", host);
			data.put ("Resource", host);
		}
		// A record flagged DROP_LOG is discarded before any other work is done.
		if ("true".equals ((String)data.get ("DROP_LOG")) ) {
			return null; //No I18N
		}
		handlePriority (data);
		handleProtocol (data);
		handleStatus (data);
		handleTime (data);
		String recordType = (String)data.get ("RECORD_TYPE");
		if ("mgmt".equals (recordType) ) {
			handleAdminLogs (data);
		} else if ( "vpn".equals ( recordType ) ) {
			// A connect record is only stored as a session, never returned.
			if ( handleVPNLogs (data, host) ) {
			    return null;//No I18N
			}
		} else if ( "webfilter".equals (recordType) ) {
			handleURLLogs (data);
		}       
		String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};  //No I18N
        strToInt ( strToInt , data );
        String[] strToLong = { "SENT", "RECEIVED","DURATION","RCVD"};
        strToLong ( strToLong, data);
        handleMail (data);
	 	// A record without SRC is dropped only after all other handling, so any session it opened
	 	// or closed stays changed.
	 	if ( data.get ( "SRC" ) == null ) {
	 	    return null;
	 	}          
		return data;
	}
	
	/**
	 * Reduces the severity modulo 8, e.g. 13 becomes "5". The parse sits before the try, so a
	 * non-numeric PRIORITY propagates its NumberFormatException to the caller.
	 */
	private void handlePriority (Hashtable data) {
	    String sev = (String)data.get ("PRIORITY");
	    if ( sev != null ) {
	        int priority = Integer.parseInt(sev);
	        try {
	            priority  = priority%8;
	            data.put ("PRIORITY",""+priority);
	        } catch ( Exception ex ) {}
	    }
	}
	
	/**
	 * Runs before strToInt, while DEST_PORT is still a String. A non-icmp protocol is lowercased
	 * and prefixed with the port, e.g. "TCP" with port 443 gives "443/tcp". The learn-me check
	 * runs after PROTOCOL is set.
	 */
	private void handleProtocol (Hashtable data) {
		String proto = (String)data.get ("L3_PROTOCOL");
		if ( proto != null ) {
			proto = proto.toLowerCase ();
			if ( !"icmp".equals (proto) ) { //No I18N
				String destPort = (String)data.get ("DEST_PORT");
				proto = destPort +"/"+proto; //No I18N
			}
			data.put ("PROTOCOL",proto);//No I18N
		}
		super.checkForLearnMe ( data );
	}
	
	private void handleStatus (Hashtable data) {
		String status = (String)data.get ("STATUS");//No I18N
		if ( status != null ) {
			status = status.toLowerCase ();
			if ("allow".equals (status) ) {
			    status = "permit"; //No I18N
			}
			data.put ("STATUS",status); //No I18N
		}
	}
	
	/**
	 * DATE, TIME and TIMEZONE are joined with no separators and parsed with the record's own
	 * DATE_FORMAT in English. If any part or the format is missing, or parsing fails, TIME becomes
	 * the current time, so TIME is always a Timestamp afterwards.
	 */
	private void handleTime (Hashtable data) {
		String dateString = new StringBuilder ().append ( (String)data.get ("DATE")).
			append ( (String)data.get ("TIME")).append ((String)data.get ("TIMEZONE")).toString ();
		String dateFormat = (String)data.get ("DATE_FORMAT");
		try {
		    SimpleDateFormat sdf = new SimpleDateFormat (dateFormat,Locale.ENGLISH);
			data.put ("TIME",new Timestamp (sdf.parse (dateString).getTime ()));
		} catch ( Exception ex ) {
			ex.printStackTrace ();
			LOGGER.log (java.util.logging.Level.FINER," Exception while parsing Kerio Firewall Date String :: {0} Date Format :: {1}",new Object[] { dateString,dateFormat } );
			data.put ("TIME",new Timestamp (System.currentTimeMillis ()));
		}
	}
	
	/**
	 * ACTION "opened" gives SUBTYPE 1 and "closed" gives 2; other actions get no SUBTYPE.
	 */
	private void handleAdminLogs ( Hashtable data ) {
		String action = (String)data.get ("ACTION");//No I18N
		if ( "opened".equals (action) ) { //No I18N
			data.put ("SUBTYPE", "1");//No I18N
		} else if ( "closed".equals ( action ) ) { //No I18N
			data.put ("SUBTYPE", "2");//No I18N
		}
	}
	
	private void handleURLLogs ( Hashtable data ) {
		String url = (String)data.get ("REQUEST");
		Matcher dstMatcher = pattern.matcher (url);
		if( dstMatcher.find () && dstMatcher.groupCount() >= 2 ) {
			String dest = dstMatcher.group ( 2 );
			data.put ("DEST", dest);
		}
	}
	
    private boolean handleVPNLogs (Hashtable data, String host ) {
    	String action = (String)data.get ("ACTION");
    	String resource = (String)data.get ("FW");
    	String user = (String)data.get ("USERNAME");
    	String vpnobjkey = user + (String)data.get ("SRC");
    	Map fwvpnMap = (Map)resourceMap.get (resource);
    	data.put ("VPN", "SSLVPN");
    	if ( data.get ( "PROTOCOL") == null ) {
    	    data.put ("PROTOCOL", "VPN");
    	}
    	if( data.get("DEST") == null ) {
    		data.put ("DEST", host);
    	}
    	data.put ("USER",user);
    	if ( "connected".equals (action) ) {
    		PIXVPNObject obj = new PIXVPNObject (data);
    		if ( fwvpnMap == null ) {
    			fwvpnMap = Collections.synchronizedMap (new FixedHashMap (1000) );
    			resourceMap.put (resource,fwvpnMap);
    		}
    		fwvpnMap.put (vpnobjkey,obj);
    		return true;
    	} else if ( "disconnected".equals (action) ) {
    	    if (fwvpnMap != null && fwvpnMap.containsKey (vpnobjkey) ) {
    			PIXVPNObject obj = (PIXVPNObject) fwvpnMap.remove (vpnobjkey);
    			if ( obj != null ) {
    			    long duration = 0;
    			    // The hour, minute and second fields, when present, give the duration; e.g. 1,
    			    // 2, 3 give 3723 seconds. Otherwise it is the time from session start to this
    			    // record's TIME in seconds, or 1 when the session has no start time.
    			    String duration_Hr = (String)data.get ("DURATION_HOUR");
    			    if ( duration_Hr != null ) {
    			        String duration_Min = (String)data.get ("DURATION_MIN");
    			        String duration_Sec = (String)data.get ("DURATION_SEC");
    			        duration = Integer.parseInt (duration_Hr) * 3600 + Integer.parseInt (duration_Min) * 60 + Integer.parseInt (duration_Sec);
    			    } else {
    			        Timestamp startTime = obj.getVPNTime ();
    			        if ( startTime == null ) {
    			            duration = 1;
    			        } else {
    			            duration = (((Timestamp)data.get ("TIME")).getTime () - startTime.getTime ())/1000l;
    			        }
    			    }
        			data.put ("DURATION", duration);
        			data.put ("AV_ID",obj.getactiveVpnId ());
    			}
    		}
    	}
    	return false;
    }
		
	public Map getLiveData (String resource) {	
		Map liveVPNUserMap = new TreeMap ();
		populateMasterVPNMap (resource,resourceMap,liveVPNUserMap);				
		return liveVPNUserMap;
	}
	
	private void populateMasterVPNMap ( String resource,Map vpnMap,Map liveVPNUserMap ) {
		Map vpnObjMap = (Map)vpnMap.get (resource);
		if ( vpnObjMap != null ) {
			// Iterating a synchronized map requires holding its lock, so concurrent inserts or
			// removals wait until the listing is done.
			synchronized (vpnObjMap) {
			Iterator itr = vpnObjMap.keySet ().iterator ();
			while ( itr.hasNext () ) {
				String key = (String)itr.next ();
				PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get (key);
				Timestamp time = vpnObj.getVPNTime ();
				liveVPNUserMap.put (time,vpnObj);
			}
			}
		}
	}
}
