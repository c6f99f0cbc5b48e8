/*
 * Stand-in for the maker's service framework (the host that starts this program): a service of
 * its service list, created and started by the Starter with its row of the service data.
 */
package com.adventnet.mfw.service;

import com.adventnet.persistence.DataObject;

public interface Service {
    void create(DataObject serviceDO) throws Exception;

    void start() throws Exception;

    void stop() throws Exception;

    void destroy() throws Exception;
}
