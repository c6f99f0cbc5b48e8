/*
 * Prepares a failover patch install when the isMickeyFosEnabled system property is true. It sets
 * three JVM-wide system properties and then delegates to FOSPreProcessor. Otherwise it returns 1
 * without delegating. Revert simply passes through.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.persistence.FOSPreProcessor;

import java.util.Properties;
import java.util.logging.Logger;

public class FosPpmPreProcessor extends FOSPreProcessor {

	private final static Logger LOGGER = Logger.getLogger(FosPpmPreProcessor.class.getName());

	@Override
    public int install(Properties requestInfo)
    {
		LOGGER.info("Entering FosPpmPreProcessor.install()");

		String isMickeyFosEnabled = System.getProperty("isMickeyFosEnabled"); 
		LOGGER.info("FosPpmPreProcessor :: isMickeyFosEnabled : "+isMickeyFosEnabled);
		if(! Boolean.getBoolean("isMickeyFosEnabled") )
		{
			LOGGER.info("FosPpmPreProcessor :: FOS is not enabled in current setup. Hence skipping the fos ppm handling");
			return 1;
        }

		// These are set before super.install, so the superclass and every later step in the same
		// JVM can read them.
		System.setProperty("fos.isppm", "true");
		System.setProperty("concurrent.tablecreation", "false");
		System.setProperty("skipOpmPreProcessor", "true");

		LOGGER.info("FosPpmPreProcessor :: proceeding to super.install");
		return super.install(requestInfo);
    }

	@Override
	public int revert(Properties requestInfo)
	{
		return super.revert(requestInfo);
	}
}
