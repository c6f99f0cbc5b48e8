/*
 * Stand-in for the maker's smart update manager (com.adventnet.tools.sum.transport), which no
 * registry serves: the transport it sends updates over.
 */
package com.adventnet.tools.sum.transport;

public interface SUMTransportInterface {
    void init(Object[] args) throws SUMTransportException;

    int open(String[] parameters) throws SUMTransportException;

    void close() throws SUMTransportException;
}
