/*
 * On servers whose role is 2, forwards selected alerts to the central server as XML events on
 * module 2, and applies what the central server sends back on that module. filter(Alert) is the
 * outgoing path: it copies the alert's event properties, adds the region id and the event's class
 * name, and hands the XML to sendData. setRequest is the incoming path: object data is applied to
 * the database through DataAccess, and AlarmOperation elements change an alert that is checked out
 * for the call and unlocked afterwards. Failures on either path are logged or printed and are not
 * passed to the caller.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.nms.alertdb.Alert;
import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.eventdb.Event;
import com.adventnet.nms.eventdb.EventMgr;
import com.adventnet.nms.eventdb.FilterClient;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.text.MessageFormat;
import java.util.Properties;

import org.w3c.dom.Element;

public class RegionalAlertFilter implements FilterClient,ModuleListener{

    
    public RegionalAlertFilter(){
        initialize();
    }

    private void initialize(){
        // Registration is done only for role 2, so on any other role setRequest is never reached
        // through the central-server channel.
        if(NmsUtil.getServerRole()==2){
            try{
                NOCServerCommAPI.getInstance().registerForNotification(2,this);
            }catch(Exception e){
                DistributedLogManager.DISTERR.fail( "Exception while registering for Alert updates from Central Server ", e);
            }
        }

    }

    public void init() {
        //No Impl
    }

    /**
     * Events pass through unchanged; only an audit line is written.
     */
    public Event filter(Event event) {
        NmsLogMgr.eventAudit.log("EF - RegionalAlertForwarder executed : "+event.getEntity(),4);
        return event;
    }

    /**
     * The alert is returned unchanged in every case; forwarding is a side effect done only for
     * role 2 with the alert filter enabled.
     */
    public Alert filter(Alert alert) {
        if(NmsUtil.getServerRole() == 2){
            NmsLogMgr.ALERT_AUDITUSER.log("AF - RegionalAlertForwarder executed : "+alert.getEntity(),4);
            if(DistributedProbeUtil.isAlertFilterEnabled()){                                    //Hiding SelfMonitoring alerts
                String category= alert.getCategory();
                // ALARMCODE falls back to an empty string, so an alert without one matches none of
                // the code checks below and is forwarded.
                String alarmCode= alert.getProperties().getProperty("ALARMCODE", "");
                if(category.equals("SelfMonitoring") || category.equals("LogicalGroup") || alarmCode.startsWith("Network_Connectivity") || alarmCode.equalsIgnoreCase("FILEINTEGRITY_EXTERNALFILES") || alarmCode.equalsIgnoreCase("FILEINTEGRITY_PRODUCTFILES")){
                      DistributedLogManager.DISTERR.fail( "SelfMonitoring event with entity :"+alert.getEntity()+" is not pushed to CentralServer", null);
                    return alert;
                }
                Event event = alert.getEvent();
                Properties eventProp = event.getProperties();
                // The local id is dropped and the region id added so the receiver can look up this
                // region's session; implClassName lets it rebuild an instance of the same Event
                // class.
                eventProp.remove("id");
                eventProp.setProperty("region", NOCServerCommAPI.getInstance().getRegionID());
                Element elt = XmlParseUtil.createNodeFromProperties(eventProp,"Event");
                elt.setAttribute("implClassName",event.getClass().getName());
                Element element = XmlParseUtil.createDocElement(elt);
                DataObject dataObj = DataObjectUtil.getDataObject(element);
                sendData(dataObj);
            }
        }
        return alert;
    }
    
    private void sendData(DataObject dataObj){
        // The sendEventsImmediate flag chooses mode 1 or mode 2 for the send on module 2.
        if(DistributedProbeUtil.sendEventsImmediate) {
            NOCServerCommAPI.getInstance().sendData(dataObj,2,1);
        } else{
            NOCServerCommAPI.getInstance().sendData(dataObj,2,2);
        }
    }

    public int getModuleID() {
        return 2;
    }

    public void setRequest(DataObject dataObject) {
        try{
            // Object data carries a database operation; ADD, UPDATE_CRITERIA and DELETE_CRITERIA
            // cast the payload to the matching type and apply it, and any other operation type
            // does nothing.
            if(dataObject.getDataType() == DataObject.OBJECT){
                //Special Cases If any: 
                Object incomingDO = dataObject.getObjectData();
                switch(dataObject.getOperationType()){
                    case DataObject.ADD:{
                        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject)incomingDO;
                        DataAccess.add(dObj);
                        break;
                    }
                    case DataObject.UPDATE_CRITERIA:{
                        UpdateQuery dObj = (UpdateQuery)incomingDO;
                        DataAccess.update(dObj);
                        break;
                    }
                    case DataObject.DELETE_CRITERIA:{
                        Criteria dObj = (Criteria)incomingDO;
                        DataAccess.delete(dObj);
                        break;
                    }
                }
                return;
            }
            Element elt = dataObject.getElementData();
            // Element data is acted on only when it is an AlarmOperation; other elements are
            // dropped without logging.
            if(!elt.getNodeName().equals("AlarmOperation")){
                return;
            }
            Properties prop = XmlParseUtil.getProperties(elt);
            String entity = prop.getProperty("entity");
            prop.getProperty("notes");
            String userName = prop.getProperty("userName");
            AlertAPI api = (AlertAPI)NmsUtil.getAPI("AlertAPI");
            Alert alert = null;
            try {
                // The alert is looked up by entity; when none is available the result is null and
                // the operation is skipped.
                alert = api.checkOutIfAvailable(entity);
            } catch (Exception ex){
                DistributedLogManager.DISTERR.fail( NmsUtil.GetString("Unable to checkout alert whose entity is " + entity), ex);
                try {
                    if(alert != null) {
                        api.unlock(alert);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if(alert != null){
                String errMsg = null;
                try {
                    // Operation 39 sets the picker from the "who" property and 40 sets who to
                    // "Unacknowledge"; both update the alert as "rmiuser". Any other code leaves
                    // the alert unchanged, but it is still unlocked.
                    switch(Integer.parseInt(prop.getProperty("operation"))) {
                        case 39:
                            //Pickup
                            errMsg = "Error when processing pickup alert operation from central server for the entity : {0} by {1} ";
                            alert.setWho(prop.getProperty("who"));
                            EventMgr.getFaultMgr().updateAlert(alert, "rmiuser", true, false);
                            break;
                        case 40:
                            //UnPick
                            errMsg = "Error when processing unpick alert operation from central server for the entity : {0} by {1} ";
                            alert.setWho("Unacknowledge");
                            EventMgr.getFaultMgr().updateAlert(alert, "rmiuser", true, false);
                            break;
                    }
                } catch (Exception e) {
                    // The entity and user name fill placeholders {0} and {1} of the message chosen
                    // by the operation, for example entity "r1" and user "admin".
                    DistributedLogManager.DISTERR.fail( MessageFormat.format(NmsUtil.GetString(errMsg) , new String[] {entity,userName}) , e);
                } finally{
                    // Unlocking in finally releases the checkout whether or not the update
                    // succeeded.
                    try {
                        api.unlock(alert);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch(Exception ex){
            DistributedLogManager.DISTERR.fail( "Exception while processing request from Central Server ", ex);
        }
    }

    public void shutDown() {
    }
}
