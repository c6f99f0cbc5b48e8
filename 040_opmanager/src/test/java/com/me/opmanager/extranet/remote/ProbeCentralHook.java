package com.me.opmanager.extranet.remote;

import com.adventnet.mfw.service.Service;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Test service listed after StartServerRole in a forked instance's Services.conf: it does what an
 * administrator or a schedule would do. On the probe, once registered, it pushes the licence
 * counts (the 6-hourly push); on the central, once the probe has sent its first status, it changes
 * the probe status interval to 45 s (queued for the probe) and writes the licence counts it holds
 * for probe1 to licence-counts.properties in the home.
 */
public class ProbeCentralHook implements Service {
    private volatile boolean stop;

    public void create(DataObject serviceDO) {
    }

    public void start() {
        Thread t = new Thread(this::run, "ProbeCentralHook");
        t.setDaemon(true);
        t.start();
    }

    private void run() {
        boolean done = false;
        while (!stop) {
            try {
                Thread.sleep(1000);
                if (NmsUtil.getServerRole() == 2) {
                    if (!done && NOCServerCommAPI.getInstance().isRegionRegistered()) {
                        LicenseQueryUtil.pushLicenceModuleCountToNOC();
                        done = true;
                    }
                } else {
                    // the probe's first status sets its region's interval to the one it runs with
                    if (!done && NmsWrapperUtil.getPreviousValue("mo.POLLINTERVAL") == NmsWrapperUtil.getProbeStatusUpdateInterval()) {
                        NmsWrapperUtil.setProbeStatusUpdateInterval(45);
                        done = true;
                    }
                    Properties p = new Properties();
                    p.setProperty("userCount", String.valueOf(LicenseQueryUtil.getProbeUserCount("probe1")));
                    p.setProperty("fwaDeviceCount", String.valueOf(LicenseQueryUtil.getProbeFWADeviceCount("probe1")));
                    try (OutputStream out = new FileOutputStream(new File(System.getProperty("server.dir"), "licence-counts.properties"))) {
                        p.store(out, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        stop = true;
    }

    public void destroy() {
    }
}
