/*
 * Serves the support page. A request either switches usage tracking through METrack and records
 * the choice in SystemConfigurations, or refreshes a troubleshoot properties file with disk, flow
 * and index figures before delegating to SupportAction. The file path is fixed per instance by the
 * constructor from the server.dir system property. The file branch and a plain request both end by
 * running SupportAction.execute, whose own forward is ignored.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.la.LaUtil;
import com.adventnet.la.webclient.SupportAction;
import com.adventnet.persistence.DataAccess;
import com.me.tools.zcutil.METrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FASupportAction extends Action {
	private String path;
	
	public FASupportAction () {
		// If server.dir is unset, the path begins with the text null.
		String productHome = System.getProperty("server.dir");
		String LOGS_DIRECTORY = "logs";
		path = productHome+File.separator+LOGS_DIRECTORY+File.separator+"troubleshoot.txt";
	}
	 public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){

		 String action = request .getParameter("action");
		 boolean FreeDiskSpace = false;
		 // A tracking-settings request returns before any file or SupportAction work.
		 boolean isMetrackRelated = "true".equals(request.getParameter("updatedMEChanges"));
		 if(isMetrackRelated){
			 boolean isEnable = "true".equals(request.getParameter("isMETrackerEnabled"));
			 if(isEnable){
				 // Enabling is skipped when METrack already reports enabled, while disabling is
				 // always called.
				 if(!METrack.isEnable()){
					 METrack.enable();	
				 }
			 }else{
				 METrack.disable();
			 }
			 try{
				 UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
                 Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "isMETrackerEnabled", QueryConstants.EQUAL);
                 queryUpdate.setCriteria(crt);
                 // Stored as the text true or false.
                 queryUpdate.setUpdateColumn("CONF_VALUE",isEnable+"");			
                 DataAccess.update(queryUpdate);
			 }catch(Exception e){
				 e.printStackTrace();
			 }
			 return  mapping.findForward("supportAction");
		 }
		 
		 if("file".equals(action)){
			 try{
				 // Set first, so the request takes the other forward below even if writing the
				 // file fails.
				 FreeDiskSpace = true;
				 File troubleFile=new File(path);
				 // createNewFile creates the file only when it is absent, so the load below
				 // succeeds on first use and existing keys are kept and rewritten.
				 troubleFile.createNewFile();
				 String freeDiskSpace=LaUtil.getFreeDiskSpace()+" GB";
				 String flowRate = FAServerUtil.getFlowRate();
				 String[] elements=flowRate.split(",");
				 String rate=elements[0];
				 String logCount=elements[1];
				 String timeDiff=elements[2];
				 // getFlowRate is read as rate, count and time span. For example, 0,120,T shows
				 // 120 messages for the past T, while 3,120,T shows 3 messages/sec for the past T.
				 flowRate = "0".equals(rate)?logCount+" messages for the past "+timeDiff:rate+" messages/sec for the past "+timeDiff;
				 Properties prop=new Properties();
				 try(FileInputStream in = new FileInputStream(troubleFile)){
					 prop.load(in);
				 }
				 prop.put("FreeDiskSpace", freeDiskSpace);
				 prop.put("FlowRate", flowRate);
				 prop.put("IndexRate",RecordHandler.getIndexString());
				 try(FileOutputStream out = new FileOutputStream(troubleFile)){
					 prop.store(out, null);
				 }
			 }catch(Exception e){
				 e.printStackTrace();
			 }
		 }
		 try{
			 SupportAction ac = new SupportAction();
			 // Runs for both the file branch and a plain request; the forward it returns is
			 // discarded.
			 ac.execute(mapping, form, request, response);
		 }catch(Exception e){
			 e.printStackTrace();
		 }

		 if(FreeDiskSpace){
			 // After a file refresh, the mapping is asked for a forward named null instead of
			 // supportAction.
			 return mapping.findForward(null);
		 }
		 return mapping.findForward("supportAction");
	 }

	
 }
