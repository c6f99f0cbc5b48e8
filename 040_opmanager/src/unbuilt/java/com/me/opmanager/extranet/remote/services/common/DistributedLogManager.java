/*
 * Holds the shared distributed log users as static fields. Until init runs they are default log
 * users. init swaps in the DISTOUT, DISTERR and DISTARCHIVELOG users from LogMgr, keeping a
 * default for any that is missing, and writes any message stored by setModuleMessage to all three
 * logs and the smart update logger.
 */
package com.me.opmanager.extranet.remote.services.common;

import com.adventnet.management.log.DefaultLogUser;
import com.adventnet.management.log.LogMgr;
import com.adventnet.management.log.LogUser;
import com.me.opmanager.itomee.fw.sum.SmartUpdateLogger;

public class DistributedLogManager {

	public static LogUser DISTOUT = new DefaultLogUser(null, 3, null);
	public static LogUser DISTERR = new DefaultLogUser(null, 3, null);
	public static LogUser archive = new DefaultLogUser(null, 3, null);
	private static String moduleMessage = null;
	/**
	 * Limits the module message to one printing even if init runs again; a message set after that
	 * is never printed.
	 */
	private static boolean moduleMessagePrinted = false;
	
	public static void setModuleMessage(String msg)
	{
		moduleMessage = msg;
	}

	public static void init() {
		DISTOUT = LogMgr.getLogUser("DISTOUT");
		DISTERR = LogMgr.getLogUser("DISTERR");
		archive = LogMgr.getLogUser("DISTARCHIVELOG");

		if (DISTOUT == null)
			DISTOUT = new DefaultLogUser(null, 3, null);

		if (DISTERR == null)
			DISTERR = new DefaultLogUser(null, 3, null);

		if (archive == null)
			archive = new DefaultLogUser(null, 3, null);
		
		if(moduleMessage != null && !moduleMessagePrinted)
		{
			moduleMessagePrinted = true;
			DISTOUT.log(moduleMessage, 1);
			DISTERR.log(moduleMessage, 1);
			archive.log(moduleMessage, 1);
			SmartUpdateLogger.getLogger().info(moduleMessage);
		}
	}
}
