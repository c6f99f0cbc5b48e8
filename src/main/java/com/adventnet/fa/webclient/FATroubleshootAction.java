/*
 * Prepares the troubleshooting page. It sorts syslog collector ports from the cached collector map
 * into comma-separated lists by status and flags whether any unparsed records are stored, all as
 * request attributes. Any exception is printed and the page is still forwarded to troubleshoot,
 * with whatever attributes were set before the failure.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FATroubleshootAction extends Action {
	    	 
	 public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		 
		 try {
			 
			 
			 StringBuffer portsUp =null;
			 StringBuffer portsDown=null;
			 StringBuffer portsStopped = null;
			 
			 HashMap syslogCollectorProps = (HashMap) FACacheManager.getInstance().getSyslogCollectorMap();
			 Iterator itr = syslogCollectorProps.keySet().iterator();
			 
			 // Status UP and STOPPED get their own lists, and any other status counts as down. A
			 // missing status makes trim throw, which ends the work for the rest of the request.
			 while ( itr.hasNext() ){
				 String id = (String)itr.next();
				 Properties syslogProp =  (Properties)syslogCollectorProps.get(id);
				 String tempPort = syslogProp.getProperty("port");
				 String tempStatus = syslogProp.getProperty("status");
				 if("UP".equals(tempStatus.trim())){
					 portsUp = appendToBuffer(portsUp,tempPort);
					 continue;
				 } else if("STOPPED".equals(tempStatus.trim())){
					 portsStopped = appendToBuffer(portsStopped,tempPort);
				 } else {
					 portsDown = appendToBuffer(portsDown,tempPort);
				 }
			 }
			 
			 // Each list attribute is set only when at least one port had that status, so an
			 // absent attribute means none.
			 if(portsUp != null){
				 request.setAttribute("portsUp", portsUp.toString()); 
			 }
			 
			 if(portsDown != null){
				 request.setAttribute("portsDown", portsDown.toString());
			 }
			 if(portsStopped != null){
				 request.setAttribute("portsStopped",portsStopped.toString());
			 }
			 
			 
			 SelectQueryImpl sel= new SelectQueryImpl(new Table("UnParsedRecords"));
		     sel.addSelectColumn(new Column("UnParsedRecords","*"));
		    
		     DataObject d= DataAccess.get(sel);
		     itr=d.getRows("UnParsedRecords");
		     String unparsed=" ";
		     // Only whether a row exists matters; unparsedreceived is left unset when the table is
		     // empty.
		     if(itr.hasNext()){
				request.setAttribute("unparsedreceived","true");
			 }
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		 
		 return mapping.findForward("troubleshoot");
	 }
	 /**
	  * Creates the buffer on the first port and adds later ones after a comma and space, e.g. 514
	  * then 1514 gives 514, 1514.
	  */
	 private StringBuffer appendToBuffer(StringBuffer sb,String tempPort){
		 if(sb == null){
			 sb = new StringBuffer(tempPort);
		 }  else{
			 sb.append(", ");
			 sb.append(tempPort);
		 }
		 return sb;
	 }
	 
	 
}
