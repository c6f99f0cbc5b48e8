package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class AlarmsAPIHandler extends DefaultApiHandler {

	private APIUtil apiUtil = APIUtil.getInstance();
	

	@SuppressWarnings("unused")
	private void init(HashMap map, FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) {
		// The lists here are positional. A list item lines up by index with the option a form
		// stores, so adding or reordering entries shifts the meaning of values already stored.
		map.put("defaultReportLabel", Arrays.asList(bundle.getString("Anomaly.TrafficReport"),
				bundle.getString("Anomaly.AttackReport"), bundle.getString("Anomaly.VirusReport"),
				bundle.getString("Anomaly.VPNReport"), bundle.getString("Anomaly.URLReport"),
				bundle.getString("Anamoly.RuleReport"), bundle.getString("Anomaly.EventReport")));
		map.put("subReportLabels", Arrays.asList(bundle.getString("Anomaly.TotalTraffic"),
				bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"),
				bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")));
		map.put("subCritLabels",
				Arrays.asList(bundle.getString("Anomaly.all"), bundle.getString("Anomaly.anySRC"),
						bundle.getString("Anomaly.anyDEST"), bundle.getString("Anomaly.anyProtocol"),
						bundle.getString("Anomaly.Transaction.SRC.DST"),
						bundle.getString("Anomaly.Transaction.SRC.DST.PROTO")));
		map.put("timeLabels",
				Arrays.asList(bundle.getString("Anomaly.NoCriteria"), bundle.getString("Anomaly.WorkingHours"),
						bundle.getString("Anomaly.NonWorkingHours"), bundle.getString("Anomaly.WeekDays"),
						bundle.getString("Anomaly.WeekEnds")));
		map.put("conditionLabels",
				Arrays.asList(bundle.getString("Anomaly.is"), bundle.getString("Anomaly.isnot"),
						bundle.getString("Anomaly.contains"), bundle.getString("Anomaly.startswith"),
						bundle.getString("Anomaly.endswith")));
		map.put("timeThresholdLabels",
				Arrays.asList("1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"),
						"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"),
						"1 " + bundle.getString("Anomaly.Day"), "7 " + bundle.getString("Anomaly.Days"),
						"14 " + bundle.getString("Anomaly.Days"), "30 " + bundle.getString("Anomaly.Days")));
		map.put("queryIntervalLabels",
				Arrays.asList("15 " + bundle.getString("Anomaly.Mins"), "30 " + bundle.getString("Anomaly.Mins")));

		map.put("sumThresholdUnitLabels", Arrays.asList("MB", "GB", "KB"));

		map.put("advNotiTimerLabels",
				Arrays.asList(bundle.getString("Anomaly.ThisDay"), bundle.getString("Anomaly.ThisWeek"),
						bundle.getString("Anomaly.ThisMonth"), bundle.getString("Anomaly.CustomPeriod")));

		// Alert Profile Type
		map.put("profileTypeLabels", Arrays.asList(bundle.getString("AddAlert.NormalAlertReport"),
				bundle.getString("AddAlert.AnomalyAlertReport"), bundle.getString("AddAlert.BandwidthAlertReport")));
		// This list runs in the same order as profileTypeLabels. "Alert" is the default choice.
		map.put("profileTypes", Arrays.asList("Alert", "Anomaly", "Bandwidth"));
		map.put("profileType", "Alert");
		map.put("predefinedAlertCategory", getPredefinedAlertCategoryList());
	}
	
	public void getAlarmTabs(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		String apiKey = request.getParameter("apiKey");
		// The key is looked up without a null check. If a key matches no user, the call to
		// prop.getProperty below fails.
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(apiKey);
		Map reportCtxt = new HashMap();
		String completeData = request.getParameter("completeData");
		reportCtxt.put("loginUserID", prop.getProperty("USERID"));
		if (completeData != null) {
			reportCtxt.put("completeData", completeData);
		}
		
		// Admins get the report covering every alert. Everyone else gets the report scoped to the
		// login user that is passed in loginUserID.
		boolean isADmin = ITOMAAAUtil.checkUserPermission("adminAccess");
		String alertRBBName = "AlertDetails_FW For Login User";
		if(isADmin) {
			alertRBBName = "AlertDetails_FW";
		}

		// Hit counts are keyed as "<filter id>_<filter type>", so a count only matches a profile
		// row whose column 8 holds that same type. When getAlertType returns null, the key ends in
		// "_null" and no profile will ever match it.
		TableDatasetModel resultMap = SQLConstructor.generateReport("AlertCountDetails_FW", new HashMap(reportCtxt));
		List<List> countMap = resultMap.tableData;
		HashMap alarmCountMap = new HashMap<>();
		for(List result : countMap) {
			String alertType = getAlertType(result.get(0));
			alarmCountMap.put(result.get(0) + "_" + alertType, result.get(1));
		}
		
		// Anomaly counts are keyed with the fixed suffix "_Anomaly", which matches rows whose
		// Alert_Type is "Anomaly". An id that appears in both count reports keeps two separate
		// entries.
		resultMap = SQLConstructor.generateReport("AnomalyCountDetails",new HashMap(reportCtxt));
		countMap = resultMap.tableData;
		for(List result : countMap) {
			alarmCountMap.put(result.get(0) + "_Anomaly", result.get(1));
		}
		
		resultMap = SQLConstructor.generateReport(alertRBBName, new HashMap(reportCtxt));
		Map result1 = new HashMap<>();
		List tabResults = new ArrayList<>();
		Long allcount = 0L;

		// If one row throws, the loop stops there. Profiles collected before the failure are still
		// sent, and allCount only sums those profiles.
		try {
			for (Object result : resultMap.tableData) {
				Map map = new HashMap<>();
				ArrayList<Object> results = (ArrayList<Object>) result;
				// Column 8 chooses the mapping table. "Anomaly" rows are looked up by AF_ID and
				// every other row by NF_ID, both using the id in column 0.
				Map MailDetails= "Anomaly".equals(results.get(8))?getNfTemplateAndType("AFTemplateMapping", "AF_ID", results.get(0)) : getNfTemplateAndType("NFTemplateMapping", "NF_ID", results.get(0));
				map.put("NF_ID", results.get(0));
				map.put("FILTER_NAME", results.get(1));
				map.put("CRITICALITY", results.get(2));
				map.put("Apply_For_All_Firewalls", results.get(3));
				// The brackets from the Collection toString are removed. Two notification types
				// come out as "a, b", and an empty map comes out as "".
				map.put("Notification_Types", MailDetails.keySet().toString().replaceAll("\\[|\\]", ""));
				map.put("Alert_Type", results.get(8));
				map.put("MailTo", MailDetails.values().toString().replaceAll("\\[|\\]", ""));
				// The count is turned into a long by way of its string form, so any numeric type
				// the report returns will work. A profile with no entry counts as 0 hits. For
				// example, the key "12_Alert" with a count of 5 gives 5.
				long hits = alarmCountMap.get(results.get(0) + "_" + results.get(8)) !=null?new Long(alarmCountMap.get(results.get(0) + "_" + results.get(8)) + "").longValue():0L;
				map.put("Hits", hits);
				map.put("Enabled", results.get(7));
				tabResults.add(map);
				allcount+=hits;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Nothing in this method puts startDate or endDate into reportCtxt. These dates are null
		// unless generateReport writes them into the map it was given, and it was given a copy.
		result1.put("FROM_DATE", reportCtxt.get("startDate"));
		result1.put("TO_DATE", reportCtxt.get("endDate"));
		result1.put("alarmProfiles", tabResults);
		result1.put("allCount", allcount);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_page");
		JSONObject jsonData = apiUtil.mapToJSONObject(result1);
		params.resp.sendResponse(params.response, jsonData.toString());

	}

	// Returns "" for a null id, for an id with no matching MailSettings row, and for any failure.
	// The id has to be a Long, or the cast fails and "" is returned.
	private String getMailId(Object id) {

		try {

			if (id == null) {
				return "";
			}
			DataObject doo = DataAccess.get("MailSettings",
					new Criteria(new Column("MailSettings", "MAILSETTINGSID"), ((Long) id), QueryConstants.EQUAL));
			if (doo.isEmpty()) {
				return "";
			}
			return (String) doo.getFirstValue("MailSettings", "TO_ADDRESS");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	// The id is parsed from its string form, so Long, Integer or numeric strings all work. Returns
	// null when there is no matching filter or the id will not parse.
	private String getAlertType(Object nfId) {
		try {
			DataObject doo = DataAccess.get("NotificationFilters",
					new Criteria(new Column("NotificationFilters", "NF_ID"), Long.parseLong(nfId + ""), QueryConstants.EQUAL));
			if (doo.isEmpty()) {
				return null;
			}
			
			return (String) doo.getFirstValue("NotificationFilters", "FILTER_TYPE");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Returns "UnKnown" when value is not an integer or the lookup fails.
	private String getCountryName(String value) {
		try {
			Criteria tempCrit = new Criteria(new Column("GeoLocation", "COUNTRY_ID"), Integer.parseInt(value),
					QueryConstants.EQUAL);
			DataObject dO = DataAccess.get("GeoLocation", tempCrit);
			return (String) dO.getFirstValue("GeoLocation", "COUNTRY_NAME");
		} catch (Exception e) {
			e.printStackTrace();
			return "UnKnown";
		}
	}

}
