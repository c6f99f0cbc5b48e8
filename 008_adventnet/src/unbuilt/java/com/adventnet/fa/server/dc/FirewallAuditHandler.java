/*
 * Writes one audit row for each alert raised by a notification filter, then raises a matching
 * event. logAudit works out a status code and which record column and id identify the record that
 * triggered the alert. It gets a JSON summary of the record's fields from updateLogInfo and
 * inserts an LAAlertAudit row. It then hands that row's AUDIT_ID to notifyAlertToOPM, which builds
 * a message from the filter's stored THRESHOLD and PERIOD and calls generateEvent. Exceptions
 * raised inside either try block are printed and swallowed, so they do not reach the caller.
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
import com.me.opmanager.extranet.remote.communication.fw.NOCServerCommAPI;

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
	
	private List<String> fieldsToDisplay = Arrays.asList(new String[]{"TIME", "LEARNME", "SENT", "RULE", "PIX_LOG_ID", "RCVD", "STATUS", "SRC", "DST", 
			"USER", "PRI", "MSG", "RESOURCE", "PROTOCOL", "DURATION", "TYPE", "CATEGORY", "URL"});
	
	@Override
	public void logAudit(NotificationFilter filter, Map noti,String errorString) {
		
		String criticality = filter.getCriticality();
		String alertOwner = filter.getAlertOwner();
		String notification = filter.getNotification();
		// Status is 0 when an error string is given and 1 when it is null; a notification of
		// "empty" overrides both with 3.
		int status=0;
		if(errorString==null)
		{
			status=1;
		}
		if(notification.equals("empty"))
		{
			status=3;
		}
		
		// The record key is taken in this order: LRID, then SQID, then the HOUR timestamp
		// converted to milliseconds.
		String recordCol="FirewallRecords.LRID";
		Long recordId=(Long)noti.get("LRID");
		if(recordId==null){
			recordId = (Long)noti.get("SQID");
			recordCol = "SquidRecords.SQID";
			if(recordId==null)
			{
				recordId = ((Timestamp)noti.get("HOUR")).getTime();
				recordCol = "Live_Report_Hr.HOUR";
			}				
		}
		Long ifIndex = (Long)noti.get("IF_INDEX");		
		// Only the hourly live-report key carries the interface index, so the result looks like
		// "Live_Report_Hr.HOUR#3".
		if(recordCol.startsWith("Live_Report")){
			recordCol+="#"+ifIndex;
		}
		String atVal = (String)noti.get("RESOURCE");
		String resource =null;
		if(atVal != null){
			resource = atVal;
		}
		try{
		DataObject dObject=DataAccess.constructDataObject();
					Row row= new Row("LAAlertAudit");
					row.set("NF_ID",filter.getFilterId());
					row.set("NOTIFIEDTIME",new Long(System.currentTimeMillis()));
					row.set("TYPE","Firewall");
					row.set("SOURCE",resource);
					row.set("STATUS",new Integer(status));
					row.set("CRITICALITY",criticality);
					row.set("OWNERNAME",alertOwner);
					row.set("ERROR_DETAILS",updateLogInfo(noti, filter.getCriteriaList(), filter));
					row.set("RECORD_COLUMN", recordCol);
					row.set("RECORD_ID", recordId);
					dObject.addRow(row);
					DataAccess.add(dObject);
					// AUDIT_ID is read from the row after it has been added, so the event key can
					// point back to this audit entry.
					notifyAlertToOPM(filter, resource, row.get("AUDIT_ID"));
		}catch(Exception ee){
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
            
            // The filter's stored row is looked up by NF_ID only to read its THRESHOLD and PERIOD
            // for the message text.
            DataObject doo = DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters", "NF_ID"), id, 0));
            int threshold = (Integer)doo.getFirstValue("NotificationFilters", "THRESHOLD");
            // PERIOD is in milliseconds and is cut to whole minutes by integer division: 300000
            // gives 5, and 90000 gives 1.
            Object min = (Long)doo.getFirstValue("NotificationFilters", "PERIOD")/ (60 * 1000);
            String msg = filterName+": More than "+ threshold + " events generated in " + min +" minutes";
            String type = isBwAlert ? "FWA_Bandwidth":"FWA_Normal";
            // On a probe the region id is the event source; otherwise it is the RESOURCEID found
            // for the resource name.
            Object sourceId = NmsUtil.isProbe ? NOCServerCommAPI.getInstance().getRegionID() : FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID");
            // The event key joins the filter name, the filter id and the audit id, for example
            // "Scan_12#345".
            OpManagerServerUtil.generateEvent(String.valueOf(sourceId), severity, filterName+"_"+id+"#"+auditId, "Unknown", msg, "FWA_"+filterName, resource, type);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * For bandwidth profiles every key of the record is copied; otherwise only fieldsToDisplay is
	 * copied, and then any criteria column outside that list is added so the values the filter
	 * matched on are shown. Null values are skipped, and each key passes through changeIdName
	 * first.
	 */
	private JSONObject updateLogInfo(Map nf, List criterias, NotificationFilter filter) {		
		JSONObject obj = new JSONObject();
		try{
			Iterator i = filter.isBwAlertProfile() ? nf.keySet().iterator() : fieldsToDisplay.iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				Object val = nf.get(key);					
					key = changeIdName(key); 
					if(val == null)
					{
						continue;
					}
					obj.put(key, val.toString());
			}
			if(!filter.isBwAlertProfile()){
				int size = criterias.size();
				for(int idx = 0; idx < size; idx++)
				{
					com.adventnet.la.util.nf.Criteria crt =(com.adventnet.la.util.nf.Criteria)criterias.get(idx);
					String columnName = crt.getColumnName();
					if(!fieldsToDisplay.contains(columnName))
					{
						Object val = nf.get(columnName);
						columnName = changeIdName(columnName);
						if(val != null)
							obj.put(columnName, val.toString());						
					}
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		 return obj;		
	}
	
	/**
	 * PIX_LOG_ID is the only name that is renamed, to LOG_ID; the method is protected so a
	 * subclass can add renames of its own.
	 */
	protected String changeIdName(String clmnName){
		if("PIX_LOG_ID".equals(clmnName)){
			clmnName = "LOG_ID";
		} 
		return clmnName;
	} 

}
