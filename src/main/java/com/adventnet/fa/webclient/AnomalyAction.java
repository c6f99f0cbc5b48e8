/*
 * Applies enable, disable and delete requests to anomaly profiles and alert profiles, choosing the
 * operation from the "action" parameter and using the numeric alertName parameter as the id for
 * both kinds. Anomaly profile changes go through AFConfManager. Alert profile changes update the
 * NotificationFilters table and the NFConfHandler filter configuration together. Each helper
 * catches its own exceptions and reports them through the "error" request attribute. execute then
 * forwards to the alert profile table when page=table, or otherwise to the complete alert audit
 * view.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class AnomalyAction extends Action 
{
    private static final Logger LOGGER = Logger.getLogger(AnomalyAction.class.getName());
    
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        String action = request.getParameter("action");
        String alertName = request.getParameter("alertName");
        // A non-numeric alertName throws NumberFormatException out of execute before any action
        // runs. A missing one passes a null id to the helpers.
        Long filterid = alertName != null ? new Long(alertName) : null;
        if("EnableAnomaly".equals(action))
        {
            // Any innerAction other than exactly "enable", including a missing one, disables the
            // profile.
            String enable = request.getParameter("innerAction");
            if("enable".equals(enable))
            {            
            
                changeFilterStatus(filterid,true,request);
            }
            else
            {
                 changeFilterStatus(filterid,false,request);        
            }
        }
        else if("DeleteAnomaly".equals(action))
        {
           deleteAnomaly(filterid,request);
            
        }
        else if("EnableAlert".equals(action))
        {
            this.changeAlertProfileStatus(request,filterid);
        }
        else if("DeleteAlert".equals(action))
        {
            deleteAlert(request,filterid);
        }
        // An unknown or missing action changes nothing but still forwards.
        if("table".equals(request.getParameter("page")))
        {
            return new ActionForward("/mindex.do?url=alertProfile");
        }
        else
        {
            return new ActionForward("/mindex.do?url=alertAudit&completeData=true");        
        }        
    }

    /**
     * Removes the filter from NFConfHandler first, then deletes the NotificationFilters rows with
     * this NF_ID. The boolean result of removeFilter is ignored here. If removeFilter throws, the
     * delete is skipped and the error is reported.
     */
    private void deleteAlert(HttpServletRequest request, Long id)
    {
        try{
            NFConfHandler.getInstance().removeFilter(id);
            Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"), id, QueryConstants.EQUAL); 
            FAServerUtil.getPersistence().delete(cr);
        }
        catch(Exception dae)
        {
            dae.printStackTrace();
            request.setAttribute("error","Error while Deleting AlertProfile :: "+dae.toString());    
        }
    
    }
    private void changeAlertProfileStatus(HttpServletRequest request, Long nf_id)
    {
        try{
            
            String enable = request.getParameter("innerAction");                
            
            // Enabling acts only when the stored filter is disabled, and an already-enabled
            // profile is left untouched.
            if("enable".equals(enable))
            {
                DataObject obj = NFManager.getInstance().getFilter(nf_id);
                Row row = obj.getFirstRow("NotificationFilters");
                boolean enabled = ((Boolean)row.get("ENABLED")).booleanValue();
                if(!enabled) // Change only if it is disabled. Else return 
                {
                    // Updating the loaded row as well as the table means the object handed to
                    // addFilterConfiguration already carries ENABLED true.
                    row.set("ENABLED",new Boolean(true));                     
                    UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
                    query.setUpdateColumn("ENABLED",new Boolean(true));
                    Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"),nf_id,QueryConstants.EQUAL);
                    query.setCriteria(cr);
                    FAServerUtil.getPersistence().update(query);      
                    
                    NFConfHandler.getInstance().addFilterConfiguration(obj);
                }
            }
            else
            {
                // The table is set to disabled only when NFConfHandler reports that it removed the
                // filter. Otherwise the stored flag is left as it was.
                if(NFConfHandler.getInstance().removeFilter(nf_id))
                {
                    UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
                    query.setUpdateColumn("ENABLED",new Boolean(false));
                    Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"),nf_id,QueryConstants.EQUAL);
                    query.setCriteria(cr);
                    FAServerUtil.getPersistence().update(query);
                }
                else
                {
                    System.out.println(" WARNING: Unable to Enable the Filter   "+nf_id); 
                }
            }
        }
        catch(Exception dae)
        {
            dae.printStackTrace();
            request.setAttribute("error","Error while Changing AlertProfile :: "+dae.toString());    
        }
        
    }
    
    private void deleteAnomaly(Long afid,HttpServletRequest request)
    {
        try {                                           
        
            // Deletion of the anomaly profile is left entirely to AFConfManager, and any failure
            // is reported in the "error" attribute.
            AFConfManager.deleteFromDB(afid);           
            
        } catch (Exception ee) {
            ee.printStackTrace();
            request.setAttribute("error","Error while deleting AnomalyProfile :: "+ee.toString());            
        }
    }

    private void changeFilterStatus(Long afid,boolean newValue,HttpServletRequest request)
    {
        try {                                           
            AFConfManager.changeAnomalyStatus(afid,newValue);             
                        
        } 
        catch (Exception ee) {
            ee.printStackTrace();
            // Unlike the other helpers, the error text carries no prefix, only the exception text.
            request.setAttribute("error",ee.toString());                
        }        
    }

}
