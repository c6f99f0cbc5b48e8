/*
 * Ties LeaManager to the service lifecycle. create fetches the shared manager, start passes an
 * empty Properties to setConfig and then start, and stop passes a new empty one to shutdown.
 * Errors from these calls, including a missing native library, are printed and not rethrown, so
 * the lifecycle carries on. destroy, onMessage and setListenCISNotification do nothing.
 */
package com.adventnet.fa.lea;

import com.adventnet.mfw.message.MessageListener;
import com.adventnet.persistence.DataObject;

import java.util.Properties;
import java.util.logging.Logger;

public class LeaService implements LeaServiceMBean,MessageListener 
{

	private static final Logger LOGGER = Logger.getLogger(LeaService.class.getName());
	LeaManager lm = null;
	
	/**
	 * Obtains the LeaManager instance.
	 * @param serviceDO service configuration
	 */
	public void create(DataObject serviceDO)
	{
		// create must run before start or stop; until then lm is null, and their calls throw a
		// NullPointerException that the Exception catch prints.
		lm=LeaManager.getInstance();
	}

	/**
	 * Configures and starts the LEA manager
	 */
	public void start()
	{
	    Properties props=new Properties();
        try
        {
        	lm.setConfig(props);
        	lm.start(props);
         }
         catch(UnsatisfiedLinkError err)
         {
        	 err.printStackTrace();
         }
         catch(Exception ee)
         {
        	 ee.printStackTrace();
         }

	}
	
	/**
	 * Shuts down the LEA manager
	 */
	public void stop()
	{
	    Properties props=new Properties();
        try
        {
        	lm.shutdown(props);
         }
         catch(UnsatisfiedLinkError err)
         {
        	 err.printStackTrace();
         }
         catch(Exception ee)
         {
        	 ee.printStackTrace();
         }
	}

	public void destroy()
	{
	}

	@Override
	public void setListenCISNotification(String value) 
	{
		
	}
	
	public void onMessage(Object msgArg) 
	{
	}
}
