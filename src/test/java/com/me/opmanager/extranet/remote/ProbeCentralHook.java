package com.me.opmanager.extranet.remote;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.mfw.service.Service;
import com.adventnet.nms.eventdb.Event;
import com.adventnet.nms.eventdb.EventAPI;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataObject;
import com.me.opmanager.extranet.remote.communication.di.noc.NocSNMPDataHandler;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.MibBrowserData;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.RegionalLicenseDownloader;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.fw.sum.pdm.probe.RegionalPDMHandler;
import com.me.opmanager.itomee.fw.sync.EEDataSyncHandler;
import com.me.opmanager.itomee.fw.sum.pdm.probe.RegionalPPMDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Test service listed after StartServerRole in a forked instance's Services.conf: it does what an
 * administrator or a schedule would do. On the probe, once registered, it pushes the licence
 * counts (the 6-hourly push), adds a device (twice), a poll of it and an event about it, downloads the
 * PPM the test offers, adds an event naming no alarm code, then asks the central its device count (device-count.txt), and takes the
 * licence again with its downloader when the test leaves licence.request; on the central,
 * once the probe has sent its first status, it changes the probe status interval to 45 s (queued
 * for the probe), relays an SNMP packet through the probe (snmp.device.port), and writes the
 * licence counts it holds for probe1 to licence-counts.properties in the home; when the test
 * leaves sync.request in the home, it starts a data sync with probe1, and shutdown.request, it
 * queues a shutdown for probe1.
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
        int deviceCount = -1;
        while (!stop) {
            try {
                Thread.sleep(1000);
                if (NmsUtil.getServerRole() == 2) {
                    if (new File(System.getProperty("server.dir"), "licence.request").delete()) new RegionalLicenseDownloader().postPopulation();
                    if (!done && NOCServerCommAPI.getInstance().isRegionRegistered()) {
                        LicenseQueryUtil.pushLicenceModuleCountToNOC();
                        // a discovered device, its poll and an event about it
                        OpManagerObject dev = new OpManagerObject();
                        dev.setName("dev1");
                        dev.setType("Firewall");
                        ((TopoAPI) NmsUtil.getAPI("TopoAPI")).addObject(dev);
                        ((TopoAPI) NmsUtil.getAPI("TopoAPI")).addObject(dev);
                        PolledData pd = new PolledData();
                        pd.setName("CPU");
                        pd.setAgent("dev1");
                        pd.setOid(".1.3.6.1.2.1.25.3.3.1.2");
                        ((PollAPI) NmsUtil.getAPI("PollAPI")).addPoll(pd);
                        Event event = new Event();
                        event.setUserProperty("entity", "dev1_CPU");
                        event.setUserProperty("source", "dev1");
                        event.setUserProperty("severity", "1");
                        event.setUserProperty("category", "Firewall");
                        event.setUserProperty("ALARMCODE", "CPU_HIGH");
                        event.setUserProperty("text", "CPU above threshold");
                        ((EventAPI) NmsUtil.getAPI("EventAPI")).addEvent(event);
                        downloadPpm();
                        done = true;
                        // an event that names no alarm code
                        Event status = new Event();
                        status.setUserProperty("entity", "dev1_Status");
                        status.setUserProperty("source", "dev1");
                        status.setUserProperty("severity", "5");
                        status.setUserProperty("category", "Firewall");
                        ((EventAPI) NmsUtil.getAPI("EventAPI")).addEvent(status);
                    } else if (done && deviceCount < 1) {
                        // asked of the central as a probe asks before it adds a device; -1 when unanswered
                        deviceCount = LicenseQueryUtil.getAvailableDeviceCount(-1);
                        Files.write(new File(System.getProperty("server.dir"), "device-count.txt").toPath(), String.valueOf(deviceCount).getBytes());
                    }
                } else {
                    // the probe's first status sets its region's interval to the one it runs with
                    if (!done && NmsWrapperUtil.getPreviousValue("mo.POLLINTERVAL") == NmsWrapperUtil.getProbeStatusUpdateInterval()) {
                        NmsWrapperUtil.setProbeStatusUpdateInterval(45);
                        relaySnmp();
                        done = true;
                    }
                    File sync = new File(System.getProperty("server.dir"), "sync.request");
                    if (sync.isFile() && EEDataSyncHandler.getInstance().startSync("probe1").isEmpty()) sync.delete();
                    if (new File(System.getProperty("server.dir"), "shutdown.request").delete()) {
                        // as the central asks a removed probe to stop (RegionalShutdownHandler's request)
                        Element elt = XmlParseUtil.createNodeFromProperties(new Properties(), "Shutdown");
                        elt.setAttribute("requestID", "SHUTDOWN");
                        SPPNOCHandler.getInstance().sendDataToPeer("probe1", DataObjectUtil.getDataObject(XmlParseUtil.createDocElement(elt)), 9);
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

    /**
     * Takes the PPM named by ppm.name (with ppm.size and ppm.checksum) from the central, as the
     * probe does when the central offers it an upgrade: the download itself, without the upgrade
     * that follows.
     */
    private void downloadPpm() {
        if (System.getProperty("ppm.name") == null) return;
        Properties ppm = new Properties();
        ppm.setProperty("PPM_NAME", System.getProperty("ppm.name"));
        ppm.setProperty("SIZE", System.getProperty("ppm.size"));
        ppm.setProperty("CHECK_SUM", System.getProperty("ppm.checksum"));
        ppm.setProperty("AUTODOWNLOAD", "true");
        RegionalPPMDownloadManager.getInstance().init(ppm);
        Properties init = new Properties();
        init.setProperty("fileName", ppm.getProperty("PPM_NAME"));
        init.setProperty("checkSum", ppm.getProperty("CHECK_SUM"));
        new RegionalPDMHandler(init).run();
    }

    /** Sends a packet through the probe to the device at snmp.device.port; the answer goes to snmp-relay.reply. */
    private void relaySnmp() {
        String port = System.getProperty("snmp.device.port");
        if (port == null) return;
        NocSNMPDataHandler handler = NocSNMPDataHandler.getInstance();
        handler.setReturnDataListener(data -> {
            try {
                Files.write(new File(System.getProperty("server.dir"), "snmp-relay.reply").toPath(), ((MibBrowserData) data.get(0)).snmpData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        MibBrowserData request = new MibBrowserData();
        request.sessionID = "browser1";
        request.hostName = "127.0.0.1";
        request.port = Integer.parseInt(port);
        request.snmpData = "get sysName".getBytes();
        handler.addData("probe1", request);
    }

    public void stop() {
        stop = true;
    }

    public void destroy() {
    }
}
