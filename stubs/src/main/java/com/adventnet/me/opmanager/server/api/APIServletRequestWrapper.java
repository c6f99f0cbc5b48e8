/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.api), which
 * no registry serves: a request whose parameters can be set.
 */
package com.adventnet.me.opmanager.server.api;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class APIServletRequestWrapper extends HttpServletRequestWrapper {
    private final Map<String, String[]> params = new HashMap<String, String[]>();

    public APIServletRequestWrapper(HttpServletRequest request) {
        super(request);
        params.putAll(request.getParameterMap());
    }

    public void setParameter(String name, String value) {
        params.put(name, new String[]{value});
    }

    @Override
    public String getParameter(String name) {
        String[] v = params.get(name);
        return v == null || v.length == 0 ? null : v[0];
    }

    @Override
    public String[] getParameterValues(String name) {
        return params.get(name);
    }

    @Override
    public Map getParameterMap() {
        return Collections.unmodifiableMap(params);
    }

    @Override
    public Enumeration getParameterNames() {
        return Collections.enumeration(params.keySet());
    }
}
