package com.adventnet.la.tray;

import java.util.Properties;

/**
 * Interface for any class which wants to query the tray about any details
 */
public interface InvokeClass {

    /**
     * Execute any program/utility
     * 
     * @param additionalParams
     *            any additional info required can be got as map properties
     * @param commandargs
     *            the arguments which form the command to execute the utility
     */
    public void executeProgram(Properties additionalParams,
            String[] commandargs);

}
