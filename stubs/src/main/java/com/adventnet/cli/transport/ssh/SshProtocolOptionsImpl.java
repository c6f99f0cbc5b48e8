/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: SSH
 * settings, with the prompt awaited after login, terminal echo and the login timeout (ms).
 */
package com.adventnet.cli.transport.ssh;

import com.adventnet.cli.transport.CLIProtocolOptions;

public class SshProtocolOptionsImpl extends CLIProtocolOptions {

    private boolean terminalEcho;
    private int loginTimeout = 30000;

    public void setPrompt(String prompt) { setPromptList(new String[] { prompt }); }

    public void setTerminalEcho(boolean terminalEcho) { this.terminalEcho = terminalEcho; }

    public boolean isTerminalEcho() { return terminalEcho; }

    public void setLoginTimeout(int loginTimeout) { this.loginTimeout = loginTimeout; }

    public int getLoginTimeout() { return loginTimeout; }

    private boolean opmSession;

    /** A session of the monitoring host's kind: its terminal echoes (a pseudo-terminal is asked for). */
    public void setOPMSession(boolean opmSession) { this.opmSession = opmSession; this.terminalEcho = terminalEcho || opmSession; }
}
