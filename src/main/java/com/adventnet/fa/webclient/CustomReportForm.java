/*
 * Holds the state of a custom report builder page as a Struts form bean: lists of choices that
 * callers fill in (available headers, aggregates, order-by options, time ranges, personalities)
 * sit beside the user's picks (selected headers, aggregate, group columns, order-by column, graph
 * type). Pages read and write it through JavaBean getters and setters, which store and return the
 * references exactly as given. The table and graph flags reported by the getters are derived from
 * the single selectedType value. reset() returns most fields to their starting values so the form
 * can be reused.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class CustomReportForm extends ActionForm
{
  String customReportName=null;
  /**
   * Starts as a zero-length array rather than null, so a fresh form yields an empty header
   * selection.
   */
  String [] selectedHeaders=new String[0];
  List  availablePersonalities=null;
  String selectedPersonality=null;
  /**
   * These four lists start empty rather than null, so a page can iterate them before any setter
   * runs.
   */
  List availableHeaders=new ArrayList();
  List displayHeaders = new ArrayList();
  List groupByHeaders = new ArrayList();
  List displayGroup = new ArrayList();
  HashMap personalityMap=null;
  String[] selectedLeftList=null;
  String[] selectedRightList=null;
  boolean tableSelected = false;
  boolean graphSelected = false;
  /**
   * The aggregate and order-by lists stay null until a caller sets them, and their getters return
   * null before then.
   */
  List availableAggregates=null;
  List orderByOptions=null;
  List dispOrderBy=null;
  List displayAggregates=null;
  String selectedAggregate=null;
  String selectedAggregateLabel =null;
  String selectedOtherColumn = null;
  String selectedOrderByColumn = null;
  String selectedOtherLabel = null;
  String selectedGroupOne = null;
  String selectedGroupTwo = null;
  List availableTimeRanges = null;
  /**
   * A new form starts on the "Daily" range.
   */
  String selectedTimeRange = "Daily";
  String selectedGraphType=null;
  /**
   * With the default "both", getGraphSelected and getTableSelected both return true on a new form.
   */
  String selectedType = "both";
  String compName = null;
  String rowid = null;

  /**
   * Fills availableHeaders and displayHeaders with new empty lists and selectedHeaders with a
   * zero-length array rather than null, so pages that iterate them after a reset see no entries
   * instead of a null. selectedType goes back to "both", so both output flags read true again.
   */
  public void reset()
  {
    customReportName=null;
    selectedHeaders=new String[0];
    availablePersonalities = null;
    selectedPersonality = null;
    availableHeaders =  new ArrayList();
    displayHeaders = new ArrayList();
    selectedLeftList=null;
    selectedRightList=null;
    tableSelected = false;
    graphSelected = false;
    availableAggregates=null;
    displayAggregates=null;
    orderByOptions=null;
    dispOrderBy=null;
    selectedAggregate=null;
    selectedAggregateLabel=null;
    selectedOtherColumn=null;
    selectedOrderByColumn=null;
    selectedOtherLabel = null;
    selectedGroupOne = null;
    selectedGroupTwo = null;
    selectedGraphType=null;
    availableTimeRanges = null;
    selectedTimeRange = null;
    compName = null;
    rowid = null;
    selectedType =  "both";
  }

  public void setCompName(String compName)
  {
    this.compName = compName;
  }

  public String getCompName()
  {
    return compName;
  }

  public void setRowid(String rowid)
  {
    this.rowid = rowid;
  }

  public String getRowid()
  {
    return rowid;
  }

  /**
   * This value alone decides what getGraphSelected and getTableSelected return.
   */
  public void setSelectedType(String type)
  {
    this.selectedType = type;
  }

  public String getSelectedType()
  {
    return selectedType;
  }
 
  public List getAvailableTimeRanges()
  {
    return availableTimeRanges;
  }

  public void setAvailableTimeRanges(List list)
  {
    availableTimeRanges = list;
  }

  public String getSelectedTimeRange()
  {
    return "Daily";
  }

  public void setSelectedTimeRange(String range)
  {
    selectedTimeRange = range;
  }

  public String getSelectedGraphType()
  {
    return selectedGraphType;
  }

  public void setSelectedGraphType(String type)
  {
    selectedGraphType = type;
  }

  public String getSelectedGroupOne()
  {
    return selectedGroupOne;
  }

  public void setSelectedGroupOne(String value)
  {
    selectedGroupOne = value;
  }

  public String getSelectedGroupTwo()
  {
    return selectedGroupTwo;
  }

  public void setSelectedGroupTwo(String value)
  {
    selectedGroupTwo = value;
  }

  public void setSelectedAggregateLabel(String label)
  {
    selectedAggregateLabel = label;
  }

  public String getSelectedAggregateLabel()
  {
    return selectedAggregateLabel;
  }

  public void setAvailableAggregates(List list)
  {
    availableAggregates = list;
  }

  public List getAvailableAggregates()
  {
    return availableAggregates;
  }

  public void setDisplayAggregates(List list)
  {
    displayAggregates = list;
  }

  public List getDisplayAggregates()
  {
    return displayAggregates;
  }

  public void setOrderByOptions(List list)
  {
    orderByOptions = list;
  }

  public List getOrderByOptions()
  {
    return orderByOptions;
  }

  public void setDispOrderBy(List list)
  {
    dispOrderBy = list;
  }

  public List getDispOrderBy()
  {
    return dispOrderBy;
  }

  public void setSelectedAggregate(String selected)
  {
    this.selectedAggregate = selected;
  }

  public String getSelectedAggregate()
  {
    return selectedAggregate;
  }

  public void setSelectedOtherLabel(String label)
  {
    selectedOtherLabel = label;
  }

  public String getSelectedOtherLabel()
  {
    return selectedOtherLabel;
  }

  public String getSelectedOtherColumn()
  {
    return selectedOtherColumn;
  }

  public void setSelectedOtherColumn(String col)
  {
    this.selectedOtherColumn = col;
  }

  public void setGraphSelected(boolean selected)
  {
    graphSelected = selected;
  }

  public void setTableSelected(boolean selected)
  {
    tableSelected = selected;
  }

  /**
   * Returns false only when selectedType is exactly "table"; "graph", "both", null or any other
   * value gives true. For example, "table" gives graph false and table true.
   */
  public boolean getGraphSelected()
  {
    if("table".equals(selectedType))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Mirrors getGraphSelected: false only for exactly "graph", so "both" or null turns both flags
   * on.
   */
  public boolean getTableSelected()
  {
    if("graph".equals(selectedType))
    {
      return false;
    }
    else
    {
      return true;
    }
  }


  public void setSelectedRightList(String[] array)
  {
    selectedRightList = array;
  }

  public void setSelectedLeftList(String[] array)
  {
    selectedLeftList = array;
  }


  public String[] getSelectedRightList()
  {
    return selectedRightList;
  }

  public String[] getSelectedLeftList()
  {
    return selectedLeftList;
  }

  public List getAvailableHeaders()
  {
    return availableHeaders;
  }

  public void setAvailableHeaders(List list)
  {
    availableHeaders = list;
  }

  public List getDisplayHeaders()
  {
    return displayHeaders;
  }

  public void setDisplayHeaders(List list)
  {
    displayHeaders = list;
  }

  public List getGroupByHeaders()
  {
    return groupByHeaders;
  }

  public void setGroupByHeaders(List list)
  {
    groupByHeaders = list;
  }

  public List getDisplayGroup()
  {
    return displayGroup;
  }

  public void setDisplayGroup(List list)
  {
    displayGroup = list;
  }

  public void setCustomReportName(String name)
  {
    customReportName=name;
  }
  public String getCustomReportName()
  {
    return customReportName;
  }

  /**
   * Stores the array reference as given, so a null argument replaces the empty default and later
   * reads return null.
   */
  public void setSelectedHeaders(String [] header)
  {
    selectedHeaders=header;
  }
  public String [] getSelectedHeaders()
  {
    return selectedHeaders;
  }

  public void setAvailablePersonalities(List set)
  {
    availablePersonalities=set;
  }
  public List getAvailablePersonalities()
  {
    return availablePersonalities;
  }

  public void setSelectedPersonality(String personality)
  {
    selectedPersonality=personality;
  }
  public String  getSelectedPersonality()
  {
    return selectedPersonality;
  }

  /**
   * Stores the caller's map itself; changes the caller makes to it afterwards show through
   * getPersonalityMap.
   */
  public void  setPersonalityMap(HashMap map)
  {
    personalityMap=map;
  }

  public HashMap getPersonalityMap()
  {
     return personalityMap;
  }
  public String getSelectedOrderByColumn(){
    return selectedOrderByColumn;
  }

  public void setSelectedOrderByColumn(String col){
    this.selectedOrderByColumn = col;
  }


}
