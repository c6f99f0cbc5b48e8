/*
 * Runs an Apache SSHD server on the loopback address with a free port, accepting one password
 * login, and gives each session a Shell that answers line by line from replies. Tests fill replies
 * before connecting and may change them between fetches, since the map is concurrent and read once
 * per command. Each shell runs its loop on its own thread and reports exit when the client's input
 * ends. The caller stops the server with stop().
 */
package com.adventnet.fa.server.rules;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

/**
 * The firewall of the tests: an SSH server on 127.0.0.1 that logs in admin/secret, shows the prompt
 * "asa# ", echoes each command and answers it from the replies set (others get the device's error).
 */
public class CiscoDevice {

    /** A running configuration of the device, as it shows it. */
    public static final String CONFIG = String.join("\r\n",
            ": Saved", ":", "ASA Version 9.8(4)", "!", "hostname asa", "domain-name example.test", "names",
            "name 10.1.1.10 web-server description public web server", "!",
            "interface GigabitEthernet0/0", " nameif outside", " security-level 0", " ip address 192.0.2.1 255.255.255.0", "!",
            "interface GigabitEthernet0/1", " nameif inside", " security-level 100", " ip address 10.1.1.1 255.255.255.0", "!",
            "interface GigabitEthernet0/2", " shutdown", " no nameif", " no security-level", " no ip address", "!",
            "ftp mode passive",
            "object network mail-server", " host 10.1.1.25", " description internal mail relay",
            "object network lan", " subnet 10.1.1.0 255.255.255.0",
            "object service smtp-in", " service tcp destination eq smtp",
            "object-group network DMZ_HOSTS", " network-object host 10.1.1.10", " network-object object mail-server",
            "object-group service WEB_PORTS tcp", " port-object eq www", " port-object eq https",
            "access-list OUTSIDE_IN remark allow the web servers",
            "access-list OUTSIDE_IN extended permit tcp any object-group DMZ_HOSTS object-group WEB_PORTS",
            "access-list OUTSIDE_IN extended permit tcp any host 10.1.1.25 eq smtp log",
            "access-list OUTSIDE_IN extended deny ip any any",
            "access-list INSIDE_OUT extended permit ip object lan any",
            "pager lines 24", "mtu outside 1500", "mtu inside 1500",
            "access-group OUTSIDE_IN in interface outside", "access-group INSIDE_OUT in interface inside",
            "route outside 0.0.0.0 0.0.0.0 192.0.2.254 1", "timeout xlate 3:00:00",
            "ssh timeout 5", "console timeout 0", ": end", "");

    /**
     * Concurrent because tests write entries while shell threads read them; a command with no
     * entry gets the error reply.
     */
    public final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    private final SshServer sshd;

    public CiscoDevice() throws Exception {
        // The old Bouncy Castle that another library brings along is not one the server can use.
        System.setProperty("org.apache.sshd.security.provider.BC.enabled", "false");
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port; port() reports the one bound after start.
        sshd.setPort(0);
        // Each instance keeps its host key in a new temporary file.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Files.createTempFile("hostkey", ".ser")));
        // Only admin/secret is accepted; a wrong password is refused here, before any shell
        // starts.
        sshd.setPasswordAuthenticator((user, password, session) -> "admin".equals(user) && "secret".equals(password));
        // A new Shell for each channel, so sessions share no streams.
        sshd.setShellFactory(channel -> new Shell());
        sshd.start();
    }

    public int port() {
        return sshd.getPort();
    }

    public void stop() throws Exception {
        sshd.stop(true);
    }

    /**
     * The server passes streams and the exit callback through the setters, then calls start, which
     * hands the read loop to a new thread so start returns at once.
     */
    private class Shell implements Command, Runnable {
        private InputStream in;
        private OutputStream out;
        private ExitCallback exit;

        public void setInputStream(InputStream in) { this.in = in; }
        public void setOutputStream(OutputStream out) { this.out = out; }
        /**
         * Nothing is written to the error stream; all output goes to standard output.
         */
        public void setErrorStream(OutputStream err) { }
        public void setExitCallback(ExitCallback exit) { this.exit = exit; }
        public void start(ChannelSession channel, Environment env) { new Thread(this).start(); }
        public void destroy(ChannelSession channel) { }

        public void run() {
            try {
                // The banner ends in the prompt "asa# ", which matches the "#" prompt the tests
                // configure.
                write("Type help or '?' for a list of available commands.\r\nasa# ");
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                // readLine returns null when the client closes its input, which ends the loop.
                for (String line; (line = reader.readLine()) != null; ) {
                    // Trimmed so a trailing carriage return or spaces still match the key.
                    String cmd = line.trim();
                    // containsKey, not a null check on get, because an entry may be the empty
                    // string, e.g. "terminal pager 0" gives nothing between its echo and the
                    // prompt.
                    String reply = replies.containsKey(cmd) ? replies.get(cmd) : "ERROR: % Invalid input detected at '^' marker.\r\n";
                    // Echo, reply, then prompt, e.g. "show access-list\r\n" followed by the access
                    // list text and "asa# ".
                    write(cmd + "\r\n" + reply + "asa# ");
                }
            } catch (Exception e) {
                // the session ended
            } finally {
                // onExit runs in finally so the channel is closed whether the loop ended normally
                // or by an exception.
                exit.onExit(0);
            }
        }

        private void write(String text) throws Exception {
            // Flushed on every write so the client sees each prompt at once.
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }
}
