/*
 * Builds the details page for one alert audit entry. execute loads the LAAlertAudit row named by
 * the auditId parameter and turns its status and criticality into localized labels and an icon
 * name. It also fetches the matching criteria and filter name for the notification filter, then
 * puts everything on the request and forwards to "alertDetails". assignMessage uses the audit
 * row's RECORD_COLUMN and RECORD_ID to find the source record. It exposes that record as "column :
 * value" strings or, for interface records, as a column map plus a drill-down report name chosen
 * by getRbbName.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AlertDetailsAction extends Action {
    private static final Logger LOGGER = Logger.getLogger(AlertDetailsAction.class.getName());
    /**
     * Created once per action instance and used for every label on the page.
     */
    ResourceBundle rb = ProductBundle.getInstance().getBundle();

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {   
        String auditString = request.getParameter("auditId");
        String nfid = request.getParameter("nfId");
        
        // When no audit row matches, the same view is reached with none of the attributes below
        // set.
        DataObject auditObj = getAlertObject(auditString);
        if(auditObj == null || auditObj.isEmpty())
        {
            return mapping.findForward("alertDetails");        
        }
        
        Row auditRow = auditObj.getFirstRow("LAAlertAudit");
        // A link that names only the alert (auditId) takes the alert's profile.
        if(nfid == null)
        {
            nfid = String.valueOf(auditRow.get("NF_ID"));
        }
        String criticality = (String)auditRow.get("CRITICALITY");
        // The raw value is kept as "notiTime". Date treats it as milliseconds since the epoch, and
        // the text form uses the server's default time zone and locale.
        Long time = ((Long)auditRow.get("NOTIFIEDTIME")).longValue();
        request.setAttribute("notiTime",time);
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy HH:mm:ss" );
        Date date = new Date(time.longValue());
        
        String timeString = format.format(date);
        String status = "Success";
        // STATUS 0 becomes the failure label with ERROR_DETAILS in brackets, for example "<failure
        // label> (timeout)". STATUS 3 becomes the AlertPage.Error1 label. Any other value keeps
        // the literal, unlocalized "Success".
        int statusInt =  ((Integer)auditRow.get("STATUS")).intValue();
        if(statusInt == 0 )
        {
            status = rb.getString("Alert.Audit.Failure") +" ("+auditRow.get("ERROR_DETAILS") +")";
        }        
        else if(statusInt == 3)
        {
            status = rb.getString("AlertPage.Error1");
        }
        
        // The returned map is read under two keys: "mc" for the criteria list and "filterName".
        HashMap criMap = FwUtil.getMatchingCriteria(nfid);
        List matchCriteria = (List)criMap.get("mc");
        String filterName = (String)criMap.get("filterName");
        // Gets the nfid resolved above, so a profile taken from the audit row is used when the
        // request named none.
        assignMessage(auditObj,request,auditString,nfid);
        
        // Starts from High, so any CRITICALITY other than exactly "Medium" or "Low" is shown as
        // High. A null CRITICALITY throws at the equals call.
        String criticalImage = "alertHigh";
        String cTemp = rb.getString("Alert.Audit.High");
        if(criticality.equals("Medium"))
        {
            cTemp = rb.getString("Alert.Audit.Medium");
            criticalImage ="alertMedium";
        }            
        else if(criticality.equals("Low"))
        {
            criticalImage ="alertLow";
            cTemp = rb.getString("Alert.Audit.Low");
        }
        
        criticality = cTemp;
        
        request.setAttribute("matchCriteria",matchCriteria);
        request.setAttribute("criticality",criticality);
        request.setAttribute("critImage",criticalImage);
        request.setAttribute("timeString",timeString);
        request.setAttribute("status",status);
        request.setAttribute("filterName",filterName);
        // Marks the page as an alert profile, as opposed to the "Anomaly" value set by
        // AnomalyDetailsAction.
        request.setAttribute("profileType","Alert");        
        request.setAttribute("nfId",nfid);
        
        return mapping.findForward("alertDetails");        
    }   
    
    /**
     * Selects all columns of the LAAlertAudit rows whose AUDIT_ID equals the raw parameter string.
     * Callers use only the first row.
     */
    private DataObject getAlertObject(String auditString) throws Exception
    {
        SelectQuery   sel = new SelectQueryImpl(new Table("LAAlertAudit"));
        sel.addSelectColumn(new Column("LAAlertAudit", "*"));
        Criteria crit = new Criteria(new Column("LAAlertAudit","AUDIT_ID"),auditString,QueryConstants.EQUAL);
        sel.setCriteria(crit);        
        return DataAccess.get(sel);        
    }
    /**
     * Picks the source table from RECORD_COLUMN. "SquidRecords" gives SQID with REQUEST as the
     * message, "RadiusRecords" gives RASID with no message, and "FirewallRecords" keeps LRID with
     * MSG. A value starting with "InterfaceInfo" gives IF_INDEX. The substring checks run first,
     * and an unmatched value falls back to FirewallRecords/LRID with no message column.
     */
    private void assignMessage(DataObject auditObj, HttpServletRequest request,String auditString, Object nfid)
    {        
        String message = rb.getString("Alert.Details.No.Data");
        List recordDetails = new ArrayList();
        // Declared outside the try block so the catch block can log which table was searched.
        String    recordTable = "FirewallRecords";
        try
        {
            String recordCol = (String)auditObj.getFirstValue("LAAlertAudit", "RECORD_COLUMN");
            Long recordId = (Long)auditObj.getFirstValue("LAAlertAudit", "RECORD_ID");
            String    idColumn = "LRID";
            String messageColumn=null;
            if (recordCol.indexOf("SquidRecords") != -1)
            {
                recordTable = "SquidRecords";
                idColumn = "SQID";
                messageColumn = "REQUEST";
            }
            else if (recordCol.indexOf("RadiusRecords") != -1)
            {
                recordTable = "RadiusRecords";
                idColumn = "RASID";
            }
            else if (recordCol.indexOf("FirewallRecords") != -1)
            {
                messageColumn = "MSG";
            }
            else if(recordCol.startsWith("InterfaceInfo"))
            {
          
                recordTable = "InterfaceInfo";
                idColumn = "IF_INDEX";
            }
            SelectQuery   sel = new SelectQueryImpl(new Table(recordTable));
            sel.addSelectColumn(new Column(recordTable, "*"));    
            Criteria crit = new Criteria(new Column(recordTable,idColumn),recordId,QueryConstants.EQUAL);
            sel.setCriteria(crit);        
            DataObject    recordObj = DataAccess.get(sel);            
            Row recordRow = recordObj.getFirstRow(recordTable);
            // The message keeps the "no data" text when the table has no message column or the
            // column is null.
            if(messageColumn != null)
            {
                String temp = (String)recordRow.get(messageColumn);
                if(temp != null)
                    message = temp;
            }
                
            // Interface records get a column map and a drill-down report name instead of the text
            // list. They also set hideTime.
            if(recordCol.startsWith("InterfaceInfo"))
            {
                request.setAttribute("bwAlert",true);
                Map map = getInterfaceDetails(recordRow);
                request.setAttribute("recordDetails",map); 
                request.setAttribute("hideTime","true");
                String nf_id = (String)nfid;
                // Loads the notification filter by ID only, since the name argument is null.
                DataObject obj = NFManager.getInstance().getFilterByNameOrID(null,nf_id);
                request.setAttribute("rbbName",getRbbName((String)map.get("IF_NAME"),obj)); 
                Criteria c1 = new Criteria(new Column("LAExpression","COLUMN_NAME"),"RESOURCE",QueryConstants.EQUAL);
                Row row = obj.getRow("LAExpression",c1);
                String resName = (String)row.get("VALUE");
            }
            else
            {
                recordDetails = getRecordDetails(recordRow);
                request.setAttribute("recordDetails",recordDetails);    
            }
        }
        catch(Exception ee)
        {
            // Logged at FINER, and only the identifiers are logged, not the exception.
            LOGGER.log(Level.FINER," Unabled to Find Record for Audit:: {0} NFID ::{1} RecordTable ::{2}",new Object[]{auditString,nfid,recordTable});                                                                         
            message = rb.getString("Alert.Details.No.Data");
            recordDetails.add(rb.getString("Alert.Details.No.Data"));
        }
        // Set on both paths, so the page gets either the record's message or the "no data" text.
        request.setAttribute("message",message);

    }
    
    /**
     * Walks each LACriteria row and follows its LACriteria2Expressions links to LAExpression rows.
     * In those rows, an IF_NAME expression names the interface and a COLUMN_NAME starting with
     * "BPS" gives the direction. The first criteria whose IF_NAME equals ifName decides the
     * result. For example, BPS_IN gives "LastDayIfInDrillDown", BPS_OUT gives
     * "LastDayIfOutDrillDown", and BPS, another BPS name, or no match keeps "LastDayIfDrillDown".
     */
    private String getRbbName(String ifName, DataObject obj) throws Exception {
        String rbbName = "LastDayIfDrillDown";
        Row critRow;
        for(Iterator critIter = obj.getRows("LACriteria"); critIter.hasNext(); )
          {
            critRow = (Row)critIter.next();
            Iterator critToExpIter = obj.getRows("LACriteria2Expressions", critRow);
            String ifName_laexp = null;
            String crit = null;
            while(critToExpIter.hasNext())
              {
                Row critToExp = (Row)critToExpIter.next();
                Row expRow = obj.getRow("LAExpression", critToExp);
                if("IF_NAME".equals((String)expRow.get("COLUMN_NAME")))
                    ifName_laexp = (String)expRow.get("VALUE");
                // If a criteria has several BPS expressions, the last one read wins. A null
                // COLUMN_NAME throws here.
                if(((String)expRow.get("COLUMN_NAME")).startsWith("BPS"))
                    crit = (String)expRow.get("COLUMN_NAME");
              }
            if(ifName_laexp == null || !ifName_laexp.equals(ifName))
                continue;
            if("BPS".equals(crit))
                rbbName = "LastDayIfDrillDown";
            else if("BPS_OUT".equals(crit))
                rbbName = "LastDayIfOutDrillDown";
            else if("BPS_IN".equals(crit))
                rbbName = "LastDayIfInDrillDown";
            // Stops at the first criteria for this interface, so later criteria for the same
            // interface are ignored.
            break;
          }

        return rbbName;
    }
        /**
         * Copies every non-null column into a map keyed by column name. Unlike getRecordDetails,
         * primary-key columns are kept.
         */
        private Map getInterfaceDetails(Row recordRow) 
    {
        Map result = new HashMap();
        List list = recordRow.getColumns();
        for(int i=0; i < list.size(); i++)
        {
          String columnName = (String)list.get(i);
          Object value = recordRow.get(columnName);
          
          if(value != null)
          {
            result.put(columnName, value);
          }
        }
    return result;
    
  }



    
    /**
     * Produces one "COLUMN : value" string per non-null, non-primary-key column; for example, MSG
     * holding "deny" gives "MSG : deny". isPKColumn is passed i+1, so it takes a 1-based position.
     * PIX_LOG_ID is shown under the name LOG_ID.
     */
    private List getRecordDetails(Row recordRow)
    {
          List recordDetails = new ArrayList();
        try
        {
           
            StringBuffer result = new StringBuffer();
            List list = recordRow.getColumns();
            for(int i=0; i < list.size(); i++)
            {
              String columnName = (String)list.get(i);
              Object value = recordRow.get(columnName);
              if(value != null && !recordRow.isPKColumn(i+1) )
              {
                
                if("PIX_LOG_ID".equalsIgnoreCase(columnName))
                {
                    columnName = "LOG_ID";
                }
                String row = new String(columnName+" : "+value.toString());
                recordDetails.add(row);    
              }
            }
        }
        catch(Exception ee)
        {
            // Any failure ends the loop, so the list holds the entries already added followed by "
            // Unable to Get Data ".
            ee.printStackTrace();
            recordDetails.add(" Unable to Get Data ");
        }
        return recordDetails;
    }

}
