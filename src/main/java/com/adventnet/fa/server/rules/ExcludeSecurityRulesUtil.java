/*
 * Records, removes and lists firewall rules that users exclude, stored as
 * ExcludedSecurityRulesDetails rows holding a device RID and a rule TRACK_ID. Inserting and
 * deleting both end by recounting through RuleMgmtCountPopulator: first each distinct device, then
 * each distinct group that getApplicableDeviceGrpIdList returns for those devices. Listing
 * resolves a device or group to device RIDs and joins the exclusion rows to the current rule and
 * policy rows. Each row becomes a map whose source, destination, service and application values
 * are JSON strings built by findLinkForRuleObjects. The class has no instance fields, so the one
 * instance from getInstance carries no state between calls.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.handler.ComplianceAPIHandler;
import com.adventnet.la.LaCacheManager;
import com.adventnet.ncm.util.NCMServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExcludeSecurityRulesUtil {

	private static final Logger LOGGER = Logger.getLogger(RuleComparisonDiffUtil.class.getName());
	private static ExcludeSecurityRulesUtil excludeRulesObj = null;

	/**
	 * Lazily creates the single instance; being synchronized, concurrent first calls cannot create
	 * two.
	 */
	public static synchronized ExcludeSecurityRulesUtil getInstance(){
		if(excludeRulesObj == null){
			excludeRulesObj = new ExcludeSecurityRulesUtil();
		}
		return excludeRulesObj;
	}

	/**
	 * Each entry needs numeric "rid" and "trackId" values. Any failure is printed and rethrown as an
	 * unchecked exception carrying the cause.
	 */
	public void insertExcludedRulesIntoDB(String userName, JSONArray excludedRuleList) {
		// All rows go into one DataObject and are written by a single DataAccess.add, and the
		// recount runs only after that write. For example, entries (rid 5, track 10), (rid 5,
		// track 11) and (rid 7, track 12) give three rows and the device recounts 5 and 7.
		try {
			DataObject doo = DataAccess.constructDataObject();
			ArrayList<Long> ridList = new ArrayList<Long>();
			ArrayList<Long> allGroupIdList = new ArrayList<Long>();
			for(int i=0;i<excludedRuleList.length();i++){
				JSONObject objects = excludedRuleList.getJSONObject(i);
				Long rid = objects.getLong("rid");
				Long trackId = objects.getLong("trackId");
				Row excludeRulesRow = new Row("ExcludedSecurityRulesDetails");
				excludeRulesRow.set("RID",rid);
				excludeRulesRow.set("TRACK_ID",trackId);
				excludeRulesRow.set("EXCLUDED_BY",userName);
				// The time is read per row, so rows from one call may carry slightly different
				// EXCLUDED_TIME values.
				long currentTimeMillis = System.currentTimeMillis();
				excludeRulesRow.set("EXCLUDED_TIME",Long.valueOf(currentTimeMillis));
				doo.addRow(excludeRulesRow);
				if (!ridList.contains(rid))
					ridList.add(rid);
			}
			DataAccess.add(doo);
			// Devices are recounted with the FALSE flag, and their groups are gathered into
			// allGroupIdList without duplicates. A group shared by several devices is therefore
			// recounted once with the TRUE flag.
			for(Long rid:ridList){
				RuleMgmtCountPopulator.checkAndPopulateExcludeRuleDetails(rid,Boolean.FALSE);
				ArrayList<Long> groupIdList = RuleMgmtCountPopulator.getApplicableDeviceGrpIdList(rid);
				for(Long grpId:groupIdList){
					if(!allGroupIdList.contains(grpId))
						allGroupIdList.add(grpId);
				}
			}
			for(Long grpId:allGroupIdList){
				RuleMgmtCountPopulator.checkAndPopulateExcludeRuleDetails(grpId,Boolean.TRUE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Problem while inserting excluded security rules...", e);
		}
	}
	
	/**
	 * A null or empty array returns without touching the database. A failure is rethrown as a
	 * checked Exception whose message has the cause's text appended; the cause itself is not
	 * attached.
	 */
	public void deleteExcludedRulesFromDB(JSONArray excludedRuleList) throws Exception{
		try{
	  	ArrayList<Long> ridList = new ArrayList<Long>();
	  	ArrayList<Long> trackIdList = new ArrayList<Long>();
	  	ArrayList<Long> allGroupIdList = new ArrayList<Long>();
	  	if(excludedRuleList == null || excludedRuleList.isEmpty())
	  		return;
	  	for(int i=0;i<excludedRuleList.length();i++){
	  		JSONObject objects = excludedRuleList.getJSONObject(i);
	  		Long trackId = objects.getLong("trackId");
	  		Long rid = objects.getLong("rid");
	  		if (!trackIdList.contains(trackId))
  				trackIdList.add(trackId);
	  		if (!ridList.contains(rid))
  				ridList.add(rid);
	  	}  	
	  	if (!trackIdList.isEmpty()) {
	  		Criteria crit = new Criteria(new Column("ExcludedSecurityRulesDetails", "TRACK_ID"),  
	  				   trackIdList.toArray(),
	  				   QueryConstants.IN);
	  		// Rows are deleted by TRACK_ID alone, so every exclusion row with a listed track ID
	  		// goes, whatever its RID.
	  		FAServerUtil.getPersistence().delete(crit);
	  		// The recount runs after the delete, so counts no longer include the removed rows;
	  		// devices come first, then each collected group once.
	  		for(Long rid:ridList){
					RuleMgmtCountPopulator.checkAndPopulateExcludeRuleDetails(rid,Boolean.FALSE);
					ArrayList<Long> groupIdList = RuleMgmtCountPopulator.getApplicableDeviceGrpIdList(rid);
					for(Long grpId:groupIdList){
						if(!allGroupIdList.contains(grpId))
							allGroupIdList.add(grpId);
					}
				}
	  		for(Long grpId:allGroupIdList){
				RuleMgmtCountPopulator.checkAndPopulateExcludeRuleDetails(grpId,Boolean.TRUE);
			  }
	  		}
		  	}catch(Exception e){
		       throw new Exception("Problem while deleting excluded security rules..."+e);
		  } 
	}

	/**
	 * Returns a list of maps, newest exclusion first. On any failure the error is logged at INFO
	 * with the group or device id, and the rows collected so far are returned. The dataset and
	 * connection are closed in the finally block either way.
	 */
	public List getExcludedRuleDetailsMap(boolean isDeviceGroup, Long id) throws Exception
	{
	  List ruleDataList = new ArrayList();
	  Connection conn = null;
	  DataSet ds = null;
	  try{
		   Long resIDList[] = null;
		   // Both branches make the same call; the flag passed along tells getDeviceRIDArray
		   // whether id names a group or a single device.
		   if(isDeviceGroup)
		   {
				resIDList = ComplianceAPIHandler.getDeviceRIDArray(id.toString(), isDeviceGroup);
		   }
		   else
		   {
				resIDList = ComplianceAPIHandler.getDeviceRIDArray(id.toString(), isDeviceGroup);
		   }
		   Table ruleDetails = new Table("RuleDetails");
			 SelectQuery select = new SelectQueryImpl(ruleDetails);
		 
		 // join for RuleDetails & PolicyDetails
		 Join join = new Join("RuleDetails", "PolicyDetails", new String[] {"POLICYID"}, new String[] {"POLICYID"}, Join.INNER_JOIN);
		 select.addJoin(join);

		 // join for RuleDetails & RuleTrackInfo
		 Criteria joinCriteria1 = new Criteria(Column.getColumn("RuleTrackInfo","RID"),Column.getColumn("RuleDetails","RID"),QueryConstants.EQUAL);
		 // RuleTrackInfo must match on RID, rule name and policy name, and only rows with
		 // RULE_AVAILABILITY 1 count. Exclusions whose rule is no longer available therefore drop
		 // out of the report.
		 Criteria joinCriteria2 = new Criteria(Column.getColumn("RuleTrackInfo","RULE_NAME"),Column.getColumn("RuleDetails","RULENAME"),QueryConstants.EQUAL);
		 Criteria joinCriteria3 = new Criteria(Column.getColumn("RuleTrackInfo","POLICY_NAME"),Column.getColumn("PolicyDetails","POLICYNAME"),QueryConstants.EQUAL);
		 Criteria availableCrit = new Criteria(Column.getColumn("RuleTrackInfo","RULE_AVAILABILITY"),new Integer(1),QueryConstants.EQUAL);
		 Join join2 = new Join("RuleDetails", "RuleTrackInfo", joinCriteria1.and(joinCriteria2).and(joinCriteria3).and(availableCrit), Join.INNER_JOIN);
		 select.addJoin(join2);

		 // join for RuleTrackInfo & ExcludedSecurityRulesDetails
		 Join join3 = new Join("RuleTrackInfo", "ExcludedSecurityRulesDetails", new String[] {"TRACK_ID"}, new String[] {"TRACK_ID"}, Join.INNER_JOIN);
		 // Being an inner join, this keeps only rules that have an exclusion row.
		 select.addJoin(join3);

	  //ExcludedSecurityRulesDetails Columns
		 select.addSelectColumn(Column.getColumn("ExcludedSecurityRulesDetails", "RID"));
		 select.addSelectColumn(Column.getColumn("ExcludedSecurityRulesDetails", "TRACK_ID"));
         select.addSelectColumn(Column.getColumn("ExcludedSecurityRulesDetails", "EXCLUDED_BY"));
		 select.addSelectColumn(Column.getColumn("ExcludedSecurityRulesDetails", "EXCLUDED_TIME"));

	  //RuleDetails Columns
		select.addSelectColumn(Column.getColumn("RuleDetails", "RULENAME"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "RULE_SRC"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "DETAILED_SRC"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "RULE_DST"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "DETAILED_DST"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "SERVICE"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "DETAILED_SERVICE"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "APPLICATION"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "DETAILED_APPLICATION"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "SRC_INT"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "DST_INT"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "ACTION"));
		select.addSelectColumn(Column.getColumn("RuleDetails", "RULE_STATUS"));
	   
		//PolicyDetails Columns
		select.addSelectColumn(Column.getColumn("PolicyDetails", "POLICYNAME"));
		
		// Limits the report to rules of the devices resolved above.
		Criteria crit = new Criteria
		 (new Column("RuleDetails", "RID"),
		  resIDList,
		  QueryConstants.IN);

		select.setCriteria(crit);
	        RelationalAPI relapi = RelationalAPI.getInstance();
	        // Descending on EXCLUDED_TIME, so the most recent exclusion comes first.
	        select.addSortColumn(new SortColumn("ExcludedSecurityRulesDetails", "EXCLUDED_TIME", false));
		conn = relapi.getConnection();
		ds = relapi.executeQuery(select, conn);
		while(ds.next()){
			HashMap ruleDetailsMap = new HashMap();
			Long rID = (Long) ds.getValue("RID");
			ruleDetailsMap.put("devname",LaCacheManager.getInstance().getDisplayNameValue(rID));
			String rid = String.valueOf(rID);
			ruleDetailsMap.put("rid",rid);
			ruleDetailsMap.put("policyName",(String)ds.getValue("POLICYNAME"));
			ruleDetailsMap.put("ruleName",(String)ds.getValue("RULENAME"));
			ruleDetailsMap.put("trackId",(Long)ds.getValue("TRACK_ID"));
			// Appending "" turns a null column into the text "null", which findLinkForRuleObjects
			// treats as no value and shows as "-".
			ruleDetailsMap.put("rule_src", findLinkForRuleObjects((String)ds.getValue("RULE_SRC")+"",(String)ds.getValue("DETAILED_SRC")+"",rid));
			ruleDetailsMap.put("rule_dst", findLinkForRuleObjects((String)ds.getValue("RULE_DST")+"",(String)ds.getValue("DETAILED_DST")+"",rid));
			ruleDetailsMap.put("service", findLinkForRuleObjects((String)ds.getValue("SERVICE")+"",(String)ds.getValue("DETAILED_SERVICE")+"",rid));
			ruleDetailsMap.put("application", findLinkForRuleObjects((String)ds.getValue("APPLICATION")+"",(String)ds.getValue("DETAILED_APPLICATION")+"",rid));
			ruleDetailsMap.put("src_int",(String)ds.getValue("SRC_INT"));
			ruleDetailsMap.put("dst_int",(String)ds.getValue("DST_INT"));
			ruleDetailsMap.put("action",(String)ds.getValue("ACTION"));
			ruleDetailsMap.put("status",(String)ds.getValue("RULE_STATUS"));
			ruleDetailsMap.put("excludedBy",(String)ds.getValue("EXCLUDED_BY"));
			Long excludedTime = (Long)ds.getValue("EXCLUDED_TIME");
			// A new formatter is built per row, and it renders the epoch milliseconds in the JVM's
			// default time zone as day-month-year with a 24-hour clock.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Date resultdate = new Date(excludedTime);
			ruleDetailsMap.put("excludedTime",sdf.format(resultdate));
			ruleDataList.add(ruleDetailsMap);
		}
	  }catch(Exception ee){
		 if(isDeviceGroup)
		  {
		  LOGGER.log(Level.INFO,"Exception while getting RuleDetailsDO for Excluded Security Rules Report..for the firewall group::: "+id);
		  }
		  else
		  {
		  LOGGER.log(Level.INFO,"Exception while getting RuleDetailsDO for Excluded Security Rules Report..for the firewall resourceid::: "+id);
		  }
		  ee.printStackTrace();
	  }
	  finally
	   {
		NCMServerUtil.closeDataSet(ds);
		NCMServerUtil.closeConnection(conn);
	   }
	  return ruleDataList;
	}


	/**
	 * Returns a JSON array string in one of three shapes. A value of "null" or "-" gives one "-"
	 * entry. A value equal to its detailed form, ignoring case, or with no detailed form, gives
	 * one non-drillable entry. Otherwise there is one drillable entry per "<br>"-separated part,
	 * each tagged with the device id and the showObjectDetails method. For example, value "a<br>b"
	 * with detailed "x" gives two drillable entries, "a" and "b". A null value fails at
	 * equalsIgnoreCase and ends in the catch, which also yields a single "-" entry.
	 */
	public String findLinkForRuleObjects(String value, String detailedValue, String devId) {
		JSONArray array = new JSONArray();
		try {
			if ("null".equals(value) || "-".equals(value)) {
				JSONObject obj = new JSONObject();
				obj.put("objName", "-");
				obj.put("drillAvail", false);

				array.put(obj);
			} else if(value.equalsIgnoreCase(detailedValue) || "null".equals(detailedValue) || detailedValue == null){//if there is no drill down, and is not null
				JSONObject obj = new JSONObject();
				obj.put("objName", value);
				obj.put("drillAvail", false);
				array.put(obj);
			}
			else { // drill down available
				// "<br>" has no regex metacharacters, so split cuts on that literal text.
				String[] splitValues = value.split("<br>");
				for (String data : splitValues) {
					JSONObject obj = new JSONObject();
					obj.put("objName", data);
					obj.put("objValue", "");
					obj.put("resourceID", devId);
					obj.put("drillAvail", true); // to indicate whether the object
													// can be drilled or not
					obj.put("isSRCObj", false);
					obj.put("methodName", "showObjectDetails");

					array.put(obj);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject obj = new JSONObject();
			obj.put("objName", "-");
			obj.put("drillAvail", false);
			array.put(obj);
		}

		return array.toString();
	}
}
