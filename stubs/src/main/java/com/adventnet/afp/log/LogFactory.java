// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

import java.util.Hashtable;

/** Keeps the writers and loggers by instance name. */
public class LogFactory {
    private static LogFactory instance;
    private final Hashtable writers = new Hashtable(), loggers = new Hashtable();

    public static synchronized LogFactory getInstance() {
        if (instance == null) instance = new LogFactory();
        return instance;
    }

    public LogWriter getLogWriter(String name) throws LogException {
        LogWriter w = (LogWriter) writers.get(name);
        if (w == null) throw new LogException("No log writer " + name);
        return w;
    }

    public LogWriter createLogWriter(LogWriterProperties props, boolean replace) throws LogException {
        LogWriter w = new LogWriter(props);
        writers.put(props.instanceName, w);
        return w;
    }

    public Logger getLogger(String name) throws LogException { return (Logger) loggers.get(name); }

    public Logger createLogger(LoggerProperties props, boolean replace) throws LogException {
        try {
            AbstractLogger l = (AbstractLogger) Class.forName(props.className == null ? LoggerImpl.class.getName() : props.className).getDeclaredConstructor().newInstance();
            l.init(props, getLogWriter(props.writerInstanceName));
            loggers.put(props.instanceName, l);
            return l;
        } catch (LogException e) {
            throw e;
        } catch (Exception e) {
            throw new LogException(e.toString());
        }
    }

    public void removeLogger(String name, boolean flag) throws LogException { loggers.remove(name); }

    public synchronized void stop() throws LogException {
        loggers.clear();
        writers.clear();
        instance = null;
    }
}
