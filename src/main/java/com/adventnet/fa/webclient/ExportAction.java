/*
 * Lets a user export alert and anomaly filter profiles, report profiles or protocol lists as a
 * downloadable XML file, and import such a file back into the database. execute reads the "export"
 * and "data" request parameters and picks one export or import method. Export methods build a
 * select query, fetch a DataObject and stream it through populateResponse. Import methods save the
 * uploaded file to disk, turn it into a DataObject, check for names already in the database,
 * adjust ids and rows, add the data, and register any schedules with the shared Scheduler. Import
 * outcomes are reported back through the "status" and "error" request attributes.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.internal.UniqueValueHolder;
import com.adventnet.persistence.xml.Do2XmlConverter;
import com.adventnet.persistence.xml.Xml2DoConverter;
import com.adventnet.taskengine.Scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DefaultFileItem;
import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  This class handles the export and import functionality.Export action 
 *  exports the alert profiles,reports and Protocols to xml file and import 
 *  action imports the alert profiles, reports and protocols from the
 *  selected xml file into the database.
 */

public final class ExportAction extends Action {
    private static final Logger LOGGER = Logger.getLogger(ExportAction.class.getName()); 
    /**
     * Localized texts for the import error messages set as the "error" request attribute.
     */
    ResourceBundle rb = ProductBundle.getInstance().getBundle();
    /**
     * Graph column names treated as numeric. When an imported bar graph has one of these on its X
     * axis, importReportsFromXML swaps the X and Y columns and flips the bar direction.
     */
    private static HashSet numberColumns = new HashSet();
    static {
	numberColumns.add("RequestCount");
	numberColumns.add("Bytes_Received");
	numberColumns.add("Bytes_Sent");
	numberColumns.add("Total_Bytes");
	numberColumns.add("EventCount");
    }

    /**
     * Cached by getScheduler on first use and shared by all instances of the action.
     */
    static Scheduler scheduler = null;
 
    /**
     * Any "export" value other than "export", including a missing one, leads to an import. Any
     * "data" value other than "alert" or "protocol" selects report profiles.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
                                 HttpServletRequest request,  HttpServletResponse response) throws Exception {
	String action = request.getParameter("export");
	String data = request.getParameter("data");
	if("export".equals(action)){
		if("alert".equals(data)){
			exportToXML(request,response);
		}else if("protocol".equals(data)){
			exportProtocolToXML(request,response);
		}
		else{
			exportReportsToXML(request,response);
		}
		// Export methods write the XML straight into the response, so no forward is returned.
		return null;
	}
	else{
		if("alert".equals(data)){	   
			importAlertsFromXML(request);
			return mapping.findForward("alertRedirect");
		}else if("protocol".equals(data)){
			importProtocolsFromXML(request);
			return mapping.findForward("protocolRedirect");
		}
		else{
			importReportsFromXML(request);
			return mapping.findForward("reportRedirect");
		}
	}
    }

    /*This method is to construct a query and fetch requested alert profiles.Then it dumps 
     * this data into the output stream so that the client can see a save dailog when he/she
     * clicks on the export button
     */
    private void exportToXML(HttpServletRequest request,HttpServletResponse response){
	// Any failure is only printed. In that case no XML is written and the response stays empty.
	try{
		boolean queryAlertProfiles=true;
		boolean queryAnomalyProfiles=true;
		String selected=request.getParameter("selected");
		// The criteria, expression and settings tables ride along with NotificationFilters. The
		// criteria chain uses inner joins, so a filter with no criteria or expression row is left
		// out. The mail, script and SMS chains use left joins, so they are optional.
		SelectQuery query=new SelectQueryImpl(new Table("NotificationFilters"));
		query.addSelectColumn(new Column("NotificationFilters","*"));
		Column filter2Crit=new Column("Filters2Criteria","*");
		query.addSelectColumn(filter2Crit);
		Column criteria=new Column("LACriteria","*");
		query.addSelectColumn(criteria);
		Column critToExp=new Column("LACriteria2Expressions","*");
		query.addSelectColumn(critToExp);
		Column exp=new Column("LAExpression","*");
		query.addSelectColumn(exp);
		Column nfToMail=new Column("NFToMailSettings","*");
		query.addSelectColumn(nfToMail);
		Column mail=new Column("MailSettings","*");
		query.addSelectColumn(mail);
		Column nfToScript=new Column("NFToScriptSettings","*");
		query.addSelectColumn(nfToScript);
		Column script=new Column("ScriptSettings","*");
		query.addSelectColumn(script);
		Column nfToSms=new Column("NFToSmsSettings","*");
		query.addSelectColumn(nfToSms);
		Column sms=new Column("SmsSettings","*");
		query.addSelectColumn(sms);
		Join filterJoin=new Join("NotificationFilters","Filters2Criteria",new String []{"NF_ID"},new String []{"NF_ID"},Join.INNER_JOIN);
		query.addJoin(filterJoin);
		Join criteriaJoin=new Join("Filters2Criteria","LACriteria",new String []{"CRIT_ID"},new String []{"CRIT_ID"},Join.INNER_JOIN);
		query.addJoin(criteriaJoin);
		Join critToExpJoin=new Join("LACriteria","LACriteria2Expressions",new String []{"CRIT_ID"},new String []{"CRIT_ID"},Join.INNER_JOIN);
		query.addJoin(critToExpJoin);
		Join expJoin=new Join("LACriteria2Expressions","LAExpression",new String []{"EXP_ID"},new String []{"EXP_ID"},Join.INNER_JOIN);
		query.addJoin(expJoin);
		Join nfToMailJoin=new Join("NotificationFilters","NFToMailSettings",new String []{"NF_ID"},new String []{"NF_ID"},Join.LEFT_JOIN);
		query.addJoin(nfToMailJoin);
		Join mailJoin=new Join("NFToMailSettings","MailSettings",new String []{"MAILSETTINGSID"},new String []{"MAILSETTINGSID"},Join.LEFT_JOIN);
		query.addJoin(mailJoin);

		Join nfToScriptJoin=new Join("NotificationFilters","NFToScriptSettings",new String []{"NF_ID"},new String []{"NF_ID"},Join.LEFT_JOIN);
		query.addJoin(nfToScriptJoin);
		Join ScriptJoin=new Join("NFToScriptSettings","ScriptSettings",new String []{"SCRIPTID"},new String []{"SCRIPTID"},Join.LEFT_JOIN);
		query.addJoin(ScriptJoin);
		Join nfToSmsJoin=new Join("NotificationFilters","NFToSmsSettings",new String []{"NF_ID"},new String []{"NF_ID"},Join.LEFT_JOIN);
		query.addJoin(nfToSmsJoin);
		Join smsJoin=new Join("NFToSmsSettings","SmsSettings",new String []{"SMSSETTINGSID"},new String []{"SMSSETTINGSID"},Join.LEFT_JOIN);
		query.addJoin(smsJoin);
		// Anomaly filters are fetched by a separate query and merged with the alert result further
		// down.
		SelectQuery  anomalyQuery=getAnomalyFilterQuery();

		DataObject result=null;
		// With "all" or no selection, both queries are limited to the profiles mapped to the
		// session's USER_ID. A list of ids restricts by id only, with no user join.
		if("all".equals(selected)||null==selected){
			setUserCriteria("NotificationFilters","UserToNotificationFilters","NF_ID",query,request);
			setUserCriteria("AnomalyFilters","UserToAnomalyFilters","AF_ID",anomalyQuery,request);
		}
		else{
			List alertList=new ArrayList();
			List anomalyList=new ArrayList();
			// Each token is "<id>_<kind>". For "12_Alert,7_Anomaly", 12 goes to alertList and 7
			// goes to anomalyList, because any kind other than "Alert" counts as anomaly. A token
			// without "_" throws, and the handler below catches it.
			StringTokenizer st=new StringTokenizer(selected,",");
			while(st.hasMoreTokens()){
				String commaString=st.nextToken();
				String [] result1=commaString.split("_");
				if("Alert".equals(result1[1])){
					alertList.add(new Long(result1[0]));
				}
				else{
					anomalyList.add(new Long(result1[0]));
				}
			}
			setFilterCriteria(alertList,query,new Column("NotificationFilters","NF_ID"));
			setFilterCriteria(anomalyList,anomalyQuery,new Column("AnomalyFilters","AF_ID"));
			// setFilterCriteria adds no criteria for an empty list, which would leave the query
			// unrestricted. These flags skip that query entirely instead.
			queryAlertProfiles=alertList.size()>0;
			queryAnomalyProfiles=anomalyList.size()>0;
		}
		if (queryAlertProfiles) result= DataAccess.get(query);
		if (queryAnomalyProfiles){
			// When both kinds are requested, the anomaly rows are merged into the alert result so
			// that a single XML file holds them.
			if (result!=null) result.merge(DataAccess.get(anomalyQuery));
			else result=DataAccess.get(anomalyQuery);
		}
		populateResponse(response,result,"AlertProfiles.xml","AlertProfiles",false);
	}catch(Exception ee){
		ee.printStackTrace();
	}
    }

    /**
     * The response is cleared first so that the XML is the only body. The Content-Disposition
     * attachment header makes the browser offer a save dialog under fileName. updateUVH is passed
     * unchanged to Do2XmlConverter.transform, and only the protocol export passes true.
     */
    private void populateResponse(HttpServletResponse response,DataObject result,String fileName,String xmlHead,boolean updateUVH){
	    try{
		    response.resetBuffer();
		    response.reset();
		    response.setContentType("text/xml");
		    response.setHeader("Content-Disposition","attachment; filename=" + fileName);//for forcing browser for attachment    	 
		    response.setHeader("Cache-Control", "max-age=60");
		    response.setHeader("Pragma", "public");
		    response.setDateHeader ("Expires", 0);
		    Do2XmlConverter.transform(result, response.getOutputStream(), xmlHead,updateUVH);
	    }catch(Exception ee){
	     	 System.out.println(" Exception occured while writing in file =====" + fileName + " XMLHeader "+ xmlHead);
		 ee.printStackTrace();
	    }
    }

    /**
     * Turns a list of Long ids into a long[] for an IN criteria. For example, [3, 8] becomes
     * "column IN (3, 8)". An empty list leaves the query unchanged.
     */
    private void setFilterCriteria(List list,SelectQuery query,Column column){
	int size=list.size();
	if(size==0){
		return ;
	}
	long [] inValue=new long[size];
	Iterator iter=list.iterator();
	int index=0;
	while(iter.hasNext()){
		long value=((Long)iter.next()).longValue();
		inValue[index]=value;
		index++;	
	}
	query.setCriteria(new Criteria(column,inValue,QueryConstants.IN));
    }

    /**
     * Inner-joins the filter table to its user mapping table on joinColumn, then keeps only the
     * rows mapped to the USER_ID held in the HTTP session.
     */
    private void setUserCriteria(String filterTable,String userToFilterTable,String joinColumn,SelectQuery query,HttpServletRequest request){
	query.addJoin(new Join(filterTable,userToFilterTable,new String [] {joinColumn},new String[] {joinColumn},Join.INNER_JOIN));
	Long userid=(Long)request.getSession().getAttribute("USER_ID");
	Criteria crit=new Criteria(new Column(userToFilterTable,"USER_ID"),userid,QueryConstants.EQUAL);
    	query.setCriteria(crit);
    }

    /*This method is to construct a query and fetch requested reports.Then it dumps 
     * this data into the output stream so that the client can see a save dailog when he/she
     * clicks on the export button
     */
    private void exportReportsToXML(HttpServletRequest request,HttpServletResponse response){
    	 try{
	    	 // The first query gathers report profiles with their filters, expressions and the
	    	 // task and schedule tables used to rerun them.
	    	 List tableNames=new ArrayList();
	    	 tableNames.add("ReportConfig");
	    	 tableNames.add("ReportConfigToRBBGMapping");
	    	 tableNames.add("ReportBuildingBlockGroup");
	    	 tableNames.add("ReportConfigToFilters");
	    	 tableNames.add("ReportConfigToDF");
	    	 tableNames.add("Filters");
	    	 tableNames.add("FilterToLAExpression");
	    	 tableNames.add("LAExpression");
	    	 tableNames.add("TaskDetails");
	    	 tableNames.add("TaskToScheduleMap");
	    	 tableNames.add("Schedule");
	    	 tableNames.add("Periodic");
	    	 tableNames.add("Calendar");
	    	 tableNames.add("ReportTaskInput");
	    	 tableNames.add("Task_Input");

	    	 // Holds one flag for each entry of tableNames, matched by position, so both lists
	    	 // must keep the same length and order. Here there are 15 of each.
	    	 boolean [] array={false,false,false,true,true,true,true,true,true,true,true,true,true,true,true};
	    	 // Leaves out profiles whose names end in any of three suffixes, with "*" acting as
	    	 // the wildcard for NOT_LIKE.
	    	 Criteria crit=new Criteria(new Column("ReportConfig","PROFILENAME"),"*_CompleteReportProfile", QueryConstants.NOT_LIKE);
	    	 crit=crit.and(new Criteria(new Column("ReportConfig","PROFILENAME"), "*_Profile", QueryConstants.NOT_LIKE));
	    	 crit=crit.and(new Criteria(new Column("ReportConfig","PROFILENAME"), "*_Scheduled_ChangeMgmt_Report", QueryConstants.NOT_LIKE)); 
	    	 SelectQuery query=QueryConstructor.get(tableNames, array,crit);
	    	 DataObject result=DataAccess.get(query); 	

	    	 // The second query adds the building block groups of type FIREWALL whose names match
	    	 // one of four suffix patterns, along with their blocks, parameters, graph options and
	    	 // columns. It pairs 7 tables with 7 flags.
	    	 tableNames=new ArrayList();
	    	 tableNames.add("ReportConfig");
	    	 tableNames.add("ReportConfigToRBBGMapping");
	    	 tableNames.add("ReportBuildingBlockGroup");
	    	 tableNames.add("ReportBuildingBlock");
	    	 tableNames.add("ReportBuildingBlockParams");
	    	 tableNames.add("RBBGraphOptions");
	    	 tableNames.add("ReportBuildingBlockColumn");
	    	 array=new boolean[]{false,false,false,false,true,true,true};
	    	 crit=new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*_ALS", QueryConstants.LIKE);
	    	 crit= crit.or(new  Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*Search Views", QueryConstants.LIKE));
	    	 crit= crit.or(new  Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*_RS", QueryConstants.LIKE));
	    	 crit=crit.or(new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*_CR", QueryConstants.LIKE));
	    	 crit=crit.and(new Criteria(new Column("ReportBuildingBlockGroup","REPORTTYPE"),"FIREWALL",QueryConstants.EQUAL));
	    	 query=QueryConstructor.get(tableNames, array,crit);
	    	 DataObject userQueries=DataAccess.get(query); 		
	    	 // The block group rows are merged into the profile result so that both end up in one
	    	 // file.
	    	 result.merge(userQueries);

	    	 // A result with no ReportConfig table writes nothing, so the response stays empty.
	    	 if(result.containsTable("ReportConfig")){
	    		 populateResponse(response,result,"ReportProfiles.xml","ReportProfiles",false);
	    	 }
	    }catch(Exception ee){
	    	ee.printStackTrace();
	    } 
    }

    /*This method is to construct a query and fetch requested protocols.Then it dumps 
     * this data into the output stream so that the client can see a save dailog when he/she
     * clicks on the export button
     */
    private void exportProtocolToXML(HttpServletRequest request,HttpServletResponse response){
    try {
    	 // Groups are left-joined to their protocols through PG_ID = PROTOCOL_GROUP, and protocols
    	 // to their identifiers, so groups without protocols are still exported.
    	 // importProtocolsFromXML builds the same query so that it can diff against the file.
    	 Table parent = new Table("ProtocolGroups");
         SelectQuery query = new SelectQueryImpl(parent);

         String [] jcol1={"PG_ID"};
         String [] jcol2={"PROTOCOL_GROUP"};
         String [] jcol3={"PROTOCOL_ID"};
         Join join1 = new Join(parent,new Table("Protocols"),jcol1,jcol2,Join.LEFT_JOIN);
         Join join2 = new Join(new Table("Protocols"),new Table("ProtocolIdentifiers"),jcol3,jcol3,Join.LEFT_JOIN);
         query.addSortColumn(new SortColumn(new Column("ProtocolGroups","PG_ID"),true));
         query.addSelectColumn(new Column("ProtocolGroups", "*"));
         query.addSelectColumn(new Column("Protocols", "*"));
         query.addSelectColumn(new Column("ProtocolIdentifiers", "*"));
         query.addJoin(join1);
         query.addJoin(join2);
         DataObject result=DataAccess.get(query);
         if(result.containsTable("ProtocolGroups")){
    		 populateResponse(response,result,"ProtocolList.xml","ProtocolList",true);
    	 }
    }catch(Exception ee){
    	ee.printStackTrace();
    } 
   }    

    /*This method is to import alerts profiles from the xml file specified by user in import window.Through this 
     * xml conversion all alets are converted to data objects and added to the data base.
     */
    private void importAlertsFromXML(HttpServletRequest request){
	String displayName=null;
    	try{
		String fileName=null;
		DiskFileUpload upload= new  DiskFileUpload();
		// A size threshold of 0 writes every uploaded item to disk, which is why getStoreLocation
		// can return a file below. A size max of -1 sets no upload limit.
		upload.setSizeThreshold(0);
		upload.setSizeMax(-1);
		upload.setRepositoryPath(System.getProperty("java.io.tmpdir"));
		List items=upload.parseRequest(request);
		
		request.setCharacterEncoding("UTF-8");		
		Iterator iter1=items.iterator();
		// When several file fields are uploaded, the last one wins. If none is uploaded, fileName
		// stays null when it is passed to the converter.
		while(iter1.hasNext()){
			DefaultFileItem item=(DefaultFileItem)iter1.next();
			if(!item.isFormField()){
		    		fileName=item.getStoreLocation().getAbsolutePath();
				displayName=item.getName();
			}
		}
		DataObject obj=null;
		obj=Xml2DoConverter.transform(fileName);
		Criteria nullCrit=null;
		// UVHValues rows from the file are dropped so that they are not inserted with the
		// profiles.
		obj.deleteRows("UVHValues", nullCrit);
		if( !(obj.containsTable("NotificationFilters")||obj.containsTable("AnomalyFilters") )){
				request.setAttribute("status","error");
				request.setAttribute("error",rb.getString("Alert.Profile.Not.Valid"));
				return ;
		}		
		// Names are checked against every filter already in the database. On the first clash the
		// method returns before DataAccess.add, so nothing from the file is stored.
		HashSet nfDbSet=getFromDatabase("NotificationFilters","FILTER_NAME");
		Iterator iter=obj.getRows("NotificationFilters");
		while(iter.hasNext()){
				Row  row=(Row)iter.next();
				String  xmlName=(String)row.get("FILTER_NAME");
				if(nfDbSet.contains(xmlName)){
					request.setAttribute("status","error");
					request.setAttribute("error",rb.getString("AlertList.Available1")+" "+xmlName+" "+rb.getString("AlertList.Available2"));
					return ;
				}
				// Each imported filter is mapped to the importing user, but only if the session
				// holds a USER_ID. Without one, no mapping row is added.
				Row userTonf=new Row("UserToNotificationFilters");
				userTonf.set("NF_ID",row.get("NF_ID")); 
				Long uId=(Long)request.getSession().getAttribute("USER_ID");
				if(uId!=null){
					userTonf.set("USER_ID",uId); 
					obj.addRow(userTonf);
				}
		}

		HashSet afDbSet=getFromDatabase("AnomalyFilters","FILTER_NAME");
		iter=obj.getRows("AnomalyFilters");
		while(iter.hasNext()){ 
			Row row=(Row)iter.next();
			String xmlName=(String)row.get("FILTER_NAME");
			if(afDbSet.contains(xmlName)){
				request.setAttribute("status","error");
				request.setAttribute("error",rb.getString("Alert.Profile.Available.Msg1")+" "+xmlName+" "+rb.getString("Profile.Available.Msg"));
				return ;
			}
		Row userTonf=new Row("UserToAnomalyFilters");
		userTonf.set("AF_ID",row.get("AF_ID")); 
		Long uId=(Long)request.getSession().getAttribute("USER_ID");
		if(uId!=null){
			userTonf.set("USER_ID",uId); 
			obj.addRow(userTonf);
		}
		}		
		// Every imported report building block is moved to the group id returned by
		// FwUtil.getOthersRBBGId.
		iter=obj.getRows("ReportBuildingBlock");
		while(iter.hasNext()){
			Row  row=(Row)iter.next();
			row.set("RBBGID",FwUtil.getOthersRBBGId());
		}

		iter=obj.getRows("RBBGraphOptions");
		while(iter.hasNext()){
			Row row=(Row)iter.next();
			// Only "horizontalBar3D" graphs are rewritten, to "verticalBar3D" with the X and Y
			// columns swapped. Other graph types stay as they are.
			if("horizontalBar3D".equals(row.get("GRAPHTYPE"))){
				row.set("GRAPHTYPE","verticalBar3D");
				String xColumn=(String)row.get("XCOLUMN");
				row.set("XCOLUMN",(String)row.get("YCOLUMN"));
				row.set("YCOLUMN",xColumn);
			}
		}
		// Schedules are taken out of obj before it is added, and are created through the Scheduler
		// only after DataAccess.add has stored the filters they refer to.
		ArrayList schedules=splitScheduleObject(obj);
		DataAccess.add(obj);
		addSchedules(obj,schedules);
		// The notification engine reloads its filters so that the imported profiles take effect.
		NotificationEngine.getInstance().refreshFilters();
		request.setAttribute("status","success");
		return ;
		
    	}catch(Exception ee) {
		request.setAttribute("status","error");
		request.setAttribute("error",rb.getString("Profile.Unable.Import1") + ". " + rb.getString("Profile.Unable.Import2") + " :" + ee.toString());
		ee.printStackTrace();
	}
    }


    /*This method is to import reports from the xml file specified by user in import window.Through this 
     * xml conversion all reports are converted to data objects and added to the data base.
     */
    private void importReportsFromXML(HttpServletRequest request)  {
	// The uploaded file is located in the same way as in importAlertsFromXML, through a disk-only
	// upload with no size limit.
	String displayName=null;
    	try{
		String fileName=null;
		DiskFileUpload upload= new  DiskFileUpload();
		upload.setSizeThreshold(0);
		upload.setSizeMax(-1);
		upload.setRepositoryPath(System.getProperty("java.io.tmpdir"));
		List items=upload.parseRequest(request);
		Iterator iter1=items.iterator();
		while(iter1.hasNext()){
			DefaultFileItem item=(DefaultFileItem)iter1.next();
			if(!item.isFormField()){
		    		fileName=item.getStoreLocation().getAbsolutePath();
				displayName=item.getName();
			}
		}
		DataObject obj=null;
		obj=Xml2DoConverter.transform(fileName);
		
		// Imported group ids are unique value holders. Each one is resolved through the UVHValues
		// row whose GENVALUES equals it. For a PATTERN of "ReportBuildingBlockGroup:rbbgid:42",
		// the prefix is removed and 42 is set as RBBGID on the group and on one matching
		// ReportBuildingBlock row and one ReportConfigToRBBGMapping row.
		Iterator rbbgiter=obj.getRows("ReportBuildingBlockGroup");
		while(rbbgiter.hasNext()){
			Row r=(Row)rbbgiter.next();
			UniqueValueHolder uvhValue=(UniqueValueHolder)r.get("RBBGID");
			String pattern=(String)obj.getValue("UVHValues","PATTERN",new Criteria(new Column("UVHValues","GENVALUES"),uvhValue,QueryConstants.EQUAL));
			if(pattern!=null){
				pattern=pattern.replace("ReportBuildingBlockGroup:rbbgid:","");
				r.set("RBBGID",Long.valueOf(Long.parseLong(pattern)));
				obj.updateRow(r);
				r=obj.getRow("ReportBuildingBlock",new Criteria(new Column("ReportBuildingBlock","RBBGID"),uvhValue,QueryConstants.EQUAL));
				if(r!=null){
					r.set("RBBGID",Long.valueOf(Long.parseLong(pattern)));
					obj.updateRow(r);
				}
				r=obj.getRow("ReportConfigToRBBGMapping",new Criteria(new Column("ReportConfigToRBBGMapping","RBBGID"),uvhValue,QueryConstants.EQUAL));
				if(r!=null){
					r.set("RBBGID",Long.valueOf(Long.parseLong(pattern)));
					obj.updateRow(r);
				}
			}
		}
    		Criteria nullCrit=null;
		// The UVHValues rows are removed only after the ids have been resolved, since the loop
		// above reads them.
		obj.deleteRows("UVHValues", nullCrit);
    		if( !(obj.containsTable("ReportConfig")) ){
    			request.setAttribute("status","error");
    			request.setAttribute("error",rb.getString("Report.Profile.Not.Valid"));
	    		return;
    		}
    		
    		// Any profile name already in the database aborts the import before anything is
    		// stored. An empty table skips the check.
    		HashSet dbReportConfig=getFromDatabase("ReportConfig","PROFILENAME");
    		if(dbReportConfig.size()>0){
    			Iterator iter=obj.getRows("ReportConfig");
    			while(iter.hasNext()){
    				Row row=(Row)iter.next();
    				String reportName=(String)row.get("PROFILENAME");
    				if(dbReportConfig.contains(reportName)){
    			   		request.setAttribute("status","error");
    			   		request.setAttribute("error",rb.getString("Report.Profile.Available.Msg1")+" "+reportName+" "+rb.getString("Profile.Available.Msg"));
   		     		return;
    				}
    			}
    		}

    	    	//this query is to clean up report to datafetch tables so as to make sure that these tables doesn't have any rows
		obj.deleteRows("ReportConfigToDF",(Criteria)null);
		// Expression rows on the RESOURCEID column are removed from the import.
		Criteria laCrit=new Criteria(new Column("LAExpression","COLUMN_NAME"),"RESOURCEID",QueryConstants.EQUAL);
		obj.deleteRows("LAExpression",laCrit);
		//rows of these schedule tables are split off and scheduled separately from the report rows
		HashSet scheduleSet=new HashSet();
		scheduleSet.add("TaskDetails");
		scheduleSet.add("TaskToScheduleMap");
		scheduleSet.add("Schedule");
		scheduleSet.add("Periodic");
		scheduleSet.add("Calendar");
		scheduleSet.add("Task_Input");
		scheduleSet.add("ReportTaskInput");

		// Each table of the file goes wholly to either reportObj or scheduleObj. Schedules are
		// then added by addReportSchedules after the reports exist.
		DataObject reportObj=DataAccess.constructDataObject();
		DataObject scheduleObj=DataAccess.constructDataObject();	
		List tableNames=obj.getTableNames();
		Iterator iter=tableNames.iterator();
		while(iter.hasNext()){
			String table=(String)iter.next();
			if(scheduleSet.contains(table)){
				addRows(table,obj,scheduleObj);
			} else{
				addRows(table,obj,reportObj);
			}
		}
		// Maps RBBGNAME to the database RBBGID. The loop below also stores in-file id to name
		// entries in the same map, so a single lookup chain resolves groups that were already
		// removed.
		HashMap rbbgMap=getRbbgMap();
		Iterator mappingIter=reportObj.getRows("ReportConfigToRBBGMapping");
		while(mappingIter.hasNext()){
			Row rbbgMapping=(Row)mappingIter.next();
			// This is the in-file group id that the mapping row points to.
			Object inMemoryId=rbbgMapping.get("RBBGID");
			Criteria rbbgidCrit=new Criteria(new Column("ReportBuildingBlockGroup","RBBGID"),inMemoryId,QueryConstants.EQUAL);
			Row rbbg=reportObj.getRow("ReportBuildingBlockGroup",rbbgidCrit);
			Criteria rbbidCrit=new Criteria(new Column("ReportBuildingBlock","RBBGID"),inMemoryId,QueryConstants.EQUAL);
			Iterator itr=reportObj.getRows("ReportBuildingBlock",rbbidCrit);
			if(rbbg!=null){
				String rbbgName=(String)rbbg.get("RBBGNAME");
				Object newRbbgId=rbbgMap.get(rbbgName);
				// A group with the same name already exists. The imported group, its blocks and
				// their graph options are dropped, and the mapping is pointed at the existing id.
				// The in-file id is remembered so that later mappings to the same group can be
				// resolved.
				if(newRbbgId!=null){
					rbbgMap.put(inMemoryId,rbbgName);
					reportObj.deleteRowIgnoreFK(rbbg);
					rbbgMapping.set("RBBGID",newRbbgId);
					while(itr.hasNext()){
						Row rbb=(Row)itr.next();
						Criteria rbbgraphCrit=new Criteria(new Column("RBBGraphOptions","RBBNAME"),rbb.get("RBBNAME"),QueryConstants.EQUAL);
						Row rbbgraph=reportObj.getRow("RBBGraphOptions",rbbgraphCrit);
						if(rbbgraph!=null){
							reportObj.deleteRowIgnoreFK(rbbgraph);
						}
						reportObj.deleteRowIgnoreFK(rbb);
					}
				}
				else{
					// A new group is kept. For a bar graph whose X column is numeric, the axes and
					// the direction are swapped. For example, "horizontalBar3D" with X
					// "Bytes_Sent" and Y "Protocol" becomes "verticalBar3D" with X "Protocol" and
					// Y "Bytes_Sent".
					while(itr.hasNext()){
						Row rbb=(Row)itr.next();
						Criteria rbbgraphCrit=new Criteria(new Column("RBBGraphOptions","RBBNAME"),rbb.get("RBBNAME"),QueryConstants.EQUAL);
						Row rbbgraph=reportObj.getRow("RBBGraphOptions",rbbgraphCrit);
						if(rbbgraph!=null){
							String graphType=(String)rbbgraph.get("GRAPHTYPE");
							if(graphType.startsWith("horizontalBar")||graphType.startsWith("verticalBar")){
								String xColumn=(String)rbbgraph.get("XCOLUMN");
								if(numberColumns.contains(xColumn)){
									rbbgraph.set("XCOLUMN",rbbgraph.get("YCOLUMN"));
									rbbgraph.set("YCOLUMN",xColumn);
									String newGraphType=graphType.startsWith("horizontalBar")?graphType.replaceAll("horizontalBar","verticalBar"):graphType.replaceAll("verticalBar","horizontalBar");
									rbbgraph.set("GRAPHTYPE",newGraphType);
								}
							}
						}
					}
				}
			}
			else{
				// The group row was already removed by an earlier mapping. The in-file id gives
				// the name, and the name gives the database id.
				String rbbgName=(String)rbbgMap.get(inMemoryId);
				rbbgMapping.set("RBBGID",rbbgMap.get(rbbgName));
			}
		}
		DataAccess.add(reportObj);
    		// Profile-specific queries are generated only after reportObj has been added, once for
    		// each imported REPORTID.
    		iter=obj.getRows("ReportConfig");
    		while(iter.hasNext()){
    			Row row=(Row)iter.next();
    			Long reportId=(Long)row.get("REPORTID");
    			FwUtil.generateProfileSpecificQuery(reportId);
    		}
    		addReportSchedules(scheduleObj);
		request.setAttribute("status","success");
		return;
		
    	}catch(Exception ee) {
		request.setAttribute("status","error");
		request.setAttribute("error",rb.getString("Profile.Unable.Import1") + ". " + rb.getString("Profile.Unable.Import2") + " :" + ee.toString());
		ee.printStackTrace();
	}
    }

     /*This method is to import protocols from the xml file specified by user in import window.Through this 
     * xml conversion all protocols are converted to data objects and their differences to the
     * existing protocols are updated in the data base.
     */
    private void importProtocolsFromXML(HttpServletRequest request) {
	// The current protocol groups, protocols and identifiers are loaded with the same query as the
	// export, so that the diff compares tables of the same shape.
	String displayName=null;
    	try{
		String fileName=null;
		DiskFileUpload upload= new  DiskFileUpload();
		upload.setSizeThreshold(0);
		upload.setSizeMax(-1);
		upload.setRepositoryPath(System.getProperty("java.io.tmpdir"));
		List items=upload.parseRequest(request);
		request.setCharacterEncoding("UTF-8");		
	
		Iterator iter1=items.iterator();
		while(iter1.hasNext()){
			DefaultFileItem item=(DefaultFileItem)iter1.next();
			if(!item.isFormField()){
		    		fileName=item.getStoreLocation().getAbsolutePath();
				displayName=item.getName();
			}
		}
		
		Table parent = new Table("ProtocolGroups");
	        SelectQuery query = new SelectQueryImpl(parent);
	
	        String [] jcol1={"PG_ID"};
	        String [] jcol2={"PROTOCOL_GROUP"};
	        String [] jcol3={"PROTOCOL_ID"};
	        Join join1 = new Join(parent,new Table("Protocols"),jcol1,jcol2,Join.LEFT_JOIN);
	        Join join2 = new Join(new Table("Protocols"),new Table("ProtocolIdentifiers"),jcol3,jcol3,Join.LEFT_JOIN);
	        query.addSortColumn(new SortColumn(new Column("ProtocolGroups","PG_ID"),true));
	        query.addSelectColumn(new Column("ProtocolGroups", "*"));
	        query.addSelectColumn(new Column("Protocols", "*"));
	        query.addSelectColumn(new Column("ProtocolIdentifiers", "*"));
	        query.addJoin(join1);
	        query.addJoin(join2);
	        DataObject result=DataAccess.get(query);
	
		DataObject obj=null;
    		obj=Xml2DoConverter.transform(fileName);
    		Criteria nullCrit=null;
		// DataAccess.update applies only the difference object returned by diff, not the whole
		// file.
		DataObject diffObj=result.diff(obj);
		DataAccess.update(diffObj);
		request.setAttribute("status","success");
		return ;
		
    	}catch(Exception ee) {
		request.setAttribute("status","error");
		request.setAttribute("error",rb.getString("Profile.Unable.Import1") + ". " + rb.getString("Profile.Unable.Import2") + " :" + ee.toString());
		ee.printStackTrace();
	}
    }

    /**
     * Reads the whole table and returns the distinct values of colName. The import methods use it
     * for duplicate-name checks.
     */
    private HashSet getFromDatabase(String tableName,String colName) throws Exception{
	SelectQuery query=new SelectQueryImpl(new Table(tableName));
	query.addSelectColumn(new Column(tableName,"*"));
	DataObject obj=DataAccess.get(query);
	HashSet set=new HashSet();
	Iterator iter=obj.getRows(tableName);
	while(iter.hasNext()){
		Row row=(Row)iter.next();
		set.add(row.get(colName));
	}
	return set;   
    } 

    /**
     * Adds every row of tableName in parent to child. Nothing is added if parent has no such rows.
     */
    private void addRows(String tableName,DataObject parent,DataObject child) throws Exception{
	    Iterator rowIter=parent.getRows(tableName);
	    while(rowIter.hasNext()){
	    	Row row=(Row)rowIter.next();
    		child.addRow(row);
	    }
    }

    /**
     * Looks up the "Scheduler" bean on the first call and returns the cached instance after that.
     */
    public static Scheduler getScheduler() throws Exception {
	if (scheduler == null) {
	scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
	}
	return scheduler;
    }

    /**
     * Uses a LIKE match on the task name and takes the first row found. The Long at column index 1
     * of that row is returned as the ID, or null when no row matches.
     */
    public Long getTaskID(String taskName) throws Exception {
	DataObject taskDO=DataAccess.get("TaskEngine_Task",new Criteria(new Column("TaskEngine_Task","TASK_NAME"),taskName,QueryConstants.LIKE));
	Long taskID=null;
	Row taskEngTaskRow= taskDO.getRow("TaskEngine_Task", (Row)null);
	if(taskEngTaskRow!=null){
		taskID= (Long) taskEngTaskRow.get(1);
	}
	return taskID;
    }

    // It will update the  Scheduled Task with task ID
    private void addReportSchedules(DataObject allSchedules) throws Exception{
	// Returns at once when the import carried no schedule rows.
	if(allSchedules.isEmpty()){
		return ;
	}
	// The EC_reportTimeOut setting is multiplied by 60. For example, "25" gives 1500. A missing
	// setting, or one equal to 0, falls back to the ReportTimeOut system property, which defaults
	// to 1500.
	String reportTimeOut = "0";
	SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
	query.addSelectColumn(new Column("SystemConfigurations", "*"));
	Criteria cri=new Criteria(new Column("SystemConfigurations","CONF_NAME"),"EC_reportTimeOut",QueryConstants.EQUAL);
	query.setCriteria(cri);
	DataObject obj =DataAccess.get(query);
	if(obj.size("SystemConfigurations") >  0) {
		reportTimeOut =(String)obj.getValue("SystemConfigurations","CONF_VALUE",cri);
	}
	int rptTime = Integer.parseInt(reportTimeOut)*60;
	if(rptTime==0){
		rptTime=Integer.parseInt(System.getProperty("ReportTimeOut","1500"));
	}
	Iterator iter=allSchedules.getRows("TaskDetails");
	while(iter.hasNext()){
		// Each TaskDetails row is stored on its own. Every schedule it maps to is then created in
		// the Scheduler and tied to a fresh Task_Input row and ReportTaskInput row.
		Row taskDetails=(Row)iter.next();
		DataObject taskDetailsDO=new WritableDataObject();
		taskDetailsDO.addRow((Row)taskDetails.clone());
		DataAccess.add(taskDetailsDO);
		Iterator itr=allSchedules.getRows("TaskToScheduleMap",taskDetails);
		while(itr.hasNext()){
			DataObject schObj=DataAccess.constructDataObject();
			Row taskToScheduleMap=(Row)itr.next();
			Row schedule=allSchedules.getRow("Schedule",taskToScheduleMap);
			Row periodic = allSchedules.getRow("Periodic",schedule);
			// A schedule without a Periodic row uses its Calendar row, which is given the
			// schedule's SCHEDULE_ID.
			if(periodic ==null){
				periodic=allSchedules.getRow("Calendar",schedule);
				periodic.set("SCHEDULE_ID",schedule.get("SCHEDULE_ID"));
			}
			Criteria reportCriteria=new Criteria(new Column("ReportTaskInput","REPORTID"),taskDetails.get("REPORTID"),QueryConstants.EQUAL);
			Row reportTaskInputFrmFile=allSchedules.getRow("ReportTaskInput",reportCriteria);
			
			if(taskToScheduleMap!=null){
				schObj.addRow((Row)taskToScheduleMap.clone());
			}
			if(schedule!=null){
				schObj.addRow((Row)schedule.clone());
			}
			if(periodic!=null){
				schObj.addRow((Row)periodic.clone());
			}
			// Only the cloned mapping, schedule and period rows are handed to createSchedule,
			// which returns the new schedule id.
			long scheduleID = getScheduler().createSchedule(schObj);
		
		    	Row taskInput = new Row("Task_Input");
		    	// The new schedule id is stored in column index 2 of the Task_Input row.
		    	taskInput.set(2,new Long(scheduleID));
		
			Row reportTaskInput = new Row("ReportTaskInput");
		    	reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
		    	reportTaskInput.set("REPORTID",taskDetails.get("REPORTID"));
			// SCHEDULETYPE is copied from the ReportTaskInput row in the file that has the same
			// REPORTID.
			String schedulerType = (String)reportTaskInputFrmFile.get("SCHEDULETYPE");
		    	if(schedulerType!=null){
		    		reportTaskInput.set("SCHEDULETYPE",schedulerType);
		    	}
	
			DataObject tIDO = new WritableDataObject();
		    	tIDO.addRow(taskInput);
		    	tIDO.addRow(reportTaskInput);
			String scheduleName=(String)schObj.getFirstValue("Schedule","SCHEDULE_NAME");
			String taskName="ReportWorkFlow";
			Long taskID= getTaskID(taskName);
			// Scheduled_Task holds the schedule id at column index 1, the ReportWorkFlow task id
			// at index 2 and the timeout value at index 7. It is saved together with the schedule
			// rows before the task is scheduled.
			Row scheduledTaskRow=new Row("Scheduled_Task");
			scheduledTaskRow.set(1,new Long(scheduleID));
			scheduledTaskRow.set(2,taskID);
			scheduledTaskRow.set(7,new Integer(rptTime));
			schObj.addRow(scheduledTaskRow);
			DataAccess.update(schObj);
			getScheduler().scheduleTask(scheduleName,taskName,tIDO,0,5);
		}
	}
    }

    /**
     * Builds a map from RBBGNAME to RBBGID over all existing groups. On failure it returns
     * whatever was gathered before the exception, which may be nothing.
     */
    private HashMap getRbbgMap(){
    	HashMap map = new HashMap();
    	DataObject result=null;
        try{
        		SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
        		query.addSelectColumn(new Column("ReportBuildingBlockGroup","*"));	
        		result=DataAccess.get(query);
        		Iterator iter=result.getRows("ReportBuildingBlockGroup");
        		while(iter.hasNext()){
        			Row rbbg=(Row)iter.next();
        			map.put(rbbg.get("RBBGNAME"),rbbg.get("RBBGID"));
        		}
                
        }catch(Exception ee){
                ee.printStackTrace();
        }
        return map;
    }

    /**
     * Builds the anomaly counterpart of the alert query. The inner joins to the criteria chain and
     * through AFToRBB to ReportBuildingBlock drop any filter that lacks them. The Schedule table
     * is left-joined by matching FILTER_NAME to SCHEDULE_NAME, and Periodic hangs off Schedule.
     */
    private  SelectQuery getAnomalyFilterQuery(){
                SelectQuery query=new SelectQueryImpl(new Table("AnomalyFilters"));
		query.addSelectColumn(new Column("AnomalyFilters","*"));
		Column filter2Crit=new Column("AF2Criteria","*");
		query.addSelectColumn(filter2Crit);
		Column criteria=new Column("LACriteria","*");
		query.addSelectColumn(criteria);
		Column critToExp=new Column("LACriteria2Expressions","*");
		query.addSelectColumn(critToExp);
		Column exp=new Column("LAExpression","*");
		query.addSelectColumn(exp);
		Column nfToMail=new Column("AFToMailSettings","*");
		query.addSelectColumn(nfToMail);
		Column mail=new Column("MailSettings","*");
		query.addSelectColumn(mail);
		Column nfToScript=new Column("AFToScriptSettings","*");
		query.addSelectColumn(nfToScript);
		Column script=new Column("ScriptSettings","*");
		query.addSelectColumn(script);
		Column nfToSms=new Column("AFToSmsSettings","*");
		query.addSelectColumn(nfToSms);
		Column sms=new Column("SmsSettings","*");
		query.addSelectColumn(sms);
		Column aftorbb=new Column("AFToRBB","*");
		query.addSelectColumn(aftorbb);
		Column rbb=new Column("ReportBuildingBlock","*");
		query.addSelectColumn(rbb);
		Column graphOptions=new Column("RBBGraphOptions","*");
		query.addSelectColumn(graphOptions);
		Column schedule=new Column("Schedule","*");
		query.addSelectColumn(schedule);
		Column periodic=new Column("Periodic","*");
		query.addSelectColumn(periodic);

		Join filterJoin=new Join("AnomalyFilters","AF2Criteria",new String []{"AF_ID"},new String []{"AF_ID"},Join.INNER_JOIN);
		query.addJoin(filterJoin);
		Join criteriaJoin=new Join("AF2Criteria","LACriteria",new String []{"CRIT_ID"},new String []{"CRIT_ID"},Join.INNER_JOIN);
		query.addJoin(criteriaJoin);
		Join critToExpJoin=new Join("LACriteria","LACriteria2Expressions",new String []{"CRIT_ID"},new String []{"CRIT_ID"},Join.INNER_JOIN);
		query.addJoin(critToExpJoin);
		Join expJoin=new Join("LACriteria2Expressions","LAExpression",new String []{"EXP_ID"},new String []{"EXP_ID"},Join.INNER_JOIN);
		query.addJoin(expJoin);

		Join afJoin=new Join("AnomalyFilters","AFToRBB",new String []{"AF_ID"},new String []{"AF_ID"},Join.INNER_JOIN);
		query.addJoin(afJoin);
		Join afRbbJoin=new Join("AFToRBB","ReportBuildingBlock",new String []{"RBBNAME"},new String []{"RBBNAME"},Join.INNER_JOIN);
		query.addJoin(afRbbJoin);
		Join rbbGraphJoin=new Join("ReportBuildingBlock","RBBGraphOptions",new String []{"RBBNAME"},new String []{"RBBNAME"},Join.LEFT_JOIN);
		query.addJoin(rbbGraphJoin);
		Join nfToMailJoin=new Join("AnomalyFilters","AFToMailSettings",new String []{"AF_ID"},new String []{"AF_ID"},Join.LEFT_JOIN);
		query.addJoin(nfToMailJoin);

		Join mailJoin=new Join("AFToMailSettings","MailSettings",new String []{"MAILSETTINGSID"},new String []{"MAILSETTINGSID"},Join.LEFT_JOIN);
		query.addJoin(mailJoin);

		Join nfToScriptJoin=new Join("AnomalyFilters","AFToScriptSettings",new String []{"AF_ID"},new String []{"AF_ID"},Join.LEFT_JOIN);
		query.addJoin(nfToScriptJoin);
		Join ScriptJoin=new Join("AFToScriptSettings","ScriptSettings",new String []{"SCRIPTID"},new String []{"SCRIPTID"},Join.LEFT_JOIN);
		query.addJoin(ScriptJoin);
		Join nfToSmsJoin=new Join("AnomalyFilters","AFToSmsSettings",new String []{"AF_ID"},new String []{"AF_ID"},Join.LEFT_JOIN);
		query.addJoin(nfToSmsJoin);
		Join smsJoin=new Join("AFToSmsSettings","SmsSettings",new String []{"SMSSETTINGSID"},new String []{"SMSSETTINGSID"},Join.LEFT_JOIN);
		query.addJoin(smsJoin);

		Join alsJoin=new Join("AnomalyFilters","Schedule",new String []{"FILTER_NAME"},new String []{"SCHEDULE_NAME"},Join.LEFT_JOIN);
		query.addJoin(alsJoin);
		Join alsPeriodic=new Join("Schedule","Periodic",new String []{"SCHEDULE_ID"},new String []{"SCHEDULE_ID"},Join.LEFT_JOIN);
		query.addJoin(alsPeriodic);

		return query;

	}

	/**
	 * For each ReportConfig in clonedObj, collects the related rows of the six schedule and task
	 * tables into one DataObject. It then removes those tables from obj with FK checks ignored.
	 * The loop bound of 6 equals the size of tableNames.
	 */
	private ArrayList  splitReportSchedules(DataObject clonedObj ,DataObject obj)throws Exception{
		ArrayList schedules=new ArrayList();
		Iterator iter=clonedObj.getRows("ReportConfig");
		ArrayList tableNames=new ArrayList();
		tableNames.add("TaskDetails");
		tableNames.add("TaskToScheduleMap");
		tableNames.add("Schedule");
		tableNames.add("Periodic");
		tableNames.add("Task_Input");
		tableNames.add("ReportTaskInput");
		while(iter.hasNext()){
			Row reportConfig=(Row)iter.next();
			DataObject schObj=clonedObj.getDataObject(tableNames,reportConfig);
			schedules.add(schObj);
		}
		for(int i=0;i<6;i++){
			String tableName=(String)tableNames.get(i);
			if(obj.containsTable(tableName)){
				obj.deleteRowsIgnoreFK(tableName,(Criteria)null);
			}
		}
		return schedules;
	}

	/**
	 * Places each Schedule row together with its Periodic row into a DataObject of its own, and
	 * removes the Schedule row through the iterator.
	 */
	private ArrayList  splitScheduleObject(DataObject obj)throws Exception{
	ArrayList scheduleList=new ArrayList();
		Iterator scheduleIter=obj.getRows("Schedule");
		while(scheduleIter.hasNext()){
			DataObject schObj=DataAccess.constructDataObject();
			Row schedule=(Row)scheduleIter.next();
			schObj.addRow(schedule);
			Row period=obj.getRow("Periodic",schedule);
			schObj.addRow(period);
			scheduleIter.remove();
			scheduleList.add(schObj);
		}
		return scheduleList;
	}

	/**
	 * Called after the filters have been added. Each split schedule is created under "AFWorkFlow"
	 * with a Scheduled_Task timeout taken from the ReportTimeOut property, which defaults to 1500.
	 */
	private void  addSchedules(DataObject obj,ArrayList list)throws Exception{
		Iterator iter=list.iterator();
		while(iter.hasNext()){
			DataObject doo=(DataObject)iter.next();	
			Row row=doo.getRow("Schedule");
			long scheduleID = getScheduler().createSchedule(doo);
			Row  taskInput = new Row("Task_Input");
			taskInput.set(2,new Long(scheduleID));
			DataObject tIDO = new WritableDataObject();
			tIDO.addRow(taskInput);
			String scheduleName = (String)row.get("SCHEDULE_NAME");
			String taskName="AFWorkFlow";
			Long taskID= getTaskID(taskName);
			Row  scheduledTaskRow = new Row("Scheduled_Task");
			scheduledTaskRow.set(1,new Long(scheduleID));
			scheduledTaskRow.set(2,taskID);
			scheduledTaskRow.set(7,new Integer(Integer.parseInt(System.getProperty("ReportTimeOut","1500"))));
			doo.addRow(scheduledTaskRow);
			DataAccess.update(doo);
			getScheduler().scheduleTask(scheduleName,taskName,tIDO,1,5);
			// The anomaly filter is found by matching FILTER_NAME to the schedule name. If ENABLED
			// is false, the scheduled task's admin status is set to 4. A null ENABLED leaves the
			// status unchanged.
			Row anomalyFilterRow=obj.getRow("AnomalyFilters",row, new Join("AnomalyFilters","Schedule",new String []{"FILTER_NAME"},new String []{"SCHEDULE_NAME"},Join.INNER_JOIN));
			Object enabled=anomalyFilterRow.get("ENABLED");
			if(enabled!=null && !(Boolean)enabled){
				getScheduler().setScheduledTaskAdminStatus(scheduleName, "AFWorkFlow", 4);
			}
		}
	}

}
