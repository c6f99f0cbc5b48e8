/*
 * Builds the lists of firewall reports that a report configuration can offer, and rewrites which
 * report groups a configuration is mapped to. The singleton constructor fills the static
 * defaultRBBGList from the cache, and getCompleteReports keeps only groups whose title is on that
 * list, so getInstance or getDefaultRBBGList must run first or every report list comes back empty.
 * The two list methods both compare a configuration's RBBGID rows against getCompleteReports.
 * updateSelectedDeviceReports replaces a configuration's mappings with the chosen groups plus a
 * fixed set of required ones, then regenerates its SQL.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLGenerator;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class CustomizeReportUtil {

	/**
	 * Created lazily by getInstance; its only job is to trigger the one-time load of
	 * defaultRBBGList.
	 */
	private static CustomizeReportUtil reportUtil = null;

	/**
	 * Shared by all static methods; it starts empty and is replaced, not appended to, each time
	 * getDefaultRBBGList runs.
	 */
	public static List defaultRBBGList = new ArrayList();

	private CustomizeReportUtil() {
		getDefaultRBBGList();
	}

	/**
	 * Synchronized so concurrent first calls build only one instance and load the list once.
	 */
	public static synchronized CustomizeReportUtil getInstance() {
		if (reportUtil == null) {
			reportUtil = new CustomizeReportUtil();
		}
		return reportUtil;

	}

	/**
	 * Replaces the static list with the cache's default profile titles and drops two titles so
	 * they never appear in getCompleteReports. If the cache call throws, the previous list is
	 * kept.
	 */
	public List getDefaultRBBGList() {
		try {
			defaultRBBGList = LaCacheManager.getInstance().getDefaultProfilesRBBGList();
			if(defaultRBBGList.contains("Quick View Reports")) {
				defaultRBBGList.remove("Quick View Reports");
			}
			if(defaultRBBGList.contains("Change Management Report Across Devices")) {
				defaultRBBGList.remove("Change Management Report Across Devices");
			}
		}
		catch(Exception ee) {
			ee.printStackTrace();
		}
		return defaultRBBGList;
	}

	/**
	 *	To fetch complete firewall reports list from the ReportBuildingBlockGroup Table. 
	 *	@return map of report group id to report name
	 */
	public static Map getCompleteReports(Locale localeInstance) {
		// Insertion order keeps the RBBGID ascending sort from the query, which the left and right
		// maps later inherit.
		LinkedHashMap reportsMap = new LinkedHashMap();
		ProductBundle bundle = ProductBundle.getInstance();
		try {
			Table table = new Table("ReportBuildingBlockGroup");
			SelectQueryImpl sql = new SelectQueryImpl(table);
			Column col1 = new Column("ReportBuildingBlockGroup", "*");
			sql.addSelectColumn(col1);
			SortColumn sort = new SortColumn("ReportBuildingBlockGroup", "RBBGID", true);
			sql.addSortColumn(sort);
			Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"), "FIREWALL", QueryConstants.EQUAL);
			sql.setCriteria(crt);
			DataObject doo = DataAccess.get(sql);
			Iterator it = doo.getRows("ReportBuildingBlockGroup");
			while (it.hasNext()) {
				// Stays empty, so each map value is just the translated title.
				String type = "";
				Row r = (Row) it.next();
				String groupName = (String) r.get("TITLE");
				String rbbgname = (String) r.get("RBBGNAME");
				String groupId = r.get("RBBGID").toString();
				// Drops any group whose internal name contains Squid or Radius, e.g.
				// "SquidLiveReports" is skipped.
				if(rbbgname.indexOf("Squid") < 0 && rbbgname.indexOf("Radius") < 0) {
					if(NmsUtil.isFWAStdEdition && "Change_Mgmt Report".equals(rbbgname)) {
						continue;
					}
					// Filters on the display TITLE, while the bundle key below is built from
					// RBBGNAME, e.g. "Foo" becomes "Foo.RBBGTitle".
					if(defaultRBBGList.contains(groupName)) {
						String i18nKey = rbbgname + ".RBBGTitle";
						String i18nValue = bundle.getString(i18nKey);
						reportsMap.put(groupId, i18nValue + type);
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return reportsMap;
	}

	/**
	 * To get the RBBGID of firewall reports which are mapped to user specific resources
	 * @param resId
	 * @param localeInstance
	 * @return one LHS and RHS Map
	 */
	public static List getLHSRHSReports(String resId, Locale localeInstance) {
		
		// Holds the mapped RBBGIDs as strings so they match the keys of getCompleteReports, which
		// also come from toString.
		List deviceReportIdList = new ArrayList();
		List listToReturn = new ArrayList();
		try {
			SelectQueryImpl selectquery = new SelectQueryImpl(new Table("ReportConfigToRBBGMapping"));
			selectquery.addSelectColumn(new Column("ReportConfigToRBBGMapping", "*"));
			// A null or non-numeric resId throws here, is caught, and leaves the mapped list
			// empty, so every report lands in the left map.
			Criteria crt = new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), new Long(resId), QueryConstants.EQUAL);
			selectquery.setCriteria(crt);
			DataObject dataOb = DataAccess.get(selectquery);
			Iterator reportIter = dataOb.getRows("ReportConfigToRBBGMapping");
			while (reportIter.hasNext()) {
				Row reportRow = (Row) reportIter.next();
				Long reportId = (Long) reportRow.get("RBBGID");
				deviceReportIdList.add(reportId + "");
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// Splits the complete reports into two maps: groups already mapped to this configuration
		// (right) and the rest (left). For example, with complete reports 5 and 7 and a mapping
		// for 7 only, the left map holds 5 and the right holds 7.
		Map completeReports = getCompleteReports(localeInstance);
		LinkedHashMap LHSMap = new LinkedHashMap();
		LinkedHashMap RHSMap = new LinkedHashMap();
		Iterator reportItr = completeReports.entrySet().iterator();
		while (reportItr.hasNext()) {
			Map.Entry thisEntry = (Map.Entry) reportItr.next();
			String reportId = (String) thisEntry.getKey();
			String reportName = (String) thisEntry.getValue();
			if (deviceReportIdList.contains(reportId)) {
				RHSMap.put(reportId, reportName);
			}
			else {
				LHSMap.put(reportId, reportName);
			}	
		}
		// The order matters to callers: index 0 is the unmapped map and index 1 the mapped one.
		listToReturn.add(LHSMap);
		listToReturn.add(RHSMap);

		return listToReturn;
	}	

	/**
	 * Get the RBBGId to retrieve the report name under the firewall GRP
	 * @param resId
	 * @param localeInstance
	 */
	public static List getReportTypeforResource(String resId, Locale localeInstance) {
		List deviceReportIdList = new ArrayList();
		List listToReturn = new ArrayList();
		try {
			SelectQueryImpl selectquery = new SelectQueryImpl(new Table("ReportConfigToRBBGMapping"));
			selectquery.addSelectColumn(new Column("ReportConfigToRBBGMapping", "*"));
			Criteria crt = new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), new Long(resId), QueryConstants.EQUAL);
			selectquery.setCriteria(crt);
			// Sorting by RBBGID fixes the order of the returned list, since it follows the mapping
			// rows rather than the complete report map.
			SortColumn sort = new SortColumn("ReportConfigToRBBGMapping", "RBBGID", true);
			selectquery.addSortColumn(sort);
			DataObject dataOb = DataAccess.get(selectquery);
			Iterator reportIter = dataOb.getRows("ReportConfigToRBBGMapping");
			while (reportIter.hasNext()) {
				Row reportRow = (Row) reportIter.next();
				Long reportId = (Long) reportRow.get("RBBGID");
				deviceReportIdList.add(reportId + "");
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		Map completeReports = getCompleteReports(localeInstance);
	    Iterator reportItr = deviceReportIdList.iterator();		
		while (reportItr.hasNext()) {
		    String repId = (String) reportItr.next();
			// Mapped groups missing from the complete list, such as required or filtered-out ones,
			// are left out. Each remaining group becomes a map with repID and repName.
			if(completeReports.get(repId) != null){
		         HashMap repProf = new HashMap();
		         repProf.put("repID",repId);
			     repProf.put("repName",completeReports.get(repId));
					 listToReturn.add(repProf);
		    }
	     }
		return listToReturn;
	}

	public static boolean updateSelectedDeviceReports(Long selectedDevId, long[] userDevices, String selectedReportsList) {
		
		boolean retFlag = false;
		List missingRbbgs = new ArrayList();
		try {
			// Collects the groups that are always re-added after the user's selection: the named
			// internal groups or any COMMON group, except the four listed names, which the outer
			// and excludes even when they match the other clauses.
			SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
			query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));

			String missingRBBGNames[] = new String[]{"LiveReports", "Firewall Drill Down", "Security Overview", "Security Overview License Based", "Lucene_Resource_View_RS", "Ask Me Questions",
           		    "OUT Traffic Report Drilldown", "Application- IN Traffic Drilldown", "Application- All Traffic Drilldown", "Total Traffic Report Drilldown", "Application- Out Traffic Drilldown","Firewall Rules Details With Pre-Defined Filters","Policy Optimization Queries","IN Traffic Report Drilldown", "Firewall Rules Summary Details", "Compliance Queries for PDF"};            
			String commonTypeRBBG[] = new String[] {"SquidLiveReports", "VPN Raw Transaction Report_RS", "SquidLiveReportsMbps", "SquidLiveReportsGbps"};
			Criteria crit1 = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), missingRBBGNames, QueryConstants.IN);
			Criteria crit2 = new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"), "COMMON", QueryConstants.EQUAL);
			Criteria crit3 = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), commonTypeRBBG, QueryConstants.NOT_IN);
			Criteria crit = crit1.or(crit2).and(crit3);
			query.setCriteria(crit);
			DataObject obj = DataAccess.get(query);
			Iterator iter = obj.getRows("ReportBuildingBlockGroup");
			while (iter.hasNext()) {
				Row row = (Row) iter.next();
				missingRbbgs.add(row.get("RBBGID"));
			}
		}
		catch (Exception ee) {
			ee.printStackTrace();
			// A failed lookup returns before any mapping is touched.
			return false;
		}
		ArrayList selectedReports = new ArrayList();
		// The selection is a comma-separated list of RBBGIDs, and each is trimmed, so "3, 8"
		// yields "3" and "8". An empty string yields no ids, and only the required groups are
		// mapped.
		StringTokenizer stk = new StringTokenizer(selectedReportsList, ",");
		while (stk.hasMoreElements()) {
			String data = stk.nextToken();
			selectedReports.add(data.trim());
		}
		// With no single device, every user device except -1 is rewritten. The returned flag
		// reflects only the last call, and it stays false if the array is empty.
		if(selectedDevId == null) {
			for(int i=0;i<userDevices.length;i++) {
				Long reportid = (userDevices)[i];
				if(!"-1".equals(reportid.toString())){
					retFlag = deleteOldUpdateNewReports(reportid, missingRbbgs, selectedReports);
				}
			}
		}
		else {
			retFlag = deleteOldUpdateNewReports(selectedDevId, missingRbbgs, selectedReports);
		}
		return retFlag;
    }

	/**
	 * Parses every selected id before deleting anything, so a non-numeric token returns false with
	 * the old mappings intact. It then clears the configuration's rows in the three mapping
	 * tables.
	 */
	private static boolean deleteOldUpdateNewReports(Long reportId,List missingRbbgs,ArrayList selectedReports) {

		try {
			Long[] rbbgIds = new Long[selectedReports.size()];
			for (int i = 0; i < rbbgIds.length; i++) {
				rbbgIds[i] = new Long(selectedReports.get(i)+"");
			}
			Criteria rbb = new Criteria(new Column("ReportConfigToRBBMapping", "REPORTID"), reportId, QueryConstants.EQUAL);
			DataAccess.delete(rbb);
			Criteria rbbg = new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), reportId, QueryConstants.EQUAL);
			DataAccess.delete(rbbg);
			Criteria rbbp = new Criteria(new Column("ReportConfigToRBBPMapping", "REPORTID"), reportId, QueryConstants.EQUAL);
			DataAccess.delete(rbbp);
			// Selected groups and required groups go into one data object and are written by a
			// single add call.
			DataObject doe = DataAccess.constructDataObject();
			int selectLen = selectedReports.size();
			for (int i = 0; i < selectLen; i++) {
				Long rbbgId = rbbgIds[i];
				try {
					Row row = new Row("ReportConfigToRBBGMapping");
					row.set("REPORTID", reportId);
					row.set("RBBGID", rbbgId);
					doe.addRow(row);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			for (int j = 0; j < missingRbbgs.size(); j++) {
				Row row = new Row("ReportConfigToRBBGMapping");
				row.set("REPORTID", reportId);
				row.set("RBBGID", missingRbbgs.get(j));
				doe.addRow(row);
			}
			DataAccess.add(doe);
			HashMap map = new HashMap();
			// Regenerates the configuration's SQL from the new mappings, so it must run after the
			// add.
			SQLGenerator sqlGen = new SQLGenerator(reportId, map);
			sqlGen.generate();
			return true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
}
