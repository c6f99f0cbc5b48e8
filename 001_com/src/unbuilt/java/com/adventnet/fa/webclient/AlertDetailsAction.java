/*
 * Serves the alert details page for one notification audit entry: execute loads the LAAlertAudit
 * row named by the auditId parameter, formats its time and status, reads the notification filter
 * named by nfId, and puts what the view needs into request attributes. getMatchingCriteria turns
 * the filter's criteria into display strings and getAlertObject runs the audit lookup.
 * assignMessage and getRecordDetails find the log record the audit points at and list its fields.
 * Every path forwards to the same alertDetails mapping.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AlertDetailsAction extends Action {

    private static final Logger LOGGER
            = Logger.getLogger(AlertDetailsAction.class.getName());
            
    /**
     * Reads auditId and nfId from the request. When no audit row matches, it forwards at once and
     * sets none of the attributes, so the view must cope with them being absent.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        String auditString = request.getParameter("auditId");
        String nfid = request.getParameter("nfId");
        DataObject auditObj = getAlertObject(auditString);

        if (auditObj == null || auditObj.isEmpty()) {
            return mapping.findForward("alertDetails");
        }

        Row auditRow = auditObj.getFirstRow("LAAlertAudit");
        String criticality = (String) auditRow.get("CRITICALITY");

        // NOTIFIEDTIME is unboxed from a Long that new Date treats as epoch milliseconds, so a
        // null value throws before any attribute is set.
        long time = (Long) auditRow.get("NOTIFIEDTIME");

        // Gives an abbreviated month, the day, a four-digit year and 24-hour time, in the server's
        // default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");
        Date date = new Date(time);
        String timeString = format.format(date);


        String status = "Success";
        // Only a STATUS of 0 shows as Failure; any other number, such as 1 or 2, shows as Success.
        int statusInt = (Integer) auditRow.get("STATUS");

        if (statusInt == 0) {
            status = "Failure";
        }

        // The filter is looked up by the raw nfId text, and both FILTER_NAME and the criteria rows
        // come from this one DataObject.
        DataObject filterObj = NFManager.getInstance().getFilter(nfid);

        String filterName = filterObj.getFirstValue("NotificationFilters", "FILTER_NAME").toString();
        List matchCriteria = getMatchingCriteria(filterObj);
        // assignMessage sets the message and recordDetails attributes itself, so they are present
        // whenever an audit row was found.
        assignMessage(auditObj, request, auditString, nfid);

        request.setAttribute("matchCriteria", matchCriteria);
        request.setAttribute("criticality", criticality);
        request.setAttribute("timeString", timeString);
        request.setAttribute("status", status);
        request.setAttribute("filterName", filterName);
        request.setAttribute("nfId", nfid);

        return mapping.findForward("alertDetails");
    }

    /**
     * Builds one list entry per expression rather than one string per filter. For example, a
     * MATCH_ALL filter with two criteria, the first holding a = 1 linked by AND to b = 2 and the
     * second holding c = 3, yields " ( a = 1 AND ", "b = 2 ) ", "", " AND ", "", " ( c = 3 ) ".
     */
    private List getMatchingCriteria(DataObject filterObj) {

        List criteriaList = new ArrayList();
        
        try {
            boolean matchAllCriteria = (Boolean) filterObj.getFirstValue("NotificationFilters", "MATCH_ALL");
            String criteriaCondition = matchAllCriteria ? " AND " : " OR ";
            StringBuffer buffer = null;
            Iterator criteriaIter = filterObj.getRows("LACriteria");
            Row criteria = null;
            int totalCriteria = 0;
            int currentCriteria = 0;
            totalCriteria = filterObj.size("LACriteria");
            while (criteriaIter.hasNext()) {
                currentCriteria++;
                criteria = (Row)criteriaIter.next();
                
                
                // count the expressions of this criteria first
                Iterator critToExpIter = filterObj.getRows("LACriteria2Expressions", criteria);
                Row critToExpRow = null;
                int rowCount =0;
                while(critToExpIter.hasNext()){
                    rowCount++;
                    critToExpRow = (Row)critToExpIter.next();
                }
                // A fresh iterator is needed because the counting loop used up the first one, and
                // rowCount is what tells the second pass which expression is last.
                critToExpIter = filterObj.getRows("LACriteria2Expressions", criteria);
                int currentCount = 0;
                buffer = new StringBuffer().append(" ( ");
                while(critToExpIter.hasNext()){
                    critToExpRow = (Row)critToExpIter.next();
                    boolean matchAllExp = (Boolean)critToExpRow.get("MATCH_ALL");
                    String expCondition = matchAllExp ? " AND " : " OR ";
                    // Only the first expression of a criterion keeps the opening bracket; each
                    // later one starts a new buffer.
                    if(currentCount != 0){
                        buffer = new StringBuffer();
                    }
                    currentCount++;
                    Row row = filterObj.getFirstRow("LAExpression", critToExpRow);
                    String columnName = (String) row.get("COLUMN_NAME");
                    String comp = (String) row.get("COMPARATOR");
                    String value = (String) row.get("VALUE");


                    buffer.append(columnName);
                    buffer.append(new StringBuffer().append(" ").append(comp).append(" ").toString());
                    buffer.append(value);
                    // Every expression but the last is stored with its own link row's AND or OR
                    // joiner. The last one stays in buffer and is closed below.
                    if(currentCount != rowCount){
                        buffer.append(expCondition);
                        criteriaList.add(buffer.toString());
                    }
                }
                
                 // The last criterion gets no joiner. Each earlier one is followed by an empty
                 // string, the filter-wide condition and another empty string. A criterion with no
                 // expressions yields just " (  ) ".
                 if (currentCriteria == totalCriteria) {
                    buffer.append(" ) ");
                    criteriaList.add(buffer.toString());
                } else {
                    buffer.append(" ) ");
                    criteriaList.add(buffer.toString());
                    criteriaList.add("");
                    criteriaList.add(criteriaCondition);
                    criteriaList.add("");
                }
               
            }
            
        } catch (Exception ee) {
            // A failure appends " Unable To Get Data" after whatever entries were already built,
            // so the list can be partial.
            ee.printStackTrace();
            criteriaList.add(" Unable To Get Data");
        }
        return criteriaList;
    }

    /**
     * Selects every LAAlertAudit column for rows whose AUDIT_ID matches the parameter text. The
     * result may be empty, which execute checks.
     */
    private DataObject getAlertObject(String auditString) throws Exception {
        SelectQuery sel = new SelectQueryImpl(new Table("LAAlertAudit"));
        sel.addSelectColumn(new Column("LAAlertAudit", "*"));
        Criteria crit = new Criteria(new Column("LAAlertAudit", "AUDIT_ID"), auditString, 0);
        sel.setCriteria(crit);
        return DataAccess.get(sel);
    }

    /**
     * Takes the record table and id from the audit row and queries that table by id. It shows the
     * message column when that table has one, and always sets both attributes. For example, a
     * RECORD_COLUMN containing "RadiusRecords" queries RadiusRecords where RASID equals RECORD_ID,
     * and the message stays "No Data Available".
     */
    private void assignMessage(DataObject auditObj, HttpServletRequest request, String auditString, Object nfid) {

        String message = "No Data Available";
        List recordDetails = new ArrayList();
        String recordTable = "FirewallRecords";
        try {

            String recordCol = (String) auditObj.getFirstValue("LAAlertAudit", "RECORD_COLUMN");
            Long recordId = (Long) auditObj.getFirstValue("LAAlertAudit", "RECORD_ID");
            String idColumn = "LRID";
            String messageColumn = null;
            // The first matching substring wins. A RECORD_COLUMN naming none of the three falls
            // back to FirewallRecords and LRID but leaves messageColumn null, so no message is
            // read.
            if (recordCol.indexOf("SquidRecords") != -1) {
                recordTable = "SquidRecords";
                idColumn = "SQID";
                messageColumn = "REQUEST";
            } else if (recordCol.indexOf("RadiusRecords") != -1) {
                recordTable = "RadiusRecords";
                idColumn = "RASID";
            } else if (recordCol.indexOf("FirewallRecords") != -1) {
                messageColumn = "MSG";
            }
            SelectQuery sel = new SelectQueryImpl(new Table(recordTable));
            sel.addSelectColumn(new Column(recordTable, "*"));

            Criteria crit = new Criteria(new Column(recordTable, idColumn), recordId, 0);
            sel.setCriteria(crit);

            DataObject recordObj = DataAccess.get(sel);
            Row recordRow = recordObj.getFirstRow(recordTable);

            if (messageColumn != null) {

                String temp = (String) recordRow.get(messageColumn);
                if (temp != null) {
                    message = temp;
                }
            }
            recordDetails = getRecordDetails(recordRow);
        } catch (Exception ee) {
            // The logged recordTable is the one chosen before the failure. recordDetails ends up
            // holding only the placeholder, because getRecordDetails catches its own errors and is
            // the last step in the try.
            LOGGER.log(Level.FINER," Unabled to Find Record for Audit:: {0} NFID ::{1} RecordTable ::{2}", new Object[]{auditString, nfid,recordTable});
            message = "No Data Available";
            recordDetails.add("No Data Available");
        }
        request.setAttribute("message", message);
        request.setAttribute("recordDetails", recordDetails);
    }

    /**
     * Lists every non-null, non-key column of the record as "NAME : value", in the row's column
     * order.
     */
    private List getRecordDetails(Row recordRow) {


        List recordDetails = new ArrayList();
        try {

            StringBuffer buffer = new StringBuffer();
            List list = recordRow.getColumns();
            for (int i = 0; i < list.size(); i++) {
                String columnName = (String) list.get(i);
                Object value = recordRow.get(columnName);
                if (value != null) {
                    // isPKColumn takes a 1-based position, hence i + 1 for the 0-based loop index.
                    if (!recordRow.isPKColumn(i + 1)) {
                        String row = new String(new StringBuffer().append(columnName)
                                .append(" : ").append(value.toString()).toString());
                        recordDetails.add(row);
                    }
                }
            }
        } catch (Exception ee) {
            // A failure keeps the entries gathered so far and adds " Unable to Get Data " at the
            // end.
            ee.printStackTrace();
            recordDetails.add(" Unable to Get Data ");
        }

        return recordDetails;
    }
}
