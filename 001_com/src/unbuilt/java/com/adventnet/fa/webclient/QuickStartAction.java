/*
 * Struts action that reads PacketUtil.getStatus() on each request and sets at most one "true"
 * request attribute from it before forwarding to "success". A private helper checks the three
 * record tables in turn and reports whether any of them returns a row.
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
   * These static fields are shared by every request and every instance; reportStart is only read
   * by the log call in execute.
   */
  private static boolean reportStart = false;
  private static long startTime = 0;
  private static boolean reportGenrationCompleted=false;
  @Override
  public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
    LOGGER.log(Level.FINER, " HAI QUICK START ACTIOJN INVOKED ==============={0}",new Boolean(reportStart));
    
    // Status 9 sets reloadParent, 8 sets showGear and 7 sets receivingPackets. Since the tests
    // form an else-if chain, only one attribute is set, and any other status sets none.
    int status = PacketUtil.getStatus();


        // status codes as reported by PacketUtil
        if(9==status) {
		LOGGER.log(Level.FINER, " SETTING RELOAD PARENT AS TRUE ==========");
		request.setAttribute("reloadParent","true");
        }else if(8==status){
		LOGGER.log(Level.FINER, " SETTING SHOWGEAR AS TRUE =========");
		request.setAttribute("showGear","true");
        }else if(7==status){
		LOGGER.log(Level.FINER, " Setting Receiving Packets AS TRUE =========");
		request.setAttribute("receivingPackets","true");
        }
        return actionMapping.findForward("success");
        }
	private boolean checkRawDataAdded(){
		try{
			// The tables are queried in this order, and the method returns as soon as one of them
			// returns a row.
			String[] tableNames = new String[]{"FirewallRecords", "SquidRecords", "RadiusRecords"};//NO I18N

		for(int i=0;i < tableNames.length;i++){
		String tableName = tableNames[i];
		SelectQuery query = new SelectQueryImpl(new Table(tableName));
		query.addSelectColumn(new Column(tableName, "*"));
		// The range keeps each query to a small slice of the table, since the method only needs to
		// know whether any row exists.
		query.setRange(new Range(1,1));
		DataObject result = DataAccess.get(query);
		// The result holds the table only when the query returned rows for it.
		if(result.containsTable(tableName)){
			return true;
		}
	}
	}catch(Exception ee){ee.printStackTrace();}
	// Reached when none of the tables returned a row, and also when a query throws, because the
	// catch only prints the stack trace.
	return false;
	}
}
