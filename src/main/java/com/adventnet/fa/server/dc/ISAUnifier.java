/*
 * Turns delimited firewall and web proxy log lines into keyed records, keeping one column layout
 * per sending host. A header record, one carrying DELIMITER, goes to identifyParams, which maps
 * each column name to a common field name and stores the column list, delimiter, time zone and
 * resource type in an ISAUtil under the host; records carrying the ISA key with no stored layout
 * get a fixed comma layout instead. Each later record goes through getRealData, which splits LOG
 * by that layout and then normalizes time, destination, protocol, numbers, VPN sessions, proxy
 * result codes and status in a fixed order. A host's header must therefore arrive before its data,
 * and after flushMemory records are dropped until a layout is stored again.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ad.UserMACHandler;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/*
 * Unifies ISA firewall and web proxy logs. The field names of each host's log
 * are taken from its header line (or a default CSV header) and mapped to the
 * common data point names.
 */
public class ISAUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(ISAUnifier.class.getName());

    /**
     * Resource type for layouts whose header has no request column; getRealData's proxy branch
     * runs only for TYPE1's value, 13.
     */
    private static final Integer TYPE2 = new Integer(12);
    private static final Integer TYPE1 = new Integer(13);
    /**
     * Default pattern for DATE and TIME joined with no separator, so a date like yyyy-MM-dd
     * followed by a time like HH:mm:ss parses as one string.
     */
    private String dateFormat = "yyyy-MM-ddHH:mm:ss";

    /**
     * Read once per instance; when it equals mssql, checkArgument does not double backslashes in
     * REQUEST.
     */
    private String dbType = System.getProperty("DBType", "mysql");
    
    /**
     * Lowercase status values that handleStatus treats as denials; STATUS is lowercased before the
     * lookup, so entries must stay lowercase.
     */
    private List statusCode =  Arrays.asList(new String[] {"13301", "blocked", "0xc004000d", "00x80074e23", "denied", "0xc0040014"});
    
    /**
     * Host to its ISAUtil layout (column names, delimiter, resource type, time zone, header line);
     * written by populateMemory and read for every data record.
     */
    private Hashtable htable = new Hashtable();
    
    /**
     * FW value to a map of SRC address to open VPN session object, filled on a successful
     * connection and emptied on disconnection.
     */
    private Map fwToVpnMap = new HashMap();

    /**
     * Host to the DATE_FORMAT sent with its header record, applied to later records that carry no
     * format of their own.
     */
    private Map hostDateFormats = new HashMap();

    private Pattern pattern = null;

    public ISAUnifier() {
	// Matches one literal backslash; checkArgument uses it to double each backslash.
	pattern = Pattern.compile("\\\\");
    }

    /*
     * This method is called with parsed data from the input stream.
     */
    @Override
    public Hashtable unifyData(String host, Hashtable data) {
	// A DELIMITER key marks a header record, which only defines the host's layout and produces no
	// output.
	if (data.get("DELIMITER") != null) {		
	    identifyParams(host, data);
	    return null;
	}	
	// Runs before getRealData so that a record from a host with no header can still find a layout.
	checkForISACSV(host, data);
	
	// False covers a missing layout or LOG, a discarded Establish record, and VPN records absorbed
	// into session state.
	if (!getRealData(host, data))
	    return null;	
	if(host!=null){
	    data.put("SYSLOGIP", host);
	}
	// Records with no source, or with a resource but no destination, are dropped.
	if (data.get("SRC") == null || (data.get("DEST") == null && data.get("RESOURCE") !=null)) {
	    return null;
	}
	checkArgument(data);
    	if (data.get("FW") == null && data.get("RESOURCE") != null) {
            data.put("FW", data.get("RESOURCE"));
        }    	
	return data;
    }
    
    /**
     * This method is used to check the argument, if it ends with "\"
     * Adds additional "\"
     * @param data Log Data
     */
    protected void checkArgument(Hashtable data) {
    	String req = (String)data.get("REQUEST");
    	if(req != null){
    		if(req.endsWith("\\") && !"mssql".equals(dbType) ){
    			// Every backslash is doubled, not only the trailing one: a\b\ becomes a\\b\\.
    			req = pattern.matcher(req).replaceAll("\\\\\\\\");
    			data.put("REQUEST", req);
    		}
    		// handleDest has already removed DEST_NAME and copied it into DEST, so in unifyData's
    		// flow the DEST value is prefixed: DEST host1 and REQUEST /index.html give
    		// host1/index.html.
    		if(req.startsWith("/")){
    			String dstName =  (String)data.get("DEST_NAME");
    			if(dstName == null) {
        			dstName =  (String)data.get("DEST");
        			req = dstName + req;
        		}
    		}
    		// Requests of 2500 characters or more are cut to their first 2400 plus an ellipsis,
    		// 2403 characters in all.
    		if(req.length() >= 2500){
    			req = req.substring(0, 2400) + "...";
    		}
    		data.put("REQUEST", req);
    	}
    	
    }
    
    private void checkForISACSV(String host,Hashtable data){
    		    	
    	    // Only records carrying the ISA key get the default layout, and an existing layout for
    	    // the host, from a header or an earlier default, is never replaced here.
    	    if (data.get("ISA") == null) {
    	    	return;
    	    }
    	    if (htable.get(host) != null) {
    	    	return;
    	    }
    	    // Column order for comma-separated records without a header; the names are already
    	    // common field names, so getDatabaseParam is not applied to them.
    	    List header = Arrays.asList(new String[] {"SRC", "USERNAME", "AGENT", "AUTHUSER", "DATE",
	    	    				"TIME", "SERVICENAME", "FW", "REFERER", "DEST_NAME", "DEST",
	    	    				"DEST_PORT", "DURATION", "SENT", "RECEIVED", "PROTOCOL", "L3PROTOCOL", 
	    	    				"OPERATION", "REQUEST", "MIME", "RESULT_CODE", "STATUS",
	    	    				"S_CACHE_INFO", "RULE", "FILTERINFO", "CS-NETWORK", "SC-NETWORK", "ERROR-INFO",
	    	    				"ACTION", "GMTLOGTIME", "AUTHENTICATIONSERVER"});
    	    Vector defHeader = new Vector(header);
    	    // TYPE1 sends these records down the proxy branch; no time zone or header line is
    	    // stored, so getHeader returns null for this host.
    	    populateMemory(host, defHeader, ",", TYPE1, null, null);
    	
    	
    }

	private boolean getRealData(String host, Hashtable data) {
		ISAUtil utilObj = (ISAUtil) htable.get(host);	
		if (utilObj == null) {
		    return false;
		}
		String log = (String) data.remove("LOG");
		if(log == null){
		    return false;
		}
		if(utilObj.getDelimiter() == null){
			return false;
		}
		// The delimiter is used as a regex followed by +, so a run of delimiters counts as one
		// split point and an empty column yields no token.
		String[] tokens = log.split(utilObj.getDelimiter() + "+");
		int keyLocation = 0;
		StringBuffer multiParam = new StringBuffer();
		// A quoted value split by the delimiter is rebuilt from its pieces without the delimiter:
		// tokens "New and York" become NewYork. The key index advances only once a value is
		// complete.
		for (int i=0; i < tokens.length; i++) {
				String param = tokens[i];
				String key = null;
				if(param.startsWith("\"") && param.endsWith("\"")){
					param = getTrimmedData(param);
				}else{
					if(param.startsWith("\"")){
    					multiParam.append(getTrimmedData(param));
    					continue;
    				}
    				if(param.endsWith("\"")){
    					multiParam.append(getTrimmedData(param));
    					param = multiParam.toString();
    				}else if(multiParam.length() >0 ){
    					multiParam.append(param);
    					continue;
    				}else{
    					param = getTrimmedData(param);
    				}
				}				
				// Values beyond the layout's column count are ignored.
				if(utilObj.getParameters().size() <= keyLocation) {
					continue;
				}
				key = (String) utilObj.getParameters().get(keyLocation);
				keyLocation++;
				multiParam = new StringBuffer();
				// Blank values are not stored but still use up their key.
				if (key != null && param != null && param.trim().length() != 0) {
					data.put(key, param);
				}
		}

		String action = (String) data.get("ACTION");
		// Records whose ACTION is Establish or whose STATUS is 0xc0040041 are discarded.
		if ("Establish".equalsIgnoreCase(action) || "0xc0040041".equals(data.get("STATUS"))) {
			return false;
		}
		data.put("rtype", utilObj.getResourceType());
		data.put("FW_TYPE", "ISA");
		data.put("LOG_FORMAT", "ISA");
		// The host's format is put into the record only for handleTime and removed right after, so
		// it does not travel downstream; a format already in the record takes precedence.
		String hostFormat = (String) hostDateFormats.get(host);
		boolean addedFormat = hostFormat != null && data.get("DATE_FORMAT") == null;
		if (addedFormat) {
			data.put("DATE_FORMAT", hostFormat);
		}
		handleTime(data, utilObj.getTZ());
		if (addedFormat) {
			data.remove("DATE_FORMAT");
		}
		// Order matters: handleProtocol reads DEST_PORT as a string before handleStrings converts
		// it, and handleStatus runs last so that it sees the Proxy flag set in the proxy branch.
		handleDest(data);
		handleProtocol(data);		
		handleStrings(data);		
		checkForLearnMe(data);
		// The s-ip value replaces FW only when no firewall is cached under the host plus _PROXY; a
		// missing or dash FW then falls back to the sending host. FW must be settled here because
		// the VPN session map is keyed by it.
		if (data.get("FW_IP") != null) {
		    if (LaCacheManager.getInstance().getFirewallId(host+"_PROXY") == null) {
		    	data.put("FW", data.get("FW_IP"));
		    }
		}
		String fw = (String)data.get("FW");
		if (fw == null || "-".equals(fw)) {
		    data.put("FW", host);
		}
		// getDatabaseParam passes this column name through unchanged. Successful Connection opens
		// a session and drops the record, Terminate adds to it, Denied is tagged, Disconnection
		// closes it, and any other VPN action drops the record.
		if (data.get("source network") != null) {
		    String sourceNetwork = (String)data.get("source network");
		    if (sourceNetwork.indexOf("VPN") > -1) {
		    	data.put("li", "1");
			    if ("Successful Connection".equalsIgnoreCase(action)) {
			    	addVPNObject(data, host);
				return false;
			    }
			    else if ("Terminate".equalsIgnoreCase(action)) {
			    	handleDataLog(data, host);
			    }			    
			    else if ("Denied".equalsIgnoreCase(action)) {
				data.put("VPN", "ISAVPN");
				data.put("SUBTYPE", "7");
			    }
			    else if ("Disconnection".equalsIgnoreCase(action)) {
				removeVPNObject(data, host);
			    } else {
				return false;
			    }
		    }		    
		}
		// The Long casts below expect handleStrings to have already converted SENT and RECEIVED;
		// SENT 300 and RECEIVED 1200 give BYTES 1500.
		if (utilObj.getResourceType().intValue() == 13) { //Proxy
		    handleObjectSource(data);
		    Long temp = (Long)data.get("SENT");
		    long bytes = 0;
		    if (temp != null)
		    	bytes = temp.longValue();
		    temp = (Long)data.get("RECEIVED");
		    if (temp != null)
		    	bytes = bytes + temp.longValue();
		    data.put("BYTES", new Long(bytes));
		    // FW gw1 becomes RESOURCE and FW gw1_PROXY.
		    data.put("RESOURCE",data.get("FW") + "_PROXY");
		    data.put("FW", data.get("RESOURCE"));
		    String tempStatus = (String)data.get("STATUS");
		    if(tempStatus != null)
		    {
			   data.put("STATUS_CODE",tempStatus);
		    }
		    if("-".equals(data.get("VIRUS")))
		    {
			  data.remove("VIRUS");
		    }
		    populateSquidCodes(data);
		    // This flag keeps handleStatus from rewriting STATUS for proxy records.
		    data.put("Proxy", "true");
		    // Configure user-IP integration
		    boolean isUnManagedDevice = FirewallLicenseManager.getInstance().isUnManagedDevice((String)data.get("RESOURCE"));
		    // User-to-address data is passed on only for managed devices, with the setting at 1, a
		    // configured server and a USERNAME other than a dash.
		    if (!isUnManagedDevice && FirewallConstants.getUserIPConfigValue() == 1) {
			   UserMACHandler proxyHandler = FirewallConstants.getUserMACHandlerInstance();
			   if (proxyHandler.isConfiguredServer((String)data.get("RESOURCE")) && !"-".equals(data.get("USERNAME"))) {
				proxyHandler.putData((String)data.get("RESOURCE"),(String)data.get("SRC"), (String)data.get("USERNAME"));
			   } 
		    }
		    
		}

		handleStatus(data);		
		assignDuration(data);
		return true;
    }    
    
    /**
     * Moves the DEST_NAME value, when present and not "-", into DEST and then
     * lets the parent handle the destination.
     */
    @Override
    protected void handleDest(Hashtable data) {
		String destName = (String)data.remove("DEST_NAME");		
		try{
			if(destName == null){
				return;
			}
			if(destName.equals("-")){
				return;
			}
			data.put("DEST", destName);
		}finally{
			// The finally block makes the parent run on every path, including the early returns
			// for a missing or dash name.
			super.handleDest(data);
		}
	}

    /*
     * Builds the list of fields of the host's log from its header line
     */
    private void identifyParams(String host, Hashtable data) {
		String delimiter  = (String)data.get("DELIMITER");
		String log        = (String)data.remove("LOG");
		String headerLog  = (String)data.remove("HEADER");
		if(log == null || headerLog == null) {
			return;
		}
		if (data.get("DATE_FORMAT") != null) {
			// Kept per host so later data records, which carry no format, can still be parsed.
			hostDateFormats.put(host, data.get("DATE_FORMAT"));
		}
		LOGGER.log(Level.INFO, " ISAUNIFIER IMPORTANT DELIMITER RESULT ::: {0} :: Log :::  {1}" ,new Object[] {delimiter, log});
		Vector parameters = new Vector();
		// Here LOG holds the header's column names, split on the plain delimiter without the +
		// used for data.
		String[] tokens = log.split(delimiter);
		String tz = (String)data.get("TZ");
		for (int i=0; i < tokens.length; i++) {
		    String param = tokens[i];		    		    
		    parameters.add(getDatabaseParam(param));
		}
		Integer TYPE;
		// A request column (cs-uri or Object name) found past index 1 marks the layout as TYPE1,
		// the proxy type; otherwise it is TYPE2.
		if(log.indexOf("cs-uri") > 1 ||  log.indexOf("Object name") > 1){
			TYPE = TYPE1;
		}else{
			TYPE = TYPE2;
		}
		populateMemory(host, parameters, delimiter, TYPE, tz, headerLog);

    }

	/**
	 * Replaces any earlier layout for the host, so a new header takes effect from the next record.
	 */
	private void populateMemory(String host, Vector parameters, String delimiter, Integer TYPE, String tz, String headerLog) {
		ISAUtil utilObj = new ISAUtil();
		utilObj.setParameters(parameters);
		utilObj.setDelimiter(delimiter);
		utilObj.setResourceType(TYPE);
		utilObj.setHeaderLog(headerLog);
		utilObj .setTZ(tz);
		htable.put(host, utilObj);
		LOGGER.log(Level.INFO," ISAUNIFIER PARAMETERS ::: {0} :: SIZE :::  {1} TYPE={2}", new Object[]{parameters, parameters.size()+"", TYPE});
	}

	private String getDatabaseParam(String param) {
		// Quotes are stripped first; the first matching rule wins and unknown names are returned
		// as they stand, e.g. source network, which getRealData checks for VPN records.
		String result = getTrimmedData(param);

		if (result.equalsIgnoreCase("date")) {
			return "DATE";
		}

		if (result.equalsIgnoreCase("time")) {
			return "TIME";
		}

		if (result.equalsIgnoreCase("localtime")) {
		    return "LOCAL_TIME";
		}

		if(result.equalsIgnoreCase("s-object-source") || result.equalsIgnoreCase("Object source") || result.equalsIgnoreCase("s-action")) {
			return "RESULT_CODE";
		}

		// Interface in exact case maps to STATUS, while lowercase interface below maps to
		// INTERFACE.
		if(result.equalsIgnoreCase("sc-status") || result.equalsIgnoreCase("Result Code") || result.equalsIgnoreCase("filter-rule")
				|| result.equals("Interface") || result.equalsIgnoreCase("status")) {
			return "STATUS";
		}
		
		if(result.equals("interface") || result.equalsIgnoreCase("Interface IP address")) {
			return "INTERFACE";
		}

		if(result.equalsIgnoreCase("Proxy name") || result.equalsIgnoreCase("computer") || result.equalsIgnoreCase("s-computername")  || result.equalsIgnoreCase("Computer name")) {
			return "FW";
		}

		
		if(result.equalsIgnoreCase("s-ip")) {
			return "FW_IP";
		}
		
		if(result.equalsIgnoreCase("c-ip") || result.equalsIgnoreCase("Client IP") || result.equalsIgnoreCase("source-ip") || result.equalsIgnoreCase("Source IP") || result.equalsIgnoreCase("source")) {
			return "SRC";
		}

		if(result.equalsIgnoreCase("r-ip") || result.equalsIgnoreCase("destination-ip") || result.equalsIgnoreCase("Destination IP") || result.equalsIgnoreCase("destination")) {
			return "DEST";
		}

		if(result.equalsIgnoreCase("cs-protocol") || result.equalsIgnoreCase("Protocol name") || result.equalsIgnoreCase("application protocol") || result.equalsIgnoreCase("cs-uri-scheme") ) {
			return "PROTOCOL";
		}

		if(result.equalsIgnoreCase("cs-uri") || result.equalsIgnoreCase("Object name") || result.equalsIgnoreCase("cs-uri-path")) {
			return "REQUEST";
		}

		if(result.equalsIgnoreCase("s-port") || result.equalsIgnoreCase("Source Port") || result.equalsIgnoreCase("param#1")) {
			return "SRC_PORT";
		}

		if(result.equalsIgnoreCase("r-port") || result.equalsIgnoreCase("param#2") || result.equalsIgnoreCase("Destination port") || result.equalsIgnoreCase("cs-uri-port")) {
			return "DEST_PORT";
		}

		if(result.equalsIgnoreCase("rule") || result.equalsIgnoreCase("rule#1") || result.equalsIgnoreCase("rule#2") || result.equalsIgnoreCase("Rule #2") || result.equalsIgnoreCase("Rule #1")) {
			return "RULE";
		}

		if(result.equalsIgnoreCase("time-taken") || result.equalsIgnoreCase("Processing time") || result.equalsIgnoreCase("connection time")) {
			return "DURATION";
		}
		if(result.equalsIgnoreCase("cs-bytes") || result.equalsIgnoreCase("Bytes sent")) {
			return "SENT";
		}
		if(result.equalsIgnoreCase("sc-bytes") || result.equalsIgnoreCase("Bytes received")) {
			return "RECEIVED";
		}
		if(result.equalsIgnoreCase("s-operation") || result.equalsIgnoreCase("Operation") || result.equalsIgnoreCase("cs-method")) {
			return "OPERATION";
		}
		
		if(result.equalsIgnoreCase("cs-username") || result.equalsIgnoreCase("Client user name") || result.equalsIgnoreCase("username")) {
			return "USERNAME";
		}		
		if(result.equalsIgnoreCase("r-host") || result.equalsIgnoreCase("Destination name") || result.equalsIgnoreCase("cs-host")) {
			return "DEST_NAME";
		}		

		if(result.equalsIgnoreCase("connectionid") || result.equalsIgnoreCase("Connection ID")) {
			return "CONNECTION_ID";
		}
		if(result.equalsIgnoreCase("sc-authenticated") || result.equalsIgnoreCase("Authorization status") || result.equalsIgnoreCase("Authentication status")) {
			return "AUTH_USER";
		}
		
		// A bare protocol column maps to L3PROTOCOL, unlike Protocol name above, which maps to
		// PROTOCOL.
		if(result.equalsIgnoreCase("cs-transport") || result.equalsIgnoreCase("protocol") || result.equalsIgnoreCase("Transport") || result.equalsIgnoreCase("IP Protocol")) {
			return "L3PROTOCOL";
		}
		
		if(result.equalsIgnoreCase("s-hierarchy")) {
			return "HIERARCHY_CODE";
		}
		
		if(result.equalsIgnoreCase("action")) {
			return "ACTION";
		}
		
		if(result.equalsIgnoreCase("URL Category") || result.equalsIgnoreCase("UrlCategory") || result.equalsIgnoreCase("cs-categories") || result.equalsIgnoreCase("cs-category")) {
			return "CATEGORY";
		}
		
		if(result.equalsIgnoreCase("x-virus-id")) {
			return "VIRUS";
		}
			
		
		return result;
	}
    
    
    /*
     * Combine the destination port and the L3 protocol
     */
    protected void handleProtocol(Hashtable data) {
		String destPort = (String)data.get("DEST_PORT");
		String l3Protocol = (String)data.get("L3PROTOCOL");
		// Both values are needed; DEST_PORT 443 with L3PROTOCOL TCP gives PROTOCOL 443/TCP, and
		// TCP is kept under L3_PROTOCOL.
		if (destPort == null || l3Protocol == null) {
			return;
		}
		data.put("L3_PROTOCOL", l3Protocol);
		data.put("PROTOCOL" , destPort+"/"+l3Protocol);
    }    
    /*
     * Create java timestamp from date and time field
     */
    protected void handleTime(Hashtable data, String tz) {
		String date        = (String)data.get("DATE");
		String time        = (String)data.get("TIME");
		String localtime   = (String)data.get("LOCAL_TIME");

		SimpleDateFormat sdf =null;
		
		String temp = (String)data.get("DATE_FORMAT");
		if(temp!=null){
			sdf = new SimpleDateFormat(temp);		
		} else {
			sdf = new SimpleDateFormat(dateFormat);
		}
		// Parsing uses the JVM default zone unless the pattern itself reads a zone.
		sdf.setTimeZone(TimeZone.getDefault());
		if (localtime != null) {
		    // A bracketed value loses its first and last characters.
		    if (localtime.startsWith("[")) {
		    	localtime = localtime.substring(1, localtime.length()-1);
		    }
		    try {
		    	data.put("TIME", new java.sql.Timestamp(sdf.parse(localtime).getTime()));
		    }catch(Exception exp) {
		    	exp.printStackTrace();
		    	// An unparsable time falls back to the current time instead of rejecting the
		    	// record.
		    	data.put("TIME", new Timestamp(System.currentTimeMillis()));
		    }		    
		    return;
		}
		if(time != null && date != null) {
		    try {
		    	if (tz != null) {
		    	    // DateFormat.parse(String) may stop before the end of the text, so with a
		    	    // pattern lacking a zone letter the appended tz is ignored.
		    	    data.put("TIME", new Timestamp(sdf.parse(date+time+tz).getTime()));
		    	} else {
		    	    data.put("TIME", new Timestamp(sdf.parse(date+time).getTime()));
		    	}
		    }
		    catch(Exception ex) {
		    	ex.printStackTrace();
		    	data.put("TIME", new Timestamp(System.currentTimeMillis()));
		    }
		    // With no LOCAL_TIME and not both DATE and TIME, TIME keeps whatever was parsed.
		    return;
		}
    }

    /*
     * Numeric fields are converted from strings; "-" becomes 0.
     */
    protected void  handleStrings(Hashtable data) {
		// A dash in a port or byte field becomes 0 before strToInt and strToLong run on the same
		// keys.
		String[] strToInt = new String[]{"SRC_PORT", "DEST_PORT"};
		
		for(int i=0; i<=1; i++){
			String k = (String)data.get(strToInt[i]);
			if (k != null) {
				if (k.compareTo("-")==0) {
					data.put(strToInt[i], new Long(0));
				}
			}
		}
		
		strToInt(strToInt, data);
		
		String[] strToLong = new String[]{"SENT", "RECEIVED", "STATUS_CODE"};
			
		for(int i=0; i<=2; i++){
			String k1 = (String)data.get(strToLong[i]);
			if (k1 != null) {
				if (k1.compareTo("-")==0) {
					data.put(strToLong[i], new Long(0));
				}
			}
		}
		
		strToLong(strToLong, data);
		
    }

    protected void assignDuration(Hashtable data) {
		String elapsed = (String)data.get("DURATION");
		// Milliseconds become whole seconds by integer division, with at least 1: 2500 gives 2 and
		// 400 gives 1. A non-numeric value such as a dash becomes 0.
		if (elapsed != "0" && elapsed != null) {
			try	{
				//values are in milli seconds
				int d = Integer.parseInt(elapsed);
				long duration = d / 1000;
				if (duration == 0) {
				    duration = 1;
				}
				data.put("DURATION", new Long(duration));
			} catch(Exception ee)  {
				LOGGER.log(Level.FINER, " EXCEPTION WHILE PARSING DURATION TIME {0}", new Object[] {elapsed});
				data.put("DURATION", new Long(0));
			}
		}
    }
   
   private String getData(String key, Hashtable data) {
		String value = (String)data.get(key);
		if (value == null) {
		    return null;
		}
		return getTrimmedData(value);
    }

    protected void handleStatus(Hashtable data) {
		String statusvalue = (String)data.get("STATUS");
		String action = (String)data.get("ACTION");
		// Applies only to records without the Proxy flag set by getRealData's proxy branch.
		if (statusvalue != null && data.get("Proxy") == null) {
			statusvalue = statusvalue.toLowerCase();
			if (statusCode.contains(statusvalue) || "Denied".equals(action)) {
			    data.put("STATUS", "deny");
			    data.put("li", "1");
			    String r = (String)data.get("RULE");
			    // A missing or dash rule, or one containing None, is named default.
			    if (r == null || r.equals("-")  || (r!=null && (r.indexOf("None")>-1 ))) {
					data.put("RULE","default");
			    }				    
			}
			else if (statusvalue.compareTo("0xc004002a")==0) {
			    data.put("TYPE", "attack");
			    data.put("li", "1");
			    data.put("VIRUS", "FWX_E_SYN_ATTACK_START");
			}
			else if (statusvalue.compareTo("0xc004002b")==0) {
			    data.put("TYPE", "attack");
			    data.put("li", "1");
			    data.put("VIRUS", "FWX_E_SYN_ATTACK_END");
			}
			else if (statusvalue.compareTo("0xc004001c")==0) {
			    data.put("TYPE", "attack");
			    data.put("li", "1");
			    data.put("VIRUS", "FWX_E_LAND_ATTACK_DROPPED");
			}			
			else{
				data.put("STATUS", "permit");
			}
		}
    }

    /*
     * This function is used for proxy logs. The Result Code values have to be mapped to 
     * those corresponding to squid logs. This function does that job.
     */
    protected void handleObjectSource(Hashtable data) {
		try {
	    	String objectSource = (String)data.get("RESULT_CODE");
	    	String action = (String)data.get("ACTION");
	    	String L3P = (String)data.get("L3PROTOCOL");
	    	// Denied in ACTION wins over the object source, and UDP with Cache gives UDP_HIT; an
	    	// unknown source leaves RESULT_CODE as parsed.
	    	if (action != null  && action.indexOf("Denied") > -1) {
	    	    data.put("RESULT_CODE", "TCP_DENIED");
	    	    return;
	    	}
	    	if ("udp".equalsIgnoreCase(L3P) && "Cache".equals(objectSource)) {
	    	    data.put("RESULT_CODE", "UDP_HIT");
	    	    return;
	    	}
	    	if("Cache".equals(objectSource)) {
	    	    data.put("RESULT_CODE", "TCP_HIT");
	    	    return;
	    	}
	    	if("Inet".equals(objectSource)) {
	    	    data.put("RESULT_CODE", "TCP_MISS");
	    	    return;
	    	}
	    	if("NotModified".equals(objectSource)) {
	    	    data.put("RESULT_CODE", "TCP_REFRESH_HIT");
	    	    return;
	    	}
	    	if("NVCache".equals(objectSource)) {
	    	    data.put("RESULT_CODE", "TCP_SWAPFAIL");
	    	    return;
	    	}
	    	if("Vcache".equals(objectSource)) {
	    	    data.put("RESULT_CODE", "TCP_IMS_HIT");
	    	    return;
	    	}
	    	if("VFInet".equals(objectSource)) {
	    	    data.put("RESULT_CODE", "TCP_REFRESH_MISS");
	    	    return;
	    	}
	    	
		} catch(NullPointerException e) {
		    e.printStackTrace();
		}
    }

    @Override
    public void flushMemory(String host) {
    	// Only the layout is dropped; the host's date format and VPN sessions remain.
    	htable.remove(host);    	
    }

    @Override
    public  String  getHeader(String host) {
		// Null for a host with no layout or with the default comma layout, which stores no header
		// line.
		ISAUtil util = (ISAUtil) htable.get(host);
		if (util != null) {
		    return util.getHeaderLog();
		}
		return null;
    }
    
    private String getTrimmedData(String value) {
	// Removes every double quote anywhere in the value, then trims.
	value = value.replaceAll("\"","");
	value = value.trim();
	return value;
    }
    
    private void addVPNObject(Hashtable data, String host) {
	try {
	    // The session is built from the whole record, then keyed by FW and SRC; a later connection
	    // from the same SRC replaces it. Errors are printed and the record is still dropped by the
	    // caller.
	    String resource = (String)data.get("FW");
	    String user = (String)data.get("USERNAME");
	    String src = (String)data.get("SRC");	    	    
	    PIXVPNObject vpnObj = new PIXVPNObject(data);
	    vpnObj.setResource(resource);
	    vpnObj.setUser(user);
	    Map vpnObjMap = (Map)fwToVpnMap.get(resource);
	    if (vpnObjMap == null) {
		vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
		fwToVpnMap.put(resource, vpnObjMap);
	    }
	    data.remove("VPN");
	    vpnObjMap.put(src, vpnObj);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    private void handleDataLog(Hashtable data, String host) {
	// Terminate record: traffic is added to the open session, its TRAN_IP is kept, and the
	// session's user is copied onto the record; without a session only the VPN tag is set.
	data.put("VPN", "ISAVPN");
	String resource = (String)data.get("FW");
	String src = (String)data.get("SRC");
	Map vpnObjMap = (Map)fwToVpnMap.get(resource);
	if (vpnObjMap != null) {
	    PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(src);	
	    if (vpnObj != null) {
		aggregateSentAndRcvd(vpnObj, data);
		String tranIP = (String)data.get("TRAN_IP");
		if (tranIP != null) {
		    vpnObj.setTranIp(tranIP);
		}
		String user = vpnObj.getUser();
		if (user != null) {
		    data.put("USERNAME", user);
		}
	    }
	}
    }

    private void removeVPNObject(Hashtable data, String host) {
	try {
	    // Closes the session and copies its totals and TRAN_IP onto the record; RECEIVED is copied
	    // only when sent bytes are known.
	    data.put("VPN", "ISAVPN");
	    data.remove("DEST");
	    String resource = (String)data.get("FW");
	    String user = (String)data.get("USERNAME");
	    String src = (String)data.get("SRC");
	    Map vpnObjMap = (Map)fwToVpnMap.get(resource);
	    if (vpnObjMap != null) {
		PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(src);	   
		if (vpnObj != null) {
		    if (vpnObj.getSentBytes() != null) {
			data.put("SENT", vpnObj.getSentBytes());
			data.put("RECEIVED", vpnObj.getRcvdBytes());
		    }
		    if (vpnObj.getTranIp() != null) {
			data.put("TRAN_IP", vpnObj.getTranIp());
		    }
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Left empty; getRealData's proxy branch passes user and source address to UserMACHandler
     * itself.
     */
    @Override
    protected void handleUserIPIntegration(String host, Hashtable data) {
    }
}
