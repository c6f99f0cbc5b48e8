/*
 * Reads each distributor server's configuration, together with its left-joined syslog collectors
 * and LEA servers, and starts those listeners through LCManager. getInstance creates the handler
 * lazily, and the constructor loads the configuration once. loadConfiguration must run before
 * populateConfiguration, which reads the stored result.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LCConfigHandler
{
	private static final Logger LOGGER = Logger.getLogger(LCConfigHandler.class.getName());

	public Persistence persistence = null;
	DataObject lcConfig = null;
	private static LCConfigHandler handler = null;
	public LCConfigHandler()
	{
		loadConfiguration();
	}

	public static LCConfigHandler getInstance()
	{
		if(handler == null) {
			handler = new LCConfigHandler();
		}
		return handler;
	}


	/**
	 * The left joins keep a DServers row even when it has no collectors or LEA servers. If the
	 * query fails, lcConfig keeps its earlier value, which is null on the first load.
	 */
	void loadConfiguration()
	{
		Table ent = new Table("DServers");
		SelectQuery selectquery = new SelectQueryImpl(ent);
		Column selectAtt = new Column("DServers", "*");
		selectquery.addSelectColumn(selectAtt);
	    
		Column selectAtt2 = new Column("LeaServers", "*");
		selectquery.addSelectColumn(selectAtt2);

		Column selectAtt4 = new Column("SyslogCollectors", "*");
		selectquery.addSelectColumn(selectAtt4);

		selectquery.addJoin(new Join("DServers", "SyslogCollectors", new String[]{"DSERVER_ID"}, new String[]{"DSERVER_ID"},Join.LEFT_JOIN));
		selectquery.addJoin(new Join("DServers", "LeaServers", new String[]{"DSERVER_ID"}, new String[]{"DSERVER_ID"},Join.LEFT_JOIN));

		try {
			lcConfig = getPersistence().get(selectquery);
		}catch(Exception exc) {
			exc.printStackTrace();
		}
		LOGGER.log(Level.FINER," AFTER EXECUTING SELECT QUERY :: {0}",lcConfig);
	}

	void populateConfiguration()
	{
		if (lcConfig == null) {
			LOGGER.log(Level.SEVERE, "LC configuration is not loaded; no collectors or LEA servers started");
			return;
		}
		try {
			// Each DataObject in the list holds one DServers row with its joined rows; lcConfig
			// stays null if the query failed, which is checked above.
			List dos = ((WritableDataObject)lcConfig).getDataObjects();
			Iterator dit = dos.iterator();
			while (dit.hasNext()) {
				DataObject d = (DataObject) dit.next();
				Row fw = d.getFirstRow("DServers");
				String dServerName = (String) fw.get("DSERVER_NAME");
				String dServerIpAddress = (String) fw.get("DSERVER_IP");
				Object ds_id = fw.get("DSERVER_ID");

				Column dsCol =new Column("SyslogCollectors","DSERVER_ID");
				Criteria dsCrit = new Criteria(dsCol,ds_id,QueryConstants.EQUAL);
				Iterator it = d.getRows("SyslogCollectors",dsCrit);
				while(it.hasNext()){
					Row syRow = (Row) it.next();
					Long sy_port = (Long) syRow.get("PORT");
					Long sys_id = (Long) syRow.get("SYSLOGCOLLECTOR_ID");
					String status = (String) syRow.get("STATUS");
					// Only collectors with STATUS "UP" are started; any other status leaves that
					// port closed.
					if("UP".equals(status)){
						LCManager.getInstance().addSyslogCollector(sys_id,sy_port.intValue());
					}
				}
			
				dsCol =new Column("LeaServers","DSERVER_ID");
				dsCrit = new Criteria(dsCol,ds_id,QueryConstants.EQUAL);
				it = d.getRows("LeaServers",dsCrit);
				while(it.hasNext()){
					Row syRow = (Row) it.next();
					String fwName = (String) syRow.get("FIREWALL_NAME");
					try {
						String fwIpAddress = (String) syRow.get("FIREWALL_IP");
						Long port = (Long) syRow.get("LEA_PORT");
						String recIp = (String) syRow.get("RECEIVER_IP");
						Long recPort = (Long) syRow.get("RECEIVER_PORT");
						// Unboxing throws if AUTH_LOGIN is null; such a row is logged and
						// skipped so the remaining servers are still started.
						boolean auth = (Boolean)syRow.get("AUTH_LOGIN");
						LCManager.getInstance().addLeaLogCollector(fwName,fwIpAddress,port.intValue(),recIp,recPort.intValue(),auth);
					} catch (Exception rowEx) {
						LOGGER.log(Level.SEVERE, "Unable to start LEA server " + fwName, rowEx);
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The bean is looked up again on every call, and a lookup failure is rethrown unchecked with
	 * its cause attached.
	 */
	Persistence getPersistence() {
		try{
			persistence = (Persistence)BeanUtil.lookup("Persistence");
		} catch (Exception e) {
			throw new IllegalStateException("Persistence bean lookup failed", e);
		}
		return persistence;
	}
}
