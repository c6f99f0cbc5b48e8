/*
 * Writes one LAAlertAudit row for each notification sent through a filter, recording the filter,
 * the time, a status, the criticality, any error text and the source record that triggered it. The
 * filter is found through NFConfHandler from the notifiable, and storage failures are only logged.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.nf.AttributeValue;
import com.adventnet.la.util.nf.AuditHandler;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.Notifiable;
import com.adventnet.la.util.nf.Notification;
import com.adventnet.la.util.nf.NotificationFilter;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FirewallAuditHandler implements  AuditHandler
{
	private static final Logger LOGGER = Logger.getLogger(FirewallAuditHandler.class.getName());
	
	public   void   logAudit(Notifiable nf, Notification noti,String errorString)
	{
		Object filterID = NFConfHandler.getInstance().getFilterId(nf);	
		NotificationFilter filter = NFConfHandler.getInstance().getNotificationFilter(filterID);		
		String criticality = filter.getCriticality();
		String notification = filter.getNotification();
		int status = 0;
		// Status is 1 on success and 0 when an error string is given; a filter whose notification
		// is "empty" gets 3 either way.
		if(errorString==null)
		{
			status =1;		
		}
		if(notification.equals("empty"))
			status =3;
		
		String recordCol = "FirewallRecords.LRID";
		AttributeValue atVal = noti.getAttribute("LRID");
		// The source record is taken from LRID, then SQID, then RASID, and RECORD_COLUMN names the
		// matching table column for that id.
		if(atVal == null)
		{		
			atVal = noti.getAttribute("SQID");
			recordCol = "SquidRecords.SQID" ;
			if( atVal == null)
			{ 
				atVal = noti.getAttribute("RASID");
				recordCol = "RadiusRecords.RASID";
			}
		}

		Long recordId = new Long(atVal.longValue()); 
		
		// RESOURCE is optional; when it is absent SOURCE is set to null.
		atVal = noti.getAttribute("RESOURCE");
		String resource = null;
		if(atVal !=null) resource = atVal.stringValue();
		try {
			DataObject dObject = DataAccess.constructDataObject();	
			Row row = new Row("LAAlertAudit");
			row.set("NF_ID", filterID );
			row.set("NOTIFIEDTIME",new Long(System.currentTimeMillis()));
			row.set("TYPE", "Firewall");
			row.set("SOURCE", resource);
			row.set("STATUS", new Integer(status));
			row.set("CRITICALITY", criticality);
			row.set("ERROR_DETAILS", errorString);
			row.set("RECORD_COLUMN", recordCol);
			row.set("RECORD_ID", recordId);
			dObject.addRow(row);
			DataAccess.add(dObject);
		} catch (Exception ee)
		{
			LOGGER.log(Level.FINER, " EXCEPTION WHILE ADDING AUDIT=========");
			ee.printStackTrace();
		}
	}
}
