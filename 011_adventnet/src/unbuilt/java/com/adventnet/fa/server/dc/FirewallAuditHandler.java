/*
 * Records each alert notification sent by a notification filter as one LAAlertAudit row, then
 * raises an event for it through OpManagerServerUtil. The row points back to the triggering data
 * by choosing, in order, a firewall record LRID, a Squid record SQID, or an hourly live-report
 * timestamp tagged with its interface index. The event is built after the insert, from the
 * filter's stored threshold and period. Failures are printed and never reach the caller.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.la.util.nf.AuditHandler;
import com.adventnet.la.util.nf.NotificationFilter;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FirewallAuditHandler implements AuditHandler {
    private static final Logger LOGGER = Logger.getLogger(FirewallAuditHandler.class.getName());

    @Override
    public void logAudit(NotificationFilter filter, Map noti, String errorString) {
        String criticality = filter.getCriticality();
        String alertOwner = filter.getAlertOwner();
        String notification = filter.getNotification();
        // Status is 0 when an error string is given, 1 on success, and 3 for an "empty"
        // notification.
        int status = 0;
        if (errorString == null) {
            status = 1;
        }
        // The "empty" check runs last, so it overrides both other outcomes even when an error is
        // present.
        if (notification.equals("empty")) {
            status = 3;
        }
        String recordCol = "FirewallRecords.LRID";
        Long recordId = (Long) noti.get("LRID");
        if (recordId == null) {
            recordId = (Long) noti.get("SQID");
            recordCol = "SquidRecords.SQID";
            if (recordId == null) {
                // The hour is stored as epoch milliseconds in RECORD_ID.
                recordId = ((Timestamp) noti.get("HOUR")).getTime();
                recordCol = "Live_Report_Hr.HOUR";
            }
        }
        Long ifIndex = (Long) noti.get("IF_INDEX");
        // Only live-report references get the interface suffix, e.g. "Live_Report_Hr.HOUR#3"; a
        // missing IF_INDEX yields "#null".
        if (recordCol.startsWith("Live_Report")) {
            recordCol += "#" + ifIndex;
        }
        String atVal = (String) noti.get("RESOURCE");
        String resource = null;
        if (atVal != null) {
            resource = atVal;
        }

        try {
            DataObject dObject = DataAccess.constructDataObject();
            Row row = new Row("LAAlertAudit");
            row.set("NF_ID", filter.getFilterId());
            row.set("NOTIFIEDTIME", new Long(System.currentTimeMillis()));
            row.set("TYPE", "Firewall");    //No I18N
            row.set("SOURCE", resource);
            row.set("STATUS", new Integer(status));
            row.set("CRITICALITY", criticality);
            row.set("OWNERNAME", alertOwner);
            row.set("ERROR_DETAILS", errorString);
            row.set("RECORD_COLUMN", recordCol);
            row.set("RECORD_ID", recordId);
            dObject.addRow(row);
            // AUDIT_ID is read from the row only after this add, so the event is raised once the
            // audit row exists.
            DataAccess.add(dObject);

            notifyAlertToOPM(filter.getFilterId(), resource, filter.getSeverity(), filter.getFilterName(),
                    row.get("AUDIT_ID"));
        } catch (Exception ee) {
            // An insert or notification failure is logged at FINER and printed; the audit is then
            // simply lost.
            LOGGER.log(Level.FINER, " EXCEPTION WHILE ADDING AUDIT=========");
            ee.printStackTrace();
        }
    }

    private void notifyAlertToOPM(Object id, String resource, int severity, String filterName, Object auditId) {
        try {
            DataObject doo = DataAccess.get("NotificationFilters",
                    new Criteria(new Column("NotificationFilters", "NF_ID"), id, 0));
            // Threshold and period come from the filter row with this NF_ID, not from the filter
            // object passed in.
            int threshold = (Integer) doo.getFirstValue("NotificationFilters", "THRESHOLD");
            // PERIOD is milliseconds; integer division gives whole minutes, e.g. 300000 gives 5.
            Object min = (Long) doo.getFirstValue("NotificationFilters", "PERIOD") / (60 * 1000L);

            String msg = filterName + ": More than " + threshold + " events generated in " + min + " minutes";
            // The event source is the RESOURCEID looked up by resource name, and the entity is
            // filterName_auditId so each audit row gets its own event.
            OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME",
                    resource, "RESOURCEID") + "",
                    severity,
                    filterName + "_" + auditId,
                    "Unknown", msg,
                    "FWA_" + filterName,
                    resource,
                    "FWA_Normal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
