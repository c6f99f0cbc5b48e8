/*
 * Stand-in for the maker's service framework (host): the program's main. It starts the Server (or
 * the Server subclass named as the first argument) and stops it at JVM shutdown or on shutdown().
 */
package com.adventnet.mfw;

import java.util.Properties;

public final class Starter {
    private static Server server;

    private Starter() {
    }

    public static void main(String[] args) throws Throwable {
        Server s = args.length > 0 ? (Server) Class.forName(args[0]).getDeclaredConstructor().newInstance() : new Server();
        synchronized (Starter.class) {
            server = s;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(Starter::shutdown, "ServerShutdown"));
        s.startServer(new Properties());
    }

    public static synchronized void shutdown() {
        if (server != null) server.stopServer();
        server = null;
    }
}
