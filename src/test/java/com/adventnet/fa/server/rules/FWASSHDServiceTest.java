/*
 * Starts the SSH daemon the way the service does, has an SCP client upload a file to it, and then
 * checks the result. The daemon reads its port, user, password and home directory from system
 * properties, so all four are set before FWASSHD.main runs. The upload to the SCP root must arrive
 * under tftp_files in that home. Stopping the service must free the port again.
 */
package com.adventnet.fa.server.rules;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.scp.client.ScpClientCreator;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Behind the premium check, the service starts FWASSHD: a device copies its configuration by SCP
 * into tftp_files; stopping the service shuts the daemon.
 */
public class FWASSHDServiceTest {

    @Test
    public void aDeviceCopiesItsConfigurationIntoTftpFiles() throws Exception {
        // Kept so the shared server.dir can be put back once the daemon has read the temporary
        // home.
        String home = System.getProperty("server.dir");
        Path dir = Files.createTempDirectory("fwa-home");
        int port;
        // Binding port 0 gets a free port from the system, and closing the socket straight away
        // leaves that port for the daemon to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("sshd.port", String.valueOf(port));
        System.setProperty("sshd.user", "FWASCPUser");
        System.setProperty("sshd.password", "device-secret");
        System.setProperty("server.dir", dir.toString());
        try {
            FWASSHD.main(new String[0]);   // what FWASSHDService.start runs once premium features are on
        } finally {
            // Restored in finally, so the real home comes back even if main throws.
            System.setProperty("server.dir", home);
        }
        Path config = Files.write(dir.resolve("running.cfg"), "hostname edge-fw\n".getBytes(StandardCharsets.UTF_8));
        try (SshClient client = SshClient.setUpDefaultClient()) {
            client.start();
            try (ClientSession session = client.connect("FWASCPUser", "127.0.0.1", port).verify(10000).getSession()) {
                session.addPasswordIdentity("device-secret");
                session.auth().verify(10000);
                // The remote name "/edge-fw.cfg" is expected at home/tftp_files/edge-fw.cfg, so
                // the SCP root maps to tftp_files.
                ScpClientCreator.instance().createScpClient(session).upload(config, "/edge-fw.cfg");
            }
        }
        assertEquals("hostname edge-fw\n", new String(Files.readAllBytes(dir.resolve("tftp_files").resolve("edge-fw.cfg")), StandardCharsets.UTF_8));

        new FWASSHDService().stop();
        // Binding the same port again succeeds only if stop released it; while the daemon still
        // holds it, the constructor throws before the assertion.
        try (ServerSocket s = new ServerSocket(port)) {
            assertFalse(s.isClosed());
        }
    }
}
