/*
 * Stand-in for the maker's licensed SSH server library (Maverick SSHD), which no registry serves:
 * the daemon a subclass configures, here an SSH server with SCP (Apache MINA SSHD) whose files are
 * the subclass's home directory. It listens on sshd.address (127.0.0.1) and sshd.port (22) and
 * lets in the user sshd.user with the password sshd.password (no one when they are not set);
 * each is a server/conf/Server.conf entry or a system property.
 */
package com.maverick.nio;

import com.adventnet.mfw.Server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.util.security.SecurityUtils;
import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public abstract class Daemon {
    private SshServer server;

    protected abstract void configure(DaemonContext context) throws IOException;

    public abstract String getHomeDirectory();

    public void startup() throws IOException {
        configure(new DaemonContext());
        Path home = Files.createDirectories(Paths.get(getHomeDirectory()));
        String user = setting("sshd.user", null);
        String password = setting("sshd.password", null);
        // the Bouncy Castle on the class path (1.38, for the PDF library) is older than MINA reads
        SecurityUtils.setAPrioriDisabledProvider(SecurityUtils.BOUNCY_CASTLE, true);
        server = SshServer.setUpDefaultServer();
        server.setHost(setting("sshd.address", "127.0.0.1"));
        server.setPort(Integer.parseInt(setting("sshd.port", "22")));
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((u, p, session) -> user != null && user.equals(u) && password != null && password.equals(p));
        server.setFileSystemFactory(new VirtualFileSystemFactory(home));
        server.setCommandFactory(new ScpCommandFactory());
        server.start();
    }

    public void shutdown() {
        try {
            if (server != null) server.stop(true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server = null;
    }

    private static String setting(String name, String dflt) throws IOException {
        try {
            return Server.setting(name, dflt);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
