/*
 * Accepts data pushed by regional probes over RMI and either answers it at once or queues it in a
 * file-backed buffer that a background thread passes on to SPPNOCHandler. For each region it keeps
 * the last high- and low-priority data ID it accepted. These ID tables are read from DataID.dmp
 * when the object is built and written back by storeDataID during shutDown. A second thread wakes
 * once a second and sends an acknowledgment to each region whose ID has changed. Instances come
 * from the synchronized getInstance singleton. In central repair mode, draining starts only after
 * setRetryDumpFinished is called.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.me.itom.framework.usermgmnt.DownloadUserMgmntDOAtStartup;
import com.adventnet.me.opmanager.server.api.MSPRequestDispatcher;
import com.adventnet.me.opmanager.server.audit.DataCollectionAudit;
import com.adventnet.me.opmanager.server.util.MSPUtil;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.di.noc.DumpBufferData;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.extranet.remote.services.noc.RegionalServerHandler;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.extranet.utils.server.buffer.BatchBuffer;
import com.me.opmanager.extranet.utils.server.buffer.Buffer;
import com.me.opmanager.extranet.utils.server.buffer.NormalBuffer;
import com.me.opmanager.itomee.ncm.noc.NCMEEStartupDownloadListener;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles the data transfer between the DMS server and the DMS probes.
 */
public class SPPRegionalCommBE extends UnicastRemoteObject implements
        SPPRegionalCommAPI {

    /**
     * Singleton built lazily by getInstance and cleared by shutDown, so the next getInstance call
     * builds a new object that reloads the ID file.
     */
    private static SPPRegionalCommAPI handle;

    /**
     * File-backed queue of prioritized probe data. transferDataToNOC adds to it and scheduleData
     * takes from it.
     */
    private Buffer buffer = null;

    /**
     * Volatile because shutDown sets it while the drain thread and the ID thread poll it in their
     * loops.
     */
    private volatile boolean shutDownSignal = false;

    /**
     * True while scheduleData is running. shutDown waits for it to go false before it closes the
     * buffer.
     */
    private volatile boolean processing = false;

    /**
     * Maps a region ID to the last high-priority data ID put into the buffer, in the form "H", a
     * tab, then a count. It is persisted together with lpDataID.
     */
    private Hashtable hpDataID;

    /**
     * Holds the high-priority ID that processIDs last saw for each region, so an acknowledgment is
     * sent only when the value in hpDataID has moved on.
     */
    private Hashtable updatedHPDataID;

    /**
     * Low-priority counterpart of hpDataID, keyed by region ID.
     */
    private Hashtable lpDataID;

    /**
     * Low-priority counterpart of updatedHPDataID.
     */
    private Hashtable updatedLPDataID;

    /**
     * Only set inside the repair-mode thread, which is why shutDown checks it for null.
     */
    private DumpBufferData dumpBufferData;

    /**
     * Set by loadFromFile when the ID file cannot be read, and exposed through
     * isDataIDFileCorrupted.
     */
    private boolean dataIDFileCorrupted = false;
    
    /**
     * Drain threshold: scheduleData stops pulling from the buffer once SPPNOCHandler reports a
     * backlog larger than this value.
     */
    private int handler_size;

    /**
     * The ID tables and the buffer are set up before any thread starts, because both worker
     * threads read them as soon as they run.
     */
    private SPPRegionalCommBE() throws RemoteException {
        String dataID=FileHandler.getFilePath("communication"+File.separator+"DataID.dmp");

        FileHandler fileHandler = new FileHandler(dataID);
        // A missing file or a failed read (loadFromFile returns null) both lead to empty ID
        // tables.
        Vector v = fileHandler.exists() ? loadFromFile(new FileHandler(dataID)) : null;
        if (v != null) {
            // The removal order has to match storeDataID, which writes the high-priority table
            // first and the low-priority table second.
            hpDataID = (Hashtable) v.remove(0);
            lpDataID = (Hashtable) v.remove(0);
        } else {
            hpDataID = new Hashtable();
            lpDataID = new Hashtable();
        }
        updatedHPDataID = new Hashtable();
        updatedLPDataID = new Hashtable();
        buffer = Buffer.createBuffer(FileHandler.getFilePath("buffer"), 5, 0);
        handler_size=getHandlerBufferSize();
        // In repair mode the buffer is not drained here; DumpBufferData runs first, and draining
        // begins when setRetryDumpFinished is called.
        if(NmsWrapperUtil.isCentralRepairMode()) {
            retryDumpBufferData();
        } else {
            scheduleDataUpdate();
        }
        scheduleIDUpdate();
    }
    
    /**
     * Runs DumpBufferData on its own thread so the constructor returns without waiting for it.
     */
    private void retryDumpBufferData(){
        new Thread(new Runnable() {

            @Override
            public void run() {
                dumpBufferData = new DumpBufferData();
                dumpBufferData.callMain(null);
            }
        }).start();
    }
    
    /**
     * The cast always succeeds because getInstance only ever creates SPPRegionalCommBE.
     */
    public static SPPRegionalCommBE getCommBEInstance(){
        return (SPPRegionalCommBE)getInstance();
    }
    
    /**
     * Turns off repair mode and then drains on the caller's thread; later rounds reschedule
     * themselves on new threads.
     */
    public void setRetryDumpFinished(){
        DistributedLogManager.DISTOUT.log("Dump Buffer Data finished : ", 2);
        NmsWrapperUtil.setCentralRepairMode(false);
        scheduleData();
    }

    private void scheduleDataUpdate() {
        new Thread(new Runnable() {

            public void run() {
                scheduleData();
            }
        }).start();
    }

    private void scheduleIDUpdate() {
        new Thread(new Runnable() {

            public void run() {
                scheduleID();
            }
        }).start();
    }

    /**
     * Synchronized so concurrent callers share one instance. A RemoteException from export is
     * rethrown unchecked, and DynamicUpdateMgr is initialized alongside the first instance.
     */
    public static synchronized SPPRegionalCommAPI getInstance() {
        if (handle == null) {
            try {
                handle = new SPPRegionalCommBE();
                DynamicUpdateMgr.getInstance();
            } catch (RemoteException ex) {
                throw new IllegalStateException("Unable to create communication object", ex);
            }
        }
        return handle;
    }

    /**
     * One drain round: publishes buffered objects until the buffer is empty, the handler is backed
     * up, or shutdown is signalled. After that it clears processing and schedules the next round.
     */
    private void scheduleData() {
        if (shutDownSignal) {
            return;
        }
        try {
            SPPNOCHandler handler = SPPNOCHandler.getInstance();
            processing = true;
            // wait for the WebNMS modules to start
            NmsWrapperUtil.waitTillWebNMSModulesAreStarted();

            do {
                // Backpressure check: with handler_size 5, the round ends as soon as the handler
                // holds 6 or more items, and the rest waits for a later round.
                if (buffer.isEmpty() || handler.getBufferSize() > this.handler_size) {
                    break;
                }

                DataObject dataObject = (DataObject) buffer.get();
                String regionID = dataObject.getRegionID();
                // If publishing one object fails, the stack trace is printed and the loop goes on
                // to the next object.
                try {                    
                    handler.publish(dataObject, regionID);                    

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (shutDownSignal == false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared before the next round is scheduled, so shutDown's wait ends even though a new
        // thread may be starting.
        processing = false;
        if (!shutDownSignal) {
            try {
                // Each round starts a fresh thread after 100 ms, so the buffer is polled about ten
                // times a second until shutdown.
                Thread.sleep(100);
                scheduleDataUpdate();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Runs until shutdown, checking both ID tables for changes every second.
     */
    private void scheduleID() {
        while (shutDownSignal == false) {
            processIDs(hpDataID, true);
            processIDs(lpDataID, false);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
    }

    public boolean shutDownCalled() {
        return shutDownSignal;
    }

    /**
     * For every region, compares the current ID with the one recorded on the last pass and records
     * the current one. An AckData message with notification type 17 goes to the region only when
     * the two differ. Example: the first pass sees "H\t5" against null and sends; a later pass
     * with the same value sends nothing; after "H\t6" is accepted, the next pass sends again.
     */
    private void processIDs(Hashtable dataIDTable, boolean hpID) {
        Properties propIDs = new Properties();
        Enumeration ids = dataIDTable.keys();
        while (ids.hasMoreElements()) {
            String dmsID = ids.nextElement().toString();
            String dataID = dataIDTable.get(dmsID).toString();
            String updatedDataID;
            if (hpID) {
                updatedDataID = (String) updatedHPDataID.get(dmsID);
                updatedHPDataID.put(dmsID, dataID);
            } else {
                updatedDataID = (String) updatedLPDataID.get(dmsID);
                updatedLPDataID.put(dmsID, dataID);
            }
            if (dataID.equals(updatedDataID)) {
                continue;
            }
            // The same Properties object is reused for every region, and each iteration overwrites
            // its single ACK_DATA_ID entry.
            propIDs.setProperty("ACK_DATA_ID", dataID);
            Element elt = XmlParseUtil.createNodeFromProperties(propIDs, "AckData");
            Element element = XmlParseUtil.createDocElement(elt);
            DataObject dataObj = DataObjectUtil.getDataObject(element);
            SPPNOCHandler.getInstance().sendDataToPeer(dmsID, dataObj, 17);
        }
    }

    /**
     * Handles priority-0 data. Data type 0 is published directly. Otherwise the attributes of the
     * first child element decide the reply, checked in this order: notification types 14, 13 and
     * 357, then the warmStart, downloadRequest and startupDownloadRequest flags, then the NCM and
     * user-DO flags. A null return means there is no reply for the probe.
     */
    private DataObject processOnDemandRequest(DataObject dataObject) {
        String regionID = dataObject.getRegionID();
        SPPNOCHandler handler = SPPNOCHandler.getInstance();
        if (dataObject.getDataType() == 0) {
            handler.publish(dataObject);
            return null;
        }
        Element root = (Element) dataObject.getElementData();
        if(root==null){
            return null;
        }
        Element elem = XmlParseUtil.getFirstChild(root);
        // DOM getAttribute returns an empty string for an absent attribute, so a missing flag is
        // treated as neither "true" nor "false".
        String warmStart = elem.getAttribute("warmStart");
        String downloadRequest = elem.getAttribute("downloadRequest");
        String startupDownloadRequest = elem.getAttribute("startupDownloadRequest");
        String notificationType = elem.getAttribute("notificationType");
        String ncmDownloadRequest = elem.getAttribute("NCMStartUpDownloadRequest");
        String userDODownloadRequest = elem.getAttribute("UserDODownloadRequest");
        // Records the probe's SP and FP patch details for the region. It then answers with the
        // handler's patch-version response and triggers a license update for that region.
        if (notificationType.equals(String.valueOf(14))) {
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, notificationType);
            HashMap probeDetails = new HashMap();
            NodeList spNodeList = elem.getElementsByTagName("SP");
            int listLen = spNodeList.getLength();
            HashMap spDetails = new HashMap();
            for (int i = 0; i < listLen; i++) {
                Node node = spNodeList.item(i);
                // Type 1 is Node.ELEMENT_NODE. All SP entries share one key, so only the last SP
                // element's value is kept.
                if (node.getNodeType() == 1) {
                    spDetails.put("sp_name_version", ((Element) node).getAttribute("sp_name_version"));
                }
            }
            NodeList fpNodeList = elem.getElementsByTagName("FP");
            listLen = fpNodeList.getLength();
            HashMap fpDetails = new HashMap();
            for (int i = 0; i < listLen; i++) {
                Node node = fpNodeList.item(i);
                if (node.getNodeType() == 1) {
                    // FP details map each element's name attribute to its version attribute.
                    fpDetails.put(((Element) node).getAttribute("name"), ((Element) node).getAttribute("version"));
                }
            }
            probeDetails.put("SP", spDetails);
            probeDetails.put("FP", fpDetails);
            SPPNOCHandler.getInstance().setProbeDetails(regionID, probeDetails);
            DistributedLogManager.DISTOUT.log("Patch Version request Element got from DMS (" + regionID + ") is  " + elem, 4);
            DataObject dataObj = handler.processPatchVersionRequest(elem);
            LicenseQueryUtil.getInstance().checkAndUpdateLicenseToProbe(regionID);
            DistributedLogManager.DISTOUT.log("Patch Version response Element to be sent to DMS (" + regionID + ") is  " + ((Element) dataObj.getElementData()), 4);
            return dataObj;
        } else if (notificationType.equals(String.valueOf(13))) {
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, notificationType);
            return LicenseQueryUtil.getInstance().getLicenseDOForProbe(regionID, "AdventNetLicense.xml");
        } else if(notificationType.equals(String.valueOf(357))){
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, notificationType);
            Element head = null;
            try{
                Document doc = XmlParseUtil.createNewDocument();
                head = doc.createElement("Root");
                doc.appendChild(head);
                
                Element child = doc.createElement("Element");
                child.setAttribute("isValidProbe", "true");
                head.appendChild(child);
                DataObject dataObj = DataObjectUtil.getDataObject(head);
                dataObj.getElementData();
                return dataObj;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // A warmStart value of "true" or "false" goes to processRegionIdRequest. Otherwise a
        // downloadRequest value of "true" or "false" goes to NocDownloadHandler, and a
        // startupDownloadRequest value of "true" or "false" goes to StartUpDownloadHandler.
        if ((!warmStart.equals("false")) && (!warmStart.equals("true"))) {
            if ((!downloadRequest.equals("false")) && (!downloadRequest.equals("true"))) {
                if ((!startupDownloadRequest.equals("false")) && (!startupDownloadRequest.equals("true"))) {
                    if ("true".equals(ncmDownloadRequest)) {
                        DataObject dataObj = NCMEEStartupDownloadListener.getDataForProbe(regionID);
                        // The reply takes the request's notification type, region and priority so
                        // the probe can match it to its request.
                        dataObj.setNotificationType(dataObject.getNotificationType());
                        dataObj.setRegionID(dataObject.getRegionID());
                        dataObj.setDataPriority(dataObject.getDataPriority());
                        return dataObj;
                    }
                    if ("true".equals(userDODownloadRequest)) {
                        DataObject dataObj = DownloadUserMgmntDOAtStartup.getDataForProbe(regionID);
                        dataObj.setNotificationType(dataObject.getNotificationType());
                        dataObj.setRegionID(dataObject.getRegionID());
                        dataObj.setDataPriority(dataObject.getDataPriority());
                        return dataObj;
                    }
                    // A region with no session gets the shutdown response instead of having its
                    // data published.
                    if (handler.getSession(regionID) == null) {
                        DataObject dataObj = handler.sendShutdownResponse();
                        return dataObj;
                    }
                    // Exceptions from publish are swallowed; the caller gets null either way.
                    try {
                        handler.publish(dataObject);
                    } catch (Exception e) {
                    }
                    return null;
                }
                DataObject dataObj = StartUpDownloadHandler.getInstance().constructDO();
                dataObj.setNotificationType(dataObject.getNotificationType());
                dataObj.setRegionID(dataObject.getRegionID());
                dataObj.setDataPriority(dataObject.getDataPriority());
                return dataObj;
            }
            DataObject dataObj = NocDownloadHandler.getInstance().processDownloadRequest(elem);

            return dataObj;
        }
        DataObject dataObj = handler.processRegionIdRequest(elem);

        return dataObj;
    }

    /**
     * Remote entry point for probe data; it refuses calls with RemoteException once shutdown has
     * begun. Notification types 19 and 1001 to 1004 (the last four only at priority 0) are
     * answered here. All other data passes through DynamicUpdateMgr and is then either answered by
     * processOnDemandRequest (priority 0) or buffered.
     */
    public DataObject transferDataToNOC(DataObject dataObject, String regionID) throws RemoteException {
        if (shutDownSignal) {
            throw new RemoteException();
        }
        // on-demand data is answered synchronously through this object
        DataObject dataObj = null;

        boolean serverData = true;
        boolean isFromDMS = true;

        // Looks up the table definition named by the TableName attribute and returns it with
        // tableName in its user properties. It returns null when the root is missing or the lookup
        // throws.
        if(dataObject.getNotificationType() == 19){
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, dataObject.getNotificationType()+"");
            Element root = dataObject.getElementData();
            if(root==null){
                return null;
            }
            Element elem = XmlParseUtil.getFirstChild(root);
            String TableName =elem.getAttribute("TableName");
            try {
                TableDefinition tabDef = MetaDataUtil.getTableDefinitionByName(TableName);
                dataObj = DataObjectUtil.getDataObject(tabDef);
                dataObj.setNotificationType(dataObject.getNotificationType());
                Properties p = new Properties();
                p.setProperty("tableName",TableName);
                dataObj.setUserProperties(p);
                return dataObj;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        else if (dataObject.getNotificationType() == 1002 && dataObject.getDataPriority() == 0) {
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, dataObject.getNotificationType()+"");
            try{
                
            	Properties userProps = dataObject.getUserProperties();
                if (userProps!=null && userProps.getProperty("regReqID")!=null) {
                    MSPRequestDispatcher.getInstance().addResponseMap(userProps , (String)dataObject.getObjectData());
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        } else if (dataObject.getNotificationType() == 1001 && dataObject.getDataPriority() == 0) {
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, dataObject.getNotificationType()+"");
            try{
                Map reqObj = MSPRequestDispatcher.getInstance().getRequestDetails(regionID);
                if (reqObj == null) {
                    return null;
                }
                dataObj = DataObjectUtil.getDataObject(reqObj);
                dataObj.setNotificationType(dataObject.getNotificationType());
                return dataObj;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if (dataObject.getNotificationType() == 1003 && dataObject.getDataPriority() == 0) {
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, dataObject.getNotificationType()+"");
            try {
            	Properties userProps = dataObject.getUserProperties();
	            if (userProps!=null) {
	                MSPUtil.getInstance().updateDeviceDetails(userProps);
	            }
            } catch(Exception e) {
            	e.printStackTrace();
            }
            
            return null;
        } else if (dataObject.getNotificationType() == 1004 && dataObject.getDataPriority() == 0) {
            DataCollectionAudit.getInstance().increamentModuleDataCount(regionID, dataObject.getNotificationType()+"");
            try {
            	Properties userProps = dataObject.getUserProperties();
	            if (userProps!=null) {
	                MSPUtil.getInstance().updateProbeDetails(userProps);
	            }
            } catch(Exception e) {
            	e.printStackTrace();
            }
            return null;
        } else{
            // The object from DynamicUpdateMgr replaces the original, and its priority decides the
            // path. isFromDMS is true here and false in transferDataToReg.
            dataObject = (DataObject) DynamicUpdateMgr.getInstance().updateData(regionID, serverData, dataObject, isFromDMS);
            int priority = dataObject.getDataPriority();
            SPPNOCHandler.getInstance();
            if (priority == 0) {
                dataObj = processOnDemandRequest(dataObject);
            } else {
                String dataID = dataObject.getDataID();
                StringTokenizer id;
                String bufferID;
                int bufferCount;
                boolean bufferAddition = true;
                if (dataID != null) {
                    // The ID is split on a tab into a prefix and a count, and the stored ID is
                    // parsed from index 2 on, which assumes a one-character prefix. Example: with
                    // "H\t7" stored, incoming "H\t7" or "H\t6" is dropped, while "H\t8" is
                    // buffered and stored.
                    id = new StringTokenizer(dataID, "\t");
                    bufferID = id.nextToken();
                    bufferCount = Integer.parseInt(id.nextToken());
                    String preDataID = null;
                    if (bufferID.equals("H")) {
                        preDataID = (String) hpDataID.get(regionID);
                    } else {
                        preDataID = (String) lpDataID.get(regionID);
                    }
                    // skip data whose count is not newer than the last one buffered for this region
                    if ((preDataID != null) && (bufferCount <= Integer.parseInt(preDataID.substring(2)))) {
                        bufferAddition = false;
                    }
                    if (bufferAddition) {
                        // The stored ID moves forward only when buffer.add reports success.
                        if (buffer.add(dataObject)) {
                            if (bufferID.equals("H")) {
                                hpDataID.put(regionID, dataID);
                            } else {
                                lpDataID.put(regionID, dataID);
                            }
                        }
                    }
                } else {
                    // Data that carries no ID is buffered without the duplicate check.
                    buffer.add(dataObject);
                }
            }

            // Buffered data returns null here, so the probe gets no reply object.
            return dataObj;
        }
    }

    /**
     * Pull side for a region. It returns the shutdown response when the region has no session.
     * Otherwise it stamps the session's last update time, takes stored data and blocks in
     * waitForData when none is ready, then passes the result through DynamicUpdateMgr.
     */
    public DataObject transferDataToReg(String regionID) {
        SPPNOCHandler handler = SPPNOCHandler.getInstance();
        SPPNOCSession session = handler.getSession(regionID);
        if (session == null) {
            return handler.sendShutdownResponse();
        }
        session.setLastUpdateTime(System.currentTimeMillis(), false);
        DataObject dataObj = session.getStoredData();

        if (dataObj == null) {

            session.waitForData();

            dataObj = session.getStoredData();

        }

        boolean serverData = true;
        boolean isFromDMS = false;

        dataObj = (DataObject) DynamicUpdateMgr.getInstance().updateData(regionID, serverData, dataObj, isFromDMS);
        return dataObj;
    }

    /**
     * Removes the head of the region session's buffer. Nothing happens when the region has no
     * session.
     */
    public void deleteBuffer(String regionID) {
        SPPNOCHandler handler = SPPNOCHandler.getInstance();
        SPPNOCSession session = handler.getSession(regionID);
        if (session != null) {
            session.getBuffer().deleteFirst();
        }
    }

    /**
     * Reports false, not true, when no buffer exists.
     */
    public boolean isBufferEmpty() {
        return ((buffer != null) ? buffer.isEmpty() : false);
    }

    /**
     * Sets the flag first so neither loop starts new work, waits for an active drain round to
     * finish, and only then persists IDs and closes the buffer.
     */
    public void shutDown() {
        shutDownSignal = true;
        while (processing) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
        storeDataID();
        buffer.close();
        SPPNOCHandler.getInstance().shutDown();
        if(dumpBufferData!=null){
            dumpBufferData.shutDown();
        }
        handle = null;
    }

    /**
     * Buffer type 1 is treated as BatchBuffer and every other type as NormalBuffer. Returns false
     * if the cast or the reset throws.
     */
    public boolean resetBuffer() {
        try {
            if (buffer.getType() == 1) {
                ((BatchBuffer) buffer).resetFileCounts();
            } else {
                ((NormalBuffer) buffer).resetFileCounts();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Writes the high-priority table before the low-priority one, which is the order the
     * constructor reads them back in.
     */
    @SuppressWarnings(value = { "unchecked" })
    public void storeDataID() {
        Vector v = new Vector();
        v.add(hpDataID);
        v.add(lpDataID);
        saveToFile(v, new FileHandler(FileHandler.getFilePath("communication"+File.separator+"DataID.dmp")));
    }

    /**
     * Serializes the vector to the given file. It logs the error and returns false when writing
     * fails, and the streams are closed in finally either way.
     */
    private boolean saveToFile(Vector persistV, FileHandler file) {
        OutputStream fout = null;
        ObjectOutputStream out = null;

        try {
            fout = file.getOutputStream();
            out = new ObjectOutputStream(fout);
            out.writeObject(persistV);
            out.flush();
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to save state " + file.getName(), e);
            return false;
        } finally {
            try {
                if (fout != null) {
                    fout.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        out = null;
        fout = null;
        return true;
    }

    /**
     * Returns null on any read failure. In that case it also flags the file as corrupted and sends
     * a localized error message to clients.
     */
    private Vector loadFromFile(FileHandler file) {
        InputStream fin = null;
        ITOMObjectInputStream oin = null;
        Vector persistV = null;
        try {
            fin = file.getInputStream();
            oin = new ITOMObjectInputStream(fin);
            oin.setClassName("java.util.Vector");
            persistV = (Vector) oin.readObject();
        } catch (Exception e) {
            dataIDFileCorrupted = true;
            DistributedLogManager.DISTERR.fail("State File corrupted " + file.getName(), e);
            DistributedNocUtil.getInstance().sendErrMsgtoClient(NmsUtil.GetString("webclient.enterprise.datafile.corrupted"));
        } finally {
            try {
                if (oin != null) {
                    oin.close();
                }
                if (fin != null) {
                    fin.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return persistV;
    }
    
    public boolean isDataIDFileCorrupted(){
        return this.dataIDFileCorrupted;
    }
    
    /**
     * Starts at 5 and lets the ee_datatransfer_buffer_size system property override it. Values
     * below 5 or above the regional server count fall back to 5. Examples: "8" with 10 servers
     * gives 8; "8" with 3 servers gives 5; "abc" logs the error and stays 5.
     */
    private int getHandlerBufferSize(){
        int bufferThreadCount = 5;
        String count ="";                
        try{            
            int probe_count = RegionalServerHandler.getInstance().getRegionalServerCount();            
            count = System.getProperty("ee_datatransfer_buffer_size");
            if(count != null && !count.trim().equals("")){
               bufferThreadCount= Integer.parseInt(count.trim());             
            }            
            if (bufferThreadCount < 5 || bufferThreadCount > probe_count){
                bufferThreadCount=5;
            }
            
        }catch(NumberFormatException ne){
            DistributedLogManager.DISTERR.fail("Number misconfigured for ee_datatransfer_buffer_size in System Property :: "+count,null );
        }catch(Exception e){
            DistributedLogManager.DISTERR.fail("Error while parsing the ",e);
        }        
        DistributedLogManager.DISTOUT.log("Enterprise request handler size: " + bufferThreadCount, 2);        
        return bufferThreadCount;
    }
}
