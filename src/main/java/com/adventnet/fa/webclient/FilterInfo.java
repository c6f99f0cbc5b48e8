/*
 * Pairs a filter name with an ordered list of criterion strings appended one at a time;
 * getFilterCriteria returns the live list, not a copy.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.List;

public class FilterInfo
{
	String filterName;
	List filterCriteria = new ArrayList();
	
	public void setFilterName(String name)
	{
		this.filterName = name;
	}
	
	public String getFilterName()
	{
		return this.filterName;
	}
	
	public void addFilterCriteria(String criteria)
	{
		filterCriteria.add(criteria);
		
	}
	
	public List getFilterCriteria()
	{
		return this.filterCriteria;
	}
}
