/*
 * Runs a daily check on how long ago each probe last reached the central server, sending
 * escalating warning mails and, past fifteen days, shutting down the region when the server role
 * is 2. On central it reads each probe's RegionalServerInfo through TopoAPI using the probe names
 * from OpmeeHandler; on a probe it checks only its own region's stored time.
 * startProbeHealthCheckerThread must run before stopProbeHealthCheckerThread has anything to shut
 * down.
 */
package com.me.opmanager.itomee;

import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProbeHealthChecker {

    /**
     * In minutes, so the check runs every 24 hours, starting immediately because the initial delay
     * is zero.
     */
    private static final long HEALTH_CHECKER_INTERVAL = 1440;
    private static final long HEALTH_CHECKER_INITIAL_DELAY = 0;
    private final int criticalDay = 15;
    private final int attentionDay = 5;
    private final int troubleDay = 10;
    private ScheduledExecutorService executorService;

    public void startProbeHealthCheckerThread() {
        try {
            // On a probe, a stored last-contact time of zero is set before the first check runs.
            if (NmsUtil.isProbe) {
                long lTime = DistributedProbeUtil.getLastUpdateTimeOfRegion();
                if (lTime == 0) {
                    DistributedLogManager.DISTOUT.log("Region last contact time updated", 1);
                    DistributedProbeUtil.setLastUpdateTimeOfRegion();
                }
            }
            executorService = Executors.newSingleThreadScheduledExecutor();
            // Exceptions are caught inside the task because a periodic task that throws would have
            // all its later runs suppressed by the executor.
            Runnable healthChecker = () -> {
                try {
                    checkProbeHealth();
                } catch (Exception e) {
                    DistributedLogManager.DISTERR.fail("Error while running ProbeHealthChecker :: ", e);
                }
            };
            Thread ProbeHealthCheckerThread = new Thread(healthChecker, "Thread-ProbeHealthChecker");
            executorService.scheduleAtFixedRate(ProbeHealthCheckerThread, HEALTH_CHECKER_INITIAL_DELAY, HEALTH_CHECKER_INTERVAL, TimeUnit.MINUTES);
            DistributedLogManager.DISTOUT.log("Probe health checker Thread Initiated ", 1);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error while starting ProbeHealthChecker Thread :: ", e);
        }
    }

    /**
     * Shutdown stops later periodic runs; calling it before start does nothing.
     */
    public void stopProbeHealthCheckerThread() {
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    private void checkProbeHealth() {
        DistributedLogManager.DISTOUT.log("Probe health checker Thread : checking the Last Contact time of Probe(s)",4);
        Vector probeNames = OpmeeHandler.getInstance().getAllProbeNames();
        TopoAPI api = null;
        api = (TopoAPI) NmsUtil.getAPI("TopoAPI");
        int counter = -1;
        // Waits as long as it takes for TopoAPI, retrying once a second; counter starts at -1, so
        // the error is first logged after about 301 seconds, and again every 301 seconds after
        // that.
        while (api == null) {
            if (counter == 300) {
                DistributedLogManager.DISTERR.fail("Error :: Probe Health Checker unable to get Topo API handle ", null);
                counter = -1;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            try {
                api = (TopoAPI) NmsUtil.getAPI("TopoAPI");
            } catch (Exception e) {
                e.printStackTrace();
            }
            counter++;
        }
        if (NmsUtil.isCentral) {
            for (int i = 0; i < probeNames.size(); i++) {
                String probeName = (String) probeNames.elementAt(i);
                RegionalServerInfo regionalObj = null;
                try {
                    regionalObj = (RegionalServerInfo) api.checkOut(probeName);
                    sendMail(regionalObj.getLastUpdateTime(), probeName);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Unlocking in finally releases a checked-out object even when sendMail
                        // throws.
                        api.unlock(regionalObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            DistributedLogManager.DISTOUT.log("Probe Server :: last update time "+DistributedProbeUtil.getLastUpdateTimeOfRegion()+" for Probe :: "+NOCServerCommAPI.getInstance().getRegionID(),3);
            sendMail(DistributedProbeUtil.getLastUpdateTimeOfRegion(), NOCServerCommAPI.getInstance().getRegionID());
        }
    }

    private void sendMail(long lastUpdateTime, String probeName) {
        // A zero time is treated as now, giving zero days lost, so no mail is sent.
        if (lastUpdateTime == 0) {
            lastUpdateTime = System.currentTimeMillis();
        }

        LocalDateTime probeLastContactDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(lastUpdateTime), ZoneId.systemDefault());
        LocalDateTime currentDate = LocalDateTime.now();
        DistributedLogManager.DISTOUT.log("Probe health checker Thread : Probe - "+probeName+" - last contacted time is "+probeLastContactDate, 4);

        // Counts whole days only; a gap of 4 days 23 hours gives 4.
        long noOFDaysConnectionLost = ChronoUnit.DAYS.between(probeLastContactDate, currentDate);

        String probeDisplayName = OpmeeHandler.getInstance().getProbeDisplayName(probeName);

        // The highest threshold is tested first so that each gap gets one mail; for example 12
        // days fails the 15-day test and matches the 10-day case, which passes 10 and 15-10=5 to
        // the mail.
        if (noOFDaysConnectionLost >= criticalDay) {
            DistributedLogManager.DISTERR.fail("#### Critical : Connection Lost with the Central Server more than "+criticalDay+" days hence shuting down the probe server. Only able to start this probe when communication has been established with Central.####",null);
            DistributedProbeUtil.sendMail(probeName, probeDisplayName, lastUpdateTime, 7, -1, -1);
            if(NmsUtil.getServerRole() == 2) {
                NOCServerCommAPI.getInstance().shutDownRegion("Connection Lost with the Central Server more than "+criticalDay+" days", 10, "EE_COMMUNICATION_LOST_"+criticalDay+"_DAYS");
            }
        } else if (noOFDaysConnectionLost >= troubleDay) {
            DistributedLogManager.DISTERR.fail("#### Trouble : Connection Lost with the Central Server more than "+troubleDay+" days hence shuting down the probe server in another "+(criticalDay-troubleDay)+" days if still not communicated",null);
            DistributedProbeUtil.sendMail(probeName, probeDisplayName, lastUpdateTime, 5, troubleDay, criticalDay-troubleDay);

        } else if (noOFDaysConnectionLost >= attentionDay) {
            DistributedLogManager.DISTERR.fail("#### Attention : Connection Lost with the Central Server more than "+attentionDay+" days hence shuting down the probe server in another "+(criticalDay-attentionDay)+" days if still not communicated",null);
            DistributedProbeUtil.sendMail(probeName, probeDisplayName, lastUpdateTime, 3, attentionDay, criticalDay-attentionDay);
        }
    }
}
