// Stands in for the maker's management transport framework (com.adventnet.management.transport), which no registry serves.
package com.adventnet.management.transport;

public class TransportException extends Exception {
    public TransportException(String msg) { super(msg); }
}
