/* Stand-in for the maker's authentication framework: a credential being built at sign-in. */
package com.adventnet.authentication.internal;

import com.adventnet.authentication.Credential;

import java.util.List;

public class WritableCredential extends Credential {
    private String hostName;

    public WritableCredential(String loginName, List<String> roles) {
        super(loginName, roles);
    }

    public String getHostName() { return hostName; }

    public void setHostName(String hostName) { this.hostName = hostName; }
}
