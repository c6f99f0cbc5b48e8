/*
 * Stand-in for the network management platform's store (com.adventnet.nms.store), which no
 * registry serves: a failed database operation.
 */
package com.adventnet.nms.store;

public class NmsStorageException extends Exception {
    public NmsStorageException() {
    }

    public NmsStorageException(String message) {
        super(message);
    }
}
