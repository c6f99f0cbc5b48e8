/*
 * Saves the dbDWS and archiveDWS settings and then drops and truncates tables through the
 * DWSManager singleton. execute turns dbDWS into three disable flags, the table keys and a
 * splitter switch. storeInDB writes all five values to SystemConfigurations before any table work
 * starts. A failure is printed and rethrown, so the Settings forward is reached only on success.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.DWSManager;
import com.adventnet.persistence.DataAccess;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DWSAction  extends Action
{
  
  @Override
  public ActionForward  execute(ActionMapping mapping,ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)throws Exception
  {
    // Both key lists stay empty when dbDWS is -1 or above 90, so no table is dropped or truncated
    // in those cases.
    ArrayList dropTableKey = new ArrayList();
    ArrayList truncateTableKey = new ArrayList();
    boolean runSplitter = false;
    try
    {
    	// A missing or non-numeric parameter makes parseInt throw; the catch below rethrows it, so
    	// nothing is stored.
    	int dbDWS = Integer.parseInt(request.getParameter("dbDWS"));
    	int archiveDWS = Integer.parseInt(request.getParameter("archiveDWS"));
    	String disableMonthly = "";
    	String disableYearly = "";
    	String disableDaily = "";
    	// The branches are tested in order. 1 disables all three levels. Any other value up to 7
    	// except -1, zero and negatives included, disables monthly and yearly. 8 to 90 disables
    	// only yearly. Example: dbDWS = 30 keeps daily and monthly, adds the _Year keys and sets
    	// runSplitter.
    	if(dbDWS == 1)
        {
    	    disableYearly = "true";
    	    disableMonthly = "true";
    	    disableDaily = "true";
    	    dropTableKey.add("_Dy_");
    	    truncateTableKey.add("_Dy");
    	    dropTableKey.add("_Mo_");
    	    truncateTableKey.add("_Mo");
    	    dropTableKey.add("_Year_");
    	    truncateTableKey.add("_Year");
        }
    	else if(dbDWS != -1 && dbDWS <= 7)
        {
    	    disableDaily = "false";
    	    disableMonthly = "true";
    	    disableYearly = "true";
    	    dropTableKey.add("_Mo_");
    	    truncateTableKey.add("_Mo");
    	    dropTableKey.add("_Year_");
    	    truncateTableKey.add("_Year");
        }
    	else if(dbDWS != -1 && dbDWS <= 90)
        {
    	  disableDaily = "false";
    	  disableMonthly = "false";
    	  disableYearly = "true";
    	  dropTableKey.add("_Year_");
    	  truncateTableKey.add("_Year");
    	  //Run Splitter
    	  if(dbDWS != 90)
          {
    		// 90 is the one value in this range that leaves the splitter off.
    		runSplitter = true;
          }
        }
    	else
        {
    	  // -1 also lands here and keeps every level, but unlike values above 90 it does not set
    	  // runSplitter.
    	  disableDaily = "false";
    	  disableMonthly = "false";
    	  disableYearly = "false";
    	  //Run Splitter
    	  if(dbDWS != -1)
                runSplitter = true;
        }
    	// If any of the five writes throws, dropAndTruncate is never called.
    	storeInDB(disableDaily,disableMonthly,disableYearly,archiveDWS,dbDWS);
    	
    	//Drop and truncate tables
    	DWSManager dwsm = DWSManager.getInstance();
    	dwsm.dropAndTruncate(dropTableKey,truncateTableKey,runSplitter);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      throw e;
    }
    return mapping.findForward("Settings");
  }
  private void storeInDB(String disableDaily,String disableMonthly,String disableYearly,int archiveDWS,int dbDWS) throws Exception
  {
	    // One UpdateQuery is reused: each step replaces the criteria and the CONF_VALUE to set,
	    // then issues its own update, in this order.
	    UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
	    Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"disableDaily",QueryConstants.EQUAL);
	    uquery.setCriteria(crt);
	    uquery.setUpdateColumn("CONF_VALUE",disableDaily);
	    DataAccess.update(uquery);
	    
	    crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"disableMonthly",QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE",disableMonthly);
        DataAccess.update(uquery);

        crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"disableYearly",QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE",disableYearly);
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"archiveDWS",QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE",archiveDWS+"");
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"dbDWS",QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE",dbDWS+"");
        DataAccess.update(uquery);
  }
}
