/*
 * Stand-in for the maker's network monitoring product's REST API layer
 * (com.adventnet.me.opmanager.server.api): API requests of a managed service provider's console
 * queued for a probe (which fetches them) and the probe's answers, by request id.
 */
package com.adventnet.me.opmanager.server.api;

import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MSPRequestDispatcher {
    private static final MSPRequestDispatcher INSTANCE = new MSPRequestDispatcher();
    private final Map<String, Queue<Map>> requests = new ConcurrentHashMap<String, Queue<Map>>();
    private final Map<String, String> responses = new ConcurrentHashMap<String, String>();

    public static MSPRequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void addRequest(String probeName, Map request) {
        requests.computeIfAbsent(probeName, k -> new ConcurrentLinkedQueue<Map>()).add(request);
    }

    /** The next request queued for the probe, or null. */
    public Map getRequestDetails(String probeName) {
        Queue<Map> q = requests.get(probeName);
        return q == null ? null : q.poll();
    }

    public void addResponseMap(Properties request, String response) {
        responses.put(request.getProperty("regReqID"), response);
    }

    public String getResponse(String requestId) {
        return responses.remove(requestId);
    }
}
