/*
 * Serves the department (intranet) form. In edit mode it loads the stored definition into request
 * attributes; otherwise it saves the submitted rows, adds a blank row, or echoes the parameters
 * back as attributes. Each form row N, from 0 to rowCount - 1, is described by selN plus val1N to
 * val3N. getFromDatabase writes that shape and updateDatabase reads it back. Devices arrive as a
 * comma-separated currentDevice string of names and are matched to firewall resource ids by
 * display name. After the chosen branch, perform fills the available and selected device
 * attributes, and a committed save switches the forward to the list page.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.la.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class extends <code>Action</code> and processes the department
 * (intranet) configuration requests.
 * It then forwards the request to the department pages.
 */
public class DepartmentAction extends Action {
    
    private static final Logger LOGGER = Logger.getLogger(DepartmentAction.class.getName());
    
    
    /** Processes the request and forwards the request by setting the required attributes in the request object
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The <code>ActionForm</code> it is the responsibility of this action to populate the results of this action into the appropriate <code>ActionForm</code>
     * @param request The HTTP Request we are processing
     * @param response The HTTP response we are creating
     */
    public ActionForward perform(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) {
	String mode = request.getParameter( "mode");
        request.getParameter("currentDevice");
        // Edit mode only reads; errors surface as the exception attribute instead of being thrown.
        if ("edit".equals(mode)) {
	    try {
		getFromDatabase(request);
	    } catch (Exception ee) {request.setAttribute("exception",ee.getMessage());
		ee.printStackTrace();
	    }
	} else {
	    // Without a rowCount parameter the form has one row; a non-numeric value makes parseInt
	    // throw out of perform, since no catch covers it.
	    int rowCount=1;
	    if (request.getParameter("rowCount") != null) 
		rowCount = Integer.parseInt(request.getParameter("rowCount"));

            if ("true".equals(request.getParameter("updateGroup"))) {
                try {
		    // The boolean result is ignored. convertParameters runs whenever updateDatabase
		    // returns, even with false, and is skipped only if it throws.
		    updateDatabase(request,rowCount);
                    convertParameters(request);
		} catch (Exception ee) {
                    request.setAttribute("exception", ee.getMessage());
                    ee.printStackTrace();
                }
	    } else if ("true".equals(request.getParameter("rowIncrement"))) {
                // The rowCount attribute copied here is overwritten on the next line, so the page
                // gets one more row; e.g. rowCount 2 becomes "3".
                convertParameters(request); 
                rowCount++;
                request.setAttribute("rowCount",rowCount+"");
            } else {
		convertParameters(request);
            }
	}
        // These run after every branch, so a selectedDevice set above can be replaced when
        // currentDevice is sent.
        populateDeviceList(request);
        populateCurrentDevices(request);
        // success is set only after updateDatabase commits.
        if ("true".equals(request.getAttribute("success"))) {
            return mapping.findForward("deptList");
        }
	return  mapping.findForward("dept");
    }
    
    
    /**
     * This method populates device list in request object
     *
     * @param request The HTTP Request we are processing
     *
     */
    
    private void populateDeviceList(HttpServletRequest request) {
        // The firewall names for the session's USER_ID are exposed to the page as
        // availableDevices.
        Long uid = (Long)request.getSession().getAttribute("USER_ID");
        HashMap result = (HashMap)FwUtil.getFirewallNames(uid);
        request.setAttribute("availableDevices",result);
    }
    
    
    /**
     * This method populates the device list of current department in request object
     *
     * @param request The HttpServletRequest we are processing
     *
     */
    
    private void populateCurrentDevices(HttpServletRequest request) {
        String currentDevice = request.getParameter("currentDevice");
        // When the lookup throws, or currentDevice is missing and no device was already selected,
        // "-1" is used, meaning all devices.
        if (currentDevice != null) { 
            try {
                // Names become ids. Example: currentDevice "fw1, fw2", with firewalls fw1 = 5 and
                // fw2 = 9, gives selectedDevice "5,9". When no name matches, nothing is set here
                // and any earlier selectedDevice stays.
                List currentDevDisList =  getDeviceNameList(currentDevice);
                List currentDevIdList = getDeviceIdList(currentDevDisList);
                if (currentDevIdList.size() > 0) {
                    StringBuffer devIdList = new StringBuffer();
                    int length = currentDevIdList.size();
                    for (int i=0;i<length; i++) {
                        String rid = (String)currentDevIdList.get(i);
                        // The separator goes before every id but the first, so there is no
                        // trailing comma.
                        if (i>0) {
                            devIdList.append(",");
                        }
                        devIdList.append(rid);
                    }
                    request.setAttribute("selectedDevice",devIdList.toString());
                }
            } catch (Exception e) {
                request.setAttribute("selectedDevice","-1");
                e.printStackTrace();
            }
        } else if (request.getAttribute("selectedDevice") == null) {
            request.setAttribute("selectedDevice","-1");
        }
    }
    
    
    /**
     * This method converts the request paramaters to request attributes
     *
     * @param request The HttpServletRequest we are processing
     *
     */
    
    private void convertParameters(HttpServletRequest request) {
	Map map = request.getParameterMap();
	Iterator iter = map.entrySet().iterator();
	while(iter.hasNext()){
		//Map.entry is a class that represents an entry (key-value Pair) in the map
		Map.Entry entry = (Map.Entry)iter.next();
		String key = (String)entry.getKey();
		String[] value = (String[])entry.getValue();
		// For a parameter sent several times each value overwrites the previous one, so the last
		// wins; e.g. a=x&a=y leaves attribute a = y.
		for(int i = 0; i<value.length ; i++)
			request.setAttribute(key,value[i]);
	}
	
    }
    
    
    /**
     * This method gets the details of departments from database 
     *
     * @param request The HttpServletRequest we are processing
     *
     */
    private void getFromDatabase(HttpServletRequest request) throws Exception {
        // The full department data is loaded once; result is narrowed to one department's rows
        // when a device mapping selects one.
        DataObject fullDept = DepartmentUtil.getDepartment();
	DataObject result = fullDept;
        // With no Department rows the form shows zero rows and keeps the requested device, or -1
        // when none was requested.
        if (!fullDept.containsTable("Department")) {
            String selDevice = request.getParameter("selectedDevice");
            if (selDevice == null) {
                selDevice = "-1";
            }
            request.setAttribute("rowCount", "0");
            request.setAttribute("selectedDevice",selDevice);
            return;
        }
        if (fullDept.containsTable("ResToDept")) {
                  String selDevice = request.getParameter("selectedDevice");
            if (selDevice == null) {
                // With no device requested, the row getRow returns and the rows getDataObject
                // relates to it are shown, and that row's RID becomes the selected device.
                Row row = fullDept.getRow("ResToDept");
                result = fullDept.getDataObject(fullDept.getTableNames(),row);
                request.setAttribute("selectedDevice",row.get("RID").toString());
            } else if ("-1".equals(selDevice)) {
                // The all-devices view loads rows only when exactly one department exists.
                // Otherwise it sets a warning key and returns without setting rowCount.
                int size = fullDept.size("Department");
                if (size !=1 ) {
                    request.setAttribute("warning","DepartmentAction.Exception10");
                    request.setAttribute("selectedDevice","-1");
                    return;
                }
                request.setAttribute("selectedDevice","-1");
                Row row = fullDept.getRow("ResToDept");
                result = fullDept.getDataObject(fullDept.getTableNames(),row);
            } else {
                request.setAttribute("selectedDevice",selDevice);
                // A non-numeric selectedDevice makes new Long throw; perform catches it and shows
                // its message.
                Criteria crit = new Criteria(new Column("ResToDept","RID"),new Long(selDevice),QueryConstants.EQUAL);
                Row row = fullDept.getRow("ResToDept", crit);
                if (row == null) {  //No Department
                    request.setAttribute("rowCount", "0");
                    return;
                }
                result = fullDept.getDataObject(fullDept.getTableNames(),row);
            }
        }  else {
            // Departments without any device mapping are shown as applying to all devices.
            request.setAttribute("selectedDevice","-1");
        }
	int rowCount=0;
	//  this part of code converts all rows in different table to the request's attributes in the form val+index
	
	Iterator iter = result.getRows("Network");
	// One index runs across the three tables in this order. Example: 2 networks and 1 address give
	// sel0 and sel1 = IP Network, sel2 = IP Address, and rowCount "3".
	while(iter.hasNext()){
	    Row row = (Row)iter.next();
	    request.setAttribute("sel"+rowCount,"IP Network");
	    request.setAttribute("val1"+rowCount,row.get("NETWORK_NAME").toString());
	    request.setAttribute("val2"+rowCount,row.get("NETMASK").toString());
	    rowCount++;
	}
	iter = result.getRows("IPAddress");
	while(iter.hasNext()){
	    Row row = (Row)iter.next();
	    request.setAttribute("sel"+rowCount,"IP Address");
	    request.setAttribute("val1"+rowCount,row.get("NODE_NAME").toString());
	    rowCount++;
	}
	iter = result.getRows("IPRange");
	while(iter.hasNext()){
	    Row row = (Row)iter.next();
	    request.setAttribute("sel"+rowCount,"IP Range");
	    // val1, val2 and val3 hold start, end and netmask, the order updateDatabase reads for an
	    // IP Range row.
	    request.setAttribute("val1"+rowCount,row.get("START_IP").toString());    
	    request.setAttribute("val2"+rowCount,row.get("END_IP").toString());
	    request.setAttribute("val3"+rowCount,row.get("NETMASK").toString());    
	    rowCount++;
	}
	request.setAttribute("rowCount",rowCount+"");
    }
    
    
    /**
     * This method gets all firewall resources
     */
    private DataObject getMyResources()  {
        try {
            // Only Resources rows whose RESOURCETYPE is Firewall are fetched. Any exception yields
            // null, and each caller checks for it.
            SelectQuery query  = new SelectQueryImpl(new Table("Resources"));
            query.addSelectColumn(new Column("Resources", "*"));
            Criteria crit = new Criteria(new Column("Resources","RESOURCETYPE"),"Firewall",QueryConstants.EQUAL);
            query.setCriteria(crit);
            return DataAccess.get(query);
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
    }
    
    /**
     * This method converts the comma separated device names to a List of device names
     *
     * @param currentDevice The String we wants to convert to list
     *
     */
    private List getDeviceNameList(String currentDevice) {
        if (currentDevice != null) {
            List currentDevDisList = new ArrayList();
            // StringTokenizer skips empty tokens and each name is trimmed, so " a,,b " gives [a,
            // b]. A null input returns null, not an empty list.
            StringTokenizer stk = new StringTokenizer(currentDevice, ",");
            while(stk.hasMoreElements()) {
                String disName = stk.nextToken();
                currentDevDisList.add(disName.trim());
            }
            return currentDevDisList;
        }
        return null;
    }
    
    /**
     * This method converts the List of devicename to List of resource ids of devices 
     *
     * @param devDisList The list of device displayname
     *
     */
    
    private List getDeviceIdList(List devDisList) {
        // Always returns a list of RESOURCEID values as decimal strings. It is empty when the
        // names are null, nothing matches or the lookup fails.
        List currentDevIdList = new ArrayList();
        if (devDisList != null) {
            try {
                DataObject resObj = getMyResources();
                if (resObj != null) {
                    Iterator iter = resObj.getRows("Resources");
                    while (iter.hasNext()) {
                        Row resource = (Row) iter.next();
                        Long rid = (Long) resource.get("RESOURCEID");
                        String resDisplay = (String)resource.get("DISPLAYNAME");
                        // Matching against DISPLAYNAME is exact and case-sensitive.
                        if (devDisList.contains(resDisplay)) 
                            currentDevIdList.add(rid+"");
                    }
                }  
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentDevIdList;
    }
    
    /**
     * This method takes the request and rowcount and updates the database.
     *
     * @param request The HTTP request we are processing
     * @param rowCount The number of field in the web page
     */
    private boolean updateDatabase(HttpServletRequest request, int rowCount) throws Exception {
	// Each row is validated while it is built. An invalid row returns false before the transaction
	// begins, so stored data is left as it was.
	String sel, add, mask, start, end;
        String selDevice = request.getParameter("selectedDevice");
        String currentDevice = request.getParameter("currentDevice");	
	
        // These ids are resolved before any change; when a specific device is selected they decide
        // which existing mappings are deleted.
        List currentDevDisList =  getDeviceNameList(currentDevice);
        List currentDevIdList = getDeviceIdList(currentDevDisList);
	
        DeviceManager dman = DeviceManager.getInstance();
        DataObject obj = DataAccess.constructDataObject();
	Row dept = new Row("Department");
        
        // With rowCount 0 no department row is built, so obj stays empty and the save only
        // deletes.
        if (rowCount != 0) {
            dept.set("DEPT_NAME","Intranet");
            obj.addRow(dept);
        
            // All-devices mode renames the department and maps it to every firewall resource, not
            // only those named in currentDevice.
            if ("-1".equals(selDevice)) {
                dept.set("DEPT_NAME","All_Devices");
                DataObject resObj = getMyResources();
                if (resObj != null) {
                    Iterator iter = resObj.getRows("Resources");
                    while (iter.hasNext()) {
                        Row resource = (Row) iter.next();
                        Long rid = (Long) resource.get("RESOURCEID");
                        Row mapRow = new Row("ResToDept");
                        mapRow.set("RID",rid);
                        // The mapping and the address, network and range rows below all take the
                        // department's DEPT_ID.
                        mapRow.set("DEPT_ID",dept.get("DEPT_ID"));
                        obj.addRow(mapRow);
                        dman.disableProfile(rid,true);
                        dman.disableProfile(rid,false);
                    }
                }
            } else {
                DataObject resObj = getMyResources();
                // A resource is mapped only if its display name is among the currentDevice names.
                // With no names none is mapped, yet the department row is still added.
                if (currentDevDisList != null && resObj != null) {
                    Iterator iter = resObj.getRows("Resources");
                    while (iter.hasNext()) {
                        Row resource = (Row) iter.next();
                        Long rid = (Long) resource.get("RESOURCEID");
                        String resDisplay = (String)resource.get("DISPLAYNAME");
                        if (currentDevDisList.contains(resDisplay)) 
                        {
                            Row mapRow = new Row("ResToDept");
                            mapRow.set("RID",rid);
                            mapRow.set("DEPT_ID",dept.get("DEPT_ID"));
                            obj.addRow(mapRow);
                            dman.disableProfile(rid,true);
                            dman.disableProfile(rid,false);
                        }
                    }
                }
            }
        }

        // Rows 0 to rowCount - 1 are read in turn. A row with no sel, or a sel that is none of the
        // three kinds, is skipped; kind names are compared ignoring case.
        for (int rr = 0;rr < rowCount; rr++) {
            sel = null;

	    add = null;

	    mask = null;

	    start = null;

	    end = null;

            if(request.getParameter("sel"+rr) != null)

		sel = request.getParameter("sel"+rr);

            if ("IP Address".equalsIgnoreCase(sel)) {

                // An IP Address row without val1 is skipped silently; a value getAddrLong turns
                // into 0 stops the save with Exception1.
                if (request.getParameter("val1"+rr) != null) {

		    add = request.getParameter("val1"+rr);

                    long ip = IPRange.getAddrLong(add);

                    if (ip == 0) {

                        request.setAttribute("exception","DepartmentAction.Exception1");

                        return false;

                    }
		
		    Row ipaddress = new Row("IPAddress");

	    	    ipaddress.set("DEPT_ID",dept.get("DEPT_ID"));

		    // NODE_ID keeps the numeric form of the address and NODE_NAME the text as entered.
		    ipaddress.set("NODE_ID",new Long(ip));

		    ipaddress.set("NODE_NAME",add);

                    try {

		        obj.addRow(ipaddress);

                    } catch (Exception ee) {

                        ee.printStackTrace();

		        request.setAttribute("exception","DepartmentAction.Exception2");

		        return false;

                    }
                }

            } else if ("IP Network".equalsIgnoreCase(sel)) {

                if (request.getParameter("val1"+rr) != null)

		    add = request.getParameter("val1"+rr);

                if (request.getParameter("val2"+rr) != null)

		    mask = request.getParameter("val2"+rr);


                // The mask is checked before the address, so a row with both invalid reports
                // Exception3. NETWORK_ID ends up as the numeric address, not the mask.
                long ip = IPRange.getAddrLong(mask);

                if (ip == 0) {

                    request.setAttribute("exception","DepartmentAction.Exception3");

                    return false;

                }

                ip = IPRange.getAddrLong(add);

                if (ip == 0) {

                    request.setAttribute("exception","DepartmentAction.Exception4");

                    return false;

                }

		
		Row network = new Row("Network");

		network.set("DEPT_ID",dept.get("DEPT_ID"));

		network.set("NETWORK_ID",new Long(ip));

		network.set("NETWORK_NAME",add);

		network.set("NETMASK",mask);

		

                try {

		    obj.addRow(network);

                } catch (Exception ee) {

                    ee.printStackTrace();

		    request.setAttribute("exception","DepartmentAction.Exception5");

		    return false;

                }

            } else if ("IP Range".equalsIgnoreCase(sel)) {

                if (request.getParameter("val1"+rr) != null)

		    start = request.getParameter("val1"+rr);

                if (request.getParameter("val2"+rr) != null)

		    end = request.getParameter("val2"+rr);

                if (request.getParameter("val3"+rr) != null)

		    mask = request.getParameter("val3"+rr);

                // Start, end and mask are validated together; a missing one is passed as null.
                boolean result = IPRange.checkRangeValidity(start, end, mask);

                if (!result) {

                    request.setAttribute("exception","DepartmentAction.Exception6");

                    return false;

                }

                // RANGE_ID comes from the mask and start address through getNetworkLong.
                long ip = IPRange.getNetworkLong(mask, start);

                

		Row range = new Row("IPRange");

		range.set("DEPT_ID",dept.get("DEPT_ID"));

		range.set("RANGE_ID",new Long(ip));

		range.set("START_IP",start);

		range.set("END_IP",end);

		range.set("NETMASK",mask);			

                try {

                    obj.addRow(range);

                } catch (Exception ee) {

                    ee.printStackTrace();

		    request.setAttribute("exception","DepartmentAction.Exception7");

		    return false;

                }

            }

        }

        // The old mappings are deleted and the new data added in one transaction, so an exception
        // in between keeps the old mappings.
        try {
            DataAccess.getTransactionManager().begin();
            Criteria crt = null;
            // All-devices mode targets every department with a non-null DEPT_ID; otherwise the
            // criteria match ResToDept rows whose RID is one of the resolved device ids.
            if ("-1".equals(selDevice)) {
                crt = new Criteria(new Column("Department", "DEPT_ID"), null,QueryConstants.NOT_EQUAL);
            } else {
                crt = new Criteria(new Column("ResToDept", "RID"), currentDevIdList.toArray(),QueryConstants.IN);
            }            
            FAServerUtil.getPersistence().delete(crt);
            // An empty obj skips the add, so the commit only clears the earlier definition.
            if (!obj.isEmpty() ) {
              	  DataAccess.add(obj);
            }
            DataAccess.getTransactionManager().commit();
        } catch (Exception ee) {
            ee.printStackTrace();
            try {
                DataAccess.getTransactionManager().rollback();
            } catch (Exception re) {
                re.printStackTrace();
            }
            request.setAttribute("exception","DepartmentAction.Exception8");
            return false;
        } finally {
            try {
                // clearInAndOut runs after both commit and rollback. If it throws, this return
                // false replaces the pending result, so the success attribute below is never set.
                DepartmentUtil.clearInAndOut();
            } catch (Exception ee) {
                ee.printStackTrace();
                request.setAttribute("exception","DepartmentAction.Exception8");
                return false;
            }
        }
        // A successful save also sets a message key, Exception9, in the exception attribute;
        // success = true makes perform forward to deptList.
        request.setAttribute("exception","DepartmentAction.Exception9");
        request.setAttribute("success","true");
	return true;
    }
}
