/*
 * Central access point used by the configuration loader and the collector to add, start and stop
 * collection. Syslog entries become SyslogServer fetchers registered in the current LogCollector
 * under their id string. LEA entries are not fetchers here; they are handed to LeaManager with
 * command-line style options. setLogCollector must be called before the syslog and fetcher
 * methods, since they all dereference logCollector.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.lea.LeaManager;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LCManager {
    private static final Logger LOGGER = Logger.getLogger(LCManager.class.getName());

    LogCollector logCollector = null;
    private static LCManager manager = null;

    public static LCManager getInstance() {
        if (manager == null) {
            manager = new LCManager();
        }

        return manager;
    }

    public void setLogCollector(LogCollector lc) {
        logCollector = lc;
    }

    /**
     * Re-runs the query before populating so each call reflects the database; on the very first
     * use the handler's constructor has already queried once, so the query runs twice.
     */
    public void loadLogFetchersFromDB() {
        LCConfigHandler.getInstance().loadConfiguration();
        LCConfigHandler.getInstance().populateConfiguration();
    }

    public void addSyslogCollector(Long sysId,
                                   int port) {
        // The numeric id is both the server name and the map key, e.g. id 7 is stored under "7",
        // which removeSyslogCollector and start or stop must pass.
        SyslogServer ss = new SyslogServer(sysId.toString(), port);
        LOGGER.log(Level.FINER," adding syslog server :: {0}  :: {1}",new Object [] {sysId,new Integer(port)});
        // addLogFetcher also initializes the fetcher with the collector; the fetcher is not
        // started here.
        logCollector.addLogFetcher(sysId.toString(), ss);
    }

    public void removeSyslogCollector(String key) {
        logCollector.removeLogFetcher(key);
    }

    /**
     * Without auth the options are only --online; with auth the file
     * <base>/default/leaconf/<fwName>.conf is used if it exists, else leaclient.conf in the same
     * folder, e.g. fwName gw1 tries gw1.conf first.
     */
    public void addLeaLogCollector(String fwName,String fwIpAddress, int port, String recIp, int recPort, boolean auth) {
        String [] opts = new String [] { "--online" };

        LOGGER.log(Level.INFO," adding lea server :: {0}  :: {1}  :: {2}  :: {3} {4} {5}"
            ,new Object[]{fwName, fwIpAddress, new Integer(port),recIp, new Integer(recPort),new Boolean(auth)});

        if (auth) {
            String conf = System.getProperty("jboss.server.base.dir")
                         + File.separator + "default" + File.separator + "leaconf"+File.separator + fwName +".conf";
            File file = new File(conf);
            if(!(file.exists()))
            {
                conf=System.getProperty("jboss.server.base.dir")
                    + File.separator + "default" + File.separator + "leaconf"+File.separator+"leaclient.conf";
                file=new File(conf);
            }
            // The fallback path is passed whether or not leaclient.conf exists; getAbsolutePath
            // only resolves the name.
            opts = new String [] { "--online", "--auth","--config",file.getAbsolutePath()};
        }

        addLeaLogCollector(fwIpAddress, port, recIp, recPort, opts);

    }

    public void addLeaLogCollector(String fwIpAddress, int port, String recIp,
                                   int recPort, String [] opts) {
        // Ports are handed to LeaManager as decimal strings.
        LeaManager.getInstance().startRecordCollection(fwIpAddress, String.valueOf(port), recIp, String.valueOf(recPort), opts);
    }

    public void removeLealogCollector(String key) {
        LeaManager.getInstance().stopRecordCollection(key);
    }

    public void stopLogFetcher(String key) {
        logCollector.stopLogFetcher(key);
    }

    public void startLogFetcher(String key) {
        logCollector.startLogFetcher(key);
    }

    public void startLogFetchers() {
        logCollector.startLogFetchers();
    }

    public void stopLogFetchers() {
        logCollector.stopLogFetchers();
    }
}
