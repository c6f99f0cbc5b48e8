// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

/** A logger that writes the messages at or under its level through its writer. */
public abstract class AbstractLogger implements Logger {
    protected LoggerProperties props;
    protected LogWriter writer;

    void init(LoggerProperties props, LogWriter writer) { this.props = props; this.writer = writer; }

    public String getInstanceName() { return props.instanceName; }

    public int getLogLevel() { return props.logLevel; }
}
