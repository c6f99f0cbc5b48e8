/*
 * Acts as an OutputProcesser that ignores the program's output and error lines: both handlers
 * return false, so it never asks for the process to be terminated, and the end and termination
 * callbacks do nothing. hasProcessStarted just reports the static canIStart flag.
 */
package com.adventnet.la.tray;

import java.util.Properties;

public class IsServerRunning implements OutputProcesser {

    String urlStr = "http://localhost:";

    /**
     * Static, so one value is shared by every instance; it starts false, and hasProcessStarted
     * returns whatever it holds at the time of the call.
     */
    public static boolean canIStart = false;

    /*
     * (non-Javadoc)
     * 
     * @see com.adventnet.la.tray.OutputProcesser#processError(java.lang.String)
     */
    public boolean processError(String line) {
        return false;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adventnet.la.tray.OutputProcesser#processOutput(java.lang.String)
     */
    public boolean processOutput(String line) {
        return false;
    }

    public void endStringReached() {

    }

    public void terminated() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adventnet.la.tray.OutputProcesser#hasProcessStarted(java.util.Properties
     * )
     */
    public boolean hasProcessStarted(Properties additionalParams) {
        try {
            return canIStart;
        } catch (Exception e) {
            throw new RuntimeException(
                    "Exception occured while trying to check if server is running",
                    e);
        }
    }

}
