/*
 * Scales a base timeout by two to the power of the try count, so 5000 ms at try 2 gives 20000 ms.
 */
package com.adventnet.snmp.snmp2;

class ExponentialTimeoutPolicy extends TimeoutPolicy {
    
    public int calculateTimeout(int timeout, int tryCount) {
	return ((1 << tryCount) * timeout);
    }
}
