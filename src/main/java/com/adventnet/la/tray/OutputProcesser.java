package com.adventnet.la.tray;

import java.util.Properties;

/**
 * An interface to retrieve the streams from the executing program. Use this to
 * get the dynamic output of the program as it executes.
 */
public interface OutputProcesser {

    /**
     * The method which will be called when there is an output via the program's
     * output stream
     * 
     * @param line
     *            the line output via the output stream
     * @return <code>true</code> if the process has to be terminated now, else
     *         <code>false</code>
     */
    public boolean processOutput(String line);

    /**
     * The method which gets called when there is an output with an error via the
     * program's error stream
     * 
     * @param line
     *            the line output via the error stream
     * @return <code>true</code> if the process has to be terminated now, else
     *         <code>false</code>
     */
    public boolean processError(String line);

    /**
     * Called when the process executing has finished fully.
     * 
     */

    public void endStringReached();

    /**
     * Called when the process has been terminated.
     * 
     */

    public void terminated();

    /**
     * Called with the caller's extra settings to decide whether the process should be treated as
     * already started or handled. Each implementation defines its own meaning: ShutdownServer
     * returns true when the user cancels the shutdown, and IsServerRunning returns the shared
     * canIStart flag.
     */
    public boolean hasProcessStarted(Properties additionalParams);
}
