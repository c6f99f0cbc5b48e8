/*
 * Carries the page state for the view editor: the view name, the ids the user submitted, and the
 * two pairs of parallel arrays that fill the LHS and RHS list boxes. ViewListPageAction reads the
 * name and the selected ids and writes the name and all four LHS and RHS arrays. Setters store
 * arrays as given.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

public class ViewListPageForm extends ActionForm{
    
	private static final Logger LOGGER = Logger.getLogger(FilterCreationForm.class.getName());
    /**
     * Starts as ""; every array field stays null until set.
     */
    private String viewName = "";
    private String[] availableDevices;
    /**
     * Read by updateAndPopulateAddEdit, which needs it non-null.
     */
    private String[] selectedDevices;
    /**
     * Parallel with LHSSourceNames: the same index names the same device, and the RHS pair follows
     * that rule as well.
     */
    private String[] LHSSourceIds;
    private String[] LHSSourceNames;
    private String[] RHSSourceIds;
    private String[] RHSSourceNames;
    
    public ViewListPageForm()
    {
    	LOGGER.log(Level.FINER, "DEBUG: Inside ViewListPageForm ****");
    }
    
    public void setViewName(String viewName){
        this.viewName = viewName;
    }
    
    public String getViewName(){
        return viewName;
    }
    
    public void setAvailableDevices(String[] devices){
        this.availableDevices = devices;
    }
    
    public String[] getAvailableDevices(){
        return availableDevices;
    }
    
    public void setSelectedDevices(String[] devices){
        this.selectedDevices = devices;
    }
    
    public String[] getSelectedDevices(){
        return selectedDevices;
    }
    
    public void setLHSSourceIds(String[] LHSids){
        this.LHSSourceIds = LHSids;
    }
    
    public String[] getLHSSourceIds(){
        return LHSSourceIds;
    }
    
    public void setLHSSourceNames(String[] LHSNames){
        this.LHSSourceNames = LHSNames;
    }
    
    public String[] getLHSSourceNames(){
        return LHSSourceNames;
    }
    
    public void setRHSSourceIds(String[] RHSids){
        this.RHSSourceIds = RHSids;
    }
    
    public String[] getRHSSourceIds(){
        return RHSSourceIds;
    }
    
    public void setRHSSourceNames(String[] RHSNames){
        this.RHSSourceNames = RHSNames;
    }
    
    public String[] getRHSSourceNames(){
        return RHSSourceNames;
    }
	
}
