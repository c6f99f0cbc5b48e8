package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

/** This class is the corresponding form for Adding a SysLog*/
public class SysLogConfigurationForm  extends ActionForm {
   private static final Logger LOGGER = Logger.getLogger(SysLogConfigurationForm.class.getName());      
    /**
     * Fields stay null until Struts fills them from the request parameters of the same names.
     */
    String sysLogServerName;
	
	String sysLogServerIpAddress;
	
	/**
	 * Held as text. SysLogConfigurationAction parses it with Long, so this form never checks that
	 * it is numeric.
	 */
	String sysLogPort;
	
	/** SysLogConfigurationForm constructor
	 */
	
	public SysLogConfigurationForm(){
		super();
		LOGGER.log(Level.FINER, "SysLogConfigurationForm: Constructor Called ");
	}	

	/** Returns the value of sysLogServerName
	 */
    public String getSysLogServerName(){
    	
    	return sysLogServerName;
    }
	/** Sets the value of sysLogServerName
	 */	
    public void setSysLogServerName (String newSysLogServerName){
    	sysLogServerName = newSysLogServerName;
		// The value is only logged at FINER; the setter does not trim or validate it.
		LOGGER.log(Level.FINER, "SysLogConfigurationForm: setSysLogServerName() Called with {0}", sysLogServerName);

    }
     /** Returns the value of sysLogServerIp 
	 */
    public String getSysLogServerIpAddress(){
    	return sysLogServerIpAddress;
    }
	/** Sets the value of sysLogServerIp 
	 */	
    public void setSysLogServerIpAddress (String newSysLogServerIpAddress){
    	sysLogServerIpAddress = newSysLogServerIpAddress;
 		LOGGER.log(Level.FINER, "SysLogConfigurationForm: sysLogServerIpAddress() Called with {0}", sysLogServerIpAddress);

    }
    /** Returns the value of sysLogPort
	*/
    public String getSysLogPort(){
    	return sysLogPort;
    }
    /** Sets the value of sysLogPort
	 */	
    public void setSysLogPort(String newSysLogPort){
    	sysLogPort = newSysLogPort; 
		LOGGER.log(Level.FINER, "SysLogConfigurationForm: sysLogPort() Called with {0}", sysLogPort);

    }
	
}
