/*
 * Struts action that reads a numeric status from PacketUtil on every request and turns three
 * specific values into page flags before forwarding to the "success" view. Status 9 sets
 * reloadParent, 8 sets showGear and 7 sets receivingPackets, each to the string "true", and any
 * other status sets none of them. A private helper checks three record tables for a single row and
 * reports whether any of them holds data.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QuickStartAction extends Action {
  
  private static final Logger LOGGER = Logger.getLogger(QuickStartAction.class.getName());
  /**
   * Static, so one value is shared by every request; execute only reads it for the log line.
   */
  private static boolean reportStart = false;
  private static long startTime = 0;
  private static boolean reportGenrationCompleted=false;
  
  public ActionForward execute(ActionMapping mapping, ActionForm form,
  HttpServletRequest request, HttpServletResponse response)
  throws Exception {	
    LOGGER.log(Level.FINER," HAI QUICK START ACTIOJN INVOKED ==============={0}",new Boolean(reportStart));
    // The branches are exclusive, so at most one flag attribute is set per request, and the page
    // must treat an absent attribute as false.
    int status=PacketUtil.getStatus();
    if(status==9){
      LOGGER.log(Level.FINER," SETTING RELOAD PARENT AS TRUE ==========");
      request.setAttribute("reloadParent","true");
    }else if(status==8){
      LOGGER.log(Level.FINER," SETTING SHOWGEAR AS TRUE =========");
      request.setAttribute("showGear","true");
    }else if(status==7){
      LOGGER.log(Level.FINER," Setting Receiving Packets AS TRUE =========");
      request.setAttribute("receivingPackets","true");
    }
   // The forward is the same whatever the status.
   return mapping.findForward("success");
   
	
  }
  
  /* Returns true if any of the raw data tables holds at least one row */
  private boolean checkRawDataAdded(){
    try{
      String[] tables  = {"FirewallRecords","SquidRecords","RadiusRecords"};
      for(int i=0;i<tables.length;i++){
        String tableName = tables[i];
        SelectQuery sQuery = new SelectQueryImpl(new Table(tableName));
        sQuery.addSelectColumn(new Column(tableName,"*"));
        // Range(1,1) limits the fetch to one row, which is enough to tell an empty table from a
        // non-empty one.
        sQuery.setRange(new Range(1,1));
        DataObject FirewallRecord = DataAccess.get(sQuery);
        // The first table with a row ends the search, and the later tables are not queried.
        if(FirewallRecord.containsTable(tableName)){
          return true;
        }
      }
    }catch(Exception ee){
      // An exception on any table ends the loop, so the method returns false even if a later table
      // holds rows.
      ee.printStackTrace();
    }
    return false;
  }

}
