/*
 * Supplies proxy credentials to java.net connections and sets the JVM's proxy system properties
 * from a properties file in the configuration directory. The single instance is built when the
 * class loads. Its constructor reads the file once, converts the stored password, keeps the
 * properties in a static field, and then sets or clears the http or https proxy host and port,
 * depending on the configured communication implementation. getPasswordAuthentication later
 * answers from that static field, so a missing or empty file means no credentials and no proxy
 * properties set by this class.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.security.authorization.Coding;

import java.io.File;
import java.io.FileInputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Properties;

public class ProxyServerAuthenticator extends Authenticator {

	private static String propFileName = FileConstants.CONF_DIR+"ProxyServer.properties";
	
	/**
	 * Stays null unless the file loaded with at least one entry. It is declared above
	 * staticInstance, so this null initializer runs before the constructor fills the field, not
	 * after it.
	 */
	private static Properties proxyServerProps = null;
	
	/**
	 * Constructor loads the proxy server properties if it exists and sets to system properties.
	 */
	private ProxyServerAuthenticator()	{
		loadProxyServerProps();
	}			
	
	
	/**
	 * Static initializers run in textual order, so propFileName is already set when this
	 * constructor runs at class load.
	 */
	private static Authenticator staticInstance = new ProxyServerAuthenticator();
	
	/**
	 * Return the instance
	 * 
	 * @return authenticator instance
	 */
	public static synchronized Authenticator getAuthenticator()	{	
		// The instance already exists from class loading, so the lock guards only a read.
		return staticInstance;
	}
	
	
	/**
	 * Load the proxy server properties and sets to the system
	 */
	private static void loadProxyServerProps()	{	
		File proxyFile = new File(propFileName);
		Properties newProxyProps = new Properties();
		
		// Built once and logged by both early exits: when the file is absent, and when it loads
		// with no entries.
		String connectingDirectlyMsg = NmsUtil.GetString("ProxyServer.properties not given in \"")+propFileName+NmsUtil.GetString("\". Probe will try to connect directly with Central.");
		
		if(!proxyFile.exists())	{			
			NmsLogMgr.MISCUSER.log(connectingDirectlyMsg,2);

			return;
		}
		
		try	{			
			try (FileInputStream propStream = new FileInputStream(propFileName)) {
				newProxyProps.load(propStream);
			}
			if(newProxyProps.size() == 0)	{
				NmsLogMgr.MISCUSER.log(connectingDirectlyMsg,2);
				
				return;
			}
			
			String encryptedPassword = newProxyProps.getProperty("password");

			if(encryptedPassword != null)	{
    		    // The stored password is passed through Coding.convertFromBase before being kept,
    		    // so getPasswordAuthentication returns the converted value.
    		    newProxyProps.setProperty("password",Coding.convertFromBase(encryptedPassword));  
    		}
			// Assigned before setSystemProxyProps is called, so if that call throws, the exception
			// is caught below and the credentials remain available.
			proxyServerProps = newProxyProps;
                        setSystemProxyProps();
		}
		
		catch(Exception e)	{
			e.printStackTrace();
			NmsLogMgr.MISCUSER.fail(NmsUtil.GetString("Exception loading Proxy server properties.")+propFileName,e);
		}
	}
	
	
	/**
	 * Set the proxy settings to system.
	 */
	private static void setSystemProxyProps()	{
		
		String host = null;
		String port = null;
                host=proxyServerProps.getProperty("host");
                port=proxyServerProps.getProperty("port");
		// Only an InitImpl equal to the HTTPS probe class name selects the https.* properties, and
		// any other value uses http.*; a missing InitImpl throws here, and that exception is
		// caught in loadProxyServerProps.
		String centralImpl=SPPCommParser.getInstance().getMainProperty("InitImpl");
                if(centralImpl.equals("com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit")) {
                    // Both host and port are required. If either one is missing, the current https
                    // proxy settings are removed instead, but only when both of them are already
                    // set.
                    if(host != null && port != null) {
                            host = host.trim();
                            port = port.trim();

                            NmsLogMgr.MISCUSER.log(NmsUtil.GetString("Adding proxy-server settings : ")+host+":"+port,3);

                            System.setProperty("https.proxyHost",host);
                            System.setProperty("https.proxyPort",port);
                    }
                    else    {
                            host = System.getProperty("https.proxyHost");
                            port = System.getProperty("https.proxyPort");

                            if(host != null && port != null)	{
                                    NmsLogMgr.MISCUSER.log(NmsUtil.GetString("Removing current proxy-server settings : ")+host+":"+port,3);

                                    System.getProperties().remove("https.proxyHost");
                                    System.getProperties().remove("https.proxyPort");
                            }
                    }   
               }   
                else {
                     // The same rule applies to the http.* properties: set both when both are
                     // given, otherwise clear an existing pair.
                     if(host != null && port != null) {
                            host = host.trim();
                            port = port.trim();

                            NmsLogMgr.MISCUSER.log(NmsUtil.GetString("Adding proxy-server settings : ")+host+":"+port,3);

                            System.setProperty("http.proxyHost",host);
                            System.setProperty("http.proxyPort",port);
                    }
                    else    {
                            host = System.getProperty("http.proxyHost");
                            port = System.getProperty("http.proxyPort");

                            if(host != null && port != null)	{
                                    NmsLogMgr.MISCUSER.log(NmsUtil.GetString("Removing current proxy-server settings : ")+host+":"+port,3);

                                    System.getProperties().remove("http.proxyHost");
                                    System.getProperties().remove("http.proxyPort");
                            }
                    }
                }
	}
	
	
	/**
	 * @return PasswordAuthentication object
	 */
	protected PasswordAuthentication getPasswordAuthentication()	{
		
		// A null return means no credentials are offered. That happens when the file was absent,
		// empty or failed to load before the properties were stored, or when the username or the
		// password is missing.
		if(proxyServerProps == null){
			return null;
		}
		String username = proxyServerProps.getProperty("username");
		String password = proxyServerProps.getProperty("password");
		if(username != null && password != null){
			return new PasswordAuthentication(username,password.toCharArray());
		}
		else{
			return null;
		}
	}
	

}
