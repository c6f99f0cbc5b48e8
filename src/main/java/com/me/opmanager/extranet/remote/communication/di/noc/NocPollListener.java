/*
 * Receives polling messages from remote probes on module 7 and writes them into the central
 * database. setRequest dispatches on the root element name. For CREATE-STATSDATA-TABLE it checks
 * and runs a probe-supplied CREATE TABLE and records the table in MetaTable. For Collected-Info it
 * turns each entry into a CollectedInfo and hands it to StoreData. Probe timestamps are shifted by
 * the session's clock difference before storing. getInstance registers the singleton and prepares
 * the poll-id lookup used by getId, so initialize must run before any Collected-Info is handled.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.poll.CollectedInfo;
import com.adventnet.nms.poll.MultiplePolledData;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.poll.StoreData;
import com.adventnet.nms.store.relational.RelationalUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NocPollListener implements ModuleListener
{
	/**
	 * Cleared by shutDown, so the next getInstance call re-registers and re-prepares the lookup
	 * statement.
	 */
	public static NocPollListener handle = null;
	/**
	 * Pool handle of the prepared statement that maps name, agent and oid to a PolledData id; it
	 * is set in initialize.
	 */
	private static int idToGetPollID;
	/**
	 * Lookup name under which every stats table is recorded in MetaTable.
	 */
	private static String STATS_LOOKUP = "STATSDATA";
	private static String buildNumber;
	/**
	 * Suffix for "alter table <name>" that indexes a new stats table on the aliased pollid and
	 * time columns; it is used only on MySQL.
	 */
	private static String createIdxStr = " add index STATSDATA0_ndx("+RelationalUtil.getAlias("pollid")+","+RelationalUtil.getAlias("time")+")";
	private NocPollListener() {
	}

	public static synchronized NocPollListener getInstance()
	{
		if (handle == null)
		{
			handle = new NocPollListener();
			// initialize runs inside the synchronized block, so no caller gets the instance before
			// it is registered and its statement is prepared.
			handle.initialize();
		}
		return handle;
	}

	public void initialize()
	{
		try
		{
			SPPNOCHandler.getInstance().registerForNotification(7,this);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		// Cached once and written into each MetaTable row added later.
		buildNumber = OpManagerUtil.getInstance().getBuildNumber();
		String query = "select id from PolledData where name = ? and agent = ? and oid = ?";
		idToGetPollID = NmsUtil.relapi.getConnectionPool().getPreparedStatementID(query);
	}

	public void setRequest(DataObject dataObj)
	{

		// Only XML element payloads are handled; object payloads are ignored.
		if(dataObj.getDataType() == DataObject.OBJECT)
			return;
		Element elt = dataObj.getElementData();
		// Used only in log messages.
		String probeName = elt.getAttribute("regionID");
		if(elt.getNodeName().equals("Bulk-Collected-Info"))
		{
			NodeList nodeList = elt.getElementsByTagName("INSERT-STATEMENT");
			List<String> insStmts = new ArrayList<>();
			for(int i = 0; i < nodeList.getLength(); i++) 
			{
				Node nextNode = nodeList.item(i);
				if(nextNode.getNodeType() ==  Node.ELEMENT_NODE)
				{
					Element nextEle  = (Element)nextNode;
					String insertStr = nextEle.getAttribute("stmt");
					insStmts.add(insertStr);
				}
			}
			try
			{
				DistributedLogManager.DISTERR.log("Skipping bulkInsertQueries - NocPollListener --> unreachable code "+probeName ,4);
			}
			catch(Exception e)
			{
				DistributedLogManager.DISTERR.fail("Exception while dumping stats data from probe : "+ probeName,e);
			}
		}
		else if(elt.getNodeName().equals("CREATE-STATSDATA-TABLE")) 
		{
			Element element = XmlParseUtil.getFirstChild(elt);
			String createStmt = element.getAttribute("CREATE-STATEMENT");
			String probeID = elt.getAttribute("probeID");
			String tableName = elt.getAttribute("tableName");
			// Both the name and the statement are spliced into SQL that runs unchanged. So the
			// name must be word characters only, and the statement must be a single CREATE TABLE
			// for exactly that name with no semicolon. For example, tableName STATSDATA5 with
			// "create table STATSDATA5 (...)" passes, while a statement naming another table is
			// rejected.
			if(!tableName.matches("\\w+") || createStmt.indexOf(';') >= 0
				|| !createStmt.matches("(?is)\\s*create\\s+table\\s+" + Pattern.quote(tableName) + "\\s*\\(.*\\)\\s*"))
			{
				DistributedLogManager.DISTERR.fail("Invalid STATSDATA table definition("+tableName+") for probe : "+ probeName, null);
				return;
			}
			try
			{
				// A failure is logged, but the index and MetaTable steps below still run.
				NmsUtil.relapi.execute(createStmt);
			}
			catch(Exception e) 
			{
				DistributedLogManager.DISTERR.fail("Unable to create STATSDATA table("+tableName+") for probe : "+ probeName,e);
			}
			try
			{
				if(PureServerUtils.getDatabaseName().equals("MYSQL"))
				{
					NmsUtil.relapi.execute("alter table "+tableName+createIdxStr);
				}
			}
			catch(Exception e) 
			{
				DistributedLogManager.DISTERR.fail("Unable to create index for STATSDATA table("+tableName+") for probe : "+ probeName,e);
			}
			// probeID must be numeric; parseLong throws NumberFormatException, which nothing in
			// this method catches.
			this.updateMetaTable(tableName, Long.parseLong(probeID));
		}
		else if(elt.getNodeName().equals("Collected-Info"))
		{
			NodeList pollObjs = elt.getElementsByTagName("NextCollectedInfo");
			for(int i = 0; i < pollObjs.getLength(); i++)
			{
				Node nextNode = pollObjs.item(i);
				if(nextNode.getNodeType() ==  Node.ELEMENT_NODE)
				{
					Element currPollData = (Element)nextNode;
					String Time = currPollData.getAttribute("Time");
					CollectedInfo info = new CollectedInfo();
					info.setAgent(currPollData.getAttribute("Agent").trim());
					String region = currPollData.getAttribute("region").trim();
					// The session's stored clock difference is added to the probe's time, or 0
					// when the region has no session. For example, probe time 1000 with a
					// difference of 250 is stored as 1250.
					SPPNOCSession session = SPPNOCHandler.getInstance().getSession(region);
					long timeDiff  = 0;
					if(session != null)
					{
						timeDiff = session.getTimeDiff();
					}
					info.setTime((new Long(Time.trim())+timeDiff));
					
					try
					{
						// Each NextCollectedInfo is stored on its own, so a failure in one entry
						// is logged and the loop continues with the next.
						info = this.loadPolledData(info, currPollData, timeDiff);
						new StoreData(info);
					}
					catch(Exception exp)
					{
						DistributedLogManager.DISTERR.fail("Problem while Adding Polled values.",exp);
					}
				}
			}
		}
	}

	/**
	 * Closes the open STATSDATA entry of the probe in MetaTable and adds an entry for the given table.
	 */
	private void updateMetaTable(String tableName, long probeID)
	{
		// Matches the probe's open entry: STATSDATA lookup with ENDTIME -1.
		Criteria condition = new Criteria(new Column("MetaTable","LOOKUPTABLENAME"),STATS_LOOKUP, QueryConstants.EQUAL);
		condition = condition.and(new Column("MetaTable","ENDTIME"),new Long(-1),0);
		condition = condition.and(new Column("MetaTable","PROBEID"),new Long(probeID),0);
		try
		{

			com.adventnet.persistence.DataObject dObj = DataAccess.get("MetaTable",condition);
			Row updateRow = dObj.getRow("MetaTable");
			// One timestamp both closes the old entry and opens the new one, so the two time
			// ranges meet without a gap.
			long currentTime = System.currentTimeMillis();
			if(updateRow != null)
			{
				updateRow.set("ENDTIME", currentTime);
				dObj.updateRow(updateRow);
			}

			Row addRow = new Row("MetaTable");
			addRow.set("ARCHIVETABLENAME",tableName);
			addRow.set("LOOKUPTABLENAME",STATS_LOOKUP);
			addRow.set("FROMTIME",currentTime);
			addRow.set("ENDTIME",new Long(-1));
			addRow.set("BUILDNUMBER",buildNumber);
			addRow.set("PROBEID", new Long(probeID));
			dObj.addRow(addRow);
			// The close and the insert are written together in a single update.
			DataAccess.update(dObj);

		}
		catch(Exception e)
		{
			DistributedLogManager.DISTERR.fail("Unable to update STATSDATA table("+tableName+") in MetaTable for probe with ID : "+ probeID, e);
		}
	}

	/**
	 * Each child element is one polled item. Its PollDataProperties child describes the
	 * PolledData, and every other child carries an instance/value pair. Items are matched to the
	 * local PolledData by name, agent and oid through getId, and their values are added to info
	 * keyed by instance.
	 */
	private  CollectedInfo loadPolledData(CollectedInfo info,Element currPollData, long timeDiff) throws Exception
	{
		NodeList results = currPollData.getChildNodes();
		for(int j = 0; j < results.getLength(); j++)
		{
			Node resultNode  = results.item(j);
			if(resultNode.getNodeType() ==  Node.ELEMENT_NODE)
			{
				Element result = (Element)resultNode;
				result.getAttribute("pollKey").trim();
				Properties pollProp = null;
				NodeList pollDataProps = result.getChildNodes();
				Hashtable ht = new Hashtable();
				for(int k = 0; k < pollDataProps.getLength(); k++)
				{
					Node currentPollData  = pollDataProps.item(k);
					if(currentPollData.getNodeType() ==  Node.ELEMENT_NODE)
					{
						Element currPD  = (Element)currentPollData;
						Properties prop = XmlParseUtil.loadAttributes(currPD);
						if(currPD.getNodeName().equals("PollDataProperties"))
						{
							pollProp = prop;
						}
						else
						{
							// Keys are instances, so a repeated instance keeps only its last
							// value.
							ht.put(prop.get("instance"), prop.get("value"));
						}
					}
				}
				PolledData pd = new PolledData();

				String parentObj = pollProp.getProperty("parentObj");
				// Items whose parent object was deleted, as reported by NocTopoListener, are
				// skipped with a log entry.
				if(parentObj != null && NocTopoListener.getInstance().isManagedObjectDeleted(parentObj)){
					DistributedLogManager.DISTERR.fail("NocPollListener - Parent Object : "+ parentObj + " deleted. Hence PolledData updation not handled", null);
				}else{
					// The probe's own id is removed from the properties; the local id is looked up
					// below instead.
					String id  = (String)pollProp.remove("id");
					String lastTimeValue  = pollProp.getProperty("lastTimeValue");
					
					if(lastTimeValue != null) {
						// Shifted by the same clock difference as the collection time, so 5000
						// with a difference of 250 becomes 5250.
						lastTimeValue =  (Long.parseLong(lastTimeValue)+timeDiff)+"";
						pollProp.setProperty("lastTimeValue", lastTimeValue);
					}
					
					pd.setProperties(pollProp);
					// The properties are applied once to read the multiple-data flag, then applied
					// again to a MultiplePolledData when the flag is set.
					if(pd.getIsMultiplePolledData())
					{
						pd = new MultiplePolledData();
						pd.setProperties(pollProp);
					}

					pd.setSave(true);
					pd.setActive(false);
					pd.setTimeVal(pd.getTimeVal()+timeDiff);
					id = getId(pd.getName(), pd.getAgent(),pd.getOid());
					// With no matching local PolledData, the item's values are logged and dropped.
					if(id == null)
					{
						DistributedLogManager.DISTERR.log("Problem in accessing Polled Data. Poll ID not found : Object Name : ["+pd.getName()+"] Agent : ["+pd.getAgent()+"] OID : ["+pd.getOid()+"]",1);
					}
					else
					{
						pd.setId(Long.parseLong(id));
						Enumeration en = ht.keys();
						while(en.hasMoreElements())
						{
							String instance = (String)en.nextElement();
							String value = (String)ht.get(instance);
							// Values for numeric type 1 are parsed as long; all others are stored
							// as strings.
							if(pd.getNumericType() == 1) 
							{
								info.setValue(pd, Long.parseLong(value), instance);
							}
							else
							{
								info.setValue(pd, value, instance);
							}
						}// End while
					}
				}
			}
		}
		return info;
	}
	
	/**
	 * Runs the statement prepared in initialize. When several rows match, the last row read wins,
	 * and null means no match or a query error.
	 */
	private String getId(String name, String agent, String oid) 
	{
		String id = null;
		ResultSet rs = null;
		com.adventnet.management.transaction.ConnectionPool pool =  NmsUtil.relapi.getConnectionPool();
		PreparedStatementWrapper wrapper = null;
		try
		{
			wrapper = pool.fetchPreparedStatement(idToGetPollID);
			PreparedStatement stmt = wrapper.getPreparedStatement();
			stmt.setString(1,name);
			stmt.setString(2,agent);
			stmt.setString(3,oid);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				id  = rs.getInt(1) +"";
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally 
		{
			try{rs.close();}catch(Exception e){}
			// The pooled statement is handed back in the finally block, so the next call can fetch
			// it again.
			pool.returnPreparedStatement(wrapper);
		}
		return id;
	}

	public int getModuleID()
	{
		return 7;
	}

	public void shutDown()
	{
		// Stops module 7 notifications and clears the singleton.
		SPPNOCHandler.getInstance().deRegister(7);
		handle = null;
	}
}
