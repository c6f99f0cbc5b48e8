/*
 * Handles the Struts requests that manage exclude criteria for firewall configuration diffs,
 * choosing the operation from the action parameter. For add and save, getJsonMap parses the posted
 * items JSON into a details map and a list of encoded criterion strings. addDetailsInToDB then
 * stores an ExcludeRule row, its device-type map rows and its ExcludeRuleCriteria rows, and
 * returns an HTML summary. checkAndSendEmail mails that summary when a contact email was chosen.
 * Edit reads a rule back through getDO into JSON for the form, while delete and statusChange act
 * on ExcludeRule rows by CRIT_ID.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.la.util.SmtpMailer;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExcludeCriteriaAction extends Action {

	private static final Logger LOGGER = Logger.getLogger(ExcludeCriteriaAction.class.getName());   
    
    /**
     * Each branch handles one action value and returns. Exceptions in a branch are printed, and
     * the branch still forwards to list. Edit is the exception: when loading fails or finds
     * nothing it falls through to the default form. A missing or unknown action shows the blank
     * form.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
    	
    	String action = request.getParameter("action");    	
    	
    	if("add".equals(action))
		{			
			try {				
				
				// getJsonMap must run first, because the insert and the mail both read the same
				// parsed map.
				HashMap jsonMap = getJsonMap(request);				
				// criteriaString is the HTML criteria summary, or null when storing failed;
				// checkAndSendEmail is called with it either way.
				String criteriaString = addDetailsInToDB(jsonMap);
				checkAndSendEmail(jsonMap,criteriaString); 
												
			} catch (Exception ee) {
				ee.printStackTrace();
			}	    		
			
			return mapping.findForward("list");
		}
    	
    	if("edit".equals(action))
		{			
			try {
				
				String critID = request.getParameter("critID");	
				// getDO inner-joins the criteria table, so a rule with no ExcludeRuleCriteria rows
				// comes back empty just like an unknown ID, and edit then falls through to the
				// blank form. A non-numeric critID throws here and ends the same way.
				DataObject doo = this.getDO(new Long(critID));
				JSONObject detailsObject = null;
		    	JSONArray detailsArray = null;  
		       
	    		JSONObject criteriaObject = null;
	    		JSONArray criteriaArray = null;
				
				if(!doo.isEmpty())
				{
					 // Builds {details:[{templateName, devTypes}], criterias:[{comp, cond, crit},
					 // ...]} for the respObj attribute; devTypes is the comma-joined DESCRIPTION
					 // column.
					 JSONObject mainJson = new JSONObject();
					 detailsObject = new JSONObject();
		    		 detailsArray = new JSONArray(); 		            
			       
		    		 criteriaObject = null;
		    		 criteriaArray = new JSONArray();
					
					// The query is limited to one CRIT_ID, so the first ExcludeRule row is the
					// rule being edited.
					Row exdRuleRow = doo.getFirstRow("ExcludeRule");					
					
					detailsObject.put("templateName",(String)exdRuleRow.get("CRITERIA_NAME"));
	        		detailsObject.put("devTypes", (String)exdRuleRow.get("DESCRIPTION"));
	        		detailsArray.put(detailsObject);
	        		mainJson.put("details",detailsArray);
	        		
	        		Iterator itr = doo.getRows("ExcludeRuleCriteria");
	        		
	        		int index = 0;
	        		while(itr.hasNext()){
	        			Row ruleCritRow = (Row)itr.next();	        			
	        			criteriaObject = new JSONObject();
	        			criteriaObject.put("comp",(String)ruleCritRow.get("OPERATOR"));
	        			// CRIT_CONDITION is read as an Integer and sent as its decimal text, e.g.
	        			// 20 becomes "20", the text form that addCriteria compares against.
	        			criteriaObject.put("cond", ((Integer)ruleCritRow.get("CRIT_CONDITION")).toString());
	        			criteriaObject.put("crit",(String)ruleCritRow.get("CRITERIA"));       	        		
	        			criteriaArray.put(index,criteriaObject);
	        			
	        			index++;
	        		}
	        		
	        		mainJson.put("criterias", criteriaArray);
	        		// Edit also needs the supportedDeviceTypes and resCount attributes that the
	        		// blank form gets.
	        		populateValuesForExdCritPage(request);			
	    			
	    			request.setAttribute("respObj", mainJson);
	    			request.setAttribute("mode", "edit");
	    			request.setAttribute("critID", critID);		    			
	    			
	    			return mapping.findForward("test");	
				}		
							
			} catch (Exception ee) {
				ee.printStackTrace();
			}	    	
		
		}
    	
    	if("save".equals(action))
		{			
			try {
				
				String critID = request.getParameter("critID");	
				
				// Save inserts a new rule and then deletes the old rule row, so the rule gets
				// whatever CRIT_ID the insert produces, not the posted one.
				Criteria delCrit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), QueryConstants.EQUAL);
				// The old rule is deleted only after the new one has been added.
				HashMap jsonMap = getJsonMap(request);								
				String criteriaString = addDetailsInToDB(jsonMap);
				// A null summary means the insert failed, and in that case the old rule is kept.
				if(criteriaString != null){
					DataAccess.delete(delCrit);	
					checkAndSendEmail(jsonMap,criteriaString);  
				}
				
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			
			return mapping.findForward("list");		
			
		}
    	
    	if("delete".equals(action))
		{			
			try {
				String critID = request.getParameter("critID");
				
				if(critID != null){
								
					// critID may hold several IDs joined by commas, e.g. "5,9" deletes rule 5 and
					// then rule 9. A non-numeric entry throws and stops the loop, and rules
					// deleted before it stay deleted.
					String [] critIDArr = critID.split(",");
					
					for(int i = 0; i<critIDArr.length; i++){
						critID = critIDArr[i];
						
						Criteria delCrit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), QueryConstants.EQUAL);
						DataAccess.delete(delCrit);	
					}					
				}
					
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			
			return mapping.findForward("list");		
			
		}
    	
    	if("statusChange".equals(action))
		{			
			try {
				String critID = request.getParameter("critID");
				String critStatusMsg = request.getParameter("critStatusMsg");
				
				
				// Only the exact value enable turns the rule on; any other value, including a
				// missing parameter, stores false.
				String enableStatus = "enable".equals(critStatusMsg)?"true":"false";				
				
				// Only the ENABLE column of the matching rule changes; its criteria rows are
				// untouched.
				UpdateQueryImpl uq = new UpdateQueryImpl("ExcludeRule");
                Criteria crit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), QueryConstants.EQUAL);			
                uq.setCriteria(crit);
                uq.setUpdateColumn("ENABLE", Boolean.valueOf(enableStatus));		
                DataAccess.update(uq);  
					
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			
			return mapping.findForward("list");		
			
		}   
    	
    	// Default path for a missing or unknown action, and for an edit that found nothing.
    	populateValuesForExdCritPage(request);		
		
    	return mapping.findForward("test");
    	
    }
    
    /**
     * Selects the rule and all its criteria rows in one query by joining on CRIT_ID; because the
     * join is inner, a rule without criteria rows is not returned.
     */
    private DataObject getDO(Long critID) throws Exception{
    	   
         SelectQueryImpl sql = new SelectQueryImpl(new Table("ExcludeRule"));
             
         String[] frignKey = new String[]{"CRIT_ID"};
         Join rule2ruleCrit = new Join("ExcludeRule", "ExcludeRuleCriteria", frignKey, frignKey, Join.INNER_JOIN);        
         sql.addJoin(rule2ruleCrit);            
         
         sql.addSelectColumn(new Column("ExcludeRule", "*"));
         sql.addSelectColumn(new Column("ExcludeRuleCriteria", "*")); 
         
         Criteria crt =  new Criteria(new Column("ExcludeRule", "CRIT_ID"),critID, QueryConstants.EQUAL);
         sql.setCriteria(crt);
         
         return DataAccess.get(sql); 
         
   }
    
    /**
     * Mails the criteria summary only when the contact email is neither empty nor the notChosen
     * marker; a missing email key throws inside the try, so nothing is sent. Server, port,
     * credentials and TLS flag come from the first MailServerSettings row of type FIREWALL. Any
     * failure is printed rather than passed to the caller.
     */
    private void checkAndSendEmail(HashMap jsonMap,String criteriaString){
    	
    	String errMsg = null;
    	
    	try {
				
				HashMap detailsMap = (HashMap)jsonMap.get("detailsMap");					
				String contactEmail = (String)detailsMap.get("email");
				
				if(!contactEmail.equals("") && !contactEmail.equals("notChosen")){
					
					SelectQuery sql = new SelectQueryImpl(new Table("MailServerSettings"));
					Column col = new Column("MailServerSettings","*");            
		            Criteria crt =  new Criteria(new Column("MailServerSettings", "TYPE"),"FIREWALL", QueryConstants.EQUAL);
		            sql.addSelectColumn(col);
		            sql.setCriteria(crt);
		            DataObject doo = DataAccess.get(sql);
		            Row r= doo.getFirstRow("MailServerSettings");
		            
		            String mailHost = (String) r.get("SMTPSERVER");
		            // SMTPSERVERPORT is stored as a Long and passed on as text.
		            String mailPort = ((Long) r.get("SMTPSERVERPORT")).toString();
		            String user = (String) r.get("USERNAME");
		            String password = (String) r.get("PASSWORD");
		            String to = "support@vendor.example";
		            String tls = (String) r.get("ACTIVE_TLS"); 
		            
							
					String sub = "Added Exclude Criteria for Firewall Config";					
					
					String mailContent = prepareMessageBody(jsonMap,criteriaString,contactEmail);
					
					SmtpMailer mailer = new SmtpMailer(mailHost,contactEmail,to,sub,null,user,password,mailPort,tls);
					// The string sendMessage returns is kept as the error message; a non-null
					// value is logged at INFO below.
					errMsg = mailer.sendMessage(mailContent);							
				}		
				
	
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		
		if(errMsg != null){
			LOGGER.log(Level.INFO,"error msg while sending mail is:::"+errMsg);
		}			
    	
    }
    
    /**
     * Builds the HTML mail body. criteria already comes from addCriteria as HTML with its user
     * text escaped, so it is appended as is; the device list and contact email are escaped here.
     */
    private String prepareMessageBody(HashMap jsonMap,String criteria,String contactEmail) throws Exception{
    	
    	HashMap detailsMap = (HashMap)jsonMap.get("detailsMap");    	
    	List devList = (List)detailsMap.get("selDevList");
    	String devTypes = "";    	            
          
    	for (Object s : devList){
    		devTypes = devTypes+(String)s+",";
    	}    
        // Drops the trailing comma, e.g. [A, B] gives A,B, and then A,B. An empty list would make
        // substring(0, -1) throw.
        int length = devTypes.length();
        devTypes = devTypes.substring(0, length-1);
    	
    	StringBuffer message = new StringBuffer();
		
		message.append("Dear Firewall-Support,");
		message.append("<br>");				
		message.append("<br> Below is the Excluded Criteria newly added in our environment:<br>");				
		message.append("<br>"+criteria+"<br>");
        message.append("<br> <b>Applicable to:</b>  "+escapeHtml(devTypes)+" firewalls.<br>");		
		message.append("<br> Thanks <br>"+escapeHtml(contactEmail));
        
        return message.toString();		
		
	}
    
        
    /**
     * Stores one rule in three inserts: the ExcludeRule row, then its DevTypeToExdCritMap rows,
     * then its ExcludeRuleCriteria rows. If any step throws, the exception is printed and null is
     * returned, even when earlier inserts are already stored. A non-null return always comes from
     * addCriteria.
     */
    private String addDetailsInToDB(HashMap jsonMap){
    	
    	DataObject doo = null;   
    	String criteriaString = null;
    	
		try {
				
				HashMap detailsMap = (HashMap)jsonMap.get("detailsMap");
				String templateName = (String)detailsMap.get("name");				
				doo = DataAccess.constructDataObject();
				
				Row exdRuleRow = new Row("ExcludeRule");        	
	        	exdRuleRow.set("CRITERIA_NAME", templateName);
	            exdRuleRow.set("CREATED_BY","admin");           
	            
	            List devList = (List)detailsMap.get("selDevList");
	            
	            String devTypes = "";	            	            
	          
	            for (Object s : devList){
	            	devTypes = devTypes+(String)s+",";
	            }	            
	            int length = devTypes.length();
	            // Same trailing-comma removal as in prepareMessageBody; DESCRIPTION then holds
	            // e.g. A,B, which edit returns as devTypes.
	            devTypes = devTypes.substring(0, length-1);
	            
	            exdRuleRow.set("DESCRIPTION",devTypes);
	            
	            LOGGER.log(Level.INFO," ExcludeCriteriaAction :::: ExcludeRule ROW is :::::::: {0} ",exdRuleRow);
	            doo.addRow(exdRuleRow);
	            // CRIT_ID is never set on the row. Both helpers read it from the DataObject that
	            // add returns, so this reassignment must stay before them.
	            doo = DataAccess.add(doo);
			    this.associateToDeviceTypes(doo,(List)detailsMap.get("selDevList"));
			    criteriaString = this.addCriteria(doo,(ArrayList)jsonMap.get("critList"));
			
		} catch (DataAccessException dae) {
			dae.printStackTrace();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		
		return criteriaString;	
    	
    }    
    
      
    /**
     * Writes one DevTypeToExdCritMap row per selected type under the new rule's CRIT_ID, all in a
     * single add call.
     */
    private void associateToDeviceTypes(DataObject doo,List devTypes) throws Exception{        
    	
    	DataObject dObj = DataAccess.constructDataObject();    	
    	Row devTypeToExdCritRow = null;
    	
    	Long critID = (Long)doo.getFirstValue("ExcludeRule", "CRIT_ID");
    	
    	for(int i=0;i<devTypes.size();i++){
    		    		
    		devTypeToExdCritRow = new Row("DevTypeToExdCritMap");
    		devTypeToExdCritRow.set("CRIT_ID",critID);
    		devTypeToExdCritRow.set("VENDOR_TYPE",(String)devTypes.get(i));
    		LOGGER.log(Level.INFO," ExcludeCriteriaAction :::: Adding DevTypeToExdCritMap ROW is :::::::: {0} ",devTypeToExdCritRow);
    		dObj.addRow(devTypeToExdCritRow);
    		
    	}  		
    	
    	DataAccess.add(dObj);
    	
    }   
    
    /**
     * Parses each encoded criterion from getCriteriaString and stores it as an ExcludeRuleCriteria
     * row, numbered by SEQUENCE from 1 in list order. It also builds the HTML summary that
     * checkAndSendEmail mails. All rows go in one add at the end, so a failure while parsing
     * stores no criteria.
     */
    private String addCriteria(DataObject doo,ArrayList criterias) throws Exception{
    	
    	DataObject dObj = DataAccess.constructDataObject();	    	
    	Long critID = (Long)doo.getFirstValue("ExcludeRule", "CRIT_ID");
    	
    	// op is reset to NA for every two-part entry, so a criterion without a comparator never
    	// inherits the previous one.
    	String op = "NA";
    	String cond = null;
    	String critStr = null;
    	int sequence = 0;
    	
    	Row exdRuleCritRow = null;
    	StringBuffer criteriaString = new StringBuffer();
    	criteriaString.append("<b>Exclude Diff if Config - </b><br><br>");
    	    	
    	for(int i=0;i<criterias.size();i++){
    		
    		String critString = (String)criterias.get(i);	    		
    		// The -1 limit keeps trailing empty fields, e.g. AND@@Separator@@20@@Separator@@
    		// splits into three parts with an empty value rather than two.
    		String critValues [] = critString.split("@@Separator@@", -1);
    		
    		// Three parts are comparator, condition and value. Two parts are condition and value,
    		// which getCriteriaString produces when selcomp was absent. Only a present comparator
    		// is printed, on its own line before the condition.
    		if(critValues.length>2){	    			
    			op = critValues[0];
    			cond = critValues[1];
    			critStr = critValues[2];
    			criteriaString.append(escapeHtml(op));
    			criteriaString.append("<br>");
    		} else {
    			op = "NA";
    			cond = critValues[0];
    			critStr = critValues[1];
    		} 
    		  		
    		sequence += 1;
    		// Condition "20" is shown as Starts With and every other value as Contains. For
    		// example, parts AND, 20, ip append AND<br>, four non-breaking spaces and Starts With
    		// 'ip' followed by a space.
    		String condStr = "20".equals(cond)?"Starts With":"Contains";
    		criteriaString.append("&nbsp;&nbsp;&nbsp;&nbsp;");
    		criteriaString.append(condStr);
    		criteriaString.append(" ");
    		criteriaString.append("'");
    		criteriaString.append(escapeHtml(critStr));
    		criteriaString.append("'");
    		criteriaString.append(" ");
    		
    		
    		exdRuleCritRow = new Row("ExcludeRuleCriteria");
    		exdRuleCritRow.set("CRIT_ID",critID);
    		exdRuleCritRow.set("SEQUENCE",new Integer(sequence));
    		exdRuleCritRow.set("OPERATOR",op);
    		exdRuleCritRow.set("CRIT_CONDITION",cond);
    		exdRuleCritRow.set("CRITERIA",critStr);
    		LOGGER.log(Level.INFO," ExcludeCriteriaAction :::: Adding ExcludeRuleCriteria ROW is :::::::: {0} ",exdRuleCritRow);
    		dObj.addRow(exdRuleCritRow);
    		
    	}    	
    	
    	DataAccess.add(dObj); 
    	return criteriaString.toString();
    }
     
    /**
     * Sets supportedDeviceTypes to the keys of the running-config details map, each followed by a
     * comma with the last one kept, and resCount to their number. For example, keys A and B give
     * A,B, and 2. Both attributes are set after the loop, so a failure sets neither.
     */
    private void populateValuesForExdCritPage(HttpServletRequest request){ 	
    	        
        try{ 
        	
        	DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    		Map configDetailsMap = dcp.getRunningConfigDetailsMap(); 
    		
    		Iterator itr = configDetailsMap.keySet().iterator();
    		int resCount = 0;
    		String deviceType = "";
    		
    		while( itr.hasNext()){
    			deviceType = deviceType+(String)itr.next()+",";   			
    			resCount += 1;    			
    		}
    		
    		Integer tt = new Integer(resCount);    		
    		
    		request.setAttribute("supportedDeviceTypes", deviceType);    		
    		request.setAttribute("resCount", tt.toString());  
    		
        }catch(Exception exp){
        	LOGGER.log(Level.FINER,"WARNING: Exception while Populating values into Exclude Criteria Page ");
        	exp.printStackTrace();
        }    
    	
    }
    
    /**
     * Parses the items parameter, a JSON object whose values are arrays. The first element under
     * details fills detailsMap and the elements under criteria fill critList; other keys are
     * ignored, and a missing key leaves an empty map or list. Both are returned under the names
     * detailsMap and critList, which addDetailsInToDB and checkAndSendEmail read.
     */
    private HashMap getJsonMap(HttpServletRequest request) throws Exception{
    	  HashMap jsonMap = new HashMap();  	  
    	  String jsonString = request.getParameter("items");
    	  JSONObject jsonObject = new JSONObject(jsonString);
    	  Iterator i1 = jsonObject.keys();
    	  HashMap<String, String> detailsMap  = new HashMap<String, String>();
    	  
    	  ArrayList<String> critList  = new ArrayList<String>();
    	  while(i1.hasNext()){
    		  
    		  String catId = (String) i1.next();        		 
    		  JSONArray catArr = jsonObject.getJSONArray(catId); 
    		  
    		  if("details".equals(catId))
    		  {
    			  JSONObject json = (JSONObject) catArr.get(0);       		  
    			  detailsMap = getDetailsMap(json);	
    			  continue;
    		  }
    		 
    		  if("criteria".equals(catId)){
    			  
    			  critList = getCriterias(catArr);    			  
    		  }    		     		  
    		  
    	  }    	  
    	  
    	  jsonMap.put("detailsMap", detailsMap);
    	  jsonMap.put("critList", critList); 
          return jsonMap;        
    	
      }
    
    /**
     * Copies name, selDevList and email, each decoded, when present. selDevList is split on commas
     * into a fixed-size list, so A,B becomes [A, B].
     */
    private HashMap getDetailsMap(JSONObject json) throws Exception{
    	 
    	 
    	  HashMap detailsMap = new HashMap(); 
    	  
    	  if(json.has("name")) {  			            	
		  			detailsMap.put("name",decodeData(json.getString("name")));
		  }
    	  
    	  if(json.has("selDevList")) { 			           			          
	            
	            String selDevList = decodeData(json.getString("selDevList"));
	            String [] devArray = selDevList.split(",");
	            List devList = Arrays.asList(devArray);
	            detailsMap.put("selDevList", devList);	           
	      }
    	 
    	  if(json.has("email")) {    
  		  			detailsMap.put("email",decodeData(json.getString("email")));
  		  }     	  
 	  
          return detailsMap;        
    	
      }
    
    /**
     * Turns each criterion object into its encoded string in array order; on any failure the error
     * is printed and null is returned instead of a partial list.
     */
    private ArrayList<String> getCriterias(JSONArray critArray) throws Exception{
    	
    	ArrayList<String> critList = new ArrayList<String>();
    	
    	try{
    		
    		String critString = null;
    	
    		for (int i = 0; i < critArray.length(); i++) {
             
    			JSONObject json = (JSONObject) critArray.get(i);
    			critString = getCriteriaString(json);  	         
    			critList.add(critString);
             
            }
    		
    		return critList;
    		
    	}catch(Exception ee){
    		ee.printStackTrace();
    		return null;
    	}    	 
      }
    
    private String getCriteriaString(JSONObject json) throws Exception{ 
   	  
   	 
   	  HashMap critMap = new HashMap();
   	  String tempVal = "";   	
   	  
   	 
   	  if( json.has("selcomp")){  	              
             tempVal = decodeData(json.getString("selcomp"));
             tempVal = tempVal + "@@Separator@@";
         } 	  
   	  
   	  if( json.has("selcond")){  	              
             tempVal = tempVal + decodeData(json.getString("selcond")) + "@@Separator@@";
         } 	 
   	  
	  if(json.has("values")) {
		             tempVal = tempVal + decodeData(json.getString("values"));
	  }
		
      return tempVal;
     
     
   }

    /**
     * Escapes the five HTML-special characters so user text can be placed in the mail body; null
     * stays null.
     */
    private static String escapeHtml(String str){
        if(str == null){
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for(int i = 0; i < str.length(); i++){
            char c = str.charAt(i);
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

    private String decodeData(String str) throws Exception{
  	  
        str = str.replaceAll("@@hash@@","#");
        str = str.replaceAll("@@nbsp@@","&nbsp;");
        str = str.replaceAll("@@ampersand@@","&");
        str = str.replaceAll("@@percentage@@","%");
        str = str.replaceAll("@@question@@","?");
        str = str.replaceAll("@@rightarrow@@",">");
        str = str.replaceAll("@@leftarrow@@","<");
        str = str.replaceAll("@@plus@@","+");		    
	    return str;	    
	    
  }   
    
    
}
