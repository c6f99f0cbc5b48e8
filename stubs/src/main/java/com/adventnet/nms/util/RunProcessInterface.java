/*
 * Stand-in for the network management platform's back-end process contract (com.adventnet.nms.util).
 */
package com.adventnet.nms.util;

public interface RunProcessInterface {
    void callMain(String[] args);

    boolean isInitialized();

    void shutDown();
}
