// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

/** Names a logger, the class that implements it, its level and the writer it logs through. */
public class LoggerProperties {
    String instanceName, className, writerInstanceName;
    int logLevel;

    public LoggerProperties(String instanceName, String className, String writerInstanceName, int logLevel) {
        this.instanceName = instanceName;
        this.className = className;
        this.writerInstanceName = writerInstanceName;
        this.logLevel = logLevel;
    }

    public String getWriterInstanceName() { return writerInstanceName; }
}
