/*
 * Holds one task group's ordered task configs and its properties, which the group and its tasks
 * read for the scheduler choice, transaction mode and start option.
 */
package com.adventnet.la.util.dm;

import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

public class DMTaskGroupConfig
{
   private static final Logger LOGGER=Logger.getLogger(DMTaskGroupConfig.class.getName());
   Properties configuration = new Properties();
   /**
    * Insertion order here is the order in which tasks are scheduled and run directly.
    */
   Vector tasks  = new Vector();
   boolean scheduleOption = false;
   public Properties getConfiguration()
   {
     return configuration;
   }
   public void setConfiguration(Properties prop)
   {
     configuration = prop;
   }

   String getThreadClassName()
   {
        return configuration.getProperty("classname");
   }
   public Vector getTasks()
   {
     return tasks;
   }
   public void setTasks(Vector tasks1)
   {
     tasks = tasks1;
   }
   public void addTask(DMTaskConfig task)
   {
     tasks.addElement(task);
   }
   public String getTaskGrpName()
   {
     return configuration.getProperty("name");
   }
   public boolean getScheduleOption()
   {
      // Boolean.valueOf gives true only for "true" in any case; if the property is absent, the
      // last parsed value is returned, false at first.
      String startNow = configuration.getProperty("start_immediately");
      if(startNow != null)
      {
         scheduleOption = (Boolean.valueOf(startNow)).booleanValue();
      }
      return scheduleOption;
   }
   public String getProperty(String name)
   {
	return configuration.getProperty(name);
   }
}
