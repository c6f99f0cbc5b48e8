/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: a command
 * line session to a device over SSH (JSch shell channel) or telnet (commons-net TelnetClient).
 * open() logs in and waits for the prompt; syncSend() writes a command and reads the reply up to
 * one of the message's prompts (or the session's), answering prompts that have an action.
 */
package com.adventnet.cli;

import com.adventnet.cli.transport.CLIProtocolOptions;
import com.adventnet.cli.transport.ConnectException;
import com.adventnet.cli.transport.LoginException;
import com.adventnet.cli.transport.TelnetProtocolOptionsImpl;
import com.adventnet.cli.transport.ssh.SshProtocolOptionsImpl;
import com.adventnet.cli.util.CLILogMgr;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.logging.Logger;
import org.apache.commons.net.telnet.TelnetClient;

public class CLISession {

    private static final Logger LOGGER = Logger.getLogger(CLISession.class.getName());

    private final CLIProtocolOptions options;
    private String transportProviderClassName;
    private Properties promptAction = new Properties();
    private int keepAliveTimeout;
    private int requestTimeout = 60000;
    private Session ssh;
    private ChannelShell shell;
    private TelnetClient telnet;
    private InputStream in;
    private OutputStream out;
    private boolean counted;

    public CLISession(CLIProtocolOptions options) {
        this.options = options;
    }

    public void setTransportProviderClassName(String name) { this.transportProviderClassName = name; }

    public void setCLIPromptAction(Properties promptAction) { this.promptAction = promptAction; }

    public void setKeepAliveTimeout(int seconds) { this.keepAliveTimeout = seconds; }

    public void setRequestTimeout(int ms) { this.requestTimeout = ms; }

    public int getRequestTimeout() { return requestTimeout; }

    private boolean ignoreSpecialCharacters;
    private int debugLevel;

    /** Control characters (terminal escapes) are removed from replies. */
    public void setIgnoreSpecialCharacters(boolean ignore) { this.ignoreSpecialCharacters = ignore; }

    /** A session of the monitoring host's kind: an SSH session asks for a pseudo-terminal. */
    public void setOPMSession(boolean opmSession) {
        if (options instanceof SshProtocolOptionsImpl) ((SshProtocolOptionsImpl) options).setOPMSession(opmSession);
    }

    public static void setDebug(boolean debug) { CLILogMgr.setDebugOption(debug); }

    /** How much is logged while debugging: at 4 and above each reply is logged. */
    public void setDebugLevel(int level) { this.debugLevel = level; }

    public void open() throws Exception {
        String host = options.getRemoteHost();
        CLIResourceManager.getInstance().acquire(host);
        counted = true;
        try {
            if (options instanceof TelnetProtocolOptionsImpl) {
                openTelnet((TelnetProtocolOptionsImpl) options);
            } else {
                openSsh((SshProtocolOptionsImpl) options);
            }
        } catch (Exception e) {
            close();
            throw e;
        }
    }

    private void openSsh(SshProtocolOptionsImpl o) throws Exception {
        try {
            ssh = new JSch().getSession(o.getLoginName(), o.getRemoteHost(), o.getRemotePort());
            ssh.setPassword(o.getPassword());
            ssh.setConfig("StrictHostKeyChecking", "no");
            if (keepAliveTimeout > 0) {
                ssh.setServerAliveInterval(keepAliveTimeout * 1000);
            }
            ssh.connect(o.getLoginTimeout());
            shell = (ChannelShell) ssh.openChannel("shell");
            shell.setPty(o.isTerminalEcho());
            in = shell.getInputStream();
            out = shell.getOutputStream();
            shell.connect(o.getLoginTimeout());
        } catch (JSchException e) {
            String msg = String.valueOf(e.getMessage());
            if (e.getCause() instanceof UnknownHostException) {
                throw new ConnectException("Unable to connect to " + o.getRemoteHost());
            }
            if (msg.contains("Auth fail") || msg.contains("Auth cancel")) {
                throw new LoginException("Exception in login " + msg);
            }
            throw new ConnectException("exception during logging in " + msg.replaceFirst("^java\\.net\\.\\w+: ", ""));
        }
        if (read(o.getPromptList(), o.getLoginTimeout(), false) == null) {
            throw new LoginException("Login Parameter incorrect: prompt not received");
        }
    }

    private void openTelnet(TelnetProtocolOptionsImpl o) throws Exception {
        telnet = new TelnetClient();
        try {
            telnet.setConnectTimeout(requestTimeout);
            telnet.connect(o.getRemoteHost(), o.getRemotePort());
        } catch (UnknownHostException e) {
            throw new ConnectException("Unable to connect to " + o.getRemoteHost());
        } catch (IOException e) {
            throw new ConnectException("exception during logging in " + e.getMessage());
        }
        in = telnet.getInputStream();
        out = telnet.getOutputStream();
        int loginWait = o.getLoginTimeout() > 0 ? o.getLoginTimeout() : Math.min(requestTimeout, 30000);
        if (read(new String[] { o.getLoginPrompt() }, loginWait, false) == null) {
            throw new LoginException("Login Parameter incorrect: login prompt not received");
        }
        write(o.getLoginName() + "\n");
        if (read(new String[] { o.getPasswdPrompt() }, loginWait, false) == null) {
            throw new LoginException("Login Parameter incorrect: password prompt not received");
        }
        write(o.getPassword() + "\n");
        String[] prompts = concat(o.getPromptList(), new String[] { o.getLoginPrompt() });
        String reply = read(prompts, loginWait, false);
        if (reply == null) {
            throw new LoginException("Login Parameter incorrect: prompt not received");
        }
        if (endsWithAny(reply, new String[] { o.getLoginPrompt() }) != null) {
            throw new LoginException("Exception in login: login incorrect");
        }
    }

    public CLIMessage syncSend(CLIMessage msg) throws Exception {
        if (out == null) {
            throw new IOException("Session is not open");
        }
        String[] prompts = msg.getCLIPromptList() != null ? msg.getCLIPromptList() : options.getPromptList();
        int timeout = msg.getRequestTimeout() > 0 ? msg.getRequestTimeout() : requestTimeout;
        write(msg.getData() + "\n");
        String reply = read(prompts, timeout, msg.isPartialResponse());
        if (reply == null) {
            throw new IOException("Request timed out waiting for the prompt after " + msg.getData());
        }
        if (ignoreSpecialCharacters) reply = reply.replaceAll("\\e\\[[0-9;?]*[A-Za-z]|[\\p{Cntrl}&&[^\n\t]]", "");
        if (!msg.isCommandEcho() && reply.startsWith(msg.getData())) reply = reply.substring(reply.indexOf('\n') + 1);
        if (!msg.isPromptEcho()) {
            String prompt = endsWithAny(reply, prompts);
            if (prompt != null) reply = reply.substring(0, reply.replaceAll("\\s+$", "").length() - prompt.trim().length());
        }
        if (debugLevel >= 4) LOGGER.info("CLI reply: " + reply);
        CLIMessage response = new CLIMessage(reply);
        response.setCLIPromptList(prompts);
        return response;
    }

    public void close() {
        try {
            if (shell != null) shell.disconnect();
            if (ssh != null) ssh.disconnect();
            if (telnet != null && telnet.isConnected()) telnet.disconnect();
        } catch (IOException e) {
            LOGGER.fine("close: " + e);
        }
        shell = null;
        ssh = null;
        telnet = null;
        out = null;
        if (counted) {
            counted = false;
            CLIResourceManager.getInstance().release(options.getRemoteHost());
        }
    }

    private void write(String text) throws IOException {
        if (CLILogMgr.isDebug()) LOGGER.info("CLI send: " + text.trim());
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * Reads until the text read ends with one of the prompts (trailing blanks ignored); a prompt
     * with an action in promptAction is answered and reading goes on. Gives null on timeout, or
     * the text so far when partial is set.
     */
    private String read(String[] prompts, int timeout, boolean partial) throws IOException, InterruptedException {
        StringBuilder sb = new StringBuilder();
        long end = System.currentTimeMillis() + (timeout > 0 ? timeout : Integer.MAX_VALUE);
        byte[] buf = new byte[8192];
        while (System.currentTimeMillis() < end) {
            int n = in.available();
            if (n <= 0) {
                if (ssh != null && shell.isClosed()) break;
                Thread.sleep(20);
                continue;
            }
            n = in.read(buf, 0, Math.min(n, buf.length));
            if (n < 0) break;
            sb.append(new String(buf, 0, n, StandardCharsets.UTF_8).replace("\r", ""));
            String action = endsWithAny(sb, promptAction.stringPropertyNames().toArray(new String[0]));
            if (action != null && !promptAction.getProperty(action).isEmpty()) {
                sb.setLength(sb.length() - action.length());
                write(promptAction.getProperty(action));
            } else if (action != null || endsWithAny(sb, prompts) != null) {
                Thread.sleep(50);
                if (in.available() > 0) continue;
                if (CLILogMgr.isDebug()) LOGGER.info("CLI received: " + sb);
                return sb.toString();
            }
        }
        return partial ? sb.toString() : null;
    }

    private static String endsWithAny(CharSequence text, String[] prompts) {
        if (prompts == null) return null;
        String t = text.toString().replaceAll("\\s+$", "");
        for (String p : prompts) {
            if (p != null && !p.trim().isEmpty() && t.endsWith(p.trim())) return p;
        }
        return null;
    }

    private static String[] concat(String[] a, String[] b) {
        if (a == null) return b;
        String[] c = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
