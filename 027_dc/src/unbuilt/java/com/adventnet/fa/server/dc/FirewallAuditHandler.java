/*
 * Records an audit row for each notification a filter sends, then raises a matching event through
 * OpManagerServerUtil. logAudit derives a status code, picks which source record the alert points
 * back to, and resolves the resource's display name. It then stores one LAAlertAudit row and
 * passes that row's AUDIT_ID to notifyAlertToOPM. notifyAlertToOPM reads the filter's threshold
 * and period back from NotificationFilters to build the event text. Exceptions from the name
 * lookup, the insert and the event step are printed and swallowed.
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

	public void logAudit(NotificationFilter filter, Map noti, String errorString) {

		String criticality = filter.getCriticality();
		String alertOwner = filter.getAlertOwner();
		String notification = filter.getNotification();

		// Status is 0 when an error string is given and 1 when there is none. It becomes 3
		// whenever the filter's notification is "empty"; that check runs last, so a null error
		// with "empty" still gives 3.
		int status = 0;

		if (errorString == null) {
			status = 1;
		}

		if (notification.equals("empty")) {
			status = 3;
		}
                // The record reference is tried in order LRID, then SQID, then the HOUR timestamp
                // as epoch milliseconds. recordCol names the column that the chosen id belongs to.
                String recordCol = "FirewallRecords.LRID";
		Long recordId = (Long) noti.get("LRID");
		if(recordId == null){
		    recordId = (Long)noti.get("SQID");
		    recordCol = "SquidRecords.SQID";
		    if(recordId==null){
		        recordId = ((Timestamp)noti.get("HOUR")).getTime();
		        recordCol = "Live_Report_Hr.HOUR";
		    }
		}

		String atVal = (String) noti.get("RESOURCE");
                String resource = null;
                try {
                    FwaApiUtil.getInstance();
                    resource = (String)FwaApiUtil.getValFromResTable("RESOURCENAME", atVal, "DISPLAYNAME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
		// If the lookup fails or finds nothing, the raw RESOURCE value is used as the source.
		if(resource == null){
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
			// AUDIT_ID is not set above and is read from the row only after DataAccess.add, so
			// this call must stay after the insert.
			notifyAlertToOPM(filter.getFilterId(), resource, filter.getSeverity(),filter.getFilterName(),row.get("AUDIT_ID"));
		} catch (Exception ee) {
			LOGGER.log(Level.FINER," EXCEPTION WHILE ADDING AUDIT=========");
		ee.printStackTrace();
		}

	}
	private void notifyAlertToOPM(Object id, String resource, int severity,String filterName,Object auditId) {
		try{
			DataObject doo = DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters","NF_ID"), id, 0));
			int threshold = (Integer) doo.getFirstValue("NotificationFilters","THRESHOLD");
			// PERIOD is in milliseconds and long division gives whole minutes, so 300000 gives 5
			// and 90000 gives 1.
			Object min = (Long) doo.getFirstValue("NotificationFilters","PERIOD")/60000;
			String msg = filterName+": More than "+threshold+" events generated in "+min+" minutes";
			// The resource id is looked up by display name first, then by resource name. This
			// matches logAudit, which passes a display name when it finds one and the raw name
			// otherwise.
			Object resId = FwaApiUtil.getValFromResTable("DISPLAYNAME", resource, "RESOURCEID");
			if(resId == null){
			    resId = FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID");
			}
			OpManagerServerUtil.generateEvent(resId+"", severity, filterName+"_"+auditId, "Unknown",msg, "FWA_"+filterName,resource, "FWA_Normal");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
		
}
