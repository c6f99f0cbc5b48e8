/*
 * Runs the normal pre-process and absorbs any exception: the failure is logged as a warning with
 * its stack trace, and when DBType is "mysql" (the default) its message also goes to
 * MySQLErrorResolver.
 */
package com.adventnet.la.util.dm;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DMPreProcessErrorHandler extends DMPreProcessHandler {
    private static final Logger LOGGER = Logger.getLogger(DMPreProcessErrorHandler.class.getName());

        @Override
        public void executeProcess() {
                try
                {
                        super.executeProcess();
                }
                catch(Exception ex)
                {
                        LOGGER.log(Level.WARNING, "Pre-process failed", ex);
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
