package com.adventnet.la.enterprise;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The collector's start-up tool registers with the admin server named in enterprise.txt and keeps
 * the start id the admin server gives it. The admin server is a stand-in on 127.0.0.1 answering
 * /servlet/Register; the tool runs in its own JVM, as it ends with System.exit.
 */
public class EnterpriseStartUpUtilTest {

    @Test
    public void collectorRegistersAndKeepsItsStartId() throws Exception {
        AtomicReference<String> query = new AtomicReference<String>();
        HttpServer admin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        admin.createContext("/servlet/Register", exchange -> {
            query.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
            byte[] body = "startIDRange=30000000\n".getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        admin.start();
        File home = Files.createTempDirectory("collector").toFile();
        File enterprise = new File(home, "enterprise.txt");
        try {
            Files.write(enterprise.toPath(), ("server.type=DS\nadminserver.hostname=127.0.0.1\nadminserver.webserver.port="
                    + admin.getAddress().getPort() + "\nCollectorIP=collector-1\nwebserver.port=8600\n").getBytes(StandardCharsets.ISO_8859_1));
            Process tool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                    "-Dserver.home=" + home, EnterpriseStartUpUtil.class.getName(), home.getPath()).redirectErrorStream(true).start();
            String output = new String(tool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(tool.waitFor(60, TimeUnit.SECONDS));
            assertTrue(output, output.contains("Successfully registered with the AdminServer"));

            assertTrue(query.get(), query.get().startsWith("POST action=register&webServerPort=8600&https=false&dName=collector-1&"));
            Properties saved = new Properties();
            try (FileInputStream in = new FileInputStream(enterprise)) {
                saved.load(in);
            }
            assertEquals("30000000", saved.getProperty("server.startidrange"));
        } finally {
            admin.stop(0);
            for (File f : home.listFiles()) f.delete();
            home.delete();
        }
    }
}
