/* Stand-in for the maker's authentication framework: the name a user signs in with. */
package com.adventnet.authentication;

import java.security.Principal;

public class UserPrincipal implements Principal, java.io.Serializable {
    private final String name;

    public UserPrincipal(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public String toString() { return name; }
}
