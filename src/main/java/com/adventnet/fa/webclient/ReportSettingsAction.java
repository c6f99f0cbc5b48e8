/*
 * Serves a Struts form that manages per-device report collection profiles, and the "action"
 * request parameter picks the operation: build the add or edit form, delete a profile, flip its
 * enabled flag, test SNMP reachability, or save settings. Writes go to the FAReportSettings,
 * SnmpInfo and SnmpV3 tables through DataAccess first, and only then is the in-memory
 * DeviceManager told the same change. "reloadForm", a failing "test" and "save" write or end the
 * response themselves and return null. A fully passing "test" falls through into "save" using the
 * same request parameters.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.fa.server.dataCollection.Profile;
import com.adventnet.fa.server.dataCollection.Report;
import com.adventnet.fa.server.dataCollection.SnmpFetcher;
import com.adventnet.fa.server.dataCollection.SnmpReport;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.snmp.beans.SnmpTarget;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.ResponseUtils;

public class ReportSettingsAction extends Action 
{
	/**
	 * authProtoId and authProtocols are index-aligned lists: the constructor pairs id 20 with
	 * "--", 21 with "MD5" and 22 with "SHA"; encProtoId and encProtocols are paired the same way.
	 * Every request this action instance serves shares these lists.
	 */
	List<Integer> authProtoId = new ArrayList<Integer>();
	List<String> authProtocols = new ArrayList<String>();
	List<Integer> encProtoId = new ArrayList<Integer>();
	List<String> encProtocols = new ArrayList<String>();
	/**
	 * Interval choices in minutes; execute builds a localized label for each one in the same
	 * order.
	 */
	List<Long> intervalMins = new ArrayList<Long>();
	Map<Integer, String> authProtoMap = new LinkedHashMap<Integer, String>();
	Map<Integer, String> privProtoMap = new LinkedHashMap<Integer, String>();
	
	/**
	 * Fills the choice lists and maps once, when the action instance is created.
	 */
	public ReportSettingsAction()
	{
		authProtoId.add(20);
		authProtoId.add(21);
		authProtoId.add(22);
		authProtocols.add("--");
		authProtocols.add("MD5");
		authProtocols.add("SHA");
		
		encProtoId.add(51);
		encProtoId.add(50);
		encProtoId.add(49);
		encProtocols.add("--");
		encProtocols.add("DES");
		encProtocols.add("AES");
		
		intervalMins.add(1L);
		intervalMins.add(5L);
		intervalMins.add(10L);
		
		authProtoMap.put(20, "--");
		authProtoMap.put(21, "MD5");
		authProtoMap.put(22, "SHA");
		
		privProtoMap.put(51, "--");
		privProtoMap.put(50, "MD5");
		privProtoMap.put(49, "SHA");
	}
	
	/**
	 * Dispatches on "action". Mutating actions return early. The default path, reached after
	 * "addNew", "edit" or no action, fills form lists and request attributes and forwards to
	 * "loadForm".
	 */
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
		DeviceManager dman = DeviceManager.getInstance();
		DynaActionForm daf = (DynaActionForm) form;
		ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());		
		String action = request.getParameter("action");
		// reloadForm writes an HTML fragment straight to the response, so null is returned and
		// Struts forwards nowhere.
		if("reloadForm".equals(action))
		{
			try 
			{
				reloadForm(request, response, daf, dman, bundle);
			}
			catch (IOException ioe) 
			{
				ioe.printStackTrace();
			}
			return null;
		}
		if("addNew".equals(action))
		{
			populateResDetails(daf, request, dman);			
		}
		else if("edit".equals(action))
		{
			populateFormElements(daf, request, dman);
		}
		else if("delete".equals(action))
		{
			// Database rows are deleted before the manager entry; if the delete throws, the
			// exception is rethrown and dman.deleteProfile is never reached.
			Long rid = new Long(request.getParameter("rid"));
			try 
			{
				deleteProfileInDB(rid);
			}
			catch (DataAccessException dae) 
			{
				dae.printStackTrace();
				throw dae;
			}
			dman.deleteProfile(rid); 
			return mapping.findForward("success"); 
		}
		else if("ed".equals(action)) 
		{
			// The request carries the current state, and the database receives its inverse:
			// enabled=true writes ENABLED=false. dman.disableProfile is given the original value.
			// A database failure is only logged, and the manager is still updated.
			Long rid = new Long(request.getParameter("rid"));
			boolean enabled = Boolean.valueOf(request.getParameter("enabled"));
			boolean todo = !enabled;
			try 
			{
				disableProfileInDB(rid, todo);
			}
			catch (DataAccessException dae) 
			{
				dae.printStackTrace();
			}
			dman.disableProfile(rid, enabled);
			return mapping.findForward("success");
		}
		else if("test".equals(action))
		{
			// dispName carries the primary resource id as a number, and any checked matching
			// devices are added to it; the Set drops duplicates.
			String[] matchingRids = request.getParameterValues("matchingRids");
			Long rid = new Long(request.getParameter("dispName"));
			Set<Long> rids = new HashSet<Long>();
			rids.add(rid);
			if(matchingRids != null)
			{
				for (String ridStr : matchingRids) 
				{
					rid = new Long(ridStr);
					rids.add(rid);
				}
			}
			String comm = request.getParameter("community");
			Integer port = new Integer(request.getParameter("port"));
			LaCacheManager lcm = LaCacheManager.getInstance();
			FACacheManager fcm = FACacheManager.getInstance();
			String failedResources = "";
			String successResources = "";
			String msg;
			String failedRids = "";
			for (Long temp : rids) 
			{
				// The IP is found by resolving the rid to its resource name and then that name to
				// an IP in the cache.
				String remoteHost = lcm.getResourceIp(lcm.getResourceName(temp)+"");
				Map v3Map = getSnmpV3Map(request);
				boolean success = SnmpFetcher.testNow(remoteHost, port, comm, v3Map);  
				String dispName = fcm.getDisplayName(temp);
				if(success)
					successResources += dispName + ",";
				else
				{
					failedResources += dispName + ",";
					failedRids += "|"+temp;
				}
			}
			
			// Reply format, traced: rid 5 ("A") fails and rid 7 ("B") passes. That gives "A," and
			// "B,", and failedRids goes "|5" to "5" to "~,5", so the reply is "A,$,B,~,5". If only
			// rid 5 were tested, the reply would be "A,*,~,5".
			if(!"".equals(failedResources))
			{
				failedRids = failedRids.substring(1,failedRids.length());
				failedRids = "~,"+failedRids;
				if("".equals(successResources))
					failedResources += "*,"; 
				else  
					successResources = "$," + successResources;
				
				msg = failedResources + successResources + failedRids;
				try 
				{
					PrintWriter out = response.getWriter();
					out.println(msg);
				}
				catch (IOException ioe) 
				{
					ioe.printStackTrace();
				}
				return null;
			}
			// Every device passed, so execution continues into the save block below.
			action = "save";
		}
		if("save".equalsIgnoreCase(action))
		{
			String temp = ""; 
			// When the client asks to leave out failed devices, failedRids is split on '|' into
			// Long ids; for example "5|9" gives {5, 9}. A non-numeric piece throws
			// NumberFormatException.
			if("true".equalsIgnoreCase(request.getParameter("excludeFailedRids"))) 
				temp = request.getParameter("failedRids").trim();
			Set<Long> failedRids = new HashSet<Long>();
			if(!"".equals(temp))
			{
				String[] fRids = temp.split("\\|");
				for (String rid : fRids) 
				{
					failedRids.add(Long.valueOf(rid));
				}
			}
			String[] matchingRids = request.getParameterValues("matchingRids");
			Long rid = new Long(request.getParameter("dispName"));
			Set<Long> rids = new HashSet<Long>();
			rids.add(rid);
			// Stays true only if none of the selected resources already had a profile; the value
			// is passed on to dman.updateProfiles.
			boolean isFirstTime = true;
			try 
			{
				// Save replaces settings rather than merging them. Each selected rid that has a
				// profile loses its old rows here, including rids that are later dropped as
				// failed.
				if(dman.isProfileExist(rid))
				{
					deleteProfileInDB(rid);
					isFirstTime = false;
				}
				if(matchingRids != null)
				{
					for (String ridStr : matchingRids) 
					{
						rid = new Long(ridStr);
						rids.add(rid);
						if(dman.isProfileExist(rid))
						{
							deleteProfileInDB(rid);
							isFirstTime = false;
						}
					}
				}
				// Failed rids are removed after the deletes, so they end with no settings rows,
				// and they are not passed to delSnmpInfo, storeInDB or updateProfiles.
				rids.removeAll(failedRids);
				// Clears SnmpInfo for the remaining rids before storeInDB adds fresh rows.
				delSnmpInfo(rids);
			}
			catch (DataAccessException dae) 
			{
				System.out.println("Unable to delete existing Profile from Database");
				dae.printStackTrace();
				throw dae;
			}
			// Store failures are only logged, and the manager is skipped; either way the response
			// body is left empty.
			try {
				storeInDB(daf, request, rids);
				dman.updateProfiles(rids, isFirstTime);
			}
			catch (DataAccessException dae) {
				dae.printStackTrace();
			}
			return null;
		}
		// vendor may be "vendor$community$port" as built by populateResDetails; the helpers keep
		// only the text before the first '$'.
		String vendor = (String) daf.get("vendor");
		String version = (String) daf.get("version");
		List<Long> allRids = (ArrayList<Long>) daf.get("allRids");
		Map<LabelValueBean, Set> temp = getRbbgsAndProto(request, vendor, daf, dman, bundle, version);
		Collection<LabelValueBean> matchingRbbgs = temp.keySet();
		request.setAttribute("matchingRbbgs", matchingRbbgs);	
		// Each report's protocol set is exposed under the report's name, which is also the select
		// name that storeInDB reads back.
		for(LabelValueBean lb: matchingRbbgs) 
			request.setAttribute(lb.getValue(), temp.get(lb).toArray());

		String strMin = bundle.getString("ReportSettings.minute");
		String strMins = bundle.getString("ReportSettings.minutes");
		List<String> intervals = new ArrayList<String>();
		// 1 becomes "1 " plus ReportSettings.minute; 5 and 10 use ReportSettings.minutes.
		for(Long mins: intervalMins)
		{
			if(mins != 1)
				intervals.add(mins+" "+strMins);
			else 
				intervals.add(mins+" "+strMin);
		}
		daf.set("intervalMins",intervalMins);
		daf.set("intervals", intervals);
		daf.set("authProtoId", authProtoId);
		daf.set("authProtocols",authProtocols);
		daf.set("encProtoId", encProtoId);
		daf.set("encProtocols",encProtocols);
		Long userID = (Long) request.getSession().getAttribute("USER_ID");
		long[] userAssignedRids = FwUtil.getUserCompleteDeviceArray(userID);
		Collection<LabelValueBean>  matchingRids = new ArrayList<LabelValueBean>();
		// Matching devices are looked up against the first rid only; with no rids the list stays
		// empty.
		if(allRids != null && allRids.size() > 0)
			matchingRids = getMatchingDevices(allRids.get(0), vendor, dman, userAssignedRids);
		request.setAttribute("matchingRids", matchingRids);
		// Resets the posted selection to a single empty value, so no matching-device box comes
		// back checked.
		daf.set("matchingRids", new String[]{""});
		return mapping.findForward("loadForm");
    }
	
	/**
	 * Emits an outer table with one row per report, made of a checkbox and a protocol select. If
	 * other devices match, a "$$$" line follows, then an inner table of device checkboxes whose
	 * labels are HTML-escaped by ResponseUtils.filter.
	 */
	private void reloadForm(HttpServletRequest request, HttpServletResponse response, DynaActionForm daf, DeviceManager dman, ResourceBundle bundle) throws IOException
	{
		Long rid = new Long(request.getParameter("rid"));
		String vendor = request.getParameter("vendor");
		String version = request.getParameter("version");
		PrintWriter out;
		out = response.getWriter(); 
		out.println("<table cellspacing='0' cellpadding='0' class='cellpadding1' border='0' width='100%'>");
			Map<LabelValueBean, Set> temp = getRbbgsAndProto(request, vendor, daf, dman, bundle, version);
			Collection<LabelValueBean> matchingRbbgs = temp.keySet();
			for(LabelValueBean lb: matchingRbbgs)
			{ 
				out.println("<tr class='rowDivider'><td>");
				out.println("<input type='checkbox' name='selectedRbbgs' onClick='showInterval()' style='vertical-align:middle' value='"+ lb.getValue() +"'/> "+ lb.getLabel() + "<br>");			
				out.println("</td><td>");
				out.println("<select style='width:70px;' name='"+lb.getValue()+"'>");
				Set<String> protocols = temp.get(lb);
				for (String str : protocols)
				{
					out.println("<option value='"+str+"'>"+str+"</option>");
				}
				out.println("</select></td></tr>");
			}
			Long userID =(Long) request.getSession().getAttribute("USER_ID");
			long[] userAssignedRids = FwUtil.getUserCompleteDeviceArray(userID);
			Collection<LabelValueBean> matchingRids = getMatchingDevices(rid, vendor, dman, userAssignedRids);
			if(matchingRids.size()>0)
			{
				out.println("$$$");
				out.println("<table width='100%' cellspacing='0' cellpadding='3' border='0'>");
			}
			for(LabelValueBean lb: matchingRids)
			{
				out.println("<tr class='rowDivider'> <td nowrap=''>");
				out.println("<input type='checkbox' name='matchingRids' onclick='trySelectAll()' style='vertical-align: middle;' value='"+lb.getValue()+"'/> "+ResponseUtils.filter(lb.getLabel()));
				out.println("</td></tr>");
			}	
			if(matchingRids.size()>0)
				out.println("</table>");
		out.println("</table>");
		
	}
	
	/**
	 * Lists resources for a new profile: type "Firewall", no profile in the manager yet, visible
	 * to the user and not on the vDOM list. The LEFT_JOIN keeps resources that have no SnmpInfo
	 * row.
	 */
	private void populateResDetails(DynaActionForm daf, HttpServletRequest request, DeviceManager dman)
	{
		Set<Long> rids = dman.getAllRids();
		long[] temp = new long[rids.size()];
		int i = 0;
		for(Long rid: rids)
		{
			temp[i++] = rid;
		}		
		SelectQueryImpl sel = new SelectQueryImpl(new Table("Resources"));
		sel.addSelectColumn(new Column("Resources", "*"));
		sel.addSelectColumn(new Column("SnmpInfo", "*"));
		Join snmpInfoJoin = new Join("Resources","SnmpInfo",new String[]{"RESOURCEID"},new String[]{"RID"},Join.LEFT_JOIN);
		sel.addJoin(snmpInfoJoin);
		Long userID =(Long) request.getSession().getAttribute("USER_ID");
		// A null array from FwUtil adds no per-user resource-id restriction.
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
        Criteria excludeProxyCrit = new Criteria(new Column("Resources", "RESOURCETYPE"),"Firewall", QueryConstants.EQUAL);
        Criteria finalCrit = null;
		if(rIDs != null)
		{
			Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"),rIDs, QueryConstants.IN);
			finalCrit = excludeProxyCrit.and(assignedResources);
		}		
        else
        	 finalCrit = excludeProxyCrit;
        // Any vDOM device IPs are excluded by address, and the JSP is flagged through
        // "vdomMsgStyle".
        List vdomList = FAServerUtil.getVdomDevicesList();
		if(vdomList.size() > 0)
        {
        	Criteria excludeVdomDevCrit = new Criteria(new Column("Resources", "IPADDRESS"),vdomList.toArray(),QueryConstants.NOT_IN);
        	finalCrit = finalCrit.and(excludeVdomDevCrit);
    		request.setAttribute("vdomMsgStyle", "true");
        }
        // The NOT_IN on existing profile ids is added only when at least one profile exists, so
        // the criteria never carries an empty list.
        if(temp.length > 0)
        {
        	Criteria excludeRes = new Criteria(new Column("Resources", "RESOURCEID"),temp, QueryConstants.NOT_IN);
        	sel.setCriteria(excludeRes.and(finalCrit));
        }
		else
			sel.setCriteria(finalCrit);
		try
		{
			List<String> allDispNames = new ArrayList<String>();
			List<String> allIPs = new ArrayList<String>();
			List<Long> allRids =  new ArrayList<Long>();
			List<String> allVendors =  new ArrayList<String>();
			DataObject obj = DataAccess.get(sel);
			if(!obj.isEmpty())
			{
				String vendor;
				String comm;
				Long port;
				Row row;
				Iterator<Row> iter = obj.getRows("Resources");
				while(iter.hasNext())
				{
					row = iter.next();
					allDispNames.add((String) row.get("DISPLAYNAME"));
					allIPs.add((String) row.get("IPADDRESS"));
					allRids.add((Long) row.get("RESOURCEID"));
					vendor = (String) row.get("VENDOR_TYPE");
					// With SnmpInfo present, the vendor entry becomes vendor$community$port, such
					// as "vendor$public$161", so the page can pre-fill SNMP fields per device.
					Row snmpInfo = obj.getRow("SnmpInfo", row);
					if(snmpInfo != null)
					{
						comm = (String) snmpInfo.get("SNMP_COMMUNITY");
						port = (Long) snmpInfo.get("SNMP_PORT");
						vendor = vendor+"$"+comm+"$"+port;						
					}
					allVendors.add(vendor);
				}
				// The first row's values become the form's current selection, and the full lists
				// back the device choice. With no rows, only selectedRbbgs and version are set.
				daf.set("allRids", allRids);
				daf.set("dispName", allDispNames.get(0));
				daf.set("allDispNames", allDispNames);
				daf.set("ip", allIPs.get(0));
				daf.set("allIPs",allIPs);
				daf.set("firewallIP", allIPs.get(0));			
				daf.set("vendor", allVendors.get(0));
				daf.set("allVendors", allVendors);
			}
			daf.set("selectedRbbgs", new String[0]);
			daf.set("version", "v2");
		}
		catch (DataAccessException exp)
		{
			System.out.println("Exception while fetching details in Resources table");
			exp.printStackTrace();
		}
	}
	
	/**
	 * Builds single-element lists from request parameters so the edit form has the same shape as
	 * addNew, then loads the live SNMP settings.
	 */
	private void populateFormElements(DynaActionForm daf, HttpServletRequest request, DeviceManager dman)
	{
		String vendor = request.getParameter("vendor");
		Long rid = new Long(request.getParameter("rid"));
		List<Long> allRids = new ArrayList<Long>();
		allRids.add(rid);
		String str = request.getParameter("dispName");
		List<String> dispName = new ArrayList<String>();
		dispName.add(str);
		String ip = request.getParameter("ip");
		List<String> allIPs = new ArrayList<String>();
		allIPs.add(ip);
		daf.set("allRids", allRids);
		daf.set("dispName", dispName.get(0));
		daf.set("allDispNames", dispName);
		daf.set("firewallIP", allIPs.get(0));
		daf.set("ip", allIPs.get(0));
		daf.set("allIPs",allIPs);
		daf.set("vendor", vendor);
		List<String> temp = new ArrayList<String>();
		temp.add(vendor);
		daf.set("allVendors", temp);
		showDataFetcher(daf, dman, rid);
	}
	
	private void showDataFetcher(DynaActionForm daf, DeviceManager dman, Long rid) 
	{
		// Fetchers are keyed by rid plus "-snmp", so rid 12 looks up "12-snmp". Without a fetcher,
		// the SNMP fields are left as they were.
		SnmpFetcher sf = (SnmpFetcher)dman.getFetcher(rid+"-snmp");
		if(sf != null)
		{
			SnmpTarget target = sf.getTarget();
			daf.set("community", target.getCommunity());
			daf.set("port", target.getTargetPort());
			int version = target.getSnmpVersion();
			// Target version 1 is shown as "v2", and 3 as "v3" together with its credentials; any
			// other value is shown as "v1".
			switch (version) 
			{
				case 1: 
					daf.set("version", "v2");
					break;
				case 3: 
					daf.set("version", "v3");
					daf.set("userName", target.getPrincipal());
					daf.set("ctxName", target.getContextName());
					daf.set("authProto", target.getAuthProtocol());
					daf.set("authPwd", target.getAuthPassword());
					daf.set("encProto", target.getPrivProtocol());
					daf.set("encPwd", target.getPrivPassword());
					break;
				default: daf.set("version", "v1");
			}
		}
	}
	
	/**
	 * Returns an ordered map from each report of the vendor's default profile, labelled through
	 * "ReportSettings."+name, to its allowed protocols. Mode "dc" gets telnet and ssh, "snmp" gets
	 * snmp, and other modes get an empty set. A null vendor gives an empty map.
	 */
	private Map<LabelValueBean, Set> getRbbgsAndProto(HttpServletRequest request, String vendor, DynaActionForm daf, DeviceManager dman, ResourceBundle bundle, String version)
	{
		if(vendor == null)
			return new LinkedHashMap<LabelValueBean, Set>();
		int index = vendor.indexOf("$");
		if(index != -1) 
			vendor = vendor.substring(0, index); 
		String action = request.getParameter("action");
		Set<Report> reports = new LinkedHashSet<Report>();
		// On edit, also preselects the profile's current reports and its LiveReports interval; the
		// interval stays 5 when LiveReports is absent.
		if("edit".equals(action))
		{
			String rid = request.getParameter("rid");
			Profile resProf = dman.getProfile(new Long(rid));
			reports = resProf.getReports();
			String repNames[] = new String[reports.size()];
			int i = 0;
			int interval = 5;
			for(Report rep: reports)
			{
				repNames[i] = rep.getName();
				if("LiveReports".equals(repNames[i]))
					interval = rep.getInterval();
				i++;
			}
			daf.set("selectedRbbgs",repNames);
			daf.set("interval",interval);
		}
		Map<LabelValueBean, Set> temp = new LinkedHashMap<LabelValueBean, Set>();
		Profile defaultProf = DeviceConfig.getDefaultProfile(vendor);
		Set<Report> defaultReports = defaultProf.getReports();
		for(Report rep: defaultReports)
		{
			String rbbgName = bundle.getString("ReportSettings."+rep.getName());
			LabelValueBean lb = new LabelValueBean(rbbgName, rep.getName());
			String mode = rep.getMode();
			Set<String> proto = temp.get(lb);
			if(proto == null)
				proto = new LinkedHashSet<String>();
			if(mode.equals("dc"))
			{
				proto.add("telnet");
				proto.add("ssh");
			}
			else if(mode.equals("snmp"))
			{
				proto.add(mode);
				int deviceVersion = DeviceConfig.getVersion(version);
				// The continue skips put, so an SNMP report needing a newer version than the
				// chosen one is left off the form entirely.
				if(deviceVersion < ((SnmpReport)rep).getVersion())
					continue;
			}
			temp.put(lb, proto);
		}
		return temp;
	}
	
	/**
	 * Finds other resources of the same vendor that have no profile yet. The array has one extra
	 * slot for rid itself: profiles {3, 4} and rid 9 give NOT IN {3, 4, 9}. On a query error,
	 * whatever was collected is returned.
	 */
	private Collection<LabelValueBean> getMatchingDevices(Long rid, String vendor, DeviceManager dman,long[] userAssignedRids)
	{
		int index = vendor.indexOf("$");
		if(index != -1) 
			vendor = vendor.substring(0, index);				
		Collection<LabelValueBean>  matchingRids = new ArrayList<LabelValueBean>();
		Set<Long> rids = dman.getAllRids();
		long[] temp = new long[rids.size()+1];
		int i = 0;
		for(Long resId: rids){
			temp[i++] = resId;
		}
		temp[i] = rid;
		try
		{
			SelectQueryImpl sel = new SelectQueryImpl(new Table("Resources"));
			sel.addSelectColumn(new Column("Resources", "*"));
			Criteria excludeRes = new Criteria(new Column("Resources", "RESOURCEID"),temp, QueryConstants.NOT_IN);
			Criteria includeVendor = new Criteria(new Column("Resources", "VENDOR_TYPE"),vendor,QueryConstants.EQUAL);
			Criteria finalCrit = excludeRes.and(includeVendor);
			if(userAssignedRids != null)
			{
				Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"),userAssignedRids, QueryConstants.IN); 
				finalCrit = finalCrit.and(assignedResources);
			}
			List vdomList = FAServerUtil.getVdomDevicesList();
			if(vdomList.size() > 0)
            {
            	Criteria excludeVdomDevCrit = new Criteria(new Column("Resources", "IPADDRESS"),vdomList.toArray(),QueryConstants.NOT_IN);
            	finalCrit = finalCrit.and(excludeVdomDevCrit);
            }
			sel.setCriteria(finalCrit);
			
			DataObject resourceObj = DataAccess.get(sel);
			Iterator<Row> iter = resourceObj.getRows("Resources");
			Row row2;
			while(iter.hasNext())
			{
				row2 = iter.next();
				// The value is RESOURCEID as text, and test and save parse it back with new Long.
				matchingRids.add(new LabelValueBean(row2.get("DISPLAYNAME").toString(),row2.get("RESOURCEID").toString()));
			} 
		}
		catch (DataAccessException exp)
		{
			System.out.println("Exception while fetching details in Resources table");
			exp.printStackTrace();
		}
		
		return matchingRids;
	}
	
	/**
	 * Removes the SnmpInfo and FAReportSettings rows for one rid.
	 */
	private void deleteProfileInDB(Long rid) throws DataAccessException
	{
		Criteria crt = new Criteria(new Column("SnmpInfo", "RID"), rid, QueryConstants.EQUAL);
		DataAccess.delete("SnmpInfo", crt); 
		crt = new Criteria(new Column("FAReportSettings", "RID"), rid, QueryConstants.EQUAL);
		DataAccess.delete("FAReportSettings", crt);
	}
	
	private void disableProfileInDB(Long rid, boolean todo) throws DataAccessException
	{
		UpdateQueryImpl uq = new UpdateQueryImpl("FAReportSettings");
		Criteria crit = new Criteria(new Column("FAReportSettings","RID"), rid, QueryConstants.EQUAL);
		uq.setCriteria(crit);
		uq.setUpdateColumn("ENABLED", todo);
		DataAccess.update(uq);
	}
	
	/**
	 * Unboxes the ids into a long[] for the IN criteria.
	 */
	private void delSnmpInfo(Set<Long> temp) throws DataAccessException
	{
		long[] rids = new long[temp.size()];
		int i = 0;
		for(long l: temp)
			rids[i++] = l;
		Criteria crt = new Criteria(new Column("SnmpInfo", "RID"), rids, QueryConstants.IN);
		DataAccess.delete("SnmpInfo", crt);
	}
	
	/**
	 * Writes one FAReportSettings row per (selected report, rid), using the first rid as the
	 * template, and adds all rows in a single DataAccess.add. Nothing is written when rids is
	 * empty or no report is selected.
	 */
	private void storeInDB(DynaActionForm daf, HttpServletRequest request, Set<Long> rids) throws DataAccessException
	{
		if(rids.isEmpty())
			return;
		Iterator<Long> iter = rids.iterator();
		Long rid = iter.next();
		DataObject dObj = DataAccess.constructDataObject();
		// Parsed before the report check, so "interval" must be numeric even when LiveReports is
		// not chosen.
		Long interval = new Long(request.getParameter("interval"));
		String [] rbbgs = request.getParameterValues("selectedRbbgs");
		if(rbbgs == null)
			return;
		boolean snmpInfo = false;
		for (String rbbg : rbbgs) 
		{
			Long rbbgId = DeviceConfig.getRbbgId(rbbg);
			// Each report's protocol is posted under the report's own name, matching the select
			// built by reloadForm.
			String proto = request.getParameter(rbbg);
			Long snmp_id = null;
			Long dc_id = null;
			if("snmp".equals(proto))
			{
				snmpInfo = true;
				snmp_id = rid;
			}
			else if("telnet".equals(proto) || "ssh".equals(proto)) 
			{
				// telnet and ssh reports link to the device profile id posted as
				// associatedDeviceProfileName; when it is absent, DIPID stays null.
				String temp = request.getParameter("associatedDeviceProfileName");
				if(temp != null)
					dc_id = new Long(temp);
			}
			Row reportSet = new Row("FAReportSettings");
			reportSet.set("RID", rid);
			reportSet.set("RBBGID", rbbgId);
			if("LiveReports".equals(rbbg))
				reportSet.set("TIME_INTERVAL", interval);
			reportSet.set("SNMPID", snmp_id);
			reportSet.set("DIPID", dc_id);
			dObj.addRow(reportSet);
			// A fresh iterator skips the first rid, which already has the template row; each clone
			// points RID, and SNMPID when set, at its own rid.
			iter = rids.iterator();
			iter.next();
			while(iter.hasNext())
			{
				Long l = iter.next();
				Row r = (Row)reportSet.clone();
				r.set("RID", l);
				r.set("SNMPID", snmp_id == null ? null : l);
				dObj.addRow(r);
			}
		}
		// When any report uses snmp, each rid gets an SnmpInfo row, plus an SnmpV3 row for v3,
		// keyed by the same rid used as SNMPID above.
		if(snmpInfo)
		{
			iter = rids.iterator();
			rid = iter.next();
			String community = request.getParameter("community");
			Long port = new Long(request.getParameter("port"));
			Row snmpRow = new Row("SnmpInfo");
			snmpRow.set("RID", rid);
			snmpRow.set("SNMP_COMMUNITY", community);
			snmpRow.set("SNMP_PORT", port);
			int version = DeviceConfig.getVersion(request.getParameter("version"));
			snmpRow.set("VERSION", version);
			dObj.addRow(snmpRow);
			Row snmpv3Row = null;
			if(version == DeviceConfig.getVersion("v3"))
			{
				snmpv3Row = new Row("SnmpV3");
				snmpv3Row.set("SNMPID", rid);
				snmpv3Row.set("UNAME", request.getParameter("userName"));
				String ctxName = request.getParameter("ctxName");
				if(!(ctxName == null || "".equals(ctxName)))
					snmpv3Row.set("CONTEXT_NAME", ctxName);
				Integer authProto =  Integer.parseInt(request.getParameter("authProto"));
				snmpv3Row.set("AUTH_PROTOCOL", authProto);
				// 20 means no authentication protocol
				if(authProto != 20)
					snmpv3Row.set("AUTH_PASSWORD", request.getParameter("authPwd"));
				Integer encProto =  Integer.parseInt(request.getParameter("encProto"));
				snmpv3Row.set("ENCRYPT_PROTOCOL", encProto);
				// 51 means no encryption protocol
				if(encProto != 51)
					snmpv3Row.set("ENCRYPT_PASSWORD", request.getParameter("encPwd"));
				dObj.addRow(snmpv3Row);
			}
			// iter already sits past the first rid, so the clones cover only the remaining rids.
			while(iter.hasNext())
			{
				Long temp = iter.next();
				Row r = (Row)snmpRow.clone();
				r.set("RID", temp);
				dObj.addRow(r);
				if(snmpv3Row != null)
				{
					r = (Row)snmpv3Row.clone();
					r.set("SNMPID", temp);
					dObj.addRow(r);
				}
			}
		}
		DataAccess.add(dObj);
	}
	
	/**
	 * Tests each rid through dman.testConnection(rid, 1). Failures for A and B build ",A,B", which
	 * is trimmed to "A,B"; the result is empty when all pass.
	 */
	private String testNow(HttpServletResponse response,Set<Long> rids,DeviceManager dman, ResourceBundle bundle)
	{
		String err="";
		for(Long rid : rids) 
		{
			boolean success = dman.testConnection(rid, 1);
			if( !success )
				err+=","+FACacheManager.getInstance().getDisplayName(rid);
		}
		if(!"".equals(err))
			err = err.substring(1,err.length());
		return err;
	}
	
	/**
	 * Always carries "version". The v3 credentials are added only for "v3", and the protocol ids
	 * are parsed as int, so non-numeric values throw NumberFormatException.
	 */
	private Map getSnmpV3Map(HttpServletRequest request) 
	{
		Map snmpMap = new HashMap();
		snmpMap.put("version", request.getParameter("version"));
		if("v3".equals(request.getParameter("version")))
		{
			snmpMap.put("userName", request.getParameter("userName"));
			snmpMap.put("ctxName", request.getParameter("ctxName"));
			snmpMap.put("authProto", Integer.parseInt(request.getParameter("authProto")));
			snmpMap.put("authPwd", request.getParameter("authPwd"));
			snmpMap.put("encProto", Integer.parseInt(request.getParameter("encProto")));
			snmpMap.put("encPwd", request.getParameter("encPwd"));
		}
		return snmpMap;
	}
}
