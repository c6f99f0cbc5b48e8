/*
 * Value holder that gathers the profile-creation choices: the profile name, a map of syslog
 * servers, the DNS status and cache size, lists of FilterInfo and ReportInfo objects, and the
 * report name, format, save-as value and mail ids. The constructor creates the map and the lists,
 * so their getters return empty, non-null objects until something is added or setSysLogServers
 * swaps the map. The getters return the live collections, so whatever a caller adds to them
 * becomes part of this profile.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Store all the user options selected in profile creation page
 */
public class ProfileInfo {
	private static final Logger LOGGER = Logger.getLogger(ProfileInfo.class.getName());
	String profileName;
	Map sysLogServersToFw;
	public static String DO_NOT_RESOLVE_HOSTNAMES ="DON_NOT_RESOLVE_HOSTNAMES";
	public static String RESOLVE_UNRESOLVED_HOSTNAMES ="RESOLVE_UNRESOLVED_HOSTNAMES";
	public static String RESOLVE_HOSTNAMES_USING_CACHE ="RESOLVE_HOSTNAMES_USING_CACHE";
	private String status;
	private int dnsCacheSize;
	private List filters;
	private List reportInfos;
	private String reportName;
	private String format;
	private String saveAs;
	private String mailIds=null;

	public ProfileInfo() {
		// LinkedHashMap keeps the servers in the order they were put in when it is iterated.
		sysLogServersToFw = new LinkedHashMap();
		filters = new ArrayList();
		reportInfos = new ArrayList();
	}

	public void setProfileName(String name) {
		this.profileName = name;
	}

	public String getProfileName() {
		return this.profileName;
	}

	/**
	 * Keeps the caller's map itself, so later changes to that map show here, and passing null
	 * makes getSysLogServers return null.
	 */
	public void setSysLogServers(Map sysLogServersToFw) {
		this.sysLogServersToFw = sysLogServersToFw;
	}

	public Map getSysLogServers() {
		return sysLogServersToFw;
	}

	public void setDnsStatus(String status) {
		this.status = status;
	}

	public String getDnsStatus() {
		return this.status;
	}

	/**
	 * The cache size stays 0 until this is called.
	 */
	public void setDnsCacheSize(int size) {
		dnsCacheSize = size;
	}

	public int getDnsCacheSize() {
		return dnsCacheSize;
	}

	/**
	 * Appends with no duplicate check, so the same FilterInfo added twice shows up twice, in the
	 * order it was added.
	 */
	public void addFilters(FilterInfo info) {
		filters.add(info);
	}

	public List getFilterInfos() {
		return filters;
	}

	public void addReportInfo(ReportInfo info) {
		reportInfos.add(info);
	}

	public List getReportInfos() {
		return reportInfos;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
        LOGGER.log(Level.FINER, "ProfileInfo ReportName Set is  {0}", reportName);
	}

	public String getReportName() {
		return this.reportName;
	}

	public void setReportFormat(String format) {
		this.format = format;
        LOGGER.log(Level.FINER, "ProfileInfo ReportFormat is   {0}", format);
	}

	public String getReportFormat() {
		return this.format;
	}

	public void setSaveReportAs(String saveAs) {
		this.saveAs = saveAs;
	}

	public String getSaveReportAs() {
		return this.saveAs;
	}

	public void setMailIds(String mailIds) {
		LOGGER.log(Level.FINER, "DEBUG: ProfilInfo ******************* MAILIDS IS   {0}", mailIds);
		this.mailIds = mailIds;
	}

	public String getMailIds() {
		LOGGER.log(Level.FINER, "DEBUG: ProfilInfo ******************* MAILIDS IS   {0}", this.mailIds);
		return this.mailIds;
	}
}
