package com.adventnet.snmp.snmp2;

/**
 * This class provides a mechanism to control the timeout value for snmp requests.
 *
 */
public abstract class TimeoutPolicy {

    /**
     * Decides on the timeout interval for a request based on the current
     * retry count and the base timeout value.
     *  
     * @param retryCount current retry count for the snmp request
     * @param baseTimeout the base timeout value
     * @return the timeout interval
     */
    public abstract int calculateTimeout(int retryCount, int baseTimeout);
}
