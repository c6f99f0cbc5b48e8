/*
 * Struts action that manages firewall availability alerts stored in FWAvailabilityAlert. The mode
 * parameter picks the work. "add" builds one alert row plus one mapping row per selected device,
 * stores them in a single add, then asks StatusPoll to refresh its running thread. "enable" and
 * "disable" update the ENABLED column, and "delete" removes the alert by FAA_ID. Every mode,
 * including a missing or unknown one, forwards to "success".
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.StatusPoll;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.DeleteUtil;
import com.adventnet.persistence.Row;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

public final class FWAvailAction extends Action
{
	private static final Logger LOGGER = Logger.getLogger(AnomalyAction.class.getName());
	/**
	 * Read from the system property when each action instance is created. It selects the collector
	 * tables on an admin server and the resource tables otherwise.
	 */
	boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
	public FWAvailAction(){}
	
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception{
		String mode = request.getParameter("mode");
		
		if("add".equals(mode)){
			try{
				String tableName="";
				String mapTableName="";
				String deviceID="";
				String mapID="";
				// On an admin server, CID is copied into CID. Otherwise, the device's RESOURCEID
				// is written into the mapping table's RID column.
				if(isAdminServer)
				{
					tableName="Collectors";
					mapTableName="FWAAToCollectors";
					deviceID="CID";
					mapID="CID";
					
				}
				else
				{
					tableName="Resources";
					mapTableName="FWAAToResources";
					deviceID="RESOURCEID";
					mapID="RID";
				}
				// "-" is stored for any delivery target that the chosen alert type does not use.
				String to = "-";
				String toNo = "-";
				String path = "-";
				String uid = request.getParameter("USER_ID");
				String alertType = request.getParameter("answer");
				
				String sub = request.getParameter("sub");
				String selDevices = request.getParameter("selectedDevices");
				DynaActionForm dynaform = (DynaActionForm)actionForm;
				FormFile myFile = (FormFile)dynaform.get("filePath");
				// A missing or non-numeric timeInterval throws here; the catch below prints it and
				// rethrows it out of execute.
				long interval = Long.parseLong(request.getParameter("timeInterval"));
				
				SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
				sql.addSelectColumn(new Column(tableName, "*"));
				// All device rows are loaded once, so each selected display name can be looked up
				// in memory in the loop below.
				DataObject resDobj = DataAccess.get(sql);
				DataObject doo = DataAccess.constructDataObject();
				Row fwaa = new Row("FWAvailabilityAlert");
				
				fwaa.set("USER_ID",new Long(uid));
				// The alert type is matched by substring, so a value such as "email,sms" fills
				// both the mail and number targets.
				if(alertType.indexOf("email") > -1){
					to = request.getParameter("toMailId");
					}
				if(alertType.indexOf("sms") > -1){
					toNo = request.getParameter("toNumber");
					}
				if(alertType.indexOf("snmp") > -1){
					AlertProfileAction apa = new AlertProfileAction();
					path = apa.storeScript(null, null, myFile);
					}
				fwaa.set("TIME_INTERVAL",new Long(interval));
				fwaa.set("ENABLED",new Boolean(true));
				fwaa.set("TO_ADDRESS",to);
				fwaa.set("SUBJECT",sub);
				fwaa.set("TO_NUMBER",toNo);
				fwaa.set("LOCATION",path);
				fwaa.set("ALERTTYPE",alertType);
				doo.addRow(fwaa);		
				
				String[] selDev = selDevices.split(",");
				for(int i=0;i<selDev.length;i++){
					Criteria crit = new Criteria(new Column(tableName, "DISPLAYNAME"),selDev[i].trim(),QueryConstants.EQUAL);
					Row resRow = resDobj.getRow(tableName,crit);
					Row fwtores = new Row(mapTableName);
					fwtores.set(mapID,resRow.get(deviceID));
					// Each mapping row takes the alert row's FAA_ID, and all rows sit in one
					// DataObject, so the alert and its device links are added together.
					fwtores.set("FAA_ID",fwaa.get("FAA_ID"));
					doo.addRow(fwtores);
				}
				DataAccess.add(doo);			
			} catch (Exception e){
					e.printStackTrace();
					throw e;
			}
			// Reached only after a successful add, because the catch above rethrows.
			StatusPoll sPoll = StatusPoll.getInstance();
			sPoll.updateRunningThread();
		}
		else if("disable".equals(mode))
		{
			// A missing or non-numeric faa_id throws out of execute for both enable and disable.
			Long faa_id = new Long(request.getParameter("faa_id"));
			setStatus(faa_id, false);
		}
		else if("enable".equals(mode))
		{
			Long faa_id = new Long(request.getParameter("faa_id"));
			setStatus(faa_id, true);
		}
		else if("delete".equals(mode))
		{
			try
			{
				Long faa_id = new Long(request.getParameter("faa_id"));
				// Delete failures are only printed, so the request still forwards to "success".
				Criteria crt = new Criteria(new Column("FWAvailabilityAlert","FAA_ID"),faa_id,QueryConstants.EQUAL);
				new DeleteUtil();
				DeleteUtil.executeDelete("FWAvailabilityAlert",crt);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return mapping.findForward("success");
	}
	/**
	 * Wraps any failure in a RuntimeException so it propagates out of execute, unlike delete,
	 * which swallows errors.
	 */
	private void setStatus(Long faa_id,boolean status)
	{
		try
		{
			Criteria cr = new Criteria(new Column("FWAvailabilityAlert","FAA_ID"),faa_id,QueryConstants.EQUAL);
			UpdateQuery query = new UpdateQueryImpl("FWAvailabilityAlert");
			query.setCriteria(cr);
			query.setUpdateColumn("ENABLED", new Boolean(status));
			DataAccess.update(query);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
