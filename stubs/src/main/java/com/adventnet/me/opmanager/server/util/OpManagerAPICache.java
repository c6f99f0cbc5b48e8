/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: an API key as cached, with the user it belongs to.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.List;

public class OpManagerAPICache {
    private long userId;
    private long loginId;
    private String apiKey, domainName, userName, timeZone;
    private Boolean isCustomer;
    private boolean isUserAuthorized;
    private List userRole;

    public OpManagerAPICache() {
    }

    public OpManagerAPICache(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) { this.userId = userId; }
    public void setLoginId(long loginId) { this.loginId = loginId; }
    public void setAPIKey(String apiKey) { this.apiKey = apiKey; }
    public void setDomainName(String domainName) { this.domainName = domainName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public void setIsCustomer(Boolean isCustomer) { this.isCustomer = isCustomer; }
    public void setIsUserAuthorized(boolean authorized) { this.isUserAuthorized = authorized; }
    public void setUserRole(List userRole) { this.userRole = userRole; }
}
