package com.adventnet.utils;

import com.adventnet.afp.log.LogException;
import com.adventnet.afp.log.LogFactory;
import com.adventnet.afp.log.LogWriter;
import com.adventnet.afp.log.LogWriterProperties;
import com.adventnet.afp.log.Logger;
import com.adventnet.afp.log.LoggerProperties;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class <code>LogManager</code> manages the logging mechanism in and
 * around the framework.
 * <p>
 * Presently, this supports two types of logging mechanisms.
 * </p>
 * <ul>
 * <li>It uses the com.adventnet.utils.LogInterface to support
 * Log mechanisms.</li>
 * <li>It uses a logging framework through the com.adventnet.afp.log
 * package </li>
 * </ul>
 */
public class LogManager
{
    /**
     * Clients added as LogInterface objects, keyed by the id as a String.
     */
    static Hashtable debugClients = null;

    /**
     * Clients added as Logger objects, keyed by the id as an Integer.
     */
    static Hashtable logClients = null;

    /**
     * One counter serves both tables, so an id is never handed out twice in either table. The
     * first id is 1.
     */
    static int id = 1;

    /**
     * A constant to specify the Log Type as CRITICAL
     */
    public final static int CRITICAL = 3;

    /**
     * A constant to specify the Log Type as SERIOUS
     */
    public final static int SERIOUS = 2;

    /**
     * A constant to specify the Log Type as DEFAULT
     */
    public final static int DEFAULT = 1;

    /**
     * A constant to specify the Log Type as PERFORMANCE related
     */
    public final static int PERF = 3;

    /**
     * A constant to specify the debug level
     */
    public final static int DEBUG = 2;

    /**
     * A constant to specify the debug level
     */
    public final static int RESOURCES = 1;

    /**
     * add and remove count LogInterface clients. debugClients is discarded only when the two
     * counts match.
     */
    public static int add = 0;

    public static int remove = 0;

    private static LoggerProperties loggerProps = null;

    private static LogFactory  logManager  = null;
    /**
     * Sets a Log Client to this Log Manager Based on the LoggerProperties
     * Passed in. The LoggerProperties specify the details of how logging needs
     * to be done. Logging entails various things such as Where logging needs to
     * be done (to what location/File Name) how does one identify this Logger
     * (LoggerName)
     * 
     * @param loggerProps -
     *            The Logging Properties.
     * @throws LogException
     *             if the logging properties passed in are not valid
     */
    public static synchronized int addLogClient(LoggerProperties loggerProps) throws LogException
    {
       // Only the properties from the latest call are kept here.
       LogManager.loggerProps = loggerProps;
        if (logClients == null)
        {
            logClients = new Hashtable();
        }
        if(logManager == null) {
            logManager = LogFactory.getInstance();
        }
        // The writer named in the properties must exist before the logger is created, so a missing
        // one is made first.
        createLogWriter(loggerProps.getWriterInstanceName());
        Logger logger = logManager.createLogger(loggerProps, false);
        logClients.put(new Integer(id), logger);
        // Returns the id that was just used, then advances the counter.
        return id++;
    }

    /**
     * Each call registers a new entry, even if the same object was added before.
     */
    public static synchronized int addLogClient(LogInterface debugObj)
    {
        add++;
        if (debugClients == null)
            debugClients = new Hashtable();

        String key = new Integer(id).toString();
        debugClients.put(key, debugObj);
        return id++;
    }
    private static void createLogWriter(String instanceName) throws LogException  {
        try {
            logManager.getLogWriter(instanceName);
        }
        catch(Exception excep) {
            // Any failure in the lookup leads to a new writer, logging to "<instanceName>.txt",
            // e.g. "snmp" gives "snmp.txt".
            LogWriterProperties lProps = new LogWriterProperties(instanceName);
            lProps.addCustomProperty("FileName", new StringBuffer(String.valueOf(instanceName)).append(".txt").toString());
            logManager.createLogWriter(lProps, false);
        }
    }
    
    /**
     * debugClients takes precedence. While it exists, ids from the Logger table are not looked up
     * and return null.
     */
    public static Object getLogClient(int id)
    {
        if (debugClients != null)
        {
            String key = new Integer(id).toString();
            return debugClients.get(key);
        }
        else if (logClients != null)
        {
            return logClients.get(new Integer(id));
        }
        return null;
    }

    /**
     * Returns the live table, not a copy, and debugClients takes precedence over logClients.
     */
    public static Hashtable getLogClients()
    {
        if (debugClients != null)
        {
            return debugClients;
        }
        else if (logClients != null)
        {
            return logClients;
        }
        return null;
    }

    /**
     * Returns null when no factory has been set up or when the lookup throws.
     */
    public static LogWriter getLogWriter(String groupId) {
        try {
            if(logManager != null) {
                return logManager.getLogWriter(groupId);
            }
        }
        catch(LogException le) {
        }
        return null;
    }
    
    public static Logger getLogger(String groupId) {
        try {
            if(logManager != null) {
                return logManager.getLogger(groupId);
            }
        }
        catch(LogException le) {
        }
        return null;
    }
    
    /**
     * logs the given message as an ERROR.
     * 
     * @param msg -
     *            The Log message.
     */
    public static void logErrorMessage(String msg)
    {
        // Sends the message to every LogInterface client. Only when none is registered does it go
        // to each Logger, at level 0.
        if (debugClients != null)
        {
            Enumeration  keys = debugClients.keys();
            Object key = null;
            LogInterface logObj = null;
            while (keys.hasMoreElements())
            {
                key = keys.nextElement();
                logObj = (LogInterface) debugClients.get(key);
                if (logObj != null)
                    logObj.err(msg);

            }
        }
        else if (logClients != null)
        {
            Object obj = null;
            Enumeration  keys = logClients.elements();
            Logger logger = null;
            while (keys.hasMoreElements())
            {
                logger = (Logger ) keys.nextElement();
                logger.err(msg,0);
            }
        }
    }

    /**
     * logs the given message as Information.
     * 
     * @param msg -
     *            The Log message.
     */
    
    public static void logInfoMessage(String msg)
    {
        if (debugClients != null)
        {
            Enumeration  keys = debugClients.keys();
            Object key = null;
            LogInterface logObj = null;
            while (keys.hasMoreElements())
            {
                key = keys.nextElement();
                logObj = (LogInterface) debugClients.get(key);
                if (logObj != null)
                    logObj.out(msg);

            }
        }
        else if (logClients != null)
        {
            Object obj = null;
            Enumeration  keys = logClients.elements();
            Logger logger = null;
            while (keys.hasMoreElements())
            {
                logger = (Logger ) keys.nextElement();
                logger.out(msg,0);
            }
        }
    }
    /**
     * Logs the given message as a Debug Statement
     * 
     * @param msg -
     *            The Log message.
     */
    public static void logMessage(String msg)
    {
        if (debugClients != null)
        {
            Enumeration  keys = debugClients.keys();
            Object key = null;
            LogInterface logObj = null;
            while (keys.hasMoreElements())
            {
                key = keys.nextElement();
                logObj = (LogInterface) debugClients.get(key);
                if (logObj != null)
                    logObj.dbg(msg);

            }
        }
        else if (logClients != null)
        {
            Object obj = null;
            Enumeration  keys = logClients.elements();
            Logger logger = null;
            while (keys.hasMoreElements())
            {
                logger = (Logger ) keys.nextElement();
                // Logger clients have no debug call here, so debug messages go out through out at
                // level 0.
                logger.out(msg,0);
            }
        }
    }
    /**
     * Logs the given message as a Debug Statement
     * 
     * @param msg -
     *            The Log message.
     */
    public static void logMessage(String msg, int id)
    {
        if (debugClients != null)
        {
            String key = new Integer(id).toString();
            LogInterface logObj = (LogInterface) debugClients.get(key);
            if (logObj != null)
                logObj.dbg(msg);
        }
        else if (logClients != null)
        {
            // Uses the Integer key, matching how Logger clients are stored.
            Logger logger = (Logger) logClients.get(new Integer(id));
            if (logger != null)
                logger.out(msg,0);
        }
    }
    /**
     * Logs the given message as a Debug Statement according to the Log Type and
     * logger specified.
     * 
     * @param msg -
     *            The Log message.
     * @param type -
     *            The Log Type. One of the types [CRITICAL, SERIOUS,
     *            DEFAULT,PERF]
     * @param logId -
     *            The id of the Log client to which this logging has to be
     *            performed.
     */
    public void logMessage(String msg, int type, int logId)
    {
        // These instance methods use the static tables, so logClients must have been created by
        // addLogClient(LoggerProperties).
        Logger logger = (Logger) logClients.get(new Integer(logId));
        if(logger != null) {
            logger.out(msg, type);
        }
    }

    /**
     * Logs the given message as a Debug Statement according to the Log Type and
     * logger specified.
     * 
     * @param msg -
     *            The Log message.
     * @param type -
     *            The Log Type. One of the types [CRITICAL, SERIOUS,
     *            DEFAULT,PERF]
     * @param loggerName -
     *            The name of the Logger to which this logging has to be
     *            performed.
     */
    public void logMessage(String msg, int type, String loggerName)
    {
        Logger logger = null;
        try {
            // If the lookup fails, the message is dropped silently.
            if (logManager == null) return;
            logger = logManager.getLogger(loggerName);
        }
        catch(LogException le) {
            return;
        }
        if(logger != null) {
            logger.out(msg, type);
        }
    }
    /**
     * Removes the given Log client.
     * 
     * @param logId -
     *            The id of the Log client to be removed.
     */
    public static synchronized void removeLogClient(int logId)
    {
        // Nothing to remove when neither table exists.
        if (debugClients != null || logClients != null)
        {
        }
        else
        {
            return;
        }

        if (debugClients != null)
        {
            String key = new Integer(logId).toString();
            if (debugClients.containsKey(key))
            {
                remove++;
                debugClients.remove(key);
            }
            // The table is dropped only when it is empty and every add has been matched by a
            // remove.
            if (debugClients.size() == 0 && add == remove)
            {
                debugClients = null;

            }

        }
        if (logClients != null) //if its logClients
        {
            // Errors from the factory while removing the logger are ignored, so the entry is gone
            // from the table either way.
            Logger logger = (Logger ) logClients.remove(new Integer(logId));
            try {
                if(logger != null) {
                    logManager.removeLogger(logger.getInstanceName(), false);
                }
            }
            catch(Exception e) {

            }
            logger = null;
            // Removing the last Logger stops the factory and clears it. The next
            // addLogClient(LoggerProperties) calls LogFactory.getInstance again.
            if (logClients.size() == 0) {
                logClients = null;
                try {
                    logManager.stop();
                }
                catch(LogException e) {
                    
                }
                logManager = null;
            }
        }

    }
}
