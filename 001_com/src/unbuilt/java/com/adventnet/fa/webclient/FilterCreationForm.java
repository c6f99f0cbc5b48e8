/*
 * Holds the values submitted by a filter-creation web form as a Struts ActionForm bean: a name,
 * five multi-value selections (protocols, host criteria, events, users, days) and nine single
 * string values for months, hour and minute bounds, dates and predefined days. Each setter stores
 * its argument unchanged and logs it at FINER, and the array setters also log each element.
 * Getters return the stored reference itself, so a caller sees and can change the same array the
 * form holds. reset() sets every field back to null.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

public class FilterCreationForm extends ActionForm
{
	/**
	 * Every message in this class is logged at FINER, so nothing is written unless this logger's
	 * level is set to FINER or finer.
	 */
	private static final Logger LOGGER = Logger.getLogger(FilterCreationForm.class.getName());

   private String filterName = null;
   /**
    * Multi-value selections; each stays null until its setter runs, and a setter given null stores
    * null.
    */
   private String[] selectedProtocols,hostCriterias,selectedEvents, userSelected, days;
   /**
    * Month, time and date values are kept as raw strings with no parsing or range check, so an
    * hour of "25" is stored exactly as given.
    */
   private String startMonth, endMonth, fromHour, fromMinutes, toHour, toMinutes, fromDate, toDate, predefinedDays;
   
    /**
     * The constructor only logs; every field starts out null.
     */
    public FilterCreationForm()
	{
        LOGGER.log(Level.FINER,"DEBUG: Inside FilterCreationForm ***************  ");
    }
	
    public void setFilterName(String filterName)
	{
		this.filterName = filterName;
		LOGGER.log(Level.FINER,"DEBUG: FilterForm Inside setFilterName()  {0}", filterName);
	}
    public String getFilterName()
	{
		return this.filterName;
    }
	
    /**
     * The bean property is selectedView while the value is kept in selectedProtocols, so renaming
     * these accessors changes which request parameter fills the field.
     */
    public void setSelectedView(String[] protocols)
	{
		// The array is passed as one log parameter, so {0} prints the array's toString rather than
		// its contents; the loop below logs each element.
		LOGGER.log(Level.FINER,"DEBUG: FilterCreationForm : Inside setSelectedView()   {0}", protocols);
        selectedProtocols = protocols;
		
		// A null array skips the loop, and an empty array runs it zero times.
		if(selectedProtocols != null)
		{
		int size = selectedProtocols.length;
		for(int i = 0; i< size; i++)
			{
				LOGGER.log(Level.FINER,"DEBUG: Protocol Selected for Filtering is -->   {0}",selectedProtocols[i]);
			}
		}
    }
	
    public String[] getSelectedView()
	{
        return this.selectedProtocols;
    }
	
    public void setCriteriaOptions( String[] hostCriterias)
	{ 
		LOGGER.log(Level.FINER,"DEBUG: Inside FilterCreationForm: Host Criterias -->  {0}", hostCriterias);
		// The parameter has the same name as the field, so this. is required here; without it the
		// assignment would leave the field unchanged.
		this.hostCriterias=hostCriterias;
		if(this.hostCriterias != null)
		{
			int size = this.hostCriterias.length;
			for(int i = 0; i< size; i++)
			{	
				LOGGER.log(Level.FINER,"DEBUG: Hosts Selected for Filtering is -->   {0}",this.hostCriterias[i]);
			}
		}
    }
	
    public String[] getCriteriaOptions()
	{
		return this.hostCriterias;
    }
	
    public void setSelectedEventList(String[] eventList)
	{
    	this.selectedEvents=eventList;
    	LOGGER.log(Level.FINER,"DEBUG: FilterCreationForm SlectedEventList -->  {0}", selectedEvents);
		
		if(selectedEvents != null)
		{
		int size = selectedEvents.length;
		for(int i = 0; i < size; i++)
			{	
				LOGGER.log(Level.FINER,"DEBUG: Selected Events for Filtering is -->   {0}",selectedEvents[i]);
			}
		}
    }
	
	public String[] getSelectedEventList()
	{
		return selectedEvents;
	}
	
	public void setUserSelected(String[] users)
	{
		this.userSelected = users;
		LOGGER.log(Level.FINER,"DEBUG: FilterCreationForm Users Selected to Filter is -->  {0}", userSelected);
		if(userSelected != null)
		{
			int size = userSelected.length;
			for(int i = 0; i < size; i++)
			{
				LOGGER.log(Level.FINER,"DEBUG: Users Selected for Filtering is -->   {0}", userSelected[i]);
			}
		}
	}
	
	public String[] getUserSelected()
	{
		return this.userSelected;
	}
	
	public void setDays(String[] dayNames)
	{
		this.days = dayNames;
		LOGGER.log(Level.FINER,"DEBUG: FilterCreationForm Days Selected to Filter is -->  {0}", days);
		if(days != null)
		{
			int size = days.length;
			for(int i = 0; i < size; i++)
			{
				LOGGER.log(Level.FINER,"DEBUG:Days Selected for Filtering is -->   {0}", days[i]);
			}
		}
	}
	
	public String[] getDays()
	{
		return this.days;
	}
	
	/**
	 * Months are stored exactly as received; nothing checks that startMonth comes before endMonth.
	 */
	public void setStartMonth(String month)
	{
		this.startMonth = month;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* startMonth -->  {0}", startMonth);
	}
	
	public String getStartMonth()
	{
		return this.startMonth;
	}
	
	public void setEndMonth(String end)
	{
		this.endMonth = end;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* EndMonth -->  {0}", endMonth);
	}
	
	public String getEndMonth()
	{
		return this.endMonth;
	}
	
	public void setFromHour(String fromHour)
	{
		this.fromHour = fromHour;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* fromHour -->  {0}", this.fromHour);
	}
	
	public String getFromHour()
	{
		return this.fromHour;
	}
	
	public void setFromMinutes(String fromMinutes)
	{
		this.fromMinutes = fromMinutes;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* fromHour -->  {0}", this.fromMinutes);
	}
	
	public String getFromMinutes()
	{
		return this.fromMinutes;
	}
	
	public void setToHour(String toHour)
	{
		this.toHour = toHour;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* toHour -->  {0}", this.toHour);
	}
	
	public String getToHour()
	{
		return this.toHour;
	}
	
	public void setToMinutes(String toMinutes)
	{
		this.toMinutes = toMinutes;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* ToMinutes -->  {0}", this.toMinutes);
	}
	
	public String getToMinutes()
	{
		return this.toMinutes;
	}     
	  
	public void setFromDate(String from)
	{
		this.fromDate = from;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* FROM DATE IS -->  {0}", fromDate);
	}
	   
	public String getFromDate()
	{
		return this.fromDate;
	}
	  
	public void setToDate(String to)
	{
		this.toDate = to;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* TO DATE IS -->  {0}", toDate);
	}
	   
	public String getToDate()
	{
		return this.toDate;
	}
	public void setPredefinedDays(String predefinedDays)
	{
		this.predefinedDays = predefinedDays;
		LOGGER.log(Level.FINER,"DEBUG: KNOCK KNOCK ******* predefinedDays IS -->  {0}", this.predefinedDays);
	}
	   
	public String getpredefinedDays()
	{
		return this.predefinedDays;
	}
	
	/**
	 * Takes no parameters and sets all fifteen fields to null, so every getter returns null until
	 * its setter is called again.
	 */
	public void reset()
	{
		this.filterName = null;
		this.selectedProtocols = null;
		this.hostCriterias = null;
		this.selectedEvents = null;
		this.userSelected = null;
		this.startMonth = null;
		this.endMonth = null;
		this.days = null;
		this.fromHour = null;
		this.fromMinutes = null;
		this.toHour = null;
		this.toMinutes = null;
		this.fromDate = null;
		this.toDate = null;
		this.predefinedDays = null;
	}
}
