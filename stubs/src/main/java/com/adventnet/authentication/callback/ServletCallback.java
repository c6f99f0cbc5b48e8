/* Stand-in for the maker's authentication framework: asks the caller for the sign-in's HTTP request. */
package com.adventnet.authentication.callback;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;

public class ServletCallback implements Callback {
    private HttpServletRequest request;

    public HttpServletRequest getHttpServletRequest() { return request; }

    public void setHttpServletRequest(HttpServletRequest request) { this.request = request; }
}
