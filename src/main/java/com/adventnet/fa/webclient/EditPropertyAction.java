package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A device's properties popup of the status page (editProperty.do?resName=&disName=&resType=&venType=
 * &upLinkSpeed=&downLinkSpeed=&resIP=): the form shows them; posted with mode=save, the device's
 * display name, type, vendor and link speeds are stored in its Resources row (the columns that the
 * status page's block Firewall_Syslog_Status shows under those names).
 */
public class EditPropertyAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		if ("save".equals(request.getParameter("mode"))) {
			DataObject d = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), request.getParameter("resName"), QueryConstants.EQUAL));
			Row row = d.getFirstRow("Resources");
			row.set("DISPLAYNAME", request.getParameter("disName"));
			row.set("RESOURCETYPE", request.getParameter("resType"));
			row.set("VENDOR_TYPE", request.getParameter("venType"));
			String upLinkSpeed = request.getParameter("upLinkSpeed");
			if (upLinkSpeed != null && upLinkSpeed.trim().length() > 0) {
				row.set("UP_LINK_SPEED", Float.valueOf(upLinkSpeed));
			}
			String downLinkSpeed = request.getParameter("downLinkSpeed");
			if (downLinkSpeed != null && downLinkSpeed.trim().length() > 0) {
				row.set("BANDWIDTH", Float.valueOf(downLinkSpeed));
			}
			d.updateRow(row);
			DataAccess.update(d);
			request.setAttribute("saved", "true");
		}
		return mapping.findForward("success");
	}
}
