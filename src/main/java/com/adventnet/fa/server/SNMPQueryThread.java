/*
 * Polls one device's SNMP IP address table, reads each interface's description and speed, and
 * stores or updates one InterfaceInfo row per interface name. One background thread does the work;
 * getInstance hands out the shared instance. Callers set the target with setSNMPQueryParameters,
 * or set setMultipleQueryParam(true) to sweep every Firewall resource, and then call
 * startSNMPThread. The device, community, port and resource id are static fields read by
 * querySNMPInformation, getAutoGenIfIndex and updateInterfaceInfo, and the sweep overwrites the
 * device and resource id before each device's query. Results are gathered in a map keyed by
 * interface name, then written to the database and passed to the cache.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.snmp.beans.SnmpTable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SNMPQueryThread extends Thread{
    private static final Logger LOGGER = Logger.getLogger(SNMPQueryThread.class.getName());
    /**
     * Defaults used until setSNMPQueryParameters replaces them; the multi-device sweep reuses
     * whatever community and port were set last for every device.
     */
    private static String snmpCommunity        = "public";
	private static int    snmpPort             = 161;
    /**
     * Resource id of the device being queried; it is the RID used in every InterfaceInfo and
     * SnmpInfo query and the key given to the cache.
     */
    private static Long   resourceId           = null;
	private static String snmpDevice           = null;
    /**
     * Shared instance that getInstance creates lazily and then always returns.
     */
    private static SNMPQueryThread  snmpThread = null;
    private boolean threadStarted              = false;
    private boolean stopThread                 = false; 
    private boolean isMultipleQuery            = false;
    /**
     * Set under syncObj by startSNMPThread and cleared by run, so a request that arrives while a
     * query is running is not lost when the thread goes back to waiting.
     */
    private boolean queryPending               = false;
	/**
	 * Monitor guarding queryPending and used for the wait/notify hand-off between callers and the
	 * polling thread.
	 */
	private Object  syncObj                    = new Object();
    private FACacheManager faCache             = FACacheManager.getInstance();				
    
    /**
     * The first call starts the thread. Later calls wake it from the wait at the end of run(), or
     * leave a request that it runs next when it is busy, so one thread serves every request. The
     * flag check is not synchronized, so two concurrent first calls could both reach start().
     */
    public void startSNMPThread() {
        if (!threadStarted) {
            start();
            threadStarted = true;	
        } else{
            synchronized (syncObj) {
                queryPending = true;
                syncObj.notify();			      
            }
        }	
    }
	
	/**
	 * Creates and names the thread object on the first call; it is not started here, because
	 * startSNMPThread does that.
	 */
	public static SNMPQueryThread getInstance() {
		if (snmpThread == null) {
			snmpThread = new SNMPQueryThread();
            snmpThread.setName("SNMPQueryThread");
		}	
		return snmpThread;
	}

	/**
	 * The flag is only read at the top of run's loop, so the thread still needs a wake-up through
	 * startSNMPThread before it exits.
	 */
	public void stopSNMPThread() {
		stopThread = true;
	} 

	/**
	 * Each pass runs one query and then blocks until startSNMPThread asks for another, unless one
	 * came during the query. stopSNMPThread only takes effect after the next wake-up, because the
	 * loop condition is checked after wait returns.
	 */
	public void run() {
		LOGGER.log(Level.INFO,"SNMPQueryThread has been started============>>>>"+snmpDevice);
		while (!stopThread) {
			try {
                if (isMultipleQuery) {
                    // The multi-device flag is reset as its query starts, so
                    // setMultipleQueryParam(true) must be called before each startSNMPThread
                    // that needs it.
                    isMultipleQuery = false;
                    snmpQuery2AllDevices();
                } else{
                    querySNMPInformation();
                }
			} catch (Exception ee) {
				LOGGER.log(Level.INFO,"SNMP Error:::::::::::::Problem while querying the device::::::"+snmpDevice);
				ee.printStackTrace();
			} finally {
				try {
					// The loop around wait repeats until a request is pending, so a spurious
					// wake-up does not start a query, and a notify sent before the wait is not
					// missed.
					synchronized (syncObj) {
                        while (!queryPending) syncObj.wait();
                        // Clearing the flag consumes exactly one request; several calls during one
                        // query still cause only one extra pass.
                        queryPending = false;
					}	
				} catch (Exception e) {
				}   
			}
		}
	}
	
	/**
	 * devId must be a decimal number, because new Long throws NumberFormatException otherwise. The
	 * values are stored in static fields, so the next query on the thread uses them.
	 */
	public void setSNMPQueryParameters(String device, String devId, String community, int port) {
		 snmpDevice      = device;	
		 snmpCommunity   = community;
		 snmpPort        = port;
         resourceId      = new Long(devId);
	}

    public void setMultipleQueryParam(boolean multiQ) {
        isMultipleQuery = multiQ;
    }
	
	/**
	 * Walks ipAddrTable on snmpDevice and builds one InterfaceObject per interface name. For each
	 * address it reads the interface index and netmask columns, fetches ifDescr and ifSpeed with
	 * single GETs, and derives the network. It prefers an IF_INDEX already stored for that name.
	 * The map then goes to updateInterfaceInfo.
	 */
	private void querySNMPInformation() { 
		SnmpTable table = new SnmpTable();
		HashMap snmpHash = new HashMap();

		try {
		    String tableOID = "ipAddrTable";
			table.setTargetHost(snmpDevice);
			table.setCommunity(snmpCommunity);
			table.setTargetPort(snmpPort);
			// The MIB file is resolved under the server.home system property, in
			// server/mibs/RFC1213-MIB.
			String mibFile = System.getProperty("server.home")+File.separator+"server"+File.separator+"mibs"+File.separator+"RFC1213-MIB";
			// The path is wrapped in double quotes before it is passed to loadMibs.
			table.loadMibs("\""+mibFile+"\"");
			table.setTableOID(tableOID);
			table.setTableOIDWoStart(tableOID);
			table.run();
		 
		} catch (Exception ex) {
			LOGGER.log(Level.INFO,"SNMP Error:::::Problem while setting the SnmpTable values:::DeviceName::::"+snmpDevice+":::"+ex);
			LOGGER.log(Level.INFO,"SNMP Error:::::Community_Port::::::::::"+snmpCommunity+"_"+snmpPort);
		}

		try { 
			String[][] a1         = table.getIndices();
			if ( a1 != null ) {
				for ( int i = 0; i < a1.length ; i++ ) {
					for (int j = 0; j < a1[i].length ; j++) {
						HashMap interfaceHash = new HashMap();
						// Each index of ipAddrTable is the interface's IP address, so it serves
						// both as the row key for getRow and as the stored ipAddress.
						String interfaceIP  = a1[i][j];
                            String[] ans = table.getRow("ipAddrTable", a1[i][j]);
                            interfaceHash.put("ipAddress",interfaceIP);
                            String ifName   = null;
                            String index    = null;
                            String netMask  = null;
                            String netWork  = null;
                            for (int k = 0; k < ans.length; k++) {   
                                String snmpOID       = table.getColumnName(k);
                                String snmpCompValue = ans[k];
                                int indexStart       = snmpCompValue.lastIndexOf(":");
                                // The value is the text after the last colon, skipping the one
                                // character after it; for example "ipAdEntIfIndex: 3" gives "3".
                                String oidValue      = snmpCompValue.substring(indexStart+2,snmpCompValue.length());
                                if ("ipAdEntIfIndex".equals(snmpOID)) {
                                    index = oidValue;  
                                    interfaceHash.put("ifIndex",index);
                                } else if ("ipAdEntNetMask".equals(snmpOID)) {
                                    netMask = oidValue;
                                    interfaceHash.put("netMask",netMask);
                                }
                            }
                            // The stored text "null" is treated like a missing index, so
                            // interfaces without an index are skipped entirely.
                            if (index != null && !("null".equalsIgnoreCase(index))) {
                                if (index != null) {
                                    // The interface description and speed are fetched by appending
                                    // the index to the column name, for example "ifDescr.3".
                                    String snmpDescOID   = "ifDescr." + index; 
                                    table.setObjectID(snmpDescOID);
                                    ifName        = table.snmpGet();
                                    if (ifName != null) {
                                        ifName    = handleSNMPDescription(ifName);
                                        interfaceHash.put("ifName",ifName);
                                    }
                                    String speedOID      = "ifSpeed." + index;
                                    table.setObjectID(speedOID);
                                    String speedVal      = table.snmpGet();
                                    interfaceHash.put("ifSpeed",speedVal);    
                                }
                                if (netMask != null) {
                                    IPRange ip    = new IPRange();
                                    // The network address is computed from the netmask and this
                                    // interface's IP through IPRange.
                                    netWork       = ip.getNetwork(netMask,interfaceIP);
                                    interfaceHash.put("netWork",netWork);
                                }
                                // An index already stored for this interface name wins over the
                                // device-reported one. getAutoGenIfIndex returns the text "null"
                                // when there is no such row, and then the SNMP index is used.
                                String autoIfIndex = getAutoGenIfIndex(ifName);
                                if ("null".equals(autoIfIndex)){
                                    autoIfIndex = index;
                                }
                                interfaceHash.put("ifIndex",autoIfIndex);
								LOGGER.log(Level.INFO,"SNMP Info:::::::Device::::::ORG_IFINDEX::::::AUTO_IFINDEX::::::"+snmpDevice+":::::"+index+":::::"+autoIfIndex);
                                // autoIfIndex must parse as a long here, or the exception ends the
                                // whole walk through the outer catch.
                                InterfaceObject interObject = new InterfaceObject(ifName,Long.parseLong(autoIfIndex),netWork,ifName);
                                interObject.setInterfaceHash(interfaceHash);
                                // The map is keyed by interface name, so when two addresses share
                                // one ifDescr, only the last one read is kept.
                                snmpHash.put(ifName,interObject);
								LOGGER.log(Level.INFO,"SNMP Info:::::::Device::::::::::::"+snmpDevice+":::::Values:::::"+interfaceHash);
                            }
					}
				}
                // The device is registered with the cache before its interfaces are written.
                faCache.addToDeviceInterfaceMap(resourceId+"");
				updateInterfaceInfo(snmpHash);
			} else {
				LOGGER.log(Level.INFO,"SNMP Error::::::Unable to get IPAddress table OID's. Could be of Time out:::::" + snmpDevice);
			}	
		} catch (Exception e) {
			LOGGER.log(Level.INFO,"SNMP Error:::::::::::::Unable to get SNMP details for the device::::::::::::::"+snmpDevice);
			e.printStackTrace();
		} finally {
			   // Resources are released in finally, so they are freed even when the walk or the
			   // database writes fail.
			   table.releaseResources();
		}
	}

    /**
     * Looks up the stored IF_INDEX for the current resourceId and the given interface name. Any
     * failure, including having no matching row, is caught and returns the string "null" rather
     * than null, which querySNMPInformation checks for.
     */
    private String getAutoGenIfIndex(String ifName){
        try{
            SelectQueryImpl select = new SelectQueryImpl(new Table("InterfaceInfo"));
            Criteria crt1 = new Criteria(new Column("InterfaceInfo", "RID"), resourceId, QueryConstants.EQUAL);
            Criteria crt2 = new Criteria(new Column("InterfaceInfo", "IF_NAME"), ifName, QueryConstants.EQUAL);
            select.addSelectColumn(new Column("InterfaceInfo", "*"));
            select.setCriteria(crt1.and(crt2));
            DataObject doo = DataAccess.get(select);
            Long ifIndexValue = (Long)doo.getFirstRow("InterfaceInfo").get("IF_INDEX");
            return ifIndexValue.toString();
        }catch(Exception e){
            e.printStackTrace();
            return "null";
        }
    }

    /**
     * Keeps only the text between the first and last single quote, when a quote appears after
     * position 0. For example, "Name: 'eth0'" becomes "eth0". A value with a single quote is
     * kept whole.
     */
    private String handleSNMPDescription(String ifDesc) {
	    if (ifDesc.indexOf("'") > 0 && ifDesc.indexOf("'") < ifDesc.lastIndexOf("'")) {
			  ifDesc = ifDesc.substring((ifDesc.indexOf("'")+1), (ifDesc.lastIndexOf("'")));
        }
        return ifDesc; 
    }

    /**
     * Selects every Resources row whose RESOURCETYPE is Firewall. For each one it sets the static
     * device address and resource id, records the current community and port in SnmpInfo, and runs
     * a full query. An exception from the select aborts the sweep, but querySNMPInformation
     * catches its own errors, so one failing device does not stop the rest.
     */
    private void snmpQuery2AllDevices() {
        try {
            SelectQuery select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            Criteria crit = new Criteria(new Column("Resources","RESOURCETYPE"),"Firewall",QueryConstants.EQUAL); 
            select.setCriteria(crit);
            DataObject doo = DataAccess.get(select);
            Iterator iter = doo.getRows("Resources");
            while (iter.hasNext()) {
                Row rRow = (Row)iter.next();
                snmpDevice = (String)rRow.get("IPADDRESS");
                resourceId = (Long)rRow.get("RESOURCEID");
                updateSNMPInfo(snmpCommunity, snmpPort+"", resourceId+"");
                querySNMPInformation();           
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }    

    /**
     * Overwrites SNMP_COMMUNITY and SNMP_PORT on the SnmpInfo row whose RID is resId. port must be
     * numeric. Failures are printed and not rethrown.
     */
    public void updateSNMPInfo(String community, String port, String resId) {
        try {
            UpdateQuery uquery = new UpdateQueryImpl("SnmpInfo");
            Criteria crt = new Criteria(new Column("SnmpInfo","RID"),new Long(resId),QueryConstants.EQUAL); 
            uquery.setCriteria(crt);
            uquery.setUpdateColumn("SNMP_COMMUNITY",community);
            uquery.setUpdateColumn("SNMP_PORT",new Long(port));
            DataAccess.update(uquery);
        } catch (Exception e) {
            e.printStackTrace();    
        }
    }
    
    /**
     * For each collected interface, it inserts an InterfaceInfo row when none exists for this RID
     * and interface name, and otherwise updates the existing row's speed, IP, netmask and network.
     * An empty or null map writes nothing.
     */
    private void updateInterfaceInfo(HashMap snmpHash) {
        if (snmpHash != null && snmpHash.size() != 0) {
            Iterator itr = snmpHash.keySet().iterator();
            while (itr.hasNext()) {
                String key = (String)itr.next();
                InterfaceObject intObject = (InterfaceObject)snmpHash.get(key);
                HashMap interfaceHash = intObject.getInterfaceHash();
                String ifName = (String)interfaceHash.get("ifName");
                String ifSpeed = (String)interfaceHash.get("ifSpeed");
                // The speed must be numeric text. A parse failure here is outside the
                // per-interface try, so it propagates to querySNMPInformation's catch and skips
                // the remaining interfaces.
                double ifSpd = new Float(ifSpeed).doubleValue();
                // Speeds above 1024 are divided by 1024; for example 100000000 becomes 97656.25,
                // while 1000 is kept as is.
                if (ifSpd > 1024) {
                    ifSpeed = ((ifSpd/1024)+"");
                }
                try {
                    SelectQuery selQuery = new SelectQueryImpl(new Table("InterfaceInfo"));
                    selQuery.addSelectColumn(new Column("InterfaceInfo", "*"));
                    Criteria crit1 = new Criteria(new Column("InterfaceInfo","RID"),resourceId,QueryConstants.EQUAL);
                    Criteria crit2 = new Criteria(new Column("InterfaceInfo","IF_NAME"),ifName,QueryConstants.EQUAL);
                    selQuery.setCriteria(crit1.and(crit2));
                    DataObject obj = DataAccess.get(selQuery);
                    // A result with no table names means no row matched, so a new row is built and
                    // added.
                    if (obj.getTableNames().size() <= 0) {
                        DataObject doo = DataAccess.constructDataObject();
                        Row row = new Row("InterfaceInfo");
                        row.set("RID",resourceId);
                        row.set("IF_INDEX",new Long((String)interfaceHash.get("ifIndex")));
                        row.set("IF_NAME",ifName);
                        row.set("IF_IP",interfaceHash.get("ipAddress")); 
                        // Uplink and downlink speed both get the same SNMP speed value.
                        row.set("IF_UPLINK_SPEED",new Float(ifSpeed));
                        row.set("IF_DOWNLINK_SPEED",new Float(ifSpeed));
                        row.set("IF_NETMASK",interfaceHash.get("netMask"));
                        row.set("IF_NETWORK",interfaceHash.get("netWork"));
                        row.set("IF_DISPLAY",ifName);
                        doo.addRow(row);
                        doo = DataAccess.update(doo);
                    } else {  
                        // The update path leaves IF_INDEX, IF_NAME and IF_DISPLAY as they were, so
                        // an index or display name stored earlier survives later polls.
                        UpdateQuery query = new UpdateQueryImpl("InterfaceInfo");
                        query.setCriteria(crit1.and(crit2));
                        query.setUpdateColumn("IF_UPLINK_SPEED",new Float(ifSpeed));
                        query.setUpdateColumn("IF_DOWNLINK_SPEED",new Float(ifSpeed));
                        query.setUpdateColumn("IF_IP",interfaceHash.get("ipAddress"));
                        query.setUpdateColumn("IF_NETMASK",interfaceHash.get("netMask"));
                        query.setUpdateColumn("IF_NETWORK",interfaceHash.get("netWork"));
                        DataAccess.update(query);
                    }
                    // Called only after this interface's insert or update has returned without
                    // error.
                    faCache.removeIdentifiedInterface(snmpDevice,ifName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }  
    }
}
