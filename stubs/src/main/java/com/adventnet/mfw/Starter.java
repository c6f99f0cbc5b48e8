/*
 * Stand-in for the maker's service framework (host): the program's main. It starts the Server (or
 * the Server subclass named as the first argument) and keeps the program up until the JVM shuts
 * down or shutdown() is called, which stops the Server.
 */
package com.adventnet.mfw;

import java.util.Properties;

public final class Starter {
    private static Server server;

    private Starter() {
    }

    public static void main(String[] args) throws Throwable {
        start(args);
        Runtime.getRuntime().addShutdownHook(new Thread(Starter::shutdown, "ServerShutdown"));
        synchronized (Starter.class) {
            while (server != null) Starter.class.wait();
        }
    }

    public static void start(String... args) throws Throwable {
        // the host's server folder, under which the program keeps default/archive and reports (where ReportExporter writes them)
        if (System.getProperty("jboss.server.base.dir") == null) {
            System.setProperty("jboss.server.base.dir", new java.io.File(System.getProperty("server.dir", "."), "server").getPath());
        }
        // the host's home folder (the product home), under which the program keeps server/default/state and conf
        if (System.getProperty("jboss.home.dir") == null) {
            System.setProperty("jboss.home.dir", System.getProperty("server.dir", "."));
        }
        Server s = args.length > 0 ? (Server) Class.forName(args[0]).getDeclaredConstructor().newInstance() : new Server();
        synchronized (Starter.class) {
            server = s;
        }
        s.startServer(new Properties());
    }

    public static synchronized void shutdown() {
        if (server != null) server.stopServer();
        server = null;
        Starter.class.notifyAll();
    }
}
