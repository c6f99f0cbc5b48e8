/*
 * Holds the values of a filter-definition form as a Struts form bean: a filter name and report id,
 * include/exclude choices for source, destination and protocol, selected hosts, destinations,
 * protocols, events, users, attacks and viruses, and a month, day, hour and date range. The
 * framework or calling code fills it through the setters and reads it back through the getters.
 * None of the setters validate or convert input; they only store the value and trace it at FINER
 * level. The constructor and reset() both seed the include/exclude choice list and leave the three
 * option arrays empty rather than null, while every other field starts or returns to null.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

public class FilterCreationForm extends ActionForm
{
	/**
	 * Every trace in this class is logged at FINER, so no message is formatted or written unless
	 * that level is enabled for this logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(FilterCreationForm.class.getName());
    private String filterName;
	private String srcFilterType;
	private String destFilterType;
	private String protoFilterType;
	private String[] filterOptions;
	private String[] selectedProtocols;
	private String[] criteriaOptions;
	/**
	 * Starts as a zero-length array, not null, so code that loops over the source options before
	 * any submission sees no entries instead of failing. The destination and protocol option
	 * arrays below follow the same rule.
	 */
	private String[] srcOptions = new String[0];
	private String[] destOptions = new String[0];
	private String[] protoOptions = new String[0];
	private String[] destCriterias;
	private String[] selectedEvents;
 	private String[] userSelected;
	private String[] attackSelected;
	private String[] virusSelected;
	private String startMonth;
	private String endMonth;
	private String[] days;
	private String fromHour;
	private String fromMinutes;
	private String toHour;
	private String toMinutes;
	private String fromDate;
	private String toDate;
	private String predefinedDays;
	private String reportId;

	public FilterCreationForm()
	{
	  	// Seeds the two choices offered for each filter type. reset() rebuilds the same pair, so
	  	// both places must change together if the choices change.
	  	filterOptions = new String[]{"Include","Exclude"};
	    LOGGER.log(Level.FINER, "DEBUG: Inside FilterCreationForm ***************  ");
	}

	public void setSrcFilterType(String temp)
	{
		srcFilterType = temp;
	}				
 	
	public String getSrcFilterType()
	{
		return srcFilterType;
	}				
 	
	public void setDestFilterType(String temp)
	{
		destFilterType = temp;
	}				

	public String getDestFilterType()
	{
		return destFilterType;
	}				

	public void setProtoFilterType(String temp)
	{
		protoFilterType = temp;
	}				
 	
	public String getProtoFilterType()
	{
		return protoFilterType;
	}

	/**
	 * Replaces the choice list wholesale, and a null passed here stays null until reset() runs.
	 */
	public void setFilterOptions(String[] temp)
	{
		filterOptions = temp;
	}	
	public String[] getFilterOptions()
	{
		 return filterOptions;
	}
	
	public void setReportId(String reportId)
	{
		this.reportId = reportId;
		LOGGER.log(Level.FINER, "DEBUG: FilterForm Inside setReportId()  {0}", reportId);		
	}
 	
	public String getReportId()
	{
		return reportId;
	}

	public void setFilterName(String filterName)
	{
		this.filterName = filterName;
		LOGGER.log(Level.FINER, "DEBUG: FilterForm Inside setFilterName()  {0}", filterName);		
	}
 	
	public String getFilterName()
	{
		return filterName;
	}
		
		
	/**
	 * Backs the bean property selectedView but stores into selectedProtocols, so form fields must
	 * use the accessor name, not the field name. The first log call passes the whole array as its
	 * single parameter, so {0} shows the array reference rather than its contents. The loop then
	 * logs each element; it is skipped for null and logs nothing for an empty array.
	 */
	public void setSelectedView(String[] protocols)
	{
	    LOGGER.log(Level.FINER, "DEBUG: FilterCreationForm : Inside setSelectedView()   {0}", protocols);
	    this.selectedProtocols = protocols; 
	    if(this.selectedProtocols != null)
	    {
			int size = this.selectedProtocols.length;
			for(int i=0;i<size;i++)
			{
			    LOGGER.log(Level.FINER, "DEBUG: Protocol Selected for Filtering is -->   {0}", this.selectedProtocols[i]);
			}
		}
	}

	public String[] getSelectedView()
	{
	    return selectedProtocols;
	}


	/**
	 * Stores the selected hosts as given, including null or empty, and traces them the same way as
	 * setSelectedView.
	 */
	public void setCriteriaOptions(String[] criteriaOptions)
	{
		LOGGER.log(Level.FINER, "DEBUG: Inside FilterCreationForm: Host Criterias -->  {0}", criteriaOptions);
		this.criteriaOptions = criteriaOptions; 
		if(this.criteriaOptions != null)
		{
			int size = this.criteriaOptions.length;
			for(int i=0;i<size;i++)
			{
	 			LOGGER.log(Level.FINER, "DEBUG: Hosts Selected for Filtering is -->   {0}", this.criteriaOptions[i]);
			}
		}
	}

	/**
	 * Returns the stored array itself rather than a copy, so a caller that edits its elements
	 * edits the form. The other array getters behave the same.
	 */
	public String[] getSrcOptions()
	{
		return srcOptions;
	}

	public void setSrcOptions(String[] srcOptions)
	{
		this.srcOptions = srcOptions;
	}

	public String[] getDestOptions()
	{
		return destOptions;
	}

	public void setDestOptions(String[] destOptions)
	{
		this.destOptions = destOptions;
	}

	public String[] getProtoOptions()
	{
		return  protoOptions;
	}

	public void setProtoOptions(String[] protoOptions)
	{
		this.protoOptions = protoOptions;
	}

  	public String[] getCriteriaOptions()
	{
		return criteriaOptions;	
	}

	/**
	 * Serves the bean property destinationCriteria while holding the value in destCriterias, and
	 * traces it like the other array setters.
	 */
	public void setDestinationCriteria(String[] destCriterias)
	{
		LOGGER.log(Level.FINER, "DEBUG: Inside FilterCreationForm: Destination Criterias -->  {0}", destCriterias);
		this.destCriterias = destCriterias; 
		if(this.destCriterias != null)
		{
			int size = this.destCriterias.length;
			for(int i=0;i<size;i++)
			{
	 			LOGGER.log(Level.FINER, "DEBUG: Destinations Selected for Filtering is -->   {0}", this.destCriterias[i]);
			}
		}
	}
	public String[] getDestinationCriteria()
	{
		return destCriterias;	
	}
		
	/**
	 * Serves the bean property selectedEventList, backed by selectedEvents. A null list is stored
	 * and logs only the summary line.
	 */
	public void setSelectedEventList(String[] eventList)
	{
		this.selectedEvents = eventList;
	        LOGGER.log(Level.FINER, "DEBUG: FilterCreationForm SlectedEventList -->  {0}", selectedEvents);
		if(selectedEvents != null)
		{
			int size = selectedEvents.length;
			for(int i=0;i<size;i++)
			{
		 		LOGGER.log(Level.FINER, "DEBUG: Selected Events for Filtering is -->   {0}", selectedEvents[i]);
			}
		}
	}
		

	public String[]	getSelectedEventList()
	{
		return selectedEvents;
	}

	/**
	 * Users, attacks, viruses and days below all follow one pattern: store the array as given, log
	 * the array reference, then log each element when it is not null.
	 */
	public void setUserSelected(String[] users)
	{
		this.userSelected = users;
		LOGGER.log(Level.FINER, "DEBUG: FilterCreationForm Users Selected to Filter is -->  {0}", this.userSelected);
		if(this.userSelected != null)
		{
			int size = this.userSelected.length;
			for(int i=0;i<size;i++)
			{
	 			LOGGER.log(Level.FINER, "DEBUG: Users Selected for Filtering is -->   {0}", this.userSelected[i]);
			}
		}	
	}

	public String[] getUserSelected()
	{
		return userSelected;
	}
	
	public void setAttackSelected(String[] attacks)
	{
		this.attackSelected = attacks;
		LOGGER.log(Level.FINER, "DEBUG: FilterCreationForm Attack Selected to Filter is -->  {0}", this.attackSelected);
		if(this.attackSelected != null)
		{
			int size = this.attackSelected.length;
			for(int i=0;i<size;i++)
			{
		 		LOGGER.log(Level.FINER, "DEBUG: Attack Selected for Filtering is -->   {0}", this.attackSelected[i]);
			}
		}	
	}

	public String[] getAttackSelected()
	{
		return attackSelected;
	}
	
	public void setVirusSelected(String[] virus)
	{
		this.virusSelected = virus;
		LOGGER.log(Level.FINER, "DEBUG: FilterCreationForm virus Selected to Filter is -->  {0}", this.virusSelected);
		if(this.virusSelected != null)
		{
			int size = this.virusSelected.length;
			for(int i=0;i<size;i++)
			{
	 			LOGGER.log(Level.FINER, "DEBUG: virus Selected for Filtering is -->   {0}", this.virusSelected[i]);
			}
		}
	}

	public String[] getVirusSelected()
	{
		return virusSelected;
	}

	public void setDays(String[] days)
	{
		this.days = days;
		LOGGER.log(Level.FINER, "DEBUG: FilterCreationForm Days Selected to Filter is -->  {0}", this.days);
		if(this.days != null)
		{
			int size = this.days.length;
			for(int i=0;i<size;i++)
			{
				LOGGER.log(Level.FINER, "DEBUG:Days Selected for Filtering is -->   {0}", this.days[i]);
			}
		}
	}

	public String[]	getDays()
	{
		return days;
	}
		
	/**
	 * Month, hour, minute and date values are kept as raw strings. No parsing or range check
	 * happens in this class, so an hour such as "25" is stored unchanged.
	 */
	public void setStartMonth(String month)
	{
 		this.startMonth = month;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* startMonth -->  {0}", this.startMonth);
	}

	public String getStartMonth()
	{
		return startMonth;
	}
		
	public void setEndMonth(String end)
	{
 		this.endMonth = end;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* EndMonth -->  {0}", this.endMonth);
	}

	public String getEndMonth()
	{
		return endMonth;
	}

	public void setFromHour(String fromHour)
	{
 		this.fromHour = fromHour;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* fromHour -->  {0}", this.fromHour);
	}

	public String getFromHour()
	{
		return fromHour;
	}

	public void setFromMinutes(String fromMinutes)
	{
 		this.fromMinutes = fromMinutes;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* fromHour -->  {0}", this.fromMinutes);
	}

	public String getFromMinutes()
	{
		return fromMinutes;
	}
	
	public void setToHour(String toHour)
	{
 		this.toHour = toHour;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* toHour -->  {0}", this.toHour);
	}

	public String getToHour()
	{
		return toHour;
	}

	public void setToMinutes(String toMinutes)
	{
 		this.toMinutes = toMinutes;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* ToMinutes -->  {0}", this.toMinutes);
	}

	public String getToMinutes()
	{
		return toMinutes;
	}

	public void setFromDate(String from)
	{
 		this.fromDate = from;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* FROM DATE IS -->  {0}", this.fromDate);
	}

	public String getFromDate()
	{
		return fromDate;
	}

	public void setToDate(String to)
	{
 		this.toDate = to;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* TO DATE IS -->  {0}", this.toDate);
	}

	public String getToDate()
	{
		return toDate;
	}

	public void setPredefinedDays(String predefinedDays)
	{
 		this.predefinedDays = predefinedDays;
		LOGGER.log(Level.FINER, "DEBUG: KNOCK KNOCK ******* predefinedDays IS -->  {0}", this.predefinedDays);
	}

	/**
	 * The lower-case p after get still resolves to the bean property predefinedDays, because
	 * JavaBeans introspection lowercases the first letter anyway. It therefore pairs with
	 * setPredefinedDays.
	 */
	public String getpredefinedDays()
	{
		return predefinedDays;
	}




	/**
	 * Returns every field to its just-constructed state. It takes no arguments, so it runs only
	 * where code calls it directly.
	 */
	public void reset()
	{
		this.filterName = null;
		this.selectedProtocols = null;
		this.criteriaOptions = null;
		this.srcFilterType = null;
		this.destFilterType = null;
		this.protoFilterType = null;
		// One zero-length array is shared by the three option fields. Sharing is harmless because
		// a zero-length array has no elements to change, and the setters replace the array rather
		// than fill it.
		String[] temp = new String[0];
		// Builds a fresh choice array instead of keeping the current one, since the current list
		// may have been replaced through setFilterOptions or altered through the getter.
		this.filterOptions = new String[]{"Include","Exclude"}; 
		this.srcOptions = temp;
		this.destOptions = temp;
		this.protoOptions = temp;
		this.destCriterias = null;
		this.selectedEvents = null;
		this.userSelected = null;
		this.attackSelected = null;
		this.virusSelected = null;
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
		this.reportId = null;
	}
}
