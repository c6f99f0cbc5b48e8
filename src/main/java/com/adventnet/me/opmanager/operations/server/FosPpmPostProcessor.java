/*
 * Wraps the failover install and revert steps for a patch. Each one runs only when failover is
 * enabled, and each stops the tray icon before delegating to FOSPostProcessor and restarts it
 * afterwards. After a successful install, two rows are inserted into the FOSParams table, one
 * flagging a configuration update for the primary and one for the secondary.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.me.opmanager.operations.util.OpmPostInvocationUtil;
import com.adventnet.persistence.FOSPostProcessor;
import com.adventnet.persistence.fos.FOS;
import com.adventnet.tools.update.UpdateManagerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.logging.Logger;

public class FosPpmPostProcessor extends FOSPostProcessor {

	private final static Logger LOGGER = Logger.getLogger(FosPpmPostProcessor.class.getName());

	@Override
    public String getErrorMsg()
    {
		return super.getErrorMsg();
    }

	@Override
	public Object[] getFilesToModify()
    {
		return super.getFilesToModify();
    }

	@Override
    public int install(Properties requestInfo) 
	{
		LOGGER.info("Entering FosPpmPostProcessor.install()");

		// Read only for logging; the actual check below uses Boolean.getBoolean, which is true
		// only when the property equals "true", ignoring case.
		String isMickeyFosEnabled = System.getProperty("isMickeyFosEnabled"); 
		LOGGER.info("FosPpmPostProcessor :: isMickeyFosEnabled : "+isMickeyFosEnabled);
		if(! Boolean.getBoolean("isMickeyFosEnabled") )
		{
			LOGGER.info("FosPpmPostProcessor :: FOS is not enabled in current setup. Hence skipping the fos ppm POST handling");
			// Returns 1, the same value that marks a successful super.install below, so a setup
			// without failover treats this step as passed.
			return 1;
        }

		// A missing "mode" property yields null, and Boolean.valueOf(null) is false, so the
		// progress update is skipped.
		boolean updateOnFOS = Boolean.valueOf( requestInfo.getProperty("mode") );
		if( updateOnFOS )
		{
			UpdateManagerUtil.updateInstallUIProgress( 99 , "" , "Replicating files to failover setup.." );
		}

		OpmPostInvocationUtil.getInstance().trayIcon("stop");
		
		int returnVal = super.install(requestInfo);
		
		LOGGER.info("FosPpmPostProcessor :: super.install returnVal :: "+returnVal);
		// The configuration-update flags are written only when the superclass reports 1.
		if(1==returnVal)
		{
			addToFosParams("CONF_UPDATE_IN_PRIMARY","true");
			addToFosParams("CONF_UPDATE_IN_SECONDARY","true");
		}
		
		OpmPostInvocationUtil.getInstance().trayIcon("start");
		return returnVal;
    }
	
	private void addToFosParams (String paramName , String paramValue)
	{
		LOGGER.info("addToFosParams() :: paramName  ["+paramName+"] paramValue ["+paramValue+"]");
		// Each new ID is the current maximum plus one; for example, a maximum of 7 gives 8.
		String insertQuery = "INSERT INTO FOSParams VALUES ((SELECT MAX(ID)+1 from FOSParams), ?,?)";
		try 
		{
			try (Connection con = RelationalAPI.getInstance().getConnection();
					PreparedStatement insertPS = con.prepareStatement(insertQuery);)
			{
				insertPS.setString(1,paramName);
				insertPS.setString(2,paramValue);
				insertPS.execute();				
				LOGGER.info("addToFosParams() :: ParamName : ["+paramName+"] , ParamValue : ["+paramValue+"] added successfully. ");
			}

		} 
		catch (Exception e)
		{
			e.printStackTrace();
			LOGGER.info("addToFosParams() :: Error occured ");
		}
		
	}

	@Override
	public boolean isFilesToBeBackedUp()
    {
	    return super.isFilesToBeBackedUp();
    }

	@Override
    public int revert(Properties requestInfo)
    {
		LOGGER.info("Entering FosPpmPostProcessor.revert()");

		try
		{
			// Unlike install, revert checks failover through FOS.isEnabled() rather than the
			// system property.
			if ( ! FOS.isEnabled() ) 
			{
				LOGGER.info("FosPpmPostProcessor :: FOS is not enabled in current setup. Hence skipping the POST  revert fos ppm handling");
				return 1;
			}
		}
		catch (Exception e)
		{
			LOGGER.info("FosPpmPostProcessor :: Exception in checking if failover is enabled : revert");
			// A failure while checking failover status returns 9 without calling super.revert.
			return 9;
		}
		
		OpmPostInvocationUtil.getInstance().trayIcon("stop");
	    int returnVal = super.revert(requestInfo);
		OpmPostInvocationUtil.getInstance().trayIcon("start");
	    return returnVal;
    }
}
