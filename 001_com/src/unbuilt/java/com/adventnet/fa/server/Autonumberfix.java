/*
 * Runs one data-maintenance task, either as a thread or by calling run directly. It loads the task
 * groups from /conf/Autonumberfix.xml and runs the task whose group name and task name both equal
 * tName. Any failure is logged and printed, not thrown.
 */
package com.adventnet.fa.server;

import com.adventnet.la.util.dm.DMProcessor;
import com.adventnet.la.util.dm.DMTask;
import com.adventnet.la.util.dm.DMTaskGroup;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Autonumberfix extends Thread {

    private static final Logger LOGGER = Logger.getLogger(Autonumberfix.class.getName());

    private String fileName = "/conf/Autonumberfix.xml";

    private boolean init = true;

    private String tName = "Autonumberfix_";

    public Autonumberfix() {
        this(true);
    }

    public Autonumberfix(boolean flag) {
        LOGGER.log(Level.INFO, "Autonumber instantiated...{0}", new Boolean(flag));
        init = flag;
        // The flag picks the task: true gives "Autonumberfix_start" and false gives
        // "Autonumberfix_stop". The no-argument constructor passes true.
        tName = tName + (flag ? "start" : "stop");
    }

    public void run() {
        try {
            DMProcessor processor = new DMProcessor(fileName);
            Hashtable hash = processor.getTaskGroupHash();
            // A missing group makes Hashtable.get return null, so the next call throws and the
            // catch below logs it.
            DMTaskGroup taskGroup = (DMTaskGroup) hash.get(tName);
            DMTask task = taskGroup.getTask(tName);
            LOGGER.log(Level.INFO, "Going to run task<->{0}", task.getTaskConfig().getName());
            task.run();
            LOGGER.log(Level.INFO, "Running of task complete<->{0}", task.getTaskConfig().getName());
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception while updating the autonumber issue....");
            e.printStackTrace();
        }
    }
}
