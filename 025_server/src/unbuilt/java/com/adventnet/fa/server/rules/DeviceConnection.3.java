package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.MaxConnectionException;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceConnection
{

	private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());

        private DeviceCommandParser dcp = null;

        private int sessionclosed = 0;

	private HashMap<Long, Integer> deviceSessionCountMap = null;

	/**
	 * Method parameters named command shadow this field in the methods shown here.
	 */
	private static String command = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"nipper";

	private HashMap<CLISession, Boolean> sessionVsEnableStatusMap = new java.util.HashMap<>();


	//TEST
	public static boolean isTestingSetup = false;

    private CLIMessage executePaloAltoConfigCommand(CLISession session, String command, String promptToMatch, Boolean isTestCredentialAction) throws Exception      {
		LOGGER.fine("*** inside executePaloAltoConfigCommand...cmd is-->"+command+"@@nd promptToMatch is:::"+(promptToMatch));
		if (session == null) {
		    LOGGER.warning("Error in executeCommand(), CLISession is NULL");

                    return null;
                }
		CLIMessage msg = null;

		try {
			msg  = new  CLIMessage(command);
			if(isTestCredentialAction.booleanValue()) {
				// Test-credential runs wait at most 60 s and accept a partial response, so a
				// prompt that never matches still ends the wait.
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
			// The prompt list catches a "(yes/no)?" confirmation or a password prompt.
			// promptToMatch is used only for the step after the password. If neither prompt shows
			// up, the first reply is returned as is.
			String[] promptToMatchList = new String[2];
			promptToMatchList[0] = "no)?";
			promptToMatchList[1] = "assword:";
			msg.setCLIPromptList(promptToMatchList);
			msg = session.syncSend(msg); 
			
			String data = (msg != null) ? msg.getData(): "null";
			if(data != null && data.indexOf("(yes/no)?") > -1){
				// The confirmation is answered "yes", and only a following password prompt gets
				// the fixed reply.
				msg = new CLIMessage("yes");
				if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
				msg.setCLIPrompt("assword:");
				msg = session.syncSend(msg);
				
				data = (msg != null) ? msg.getData(): "null";
				if(data != null && data.indexOf("assword:") > -1){
					msg = new CLIMessage("SCPDeviceExpert");
					if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
					msg.setCLIPrompt(promptToMatch);
					msg = session.syncSend(msg);
				}
			}
			else if(data != null && data.indexOf("assword:") > -1){
				msg = new CLIMessage("SCPDeviceExpert");
				if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
				msg.setCLIPrompt(promptToMatch);
				msg = session.syncSend(msg);
			}
		}
		catch (MaxConnectionException mExp) {
		    LOGGER.warning("Error: MaxConnectionException while executing command .... ");
		    mExp.printStackTrace();
		    throw mExp;
                }
                catch (Exception exp) {
                    LOGGER.warning("Error: Exception while executig command ::"+command);
                    exp.printStackTrace();
                    throw exp;
                }
		return msg;
    }

	private CLIMessage executeCommand(CLISession session, String command, String promptToMatch) throws Exception
	{	
		return executeCommand(session,command,promptToMatch, Boolean.FALSE);
	}
    private CLIMessage executeCommand(CLISession session, String command, String promptToMatch, Boolean isTestCredentialAction) throws Exception      {
		LOGGER.fine("*** inside execute cmd...cmd is-->"+command+"@@nd promptToMatch is:::"+(promptToMatch));
		if (session == null) {
		    LOGGER.warning("Error in executeCommand(), CLISession is NULL");

                    return null;
                }
		CLIMessage msg = null;

		try {
			msg  = new  CLIMessage(command);
			if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
			// A comma splits promptToMatch into alternative prompts, so a single prompt cannot
			// contain a comma.
			if(promptToMatch.indexOf(",") > -1)
			{
				String[] promptToMatchList = promptToMatch.split(",");
				msg.setCLIPromptList(promptToMatchList);
			}
			else
			{
				msg.setCLIPrompt(promptToMatch);
			}
			msg = session.syncSend(msg); 
		}
		catch (MaxConnectionException mExp) {
		    LOGGER.warning("Error: MaxConnectionException while executing command .... ");
		    mExp.printStackTrace();
		    throw mExp;
                }
                catch (Exception exp) {
                    LOGGER.warning("Error: Exception while executig command ::"+command);
                    exp.printStackTrace();
                    throw exp;
                }
		return msg;
    }

    private CLIMessage executeVdomCommands(CLISession session, String command, String promptToMatch, Properties prop) throws Exception{
	return executeVdomCommands(session,command,promptToMatch,prop,Boolean.FALSE);
    }
    private CLIMessage executeVdomCommands(CLISession session, String command, String promptToMatch, Properties prop, Boolean isTestCredentialAction) throws Exception	{
		LOGGER.fine("*** inside execute vdom cmds...cmd is-->"+command+"@@nd promptToMatch is:::"+(promptToMatch));
		LOGGER.log(Level.FINE,"the vdomname is:::"+(String)prop.get("vdomName"));
		if (session == null) {
		    LOGGER.warning("Error in executeCommand(), CLISession is NULL");
                    return null;
                }
		boolean changeToContextCmd = false;
		// Substitution runs only when the placeholder starts after the first character (indexOf >
		// 0); only then is the command's output checked for a missing context.
		if(command.indexOf("@@vdom_name@@")>0)
		{
			String vdomName = (String)prop.get("vdomName");
			String ipAddress = (String)prop.get("hostName");
			String deviceType = (String)prop.get("deviceType");
			vdomName = getVdomName(ipAddress,vdomName);
			LOGGER.fine("finally vdom name going to replace is:::"+vdomName);
			command = replaceVdomName(command,vdomName,deviceType,ipAddress);
			changeToContextCmd = true;
		}
		CLIMessage msg = null;

		try {
			msg  = new  CLIMessage(command);
			if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
			if(promptToMatch.indexOf(",") > -1)
			{
				String[] promptToMatchList = promptToMatch.split(",");
				msg.setCLIPromptList(promptToMatchList);
			}
			else
			{
				msg.setCLIPrompt(promptToMatch);
			}
			msg = session.syncSend(msg); 
			if(changeToContextCmd)
			{
				String output = msg.getData();
				// Only "error" or "ERROR" in the reply counts as a missing context; other casings
				// pass. The exception thrown here is logged and rethrown by the catch below.
				if(output.indexOf("error")>-1 || output.indexOf("ERROR")>-1)
				{
					throw new Exception("Context "+(String)prop.get("vdomName")+" doesn't exist");
				}
				changeToContextCmd = false;
			}
		}
		catch (MaxConnectionException mExp) {
		    LOGGER.warning("Error: MaxConnectionException while executing command .... ");
		    mExp.printStackTrace();
		    throw mExp;
                }
                catch (Exception exp) {
                    LOGGER.warning("Error: Exception while executig command ::"+command);
                    exp.printStackTrace();
                    throw exp;
                }
		return msg;
    }
    public String getVdomName(String ipAddress,String vdomName)
	{
		// For a physical device "fw1", the name "fw1-sales" becomes "sales". Only the piece after
		// the first "fw1-" is kept, and the result is always trimmed.
		if(vdomName.indexOf("-")>0)
		{
			String physicalDevName = FAServerUtil.getPhysicalDeviceName(ipAddress);
			if( vdomName.indexOf(physicalDevName+"-")>-1)
			{
				String[] splitValues = vdomName.split(physicalDevName+"-");
				vdomName = splitValues[1];
			}
		}
		vdomName = vdomName.trim();
		return vdomName;
	}

	private String replaceVdomName(String command,String vdomName,String deviceType,String ipAddress)
	{
		String baseDeviceResName = ("FortiGate".equalsIgnoreCase(deviceType)) ? getBaseDeviceResName(ipAddress) : "";
		String findPattern = "@@(\\w+)@@";
		Pattern p = Pattern.compile(findPattern);
		StringBuffer sb = new StringBuffer();
		Matcher m = p.matcher(command);
		while (m.find())
		{
			// Every @@word@@ token is replaced, not only @@vdom_name@@. For FortiGate, a vdom name
			// equal to the base device's resource name is sent as "root".
			vdomName = vdomName.equals(baseDeviceResName)?"root":vdomName;
			// appendReplacement reads '$' and '\' in the replacement as a group reference or
			// escape, so a vdom name containing them is not inserted literally.
			m.appendReplacement(sb, vdomName);
		}
		m.appendTail(sb);
		command = sb.toString();
		LOGGER.fine("Modified command<->"+command);
		return command;
	}

	private String getBaseDeviceResName(String ip)
	{
		String resName = "";
		try
		{
			// Looks up the Resources row for this IP with an empty PHYSICALDEVIP. Any lookup
			// failure is printed and yields "".
			Criteria tempCrit = new Criteria(new Column("Resources", "IPADDRESS" ), ip, 0);
			tempCrit = tempCrit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP" ), "", 0));

			DataObject tempDO = DataAccess.get("Resources",tempCrit);
			if (!tempDO.isEmpty())
			{
				resName = (String)tempDO.getFirstValue("Resources","RESOURCENAME");
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return resName;
	}

    private CLIMessage sendCommand(CLISession cli, Properties prop, String deviceType, Boolean isVirtualDom) throws Exception	{
		LOGGER.fine("the devicetype is-->"+deviceType);
		boolean isVdom = isVirtualDom.booleanValue();
		int keyCmdIndex=0,size=0;
		String promptToMatch = prop.getProperty("enablePrompt");
		// enablePrompt is preferred; the plain prompt is used when it is missing or blank.
		promptToMatch = (promptToMatch != null && !"".equals(promptToMatch.trim())) ? promptToMatch : prop.getProperty("prompt");
		CLIMessage msg = null;
		if(isVdom)
		{
			List ruleCmdList = dcp.getVdomRuleCmds(deviceType);
			size = ruleCmdList.size();
			keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
			String command="";
			// Only the reply to the command at keyCmdIndex is returned. If that index is outside
			// the list, null is returned without an exception.
			for(int i=0; i<size; i++)
			{
				command = (String)ruleCmdList.get(i);
				if (i != keyCmdIndex) {
					executeVdomCommands(cli, command, promptToMatch, prop);
				}
				else
				{
					msg = executeVdomCommands(cli, command, promptToMatch, prop);
					if( msg == null ){
						throw new Exception("Exception while fetching vdom rules...");
					}		
				}
			}
		}
		else
		{
			List ruleCmdList = dcp.getRuleCmds(deviceType);
			// Check Point ignores the configured command list and uses these three commands.
			// getKeyCmdIndex must then be 2 for the "show configuration" output to be returned.
			if("Check Point".equals(deviceType)){
				String mgmtUserName = prop.getProperty("mgmtUserName");
				String mgmtPassword = prop.getProperty("mgmtPassword");

				StringBuilder command = new StringBuilder("mgmt login user ");
				command.append("\"").append(mgmtUserName).append("\"");
				command.append(" password ").append("\"").append(mgmtPassword).append("\" ");

				String domain = null;
				// The domain clause is added only when the key is present, even if its value is
				// empty.
				if(prop.containsKey("domain")){
					domain = prop.getProperty("domain");
					command.append(" domain ").append("\"").append(domain).append("\"");
				}

				ruleCmdList = new ArrayList();
				ruleCmdList.add("set clienv rows 0");
				ruleCmdList.add(command.toString());
				ruleCmdList.add("show configuration");
			}
			
			size = ruleCmdList.size();
			keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
			for(int i=0; i<size; i++)
			{
				if (i != keyCmdIndex) {
					executeCommand(cli, (String)ruleCmdList.get(i), promptToMatch);
				}
				else
				{
					msg = executeCommand(cli, (String)ruleCmdList.get(i), promptToMatch);
					if("Check Point".equals(deviceType) && prop.containsKey("protocol") && "TELNET".equalsIgnoreCase(prop.getProperty("protocol"))){
						// Over TELNET the key command is followed by a 3-second pause before its
						// reply is checked.
						TimeUnit.SECONDS.sleep(3);
					}
					if( msg == null ){
						throw new Exception("Exception while fetching rules..");
					}		
				}
			}
		}
		return msg;
    }
	public void closeSession(CLISession session, Long rID) throws Exception {
		if (session == null) {
		    LOGGER.warning("Error: CLISession is NULL ");
			return;
		}
		// Enable-mode state is dropped before closing, so the session's entry does not outlive it.
		sessionVsEnableStatusMap.remove(session);
		session.close();
		// A null rID is counted under 0.
		rID = ((rID != null) ? rID : new Long(0));
		LOGGER.log(Level.INFO," Session closed for rid ::::: {0} , and the closed session NO: is --> {1}",new Object[]{rID,new Integer(++sessionclosed)});
		int connCount=0;
		// deviceSessionCountMap must be assigned before this runs. A rid with no entry is stored
		// as 0; an entry of 0 becomes -1.
		Integer devSessionCnt = deviceSessionCountMap.remove(rID);
		if(devSessionCnt != null)
		{
			connCount = devSessionCnt.intValue();
			connCount--;
		}
		deviceSessionCountMap.put(rID,connCount);
		LOGGER.info("After closing the session, No of sessions alive in the device with rid ::: "+rID+" is --> "+deviceSessionCountMap.get(rID));
	}
    private boolean enterEnableMode(CLISession cli, Properties prop, Map responseMap)   {
		// In the testing setup, enable mode is always reported as entered.
		if(isTestingSetup)
			return true;
                // cli must already have an entry in sessionVsEnableStatusMap; a missing one fails
                // here, outside the try block.
                if (sessionVsEnableStatusMap.get(cli).booleanValue()) {
                    LOGGER.info("Already in enable mode...hence skipping enable section..");
					return true;
                }
		LOGGER.fine("** inside enablemode...prop is::::"+prop.keySet()+"@@and responsemap is:::"+responseMap);
		boolean credentialsValid = true;
		// When responseMap is given, both lists must be present and be ArrayLists; every command
		// sent and its reply are appended to them in the same order.
		List sentCommands = (responseMap!=null)?(ArrayList)responseMap.get("commandsExecuted"):null;
		List commandResponse = (responseMap!=null)?(ArrayList)responseMap.get("deviceResponse"):null;
		CLIMessage msg = null; 
		String promptToMatch = null;
		String data = null,cmdToExecute=null;
		boolean isEnableUserName = false;
		boolean isEnablePassword = false;
		boolean noEnableCredentials = false;
		String enableCMD = prop.getProperty("enableCommand");
		String enableUserName = prop.getProperty("enableUserName");
		String enablePassword = prop.getProperty("enablePassword");
		// enableUserName takes precedence. The enable password is still sent after the username
		// step whenever a password prompt appears.
		if(enableUserName != null)
			isEnableUserName = true;
		else if(enablePassword != null)
			isEnablePassword = true;
		else
			noEnableCredentials = true;
		try{
			if(noEnableCredentials == true)
			{
				promptToMatch = prop.getProperty("enablePrompt");
				cmdToExecute = enableCMD;
				msg = executeCommand(cli, enableCMD, promptToMatch);
				data = (msg != null) ? msg.getData(): "null";
				LOGGER.fine("** the result of command executed is-->"+data);
				if(responseMap != null)
				{
					sentCommands.add(enableCMD);
					
					data = trimString(enableCMD, data);
					LOGGER.fine("** the result after trimmed is-->"+data);
					commandResponse.add(data);
				}
				return credentialsValid;
			}
			// The prompt defaults to ":" when the matching property is absent.
			promptToMatch = (isEnableUserName==true) ? prop.getProperty("enableUserPrompt", ":"):prop.getProperty("enablePasswordPrompt", ":");
			cmdToExecute = enableCMD;
			msg = executeCommand(cli, enableCMD, promptToMatch);
			data = (msg != null) ? msg.getData(): "null";
			// The command was rejected, so nothing is recorded and false is returned.
			if(data != null && data.contains("Invalid input detected")){
				return false;
			}
			LOGGER.fine("** the result of execute command is-->"+data);
			if(responseMap != null)
			{
				sentCommands.add(enableCMD);

				data = trimString(enableCMD, data);
				LOGGER.fine("** the result after trimmed is-->"+data);
				commandResponse.add(data);
			}
			
			if(data != null && data.indexOf("sername:") >= 0)
			{
				promptToMatch = prop.getProperty("enablePasswordPrompt", ":");
				cmdToExecute = enableUserName;
				msg = executeCommand(cli, enableUserName, promptToMatch);
				data = (msg != null) ? msg.getData(): "null";
				LOGGER.fine("** the result of execute command is-->"+data);
				if(responseMap != null)
				{
					sentCommands.add(enableUserName);

					data = trimString(enableUserName, data);
					LOGGER.fine("** the result after trimmed is-->"+data);
					commandResponse.add(data);
				}
			}

			if(data != null && data.indexOf("assword:") >= 0)
			{
				promptToMatch = prop.getProperty("enablePrompt");
				cmdToExecute = enablePassword;
				msg = executeCommand(cli, enablePassword, promptToMatch);
				data = (msg != null) ? msg.getData(): "null";
				LOGGER.fine("** the result of execute command is-->"+data);
				if(responseMap != null)
				{
					// The password is recorded as the same number of asterisks; the masked form is
					// also what is handed to trimString.
					sentCommands.add(enablePassword.replaceAll(".", "*"));

					data = trimString(enablePassword.replaceAll(".", "*"), data);
					LOGGER.fine("** the result after trimmed is-->"+data);
					commandResponse.add(data);
				}

				if(data != null && data.indexOf("Invalid password") >= 0)
				{
					return false;
				}
			}
			else{
				if(responseMap != null)
				{
					commandResponse.add(data);
				}
			}
		}
		catch(Exception ee)
		{
			LOGGER.info("** Error while executing the command:::"+cmdToExecute);
			ee.printStackTrace();
			// Any failure in the exchange reports the credentials as invalid instead of throwing.
			return false;
		}
		return credentialsValid; 
    }

	

    /**
     * A null key array or value leaves the map unchanged; every key gets the same value.
     */
    private void updateCredentialStatus(String[] keys, String value, Map credentialStatus) {
			if(keys == null || value == null) {
				return;
			}
			for(int i=0,length=keys.length;i<length;i++){
				credentialStatus.put(keys[i],value);
			}
		}


    public Map parseRules(String rules, String deviceType, Long rid)	throws Exception
    {
	// Each call starts the rule-to-hash map empty before delegating.
	Map rulesVsHash = new HashMap(); 
	return parseRules(rules,deviceType,rulesVsHash,rid);
    }
}
