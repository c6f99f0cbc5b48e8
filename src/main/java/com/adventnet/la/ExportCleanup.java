/*
 * The constructor names the thread, marks it daemon and starts it, so creating an instance begins
 * the sweep; run repeats until the volatile running flag is cleared, which stopCleanUp does.
 */
package com.adventnet.la;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Deletes exported report files (server/reports/export) a day after they were written: a thread
 * started on construction looks every hour until stopCleanUp().
 */
public class ExportCleanup extends Thread {
    private static final Logger LOGGER = Logger.getLogger(ExportCleanup.class.getName());
    private static final long DAY = 24L * 60 * 60 * 1000;
    private volatile boolean running = true;

    public ExportCleanup() {
        super("ExportCleanup");
        setDaemon(true);
        start();
    }

    public void run() {
        // With server.dir unset the path starts with "null"; listFiles then returns null and the
        // files != null test skips the sweep.
        File dir = new File(System.getProperty("server.dir") + File.separator + "server" + File.separator + "reports" + File.separator + "export");
        while (running) {
            File[] files = dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile() && System.currentTimeMillis() - files[i].lastModified() > DAY && files[i].delete()) {
                    LOGGER.log(Level.INFO, "ExportCleanup: deleted {0}", files[i]);
                }
            }
            try {
                // DAY / 24 is one hour, 3,600,000 ms.
                Thread.sleep(DAY / 24);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void stopCleanUp() {
        running = false;
        // The interrupt ends a pending sleep at once, so run returns without waiting out the hour.
        interrupt();
    }
}
