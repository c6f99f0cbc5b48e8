/*
 * Stand-in for the maker's service framework (host), which no registry serves. It does the host's
 * part of a start and no more: connects persistence and applies the schema (and starts the key
 * generators that conf/customer-config.xml names), creates and starts the services listed in server/conf/Services.conf (one
 * "NAME=class" a line, started in that order, stopped in the reverse order), and runs the web host
 * (embedded Tomcat) on the address, port and web application folder that server/conf/Server.conf
 * names, with the default servlet for the folder's files. A system property of the same name wins over a Server.conf entry ("services" names
 * another service list).
 */
package com.adventnet.mfw;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.mfw.service.Service;
import com.adventnet.mfw.service.ServiceUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.internal.SequenceGeneratorRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Wrapper;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Embedded;

public class Server {
    private static final Logger LOGGER = Logger.getLogger(Server.class.getName());
    private final List<String> started = new ArrayList<String>();
    private Embedded web;

    static String home() {
        return System.getProperty("server.dir", System.getProperty("server.home", "."));
    }

    /** A Server.conf entry, or the system property of that name. */
    public static String setting(String name, String dflt) throws Exception {
        Properties p = new Properties();
        File f = new File(home(), "server/conf/Server.conf");
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        return System.getProperty(name, p.getProperty(name, dflt));
    }

    public void startServer(Properties startupNotifyProps) throws Throwable {
        String home = home();
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            LOGGER.log(Level.INFO, "Connected to {0}", c.getMetaData().getURL());
        }
        File schema = new File(home, "conf/FirewallAnalyzer/" + System.getProperty("DBType", "postgres") + "/DatabaseSchema.conf");
        CreateSchema creator = new CreateSchema(RelationalAPI.getInstance().getDataSource());
        try (InputStream in = new FileInputStream(schema)) {
            creator.createSchemas(true, false, in);
        }
        SequenceGeneratorRepository.initGenerators(creator.getTableNames());
        for (String line : Files.readAllLines(new File(home, setting("services", "server/conf/Services.conf")).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String name = line.substring(0, line.indexOf('=')).trim();
            Service service = (Service) Class.forName(line.substring(line.indexOf('=') + 1).trim()).getDeclaredConstructor().newInstance();
            LOGGER.log(Level.INFO, "Starting service {0}", name);
            ServiceUtil.register(name, service);
            service.create(DataAccess.constructDataObject());
            started.add(name);
            service.start();
            LOGGER.log(Level.INFO, "Service {0} started", name);
        }
        startWebHost(home);
    }

    private void startWebHost(String home) throws Exception {
        String address = setting("http.address", "127.0.0.1");
        int port = Integer.parseInt(setting("http.port", "18080"));
        File app = new File(home, setting("webapp", "webapp"));
        web = new Embedded();
        web.setCatalinaHome(new File(home, "target/webhost").getAbsolutePath());
        new File(home, "target/webhost").mkdirs();
        Engine engine = web.createEngine();
        engine.setName("Security");
        engine.setDefaultHost("localhost");
        Host host = web.createHost("localhost", app.getParentFile().getAbsolutePath());
        engine.addChild(host);
        Context context = web.createContext(setting("http.context", "/fw"), app.getAbsolutePath());
        // the application's own container settings (its sign-in realm), and the JAAS login modules
        // that realm runs (conf/jaas.conf unless the JVM names its own)
        File contextXml = new File(app, "META-INF/context.xml");
        if (contextXml.isFile()) ((org.apache.catalina.core.StandardContext) context).setConfigFile(contextXml.getAbsolutePath());
        if (System.getProperty("java.security.auth.login.config") == null) {
            System.setProperty("java.security.auth.login.config", new File(home, "conf/jaas.conf").getAbsolutePath());
        }
        // the files of the application folder (pages' includes, support file), served as Tomcat's
        // default web.xml serves them
        Wrapper files = context.createWrapper();
        files.setName("default");
        files.setServletClass("org.apache.catalina.servlets.DefaultServlet");
        files.addInitParameter("listings", "false");
        files.setLoadOnStartup(1);
        context.addChild(files);
        context.addServletMapping("/", "default");
        host.addChild(context);
        web.addEngine(engine);
        Connector connector = web.createConnector(address, port, false);
        web.addConnector(connector);
        web.start();
        LOGGER.log(Level.INFO, "Web host on http://{0}:{1}{2}/", new Object[]{address, String.valueOf(port), context.getPath()});
    }

    /** Stops the web host, then calls stop() on each service started, last started first. */
    public void stopServer() {
        try {
            if (web != null) web.stop();
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Stopping the web host", e);
        }
        web = null;
        for (int i = started.size() - 1; i >= 0; i--) {
            String name = started.get(i);
            try {
                ServiceUtil.lookup(name).stop();
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Stopping service " + name, e);
            }
            ServiceUtil.register(name, null);
        }
        started.clear();
    }
}
