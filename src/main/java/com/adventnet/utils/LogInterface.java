package com.adventnet.utils;

/**
 * This interface declares the methods to output Debug, Information and Error
 * messages. Any Class which implements this interface can be used for
 * outputting Error, Information or Debug messages, during the execution of the
 * Applications. Any Class which needs to output messages to print stream or to
 * Log file may or rather must implement this Interface
 * 
 * @see com.adventnet.utils.Log
 */
public interface LogInterface
{

    /**
     * Method to output the Debug Messages
     * 
     * @param str
     *            The message to be outputted
     */
    public void dbg(String str);

    /**
     * Method to output the Error Log Messages
     * 
     * @param str
     *            The message to be outputted
     */
    public void err(String str);

    /**
     * Method to output the other information Log Messages
     * 
     * @param str
     *            The message to be outputted
     */
    public void out(String str);

}
