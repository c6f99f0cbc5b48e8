/*
 * Unifies Check Point logs that arrive as delimited text whose column layout is announced
 * separately for each sending host. A record carrying DELIMITER is a header. Its LOG line is split
 * into column names, which are mapped to internal field names and stored with the delimiter under
 * the host; the header itself produces no output. Later records from that host have LOG split the
 * same way, with values assigned by position. Status and attack fields are then normalized and the
 * LEA unifier's processing applied. A data record from a host with no stored header is dropped, so
 * the header must arrive first.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unifies Checkpoint Logs
 */
public class CheckPointUnifier extends LEALogUnifier 
{

	private static final Logger LOGGER = Logger.getLogger(CheckPointUnifier.class.getName());

	private static final Integer TYPE = new Integer(2);
	/**
	 * The date and time columns are concatenated with no separator before parsing, which is why
	 * the pattern has nothing between year and hour.
	 */
	private String DATE_FORMAT = "ddMMMyyyyHH:mm:ss";

	/**
	 * Column-name lists per host, written by identifyParams and read by getRealData; they last for
	 * the life of the instance.
	 */
	private Hashtable cpFirewalls = new Hashtable();
	/**
	 * The delimiter for each host, stored together with its cpFirewalls entry; String.split treats
	 * it as a regular expression.
	 */
	private Hashtable delimiters = new Hashtable();
	
	private Pattern urlPattern = null;

	/**
	 * Constructor
	 */
	public CheckPointUnifier()
	{
		super();
		urlPattern = Pattern.compile("resource:\\s(\\S*);");
	}

	/**
	 * Actual method that performs the core functionality
	 * @param host IP address from which the syslog was sent
	 * @param data The actual raw data as Hashtable
	 * @return Hashtable with unified data 
	 */
	@Override
	public Hashtable unifyData(String host, Hashtable data) 
	{
		if(data.get("DELIMITER") != null){
			identifyParams(host, data);
			return null;
		}
		if(!getRealData(host, data)){
			return null;
		}
		return super.unifyData(host, data);
	}
	
	/**
	 * LOG is removed even when false is returned. Tokens past the stored columns are ignored, and
	 * blank values leave their key unset: "a;;c" with columns X, Y, Z sets X=a and Z=c only.
	 */
	private boolean getRealData(String host, Hashtable data)
	{
		String delimiter = (String)delimiters.get(host);
		Vector parameters = (Vector)cpFirewalls.get(host);

		String log = (String)data.remove("LOG");
		if(log == null){
			return false;
		}
		if(delimiter == null) {
			return false;
		}
		String[] tokens = log.split(delimiter);
		for(int i=0; i< tokens.length;i++){
			String value = (String)getTrimmedData(tokens[i]);
			if(parameters.size() > i){
				String key = (String)parameters.get(i);
				if(key != null && value != null && value.trim().length() != 0){
					data.put(key, value);
				}
			}
		}
		// An ATTACK field takes precedence, and status is then not normalized at all.
		if(data.get("ATTACK") != null){
			 data.put("EVENT_TYPE",PureFirewallConstants.ATTACK_LOG);
		}else if(data.get("STATUS") != null)
		{
			String status = (String)data.get("STATUS");
			if("Accept".equalsIgnoreCase(status)){
				 data.put("STATUS","permit");
			}else if("dropreject".indexOf(status.toLowerCase()) > -1){
				 data.put("STATUS","deny");
				 data.put("EVENT_TYPE",PureFirewallConstants.FIREWALL_DENIED_LOG);
			}else if(status.equalsIgnoreCase("block")){
				data.put("STATUS", "deny");
			}
		}
		identifyURL(data);
		// For URL Filtering entries the Application / Site column is discarded; the Matched
		// Category value moves to CATEGORY only when a REQUEST exists and is discarded otherwise.
		if("URL Filtering".equals(data.get("FW_TYPE"))){
			data.remove("TRAN_PORT");
			Object cat = data.remove("POLICY_ID");
			if(data.get("REQUEST") != null){
				data.put("CATEGORY", cat);
			}
		}
		return true;
	}

	private void identifyURL(Hashtable data){
		String message = (String)data.get("MSG");
		if(message == null){
			return;
		}
		Matcher m = urlPattern.matcher(message);
		if(m.find()){
			String url = m.group(1);
			data.put("REQUEST",url);
		}
	}

	/**
	 * A new header replaces any earlier column list and delimiter for that host; the header
	 * records themselves never reach super.unifyData.
	 */
	private void identifyParams(String host, Hashtable data)
	{

		String delimiter = (String)data.get("DELIMITER");
		if(delimiter == null) {
			return;
		}
		String log = (String)data.remove("LOG");
		if(log == null){
			return;
		}
		LOGGER.log(Level.INFO, " IMPORTANT DELIMITER RESULT ::: {0} :: Log :::  {1}", new Object[]{delimiter, log});
		Vector parameters = new Vector();

		String[] tokens = log.split(delimiter);
		for(int i=0; i< tokens.length;i++){
			String param  = tokens[i];
			parameters.add(getDatabaseParam(param));
		}
		cpFirewalls.put(host, parameters);
		delimiters.put(host, delimiter);
		LOGGER.log(Level.INFO, " PARAMETERS ::: {0} :: SIZE :::  {1}", new Object[]{parameters, parameters.size()+""});
	}
	
	/**
	 * The lookup is case-insensitive, and several aliases share one field, so "user" and "vpn
	 * user" both map to USERNAME. Unknown names are kept as the quote-stripped header text.
	 */
	private String getDatabaseParam(String param)
	{
		String result = getTrimmedData(param);
		if(result.equalsIgnoreCase("date")) {
			return "DATE";
		}else if(result.equalsIgnoreCase("time")) {
			return "TIME";
		}else if(result.equalsIgnoreCase("orig") || result.equalsIgnoreCase("origin")) {
			return "FW";
		}else if(result.equalsIgnoreCase("type")) {
			return "TYPE";
		}else if(result.equalsIgnoreCase("action")) {
			return "STATUS";
		}else if(result.equalsIgnoreCase("alert")) {
			return "ALERT";
		}else if(result.equalsIgnoreCase("i/f_name") || result.equalsIgnoreCase("i/f_name")) {
			return "INTERFACE";
		}else if(result.equalsIgnoreCase("i/f_dir")) {
			return "IF_DIRECTION";
		}else if(result.equalsIgnoreCase("product")) {
			return "FW_TYPE";
		}else if(result.equalsIgnoreCase("src") || result.equalsIgnoreCase("source")) {
			return "SRC";
		}else if(result.equalsIgnoreCase("dst") || result.equalsIgnoreCase("destination")) {
			return "DEST";
		}else if(result.equalsIgnoreCase("proto") || result.equalsIgnoreCase("protocol")) {
			return "PROTOCOL";
		}else if(result.equalsIgnoreCase("rule name")) {
			return "RULE_NAME";
		}else if(result.equalsIgnoreCase("service")) {
			return "SERVICE";
		}else if(result.equalsIgnoreCase("s_port") || result.equalsIgnoreCase("Source Port")) {
			return "SRC_PORT";
		}else if( result.equalsIgnoreCase("rule") ) {
			return "RULE";
		}else if( result.equalsIgnoreCase("bytes") ) {
			return "BYTES";
		}else if( result.equalsIgnoreCase("elapsed") ) {
			return "DURATION";
		}else if( result.equalsIgnoreCase("client_inbound_bytes") || result.equalsIgnoreCase("Client Inbound Bytes") ) {
			return "CLIENT_INBOUND_BYTES";
		}else if( result.equalsIgnoreCase("client_outbound_bytes") || result.equalsIgnoreCase("Client Outbound Bytes") ) {
			return "CLIENT_OUTBOUND_BYTES";
		}else if( result.equalsIgnoreCase("server_inbound_bytes") || result.equalsIgnoreCase("Server Inbound Bytes") ) {
			return "SERVER_INBOUND_BYTES";
		}else if( result.equalsIgnoreCase("server_outbound_bytes") || result.equalsIgnoreCase("Server Outbound Bytes") ) {
			return "SERVER_OUTBOUND_BYTES";
		}else if(result.equalsIgnoreCase("Attack Info")) {
			return "ATTACK_INFO";
		}else if(result.equalsIgnoreCase("attack") || result.equalsIgnoreCase("Attack Name")) {
			return "ATTACK";
		}else if(result.equalsIgnoreCase("user")) {
			return "USERNAME";
		}else if(result.equalsIgnoreCase("message") || result.equalsIgnoreCase("Information")) {
			return "MSG";
		}else if(result.equalsIgnoreCase("vpn feature")) {
			return "VPN";
		}else if(result.equalsIgnoreCase("vpn user")) {
			return "USERNAME";
		}else if(result.equalsIgnoreCase("vpn peer gateway")) {
			return "GATEWAY";
		}else if(result.equalsIgnoreCase("resource")) {
			return "REQUEST";
		}else if(result.equalsIgnoreCase("Application / Site")) {
			return "TRAN_PORT";
		}else if( result.equalsIgnoreCase("Matched Category") ) {
			return "POLICY_ID";
		}


		return result;
	}

	/**
	 * Converts the date and time in the representable format
	 * @param data The Hashtable object with raw data
	 */
	@Override
	protected void handleTime(Hashtable data)
	{
		String date = (String)data.get("DATE");
		String time = (String)data.get("TIME");
		// With either part missing, TIME keeps whatever raw value it had.
		if(time == null || date == null){
			return;
		}
		// DATE and TIME are joined as day, month abbreviation and four-digit year, followed by
		// HH:mm:ss. On a parse failure the trace is printed and TIME keeps the raw time string.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		sdf.setTimeZone(TimeZone.getDefault());
		try{
			data.put("TIME", new Timestamp(sdf.parse(date+time).getTime()));
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Quotations are coming around the text which need to be removed
	 */
	private String getData(String key, Hashtable data)
	{
		String value = (String)data.get(key);
		if(value == null) {
			return null;
		}
		return getTrimmedData(value);
	}
	
	/**
	 * Strips every double quote anywhere in the value, not only the surrounding ones; callers pass
	 * tokens from String.split, which are never null.
	 */
	private String getTrimmedData(String value)
	{
		return value.replaceAll("\"", "");
	}
}
