/*
 * Builds the details page for one anomaly audit entry. execute loads the AnomalyAudit row named by
 * the auditId parameter and localizes its criticality and status the same way AlertDetailsAction
 * does. It then loads the anomaly profile named by the row's AF_ID through AFConfManager. The
 * profile name, report types, threshold, interval, devices, criteria, audit message and time are
 * put on the request before forwarding to "anomalyDetails". A failure status carries no error
 * details; ERROR_DETAILS is exposed separately as "alertMessage".
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AnomalyDetailsAction extends Action {
    
    private static final Logger LOGGER = Logger.getLogger(AnomalyDetailsAction.class.getName());
    /**
     * Created once per action instance and used for every label on the page.
     */
    ResourceBundle rb = ProductBundle.getInstance().getBundle();
    
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        String auditString = request.getParameter("auditId");
        
        DataObject auditObj = getAuditObject(auditString);
        // With no matching audit row, the view is reached with none of the attributes below set.
        if(auditObj == null || auditObj.isEmpty())
        {
            return mapping.findForward("anomalyDetails");        
        }
        Row auditRow = auditObj.getFirstRow("AnomalyAudit");        
        String criticality = (String)auditRow.get("CRITICALITY");
        // A null NOTIFIEDTIME throws when it is unboxed. The text form uses the server's default
        // time zone and locale.
        long time = ((Long)auditRow.get("NOTIFIEDTIME")).longValue();
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy HH:mm:ss" );
        Date date = new Date(time);
        String timeString = format.format(date);
        
        // Defaults to High, so any CRITICALITY other than exactly "Medium" or "Low" is shown as
        // High. A null CRITICALITY throws at the equals call.
        String criticalImage = "alertHigh";
        String cTemp = rb.getString("Alert.Audit.High");
        if(criticality.equals("Medium"))
        {
            criticalImage ="alertMedium";
            cTemp = rb.getString("Alert.Audit.Medium");
        }            
        else if(criticality.equals("Low"))
        {
            criticalImage ="alertLow";
            cTemp = rb.getString("Alert.Audit.Low");
        }
        
        criticality = cTemp;
        String status = "Success";
        // STATUS 0 becomes the plain failure label and 3 becomes the AlertPage.Error1 label. Any
        // other value stays the literal "Success".
        int statusInt =  ((Integer) auditRow.get("STATUS")).intValue();
        
        if(statusInt == 0 )
        {
            status = rb.getString("Alert.Audit.Failure");
        }        
        else if(statusInt == 3)
        {
            status = rb.getString("AlertPage.Error1");
        }
        
        // Passed through as "alertMessage" and may be null.
        String message = (String)auditRow.get("ERROR_DETAILS");
        
        Long afid = (Long)auditRow.get("AF_ID");
        
        DataObject filterObj = AFConfManager.getAnomalyProfile(afid);
        Row filterRow = filterObj.getFirstRow("AnomalyFilters");
        String filterName = (String)filterRow.get("FILTER_NAME");
        
        request.setAttribute("profileName",filterName);
        request.setAttribute("criticality",criticality);
        request.setAttribute("critImage",criticalImage);
        request.setAttribute("reportType",(String)filterRow.get("REPORT_TYPE"));
        request.setAttribute("subReportType",(String)filterRow.get("SUB_REPORT_TYPE"));
        // Joins the value and its unit, for example 500 and "MB" give "500 MB". A null
        // SUM_THRESHOLD or QUERY_INTERVAL throws at toString.
        request.setAttribute("sumThreshold",filterRow.get("SUM_THRESHOLD").toString() + " "+(String)filterRow.get("SUM_THRESHOLD_UNIT"));
        request.setAttribute("queryInterval",filterRow.get("QUERY_INTERVAL").toString());
        StringBuffer resources= new StringBuffer();
        StringBuffer criteria = new StringBuffer();
        // Fills both buffers in place from the profile's LAExpression rows. The first buffer
        // becomes "devices" and the second becomes "criteria".
        AFConfManager.fillFromLAExpression(resources,criteria,filterObj);            
        request.setAttribute("criteria",criteria.toString());
        request.setAttribute("devices",resources.toString());
                
        request.setAttribute("timeString",timeString);
        request.setAttribute("status",status);
        request.setAttribute("afId",afid);
        request.setAttribute("alertMessage",message);  
        request.setAttribute("profileType","Anomaly");
        return mapping.findForward("anomalyDetails");        
    }
    
    /**
     * Selects all columns of the AnomalyAudit rows whose AUDIT_ID equals the raw parameter string.
     * execute reads only the first row.
     */
    private DataObject getAuditObject(String auditString) throws Exception
    {
        SelectQuery   sel = new SelectQueryImpl(new Table("AnomalyAudit"));
        sel.addSelectColumn(new Column("AnomalyAudit", "*"));
        Criteria crit = new Criteria(new Column("AnomalyAudit","AUDIT_ID"),auditString,QueryConstants.EQUAL);
        sel.setCriteria(crit);        
        return DataAccess.get(sel);        
    }    
}
