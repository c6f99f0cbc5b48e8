package com.adventnet.fa.server.rules;

/**
 * <p>
 * This class maintains schedule object entries.
 * </p>
 * 
 * 
 */

public class ScheduleObject
{
    /**
     * Only name is set at construction; every other field stays null until its setter is called.
     */
    private String name = null;
    /**
     * Days, start and end times are kept as raw strings with no format check or ordering between
     * start and end.
     */
    private String daysOfWeek = null;
    private String endTime = null;
    private String startTime = null;
    private String subType = null;
    /**
     * Holds the schedule object's text as it appears in the device configuration, stored without
     * parsing.
     */
    private String valueInConf = null;
    /**
     * False until setFWACreatedStatus is called; it marks objects created through sec fw rule file
     * propagation.
     */
    private boolean isFWACreated  = false;
    private String schObjType  = null;

    /**
     * <p>
     * Constructor
     * </p>
     * 
     * @param name
     */

    public ScheduleObject(String name)
    {
        this.name = name;
    }

    /**
     * <p>
     * This method returns the schedule object name.
     * </p>
     * 
     * @return String
     */
    public String getName()
    {
        return name;
    }

    /**
     * <p>
     * This method sets the days of the week for the schedule object.
     * </p>
     * 
     * @param value
     */
    public void setDaysOfWeek(String value)
    {
        this.daysOfWeek = value;
    }

    /**
     * <p>
     * This method returns the set days of the week for the schedule object.
     * </p>
     * 
     * @return String
     */
    public String getDaysOfWeek()
    {
        return this.daysOfWeek;
    }

    /**
     * <p>
     * This method sets the end time for the schedule object.
     * </p>
     * 
     * @param value
     */
    public void setEndTime(String value)
    {
        this.endTime = value;
    }

    /**
     * <p>
     * This method returns the set end time for the schedule object.
     * </p>
     * 
     * @return String
     */
    public String getEndTime()
    {
        return this.endTime;
    }

    /**
     * <p>
     * This method sets the start time for the schedule object.
     * </p>
     * 
     * @param value
     */
    public void setStartTime(String value)
    {
        this.startTime = value;
    }

    /**
     * <p>
     * This method returns the set start time for the schedule object.
     * </p>
     * 
     * @return String
     */
    public String getStartTime()
    {
        return this.startTime;
    }

    /**
     * <p>
     * This method sets the subtype for the schedule object.
     * </p>
     * 
     * @param value
     */
    public void setSubType(String value)
    {
        this.subType = value;
    }

    /**
     * <p>
     * This method returns the set subtype for the schedule object.
     * </p>
     * 
     * @return String
     */
    public String getSubType()
    {
        return this.subType;
    }
   
    
    /**
     * <p>
     * This method set whether the current schedule object is FWA using sec fw rule file propgation
     * </p>
     * @param isFWACreatedObj
     */
    public void setFWACreatedStatus(boolean isFWACreatedObj)
    {
    	this.isFWACreated = isFWACreatedObj;
    }
    /**
     * <p>
     * This method returns true if this schedule object created by FWA using sec fw rule file propgation
     * </p>
     * @return
     *
     */
    public boolean isFWACreatedObject()
    {
    	return this.isFWACreated;
    }
    
    /**
     * <p>
     * This method sets the value in configuration file of schedule object
     * </p>
     * 
     * @param value
     */
    public void setValueInConf(String value)
    {
    	this.valueInConf = value;
    }

    /**
     * <p>
     * This method returns the schedule Object Details in configuration
     * </p>
     * 
     * @return String
     */
    public String getValueInConf()
    {
        return this.valueInConf;
    }
    /**
     * <p>
     * This method sets the type of the schedule object.
     * </p>
     * 
     * @param value
     */
    public void setScheduleObjType(String value)
    {
        this.schObjType = value;
    }

    /**
     * <p>
     * This method returns the set type of the schedule object.
     * </p>
     * 
     * @return String
     */
    public String getScheduleObjType()
    {
        return this.schObjType;
    }

}
