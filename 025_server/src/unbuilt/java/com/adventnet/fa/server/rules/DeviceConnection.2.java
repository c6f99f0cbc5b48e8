package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.transport.CLIProtocolOptions;
import com.adventnet.cli.transport.ConnectException;
import com.adventnet.cli.transport.LoginException;
import com.adventnet.cli.transport.TelnetProtocolOptionsImpl;
import com.adventnet.cli.transport.ssh.SshProtocolOptionsImpl;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Establishes Session with the device.Using the SSH or TELNET protocol
 * 
 * 
 */
public class DeviceConnection {

	private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());

	String[] prompts = { "$", ">", "#", "%", ":" };

	private  DeviceCommandParser dcp = null;
	
	/**
	 * Splits "name,0xhex,text" or "name,text". For example, "r1,0x1F,allow" gives group 1 "r1",
	 * group 3 "1F" and group 4 "allow". Group 3 is null when the hex part is absent.
	 */
	private Pattern p = Pattern.compile("([^\\,]+)(,0x([^\\,]+))?,([^\\n]+)");	
		
	private int sessionOpened =0;
	private HashMap<Long, Integer> deviceSessionCountMap = null; // for easy tracking
	private String password = null;
	
	private HashMap<Long,HashMap> ridVsNoHitRulesDescMap=new HashMap<Long,HashMap>();
	
	private static boolean debug;  // to print debug statements while using this class
	
	private HashMap<CLISession,Boolean> sessionVsEnableStatusMap=new HashMap();
	public static boolean isTestingSetup=false;
	

	
	/**
	 * Fetches one device by DDID together with its resource, credentials, files, schedules, report
	 * config and notification rows.
	 */
	public DataObject getDO(Long frid) throws Exception {
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
		final String[] fridCol = {"DDID"};	
		Join fri2Resources = new Join("DeviceDetails","Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, 2);
		Join fri2DeviceCredentials = new Join("DeviceDetails","DeviceCredentials", fridCol, fridCol, 1);
		Join fri2RulesFileInfo = new Join("DeviceDetails","FileDetails", fridCol, fridCol, 1);
	
		Join fri2FRSchedules = new Join("DeviceDetails","DDSchedules", fridCol, fridCol, 1);
		Join fri2FRCMSchedules = new Join("DeviceDetails","ChangeMgmtSchedules", fridCol, fridCol, 1);
		
                Join fri2FRCM2RprCnfg = new Join("DeviceDetails","ChangeMgmt2RptConfig", fridCol, fridCol, 1);
                Join fri2Notifications = new Join("DeviceDetails","DDNotifications", fridCol, fridCol, 1);

		sql.addJoin(fri2Resources);
		sql.addJoin(fri2DeviceCredentials);
		sql.addJoin(fri2RulesFileInfo);
		sql.addJoin(fri2FRSchedules);
		sql.addJoin(fri2FRCMSchedules);
		sql.addJoin(fri2FRCM2RprCnfg);
		sql.addJoin(fri2Notifications);

		sql.addSelectColumn(new Column("DeviceDetails", "*"));
		sql.addSelectColumn(new Column("Resources", "*"));
		sql.addSelectColumn(new Column("DeviceCredentials", "*"));
		sql.addSelectColumn(new Column("FileDetails", "*"));
		sql.addSelectColumn(new Column("DDSchedules", "*"));
		sql.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
                sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
                sql.addSelectColumn(new Column("DDNotifications", "*"));
		Criteria crt = new Criteria(new Column("DeviceDetails", "DDID"), frid, 0);		
		sql.setCriteria(crt);
		return DataAccess.get(sql);
		
	}
	
	/**
	 * When isEdit is true the criteria moves to DeviceDetails.DDID, so dipid is then matched
	 * against DDID rather than DIPID.
	 */
	public DataObject getProfileDO(Long dipid,boolean isEdit) throws Exception {
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
		sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
		final String[] joinColumn = { "DIPID" };
		final Join dipTodipCred = new Join("DeviceInfoProfiles", "DIPCredentials",
				joinColumn, joinColumn, 2);
		sql.addJoin(dipTodipCred);
		sql.addSelectColumn(new Column("DIPCredentials", "*"));
		String tableName = "DeviceInfoProfiles";
		String columnName= "DIPID";
		if(isEdit){
		final String[] j1Cols = { "DIPID" };
		final Join j1 = new Join("DeviceInfoProfiles", "DIPToResourcesMapping",
				j1Cols, j1Cols, 2);
		sql.addJoin(j1);
		sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		final String[] j2Cols = { "DDID" };
		final Join j2= new Join("DIPToResourcesMapping","DeviceDetails", j2Cols, j2Cols, 2);
		sql.addJoin(j2);
		sql.addSelectColumn(new Column("DeviceDetails", "*"));
		final Join j3= new Join("DIPToResourcesMapping","Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, 2);
		sql.addJoin(j3);
		sql.addSelectColumn(new Column("Resources", "*"));
		final Join j4= new Join("DeviceDetails","DDSchedules", j2Cols, j2Cols, 1);
		sql.addJoin(j4);
		sql.addSelectColumn(new Column("DDSchedules", "*"));
		final Join j5= new Join("DeviceDetails","DeviceCredentials", j2Cols, j2Cols, 1);
		sql.addJoin(j5);
		sql.addSelectColumn(new Column("DeviceCredentials", "*"));
		final Join j6= new Join("DeviceDetails","DDNotifications", j2Cols, j2Cols, 1);
		sql.addJoin(j6);
		sql.addSelectColumn(new Column("DDNotifications", "*"));
		final Join j7= new Join("DeviceDetails","ChangeMgmtSchedules", j2Cols, j2Cols, 1);
		sql.addJoin(j7);
		sql.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
		final Join j8= new Join("DeviceDetails","ChangeMgmt2RptConfig", j2Cols, j2Cols, 1);
		sql.addJoin(j8);
		sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
		tableName = "DeviceDetails";
		columnName = "DDID";
		}
		final Criteria crt = new Criteria(new Column(tableName, columnName), dipid,
				0);
		sql.setCriteria(crt);
		return DataAccess.get(sql);
	}
	
	
	public DataObject getProfileDO(Long dipid) throws Exception {
		return getProfileDO(dipid,false);
	}

	/** This is intended for only the deletion and addns related to DeviceRules */
	public void updateDB(Long rID, Long frid, Map rulesVsDescriptionMap) {
		updateDB( rID,  frid,  rulesVsDescriptionMap,new HashMap(0));
	}	
	
	public void updateDB(final DataObject doo, final Map rulesVsDescriptionMap) {
		updateDB( doo,  rulesVsDescriptionMap,new HashMap(0));
	}	
	
	private void updateDB(final DataObject doo, final Map rulesVsDescriptionMap,Map rulesVsHash ) {
		// A null map only logs and returns, leaving existing rules in place.
		if (rulesVsDescriptionMap == null) {
			LOGGER.warning("rulesVsDescriptionMap is NULL ");
			return;
		}
		try {
			 Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
			Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
			updateDB( rID,  frid,  rulesVsDescriptionMap,rulesVsHash);
		}catch (Exception exp) {
			exp.printStackTrace();
		}
	}
	
	/**
	 * All DeviceRules rows for rID are deleted first and then re-added from rulesVsDescriptionMap,
	 * so the map must hold the full rule set. Delete and add are separate calls, and a
	 * DataAccessException from add is printed after the delete has already run.
	 */
	public void updateDB(final Long rID, final Long frid, final Map rulesVsDescriptionMap,Map rulesVsHash) {
		
		DataObject absRulesDO = null;
		try {
			
			DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID,0));
			 // The no-hit descriptions for rID are removed here, so each stored set is applied by
			 // one update only.
			 HashMap noHitRulesVsDescMap = ridVsNoHitRulesDescMap.remove(rID);
			absRulesDO = DataAccess.constructDataObject();
			Integer seqCount = new Integer(1);
			for (final Iterator itr = rulesVsDescriptionMap.entrySet().iterator(); itr
					.hasNext();) {
				final Map.Entry entry = (Map.Entry) itr.next();
				// Entries with a null rule name are skipped and store no row.
				if ((String) entry.getKey() == null) {
					continue;
				}
				final String ruleName = (String) entry.getKey();
				final List descriptions = (List) entry.getValue();
				String ruleDesc = null;
				 // The device type is looked up again for each rule.
				 String deviceType = getDeviceType(rID);
				// These device types get a break after every description line. All others keep
				// their first line joined to the second.
				if(deviceType.equals("Paloalto") || deviceType.equals("WatchGuard Firewall") || deviceType.equals("SonicWall")|| deviceType.equals("HUAWEI")){
				    ruleDesc = modifiedDescription(descriptions,false);
				}
				else{
				    ruleDesc = modifiedDescription(descriptions, true);
				}
				String noHitRuleDesc = null;
				if(noHitRulesVsDescMap != null){
				    List noHitRuleDescription = (List)noHitRulesVsDescMap.get(ruleName);
				     if(noHitRuleDescription != null){
					// No-hit descriptions always get a break after every line.
					noHitRuleDesc = modifiedDescription(noHitRuleDescription,false);
				    }
				}
				
				final Row r = new Row("DeviceRules");
				r.set("RID", rID);
				r.set("DDID", frid);
				
				r.set("RULE", ruleName);
				// RULEHASH is set only for rules present in rulesVsHash and is left unset
				// otherwise.
				if(rulesVsHash.containsKey(ruleName)){
					r.set("RULEHASH", rulesVsHash.get(ruleName));
				}
				r.set("DESCRIPTION", ruleDesc);
				r.set("NOHITCOUNTDESC", noHitRuleDesc);
				absRulesDO.addRow(r);
			}
			DataAccess.add(absRulesDO);
		} catch (final DataAccessException dExp) {
			dExp.printStackTrace();
		}
	}

    /**
     * Joins the lines, appending "<br>" after each one. When noFirstBreak is true, the first line
     * gets no break. For example, ["a","b"] gives "ab<br>" with true and "a<br>b<br>" with false.
     * An empty list gives "".
     */
    private String modifiedDescription(final List descriptions,boolean noFirstBreak) {
	final StringBuffer sb = new StringBuffer();
	final int size = descriptions.size();
	for(int i = 0; i < size; i++){
	    sb.append((String) descriptions.get(i));
	    if(noFirstBreak && i == 0){
	    }else{
	    sb.append("<br>");
	    }
	}
	return sb.toString();
    }
    
    	public CLISession createSession_dummy(Properties prop) throws Exception
	{
	return null;
	}
    


	public CLISession createSession(Properties prop) throws Exception {
	        // In a testing setup no connection is made and null is returned.
	        if(isTestingSetup){
	        return null;
	        }
		 String expMsg = "Error while establishing connection to device. UserName/Password Field is empty";
		
		final String protocol = prop.getProperty("protocol");
		final String mode = prop.getProperty("mode");
		final boolean isVdom = "4".equals(mode);
		// Any protocol containing "TELNET" uses Telnet and every other value uses SSH. protocol
		// must not be null.
		final int type = (protocol.indexOf("TELNET")>-1) ? 1 : 2;
		int port = 23;
		try{
			// A missing port gives 23 for both protocols. Only an unparsable value picks 22 for
			// SSH.
			port = Integer.parseInt((String) prop.getProperty("port", "23"));
		}catch(NumberFormatException nfe){
			LOGGER.info("Error: Unable to convert the port information. So defaulting to 23");
			port = (type == 1) ? 23 : 22;
		}
		final String deviceType = prop.getProperty("deviceType");
		 Object o= null;
		if (type == 1) {
			o = new TelnetProtocolOptionsImpl();
			((TelnetProtocolOptionsImpl) o).setRemotePort(port);
			((TelnetProtocolOptionsImpl) o).setRemoteHost(prop.getProperty("hostName"));
			 String loginName = prop.getProperty("loginName");
			loginName = (loginName != null) ? loginName : null;
			((TelnetProtocolOptionsImpl) o).setLoginName(loginName);
			 // A missing password reads as "n/a" and is refused before connecting. Telnet trims
			 // the value before comparing, while SSH compares it as is.
			 String password = prop.getProperty("password", "n/a");
			 if("n/a".equals(password.trim())){
			 	Exception exp = new Exception(expMsg);
				throw exp;
			 }
			((TelnetProtocolOptionsImpl) o).setPassword(password);
			((TelnetProtocolOptionsImpl) o).setLoginPrompt(prop.getProperty("loginPrompt" , "ogin:"));
			((TelnetProtocolOptionsImpl) o).setPasswdPrompt(prop.getProperty("passwordPrompt" , "word:"));
					
		        String bannerInput = prop.getProperty("bannerInput");
		       
		        if( bannerInput!=null && !"".equals(bannerInput.trim())){ //No I18N
				String bannerPrompt = prop.getProperty("bannerPrompt");
				// The added banner prompt stays in prompts for every later Telnet session on this
				// instance. The contains check keeps it from being added twice.
				if(bannerPrompt!=null && !Arrays.asList(prompts).contains(bannerPrompt)){
					prompts = Arrays.copyOf(prompts, prompts.length+1);
					prompts[prompts.length-1 ] = bannerPrompt;
				}
			}
						
			((TelnetProtocolOptionsImpl) o).setPromptList(prompts);
		} else {
			o = new SshProtocolOptionsImpl();
			((SshProtocolOptionsImpl) o).setRemotePort(port);
			((SshProtocolOptionsImpl) o).setRemoteHost(prop.getProperty("hostName"));
			 String loginName = prop.getProperty("loginName");
			loginName = (loginName != null) ? loginName : null;
			((SshProtocolOptionsImpl) o).setLoginName(loginName);
			 String password = prop.getProperty("password", "n/a");
			 if("n/a".equals(password)){
				Exception exp = new Exception(expMsg);
				throw exp;
			}	
			((SshProtocolOptionsImpl) o).setPassword(password);
			
		        String bannerInput = prop.getProperty("bannerInput");
		        // A non-blank bannerInput makes the session match bannerPrompt after login. A
		        // blank or missing bannerPrompt falls back to "prompt", which must then be set.
		        String promptToMatch = (bannerInput!=null && !"".equals(bannerInput.trim()))? prop.getProperty("bannerPrompt") : prop.getProperty("prompt");
			promptToMatch = promptToMatch!=null && !"".equals(promptToMatch.trim()) ? promptToMatch : prop.getProperty("prompt");
			
			if(debug){ LOGGER.info("bannerInput::"+bannerInput+" and bannerPrompt:::"+prop.getProperty("bannerPrompt")); LOGGER.info("finally PromptToMatchAfterLogin is:::"+promptToMatch); }
			
		
			// A comma-separated prompt becomes a prompt list, so "#,>" waits for either one.
			if(promptToMatch.contains(",")){
				((SshProtocolOptionsImpl) o).setPromptList(promptToMatch.split(","));		// No I18N
			}else{
				((SshProtocolOptionsImpl) o).setPrompt(promptToMatch);
			}
			
			((SshProtocolOptionsImpl) o).setTerminalEcho(false);

			// Only Paloalto turns terminal echo on.
			if (("Paloalto").equals(deviceType)) {
				((SshProtocolOptionsImpl) o).setTerminalEcho(true);
			}
			// The login timeout is overridden only when the device type configures a positive
			// value.
			if (dcp.getSoTimeout(deviceType) > 0) {
				((SshProtocolOptionsImpl) o).setLoginTimeout(dcp.getSoTimeout(deviceType));
			}
		}
		CLISession cli = null;
		try {
			cli = new CLISession((CLIProtocolOptions)o);

			if (type == 1) {
				cli
						.setTransportProviderClassName("com.adventnet.cli.transport.TelnetTransportImpl");
			} else {
				cli
						.setTransportProviderClassName("com.adventnet.cli.transport.ssh.SshTransportProviderImpl");
			}
			final Map configs = dcp.getConfigForType(deviceType);
			final String multiPromptAction =  (configs != null) ? (String)configs.get("multiPromptAction") : null;
			if (multiPromptAction != null) {
				 String prompt = prop.getProperty("enablePrompt");
				 // With no enablePrompt, the default list matches the common shell prompt
				 // characters.
				 prompt = prompt!=null && !"".equals(prompt)? prompt : prop.getProperty("prompt", "$,>,#,%,:");
				final Properties p = new Properties();
				// With several prompts, each one maps to an empty action and multiPromptAction is
				// not registered. With a single prompt, multiPromptAction maps to a space.
				if(prompt.contains(",")){		// No I18N
					String[] promptArray = prompt.split(",");
					for(int count=0; count<promptArray.length;count++){
						p.setProperty(promptArray[count], "");
					}
				}else{
					p.setProperty(multiPromptAction, " ");
					p.setProperty(prompt, "");
				}
				cli.setCLIPromptAction(p);
			}
			cli.setKeepAliveTimeout(60);
			int timeoutConfiguredIs = dcp.getTimeout(deviceType); 
			LOGGER.log(Level.FINE," Value of timeout configured in the xml is ::::::: {0} ", new Long(timeoutConfiguredIs)); 
			// Mode "4" (vdom) raises the timeout to at least 120 minutes. Otherwise, a plain
			// TELNET or SSH login with adminPriv "No" raises it to at least 30.
			if(isVdom && timeoutConfiguredIs < 120){
				timeoutConfiguredIs = 120;     // vdom check
			}else if( (("TELNET".equals(protocol))||("SSH".equals(protocol))) && ("No".equals(prop.getProperty("adminPriv"))) ){
				if(timeoutConfiguredIs < 30){
					timeoutConfiguredIs = 30; 
				}
			}
			LOGGER.log(Level.FINE," Finally timeout configured is ::::::: {0} ",new Long(timeoutConfiguredIs)); 
			// The configured timeout is in minutes and is turned into milliseconds. For example, a
			// vdom floor of 120 gives 120*60*1000 = 7,200,000 ms.
			cli.setRequestTimeout(timeoutConfiguredIs*60*1000);
			LOGGER.log(Level.FINE," Value of timeout configured in session is ::::::::::: {0} ", new Long(cli.getRequestTimeout())); 
			
			cli.open();	
			// The session is recorded as not yet in enable state before the banner runs. If
			// handleBanner throws, the session stays open and recorded but is not counted.
			sessionVsEnableStatusMap.put(cli,Boolean.FALSE);
			
			handleBanner(cli,prop);
			
			Long rID = null;
			if(prop.getProperty("resourceID")!=null){
				rID = new Long(prop.getProperty("resourceID"));
			}
			// Sessions without a resourceID are counted under rid 0.
			rID = rID!=null ? rID : new Long(0);
			LOGGER.log(Level.INFO, " Session Opened for rid ::::::: {0} , and the session NO: is --> {1}", new Object[]{rID,++sessionOpened});

			int  connCount =0;
			 // The per-device count goes up by one each call. For example, a second session for
			 // rid 5 stores 2.
			 Integer devSessionCnt = (Integer)deviceSessionCountMap.remove(rID);
			if(devSessionCnt != null){
				connCount = devSessionCnt.intValue();
			}
			deviceSessionCountMap.put(rID,++connCount);
			LOGGER.info("No of sessions alive in the device with rid ::: " + rID + " is --> " + deviceSessionCountMap.get(rID));
			
			return cli;

		}  catch(LoginException lExp){
			LOGGER.warning("Error: Unable to Login device with the LoginName/Password provided.");
			throw lExp;

		} catch(ConnectException cExp){
			LOGGER.warning("Error: Unable to Connect to device ");
			throw cExp;

		} catch (Exception ee) {
			LOGGER.warning("Error: UnKnown Exception while connecting to device ");	
			throw ee;
		}
	}
	
	/**
	 * The banner is sent only when both bannerInput and prompt are non-blank, and the reply is
	 * awaited on "prompt", not bannerPrompt.
	 */
	private void handleBanner(final CLISession session,Properties prop) throws Exception{
		final String bannerInput = prop.getProperty("bannerInput");
		final String promptToMatch = prop.getProperty("prompt") ;
		 if(bannerInput!=null && !"".equals(bannerInput.trim())){
		 	if(promptToMatch!=null && !"".equals(promptToMatch.trim())){
		 		try{
		 		 	executeCommand(session,bannerInput,promptToMatch);
		 		}catch(Exception exp){
		 			throw new Exception("Error occured while executing banner input for the device:::"+prop.getProperty("resourceName"), exp);
		 		}
		 	}		
		}
	}
	
	private  CLIMessage executePaloAltoConfigCommand(final CLISession session,final String command,final String promptToMatch) throws Exception {

		return executePaloAltoConfigCommand(session, command,promptToMatch, Boolean.FALSE);
	}


}
