package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

/**
 * Struts form bean for the LEA server page; every field is kept as the raw posted string.
 */
public class LeaConfigurationForm
        extends ActionForm
{

    private static final Logger LOGGER = Logger.getLogger(LeaConfigurationForm.class.getName());

	private String leaHostName;
	private String leaPort;
	/**
	 * A null value here makes the action turn on authenticated login.
	 */
	private String useAuthenticatedLogin;
	private String userName;
	private String password;
    /**
     * The action only logs this value; it is not stored or used elsewhere in the action.
     */
    private String sysLogServer;

	/**
	 * Constructor
	 */
	public LeaConfigurationForm() 
	{
		super();
        LOGGER.log(Level.FINER, "LeaConfigurationForm: Constructor called ");
	}

	/**
	 * Method getLeaHostName.
	 * @return String
	 */
	public String getLeaHostName()
	{
		return leaHostName;
	}

	/**
	 * Method setLeaHostName.
	 * @param newLeaHostName
	 */
	public void setLeaHostName(String newLeaHostName)
	{
		leaHostName = newLeaHostName;
	}

	/**
	 * Method getLeaPort.
	 * @return String
	 */
	public String getLeaPort()
	{
		return leaPort;
	}

	/**
	 * Method setLeaPort.
	 * @param newLeaPort
	 */
	public void setLeaPort(String newLeaPort)
	{
		leaPort = newLeaPort;
	}

	/**
	 * Method getUseAuthenticatedLogin.
	 * @return String
	 */
	public String getUseAuthenticatedLogin()
	{
		return useAuthenticatedLogin;
	}

	/**
	 * Method setUseAuthenticatedLogin.
	 * @param newUseAuthenticatedLogin
	 */
	public void setUseAuthenticatedLogin(String newUseAuthenticatedLogin)
	{
		useAuthenticatedLogin = newUseAuthenticatedLogin;
	}

	/**
	 * Method getPassword.
	 * @return String
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * Method setPassword.
	 * @param newPassword
	 */
	public void setPassword(String newPassword)
	{
		password = newPassword;
	}

	/**
	 * Method getUserName.
	 * @return String
	 */
	public String getUserName()
	{
		return userName;
	}

	/**
	 * Method setUserName.
	 * @param newUserName
	 */
	public void setUserName(String newUserName)
	{
		userName = newUserName;
	}

    public void setSysLogServer(String name)
	{
		sysLogServer = name;
	}

    public String getSysLogServer() 
	{
		return sysLogServer;
	}

}
