/*
 * Handles the owner and note popup for an audited alert. It works on the alert tables, or on the
 * anomaly tables when alertType is anomaly. With updateDB true it writes first: a note adds a
 * history row, and an owner change updates the audit row's OWNERNAME and adds a history row
 * recording that owner. It then fills the form from the history, whose newest row gives the
 * current owner, and from the user list for the owner choices. The helpers catch their own
 * exceptions and mark dbUpdate as failure instead of throwing, so perform goes on to a forward.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class AlertAdminAction extends Action{

    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

      DynaActionForm alertForm = (DynaActionForm) form;

      String auditId = request.getParameter("auditId");
      String alertType = request.getParameter("alertType");
      String action=request.getParameter("action");
      String updateDB = request.getParameter("updateDB");

      // Alert tables are the default; any alertType other than anomaly, including none, uses them.
      String auditTable = "LAAlertAudit";
      String historyTable = "AlertNote";

    if("anomaly".equals(alertType)){
        auditTable = "AnomalyAudit";
        historyTable = "AnomalyNote";
    }
      if("true".equals(updateDB)){    
    	  if ("note".equals(action)){
            populateNoteTable(historyTable, request, false);
            populateUIParams(auditId, historyTable, auditTable, request, alertForm);
                      
          } else if ("owner".equals(action)) {
            updateAuditTable(auditId, auditTable, request);
            populateNoteTable(historyTable, request, true);
            request.setAttribute("showOwner","true");
            populateUIParams(auditId, historyTable, auditTable, request, alertForm);
    
          }
          // Success is only set if neither helper recorded a failure, so a failed write is not
          // overwritten.
          if(request.getAttribute("dbUpdate") == null)
            request.setAttribute("dbUpdate","success");  
	  } else {
        // The history view forwards before the shared attributes below are set, so it gets only
        // the time and the history map.
        if("history".equals(action)){
          request.setAttribute("alertTime", request.getParameter("time"));
          request.setAttribute("alertHistory", getAlertHistoryMap(auditId, historyTable));
          return mapping.findForward("alertHistory");
        } else {
          populateUIParams(auditId, historyTable, auditTable, request, alertForm);
          if ("owner".equals(action)){
              request.setAttribute("showOwner", "true");
          }
      }

      }


      request.setAttribute("aid", auditId);
      request.setAttribute("atype", alertType);
      request.setAttribute("aaction", action);
      // The history is read after any write above, so a note just added shows in the returned map.
      request.setAttribute("alertHistory", getAlertHistoryMap(auditId, historyTable));
      return mapping.findForward("alertAdmin");
    }

    private void updateAuditTable(String auditId, String auditTable, HttpServletRequest request) {
      try {
        String alertOwner=request.getParameter("alertOwner");
        // auditId must parse as a Long; a null or non-numeric id throws and is reported as
        // dbUpdate failure, the same as a failed update.
        Criteria crit = new Criteria(new Column(auditTable, "AUDIT_ID"), new Long(auditId), QueryConstants.EQUAL);
        UpdateQuery query = new UpdateQueryImpl(auditTable);
        query.setUpdateColumn("OWNERNAME",alertOwner);
        query.setCriteria(crit);
        FAServerUtil.getPersistence().update(query);
      } catch (Exception e){
        request.setAttribute("dbUpdate","failure");
        e.printStackTrace();
      }
    }

    private void populateNoteTable(String historyTable, HttpServletRequest request, boolean ownerUpdate) {
      try{
        String auditId  = request.getParameter("auditId");
        String userName = request.getRemoteUser();
        String alertNote = request.getParameter("alertNote");
        if(alertNote != null)
          alertNote = URLDecoder.decode(alertNote,"UTF-8");
        // - fills the owner on note-only entries and replaces a missing or empty note.
        String alertOwner="-";
        if(ownerUpdate){
          alertOwner = request.getParameter("alertOwner");
        }
        if(alertNote == null || "".equals(alertNote))
          alertNote = "-";
        DataObject doo = DataAccess.constructDataObject();
        Row row = new Row(historyTable);
        row.set("AUDIT_ID", new Long(auditId));
        row.set("OWNERNAME", alertOwner);
        row.set("ADMINNAME", userName);
        // TIME is the insertion time in milliseconds and also serves as the key of the history
        // map.
        row.set("TIME", new Long(System.currentTimeMillis()));
        row.set("ALERTNOTE", alertNote);
        doo.addRow(row);
        DataAccess.add(doo);
      } catch(Exception e){
        request.setAttribute("dbUpdate","failure");
        e.printStackTrace();
      }
    }

    private TreeMap getAlertHistoryMap(String auditId, String historyTable){
      // Keyed by TIME, so entries iterate oldest first and lastKey is the newest; rows with the
      // same TIME keep only the last one read.
      TreeMap alertHistory = new TreeMap();
      try {
        SelectQueryImpl sql = new SelectQueryImpl(new Table(historyTable));
        sql.addSelectColumn(new Column(historyTable, "*"));
        Criteria crit = new Criteria(new Column(historyTable,"AUDIT_ID"), new Long(auditId), QueryConstants.EQUAL);
        sql.setCriteria(crit);
        DataObject dataObj = DataAccess.get(sql);
        Iterator iter = dataObj.getRows(historyTable);
        while(iter.hasNext()){
          Row row = (Row)iter.next();
          String ownerName = (String)row.get("OWNERNAME");
          String adminName = (String)row.get("ADMINNAME");
          Long time = (Long)row.get("TIME");
          String note = (String)row.get("ALERTNOTE");
          Properties alertProp = new Properties();
          alertProp.setProperty("owner", ownerName == null ? "-" : ownerName);
          alertProp.setProperty("admin", adminName == null ? "-" : adminName);
          alertProp.setProperty("time", time + "");
          alertProp.setProperty("note", note);
          alertHistory.put(time, alertProp);
        }
      }catch (Exception e) {
        e.printStackTrace();
      }
        // On any failure the rows read so far are returned, possibly none, so callers get a map
        // rather than an exception.
        return alertHistory;
    }

    private void populateUIParams(String auditId, String historyTable, String auditTable, HttpServletRequest request, DynaActionForm alertForm) {
      try {
        TreeMap alertMap = getAlertHistoryMap(auditId, historyTable);
        // The newest history entry decides the owner: rows at 100 with owner bob and at 200 as a
        // note-only entry give -, because the note row stored - as its owner.
        if(alertMap.size()>0){
          Object lastKey = alertMap.lastKey();
          Properties prop = (Properties) alertMap.get(lastKey);
          if(prop !=null){alertForm.set("alertOwner",prop.getProperty("owner"));}
      } else {
      // Without history the owner is read from the audit row, with the last row read winning, and
      // a placeholder is shown when none is found.
      String ownerName = null;
      try {
        SelectQueryImpl sql = new SelectQueryImpl(new Table(auditTable));
        sql.addSelectColumn(new Column(auditTable, "*"));
        Criteria crit = new Criteria(new Column(auditTable,"AUDIT_ID"), new Long(auditId), QueryConstants.EQUAL);
        sql.setCriteria(crit);
        DataObject dataObj = DataAccess.get(sql);
        Iterator iter = dataObj.getRows(auditTable);
        while(iter.hasNext()){
          Row row = (Row)iter.next();
          ownerName = (String)row.get("OWNERNAME");
        }
      }catch (Exception e) {
        e.printStackTrace();
      }
        if(ownerName != null)
            alertForm.set("alertOwner",ownerName);
        else
          alertForm.set("alertOwner","Assign Alert Owner");
      }
      String[] userArray = getUserArray(request);
          // The note field is cleared each time so the form starts empty.
          alertForm.set("alertNote","");
      alertForm.set("ownerOptions",userArray);
      alertForm.set("ownerValues",userArray);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    private String[] getUserArray(HttpServletRequest request) {
      // Guests get null instead of a list; Operators see only logins whose user has FIRST_NAME
      // Operator; other roles see every login joined to its user.
      String userAccess = (String) request.getSession().getAttribute("USER_TYPE");
      List userList = new ArrayList();

      if("Guest".equals(userAccess))
        return null;

      try {
        SelectQueryImpl sql = new SelectQueryImpl(new Table("AaaLogin"));
        String[] colNames = {"USER_ID"};
        Join join = new Join("AaaLogin", "AaaUser", colNames, colNames, Join.INNER_JOIN);
        sql.addJoin(join);
        sql.addSelectColumn(new Column("AaaLogin", "*"));
        sql.addSelectColumn(new Column("AaaUser", "*"));
        Criteria crit = null;
        if ("Operator".equals(userAccess)) {
          crit = new Criteria(new Column("AaaUser", "FIRST_NAME"), "Operator", QueryConstants.EQUAL);
          sql.setCriteria(crit);
        }
        DataObject dataObj = DataAccess.get(sql);
        Iterator iter = dataObj.getRows("AaaLogin");
        while(iter.hasNext()){
          Row row = (Row)iter.next();
          String userName = (String)row.get("NAME");
          userList.add(userName);
        }
      }catch(Exception e){
        e.printStackTrace();
      }
      // A failed query leaves the list empty or partial, giving a shorter array rather than an
      // error.
      int length = userList.size();
      String[] userArray = new String[length];
      for(int i=0; i<length; i++){
        userArray[i] = (String)userList.get(i);
      }
      return userArray;
   }
  }
