package com.adventnet.fa.webclient;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    private DeviceConnection dCon = null;
   	private ArrayList<String> nonProfBasedConfiguredDevices = new ArrayList<String>();
	private HashMap<String,Long> nonProfBasedDDIDToIPMap = new HashMap<String,Long>();

 	ArrayList supportedDeviceTypes = new ArrayList();

	private DataObject addNewMappingRow(List newlyAddedList,Long dipid,boolean shdTypeCast,HttpServletRequest request)
    {
    	DataObject mappingDO = new WritableDataObject();
		try
		{
			Boolean devRules = "true".equals(request.getParameter("devRules"))? Boolean.TRUE : Boolean.FALSE;
			Boolean genCompReport = "true".equals(request.getParameter("genCompRpt"))? Boolean.TRUE : Boolean.FALSE;
			Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt"))? Boolean.TRUE : Boolean.FALSE;
		    Boolean showAllVdoms = "true".equals(request.getParameter("showAllDevNames"))? Boolean.TRUE : Boolean.FALSE;
		    boolean showVdoms = showAllVdoms.booleanValue();
		    List vdomList = FAServerUtil.getVdomDevicesList();
		    HashMap<String,ArrayList> ipToSelectedResIDMap = new HashMap<String,ArrayList>();
		    List<Long> ridsInDIPToResMap = getRidsInDIPToResMap();
		    List<String> handledIPList = new ArrayList<String>();
			int size = newlyAddedList.size();
    	    for(int i=0; i<size; i++)
        	{
        		Long rid = shdTypeCast?  new Long((String)newlyAddedList.get(i)) : (Long)newlyAddedList.get(i);
        		String resIP = (String)LaCacheManager.getInstance().getResourceIp(rid);
        		boolean isVdom = vdomList.contains(resIP);
        		if( showVdoms )
        		{
        			ArrayList resIDList = ipToSelectedResIDMap.get(resIP);
        			if(resIDList == null)
        			{
        				resIDList = new ArrayList();
        			}
        			resIDList.add(rid);
        			ipToSelectedResIDMap.put(resIP,resIDList);
        		}
        		else if( isVdom )
        		{
        			if( !handledIPList.contains(resIP) )
        			{
        				Row ddRow = new Row("DeviceDetails");
	        			ddRow.set("RID", rid);
    	    			ddRow.set("MODE", new Integer(4));
        				ddRow.set("STATUS", new Integer(0)); //No I18N
        				ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis())); //No I18N
        				ddRow.set("ISPROFILEBASED", Boolean.TRUE); //No I18N
        				ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE); //No I18N
        				ddRow.set("GEN_COMP_RPT", genCompReport); //No I18N
        				ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport); //No I18N
        				ddRow.set("FETCH_RULES", devRules); //No I18N
        				mappingDO.addRow(ddRow);
        				String ridsAssociated = FAServerUtil.getIPResMap(resIP);
        				LOGGER.log(Level.FINE, "FetchRulesAction:addNewMappingRow()::::ridsAssociated from getIPResMap is::: "+ridsAssociated);
		   				String rIDs[] = ridsAssociated.split(",");
		   				List resList = Arrays.asList(rIDs);
		   				Iterator itr = resList.iterator();
   		   				while(itr.hasNext())
   		   				{
				    		String resID = (String)itr.next();
				    		Long rID = new Long(resID);
				    		if(!ridsInDIPToResMap.contains(rID))
				    		{
			    				Row dipToResMap = new Row("DIPToResourcesMapping");
			    				dipToResMap.set("RID", rID);
				   				dipToResMap.set("DDID", ddRow.get("DDID"));
			    				dipToResMap.set("DIPID", dipid);
			    				dipToResMap.set("ShowAllDev", Boolean.FALSE);
			    				mappingDO.addRow(dipToResMap);
			    			}
		   				}
   		   				handledIPList.add(resIP);
        			}
        		}
        		else
        		{
	    			Row ddRow = new Row("DeviceDetails");
    				ddRow.set("RID", rid);
        			ddRow.set("MODE", new Integer(1));
        			ddRow.set("STATUS", new Integer(0)); //No I18N
        			ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis())); //No I18N
        			ddRow.set("ISPROFILEBASED", Boolean.TRUE); //No I18N
        			ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE); //No I18N
        			ddRow.set("GEN_COMP_RPT", genCompReport); //No I18N
        			ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport); //No I18N
        			ddRow.set("FETCH_RULES", devRules); //No I18N
	    			mappingDO.addRow(ddRow);

    				Row dipToResMap = new Row("DIPToResourcesMapping");
    				dipToResMap.set("RID", rid);
	   				dipToResMap.set("DDID", ddRow.get("DDID"));
    				dipToResMap.set("DIPID", dipid);
    				dipToResMap.set("ShowAllDev", Boolean.FALSE);
    				mappingDO.addRow(dipToResMap);
    			}
        	}
        	if( showVdoms )
        	{
        		Iterator it = ipToSelectedResIDMap.values().iterator();
	        	while(it.hasNext())
    	    	{
        	    	ArrayList resList = (ArrayList) it.next();
        	    	int length = resList.size();
        	    	Long resID = (Long)resList.get(0);
        	    	String resIP = (String)LaCacheManager.getInstance().getResourceIp(resID);
        	    	boolean isVdom = vdomList.contains(resIP);

	        		String mode = isVdom ? "4" : "1";

	    			Row ddRow = new Row("DeviceDetails");
    				ddRow.set("RID", resID);
        			ddRow.set("MODE", new Integer(mode));
        			ddRow.set("STATUS", new Integer(0)); //No I18N
        			ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis())); //No I18N
        			ddRow.set("ISPROFILEBASED", Boolean.TRUE); //No I18N
        			ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE); //No I18N
        			ddRow.set("GEN_COMP_RPT", genCompReport); //No I18N
        			ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport); //No I18N
        			ddRow.set("FETCH_RULES", devRules); //No I18N
	    			mappingDO.addRow(ddRow);
        	    	for(int j=0; j<length; j++)
        	    	{
		    			resID = (Long)resList.get(j);
		    			Row dipToResMap = new Row("DIPToResourcesMapping");
    					dipToResMap.set("RID", resID);
	    				dipToResMap.set("DDID", ddRow.get("DDID"));
    					dipToResMap.set("DIPID", dipid);
    					dipToResMap.set("ShowAllDev", Boolean.TRUE);
    					mappingDO.addRow(dipToResMap);
        	    	}
            	}

        	}
        }
        catch(DataAccessException dExp)
        {
        	dExp.printStackTrace();
        }
        return mappingDO.isEmpty() ? null : mappingDO;
    }

	private List getRidsInDIPToResMap()
	{
		List<Long> tt = new ArrayList<Long>();
		try
		{
				SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
				dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping","*"));
				DataObject dobj = DataAccess.get(dipToResourcesSQL);
				if( !dobj.isEmpty() )
				{
					Iterator dipItr = dobj.getRows("DIPToResourcesMapping");
					while(dipItr.hasNext())
					{
						Row dipRow = (Row)dipItr.next();
						tt.add((Long)dipRow.get("RID"));
					}
				}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return tt;
	}

    private void initiateRuleFetching(DataObject mappingDO)
    {
		try
		{
			List vdomList = FAServerUtil.getVdomDevicesList();
		    Iterator ddItr = mappingDO.getRows("DeviceDetails");
		    List tableNames = mappingDO.getTableNames();
		    LOGGER.log(Level.FINE,"FetchRulesAction ......... tableName are ::::::::::::   " +tableNames);
		    while(ddItr.hasNext())
			{
		    	 Row ddRow = (Row)ddItr.next();
		    	 DataObject specificDO = mappingDO.getDataObject(mappingDO.getTableNames(),ddRow);
		    	 LOGGER.log(Level.FINE,"FetchRulesAction.initiateRuleFetching() .... Specific DataObject is :::: " + specificDO);
		    	 Long resourceID = (Long)ddRow.get("RID");
		    	 String resourceName = (String)LaCacheManager.getInstance().getResourceName(resourceID);
		    	 LOGGER.log(Level.FINE,"FetchRulesAction :::::::::::  RID IS :::::: " + resourceID + " RESOURCE NAME IS :::::::: " + resourceName);
		    	 String resIP = (String)LaCacheManager.getInstance().getResourceIp(resourceID);
		    	 boolean isVdom = vdomList.contains(resIP);
		    	 if( isVdom )
		    	 {
		    		 Boolean showAllVdoms = (Boolean)specificDO.getFirstValue("DIPToResourcesMapping","ShowAllDev");
		    		 boolean showVdoms = showAllVdoms.booleanValue();
		    	 }
		    	 dCon.fetchAndUpdateRules(specificDO,resourceName,true);
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
    }

    private void handleEditForDIPAssociation(HttpServletRequest request, HttpServletResponse response, ActionForm form) throws Exception
    {
    	String dipidStr = request.getParameter("dipid");

    	try
    	{
    		Long dipid = new Long(dipidStr);
    		removeDDIDRelatedStuffAssociatedToDIP(dipid);
    	}
    	catch(Exception exp)
    	{
    		LOGGER.log(Level.WARNING," Problem occurred while deleting mapping information b/w of device profile. ",exp);
    		throw exp;
    	}
    	addDeviceProfileToDeviceMapping(request, response, form);
    }

    private String formatRuleString(String rules,Properties props)
    {
    	if(rules == null)
    	{
    		return null;
    	}
    	String []strs = rules.split("\n");
        int length = strs.length;
        if(length > 0)
        {
	        StringBuffer output = new StringBuffer();
			String command = props.getProperty("command");
			String device = props.getProperty("hostName");
			String prompt = props.getProperty("enablePrompt");
			prompt = (prompt != null && !"".equals(prompt)) ? prompt : props.getProperty("prompt");

			output.append(device.trim()).append(prompt.trim()).append(command.trim()).append("\n");
	    	for(int i=1; i<length; i++)
		    {
	    		String line = strs[i];
	       		if(line != null && !"".equals(line))
	       		{
	       			output.append(line.trim()).append("\n");
	       		}
		    }
		    rules = output.toString();
    	}
        return rules;
    }

    private void populateDIPDetails(HttpServletRequest request, HttpServletResponse response, DynaActionForm dForm)
    {
    	StringBuffer sb = new StringBuffer();
        String selectedProfile = request.getParameter("profId");
        LOGGER.log(Level.FINE," FetchRulesAction.populateDIPDetails() .... selected profile name is ::::::::::::::: " + selectedProfile);
    	Long dipid = null;
        try
        {
        	dipid = new Long(selectedProfile);
        }
        catch(NumberFormatException nfe)
        {
        	nfe.printStackTrace();
        	return;
        }
        try
        {
        	SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        	sql.addSelectColumn(new Column("DeviceInfoProfiles","*"));
        	String []jCols = new String[]{"DIPID"};
			Join j = new Join("DeviceInfoProfiles", "DIPCredentials", jCols, jCols, 2);
			sql.addJoin(j);
			sql.addSelectColumn(new Column("DIPCredentials","*"));
			sql.setCriteria(new Criteria(new Column("DeviceInfoProfiles","DIPID"),dipid,0));
        	DataObject dobj = DataAccess.get(sql);
        	Iterator itr = dobj.getRows("DIPCredentials");
        	boolean hasRows = itr.hasNext();
        	 while(hasRows)
        	{
        		Row r =(Row)itr.next();
        		String name = (String)r.get("CREDENTIAL_NAME");
        		String value = (String)r.get("CREDENTIAL_VALUE");
        		sb.append(name).append("=").append(value);
        		hasRows = itr.hasNext();
        		if(hasRows)
        		{
        			sb.append(",");
        		}
        	}
 			PrintWriter out = response.getWriter();
	 		String responseString =sb.toString();
 			out.println(responseString);
        }
        catch(Exception dExp)
        {
        	dExp.printStackTrace();
        }
    }

    private void populateVDomsInAssociationScreen(HttpServletRequest request, HttpServletResponse response, ActionForm form) throws Exception
    {
    	String dipid = request.getParameter("dipID");
    	String showVdoms = request.getParameter("showVdoms");
    	Long selectedDIPID = new Long(dipid);
 	    Long userID= (Long)request.getSession().getAttribute("USER_ID");
  		long rIDs[] = FwUtil.getUserCompleteDeviceArray( userID );
        nonProfBasedConfiguredDevices.clear();
        nonProfBasedDDIDToIPMap.clear();
        ArrayList configuredVdoms = getConfiguredVdoms(userID);
		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources","RESOURCEID"),rIDs,8);
		Criteria supportedFormats = new Criteria(new Column("Resources","VENDOR_TYPE"),supportedDeviceTypes.toArray(),8);
		Criteria resCrit = ridCrit.and(supportedFormats);

		if("true".equals(showVdoms))
		{
			Criteria physicalDevicesAlone = new Criteria(new Column("Resources","PHYSICALDEVIP"),"",0);
			physicalDevicesAlone = physicalDevicesAlone.or(new Criteria(new Column("Resources","PHYSICALDEVIP"),null,0));
	        Criteria resIPCrit = new Criteria(new Column("Resources","IPADDRESS"),configuredVdoms.toArray(),8);
        	Criteria temp = physicalDevicesAlone.or(resIPCrit);
        	resCrit = resCrit.and(temp);
		}
        dipToResourcesSQL.setCriteria(resCrit);
        Join join = new Join("Resources", "DIPToResourcesMapping",new String[]{"RESOURCEID"}, new String[]{"RID"}, 1);
        dipToResourcesSQL.addJoin(join);
     	dipToResourcesSQL.addSelectColumn(new Column("Resources","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping","*"));
		String[] j1Cols = new String[]{"DDID"};
		Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", j1Cols, j1Cols, 1);
		Join j2 = new Join("DeviceDetails", "DDSchedules", j1Cols, j1Cols, 1);
        Join j3 = new Join("DeviceDetails", "DDNotifications", j1Cols, j1Cols, 1);
        Join j4 = new Join("DeviceDetails", "ChangeMgmtSchedules", j1Cols, j1Cols, 1);
        Join j5 = new Join("DeviceDetails", "ChangeMgmt2RptConfig", j1Cols, j1Cols, 1);
		dipToResourcesSQL.addJoin(j1);
		dipToResourcesSQL.addJoin(j2);
		dipToResourcesSQL.addJoin(j3);
		dipToResourcesSQL.addJoin(j4);
		dipToResourcesSQL.addJoin(j5);
		dipToResourcesSQL.addSelectColumn(new Column("Resources","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DDSchedules","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DDNotifications","*"));
		dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmtSchedules","*"));
		dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmt2RptConfig","*"));
		DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
		if(resourcesToDIP.isEmpty())
        {
                LOGGER.log(Level.INFO,"FetchRulesAction.populateVDomsInAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
                return;
        }
		List splittedDOs = ((WritableDataObject)resourcesToDIP).getDataObjects();
		LOGGER.log(Level.FINE,"FetchRulesAction.populateVDomsInAssociationScreen() List of splitted DO's is ::::::::::::::::: " +splittedDOs);
		int size = splittedDOs.size();
		StringBuffer devNames = new StringBuffer();
		String rhsNameHolder = "";
		String rhsIDHolder = "";
		String lhsNameHolder="";
		String lhsIDHolder="";
		List vdomList = FAServerUtil.getVdomDevicesList();
		for(int i=0; i<size; i++)
		{
			DataObject dobj = (DataObject)splittedDOs.get(i);
			if( !dobj.isEmpty() )
		    {
		    	boolean belongsTo = false;
		    	if( dobj.getTableNames().contains("DIPToResourcesMapping") )
		    	{
		    		Long currentDIPID = (Long)dobj.getFirstValue("DIPToResourcesMapping","DIPID");
		    		belongsTo = selectedDIPID != null? selectedDIPID.compareTo(currentDIPID)==0 : false ;
		    		if(belongsTo)
	    			{
	    				if("true".equals(showVdoms))
		    			{
	    					Long rid = (Long)dobj.getFirstValue("Resources","RESOURCEID");
		    				String ip = (String)dobj.getFirstValue("Resources","IPADDRESS");
		    				String dispName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
		    				if( vdomList.contains(ip) )
		    				{
		    					SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
		    					query.addSelectColumn(new Column("DeviceDetails","*"));
		    					query.addSelectColumn(new Column("DIPToResourcesMapping","*"));
		    					Join ttJoin = new Join("DeviceDetails","DIPToResourcesMapping",new String[]{"DDID"},new String[]{"DDID"},2);
		    					Criteria crit = new Criteria(new Column("DIPToResourcesMapping","DIPID"),selectedDIPID,0);
		    					crit = crit.and(new Criteria(new Column("DeviceDetails","RID"),rid,0));
		    					query.addJoin(ttJoin);
		    					query.setCriteria(crit);
		    					DataObject doo = DataAccess.get(query);
		    					if( !doo.isEmpty() )
		    					{
		    						rhsNameHolder = rhsNameHolder + dispName + ",";
		    						rhsIDHolder = rhsIDHolder + rid.toString() + ",";
		    					}
		    				}
		    				else
		    				{
		    					rhsNameHolder = rhsNameHolder + dispName + ",";
		    					rhsIDHolder = rhsIDHolder + rid.toString() + ",";
		    				}
		    			}
		    			else
		    			{
	    					String displayName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
	    					Long resourceID = (Long)dobj.getFirstValue("Resources","RESOURCEID");
	    					rhsNameHolder = rhsNameHolder + displayName + ",";
	    					rhsIDHolder = rhsIDHolder + resourceID.toString() + ",";

		    			}
	    			}
	   	      	}
	   	      	else
	   	      	{
	   	      		String displayName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
	   	      		Long resourceID = (Long)dobj.getFirstValue("Resources","RESOURCEID");
	   	      		String resID = resourceID.toString();
	   	      		String ip = (String)dobj.getFirstValue("Resources","IPADDRESS");
	   	      		if(nonProfBasedConfiguredDevices.contains(ip))
		    		{
		    			if(vdomList.contains(ip))
		    			{
		    				Long ddid = nonProfBasedDDIDToIPMap.get(ip);
		    				List associatedRIDs = FAServerUtil.getResForDDID(ddid);
		    				if(associatedRIDs != null && !associatedRIDs.contains(resourceID))
		    				{
		    					lhsNameHolder = lhsNameHolder + displayName + ",";
								lhsIDHolder = lhsIDHolder + resID + ",";
		    				}
		    			}
		    			else
		    			{
		    				lhsNameHolder = lhsNameHolder + displayName + ",";
							lhsIDHolder = lhsIDHolder + resID + ",";
		    			}
		    		}
		    		else
		    		{
		    			lhsNameHolder = lhsNameHolder + displayName + ",";
						lhsIDHolder = lhsIDHolder + resID + ",";
		    		}
	   	      	}
	   	  	}
		}

 		PrintWriter out = response.getWriter();
 		showVdoms = "true".equals(showVdoms) ? "false" : "true";
 		// associated names@@@associated ids@@@available names@@@available ids@@@toggled showVdoms flag
 		String responseString = rhsNameHolder + "@@@" + rhsIDHolder + "@@@" + lhsNameHolder + "@@@" + lhsIDHolder + "@@@" + showVdoms;
 		out.println(responseString);
    }

}
