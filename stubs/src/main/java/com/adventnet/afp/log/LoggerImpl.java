// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

public class LoggerImpl extends AbstractLogger {
    public void out(String msg, int level) {
        if (level <= getLogLevel()) writer.write(getInstanceName() + ": " + msg);
    }

    public void err(String msg, int level) {
        if (level <= getLogLevel()) writer.write(getInstanceName() + ": ERROR " + msg);
    }
}
