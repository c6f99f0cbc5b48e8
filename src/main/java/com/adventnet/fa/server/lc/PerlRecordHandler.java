/*
 * Turns a pair of |**|-delimited key and value strings into a Hashtable and hands it to a
 * ParserEngineHandler loaded by class name. The handler's result is then written back out as a
 * |**|-delimited string, with a fixed field order per record type. The constructor also sets the
 * perlVM flag in PureFirewallConstants and as a system property.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.dc.ConsolidatorTask;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Logger;

public class PerlRecordHandler {
	private HashMap handlers = new HashMap();
	private String handlerclassName = null;
	/**
	 * Stays null with the no-argument constructor or if loading fails; unifyData then fails with a
	 * caught exception and returns "FAILED".
	 */
	private ParserEngineHandler handler;
	private static final Logger LOGGER = Logger.getLogger(PerlRecordHandler.class
            .getName());
	private static ConsolidatorTask ctask = new ConsolidatorTask();

	public PerlRecordHandler(String handlerclassName) {
		this.handlerclassName = handlerclassName;
		PureFirewallConstants.setPerlVM(true);
		System.setProperty("perlVM","true");
		if (this.handlerclassName != null) {
			try {
				// Needs an accessible no-argument constructor on a ParserEngineHandler class; any
				// failure is only printed, and the object is still created.
				Class handlerclass = Class.forName(handlerclassName);
				handler = (ParserEngineHandler) handlerclass.newInstance();
			} catch (Exception ex) {
				System.err
						.println( "[PerlRecordHandler] PerlRecordHandler cannot instantiate  Handler. Class is "+handlerclassName);
			}
		}
	}
	public PerlRecordHandler() {
		
	}

	/**
	 * Returns "" when the key and value counts differ or the handler returns null, and "FAILED" on
	 * any exception, such as null arguments or a missing handler.
	 */
	public String unifyData(String keys, String values)

	{
		try {
			Hashtable data = new Hashtable();
			// Regex for the literal delimiter |**|, with each special character escaped.
			String findPattern = "\\|\\*\\*\\|";

			// A negative limit keeps trailing empty strings, so an empty last value still lines up
			// with its key.
			String[] keysArray = keys.split(findPattern, -1);
			String[] valuesArray = values.split(findPattern, -1);
			
			if(keysArray.length != valuesArray.length)
			{
				System.err.println("Lengths not matched keys "+keysArray.length+" values "+valuesArray.length);
				return "";
			}

			for(int i=0;i<keysArray.length;i++)
			{
				if((keysArray[i]!=null) && (valuesArray[i]!=null))
				{
				
					data.put(keysArray[i], valuesArray[i]);
				}
			}
			
			// Called with a null context and "localhost" as the host.
			data = handler.recordParsed((ParserEngineContext)null, "localhost", data);
		
			return getRecordAsString(data);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "FAILED";
	}
	
	/**
	 * rtype must be an Integer: if it is missing, unboxing throws, which unifyData turns into
	 * "FAILED". A type other than 1, 2, 3 or 6 leaves keys null and yields "".
	 */
	private String getRecordAsString(Hashtable  data) {
		if (data == null) {
			return "";
		}

		StringBuffer sb =  new StringBuffer();
		
		int type = (Integer) data.get("rtype");
		String[] keys = null;
		String[] defaultValues =null;
		
		// field order and default values depend on the record type
		switch(type)
		{
		
		case 1:
		case 2:
					// Keys and defaults are paired by index, 39 each; the output loop indexes
					// defaults by the key position, so both arrays must keep the same length.
					String[] keys2 = new String[] { "RECORD_ID",   "FW",
							"LOG_FORMAT",  "FW_TYPE", "USER", "TIME", "PROTOCOL",
							"PRIORITY", "RECORD_TYPE", "SUBTYPE", "SRC","SRC_NAME" ,
							"SRC_PORT", "DEST" ,"DESTNAME" , "DEST_PORT", "DURATION", "REQUEST", "OPERATION",
							"STATUS", "FILENAME",  "SENT", "RECEIVED",
							"SENT_PKT","RECEIVED_PKT", 
							"STATUS_CODE","RULE", "EVENT_CODE",  
							"EVENT_TYPE", "MSG", "VPN","GATEWAY","VIRUS", "CATEGORY", "POLICY_ID",
							"SRC_INT", "DEST_INT", "TRAN_IP", "TRAN_PORT"};
					
					String[] defaultValues2 = new String[] {"0", "-"  , "WELF", "Unknown WELF" ,"-", "0", "-", "-", "-", "-", "-", "-", "0", "-", "-", "0",
							 "0", "-",  "-", "0", "-", "0", "0", "0", "0",
						     "0", "0",  "-", "-", "-", "-", "-", "-",  "-", "0", "0", "0",  "-", "0"};
		    
					keys = keys2;
					defaultValues = defaultValues2;
		    break;
		     case 3:
		     {
	            	// Same layout and defaults as types 1 and 2, but the key names differ, such as
	            	// RESOURCE, PRI and DST.
	            	String[] keys3 = new String[] { "RECORD_ID",  "RESOURCE",
							"LOG_FORMAT",  "FW_TYPE", "USER", "TIME", "PROTOCOL",
							"PRI", "RECORD_TYPE", "SUBTYPE", "SRC","SRCNAME" ,
							"SRC_PORT", "DST" ,"DSTNAME" , "DST_PORT", "DURATION", "REQUEST", "OP",
							"STATUS", "FILENAME",  "SENT", "RCVD",
							"SENT_PKT","RCVD_PKT", 
							"HTTPSTATUS","RULE", "EVENT_CODE",  
							"EVENT_TYPE", "MSG", "VPN","GATEWAY","VIRUS", "CATEGORY", "POLICY_ID",
							"SRC_INT", "DST_INT","TRAN_IP", "TRAN_PORT"};
					
					String[] defaultValues3 = new String[] {"0", "-"  , "WELF", "Unknown WELF" ,"-", "0", "-", "-", "-", "-", "-", "-", "0", "-", "-", "0",
							 "0", "-",  "-", "0", "-", "0", "0", "0", "0",
						     "0", "0",  "-", "-", "-", "-", "-", "-",  "-", "0", "0", "0",  "-", "0"};
		    
					keys = keys3;
					defaultValues = defaultValues3;
			 	break;
		     }
	    case 6:
	    	// 22 keys paired by index with 22 defaults.
	    	String[] keys1 = new String[] { "RECORD_ID","RESOURCE","TIME", "DURATION", "SRC", 
					"RESULT_CODE","STATUS_CODE","BYTES", "OPERATION", "REQUEST",
					"USERNAME", "HIERARCHY_CODE", "DEST", "CONTENT_TYPE", "EXTENSION", "TIMEOUT",
					"PROTOCOL", "RESULT", "SYSLOGIP", "SYSLOG_SERVER", "START_TIME", "LAST_UPDATE_TIME" };

			String[] defaultValues1 = new String[] {"0", "-", "0", "0","-", "-", "-", "0",
					"-", "-", "-", "-", "-", "-", "-", "0","-","-","-", "-","0", "0" };
			keys = keys1;
			defaultValues = defaultValues1;
			break;
	
		}
		if(keys != null && defaultValues != null)
		{
			for (int i = 0; i < keys.length; i++) {
				Object value = data.get(keys[i]);
				// Missing or empty values take the default, e.g. a type 1 record without SRC_PORT
				// writes "0".
				if (value == null || value.toString().equalsIgnoreCase("")) {
					value = defaultValues[i];
				}
				sb.append(value.toString());
				// Every field, including the last, is followed by the delimiter, so non-empty
				// output ends with |**|.
				sb.append("|**|");
			}
		}
		return sb.toString();
	}
}
