package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.Date;
import java.util.Properties;
import org.json.JSONObject;

public class RuleAdministrationUtil {

	 /**
	  * This adds or updates one LocalFirewallObjects row from props. Values are cast directly, so
	  * a key holding the wrong type throws ClassCastException. That exception is caught, and the
	  * call returns result false.
	  */
	 public static JSONObject addOrUpdateLocalFirewallObjectsData( Properties props )
	 {
			JSONObject resultObj = new JSONObject();
			try
			 {
				   Long rId = null ;
			       if(props.containsKey("rId"))
				   {
			    	   rId = (Long)props.get("rId");
				   }
			       
			       String objName = null ;
			       if(props.containsKey("objName"))
				   {
			    	   objName= (String)props.get("objName");
				   }
			       
			       String type = null;
			       if(props.containsKey("type"))
					  {
				    	   type= (String)props.get("type");
					  }
			       
			       String objType = null;
			       if(props.containsKey("objType"))
					  {
				    	   objType= (String)props.get("objType");
					  }
				   
			       String objAddress = null;
				   if(props.containsKey("objAddress"))
					  {
					   	objAddress= (String)props.get("objAddress");
					  }
				   
				   String protocol = null;
				   if(props.containsKey("protocol"))
					  {
					   	protocol= (String)props.get("protocol");
					  }
				   
				   String objDetails = null;
				   if(props.containsKey("objDetails"))
					  {
					   	objDetails= (String)props.get("objDetails");
					  }
				   
				   String changeType = null;
				   if(props.containsKey("changeType"))
					  {
					   	changeType= (String)props.get("changeType");
					  }
				   
				   // The time is captured once and used as ADDED_TIME, only on insert.
				   Date date = new Date();
				   long timeMilli = date.getTime();
				   
				   String executionCommands = null;
				   if(props.containsKey("executionCommands"))
					  {
					   	executionCommands= (String)props.get("executionCommands");
					  }
				   
				   String completeObjData = null;
				   if(props.containsKey("completeObjData"))
					  {
					   completeObjData= (String)props.get("completeObjData");
					  }
				   
				   String mode = null;
				   if(props.containsKey("mode"))
					  {
					   mode= (String)props.get("mode");
					  }
				   String resulstObj = null;
				   if(props.containsKey("resulstObj"))
					  {
					   resulstObj= (String)props.get("resulstObj");
					  }
				   
				   // If "localObjId" is present, this is an update of that row. Only the fields
				   // supplied in props change; null fields keep their stored value. If the key is
				   // absent, a new row is inserted.
				   if(props.containsKey("localObjId"))
				   {
					   Long localRuleId = (Long)props.get("localObjId");
					   resultObj.put("localObjId", localRuleId.toString());
					   UpdateQueryImpl updateQry = new UpdateQueryImpl("LocalFirewallObjects");
					   Criteria crit = new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localRuleId,0);
					   updateQry.setCriteria(crit);

					   if(objName!=null)
					   {
						   updateQry.setUpdateColumn("OBJ_NAME", objName);
					   }
					   if(type!=null)
					   {
						   updateQry.setUpdateColumn("TYPE", type);
					   }
					   if(objType!=null)
					   {
						   updateQry.setUpdateColumn("SUB_TYPE", objType);
					   }
					   if(objAddress!=null)
					   {
						   updateQry.setUpdateColumn("OBJ_ADDRESS", objAddress);
					   }
					   
					   if(protocol!=null)
					   {
						   updateQry.setUpdateColumn("PROTOCOL", protocol);
					   }
					   if(objDetails!=null)
					   {
						   updateQry.setUpdateColumn("DETAILS", objDetails);
					   }
					   if(changeType!=null)
					   {
						   updateQry.setUpdateColumn("CHANGE_TYPE", changeType);
					   }
					   
					   // USER is written whenever the key exists. USER_ID is written only if
					   // getUserId finds an id for that name; otherwise the stored USER_ID keeps
					   // its old value.
					   if(props.containsKey("user"))
					   {
						   String userName = (String) props.get("user");
						   updateQry.setUpdateColumn("USER", userName);	
						   
						   Long userIdValue = getUserId(userName);
						   if(userIdValue!=null)
						   {
							   updateQry.setUpdateColumn("USER_ID", userIdValue);
						   }
						   
					   }
					   
					   if(executionCommands!=null)
					   {
						   updateQry.setUpdateColumn("EXECUTION_COMMANDS", executionCommands);
					   }
					   if(completeObjData!=null)
					   {
						   updateQry.setUpdateColumn("COMPLETE_OBJ_DATA", completeObjData);
					   }
					   if(mode!=null)
					   {
						   updateQry.setUpdateColumn("MODE", mode);
					   }
					   if(props.containsKey("status"))
					   {
						   updateQry.setUpdateColumn("STATUS", (Integer)props.get("status") );
					   }
					   if(props.containsKey("remarks"))
					   {
						   updateQry.setUpdateColumn("REMARKS", (String)props.get("remarks") );
					   }
					   
					   if(props.containsKey("reviewStatus"))
					   {
						   updateQry.setUpdateColumn("REVIEW_STATUS", (Integer)props.get("reviewStatus") );
					   }
					   if(props.containsKey("reviewedTime"))
					   {
						   updateQry.setUpdateColumn("REVIEWED_TIME", (Long)props.get("reviewedTime") );
					   }
					   if(props.containsKey("reviewedUser"))
					   {
						   updateQry.setUpdateColumn("REVIEWED_USER", (String)props.get("reviewedUser") );
					   }
					   
					   if(resulstObj!=null)
					   {
						   updateQry.setUpdateColumn("EXECUTED_COMMANDS_RESULT", resulstObj);
					   }
					   
					   DataAccess.update(updateQry);
					   resultObj.put("result", true);
				   }
				   else
				   {
			    	   String user = (String) props.get("user");
			    	   // A new row always starts with STATUS 1 and REVIEW_STATUS 0. Any "status"
			    	   // or "reviewStatus" given in props is applied only on update.
			    	   int status = 1;//default value status =1	

			    	   Row row = new Row("LocalFirewallObjects");
			    	   // The id is taken from getMaxId and set only when it is non-null and
			    	   // non-zero. If it is null or zero, LOCAL_OBJ_ID is left unset and
			    	   // "localObjId" is missing from the result.
			    	   Long maxObjId = getMaxId("LocalFirewallObjects", "LOCAL_OBJ_ID");
			    	   if(maxObjId!=null && maxObjId!=0 )
			    	   {
			    		   row.set("LOCAL_OBJ_ID", maxObjId);
			    		   resultObj.put("localObjId", maxObjId.toString()) ;

			    	   }
			    	   
			    	   row.set("RID", rId);
			    	   
			    	   row.set("OBJ_NAME", objName);
			    	   row.set("TYPE", type);
			    	   row.set("SUB_TYPE", objType);
			    	   
			    	   if(objAddress!=null)
			    	   {
			    		   row.set("OBJ_ADDRESS", objAddress);
			    	   }
			    	   
			    	   if(resulstObj!=null)
			    	   {
			    		   row.set("EXECUTED_COMMANDS_RESULT", resulstObj);
			    	   }
			    	   
			    	   if(protocol!=null)
			    	   {
			    		   row.set("PROTOCOL", protocol);
			    	   }
			    	   if(objDetails!=null)
			    	   {
			    		   row.set("DETAILS", objDetails);	   
			    	   }
			    	   // On insert, CHANGE_TYPE, USER and the command fields are set even when
			    	   // they are null. The optional fields above are set only when a value is
			    	   // given.
			    	   row.set("CHANGE_TYPE", changeType );
			    	   row.set("ADDED_TIME", timeMilli );
			    	   row.set("USER", user);	   
			    	   
			    	   Long userIdValue = getUserId(user);
					   if(userIdValue!=null)
					   {
						   row.set("USER_ID", userIdValue);
					   }
					   
			    	   row.set("EXECUTION_COMMANDS", executionCommands);
			    	   row.set("COMPLETE_OBJ_DATA", completeObjData);
			    	   row.set("MODE",mode);
			    	   row.set("STATUS", status);
			    	   // A new object always starts unreviewed, with REVIEW_STATUS 0.
			    	   row.set("REVIEW_STATUS", 0);
			    	   DataObject dataObj = DataAccess.constructDataObject();
			    	   dataObj.addRow(row);
			    	   DataAccess.add(dataObj);
			    	   resultObj.put("result", true);
				   }
			   }
			  catch(Exception ex)
			   {
				   ex.printStackTrace();
				   resultObj.put("result", false);
			   }
			  return resultObj;
	 }
	 
	 /**
	  * This deletes every row whose LOCAL_OBJ_ID equals the given id. It returns false only when
	  * the delete throws, and matching no rows still counts as success.
	  */
	 public static boolean deleteLocalFirewallObjectsData( Long localObjId )
	 {
			try
			 {
				   Criteria crit = new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localObjId,0);
				   DataAccess.delete("LocalFirewallObjects", crit);
				   return true;
			 }
			 catch(Exception ex)
			 {
				ex.printStackTrace();
				return false;
			 }
	 }
	 
	 /**
	  * This adds or updates one LocalRuleDetails row. The key "localRuleId" selects an update, but
	  * the id is reported back under "localObjId" in both branches.
	  */
	 public static JSONObject addOrUpdateLocalRuleDetailsData( Properties props )
	 {
		   JSONObject resultObj = new JSONObject();
		   try
		   {
			   Long rId = null;
			   if(props.containsKey("rId"))
			   {
				   rId = (Long)props.get("rId");
			   }
			   
			   boolean isImpactReport = false ; 
			   
			   if(props.containsKey("isImpactReport"))
			   {
				   // Only the string "true", in any case, turns on impact report mode. getProperty
				   // returns null for a value that is not a String, so such a value leaves the
				   // flag false.
				   if("true".equalsIgnoreCase(props.getProperty("isImpactReport")))
				   {
					   isImpactReport = true ;
				   }
			   }

			   String policyName = null;
			   if (props.containsKey("policyName")) {
				   policyName = (String) props.get("policyName");
			   }
			   
			   String ruleName = null;
			   if (props.containsKey("ruleName")) {
				   ruleName= (String) props.get("ruleName");
			   }

			   // "Any" is the default, so an insert without a source still gets a value. The same
			   // default means an update without "ruleSrc" resets the column to "Any". Destination
			   // and service below follow the same rule.
			   String ruleSrc = "Any";
			   
			   if (props.containsKey("ruleSrc")) {
				   ruleSrc = (String) props.get("ruleSrc");
			   }
			   
			   String ruleDst = "Any";
			   
			   if (props.containsKey("ruleDst")) {
				   ruleDst = (String) props.get("ruleDst");
			   }
			   
			   String srcIface = null;
			   if (props.containsKey("srcIface")) {
				   srcIface = (String) props.get("srcIface");
			   }
			   String dstIface = null;
			   if (props.containsKey("dstIface")) {
				   dstIface = (String) props.get("dstIface");
			   }
			   
			   String service = "Any";
			   if (props.containsKey("service")) {
				   service = (String) props.get("service");
			   }
			   String application = null;
			   if (props.containsKey("application")) {
				   application = (String) props.get("application");
			   }			   
			   String ruleAction = null;
			   if (props.containsKey("ruleAction")) {
				   ruleAction = (String) props.get("ruleAction");
			   }
			   
			   String changeType = null;
			   if (props.containsKey("changeType")) {
				   changeType = (String) props.get("changeType");
			   }
			   
			   Date date = new Date();
			   long timeMilli = date.getTime();
			   
			   String executionCommands = null;
			   if(props.containsKey("executionCommands"))
			   {
				   executionCommands = (String)props.get("executionCommands");
			   }
			   
			   // The rule data is read from the "completeObjData" key, not a rule-specific key.
			   // When it is non-empty, it must be valid JSON, or the whole call fails with result
			   // false. Any list present in it overrides the matching ruleSrc, ruleDst, service,
			   // srcIface or dstIface value taken from props.
			   String completeRuleData = null;
			   if (props.containsKey("completeObjData")) {
				   completeRuleData = (String) props.get("completeObjData");
				   if(! "".equals(completeRuleData))
				   {
					 
						   JSONObject obj = new JSONObject(completeRuleData);

						   if(obj.has("sourceList"))
						   {
							   ruleSrc = obj.get("sourceList").toString();
						   }

						   if(obj.has("destinationList"))
						   {
							   ruleDst = obj.get("destinationList").toString();
						   }

						   if(obj.has("serviceList"))
						   {
							   service = obj.get("serviceList").toString();
						   }

						   if(obj.has("fromZoneList"))
						   {
							   srcIface = obj.get("fromZoneList").toString();
						   }
			   
						   if(obj.has("toZoneList"))
						   {
							   dstIface = obj.get("toZoneList").toString();
						   }
					   
				   }
			   }
			   
			   String resulstObj = null;
			   if(props.containsKey("resulstObj"))
			   {
				   resulstObj = (String)props.get("resulstObj");
			   }
			   
			   // mode is read without a containsKey check. A missing key gives null, which both
			   // branches skip.
			   String mode = (String)props.get("mode");
			   
			   if(props.containsKey("localRuleId"))
			   {
				   Long localRuleId = (Long)props.get("localRuleId");
				   resultObj.put("localObjId", localRuleId.toString());
				   UpdateQueryImpl updateQry = new UpdateQueryImpl("LocalRuleDetails");
				   Criteria crit = new Criteria(new Column("LocalRuleDetails","LOCAL_RULE_ID"),localRuleId,0);
				   updateQry.setCriteria(crit);

				   // For an impact report update, every other column is skipped and only
				   // IMPACT_REPORT_ID below can change. Because of defaults like "Any", a normal
				   // update without the flag always writes RULE_SRC, RULE_DST and SERVICE.
				   if(policyName!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("POLICY_NAME", policyName);
				   }
				   
				   if(ruleName!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULENAME", ruleName);
				   }
				   
				   if(ruleSrc!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULE_SRC", ruleSrc);
				   }
				   if(ruleDst!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULE_DST", ruleDst);
				   }
				   if(srcIface!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("SRC_INT", srcIface);
				   }
				   if(dstIface!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("DST_INT", dstIface);
				   }
				   if(service!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("SERVICE", service);
				   }
				   if(application!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("APPLICATION", application);
				   }
				   if(ruleAction!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULE_ACTION",ruleAction);
				   }
				   if(changeType!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("CHANGE_TYPE", changeType );
				   }
				   if(props.containsKey("user") && (!isImpactReport))
				   {
					   String user = (String) props.get("user");
					   updateQry.setUpdateColumn("USER", user);
					   Long userIdValue = getUserId(user);
					   if(userIdValue!=null)
					   {
						   updateQry.setUpdateColumn("USER_ID", userIdValue);
					   }
				   }
				   if(executionCommands!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("EXECUTION_COMMANDS",executionCommands);
				   }
				   if(completeRuleData!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("COMPLETE_RULE_DATA", completeRuleData);
				   }
				   if(resulstObj!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("EXECUTED_COMMANDS_RESULT", resulstObj);
				   }
				   if(mode!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("MODE", mode);
				   }
				   if(props.containsKey("status") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("STATUS", (Integer)props.get("status") );
				   }
				   if(props.containsKey("remarks") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REMARKS", (String)props.get("remarks") );
				   }
				   
				   if(props.containsKey("reviewStatus") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REVIEW_STATUS", (Integer)props.get("reviewStatus") );
				   }
				   if(props.containsKey("reviewedTime") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REVIEWED_TIME", (Long)props.get("reviewedTime") );
				   }
				   if(props.containsKey("reviewedUser") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REVIEWED_USER", (String)props.get("reviewedUser") );
				   }
				   
				   // IMPACT_REPORT_ID is the one column written regardless of the impact report
				   // flag.
				   if(props.containsKey("impactReportId") )
				   {
					   updateQry.setUpdateColumn("IMPACT_REPORT_ID", (Long)props.get("impactReportId") );
				   }
				   
				   DataAccess.update(updateQry);
				   resultObj.put("result", true);
			   }
			   else
			   {
				   String user = (String) props.get("user");
				   int status = 1;//default value status =1
				   Row row = new Row("LocalRuleDetails");
				   // The id rule here is the same as for objects: with a null or zero id from
				   // getMaxId, LOCAL_RULE_ID stays unset and the result carries no "localObjId".
				   Long maxObjId = getMaxId("LocalRuleDetails", "LOCAL_RULE_ID");
				   if (maxObjId!=null && maxObjId != 0) {
					   row.set("LOCAL_RULE_ID", maxObjId);
					   resultObj.put("localObjId", maxObjId.toString());
				   }
				   
				   row.set("RID", rId);
				   
				   if(policyName!=null)
				   {
					   row.set("POLICY_NAME", policyName);
				   }
				   row.set("RULENAME", ruleName);
				   row.set("RULE_SRC", ruleSrc);
				   row.set("RULE_DST", ruleDst);
				   if(srcIface!=null)
				   {
					   row.set("SRC_INT", srcIface);
				   }
				   if(dstIface!=null)
				   {
					   row.set("DST_INT", dstIface);
				   }
				   row.set("SERVICE", service);
				   if(application!=null)
				   {
					   row.set("APPLICATION", application);
				   }
				   row.set("RULE_ACTION", ruleAction);
				   row.set("CHANGE_TYPE", changeType);
				   row.set("ADDED_TIME", timeMilli);
				   row.set("USER", user);
				   
				   Long userIdValue = getUserId(user);
					  if(userIdValue!=null)
					  {
						  row.set("USER_ID", userIdValue);
					  }
				   
				   row.set("EXECUTION_COMMANDS",executionCommands);
				   row.set("COMPLETE_RULE_DATA", completeRuleData);
				   if(resulstObj!=null)
				   {
					   row.set("EXECUTED_COMMANDS_RESULT", resulstObj);
				   }
				   if(mode!=null)
				   {
					   row.set("MODE", mode);
				   }
				   row.set("STATUS", status);
				   row.set("REVIEW_STATUS", 0);
				   DataObject dataObj = DataAccess.constructDataObject();
				   dataObj.addRow(row);
				   DataAccess.add(dataObj);
				   resultObj.put("result", true);
			   }
		   }
		   catch(Exception ex)
		   {
			  ex.printStackTrace();
			  resultObj.put("result", false);
		   }
		   return resultObj;
	 }
	 
	 /**
	  * This deletes rows by LOCAL_RULE_ID. It returns true even if nothing matched, and false only
	  * on an exception.
	  */
	 public static boolean deleteLocalRuleDetailsData( Long localRuleId )
	 {
			try
			 {
				   Criteria crit = new Criteria(new Column("LocalRuleDetails","LOCAL_RULE_ID"),localRuleId,0);
				   DataAccess.delete("LocalRuleDetails", crit);
				   return true;
			 }
			 catch(Exception ex)
			 {
				ex.printStackTrace();
				return false;
			 }
	 }
	 
	 /**
	  * This inserts a push history row when "pushId" is absent, or updates STATUS and REMARKS on
	  * that row when it is present. It returns the push id. It returns null if an exception
	  * occurs, including an exception after the insert has already happened.
	  */
	 public static Long addOrUpdateFirewallObjPushHistory( Properties prop )
	 {
		    Long pushId = null ;
		    try
		    {
		    	Long rId = (Long)prop.get("rId");
		    	Date date = new Date();
		    	long timeMilli = date.getTime();
		    	
		    	Long configVersionId = getLatestConfigVersionValue(rId);
		    	
		    	if(prop.containsKey("pushId"))
		    	{
		    		pushId = (Long) prop.get("pushId");
		    		UpdateQueryImpl updateQry = new UpdateQueryImpl("FirewallObjPushHistory");
					Criteria crit = new Criteria(new Column("FirewallObjPushHistory","PUSH_ID"),pushId,0);
					updateQry.setCriteria(crit);
					// getLatestConfigVersionValue returns -1 when the RID has no config versions
					// or the lookup fails. In that case the previous version column is left
					// unchanged on update. The insert branch below stores -1 as it is.
					if(configVersionId!=-1)
					{
						updateQry.setUpdateColumn("PREVIOUS_CONFIG_VERSION_ID", configVersionId);
					}
					
					if(prop.containsKey("status"))
					{
						updateQry.setUpdateColumn("STATUS", (Integer)prop.get("status") );
					}
					if(prop.containsKey("remarks"))
					{
						updateQry.setUpdateColumn("REMARKS", (String)prop.get("remarks") );
					}
		    		DataAccess.update(updateQry);
		    	}
		    	else
		    	{
		    		Row row = new Row("FirewallObjPushHistory");
		    		row.set("RID",rId);
		    		row.set("PUSHED_TIME", timeMilli);
		    		row.set("PREVIOUS_CONFIG_VERSION_ID",configVersionId);
		    		DataObject dataObj = DataAccess.constructDataObject();
			    	dataObj.addRow(row);
			    	DataAccess.add(dataObj);
			    	
			    	// The new row's PUSH_ID is not returned by the add, so it is read back by
			    	// matching RID and PUSHED_TIME. Two pushes for the same RID in the same
			    	// millisecond would match more than one row, and the first row returned is
			    	// taken.
			    	Criteria crit = new Criteria(new Column("FirewallObjPushHistory","RID"),rId,0);
					crit = crit.and(new Criteria(new Column("FirewallObjPushHistory","PUSHED_TIME"),timeMilli,0)); 
					DataObject dobj = DataAccess.get("FirewallObjPushHistory",crit);
					row = dobj.getFirstRow("FirewallObjPushHistory");
					pushId = (Long)row.get("PUSH_ID");
		    				          
		    	}
		   }
		   catch(Exception ex)
		   {
			   ex.printStackTrace();
		   }
		   return pushId ;
	 }
	 
	 public static Long getLatestConfigVersionValue( Long rId )
	 {
		 // The sentinel -1 is returned when no row matches and also when the query throws. Callers
		 // cannot tell these two cases apart.
		 Long latestConfVerID = new Long(-1);
		 try
		 {
			  SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
	          sql.addSelectColumn(new Column("ConfigVersions", "VERSION_ID"));
	          sql.addSelectColumn(new Column("ConfigVersions", "VERSION_NO"));
	          sql.addSelectColumn(new Column("ConfigVersions", "RID"));

	          Criteria crit = new Criteria(new Column("ConfigVersions", "RID"), rId, 0);

	          sql.setCriteria(crit);
	          // The sort is descending on VERSION_ID, so the first row returned is the highest
	          // version id for this RID. That id is treated as the latest version, whatever
	          // VERSION_NO says.
	          sql.addSortColumn(new SortColumn("ConfigVersions", "VERSION_ID",false)) ;

	          DataObject latestConfigDO = DataAccess.get(sql);
	          if (!latestConfigDO.isEmpty()) 
	          {
	        	  latestConfVerID = (Long)latestConfigDO.getFirstValue("ConfigVersions", "VERSION_ID");  
	          }
	          return latestConfVerID;
		 }
		 catch(Exception ex)
		 {
			 ex.printStackTrace();
		 }
		 return latestConfVerID ;
	 }
	 
}
