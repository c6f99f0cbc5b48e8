/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: telnet
 * settings, with the prompts that ask for the login name and the password.
 */
package com.adventnet.cli.transport;

public class TelnetProtocolOptionsImpl extends CLIProtocolOptions {

    private String loginPrompt = "ogin:";
    private String passwdPrompt = "word:";

    public void setLoginPrompt(String loginPrompt) { this.loginPrompt = loginPrompt; }

    public String getLoginPrompt() { return loginPrompt; }

    public void setPasswdPrompt(String passwdPrompt) { this.passwdPrompt = passwdPrompt; }

    public String getPasswdPrompt() { return passwdPrompt; }

    private int loginTimeout;

    public void setPrompt(String prompt) { setPromptList(new String[] { prompt }); }

    public void setLoginTimeout(int loginTimeout) { this.loginTimeout = loginTimeout; }

    public int getLoginTimeout() { return loginTimeout; }
}
