/*
 * Sets the parser engine up once for the class, then gives ImportLogManager.importLog a Hashtable
 * for each source: a local plain file, a gzip file of two members, and a file served by an
 * in-process SFTP server. After each import the test polls the database until the import's
 * ImportedLogs row has status 1007 or 1009 and a FirewallRecords row exists for the device. Each
 * test uses its own device address, so the rows one test polls for cannot come from another. The
 * expected string joins status, record count and SRC; the count follows the number of lines
 * written, while SRC comes from a single record row.
 */
package com.adventnet.fa.server.imp;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.lc.WriterRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Hashtable;
import java.util.zip.GZIPOutputStream;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Log import: a local file, a gzip file of two members and a file fetched by SFTP are read line by
 * line through the parser rules into record rows, and the import's ImportedLogs row tells it is
 * complete with the number of records read. (The licence grants no firewall, so of each device
 * only its first line passes the gate into FirewallRecords.)
 */
public class ImportLogTest {
    static final String PALOALTO = "<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,"
            + "192.168.1.10,93.184.216.34,203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,"
            + "Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000,1200,3800,20,2024/01/05 09:59:50,10,"
            + "any,0,7000000,0x0,192.168.0.0-192.168.255.255,United States,0,12,8,tcp-fin";
    /**
     * Temporary folder shared by all tests: host folders, log files, SFTP root and host key all
     * live under it.
     */
    static File dir;

    @BeforeClass
    public static void engine() throws Exception {
        dir = Files.createTempDirectory("import").toFile();
        // the archive and buffer folders are read from the host's folder properties
        System.setProperty("jboss.server.base.dir", dir.getPath());
        // Both folder properties point at the temporary folder, so the import's archive and buffer
        // files land there.
        System.setProperty("jboss.home.dir", dir.getPath());
        // Clears the tables polled below so rows of earlier runs cannot satisfy a test.
        TestDatabase.empty("ImportedLogs", "FirewallRecords", "Resources", "UnParsedRecords");
        // as DServer sets the engine up
        FwParserEngine engine = FwParserEngine.getInstance();
        // Rules come from the folder named by server.dir, falling back to the current folder.
        engine.init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        // The archiver is created after init and built from the engine's context.
        engine.setDataArchiver(new DataArchiver(engine.context));
        // Reset once for the whole class, which is why each test needs a device address not used
        // by another.
        FirewallLicenseManager.getInstance().resetDeviceLicense();
    }

    @Test
    public void aLocalFileIsImported() throws Exception {
        File log = new File(dir, "fw.log");
        // Two identical lines, so the record count expected is 2.
        Files.write(log.toPath(), (PALOALTO + "\n" + PALOALTO + "\n").getBytes(StandardCharsets.UTF_8));
        Hashtable hash = local("fw.log", log, "10.7.0.1");
        ImportLogManager.getInstance().importLog(hash);
        assertEquals("1007|2|192.168.1.10", finished(hash, "10.7.0.1"));
    }

    @Test
    public void aGzipFileOfTwoMembersIsImported() throws Exception {
        File log = new File(dir, "fw.log.gz");
        // Each pass wraps the same stream in a new GZIPOutputStream, and finish writes that
        // member's trailer without closing the file, so the file holds two gzip members back to
        // back; an expected count of 2 shows the reader goes on past the first member.
        try (OutputStream out = new FileOutputStream(log)) {
            for (int i = 0; i < 2; i++) {
                GZIPOutputStream member = new GZIPOutputStream(out);
                member.write((PALOALTO + "\n").getBytes(StandardCharsets.UTF_8));
                member.finish();
            }
        }
        Hashtable hash = local("fw.log.gz", log, "10.7.0.2");
        ImportLogManager.getInstance().importLog(hash);
        assertEquals("1007|2|192.168.1.10", finished(hash, "10.7.0.2"));
    }

    @Test
    public void aFileIsFetchedBySftpAndImported() throws Exception {
        // SFTP root folder; the remote log is written under its logs folder.
        File home = new File(dir, "sftp");
        new File(home, "logs").mkdirs();
        Files.write(new File(home, "logs/remote.log").toPath(), (PALOALTO + "\n" + PALOALTO + "\n" + PALOALTO + "\n").getBytes(StandardCharsets.UTF_8));
        // the old Bouncy Castle of the PDF library is not one the server can use
        System.setProperty("org.apache.sshd.security.provider.BC.enabled", "false");
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // Port 0 makes the server bind a free port, read back by getPort after start.
        sshd.setPort(0);
        // The host key is generated and kept in the temporary folder.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(dir, "hostkey.ser").toPath()));
        // Only this user and password pair is accepted.
        sshd.setPasswordAuthenticator((user, password, session) -> "loguser".equals(user) && "logpass".equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // The virtual file system is rooted at the SFTP folder, so the remote path /logs maps to
        // its logs folder.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        sshd.start();
        try {
            Hashtable hash = new Hashtable();
            hash.put("LOG_TYPE", "remote");
            hash.put("PROTOCOL", "SFTP");
            hash.put("FILE_NAME", "remote.log");
            hash.put("LOCATION", "sftp://loguser@127.0.0.1/logs/remote.log");
            // The remote host name is also the RESOURCE the polling looks up, as finished is
            // called with 127.0.0.1.
            hash.put("REMOTE_HOSTNAME", "127.0.0.1");
            hash.put("REMOTE_USERNAME", "loguser");
            hash.put("REMOTE_PASSWORD", "logpass");
            hash.put("REMOTE_DIR", "/logs");
            // The port travels as text under the FTPPORT key, even though the protocol is SFTP.
            hash.put("FTPPORT", String.valueOf(sshd.getPort()));
            ImportLogManager.getInstance().importLog(hash);
            // Three lines were served, so the expected record count is 3.
            assertEquals("1007|3|192.168.1.10", finished(hash, "127.0.0.1"));
        } finally {
            // stop(true) shuts the server down at once instead of waiting for open sessions to
            // close.
            sshd.stop(true);
        }
    }

    /**
     * Builds the description of a local file import; REMOTE_CLIENT is the device address its
     * records are stored under.
     */
    static Hashtable local(String name, File file, String host) {
        Hashtable hash = new Hashtable();
        hash.put("LOG_TYPE", "local");
        hash.put("FILE_NAME", name);
        hash.put("LOCATION", file.getPath());
        hash.put("REMOTE_CLIENT", host);
        hash.put("ignoreUnParsedRecords", "true");
        return hash;
    }

    /** Waits for the import to end; its status, records read, and the source of the device's record row. */
    static String finished(Hashtable hash, String resource) throws Exception {
        // Up to 150 rounds of 200 ms, about 30 seconds; on a timeout the result holds "null" for
        // the part that never appeared, so the failed assertion shows what was missing.
        String status = null, row = null;
        for (int i = 0; i < 150 && (status == null || row == null); i++) {
            Thread.sleep(200);
            // Flushing the shared writers pushes buffered rows into the database before each
            // query.
            WriterRepository.getInstance().flushWriters();
            // IL_ID is read from the same Hashtable passed to importLog, as the tests never set it
            // themselves.
            status = first("select STATUS, RECORDS from ImportedLogs where IL_ID = " + hash.get("IL_ID") + " and STATUS in (1007, 1009)");
            row = first("select SRC from FirewallRecords where RESOURCE = '" + resource + "'");
        }
        return status + "|" + row;
    }

    /**
     * Returns the first row's columns as text joined with "|", or null when the query finds no
     * row.
     */
    static String first(String sql) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            if (!rs.next()) return null;
            StringBuilder sb = new StringBuilder();
            // JDBC columns are numbered from 1, and the separator is added only before the second
            // and later columns.
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) sb.append(i > 1 ? "|" : "").append(rs.getString(i));
            return sb.toString();
        }
    }
}
