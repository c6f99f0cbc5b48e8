/*
 * Runs the normal process and absorbs any exception; when DBType is "mysql" (the default) the
 * message goes to MySQLErrorResolver, otherwise the error is dropped.
 */
package com.adventnet.la.util.dm;

import java.util.logging.Logger;

public class DMErrorHandler extends DMProcessHandler {
	private static final Logger LOGGER = Logger.getLogger(DMErrorHandler.class.getName());
	@Override
	public void executeProcess() {
		try
		{
			super.executeProcess();
		}
		catch(Exception ex)
		{
			String DBType;
			DBType = System.getProperty("DBType", "mysql");
			if("mysql".equals(DBType))
			{
				String errMsg = ex.getMessage();
				MySQLErrorResolver errorResolver = MySQLErrorResolver.getInstance();
				errorResolver.handleErrors(errMsg);
			}
		}
	}
}
