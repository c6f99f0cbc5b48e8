/*
 * Runs a configured database maintenance task on its own thread, then a fixed list of follow-up
 * task groups. It loads a DMProcessor from an XML file chosen by the DBType property. It looks up
 * the task group and task named "Autonumberfix_start" or "Autonumberfix_stop", depending on the
 * constructor flag, and runs that task. It then passes the follow-up group names to
 * PacketUtil.executeTaskGroups; which names are used depends on whether DBType is "mssql" and on
 * the highFlow property. Any exception is logged and printed, and the thread ends.
 */
package com.adventnet.fa.server;

import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.la.util.dm.DMProcessor;
import com.adventnet.la.util.dm.DMTask;
import com.adventnet.la.util.dm.DMTaskGroup;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Autonumberfix extends Thread {

    private static final Logger LOGGER = Logger.getLogger(Autonumberfix.class.getName());
    /**
     * Uses "postgres" when DBType is unset, e.g. "/conf/fw/postgres/Autonumberfix.xml".
     */
    private String fileName = "/conf/fw/" + System.getProperty("DBType", "postgres") + "/Autonumberfix.xml";
    private boolean init = true;
    private String tName = "Autonumberfix_";
    /**
     * Read once per class load; highFlow counts as on unless set to something other than "true".
     */
    private static boolean isHighFlow = "true".equals(System.getProperty("highFlow", "true"));

    public Autonumberfix() {
        this(true);
    }

    public Autonumberfix(boolean flag) {
        LOGGER.log(Level.INFO, "Autonumber instantiated...{0}", new Boolean(flag));
        this.init = flag;
        // The same name keys both the task group in the hash and the task inside it.
        this.tName = tName + (flag ? "start" : "stop");
    }

    @Override
    public void run() {

        try {
            DMProcessor processor = new DMProcessor(fileName);

            Hashtable hash = processor.getTaskGroupHash();
            // Hashtable.get returns null for an unknown name, so a missing group fails at the next
            // line and ends up in the catch.
            DMTaskGroup taskGroup = (DMTaskGroup) hash.get(tName);
            DMTask task = taskGroup.getTask(tName);
            LOGGER.log(Level.INFO, "Going to run task<->{0}", task.getTaskConfig().getName());
            task.run();
            LOGGER.log(Level.INFO, "Running of task complete<->{0}", task.getTaskConfig().getName());
            String[] tasks = null;
            // The default here differs from the fileName default, but only "mssql" is tested, so
            // an unset DBType takes the else branch in both cases.
            if ("mssql".equals(System.getProperty("DBType", "mysql"))) {
                tasks = new String[]{"ReportSummaryCleanUp", "ConfigurationTablePopulator-1", "ConfigurationTablePopulator-2", "ConfigurationTablePopulator-3", "ConfigurationTablePopulator-4", "RawTableSplitter"};
                // With high flow on, only the cleanup and splitter groups run, and the four
                // populator groups are skipped.
                tasks = isHighFlow ? new String[]{"ReportSummaryCleanUp", "RawTableSplitter"} : tasks;
            } else {
                tasks = new String[]{"ConfigurationTablePopulator-1", "ConfigurationTablePopulator-2", "ConfigurationTablePopulator-3", "ConfigurationTablePopulator-4", "RawTableSplitter"};
                tasks = isHighFlow ? new String[]{"RawTableSplitter"} : tasks;
            }
            PacketUtil.executeTaskGroups(tasks);
            LOGGER.log(Level.INFO, "Completed executing the tasks " );
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception while updating the autonumber issue....");
            e.printStackTrace();
        }

    }
}
