/*
 * Records each triggered notification-filter alert as a LAAlertAudit row and then raises a
 * matching OpManager event. logAudit builds the row from three things: the filter, the
 * notification map, and the JSON details that updateLogInfo produces. It adds the row and only
 * then calls notifyAlertToOPM with the row's AUDIT_ID. Exceptions inside each step are printed and
 * swallowed, not passed to the caller.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.la.util.nf.AuditHandler;
import com.adventnet.la.util.nf.NotificationFilter;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class FirewallAuditHandler implements AuditHandler {
    private static final Logger LOGGER = Logger.getLogger(FirewallAuditHandler.class.getName());

    /**
     * Sets which notification keys, and in what order, go into ERROR_DETAILS for non-bandwidth
     * profiles. It also marks criteria columns as already shown, so they are not added twice.
     */
    private List<String> fieldsToDisplay = Arrays.asList( new String[] {
            "TIME",
            "LEARNME",
            "SENT",
            "RULE",
            "PIX_LOG_ID",
            "RCVD",
            "STATUS",
            "SRC",
            "DST",
            "USER",
            "PRI",
            "MSG",
            "RESOURCE",
            "PROTOCOL",
            "DURATION",
            "TYPE",
            "CATEGORY",
            "URL"
    });

    @Override
    public void logAudit(NotificationFilter filter, Map noti, String errorString) {
        String criticality = filter.getCriticality();
        String alertOwner = filter.getAlertOwner();
        String notification = filter.getNotification();
        // Status is 0 when an error string is given and 1 when errorString is null. It becomes 3
        // whenever the notification is "empty", which overrides both.
        int status = 0;
        if (errorString == null) {
            status = 1;
        }
        if (notification.equals("empty")) {
            status = 3;
        }
        // The record reference falls back in order: LRID for firewall records, then SQID for Squid
        // records, then the HOUR timestamp in epoch millis, so HOUR must then be present.
        String recordCol = "FirewallRecords.LRID";
        Long recordId = (Long) noti.get("LRID");
        if (recordId == null) {
            recordId = (Long) noti.get("SQID");
            recordCol = "SquidRecords.SQID";
            if (recordId == null) {
                recordId = ((Timestamp) noti.get("HOUR")).getTime();
                recordCol = "Live_Report_Hr.HOUR";
            }
        }
        Long ifIndex = (Long) noti.get("IF_INDEX");
        // Hourly references also carry the interface, e.g. Live_Report_Hr.HOUR#3 for IF_INDEX 3; a
        // missing IF_INDEX gives the suffix #null.
        if (recordCol.startsWith("Live_Report")) {
            recordCol += "#" + ifIndex;
        }
        //Update resource
        String atVal = (String) noti.get("RESOURCE");
        String resource = null;
        if (atVal != null) {
            resource = atVal;
        }
        try {
            DataObject dObject = DataAccess.constructDataObject();
            Row row = new Row("LAAlertAudit");
            row.set("NF_ID", filter.getFilterId());
            row.set("NOTIFIEDTIME", new Long(System
                    .currentTimeMillis()));
            row.set("TYPE", "Firewall");
            row.set("SOURCE", resource);
            row.set("STATUS", new Integer(status));
            row.set("CRITICALITY", criticality);
            row.set("OWNERNAME", alertOwner);
            row.set("ERROR_DETAILS", updateLogInfo(noti,filter.getCriteriaList(),filter));
            row.set("RECORD_COLUMN",recordCol);
            row.set("RECORD_ID",recordId);
            dObject.addRow(row);
            // The add must come before the event call, which reads AUDIT_ID from this same row
            // into the event key.
            DataAccess.add(dObject);

            //Raise an OpManager event for this alert
            notifyAlertToOPM(filter, resource, row.get("AUDIT_ID"));


        } catch (Exception ee) {
            // A failure here is only logged and printed, and then no OpManager event is raised.
            LOGGER.log(Level.FINER, " EXCEPTION WHILE ADDING AUDIT=========");
            ee.printStackTrace();
        }
    }

    private void notifyAlertToOPM(NotificationFilter filter, String resource, Object auditId) {
        try {
            String filterName = filter.getFilterName();
            Object id = filter.getFilterId();
            int severity = filter.getSeverity();
            boolean isBwAlert = filter.isBwAlertProfile();
            DataObject doo = DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters", "NF_ID"), id, 0));
            int threshold = (Integer) doo.getFirstValue("NotificationFilters", "THRESHOLD");
            // PERIOD is integer-divided by 60000 into whole minutes for the message, e.g. 300000
            // gives 5 and 90000 gives 1.
            long periodMult = (Long) doo.getFirstValue("NotificationFilters", "PERIOD") / (60 * 1000);
            Object min = periodMult;
            String msg = filterName + ": More than " + threshold + " events generated in " + min + " minutes";
            String type = isBwAlert?"FWA_Bandwidth":"FWA_Normal";
            // On a probe the event is attributed to the region ID; otherwise the resource name is
            // looked up for its RESOURCEID.
            Object sourceId = NmsUtil.isProbe? NOCServerCommAPI.getInstance().getRegionID():FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID");
            OpManagerServerUtil.generateEvent(String.valueOf(sourceId), severity, filterName + "_" + id + "#" + auditId, "Unknown", msg, "FWA_" + filterName, resource, type);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private JSONObject updateLogInfo(Map nf, List criterias, NotificationFilter filter) {
        JSONObject obj = new JSONObject();
        try {
            // Bandwidth profiles copy every map key, which must be Strings; others copy only
            // fieldsToDisplay in list order. Null values are skipped either way, and on an
            // exception the fields added so far are still returned.
            Iterator i =  filter.isBwAlertProfile()?nf.keySet().iterator():fieldsToDisplay.iterator();
            //Adding filter related field for display
            while (i.hasNext()) {
                String key = (String)i.next();
                Object val = nf.get(key);
                key = changeIdName(key);
                if (val == null) continue;
                obj.put(key, val.toString());
            }
            if (filter.isBwAlertProfile()) return obj;
            //Adding criteria related field for display if it has not been added already
            int size = criterias.size();
            for(int i1=0; i1<size;i1++){
                com.adventnet.la.util.nf.Criteria crt = (com.adventnet.la.util.nf.Criteria) criterias.get(i1);
                String columnName = crt.getColumnName();
                // Checked against the raw name before renaming, so a PIX_LOG_ID criterion counts
                // as already shown.
                if (!fieldsToDisplay.contains(columnName)) {
                    Object val = nf.get(columnName);
                    columnName = changeIdName(columnName);
                    if (val == null) continue;
                    obj.put(columnName, val.toString());
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Protected, so subclasses can add renames; it is applied in both the field pass and the
     * criteria pass.
     */
    protected String changeIdName(String clmnName){
        if("PIX_LOG_ID".equals(clmnName))
            return "LOG_ID";
        return clmnName;
    }
}
