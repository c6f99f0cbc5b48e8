package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {
	
	/*
	 * Checks that the selected groups and rules (not marked for delete) do not reference
	 * objects of the same device that were left unselected, and reports any such references.
	 */
	public void validateObjectChanges(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) throws Exception
	{
             // Created outside the try so a response is always sent; if anything below throws, the
             // caught exception leaves this object empty or partly filled and that is what goes
             // back.
             JSONObject resultObj=new JSONObject();
	    	try
	    	{	
		   
		    	// A missing or non-numeric rId throws here, so the handler replies with an empty
		    	// JSON object rather than a result.
		    	Long rID = Long.parseLong(request.getParameter("rId"));
		    	String localObjId=request.getParameter("localObjIdList");
		    	String localRuleObjId=request.getParameter("localRuleObjIdList");
		        // Each entry is the key "TYPE-OBJ_NAME". Later lookups build the same key with a
		        // literal type ("NetworkObject" or "serviceObject"), so a match needs the stored
		        // TYPE to equal that literal exactly, with the same case.
		        ArrayList notSelObjNameList=new ArrayList();
		       
		        // Every query in this method is limited to the device given by rId.
		        Criteria crit = new Criteria(new Column("LocalFirewallObjects","RID"),rID,0);
		    	
		    	// With no id list, the first query is limited only by device, so every object of
		    	// that device lands in the name list.
		    	if(localObjId!=null &&!("").equals(localObjId))
		    	{
		    		long localObjIdArray[] =toLongArray(localObjId);
		    		crit=crit.and(new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localObjIdArray,9));    
		    	}	
		    	
		    	// The rows collected here are the reference set that group members and rule fields
		    	// are checked against.
		    	DataObject dobj=DataAccess.get("LocalFirewallObjects",crit);
		    	if(!dobj.isEmpty())
		    	{
		    		 Iterator itr=dobj.getRows("LocalFirewallObjects");
		    		 while(itr.hasNext()) 
		    		 {
		    			 Row row=(Row) itr.next();
		    			 String objName=(String)row.get("OBJ_NAME");
		    			 String type=(String)row.get("TYPE");
		    			 notSelObjNameList.add(type+"-"+objName);
		    		 }
		    	}
	    	    	    
		    	
		    	
		    	HashMap<String,java.util.Properties> failedObjsMap=new HashMap();
		    	// If nothing was collected, both the group and rule checks are skipped and the
		    	// reply is success.
		    	if(notSelObjNameList.size()>0){
		    		if(localObjId!=null &&!("").equals(localObjId))
			    	{
			    		long localObjIdArray[]=toLongArray(localObjId);
			    		Criteria crit1=new Criteria(new Column("LocalFirewallObjects","RID"),rID,0);
			    		crit1=crit1.and(new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localObjIdArray,8));   
			    		// Only network and service groups are read here, because only groups have
			    		// member lists to scan.
			    		crit1=crit1.and(new Criteria(new Column("LocalFirewallObjects","SUB_TYPE"),new String[]{"networkGroup","serviceGroup"},8));	
			    		crit1=crit1.and(new Criteria(new Column("LocalFirewallObjects","CHANGE_TYPE"),"delete",1));
			    		DataObject dobj1=DataAccess.get("LocalFirewallObjects",crit1);
					    if(!dobj1.isEmpty())
				    	{
				    		 Iterator itr=dobj1.getRows("LocalFirewallObjects");
				    		 while(itr.hasNext()) 
				    		 {
				    			 Row row=(Row) itr.next();
				    			 String objName=(String)row.get("OBJ_NAME");
				    			 String type=(String)row.get("TYPE");
				    		 
				    			 String objAddress=(String)row.get("OBJ_ADDRESS");
				    			 // Service groups keep their member list in DETAILS, while network
				    			 // groups use OBJ_ADDRESS.
				    			 if(type.equals("serviceObject"))
				    				 objAddress=(String)row.get("DETAILS");
				    			 
				    			 if(objAddress!=null){
					    				// Members are comma separated and trimmed, so "a, b" gives
					    				// ["a", "b"]. An empty string is kept as an item, and it
					    				// will not match a stored key unless a name is empty.
					    				List<String> memList = Stream.of(objAddress.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<memList.size();i++){
					    					String member=memList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+member)){
					    						// Hits for the same group are joined into one entry:
					    						// members x then y give memberName "x,y".
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+member);
					    							properties.put("type", type);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",member);
						    						properties.put("type",type);
						    						failedObjsMap.put(objName, properties);
					    						}
					    					}
					    				}
				    				}	    	
					    		 }
				    	}
		    		}
			    	
			    	//Rule Validations
			    	if(localRuleObjId!=null &&!("").equals(localRuleObjId))
			    	{
			    		long localRuleObjIdArray[]=toLongArray(localRuleObjId);
			    		Criteria crit1=new Criteria(new Column("LocalRuleDetails","RID"),rID,0);
			    		crit1=crit1.and(new Criteria(new Column("LocalRuleDetails","LOCAL_RULE_ID"),localRuleObjIdArray,8));   
			    		crit1=crit1.and(new Criteria(new Column("LocalRuleDetails","CHANGE_TYPE"),"delete",1));
			    		DataObject dobj1=DataAccess.get("LocalRuleDetails",crit1);
					    if(!dobj1.isEmpty())
				    	{
				    		 Iterator itr=dobj1.getRows("LocalRuleDetails");
				    		 while(itr.hasNext()) 
				    		 {
				    			 Row row=(Row) itr.next();
				    			 String objName=(String)row.get("RULENAME");
				    			 
				    			
				    			 String ruleSrc=(String)row.get("RULE_SRC");
				    			 String policyName=(String)row.get("POLICY_NAME");
				    			 // Multi-valued rule cells hold "<br>" between values. Turning it
				    			 // into a comma lets the same split be used. The pattern has no
				    			 // regex metacharacters, so replaceAll treats it literally.
				    			 if(ruleSrc.contains("<br>"))
				    				 ruleSrc=ruleSrc.replaceAll("<br>", ",");
				    			 
				    			 String ruleDst=(String)row.get("RULE_DST");
				    			 if(ruleDst.contains("<br>"))
				    				 ruleDst=ruleDst.replaceAll("<br>", ",");
					    				
				    			
				    			 String service=(String)row.get("SERVICE");	    			 
				    			 if(service.contains("<br>"))
				    				 service=service.replaceAll("<br>", ",");	    			
				    			
				    		    // An empty field or "any" in any case names no object, so there is
				    		    // nothing to check.
				    		    if(!("").equals(ruleSrc)&&!("any").equalsIgnoreCase(ruleSrc)){
					    				// Rule sources and destinations are matched only against
					    				// network objects, and services only against service
					    				// objects.
					    				String type="NetworkObject";
					    				List<String> srcList = Stream.of(ruleSrc.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<srcList.size();i++){
					    					String src=srcList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+src)){
					    						// Source, destination and service hits for one rule
					    						// all add to the same memberName. Only the last
					    						// subType and policyName written are kept.
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+src);
					    							properties.put("type", "Rule");
					    							properties.put("subType", "Source");
					    							properties.put("policyName", policyName);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",src);
						    						properties.put("type", "Rule");
						    						properties.put("subType", "Source");
						    						properties.put("policyName", policyName);
						    						failedObjsMap.put(objName, properties);
					    						}			    						
					    					}
					    				}
				    				}
					    			if(!("").equals(ruleDst)&&!("any").equalsIgnoreCase(ruleDst)){
					    				String type="NetworkObject";
					    				List<String> dstList = Stream.of(ruleDst.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<dstList.size();i++){
					    					String dst=dstList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+dst)){
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+dst);
					    							properties.put("type", "Rule");
					    							properties.put("subType", "Destination");
					    							properties.put("policyName",policyName);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",dst);
						    						properties.put("type", "Rule");
						    						properties.put("subType", "Destination");
						    						properties.put("policyName",policyName);
						    						failedObjsMap.put(objName, properties);
					    						}
					    					}
					    				}
				    				}
					    			if(!("").equals(service)&&!("any").equalsIgnoreCase(service)){
					    				String type="serviceObject";
					    				List<String> srvList = Stream.of(service.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<srvList.size();i++){
					    					String srv=srvList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+srv)){
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+srv);
					    							properties.put("type", "Rule");
					    							properties.put("subType", "Service");
					    							properties.put("policyName",policyName);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",srv);
						    						properties.put("type", "Rule");
						    						properties.put("subType", "Service");
						    						properties.put("policyName",policyName);
						    						failedObjsMap.put(objName, properties);
					    						}
					    					}
					    				}
				    				}
					    		
				    	}
				    		}
		    	 }
		    	}
		    	
		    	
		    	
		    	StringBuilder messageBuilder=null;
		    	// The two tests are equivalent, so an empty map is the only success case.
		    	if(failedObjsMap.isEmpty()||failedObjsMap.size()==0)
		    	{
		      		resultObj.put("result", "success");	    			
		    		resultObj.put("message","Objects are validated successfully.");		    		
		    	}
		    	else
		    	{
		    		// Three lists, one per kind, so the message lists all network entries first,
		    		// then service, then rule. Order within a list follows HashMap iteration and
		    		// is not fixed.
		    		ArrayList networkObjMsgList=new ArrayList();
		    		ArrayList serviceObjMsgList=new ArrayList();
		    		ArrayList ruleObjMsgList=new ArrayList();
		    		for(Map.Entry<String,java.util.Properties> entry : failedObjsMap.entrySet()) {
		    		  // Names come from stored data and are placed into an HTML message, so they
		    		  // are escaped first.
		    		  String objectName = escapeHtml(entry.getKey());
		    		  java.util.Properties valueProps = entry.getValue();
		    		  String type=(String)valueProps.get("type");
		    		  String memberName=escapeHtml((String)valueProps.get("memberName"));
		    		  if(type.equalsIgnoreCase("NetworkObject")){
		    		   StringBuilder networkObjBuilder= new StringBuilder();
		    		   networkObjBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append(" ").append("network group").append(".").append(")");
		    		   networkObjMsgList.add(networkObjBuilder.toString());
		    		  }
		    		  else if(type.equalsIgnoreCase("serviceObject")){
		        		  StringBuilder serviceObjBuilder= new StringBuilder();
		        		  serviceObjBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append(" ").append("service group").append(".").append(")");
		        		  serviceObjMsgList.add(serviceObjBuilder.toString());
		        		 }
		    		  else if(type.equalsIgnoreCase("Rule")){	  
		    		   StringBuilder ruleBuilder= new StringBuilder();
		    		   String subType=(String)valueProps.get("subType");
		    		   // Every rule entry written above sets policyName, so this check passes
		    		   // whenever that key is present, even if its value is null.
		    		   if(valueProps.containsKey("policyName")) {
		    		   String policyName=escapeHtml((String)valueProps.get("policyName"));
		    		   ruleBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append("(").append(policyName).append(")").append(" ").append("security rule").append(".").append(")");
		    		   }
		    		   else
		    		   ruleBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append(" ").append("security rule").append(".").append(")");
		    		   ruleObjMsgList.add(ruleBuilder.toString());	    		  
		    		  } 
		    		}
		    		
		    		// An entry whose type matches none of the three kinds adds no line. If all
		    		// entries are like that, "failure" is returned with no message.
		    		if(networkObjMsgList.size()>0||serviceObjMsgList.size()>0||ruleObjMsgList.size()>0)
		    		{
		    			// Numbering runs across all three lists. For example, two network lines
		    			// and one rule line are numbered 1, 2, 3.
		    			int count=1;
		    			messageBuilder=new StringBuilder();
		    			messageBuilder.append("Below missing objects are associated to rule/object:").append("<br>");
		    			if(networkObjMsgList.size()>0){
		    				for(int i=0;i<networkObjMsgList.size();i++){
			    				messageBuilder.append("&nbsp").append(count).append(".").append(" ").append(networkObjMsgList.get(i)).append("<br>");
			    				count=count+1;
			    			}
		    			}
		    			if(serviceObjMsgList.size()>0){
		    				for(int i=0;i<serviceObjMsgList.size();i++){
			    				messageBuilder.append("&nbsp").append(count).append(".").append(" ").append(serviceObjMsgList.get(i)).append("<br>");
			    				count=count+1;
			    			}
		    			}
		    			if(ruleObjMsgList.size()>0){
		    				for(int i=0;i<ruleObjMsgList.size();i++){
			    				messageBuilder.append("&nbsp").append(count).append(".").append(" ").append(ruleObjMsgList.get(i)).append("<br>");
			    				count=count+1;
			    			}
		    			}
				    	messageBuilder.append("<br>").append("Ensure and select above mentioned objects and push the changes.");
				    	resultObj.put("message",messageBuilder.toString());
		    		}
		    		resultObj.put("result", "failure");
		      	   
		    	}
	    		}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();
	    	}
	        params.resp.sendResponse(response, resultObj);
	}
	
	/**
	 * Replaces the five HTML-special characters with entities, and returns null when given null.
	 * Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	 */
	private static String escapeHtml(String value)
	{
		if(value==null)
			return null;
		StringBuilder sb=new StringBuilder(value.length());
		for(int i=0;i<value.length();i++){
			char c=value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Parses a comma-separated id list and trims each item, so "3, 4" gives {3, 4}. An empty or
	 * non-numeric item, as in "1,,2", makes Long.parseLong throw NumberFormatException. A null
	 * list throws as well.
	 */
	public static long[] toLongArray(String list)
    {
        String[] listArray = list.split(",");
        long[] longArray = new long[listArray.length];
        int i=0;
        for(String e : listArray)
        {
            longArray[i++] = Long.parseLong(e.trim());

        }
   return longArray;
    }
}
