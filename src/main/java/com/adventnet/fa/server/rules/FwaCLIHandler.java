/*
 * Opens Telnet or SSH CLI sessions to network devices, sends commands on them and records each
 * command's progress in shared validation data. getSession builds protocol options from a
 * Properties bag, probes the port with isDaemonPresent and opens the session. It then handles the
 * banner and any pre-commands, counts the session per resource ID in DeviceConnection's map,
 * caches the device's prompt character in ridAndPromptMap and can enter enable mode.
 * executeCommand and executeVdomCommands each send one command synchronously; when cmdIndex and
 * rID are given, they mark that entry of the validation JSON array as "progress" and set it to
 * "false" with a description on failure. setPromptValues copies cached prompts into session
 * properties; if nothing is cached yet, it first opens a throwaway session so getSession fills the
 * cache.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLIResourceManager;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.MaxConnectionException;
import com.adventnet.cli.transport.CLIProtocolOptions;
import com.adventnet.cli.transport.ConnectException;
import com.adventnet.cli.transport.LoginException;
import com.adventnet.cli.transport.TelnetProtocolOptionsImpl;
import com.adventnet.cli.transport.ssh.SshProtocolOptionsImpl;
import com.adventnet.cli.util.CLILogMgr;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-call state; each method works on the session and Properties passed in, apart from
 * the static singleton and debug flag.
 */
public class FwaCLIHandler
{
	private static final Logger LOGGER = Logger.getLogger( FwaCLIHandler.class.getName( ) );
	/**
	 * Set once in the static block below; it drives CLISession debugging and the extra option
	 * logging in both option builders.
	 */
	private static boolean debug = false;
	/**
	 * Runs once when the class loads, so these library-wide settings are in place before any
	 * session can be opened.
	 */
	static
	{
		//connection limits for the CLI resource manager
		CLIResourceManager.getInstance().setMaxConnections(10);
		CLIResourceManager.getInstance().setSystemWideMaxConnections(0);
		// Only the exact lowercase value "true" enables debugging; unset, "TRUE" or any other
		// value leaves it false.
		debug = "true".equals(System.getProperty("FWA_CLI_DEBUG"));
		CLILogMgr.setDebugOption(debug);
	}

	private static FwaCLIHandler fwaCli = null;
	/**
	 * Lazy singleton; the method is synchronized so concurrent first callers all get the same
	 * instance.
	 */
	public static synchronized FwaCLIHandler getInstance()
	{
		if( fwaCli == null )
		{
			fwaCli = new FwaCLIHandler();
		}
		return fwaCli;
	}
	
    /**
     * Returns an opened, counted session; on any failure after the session object exists, the
     * finally block closes it and the original exception is rethrown.
     */
    public CLISession getSession(Properties prop) throws Exception{
    	CLISession clisession = null;
    	// sessionReady becomes true only when the whole try body completes, and countedRID is set
    	// only after the per-device count is incremented; the finally block reads both to decide
    	// how to undo a partial setup.
    	boolean sessionReady = false;
    	Long countedRID = null;
      try{
        LOGGER.log( Level.INFO, " Going to create session using new CLI code " );
        String protocol = prop.getProperty( "protocol" );
        // Case-sensitive substring test: "TELNET" gives 1 (Telnet) while "SSH" or "telnet" give 2
        // (SSH); a missing protocol throws NullPointerException, which is logged and rethrown by
        // the generic catch.
        int type = (protocol.indexOf("TELNET")>-1)?1:2;
        String deviceType = prop.getProperty( "deviceType" );
        String mode = prop.getProperty( "mode" );
        boolean isVdom = "4".equals(mode);
        DeviceConnection dcon = DeviceConnection.getInstance();
       
	    String bannerInput = prop.getProperty("bannerInput");
		// Uses bannerPrompt when bannerInput is non-blank; for example, bannerInput "y" with a
		// blank bannerPrompt falls back to prompt on the next line.
		String promptToMatch = (bannerInput!=null && !"".equals(bannerInput.trim()))?prop.getProperty("bannerPrompt"):prop.getProperty("prompt");
		//in case it is null even after adding bannerPrompt in PromptToMatch
		promptToMatch = (promptToMatch!=null && !"".equals(promptToMatch.trim()))?promptToMatch:prop.getProperty("prompt");
      	
        CLIProtocolOptions cliProtocolOptions = null;
        if(type == 1){
          cliProtocolOptions = getTelnetProtocolImpl(prop);
        }else{
          cliProtocolOptions = getSSHProtocolImpl(prop);
        }
        boolean openConnection = true;
        // isDaemonPresent either returns true or throws ConnectException, so an unreachable device
        // fails here before any session object exists and nothing needs closing.
        if(type == 1){
	      String rhost = ((TelnetProtocolOptionsImpl)cliProtocolOptions).getRemoteHost();
	      int rport = ((TelnetProtocolOptionsImpl)cliProtocolOptions).getRemotePort();
          openConnection = isDaemonPresent(rhost , rport);
        }else{
	      String rhost = ((SshProtocolOptionsImpl)cliProtocolOptions).getRemoteHost();
	      int rport = ((SshProtocolOptionsImpl)cliProtocolOptions).getRemotePort();
         openConnection = isDaemonPresent(rhost , rport);
        }
	    if(openConnection){
	        clisession = new com.adventnet.cli.CLISession(cliProtocolOptions);
	        clisession.setIgnoreSpecialCharacters(true);
	        // The SSH transport provider is named on the session before open() is called.
	        if(type != 1)
	            clisession.setTransportProviderClassName( "com.adventnet.cli.transport.ssh.SshTransportProviderImpl" );
	         // set sessionType as "opm"
	         clisession.setOPMSession(true);
	        if(debug){
	          // setDebug is called on the class rather than on this session; only the debug level
	          // is per session.
	          com.adventnet.cli.CLISession.setDebug(true);
	          clisession.setDebugLevel(4);
	        }else
	          com.adventnet.cli.CLISession.setDebug(false);
	       clisession.open();
	       // The session is registered with enable status FALSE right after opening; both failure
	       // paths in the finally block take this entry back out.
	       dcon.sessionVsEnableStatusMap.put(clisession,Boolean.FALSE);
		   dcon.handleBanner(clisession,prop);
		   
		   // preExeCmd is a comma-separated list run in order, each command waiting for
		   // promptToMatch; "terminal length 0,show ver" runs two commands, and spaces after
		   // commas are not trimmed.
		   if(prop.getProperty("preExeCmd")!=null && !"".equals(prop.getProperty("preExeCmd")))
           {
            String preExeCmd = prop.getProperty("preExeCmd");
            String[] cmdArray = preExeCmd.split(",");
            for(int count=0;count<cmdArray.length;count++)
            {	
            	String command = cmdArray[count];
            	LOGGER.log( Level.INFO, " Going to execute pre command --> "+command );
            	dcon.executeCommand(clisession,command,promptToMatch,false);
            }
           }
	        Long rID=null;
	        
			// A non-numeric resourceID throws NumberFormatException before the count is taken, so
			// the finally block closes the session directly; a missing one becomes 0, and 0 skips
			// prompt caching below.
			if( prop.getProperty("resourceID") != null )
			{
			    rID = new Long( prop.getProperty("resourceID") );	     
			}
			rID = rID != null ? rID : new Long( 0 );
			
            // The prefix increment bumps the shared opened-session counter before logging it.
            LOGGER.log( Level.INFO, " Session Opened for rid ::::::: {0} , and the session NO: is --> {1}", new Object[]{rID,new Integer(++dcon.sessionOpened)} );        
            
	        int connCount=0;
	        // The remove-then-put runs under the map's lock so concurrent opens for the same rID
	        // do not lose increments; for example, a stored count of 2 becomes 3 and an absent
	        // entry becomes 1.
	        synchronized( dcon.deviceSessionCountMap )
	        {
	        Integer devSessionCnt = dcon.deviceSessionCountMap.remove(rID);
	        if(devSessionCnt!=null)
	        {
	         connCount = devSessionCnt.intValue();
	        }
	        dcon.deviceSessionCountMap.put(rID, ++connCount);
	        }
	        // From here on, a failure undoes the count through closeSession in the finally block.
	        countedRID = rID;

          // Only the last character of the detected prompt is cached, and only if promptToMatch
          // contains it; for example, a detected "FW-01 #" caches "#" when promptToMatch is "#,$".
          if(rID!=0l && !DeviceConnection.ridAndPromptMap.containsKey(rID)){
             String exactPrompt = dcon.getExactPromptValue(clisession,promptToMatch);
             exactPrompt = dcon.getExactPrompt( exactPrompt ).trim();
             if(exactPrompt!=null && !"".equals(exactPrompt.trim()))
             {
			    exactPrompt = String.valueOf(exactPrompt.charAt(exactPrompt.length()-1));
			    if(promptToMatch!=null && promptToMatch.contains(exactPrompt))
			    {
			    	Properties promptProps = new Properties();
		            promptProps.setProperty( "exactPrompt",exactPrompt);
		            DeviceConnection.ridAndPromptMap.put(rID, promptProps);
                }
			 }
          }
         else if(rID!=0l && DeviceConnection.ridAndPromptMap.containsKey(rID))
         {
           
            
            // Reuses the cached Properties, which may already hold enablePrompt, and adds
            // exactPrompt only when it is missing, so an existing value is never overwritten.
            Properties promptProps = DeviceConnection.ridAndPromptMap.get(rID);
            if(!promptProps.containsKey("exactPrompt"))
			{
			 String exactPrompt=dcon.getExactPromptValue(clisession,promptToMatch);
	         exactPrompt = dcon.getExactPrompt( exactPrompt ).trim();
			 if(exactPrompt!=null&& !"".equals(exactPrompt.trim()))
	          {
			    exactPrompt = String.valueOf(exactPrompt.charAt(exactPrompt.length()-1));
			    if(promptToMatch!=null && promptToMatch.contains(exactPrompt))
			    {
			        promptProps.setProperty( "exactPrompt",exactPrompt);
		            DeviceConnection.ridAndPromptMap.put(rID, promptProps);
			     }
			   }
			 }
          }
	      if( debug )
          {
              CLILogMgr.setDebugMessage( "CLIUSER", "CLISession success for  = " +cliProtocolOptions.getID(), 4, null );
          }
          // Case-insensitive device-type match; the properties are stored under rID even when rID
          // is 0.
          if( "FortiGate".equalsIgnoreCase( deviceType ) )
          {
        	  dcon.storePropsForIsdb(rID, prop);
          }
          
          
          //if updatePromptValue is true and an enable command is configured, enter enable mode
          String updatePromptValue = prop.getProperty("updatePromptValue","false");
          
          if("true".equals(updatePromptValue))
          {
          	String enableCmd = prop.getProperty( "enableCommand" );
          	boolean isEnablePrompt = (enableCmd!=null && !"".equals(enableCmd.trim()))?true:false;
            LOGGER.log( Level.FINE," Inside getSession Method::::isEnableMode is:::::::"+isEnablePrompt );
	      	// Enable mode is entered only when updatePromptValue is "true" and enableCommand is
	      	// non-blank; a failed attempt fails the whole call and the opened session is closed.
	      	if(isEnablePrompt && !dcon.enterEnableMode( clisession, prop, null ))
	      	{
          	 throw new Exception( "Problem while logging in to enable mode for rid ::" + rID );
	      	}
          }
	   }
	   // Reached only when no exception was thrown, which stops the finally block from closing the
	   // returned session.
	   sessionReady = true;
      }
      catch( LoginException lExp )
      {
        // Each catch logs and rethrows the same exception, so callers see its original type; the
        // specific catches come before Exception so their own messages are logged.
        LOGGER.warning( "Error: Unable to Login device with the LoginName/Password provided." );
        throw lExp;
      }
      catch( ConnectException cExp )
      {
        LOGGER.warning( "Error: Unable to Connect to device " );
        throw cExp;
      }
      catch( Exception ee )
      {
        LOGGER.warning( "Error: UnKnown Exception while connecting to device " );
        throw ee;
      }
      finally
      {
        // Cleans up only when setup failed after the session object was created.
        if( !sessionReady && clisession != null )
        {
          try
          {
            // Once counted, closeSession also takes the session off the device's count.
            if( countedRID != null )
            {
              DeviceConnection.getInstance().closeSession( clisession, countedRID );
            }
            else
            {
              // Before the count was taken, cleanup means removing the enable-status entry and
              // closing the session directly.
              DeviceConnection.getInstance().sessionVsEnableStatusMap.remove( clisession );
              clisession.close();
            }
          }
          catch( Exception ce )
          {
            // Cleanup errors are printed and swallowed so the original exception still propagates.
            ce.printStackTrace();
          }
        }
      }
      return clisession;
    } 
    
    /**
     * Builds SSH options from the properties; a missing password defaults to "n/a" and is
     * rejected, while an empty password passes this check.
     */
    private SshProtocolOptionsImpl getSSHProtocolImpl(Properties prop) throws Exception {
    	try {
			String expMsg = "Error while establishing connection to device. UserName/Password Field is empty";
			String port = prop.getProperty( "port" );
			String userName = prop.getProperty( "loginName" );
			String password = prop.getProperty( "password", "n/a" );
			if( "n/a".equals( password.trim() ) )
			{
				throw new Exception( expMsg );
			}
			String host = prop.getProperty( "hostName" );
			String loginPrompt = prop.getProperty( "loginPrompt", "ogin:" );
			String passwordPrompt = prop.getProperty( "passwordPrompt", "word:" );
			
			SshProtocolOptionsImpl ssh = new SshProtocolOptionsImpl();
			String mode = prop.getProperty( "mode" );
			boolean isVdom = "4".equals(mode);
			String protocol = prop.getProperty( "protocol" );	
			if( port != null )
			{
			    // Defaults to port 22; a non-numeric port throws NumberFormatException, which is
			    // logged and rethrown by the generic catch.
			    ssh.setRemotePort( Integer.parseInt( port ) );
			}
			else{
				ssh.setRemotePort( 22 );
			}
			ssh.setRemoteHost( host );
		
			String bannerInput = prop.getProperty("bannerInput");
			String promptToMatch = (bannerInput!=null && !"".equals(bannerInput.trim()))?prop.getProperty("bannerPrompt"):prop.getProperty("prompt");
			//in case it is null even after adding bannerPrompt in PromptToMatch
			promptToMatch = (promptToMatch!=null && !"".equals(promptToMatch.trim()))?promptToMatch:prop.getProperty("prompt");
			if(debug)
			{
	    	 LOGGER.info("bannerInput::"+bannerInput+" and bannerPrompt:::"+prop.getProperty("bannerPrompt"));
		     LOGGER.info("finally PromptToMatchAfterLogin is:::"+promptToMatch);
		    }
			// A comma-separated prompt becomes a prompt list, so "#,>" matches either character;
			// when no prompt is configured, "$" is used.
			if(promptToMatch!=null && !promptToMatch.equals(""))
			{
				if(promptToMatch.contains(","))
					ssh.setPromptList(promptToMatch.split(","));
				else
					ssh.setPrompt(promptToMatch);
			}
			else
				ssh.setPrompt("$");
			
			if( userName != null )
			{
			    ssh.setLoginName( userName );
			}
			if( password != null )
			{
			    ssh.setPassword( password );
			}
			String deviceType = prop.getProperty( "deviceType" );
			
			// Exact, case-sensitive match; only this device type gets terminal echo.
			if("Paloalto".equals(deviceType))
		    {
		      ssh.setTerminalEcho(true);
		    }
		    
		    // The timeout is in minutes: a device default is overridden by the "timeout" property
		    // and later multiplied by 60000 to give milliseconds.
		    int timeoutConfiguredIs = DeviceCommandParser.getInstance().getTimeout(deviceType);
			
			String timeout = prop.getProperty( "timeout" );
			if(timeout!=null && !"".equals(timeout))
			{
			 timeoutConfiguredIs = Integer.parseInt( timeout );
			}
			LOGGER.log( Level.FINE, " Value of timeout configured in the xml is ::::::: {0} " , new Long(timeoutConfiguredIs) );
			//minimum timeouts for VDOM sessions and non-admin TELNET/SSH sessions
			if( isVdom && timeoutConfiguredIs<60)
			{
			  // VDOM mode ("4") raises the timeout to at least 60 minutes; for example, timeout
			  // "10" becomes 60, giving 3,600,000 ms.
			  timeoutConfiguredIs = 60;
			}
			else if((( "TELNET".equals(protocol) || "SSH".equals(protocol))  &&  ( "No".equals(prop.getProperty( "adminPriv" )) ))&& timeoutConfiguredIs<30)
	        {
		      // Non-admin sessions get a 30-minute floor only when protocol is exactly "TELNET" or
		      // "SSH"; a value such as "SSH2" does not match.
		      timeoutConfiguredIs = 30;
	        }
			// A zero or negative timeout leaves the login timeout unset; only a failure inside
			// setLoginTimeout is swallowed.
			if(timeoutConfiguredIs > 0){
		        try
				{
					ssh.setLoginTimeout( ( timeoutConfiguredIs * 60 * 1000 ) );
				}
				catch( Exception ex )
				{
					ex.printStackTrace();
				}
			}
			ssh.setOPMSession(true);
			if( debug )
			{
				// The password is removed from a clone's properties before logging, so the
				// returned options are not the object being edited.
				java.util.Properties props = ((SshProtocolOptionsImpl) ( ssh
						.clone() )).getProperties();
				props.remove( "password" );
				CLILogMgr.setDebugMessage( "CLIUSER", "sshProtcolOptions--->" + props, 2, null );
			}
			return ssh;
		}
		catch( LoginException lExp )
		{
			LOGGER.warning( "Error: Unable to Login device with the LoginName/Password provided." );
			throw lExp;
		}
		catch( ConnectException cExp )
		{
			LOGGER.warning( "Error: Unable to Connect to device " );
			throw cExp;
		}
		catch( Exception ee )
		{
			LOGGER.warning( "Error: UnKnown Exception while connecting to device " );
			throw ee;
		}
    }
    
    
    /**
     * Builds Telnet options. Unlike the SSH builder, there is no device default timeout and no
     * VDOM or non-admin minimum.
     */
    private TelnetProtocolOptionsImpl getTelnetProtocolImpl(Properties prop) throws Exception {
    	try {
    		String expMsg = "Error while establishing connection to device. UserName/Password Field is empty";
			String port = prop.getProperty( "port" );
			String userName = prop.getProperty( "loginName" );
			String password = prop.getProperty( "password", "n/a" );
			if( "n/a".equals( password.trim() ) )
			{
				throw new Exception( expMsg );
			}
			
			String host = prop.getProperty( "hostName" );
			String loginPrompt = prop.getProperty( "loginPrompt", "ogin:" );
			String passwordPrompt = prop.getProperty( "passwordPrompt", "word:" );
			String timeout = prop.getProperty( "timeout" );
			
			TelnetProtocolOptionsImpl tpoi = new TelnetProtocolOptionsImpl();
			if( port != null )
			{
				tpoi.setRemotePort( Integer.parseInt( port ) );
			}
			else
			{
				// Defaults to port 23 when none is given.
				tpoi.setRemotePort( 23 );
			}
			tpoi.setRemoteHost( host );
		  
			String bannerInput = prop.getProperty("bannerInput");
			String promptToMatch = (bannerInput!=null && !"".equals(bannerInput.trim()))?prop.getProperty("bannerPrompt"):prop.getProperty("prompt");
			//in case it is null even after adding bannerPrompt in PromptToMatch
			promptToMatch = (promptToMatch!=null && !"".equals(promptToMatch.trim()))?promptToMatch:prop.getProperty("prompt");
	        if(debug)
			{
	    	 LOGGER.info("bannerInput::"+bannerInput+" and bannerPrompt:::"+prop.getProperty("bannerPrompt"));
		     LOGGER.info("finally PromptToMatchAfterLogin is:::"+promptToMatch);
		    }
			if(promptToMatch!=null && !promptToMatch.equals(""))
			{
				if(promptToMatch.contains(","))
					tpoi.setPromptList(promptToMatch.split(","));
				else
					tpoi.setPrompt(promptToMatch);
			}
			else
				tpoi.setPrompt("$");
			
			// loginPrompt and passwordPrompt have defaults from getProperty, so the values passed
			// here come from the properties or those defaults.
			if( loginPrompt != null )
			{
				tpoi.setLoginPrompt( loginPrompt );
			}
			else
			{
				tpoi.setLoginPrompt(": ");
			}
			if( passwordPrompt != null )
			{
			    tpoi.setPasswdPrompt( passwordPrompt );
			}
			else
			{
				tpoi.setPasswdPrompt(": ");
			}
			if( userName != null )
			{
			    tpoi.setLoginName( userName );
			}
			if( password != null )
			{
			    tpoi.setPassword( password );
			}
			
			// The timeout is in minutes; "5" gives 300,000 ms, and a non-numeric value is printed
			// and ignored, leaving the login timeout unset.
			if( timeout != null )
			{
				try
				{
					tpoi.setLoginTimeout( ( Integer.parseInt( timeout ) * 60 * 1000 ) );
				}
				catch( Exception ex )
				{
					ex.printStackTrace();
				}
			}
	      
          if( debug )
          {
              java.util.Properties props = ((TelnetProtocolOptionsImpl) ( tpoi
                  .clone() )).getProperties();
              props.remove( "password" );
              CLILogMgr.setDebugMessage( "CLIUSER", "TelnetProtcolOptions---->" + props, 2, null );
          }
          return tpoi;
       }
       catch( LoginException lExp )
       {
         LOGGER.warning( "Error: Unable to Login device with the LoginName/Password provided." );
         throw lExp;
       }
       catch( ConnectException cExp )
       {
         LOGGER.warning( "Error: Unable to Connect to device " );
         throw cExp;
       }
       catch( Exception ee )
       {
         LOGGER.warning( "Error: UnKnown Exception while connecting to device " );
        throw ee;
     }
    }
    
    
    /**
     * Probes the port with a plain TCP socket and waits up to 10 seconds for the server to send at
     * least one byte; it returns true or throws ConnectException. The probe connection is always
     * closed, and the real session opens its own connection.
     */
    public boolean isDaemonPresent( String host, int port ) throws com.adventnet.cli.transport.ConnectException
	{
    	boolean status = false;
		byte[] buff = new byte[256];
		int n = 0;
		Socket socket = null;
		InputStream in = null;
		
		try
		{
			socket = new Socket( host, port );
			socket.setSoTimeout( 10000 );
			in = socket.getInputStream();
			n = in.read( buff );
						
			if( n > 0 )
			{
				status = true;
			}
			else
			{
				status = false;
			}
		}
		catch( Exception e )
		{
			// Unknown host, refused connection and a read timeout all end up here, wrapped in
			// ConnectException with the cause's message.
			throw new ConnectException("Unable to connect to " + host + " and port=" + port+" Exception:"+e.getMessage());
		}
		finally
		{
			try
			{
				if( in != null )
				{
					in.close();
				}
				if( socket != null )
				{
					socket.close();
				}
			}
			catch( IOException ioe )
			{
				ioe.printStackTrace();
			}
		}
		// A read of -1 (the peer closed without sending anything) leaves status false and throws
		// only after the socket is closed.
		if(!status)
		{
			throw new ConnectException( "Unable to connect to " + host + " and port=" + port );
		}
		return status;
	}
	
	
    public CLIMessage executeVdomCommands(CLISession session, String command , String promptToMatch, Properties prop, Boolean isTestCredentialAction ) throws Exception
    { 
      DeviceConnection dcon = DeviceConnection.getInstance();
      CLIMessage msg = null;
      LOGGER.info("***Going to execute -->"+command+"  @@nd promptToMatch is:::"+promptToMatch);
      LOGGER.fine("*** inside execute vdom cmds...cmd is-->"+command+"@@nd promptToMatch is:::"+promptToMatch);
	  
      LOGGER.log( Level.FINE, "the vdomname is:::"+(String)prop.get( "vdomName" ) );
      if(session==null)
      {
      	LOGGER.warning("Error in executeCommand(), CLISession is NULL");
      	return null;
      }
      
      boolean changeToContextCmd = false;
      // The test is indexOf > 0, so a placeholder at the very start of the command is not
      // substituted.
      if(command.indexOf("@@vdom_name@@")>0)
      {
        LOGGER.info("***command contains vdom name *****");
      	String vdomName = (String)prop.get("vdomName");
      	String ipAddress = (String)prop.get("hostName");
      	String deviceType = (String)prop.get("deviceType");
      	String resName = vdomName;
        // The mapped VDOM name replaces the placeholder, while resName keeps the name as given in
        // prop.
        vdomName = dcon.getVdomName(ipAddress,vdomName ); 
        LOGGER.fine("finally vdom name going to replace is:::"+vdomName);
      	String resourceID = prop.getProperty( "resourceID" );
      	// resourceID must be numeric; this parse happens before the try block, so a failure here
      	// leaves the validation data untouched.
      	Long rID = new Long( resourceID );
      	String ipAddr = dcon.getFirewallIP(rID);
      	LOGGER.fine("before replaceVdomName rID is:::"+rID );
      	LOGGER.fine("before replaceVdomName ipAddr is:::"+ipAddr);
      	// The address from getFirewallIP for this rID is used whenever it differs from hostName.
      	ipAddress = ipAddress.equals(ipAddr)?ipAddress:ipAddr;
      	LOGGER.fine("before replaceVdomName ipAddress is:::"+ipAddress);
        command = dcon.replaceVdomName( command, vdomName, deviceType,ipAddress,resName );
        changeToContextCmd = true;
      }
      
      LOGGER.info( "Going to execute command >>>> " + command );
	  JSONArray completeConfigDetail = null;
	  int cmdIndex = -1;
      JSONObject configCmdData = null;
	  
      if( prop != null && prop.containsKey( "cmdIndex" ) )
	  {
		  // cmdIndex must be stored as an Integer object and rID as a Long under the key "rID";
		  // other types cause a ClassCastException.
		  cmdIndex = (Integer)prop.get( "cmdIndex" );
	  }
	  Long rID = null;
      String validationKeyName = "completeConfigDetail";
        
      if( prop != null && prop.containsKey( "isConfigOrRule" ) )
	  {
		  validationKeyName = prop.getProperty( "isConfigOrRule" );
	  }
		
	  // Loads the validation JSON for rID and takes the array under validationKeyName
	  // ("completeConfigDetail" unless isConfigOrRule overrides it). Entry cmdIndex (for example
	  // 2, the third element) is set to the command with status "progress" and written back.
	  if( prop!=null && prop.containsKey( "rID" ) )
	  {
		  rID = (Long) prop.get( "rID" );
		JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
		if( validationObj!=null && validationObj.has( validationKeyName ) )
		{
			completeConfigDetail = validationObj.getJSONArray( validationKeyName );
			if( cmdIndex > -1 )
			{
				configCmdData = (JSONObject) completeConfigDetail.get( cmdIndex );
				configCmdData.put( "command", command );
				configCmdData.put( "status", "progress" );
			    completeConfigDetail.put( cmdIndex, configCmdData );
				DeviceConnection.getInstance().addOrUpdateValidationJSONFile( rID, validationKeyName, completeConfigDetail );
			}
		}
	  }
        
      try
      {
        msg = new CLIMessage("");
        if(promptToMatch.indexOf(",")>-1)
        {
            String[] promptToMatchList = promptToMatch.split(",");
            msg.setCLIPromptList(promptToMatchList);
        }
        else
        	{
        	 	msg.setCLIPrompt(promptToMatch);
        	}
        // Credential tests time out after 60 seconds; other commands wait up to 30 minutes
        // (1,800,000 ms).
        if(isTestCredentialAction)
        {
        	msg.setRequestTimeout(60000);
        }
        else
          msg.setRequestTimeout(30*60*1000);
        msg.setData(command);
        msg.setPromptEcho(false);
        msg.setCommandEcho(false);
        CLIMessage initialOutMsg = session.syncSend(msg);
        // The output is checked only after a placeholder substitution, and only for "error" or
        // "ERROR" ("Error" does not match). The exception thrown here is caught by the generic
        // handler below, which writes status "false" again with the same message.
        if(changeToContextCmd)
        {
        	String output = initialOutMsg.getData();
        	LOGGER.fine("changeToContextCmd output >>>> " + output);
        	if(output.indexOf("error")>-1 || output.indexOf("ERROR")>-1)
        	{
        		if(configCmdData != null && cmdIndex > -1 )
				{
					configCmdData.put( "status", "false" );
					configCmdData.put( "desc", "Context " + (String) prop.get( "vdomName" ) + " doesn't exist" );
					completeConfigDetail.put( cmdIndex, configCmdData );
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile( rID, validationKeyName, completeConfigDetail );
				}
				throw new Exception("Context " + (String) prop.get( "vdomName" ) + " doesn't exist");				
        	}
        	changeToContextCmd = false;
        }
        return initialOutMsg;
      }
      catch( MaxConnectionException mExp )
      {	  
       // Caught before the generic handler so that the entry gets its own fixed description.
       if(configCmdData != null && cmdIndex > -1 )
	   {
			configCmdData.put( "status", "false" );
			configCmdData.put( "desc", "Error: MaxConnectionException while executing command ...." );
			completeConfigDetail.put( cmdIndex, configCmdData );
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile( rID, validationKeyName, completeConfigDetail );
	   }
           
       LOGGER.warning( "Error: MaxConnectionException while executing command .... " );
       mExp.printStackTrace();
       throw mExp;
      }
      catch( Exception exp )
      {  
      // The description is the exception message, which may be null; the exception is rethrown
      // unchanged.
      String errorStr = exp.getMessage();
	  if(configCmdData != null && cmdIndex > -1 )
	   {
			configCmdData.put( "status", "false" );
			configCmdData.put( "desc", errorStr );
			completeConfigDetail.put( cmdIndex, configCmdData );
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile( rID, validationKeyName, completeConfigDetail );
	   }
        LOGGER.warning("Error: Exception while executig command ::"+command);
        exp.printStackTrace();
        throw exp;
      }
      
    }
    
    
    /**
     * Sends one command and waits for the prompt; prop may be null here because every read of it
     * is guarded. A null session returns null without touching the validation data.
     */
    public CLIMessage executeCommand(CLISession session, String command , String promptToMatch, Boolean isTestCredentialAction, Properties prop) throws Exception
    { 
      DeviceConnection.getInstance();
      LOGGER.fine("*** inside execute cmd...cmd is-->"+command+"@@nd promptToMatch is:::"+promptToMatch);
      if(session==null)
      {
      	LOGGER.warning("Error in executeCommand(), CLISession is NULL");
      	return null;
      }
       CLIMessage msg = null;
       
		String validationKeyName = "completeConfigDetail";
        
        if( prop!=null && prop.containsKey( "isConfigOrRule" ) )
		{
			validationKeyName = prop.getProperty( "isConfigOrRule" );
		}
        JSONArray completeConfigDetail = null;	
		int cmdIndex = -1;
       JSONObject configCmdData = null;
	  
		if( prop!=null && prop.containsKey( "cmdIndex" ) )
		{
			cmdIndex = (Integer)prop.get( "cmdIndex" );
		}
		Long rID = null;
		if( prop!=null && prop.containsKey( "rID" ) )
		{
			rID = (Long) prop.get( "rID" );
			JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
			if( validationObj!=null && validationObj.has( validationKeyName ) )
			{
				completeConfigDetail = validationObj.getJSONArray( validationKeyName );
				// Same progress marking as in executeVdomCommands: entry cmdIndex gets the command
				// and status "progress" before sending.
				if( cmdIndex > -1 )
				{
					configCmdData = (JSONObject) completeConfigDetail.get( cmdIndex );
					configCmdData.put( "command", command );
					configCmdData.put( "status", "progress" );
					completeConfigDetail.put( cmdIndex, configCmdData );
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile( rID, validationKeyName, completeConfigDetail );
				}
			}
		}
		 try
      {
        msg = new CLIMessage("");
        // A comma-separated prompt becomes a list, so the reply ends at whichever prompt appears
        // first.
        if(promptToMatch.indexOf(",")>-1)
        {
           String[] promptToMatchList = promptToMatch.split(",");
            msg.setCLIPromptList(promptToMatchList);
        }
        else
        {
        	msg.setCLIPrompt(promptToMatch);
        }
        if(isTestCredentialAction)
            msg.setRequestTimeout(60*1000);
        else
          msg.setRequestTimeout(30*60*1000);
        msg.setData(command);
        msg.setPromptEcho(false);
        msg.setCommandEcho(false);
        return session.syncSend(msg);
      }
      catch( MaxConnectionException mExp )
      {
       if(configCmdData != null && cmdIndex > -1 )
	   {
			configCmdData.put( "status", "false" );
			configCmdData.put( "desc", "Error: MaxConnectionException while executing command .... " );
			completeConfigDetail.put( cmdIndex, configCmdData );
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile( rID, validationKeyName, completeConfigDetail );
	   }
		
       LOGGER.warning( "Error: MaxConnectionException while executing command .... " );
       mExp.printStackTrace();
       throw mExp;
      }
      catch( Exception exp )
      { 
        // Failures mark the tracked entry as "false" with the exception message, then rethrow.
        if(configCmdData != null && cmdIndex > -1 )
	   {
		    String errorStr = exp.getMessage();
			configCmdData.put( "status", "false" );
			configCmdData.put( "desc", errorStr );
			completeConfigDetail.put( cmdIndex, configCmdData );
			DeviceConnection.getInstance().addOrUpdateValidationJSONFile( rID, validationKeyName, completeConfigDetail );
	   }
	     
        LOGGER.warning("Error: Exception while executig command ::"+command);
        exp.printStackTrace();
        throw exp;
      }
      
    }
    
	
	/**
	 * Copies the cached exactPrompt into "prompt" and enablePrompt into "enablePrompt". Errors are
	 * printed and swallowed, leaving sessionProps as they were.
	 */
	public static void setPromptValues(Properties sessionProps,Long rID)
	{
		DeviceConnection dcon = DeviceConnection.getInstance();
		try
		{
			if(DeviceConnection.ridAndPromptMap.containsKey(rID))
			{
					Properties promptProps = DeviceConnection.ridAndPromptMap.get( rID );
					if( promptProps.containsKey( "exactPrompt" ) )
					{	
					  String prompt = promptProps.getProperty( "exactPrompt" );
					  sessionProps.setProperty("prompt", prompt);
					}
					if( promptProps.containsKey( "enablePrompt" ) )
					{	
					  String prompt = promptProps.getProperty( "enablePrompt" );
					  sessionProps.setProperty("enablePrompt", prompt);
					}
			}
			else
			{  CLISession tmpCli = FwaCLIHandler.getInstance().getSession(sessionProps);
			   // getSession caches the prompt under the resourceID property, so the cache is
			   // filled only if that value matches rID. If getSession throws, cleanUp is skipped
			   // and getSession's own finally closes the session.
			   dcon.cleanUp( tmpCli, rID ); 
			   if(DeviceConnection.ridAndPromptMap.containsKey(rID))
			   {	
					Properties promptProps = DeviceConnection.ridAndPromptMap.get( rID );
					if( promptProps.containsKey( "exactPrompt" ) )
					{	
					  String prompt = promptProps.getProperty( "exactPrompt" );
					  sessionProps.setProperty("prompt", prompt);
					}
					if( promptProps.containsKey( "enablePrompt" ) )
					{	
					  String prompt = promptProps.getProperty( "enablePrompt" );
					  sessionProps.setProperty("enablePrompt", prompt);
					}
				}
			}	
				
				
		}
		catch(Exception ex){
		    ex.printStackTrace();
		}
	}
}
