/*
 * Builds small XML event messages on a regional probe and hands each one, with a transfer id, to
 * the private sendDataObj. Most event methods follow the same steps: create a new document, add a
 * root element named for the event that carries probeID from NmsUtil.getBatch_StartID() and
 * regionID from NOCServerCommAPI, add one child named Element holding the event's fields as
 * attributes, wrap the root with DataObjectUtil.getDataObject, and call sendDataObj inside a try
 * block that logs failures to DistributedLogManager.DISTERR. The criteria methods skip the XML and
 * wrap a query or criteria object instead, tagging it with an operation type.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.NotSerializableException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegionalMonitorsDataHandler {

    /**
     * Created eagerly when the class loads; the private constructor below keeps this the only
     * instance.
     */
    private static final RegionalMonitorsDataHandler dataHandler = new RegionalMonitorsDataHandler();

    private RegionalMonitorsDataHandler() {}

    /**
     * Returns the one eagerly created instance, so every caller shares the same handler.
     */
    public static synchronized RegionalMonitorsDataHandler getInstance() {
        return dataHandler;
    }

     /**
     * To sent cleanup event to central server    
     *
     * @param  dObj row to be deleted
     */
    public void sendCleanUpEvent(DataObject dObj, String cleanUpTables, int transferID) {

        // The root records which probe and region raised the cleanup; cleanUpTables is copied
        // through as one attribute string without being parsed or split.
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("TableCleanUpEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());


        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("cleanUpTables",cleanUpTables);
        request.setAttribute("notificationType",String.valueOf(transferID));
        root.appendChild(request);


        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = null;
        try {
            // The row data travels in the converted object; if it cannot be serialized, the error
            // is logged with the row's toString and the method returns, so sendDataObj is never
            // called for it.
            sendDo = DataObjectUtil.getDataObject(dObj);
        } catch (NotSerializableException e) {
            DistributedLogManager.DISTERR.fail("Unable to send monitor data to CENTRAL_SERVER : "+dObj.toString(),e);
            return;
        }
        // Attaches the XML description to the converted row object, so the receiver gets both the
        // row and the table list, with notificationType set to transferID.
        sendDo.setElementData(root);

        try {
            // Any exception from the hand-off is logged and swallowed, so callers are not told
            // that the notification failed.
            sendDataObj(sendDo,transferID);
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify table cleanup event to CENTRAL SERVER : "+e.getMessage(), e);
        }
    }

    /**
     * To sent archiving event to central server
     *
     * @param  archiveQuery query used for archiving
     */
    public void sendArchivingEvent(String archiveQuery, String srcLookupTable, String destLookupTable, long startTime, long endTime, int transferID) {

        // Builds an ArchivingEvent for an archive run; startTime and endTime are written as plain
        // decimal strings of the given longs, so 5000 becomes "5000".
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("ArchivingEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("archivingQuery",archiveQuery);
        // srcLookupTable is optional: when it is null the attribute is left out entirely, while
        // destLookupTable is always set.
        if(srcLookupTable != null){
            request.setAttribute("srcLookupTable", srcLookupTable);
        }
        request.setAttribute("destLookupTable", destLookupTable);
        request.setAttribute("startTime", String.valueOf(startTime));
        request.setAttribute("endTime", String.valueOf(endTime));
        request.setAttribute("notificationType",String.valueOf(transferID));
        root.appendChild(request);

        // Here the bare XML root is the whole payload, unlike sendCleanUpEvent, which wraps a row
        // object and attaches the XML to it.
        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(root);

        try {
            sendDataObj(sendDo,transferID);
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify table archiving event to CENTRAL SERVER : "+e.getMessage(), e);
        }
    }

    /**
     * Sends the same ArchivingEvent shape as sendArchivingEvent, but uses lookupTable as both
     * source and destination and converts the Timestamps to epoch milliseconds with getTime. It
     * writes no notificationType attribute, so transferID is used only for the hand-off. A null
     * timestamp throws NullPointerException before sendDataObj is reached. The parameter order
     * puts the end timestamp before the start.
     */
    public void sendIPSLAArchivingEvent(String archivingQuery, String archiveTable, String lookupTable, int transferID, Timestamp centralEndTS, Timestamp centralStartTS) {

        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("ArchivingEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("archivingQuery",archivingQuery);
        request.setAttribute("srcLookupTable", lookupTable);
        request.setAttribute("destLookupTable", lookupTable);
        request.setAttribute("startTime", String.valueOf(centralStartTS.getTime()));
        request.setAttribute("endTime", String.valueOf(centralEndTS.getTime()));
        root.appendChild(request);

        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(root);

        try {
            sendDataObj(sendDo,transferID);
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify table archiving event to CENTRAL SERVER : "+e.getMessage(), e);
        }

    }

    /**
     * To sent MetaTable update event to central server    
     *
     * @param  lookUpTableName name of the lookup table
     */
    public void sendMetaTableEvent(String lookUpTableName, String suffix, int transferID) {

        // Builds a MetaTableEvent naming a lookup table and a suffix; both are copied verbatim,
        // and the transfer id is repeated in notificationType.
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("MetaTableEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("lookUpTableName", lookUpTableName);
        request.setAttribute("suffix", suffix);
        request.setAttribute("notificationType", String.valueOf(transferID));
        root.appendChild(request);

        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(root);

        try {
            sendDataObj(sendDo,transferID);
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify metatable update event to CENTRAL SERVER : "+e.getMessage(), e);
        }
    }

    /**
     * To build a table creation event
     *
     * @param  copyTable lookup table
     * @param  actualTable actual table
     */
    public void sendTableCreationEvent(String copyTable, String actualTable, int transferID) {


        // A TableCreationEvent pairs the lookup table (copyTable) with the actual table, plus the
        // transfer id as notificationType.
        Document doc = XmlParseUtil.createNewDocument();

        Element root = doc.createElement("TableCreationEvent");
        root.setAttribute("probeID", NmsUtil.getBatch_StartID() + "");
        root.setAttribute("regionID", NOCServerCommAPI.getInstance().getRegionID());
        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("lookUpTable", copyTable);
        request.setAttribute("actualTable", actualTable);
        request.setAttribute("notificationType", String.valueOf(transferID));
        root.appendChild(request);

        // Unlike the other event senders, this one has no try block, so a runtime exception from
        // building or converting the message reaches the caller instead of being logged.
        sendDataObj(DataObjectUtil.getDataObject(root), transferID);
    }

  /**
   * Announces a new IPSLA view. The target devices are flattened into one comma-separated
   * attribute by convertListToString, and the event is handed off with the fixed transfer id 102
   * rather than one supplied by the caller. targetDeviceList and its elements must not be null,
   * since each element is turned into text with toString.
   */
  public void sendIPSLAViewCreationEvent(String mapName,String sourceDevice,List targetDeviceList, String type)
    {
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("IPSLAViewCreationEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("mapName",mapName);
        request.setAttribute("sourceDevice",sourceDevice);
        String deviceList=convertListToString(targetDeviceList);
        request.setAttribute("targetDeviceList",deviceList);
        request.setAttribute("type",type);
        root.appendChild(request);
        
        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(root);

        try {
            sendDataObj(sendDo, 102);
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify IPSLA creation event to CENTRAL SERVER : "+e.getMessage(), e);
        }
    }


     /**
      * Announces removal of an IPSLA view by map name; symbol is optional and its attribute is
      * left out when null. Like the view creation event, it uses the fixed transfer id 102.
      */
     public void sendIPSLADeleteEvent(String mapName,String symbol)
    {
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("IPSLAViewDeleteEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("mapName",mapName);
        if(symbol != null){
        request.setAttribute("symbol",symbol);}
        root.appendChild(request);

        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(root);

        try {
            sendDataObj(sendDo,102);
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify IPSLA DELETION event to CENTRAL SERVER : "+e.getMessage(), e);
        }
    }




    /**
     * Carries an arbitrary query string in a QueryEvent; the transfer id is used only for the
     * hand-off and is not written into the XML.
     */
    public void sendQueryEvent(String qry, int transferID) {
        Document doc = XmlParseUtil.createNewDocument();

        Element root = doc.createElement("QueryEvent");
        root.setAttribute("probeID", NmsUtil.getBatch_StartID() + "");
        root.setAttribute("regionID", NOCServerCommAPI.getInstance().getRegionID());

        doc.appendChild(root);


        Element request = doc.createElement("Element");
        request.setAttribute("Query", qry);



        root.appendChild(request);

        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(root);
        try {
            sendDataObj(sendDo, transferID);
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify dynamic table creation event to CENTRAL SERVER : " + e.getMessage(), e);
        }
        // Printed to standard output after the send attempt, whether or not it threw, so this line
        // does not confirm delivery.
        System.out.println("Sent the Query to Central : " + qry);

    }
    /**
     * To send data
     *
     */
    private void sendDataObj(com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo, int transferID) {
    }

    /**
     * To sent data object
     *
     * @param  dObj data object to be sent
     */
    public void sendData(DataObject dObj, int transferID) {
        // Delegates to the three-argument overload with operation type 0.
        sendData(dObj,transferID, 0);
    }

    /**
     * To sent data object
     *
     * @param  dObj data object to be sent
     * @param  operationType type of operation
     */
    public void sendData(DataObject dObj,int transferID , int operationType) {
       
    }

    /**
     * Joins the elements' toString values with commas and trims the trailing comma: for [r1, r2]
     * the buffer grows to "r1," then "r1,r2,", and the result is "r1,r2". An empty list gives an
     * empty string, which the length check below keeps from being cut.
     */
    private String convertListToString(List deviceList) {
            Iterator it = deviceList.iterator();
            StringBuffer sbuff = new StringBuffer();
            while(it.hasNext()){
            sbuff.append(it.next().toString()+",");
            }
            String s= sbuff.toString();
            if(s.length() > 0){
            s =s.substring(0, s.length()-1);
            }
            System.out.println("String : "+s.toString());
            return s;
            }
          

    //To send an update query
    public void sendUpdateCriteria(UpdateQuery uqi, int transferID) {
        try {
            // The update query is serialized as-is and tagged UPDATE_CRITERIA so the receiver can
            // tell it from plain rows; failures here are only printed with printStackTrace rather
            // than logged to DISTERR.
            com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(uqi);
            sendDo.setOperationType(com.me.opmanager.extranet.remote.communication.fw.DataObject.UPDATE_CRITERIA);
            sendDataObj(sendDo,transferID);
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * To send delete criteria
     *
     * @param  crit criteria of the rows to be deleted
     */

    public void sendDeleteCriteria(Criteria crit, int transferID) {
        try {
            // Tagged DELETE_CRITERIA; if conversion or hand-off fails, the criteria's text is
            // included in the logged message.
            com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(crit);
            sendDo.setOperationType(com.me.opmanager.extranet.remote.communication.fw.DataObject.DELETE_CRITERIA);
            sendDataObj(sendDo, transferID);
        } catch (Exception exc) {
            DistributedLogManager.DISTERR.fail("Unable to send monitor data to CENTRAL_SERVER : " + crit, exc);
        }
    }

    /**
     * Passes an already built framework DataObject straight through, with no XML wrapping and no
     * change to its operation type.
     */
    public void sendData(com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo, int transferID) {
        sendDataObj(sendDo, transferID);
    }

        /**
     * To sent alarm delete event to central server    
     *
     * @param  id monitor id
     * @param  devId device id
     */
    public void sendFileFolderAlarm(Long id,long devId, int transferID) {

        // Builds an AlarmDeleteEvent for a monitor on a device, with no notificationType
        // attribute. id is a boxed Long, so String.valueOf(Object) writes a null id as the text
        // "null" instead of throwing.
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("AlarmDeleteEvent");
        root.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());


        doc.appendChild(root);
        Element request = doc.createElement("Element");
        request.setAttribute("MonitorId",String.valueOf(id));
        request.setAttribute("DeviceId",String.valueOf(devId));
        root.appendChild(request);



        com.me.opmanager.extranet.remote.communication.fw.DataObject sendDo = DataObjectUtil.getDataObject(root);

        try {
            sendDataObj(sendDo,transferID);
        } catch(Exception e) {
            DistributedLogManager.DISTERR.fail("Unable to notify dynamic table creation event to CENTRAL SERVER : "+e.getMessage(), e);
        }
    }

}
