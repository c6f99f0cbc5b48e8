/*
 * Drives the dropdown for picking a saved device view. A "submit" stores the chosen view ID in the
 * session as lastSelectedView and forwards to the live or home page. Otherwise the user's
 * UserResourceView rows fill the form's ID and name lists and set the session attributes
 * deviceList and convertedDeviceList. On an admin server ViewUtil does this work. Elsewhere one
 * overload picks the stored view, the other picks each user's default view, and a user with no
 * views gets an "All Devices" view created.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.webclient.ViewUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class ViewDropdownAction extends Action{
	public ActionForward perform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{

		HttpSession session = request.getSession();
		Long userId = (Long) session.getAttribute("USER_ID");
		ResourceBundle bundle = ResourceBundle.getBundle("MessageResources", request.getLocale());
		String allDeviceKey = bundle.getString("DeviceList.AllDevices");
		
		DynaActionForm dynaForm = (DynaActionForm)form;
		String action = request.getParameter("action");
		String inLive = request.getParameter("inLive");
		boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
		// In demo mode a session flag can turn admin-server handling on even when the system
		// property is not set.
		if("true".equals(System.getProperty("isDemo","false")) && "true".equals(session.getAttribute("isAdminServer"))){
			isAdminServer = true;
		}

		if ("submit".equals(action)) {

			String selectedView = (String)dynaForm.get("selectedView");
			session.setAttribute("lastSelectedView", selectedView);
			
			if ("true".equals(inLive)) {
				return mapping.findForward("interfaceLive");
			}
			else {
				return mapping.findForward("homeTabPage");
			}
		}

		// Clearing lastSelectedView makes the request below use the user's default view rather
		// than the last chosen one.
		if ("setDefault".equals(request.getParameter("mode"))) {
			session.setAttribute("lastSelectedView", null);
		}

		String showViewId = (String) session.getAttribute("lastSelectedView");
		// A stored value that is not numeric makes this constructor throw a NumberFormatException.
		Long viewId = ( showViewId != null  ) ? new Long(showViewId) : null;

		if (isAdminServer) {
			ViewUtil.setViewIDInAdminServer(userId, viewId, session, request, dynaForm, allDeviceKey);
		}
		else {
			
			if ((String)session.getAttribute("lastSelectedView") != null) {
				populateDropdownViews(userId, viewId, session, request, dynaForm, allDeviceKey);
			}
			else {
				populateDropdownViews(userId, session, request, dynaForm, allDeviceKey);
			}
		}
		return mapping.findForward("viewDropdown");
	}

	private void populateDropdownViews(Long userId, HttpSession session, HttpServletRequest request, DynaActionForm dynaForm, String allDeviceKey)
	{
		String convertedCurrentViewDevice = null;
		String selectedViewDevice = null;
		String selectedViewId = null;
		List viewIdList = new ArrayList();
		List viewNameList = new ArrayList();
		int viewCount = 0;

		try
		{
			SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
			query.addSelectColumn(new Column("UserResourceView", "*"));
			Criteria crt = new Criteria(new Column("UserResourceView","USER_ID"), (Object)userId, QueryConstants.EQUAL);
			query.setCriteria(crt); 
			DataObject result = DataAccess.get(query);

			// A missing table means the user has no views, so a default one is created and
			// selected.
			if ( !result.containsTable("UserResourceView") )
			{
				updateAdminGuestViewEntry(userId, dynaForm, session, allDeviceKey);
				return;
			}

			viewCount = result.size("UserResourceView");
			Iterator resListItr = result.getRows("UserResourceView");            

			while (resListItr.hasNext())
			{
				Row rRow = (Row) resListItr.next();
				long viewId = ((Long)rRow.get("VIEW_ID")).longValue();
				String viewName = (String)rRow.get("VIEW_NAME");
				long defaultViewId = ((Long)rRow.get("DEFAULT_VIEWID")).longValue();

				viewIdList.add(viewId+"");
				
				// Only the name shown in the list is localized; the stored name stays "All
				// Devices".
				if ( "All Devices".equals(viewName) )
				{
					viewNameList.add(allDeviceKey);
				}
				else
				{
					viewNameList.add(viewName);
				}

				// A view is the default when its VIEW_ID equals its DEFAULT_VIEWID; if several
				// rows qualify, the last one read wins.
				if ( viewId == defaultViewId )
				{
					selectedViewDevice = (String)rRow.get("VIEW_RESOURCE");
					selectedViewId = viewId + "";
				}
			}
			// "1=1" marks the all-devices view and becomes "-1" in both session values. Other
			// resources are converted only on an admin server; otherwise convertedDeviceList stays
			// null.
			if ( selectedViewDevice != null && selectedViewDevice.equals("1=1") )
			{
				selectedViewDevice = "-1";
				convertedCurrentViewDevice = "-1";
			}
			else if ( selectedViewDevice != null && "true".equals(System.getProperty("isAdminServer")) )
			{
				convertedCurrentViewDevice = AdminServerUtil.getInstance().getSelectedViewDevice(selectedViewDevice);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Query failures are rethrown unchecked, so the session and form are not updated.
			throw new RuntimeException(e);
		}

		session.setAttribute("convertedDeviceList", convertedCurrentViewDevice);
		session.setAttribute("deviceList", selectedViewDevice);
		// viewCount is the number of the user's views.
		session.setAttribute("viewCount", viewCount+"");

		dynaForm.set("selectedView", selectedViewId);
		dynaForm.set("availableViewIds", viewIdList);
		dynaForm.set("availableViewNames", viewNameList);
	}

	/*
	 * Creates an 'All Devices' view for a user without views and selects it.
	 */

	private void updateAdminGuestViewEntry(Long userId, DynaActionForm dynaForm, HttpSession session, String allDeviceKey)
	{

		try
		{
			DataObject newDO = DataAccess.constructDataObject();

			Row newRow = new Row("UserResourceView");

			newRow.set("USER_ID", userId);
			newRow.set("VIEW_NAME", "All Devices");
			newRow.set("VIEW_RESOURCE", "1=1");
			newDO.addRow(newRow);

			// DEFAULT_VIEWID is set to this row's own VIEW_ID, so the no-ID overload later finds
			// it as the default.
			newRow.set("DEFAULT_VIEWID",newDO.getFirstRow("UserResourceView").get("VIEW_ID"));

			// The view ID is read from the DataObject returned by the update rather than the one
			// built above.
			newDO = DataAccess.update(newDO);                

			List viewIdList = new ArrayList();
			List viewNameList = new ArrayList();

			Long viewid = (Long)newDO.getFirstRow("UserResourceView").get("VIEW_ID");

			viewIdList.add(viewid+"");
			viewNameList.add(allDeviceKey);

			// Matches the "1=1" to "-1" mapping used when populating views.
			session.setAttribute("deviceList", "-1");
			session.setAttribute("convertedDeviceList", "-1");

			dynaForm.set("selectedView",viewid+"");
			dynaForm.set("availableViewIds", viewIdList);
			dynaForm.set("availableViewNames", viewNameList);
		}
		catch (Exception e)
		{
			// Errors are only printed, leaving the form's view lists unset.
			e.printStackTrace();
		}
	}

	/**
	 * Picks the row whose VIEW_ID equals viewId, which must be non-null. With no match, or no
	 * rows, deviceList and selectedView stay null, and the lists hold all rows or are empty.
	 * Unlike the other overload it creates no default view.
	 */
	private void populateDropdownViews(Long userId, Long viewId, HttpSession session, HttpServletRequest request, DynaActionForm dynaForm, String allDeviceKey)
	{
		String currentViewDevice = null;
		String convertedCurrentViewDevice = null;
		String currentViewId = null;

		List viewIdList = new ArrayList();
		List viewNameList = new ArrayList();

		try
		{
			SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
			query.addSelectColumn(new Column("UserResourceView", "*"));
			Criteria crt = new Criteria(new Column("UserResourceView","USER_ID"), (Object)userId, QueryConstants.EQUAL);
			query.setCriteria(crt); 
			DataObject result = DataAccess.get(query);                
			Iterator resListItr = result.getRows("UserResourceView");            

			while (resListItr.hasNext())
			{
				Row rRow = (Row) resListItr.next();

				long dbViewId = ((Long)rRow.get("VIEW_ID")).longValue();
				String dbViewName = (String)rRow.get("VIEW_NAME");

				long selectedViewId = viewId.longValue();

				viewIdList.add(dbViewId+"");
				if ( "All Devices".equals(dbViewName) )
				{
					viewNameList.add(allDeviceKey);
				}
				else
				{
					viewNameList.add(dbViewName);
				}

				if ( dbViewId == selectedViewId )
				{
					currentViewDevice = (String)rRow.get("VIEW_RESOURCE");
					currentViewId = dbViewId + "";
				}
			}
			if ( currentViewDevice != null && currentViewDevice.equals("1=1") )
			{
				currentViewDevice = "-1";
				convertedCurrentViewDevice = "-1";
			}
			else if ( currentViewDevice != null && "true".equals(System.getProperty("isAdminServer")) )
			{
				convertedCurrentViewDevice = AdminServerUtil.getInstance().getSelectedViewDevice(currentViewDevice);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();         
			throw new RuntimeException(e);
		}

		session.setAttribute("convertedDeviceList", convertedCurrentViewDevice);
		session.setAttribute("deviceList", currentViewDevice);

		dynaForm.set("selectedView",currentViewId);
		dynaForm.set("availableViewIds", viewIdList);
		dynaForm.set("availableViewNames", viewNameList);
	}
}
