/*
 * Stand-in for the maker's service framework (host): a service that the Starter creates from the
 * list in server/conf/Services.conf, then creates, starts and at shutdown stops.
 */
package com.adventnet.mfw.service;

import com.adventnet.persistence.DataObject;

public interface Service {
    void create(DataObject serviceDO) throws Exception;

    void start() throws Exception;

    void stop() throws Exception;

    void destroy() throws Exception;
}
