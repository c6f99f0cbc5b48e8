/*
 * Holds the custom report form's state between the page and its actions. This covers a report
 * name, a personality chosen from a list with a map kept alongside, and headers picked through
 * left and right lists. It also covers aggregate, group, order-by and other-column choices with
 * their labels, a time range and a graph type. The available lists are filled by an action for
 * display, while the selected values come back from the page. Whether a table or graph is shown is
 * derived from other fields, not from the boolean flags.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class CustomReportForm extends ActionForm{
 
    String customReportName = null;
    /**
     * Starts as an empty array, as availableHeaders starts as an empty list, so their getters
     * return non-null before anything is set; the other lists and selections start null.
     */
    String selectedHeaders[] = new String[0];
    List availablePersonalities = null;
    String selectedPersonality = null;
    List availableHeaders = new ArrayList();
    HashMap personalityMap = null;
    String[] selectedLeftList = null;
    String[] selectedRightList = null;
    boolean tableSelected = false;
    boolean graphSelected = false;
    List availableAggregates = null;
    String selectedAggregate = null;
    String selectedAggregateLabel = null;
    String selectedOtherColumn = null;
    String selectedOrderByColumn = null;
    String selectedOtherLabel = null;
    String selectedGroupOne = null;
    String selectedGroupTwo = null;
    List availableTimeRanges = null;
    String selectedTimeRange = "Daily";
    String selectedGraphType = null;
    
    
     /**
      * Sets the fields back to empty values so the form can be reused. personalityMap is the only
      * field it leaves as it was.
      */
     public void reset() {
        customReportName = null;
        selectedHeaders = new String[0];
        availablePersonalities = null;
        selectedPersonality = null;
        availableHeaders = new ArrayList();
        selectedLeftList = null;
        selectedRightList = null;
        tableSelected = false;
        graphSelected = false;
        
        availableAggregates = null;
        selectedAggregate = null;
        selectedAggregateLabel = null;
        selectedOtherColumn = null;
        selectedOrderByColumn = null;
        selectedOtherLabel = null;
        selectedGroupOne = null;
        selectedGroupTwo = null;
        selectedGraphType = null;
        availableTimeRanges = null;
        
        selectedTimeRange = null;
        
    }
     
    
    public List getAvailableTimeRanges(){
        return availableTimeRanges;
    }
    
    public void setAvailableTimeRanges(List list){
        availableTimeRanges = list;
    }
    
    public String getSelectedTimeRange(){
        return "Daily";
    }
    
    public void setSelectedTimeRange(String range){
        selectedTimeRange = range;
    }
    
    
    public String getSelectedGraphType(){
        return selectedGraphType;
    }
    
    public void setSelectedGraphType(String type){
        selectedGraphType = type;
    }
    
    public String getSelectedGroupOne(){
        return selectedGroupOne;
    }
    
    /**
     * Group one and group two are separate strings, and nothing here stops both from holding the
     * same value.
     */
    public void setSelectedGroupOne(String value){
        selectedGroupOne = value;
    }
    
    public String getSelectedGroupTwo(){
        return selectedGroupTwo;
    }
    
    public void setSelectedGroupTwo(String value){
        selectedGroupTwo = value;
    }
        
    
    /**
     * The aggregate's label and its value are stored separately, and nothing here keeps the two in
     * step.
     */
    public void setSelectedAggregateLabel(String label){
        selectedAggregateLabel = label;
    }
    
    public String getSelectedAggregateLabel(){
        return selectedAggregateLabel;
    }
    
    public void setAvailableAggregates(List list){
        availableAggregates = list;
    }
    
    public List getAvailableAggregates(){
        return availableAggregates;
    }
    
    public void setSelectedAggregate(String selected){
        selectedAggregate = selected;
    }
    
    public String getSelectedAggregate(){
        return selectedAggregate;
    }
    
    public void setSelectedOtherLabel(String label){
        selectedOtherLabel = label;
    }
    
    public String getSelectedOtherLabel(){
        return selectedOtherLabel;
    }
    
       
    public String getSelectedOtherColumn(){
        return selectedOtherColumn;
    }
    
    public void setSelectedOtherColumn(String col){
        selectedOtherColumn = col;
    }
    
    public void setGraphSelected(boolean selected){
        graphSelected = selected;
    }
    
    public void setTableSelected(boolean selected){
        tableSelected = selected;
    }
    
    /**
     * Reports a graph whenever a graph type has been chosen. The value passed to setGraphSelected
     * is stored but not read here.
     */
    public boolean getGraphSelected(){
        if(selectedGraphType == null)
            return false;
        return true;
    }
    
    /**
     * Reports a table whenever a right-hand list was set, even an empty array. setTableSelected
     * has no effect on this result.
     */
    public boolean getTableSelected(){
        if(selectedRightList == null)
            return false;
        return true;
    }
    
    /**
     * Stores the array as given, without copying, so later changes by the caller show through the
     * form.
     */
    public void setSelectedRightList(String array[]){
        selectedRightList = array;
    }
    
    public void setSelectedLeftList(String array[]){
        selectedLeftList = array;
    }
    
    public String[] getSelectedRightList(){
        return selectedRightList;
    }
    
    public String[] getSelectedLeftList(){
        return this.selectedLeftList;
    }
    
    public List getAvailableHeaders(){
        return this.availableHeaders;
    }
    
    /**
     * Replaces the initial empty list, so passing null makes getAvailableHeaders return null.
     */
    public void setAvailableHeaders(List list){
         this.availableHeaders = list;
    }
    
    public void setCustomReportName(String name){
        this.customReportName = name;
    }
    
    public String getCustomReportName(){
        return this.customReportName;
    }
    
    /**
     * A null argument replaces the initial empty array, after which getSelectedHeaders returns
     * null.
     */
    public void setSelectedHeaders(String header[]){
        this.selectedHeaders = header;
    }
    
    public String[] getSelectedHeaders(){
        return this.selectedHeaders;
    }
    
    public void setAvailablePersonalities(List set){
        this.availablePersonalities = set;
    }
    
    public List getAvailablePersonalities(){
        return this.availablePersonalities;
    }
    
    public void setSelectedPersonality(String personality){
        this.selectedPersonality = personality;
    }
    
    public String getSelectedPersonality(){
        return this.selectedPersonality;
    }
    
    /**
     * The map is stored as given and returned as the same reference.
     */
    public void setPersonalityMap(HashMap map){
        this.personalityMap = map;
    }
    
    public HashMap getPersonalityMap(){
        return this.personalityMap;
    }
    
    public String getSelectedOrderByColumn(){
        return this.selectedOrderByColumn;
    }
    
    public void setSelectedOrderByColumn(String col){
        this.selectedOrderByColumn = col;
    }
}
