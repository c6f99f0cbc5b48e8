/*
 * Runs FTPUtil's connect, fetch and log-out calls against an in-process fake FTP server and
 * compares the fetched local file's content with the expected text.
 */
package com.adventnet.fa.server.imp;

import static org.junit.Assert.assertEquals;

import com.enterprisedt.net.ftp.FTPClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class FTPUtilTest {
    /** A log file to import is fetched (ASCII, lines ended as FTP sends them) from the FTP server, a stand-in on 127.0.0.1, into a local file. */
    @Test
    public void logFileIsFetchedOverFtp() throws Exception {
        FakeFtpServer server = new FakeFtpServer();
        // Port 0 lets the server pick a free port, read back with getServerControlPort once it has
        // started.
        server.setServerControlPort(0);
        // The account's home /logs must exist in the fake file system added below, or the login
        // has no home folder.
        server.addUserAccount(new UserAccount("fw", "secret", "/logs"));
        UnixFakeFileSystem fs = new UnixFakeFileSystem();
        fs.add(new DirectoryEntry("/logs"));
        // The served text ends its lines with CRLF, while the assertion expects LF only in the
        // local copy.
        fs.add(new FileEntry("/logs/fw.log", "line one\r\nline two\r\n"));
        server.setFileSystem(fs);
        server.start();
        File base = Files.createTempDirectory("imported").toFile();
        try {
            // The port is read after start because only then does it hold the port actually bound.
            FTPClient client = FTPUtil.getFTPClient("127.0.0.1", "fw", "secret", false, server.getServerControlPort());
            // The base path is given with a trailing separator; doFTP returns the path of the
            // local file it wrote.
            String local = FTPUtil.doFTP(client, base.getPath() + File.separator, "/logs", "fw.log");
            FTPUtil.logOut(client);
            assertEquals("line one\nline two\n", new String(Files.readAllBytes(new File(local).toPath()), "UTF-8"));
        } finally {
            // Stopping in finally frees the port even when the fetch or the assertion fails.
            server.stop();
        }
    }
}
