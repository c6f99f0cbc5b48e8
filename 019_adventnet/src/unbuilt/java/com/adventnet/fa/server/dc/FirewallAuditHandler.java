/*
 * Records one audit row in the LAAlertAudit table each time a notification filter fires for a
 * firewall event. logAudit works out a status code and picks the record the alert points at by
 * trying the event keys LRID, SQID and IF_INDEX in turn. It then stores that with the filter's id,
 * criticality and owner and the current time through DataAccess.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.nf.AuditHandler;
import com.adventnet.la.util.nf.NotificationFilter;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FirewallAuditHandler implements AuditHandler {

    private static final Logger LOGGER = Logger.getLogger(FirewallAuditHandler.class.getName());

    public FirewallAuditHandler() {
    }

    public void logAudit(NotificationFilter filter, Map noti, String errorString) {
        String criticality = filter.getCriticality();
        String alertOwner = filter.getAlertOwner();
        String notification = filter.getNotification();
        // Status is 0 when an error string is given and 1 when it is null; a notification of
        // "empty" overrides both with 3.
        int status = 0;
        if (errorString == null) {
            status = 1;
        }
        if (notification.equals("empty")) {
            status = 3;
        }
        String recordCol = "FirewallRecords.LRID";
        Long recordId = (Long) noti.get("LRID");
        // When none of the keys is present, recordCol ends as InterfaceInfo.IF_INDEX and recordId
        // stays null.
        if (recordId == null) {
            recordId = (Long) noti.get("SQID");
            recordCol = "SquidRecords.SQID";
            if (recordId == null) {
                recordId = (Long) noti.get("IF_INDEX");                
                recordCol = "InterfaceInfo.IF_INDEX";
            }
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
            row.set("TYPE", "Firewall");
            row.set("SOURCE", resource);
            row.set("STATUS", new Integer(status));
            row.set("CRITICALITY", criticality);
            row.set("OWNERNAME", alertOwner);
            row.set("ERROR_DETAILS", errorString);
            row.set("RECORD_COLUMN", recordCol);
            row.set("RECORD_ID", recordId);
            dObject.addRow(row);
            DataAccess.add(dObject);
        } catch (Exception ee) {
            LOGGER.log(Level.FINER, " EXCEPTION WHILE ADDING AUDIT=========");
            ee.printStackTrace();
        }
    }
}
