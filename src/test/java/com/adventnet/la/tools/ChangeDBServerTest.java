/*
 * Drives the database-change wizard in console mode in a child JVM, feeding its answers on
 * standard input. It then checks the rewritten database_params.conf and that the new database
 * exists. Host, port and credentials come from the current configuration, so the wizard targets
 * the same PostgreSQL server. The target database is dropped before and after, so reruns start
 * clean.
 */
package com.adventnet.la.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.api.RelationalAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.Test;

/** The console wizard points the product at a PostgreSQL server's new database and creates it. */
public class ChangeDBServerTest {

    @Test
    public void consoleModeConfiguresAndCreatesTheDatabase() throws Exception {
        File base = new File(System.getProperty("server.dir", "."));
        Properties current = new Properties();
        try (FileInputStream in = new FileInputStream(new File(base, "conf/database_params.conf"))) {
            current.load(in);
        }
        String url = current.getProperty("url");
        String host = url.replaceAll("jdbc:postgresql://([^:/]+):.*", "$1");
        String port = url.replaceAll("jdbc:postgresql://[^:/]+:(\\d+)/.*", "$1");
        File home = new File(base, "target/changedb-home");
        new File(home, "conf/Persistence").mkdirs();
        new File(home, "tools").mkdirs();
        Files.copy(new File(base, "conf/database_params.conf").toPath(), new File(home, "conf/database_params.conf").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File(base, "conf/Persistence/persistence-configurations.xml").toPath(), new File(home, "conf/Persistence/persistence-configurations.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // Dropped first so a database left by a failed run cannot hide whether the wizard
            // creates it.
            c.createStatement().execute("DROP DATABASE IF EXISTS p011_changedb");
        }

        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dserver.home=" + home.getAbsolutePath(), ChangeDBServer.class.getName(), "--console").redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            // Answers in the wizard's order: first 1, then host, port, database name, user and
            // password, with an empty line when no password is set; closing the stream gives the
            // wizard end of input after the last answer.
            in.write(("1\n" + host + "\n" + port + "\np011_changedb\n" + current.getProperty("username") + "\n" + current.getProperty("password", "") + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        assertTrue(out, out.contains("DB Server status : [ Available ]") && out.contains("Database successfully created !!!"));

        Properties written = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home, "conf/database_params.conf"))) {
            written.load(in);
        }
        // The URL written back carries the new database name and the two parameters charSet=UTF-8
        // and stringtype=unspecified.
        assertEquals("jdbc:postgresql://" + host + ":" + port + "/p011_changedb?charSet=UTF-8&stringtype=unspecified", written.getProperty("url"));
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            ResultSet rs = c.createStatement().executeQuery("SELECT count(*) FROM pg_database WHERE datname = 'p011_changedb'");
            rs.next();
            assertEquals(1, rs.getInt(1));
            // Dropped again so the server is left as it was found.
            c.createStatement().execute("DROP DATABASE p011_changedb");
        }
    }
}
