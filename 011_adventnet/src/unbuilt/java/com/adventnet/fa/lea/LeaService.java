/*
 * Runs the native record-collection manager as a managed service. create obtains the shared
 * LeaManager only on a non-64-bit JVM. start and stop then configure and start it, or shut it
 * down, with an empty Properties object, and log elapsed times. The remaining listener and MBean
 * methods do nothing.
 */
package com.adventnet.fa.lea;

import com.adventnet.mfw.message.MessageListener;
import com.adventnet.persistence.DataObject;
import com.adventnet.start.checks.StartupLogUtil;

import java.util.Properties;
import java.util.logging.Logger;

public class LeaService implements LeaServiceMBean, MessageListener {

    private static final Logger LOGGER = Logger.getLogger(LeaService.class.getName());
    LeaManager lm = null;
    /**
     * Decided once at construction; any data-model value other than "64" counts as 32-bit.
     */
    boolean is32Bit = true;

    public LeaService() {
        is32Bit = !System.getProperty("sun.arch.data.model").equals("64");
    }

    public void create(DataObject serviceDO) {
        if (is32Bit) {
            // lm stays null on 64-bit. start and stop check the same flag, so they never call
            // through a null manager.
            lm = LeaManager.getInstance();
        }
    }

    public void start() {


        long startTime = System.currentTimeMillis();

        StartupLogUtil.getInstance().logMessage("LeaService", "[Start Method Called]");

        if (is32Bit) {
            Properties props = new Properties();
            try {
                // setConfig must run before start, matching the order used in LeaManager.main.
                lm.setConfig(props);
                lm.start(props);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // The third argument is the elapsed milliseconds since start began.
        StartupLogUtil.getInstance().logMessage("LeaService", "[Started]", (System.currentTimeMillis() - startTime));

    }

    public void stop() {
        long stopTime = System.currentTimeMillis();

        StartupLogUtil.getInstance().logMessage("LeaService", "[Stop Method Called]");


        if (is32Bit) {
            Properties props = new Properties();
            try {
                // Link errors and exceptions are only printed, so stop always reaches its final
                // log line.
                lm.shutdown(props);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        StartupLogUtil.getInstance().logMessage("LeaService", "[Stopped]", (System.currentTimeMillis() - stopTime));

    }

    public void destroy() {
    }

    public void onMessage(Object msgArg) {
    }

    @Override
    public void setListenCISNotification(String s) {
    }
}
