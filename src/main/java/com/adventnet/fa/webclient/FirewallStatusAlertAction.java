/*
 * Handles the firewall status alert settings. For action "start" the stored statusAlertConfig and
 * statusAlertEmails rows in SystemConfigurations are replaced with values from the request, and
 * the FirewallStatusNotifier thread is started only if saving worked. For "disable" those rows are
 * deleted and the thread is stopped. Any other action, or none, just shows the page.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FirewallStatusAlertAction extends Action{

	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		FirewallStatusNotifier statusNotifier = FirewallStatusNotifier.getInstance();

		String action = request.getParameter("action");

		if("start".equals(action))
		{
			// Deleting first means the new rows replace the old ones instead of adding to them.
			deleteStatusAlertConfigurations();

			// The notifier thread starts only when saving the settings succeeded.
			updateStatusAlertConfigurations(request);

			// updateStatusAlertConfigurations signals a failed save only through this request
			// attribute.
			if(request.getAttribute("statusAlertSaveFailed") == null)
			{
				statusNotifier.startThread();

				request.setAttribute("success", "true");
			}
		}

		else if("disable".equals(action))
		{
			deleteStatusAlertConfigurations();

			statusNotifier.stopThread();

			request.setAttribute("stopped", "true");
		}

		return mapping.findForward("statusAlert");
	}


	/**
	 * Both rows are written in one DataAccess.add; the emails row only when the parameter is
	 * present. On failure the old rows are already deleted, and the attribute set here stops the
	 * notifier from starting.
	 */
	private void updateStatusAlertConfigurations(HttpServletRequest request)
	{
		String notiEMails = request.getParameter("notiEMails");
		String statusConfig = getUserInputDetails(request);

		try {
			DataObject doo = DataAccess.constructDataObject();

			Row row1 = new Row("SystemConfigurations");
			row1.set("CONF_NAME", "statusAlertConfig");
			row1.set("CONF_VALUE", statusConfig);
			doo.addRow(row1);

			if(notiEMails != null)
			{
				Row row2 = new Row("SystemConfigurations");
				row2.set("CONF_NAME", "statusAlertEmails");
				row2.set("CONF_VALUE", notiEMails);
				doo.addRow(row2);
			}

			DataAccess.add(doo);
		} catch (Exception ee) {
			ee.printStackTrace();
			request.setAttribute("statusAlertSaveFailed", "true");
		}
	}

	/**
	 * Builds a comma-separated option string in a fixed order: table, port, disk with minDisk,
	 * archive, then sTime. For example, table, disk with minDisk 10 and hour 2 give
	 * "table,disk,minDisk=10,sTime=2". The archive entry joins the word and the flag, as in
	 * "archivetrue". With nothing selected the result is empty.
	 */
	private String getUserInputDetails(HttpServletRequest request)
	{
		StringBuffer userInput = new StringBuffer();

		String tableCheck = request.getParameter("tableCheck");
		String diskCheck = request.getParameter("diskCheck");
		String portCheck = request.getParameter("portCheck");
		String minDisk = request.getParameter("minDisk");
		String archiveCheck = request.getParameter("archiveCheck");
		String scheduleHour = request.getParameter("scheduleHour");

		if("true".equals(tableCheck))	userInput.append("table,");
		if("true".equals(portCheck))	userInput.append("port,");

		if("true".equals(diskCheck))
		{
			userInput.append("disk,");
			if(minDisk != null)
			    userInput.append("minDisk=" + minDisk + ",");
		}

		if("true".equals(archiveCheck))
		{
			boolean archiveWrite = FirewallConstants.getArchiveWriteStatus();
			userInput.append("archive" + archiveWrite + ",");
		}

		if(scheduleHour != null && !("".equals(scheduleHour)))
		{
			userInput.append("sTime=" + scheduleHour);
		}

		String selOptions = userInput.toString();
		// Without an sTime entry the string ends with a comma, which is removed here.
		if(selOptions.endsWith(","))
		{
		    selOptions = selOptions.substring(0, selOptions.length() - 1);
		}

		return selOptions;
	}

	/**
	 * Removes both status alert rows by name. Errors are printed and ignored, so the caller still
	 * saves the new settings or stops the thread.
	 */
	private void deleteStatusAlertConfigurations()
	{
		try
		{
			Criteria crit1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "statusAlertConfig", QueryConstants.EQUAL);
			DataAccess.delete(crit1);

			Criteria crit2 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "statusAlertEmails", QueryConstants.EQUAL);
			DataAccess.delete(crit2);
		}

		catch(Exception e){
			e.printStackTrace();
		}

	}

}
