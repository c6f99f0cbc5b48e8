package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.fa.server.FWAEnumConstants.ParserKeys;
import com.adventnet.la.util.ProductBundle;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Builds the FortiGate configuration checklist sections (SSH, user access, NTP, syslog) from a raw
 * config dump. Each section deletes its old checklist row and writes a new one keyed by rID, a
 * fixed section ID and versionNo.
 */
public class FortiGatePolicyProcessor implements PolicyProcessor {

	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	private Long rID = null;
	private String deviceType = "FortiGate";
	private String resourceName = null;
	private Long versionNo = null;

	private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;

	private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private FirewallPolicyFormat fpf = null;

	@Override
	public void parseAndProcessSSHConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		// Interface details are parsed lazily once and reused. A parse failure is only printed,
		// and the map stays empty, so the SSH check then reports SSH_NOT_CONFIGURED.
		if (interfaceDetailsObjMap == null || interfaceDetailsObjMap.isEmpty()) {
			try {
				parseAndProcessInterfaceDetails(data, resultMap); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		List<String> sshinterfacelist = new ArrayList<String>();
		String status = "Pass";
		Long genericSectionID = new Long(3);
		try {
			if (this.interfaceDetailsObjMap != null && !this.interfaceDetailsObjMap.isEmpty()) {
				InterfaceDetails interfaceDetailsObj = null;
				short i = 0;
				String servicesAllowed;
				for (Map.Entry<String, InterfaceDetails> entry : this.interfaceDetailsObjMap.entrySet()) {
					// The status stays "Pass" until at least one SSH-enabled interface has been
					// appended; after that, later interfaces flip it to "UserCall". With exactly
					// one SSH interface the status stays "Pass" unless another entry follows.
					if (i > 0) {
						status = "UserCall";
					}
					interfaceDetailsObj = entry.getValue();
					servicesAllowed = interfaceDetailsObj.getAllowAccess();
					if (servicesAllowed != null) {
						if (interfaceDetailsObj != null) {
							// Interfaces marked down are skipped even if they allow SSH.
							if ("down".equals(interfaceDetailsObj.getStatus())) {
								continue;
							}
						}
						// Allowed services are space separated, so "ping https ssh" matches on the
						// exact token "ssh" and not on a substring.
						String[] servicesArray = servicesAllowed.split(" ");
						List<String> servicelist = new ArrayList<String>(Arrays.asList(servicesArray));
						if (servicelist.contains("ssh")) {
							sshinterfacelist.add(interfaceDetailsObj.getInterfaceName());
							sb.append(
									"<strong>" + escapeHtml(interfaceDetailsObj.getaliasOrName())  + "</strong>" + "    (" + escapeHtml(interfaceDetailsObj.getIP()) + ")");
							sb.append("<br>");
							i = (short) (i + 1);
						}
					} 
				}
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			// The check tests whether the caller-supplied builder is empty, so any text already in
			// sb counts as found interfaces.
			if ("".equals(sb.toString())) {
				status = "Pass";
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("SSH_NOT_CONFIGURED"));
				dbDataSB.append("</strong>");
			} else {
				dbDataSB.append(sb.toString());
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_SSH_Recommendation"));
				dbDataSB.append("</strong>");
			}
			// Deleting before adding keeps a single row per resource and section. Section ID 3 is
			// the SSH section.
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					status, this.versionNo);

		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	@Override
	public void parseAndProcessUserAccessConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		ParserKeys[] keys = { ParserKeys.USERACCESSVDOMLINE };
		List<ParserKeys> keylist = new ArrayList<ParserKeys>(Arrays.asList(keys));
		ParserKeys[] boldkeys = { ParserKeys.USERACCESSPROFILELINE };
		List<ParserKeys> boldlist = new ArrayList<ParserKeys>(Arrays.asList(boldkeys));
		BufferedReader reader = null;
		String UserAccesspasswordLine = null;
		String usernameline = null;
		try {
			String startExpression = fpf.getUserAccessConfigStartExpression();
			Pattern startPattern = fpf.getUserAccessConfigStartPattern();

			// The section runs from the line after the newline before "config system admin" up to,
			// but not including, the character before the next "\nconfig ". If the header is
			// absent indexOf gives -1, so startIndex becomes 0 and the search starts at the top of
			// the data.
			int startIndex = data.indexOf("\nconfig system admin");
			startIndex = startIndex + 1;
			int endIndex = data.indexOf("\nconfig ", startIndex);
			// Subtracting one drops the final character before the next section's newline. If no
			// later "config " block exists, endIndex becomes -2 and substring throws, which the
			// outer catch logs, so no checklist entry is written for this section.
			endIndex = endIndex - 1;

			String configToBeProcessed = data.substring(startIndex, endIndex);

			reader = new BufferedReader(new StringReader(configToBeProcessed));
			String strLine;
			boolean matched = false;

			while ((strLine = reader.readLine()) != null) {
				strLine = strLine.trim();

				matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

				if (matched) {
					while ((strLine = reader.readLine()) != null) {
						Vector<FirewallPolicyParserRule> userConfigPR = fpf.getUserAccessConfigParserRules();
						// The result map is rebuilt for each line. The name and password lines are
						// remembered across iterations because their values arrive on the same or
						// later lines as separate keys.
						resultMap = executeParserRuleListAndGetResultMap(strLine.trim(), userConfigPR);

						Iterator<ParserKeys> itr = resultMap.keySet().iterator();
						while (itr.hasNext()) {
							ParserKeys key = itr.next();
							String value = resultMap.get(key);
							if (keylist.contains(key)) {
								sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
								sb.append(escapeHtml(value));
								sb.append("<br>");
							} else if (boldlist.contains(key)) {
								sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
								sb.append("<strong>" + escapeHtml(value) + "</strong>");
								sb.append("<br>");
							}

							else if (key == ParserKeys.USERACCESSPASSWORDLINE) {
								UserAccesspasswordLine = value;
							} else if (key == ParserKeys.USERACCESSNAMELINE) {
								usernameline = value;
							} else if (key == ParserKeys.USERACCESSNAME && usernameline != null) {
								// replaceAll treats the escaped name as a regular expression, so a
								// name with regex metacharacters can bold the wrong text or throw.
								// The catch below then drops the whole section.
								sb.append(escapeHtml(usernameline).replaceAll(escapeHtml(value), "<strong>" + escapeHtml(value) + "</strong>"));
								sb.append("<br>");

							} else if (key == ParserKeys.USERACCESSPASSWORD && UserAccesspasswordLine != null) {
								sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
								// Everything from the first occurrence of the password value to
								// the end of the line is replaced with "******", so the stored
								// text never holds the password itself. The line is masked before
								// it is escaped.
								sb.append(escapeHtml(UserAccesspasswordLine.replace(UserAccesspasswordLine.subSequence(UserAccesspasswordLine.indexOf(value),
										UserAccesspasswordLine.length()), "******")));
								sb.append("<br>");
							}

						}

					}
				}
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			if ("".equals(sb.toString())) {
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_User_Setting_Recommendation"));
				dbDataSB.append("</strong>");
			}
			dbDataSB.append(sb.toString());

			// Section ID 5 holds the user access entry, always with status "UserCall".
			Long genericSectionID = new Long(5);
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					"UserCall", this.versionNo);
		} catch (Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING, "Exception Problem while processing userconfig Details for the firewall "+resourceName+" of "+deviceType+" Vendor.." + exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	@Override
	public void parseAndProcessNTPConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		
		ParserKeys[] keys = { ParserKeys.NTPSRCIPLINE,ParserKeys.NTPCONFIGLINES,ParserKeys.NTPSERVERIPLINE,ParserKeys.NTPSYNCINTERVALLINE };
		List<ParserKeys> keylist = new ArrayList<ParserKeys>(Arrays.asList(keys));
		BufferedReader reader = null;
		String ntpserverstatus = null;
		String ntpServerStatusLine = null;	
		try {
			String startExpression = fpf.getNTPConfigStartExpression();
			Pattern startPattern = fpf.getNTPConfigStartPattern();

			// Same slicing as the admin section. A missing "config system ntp" header makes the
			// slice start at the top of the data.
			int startIndex = data.indexOf("\nconfig system ntp");
			startIndex = startIndex + 1;
			int endIndex = data.indexOf("\nconfig ", startIndex);
			endIndex = endIndex - 1;

			String configToBeProcessed = data.substring(startIndex, endIndex);

			reader = new BufferedReader(new StringReader(configToBeProcessed));
			String strLine;
			boolean matched = false;

			while ((strLine = reader.readLine()) != null) {
				strLine = strLine.trim();

				matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

				if (matched) {
					while ((strLine = reader.readLine()) != null) {
						Vector<FirewallPolicyParserRule> ntpConfigPR = fpf.getNTPConfigParserRules();
						resultMap = executeParserRuleListAndGetResultMap(strLine.trim(), ntpConfigPR);

						Iterator<ParserKeys> itr = resultMap.keySet().iterator();
						while (itr.hasNext()) {
							ParserKeys key = itr.next();
							String value = resultMap.get(key);
							if (keylist.contains(key)) {
								sb.append(escapeHtml(value));
								sb.append("<br>");
							}
							else if (key == ParserKeys.NTPSERVERSTATUSLINE) {
								ntpServerStatusLine = value;
							}
							else if (key == ParserKeys.NTPSERVERSTATUS) {
								ntpserverstatus = value;
								if(null != ntpServerStatusLine) {
									sb.append(escapeHtml(ntpServerStatusLine).replaceAll(escapeHtml(value),"<strong>"+escapeHtml(value)+"</strong>"));
									sb.append("<br>");
								}								
							}
						}

					}
				}
			}
			String status = "Pass";
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			if ("".equals(sb.toString())) {
				// The status is spelled "Usercall" here, differently from the SSH section, and is
				// left as used.
				status = "Usercall";
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_NTP_Setting_Recommendation"));
				dbDataSB.append("</strong>");
			}
			dbDataSB.append(sb.toString());
			// Only an explicit non-"enable" status adds the disabled warning. A missing status
			// line leaves the status unchanged.
			if (null != ntpserverstatus && !("enable".equalsIgnoreCase(ntpserverstatus))) {
				status = "Usercall";
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_NTP_Disabled_Recommendation"));
				dbDataSB.append("</strong>");
			}
			// Section ID 6 is the NTP section.
			Long genericSectionID = new Long(6);
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					status, this.versionNo);
		} catch (Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING, "Exception Problem while processing NTP Details for the firewall "+resourceName+" of "+deviceType+" Vendor.." + exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	@Override
	public void parseAndProcessSyslogLoggingConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		
		ParserKeys[] keys = { ParserKeys.LOGCONFIGLINES };
		List<ParserKeys> keylist = new ArrayList<ParserKeys>(Arrays.asList(keys));
		BufferedReader reader = null;
		String logserverstatus = null;
		String logServerStatusLine = null;
		String logServerIPLine = null;
		try {
			String startExpression = fpf.getSyslogConfigStartExpression();
			Pattern startPattern = fpf.getSyslogConfigStartPattern();

			int startIndex = data.indexOf("\nconfig log syslogd setting");
			startIndex = startIndex + 1;
			int endIndex = data.indexOf("\nconfig ", startIndex);
			endIndex = endIndex - 1;

			String configToBeProcessed = data.substring(startIndex, endIndex);

			reader = new BufferedReader(new StringReader(configToBeProcessed));
			String strLine;
			boolean matched = false;
			int i =0;
			while ((strLine = reader.readLine()) != null) {
				strLine = strLine.trim();
				matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

				if (matched) {
					while ((strLine = reader.readLine()) != null) {
						Vector<FirewallPolicyParserRule> syslogConfigPR = fpf.getSyslogLoggingConfigParserRules();
						resultMap = executeParserRuleListAndGetResultMap(strLine.trim(), syslogConfigPR);

						Iterator<ParserKeys> itr = resultMap.keySet().iterator();
						// A "<br>" is placed before every line after the first inside the block,
						// including lines that matched no key, so blank breaks can appear.
						if(i>0)
						sb.append("<br>"); 
						while (itr.hasNext()) {
							ParserKeys key = itr.next();
							String value = resultMap.get(key);
							// The switch on ParserKeys relies on each *LINE key being seen before
							// its value key, as with the NTP status line.
							switch (key) {
							case LOGENABLELINE:
								logServerStatusLine = value;
								break;
							case LOGENABLESTATUS:
								logserverstatus = value;
								if(null != logServerStatusLine) {
									sb.append(escapeHtml(logServerStatusLine).replaceAll(escapeHtml(value),"<strong>"+escapeHtml(value)+"</strong>"));
								}
								break;
							case LOGSEVERIPLINE:
								logServerIPLine = value;
								break;
							case LOGSEVERIP:
								if(null != logServerIPLine) {
									sb.append(escapeHtml(logServerIPLine).replaceAll(escapeHtml(value), "<strong>"+escapeHtml(value)+"</strong>"));
								}  
								break;
							default:
								if (keylist.contains(key)) {
									sb.append(escapeHtml(value));
								}
								break;
							}							
						}
						i++;
					}
				}
			}
			String status = "Pass";
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			if ("".equals(sb.toString())) {
				// Unlike NTP, a missing or disabled syslog configuration is a "Fail".
				status = "Fail";
				dbDataSB.append("<br>");
				dbDataSB.append("<strong>"); 

				dbDataSB.append(bundle.getString("Forti_Syslog_Setting_Recommendation"));
				dbDataSB.append("</strong>");
			}
			dbDataSB.append(sb.toString());
			if (null != logserverstatus && !("enable".equalsIgnoreCase(logserverstatus))) {
				status = "Fail";
				dbDataSB.append("<br>");
				dbDataSB.append("<strong>");	
				dbDataSB.append(bundle.getString("Forti_Syslog_Disabled_Recommendation"));
				dbDataSB.append("</strong>");
			}
			// Section ID 8 is the syslog section.
			Long genericSectionID = new Long(8);
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					status, this.versionNo);
		} catch (Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING, "Exception Problem while processing Syslog Details for the firewall "+resourceName+" of "+deviceType+" Vendor.." + exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * This is a minimal HTML escape for config text placed into checklist markup. Null passes
	 * through as null, which makes the later string concatenation show "null".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c); break;
			}
		}
		return out.toString();
	}

	private void parseAndProcessInterfaceDetails(String data, LinkedHashMap<ParserKeys, String> resultMap)
			throws Exception {
		BufferedReader reader = null;
		try {

			// A missing interface section is only logged at INFO level, and the map is left
			// untouched.
			int startIndex = data.indexOf("\nconfig system interface");

			if (startIndex > -1) {
				startIndex = startIndex + 1;
				int endIndex = data.indexOf("\nconfig ", startIndex);
				// The same end slicing as the other sections. With no later "config " block,
				// substring throws and the error is rewrapped below.
				endIndex = endIndex - 1;

				String startExpression = fpf.getInterfaceStartExpression();
				Pattern startPattern = fpf.getInterfaceStartPattern();

				String endExpression = fpf.getEndExpression();
				Pattern endPattern = fpf.getEndPattern();

				String configToBeProcessed = data.substring(startIndex, endIndex);

				reader = new BufferedReader(new StringReader(configToBeProcessed));
				String strLine;
				boolean matched = false;

				// Only the first line of the slice is tested against the start pattern. If it does
				// not match, the whole parse is treated as an error.
				if ((strLine = reader.readLine()) != null) {

					strLine = strLine.trim();

					matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

					if (matched) {
						Vector<FirewallPolicyParserRule> interfaceNamePR = fpf.getInterfaceNameParserRules();
						Vector<FirewallPolicyParserRule> interfaceElementsPR = fpf.getInterfaceElementsParserRules();

						while ((strLine = reader.readLine()) != null) {
							// Element rules are tried before name rules, and the end pattern is
							// checked only when neither matches. This stops a body line that
							// happens to look like an end marker from ending the scan early.
							matched = executeParserRuleList(strLine, interfaceElementsPR, "interfaceElements",
									resultMap);
							if (!matched) {
								matched = executeParserRuleList(strLine, interfaceNamePR, "interfaceName", resultMap);
								if (!matched) {
									matched = this.policyProcessorUtilityObject.matchPattern(strLine, endExpression,
											endPattern);
									if (matched) {
										break;
									}
								}

							}

						}
					} else {
						throw new Exception("Problem while processing Interface Details for the firewall " + resourceName + " of " + deviceType + " Vendor..");
					}
				}

			} else {
				LOGGER.log(Level.INFO, "No Interface Details for the firewall "+resourceName+" of "+deviceType+" Vendor..");
			}

		}  catch (Exception exp) {
			// Every failure, including the start-pattern mismatch above, is rewrapped with the
			// same message, and the cause is kept.
			throw new Exception("Problem while processing Interface Details for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				throw ee;
			}
		}
	}

}
