package com.adventnet.la.webclient;

import com.adventnet.fa.server.api.util.ADActionHandler;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;

/**
 * The Active Directory import screen: the domains found in the network or entered (FADiscoveredDomains),
 * a domain controller's settings and the devices its users map to, as request attributes.
 */
public class ImportADUserAction extends Action {

    /** The response's writer, for the answers the screen's script reads. */
    protected PrintWriter printWriter;

    protected ArrayList getDomains() {
        return ADActionHandler.getADDomainsList();
    }

    /** Looks for the network's domains again; the new ones are kept. */
    protected void reScanNetwork() {
        ADActionHandler.discoverADDomains();
    }

    protected boolean containsString(ArrayList list, String toSearch) {
        for (Iterator i = list.iterator(); i.hasNext();) {
            if (toSearch.equalsIgnoreCase((String) i.next())) return true;
        }
        return false;
    }

    protected void addNewDomain(String domainName) {
        ADActionHandler.addNewDomain(domainName);
    }

    /** The controller's domain, user (password masked), devices and excluded users. */
    protected void getADInfo(String serverName, HttpServletRequest request) throws Exception {
        setAttributes(request, ADActionHandler.getADToResourceMapping(serverName));
    }

    /** The devices of the AD entry adId and those no AD entry holds ("selDevices", "allDevices"). */
    protected void populalteDeviceDetails(HttpServletRequest request, Long adId) {
        HashMap map = new HashMap();
        ADActionHandler.populateDeviceDetails(map, adId);
        setAttributes(request, map);
    }

    protected void writeToClient(String message) {
        printWriter.write(message);
        printWriter.flush();
    }

    private static void setAttributes(HttpServletRequest request, Map map) {
        for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            request.setAttribute((String) e.getKey(), e.getValue());
        }
    }
}
