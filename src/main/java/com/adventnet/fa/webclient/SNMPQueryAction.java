/*
 * Struts action behind a device interface settings page, driven by the formSubmit parameter. That
 * parameter picks one of four branches: save the SNMP community and port, save the uplink and
 * downlink speeds, save the full interface details, or, by default, load the stored values. Each
 * branch leaves its values in local variables, which are then copied into the dynamic form bean.
 * Those values and the request identifiers are echoed as request attributes before forwarding to
 * "success". Saving goes through the shared SNMPQueryThread and FACacheManager singletons or
 * updates InterfaceInfo directly. Loading reads InterfaceInfo and SnmpInfo through the two
 * populate helpers, keyed by device id and interface name.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.SNMPQueryThread;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class SNMPQueryAction extends Action {
	public ActionForward perform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response){
	
		DynaActionForm snmpForm = (DynaActionForm)form;
		SNMPQueryThread snmpThread = SNMPQueryThread.getInstance();
		String devId = request.getParameter("deviceId");
		String devIP = request.getParameter("deviceIP");
		String resName = request.getParameter("resName");
		String disName = request.getParameter("displayName");
		String ifName = request.getParameter("ifName");
		String view = request.getParameter("view");
		String submitAction = request.getParameter("formSubmit");
		String radioAction = request.getParameter("radioAction");

		// These are the defaults shown when nothing is submitted or stored; 161 is the standard
		// SNMP agent port, and both speeds fall back to 1024.
		String community = "public";
		String port = "161";
		String ifIP = "";
		String ifMask = "";
		String upSpeed = "1024";
		String downSpeed = "1024";
		
		//This block takes the SNMP values submitted with the form
		if("snmp".equals(submitAction)){
			String comm = request.getParameter("snmpComm");
			// A missing community makes decode throw, so the catch below also marks that
			// submission invalid.
			boolean snmpValid = comm != null;
			try{
				community = URLDecoder.decode(comm, "UTF-8");
			} catch(Exception e){
				e.printStackTrace();
				snmpValid = false;
			}
			port = request.getParameter("snmpPort");
			int portNum = 0;
			try{
				// A missing or non-numeric port, e.g. "16a", leaves portNum at 0 and marks the
				// submission invalid. Nothing then reaches the thread, and snmpResult stays unset.
				portNum = Integer.parseInt(port);
			} catch(NumberFormatException e){
				snmpValid = false;
			}
			// With device IP "0" the thread is switched to multiple-query mode and updateSNMPInfo
			// is skipped. For any other IP, the new community and port are also stored for the
			// device.
			if(snmpValid && "0".equals(devIP)){
				snmpThread.setSNMPQueryParameters(devIP, devId, community, portNum);
				snmpThread.setMultipleQueryParam(true);
			}
			else if(snmpValid){
				snmpThread.setSNMPQueryParameters(devIP, devId, community, portNum);
				snmpThread.updateSNMPInfo(community, port, devId);
			}
			if(snmpValid){
				// Parameters are always set before startSNMPThread, and the thread starts only for
				// a valid submission.
				snmpThread.startSNMPThread();
				request.setAttribute("snmpResult", "success");
			}
		}
		
		//Same block as above but for speed
		else if("speed".equals(submitAction)){
			upSpeed = request.getParameter("upSpeed");
			downSpeed = request.getParameter("downSpeed");
			try{
				// updateInterfaceSpeed replaces zero speeds with 1024. A missing or non-numeric
				// speed makes it throw, so speedResult stays unset.
				updateInterfaceSpeed(devId, ifName, upSpeed, downSpeed);
				request.setAttribute("speedResult", "success");
			}catch(RuntimeException e){
				//The speed was not saved, so no success is reported
			}
		}
		
		//For interface
		else if("interface".equals(submitAction)){
			upSpeed = request.getParameter("upSpeed");
			downSpeed = request.getParameter("downSpeed");
			ifIP = request.getParameter("ifIP");
			ifMask = request.getParameter("ifMask");
			// The form below shows the submitted values, not values read back after this update.
			FACacheManager.getInstance().updateInterfaceDetails(resName,devId,ifName,upSpeed,downSpeed,ifIP,ifMask);
			
			//Disable and re-enable the device's profiles
			DeviceManager dman = DeviceManager.getInstance();
			// new Long throws NumberFormatException on a missing or non-numeric deviceId, and
			// perform does not catch it; the calls run with true first, then false.
			dman.disableProfile(new Long(devId),true);
			dman.disableProfile(new Long(devId),false);
			
			String arr[] = populateDBValues(devId, ifName);
			// Index 4 of the lookup is IF_DISPLAY. The attribute is null when no row matches or
			// the lookup fails.
			request.setAttribute("displayIfName", arr != null ? arr[4] : null);
			
			request.setAttribute("ifResult", "success");
		}
		
		//This block reads the stored values to show them in the form
		else{
			String dbValues[] = populateDBValues(devId,ifName);
			if(dbValues != null){
				upSpeed = dbValues[0];
				downSpeed = dbValues[1];
				ifIP = dbValues[2];
				ifMask = dbValues[3];
			}
			String dbValues1[] = populateSNMPCommPort(devId,community,port);
			if(dbValues1 != null){
				community = dbValues1[0];
				port = dbValues1[1];
			}
			// For device IP "0" the community and port fields are blanked even when a stored row
			// exists.
			if("0".equals(devIP)){
				community = "";
				port = "";
			}
		}
		//the values are set in the form bean
		snmpForm.set("snmpIP",devIP);
		snmpForm.set("snmpComm",community);
		snmpForm.set("snmpPort",port+"");
		snmpForm.set("upSpeed",upSpeed);
		snmpForm.set("downSpeed",downSpeed);
		snmpForm.set("ifIP",ifIP);
		snmpForm.set("ifMask",ifMask);
		request.setAttribute("devId",devId);
		request.setAttribute("resName",resName);
		request.setAttribute("disName",disName);
		request.setAttribute("iName",ifName);
		request.setAttribute("devIP",devIP);
		request.setAttribute("view",view);
		request.setAttribute("radioAction", radioAction);
		// Every branch forwards to "success", so the view tells outcomes apart by the snmpResult,
		// speedResult and ifResult attributes.
		return mapping.findForward("success");
	}
	
	//This method does the task: obtaining values for the interface
	//of device
	private String [] populateDBValues(String devId,String ifName){
		// Holds up speed, down speed, IP, netmask and display name at indexes 0 to 4. The method
		// returns null when no InterfaceInfo row matches both device id and interface name, or
		// when any step throws, e.g. for a non-numeric devId.
		String dbValues[] = new String[5];
		try{
			SelectQuery sql = new SelectQueryImpl(new Table("InterfaceInfo"));
			Column col = new Column("InterfaceInfo", "*");
			sql.addSelectColumn(col);
			Criteria crt1 = new Criteria(new Column("InterfaceInfo","RID"),new Long(devId),QueryConstants.EQUAL);
			Criteria crt2 = new Criteria(new Column("InterfaceInfo","IF_NAME"),ifName,QueryConstants.EQUAL);
			sql.setCriteria(crt1.and(crt2));
			DataObject doo = DataAccess.get(sql);
			if(!doo.containsTable("InterfaceInfo")){
				return null;
			}
			Row interRow = doo.getFirstRow("InterfaceInfo");
			// Float columns become text, so a stored 1024 reads back as "1024.0".
			dbValues[0] = ((Float)interRow.get("IF_UPLINK_SPEED"))+"";
			dbValues[1] = ((Float)interRow.get("IF_DOWNLINK_SPEED"))+"";
			dbValues[2] = (String)interRow.get("IF_IP");
			dbValues[3] = (String)interRow.get("IF_NETMASK");
			dbValues[4] = (String)interRow.get("IF_DISPLAY");
			return dbValues;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	//This method obtains the stored SNMP community and port
	//of the device
	private String[] populateSNMPCommPort(String devId,String community,String port){
		// Holds the community at index 0 and the port at index 1. The method returns null when the
		// device has no SnmpInfo row or the query throws.
		String dbValues[] = new String[2];
		try{
			SelectQuery select = new SelectQueryImpl(new Table("SnmpInfo"));
			select.addSelectColumn(new Column("SnmpInfo","*"));
			Criteria crit = new Criteria(new Column("SnmpInfo","RID"),new Long(devId),QueryConstants.EQUAL);
			select.setCriteria(crit);
			DataObject doo = DataAccess.get(select);
			if(!doo.containsTable("SnmpInfo")){
				return null;
			}
			Row rRow = doo.getRow("SnmpInfo");
			dbValues[0] = (String)rRow.get("SNMP_COMMUNITY");
			// The port column is a Long, so 161 becomes "161" with no decimal part.
			dbValues[1] = ((Long)rRow.get("SNMP_PORT"))+"";
			return dbValues;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	//This method updates the values in the DB
	private void updateInterfaceSpeed(String devId,String ifName,String upSpeed,String downSpeed){
		try{
			UpdateQuery query = new UpdateQueryImpl("InterfaceInfo");
			Criteria crt1 =	 new Criteria(new Column("InterfaceInfo","RID"),new Long(devId),QueryConstants.EQUAL);
			Criteria crt2 =  new Criteria(new Column("InterfaceInfo","IF_NAME"),ifName, QueryConstants.EQUAL);
			query.setCriteria(crt1.and(crt2));
			Float uplinkSpeed = new Float(upSpeed);
			// A zero speed is stored as 1024, e.g. upSpeed "0" becomes 1024.0. Any other parsed
			// value, negatives included, is stored as given.
			if(uplinkSpeed.floatValue() == 0)
				uplinkSpeed = 1024.0f;
			Float downlinkSpeed = new Float(downSpeed);
			if(downlinkSpeed.floatValue() == 0)
				downlinkSpeed = 1024.0f;
			query.setUpdateColumn("IF_UPLINK_SPEED",uplinkSpeed);
			query.setUpdateColumn("IF_DOWNLINK_SPEED",downlinkSpeed);
			DataAccess.update(query);
		}catch(Exception e){
			e.printStackTrace();
			// Rethrown unchecked so the caller in perform can skip reporting success.
			throw new RuntimeException(e);
		}
	}
}
