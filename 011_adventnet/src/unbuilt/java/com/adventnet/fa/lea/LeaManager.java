/*
 * Wraps a native record-collection library behind a lazily created singleton. The private
 * constructor loads the library only when the JVM reports a 32-bit data model; a failed load
 * clears the shared isDllSupported flag. The native methods configure and start the manager,
 * begin, stop or restart collection for one device address, and shut the manager down. The main
 * method shows the call order: setConfig, start, startRecordCollection, stopRecordCollection, then
 * shutdown.
 */
package com.adventnet.fa.lea;

import java.util.Properties;
import java.util.logging.Logger;

public class LeaManager {

    private static final Logger LOGGER = Logger.getLogger(LeaManager.class.getName());
    private static LeaManager manager = null;
    /**
     * Starts true and is set false only when the library load throws UnsatisfiedLinkError; when
     * the load is skipped, it stays true.
     */
    public static boolean isDllSupported = true;

    /**
     * Lazily creates one shared instance; the null check runs under the class lock, so only the
     * first call constructs a manager and loads the library.
     */
    public static synchronized LeaManager getInstance() {
        if (manager == null) {
            manager = new LeaManager();
        }
        return manager;
    }

    private LeaManager() {
        try {
            // The native library is only available for 32-bit JVMs
            if ("32".equals(System.getProperty("sun.arch.data.model"))) {
                System.loadLibrary("leamanager");
            }
        } catch (UnsatisfiedLinkError err) {
            // The error is caught and printed, so getInstance still returns a manager even when
            // the library could not be loaded.
            isDllSupported = false;
            err.printStackTrace();
        }
    }

    public native void startRecordCollection(String deviceIp, String leaPort, String deviceName, String listenPort, String[] options);

    public native void stopRecordCollection(String deviceIp);

    public native void restartRecordCollection(String deviceIp);

    public native void setConfig(Properties config);

    public native void start(Properties config);

    public native void shutdown(Properties config);

    public static void main(String arg[]) throws Exception {
        LeaManager mgr = new LeaManager();
        Properties props = new Properties();
        mgr.setConfig(props);
        String options[] = {"--debug", "--online", "--config", "leaclient.conf", "--auth", "--ifleafw"};
        System.out.println("Starting the manager <->");
        mgr.start(props);
        System.out.println("Starting first collector<->");
        // The options array is passed to the native side unchanged, together with the device, port
        // and listen-port arguments.
        mgr.startRecordCollection("192.168.118.165", "18184", "sampleuser", "1514", options);
        System.out.println("Starting second collector<->");
        // Sleeps 100 seconds so the collector can run before the stop request is placed.
        Thread.sleep(100000);
        System.out.println("Awoke from sleep...");

        mgr.stopRecordCollection("192.168.118.165");
        System.out.println("stop request placed ...");
        Thread.sleep(5l);
        System.out.println("Shutdown the manager <->");
        mgr.shutdown(props);

        while (true) {

        }
    }
}
