/*
 * Stand-in for the host product's Active Directory login (host): a module's handler of the device
 * scope that AD users of a domain and group filter get, called when the host stores a domain's
 * login settings.
 */
package com.calvodex.opmanager.server;

import java.util.List;
import java.util.Map;

public interface ADScopeHandler {
    void addADAuthConfig(Map paramsMap, long domainId, List filterIds) throws Exception;

    void updateADAuthConfig(Map paramsMap, long domainId, long filterID) throws Exception;
}
