/*
 * Prepares the search page by working out which devices the current user may search. That list is
 * set as both the available and the selected devices, so a new search starts with all of them
 * chosen. Outside an admin server, the list comes from the user's own devices. On an admin server,
 * or in a distributed demo, it is built from the session's collector ID, the user type and the
 * user's stored resource view.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * STRUTS action class to perform the initialization steps for search.
 *
 */
public final class NewSearchAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(NewSearchAction.class.getName());

    /**
     * Initializes the device parameters for search.
     */
    public ActionForward execute(final ActionMapping mapping, final ActionForm actionForm, final HttpServletRequest request, final HttpServletResponse response)
            throws Exception {

    	String allDevices = null;
    	
        // Demo mode needs both the isDemo system property set to "true" and the session attribute
        // isAdminServer equal to the string "true".
        final boolean isDistributedDemo = "true".equals(System.getProperty("isDemo", "false")) && "true".equals( request.getSession().getAttribute("isAdminServer"));

        // Outside the admin server the device list comes from the logged in user's devices.
        if (System.getProperty("isAdminServer") == null && !isDistributedDemo) {
        	allDevices = FwUtil.getDeviceDisplayString(((Long) request.getSession().getAttribute("USER_ID")));
        } else {
            allDevices = getDeviceListForAdminServer(request);
        }

        request.setAttribute("allDevices",allDevices);
        request.setAttribute("selectedDevices",allDevices);
        return mapping.findForward("all");
    }

	private String getDeviceListForAdminServer(final HttpServletRequest request) {
        final Long cid = (Long) request.getSession().getAttribute("CID");
        // With no collector ID in the session, no devices are offered.
        if (cid == null) {
            return "";
        }
        else {
            final String userType = (String) request.getSession().getAttribute("USER_TYPE");
            // Administrators get every device of the collector, and no view is read.
            if ("Administrator".equals(userType)) {
                return FwUtil.getCollectorBasedDevices(cid);
            }
            else {

                try{
                	final Long userId = (Long) request.getSession().getAttribute("USER_ID");
                	final SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
                    query.addSelectColumn(new Column("UserResourceView", "*"));
                    final Criteria crit1 = new Criteria (new Column ("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
                    query.setCriteria(crit1);
                    final DataObject resultDO = DataAccess.get(query);

                    if(resultDO.containsTable("UserResourceView")){
                   	    // Only the first UserResourceView row is read. A VIEW_RESOURCE of "1=1"
                   	    // counts as unrestricted and returns every collector device.
                   	    final String completeDevice = (String) resultDO.getFirstRow("UserResourceView").get("VIEW_RESOURCE");
                    	if("1=1".equals(completeDevice)){
                    		return FwUtil.getCollectorBasedDevices(cid);
                    	}
                        // Any other view value is turned into device IDs; a null or empty array
                        // falls through to the empty result below.
                        final long[] deviceArray =  FwUtil.getUserDeviceArray(completeDevice);
                        if(deviceArray != null && deviceArray.length > 0){
                            return FwUtil.getDeviceDisplayString(deviceArray);
                        }
                    }
                    // A user with no view sees every device, as with the All Devices view that a
                    // user without views is given.
                    else {
                        return FwUtil.getCollectorBasedDevices(cid);
                    }
                }
                catch (final Exception e) {
                    e.printStackTrace();
                }
                // If the lookup fails or finds no devices, the device list is empty.
                return "";
            }
        }
    }
}
