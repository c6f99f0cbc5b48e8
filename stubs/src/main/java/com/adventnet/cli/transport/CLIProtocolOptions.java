/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: the
 * connection settings of a command-line session to a device.
 */
package com.adventnet.cli.transport;

public abstract class CLIProtocolOptions implements Cloneable {

    private String remoteHost;
    private int remotePort;
    private String loginName;
    private String password;
    private String[] promptList;

    public void setRemoteHost(String remoteHost) { this.remoteHost = remoteHost; }

    public String getRemoteHost() { return remoteHost; }

    public void setRemotePort(int remotePort) { this.remotePort = remotePort; }

    public int getRemotePort() { return remotePort; }

    public void setLoginName(String loginName) { this.loginName = loginName; }

    public String getLoginName() { return loginName; }

    public void setPassword(String password) { this.password = password; }

    public String getPassword() { return password; }

    public void setPromptList(String[] promptList) { this.promptList = promptList; }

    public String[] getPromptList() { return promptList; }

    /** The host and port the options name. */
    public String getID() { return remoteHost + ":" + remotePort; }

    /** The settings as properties (the prompts comma-separated). */
    public java.util.Properties getProperties() {
        java.util.Properties p = new java.util.Properties();
        if (remoteHost != null) p.setProperty("remoteHost", remoteHost);
        p.setProperty("remotePort", String.valueOf(remotePort));
        if (loginName != null) p.setProperty("loginName", loginName);
        if (password != null) p.setProperty("password", password);
        if (promptList != null) p.setProperty("promptList", String.join(",", promptList));
        return p;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
