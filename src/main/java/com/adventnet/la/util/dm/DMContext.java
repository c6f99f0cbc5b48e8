/*
 * Holds the task group vector parsed from a configuration resource. The vector is filled at
 * construction through the DMConfigurationPopulator singleton, which calls back setTaskGroups. A
 * separate Hashtable of task groups is only stored and returned through its own accessors.
 */
package com.adventnet.la.util.dm;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMContext
{
	private static final Logger LOGGER=Logger.getLogger(DMContext.class.getName());
    Vector taskGrpConfig = null;
    Hashtable taskGrpHash = null;

	public DMContext(String confFile)
	{
	    initializeContext(confFile);
	}

	void initializeContext(String parserRuleFile)
	{
	    // Load failures are logged and printed, not thrown, so a constructed context can still
	    // return null from getTaskGroups.
	    try
	    {
                DMConfigurationPopulator.getInstance().loadDMConfiguration(parserRuleFile,this);
	    }
	    catch(Exception ex)
	    {
                LOGGER.log(Level.FINER," UNABLE TO LOAD CONFIGURATION FILE");
                ex.printStackTrace();
	    }
    }

	public void setTaskGroups(Vector tgc)
	{
	   taskGrpConfig = tgc;
    }

    public Vector getTaskGroups()
    {
		return taskGrpConfig;
    }

    public Hashtable getTaskGrps()
    {
        return taskGrpHash;
    }

    public void setTaskGrps(Hashtable tg)
    {
        taskGrpHash = tg;
    }

    public static void main(String[] args)
    {
        DMContext context = new DMContext("C:\\Orange\\projects\\devuser\\fa\\conf\\DataManagement.xml");
        Object obj[]={((DMTaskGroupConfig)context.getTaskGroups().elementAt(0)).getTasks()};
        LOGGER.log(Level.FINER," TaskGroups ::  {0}",obj);
    }
}
