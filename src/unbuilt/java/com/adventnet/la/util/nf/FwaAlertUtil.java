/*
 * Looks up alert templates, fills message placeholders, records delivery status and checks which
 * alert profiles a user may see, for alerts whose ALARMCODE starts with "FWA_". Callers pass a
 * Properties holding ALARMCODE, EVENTTYPE and an "entity" string, from which the profile id
 * (between the last "_" and the first "#") and the audit id (after the last "#") are cut.
 * EVENTTYPE "FWA_Normal" routes every lookup to the NotificationFilters and LAAlertAudit tables,
 * and any other value routes it to AnomalyFilters and AnomalyAudit. The one shared instance keeps
 * a resource bundle for labels. Exceptions are printed and the partial result built so far is
 * returned.
 */
package com.adventnet.la.util.nf;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.json.JSONObject;

public class FwaAlertUtil 
{
	private static final Logger LOGGER = Logger.getLogger(FwaAlertUtil.class.getName());
	/**
	 * Created on first use by getInstance and reused afterwards.
	 */
	private static FwaAlertUtil util = null;
	/**
	 * Supplies localized labels; getString throws when a key is missing, which is why the
	 * report-type lookups below fall back to raw codes.
	 */
	ResourceBundle rb = ProductBundle.getInstance().getBundle();

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized FwaAlertUtil getInstance()
    {
       if(util == null)
       {
	       util = new FwaAlertUtil();
	   }
	   return util;
	}

	/*
	* Args  : alertProps(has all segment detail of the incoming FWA event/alarm)
	* Return: list contains all templateIds associated with an FWA Profile.
	*/

	public List getTemplateIDsForFWAAlarm(Properties alertProps)
	{
		List templateList=new ArrayList();
		try
		{
			// An ALARMCODE of "FWA_Daily" gives the profile name "Daily"; a missing ALARMCODE
			// throws, is caught below, and an empty list is returned.
			String profileName = alertProps.getProperty("ALARMCODE").replaceFirst("FWA_","");
			String alertType = alertProps.getProperty("EVENTTYPE");
			if("FWA_Normal".equals(alertType))
			{
				fetchTemplateIds(templateList,"NotificationFilters","NFTemplateMapping",new String[]{"NF_ID"},profileName);
			}
			else
			{
				fetchTemplateIds(templateList,"AnomalyFilters","AFTemplateMapping",new String[]{"AF_ID"},profileName);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		LOGGER.log(Level.INFO," templateList :::: "+templateList);
		return templateList;
	}

	/**
	 * Joins the filter table to its mapping table on the same-named id column on both sides and
	 * keeps filters whose FILTER_NAME equals the profile name. The TEMPLATEID of every joined
	 * mapping row is appended to the caller's list, so a filter with no mapping rows adds nothing.
	 */
	private void fetchTemplateIds(List templateList,String filterTable, String mapTable,String[] column,String profileName)
				throws Exception
	{
		SelectQuery selectquery = new SelectQueryImpl( new Table(filterTable));
		selectquery.addSelectColumn(new Column(filterTable,"*"));
		selectquery.addSelectColumn(new Column(mapTable,"*"));
		selectquery.addJoin(new Join(filterTable,mapTable,column,column,Join.INNER_JOIN));
		selectquery.setCriteria(new com.adventnet.ds.query.Criteria(new Column(filterTable,"FILTER_NAME"),profileName,QueryConstants.EQUAL));

		DataObject tempObj = DataAccess.get(selectquery);
		if(!tempObj.isEmpty())
		{
			// Mapped templateId to list
			for( Iterator ir = tempObj.getRows(mapTable); ir.hasNext(); ) 
			{
				templateList.add(((Row)ir.next()).get("TEMPLATEID"));
			}
		}
	}

	/**
	 * Replaces the $FwaField(profileName), $FwaField(criteria) and $FwaField(alertMsg) tokens in a
	 * message template with values read from the profile and audit tables. getValueForMsgVariable
	 * builds the same values as named properties instead of substituting them.
	 */
	public String replaceMessage(String message,Properties alertProps)
	{
		try
		{
			if(!alertProps.getProperty("ALARMCODE").startsWith("FWA_"))
			{
				// For other alarm codes every $FwaField(...) token is removed, so "Hi
				// $FwaField(profileName)!" becomes "Hi !".
				message = message.replaceAll("\\$FwaField\\(\\S+\\)", "");
				return message;
			}

			String entity = alertProps.getProperty("entity");
			// For entity "x_42#1001" the text between the last "_" and the first "#" is "42", so
			// profileId is 42. If "#" is absent or comes before the last "_", substring throws and
			// the message is returned with no tokens replaced.
			Long profileId = (entity == null) ? null : Long.parseLong(entity.substring(entity.lastIndexOf("_") + 1,entity.indexOf("#")));
		
			if(message.contains("$FwaField(profileName)"))
			{
				// quoteReplacement keeps any "$" or "\" in the profile name literal instead of
				// reading them as group references.
				message = message.replaceAll("\\$FwaField\\(profileName\\)",Matcher.quoteReplacement(alertProps.getProperty("ALARMCODE").replaceFirst("FWA_","")));
			}
			if(message.contains("$FwaField(criteria)"))
			{
				if("FWA_Normal".equals(alertProps.getProperty("EVENTTYPE")))
				{
					NotificationFilter filterObj = NFConfHandler.getInstance().getFilterForNotificationTemp(profileId);
					message = message.replaceAll("\\$FwaField\\(criteria\\)", Matcher.quoteReplacement(getConstraints(filterObj)));
				}
				else
				{
					DataObject filterObj = AFConfManager.getAnomalyProfile(profileId);
					StringBuffer msg = new StringBuffer();
				  	StringBuffer criteria = new StringBuffer();
					// fillFromLAExpression writes into both buffers; only the criteria text is
					// used here.
					AFConfManager.fillFromLAExpression(msg,criteria,filterObj);
					message = message.replaceAll("\\$FwaField\\(criteria\\)", Matcher.quoteReplacement(criteria.toString()));
				}
			}
			if(message.contains("$FwaField(alertMsg)"))
			{
				// For "x_42#1001" the audit id is "1001". A null entity fails here and the caught
				// exception leaves the earlier replacements in place.
				String alertId = entity.substring(entity.lastIndexOf("#") + 1);
  
				if("FWA_Normal".equals(alertProps.getProperty("EVENTTYPE")))
				{
					DataObject alertObj = DataAccess.get("LAAlertAudit",new com.adventnet.ds.query.Criteria(new Column("LAAlertAudit","AUDIT_ID"),alertId,QueryConstants.EQUAL));
  					// Plain-text mode: each JSON field of ERROR_DETAILS becomes a "label = value"
  					// line.
  					message = message.replaceAll("\\$FwaField\\(alertMsg\\)", Matcher.quoteReplacement(getSyslog((String)alertObj.getFirstValue("LAAlertAudit","ERROR_DETAILS"), false)));
				}
				else
				{
					StringBuffer msg = new StringBuffer();
					DataObject filterObj = AFConfManager.getAnomalyProfile(profileId);
					
					Row row = filterObj.getFirstRow("AnomalyFilters");

					String dum_reportType = null;
					String dum_subReport = null;

					// If either bundle key is missing, both fields fall back to the raw
					// REPORT_TYPE and SUB_REPORT_TYPE codes.
					try{
						dum_reportType = rb.getString("Anomaly.Report." + (String)(row.get("REPORT_TYPE")));
						dum_subReport = rb.getString("Anomaly.SubReport." + (String)(row.get("SUB_REPORT_TYPE")));
					}
					catch(Exception e){
						dum_reportType = (String)(row.get("REPORT_TYPE"));
						dum_subReport = (String)(row.get("SUB_REPORT_TYPE"));
					}

					msg.append(rb.getString("AlertMail.Head6") + " : ");
				  	msg.append(dum_reportType + "<br><br>");
					msg.append(rb.getString("AlertMail.Head7") + " : ");
					msg.append(dum_subReport + "<br><br>");
					msg.append(rb.getString("AlertMail.Head8") + " : ");
					// A null SUM_THRESHOLD or QUERY_INTERVAL throws here, and the alertMsg token
					// is then left unreplaced.
					msg.append((row.get("SUM_THRESHOLD").toString()) + " " + (String)(row.get("SUM_THRESHOLD_UNIT")) + "<br><br>");
					msg.append(rb.getString("AlertMail.Head9") + " : ");
					msg.append((row.get("QUERY_INTERVAL").toString()) + "<br><br>");

					DataObject alertObj = DataAccess.get("AnomalyAudit",new com.adventnet.ds.query.Criteria(new Column("AnomalyAudit","AUDIT_ID"),alertId,QueryConstants.EQUAL));
					msg.append(rb.getString("Anomaly.Criteria.Message") + " : " + alertObj.getFirstValue("AnomalyAudit","ERROR_DETAILS"));
				  	message = message.replaceAll("\\$FwaField\\(alertMsg\\)", Matcher.quoteReplacement(msg.toString()));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Returns profileName, criteria and alertMsg as properties instead of substituting them into a
	 * message. The result is empty for non-"FWA_" codes and holds only profileName when entity is
	 * null.
	 */
	public Properties getValueForMsgVariable(Properties alertprops)
	{
		Properties val = new Properties();
		try
		{
			if(!alertprops.getProperty("ALARMCODE").startsWith("FWA_"))
			{
				return val;
			}
			val.put("profileName",alertprops.getProperty("ALARMCODE").replaceFirst("FWA_",""));
			String entity = alertprops.getProperty("entity");
			if(entity != null)
			{
				Long profileId = Long.parseLong(entity.substring(entity.lastIndexOf("_")+1,entity.indexOf("#")));
				String alertType = alertprops.getProperty("EVENTTYPE");

				if("FWA_Normal".equals(alertType))
				{
					NotificationFilter filterObj = NFConfHandler.getInstance().getFilterForNotificationTemp(profileId);
					val.put("criteria", getConstraints(filterObj));
					String alertId = entity.substring(entity.lastIndexOf("#") + 1);
					DataObject alertObj = DataAccess.get("LAAlertAudit",new com.adventnet.ds.query.Criteria(new Column("LAAlertAudit","AUDIT_ID"),alertId,QueryConstants.EQUAL));

					// needHtml chooses HTML or plain formatting; an absent property reads as false
					// through Boolean.valueOf.
					val.put("alertMsg",getSyslog((String)alertObj.getFirstValue("LAAlertAudit","ERROR_DETAILS"),
							Boolean.valueOf(alertprops.getProperty("needHtml"))));
				}
				else
				{
					DataObject filterObj = AFConfManager.getAnomalyProfile(profileId);
					StringBuffer msg = new StringBuffer();
				  	StringBuffer criteria = new StringBuffer();
					AFConfManager.fillFromLAExpression(msg,criteria,filterObj);
				  	val.put("criteria",criteria.toString());
				  	// Clears whatever fillFromLAExpression wrote into msg, so the buffer can be
				  	// reused for the alert message.
				  	msg.delete(0,msg.length());

				  	Row row = filterObj.getFirstRow("AnomalyFilters");

					String dum_reportType = null;
					String dum_subReport = null;

					try{
						dum_reportType = rb.getString("Anomaly.Report." + (String)(row.get("REPORT_TYPE"))); 
						dum_subReport = rb.getString("Anomaly.SubReport." + (String)(row.get("SUB_REPORT_TYPE")));
					}
					catch(Exception e){
						dum_reportType = (String)(row.get("REPORT_TYPE"));
						dum_subReport = (String)(row.get("SUB_REPORT_TYPE"));
					}

					msg.append(rb.getString("AlertMail.Head6") + " : ");
				  	msg.append(dum_reportType + "<br><br>");
					msg.append(rb.getString("AlertMail.Head7") + " : ");
					msg.append(dum_subReport + "<br><br>");
					msg.append(rb.getString("AlertMail.Head8") + " : ");
					msg.append((row.get("SUM_THRESHOLD").toString()) + " " + (String)(row.get("SUM_THRESHOLD_UNIT")) + "<br><br>");
					msg.append(rb.getString("AlertMail.Head9") + " : ");
					msg.append((row.get("QUERY_INTERVAL").toString()) + "<br><br>");

					String alertId = entity.substring(entity.lastIndexOf("#") + 1);
					DataObject alertObj = DataAccess.get("AnomalyAudit",new com.adventnet.ds.query.Criteria(new Column("AnomalyAudit","AUDIT_ID"),alertId,QueryConstants.EQUAL));
					msg.append(rb.getString("Anomaly.Criteria.Message") + " : " + alertObj.getFirstValue("AnomalyAudit","ERROR_DETAILS"));
				  	val.put("alertMsg",msg.toString());
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Joins the filter's criteria display strings with " AND " when all criteria must match and
	 * with " OR " otherwise. For a bandwidth profile it groups each run of IF_NAME criteria, plus
	 * the criterion that ends the run, in parentheses. Example: IF_NAME is eth0, then BYTES > 10
	 * gives " ( IF_NAME is eth0 AND BYTES > 10) ". An empty list returns "" for ordinary profiles
	 * and " ( ) " for bandwidth profiles.
	 */
	protected String getConstraints(NotificationFilter filter)
	{

		boolean matchAll = filter.matchAllCriteria();
		StringBuilder otherCriteriaBuffer = new StringBuilder();
		String connector = matchAll?" AND ":" OR ";

		otherCriteriaBuffer.append(filter.isBwAlertProfile()?" ( ":"");

		List criterias = filter.getCriteriaList();
		int size = criterias.size();

		for(int i=0;i<size;i++)
		{
			Criteria crt = (Criteria)criterias.get(i);
			String displayStr = crt.getDisplayString();
			// append returns the same builder, so this puts the connector before every criterion
			// except the first.
			otherCriteriaBuffer = (i==0)?otherCriteriaBuffer:otherCriteriaBuffer.append(connector);
			// A predefined criterion is replaced by that alert's display criteria. The text after
			// "PREDEFINEDALERT is " must parse as a long, or the exception reaches the caller. If
			// the pattern does not match, only the connector is added.
			if(displayStr.indexOf("PREDEFINED")>=0)
			{
				String pattern = "PREDEFINEDALERT is (.*)";
				java.util.regex.Pattern p = java.util.regex.Pattern.compile(pattern);
				Matcher m = p.matcher(displayStr);
				if(m.find()) 
				{
					String alertid = m.group(1);
					String pre_criteria = FACacheManager.getPredefinedDisplayCriteria(Long.parseLong(alertid)); 
					otherCriteriaBuffer.append(pre_criteria);
				}
			}
			else
			{
				otherCriteriaBuffer.append(displayStr);
			}
			if(filter.isBwAlertProfile()) 
			{
				// An IF_NAME criterion is ANDed with the next one; any other criterion closes the
				// group, and the next one opens a new group with " OR (".
				if(displayStr.indexOf("IF_NAME")>=0) 
				{
					connector = " AND ";
				} 
				else 
				{
					connector = " OR (";
					otherCriteriaBuffer.append(") ");
				}
			}
		}
		// Closes the last group unless the final criterion already closed it.
		if(filter.isBwAlertProfile() && !" OR (".equals(connector))
		{
			otherCriteriaBuffer.append(") ");
		}

		if(otherCriteriaBuffer.length()>0) 
		{
			return otherCriteriaBuffer.toString();
		} 
		else 
		{
			return "";
		}
	}

	/**
	 * Parses the stored JSON and emits one "label = value" entry per key, in the order the
	 * JSONObject iterates its keys. Each label comes from the bundle key "AlertMail." plus the
	 * field name, so an unknown field throws. HTML mode adds spacing and "<br>" and escapes values
	 * but not labels; plain mode ends each entry with a newline and two spaces.
	 */
	private String getSyslog(String logs, boolean needHtml)
	{
		StringBuffer sb = new StringBuffer();
        
		JSONObject obj = new JSONObject(logs);
			
		Iterator objItr = obj.keys();
		while(objItr.hasNext())
		{
			String key = (String)objItr.next();
			sb.append(rb.getString("AlertMail." + key));
			if(needHtml)
				sb.append("&nbsp;&nbsp;");
			sb.append(" = ");
			sb.append(needHtml ? escapeHtml(String.valueOf(obj.get(key))) : obj.get(key));
			if(needHtml)
				sb.append("<br>");
			else
				sb.append("\n  ");
		}
            
		return sb.toString();
	}

	/**
	 * Escapes in a single pass, so the "&" inside entities it produces is never escaped again;
	 * "a<b" becomes "a&lt;b".
	 */
	private static String escapeHtml(String s)
	{
		StringBuilder out = new StringBuilder(s.length());
		for(int i=0;i<s.length();i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Records on the matching audit row whether sending failed (STATUS 0) or succeeded (STATUS 1).
	 * Non-"FWA_" codes, a null entity or a missing audit row change nothing.
	 */
	public void updateNotificationStatus(Properties alertprops,boolean isErrorLogged)
	{
		try
		{
			if(!alertprops.getProperty("ALARMCODE").startsWith("FWA_"))
			{
				return;
			}
			String entity = alertprops.getProperty("entity");
			if(entity != null)
			{
				String alertId = entity.substring(entity.lastIndexOf("#") + 1);
				String table = "FWA_Normal".equals(alertprops.getProperty("EVENTTYPE"))?"LAAlertAudit":"AnomalyAudit";
				DataObject auditObj = DataAccess.get(table,new com.adventnet.ds.query.Criteria(new Column(table,"AUDIT_ID"),alertId,QueryConstants.EQUAL));
				if(!auditObj.isEmpty())
				{
					Row r = auditObj.getFirstRow(table);
					if(isErrorLogged)
					{
						r.set("STATUS",0);
					}
					else
					{
						r.set("STATUS",1);
					}
					auditObj.updateRow(r);
					DataAccess.update(auditObj);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	* Returns list of fault profiles associated with an user. 
	*/
	public List getUserProfile(String userId)
	{
		// Holds notification profile names first and anomaly profile names after them; a name used
		// in both tables appears twice.
		List profiles = new ArrayList();

		try
		{
			DataObject proObj = getAlertDO(userId);    // Fetch profiles associated with an user in single DO Obj.
			if(proObj != null && !proObj.isEmpty()) 
			{
				Iterator irt = proObj.getRows("NotificationFilters");
				while(irt.hasNext())
				{
					Row r = (Row)irt.next();
					profiles.add(r.get("FILTER_NAME"));
				}
				irt = proObj.getRows("AnomalyFilters");
				while(irt.hasNext())
				{
					Row r = (Row)irt.next();
					profiles.add(r.get("FILTER_NAME"));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return profiles;
	}

	/**
	 * Runs one query per filter type and merges the anomaly rows into the notification result with
	 * append. A row matches when the user is mapped to the filter or the filter's OWNER_NAME
	 * equals the user's name. Because the join is inner, a filter must have at least one mapping
	 * row to appear even for its owner. A non-numeric userId is caught and null is returned.
	 */
	private DataObject getAlertDO(String userId)
	{
		try
		{
			String userName = FwUtil.getUserName(Long.parseLong(userId));

			SelectQueryImpl sql = new SelectQueryImpl( new Table( "NotificationFilters"));
			sql.addSelectColumn(new Column("NotificationFilters","*"));
			sql.addSelectColumn(new Column("UserToNotificationFilters","*"));

			Join colJoin = new Join( "NotificationFilters" , "UserToNotificationFilters",new String[]{"NF_ID"},new String[]{"NF_ID"},Join.INNER_JOIN);  
			sql.addJoin(colJoin);

			com.adventnet.ds.query.Criteria crit = new com.adventnet.ds.query.Criteria(new Column("UserToNotificationFilters","USER_ID"),Long.parseLong(userId),QueryConstants.EQUAL);
			crit = crit.or(new com.adventnet.ds.query.Criteria(new Column("NotificationFilters","OWNER_NAME"),userName,QueryConstants.EQUAL));
			sql.setCriteria(crit);
			DataObject obj = DataAccess.get(sql);

			sql = new SelectQueryImpl( new Table( "AnomalyFilters"));
			sql.addSelectColumn(new Column("AnomalyFilters","*"));
			sql.addSelectColumn(new Column("UserToAnomalyFilters","*"));

			colJoin = new Join( "AnomalyFilters" , "UserToAnomalyFilters",new String[]{"AF_ID"},new String[]{"AF_ID"},Join.INNER_JOIN);  

			sql.addJoin(colJoin);
			crit = new com.adventnet.ds.query.Criteria(new Column("UserToAnomalyFilters","USER_ID"),Long.parseLong(userId),QueryConstants.EQUAL);
			crit = crit.or(new com.adventnet.ds.query.Criteria(new Column("AnomalyFilters","OWNER_NAME"),userName,QueryConstants.EQUAL));
			sql.setCriteria(crit);
			obj.append(DataAccess.get(sql));

			return obj;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/*
	* Checks whether the named profile is associated with the user.
	* Return true if the user is authorised else return false.
	*/
	public boolean isAuthorisedAlertProfile(Long userId,String alertName)
	{
		if(alertName==null)
		{
			return false;
		}
		try
		{
			// The name must equal a listed profile exactly, case included; a null userId throws
			// and yields false.
			List profList = getUserProfile(userId.toString());
			if(!profList.contains(alertName)) 
			{
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/*
	* Checks whether the profile with the given ID and type is associated with the user.
	* Return true if the user is authorised else return false.
	*/
	public boolean isAuthorisedProfileID( Long userId,String profileID , String profileType)
	{
		try
		{
			// Unlike the name check above, only a USER_ID mapping counts here, not ownership.
			// profileType is compared ignoring case, any other value gives false, and a null
			// profileType is caught and gives false.
			if(profileType.equalsIgnoreCase("Alert"))
			{
				SelectQueryImpl sql = new SelectQueryImpl( new Table( "NotificationFilters"));
				sql.addSelectColumn(new Column("NotificationFilters","*"));
				sql.addSelectColumn(new Column("UserToNotificationFilters","*"));


				Join colJoin = new Join( "NotificationFilters" , "UserToNotificationFilters",new String[]{"NF_ID"},new String[]{"NF_ID"},Join.INNER_JOIN);
				sql.addJoin(colJoin);

				com.adventnet.ds.query.Criteria crit = new com.adventnet.ds.query.Criteria(new Column("UserToNotificationFilters","USER_ID"),userId,QueryConstants.EQUAL);
				crit = crit.and(new com.adventnet.ds.query.Criteria(new Column("NotificationFilters","NF_ID"),profileID,QueryConstants.EQUAL));
				sql.setCriteria(crit);
				DataObject obj = DataAccess.get(sql);
				if((obj == null) || (obj.isEmpty()))
				{
					return false;
				}
				else
				{
					return true;
				}
			}
			else if(profileType.equalsIgnoreCase("Anomaly"))
			{
				SelectQueryImpl sql = new SelectQueryImpl( new Table( "AnomalyFilters"));
				sql.addSelectColumn(new Column("AnomalyFilters","*"));
				sql.addSelectColumn(new Column("UserToAnomalyFilters","*"));
	
				Join colJoin = new Join( "AnomalyFilters" , "UserToAnomalyFilters",new String[]{"AF_ID"},new String[]{"AF_ID"},Join.INNER_JOIN);
				sql.addJoin(colJoin);
				com.adventnet.ds.query.Criteria crit = new com.adventnet.ds.query.Criteria(new Column("UserToAnomalyFilters","USER_ID"),userId,QueryConstants.EQUAL);
				crit=crit.and(new com.adventnet.ds.query.Criteria(new Column("AnomalyFilters","AF_ID"),profileID,QueryConstants.EQUAL));
	
				sql.setCriteria(crit);
				DataObject obj = DataAccess.get(sql);
	
				if((obj == null) || (obj.isEmpty()))
				{
					return false;
				}
				else
				{
					return true;
				}
			}
			else
			{
				return false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
