/*
 * Holds the settings of one report profile in memory: its name, a map of syslog servers to
 * firewalls, DNS status and cache size, lists of filter and report info objects, report name,
 * format, save location and mail IDs. The constructor creates an insertion-ordered map and two
 * empty lists, so addFilters and addReportInfo work right away. The getters hand back these same
 * collection objects, so changes made through them alter this profile.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProfileInfo
{
	private static final Logger LOGGER = Logger.getLogger(ProfileInfo.class.getName());
	String profileName;
	Map sysLogServersToFw;
	/**
	 * Public names for host name resolution options; no code in this class reads them.
	 */
	public static String DO_NOT_RESOLVE_HOSTNAMES = "DON_NOT_RESOLVE_HOSTNAMES";
	public static String RESOLVE_UNRESOLVED_HOSTNAMES = "RESOLVE_UNRESOLVED_HOSTNAMES";
	public static String RESOLVE_HOSTNAMES_USING_CACHE = "RESOLVE_HOSTNAMES_USING_CACHE";
	private String status;
	/**
	 * Stays 0 until setDnsCacheSize is called.
	 */
	private int dnsCacheSize;
	private List filters;
	private List reportInfos;
	private String reportName; //Reference value of Report Name
	private String format; //Report Format
	private String saveAs;
	
	public ProfileInfo()
	{
		// LinkedHashMap keeps the servers in the order they were put in.
		this.sysLogServersToFw = new LinkedHashMap();
		this.filters = new ArrayList();
		this.reportInfos = new ArrayList();
	}
	
	public void setProfileName(String name)
	{
		this.profileName = name;
	}
	
	public String getProfileName()
	{
		return this.profileName;
	}
	
	public void setSysLogServers(Map sysLogServersToFw)
	{
		// Replaces the map reference, so passing null makes getSysLogServers return null.
		this.sysLogServersToFw = sysLogServersToFw;
	}
	
	public Map getSysLogServers()
	{
		return this.sysLogServersToFw;
	}
	
	public void setDnsStatus(String status)
	{
		this.status = status;
	}
	
	public String getDnsStatus()
	{
		return this.status;
	}
	
	public void setDnsCacheSize(int size)
	{
		this.dnsCacheSize= size;
	}
	
	public int getDnsCacheSize()
	{
		return this.dnsCacheSize;
	}
	
	public void addFilters(FilterInfo info){
	    this.filters.add(info);
	}
	
	public List getFilterInfos(){
	  return this.filters;    
	}
	
	public void addReportInfo(ReportInfo info){
	    this.reportInfos.add(info);
	}
	
	public List getReportInfos(){
	  return this.reportInfos;    
	}
	
	public void setReportName(String reportName){
	    this.reportName = reportName;  
	    LOGGER.log(Level.FINER,"ProfileInfo ReportName Set is  {0}",reportName);
	}
	
	public String getReportName(){
	  return this.reportName;
	}
	
	public void setReportFormat(String format){
	    this.format = format;
	    LOGGER.log(Level.FINER,"ProfileInfo ReportFormat is   {0}",format);
	}
	
	public String getReportFormat(){
	 return this.format;
	}
	
	public void setSaveReportAs(String saveAs){
	  this.saveAs = saveAs;
	}
	
	public String getSaveReportAs(){
	 return this.saveAs;
	}
	
	private String mailIds = null;
	
	public void setMailIds(String mailIds)
	{
		// Both this setter and the getter log the mail IDs at FINER level.
		LOGGER.log(Level.FINER,"DEBUG: ProfilInfo ******************* MAILIDS IS   {0}",mailIds);
		this.mailIds = mailIds;
		
	}
	
	public String getMailIds()
	{
		LOGGER.log(Level.FINER,"DEBUG: ProfilInfo ******************* MAILIDS IS   {0}",this.mailIds);
		return  this.mailIds;
	}
}
