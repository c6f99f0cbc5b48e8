/*
 * Counts incoming records per resource (device), registers resources it has not seen before, and
 * starts or wakes background task groups as counts grow. Each call to incrementCount updates
 * static counters and flags that the other methods read or reset, so all state here is
 * process-wide. Two modes are chosen once from the highFlow system property. In high-flow mode,
 * every highFlowSplitPoint-th call runs the raw splitter under a shared lock and then wakes the
 * cruncher. Otherwise a population task is triggered every 5000 records, at most once per two
 * minutes. The remaining helpers decode big-endian byte fields into numbers, text and dotted IPv4
 * strings.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.server.Device;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ad.UserMACHandler;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.dm.DataManagement;
import com.adventnet.la.util.dm.LimitFinder;
import com.adventnet.mfw.service.Service;
import com.adventnet.mfw.service.ServiceUtil;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PacketUtil {

    private static final Logger LOGGER = Logger.getLogger(PacketUtil.class.getName());
    private static final int BATCH_SIZE = 5000;

    /**
     * Total of counted records across all resources, including each new resource's first record;
     * setPacketCount can overwrite it.
     */
    private static long packetCount = 0;
    /**
     * Starts negative so the first batch check passes once packetCount exceeds 10, e.g. 11 -
     * (-4990) = 5001 > 5000.
     */
    private static long lastProcessedPkt = -4990;
    /**
     * Set by removeResource and never cleared here, so after any deletion a new resource gets its
     * own thread even when the device count is 0.
     */
    private static boolean deleted = false;

    private static TriggerTasks taskHandle = null;
    private static final Object taskHandleLock = new Object();
    private static FirewallLicenseManager fwaLic = FirewallLicenseManager
            .getInstance();

    /**
     * Read-and-clear flag consumed by hasNewResourceAdded.
     */
    private static boolean newResourceAdded = false;

    /**
     * Zero makes the two-minute gap check pass on the first batch.
     */
    private static long lastTriggeredTime = 0;

    private static boolean isHighFlowCondition = "true".equals(System.getProperty("highFlow", "false"));
    /**
     * Parsed with Integer.valueOf, so a property value outside int range fails class
     * initialization.
     */
    private static long highFlowSplittingPoint = Integer.valueOf(System.getProperty("highFlowSplitPoint", "1000000"));
    /**
     * Counts every call with a non-null resource, including calls later rejected for an unlicensed
     * device, and is reset to zero each time it reaches a multiple of the split point.
     */
    private static long highFlowCount = 0;

    private static TriggerTasks highFlowRateTaskHandler = null;

    private static String[] highFlowRateTasks = new String[] {
        "HighFlowCruncher",
    };

    private static final ReentrantLock sharedBaseTableLock = new ReentrantLock ();

    /**
     * Every thread gets the same shared lock, so locking it excludes other threads from the
     * base-table section.
     */
    static ThreadLocal<ReentrantLock> baseTableLock = new ThreadLocal<ReentrantLock> ()
    {
        public ReentrantLock initialValue ()
        {
            return sharedBaseTableLock;
        }
    };

    /**
     * Set to true by initHFTask before it wakes the high-flow task; nothing here resets it.
     */
    static boolean includeDailyToYearlyTasks = false;
    /**
     * Created by generateAllReports and cleared by removeResource; while it is null, getStatus
     * returns -1.
     */
    private static TriggerTasks task4FirstResource = null;
    private static List<String> highFlowRawSplitterTaskList;

    static
    {
        // Built only in high-flow mode, with the single HighFlowCruncher group and 60000; the rest
        // of this class only calls awaken on it.
        highFlowRateTaskHandler = (isHighFlowCondition)? new TriggerTasks("HighFlowRate - Raw To Hourly", 60000, highFlowRateTasks, false):null;
        String[] t = {"RawTableSplitter-1"};
        highFlowRawSplitterTaskList = Arrays.asList(t);
    }

    /**
     * Returns false for a null resource or for a known device whose license status is 0, otherwise
     * counts the record and returns true. An unknown resource is registered in both caches, table
     * limits are reset from the device count, and then a report or per-resource thread is started.
     */
    public static boolean incrementCount(String resource, String ip,
            Hashtable unifiedOutput, Boolean fromImport, Boolean considerAsVdom, 
            String physicalDevName) {
        if (resource == null) {
            return false;
        }

        highFlowCount++;

        Device currentDevice = fwaLic.getDeviceObject(resource);

        if (currentDevice == null) {

            FACacheManager.getInstance().addResource(resource, ip,
                    unifiedOutput, fromImport, considerAsVdom, physicalDevName);
            LaCacheManager.getInstance().updateIpToResource(ip, resource);

            // Read before addNewDevice, so 0 means this is the first device registered.
            int size = fwaLic.getDeviceHashSize();

            LimitFinder.resetTableLimits(fwaLic.getDeviceHashSize());

            // Example: the first resource in normal mode with no deletion goes to
            // generateAllReports, and a second one (size 1) goes to createNewResource. In
            // high-flow mode with size 0 and no deletion, neither branch runs.
            if ((size == 0) && !isHighFlowCondition)
                generateAllReports();
            else if (size > 0 || deleted ) {
                createNewResource(resource);
                newResourceAdded = true;
            }

            fwaLic.addNewDevice(resource);
            packetCount++;
            return true;
        }

        int status = currentDevice.getLicenseStatus();

        if (status == 0) {
            return false;
        }

        currentDevice.increaseCounter();
        currentDevice.setLatestUpdateTime();

        packetCount++;

        // Once more than 200 records are counted, every later call wakes the first-resource thread
        // again while its status stays 7.
        if (!isHighFlowCondition && task4FirstResource != null && getPacketCount() > 200 && getStatus() == 7) {
            task4FirstResource.awaken();
        }

        if (isHighFlowCondition) {
            // With the default split point of 1000000, this fires on the millionth call since the
            // last reset.
            if (highFlowCount % highFlowSplittingPoint == 0) {
                highFlowCount = 0;
                LOGGER.log(Level.FINER, "PacketUtil.incrementCount() inside highFlow handling block ...");
                // The lock is shared by all threads, so it is released even if the splitter
                // throws past its own catch.
                baseTableLock.get().lock();
                try {
                    LOGGER.log(Level.INFO, "PacketUtil.incrementCount() about to start raw table splitter task.");
                    executeHighFlowRawSplitter();
                    LOGGER.log(Level.INFO, "PacketUtil.incrementCount() after finishing the splitter task.");
                } finally {
                    baseTableLock.get().unlock();
                }
                LOGGER.log(Level.FINER, "PacketUtil.incrementCount() about to start the high flow cruncher task");
                // The cruncher is woken only after the base-table lock is released.
                highFlowRateTaskHandler.awaken();
                LOGGER.log(Level.FINER, "PacketUtil.incrementCount() after finishing the HighFlowCruncher task");
            }
            return true;
        }
        /* Crunch once more than 5000 records have arrived and at least two minutes have passed */

        if ((packetCount - lastProcessedPkt) > BATCH_SIZE
                && (System.currentTimeMillis() - lastTriggeredTime) > 120000)
        {
            // Recorded before triggering, so the next batch needs another 5000 records beyond this
            // point, e.g. 5011 needs 10012.
            lastProcessedPkt = packetCount;

            String[] tasks = { "ConfigurationTablePopulator-1",
                    "ConfigurationTablePopulator-2",
                    "ConfigurationTablePopulator-3",
                    "ConfigurationTablePopulator-4" };

            // Guarded so that only one handle is created: the first trigger starts it with 421000
            // and the four population groups, and later triggers only wake it.
            synchronized (taskHandleLock) {
                if (taskHandle == null) {
                    taskHandle = new TriggerTasks("Raw-To-Hourly-Table-Task",
                            421000, tasks, false);
                    taskHandle.start();
                } else {
                    taskHandle.awaken();
                }
            }

            lastTriggeredTime = System.currentTimeMillis();
        }

        return true;
    }

    /**
     * Returns true once after a resource is added, then false until another one is added.
     */
    public static boolean hasNewResourceAdded() {
        if (!newResourceAdded) {
            return false;
        }

        newResourceAdded = false;
        return true;
    }

    public static Map getLastUpdateMap() {

        return fwaLic.getUpdateTimeMap();
    }

    public static long getPacketCount() {
        return packetCount;
    }

    public static void setPacketCount(long count) {
        packetCount = count;
    }

    /**
     * The resource name goes only to the MAC handler and DHCP cleanup, while the license reset
     * takes no argument. Clearing task4FirstResource makes getStatus return -1 and stops
     * incrementCount waking that thread.
     */
    public static void removeResource(String resource) {
        if (resource == null) {
            return;
        }
        fwaLic.resetDeviceLicense();
        
        UserMACHandler handler= FirewallConstants.getUserMACHandlerInstance();
        if(handler!=null)
        {
        	handler.deleteResourceDetails(resource);
        }
        
        FAServerUtil.handleDHCPServerDelete(resource);
       
        deleted = true;
        task4FirstResource = null;
        LOGGER.log(Level.INFO, " Resource ::::{0} Deleted Successfully ::",resource);

    }

    public static long getCount(String host) {
        return fwaLic.getDevicePacketCount(host);
    }

    /**
     * Starts a TriggerTasks named after the host with 20000 and a null task list; in high-flow
     * mode it only logs.
     */
    private static synchronized void createNewResource(String host) {
        LOGGER.log(Level.INFO, " ALERT ::: New Resource ::::{0} Added ==========", host);

        if (isHighFlowCondition) {
            return;
        }

        String[] tasks = { "ConfigurationTablePopulator-1",
                "ConfigurationTablePopulator-2",
                "ConfigurationTablePopulator-3",
                "ConfigurationTablePopulator-4" };

        TriggerTasks thread = new TriggerTasks(host, 20000, null, true);
        thread.start();

    }

    /**
     * Each call replaces task4FirstResource with a newly started thread.
     */
    public static synchronized void generateAllReports() {
        task4FirstResource = new TriggerTasks(
                "ReportGenerationThread For FirstResource", 20000, null, true);

        task4FirstResource.start();

    }

    /**
     * Holds the class lock while calling executeTaskGroups, which is also synchronized on the
     * class; Java monitors are reentrant, so this does not block.
     */
    public static synchronized void executeTrendTasks() {
        String[] tasks = { "Hourly_Trend_Table_Populator",

                "Daily_Trend_Table_Populator",

                "DOW_Trend_Table_Populator",

        };
        LOGGER.log(Level.INFO, " Executing Trend Task Groups ");
        executeTaskGroups(tasks);
    }

    /**
     * Lookup, cast or execution errors are printed and swallowed, so the caller's finally block
     * still runs normally.
     */
    private static void executeHighFlowRawSplitter() {

        try {
            Service service = ServiceUtil.lookup("DataManagement");
            DataManagement dmService = (DataManagement) service;

            dmService.executeTaskGroups(highFlowRawSplitterTaskList);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Synchronized on the class, so it is serialized with the other synchronized static methods;
     * executeFreeFlowTaskGroups does the same work without taking that lock.
     */
    public static synchronized void executeTaskGroups(String[] array) {
        if (array == null) {
            return;
        }

        try {
            List taskGroups = Arrays.asList(array);
            Service service = ServiceUtil.lookup("DataManagement");
            DataManagement dmService = (DataManagement) service;

            dmService.executeTaskGroups(taskGroups);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static void executeFreeFlowTaskGroups(String[] array) {
        if (array == null) {
            return;
        }

        try {
            List taskGroups = Arrays.asList(array);
            Service service = ServiceUtil.lookup("DataManagement");
            DataManagement dmService = (DataManagement) service;

            dmService.executeTaskGroups(taskGroups);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static int getStatus()
    {
        return (task4FirstResource == null)? -1 : task4FirstResource.getStatus();
    }

    /**
     * Reads len bytes as an unsigned big-endian number, e.g. {0x01, 0x02} gives 258. With 8 bytes
     * and the high bit set, the long result is negative, and len 0 gives 0.
     */
    public static long to_number(byte[] bytes, int off, int len) {
        long ret = 0;
        int i;
        int done = off + len;

        if (len != 1) {
            for (i = off; i < done; i++) {
                ret <<= 8;
                ret &= ~(0L);
                ret += (bytes[i] & 0xff);
            }
        } else {
            byte b = bytes[off];
            ret = b & 0xff;
        }
        return ret;
    }

    
    
    /**
     * Fields of up to 8 bytes become decimal text, and 12-byte fields of record types 23 and 24
     * use only their first 4 bytes. Longer fields are copied out, decoded with the platform
     * default charset and trimmed.
     */
    public static String to_string(byte[] bytes, int off, int len,int recordType) {
        String result = "";

        if (len <= 8)
        {
            result +=  to_number(bytes, off, len);
        }
        else if ((recordType == 23 || recordType == 24) && len == 12)
        {
            result += to_number(bytes, off, 4);
        }
        else
        {
            if (len == 0) {
                return "Unknown";
            }
            byte[] user = new byte[len];
            int i = off;
            int j = 0;

            while (i < off + len) {
                user[j] = bytes[i];
                ++i;
                ++j;
            }
            result = new String(user);
            result = result.trim();
        }

        return result;
    }

    /**
     * Uses only the low 32 bits, e.g. 3232235777 gives 192.168.1.1.
     */
    public static final String str_addr(long addr) {
        return new String(((addr >> 24) & 0xffL)
                + "." + ((addr >> 16) & 0xffL)
                + "." + ((addr >> 8) & 0xffL)
                + "." + (addr & 0xffL));
    }

    /**
     * Does nothing outside high-flow mode, where the handler is null.
     */
    public static final void initHFTask() {
        if (highFlowRateTaskHandler != null) {
            includeDailyToYearlyTasks = true;
            highFlowRateTaskHandler.awaken();
        }
    }
}
