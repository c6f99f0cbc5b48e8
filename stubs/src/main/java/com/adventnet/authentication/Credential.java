/*
 * Stand-in for the maker's authentication framework: the signed-in user's credential (login name
 * and roles), kept in the session and on the thread.
 */
package com.adventnet.authentication;

import java.util.ArrayList;
import java.util.List;

public class Credential implements java.io.Serializable {
    private final String loginName;
    private final List<String> roles;

    public Credential() {
        this(null, new ArrayList<String>());
    }

    public Credential(String loginName, List<String> roles) {
        this.loginName = loginName;
        this.roles = roles;
    }

    public String getLoginName() { return loginName; }

    public List<String> getRoles() { return roles; }
}
