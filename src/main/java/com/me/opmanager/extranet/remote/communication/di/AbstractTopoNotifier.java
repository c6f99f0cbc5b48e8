/*
 * Moves topology changes between this server and a remote peer as XML "Topology" elements, in both
 * directions. For outbound traffic, update() filters topology notifications and builds an element:
 * the full property set for adds and deletes, only the modified keys otherwise. It then hands the
 * element to the subclass's sendData with the region that initialCheck left in serverProp.
 * deleteObject turns a deletion node into a "Bulk Delete" request keyed by the parent. For inbound
 * traffic, setRequest reads a peer element and dispatches on its requestID attribute to bulk
 * deletes, scheduled bulk adds, single adds and deletes, refreshes and property or managed-state
 * updates on the local topology. A static table of deleted object names, each mapped to the
 * deleted key it fell under, is shared by all instances and replaced by each constructor.
 */
package com.me.opmanager.extranet.remote.communication.di;

import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.me.opmanager.server.DeleteDevices;
import com.adventnet.me.opmanager.server.audit.AuditUtil;
import com.adventnet.me.opmanager.server.businessview.BusinessViewRuntime;
import com.adventnet.me.opmanager.server.discovery.DiscoveryUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.RMMEndpointsUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.utils.DefaultLogger;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.topodb.IpAddress;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.Network;
import com.adventnet.nms.topodb.Node;
import com.adventnet.nms.topodb.SnmpNode;
import com.adventnet.nms.topodb.TopoActionListener;
import com.adventnet.nms.topodb.TopoListener;
import com.adventnet.nms.topodb.TopoNotificationEvent;
import com.adventnet.nms.topodb.TopoObject;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.XMLNode;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.server.cache.DeviceCacheHandler;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Topology listener that turns local changes into messages for the peer, and module listener that
 * applies the peer's messages; transport, region lookup and object storage are left to the
 * abstract hooks.
 */
public abstract class AbstractTopoNotifier implements TopoActionListener, TopoListener, ModuleListener
{    
    public Vector moCache =  new Vector();

    /**
     * Maps an object name to the key of the deleted object it was found under, so a whole subtree
     * can be recognised and cleared by following values back to one key.
     */
    private static Hashtable deletedObjsHash = null;
    private Vector toSendCallback = new Vector();
    /**
     * Splits one "key#opmp#value" item into key and value; the greedy first group cuts at the last
     * marker, so "name#opmp#host1" gives name and host1.
     */
    Pattern p = Pattern.compile("(.*)#opmp#(.*)");
    Pattern modulesPattern = Pattern.compile("ncm|nfa|fwa");

    /**
     * The table is static, so building another notifier discards every entry recorded by earlier
     * ones.
     */
    protected AbstractTopoNotifier()
    {
        deletedObjsHash = new Hashtable();
    }

    /**
     * Subclass hooks: the two time hooks supply the values written when an inbound update carries
     * statusChangeTime or statusUpdateTime.
     */
    public abstract long getStatusChangeTime(ManagedObject obj, String region);
    public abstract long getStatusUpdateTime(ManagedObject obj, String region);
    /**
     * Receives the object's statusPollEnabled value from before the inbound properties were
     * copied; its result is what gets stored.
     */
    public abstract boolean isStatusPollEnabled(boolean previous);
    /**
     * Returning false drops the event; the region is then read from serverProp under "region", so
     * a check that passes without setting it sends with a null region.
     */
    public abstract boolean initialCheck(String name, Properties serverProp);
    public abstract void sendData(Element element, String region);
    /**
     * Variant of sendData, chosen in deleteObject only for the callback request type.
     */
    public abstract void sendDataAtLast(Element element, String region);
    public abstract void addObject(ManagedObject obj, String region);
    public abstract DataObject getData(DataObject dataObj);

    /**
     * Handles one local topology notification: it drops noise, lets initialCheck veto the event
     * and pick the region, builds the element that matches the update type and sends it.
     */
    public void update(TopoNotificationEvent evt){
    
        // Deletion events may carry no new object, so the old one is used instead.
        com.adventnet.nms.topodb.ManagedObject obj = evt.getNewManagedObject();
        if(obj==null){
          obj = evt.getOldManagedObject();
        }
        String objClassName = obj.getClassname();
        // Grouping and container classes are never forwarded.
        if(objClassName.equals("RegionalServerInfo") || objClassName.equals("ManagedGroupObject") || objClassName.equals("RackObject") || objClassName.equals("FloorObject") || objClassName.equals("LogicalGroupObject")){
            return;
        }
        String name = obj.getName();

        String requestID = evt.getUpdateType();
        Vector modifiedKeys = evt.getModifiedPropertyKeys();

        // A status update is forwarded only when it changes interface admin or oper status or
        // state, or when the object's state is 3; for example, a "Status Update" that modifies
        // only "status" on a state-1 object is dropped.
        if(requestID.equals("Status Update") && !(modifiedKeys.contains("ifAdminStatus") || modifiedKeys.contains("ifOperStatus") || modifiedKeys.contains("state") || obj.getState() == 3)){
            DistributedLogManager.DISTERR.log("ABST:UPDATE OBJECT DEBUG: The request type "+requestID+" invoked for name="+name+", modifiedKeys="+modifiedKeys+" is dropped as it is additional notifcation", 3);
            return;
        }
        else if(requestID.equals("Property Update") && (modifiedKeys.contains("status") || modifiedKeys.contains("managed") || modifiedKeys.contains("statusPollEnabled") || modifiedKeys.contains("discover"))){
            DistributedLogManager.DISTERR.log("ABST:UPDATE OBJECT DEBUG: The request type "+requestID+" invoked for name "+name+" is dropped as it is additional notifcation for special properties", 4);
            return;
        }

        // serverProp carries the event to initialCheck, which can add the region and a webNMS
        // value that are read back below.
        Properties serverProp = new Properties();
        serverProp.put("modifiedKeys", modifiedKeys);
        serverProp.setProperty("requestID", requestID);
        if(obj.getWebNMS() != null){
            serverProp.setProperty("webnms", obj.getWebNMS());
        }
        if(!initialCheck(name, serverProp)){
            DistributedLogManager.DISTERR.log("ABST:UPDATE OBJECT DEBUG: The request type "+requestID+" invoked for name "+name+" is dropped as initial check is failed", 4);
            return;
        }
        String regionName = serverProp.getProperty("region");
        Element elt = null;
        Properties prop = obj.getProperties();
        
        if (obj != null && requestID.equals("Status Update") && (obj instanceof com.adventnet.nms.topodb.SnmpNode || obj instanceof com.adventnet.nms.topodb.Node)) {
            DistributedLogManager.DISTOUT.log("AbstractTopoNotifier:: requestID: " + requestID + ":: Sending status to central for :: Name: " + obj.getName() + ", DisplayName: " + obj.getDisplayName() + ", Status: " + obj.getStatus() + ", State: " + obj.getState() + ", DebounceCount: " + ((OpManagerObject) obj).getDebounceCount() + ", Managed : " + obj.getManaged() + ", DeviceReachable : " + ((obj.getUserProperty("DeviceReachable") != null) ? obj.getUserProperty("DeviceReachable") : "userProps is null"), 3);
        }
       
        // Every type starting with "Added" sends the full property set; implClassName lets the
        // receiver build the same class by reflection.
        if(requestID.startsWith("Added")){
            // The audit entry is only for nodes, and a failure there is printed without stopping
            // the send.
            try {
                if (obj instanceof Node) {
                    com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "Add device request sent to central for the device : "+obj.getName());
					Map auditOperations = OpManagerServerUtil.auditOperations;
                    Properties auditProps = new Properties();
                    auditProps.put("MOID", -1);
                    auditProps.put("LEVEL", 1);
                    auditProps.put("USERNAME", "System");
                    auditProps.put("CLIENTADDRESS", NmsUtil.localHostName);
                    auditProps.put("TIME", System.currentTimeMillis() + "");
                    auditProps.put("OPERATIONID", auditOperations.get("webclient.audit.adddevice") + "");
                    auditProps.put("DESCRIPTION", "Add device request sent to central for the device : "+obj.getName());
                    AuditUtil.getInstance().auditEntry(auditProps);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fills in webNMS from what initialCheck supplied when the object has none, so the
            // peer receives it with the add.
            String webNMS = prop.getProperty("webNMS");
            if(webNMS == null){
                webNMS = serverProp.getProperty("webNMS");
                if(webNMS != null)
                    prop.setProperty("webNMS",webNMS);
            }
            DistributedLogManager.DISTERR.log("ABST:UPDATE OBJECT DEBUG: ADDING OBJECT : "+obj.getName(), 4);
            elt = XmlParseUtil.createNodeFromProperties(prop, "Topology");
            elt.setAttribute("implClassName", obj.getClass().getName());
            if (obj != null && obj.getClassname().equals("OpManagerObject")) {
                DistributedLogManager.DISTOUT.log("AbstractTopoNotifier:: requestID: " + requestID + ":: Sending addObject data to central for :: Name: " + obj.getName() + ", DisplayName: " + obj.getDisplayName(), 3);
            }   
        }
        else if(requestID.equals("Deleted")){
            elt = XmlParseUtil.createNodeFromProperties(prop, "Topology");
            elt.setAttribute("implClassName", obj.getClass().getName());
        }
        else{
            // Other updates send only the modified keys, with missing values sent as ""; for
            // example, modifiedKeys [displayName] gives {displayName=..., name=...}.
            Properties toSend = new Properties();
            try {
                int size = modifiedKeys.size();
                for (int i = 0; i < size; i++) {
                    String propName = (String) modifiedKeys.elementAt(i);
                    toSend.setProperty(propName, prop.getProperty(propName, ""));
                }
            }
            catch (Exception ex) {
                DistributedLogManager.DISTERR.fail("Error in AbstractTopoNotifier.update :  Could not update object props, problem getting the modified properties. The requestID :" + requestID + " for Object : " + obj.getName(), ex);
                return;
            }
            DistributedLogManager.DISTERR.log("ABST:UPDATE OBJECT DEBUG: The requestID " + requestID + " for name "+obj.getName()+" with props "+toSend, 4);
            // The receiver finds the object by this name through getByName.
            toSend.setProperty("name",name);
            elt = XmlParseUtil.createNodeFromProperties(toSend, "Topology");
        }
        // setRequest on the peer dispatches on this attribute.
        elt.setAttribute("requestID", requestID);
        
		Element element = XmlParseUtil.createDocElement(elt);
        sendData(element, regionName);
    }

    
    /**
     * Sends a "Bulk Delete" to the peer for the parent of a deletion node. The first PROPS, LEVEL
     * and DATA children are read, with PROPS attributes preferred over DATA. It returns true when
     * there is nothing to send or the request was sent, and false only when initialCheck rejects
     * the parent key.
     */
    public boolean deleteObject(XMLNode node){
        Hashtable attributes = null, tmep = null;
        String parentKey = null, level = null;
        Vector childNodes = node.getChildNodes();
        for(Enumeration en = childNodes.elements(); en.hasMoreElements();){
            XMLNode child = (XMLNode)en.nextElement();
            if(child != null){
                if(child.getNodeName().equalsIgnoreCase("PROPS")){
                    if (attributes == null){
                        attributes = child.getAttributeList();
                    }
                    DistributedLogManager.DISTERR.log("ABST: DELETE OBJECT DEBUG: The attribute of PROPS child: "+attributes, 4);
                }
                else if(child.getNodeName().equalsIgnoreCase("LEVEL")){
                    if (level == null) {
                        level = (String) child.getAttribute("level");
                    }
                }
                else if(child.getNodeName().equalsIgnoreCase("DATA")){
                    if(tmep == null){
                        tmep = child.getAttributeList();
                    }
                }
            }
        }    
        if(attributes == null){
            attributes = tmep;
        }
        // Neither PROPS nor DATA attributes were found, so nothing is sent and the deletion counts
        // as handled.
        if (attributes == null){
            return true;
        }

        
        // With parentNet present, the key is used only when isNode is "true"; otherwise parentKey
        // stays null and nothing is sent. Without parentNet, parentkey, groupNames and
        // parentObjectKey are tried in that order.
        String parentNet = (String) attributes.get("parentNet");
		if(parentNet != null) {
			String isNode = (String)attributes.get("isNode");
			if( isNode !=null && isNode.equals("true") ) {
				parentKey = parentNet;
				DistributedLogManager.DISTERR.log("ABST: DELETE OBJECT DEBUG: Node deletion notification of nw deletion "+parentKey, 4);
			}
		} else {
			parentKey = (String) attributes.get("parentkey");
			if (parentKey == null){
				parentKey = (String) attributes.get("groupNames");
			}
			if (parentKey == null){
				parentKey = (String) attributes.get("parentObjectKey");
			}
		}
		if (parentKey == null){
			return true;
		}


        // The receiver handles "Bulk Delete" by deleting parentKey and its sub-elements, at the
        // given level when one is sent.
        String requestID = "Bulk Delete";
        Properties serverProp = new Properties();
        // initialCheck sees the parent key as the name and an empty modified-key list.
        serverProp.put("modifiedKeys", new Vector());
        serverProp.setProperty("requestID", requestID);
        if(!initialCheck(parentKey, serverProp)){
            DistributedLogManager.DISTERR.log("ABST: DELETE OBJECT DEBUG:  Initial check failed returning", 4);
            return false;
        }    
        String regionName = serverProp.getProperty("region");
        Properties toSend = new Properties();

        toSend.setProperty("parentKey", parentKey);
        // When level is present, the receiver calls the two-argument deleteObjectAndSubElements
        // with it.
        if(level != null){
            toSend.setProperty("level", level);
        }
		
        Element elt = XmlParseUtil.createNodeFromProperties(toSend, "Topology");
        elt.setAttribute("requestID", requestID);
        if(requestID.equals("Bulk Delete Callback Response")){
            DistributedLogManager.DISTERR.log("ABST: DELETE OBJECT DEBUG: Bulk delete call back send, the regionName "+regionName, 4);
            Element element = XmlParseUtil.createDocElement(elt);
            sendDataAtLast(element, regionName);
        }
        else{
            DistributedLogManager.DISTERR.log("ABST: DELETE OBJECT DEBUG: Bulk delete send, the regionName"+regionName, 4);
            Element element = XmlParseUtil.createDocElement(elt);
            sendData(element, regionName);
        }
        // The audit runs after the send, and its failure is only printed.
        try {
            if (parentKey != null && !parentKey.equals("")) {
                com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "Delete device request sent to central for the device : "+(toSend!=null?toSend.toString():"null"));
                Map auditOperations = OpManagerServerUtil.auditOperations;
                Properties auditProps = new Properties();
                auditProps.put("MOID", -1);
                auditProps.put("LEVEL", 1);
                auditProps.put("USERNAME", "System");
                auditProps.put("CLIENTADDRESS", NmsUtil.localHostName);
                auditProps.put("TIME", System.currentTimeMillis() + "");
                auditProps.put("OPERATIONID", auditOperations.get("webclient.audit.deletedevice") + "");
                auditProps.put("DESCRIPTION", "Delete request sent to central for the device : "+(toSend!=null?toSend.toString():"null"));
                AuditUtil.getInstance().auditEntry(auditProps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DistributedLogManager.DISTOUT.log("AbstractTopoNotifier:: requestID: " + requestID + ": Delete Request sent to central for: "+(toSend!=null?toSend.toString():"null"), 3);
        return true;
    }

    /**
     * Records that a name sits under a deleted key; access is serialised on the shared table.
     */
    private void populateDBHash(String key, String value){
        synchronized(deletedObjsHash){
            try{
                deletedObjsHash.put(key,value);        
            }
            catch(Exception e){
               e.printStackTrace();
            }
        }
    }

    /**
     * Static bulk form of the same recording, used by populateDeletedObjectsCache; a failed put is
     * printed and the loop goes on.
     */
    private static void populateDBHash(Vector keys, String value){
        synchronized(deletedObjsHash){
            for(int i = 0, size=keys.size(); i<size; i++){
                try{
                    deletedObjsHash.put((String)keys.elementAt(i),value);        
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Records the keys only when value is itself already a key in the table; otherwise the call
     * does nothing. For example, with "net1" present, keys [a, b] add a→net1 and b→net1.
     */
    public static void populateDeletedObjectsCache(Vector keys, String value){
        try{
            if(deletedObjsHash.containsKey(value)){
                populateDBHash(keys, value);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies one peer message to the local topology. OBJECT payloads are ignored. The three bulk
     * types and the callback return inside their own branches; every other type needs a "name"
     * property and either builds a new object (Added*, Deleted) or updates the object found by
     * that name.
     */
    public void setRequest(DataObject dataObj){
        if(dataObj.getDataType() == DataObject.OBJECT){
            return;
        }    
        Element elt = dataObj.getElementData();
        Properties prop = XmlParseUtil.getProperties(elt);
        String name = prop.getProperty("name");
        String region = elt.getAttribute("region");
        String requestID = elt.getAttribute("requestID");
        ManagedObject obj = null;
        
        // Common audit fields; each branch adds TIME, OPERATIONID and a description before writing
        // the entry.
        Map auditOperations = OpManagerServerUtil.auditOperations;
        Properties auditProps = new Properties();
        auditProps.put("MOID", -1);
        auditProps.put("LEVEL", 1);
        auditProps.put("USERNAME", "System");
        auditProps.put("CLIENTADDRESS", NmsUtil.localHostName);

        // deviceList holds names joined by "#opmpp#", so "a#opmpp#b" deletes a and b. When running
        // as RMM central, endpoint counts are adjusted before the delete, and any failure,
        // including a missing list, is only printed.
        if(requestID.equals("BulkDelete")){
			try {
				String deviceList = prop.getProperty("deviceList");
				String[] devices = deviceList.split("#opmpp#");
				if (NmsUtil.isRMMCentral && devices.length > 0) {
					RMMEndpointsUtil.getInstance().updateEndpointCountOnBulkDeletion(devices);
				}
				new DeleteDevices().delete(devices);
				try {
					com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: Call from set request :: requestID : " + requestID + " :: Invoked delete device for the devices :: " + deviceList);
					auditProps.put("TIME", System.currentTimeMillis() + "");
					// Arrays.toString gives "[a, b]", and the substring strips the brackets to "a,
					// b" for the audit text.
					String devList = Arrays.toString(devices);
					devList = devList.substring(1, devList.length() - 1);
					auditProps.put("OPERATIONID", auditOperations.get("webclient.audit.deletedevice") + "");
					DiscoveryUtil.getInstance().doAuditEntryForMultipleDevices(auditProps, devList, "webclient.audit.deletedevice.success");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
            return;
        }
        else if(requestID.equals("Bulk Delete")){
            // Counterpart of deleteObject's outbound message. The site id is looked up before the
            // delete, while the device still exists, and is used afterwards to update the site's
            // endpoint count.
            String parentKey = prop.getProperty("parentKey");
            String level = prop.getProperty("level");

			if(parentKey != null){
                Long siteId = null;
                try {
                    if (NmsUtil.isRMMCentral) {
                        siteId = RMMEndpointsUtil.getInstance().getSiteIdOfManagedDevice(parentKey);//if managed then get siteid
                    }
                    Vector containers = NmsWrapperUtil.getContainersOfNetwork(parentKey);
                    if(containers.size()>0){
					    DistributedLogManager.DISTERR.log("ABST: setRequest DEBUG: Bulk Delete No. of containers: "+containers.size()+"Containers list: "+containers, 4);
                    }
					if(level!=null){
					    com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: Call from setRequest :: requestID: " + requestID + ":: Going to delete object and sub elements with parentkey and level :: parentKey : "+parentKey+" ,level : "+level);
						// level must be an integer; a non-numeric value throws, which is caught
						// below and skips the delete, the count update and the audit.
						NmsWrapperUtil.getTopoAPI().deleteObjectAndSubElements(parentKey,Integer.parseInt(level));
					}
					else {
					    com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: requestID: " + requestID + ":: Going to delete object and sub elements with parentkey alone :: parentKey : "+parentKey);
						NmsWrapperUtil.getTopoAPI().deleteObjectAndSubElements(parentKey);
					}
                    if (siteId != null) {
                        RMMEndpointsUtil.getInstance().updateManagedEndpointsCount(0, siteId);//this updates ednpoint count for site after a device is deleted
                    }
                    try {
                        auditProps.put("TIME", System.currentTimeMillis() + "");
                        auditProps.put("OPERATIONID", auditOperations.get("webclient.audit.deletedevice") + "");
                        auditProps.put("DESCRIPTION", MessageFormat.format(NmsUtil.GetString("webclient.audit.deletedevice.success"), parentKey));
                        AuditUtil.getInstance().auditEntry(auditProps);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            return;
        }
        else if(requestID.equals("Bulk Delete Callback Response")){
            String parentKey = prop.getProperty("parentKey");

            if(parentKey != null){
			    DistributedLogManager.DISTERR.log("ABST: setRequest DEBUG: Bulk Delete Callback received for parentKey : "+parentKey, 4);
            }
            return;
        }
        else if(requestID.equals("BulkAdded")){
            // Each "Topology" child is one object to add, built and stored on its own scheduled
            // task.
            NodeList nodeList = elt.getElementsByTagName("Topology");
           
            int length = nodeList.getLength();
            // 10 threads minimum, 10 more per 254 devices, capped at 300
            int threadCount = 10;
			// Worked values: 600 elements give 10 + (600/254)*10 = 30 threads; 150 give 10; 5 give
			// 5 because of the cap by length below.
			if(length>200) {
				threadCount = threadCount + ((length / 254) * 10);
			}
			threadCount = threadCount > 300 ? 300 : threadCount;
			threadCount = length < threadCount ? length : threadCount;

            // The millisecond suffix gives each bulk add its own scheduler name.
            Scheduler discoverySchedule = Scheduler.createScheduler("NetworkDiscovery_"+String.valueOf(System.currentTimeMillis()), threadCount);

            discoverySchedule.start();
         
            for(int i=0;i<length;i++){
                Element elem = (Element)nodeList.item(i);
                // Every task is scheduled for the current time, so all are eligible at once and
                // run in parallel up to threadCount.
                discoverySchedule.scheduleTask(new BulkAddRunnable(elem,region),System.currentTimeMillis());
            }
            // Its threads end once the scheduled adds have run.
            discoverySchedule.stopThis();
            return;
        }

        // From here on, every request type identifies its object by name.
        if (name == null){
            DistributedLogManager.DISTERR.fail("Invalid MO being sent : "+elt, null);
            return;
        }

        if (requestID.startsWith("Added")) {
            try {
                // The class named by the sender is instantiated through its no-argument
                // constructor; any failure drops the add.
                obj = (com.adventnet.nms.topodb.ManagedObject)Class.forName(elt.getAttribute("implClassName")).newInstance();
                DistributedLogManager.DISTERR.log("ABST: setRequest DEBUG: Added request type received for name : "+name, 4);
            }
            catch (Exception e) {
                DistributedLogManager.DISTERR.fail("Error while adding Object : " + name, null);
                return;
            }
            obj.setName(name);
            obj.setProperties(prop);
            // Storing is left to the subclass; auditing, cache and count updates follow only after
            // it returns.
            addObject(obj, region);
            try {
            	if (obj instanceof Node) {
                    com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: Call from setRequest :: requestID : " + requestID + " :: Added Object :: moName : " + obj.getName() + ", displayName : " + obj.getDisplayName());
                    auditProps.put("TIME", System.currentTimeMillis() + "");
                    auditProps.put("OPERATIONID", auditOperations.get("webclient.audit.adddevice") + "");
                    auditProps.put("DESCRIPTION", MessageFormat.format(NmsUtil.GetString("webclient.audit.addnode.success.added"), ((TopoObject)obj).getIpAddress()));
                    AuditUtil.getInstance().auditEntry(auditProps);
                }
			}catch(Exception e){
				e.printStackTrace();
			}
            // MSP central keeps a device cache keyed with the region the message came from.
            if(NmsUtil.isMSPCentral && (obj instanceof OpManagerObject)){
                com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: requestID: " + requestID + ":: Going to add object to cache in MSPCentral :: moName : " + obj.getName()+", displayName : "+obj.getDisplayName());
                DeviceCacheHandler.getInstance().addDevice((OpManagerObject)obj, region);
            }
			// RMM central counts an add only when the object is managed and is an OpManagerObject
			// or of type DISK or IpSlaMonitor.
			if (com.adventnet.nms.util.NmsUtil.isRMMCentral && obj.getManaged() && ((obj instanceof OpManagerObject) || obj.getType().equals("DISK") || obj.getType().equals("IpSlaMonitor"))) {
				RMMEndpointsUtil.getInstance().updateManagedEndpointsCount(1, Long.valueOf(obj.getSiteID()));//updates the endpoint count after device is added
			}
            BusinessViewRuntime bvRuntime = BusinessViewRuntime.getInstance();
            bvRuntime.addMapSymbols(obj);
        }
        else if (requestID.equals("Deleted")) {
            try {
                // The object is rebuilt from the properties the sender sent with "Deleted", so it
                // can be locked and deleted by identity.
                obj = (ManagedObject)Class.forName(elt.getAttribute("implClassName")).newInstance();
            }
            catch (Exception e) {
                DistributedLogManager.DISTERR.fail("Error while deleting Object : " + name, e);
                return;
            }
            obj.setName(name);
            obj.setProperties(prop);
            try {
                // A false return from lock is turned into an exception so that a timeout and an
                // error both log and abandon the delete.
                if (!NmsWrapperUtil.getTopoAPI().lock(obj, 3, DBServer.topodb.getLockTimeout()))
                    throw new Exception("Lock timed out");
            }
            catch (Exception e) {
                DistributedLogManager.DISTERR.fail("Locking failed for : " + name, null);
                return;
            }
            try {
				// Nodes and other objects call deleteObject with a different first flag; only
				// nodes get an audit entry.
				if (obj instanceof Node) {
					NmsWrapperUtil.getTopoAPI().deleteObject(obj, false, true);
					try {
						com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: requestID: " + requestID + ":: Deleted Node :: moName : " + obj.getName() + ", displayName : " + obj.getDisplayName());
						auditProps.put("TIME", System.currentTimeMillis() + "");
						auditProps.put("OPERATIONID", auditOperations.get("webclient.audit.deletedevice") + "");
						auditProps.put("DESCRIPTION", MessageFormat.format(NmsUtil.GetString("webclient.audit.deletedevice.success"), ((TopoObject)obj).getIpAddress()));
						AuditUtil.getInstance().auditEntry(auditProps);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					NmsWrapperUtil.getTopoAPI().deleteObject(obj, true, true);
				}
            }
            catch (Exception e) {
                e.printStackTrace();
            }
			if(obj instanceof Node){
                com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: requestID: " + requestID + ":: Going to delete PD for MO :: moName : " + obj.getName() + ", displayName : " + obj.getDisplayName());
			}
            // Runs even if deleteObject threw, since that exception is only printed above.
            deletePDForMO(name);
            if(NmsUtil.isMSPCentral && (obj instanceof OpManagerObject)){
                com.me.opmanager.utils.DefaultLogger.DISCOVERY_EE_DEBUG.printLog(Level.INFO, "AbstractTopoNotifier:: requestID: " + requestID + ":: Going to remove object from MSPCentral's cache :: moName : " + obj.getName() + ", displayName : " + obj.getDisplayName());
                DeviceCacheHandler.getInstance().removeDevice(obj);
            }
			// RMM central decrements the count for OpManagerObjects and IpSlaMonitor objects using
			// site id and MO id.
			if (NmsUtil.isRMMCentral && ((obj instanceof OpManagerObject) || obj.getType().equals("IpSlaMonitor"))) {
				RMMEndpointsUtil.getInstance().updateManagedEndpointsCount(0, Long.valueOf(obj.getSiteID()), Long.valueOf(obj.getMoID()));//update the endpoint count after delete
			}
        }
        else{
            try {
                // Every remaining type updates an existing object; a lookup error or a missing
                // object drops the message.
                obj = NmsWrapperUtil.getTopoAPI().getByName(name);
            }
            catch (Exception e) {
                DistributedLogManager.DISTERR.fail("Error while retrieving Object : " + name, e);
                return;
            }
            if (obj == null){
                DistributedLogManager.DISTERR.fail("Invalid MO being sent : "+name, null);
                return;
            }
            // The business view cache is refreshed on any rediscover, or on an update that carries
            // a category.
            if(requestID.toLowerCase().indexOf("rediscover") != -1 || (requestID.toLowerCase().indexOf("update") != -1 && prop != null && prop.getProperty("category") != null)){
                BusinessViewRuntime.getInstance().addBusinessViewSymbolsToCache(obj,((OpManagerObject)obj).getCategory());
            }
            if(requestID.equals("Refresh")){
                DistributedLogManager.DISTERR.log("ABST: setRequest DEBUG: refresh received for name : "+name, 4);
                // A copy is kept for the failure logs, because prop is handed to the object before
                // the refresh.
                Properties propToLog = (Properties)prop.clone();
                obj.setProperties(prop);
                boolean status = false;
                try{
                    status = NmsWrapperUtil.getTopoAPI().refreshObject(obj);
                }
                catch (Exception e) {
                    DistributedLogManager.DISTERR.fail("Error while refreshing Object : " + propToLog, e);
                    return;
                }
                if(!status){
                    DistributedLogManager.DISTERR.fail("Refresh Node Operation failed for : "+propToLog, null);
                }
                return;
            }
            // Removing name keeps the comparison and the copy below to the changed fields only.
            prop.remove("name");            
            
            
            DistributedLogManager.DISTERR.log("ABST: setRequest DEBUG: "+requestID+"  received for name : "+name+" with props "+prop, 4);
            // Nothing is done when every incoming key already has an equal local value; for
            // example, {displayName=x} against a local displayName x returns here.
            if(areSameObjects(prop,obj.getProperties())){
                return;
            }
            // Both values are read before setProperties overwrites them.
            boolean previous = obj.getStatusPollEnabled();
            boolean managed = obj.getManaged();

            // If the managed value matches, a three-entry message ends here, and otherwise
            // "managed" is removed so the rest is applied. If it differs, a three-entry message
            // goes through setManaged and updateStatus, and a "Manage Update" for a Network
            // through setManagedAll.
            if(prop.containsKey("managed")){
                String managedStrFromPeer = prop.getProperty("managed");
                boolean managedFromPeer = new Boolean(managedStrFromPeer).booleanValue();
                if(managed == managedFromPeer){
                    if(prop.size() == 3){
                        return;
                    }
                    prop.remove("managed");
                }
                else {
                    if(prop.size() == 3){
                        try
                        {
                            NmsWrapperUtil.getTopoAPI().setManaged(name, managedFromPeer);
                            DistributedLogManager.DISTERR.log("ABST: setRequest DEBUG: going to update status for name : "+name, 4);
                            // A missing or non-numeric status throws after setManaged has already
                            // run; the error is printed and the message ends.
                            NmsWrapperUtil.getTopoAPI().updateStatus(name, Integer.parseInt(prop.getProperty("status")));
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    else if(requestID.equals("Manage Update") && obj instanceof Network){
                        Vector nodes = new Vector();
                        Vector interfaces = new Vector();
                        try {
                            nodes = NmsWrapperUtil.getTopoAPI().getNodesOfNetwork(name);
                            interfaces = NmsWrapperUtil.getTopoAPI().getInterfacesOfNetwork(name);
                        }
                        catch (Exception ex) {
                            DistributedLogManager.DISTERR.fail("Error while obtaining interface/Node list using TopoAPI " + name , null);
                        }
                        try
                        {
                            NmsWrapperUtil.getTopoAPI().setManagedAll((com.adventnet.nms.topodb.Network)obj, managedFromPeer);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
            // The object is locked before its properties are changed; a timeout drops the update.
            try{
                if(!NmsWrapperUtil.getTopoAPI().lock(obj, 3, DBServer.topodb.getLockTimeout()))
                    throw new Exception("Lock timed out");
            }
            catch(Exception e){
                DistributedLogManager.DISTERR.fail("Locking failed for : "+name, null);
                return;
            }    
            obj.setProperties(prop);
            // The poll flag always comes from the hook, while the two times are replaced only when
            // the message carries those keys.
            obj.setStatusPollEnabled(isStatusPollEnabled(previous));
            if(prop.containsKey("statusChangeTime"))
                obj.setStatusChangeTime(getStatusChangeTime(obj, region));
            if(prop.containsKey("statusUpdateTime"))
                obj.setStatusUpdateTime(getStatusUpdateTime(obj, region));
            
            try{
                NmsWrapperUtil.getTopoAPI().updateObject(obj, false, true);
				// After a "Manage Update", RMM central adds 1 or 0 for the object's new managed
				// state.
				if(NmsUtil.isRMMCentral && requestID.equals("Manage Update") && ((obj instanceof OpManagerObject) || obj.getType().equals("IpSlaMonitor") || obj.getType().equals("DISK"))) {
					RMMEndpointsUtil.getInstance().updateManagedEndpointsCount(obj.getManaged()?1:0, Long.valueOf(obj.getSiteID()), Long.valueOf(obj.getMoID()));//update the endpoint count according to the managed state
				}
			}
            catch(Exception e){
                e.printStackTrace();
            }
            
        }
    }
    
    /**
     * Removes the polls registered under the object's name; a failure is logged and does not stop
     * the caller.
     */
    private void deletePDForMO(String name){
        PollAPI api = (PollAPI)NmsUtil.getAPI("PollAPI");
        try{
           api.deletePoll(name);
        }
        catch(Exception e){
            DistributedLogManager.DISTERR.fail("Unable to delete PolledData for the deleted MO : "+name, e);
            e.printStackTrace();
        }    
    }
    
    /**
     * Checks whether an object sits under a key in the deleted table: an IpAddress by its
     * parentNet, a Node by any of its parent nets, anything else by its parent key. On a hit the
     * object's name is recorded under that key, so its own children are found later.
     */
    private boolean isParentObjectDeleted(ManagedObject obj){
        boolean toRet = false;
        if(deletedObjsHash.size() == 0)
        {
            return false;
        }
        if(obj instanceof com.adventnet.nms.topodb.IpAddress){
            String parentNet = ((IpAddress)obj).getParentNet();
            if(parentNet != null && deletedObjsHash.containsKey(parentNet)){
                populateDBHash(obj.getName(),parentNet);
                return true;
            }
        }
        else if(obj instanceof Node){
            Vector parentNets = ((Node)obj).getParentNets();
            if(isDeletedAll(parentNets,obj.getName())){
                return true;
            }
        }
        else{
            String parentObjectKey = obj.getParentKey();
            try{
                if(parentObjectKey != null && deletedObjsHash.containsKey(parentObjectKey)){
                    populateDBHash(obj.getName(),parentObjectKey);
                    return true;
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }        
        }
        return false;
    }

    /**
     * Returns true at the first parent net found in the table and records the node under that net;
     * the remaining nets are not checked.
     */
    private boolean isDeletedAll(Vector parentNets, String nodeName){
        for(Enumeration en = parentNets.elements(); en.hasMoreElements();){
           String parentNet = (String)en.nextElement();
           if(deletedObjsHash.containsKey(parentNet)){
                populateDBHash(nodeName,parentNet);
                return true;
           }
        }
        return false;
    }
    
    /**
     * Looks only at keys, so a name that appears only as a value reports false.
     */
    public boolean isManagedObjectDeleted(String objName){
        try{
            if(deletedObjsHash.size() == 0)
                return false;
            if(deletedObjsHash.containsKey(objName)){
                return true;
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the key and then, recursively, every entry whose value is that key. For example,
     * with a→net1 and b→a, clearing net1 removes net1, then a, then b.
     */
    private void clearDeletedObjectCache(String objKey){
        try{
            deletedObjsHash.remove(objKey);
            if(deletedObjsHash.containsValue(objKey)){
                for(Enumeration en = deletedObjsHash.keys(); en.hasMoreElements();){
                    String key = (String)en.nextElement();
                    String value = (String)deletedObjsHash.get(key);
                    if(value.equals(objKey)){
                        clearDeletedObjectCache(key);
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

   /**
    * Each name is set on its own; a failure on one is printed and the loop goes on with the rest.
    */
   public static void setManaged(String[] objs, boolean isManaged) {
    for(int i = 0;i < objs.length; i++)
    {
        String objName = objs[i];
               
        try
        {
            NmsWrapperUtil.getTopoAPI().setManaged(objName, isManaged);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
   }
   
   public void shutDown(){}

   /**
    * One-sided comparison: every key from the peer must exist locally with an equal value, keys
    * only present locally are ignored, and an empty peer set counts as the same.
    */
   private boolean areSameObjects(Properties propsFromPeer, Properties objProps){
        for(Enumeration en = propsFromPeer.keys(); en.hasMoreElements();){
            String key = (String)en.nextElement();
            String valueHere = objProps.getProperty(key);
            if(valueHere == null || !propsFromPeer.getProperty(key).equals(valueHere)){
                return false;
            }
        }
        return true;
   }   

    /**
     * Adds one object from a bulk message on a scheduler thread; as an inner class it uses the
     * enclosing pattern p and addObject hook.
     */
    class BulkAddRunnable implements Runnable{
        Element elem;
        String region;

        BulkAddRunnable(Element elem,String region){
            this.elem = elem;
            this.region = region;
        }

        public void run(){
            ManagedObject obj = null;
            Properties objProp = new Properties();
            try {
                obj = (com.adventnet.nms.topodb.ManagedObject) Class.forName(elem.getAttribute("implClassName")).newInstance();
                String objPropStr = elem.getAttribute("Properties");
                // Items are separated by "#opmpp#" and each is split by p;
                // "name#opmp#host1#opmpp#type#opmp#Node" gives {name=host1, type=Node}, and an
                // item without "#opmp#" is skipped.
                String[] items=objPropStr.split("#opmpp#");
                for(int j=0,propLength=items.length;j<propLength;j++){
                    String moProp = items[j];
                    Matcher m = p.matcher(moProp);
                    if (m.find()) {
                        objProp.put(m.group(1),m.group(2));
                    }
                }
                DistributedLogManager.DISTERR.log("ABST: setRequest DEBUG: Added request type received for name : "+objProp.getProperty("name"), 4);
            }
            catch (Exception e) {
                DistributedLogManager.DISTERR.fail("Error while adding Object : " + objProp.getProperty("name"), null);
                return;
            }
            obj.setName(objProp.getProperty("name"));
            obj.setProperties(objProp);
            // Once stored, nodes are audited and map symbols are added.
            addObject(obj, region);
            try {
                if (obj instanceof Node) {
                    Properties auditProps = new Properties();
					Map auditOperations = OpManagerServerUtil.auditOperations;
                    auditProps.put("MOID", -1);
                    auditProps.put("LEVEL", 1);
                    auditProps.put("USERNAME", "System");
                    auditProps.put("CLIENTADDRESS", NmsUtil.localHostName);
                    auditProps.put("TIME", System.currentTimeMillis() + "");
                    auditProps.put("OPERATIONID", auditOperations.get("webclient.audit.adddevice") + "");
                    auditProps.put("DESCRIPTION", MessageFormat.format(NmsUtil.GetString("webclient.audit.addnode.success.added"), ((TopoObject)obj).getIpAddress()));
                    AuditUtil.getInstance().auditEntry(auditProps);
                }
			}catch(Exception e){
				e.printStackTrace();
			}
            BusinessViewRuntime bvRuntime = BusinessViewRuntime.getInstance();
            bvRuntime.addMapSymbols(obj);
        }
    }
}
