/*
 * Accepts every cookie a response sets and registers it with CookieModule, and lets any cookie be
 * sent with any request.
 */
package com.adventnet.fa.server.download;

import HTTPClient.Cookie;
import HTTPClient.CookieModule;
import HTTPClient.CookiePolicyHandler;
import HTTPClient.RoRequest;
import HTTPClient.RoResponse;

class FWCookiePolicyHandler implements CookiePolicyHandler
{
    public boolean sendCookie(Cookie c, RoRequest req)
    {
        return true;
    }
    public boolean acceptCookie(Cookie cookie, RoRequest req,RoResponse resp)
    {
        CookieModule.addCookie(cookie);
        return true;
    }
}
