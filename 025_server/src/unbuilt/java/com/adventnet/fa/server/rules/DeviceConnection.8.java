package com.adventnet.fa.server.rules;
import com.adventnet.me.opmanager.rebrand.RebrandingUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class DeviceConnection {
	
	private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());
	
	// Rule line format: name[,0xhash],description
	private Pattern p = Pattern.compile("([^\\,]+)(,0x([^\\,]+))?,([^\\n]+)");

    
	/**
	 * Never throws. Read or close errors are printed, and the text read so far is returned, or ""
	 * if the file could not be opened.
	 */
	public String getConfigDataFromFile(String configFileLoc)
    {
    	BufferedReader reader = null;
    	StringBuffer fileData = new StringBuffer(1000);
    	try
    	{
    		reader = new BufferedReader(new FileReader(configFileLoc));
    		char[] buf = new char[1024];
    		int numRead = 0;
    		while((numRead=reader.read(buf)) != -1){
    			String readData = String.valueOf(buf, 0, numRead);
    			fileData.append(readData);
    			buf = new char[1024];
    		}
    		reader.close();
    	}
    	catch(Exception ee)
    	{
    		ee.printStackTrace();
    	}
    	finally
    	{
    		try
    		{                                
    			if (reader != null)
    			{                        
    				reader.close();
    			}
    		}
    		catch (Exception exp) 
    		{
    			exp.printStackTrace();
    			reader = null;
    		}                                                                
    	}
    	return fileData.toString();
    }
    
    public static void main(String[] args) throws Exception
    {
        Properties p = new Properties();
        p.put("protocol","TELNET");
        p.put("hostName","firewall.example");
        p.put("loginName","");
        p.put("password","<PASSWORD>");
        p.put("enablePassword","<PASSWORD>");
        p.put("enablePrompt","#");
        p.put("command","show access-list");
        DeviceConnection dc = new DeviceConnection();
        dc.validateCredentials(p);
    }
    
    public Map fetchRulesFromFileforCheckPoint(String ruleContent,Map rulesVsHash) throws Exception
    {
        Map rulesVsDescriptionMap=new HashMap();
        BufferedReader bRead = null;
        FileReader fRead=null;
        try{
        	  // Lines are split on "\n" only. With CRLF files each description keeps its trailing
        	  // "\r", since group 4 accepts it. An empty ruleContent gives one empty line.
        	  String[] dataAray=ruleContent.split("\n");
        	  String line =dataAray[0];
        	  // Only the first line goes through validate, and a failure aborts the whole import.
        	  // The loop below still starts at 0, so that line is also read as a rule if it
        	  // matches.
        	  if (!validate(line,rulesVsDescriptionMap,rulesVsHash)) {
        		  throw new Exception("Invalid Format supplied for RulesFile Import");
        	  }
        	  for (int i=0;i<dataAray.length;i++){
        		  line=dataAray[i];
        		  Matcher m= p.matcher(line);
        		  // Lines that don't match the rule format are skipped without error.
        		  if (m.matches()) {
        			  String name = m.group(1);
        			  String hash = m.group(3);
        			  String description=m.group(4);
        			  if (hash != null) {
        				  // Writes into the caller's map. A name seen again overwrites its earlier
        				  // hash.
        				  rulesVsHash.put(name,hash);
        			  }
        			  populateRulesDescMap(name,description,rulesVsDescriptionMap);
        		  }
        	  }
        }
        catch(Exception exp){
        	 // The exception is logged and rethrown unchanged, so the caller sees the original
        	 // cause.
        	 exp.printStackTrace();
        	 throw exp;
        }
        
        return rulesVsDescriptionMap;
   
    }
    
    /**
     * Returns null only for null input. Otherwise it always returns a map with status "valid" or
     * "failure", commandsExecuted, deviceResponse and credentialStatus, and errorString and
     * exception on failure.
     */
    public Map validateAPICredentials(Properties prop)
    {
    	
    	if(prop == null){
    		LOGGER.log(Level.WARNING,"Error: Properties object is NULL.So return.");
            return null;
    	}
    	
        String deviceType = (String) prop.get("deviceType");
        Map responseMap = new HashMap();
        
        
        Map credentialStatus = new HashMap();
        List sentCommands = new ArrayList();
        responseMap.put("commandsExecuted",sentCommands);
        List deviceResponse = new ArrayList();
        responseMap.put("deviceResponse",deviceResponse);
        responseMap.put("credentialStatus",credentialStatus);
        String[] keys = new String[]{"webServerPath","loginName","password","LoginStatus"};
        
        try
        {
            // These entries start as "true". For a deviceType matching no branch below, no
            // connection test runs, validOutput stays true and the result is "valid".
            updateCredentialStatus(keys,"true",credentialStatus);
            LOGGER.fine("DODO: Created Session .......");
        }
        catch(Exception exp)
        {
           
            updateCredentialStatus(keys,"false",credentialStatus);
            responseMap.put("status","failure");
            responseMap.put("errorString", "TDC.ErrorString1");
            responseMap.put("exception", exp);
            return responseMap;
        }
        try{
	        boolean validOutput = true;
	        if("Check Point".equals(deviceType))
	        {
	        	Properties apiProps = new Properties();
	        	apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	        	apiProps.setProperty("userName",(String)prop.get("loginName"));
	        	apiProps.setProperty("password",(String)prop.get("password"));
	        	// A domain of "-" means none, and then no domain property is sent.
	        	if(prop.containsKey("domain") && !"-".equals(prop.get("domain"))){
	        		apiProps.setProperty("domain",(String)prop.get("domain"));
	        	}
	        	
	        	JSONObject outputObj = CheckPointRuleMgmtUtil.testConnection(apiProps);
	        	
	        	responseMap.put("commandsOutput", outputObj);
	        	
	        	// A JSON value is compared with the String "true", so only a string value counts.
	        	// A JSON boolean true does not match and is recorded as "false".
	        	if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	        		credentialStatus.put("webServerPath","true");
	        	}
	        	else{
	        		credentialStatus.put("webServerPath","false");
	        	}
	        	boolean loginStatus=false;
	    		if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	    			loginStatus = true;
	    			credentialStatus.put("loginName","true");
	    			credentialStatus.put("password","true");
	    			credentialStatus.put("LoginStatus","true");
	    		}
	    		else{
	    			credentialStatus.put("loginName","false");
	    			credentialStatus.put("password","false");
	    			credentialStatus.put("LoginStatus","false");
	    		}
	    		
	        	validOutput = loginStatus;
	        }
	        else if("Sophos XG".equals(deviceType))
	        {
	        	Properties apiProps = new Properties();
	        	apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	        	apiProps.setProperty("userName",(String)prop.get("loginName"));
	        	apiProps.setProperty("password",(String)prop.get("password"));
	        	JSONObject outputObj = SophosXGRuleMgmtUtil.testConnection(apiProps);
	        	
	        	responseMap.put("commandsOutput", outputObj);
	        	
	        	if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	        	
	        		credentialStatus.put("webServerPath","true");
	        	}
	        	else{
	        		credentialStatus.put("webServerPath","false");
	        	}
	        	boolean loginStatus=false;
	    		if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	    			loginStatus = true;
	    			credentialStatus.put("loginName","true");
	    			credentialStatus.put("password","true");
	    			credentialStatus.put("LoginStatus","true");
	    		}
	    		else{
	    			credentialStatus.put("loginName","false");
	    			credentialStatus.put("password","false");
	    			credentialStatus.put("LoginStatus","false");
	    		}
	    		
	        	validOutput = loginStatus;
	        }
	        else if("Sophos".equals(deviceType))
	        {
	        	Properties apiProps = new Properties();
	        	apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	        	// Any apiToken key makes the check token based, even if loginName and password are
	        	// sent too. The result is then recorded under apiToken, not under loginName and
	        	// password.
	        	boolean isTokenBased=false;
	        	if(prop.containsKey("loginName")){
	        		apiProps.setProperty("userName",(String)prop.get("loginName"));
	        	}
	        	if(prop.containsKey("password")){
	        		apiProps.setProperty("password",(String)prop.get("password"));
	        	}
	        	if(prop.containsKey("apiToken")){
	        		apiProps.setProperty("apiToken",(String)prop.get("apiToken"));
	        		isTokenBased = true;
	        	}
	        	JSONObject outputObj = SophosRuleMgmtUtil.testConnection(apiProps);
	        	
	        	responseMap.put("commandsOutput", outputObj);
	        	
	        	if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	        		credentialStatus.put("webServerPath","true");
	        	}
	        	else{
	        		credentialStatus.put("webServerPath","false");
	        	}
	        	boolean loginStatus=false;
	    		if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	    			loginStatus = true;
	    			if(isTokenBased){
	    				credentialStatus.put("apiToken","true");
	    			}
	    			else{
	    				credentialStatus.put("loginName","true");
	    				credentialStatus.put("password","true");
	    			}
	    			credentialStatus.put("LoginStatus","true");
	    		}
	    		else{
	    			if(isTokenBased){
	    				credentialStatus.put("apiToken","false");
	    			}
	    			else{
		    			credentialStatus.put("loginName","false");
		    			credentialStatus.put("password","false");
	    			}
	    			credentialStatus.put("LoginStatus","false");
	    		}
	    		
	        	validOutput = loginStatus;
	        	
	        }
	        else if ("Paloalto".equals(deviceType))
	        {
	            Properties apiProps = new Properties();
	            apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	            if(prop.containsKey("loginName")){
	                apiProps.setProperty("userName",(String)prop.get("loginName"));
	            }
	            if(prop.containsKey("password")){
	                apiProps.setProperty("password",(String)prop.get("password"));
	            }
	            JSONObject outputObj = PaloaltoRuleMgmtUtil.testConnection(apiProps);
	            
	            responseMap.put("commandsOutput", outputObj);
	            
	            if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	                credentialStatus.put("webServerPath","true");
	            }
	            else{
	                credentialStatus.put("webServerPath","false");
	            }
	            boolean loginStatus=false;
	            if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	                loginStatus = true;
	                credentialStatus.put("loginName","true");
	                credentialStatus.put("password","true");
	                credentialStatus.put("LoginStatus","true");
	            }
	            else{
	                credentialStatus.put("loginName","false");
	                credentialStatus.put("password","false");
	                credentialStatus.put("LoginStatus","false");
	            }
	            
	            validOutput = loginStatus;
	        }
			String rules = null;
	        
	        if(!validOutput) {
				rules = "Failure";
				// "Failure" is added before the throw so it is still in deviceResponse when the
				// catch below builds the failure result.
				deviceResponse.add(rules);
				throw new Exception (" Problem while executing login command :::");
			}
			responseMap.put("status","valid");
			rules = "Success";
			deviceResponse.add(rules);
			return responseMap;
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
            // Also reached when a branch fails before reporting. Properties.setProperty throws
            // NullPointerException for a null value, so a missing webServerPath lands here with
            // status "failure".
            updateCredentialStatus(new String[]{"command"},"false",credentialStatus);
            responseMap.put("status","failure");  
            responseMap.put("exception", exp);
            responseMap.put("errorString","Error while executing the given command !!");
            return responseMap;
        }
        
    }
	
	private String getCompanyName() {
		List<String> productNameList = Arrays.asList("Firewall Analyzer","OpManager Plus","OpManager");
		String companyName = RebrandingUtil.getInstance().getRebrandProps().getProperty("productName");
		// When productName is one of the listed names, the companyName property is shown instead.
		if(productNameList.contains(companyName)){
			companyName = RebrandingUtil.getInstance().getRebrandProps().getProperty("companyName");
		}
		// Spaces become &nbsp; so the name stays on one line when placed in HTML.
		companyName = companyName.replaceAll(" ", "&nbsp;");
		return companyName;
	}
}
