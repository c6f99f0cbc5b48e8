/*
 * Process handler that works out date or hour bounds and stores them as task parameters; it runs
 * no SQL itself. For scheduleOnNeed tasks it copies the bounds from the static runtime properties,
 * which setRuntimeParams must supply first. For other tasks it derives a cut-off day from the
 * DATA_WINDOW_SIZE system property.
 */
package com.adventnet.la.util.dm;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMDeleteHandler implements DMProcessHandlerInterface {
    private static final Logger LOGGER=Logger.getLogger(DMDeleteHandler.class.getName());
    private DMProcessConfig config = null;
    private DMTaskConfig taskConfig = null;
    private DMTask task =  null;
    /**
     * Static, so the last value passed to setRuntimeParams applies to every handler instance.
     */
    private static Properties runtimeProp = null;

    public void setConfig(DMProcessConfig config,DMTaskConfig taskConfig,DMTask task)
    {
            this.config = config;
            this.taskConfig = taskConfig;
            this.task = task;
    }

   public static void setRuntimeParams(Properties prop)
   {
       runtimeProp = prop;
   }

    public void executeProcess()throws Exception
    {
       populateParameters();
    }

    private void populateParameters()
    {
        /*
         * if scheduleOnNeed is enabled, from the runtime properties:
         * startHour--> (default 0)
         * endHour-->
         * startDay--> (default 0)
         * endDay-->
         *
         * otherwise, from DATA_WINDOW_SIZE days back:
         * oldday--> yyyyMMdd
         * oldhour--> oldday + "23"
         */
        if(taskConfig.scheduleOnNeed())
        {
            LOGGER.log(Level.FINER, " RUNTIME PROPERTIES =={0}", runtimeProp);
            String param = null;
            // startHour and startDay default to "0" when absent. endHour and endDay are set only
            // when present; otherwise no value is set for them here.
            if((param = runtimeProp.getProperty("startHour")) != null)
            {
                taskConfig.setParameter("startHour",param);
            }
            else
            {
                taskConfig.setParameter("startHour", "0");
            }
            if((param = runtimeProp.getProperty("endHour")) != null)
            {
                taskConfig.setParameter("endHour",param);
            }
            if((param = runtimeProp.getProperty("startDay")) != null)
            {
                taskConfig.setParameter("startDay",param);
            }
            else
            {
                taskConfig.setParameter("startDay", "0");
            }
            if((param = runtimeProp.getProperty("endDay")) != null)
            {
                taskConfig.setParameter("endDay",param);
            }
        }
        else
        {
                // A non-numeric DATA_WINDOW_SIZE makes parseInt throw NumberFormatException out of
                // executeProcess. The default of 1000000 days reaches back about 2700 years.
                String size = System.getProperty("DATA_WINDOW_SIZE");
                int dataWindowSize = 1000000;
                if(size != null)
                {
                    dataWindowSize = Integer.parseInt(size);
                }
                Object arg[]={new Integer(dataWindowSize)};
                LOGGER.log(Level.FINER," DATA_WINDOW_SIZE set to =={0}", arg);
                GregorianCalendar cal = new GregorianCalendar();
                cal.add(Calendar.DATE,-dataWindowSize);
                String year = String.valueOf(cal.get(Calendar.YEAR));
                // Calendar months are 0-based, hence the +1. Padding makes a month of 3 and a day
                // of 7 give "0307" after the year, so oldday is always yyyyMMdd and oldhour adds
                // "23", the last hour of that day.
                String month = getDoubleDigit(String.valueOf(cal.get(Calendar.MONTH)+1));
                String day = getDoubleDigit(String.valueOf(cal.get(Calendar.DATE)));
                String oldday = year + month + day;
                String oldhour = oldday+"23";
                taskConfig.setParameter("oldday",oldday);
                taskConfig.setParameter("oldhour",oldhour);
                LOGGER.log(Level.FINER," OLD DAY =={0} OLDHOUR =={1}", new Object[]{oldday,oldhour});
        }
    }
    /**
     * Left-pads a one-character string with "0"; longer strings such as "12" are returned
     * unchanged.
     */
    private static String getDoubleDigit(String time)
    {
        if(time.length()==1)
        {
            return "0"+time;
        }
        else
        {
            return time;
        }
    }
}
