/*
 * Holds what the user picks on the profile-creation page as plain strings and string arrays,
 * filled through the setters and read back by the getters. The include and exclude filter
 * selections each arrive as one comma-separated string and are split into lists on demand by
 * getInclude_filters, getExclude_filters and getDeleteFiltersList. setTaskType and
 * setSelectedReports keep the value they replace, so isTaskTypeChanged can compare the current
 * task type with the one before it. reset() clears the selections back to null and is also run by
 * the constructor.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

/**
 * A <code>ActionForm</code> class to store the user selection on the profile
 * creation page
 */
public class ProfileCreationForm extends ActionForm {
	private static final Logger LOGGER = Logger.getLogger(ProfileCreationForm.class.getName());

	String profilename;
	String allSysLogServers;
	String[] sysLogServerName;
	String[] firewallName;
	String shouldSchedule;
	String mailIds;
	String email;
	String ftp;
	String saveReportAs;
	/**
	 * Only the setter could change this, and setReportType leaves it alone; reset() does not touch
	 * it either, so it stays at this default for the life of the form.
	 */
	String reportType = "PDF Format";
	String selectedReports = null;
	String prevSelectedReports = null;
	String selectedInFilters;
	String selectedOutFilters;
	String deleteReportType;
	String firewallSelectionStatus;
	String reportId = null;
	String taskType = null;
	String prevTaskType = null;

	/**
	 * Because reset() runs after the field initializers, every field it lists starts as null,
	 * while reportType keeps its default and deleteReportType starts as null by default.
	 */
	public ProfileCreationForm() {
		super();
		reset();
	}

	public String getProfilename() {
		return profilename;
	}

	public void setProfilename(String newProfilename) {
		this.profilename = newProfilename;
	}

	public void setReportId(String value) {
		this.reportId = value;
	}

	public String getReportId() {
		return this.reportId;
	}

	public String getAllSysLogServers() {
		return allSysLogServers;
	}

	public void setAllSysLogServers(String newAllSysLogServers) {
		allSysLogServers = newAllSysLogServers;
	}

	public String[] getSysLogServerName() {
		return sysLogServerName;
	}

	public void setSysLogServerName(String[] newSysLogServerName) {
		sysLogServerName = newSysLogServerName;
	}

	public String getTaskType() {
		return taskType;
	}

	/**
	 * Trace: taskType is null and "daily" arrives, so prevTaskType also becomes "daily" and
	 * isTaskTypeChanged gives false; then "weekly" makes prevTaskType "daily" and gives true; a
	 * second "weekly" makes prevTaskType "weekly" and gives false again.
	 */
	public void setTaskType(String newTaskType) {
		if (taskType != null) {
			prevTaskType = taskType;
		} else {
			prevTaskType = newTaskType;
		}
		taskType = newTaskType;
	}// End of setTaskType()

	public String[] getFirewallName() {
		return firewallName;
	}

	public void setFirewallName(String[] newFirewall) {
		firewallName = newFirewall;
	}

	public void setSelectedInFilters(String inFilters) {
		this.selectedInFilters = inFilters;
	}

	public String getSelectedInFilters() {
		return selectedInFilters;
	}

	public void setSelectedOutFilters(String outFilters) {
		this.selectedOutFilters = outFilters;
	}

	public String getSelectedOutFilters() {
		return this.selectedOutFilters;
	}

	/**
	 * Builds a new list on each call, so changes to it do not reach the form. StringTokenizer
	 * skips empty tokens, so "a,,b" gives [a, b], an empty string gives an empty list, and a null
	 * selection also gives an empty list. Spaces are kept, so "a, b" gives "a" and " b".
	 */
	public List getInclude_filters() {
		List list = new ArrayList();
		StringTokenizer token = null;
		if (selectedInFilters == null) {
			return list;
		}
		token = new StringTokenizer(selectedInFilters, ",");
		while (token.hasMoreTokens()) {
			list.add(token.nextToken());
		}
		return list;
	}

	public List getExclude_filters() {
		List list = new ArrayList();
		StringTokenizer token = null;
		if (selectedOutFilters == null) {
			return list;
		}
		token = new StringTokenizer(selectedOutFilters, ",");
		while (token.hasMoreTokens()) {
			list.add(token.nextToken());
		}
		return list;
	}

	public String getSelectedReports() {
		return selectedReports;
	}

	/**
	 * Keeps the value it replaces the same way setTaskType does: on the first call, while
	 * selectedReports is still null, prevSelectedReports takes the new value.
	 */
	public void setSelectedReports(String newSelectedReports) {
		if (selectedReports != null) {
			prevSelectedReports = selectedReports;
		} else {
			prevSelectedReports = newSelectedReports;
		}
		selectedReports = newSelectedReports;
	}

	/**
	 * The result is true when no task type has been set, and also when the last setTaskType call
	 * brought in a value different from the one before it.
	 */
	public boolean isTaskTypeChanged() {
		LOGGER.log(Level.FINER, " TASKTYPE IN ISTASKTYEP CHANGE =={0} PREVTASKTYPE =={1}", new Object[]{this.taskType,
				this.prevTaskType});
		if (this.taskType == null || !(this.taskType).equals(this.prevTaskType)) {
			return true;
		}
		return false;
	}// End of isTaskTypeChanged()

	/**
	 * Returns true whatever prevSelectedReports and selectedReports hold.
	 */
	public boolean isReportSelectionChanged() {
		return true;
	}// End of isReportSelectionChanged()

	public String getDeleteReportType() {
		return this.deleteReportType;
	}

	public void setDeleteReportType(String deleteReportType) {
		this.deleteReportType = deleteReportType;
	}

	/**
	 * Reads the include selection only when deleteReportType is exactly "include". Any other
	 * value, null among them, reads the exclude selection. The split follows the same rules as
	 * getInclude_filters.
	 */
	public List getDeleteFiltersList() {
		String filters = null;
		if ("include".equals(this.deleteReportType)) {
			filters = this.selectedInFilters;
		} else {
			filters = this.selectedOutFilters;
		}
		List list = new ArrayList();
		StringTokenizer token = null;
		if (filters == null) {
			return list;
		}
		token = new StringTokenizer(filters, ",");
		while (token.hasMoreTokens()) {
			list.add(token.nextToken());
		}
		return list;
	}

	public String getReportType() {
		return this.reportType;
	}

	public void setReportType(String newReportType) {
		// Ignored; the report type always keeps its default value
	}

	public String getSaveReportAs() {
		return this.saveReportAs;
	}

	public void setSaveReportAs(String newSaveReportAs) {
		saveReportAs = newSaveReportAs;
	}

	public String getFtp() {
		return this.ftp;
	}

	public void setFtp(String newFtp) {
		ftp = newFtp;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String newEmail) {
		email = newEmail;
	}

	public String getMailIds() {
		return this.mailIds;
	}

	public void setMailIds(String newMailIds) {
		this.mailIds = newMailIds;
	}

	public String getShouldSchedule() {
		return this.shouldSchedule;
	}

	public void setShouldSchedule(String newShouldSchedule) {
		this.shouldSchedule = newShouldSchedule;
	}

	public void setFirewallSelectionStatus(String status) {
		this.firewallSelectionStatus = status;
	}

	public String getFirewallSelectionStatus() {
		return this.firewallSelectionStatus;
	}

	/**
	 * reportType and deleteReportType are not cleared here. Clearing taskType and prevTaskType
	 * together makes the next setTaskType call start over as a first call.
	 */
	public void reset() {
		this.profilename = null;
		this.taskType = null;
		this.prevTaskType = null;
		this.allSysLogServers = null;
		this.sysLogServerName = null;
		this.firewallName = null;
		this.shouldSchedule = null;
		this.mailIds = null;
		this.email = null;
		this.ftp = null;
		this.saveReportAs = null;
		this.selectedReports = null;
		this.selectedInFilters = null;
		this.selectedOutFilters = null;
		this.firewallSelectionStatus = null;
		this.prevSelectedReports = null;
		reportId = null;
	}// End of reset()

}
