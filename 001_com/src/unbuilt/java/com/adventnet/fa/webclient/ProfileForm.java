/*
 * Struts form for the profile settings page. The profile name, the all-syslog-servers flag and the
 * DNS cache size are stored as given and logged at FINER. The DNS option and syslog server array
 * setters only log each element and keep nothing, and their getters hand back a new empty array on
 * each call, so a page reading them back sees no selection.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

/**
 * A <code>ActionForm</code> class to store the user selection on the Profile
 * creation page
 */
public class ProfileForm extends ActionForm {
	private static final Logger LOGGER = Logger.getLogger(ProfileForm.class.getName());
	private String profileName;
	private String allSyslogServersConfigured;
	private String dnsCacheSize;
	private boolean shouldResolveHostNames;
	private boolean resolveHostNameForUnResolvedIPs;
	private boolean resolveHostNameForIPsViaCache;

	public ProfileForm() {
		LOGGER.log(Level.FINER, "DEBUG  Inside ProfileForm constructor ");
	}

	public String getProfilename() {
		return profileName;
	}

	public void setProfilename(String newProfileName) {
		// This logs the name that is about to be replaced, not the new one.
		LOGGER.log(Level.FINER, "DEBUG: ProfileForm --  {0}", this.profileName);
		this.profileName = newProfileName;
	}

	public void setAllsyslogservers(String status) {
		LOGGER.log(Level.FINER, "DEBUG [ProfileForm] All_Syslog_Servers_Configured ---> {0}", status);
		this.allSyslogServersConfigured = status;
	}

	public String getAllsyslogservers() {
		return this.allSyslogServersConfigured;
	}

	public void setDnscachesize(String size) {
		LOGGER.log(Level.FINER, "DEBUG [ProfileForm] Cache Size for DNS is -->  {0}", size);
		this.dnsCacheSize = size;
	}

	public String getDnscachesize() {
		return this.dnsCacheSize;
	}

	public void setDnsconfig(String[] options) {
		LOGGER.log(Level.FINER, "DEBUG [ProfileForm] DNS Configurations are -->   {0}", options);
		// A null array is skipped, so a request with nothing selected logs only the header line.
		if (options != null) {
			int size = options.length;
			for (int i = 0; i < size; i++) {
				String temp = options[i];
				LOGGER.log(Level.FINER, "DEBUG: [ProfileForm] Value Set is  {0}", temp);
			}
		}
	}

	public String[] getDnsconfig() {
		return (new String[] {});
	}

	public void setSyslogservers(String[] list) {
		LOGGER.log(Level.FINER, "DEBUG [ProfileForm] SysLogServer List is -->  {0}", list);
		if (list != null) {
			int size = list.length;
			for (int i = 0; i < size; i++) {
				String temp = list[i];
				LOGGER.log(Level.FINER, "DEBUG: [ProfileForm] Value Set is  {0}", temp);
			}
		}
	}

	public String[] getSyslogservers() {
		return (new String[] {});
	}
}
