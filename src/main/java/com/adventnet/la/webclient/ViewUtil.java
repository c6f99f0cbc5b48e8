package com.adventnet.la.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.DynaActionForm;

/**
 * The views (named device lists, UserResourceView) of a user on the admin server, whose devices
 * are those of all its collectors.
 */
public class ViewUtil {
	private static final Logger LOGGER = Logger.getLogger(ViewUtil.class.getName());

	/**
	 * Puts into the session under "CID" the collector whose resource ids hold the first device of
	 * the user's current view (the session's deviceList); none when the view has all devices.
	 */
	public static void setViewID(HttpServletRequest request)
	{
		String devices = (String) request.getSession().getAttribute("deviceList");
		if (devices == null || "-1".equals(devices) || devices.trim().length() == 0)
		{
			request.getSession().removeAttribute("CID");
			return;
		}
		try
		{
			long first = Long.parseLong(devices.split(",")[0].trim());
			for (Iterator it = DataAccess.get("Collectors", (Criteria) null).getRows("Collectors"); it.hasNext();)
			{
				Long cid = (Long) ((Row) it.next()).get("CID");
				Long[] range = AdminServerUtil.getInstance().getIDRangeForCollector(cid);
				if (range[0] != null && first >= range[0] && first <= range[1])
				{
					request.getSession().setAttribute("CID", cid);
					return;
				}
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.WARNING, "Cannot find the collector of the view's devices " + devices, e);
		}
	}

	/**
	 * Fills the view dropdown with the user's views and puts the devices of the view chosen (the
	 * given one, else the user's default view) into the session: "deviceList" as stored ("-1" for
	 * all devices, stored as "1=1"), "convertedDeviceList" as the collectors name them.
	 */
	public static void setViewIDInAdminServer(Long userId, Long viewId, HttpSession session, HttpServletRequest request, DynaActionForm dynaForm, String allDeviceKey)
	{
		List viewIdList = new ArrayList();
		List viewNameList = new ArrayList();
		String device = null;
		String selectedViewId = null;
		try
		{
			DataObject views = DataAccess.get("UserResourceView", new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL));
			for (Iterator it = views.getRows("UserResourceView"); it.hasNext();)
			{
				Row row = (Row) it.next();
				Long id = (Long) row.get("VIEW_ID");
				viewIdList.add(id + "");
				viewNameList.add("All Devices".equals(row.get("VIEW_NAME")) ? allDeviceKey : row.get("VIEW_NAME"));
				if (viewId != null ? id.equals(viewId) : id.equals(row.get("DEFAULT_VIEWID")))
				{
					device = (String) row.get("VIEW_RESOURCE");
					selectedViewId = id + "";
				}
			}
			session.setAttribute("viewCount", viewIdList.size() + "");
		}
		catch (Exception e)
		{
			LOGGER.log(Level.WARNING, "Cannot read the views of user " + userId, e);
		}
		device = "1=1".equals(device) ? "-1" : device;
		session.setAttribute("deviceList", device);
		session.setAttribute("convertedDeviceList", device == null || "-1".equals(device) ? device : AdminServerUtil.getInstance().getSelectedViewDevice(device));
		dynaForm.set("selectedView", selectedViewId);
		dynaForm.set("availableViewIds", viewIdList);
		dynaForm.set("availableViewNames", viewNameList);
	}
}
