/*
 * Keeps four shared log channels and writes an optional module message to them once. The static
 * block gives each field a default logger, so the fields hold a logger before init runs. init then
 * swaps in the loggers registered under fixed names, and keeps a default for any name that has no
 * logger. A message stored with setModuleMessage before init is written to all four channels and
 * to the update logger.
 */
package com.me.opmanager.extranet.remote.services.common;

import com.adventnet.management.log.DefaultLogUser;
import com.adventnet.management.log.LogMgr;
import com.adventnet.management.log.LogUser;
import com.me.opmanager.itomee.fw.sum.SmartUpdateLogger;

public class DistributedLogManager
{
    /**
     * These fields are reassigned by init, so code should read them at each use rather than keep
     * its own copy.
     */
    public static LogUser DISTOUT;
    public static LogUser DISTERR;
    public static LogUser archive;
    public static LogUser eeerrortracker;

    private static String moduleMessage = null;

    public static void setModuleMessage(String message)
    {
        moduleMessage = message;
    }

    static
    {
        DISTOUT = new DefaultLogUser(null, 3, null);
        DISTERR = new DefaultLogUser(null, 3, null);
        archive = new DefaultLogUser(null, 3, null);
        eeerrortracker = new DefaultLogUser(null, 3, null);
    }

        public static void init(){
            DISTOUT = LogMgr.getLogUser("DISTOUT");
            DISTERR = LogMgr.getLogUser("DISTERR");
            archive = LogMgr.getLogUser("DISTARCHIVELOG");
            eeerrortracker = LogMgr.getLogUser("EEERRORTRACKERLOG");
            // Fall back to default loggers when none are configured
            if (DISTOUT == null)
            {
                DISTOUT = new DefaultLogUser(null, 3, null);

            }
            if (DISTERR == null)
            {
                DISTERR = new DefaultLogUser(null, 3, null);

            }
            if (archive == null)
            {
                archive = new DefaultLogUser(null, 3, null);

            }
            if (eeerrortracker == null)
            {
                eeerrortracker = new DefaultLogUser(null, 3, null);

            }

            // The flag lets the message go out at most once, even if init runs again. A message
            // set after it has been written is never logged.
            if (moduleMessage != null && !moduleMessagePrinted)
            {
                moduleMessagePrinted = true;

                DISTOUT.log(moduleMessage, 1);
                DISTERR.log(moduleMessage, 1);
                archive.log(moduleMessage, 1);
                SmartUpdateLogger.getLogger().info(moduleMessage);
                eeerrortracker.log(moduleMessage, 1);
            }

        
    }

    private static boolean moduleMessagePrinted = false;
}
