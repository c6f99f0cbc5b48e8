/*
 * Authorizes every REST API request; isAuthorized returns true without reading the request.
 */
package com.me.opmanager.adsf;

import com.calvodex.ads.fw.api.RestAPIAuthorization;

import javax.servlet.http.HttpServletRequest;

public class APIAuthorization implements RestAPIAuthorization {
    @Override
    public boolean isAuthorized(HttpServletRequest request) throws Exception {
        return true;
    }
}
