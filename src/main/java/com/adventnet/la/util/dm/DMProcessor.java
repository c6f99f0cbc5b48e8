/*
 * Loads a task configuration file into a DMContext and builds one DMTaskGroup per configured
 * group, which can then be started, rescheduled or stopped. Groups are kept both in a Vector,
 * which fixes the start and stop order, and in a Hashtable keyed by group name, which is handed to
 * the context and used for lookups.
 */
package com.adventnet.la.util.dm;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This class Contains main method to run the DM Tasks configured in "Task1.xml"
 */

public class DMProcessor{

    private static final Logger LOGGER = Logger.getLogger(DMProcessor.class.getName());
    private DMContext context = null;
    private Vector taskGroups = new Vector();
    /**
     * Hashtable rejects null keys, so each group config needs a name. A repeated name replaces the
     * earlier map entry while both groups stay in the vector and are still started.
     */
    private Hashtable taskGrpHash = new Hashtable();

     public DMProcessor(String confFile){

        context = new DMContext(confFile);
        initializeTaskGroups();
    }

    private void initializeTaskGroups(){
        Vector taskGroupConfigs = context.getTaskGroups();
        for(int i = 0;i < taskGroupConfigs.size(); i++){
            DMTaskGroupConfig tgConfig = (DMTaskGroupConfig)taskGroupConfigs.elementAt(i);
            DMTaskGroup tg = new DMTaskGroup(tgConfig, context);
            taskGroups.addElement(tg);
            taskGrpHash.put(tgConfig.getTaskGrpName(),tg);
        }
        context.setTaskGrps(taskGrpHash);
    }

    public void startScheduler(){
        for(int i=0;i <taskGroups.size(); i++){
            DMTaskGroup tg = (DMTaskGroup)taskGroups.elementAt(i);
            tg.startTaskGroup();
        }
    }

    public void reScheduleTask(String taskGroupName, String taskName){
        // Hashtable.get throws NullPointerException on a null key, hence the early return; an
        // unknown group name is silently ignored.
        if(taskGroupName == null){
            return;
        }
        DMTaskGroup group = (DMTaskGroup)taskGrpHash.get(taskGroupName);
        if(group != null){
            group.reScheduleTask(taskName);
        }
    }

    public Hashtable getTaskGroupHash(){
        return taskGrpHash;
    }

    public void shutdown(){
        for(int i=0;i <taskGroups.size(); i++){
            ((DMTaskGroup)taskGroups.elementAt(i)).stopTaskGroup();
        }
    }

    /**
     * Uses the fixed file name Task1.xml as interpreted by DMContext, and only starts the groups,
     * never stopping them.
     */
    public static void main(String args[]){

        DMProcessor processor = new DMProcessor("Task1.xml");

        processor.startScheduler();
    }

}
