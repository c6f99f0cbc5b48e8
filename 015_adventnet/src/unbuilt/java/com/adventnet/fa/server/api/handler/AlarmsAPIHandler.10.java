package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.util.NotificationUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import org.json.JSONArray;
import org.json.JSONObject;

// This file shows one part of the AlarmsAPIHandler class. This part builds and saves an
// alert profile from the submitted request: its notification filter, user and template
// links, mail, script and SMS settings, and the criteria expressions that select resources.
// Members of the class used here, declared in other parts:
//   private Long getUserId(String apikey)
//   private DataObject getAllResources() throws Exception
//   private void setAdvNotifierDetail(Row row, HttpServletRequest request)
//   private Row getScriptSettingsRow(String filePath, Long uId, HttpServletRequest request)
//   public String storeScriptFile(HashMap map, HttpServletRequest request) throws Exception
//   public void addExpression(Row r, DataObject dobj, String tableName, String columnName, String condition, String value) throws Exception
//   public void addCriteria2Expression(DataObject doo, Object critid, Object expid, boolean matchAll) throws Exception
//   private boolean isProfileExists(String profName)
public class AlarmsAPIHandler extends DefaultApiHandler
{
	private static final Logger LOGGER = Logger.getLogger(AlarmsAPIHandler.class.getName());
	
	private void addNewAlertProfile(HashMap map, HttpServletRequest request, String profileId, String loc)
	{
		try {
		
			String alertName = request.getParameter("profileName");
			if (isProfileExists(alertName)) {
				map.put("isSuccess", false);
				map.put("errorMessage", bundle.getString("AddReport.Page1.Alert2"));
				return;
			}

			String alertType = "";
			if (Boolean.valueOf(request.getParameter("emailselected"))) {
				alertType += "email";
			}
			if (Boolean.valueOf(request.getParameter("runscriptselected"))) {
				alertType += ",script";
			}
			if (Boolean.valueOf(request.getParameter("smsselected"))) {
				alertType += ",sms";
			}
			if ("".equals(alertType)) {
				alertType = "empty";
			}
			String criticality = request.getParameter("criticality");
			String alertOwner = request.getParameter("alertOwner");
			if (alertOwner == null) {
				alertOwner = ITOMAAAUtil.getSuperAdminUserName();
			}
			long timeFrame = 0;
			try {
				timeFrame = Long.parseLong(request.getParameter("timeInMinutes"));
				timeFrame = timeFrame * 60 * 1000;
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			String thCount = request.getParameter("eventCount");
			
			String allFws = request.getParameter("applyThresholdFor");
			String profileType = request.getParameter("profileType");
			boolean forAllFws = true;
			if ("Alert".equalsIgnoreCase(profileType) && "singleFw".equals(allFws)) {
				forAllFws = false;
			}

			String stringMatch = request.getParameter("matchStatus");
			boolean matchAll = false;
			SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
			SimpleDateFormat uiFormat = new SimpleDateFormat("MMMMMMddyyyy");
			if ("AND".equals(stringMatch)) {
				matchAll = true;
			}

			DataObject doo = DataAccess.constructDataObject();

			Row nFilter = new Row("NotificationFilters");
			if (profileId != null) {
				nFilter.set("NF_ID", new Long(profileId));
			}
			nFilter.set("FILTER_NAME", alertName);
			nFilter.set("NOTIFICATION_METHOD", alertType);
			nFilter.set("CRITICALITY", criticality);
			nFilter.set("OWNER_NAME", alertOwner);
			nFilter.set("THRESHOLD", new Integer(thCount));
			nFilter.set("MULTIPLE", Boolean.valueOf(forAllFws));
			nFilter.set("MATCH_ALL", Boolean.valueOf(matchAll));
			nFilter.set("PERIOD", new Long(timeFrame));
			nFilter.set("ENABLED", Boolean.valueOf(true));

			setAdvNotifierDetail(nFilter, request);
			
			nFilter.set("FILTER_TYPE", profileType);
			doo.addRow(nFilter);

			Row userTonf = new Row("UserToNotificationFilters");
			userTonf.set("NF_ID", nFilter.get("NF_ID"));
			Long uId = getUserId(request.getParameter("apiKey"));
			if (uId != null) {
				userTonf.set("USER_ID", uId);
				doo.addRow(userTonf);
			}

			if (request.getParameter("templates") != null) {
				JSONArray array = new JSONArray(request.getParameter("templates"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (!ITOMAAAUtil.checkUserPermission("adminAccess")
							&& !NotificationUtil.isNotificationTemplateValid(obj.getLong("id"), uId)) {
						LOGGER.log(Level.SEVERE, "Invalid Template Id found for this User");
					} else {
						Row mapRow = new Row("NFTemplateMapping");
						mapRow.set("NF_ID", nFilter.get("NF_ID"));
						mapRow.set("TEMPLATEID", Long.valueOf(obj.getLong("id")));
						mapRow.set("TEMPLATE_TYPE", obj.getString("type"));
						doo.addRow(mapRow);
					}
				}
			}

			if (alertType.indexOf("email") > -1) {
				Row mailSettings = new Row("MailSettings");
				String to = request.getParameter("mailId");
				String subject = request.getParameter("alertSub");
				String note = request.getParameter("comment");
				String cc = request.getParameter("cc");
				String bcc = request.getParameter("bcc");
				mailSettings.set("TO_ADDRESS", to);
				mailSettings.set("CC_ADDRESS", cc);
				mailSettings.set("BCC_ADDRESS", bcc);
				mailSettings.set("SUBJECT", subject);
				mailSettings.set("COMMENT", note);
				doo.addRow(mailSettings);
				Row nfToFilter = new Row("NFToMailSettings");
				nfToFilter.set("MAILSETTINGSID", mailSettings.get("MAILSETTINGSID"));
				nfToFilter.set("NF_ID", nFilter.get("NF_ID"));
				doo.addRow(nfToFilter);
			}

			if (alertType.indexOf("script") > -1) {
				Row scriptSettings = null;
				if (!loc.equals("")) {
					scriptSettings = getScriptSettingsRow(loc, uId, request);
				} else {
					String filePath = storeScriptFile(map, request);
					scriptSettings = getScriptSettingsRow(filePath, uId, request);
				}
				doo.addRow(scriptSettings);
				Row nfToScript = new Row("NFToScriptSettings");
				nfToScript.set("NF_ID", nFilter.get("NF_ID"));
				nfToScript.set("SCRIPTID", scriptSettings.get("SCRIPTID"));
				doo.addRow(nfToScript);
			}

			if (alertType.indexOf("sms") > -1) {
				Row smsSettings = new Row("fasmssettings");
				String to = request.getParameter("smsno");
				smsSettings.set("TO_NUMBER", to);
				doo.addRow(smsSettings);
				Row nfToFilter = new Row("NFToSmsSettings");
				nfToFilter.set("SMSSETTINGSID", smsSettings.get("SMSSETTINGSID"));
				nfToFilter.set("NF_ID", nFilter.get("NF_ID"));
				doo.addRow(nfToFilter);
			}

			DataObject obj = getAllResources();
			boolean isAllDevSelected = Boolean.parseBoolean(request.getParameter("isAllDevSel"));
			List<String> resList = new ArrayList<String>();
			if (request.getParameter("firewallName") != null) 
			{
				resList = Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("firewallName")));
				if (!ITOMAAAUtil.checkUserPermission("adminAccess")) 
				{
					Map devMap = FwUtil.getDeviceNames(uId);
					if (!devMap.values().containsAll(resList)) 
					{
						map.put("isSuccess", false);
						map.put("errorMessage", NmsUtil.GetString("webclient.general.noprivilege"));
						return;
					}
				}
			}

			if ("Bandwidth".equalsIgnoreCase(request.getParameter("profileType")))
			{
				JSONArray array = new JSONArray(request.getParameter("BWsearchFields"));

				Criteria crt1 = new Criteria(new Column("Resources", "DISPLAYNAME"), resList.get(0), QueryConstants.EQUAL);
				String resName = (String) obj.getValue("Resources", "RESOURCENAME", crt1);

				SelectQuery query = new SelectQueryImpl(new Table("InterfaceInfo"));
				query.addSelectColumn(new Column("InterfaceInfo", "*"));
				DataObject ifInfoObj = DataAccess.get(query);

				for (int i = 0; i < array.length(); i++) 
				{
					JSONObject jsonobj = array.getJSONObject(i);
					String alertAttr = jsonobj.getString("bwAlertAttrs");
					String alertUnit = jsonobj.getString("bwAlertUnit");
					String alertValue = jsonobj.get("bwAlertValue").toString();
					if ("%".equalsIgnoreCase(alertUnit))
						alertAttr = alertAttr + "_PERC";
					else if (!"bps".equalsIgnoreCase(alertUnit))
						alertValue = alertValue + " " + alertUnit;

					String ifDisplay = jsonobj.getString("interfaces");
					crt1 = new Criteria(new Column("InterfaceInfo", "IF_DISPLAY"), ifDisplay, QueryConstants.EQUAL);
					String ifName = (String) ifInfoObj.getValue("InterfaceInfo", "IF_NAME", crt1);

					Row crit = new Row("LACriteria");
					crit.set("CRITERIA_NAME", System.currentTimeMillis() + "bw");
					doo.addRow(crit);

					Row filter2Crt = new Row("Filters2Criteria");
					filter2Crt.set("NF_ID", nFilter.get("NF_ID"));
					filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
					doo.addRow(filter2Crt);

					Row r = new Row("LAExpression");
					addExpression(r, doo, "FirewallRecords", "RESOURCE", "=", resName);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);

					r = new Row("LAExpression");
					addExpression(r, doo, "InterfaceInfo", "IF_NAME", "=", ifName);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);

					r = new Row("LAExpression");
					addExpression(r, doo, "Live_Report_Hr", alertAttr, jsonobj.getString("bwAlertOper"), alertValue);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);
				}
			}
			else
			{
				if (isAllDevSelected || obj.size("Resources") != resList.size()) 
				{
					Row crit = new Row("LACriteria");
					crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
					doo.addRow(crit);

					Row filter2Crt = new Row("Filters2Criteria");
					filter2Crt.set("NF_ID", nFilter.get("NF_ID"));
					filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
					doo.addRow(filter2Crt);

					Iterator disIter = resList.iterator();
					while(disIter.hasNext())
					{
						Row r = new Row("LAExpression");
						Criteria crt = new Criteria(new Column("Resources", "DISPLAYNAME"), disIter.next(), QueryConstants.EQUAL);
						String fwName = (String)obj.getValue("Resources", "RESOURCENAME", crt);
						addExpression(r, doo, "FirewallRecords", "RESOURCE", "=", fwName);
						addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), false);
					}
				}

				Row crit = new Row("LACriteria");
				crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
				doo.addRow(crit);
				Row filter2Crt = new Row("Filters2Criteria");
				filter2Crt.set("NF_ID", nFilter.get("NF_ID"));
				filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
				doo.addRow(filter2Crt);

				String alertCriteria = request.getParameter("alertCriteria");
				if ("Predefined".equals(alertCriteria)) {

					List selCriteria = Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("selCriteria")));
					for (int i = 0; i < selCriteria.size(); i++) {
						Row r = new Row("LAExpression");
						addExpression(r, doo, "FirewallRecords", "PREDEFINEDALERT", "is", (String) selCriteria.get(i));
						addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
					}
					String alertCategory = request.getParameter("alertCategory");
					Row catRow = new Row("LAExpression");
					addExpression(catRow, doo, "FirewallRecords", "PREDEFINEDALERT_CATEGORY", "is", alertCategory);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), catRow.get("EXP_ID"), matchAll);

					String selCriteriaIndex = request.getParameter("selCriteriaIndex");
					Row indexRow = new Row("LAExpression");
					addExpression(indexRow, doo, "FirewallRecords", "PREDEFINEDALERT_INDEX", "is", selCriteriaIndex);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), indexRow.get("EXP_ID"), matchAll);
				} else {
					JSONArray array = new JSONArray(request.getParameter("searchFields"));

					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonobj = array.getJSONObject(i);
						String columnNames = String.valueOf(jsonobj.get("searchfield"));
						String condition = String.valueOf(jsonobj.get("pricondition"));
						String value = String.valueOf(jsonobj.get("searchpri"));
						if (columnNames != null) {
							Row r = new Row("LAExpression");
							if ("Severity".equalsIgnoreCase(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "PRI", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Protocol".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "PROTOCOL", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Source".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "SRC", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Destination".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "DST", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if (columnNames.startsWith("Received")) {
								addExpression(r, doo, "FirewallRecords", "RCVD", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if (columnNames.startsWith("Sent")) {
								addExpression(r, doo, "FirewallRecords", "SENT", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Date".equals(columnNames)) {
								String dateCondn = request.getParameter("datecondition" + i);
								String month = request.getParameter("searchpri" + i);
								String day = request.getParameter("searchday" + i);
								String year = request.getParameter("searchyear" + i);
								String dateVal = dbFormat.format(uiFormat.parse(month + day + year));
								addExpression(r, doo, "FirewallRecords", "TIME", dateCondn, dateVal);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("URL".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "REQUEST", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Status".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "STATUS", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("User".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "USER", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("FileName".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "FILENAME", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Rule".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "RULE", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("VPN".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "VPN", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Virus".equals(columnNames) || "Attack".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "VIRUS", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Protocol Identifier".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "LEARNME", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Message".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "MSG", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if (columnNames.startsWith("Duration")) {
								addExpression(r, doo, "FirewallRecords", "DURATION", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Record Type".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "TYPE", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Log ID".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "PIX_LOG_ID", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("URL Category".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "CATEGORY", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Application".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "TRAN_PORT", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Source Country".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "SRC_CNTRYID", condition, value.toString());
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Destination Country".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "DST_CNTRYID", condition, value.toString());
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Time".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "HOUR", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							}
						}
					}
				}
			}
			DataObject added = DataAccess.add(doo);
			NFConfHandler nfHandler = NFConfHandler.getInstance();
			nfHandler.addFilterConfiguration(added);

		} catch (Exception ee) {
			map.put("isSuccess", false);
			map.put("errorMessage", "Add Alert Profile failed."); 
			LOGGER.log(Level.SEVERE, "Error due to ," , ee);
		}
	}

	
}
